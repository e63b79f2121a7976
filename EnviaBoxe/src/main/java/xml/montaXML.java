/*
 * Builds a request XML by copying the six constructor arguments into a Root, serializing it with
 * XStream and prefixing an ISO-8859-1 declaration; getArquivoXML returns the result.
 */
package xml;

import com.thoughtworks.xstream.XStream;

public class montaXML{
		XStream xstream = new XStream();
		Root root       = new Root();
		private String arquivoXML;
		public montaXML(String as_versaoxml   , String as_versaoenviaboxe,
						String as_emailboxe   , String as_emailretorno,	String as_xml,
						String as_nomearquivo )
		{
			root.setVersaoxml(as_versaoxml);
			root.setVersaoenviaboxe(as_versaoenviaboxe);
			root.setEmailboxe(as_emailboxe);
			root.setEmailretorno(as_emailretorno);
			root.setXml(as_xml);
			root.setNomearquivo(as_nomearquivo);
			
			// Without this alias, XStream names the top element after the fully qualified class.
			xstream.alias("root",Root.class);
			setArquivoXML(xstream.toXML(root));
			
			
		}
	/**
	 * @return the arquivoXML
	 */
	public String getArquivoXML() {
		return arquivoXML;
	}
	/**
	 * @param arquivoXML the arquivoXML to set
	 */
	public void setArquivoXML(String arquivoXML) {
		// The declaration is prepended on every call, so pass only bare XML here.
		this.arquivoXML = "<?xml version='1.0' encoding='ISO-8859-1'?>"+arquivoXML;
	}
	


}
