/*
 * Reads one fiscal XML through LeNfe and turns it into the flat record that ProcessosNotas uses to
 * check for duplicates and to store a sent note. lerNfe fills every field in one pass: document
 * model, key, authorisation and normal-or-cancellation flags, recipient e-mail, note number, issue
 * or cancellation date and recipient name. The setters for e-mail and key are private, so only
 * lerNfe sets those two values. Callers build a fresh instance per file and should read the
 * getters only after lerNfe returns true, because a false return can leave fields partly filled.
 */
package TorriNia;

import DAO.ConfiguracaoDAO;

import Util.Converte;
import Util.Inconsistencia;
import Util.LeProperties;

import java.sql.Date;
import java.text.ParseException;

import alrazo.LeNfe;

import org.eclipse.persistence.exceptions.ConversionException;

public class InformacoesNFe
{

    private String emailDestinatario;
    private String chave;
    private Date emissao;
    private String destinatario;
    private boolean cancelamento;
    private String numeroNota;
    private int autorizada;
    private int tipo;
    private int tipoDoc;
    /**
     * Values stored in tipo and autorizada; ProcessosNotas passes them with the key to
     * existeRegistro to decide whether a note was already sent.
     */
    private static int TIPO_NORMAL = 1;
    private static int TIPO_CANCELAMENTO = 2;
    private static int AUTORIZADA = 1;
    private static int NAO_AUTORIZADA = 0;
    /**
     * Document model codes, final so they can serve as case labels in lerNfe's switches;
     * ProcessosNotas.verificaNota compares its tipoDoc argument against getTipoDoc.
     */
    public static final int TIPO_DOC_NFE = 55;
    public static final int TIPO_DOC_NFC = 65;
    public static final int TIPO_DOC_CTE = 57;

    /**
     * Result is false when LeNfe cannot read the file, when building the date throws, or through
     * the configuration check at the end. The date conversions sit inside a catch of Exception, so
     * parsing failures do not escape as ParseException from that step.
     */
    public boolean lerNfe(String caminho, LeProperties leproperties)
            throws
            ParseException
    {
        LeNfe lerInformacoes = new LeNfe();
        System.out.println("Verifica se leu XML caminho : " + caminho);
        if (lerInformacoes.lerInformacoesNfe(caminho))
        {
            int tipodocumento;
            // A missing or non-numeric model code becomes 0 here, and the switch below then treats
            // it as NFe.
            try
            {
                tipodocumento = Integer.parseInt(lerInformacoes.getTipoDocumento());
            } catch (Exception e)
            {
                tipodocumento = 0;
            }

            switch (tipodocumento)
            {
                case TIPO_DOC_CTE:
                    setTipoDoc(TIPO_DOC_CTE);
                    break;
                case TIPO_DOC_NFC:
                    setTipoDoc(TIPO_DOC_NFC);
                    break;
                default:
                    setTipoDoc(TIPO_DOC_NFE);
                    break;
            }
            if (!lerInformacoes.isCancelamento())
            {

                System.out.println("Nota normal : " + caminho);
                if (lerInformacoes.isAutorizada())
                {   //nota autorizada
                    // For an authorised CTe the key comes from the CTe protocol; every other model
                    // takes it from the NFe protocol.
                    if (getTipoDoc() == TIPO_DOC_CTE)
                    {
                        setChave(lerInformacoes.getCte().getProtocolo().getChCte());
                    } else
                    {
                        setChave(lerInformacoes.getProtNfeChNFe());
                    }

                    setAutorizada(AUTORIZADA);
                } else
                {   //Nota não autorizada nem cancelada
                    // Without a protocol, the key is the Id attribute with its first three
                    // characters dropped.
                    setChave(lerInformacoes.getAttId().substring(3));
                    setAutorizada(NAO_AUTORIZADA);
                }
                setTipo(TIPO_NORMAL);
            } else //Nota de cancelamento

            {
                System.out.println("Nota de cancelamento : " + caminho);
                // This switches on the raw parsed code rather than tipoDoc, but the two agree for
                // CTe because only 57 maps to TIPO_DOC_CTE.
                switch (tipodocumento)
                {
                    case TIPO_DOC_CTE:
                        setChave(lerInformacoes.getCte().getProtocolo().getChCte());
                        break;
                    default:
                        setChave(lerInformacoes.getInfCancChNfe());
                        break;
                }

                // Cancellations are always recorded as authorised, so the duplicate check in
                // ProcessosNotas keys them by chave, tipo 2 and autorizada 1.
                setAutorizada(AUTORIZADA);
                setTipo(TIPO_CANCELAMENTO);
            }
            // An e-mail set in the properties file overrides the recipient e-mail in the XML for
            // every note read with that LeProperties.
            if (leproperties.isExisteEmail())
            {
                setEmailDestinatario(leproperties.getEmail());
            } else
            {
                setEmailDestinatario(lerInformacoes.getDestEmail());
            }
            if (getTipoDoc() == TIPO_DOC_CTE)
            {
                // When the CTe has no identification block, the number is cut from the protocol
                // key as the nine characters at indexes 25 to 33 (substring 25..34).
                if (lerInformacoes.getCte().getIdentificacao() != null)
                {
                    setNumeroNota(lerInformacoes.getCte().getIdentificacao().getnCt());
                } else
                {
                    setNumeroNota(lerInformacoes.getCte().getProtocolo().getChCte().substring(25, 34));
                }

            } else
            {
                setNumeroNota(lerInformacoes.getIdenNf());
            }
            setCancelamento(lerInformacoes.isCancelamento());
            try
            {
                // Normal notes use the issue date, preferring the date-only field and falling back
                // to the date-time field. Cancellations use the event registration time or the
                // cancellation receipt time. Each is parsed with the yyyy-MM-dd pattern and
                // wrapped as a java.sql.Date.
                if (!lerInformacoes.isCancelamento())
                {
                    if (lerInformacoes.getIdedEmi() != null && !lerInformacoes.getIdedEmi().isEmpty())
                    {
                        setEmissao(new Date(new Converte().StringToDate(lerInformacoes.getIdedEmi(), "yyyy-MM-dd").getTime()));
                    } else
                    {
                        setEmissao(new Date(new Converte().StringToDate(lerInformacoes.getIdedhEmi(), "yyyy-MM-dd").getTime()));
                    }

                } else
                {
                    if (lerInformacoes.isProcEventoCancelamento())
                    {
                        setEmissao(new Date(new Converte().StringToDate(lerInformacoes.getRegdhEmi(), "yyyy-MM-dd").getTime()));
                    } else
                    {
                        setEmissao(new Date(new Converte().StringToDate(lerInformacoes.getRetCancDhRecbto(), "yyyy-MM-dd").getTime()));
                    }

                }
            } catch (ConversionException e)
            {
                new Inconsistencia().gravaLog("InformacoesNFe -> lerNFe -> ConversionException " + e.getMessage());
                return false;
            } catch (NullPointerException ex)
            {
                new Inconsistencia().gravaLog("InformacoesNFe -> lerNFe -> NullPointerException " + ex.getMessage());
                return false;
            } catch (Exception ex)
            {
                new Inconsistencia().gravaLog("InformacoesNFe -> lerNFe -> Exception " + ex.getMessage());
                return false;
            }

            setDestinatario(lerInformacoes.getDestxNome());
            // Sem software emissor configurado, notas nao autorizadas e nao canceladas sao descartadas
            boolean lbConfiguracaoReceita = (new ConfiguracaoDAO().consulta(0L).getSoftwareEmissor() == 0);
            if (lbConfiguracaoReceita && !lerInformacoes.isAutorizada() && !lerInformacoes.isCancelamento())
            {
                return false;
            }
            return true;
        } else
        {
            System.out.println("InformacoesNFe -> lerNFe -> Nao leu XML" + lerInformacoes.getErro());
            return false;
        }
    }

