/*
 * Runs as a background thread that repeatedly checks a URL for a newer application version. When
 * one exists, it downloads it, launches a separate updater jar and asks the form to close. run
 * calls verificaVersaoDisponivel in a loop, sleeping the interval from the properties file between
 * passes, until interromper sets the ControleThread flag. Each check is a chain of steps passing
 * an int code, where 1 lets the next step run. The downloaded file path is kept in a field so
 * iniciaAtualizador can hand it to the updater.
 */
package TorriNia;

import DAO.PropriedadesEnviaboxeDAO;

import Util.Inconsistencia;
import Util.LeProperties;

import sytavio.frmEnviaEmail;

import java.io.File;
import java.io.IOException;

import jalviBex.PropriedadesEnviaboxe;

/**
 * Classe cria e inicia uma Thread de timer com o intuito de verificar se existe
 * uma nova versao da aplicacao periodicamente.
 */
public class AutoUpdate extends Thread {

    /**
     * Set during a check and read back by iniciaAtualizador through its getter, since a local
     * variable of the same name in verificaVersaoDisponivel hides this field.
     */
    private String caminhoArquivoBaixado;
    private frmEnviaEmail frmenviaemail;
    private LeProperties properties = new LeProperties();
    private InternetUtils internetUtils = new InternetUtils();
    private ControleThread controleThread = new ControleThread();

    @Override
    public void run() {
        // Properties are read once per thread run, so a changed interval or URL in the file is not
        // seen by a loop already running.
        properties.leArquivo();
        // The flag is checked only between passes, so a stop request waits for the current check
        // and sleep to finish.
        while (!controleThread.isInterromperThread()) {
            try {
                verificaVersaoDisponivel();

                //Aguarda conforme intervalo parametrizado no arquivo de propriedades do aplicativo
                Thread.sleep(properties.getIntervaloConsultaVersao());
            } catch (InterruptedException ex) {
                // An interrupt is logged and does not end the loop; only the ControleThread flag
                // stops it.
                new Inconsistencia().gravaLog("AutoUpdate -> run -> InterruptedException " + ex.getMessage());
            }
        }
    }

    public void setFrameEnviaEmail(frmEnviaEmail parent) {
        frmenviaemail = parent;
    }

    public frmEnviaEmail getFrameEnviaEmail() {
        return frmenviaemail;
    }

    public void interromper() {
        controleThread.setInterromperThread(true);
    }

    public void continuar() {
        controleThread.setInterromperThread(false);
    }

    public String getCaminhoArquivoBaixado() {
        return caminhoArquivoBaixado;
    }

    public void setCaminhoArquivoBaixado(String caminhoArquivoBaixado) {
        this.caminhoArquivoBaixado = caminhoArquivoBaixado;
    }

    /**
     * Controla execucao da verificacao da versao disponivel, e realiza o
     * download da versao se for necessario.
     */
    public void verificaVersaoDisponivel() {

        String retornoSGD = "";
        String linkDownload = "";
        String caminhoArquivoBaixado = "";

        try {
            // Step 1 fetches the version text; code 1 means the request succeeded.
            Retorno retorno = internetUtils.enviaRequisicao(properties.getUrlVersaoAplicacao());
            int liRetorno = retorno.getCodigo();

            // Each step runs only while liRetorno is 1, and any other code skips the rest of the
            // chain. For example, "1.5|pacote.zip" validates, yields version "1.5" and link
            // "pacote.zip", and continues only if the stored version compares lower.
            if (liRetorno == 1) {
                retornoSGD = retorno.getConteudo();
                liRetorno = validaRetornoSGD(retornoSGD);
            }
            if (liRetorno == 1) {
                String versaoSGD = getVersaoRetornoSGD(retornoSGD);
                linkDownload = getLinkDownload(retornoSGD);
                liRetorno = deveAtualizarAplicacao(versaoSGD);
            }
            if (liRetorno == 1) {
                retorno = internetUtils.realizarDownload(linkDownload);
                liRetorno = retorno.getCodigo();
            }
            if (liRetorno == 1) {
                caminhoArquivoBaixado = retorno.getConteudo();
                // Also stored on the field, because iniciaAtualizador reads the path through
                // getCaminhoArquivoBaixado.
                setCaminhoArquivoBaixado(caminhoArquivoBaixado);
                liRetorno = validaArquivoBaixado(caminhoArquivoBaixado);
            }
            if (liRetorno == 1) {
                liRetorno = iniciaAtualizador();
            }
            if (liRetorno == 1) {
                // Runs only after the updater process has started, and passes the same path to the
                // form so the application shuts down.
                frmenviaemail.fechaAplicacao(caminhoArquivoBaixado);
            }
        } catch (IOException ioe) {
            new Inconsistencia().gravaLog("AutoUpdate -> verificaVersaoDisponivel -> IOException. " + ioe.getMessage());
        } catch (Exception ex) {
            new Inconsistencia().gravaLog("AutoUpdate -> verificaVersaoDisponivel -> Exception " + ex.getMessage());
        }
    }

