/*
 * Shared by both test classes. It moves work onto the Swing event thread, either blocking (naTela,
 * abre) or not (clica), polls conditions with time limits, reads private fields by reflection and
 * answers option dialogs by scanning every window. It also writes the server properties file and
 * starts child processes: the program, the HTTP server and the reg command. Each child has its
 * working folder, HOME and output redirected, so one test's state stays in its own folder.
 */
package sytavio;

import java.awt.Component;
import java.awt.Container;
import java.awt.Frame;
import java.awt.Window;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintStream;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.ServerSocket;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;
import java.util.concurrent.Callable;

import javax.swing.AbstractButton;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

import Util.Atualiza;

/**
 * Ajuda dos testes: abre o formulario como o main faz, le e aciona seus componentes, responde os
 * dialogos e inicia o programa num processo filho.
 */
public class Tela {

    /**
     * The test JVM's working directory; FormularioTest writes its properties and reads hh.log
     * here, and ProgramaTest creates its folders beside it.
     */
    public static final File PASTA = new File(System.getProperty("user.dir"));

    /** O que o Runnable do main faz: as atualizacoes do banco e o formulario. */
    public static frmEnviaEmail abre() throws Exception {
        // A one-element array is used because the anonymous Runnable cannot assign a local
        // variable; both steps run in one invokeAndWait, so the form returned is fully built.
        final frmEnviaEmail[] frame = new frmEnviaEmail[1];
        SwingUtilities.invokeAndWait(new Runnable() {
            public void run() {
                new Atualiza().runAtualizacao();
                frame[0] = new frmEnviaEmail();
            }
        });
        return frame[0];
    }

    @SuppressWarnings("unchecked")
    public static <T> T campo(Object objeto, String nome) throws Exception {
        // getDeclaredField searches only the object's own runtime class, so the field must be
        // declared there and not inherited; a wrong name throws NoSuchFieldException.
        Field field = objeto.getClass().getDeclaredField(nome);
        field.setAccessible(true);
        return (T) field.get(objeto);
    }

    public static void naTela(Runnable acao) throws Exception {
        SwingUtilities.invokeAndWait(acao);
    }

    public static void clica(final AbstractButton botao) {
        // Not invokeAndWait: a click that opens a modal dialog would not return until the dialog
        // is closed, and the caller must close it through responde.
        SwingUtilities.invokeLater(new Runnable() {
            public void run() {
                botao.doClick();
            }
        });
    }

    public static void espera(String oQue, Callable<Boolean> condicao) throws Exception {
        // Polls every 20 ms on the calling thread for up to 60 seconds, then fails with the
        // description.
        long fim = System.currentTimeMillis() + 60000;
        while (!condicao.call()) {
            if (System.currentTimeMillis() > fim) {
                throw new AssertionError("esperou: " + oQue);
            }
            Thread.sleep(20);
        }
    }

    /** Espera um JOptionPane, aperta o botao com um dos textos e retorna a mensagem. */
    public static String responde(String... botoes) throws Exception {
        return responde(null, botoes);
    }

    /** Como responde(botoes), escrevendo antes a mensagem na saida. */
    public static String responde(PrintStream saida, String... botoes) throws Exception {
        // Scans every window each 100 ms for up to 30 seconds; only a showing JDialog that
        // contains a JOptionPane counts, and the first button whose trimmed text is any of the
        // labels is pressed.
        long fim = System.currentTimeMillis() + 30000;
        while (System.currentTimeMillis() < fim) {
            for (Window janela : Window.getWindows()) {
                List<JOptionPane> paineis = componentes(janela, JOptionPane.class);
                if (janela instanceof JDialog && janela.isShowing() && !paineis.isEmpty()) {
                    for (JButton botao : componentes(janela, JButton.class)) {
                        if (Arrays.asList(botoes).contains(botao.getText().trim())) {
                            if (saida != null) {
                                // Written before the click, because the child-process tests read
                                // these lines from saida.log.
                                saida.println("DIALOGO: " + paineis.get(0).getMessage());
                            }
                            clica(botao);
                            // Waits for the dialog to close so a later call cannot find the same
                            // dialog again; String.valueOf turns a message that is not text into
                            // text.
                            espera("fechar o dialogo", () -> !janela.isShowing());
                            return String.valueOf(paineis.get(0).getMessage());
                        }
                    }
                }
            }
            Thread.sleep(100);
        }
        throw new AssertionError("nenhum dialogo com " + Arrays.toString(botoes));
    }

    @SuppressWarnings("unchecked")
    public static <T extends Component> List<T> componentes(Container raiz, Class<T> classe) {
        List<T> lista = new ArrayList<T>();
        for (Component componente : raiz.getComponents()) {
            if (classe.isInstance(componente)) {
                lista.add((T) componente);
            }
            if (componente instanceof Container) {
                lista.addAll(componentes((Container) componente, classe));
            }
        }
        return lista;
    }

