/*
 * Tests the settings form inside the test JVM. Each test opens it through Tela.abre, which runs
 * the database updates and the constructor on the event thread as main does, then reaches its
 * private components by reflection and drives them on that thread. Results are checked in the
 * form's components, in row 0 of the properties and configuration tables, in the Windows registry
 * and in the hh.log lines the help viewer leaves. The frame field holds the running test's form
 * and is disposed after it. The class setup first writes configemail.properties into the working
 * directory.
 */
package sytavio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import java.awt.SystemTray;
import java.awt.TrayIcon;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.io.File;
import java.nio.file.Files;
import java.sql.Date;
import java.util.Arrays;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JRadioButton;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;

import DAO.ConfiguracaoDAO;
import DAO.PropriedadesEnviaboxeDAO;
import Util.CtrlRegistry;
import Util.Criptografia;
import Util.Minimizar;
import com.toedter.calendar.JDateChooser;
import jalviBex.Configuracao;
import jalviBex.PropriedadesEnviaboxe;

/**
 * Os trabalhos do formulario no proprio processo dos testes, aberto como o main o abre.
 */
public class FormularioTest {

    /**
     * Set by each test right after opening, so fecha can dispose it even when an assertion fails
     * midway; it stays null in a test that never opens one.
     */
    private frmEnviaEmail frame;

    @BeforeClass
    public static void semServidor() throws Exception {
        // Points the in-process form's server URLs at local port 9 before any test opens it;
        // nothing in this class starts a server on that port.
        Tela.propriedades(Tela.PASTA, 9);
    }

    @After
    public void fecha() throws Exception {
        // Null when the test failed before the form was opened.
        if (frame != null) {
            Tela.naTela(() -> frame.dispose());
        }
    }

    private JTextField texto(String nome) throws Exception {
        return Tela.campo(frame, nome);
    }

    private void escreve(String nome, String valor) throws Exception {
        JTextField campo = texto(nome);
        Tela.naTela(() -> campo.setText(valor));
    }

    private void marca(String nome, boolean marcado) throws Exception {
        JCheckBox caixa = Tela.campo(frame, nome);
        // Clicks only when the state differs, and does it through doClick so the box's action
        // listeners run as they would for a user click, which setSelected alone does not trigger.
        if (caixa.isSelected() != marcado) {
            Tela.naTela(() -> caixa.doClick());
        }
    }

    private String gravaComMensagem() throws Exception {
        // clica returns at once because the validation message is a modal dialog, which would hold
        // the click until it is answered; responde then finds the dialog, presses OK and returns
        // its text.
        Tela.clica(Tela.<JButton>campo(frame, "btnGravar"));
        return Tela.responde("OK");
    }

    private static long linhasHelp(String pagina) throws Exception {
        // Counts hh.log lines that end in the page number, or 0 while the file does not exist;
        // tests compare counts before and after an action, so lines from earlier runs do not
        // matter.
        File log = new File(Tela.PASTA, "hh.log");
        return log.exists() ? Files.readAllLines(log.toPath()).stream().filter(l -> l.endsWith("pagina " + pagina)).count() : 0;
    }

