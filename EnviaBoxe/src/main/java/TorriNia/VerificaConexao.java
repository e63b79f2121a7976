/*
 * Background thread that polls every two seconds until a validation send succeeds. On success it
 * starts the form's process thread, unless that thread is already active, and sets its own stop
 * flag. The form must be given through setfrmEnviaEmail before start.
 */
package TorriNia;

import DAO.ConfiguracaoDAO;

import sytavio.frmEnviaEmail;

import jalviBex.Configuracao;

public class VerificaConexao extends Thread{

    Configuracao configuracao = new ConfiguracaoDAO().consulta(0L);    
    frmEnviaEmail frmenviaemail;
    private boolean lbEncerrarThread = false;

    public void setfrmEnviaEmail(frmEnviaEmail parent) {
        frmenviaemail = parent;
    }

    @Override
    public void run() {
        while (!isEncerrarThread()) {
            if (new EnviaNota().enviaValidacao()) {
                if (!frmenviaemail.getStatus().isThreadAtiva()) {
                    frmenviaemail.ativaThreadProcessos(true,false);
                }
                System.out.println("Thread VerificaConexao-> run() -> Ativou thread processos");
                // Ends the loop, but the sleep below still runs once before the while check sees
                // the flag.
                setEncerrarThread(true);
            } else {
                System.out.println("Thread VerificaConexao-> run() -> Não enviou validação");
            }
            try {
                    Thread.sleep(2000);
            } catch (InterruptedException ex) {
                    System.out.println("Erro interrupt (Run -> Thread)" + ex.toString());
            }
        }
    }

    public boolean isEncerrarThread() {
        return lbEncerrarThread;
    }

    public void setEncerrarThread(boolean lbEncerrarThread) {
        this.lbEncerrarThread = lbEncerrarThread;
    }
    
}
