/*
 * Stand-in for the BOX-e mail-box server, for running and testing Envia BOX-e on this machine:
 *     java stubs/ServidorBoxe.java PORT FOLDER
 * It listens on 127.0.0.1 only. The mailboxes it knows are the subfolders of FOLDER; a note sent
 * to a mailbox is saved in its subfolder; update files are offered from FOLDER/atualizacao.
 *   GET  /                                  200 (the program's connection check)
 *   GET  /UsuarioBoxeServlet?user=NAME      "true" when NAME is a known mailbox, else "false"
 *   GET  /EnviaBoxeUrlServlet               the URL of the receiving address, /RecebeNota
 *   POST /RecebeNota                        ps_xml=<root>...</root> (as xml.montaXML builds it, taken
 *                                           raw): saves the Base64 xml as FOLDER/<emailboxe>/<nomearquivo>;
 *                                           answers <root><retorno numero="N"/></root>, 0 when saved or
 *                                           for an empty body, 1 for an unknown mailbox, 2 for a
 *                                           request it cannot read
 *   GET  /linkAtualizacao.jsp               VERSION|URL of the newest FOLDER/atualizacao/NAME-VERSION.EXT,
 *                                           or an empty line when there is none
 *   GET  /atualizacao/NAME                  that file
 */
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Base64;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;

public class ServidorBoxe {

    private static final Pattern VERSAO = Pattern.compile("-(\\d+(?:\\.\\d+)*)\\.[^.]+$");

    private static File pasta;
    private static String endereco;

    public static void main(String[] args) throws IOException {
        pasta = new File(args[1]);
        HttpServer servidor = HttpServer.create(new InetSocketAddress("127.0.0.1", Integer.parseInt(args[0])), 0);
        endereco = "http://127.0.0.1:" + servidor.getAddress().getPort();
        servidor.createContext("/", ServidorBoxe::atende);
        servidor.start();
        System.out.println("ServidorBoxe em " + endereco + ", caixas em " + pasta.getAbsolutePath());
    }

    private static void atende(HttpExchange troca) throws IOException {
        String caminho = troca.getRequestURI().getPath();
        String consulta = troca.getRequestURI().getRawQuery();
        byte[] corpo = troca.getRequestBody().readAllBytes();
        if (caminho.equals("/UsuarioBoxeServlet")) {
            String usuario = consulta != null && consulta.startsWith("user=") ? consulta.substring(5) : "";
            responde(troca, 200, String.valueOf(!usuario.isEmpty() && caixa(usuario).isDirectory()));
        } else if (caminho.equals("/EnviaBoxeUrlServlet")) {
            responde(troca, 200, endereco + "/RecebeNota");
        } else if (caminho.equals("/RecebeNota")) {
            responde(troca, 200, "<root><retorno numero=\"" + recebe(new String(corpo, StandardCharsets.ISO_8859_1)) + "\"/></root>");
        } else if (caminho.equals("/linkAtualizacao.jsp")) {
            File novo = atualizacao();
            responde(troca, 200, novo == null ? "" : versao(novo) + "|" + endereco + "/atualizacao/" + novo.getName());
        } else if (caminho.startsWith("/atualizacao/") && new File(pasta, caminho).isFile()) {
            troca.sendResponseHeaders(200, 0);
            try (OutputStream saida = troca.getResponseBody()) {
                Files.copy(new File(pasta, caminho).toPath(), saida);
            }
        } else if (caminho.equals("/")) {
            responde(troca, 200, "ServidorBoxe");
        } else {
            responde(troca, 404, "");
        }
    }

    /** Grava a nota recebida e retorna o numero da resposta. */
    private static int recebe(String corpo) {
        if (corpo.isEmpty()) {
            return 0;
        }
        try {
            byte[] xml = corpo.substring(corpo.indexOf("ps_xml=") + "ps_xml=".length()).getBytes(StandardCharsets.ISO_8859_1);
            Document documento = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(new ByteArrayInputStream(xml));
            File caixa = caixa(texto(documento, "emailboxe"));
            if (!caixa.isDirectory()) {
                return 1;
            }
            String nome = new String(Base64.getDecoder().decode(texto(documento, "nomearquivo")), StandardCharsets.UTF_8);
            Files.write(new File(caixa, new File(nome).getName()).toPath(), Base64.getDecoder().decode(texto(documento, "xml")));
            System.out.println("ServidorBoxe: recebida " + nome + " para " + caixa.getName());
            return 0;
        } catch (Exception ex) {
            System.out.println("ServidorBoxe: requisicao ilegivel: " + ex);
            return 2;
        }
    }

    private static String texto(Document documento, String elemento) {
        return documento.getElementsByTagName(elemento).item(0).getTextContent().trim();
    }

    private static File caixa(String usuario) {
        return new File(pasta, new File(usuario).getName());
    }

    private static File atualizacao() {
        File[] arquivos = new File(pasta, "atualizacao").listFiles();
        File novo = null;
        for (File arquivo : arquivos == null ? new File[0] : arquivos) {
            if (versao(arquivo) != null && (novo == null || versao(arquivo).compareTo(versao(novo)) > 0)) {
                novo = arquivo;
            }
        }
        return novo;
    }

    private static String versao(File arquivo) {
        Matcher matcher = VERSAO.matcher(arquivo.getName());
        return matcher.find() ? matcher.group(1) : null;
    }

    private static void responde(HttpExchange troca, int codigo, String texto) throws IOException {
        byte[] bytes = (texto + "\n").getBytes(StandardCharsets.UTF_8);
        troca.sendResponseHeaders(codigo, bytes.length);
        try (OutputStream saida = troca.getResponseBody()) {
            saida.write(bytes);
        }
    }
}
