/*
 * A dialog with two centred lines of text that asks the user to wait while sending finishes. Its
 * owner is the main form, and whether it is modal is the caller's choice. Its close button does
 * nothing, so it goes away only when code disposes it.
 */
package sytavio;

/**
 * Window shown while the sending thread finishes after Desativar. Processos disposes it when the
 * thread ends.
 */
public class dlgFinalizandoThread extends javax.swing.JDialog {

    public dlgFinalizandoThread(frmEnviaEmail frmenviaemail, boolean modal) {
        // Owning the dialog with the form keeps it above that form and hides it along with the
        // form.
        super(frmenviaemail, modal);
        // When modal is true, setVisible(true) blocks its caller until the dialog closes, so
        // another thread must dispose it.
        initComponents();
    }

    private void initComponents() {

        pnlGeral = new javax.swing.JPanel();
        jLabel1 = new javax.swing.JLabel();
        jLabel2 = new javax.swing.JLabel();

        // The user cannot close it; it closes when the thread has finished.
        setDefaultCloseOperation(javax.swing.WindowConstants.DO_NOTHING_ON_CLOSE);
        setTitle("Envia BOX-e");
        // The size comes from pack and cannot be changed by the user.
        setResizable(false);

        jLabel1.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
        jLabel1.setText("Finalizando o envio das Notas Fiscais Eletrônicas,");

        jLabel2.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
        jLabel2.setText("aguarde alguns instantes...");

        javax.swing.GroupLayout pnlGeralLayout = new javax.swing.GroupLayout(pnlGeral);
        pnlGeral.setLayout(pnlGeralLayout);
        // Both labels stretch across the panel from a preferred width of 360, so their centred
        // text stays in the middle at any width.
        pnlGeralLayout.setHorizontalGroup(
            pnlGeralLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addComponent(jLabel1, javax.swing.GroupLayout.Alignment.TRAILING, javax.swing.GroupLayout.DEFAULT_SIZE, 360, Short.MAX_VALUE)
            .addComponent(jLabel2, javax.swing.GroupLayout.Alignment.TRAILING, javax.swing.GroupLayout.DEFAULT_SIZE, 360, Short.MAX_VALUE)
        );
        // The labels are stacked with the default gap above, a related gap between them, and a
        // bottom gap of 14 that can grow.
        pnlGeralLayout.setVerticalGroup(
            pnlGeralLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(pnlGeralLayout.createSequentialGroup()
                .addContainerGap()
                .addComponent(jLabel1)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(jLabel2)
                .addContainerGap(14, Short.MAX_VALUE))
        );

        // The panel fills the centre of the content pane's BorderLayout.
        getContentPane().add(pnlGeral, java.awt.BorderLayout.CENTER);

        // pack has to come after the panel is added, because it sizes the dialog from the layout's
        // preferred sizes.
        pack();
    }

    // Variables declaration - do not modify
    private javax.swing.JLabel jLabel1;
    private javax.swing.JLabel jLabel2;
    private javax.swing.JPanel pnlGeral;
    // End of variables declaration

}
