/*
 * Loads settings from configemail.properties in the working directory into fields that the rest of
 * the program reads through getters: e-mail, debug mode, two service URLs, the version-check URL
 * and the version-check interval. leArquivo must run before the getters hold anything useful. Each
 * call overwrites the fields and fills in built-in default URLs and a one-hour interval when a key
 * is absent or the file cannot be read. Each lb field records whether its matching value was found
 * or defaulted.
 */
package Util;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

public class LeProperties {

    private String email = null;
    private boolean lbemail;
    private String url = null;
    private boolean lburl;
    private String debug = null;
    private boolean lbdebug;
    private String urlEnvio = null;
    private boolean lburlEnvio;
    private String urlVersaoAplicacao;
    private long intervaloConsultaVersao;
    /**
     * Intervals are in milliseconds: the file gives minutes, which leArquivo multiplies by
     * UM_MINUTO, and UMA_HORA is the default.
     */
    private static final int UM_MINUTO = 60000; //milisegundos
    private static final int UMA_HORA = 3600000;

    File file = new File("configemail.properties");
    /**
     * One Properties instance serves every leArquivo call, so keys loaded from an earlier read
     * stay unless the file read later overrides them.
     */
    Properties props = new Properties();
    InputStream fis = null;

    public void leArquivo() {
        try {
            // Reset first so that a file that cannot be opened or loaded leaves email null and
            // existeEmail false instead of a stale value.
            setEmail(null);
            setExisteEmail(false);

            fis = new FileInputStream(file);

            //carrega o arquivo
            props.load(fis);
         
            setEmail(props.getProperty("email"));

            setUrl(props.getProperty("url"));

            setUrl(getUrl() == null ? null : props.getProperty("url") + "/UsuarioBoxeServlet?user=");
            // This must run after the line above, because it checks the url that line has just
            // set; a missing "url" leaves both null.
            setUrlEnvio(getUrl() == null ? null : props.getProperty("url") + "/EnviaBoxeUrlServlet");
            setDebug(props.getProperty("modo_debug"));
            if(props.getProperty("urlVersaoAplicacao") == null)
                setUrlVersaoAplicacao("http://www.servidor.example/linkAtualizacao.jsp?tipo=5&sistemaVersao=1&versao=101A03");
            else
                setUrlVersaoAplicacao(props.getProperty("urlVersaoAplicacao"));

            // A value of 30 gives 30 * 60000 = 1800000 ms. A non-numeric value throws
            // NumberFormatException, which the IOException handler does not catch, so the
            // exception leaves leArquivo with only the earlier fields set.
            if(props.getProperty("intervaloConsultaVersao") == null)
                setIntervaloConsultaVersao(UMA_HORA);
            else
                setIntervaloConsultaVersao(Long.parseLong(props.getProperty("intervaloConsultaVersao")) * UM_MINUTO);

            setExisteEmail(getEmail()!=null);
            // Debug is on only when modo_debug is exactly "sim", case-sensitive.
            setExisteDebug(getDebug()!=null && getDebug().equals("sim"));
            // A missing url falls back to the fixed support server, so after a successful read
            // isExisteUrl and isExisteUrlEnvio are both true.
            if(getUrl() != null)
                setExisteUrl(true);
            else
            {
                setUrl("http://www.suporte.example:81/UsuarioBoxeServlet?user=");
                setExisteUrl(true);
            }
            if(getUrlEnvio() != null)
                setExisteUrlEnvio(true);
            else
            {
                setUrlEnvio("http://www.suporte.example:81/EnviaBoxeUrlServlet");
                setExisteUrlEnvio(true);
            }
            setExisteUrlEnvio(getUrlEnvio()!=null);
            fis.close();
        } catch(IOException ex) {
            setUrl("http://www.suporte.example:81/UsuarioBoxeServlet?user=");
            setUrlEnvio("http://www.suporte.example:81/EnviaBoxeUrlServlet");
            setExisteUrl(true);
            setExisteUrlEnvio(true);
            setUrlVersaoAplicacao("http://www.servidor.example/linkAtualizacao.jsp?tipo=5&sistemaVersao=1&versao=101A03");
            setIntervaloConsultaVersao(UMA_HORA); //Uma hora
        }
    }

    /**
     * @return the email
     */
    public String getEmail() {
        return email;
    }

    /**
     * @param email the email to set
     */
    public void setEmail(String email) {
        this.email = email;
    }

    /**
     * Retorna um FALSE se o campo email não foi informado
     * ou TRUE se foi informado.
     *
     * @return the existeEmail
     */
    public boolean isExisteEmail() {
        return lbemail;
    }

    /**
     * Seta o campo existeEmail como TRUE se foi informado
     * um email no arquivo de configuração.
     *
     * @param lbemail the existeEmail to set
     */
    public void setExisteEmail(boolean lbemail) {
        this.lbemail = lbemail;
    }

    /**
     * @return the url
     */
    public String getUrl() {
        return url;
    }

    /**
     * @param url the url to set
     */
    public void setUrl(String url) {
        this.url = url;
    }

    public boolean isExisteUrl() {
        return lburl;
    }

    public void setExisteUrl(boolean lburl) {
        this.lburl = lburl;
    }

    public String getDebug() {
        return debug;
    }

    public void setDebug(String debug) {
        this.debug = debug;
    }

    public boolean isExisteDebug() {
        return lbdebug;
    }

    public void setExisteDebug(boolean lbdebug) {
        this.lbdebug = lbdebug;
    }

    public String getUrlEnvio() {
        return urlEnvio;
    }

    public void setUrlEnvio(String urlEnvio) {
        this.urlEnvio = urlEnvio;
    }

    public boolean isExisteUrlEnvio() {
        return lburlEnvio;
    }

    public void setExisteUrlEnvio(boolean lburlEnvio) {
        this.lburlEnvio = lburlEnvio;
    }
    
    public void setUrlVersaoAplicacao(String urlVersaoAplicacao) {
        this.urlVersaoAplicacao = urlVersaoAplicacao;
    }

    public String getUrlVersaoAplicacao() {
        return urlVersaoAplicacao;
    }

    public long getIntervaloConsultaVersao() {
        return intervaloConsultaVersao;
    }
    
    public void setIntervaloConsultaVersao(long intervaloConsultaVersao) {
        this.intervaloConsultaVersao = intervaloConsultaVersao;
    }
}
