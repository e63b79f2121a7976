package sytavio;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.concurrent.TimeUnit;
import java.util.jar.Attributes;
import java.util.jar.JarOutputStream;
import java.util.jar.Manifest;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

import TorriNia.AutoUpdate;
import Util.LeProperties;

/**
 * A atualizacao automatica contra o servidor substituto, que oferece o arquivo mais novo da sua
 * pasta atualizacao.
 */
public class AtualizacaoTest {

    private static final File SERVIDOR = new File(Tela.PASTA.getParentFile(), "servidor-atualizacao");
    private static final File ATUALIZACAO = new File(SERVIDOR, "atualizacao");
    private static final String CHAVE = "HKEY_CURRENT_USER\\Software\\Domínio Sistemas Ltda.\\EnviaBoxe";
    private static int porta;
    private static Process servidor;

    @BeforeClass
    public static void iniciaServidor() throws Exception {
        porta = Tela.portaLivre();
        new File(SERVIDOR, "loja").mkdirs();
        servidor = Tela.servidor(porta, SERVIDOR);
    }

    @AfterClass
    public static void paraServidor() {
        servidor.destroy();
    }

    @Before
    public void esvazia() throws Exception {
        Tela.apaga(ATUALIZACAO);
        ATUALIZACAO.mkdirs();
    }


    private static String log() throws Exception {
        return new String(Files.readAllBytes(new File(Tela.PASTA, "erros.log").toPath()), StandardCharsets.UTF_8);
    }

    @Test
    public void baixaAVersaoNovaIniciaOAtualizadorEFecha() throws Exception {
        byte[] instalador = "instalador da versao 1.6".getBytes(StandardCharsets.UTF_8);
        Files.write(new File(ATUALIZACAO, "EnviaBoxe-1.6.exe").toPath(), instalador);
        Files.write(new File(ATUALIZACAO, "EnviaBoxe-1.4.exe").toPath(), new byte[1]);
        File pasta = new File(Tela.PASTA.getParentFile(), "atualiza");
        Tela.apaga(pasta);
        Tela.propriedades(pasta, porta);
        new File(pasta, "atualizador").mkdirs();
        Manifest manifesto = new Manifest();
        manifesto.getMainAttributes().put(Attributes.Name.MANIFEST_VERSION, "1.0");
        manifesto.getMainAttributes().put(Attributes.Name.MAIN_CLASS, "sytavio.AtualizadorFalso");
        manifesto.getMainAttributes().put(Attributes.Name.CLASS_PATH, new File("../test-classes/").toURI().toString());
        new JarOutputStream(new FileOutputStream(new File(pasta, "atualizador/BrileVo.jar")), manifesto).close();
        Tela.reg(pasta, "add", CHAVE, "/v", "Ativar", "/d", "1", "/f");
        Tela.reg(pasta, "add", CHAVE, "/v", "Minimizado", "/d", "1", "/f");

        Process programa = Tela.programa(pasta, "-Droteiro.caixa=loja", "sytavio.Roteiro");
        boolean terminou = programa.waitFor(90, TimeUnit.SECONDS);
        programa.destroyForcibly();
        assertTrue("o programa nao fechou", terminou);
        assertEquals(0, programa.exitValue());
        assertArrayEquals(instalador, Files.readAllBytes(new File(pasta, "EnviaBoxe-1.6.exe").toPath()));
        File argumentos = new File(pasta, "atualizador.args");
        Tela.espera("o atualizador", () -> argumentos.exists() && argumentos.length() > 0);
        assertEquals(Arrays.asList("/dirBaixado=EnviaBoxe-1.6.exe", "/dirInstala=" + pasta.getAbsolutePath(),
                "/tituloJanela=Envia BOX-e - Versão 1.5", "/ativar", "/minimizar"), Files.readAllLines(argumentos.toPath()));
    }

    @Test
    public void versaoIgualRespostaSemBarraEFalhaNoDownloadMantemOPrograma() throws Exception {
        EnvioTest.configura("loja@mail.example", 1, "", null, null);
        Tela.propriedades(Tela.PASTA, porta);
        AutoUpdate autoUpdate = new AutoUpdate();
        Field propriedades = AutoUpdate.class.getDeclaredField("properties");
        propriedades.setAccessible(true);
        ((LeProperties) propriedades.get(autoUpdate)).leArquivo();

        Files.write(new File(ATUALIZACAO, "EnviaBoxe-1.5.exe").toPath(), new byte[1]);
        autoUpdate.verificaVersaoDisponivel();
        assertTrue(log().contains("AutoUpdate -> deveAtualizarAplicacao -> Versão disponível 1.5 não é mais nova que a atual."));

        esvazia();
        autoUpdate.verificaVersaoDisponivel();
        assertTrue(log().contains("AutoUpdate -> validaRetornoSGD -> Retorno do SGD inválido."));

        // um diretorio com nome de instalador: oferecido, mas o download responde 404
        new File(ATUALIZACAO, "EnviaBoxe-1.7.exe").mkdirs();
        autoUpdate.verificaVersaoDisponivel();
        assertTrue(log().contains("InternetUtils -> realizarDownload -> Resposta HTTP 404 : http://127.0.0.1:" + porta + "/atualizacao/EnviaBoxe-1.7.exe"));
        assertFalse(new File(Tela.PASTA, "EnviaBoxe-1.7.exe").exists());
        Tela.propriedades(Tela.PASTA, 9);
    }
}
