/*
 * Registers itself as the JVM handler for a named OS signal. On each signal it logs the name and
 * calls fechaAplicacao("") on the frame given to setFrame. If setFrame has not run yet, the null
 * frame throws inside the try and only the exception message is logged.
 */
package Util;

import sytavio.frmEnviaEmail;

import sun.misc.Signal;
import sun.misc.SignalHandler;

/**
 * Trata os sinais do sistema operacional (TERM, INT, ABRT) encerrando a aplicacao
 * como o frmEnviaEmail.fechaAplicacao.
 */
public class SignalHandlerApp implements SignalHandler {

    private static frmEnviaEmail frame;

    public static void setFrame(frmEnviaEmail afrmEnviaEmail) {
        frame = afrmEnviaEmail;
    }

    public static void install(String asNomeSinal) {
        Signal.handle(new Signal(asNomeSinal), new SignalHandlerApp());
    }

    @Override
    public void handle(Signal signal) {
        new Inconsistencia().gravaLog("SignalHandlerApp -> handle -> Sinal recebido : SIG" + signal.getName());
        try {
            frame.fechaAplicacao("");
        } catch (Exception ex) {
            new Inconsistencia().gravaLog("SignalHandlerApp -> handle -> Exception : " + ex.getMessage());
        }
    }
}
