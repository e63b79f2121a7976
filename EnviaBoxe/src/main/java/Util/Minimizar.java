/*
 * Shows one of two system-tray icons for the frmEnviaEmail window: the normal icon when the worker
 * thread runs and the error icon when it does not. MinimizarAplicacao runs first; it stores the
 * frame and attaches one mouse listener to both icons. insereIcone can then be called again to
 * switch icons.
 */
package Util;

import sytavio.frmEnviaEmail;

import java.awt.AWTException;
import java.awt.Image;
import java.awt.SystemTray;
import java.awt.Toolkit;
import java.awt.TrayIcon;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;

public class Minimizar{
    /**
     * getSystemTray throws UnsupportedOperationException where the platform has no tray, so
     * constructing Minimizar fails there.
     */
    SystemTray tray = SystemTray.getSystemTray();
    frmEnviaEmail frameEnviaEmail;

    //Cria o icone de verde quando a thread esta funcionando.
    Image imageIcon = Toolkit.getDefaultToolkit().getImage("icone.png");
   
    //Cria o icone de vermelho quando a thread não esta funcionando.
    Image imageIconErro = Toolkit.getDefaultToolkit().getImage("iconeerro.png");

    //Instancia um objeto para verde quando a thread esta funcionando.
    TrayIcon trayIcon = new TrayIcon(imageIcon);

    //Instancia um objeto para vermelho quando a thread não esta funcionando.
    TrayIcon trayIconErro = new TrayIcon(imageIconErro);

    /**
     * Each call adds another listener to both icons, so calling it more than once makes a single
     * press run the restore steps that many times.
     */
    public void MinimizarAplicacao(final frmEnviaEmail frame, boolean ab_ativo) {
        this.frameEnviaEmail = frame;

        trayIcon.setImageAutoSize(true);
        trayIconErro.setImageAutoSize(true);

        MouseListener mlOpcoes = new MouseListener() {
             public void mouseClicked(MouseEvent e) {}
             // Any mouse button press, not a full click, brings the window back, focuses the
             // e-mail field and opens the welcome help page.
             public void mousePressed(MouseEvent e) {
                 frameEnviaEmail.setMinimizado(false);
                 frameEnviaEmail.setVisible(true);
                 frameEnviaEmail.getTextFieldEmailBoxe().grabFocus();
                 frameEnviaEmail.help.abreHelpPaginaBemVindo();
             }
             public void mouseReleased(MouseEvent e) {}
             public void mouseEntered(MouseEvent e) {}
             public void mouseExited(MouseEvent e) {}
      };

      trayIcon.addMouseListener(mlOpcoes);
      trayIconErro.addMouseListener(mlOpcoes);

      insereIcone(ab_ativo);

    }

    public void excluirTray() {
        tray.remove(trayIcon);
        tray.remove(trayIconErro);
    }

    public void insereIcone(boolean ab_ativo) {

        if (ab_ativo) {
            try {
                // Removing both icons first keeps SystemTray.add from throwing
                // IllegalArgumentException for an icon already in the tray, and leaves only the
                // chosen icon shown.
                excluirTray();
                tray.add(trayIcon);
            } catch (AWTException e) {
                new Inconsistencia().gravaLog("Minimizar -> insereIcone -> Erro ao inserir icone (Thread Ativa)");
            }
        }
        else{
            try {
                excluirTray();
                tray.add(trayIconErro);
            } catch (AWTException e) {
                new Inconsistencia().gravaLog("Minimizar -> insereIcone -> Erro ao inserir icone (Thread Inativa)");
            }
        }

    }

}
