/*
 * Constants holding the update server base address and version-check path.
 */
package Util;

public class Enderecos {
    
    public static final String URL_ATUALIZACAO = "http://www.exemplo-software.example";    
    public static final String URI_VERIFICA_VERSAO = "/linkAtualizacao.jsp?tipo=5&sistemaVersao=1&versao=101A03";
}
