/*
 * Packs an XML file as Base64 into an XML envelope and posts it to the send URL from the
 * properties file. Calls must follow an order: SetaConfigIniciais supplies the e-mail addresses,
 * then setaAnexoXML reads the file and builds the envelope from them, then enviaXML posts the
 * stored envelope. On a failed post, enviaXML asks the given form to stop its main thread and open
 * its carta dialog. enviaValidacao only tests the URL, without sending.
 */
package TorriNia;

import Util.CtrlInternet;
import Util.LeProperties;
import Util.Versao;

import sytavio.frmEnviaEmail;

import jalviBex.Configuracao;

import xml.LeitorXML;
import xml.montaXML;

public class EnviaNota {

    /**
     * Set by each enviaXML call and used only on its failure path.
     */
    frmEnviaEmail frmenviaemail;
    montaXML montaArquivoXML;
    private String isAnexo;
    private String isEmailBoxe;
    private String isEmailRetorno;
    private String isXMLBase64;
    private String isNomeArquivoBase64;

    /**
     * Configura o objeto de envio de nota através de dados lidos do banco de
     * dados.
     *
     * @param configuracao
     */
    public void SetaConfigIniciais(Configuracao configuracao) {
        setEmailBoxe(configuracao.getEmailBoxe());
        setEmailRetorno(configuracao.getEmailRetorno());
    }

    /**
     * Seta anexo de XML no objeto, que será enviado posteriormente ao SGD.
     *
     * @param as_caminho_anexo
     * @param as_nome_anexo
     */
    public void setaAnexoXML(String as_caminho_anexo, String as_nome_anexo) {

        LeitorXML leitor = new LeitorXML(as_caminho_anexo, as_nome_anexo);
        setXMLBase64(leitor.getXMLBase64());
        setNomeArquivoBase64(leitor.getNomeArquivoBase64());
        // Keeps only the part before "@", so "caixa@dominio" gives "caixa". An address without "@"
        // makes indexOf return -1 and substring throw StringIndexOutOfBoundsException, and a null
        // address (SetaConfigIniciais not yet called) throws NullPointerException.
        String lsEmailBoxe = getEmailBoxe().substring(0, getEmailBoxe().indexOf("@"));

        // The envelope uses Versao.VERSAO_PARA_XML along with the Base64 content and file name
        // just stored on this object.
        montaXML montaArquivo = new montaXML("1", Versao.VERSAO_PARA_XML, lsEmailBoxe, getEmailRetorno(), getXMLBase64(), getNomeArquivoBase64());
        setAnexo(montaArquivo.getArquivoXML());

    }

    /**
     * Envia um XML para o servidor como um anexo.
     *
     * @return
     */
    public boolean enviaXML(frmEnviaEmail parent) {

        frmenviaemail = parent;
        CtrlInternet controleInternet = new CtrlInternet();
        LeProperties leproperties = new LeProperties();
        // The properties file is read on each call, so a changed send URL is picked up by the next
        // send.
        leproperties.leArquivo();
        int liRetorno = controleInternet.enviaConteudoAnexoHttp(getAnexo(), controleInternet.retornaConteudoHttpUrlDeEnvio(leproperties.getUrlEnvio()));
        // Only CtrlInternet.RETORNO_OK counts as success; every other code takes the failure path
        // below.
        boolean lbSucesso = liRetorno == CtrlInternet.RETORNO_OK;

        if (lbSucesso) {
            return true;
        } else {
            System.out.println("EnviaNota -> enviaXML -> Erro ao enviar nota (-1 = SERVIDOR_INDISPONIVEL / -2 = ERRO_CRITICO) :" + String.valueOf(liRetorno));
            // On failure the form's main thread is stopped first, then its carta dialog is
            // created; false is returned after both.
            frmenviaemail.interrompeThreadPrincipal();
            frmenviaemail.criaCarta();
            System.out.println("EnviaNota -> enviaEmail -> Abre carta");
        }
        return false;
    }

    /**
     * Objetivo método é verificar se o acesso a url para envio está ativo e
     * função.
     *
     */
    public boolean enviaValidacao() {
        CtrlInternet controleInternet = new CtrlInternet();
        LeProperties leproperties = new LeProperties();
        leproperties.leArquivo();
        // Tests the connection to the same send URL that enviaXML posts to, without sending an
        // attachment.
        int liRetorno = controleInternet.testaConexaoHttp(controleInternet.retornaConteudoHttpUrlDeEnvio(leproperties.getUrlEnvio()));
        boolean lbSucesso = liRetorno == CtrlInternet.RETORNO_OK;
        if (lbSucesso) {
            return true;
        }
        return false;
    }

    /**
     * Conforme indicado no arquivo de propriedades, informa se o modo debug
     * está ativo.
     *
     */
    public void verificaSetModoDebug() {
        LeProperties leproperties = new LeProperties();
        leproperties.leArquivo();
        // Only prints the flag; nothing on this object changes.
        if (leproperties.isExisteDebug()) {
            System.out.println("EnviaNota -> verificaSetModoDebug -> Modo Debug True  ");
        } else {
            System.out.println("EnviaNota -> verificaSetModoDebug -> Modo Debug False  ");
        }
    }

    public String getAnexo() {
        return isAnexo;
    }

    public void setAnexo(String isAnexo) {
        this.isAnexo = isAnexo;
    }

    public String getEmailBoxe() {
        return isEmailBoxe;
    }

    public void setEmailBoxe(String isEmailBoxe) {
        this.isEmailBoxe = isEmailBoxe;
    }

    public String getEmailRetorno() {
        return isEmailRetorno;
    }

    public void setEmailRetorno(String isEmailRetorno) {
        this.isEmailRetorno = isEmailRetorno;
    }

    public String getXMLBase64() {
        return isXMLBase64;
    }

    public void setXMLBase64(String isXMLBase64) {
        this.isXMLBase64 = isXMLBase64;
    }

    public String getNomeArquivoBase64() {
        return isNomeArquivoBase64;
    }

    public void setNomeArquivoBase64(String isNomeArquivoBase64) {
        this.isNomeArquivoBase64 = isNomeArquivoBase64;
    }
}