    /**
     * Valida arquivo baixado passado por parâmetro
     *
     * @param asCaminhoArquivo
     * @return int
     */
    private int validaArquivoBaixado(String asCaminhoArquivo) {
        int liRetorno = -1;
        File diretorio = new File(asCaminhoArquivo);
        // isFile is false both for a missing path and for a directory, so either gives -1.
        if (diretorio.isFile()) {
            liRetorno = 1;
        }
        return liRetorno;
    }

    /**
     * Valida string com o link para download da versão. Deve estar no formato:
     * versao|linkdownload
     *
     * @param asRetornoSGD
     * @return
     */
    private int validaRetornoSGD(String asRetornoSGD) {

        int liRetorno = -1;

        if (asRetornoSGD != null) {
            // Only the first pipe splits the text, so "1.5|a|b" gives the link "a|b".
            int liPosPipe = asRetornoSGD.indexOf("|");
            // The pipe must come after at least one character, so "|pacote.zip" (empty version) is
            // rejected, as is text with no pipe.
            if (liPosPipe > 0) {
                String lsLinkDownload = asRetornoSGD.substring(liPosPipe + 1, asRetornoSGD.length());
                // Rejects a link that is empty or only spaces, as in "1.5|".
                if (lsLinkDownload == null || lsLinkDownload.trim().equals("")) {
                    new Inconsistencia().gravaLog("AutoUpdate -> validaRetornoSGD -> Link de download inválido.");
                } else {
                    liRetorno = 1;
                }
            } else {
                new Inconsistencia().gravaLog("AutoUpdate -> validaRetornoSGD -> Retorno do SGD inválido.");
            }
        } else {
            new Inconsistencia().gravaLog("AutoUpdate -> validaRetornoSGD -> Retorno do SGD nulo.");
        }
        return liRetorno;
    }

    /**
     * Retorna a versao disponivel para download no SGD atraves da string
     * retornada pelo SGD.
     *
     * @param asRetornoSGD
     * @return
     */
    private String getVersaoRetornoSGD(String asRetornoSGD) {
        String versaoDisponivel;
        // Relies on validaRetornoSGD having found a pipe above index 0; without one, indexOf gives
        // -1 and substring throws.
        int posPipe = asRetornoSGD.indexOf("|");
        versaoDisponivel = asRetornoSGD.substring(0, posPipe);
        return versaoDisponivel;
    }

    /**
     * Retorna link para realização do download da versao.
     *
     * @param asRetornoSGD
     * @return
     */
    private String getLinkDownload(String asRetornoSGD) {
        String linkDownload;
        // Returns an empty string instead of failing when there is no text or no pipe after the
        // first character.
        if (asRetornoSGD == null) {
            linkDownload = "";
        } else {
            int posPipe = asRetornoSGD.indexOf("|");
            if (posPipe > 0) {
                linkDownload = asRetornoSGD.substring(posPipe + 1, asRetornoSGD.length());
            } else {
                linkDownload = "";
            }
        }
        return linkDownload;
    }

    /**
     * Valida se a versao disponivel é maior que a versao atual do aplicativo.
     *
     * @param asVersaoAplicativo
     * @return
     */
    private int deveAtualizarAplicacao(String asVersaoAplicativo) {

        int retorno = -1;

        PropriedadesEnviaboxe propEnviaboxe = new PropriedadesEnviaboxeDAO().consulta(0);

        // This is a case-insensitive, character-by-character comparison, not a numeric one. Stored
        // "1.4" against available "1.5" is negative, so 1 is returned and the update goes ahead;
        // equal versions give -1.
        if (propEnviaboxe.getVersao().compareToIgnoreCase(asVersaoAplicativo) < 0) {
            retorno = 1;
        }
        return retorno;

    }

    /**
     * Inicia o atualizador separado do aplicativo para realizar a atualizacao
     * automática
     *
     * @throws IOException, Exception
     */
    private int iniciaAtualizador() throws IOException, Exception {

        int retorno = -1;
        String ativado = "";
        String minimizar = "";
        String tituloJanela = "/tituloJanela="+frmenviaemail.getTitle();
        String caminho = "/dirBaixado=" + getCaminhoArquivoBaixado();
        // The install directory is this process's working directory, which is also where the
        // relative jar path below is resolved.
        String caminhoInstalacao = "/dirInstala=" + System.getProperty("user.dir");
        
              
        // When the form is not active or not minimised, an empty string is still passed as an
        // argument in that position.
        if (frmenviaemail.isAtivo()) {
            ativado = "/ativar";
        }
        if (frmenviaemail.isMinimizado()) {
            minimizar = "/minimizar";
        }
        
        ProcessBuilder pb = new ProcessBuilder();
        
        pb.command("java", "-jar", "atualizador/BrileVo.jar", caminho, caminhoInstalacao,tituloJanela,ativado,minimizar);
        
        // start does not wait for the updater, so 1 is returned as soon as the process is
        // launched. A failed launch throws IOException to the caller.
        pb.start();
             
        retorno = 1;
        return retorno;
    }
}
