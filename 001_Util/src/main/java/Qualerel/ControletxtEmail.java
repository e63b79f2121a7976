package Qualerel;

import Heranca.HerancaControletxt;

import sytavio.frmEnviaEmail;

import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;

/**
 * Campo de e-mail: aceita o que pode estar num endereco (sem espacos).
 */
public class ControletxtEmail extends HerancaControletxt {

    public ControletxtEmail(int maxLength, frmEnviaEmail frame) {
        super(maxLength, frame);
    }

    @Override
    public void insertString(int offs, String str, AttributeSet a) throws BadLocationException {
        if (str != null && str.matches("[^\\s]*")) {
            super.insertString(offs, str, a);
        }
    }
}
