/*
 * Scans a folder of fiscal XML files, mails each qualifying one and records it so it is not mailed
 * again. verificaNota drives the loop: for every file it builds a fresh InformacoesNFe in the
 * shared infNFe field and filters by document model, issue date and existeRegistro. It then sends
 * the file through EnviaNota and, only after a successful send, calls gravaNota, which reads
 * infNFe and the form that verificaNota stored. A failed send raises the ControleThread flag,
 * ending this pass and the caller's outer loop. montaNomeArquivo derives the attachment name from
 * the file's path relative to its source folder.
 */
package TorriNia;

import DAO.ConfiguracaoDAO;
import DAO.NotasEnviadasDAO;

import Util.Arquivos;
import Util.Inconsistencia;
import Util.LeProperties;

import sytavio.frmEnviaEmail;

import java.io.File;
import java.sql.Date;
import java.text.ParseException;

import org.hibernate.Query;

import jalviBex.Configuracao;
import jalviBex.NotasEnviadas;

public class ProcessosNotas
{

    /**
     * Holds the note currently being processed. gravaNota reads it, so gravaNota depends on
     * verificaNota having filled it first.
     */
    InformacoesNFe infNFe = null;
    Configuracao configuracao = new ConfiguracaoDAO().consulta(0L);
    private frmEnviaEmail frmenviaemail;

    /**
     * Matches on key, tipo and autorizada together, so a normal note, its unauthorised version and
     * its cancellation are separate records. uniqueResult expects at most one match.
     */
    public boolean existeRegistro(String as_chave, int ai_tipo, int ai_autorizada)
    {
        NotasEnviadasDAO notasDAO = new NotasEnviadasDAO();
        // Consulta uma nota verificando os campos chave, tipo e autorizada
        Query select = notasDAO.getSession().createQuery("FROM NotasEnviadas as notas WHERE notas.chave =:chave and notas.tipo =:tipo and notas.autorizada =:autorizada");
        select.setParameter("chave", as_chave);
        select.setParameter("tipo", ai_tipo);
        select.setParameter("autorizada", ai_autorizada);
        NotasEnviadas notas = (NotasEnviadas) select.uniqueResult();
        return (notas != null);
    }

    /**
     * The new id is the table's highest INota plus one, starting at 1 on an empty table; for
     * example, a max of 41 gives 42. The history row is added to the form before the save runs,
     * and only Error is caught from salvar.
     */
    public void gravaNota() throws ParseException
    {
        NotasEnviadasDAO notasDAO = new NotasEnviadasDAO();
        NotasEnviadas notasenviadas = new NotasEnviadas();
        Long max = (Long) notasDAO.getSession().createQuery("select max(notas.INota) FROM NotasEnviadas as notas").uniqueResult();
        if (max == null)
        {
            max = 0L;
        }
        System.out.println("Thread -> ProcessosNotas -> gravarNota() -> Inicia gravacao Nota");
        notasenviadas.setINota(max + 1);
        notasenviadas.setChave(infNFe.getChave());
        notasenviadas.setEmailNota(infNFe.getEmailDestinatario());
        notasenviadas.setEnviada(1);
        notasenviadas.setEmailBoxe(configuracao.getEmailBoxe());

        notasenviadas.setDestinatario(infNFe.getDestinatario());
        notasenviadas.setNumeroNota(infNFe.getNumeroNota());
        notasenviadas.setEmissao(infNFe.getEmissao());
        notasenviadas.setTipo(infNFe.getTipo());
        notasenviadas.setAutorizada(infNFe.getAutorizada());
        notasenviadas.setTipoDoc(infNFe.getTipoDoc());
        Date data = new Date(System.currentTimeMillis());
        notasenviadas.setDataEnvio(data);

        getFrmenviaemail().addNotasEnviadasHistorico(notasenviadas);

        // Salvando conteúdo em base de dados
        try
        {
            notasDAO.salvar(notasenviadas);
            System.out.println("Thread -> ProcessosNotas -> gravarNota() -> Gravou nota");
        } catch (Error ex)
        {
            new Inconsistencia().gravaLog("Erro ao salvar (ProcessosNotas -> gravarNota())");
        }

    }

