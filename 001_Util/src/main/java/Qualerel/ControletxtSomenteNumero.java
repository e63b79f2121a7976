package Qualerel;

import Heranca.HerancaControletxt;

import sytavio.frmEnviaEmail;

/**
 * Campo numerico: aceita somente digitos.
 */
public class ControletxtSomenteNumero extends HerancaControletxt {

    public ControletxtSomenteNumero(int maxLength, frmEnviaEmail frame) {
        super(maxLength, frame, "[0-9]*");
    }
}
