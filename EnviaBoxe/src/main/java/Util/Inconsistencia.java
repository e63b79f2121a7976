/*
 * Counts note-sending errors in memory, per instance, and logs error text with a timestamp to
 * standard output and by appending a line to erros.log in the working directory.
 */
package Util;

import java.text.SimpleDateFormat;
import java.util.Date;

public class Inconsistencia {
    
    private int ErroEnviarNota = 0;

    public int getErroEnviarNota() {
        return ErroEnviarNota;
    }
    
    public void addErroEnviarNota() {
        this.ErroEnviarNota++;
    }
    
    public void gravaLog(String as_erro){   
    
    Date data = new Date();
    
    SimpleDateFormat formatador = new SimpleDateFormat("dd/MM/yyyy HH:mm:ss");
    
    System.out.println(formatador.format(data) + " " + as_erro);
    
    new Arquivos().escreveArquivo("erros.log", formatador.format(data) + " " + as_erro);

    }
}
