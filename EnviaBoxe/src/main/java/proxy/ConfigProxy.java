/*
 * Applies a proxy choice to the whole JVM. The constructor stores host, port, credentials, access
 * type and the user flag, then writes http proxy system properties for that type. In manual mode,
 * when asked, it installs a default Authenticator. These settings are global, so they affect every
 * later connection in the process. Changing fields through the setters afterwards does not
 * re-apply them.
 */
package proxy;

import java.net.Authenticator;

public class ConfigProxy {
   
    private String lsHost;
    private String lsPort;
    private String lsUser;
    private String lsPassword;
    private int liTipoAcesso;
    private boolean lbUtilizarUsuario;
    
    /**
     * Access types matched by the constructor's switch. Any other value matches no case and leaves
     * the system properties untouched.
     */
    public static final int SEM_PROXY              = 0;
    public static final int UTILIZA_PROXY_IE       = 1;
    public static final int CONFIGURACAO_MANUAL_PROXY      = 2;
    
    public ConfigProxy(String as_host, String as_port, String as_user, String as_password, int ai_tipoacesso, boolean ab_utilizausuario) {

        setHost(as_host);
        setPort(as_port);
        setUser(as_user);
        setPassword(as_password);
        setTipoAcesso(ai_tipoacesso);
        setUtilizarUsuario(ab_utilizausuario);

        // The order matters: the fields are set above first, because each case reads them through
        // the getters.
        switch (getTipoAcesso()) {
            case SEM_PROXY:
                System.getProperties().put( "http.proxySet", "false" );
                System.getProperties().put( "http.proxyHost", "" );
                System.getProperties().put( "http.proxyPort", "" );
                System.getProperties().put( "java.net.useSystemProxies", "false" );
                System.out.println("ConfigProxy-> ConfigProxy -> Setou sem proxy");
                break;
            case UTILIZA_PROXY_IE:
                // Manual host and port set earlier are cleared, so the system proxies are used.
                System.getProperties().put( "http.proxySet", "false" );
                System.getProperties().put( "http.proxyHost", "" );
                System.getProperties().put( "http.proxyPort", "" );
                System.getProperties().put("java.net.useSystemProxies", "true");
                System.out.println("ConfigProxy-> ConfigProxy -> Setou utiliza proxy IE");
                break;
            case CONFIGURACAO_MANUAL_PROXY:
                // System properties are a Hashtable, so put throws NullPointerException for a null
                // value. Host and port must therefore be non-null in this mode.
                System.getProperties().put( "http.proxySet", "true" );
                System.getProperties().put( "http.proxyHost", getHost() );
                System.getProperties().put( "http.proxyPort", getPort() );
                    //Faz a autenticação no proxy
                if (isUtilizarUsuario()) {
                    // Authenticator.setDefault replaces the process-wide authenticator. When the
                    // user flag is false, any authenticator set earlier stays in place.
                    Authenticator.setDefault(new ProxyAuthenticator(
                            getUser(), getPassword()));
                 }
                System.out.println("ConfigProxy-> ConfigProxy -> Setou utiliza proxy Manual");
                   break;
            }
    }

    public String getHost() {
        return lsHost;
    }
    
    public void setHost(String lsHost) {
        this.lsHost = lsHost;
    }
    
    public String getPort() {
        return lsPort;
    }
    
    public void setPort(String lsPort) {
        this.lsPort = lsPort;
    }
    
    public String getUser() {
        return lsUser;
    }
    
    public void setUser(String lsUser) {
        this.lsUser = lsUser;
    }
    
    public String getPassword() {
        return lsPassword;
    }
    
    public void setPassword(String lsPassword) {
        this.lsPassword = lsPassword;
    }    
    
    public int getTipoAcesso() {
        return liTipoAcesso;
    }

    public void setTipoAcesso(int liTipoAcesso) {
        this.liTipoAcesso = liTipoAcesso;
    }

    public boolean isUtilizarUsuario() {    
        return lbUtilizarUsuario;
    }
    
    public void setUtilizarUsuario(boolean lbUtilizarUsuario) {
        this.lbUtilizarUsuario = lbUtilizarUsuario;
    }
 
}
