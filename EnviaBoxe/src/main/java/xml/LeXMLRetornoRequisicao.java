/*
 * Parses a reply XML string with JDOM in the constructor and keeps the integer from the "numero"
 * attribute of a "retorno" child of a "root" element, read later through getRetorno. I/O and JDOM
 * parse failures are caught silently, so the value then stays at its default of 0.
 */
package xml;

import java.io.IOException;
import java.util.List;

import org.jdom2.input.SAXBuilder;

public class LeXMLRetornoRequisicao  {
	private String isXML = "";
	private int iiRetorno;
	
	
	public LeXMLRetornoRequisicao(String asXML){
		SAXBuilder   sb = new SAXBuilder();
		// Reject DOCTYPE declarations so external entities are never resolved
		sb.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
		// Entity references are kept as nodes instead of being replaced by their text.
		sb.setExpandEntities(false);
		try{
			
			org.jdom2.Document  	   XMLRetorno = null;
			java.io.Reader     readerArquivo = new java.io.StringReader(asXML); 
			XMLRetorno = sb.build(readerArquivo);
			org.jdom2.Element  elementoRaiz  = XMLRetorno.getRootElement();
			iniciaLeituraXML(elementoRaiz);
		
			readerArquivo.close();
		}catch (IOException io) {
	     } catch (org.jdom2.JDOMException jdomex) {
	     }
	}
	
	public void iniciaLeituraXML(org.jdom2.Element  aElementoRaiz)
	{
		org.jdom2.Element node          = null;
		List list  					    = aElementoRaiz.getChildren();
		
		// Any other root name leaves the value at 0; with several "retorno" children, the last one
		// read wins.
		if(aElementoRaiz.getName().equals("root"))
		{   
			for (int i = 0; i < list.size(); i++) {
		        node = (org.jdom2.Element) list.get(i);
		        if(node.getName().equals("retorno"))
				{
		        	setRetorno( Integer.parseInt(node.getAttributeValue("numero")));
				}
			}	
		
		}
	}


	public int getRetorno() {
		return iiRetorno;
	}


	public void setRetorno(int iiRetorno) {
		this.iiRetorno = iiRetorno;
	}


}
