/*
 * Runs the program as a child process through Tela and checks its automatic update from start to
 * finish. Class setup starts the process returned by Tela.servidor on a free port over
 * servidor-atualizacao. Each test builds its own install folder, whose atualizador/BrileVo.jar
 * holds only a manifest pointing at AtualizadorFalso in test-classes. A started updater therefore
 * leaves its arguments in atualizador.args. That file shows whether the program tried to update,
 * and with what arguments.
 */
package sytavio;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.FileOutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.StandardOpenOption;
import java.util.Arrays;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;
import java.util.jar.Attributes;
import java.util.jar.JarOutputStream;
import java.util.jar.Manifest;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import com.sun.net.httpserver.HttpServer;

/**
 * A atualizacao automatica: contra o servidor substituto, que oferece o arquivo mais novo da sua
 * pasta atualizacao, e contra ofertas que nao devem atualizar.
 */
public class AtualizacaoTest {

    private static final File SERVIDOR = new File(Tela.PASTA.getParentFile(), "servidor-atualizacao");
    private static final File ATUALIZACAO = new File(SERVIDOR, "atualizacao");
    /**
     * The first test sets Ativar and Minimizado under this key to 1, and they must reach the
     * updater as /ativar and /minimizar.
     */
    private static final String CHAVE = "HKEY_CURRENT_USER\\Software\\Domínio Sistemas Ltda.\\EnviaBoxe";
    private static int porta;
    private static Process servidor;

    @BeforeClass
    public static void iniciaServidor() throws Exception {
        porta = Tela.portaLivre();
        // Emptied and recreated so files left over from an earlier run cannot be offered as the
        // newest.
        Tela.apaga(ATUALIZACAO);
        ATUALIZACAO.mkdirs();
        // The loja folder matches the roteiro.caixa=loja property that the tests pass to the
        // program.
        new File(SERVIDOR, "loja").mkdirs();
        servidor = Tela.servidor(porta, SERVIDOR);
    }

    @AfterClass
    public static void paraServidor() {
        servidor.destroy();
    }

    /** Uma pasta de instalacao com as propriedades do servidor substituto e o atualizador falso. */
    private static File instalacao(String nome) throws Exception {
        // Each folder sits next to Tela.PASTA and is wiped first, so tests never share files.
        File pasta = new File(Tela.PASTA.getParentFile(), nome);
        Tela.apaga(pasta);
        Tela.propriedades(pasta, porta);
        new File(pasta, "atualizador").mkdirs();
        Manifest manifesto = new Manifest();
        manifesto.getMainAttributes().put(Attributes.Name.MANIFEST_VERSION, "1.0");
        manifesto.getMainAttributes().put(Attributes.Name.MAIN_CLASS, "sytavio.AtualizadorFalso");
        // toURI resolves ../test-classes against the test's working directory into an absolute
        // URI, so the jar finds the classes whatever directory it is launched from.
        manifesto.getMainAttributes().put(Attributes.Name.CLASS_PATH, new File("../test-classes/").toURI().toString());
        // The jar contains only the manifest; its main class comes through Class-Path.
        new JarOutputStream(new FileOutputStream(new File(pasta, "atualizador/BrileVo.jar")), manifesto).close();
        return pasta;
    }

    @Test
    public void baixaAVersaoNovaIniciaOAtualizadorEFecha() throws Exception {
        byte[] instalador = "instalador da versao 1.6".getBytes(StandardCharsets.UTF_8);
        // Two installers are offered; the 1.6 one must be picked, and the one-byte 1.4 file must
        // not.
        Files.write(new File(ATUALIZACAO, "EnviaBoxe-1.6.exe").toPath(), instalador);
        Files.write(new File(ATUALIZACAO, "EnviaBoxe-1.4.exe").toPath(), new byte[1]);
        File pasta = instalacao("atualiza");
        Tela.reg(pasta, "add", CHAVE, "/v", "Ativar", "/d", "1", "/f");
        Tela.reg(pasta, "add", CHAVE, "/v", "Minimizado", "/d", "1", "/f");

        // The program must exit on its own within 90 seconds with code 0. destroyForcibly only
        // cleans up a hung child, and the assertion uses the waitFor result.
        Process programa = Tela.programa(pasta, "-Droteiro.caixa=loja", "sytavio.Roteiro");
        boolean terminou = programa.waitFor(90, TimeUnit.SECONDS);
        programa.destroyForcibly();
        assertTrue("o programa nao fechou", terminou);
        assertEquals(0, programa.exitValue());
        // The downloaded installer is saved in the install folder byte for byte.
        assertArrayEquals(instalador, Files.readAllBytes(new File(pasta, "EnviaBoxe-1.6.exe").toPath()));
        File argumentos = new File(pasta, "atualizador.args");
        // The updater keeps running after the program has closed, so the file is polled until it
        // has content.
        Tela.espera("o atualizador", () -> argumentos.exists() && argumentos.length() > 0);
        // Besides the file name and the install folder, the updater gets the program's window
        // title, which names version 1.5.
        assertEquals(Arrays.asList("/dirBaixado=EnviaBoxe-1.6.exe", "/dirInstala=" + pasta.getAbsolutePath(),
                "/tituloJanela=Envia BOX-e - Versão 1.5", "/ativar", "/minimizar"), Files.readAllLines(argumentos.toPath()));
    }

