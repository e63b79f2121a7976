/*
 * Updates an installed application from the command line. carregaParametros fills the shared
 * static dadosAplicacao from the switches, so it must run before atualizaAplicacao reads it.
 * atualizaAplicacao then polls until no window with the given title exists, runs the downloaded
 * installer silently into the install directory and, only if that exits with 0, runs EnviaBoxe.bat
 * there and waits for it. Exceptions from any step are written to the log instead of propagating.
 */
package brilevo;

import com.sun.jna.Native;
import com.sun.jna.platform.win32.WinDef;
import com.sun.jna.win32.W32APIOptions;

import dados.DadosAplicacao;

import java.io.IOException;

import util.Log;

public class BrileVo {
	
	private static final int SUCESSO = 1;
	private static final int ERRO = -1;
	private static DadosAplicacao dadosAplicacao;
	private static final String PARAMETRO_TITULO_JANELA = "/tituloJanela=";
	private static final String PARAMETRO_DIR_BAIXADO = "/dirBaixado=";
	private static final String PARAMETRO_DIR_INSTALACAO = "/dirInstala=";
	private static final String PARAMETRO_ATIVAR = "/ativar";
	private static final String PARAMETRO_MINIMIZAR = "/minimizar";
	
	/**
	 * Started by the program as: java -jar atualizador/BrileVo.jar /dirBaixado=... /dirInstala=...
	 * /tituloJanela=... [/ativar] [/minimizar]
	 */
	public static void main(String[] args) {
		// carregaParametros always returns SUCESSO, so its result is not checked.
		carregaParametros(args);
		atualizaAplicacao();
	}

	public static void atualizaAplicacao() {
        try {
            // Each step runs only if the previous one returned SUCESSO, so a non-zero installer
            // exit skips the relaunch.
            int retorno = aguardaEncerrar();
            if (retorno == SUCESSO) {
                retorno = instalaAplicacao();
            }

            if (retorno == SUCESSO) {
                iniciaAplicacao();
            }
        } catch (InterruptedException ie) {
            new Log().gravaLog("BrileVo -> atualizaAplicacao -> InterruptedException " + ie.getMessage());
        } catch (IOException ioe) {
            new Log().gravaLog("BrileVo -> atualizaAplicacao -> IOException " + ioe.getMessage());
        } catch (Exception ex) {
        	new Log().gravaLog("BrileVo -> atualizaAplicacao -> Exception " + ex.getMessage());
        }
    }

    public static int carregaParametros(String[] parametros) {
        int retorno = SUCESSO;
        // A fresh holder is built on each call, and any switch that is absent leaves its field
        // null or false.
        dadosAplicacao = new DadosAplicacao();

        // Matching is by prefix and a later duplicate overwrites an earlier one, so "/ativarAgora"
        // also sets ativar.
        for (String parametro : parametros) {
            if (parametro.startsWith(PARAMETRO_DIR_BAIXADO)) {
                dadosAplicacao.setDiretorioBaixado(getValorParametro(parametro));
            }
            if (parametro.startsWith(PARAMETRO_DIR_INSTALACAO)) {
                dadosAplicacao.setDiretorioInstalacao(getValorParametro(parametro));
            }
            if (parametro.startsWith(PARAMETRO_TITULO_JANELA)) {
                dadosAplicacao.setTituloAplicacao(getValorParametro(parametro));
            }
            if (parametro.startsWith(PARAMETRO_ATIVAR)) {
                dadosAplicacao.setAtivar(true);
            }
            if (parametro.startsWith(PARAMETRO_MINIMIZAR)) {
                dadosAplicacao.setMinimizar(true);
            }
        }
        return retorno;
    }

    private static int instalaAplicacao() throws IOException, InterruptedException {
    	int retorno = ERRO;
    	new Log().gravaLog("BrileVo -> instalaAplicacao -> Inicio instalação Envia Box-e.");
        ProcessBuilder pb = new ProcessBuilder();
        // The /dirBaixado value is run as the executable itself, so it must be the installer file
        // path rather than a folder.
        pb.command(dadosAplicacao.getDiretorioBaixado(), "/verysilent", "/norestart", "/dir=" + dadosAplicacao.getDiretorioInstalacao());

        Process processoInstalador = pb.start();
        // exitValue is read only after waitFor returns, so it cannot throw
        // IllegalThreadStateException.
        processoInstalador.waitFor();
        if (processoInstalador.exitValue() == 0) {
            retorno = SUCESSO;
        }
        new Log().gravaLog("BrileVo -> instalaAplicacao -> Fim instalação Envia Box-e.");
        return retorno;
    }

    private static void iniciaAplicacao() throws IOException, InterruptedException {
    	String ativar = "";
    	String minimizar = "";
    	if(dadosAplicacao.isAtivar()) {
    		ativar = "/ativar";
    	}
    	if(dadosAplicacao.isMinimizar()) {
    		minimizar = "/minimizar";
    	}
    	new Log().gravaLog("BrileVo -> iniciaAplicacao -> Abrindo Envia Box-e.");
    	ProcessBuilder pb = new ProcessBuilder();
        // Unset flags are passed as empty-string arguments rather than omitted, and a backslash is
        // appended to the install directory.
        pb.command(dadosAplicacao.getDiretorioInstalacao() + "\\EnviaBoxe.bat","/autoupdate",ativar,minimizar);
        Process processoEnviaBoxe = pb.start();
        processoEnviaBoxe.waitFor();
        new Log().gravaLog("BrileVo -> iniciaAplicacao -> Envia Box-e. iniciado.");
    }
    
    private static String getValorParametro(String parametro) {
    	// Keeps everything after the first '=', so "/dirInstala=C:\App" gives "C:\App". Without an
    	// '=', indexOf is -1 and the whole switch comes back.
    	String valor = parametro.substring(parametro.indexOf("=") + 1, parametro.length());
    	return valor;
    }
    
    private static int aguardaEncerrar() throws InterruptedException, Exception {
    	boolean aplicacaoParada = false;
        int retorno = ERRO;
        // There is no timeout, so the loop waits for as long as the window stays open.
        User32 user32 = User32.instance;
        new Log().gravaLog("BrileVo -> aguardaEncerrar -> Aguardando Envia Box-e encerrar.");
        // Verifica a cada segundo se a janela com o título informado ainda existe
        while (!aplicacaoParada) {
            WinDef.HWND hwnd = user32.FindWindow(null, dadosAplicacao.getTituloAplicacao());
            if (hwnd == null) {
                aplicacaoParada = true;
                retorno = SUCESSO;
            }
            // The sleep also runs on the pass that finds the window gone, which adds one second
            // before installing.
            Thread.sleep(1000);
        }
        new Log().gravaLog("BrileVo -> aguardaEncerrar -> Envia Box-e encerrado.");
        return retorno;
    }

    public static interface User32 extends W32APIOptions {

        /**
         * The library is loaded once, when the interface is first used. DEFAULT_OPTIONS sets how
         * Java strings and function names map to the library's exports.
         */
        public static User32 instance = (User32) Native.loadLibrary("user32", User32.class, DEFAULT_OPTIONS);

        public boolean ShowWindow(WinDef.HWND window, int command);

        public WinDef.HWND FindWindow(String winClass, String title);
    }
}
