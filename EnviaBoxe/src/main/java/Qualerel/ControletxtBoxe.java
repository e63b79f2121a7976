package Qualerel;

import Heranca.HerancaControletxt;

import sytavio.frmEnviaEmail;

/**
 * Campo do e-mail BOX-e: aceita o que vem antes do "@" (sem "@" e sem espacos).
 */
public class ControletxtBoxe extends HerancaControletxt {

    public ControletxtBoxe(int aiMaxLength, frmEnviaEmail afrmEnviaEmail) {
        // The whole inserted chunk must match, so a paste containing "@" is refused.
        super(aiMaxLength, afrmEnviaEmail, "[^@\\s]*");
    }
}