    /**
     * A versao e consultada sem intervalo num servidor do teste, que conta as consultas e os
     * downloads: cada oferta vale a partir da consulta seguinte a troca, e a consulta depois dela
     * prova que a verificacao anterior terminou.
     */
    @Test
    public void respostaSemBarraVersaoQueNaoEMaisNovaEDownloadQueFalhaNaoAtualizamEOProgramaSegue() throws Exception {
        // Each reply to /linkAtualizacao.jsp is the current offer: empty text, then the same
        // version 1.5 with its URL, then the newer 1.7.
        AtomicReference<String> oferta = new AtomicReference<String>("");
        AtomicInteger consultas = new AtomicInteger();
        AtomicInteger downloads = new AtomicInteger();
        // Port 0 lets the system pick a free port, which is read back to build the URL.
        HttpServer versoes = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        String endereco = "http://127.0.0.1:" + versoes.getAddress().getPort();
        versoes.createContext("/", troca -> {
            byte[] resposta = new byte[0];
            if (troca.getRequestURI().getPath().equals("/linkAtualizacao.jsp")) {
                consultas.incrementAndGet();
                resposta = oferta.get().getBytes(StandardCharsets.UTF_8);
                // A length of -1 tells HttpServer there is no body, which an empty offer needs.
                troca.sendResponseHeaders(200, resposta.length == 0 ? -1 : resposta.length);
            } else {
                downloads.incrementAndGet();
                // Every other path counts as a download and gets 404, so even the newer offer
                // cannot be installed.
                troca.sendResponseHeaders(404, -1);
            }
            troca.getResponseBody().write(resposta);
            troca.close();
        });
        versoes.start();
        File pasta = instalacao("sem-atualizacao");
        // The appended lines point the program at this server and set intervaloConsultaVersao to
        // 0, so it checks again with no pause.
        Files.write(new File(pasta, "configemail.properties").toPath(),
                ("urlVersaoAplicacao=" + endereco + "/linkAtualizacao.jsp\nintervaloConsultaVersao=0\n").getBytes(StandardCharsets.UTF_8), StandardOpenOption.APPEND);
        Process programa = Tela.programa(pasta, "-Droteiro.caixa=loja", "sytavio.Roteiro");
        try {
            for (String versao : new String[] {"", "1.5|" + endereco + "/atualizacao/EnviaBoxe-1.5.exe",
                    "1.7|" + endereco + "/atualizacao/EnviaBoxe-1.7.exe"}) {
                oferta.set(versao);
                // If troca is 5, waiting for 7 means at least one check began after the switch and
                // then finished.
                int troca = consultas.get();
                Tela.espera("duas consultas da oferta " + versao, () -> consultas.get() >= troca + 2);
                assertTrue(programa.isAlive());
                // Only 1.7 is newer, so downloads must stay 0 for the empty and 1.5 offers and be
                // positive after 1.7; the program must stay alive through all three.
                assertEquals(versao.startsWith("1.7"), downloads.get() > 0);
            }
            // After the 404 no installer file may remain, and the updater must never have run.
            assertFalse(new File(pasta, "EnviaBoxe-1.5.exe").exists());
            assertFalse(new File(pasta, "EnviaBoxe-1.7.exe").exists());
            assertFalse(new File(pasta, "atualizador.args").exists());
        } finally {
            // Runs even after a failed assertion, so neither the child process nor the port
            // outlives the test.
            programa.destroyForcibly();
            versoes.stop(0);
        }
    }
}
