/*
 * Serializable bean for one sent-note row: an id, key, note and mailbox addresses, a sent marker,
 * issue and send dates, recipient, type, number, authorization value and document type. It is used
 * only through its getters and setters.
 */
package jalviBex;

import Heranca.HerancaClasse;

import java.io.Serializable;
import java.sql.Date;

public class NotasEnviadas extends HerancaClasse implements Serializable {

    /**
     * A primitive long that defaults to 0 until set, either by setINota or by the one-argument
     * constructor.
     */
    private long INota;
    private String chave;
    private String emailNota;
    private String emailBoxe;
    /**
     * A boxed Integer, so it can be null, unlike tipo and autorizada, which are primitive ints
     * defaulting to 0.
     */
    private Integer enviada;
    /**
     * Both date fields use java.sql.Date, not java.util.Date.
     */
    private Date emissao;
    private String destinatario;
    private Date dataEnvio;
    private int tipo;
    /**
     * Stored as text, so any leading zeros are kept as given.
     */
    private String numeroNota;
    private int autorizada;
    /**
     * Nullable like enviada. It is separate from the primitive tipo field, and nothing here links
     * the two values.
     */
    private Integer tipoDoc;

    public NotasEnviadas() {
    }

    public NotasEnviadas(long INota) {
        this.INota = INota;
    }

    public long getINota() {
        return INota;
    }

    public void setINota(long INota) {
        this.INota = INota;
    }

    public String getChave() {
        return chave;
    }

    public void setChave(String chave) {
        this.chave = chave;
    }

    public String getEmailNota() {
        return emailNota;
    }

    public void setEmailNota(String emailNota) {
        this.emailNota = emailNota;
    }

    public String getEmailBoxe() {
        return emailBoxe;
    }

    public void setEmailBoxe(String emailBoxe) {
        this.emailBoxe = emailBoxe;
    }

    public Integer getEnviada() {
        return enviada;
    }

    public void setEnviada(Integer enviada) {
        this.enviada = enviada;
    }

    public Date getEmissao() {
        return emissao;
    }

    public void setEmissao(Date emissao) {
        this.emissao = emissao;
    }

    public String getDestinatario() {
        return destinatario;
    }

    public void setDestinatario(String destinatario) {
        this.destinatario = destinatario;
    }

    public Date getDataEnvio() {
        return dataEnvio;
    }

    public void setDataEnvio(Date dataEnvio) {
        this.dataEnvio = dataEnvio;
    }

    public int getTipo() {
        return tipo;
    }

    public void setTipo(int tipo) {
        this.tipo = tipo;
    }

    public String getNumeroNota() {
        return numeroNota;
    }

    public void setNumeroNota(String numeroNota) {
        this.numeroNota = numeroNota;
    }

    public int getAutorizada() {
        return autorizada;
    }

    public void setAutorizada(int autorizada) {
        this.autorizada = autorizada;
    }

    public void setTipoDoc(Integer tipodoc) {
        this.tipoDoc = tipodoc;
    }

    public Integer getTipoDoc() {
        return tipoDoc;
    }
}
