package xml;

/**
 * Holds the values that montaXML serializes with XStream. Each field name becomes a child element
 * name under "root", so renaming a field changes the XML that is produced.
 */
public class Root {
	 private String versaoxml;
	 private String versaoenviaboxe;
	 private String emailboxe;
	 private String emailretorno;
	 /**
	  * Holds the payload text as given. XStream escapes it, so it appears as character data rather
	  * than nested markup.
	  */
	 private String xml;
	 private String nomearquivo;
	/**
	 * @return the emailboxe
	 */
	public String getEmailboxe() {
		return emailboxe;
	}
	/**
	 * @param emailboxe the emailboxe to set
	 */
	public void setEmailboxe(String emailboxe) {
		this.emailboxe = emailboxe;
	}
	/**
	 * @return the emailretorno
	 */
	public String getEmailretorno() {
		return emailretorno;
	}
	/**
	 * @param emailretorno the emailretorno to set
	 */
	public void setEmailretorno(String emailretorno) {
		this.emailretorno = emailretorno;
	}
	/**
	 * @return the xml
	 */
	public String getXml() {
		return xml;
	}
	/**
	 * @param xml the xml to set
	 */
	public void setXml(String xml) {
		this.xml = xml;
	}
	/**
	 * @return the versaoxml
	 */
	public String getVersaoxml() {
		return versaoxml;
	}
	/**
	 * @param versaoxml the versaoxml to set
	 */
	public void setVersaoxml(String versaoxml) {
		this.versaoxml = versaoxml;
	}
	/**
	 * @return the versaoenviaboxe
	 */
	public String getVersaoenviaboxe() {
		return versaoenviaboxe;
	}
	/**
	 * @param versaoenviaboxe the versaoenviaboxe to set
	 */
	public void setVersaoenviaboxe(String versaoenviaboxe) {
		this.versaoenviaboxe = versaoenviaboxe;
	}
	/**
	 * @return the nomearquivo
	 */
	public String getNomearquivo() {
		return nomearquivo;
	}
	/**
	 * @param nomearquivo the nomearquivo to set
	 */
	public void setNomearquivo(String nomearquivo) {
		this.nomearquivo = nomearquivo;
	}


}
