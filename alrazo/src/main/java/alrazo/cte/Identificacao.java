/*
 * Holds three header values as raw strings, set and read through accessors with no validation.
 */
package alrazo.cte;

public class Identificacao {
	private String mod;
	private String nCt;	

	/**
	 * Stored as given; no date parsing happens here.
	 */
	private String dhEmi;


	public String getMod() {
		return mod;
	}
	public void setMod(String mod) {
		this.mod = mod;
	}

	public String getnCt() {
		return nCt;
	}
	public void setnCt(String nCt) {
		this.nCt = nCt;
	}
	public String getDhEmi() {
		return dhEmi;
	}
	public void setDhEmi(String dhEmi) {
		this.dhEmi = dhEmi;
	}
	


	
	
}
