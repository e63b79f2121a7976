/*
 * HTTP helpers. Two methods read the first line of a URL, two POST an XML or empty body and turn
 * the XML reply into an int through LeXMLRetornoRequisicao, and one checks that a configured
 * address answers with 200. The POST methods return the parsed code on success, ERRO_CRITICO on
 * any I/O failure and SERVIDOR_INDISPONIVEL for a malformed URL. The url field is shared by the
 * two read methods and overwritten on each call.
 */
package Util;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLConnection;

import xml.LeXMLRetornoRequisicao;

public class CtrlInternet {

    private URL url;
    public static int RETORNO_OK = 0; //Repassa o código zero para dizer que espera o retorno verdadeiro.
    public static int SERVIDOR_INDISPONIVEL = -1; //URL mal formada.
    public static int ERRO_CRITICO = -2; //Falha de comunicação (IOException).

    public int carregaConteudoHttpEmailBoxe(String asUrl) {
        // Stays -1 for a malformed URL, an I/O error or any first line other than exactly "true",
        // with case and spaces counting; only that line gives 1.
        int liRetorno = -1;
        
        try {

            url = new URL(asUrl);
            InputStreamReader lInput = new InputStreamReader(url.openStream());
            BufferedReader br = new BufferedReader(lInput);

            String linha = "true";
            // Comparing from the literal means a null from readLine on an empty body gives false
            // instead of an exception.
            if (linha.equals(br.readLine())) {
                liRetorno = 1;
            }
            br.close();
            lInput.close();
            

        } catch (MalformedURLException e) {
            System.out.println("CtrlInternet -> carregaConteudoHttp -> Erro MalFormedURLException : " + e.getMessage());
        } catch (IOException e) {
            System.out.println("CtrlInternet -> carregaConteudoHttp -> Erro IOException : " + e.getMessage());
        }

        return liRetorno;
    }
    
    public String retornaConteudoHttpUrlDeEnvio(String asUrl) {
        String lsEnderecoRetorno = "";
        
        try {

            url = new URL(asUrl);
            InputStreamReader lInput = new InputStreamReader(url.openStream());
            BufferedReader br = new BufferedReader(lInput);

            // An empty body gives null here, while an error leaves the empty string.
            lsEnderecoRetorno = br.readLine();
            
            br.close();
            lInput.close();
            

        } catch (MalformedURLException e) {
            System.out.println("CtrlInternet -> carregaConteudoHttp -> Erro MalFormedURLException : " + e.getMessage());
        } catch (IOException e) {
            System.out.println("CtrlInternet -> carregaConteudoHttp -> Erro IOException : " + e.getMessage());
        }

        return lsEnderecoRetorno;
    }

    public int enviaConteudoAnexoHttp(String as_xml, String as_url) {
        /* Variaveis auxiliares */
        String lsRetorno = "";
        // The body is this literal prefix followed by the XML exactly as given.
        String lsPrefixoEnvio = "ps_xml=";
        OutputStream os = null;

        try {
            URL url = new URL(as_url);
            HttpURLConnection httpConn = null;


            try {

                httpConn = (HttpURLConnection) url.openConnection();
                // Enabling output and then writing to the stream sends the request as a POST.
                httpConn.setDoOutput(true);
                // Only the read timeout is set here, so connecting uses the default timeout.
                httpConn.setReadTimeout(20000);

                os = httpConn.getOutputStream();
                OutputStreamWriter lOutStream = new OutputStreamWriter(os);
                BufferedWriter osw = new BufferedWriter(lOutStream);

                // The length covers the whole prefixed string: a 100-character XML with the
                // 7-character prefix writes 107 characters.
                osw.write(lsPrefixoEnvio + as_xml, 0, as_xml.length() + lsPrefixoEnvio.length());
                osw.flush();
                osw.close();
                lOutStream.close();
               
                // Asking for the response message completes the request; the value is replaced by
                // the body below.
                lsRetorno = httpConn.getResponseMessage();
                
                // getInputStream throws IOException for error statuses such as 404 or 500, so
                // those return ERRO_CRITICO.
                InputStreamReader lInput = new InputStreamReader(httpConn.getInputStream());
                BufferedReader br = new BufferedReader(lInput);
                
                StringBuffer sb = new StringBuffer();
                String linha = "";
                while((linha = br.readLine()) != null){
                    // Lines are joined without separators, so the parser receives the XML as a
                    // single line.
                    sb.append(linha);
                }
                br.close();
                lInput.close();
                
                lsRetorno = sb.toString();
                
                // The int returned is whatever code the parser extracts from the reply.
                return new LeXMLRetornoRequisicao(lsRetorno).getRetorno();
                
            } catch (IOException ex) {
                System.out.println("CtrlInternet -> enviaConteudoAnexoHttp -> IOException : " + ex.getMessage());
                return ERRO_CRITICO;
            }
        } catch (MalformedURLException ex) {
            System.out.println("CtrlInternet -> enviaConteudoAnexoHttp -> MalformedURLException : " + ex.getMessage());
            return SERVIDOR_INDISPONIVEL;
        }
    }
    