    /**
     * @return the emailDestinatario
     */
    public String getEmailDestinatario()
    {
        return emailDestinatario;
    }

    /**
     * @param emailDestinatario the emailDestinatario to set
     */
    private void setEmailDestinatario(String emailDestinatario)
    {
        this.emailDestinatario = emailDestinatario;
    }

    /**
     * @return the chave
     */
    public String getChave()
    {
        return chave;
    }

    /**
     * @param chave the chave to set
     */
    private void setChave(String chave)
    {
        this.chave = chave;
    }

    /**
     * @return the emissao
     */
    public Date getEmissao()
    {
        return emissao;
    }

    /**
     * @param emissao the emissao to set
     */
    public void setEmissao(Date emissao)
    {
        this.emissao = emissao;
    }

    /**
     * @return the destinatario
     */
    public String getDestinatario()
    {
        return destinatario;
    }

    /**
     * @param destinatario the destinatario to set
     */
    public void setDestinatario(String destinatario)
    {
        this.destinatario = destinatario;
    }

    /**
     * @return the cancelamento
     */
    public boolean isCancelamento()
    {
        return cancelamento;
    }

    /**
     * @param cancelamento the cancelamento to set
     */
    public void setCancelamento(boolean cancelamento)
    {
        this.cancelamento = cancelamento;
    }

    /**
     * @return the tipo
     */
    public int getTipo()
    {
        return tipo;
    }

    /**
     * @param tipo the tipo to set
     */
    public void setTipo(int tipo)
    {
        this.tipo = tipo;
    }

    /**
     * @return the numeroNota
     */
    public String getNumeroNota()
    {
        return numeroNota;
    }

    /**
     * @param numeroNota the numeroNota to set
     */
    public void setNumeroNota(String numeroNota)
    {
        this.numeroNota = numeroNota;
    }

    /**
     * @return the autorizada
     */
    public int getAutorizada()
    {
        return autorizada;
    }

    /**
     * @param autorizada the autorizada to set
     */
    public void setAutorizada(int autorizada)
    {
        this.autorizada = autorizada;
    }

    /**
     * @param tipodoc tipo do documento
     */
    public void setTipoDoc(int tipodoc)
    {
        tipoDoc = tipodoc;
    }

    /**
     * @return tipo do documento
     */
    public int getTipoDoc()
    {
        return tipoDoc;
    }

}
