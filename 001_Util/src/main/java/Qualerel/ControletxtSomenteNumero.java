package Qualerel;

import Heranca.HerancaControletxt;

import sytavio.frmEnviaEmail;

import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;

/**
 * Campo numerico: aceita somente digitos.
 */
public class ControletxtSomenteNumero extends HerancaControletxt {

    public ControletxtSomenteNumero(int maxLength, frmEnviaEmail frame) {
        super(maxLength, frame);
    }

    @Override
    public void insertString(int offs, String str, AttributeSet a) throws BadLocationException {
        if (str != null && str.matches("[0-9]*")) {
            super.insertString(offs, str, a);
        }
    }
}