    public void verificaNota(String caminho, ControleThread controleThread, frmEnviaEmail parent, int tipoDoc) throws ParseException
    {

        Arquivos arquivo = new Arquivos();
        String[] caminhos = null;
        boolean lbDentroDoPeriodo = false;
        LeProperties leproperties = new LeProperties();
        // Properties are read once per pass and shared by every file in it.
        leproperties.leArquivo();
        caminhos = arquivo.getArquivosCaminhoCompleto(caminho);
        setFrmenviaemail(parent);
        System.out.println("Thread -> ProcessosNotas -> verificaNota -> Inicia envio de arquivos Quantidade de arquivos: " + String.valueOf(caminhos.length));
        // The loop also stops as soon as the thread flag is raised, whether by the user or by a
        // failed send below.
        for (int i = 0; i < caminhos.length && !controleThread.isInterromperThread(); i++)
        {
            infNFe = new InformacoesNFe();
            if (infNFe.lerNfe(caminhos[i], leproperties))
            {
                // Files of another model are skipped with continue, which also skips the log line
                // and the half-second pause at the end of the loop body.
                if (infNFe.getTipoDoc() != tipoDoc)
                {
                    // Ignora documentos de outro tipo
                    continue;
                }
                try
                {
                    // Emission on or after the configured start date; if the date is null,
                    // lbDentroDoPeriodo keeps its value from the previous file.
                    lbDentroDoPeriodo = (((infNFe.getEmissao().compareTo(configuracao.getPeriodoEnvio())) == 0) || (infNFe.getEmissao().after(configuracao.getPeriodoEnvio())));
                } catch (NullPointerException ex)
                {
                    new Inconsistencia().gravaLog("Thread ->ProcessosNotas -> verificaNota -> Erro verificar data envio" + ex.getMessage());
                }

                // A file is sent only when its key, tipo and autorizada combination is new and its
                // issue date falls inside the period.
                if (!existeRegistro(infNFe.getChave(), infNFe.getTipo(), infNFe.getAutorizada()) && lbDentroDoPeriodo)
                {
                    // Efetua envio do email
                    EnviaNota enviaNota = new EnviaNota();
                    enviaNota.SetaConfigIniciais(configuracao);
                    // Monta nome arquivo para anexar no email
                    enviaNota.setaAnexoXML(caminhos[i], montaNomeArquivo(caminhos[i], tipoDoc));

                    // Quando o envio for efetivado gravara os dados da nota na base
                    if (enviaNota.enviaXML(getFrmenviaemail()))
                    {
                        gravaNota();
                        // The file is deleted after a successful send only when SE secretaria and
                        // NFe sending are both on. Otherwise files stay in place, and
                        // existeRegistro keeps them from being mailed again.
                        if ((configuracao.isSESecretariaDaFazenda() && configuracao.getEnviaArquivoNf().equals(1)))
                        {
                            arquivo.deleteArquivo(caminhos[i]);
                        }

                    } else
                    {
                        // A failed send stops this pass and, through the shared flag, the
                        // Processos loop, and it restores the form's active/inactive label.
                        controleThread.setInterromperThread(true);
                        getFrmenviaemail().setDescricaoAtivoInativo(true);
                    }
                }
            }
            System.out.println("Thread ->ProcessosNotas -> verificaNota -> Finaliza envio arquivo numero : " + String.valueOf(i));
            try
            {
                // Half-second pause between files; an interrupt is ignored.
                Thread.sleep(500);
            } catch (InterruptedException ex)
            {
            }
        }
    }

    /**
     * @return the frmenviaemail
     */
    public frmEnviaEmail getFrmenviaemail()
    {
        return frmenviaemail;
    }

    /**
     * @param frmenviaemail the frmenviaemail to set
     */
    public void setFrmenviaemail(frmEnviaEmail frmenviaemail)
    {
        this.frmenviaemail = frmenviaemail;
    }

    /**
     * Returns the part of the path below the source folder, found by locating that folder's text
     * in the file path. For example, folder C:\xml and file C:\xml\sub\a.xml give index 0 + 6 = 6,
     * and the +1 skips the separator, leaving sub\a.xml. Any model other than NFe or CTe uses the
     * NFC folder.
     */
    public String montaNomeArquivo(String as_caminho_arquivo, int tipoDoc)
    {
        String lsCaminhoArquivo = as_caminho_arquivo;
        // Exported NFe files live under the all-users directory in NFesExportadas; this path is
        // matched only in the SE secretaria branch.
        String lsLocalNFesExportadas = new Arquivos().getDiretorioAllUsers() + "\\NFesExportadas" + File.separator;
        String lsNomeArquivo;
        String lsLocalXml;
        int liPosicaoFinalCaminho;
        boolean lbSecretaria = configuracao.isSESecretariaDaFazenda();
        if ((lbSecretaria && (tipoDoc == InformacoesNFe.TIPO_DOC_NFE)))
        {
            // The exported-notes folder already ends with the separator, so no +1 is needed here.
            liPosicaoFinalCaminho = lsCaminhoArquivo.indexOf(lsLocalNFesExportadas);
            liPosicaoFinalCaminho += lsLocalNFesExportadas.length();
            lsNomeArquivo = lsCaminhoArquivo.substring(liPosicaoFinalCaminho, lsCaminhoArquivo.length());
        } else
        {
            lsLocalXml = (tipoDoc == InformacoesNFe.TIPO_DOC_NFE) ? configuracao.getPastaXmlNf()
                    : (tipoDoc == InformacoesNFe.TIPO_DOC_CTE) ? configuracao.getPastaXmlCt() : configuracao.getPastaXmlNfc();
            liPosicaoFinalCaminho = lsCaminhoArquivo.indexOf(lsLocalXml);
            liPosicaoFinalCaminho += lsLocalXml.length();
            lsNomeArquivo = lsCaminhoArquivo.substring((liPosicaoFinalCaminho + 1), lsCaminhoArquivo.length());
        }

        return lsNomeArquivo;
    }

}
