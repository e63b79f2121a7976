package alrazo.cte;

public class Evento {
	/**
	 * LeNfe stores here the versaoEvento attribute of the event's detEvento.
	 */
	private String versaoEvento;

	/**
	 * Stored unchanged, null included; this class has no getter for it.
	 */
	public void setVersaoEvento(String versaoEvento) {
		this.versaoEvento = versaoEvento;
	}

}
