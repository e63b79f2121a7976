/*
 * Serializable bean for one row holding an id, a command text, a numeric executed value and a
 * return text, read and written through paired getters and setters.
 */
package jalviBex;

import Heranca.HerancaClasse;

import java.io.Serializable;

public class Atualizacao extends HerancaClasse implements Serializable {

    private long IUpdate;
    private String comando;
    /**
     * A primitive long, so it reads 0 until set and can never be null, unlike the two String
     * fields.
     */
    private long executado;
    private String retorno;

    public Atualizacao() {
    }

    public Atualizacao(long IUpdate) {
        this.IUpdate = IUpdate;
    }

    public void setIUpdate(long IUpdate) {
        this.IUpdate = IUpdate;
    }
    
    public long getIUpdate() {
        return IUpdate;
    }

    public void setComando(String comando) {
        this.comando = comando;
    }
    
    public String getComando() {
        return comando;
    }

    public void setExecutado(long executado) {
        this.executado = executado;
    }
    
    public long getExecutado() {
        return executado;
    }

    public void setRetorno(String retorno) {
        this.retorno = retorno;
    }
    
    public String getRetorno() {
        return retorno;
    }

}
