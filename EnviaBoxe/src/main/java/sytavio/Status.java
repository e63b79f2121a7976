/*
 * Holds a single flag, threadAtiva, set and read through its accessor pair.
 */
package sytavio;

public class Status {

    private boolean threadAtiva;

    public boolean isThreadAtiva() {
        return threadAtiva;
    }

    public void setThreadAtiva(boolean threadAtiva) {
        this.threadAtiva = threadAtiva;
    }

}
