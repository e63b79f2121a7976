package Qualerel;

import Heranca.HerancaControletxt;

import sytavio.frmEnviaEmail;

import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;

/**
 * Campo do e-mail BOX-e: aceita o que vem antes do "@" (sem "@" e sem espacos).
 */
public class ControletxtBoxe extends HerancaControletxt {

    public ControletxtBoxe(int maxLength, frmEnviaEmail frame) {
        super(maxLength, frame);
    }

    @Override
    public void insertString(int offs, String str, AttributeSet a) throws BadLocationException {
        if (str != null && str.matches("[^@\\s]*")) {
            super.insertString(offs, str, a);
        }
    }
}