    @Test
    public void iniciaComVersaoNoTituloRegistroEBoasVindasUmaVez() throws Exception {
        // Stores an older version in properties row 0 so the test can see opening the form rewrite
        // it to the current one.
        PropriedadesEnviaboxe propriedades = new PropriedadesEnviaboxe(0);
        propriedades.setVersao("1.4");
        new PropriedadesEnviaboxeDAO().salvar(propriedades);
        // Baseline count of welcome-page lines, taken before the first open.
        long boasVindas = linhasHelp("1");

        frame = Tela.abre();
        assertEquals("Envia BOX-e - Versão 1.5", frame.getTitle());
        assertTrue(frame.isVisible());
        assertEquals("1.5", new PropriedadesEnviaboxeDAO().consulta(0).getVersao());
        // Opening registers the batch file of the working directory under the current user's Run
        // key.
        assertEquals(new File("").getAbsolutePath() + "\\EnviaBoxe.bat", CtrlRegistry.readString(CtrlRegistry.HKEY_CURRENT_USER,
                "Software\\Microsoft\\Windows\\CurrentVersion\\Run", "EnviaBoxe"));
        // The test polls until exactly one new welcome line appears, then checks that the viewed
        // flag is set to 1.
        Tela.espera("a pagina de boas-vindas", () -> linhasHelp("1") == boasVindas + 1);
        assertEquals(1, new PropriedadesEnviaboxeDAO().consulta(0).getbemvindoVisualizado());

        Tela.naTela(() -> frame.dispose());
        frame = Tela.abre();
        // Gives the second form time to open the welcome page if it were going to; the unchanged
        // count shows the page is not opened again once the flag is 1.
        Thread.sleep(1000);
        assertEquals(boasVindas + 1, linhasHelp("1"));

        // The updater check follows a visible window with this title: a plain JFrame is enough to
        // turn it on, and disposing that frame turns it off.
        assertFalse(frmEnviaEmail.isAtualizadorRodando());
        JFrame atualizador = new JFrame("Atualizador Envia Box-E");
        Tela.naTela(() -> atualizador.setVisible(true));
        Tela.espera("a janela do atualizador", () -> frmEnviaEmail.isAtualizadorRodando());
        Tela.naTela(() -> atualizador.dispose());
        Tela.espera("fechar o atualizador", () -> !frmEnviaEmail.isAtualizadorRodando());
    }

    @Test
    public void gravarValidaEGravaALinhaZero() throws Exception {
        // Removes the emissor program's DisplayName value, so selecting rbSecretariaFazenda later
        // ends in the not-found message.
        CtrlRegistry.deleteValue(CtrlRegistry.HKEY_CURRENT_USER, EnvioTest.EMISSOR, "DisplayName");
        frame = Tela.abre();
        // Each step below fills in what the previous message asked for, so the next rule of the
        // save validation is reached; the order of the expected messages follows that validation
        // order.
        escreve("txtEmailBoxe", "");
        assertEquals("Informe o e-mail do Box-e", gravaComMensagem());

        escreve("txtEmailBoxe", "loja");
        marca("ckbEnviarNf", true);
        JRadioButton outros = Tela.campo(frame, "rbOutros");
        Tela.naTela(() -> outros.setSelected(true));
        escreve("txtPastaXmlNf", "");
        assertEquals("Informe a pasta local dos XMLs para NFes", gravaComMensagem());
        escreve("txtPastaXmlNf", "/xml/nfe");
        marca("ckbEnviarNfc", true);
        escreve("txtPastaXmlNfc", "");
        assertEquals("Informe a pasta local dos XMLs para NFCes", gravaComMensagem());
        escreve("txtPastaXmlNfc", "/xml/nfce");
        marca("ckbEnviarCt", true);
        escreve("txtPastaXmlCt", "");
        assertEquals("Informe a pasta local dos XMLs para CTes", gravaComMensagem());
        escreve("txtPastaXmlCt", "/xml/cte");
        escreve("txtEmailRetorno", "sem-arroba");
        assertEquals("E-mail de retorno inválido", gravaComMensagem());
        escreve("txtEmailRetorno", "dono@loja.example");
        JRadioButton secretaria = Tela.campo(frame, "rbSecretariaFazenda");
        Tela.naTela(() -> secretaria.setSelected(true));
        // With the emissor missing, this option blocks saving, so rbOutros is chosen again next to
        // let the save go through.
        assertEquals("Não foi possível encontrar o programa Emissor de Nota Fiscal Eletrônica (NF-e)", gravaComMensagem());

        Tela.naTela(() -> outros.setSelected(true));
        marca("chkUtilizaWebProxy", true);
        escreve("txtEndereco", "proxy.local");
        escreve("txtPorta", "3128");
        escreve("txtUsuario", "usuario");
        escreve("txtSenha", "segredo");
        JDateChooser periodo = Tela.campo(frame, "txtPeriodoEnvio");
        Tela.naTela(() -> periodo.setDate(Date.valueOf("2026-01-02")));
        JButton gravar = Tela.campo(frame, "btnGravar");
        JButton ativar = Tela.campo(frame, "btnAtivar");
        Tela.clica(gravar);
        // Saving runs after clica has returned, so the test waits for the saved state: Ativar
        // enabled and Gravar disabled.
        Tela.espera("gravar", () -> ativar.isEnabled() && !gravar.isEnabled());

        Configuracao gravada = new ConfiguracaoDAO().consulta(0L);
        assertEquals("loja@mail.example", gravada.getEmailBoxe());
        assertEquals("dono@loja.example", gravada.getEmailRetorno());
        // Choosing rbOutros is stored as emissor code 1.
        assertEquals(Integer.valueOf(1), gravada.getSoftwareEmissor());
        assertEquals(Arrays.asList(1, 1, 1), Arrays.asList(gravada.getEnviaArquivoNf(), gravada.getEnviaArquivoNfc(), gravada.getEnviaArquivoCt()));
        assertEquals(Arrays.asList("/xml/nfe", "/xml/nfce", "/xml/cte"), Arrays.asList(gravada.getPastaXmlNf(), gravada.getPastaXmlNfc(), gravada.getPastaXmlCt()));
        assertEquals(Date.valueOf("2026-01-02"), gravada.getPeriodoEnvio());
        assertEquals(Arrays.asList(1, "proxy.local", "3128", "usuario"), Arrays.asList(gravada.getUtilizaWebProxy(), gravada.getHostProxy(), gravada.getPortProxy(), gravada.getUsuarioProxy()));
        // The proxy password is stored encrypted, and it must decrypt back to the text that was
        // typed.
        assertNotEquals("segredo", gravada.getSenhaProxy());
        assertEquals("segredo", new Criptografia().descriptografa(gravada.getSenhaProxy()));
    }

