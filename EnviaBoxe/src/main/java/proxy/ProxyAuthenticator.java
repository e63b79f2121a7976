/*
 * Answers every credential request with the user and password given at construction. The password
 * is turned into a new char array on each call, so a null password throws there.
 */
package proxy;

import java.net.Authenticator;
import java.net.PasswordAuthentication;

/**
 * Responde ao proxy com o usuario e a senha configurados.
 */
public class ProxyAuthenticator extends Authenticator {

    private String lsUser;
    private String lsPassword;

    public ProxyAuthenticator(String as_user, String as_password) {
        this.lsUser = as_user;
        this.lsPassword = as_password;
    }

    @Override
    protected PasswordAuthentication getPasswordAuthentication() {
        return new PasswordAuthentication(lsUser, lsPassword.toCharArray());
    }
}
