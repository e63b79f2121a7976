package sytavio;

import enviaremail.EnviaEmail;

/**
 * Resolves SMTP settings for an address by matching its domain to a server type from EnviaEmail
 * and copying that server's settings into this object.
 */
public class DadosServidorEmail {

    /**
     * Each instance has its own EnviaEmail, which holds the selected server across the calls in
     * getDadosServidorEmail.
     */
    EnviaEmail enviaemail = new EnviaEmail();

    private String smtp;
    private String porta;
    private boolean autenticacao;
    private boolean utilizaSSL;
    private boolean utilizaTLS;
    /**
     * Holds one of the EnviaEmail server constants; it stays at 0 until a domain matches.
     */
    private int tiposervidor;


    public DadosServidorEmail(){}





    /*Este método identifica o servidor de e-mail a partir do domínio do e-mail de entrada e repassa o tipo de servidor
     para a classe EnviaEmail, que contem os dados do servidor de e-mail, para que possamos retorna-los para realizar uma conexao
     smtp. Retorna boolean a informar se existe um servidor de e-mail ou não*/
    public boolean getDadosServidorEmail(String email){  //Pegar Servidor Email

        //Obter o domínio do Email informado na entrada
        String lsServidor = email.substring(email.indexOf("@")+1, email.length());
        // Stays false unless one of the domain checks below matches.
        boolean lbRetorno = false;

        //Servidor hotmail
        if(lsServidor.indexOf("hotmail.com")>= 0){
             // Matching uses indexOf, so a domain that only contains the text also matches, and
             // the first check in this chain wins.
             this.setTiposervidor(enviaemail.SRV_HOTMAIL);
             lbRetorno = true;
        }else if(lsServidor.indexOf("gmail.com")>= 0){ //Servidor Gmail
            this.setTiposervidor(enviaemail.SRV_GMAIL);
            lbRetorno = true;
        }else if(lsServidor.indexOf("terra.com.br")>= 0){ //Servidor Terra
            this.setTiposervidor(enviaemail.SRV_TERRA);
            lbRetorno = true;
        }else if(lsServidor.indexOf("uol.com.br")>= 0){ //Servidor Uol
            this.setTiposervidor(enviaemail.SRV_UOL);
            lbRetorno = true;
        }else if(lsServidor.indexOf("yahoo.com.br")>= 0){ //Servidor Yahoo
            this.setTiposervidor(enviaemail.SRV_YAHOO);
            lbRetorno = true;
        }else if(lsServidor.indexOf("bol.com.br")>= 0){ //Servidor Bol
            this.setTiposervidor(enviaemail.SRV_BOL);
            lbRetorno = true;
        }else if(lsServidor.indexOf("brturbo.com.br")>= 0){ //Servidor BrTurbo
            this.setTiposervidor(enviaemail.SRV_BRTURBO);
            lbRetorno = true;
        }else if(lsServidor.indexOf("ig.com.br")>= 0){ //Servidor IG
            this.setTiposervidor(enviaemail.SRV_IG);
            lbRetorno = true;
        }

        //Capturar dados do servidor escolhido para enviar o e-mail
        enviaemail.setServidorEmail( this.getTiposervidor() );
        this.setSmtp( enviaemail.getHostSMTP() );
        this.setPorta( enviaemail.getPortaSMTP() );
        this.setUtilizaSSL( enviaemail.getUtilizaSSL() );
        this.setUtilizaTLS( enviaemail.getUtilizaTLS() );
        this.setAutenticacao( enviaemail.getAutenticacao());

        // With no "@" in the input, indexOf gives -1, so the whole string is used as the domain. A
        // null email throws before this point.
        return lbRetorno;
    }


    public boolean isAutenticacao() {
        return autenticacao;
    }

    public void setAutenticacao(boolean autenticacao) {
        this.autenticacao = autenticacao;
    }

    public String getSmtp() {
        return smtp;
    }

    public void setSmtp(String smtp) {
        this.smtp = smtp;
    }

    public String getPorta() {
        return porta;
    }

    public void setPorta(String porta) {
        this.porta = porta;
    }

    public boolean isUtilizaSSL() {
        return utilizaSSL;
    }

    public void setUtilizaSSL(boolean utilizaSSL) {
        this.utilizaSSL = utilizaSSL;
    }

    public int getTiposervidor() {
        return tiposervidor;
    }

    public void setTiposervidor(int tiposervidor) {
        this.tiposervidor = tiposervidor;
    }

    public boolean isUtilizaTLS() {
        return utilizaTLS;
    }

    public void setUtilizaTLS(boolean utilizaTLS) {
        this.utilizaTLS = utilizaTLS;
    }

}