    @Test
    public void camposLimitamOTextoEMarcamAEdicao() throws Exception {
        frame = Tela.abre();
        JButton gravar = Tela.campo(frame, "btnGravar");
        // Disabled first so the final check shows that an accepted edit enables it again.
        Tela.naTela(() -> gravar.setEnabled(false));
        // Each text breaks a field rule (an at sign in the mailbox name, a letter in the port, a
        // space in the return address) and is refused as a whole, which leaves all three fields
        // empty.
        escreve("txtEmailBoxe", "com@arroba");
        escreve("txtPorta", "80a");
        escreve("txtEmailRetorno", "com espaco@x.example");
        assertEquals(Arrays.asList("", "", ""), Arrays.asList(texto("txtEmailBoxe").getText(), texto("txtPorta").getText(), texto("txtEmailRetorno").getText()));
        escreve("txtEmailBoxe", "loja.matriz");
        escreve("txtPorta", "8080");
        assertEquals(Arrays.asList("loja.matriz", "8080"), Arrays.asList(texto("txtEmailBoxe").getText(), texto("txtPorta").getText()));
        assertTrue(gravar.isEnabled());

        char[] cheio = new char[50];
        Arrays.fill(cheio, 'a');
        escreve("txtEmailBoxe", new String(cheio));
        // Inserts a 51st character straight into the document; it is refused, so 50 characters is
        // the field's limit.
        texto("txtEmailBoxe").getDocument().insertString(50, "b", null);
        assertEquals(new String(cheio), texto("txtEmailBoxe").getText());
    }

