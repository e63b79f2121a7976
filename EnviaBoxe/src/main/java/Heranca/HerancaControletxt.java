/*
 * Swing document model that filters typed or pasted text by a regular expression and a maximum
 * length. After each accepted insertion or removal it tells the owning email form so the form can
 * reset its buttons. The form must be set through the constructor or the setter before any edit,
 * because both update hooks call it.
 */
package Heranca;

import sytavio.frmEnviaEmail;

import javax.swing.text.AbstractDocument;
import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.PlainDocument;

public class HerancaControletxt extends PlainDocument {
    private int iMaxLength;
    private frmEnviaEmail lfrmEnviaEmail;
    // Expressao regular do texto que o campo aceita.
    private String isTextoAceito;

    public HerancaControletxt(int aiMaxLength, frmEnviaEmail afrmEnviaEmail, String asTextoAceito) {
        this.iMaxLength = aiMaxLength;
        this.isTextoAceito = asTextoAceito;
        this.setfrmEnviaEmail(afrmEnviaEmail);
    }

    // Recusa o texto que o campo nao aceita ou que passaria do seu tamanho maximo.
    @Override
    public void insertString(int offs, String str, AttributeSet a) throws BadLocationException {
        // The whole string must match the pattern and fit, or nothing is inserted: with a maximum
        // of 10 and 8 characters present, pasting "abc" gives 11 and is refused rather than cut to
        // two characters.
        if (str != null && str.matches(isTextoAceito) && getLength() + str.length() <= iMaxLength) {
            super.insertString(offs, str, a);
        }
    }

    @Override
    protected void insertUpdate(AbstractDocument.DefaultDocumentEvent chng, AttributeSet attr) {
        super.insertUpdate(chng, attr);
        // Runs after the text is stored, so the form sees the new content.
        this.getfrmEnviaEmail().setEstadoBotoesAoEditar();
    }

    @Override
    protected void removeUpdate(final AbstractDocument.DefaultDocumentEvent chng) {
        this.getfrmEnviaEmail().setEstadoBotoesAoEditar();
    }
        
    public frmEnviaEmail getfrmEnviaEmail() {
        return lfrmEnviaEmail;
    }

    public void setfrmEnviaEmail(frmEnviaEmail lfrmEnviaEmail) {
        this.lfrmEnviaEmail = lfrmEnviaEmail;
    }    
}
