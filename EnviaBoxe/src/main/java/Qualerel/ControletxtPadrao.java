package Qualerel;

import Heranca.HerancaControletxt;

import sytavio.frmEnviaEmail;

/**
 * Campo de texto livre, limitado apenas pelo tamanho.
 */
public class ControletxtPadrao extends HerancaControletxt {

    public ControletxtPadrao(int aiMaxLength, frmEnviaEmail afrmEnviaEmail) {
        // (?s) lets "." match line breaks, so multi-line pasted text is accepted.
        super(aiMaxLength, afrmEnviaEmail, "(?s).*");
    }
}
