package TorriNia;

/**
 *
 * Classe utilizada para atribuir para um booleano, o valor de true ou false,
 * a fim de permitir controlar o funcionamento das Threads (Interromper ou
 * Continuar).
 */
public class ControleThread {

    /**
     * Starts false, so a thread using this keeps running until true is set.
     */
    private boolean interromperThread = false;

    public boolean isInterromperThread() {
        return interromperThread;
    }

    public void setInterromperThread(boolean interromperThread) {
        this.interromperThread = interromperThread;
    }

}
