package util;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class Arquivo {

	/**
	 * Appends the text plus CRLF, creating the file if needed, using the platform default charset.
	 * The file is closed even when the write fails. An IOException is only printed to stdout and
	 * never thrown.
	 */
	public void escreveArquivo (String as_caminho_arquivo, String as_texto) {
		String lsTexto;
		lsTexto = as_texto + "\r\n";
		try (FileOutputStream lGravaDados = new FileOutputStream(new File(as_caminho_arquivo), true)) {
			lGravaDados.write(lsTexto.getBytes());
		} catch (IOException e) {
			System.out.println("Arquivos -> escreveArquivo -> IOException " + as_caminho_arquivo);
		}
	}
	
}
