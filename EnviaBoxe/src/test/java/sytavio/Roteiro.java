package sytavio;

/**
 * Roda o programa (frmEnviaEmail.main) num processo filho dos testes: responde cada dialogo com
 * OK ou Sim, escrevendo sua mensagem na saida, e com -Droteiro.acao=encerrar aperta Encerrar.
 * Com -Droteiro.caixa=NOME grava antes a configuracao da caixa NOME@mail.example.
 */
public class Roteiro {

    public static void main(String[] args) throws Exception {
        // Answers dialogs for the whole life of the process. When no dialog shows up within 30
        // seconds, responde throws; that is swallowed and the search starts again.
        Thread respostas = new Thread(new Runnable() {
            public void run() {
                while (true) {
                    try {
                        Tela.responde(System.out, "OK", "Sim", "Yes");
                    } catch (Throwable semDialogo) {
                    }
                }
            }
        });
        // Daemon, so this endless loop does not keep the JVM alive once the program is done.
        respostas.setDaemon(true);
        respostas.start();
        if (System.getProperty("roteiro.caixa") != null) {
            // como numa instalacao ja usada: as atualizacoes do banco rodaram antes da configuracao
            new Util.Atualiza().runAtualizacao();
            // Relative to the child's working directory, which is the test folder.
            new java.io.File("xml").mkdirs();
            EnvioTest.configura(System.getProperty("roteiro.caixa") + "@mail.example", 1, "xml", null, null);
        }
        frmEnviaEmail.main(args);
        // Encerrar is pressed only after a form with "Versão" in its title exists.
        if ("encerrar".equals(System.getProperty("roteiro.acao"))) {
            Tela.clica(Tela.<javax.swing.JButton>campo(Tela.esperaFormulario(), "btnEncerrar"));
        }
    }
}
