/*
 * Runs the program in child JVMs for the cases that end the process. Each child is started by
 * Tela.programa in a fresh folder beside the working directory, with its own HOME, server
 * properties and saida.log. Results are read back from the child's output and error logs, and from
 * the registry through the reg command. terminou waits up to 90 seconds, always kills whatever is
 * left and requires exit code 0.
 */
package sytavio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.net.ServerSocket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.concurrent.TimeUnit;

import javax.swing.JFrame;
import javax.swing.SwingUtilities;

import org.junit.Test;

/**
 * Os trabalhos que encerram o processo, com o programa num processo filho.
 */
public class ProgramaTest {

    /**
     * Full key names in the form the reg command takes.
     */
    private static final String RUN = "HKEY_CURRENT_USER\\Software\\Microsoft\\Windows\\CurrentVersion\\Run";
    private static final String CHAVE = "HKEY_CURRENT_USER\\Software\\Domínio Sistemas Ltda.\\EnviaBoxe";

    private File pasta(String nome) throws Exception {
        File pasta = new File(Tela.PASTA.getParentFile(), nome);
        // Deleted and recreated so logs and registry state from an earlier run cannot satisfy the
        // checks.
        Tela.apaga(pasta);
        Tela.propriedades(pasta, 9);
        return pasta;
    }

    private static String le(File arquivo) throws Exception {
        return arquivo.exists() ? new String(Files.readAllBytes(arquivo.toPath()), StandardCharsets.UTF_8) : "";
    }

    private static void terminou(Process processo) throws Exception {
        boolean terminou = processo.waitFor(90, TimeUnit.SECONDS);
        // Runs even after a normal exit so a hung child never outlives the test; exitValue is read
        // only after this.
        processo.destroyForcibly();
        assertTrue("o programa nao terminou", terminou);
        assertEquals(0, processo.exitValue());
    }

    @Test
    public void recusaSegundaInstanciaEAtualizacaoEmAndamento() throws Exception {
        File pasta = pasta("segunda");
        // Holding this port while the child starts is what the test expects to make it report an
        // instance already running.
        ServerSocket porta = new ServerSocket(9812);
        try {
            terminou(Tela.programa(pasta, "sytavio.Roteiro"));
        } finally {
            porta.close();
        }
        assertTrue(le(new File(pasta, "saida.log")).contains("DIALOGO: O aplicativo Envia Box-e já esta em execução."));
        // A refused start must not create the database folder.
        assertFalse(new File(pasta, "dbenviaboxe").exists());

        final JFrame atualizador = new JFrame("Atualizador Envia Box-E");
        SwingUtilities.invokeAndWait(() -> atualizador.setVisible(true));
        try {
            // saida.log is rewritten on each start, so the check after this run finds only the
            // second run's message.
            terminou(Tela.programa(pasta, "sytavio.Roteiro"));
        } finally {
            atualizador.dispose();
        }
        assertTrue(le(new File(pasta, "saida.log")).contains("DIALOGO: O aplicativo Envia BOX-e está sendo atualizado"));
        assertFalse(new File(pasta, "dbenviaboxe").exists());
    }

    @Test
    public void encerrarGravaMinimizadoEAtivarZeroEApagaRun() throws Exception {
        File pasta = pasta("encerrar");
        // Seeds Minimizado as 1 so the test can see Encerrar write it back as 0.
        Tela.reg(pasta, "add", CHAVE, "/v", "Minimizado", "/d", "1", "/f");
        terminou(Tela.programa(pasta, "-Droteiro.acao=encerrar", "sytavio.Roteiro"));

        assertTrue(le(new File(pasta, "saida.log")).contains("DIALOGO: O Envia BOX-e será encerrado."));
        assertTrue(Tela.reg(pasta, "query", CHAVE, "/v", "Minimizado").contains("REG_SZ    0"));
        assertTrue(Tela.reg(pasta, "query", CHAVE, "/v", "Ativar").contains("REG_SZ    0"));
        // reg query prints an error once the Run value has been removed.
        assertTrue(Tela.reg(pasta, "query", RUN, "/v", "EnviaBoxe").contains("ERROR"));
        // Binding the port again throws if the child left it held.
        new ServerSocket(9812).close();
    }

    @Test
    public void sinalTermFechaOPrograma() throws Exception {
        File pasta = pasta("sinal");
        Process programa = Tela.programa(pasta, "sytavio.frmEnviaEmail");
        // The startup batch file appears in the home registry file only after the form's
        // constructor has run.
        Tela.espera("o formulario aberto", () -> le(new File(pasta, "home/.reg_enviaboxe")).contains("EnviaBoxe.bat"));
        // o fim do construtor: a thread de atualizacao ja foi iniciada
        Thread.sleep(3000);
        // On Unix-like systems destroy sends SIGTERM, which the program's signal handler must log
        // in erros.log while still exiting with 0.
        programa.destroy();
        terminou(programa);
        assertTrue(le(new File(pasta, "erros.log")).contains("SignalHandlerApp -> handle -> Sinal recebido : SIGTERM"));
        new ServerSocket(9812).close();
    }
}
