package xml;

import Util.Arquivos;

import org.apache.commons.codec.binary.Base64;

public class LeitorXML {
     private String isXMLBase64;
     private String isXMLNormal;
     private String isNomeArquivoNormal;
     private String isNomeArquivoBase64;
	public LeitorXML(String caminho_arquivo,String nome_arquivo){
		
		// The plain text must be stored first, because the Base64 steps below read it back through
		// the getters.
		setXMLNormal(new Arquivos().lerArquivo(caminho_arquivo));
		setNomeArquivoNormal(nome_arquivo);
		
		
		// getBytes() uses the platform default charset, so the Base64 output for non-ASCII text
		// depends on the JVM.
		byte[]	 lsBytesXML   = getXMLNormal().getBytes();
		byte[]	 lbtTextoXML  = null;
		// Standard Base64 without line breaks, for example "abc" becomes "YWJj", and a 4-byte
		// input becomes 8 characters with padding.
		lbtTextoXML  = Base64.encodeBase64(lsBytesXML);
		setXMLBase64(new String(lbtTextoXML));
		
		
		// The file name is encoded the same way as the contents.
		byte[]	 lsBytesNomeArquivo   = getNomeArquivoNormal().getBytes();
		byte[]	 lbtTextoNomeArquivo  = null;
		lbtTextoNomeArquivo  = Base64.encodeBase64(lsBytesNomeArquivo);
		setNomeArquivoBase64(new String(lbtTextoNomeArquivo));
		
		
	}
	/**
	 * @return the isXMLBase64
	 */
	public String getXMLBase64() {
		return isXMLBase64;
	}
	/**
	 * @param isXMLBase64 the isXMLBase64 to set
	 */
	public void setXMLBase64(String isXMLBase64) {
		this.isXMLBase64 = isXMLBase64;
	}
	/**
	 * @return the isXMLNormal
	 */
	public String getXMLNormal() {
		return isXMLNormal;
	}
	/**
	 * @param isXMLNormal the isXMLNormal to set
	 */
	public void setXMLNormal(String isXMLNormal) {
		this.isXMLNormal = isXMLNormal;
	}
	
	/**
	 * @return the isNomeArquivoNormal
	 */
	public String getNomeArquivoNormal() {
		return isNomeArquivoNormal;
	}
	/**
	 * @param isNomeArquivoNormal the isNomeArquivoNormal to set
	 */
	public void setNomeArquivoNormal(String isNomeArquivoNormal) {
		this.isNomeArquivoNormal = isNomeArquivoNormal;
	}
	/**
	 * @return the isNomeArquivoBase64
	 */
	public String getNomeArquivoBase64() {
		return isNomeArquivoBase64;
	}
	/**
	 * @param isNomeArquivoBase64 the isNomeArquivoBase64 to set
	 */
	public void setNomeArquivoBase64(String isNomeArquivoBase64) {
		this.isNomeArquivoBase64 = isNomeArquivoBase64;
	}
	
	
}
