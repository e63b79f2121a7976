package TorriNia;

import sytavio.dlgCarta;

/**
 * Classe cria e inicia uma Thread de timer com o intuito de aguardar 5 segundos
 * e após inicia a thread de verificação de conexão.
 */
public class AguardaCarta extends Thread {

    private dlgCarta carta;
    VerificaConexao threadverificaconexao;

    @Override
    public void run() {
        try {
            System.out.println("Thread AguardaCarta -> run() -> Inicia contagem aguarde");
            // If interrupted during this wait, the connection check never starts and the dialog is
            // not disposed.
            Thread.sleep(5000);
            System.out.println("Thread AguardaCarta -> run() -> Finalizou contagem aguarde");
            iniciaVerificacaoConexao();
        } catch (InterruptedException ex) {
            System.out.println("Thread AguardaCarta -> run() -> Tempo interrompido " + ex.getMessage());
        }
    }

    public dlgCarta getCarta() {
        return carta;
    }

    public void setCarta(dlgCarta carta) {
        this.carta = carta;
    }

    /**
     * Ira Iniciar a thread de verificação de acesso a internet.
     *
     */
    public void iniciaVerificacaoConexao() {
        System.out.println("Thread AguardaCarta -> iniciaVerificacaoConexao() -> Inicia ");
        threadverificaconexao = new VerificaConexao();
        // setCarta must be called before start. The frame is read from the dialog before the
        // dialog is disposed below.
        threadverificaconexao.setfrmEnviaEmail(getCarta().getFrmenviaemail());
        threadverificaconexao.start();
        getCarta().dispose();
        System.out.println("Thread AguardaCarta -> iniciaVerificacaoConexao() -> Dispose no dlgCarta ");
    }
}