    public static frmEnviaEmail esperaFormulario() throws Exception {
        final frmEnviaEmail[] achado = new frmEnviaEmail[1];
        espera("o formulario", () -> {
            // Only a form whose title contains Versão counts, and the loop keeps the last match in
            // getFrames order.
            for (Frame frame : Frame.getFrames()) {
                if (frame instanceof frmEnviaEmail && String.valueOf(frame.getTitle()).contains("Versão")) {
                    achado[0] = (frmEnviaEmail) frame;
                }
            }
            return achado[0] != null;
        });
        return achado[0];
    }

    /** configemail.properties apontando o programa para o servidor local nesta porta. */
    public static void propriedades(File pasta, int porta) throws IOException {
        // Creates the folder first so a new test folder works; the file sets both URLs to the
        // loopback host on the given port and sets the version check interval to 1.
        pasta.mkdirs();
        FileWriter escritor = new FileWriter(new File(pasta, "configemail.properties"));
        escritor.write("url=http://127.0.0.1:" + porta + "\nurlVersaoAplicacao=http://127.0.0.1:" + porta
                + "/linkAtualizacao.jsp\nintervaloConsultaVersao=1\n");
        escritor.close();
    }

    /**
     * Inicia um processo java filho (opcoes -D..., a classe e seus argumentos) na pasta, com o
     * registro em pasta/home e a saida em pasta/saida.log.
     */
    public static Process programa(File pasta, String... classeEArgumentos) throws IOException {
        // The classpath comes from the surefire.test.class.path property, which is set when the
        // tests run under Maven Surefire; UTF-8 stdout matches ProgramaTest.le, so accented dialog
        // messages compare correctly.
        List<String> comando = new ArrayList<String>(Arrays.asList("java", "-cp", System.getProperty("surefire.test.class.path"),
                "-Djna.library.path=" + System.getProperty("jna.library.path"), "-Dsun.stdout.encoding=UTF-8"));
        comando.addAll(Arrays.asList(classeEArgumentos));
        // Errors are merged into the output, and saida.log is truncated on each start.
        ProcessBuilder processo = new ProcessBuilder(comando).directory(pasta).redirectErrorStream(true)
                .redirectOutput(new File(pasta, "saida.log"));
        // Points HOME at the folder's home directory, where ProgramaTest finds the program's
        // registry file; reg uses the same HOME.
        processo.environment().put("HOME", new File(pasta, "home").getAbsolutePath());
        return processo.start();
    }

    /** Inicia o servidor substituto (stubs/ServidorBoxe.java) na porta, com as caixas da pasta, e espera ele responder. */
    public static Process servidor(int porta, File pasta) throws Exception {
        // Runs the source file directly with the java launcher, from a path three levels above
        // PASTA; its output is appended to a log named after the folder.
        Process servidor = new ProcessBuilder("java", new File(PASTA, "../../../stubs/ServidorBoxe.java").getCanonicalPath(),
                String.valueOf(porta), pasta.getPath()).redirectErrorStream(true)
                .redirectOutput(ProcessBuilder.Redirect.appendTo(new File(pasta.getPath() + ".log"))).start();
        espera("o servidor", () -> {
            try {
                // Ready once the root path answers HTTP 200; connection errors while the server is
                // starting count as not ready.
                return ((HttpURLConnection) new URL("http://127.0.0.1:" + porta + "/").openConnection()).getResponseCode() == 200;
            } catch (IOException ainda) {
                return false;
            }
        });
        return servidor;
    }

    /** Apaga a pasta com tudo o que ela tem, quando existe. */
    public static void apaga(File pasta) throws IOException {
        if (pasta.exists()) {
            // Reverse order deletes children before their folders, and the result of each delete
            // is ignored.
            Files.walk(pasta.toPath()).sorted(Comparator.reverseOrder()).map(Path::toFile).forEach(File::delete);
        }
    }

    /** Uma porta livre desta maquina. */
    public static int portaLivre() throws IOException {
        // Port 0 lets the system choose a port; the socket is closed so the caller can bind that
        // port.
        ServerSocket livre = new ServerSocket(0);
        int porta = livre.getLocalPort();
        livre.close();
        return porta;
    }

    /** Executa o stubs/reg (no PATH) com o registro de pasta/home. */
    public static String reg(File pasta, String... argumentos) throws Exception {
        List<String> comando = new ArrayList<String>(Arrays.asList("reg"));
        comando.addAll(Arrays.asList(argumentos));
        ProcessBuilder processo = new ProcessBuilder(comando).redirectErrorStream(true);
        processo.environment().put("HOME", new File(pasta, "home").getAbsolutePath());
        Process reg = processo.start();
        // Reads all output before waitFor so a full pipe cannot block the command; the text is
        // decoded with the default charset.
        String saida = new String(reg.getInputStream().readAllBytes());
        reg.waitFor();
        return saida;
    }
}