    public int testaConexaoHttp(String as_url) {
        /* Variaveis auxiliares */
        String lsRetorno = "";
        OutputStream os = null;

        try {

            URL url = new URL(as_url);
            HttpURLConnection httpConn = null;


            try {

                httpConn = (HttpURLConnection) url.openConnection();
                httpConn.setDoOutput(true);
                httpConn.setReadTimeout(20000);
                // Unlike the sending method, this sets both timeouts, so an unreachable host fails
                // after about 20 seconds.
                httpConn.setConnectTimeout(20000);

                os = httpConn.getOutputStream();
                OutputStreamWriter lOutStream = new OutputStreamWriter(os);
                BufferedWriter osw = new BufferedWriter(lOutStream);

                // Closing without writing sends the POST with an empty body.
                osw.close();
                lOutStream.close();

                lsRetorno = httpConn.getResponseMessage();

                InputStreamReader lInput = new InputStreamReader(httpConn.getInputStream());
                BufferedReader br = new BufferedReader(lInput);

                StringBuffer sb = new StringBuffer();
                String linha = "";
                while ((linha = br.readLine()) != null) {
                    sb.append(linha);
                }
                br.close();
                lInput.close();

                lsRetorno = sb.toString();
                // A reply that parses successfully yields its code, so this checks the server end
                // to end, not just the network.
                return new LeXMLRetornoRequisicao(lsRetorno).getRetorno();
                
            } catch (IOException ex) {
                System.out.println("CtrlInternet -> testaConexaoHttp -> IOException : " + ex.getMessage());
                return ERRO_CRITICO;
            }

        } catch (MalformedURLException ex) {
            System.out.println("CtrlInternet -> testaConexaoHttp -> MalformedURLException : " + ex.getMessage());
            return SERVIDOR_INDISPONIVEL;
        }
    }
    
    public boolean verificaConexaoInternet(){

        try {
            LeProperties leproperties = new LeProperties();
            leproperties.leArquivo();
            // The configured URL must contain "Usuario"; the request goes only to the part before
            // it, the base address.
            URL urlConexao = new URL(leproperties.getUrl().substring(0,leproperties.getUrl().indexOf("Usuario")));
            URLConnection conn = urlConexao.openConnection();
            
            HttpURLConnection httpConn = (HttpURLConnection) conn;
            httpConn.setReadTimeout(20000);
            httpConn.setConnectTimeout(20000);
            httpConn.connect();
            // Any status other than 200, redirects included, counts as no connection.
            if (httpConn.getResponseCode() != HttpURLConnection.HTTP_OK) {
                return false;
            } 
            System.out.println("Conectado");
            return true;
            
        } catch (MalformedURLException urlmal) {
            return false;
        } catch (IOException ioexcp) {
            return false;
        }
    
    }
}
