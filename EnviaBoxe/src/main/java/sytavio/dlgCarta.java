/*
 * Shows a small dialog, owned by an frmEnviaEmail window, with two centred lines saying that
 * e-mails for electronic invoices cannot be sent and asking the user to check the connection or
 * send settings. While the dialog is open it keeps an AguardaCarta object running, which is handed
 * this dialog through setCarta. Moving the mouse onto the panel interrupts and drops that object,
 * and moving it off starts a new one. A click on the panel brings the owner window back on its
 * e-mail sending tab, stops the object and disposes the dialog.
 */
package sytavio;

import TorriNia.AguardaCarta;

public class dlgCarta extends javax.swing.JDialog {

    private frmEnviaEmail frmenviaemail;
    /**
     * Null while the pointer is over the panel and after a click; otherwise it holds the object
     * started by the latest iniciaAguarde call.
     */
    AguardaCarta threadAguardaCarta;

    /**
     * The components and the owner reference are set before iniciaAguarde runs, so the started
     * object receives a dialog that is already built.
     */
    public dlgCarta(frmEnviaEmail frmenviaemail,boolean modal) {
        super(frmenviaemail, modal);
        initComponents();
        this.setFrmenviaemail(frmenviaemail);
        this.iniciaAguarde();
    }

    private void initComponents() {

        pnlGeral = new javax.swing.JPanel();
        jLabel1 = new javax.swing.JLabel();
        jLabel2 = new javax.swing.JLabel();

        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        setIconImages(null);
        setResizable(false);

        pnlGeral.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mouseClicked(java.awt.event.MouseEvent evt) {
                pnlGeralMouseClicked(evt);
            }
            public void mouseEntered(java.awt.event.MouseEvent evt) {
                pnlGeralMouseEntered(evt);
            }
            public void mouseExited(java.awt.event.MouseEvent evt) {
                pnlGeralMouseExited(evt);
            }
        });

        jLabel1.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
        jLabel1.setText("Não está sendo possível enviar e-mails das Notas Fiscais Eletrônicas,");

        jLabel2.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
        jLabel2.setText("verifique sua conexão com a internet ou as configurações de envio");

        javax.swing.GroupLayout pnlGeralLayout = new javax.swing.GroupLayout(pnlGeral);
        pnlGeral.setLayout(pnlGeralLayout);
        pnlGeralLayout.setHorizontalGroup(
            pnlGeralLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addComponent(jLabel1, javax.swing.GroupLayout.Alignment.TRAILING, javax.swing.GroupLayout.DEFAULT_SIZE, 360, Short.MAX_VALUE)
            .addComponent(jLabel2, javax.swing.GroupLayout.Alignment.TRAILING, javax.swing.GroupLayout.DEFAULT_SIZE, 360, Short.MAX_VALUE)
        );
        pnlGeralLayout.setVerticalGroup(
            pnlGeralLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(pnlGeralLayout.createSequentialGroup()
                .addContainerGap()
                .addComponent(jLabel1)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(jLabel2)
                .addContainerGap(14, Short.MAX_VALUE))
        );

        getContentPane().add(pnlGeral, java.awt.BorderLayout.CENTER);

        pack();
    }

    /**
     * The owner is shown and switched to its sending tab before this dialog hides, and the object
     * is interrupted and cleared before dispose.
     */
    private void pnlGeralMouseClicked(java.awt.event.MouseEvent evt) {
       this.getFrmenviaemail().setVisible(true);
       this.getFrmenviaemail().setFocusGuiaEmailDeEnvio(); //Setar visualização do JTable na guia de Emails de Enviar
       this.setVisible(false);
       // The field is already null if the pointer entered the panel on its way to the click, so it
       // is checked before interrupting.
       if(threadAguardaCarta != null){
            this.threadAguardaCarta.interrupt();
            this.threadAguardaCarta = null;
       }
       this.dispose();
    }

    //Mouse entrou em cima da tela aguarde
    private void pnlGeralMouseEntered(java.awt.event.MouseEvent evt) {
         if(threadAguardaCarta != null){
            this.threadAguardaCarta.interrupt();
            this.threadAguardaCarta = null;
        }
    }
    //Mouse saiu de cima da tela aguarde
    private void pnlGeralMouseExited(java.awt.event.MouseEvent evt) {
        this.iniciaAguarde();
    }

    // Variables declaration - do not modify
    private javax.swing.JLabel jLabel1;
    private javax.swing.JLabel jLabel2;
    private javax.swing.JPanel pnlGeral;
    // End of variables declaration

    public frmEnviaEmail getFrmenviaemail() {
        return frmenviaemail;
    }

    public void setFrmenviaemail(frmEnviaEmail frmenviaemail) {
        this.frmenviaemail = frmenviaemail;
    }


      //Inicia Mensagem de Aguarde De Escrita
      private void iniciaAguarde(){
        // A new object is built on each call, so every exit from the panel starts a fresh one
        // rather than reusing the interrupted one.
        threadAguardaCarta = new AguardaCarta();
        threadAguardaCarta.setCarta(this);
        threadAguardaCarta.start();
    }

}
