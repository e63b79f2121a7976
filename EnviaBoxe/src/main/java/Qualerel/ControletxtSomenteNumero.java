/*
 * Digits-only text field that passes its size limit, its form and a pattern to HerancaControletxt.
 */
package Qualerel;

import Heranca.HerancaControletxt;

import sytavio.frmEnviaEmail;

/**
 * Campo numerico: aceita somente digitos.
 */
public class ControletxtSomenteNumero extends HerancaControletxt {

    public ControletxtSomenteNumero(int aiMaxLength, frmEnviaEmail afrmEnviaEmail) {
        super(aiMaxLength, afrmEnviaEmail, "[0-9]*");
    }
}
