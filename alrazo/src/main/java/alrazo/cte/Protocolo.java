package alrazo.cte;

public class Protocolo {
	private String versao;
	/**
	 * Key and receipt time are kept as the raw text, unparsed.
	 */
	private String chCte;

	private String dataHoraRecebimento;


	public void setVersao(String versao) {
		this.versao = versao;
	}

	/**
	 * Tests expect this to equal the bare 44-digit key, without the "CTe" prefix that infCte's Id
	 * carries.
	 */
	public String getChCte() {
		return chCte;
	}
	public void setChCte(String chCte) {
		this.chCte = chCte;
	}
	public String getDataHoraRecebimento() {
		return dataHoraRecebimento;
	}
	public void setDataHoraRecebimento(String dataHoraRecebimento) {
		this.dataHoraRecebimento = dataHoraRecebimento;
	}

}
