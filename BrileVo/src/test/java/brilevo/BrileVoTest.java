/*
 * Tests the BrileVo entry points: turning arguments into the static dadosAplicacao field, waiting
 * for a window with a given title to close, and main's run of the downloaded installer. After the
 * installer, main starts the installation's EnviaBoxe.bat when the installer exits with 0, and
 * does not start it when it exits with 1. The static field is read through reflection, so each
 * test sees whatever the last BrileVo call left in it. main runs shell scripts written into a
 * JUnit temporary folder, so these tests need a system with /bin/sh.
 */
package brilevo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import javax.swing.JFrame;
import javax.swing.SwingUtilities;

import dados.DadosAplicacao;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class BrileVoTest {

    @Rule
    public TemporaryFolder pasta = new TemporaryFolder();

    /**
     * Reads BrileVo's private static dadosAplicacao by reflection; one value is shared by every
     * test in the JVM, so it reflects the most recent carregaParametros or main call.
     */
    private static DadosAplicacao dados() throws Exception {
        Field campo = BrileVo.class.getDeclaredField("dadosAplicacao");
        campo.setAccessible(true);
        return (DadosAplicacao) campo.get(null);
    }

    /**
     * Writes a /bin/sh script with the body as its second line and marks it executable, so it can
     * be run directly as a program in place of the installer or the batch file.
     */
    private File script(File arquivo, String corpo) throws Exception {
        Files.write(arquivo.toPath(), ("#!/bin/sh\n" + corpo + "\n").getBytes(StandardCharsets.UTF_8));
        arquivo.setExecutable(true);
        return arquivo;
    }

    @Test
    public void carregaOsParametros() throws Exception {
        // Each value keeps any later '=' (the install folder comes back as C:\a=b), the empty
        // argument and the unknown /outro must be ignored, and with no /ativar given, isAtivar
        // stays false.
        BrileVo.carregaParametros(new String[] { "/dirBaixado=EnviaBoxe-1.6.exe", "/dirInstala=C:\\a=b",
                "/tituloJanela=Envia BOX-e - Versão 1.5", "", "/minimizar", "/outro" });
        assertEquals("EnviaBoxe-1.6.exe", dados().getDiretorioBaixado());
        assertEquals("C:\\a=b", dados().getDiretorioInstalacao());
        assertEquals("Envia BOX-e - Versão 1.5", dados().getTituloAplicacao());
        assertFalse(dados().isAtivar());
        assertTrue(dados().isMinimizar());
    }

    @Test
    public void esperaAJanelaFecharAntesDeSeguir() throws Exception {
        final JFrame programa = new JFrame("Envia BOX-e - Teste do atualizador");
        SwingUtilities.invokeAndWait(() -> programa.setVisible(true));
        BrileVo.carregaParametros(new String[] { "/tituloJanela=Envia BOX-e - Teste do atualizador" });
        Method aguarda = BrileVo.class.getDeclaredMethod("aguardaEncerrar");
        aguarda.setAccessible(true);
        ExecutorService executor = Executors.newSingleThreadExecutor();
        // aguardaEncerrar runs on another thread because it blocks while a window with the loaded
        // title is open; the Future carries its return value back.
        Future<Object> espera = executor.submit(() -> aguarda.invoke(null));
        try {
            // A result within 3 seconds would mean it returned while the frame was still visible,
            // which fails the test; the expected outcome is the TimeoutException.
            espera.get(3, TimeUnit.SECONDS);
            throw new AssertionError("nao esperou a janela fechar");
        } catch (TimeoutException esperando) {
        }
        SwingUtilities.invokeAndWait(() -> programa.dispose());
        // Once the frame is disposed, the wait must end within 10 seconds and return 1.
        assertEquals(1, espera.get(10, TimeUnit.SECONDS));
        executor.shutdown();
    }

    @Test
    public void oCodigoDoInstaladorDecideSeReiniciaOPrograma() throws Exception {
        File instalacao = pasta.newFolder("instalacao");
        // iniciaAplicacao roda dirInstala + "\EnviaBoxe.bat": aqui, um arquivo com esse nome
        File iniciado = new File(pasta.getRoot(), "iniciado.txt");
        // On Unix the backslash is an ordinary character, so this makes one file literally named
        // instalacao\EnviaBoxe.bat in the temporary root, which is the path that concatenation
        // produces.
        script(new File(instalacao.getPath() + "\\EnviaBoxe.bat"), "echo \"$@\" > " + iniciado.getPath());
        File instalado = new File(pasta.getRoot(), "instalado.txt");

        // The installer script records its arguments and exits with 1; iniciado.txt must then not
        // exist, because no start may follow a failed install.
        File falha = script(pasta.newFile("falha.sh"), "echo \"$@\" > " + instalado.getPath() + "; exit 1");
        BrileVo.main(new String[] { "/dirBaixado=" + falha.getPath(), "/dirInstala=" + instalacao.getPath(),
                "/tituloJanela=Nenhuma janela tem este titulo", "/ativar", "" });
        // The installer gets /verysilent /norestart and /dir= with the install folder; the title
        // matches no window, so main reaches the install without waiting.
        assertEquals(Arrays.asList("/verysilent /norestart /dir=" + instalacao.getPath()), Files.readAllLines(instalado.toPath()));
        assertFalse(iniciado.exists());

        File sucesso = script(pasta.newFile("sucesso.sh"), "exit 0");
        BrileVo.main(new String[] { "/dirBaixado=" + sucesso.getPath(), "/dirInstala=" + instalacao.getPath(),
                "/tituloJanela=Nenhuma janela tem este titulo", "/ativar", "/minimizar" });
        // With exit 0 the batch file receives /autoupdate followed by /ativar and /minimizar, one
        // for each switch passed to main.
        assertEquals(Arrays.asList("/autoupdate /ativar /minimizar"), Files.readAllLines(iniciado.toPath()));
        // autoupdate.log is read relative to the working directory, where main's log line for the
        // start must appear.
        String log = new String(Files.readAllBytes(new File("autoupdate.log").toPath()), StandardCharsets.UTF_8);
        assertTrue(log.contains("BrileVo -> iniciaAplicacao -> Envia Box-e. iniciado."));
    }
}
