package Heranca;

import sytavio.frmEnviaEmail;

import javax.swing.text.AbstractDocument;
import javax.swing.text.PlainDocument;

public class HerancaControletxt extends PlainDocument {
    private int iMaxLength;
    private frmEnviaEmail lfrmEnviaEmail;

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
