/*
 * Plain data holder without logic: callers fill and read an identification, protocol and event
 * record, a file location and a boolean flag through getters and setters.
 */
package alrazo.cte;

public class Cte {
	private Identificacao identificacao;
	private Protocolo protocolo;
	private Evento evento;
	/**
	 * Fixed at 57 with no setter; TagCte.TIPO_DOCUMENTO holds the same value as a String, so
	 * comparing the two needs a conversion.
	 */
	private Integer tipoDocumento = 57;
	private String urlFile;
	private boolean cte;
	
	public boolean isCte() {
		return cte;
	}
	public void setCte(boolean cte) {
		this.cte = cte;
	}
	public String getUrlFile() {
		return urlFile;
	}
	public void setUrlFile(String urlFile) {
		this.urlFile = urlFile;
	}
	public Integer getTipoDocumento() {
		return tipoDocumento;
	}
	public Evento getEvento() {
		return evento;
	}
	public void setEvento(Evento evento) {
		this.evento = evento;
	}
	public Protocolo getProtocolo() {
		return protocolo;
	}
	public void setProtocolo(Protocolo protocolo) {
		this.protocolo = protocolo;
	}
	public Identificacao getIdentificacao() {
		return identificacao;
	}
	public void setIdentificacao(Identificacao identificacao) {
		this.identificacao = identificacao;
	}


}