    @Test
    public void carregaALinhaGravadaAoIniciar() throws Exception {
        Configuracao configuracao = new Configuracao(0);
        configuracao.setEmailBoxe("filial@mail.example");
        configuracao.setEmailRetorno("gerente@filial.example");
        configuracao.setSoftwareEmissor(1);
        configuracao.setEnviaArquivoNf(1);
        configuracao.setEnviaArquivoNfc(0);
        configuracao.setEnviaArquivoCt(1);
        configuracao.setPastaXmlNf("/dados/nfe");
        configuracao.setPastaXmlNfc("");
        configuracao.setPastaXmlCt("/dados/cte");
        configuracao.setPeriodoEnvio(Date.valueOf("2026-03-04"));
        configuracao.setUtilizaWebProxy(1);
        configuracao.setHostProxy("proxy.filial");
        configuracao.setPortProxy("8080");
        configuracao.setUsuarioProxy("filial");
        configuracao.setSenhaProxy(new Criptografia().criptografa("senha-proxy"));
        // Saved as row 0 before opening, so the constructor loads it.
        new ConfiguracaoDAO().salvar(configuracao);

        frame = Tela.abre();
        // Only the name before the at sign is shown.
        assertEquals("filial", texto("txtEmailBoxe").getText());
        assertEquals("gerente@filial.example", texto("txtEmailRetorno").getText());
        // Emissor code 1 selects rbOutros.
        assertTrue(Tela.<JRadioButton>campo(frame, "rbOutros").isSelected());
        assertEquals(Arrays.asList(true, false, true), Arrays.asList(Tela.<JCheckBox>campo(frame, "ckbEnviarNf").isSelected(),
                Tela.<JCheckBox>campo(frame, "ckbEnviarNfc").isSelected(), Tela.<JCheckBox>campo(frame, "ckbEnviarCt").isSelected()));
        assertEquals(Arrays.asList("/dados/nfe", "", "/dados/cte"), Arrays.asList(texto("txtPastaXmlNf").getText(), texto("txtPastaXmlNfc").getText(), texto("txtPastaXmlCt").getText()));
        // getDate returns a java.util.Date; wrapping it in java.sql.Date compares the same instant
        // using the same type on both sides.
        assertEquals(Date.valueOf("2026-03-04"), new Date(Tela.<JDateChooser>campo(frame, "txtPeriodoEnvio").getDate().getTime()));
        // The stored encrypted password is shown decrypted in txtSenha.
        assertEquals(Arrays.asList("proxy.filial", "8080", "filial", "senha-proxy"), Arrays.asList(texto("txtEndereco").getText(), texto("txtPorta").getText(), texto("txtUsuario").getText(), texto("txtSenha").getText()));
        // A loaded configuration starts in the saved state, with nothing left to save.
        assertTrue(Tela.<JButton>campo(frame, "btnAtivar").isEnabled());
        assertFalse(Tela.<JButton>campo(frame, "btnGravar").isEnabled());
    }

    @Test
    public void fecharVaiParaABandejaEOToqueTrazDeVolta() throws Exception {
        frame = Tela.abre();
        Tela.clica(Tela.<JButton>campo(frame, "btnFechar"));
        // Closing without activation asks for confirmation; both labels are accepted because the
        // option pane's button text depends on the JVM locale.
        assertEquals("Envia Box-e não ativado.\n Confirma?", Tela.responde("Sim", "Yes"));
        Tela.espera("ocultar", () -> !frame.isVisible());
        // Closing hides the form into the system tray instead of disposing it.
        assertTrue(frame.isMinimizado());
        // trayIconErro is a private field of the form's Minimizar object.
        TrayIcon icone = Tela.campo(frame.getMinimizar(), "trayIconErro");
        assertTrue(Arrays.asList(SystemTray.getSystemTray().getTrayIcons()).contains(icone));

        // TrayIcon is not a Component, so the press is built with a throwaway JLabel as its source
        // and passed straight to the icon's first listener on the event thread.
        Tela.naTela(() -> icone.getMouseListeners()[0].mousePressed(new MouseEvent(new JLabel(), MouseEvent.MOUSE_PRESSED, 0, 0, 1, 1, 1, false)));
        assertTrue(frame.isVisible());
        assertFalse(frame.isMinimizado());
        frame.getMinimizar().excluirTray();
    }

    @Test
    public void ajudaEF1AbremOCapitulo() throws Exception {
        frame = Tela.abre();
        long capitulo = linhasHelp("2");
        Tela.clica(Tela.<JButton>campo(frame, "btnAjuda"));
        Tela.espera("o capitulo pelo botao", () -> linhasHelp("2") == capitulo + 1);

        JTextField campo = texto("txtEmailBoxe");
        // F1 is dispatched as a key press to a field and must open the same help page as the
        // button, which gives a second new line.
        Tela.naTela(() -> campo.dispatchEvent(new KeyEvent(campo, KeyEvent.KEY_PRESSED, System.currentTimeMillis(), 0, KeyEvent.VK_F1, KeyEvent.CHAR_UNDEFINED)));
        Tela.espera("o capitulo pelo F1", () -> linhasHelp("2") == capitulo + 2);
    }
}
