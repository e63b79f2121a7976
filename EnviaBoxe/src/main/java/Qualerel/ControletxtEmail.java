package Qualerel;

import Heranca.HerancaControletxt;

import sytavio.frmEnviaEmail;

/**
 * Campo de e-mail: aceita o que pode estar num endereco (sem espacos).
 */
public class ControletxtEmail extends HerancaControletxt {

    public ControletxtEmail(int aiMaxLength, frmEnviaEmail afrmEnviaEmail) {
        // A paste containing any whitespace character is refused as a whole.
        super(aiMaxLength, afrmEnviaEmail, "[^\\s]*");
    }
}
