/*
 * Serializable bean holding the settings row: the mailbox and return addresses, the
 * issuing-software code, XML folders per document kind, the send period, proxy details and
 * per-kind send switches. Apart from two helpers that test the software code, every method is a
 * plain getter or setter.
 */
package jalviBex;

import Heranca.HerancaClasse;

import java.io.Serializable;
import java.sql.Date;

public class Configuracao extends HerancaClasse implements Serializable {

    /**
     * A primitive long, so it defaults to 0, while the boxed Integer fields below stay null until
     * set.
     */
    private long IConfiguracao;
    private String emailBoxe;
    /**
     * Read by isSESecretariaDaFazenda (value 0) and isSEOutros (value 1). Any other value makes
     * both return false.
     */
    private Integer softwareEmissor;
    private String pastaXmlNf;
    private String pastaXmlNfc;
    /**
     * Uses java.sql.Date, so callers convert from java.util.Date before setting it.
     */
    private Date periodoEnvio;
    private String hostProxy;
    /**
     * Kept as text, not a number, so no range or format check happens here.
     */
    private String portProxy;
    private String usuarioProxy;
    private String senhaProxy;
    private String emailRetorno;
    /**
     * Like the three enviaArquivo switches, this is a nullable Integer. A null value throws
     * NullPointerException if a caller unboxes it to int.
     */
    private Integer utilizaWebProxy;
    private Integer enviaArquivoNf;
    private Integer enviaArquivoNfc;
    private Integer enviaArquivoCt;
    private String localXml;
    private String pastaXmlCt;

    public Configuracao() {
    }

    public Configuracao(long IConfiguracao) {
        this.IConfiguracao = IConfiguracao;
    }

    public long getIConfiguracao() {
        return IConfiguracao;
    }

    public void setIConfiguracao(long IConfiguracao) {
        this.IConfiguracao = IConfiguracao;
    }

    public String getEmailBoxe() {
        return emailBoxe;
    }

    public void setEmailBoxe(String emailBoxe) {
        this.emailBoxe = emailBoxe;
    }

    public Integer getSoftwareEmissor() {
        return softwareEmissor;
    }

    public void setSoftwareEmissor(Integer softwareEmissor) {
        this.softwareEmissor = softwareEmissor;
    }

    public String getPastaXmlNf() {
        return this.pastaXmlNf;
    }

    public void setPastaXmlNf(String pastaXmlNf) {
        this.pastaXmlNf = pastaXmlNf;
    }

    public String getPastaXmlNfc() {
        return pastaXmlNfc;
    }

    public void setPastaXmlNfc(String pastaXmlNfc) {
        this.pastaXmlNfc = pastaXmlNfc;
    }

    public Date getPeriodoEnvio() {
        return periodoEnvio;
    }

    public void setPeriodoEnvio(Date periodoEnvio) {
        this.periodoEnvio = periodoEnvio;
    }

    public String getHostProxy() {
        return hostProxy;
    }

    public void setHostProxy(String hostProxy) {
        this.hostProxy = hostProxy;
    }

    public String getPortProxy() {
        return portProxy;
    }

    public void setPortProxy(String portProxy) {
        this.portProxy = portProxy;
    }

    public String getUsuarioProxy() {
        return usuarioProxy;
    }

    public void setUsuarioProxy(String usuarioProxy) {
        this.usuarioProxy = usuarioProxy;
    }

    public String getSenhaProxy() {
        return senhaProxy;
    }

    public void setSenhaProxy(String senhaProxy) {
        this.senhaProxy = senhaProxy;
    }

    public String getEmailRetorno() {
        return emailRetorno;
    }

    public void setEmailRetorno(String emailRetorno) {
        this.emailRetorno = emailRetorno;
    }

    public Integer getUtilizaWebProxy() {
        return utilizaWebProxy;
    }

    public void setUtilizaWebProxy(Integer utilizaWebProxy) {
        this.utilizaWebProxy = utilizaWebProxy;
    }

    /**
     * Unboxes softwareEmissor with intValue(), so it must be set first. For example, a value of 0
     * returns true here, and a null value throws NullPointerException.
     */
    public boolean isSESecretariaDaFazenda(){
        return getSoftwareEmissor().intValue() == 0;
    }

    /**
     * Same unboxing rule as the method above. A value of 1 returns true, and a value of 0 returns
     * false.
     */
    public boolean isSEOutros(){
        return getSoftwareEmissor().intValue() == 1;
    }

    public Integer getEnviaArquivoNf() {
        return enviaArquivoNf;
    }

    public void setEnviaArquivoNf(Integer enviaArquivoNf) {
        this.enviaArquivoNf = enviaArquivoNf;
    }

    public Integer getEnviaArquivoNfc() {
        return enviaArquivoNfc;
    }

    public void setEnviaArquivoNfc(Integer enviaArquivoNfc) {
        this.enviaArquivoNfc = enviaArquivoNfc;
    }

    public String getLocalXml() {
        return localXml;
    }

    public void setLocalXml(String localXml) {
        this.localXml = localXml;
    }

    public void setEnviaArquivoCt(Integer enviaArquivoCt) {
        this.enviaArquivoCt = enviaArquivoCt;
    }

    public Integer getEnviaArquivoCt() {
        return enviaArquivoCt;
    }

    public void setPastaXmlCt(String pastaXmlCt) {
        this.pastaXmlCt = pastaXmlCt;
    }

    public String getPastaXmlCt() {
        return pastaXmlCt;
    }
}
