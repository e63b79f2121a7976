/*
 * Serializable bean for the application's properties row: an int id, a version text and a
 * welcome-viewed flag. Help reads and saves the flag through the DAO.
 */
package jalviBex;

import Heranca.HerancaClasse;

import java.io.Serializable;

public class PropriedadesEnviaboxe extends HerancaClasse implements Serializable {

    private int IPropriedadesEnviaboxe;
    /**
     * Starts as an empty string, so getVersao returns non-null until setVersao is given null.
     */
    private String versao = "";
    /**
     * Help treats 0 as not yet viewed and stores 1 after launching the welcome topic.
     */
    private int bemvindoVisualizado;

    public PropriedadesEnviaboxe() {
    }

    public PropriedadesEnviaboxe(int IPropriedadesEnviaboxe) {
        this.IPropriedadesEnviaboxe = IPropriedadesEnviaboxe;
     }

    public int getIPropriedadesEnviaboxe() {
        return IPropriedadesEnviaboxe;
    }

    public void setIPropriedadesEnviaboxe(int IPropriedadesEnviaboxe) {
        this.IPropriedadesEnviaboxe = IPropriedadesEnviaboxe;
    }

    public String getVersao() {
        return versao;
    }

    public void setVersao(String versao) {
        this.versao = versao;
    }

    public int getbemvindoVisualizado() {
        return bemvindoVisualizado;
    }

    public void setbemvindoVisualizado(int bemvindoVisualizado) {
        this.bemvindoVisualizado = bemvindoVisualizado;
    }

}
