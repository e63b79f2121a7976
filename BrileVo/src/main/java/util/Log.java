/*
 * Appends each message as one line to autoupdate.log in the working directory, prefixed with the
 * current time as dd/MM/yyyy HH:mm:ss.
 */
package util;

import java.text.SimpleDateFormat;
import java.util.Date;

public class Log {

	public void gravaLog(String asDescricao) {
	         Date data = new Date();
	         SimpleDateFormat formatador = new SimpleDateFormat("dd/MM/yyyy HH:mm:ss");
	         Arquivo arquivoLog = new Arquivo();
	         arquivoLog.escreveArquivo("autoupdate.log", formatador.format(data) + " " + asDescricao);
	    }
	
}
