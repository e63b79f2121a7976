package alrazo.cte;

public class Evento {
	/**
	 * LeNfe stores here the Id attribute of the event's detEvento.
	 */
	private String versaoEvento;

	public void setVersaoEvento(String versaoEvento) {
		this.versaoEvento = versaoEvento;
	}

}
