package enviaremail;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.net.ServerSocket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.Security;
import java.util.ArrayList;
import java.util.List;

import javax.mail.Address;
import javax.mail.BodyPart;
import javax.mail.Message;
import javax.mail.MessagingException;
import javax.mail.Multipart;
import javax.mail.internet.MimeMessage;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import com.icegreen.greenmail.util.DummySSLSocketFactory;
import com.icegreen.greenmail.util.GreenMail;
import com.icegreen.greenmail.util.ServerSetup;

public class EnviaEmailTest {

    @Rule
    public TemporaryFolder pasta = new TemporaryFolder();

    static {
        // o certificado do GreenMail nao e de uma autoridade conhecida
        Security.setProperty("ssl.SocketFactory.provider", DummySSLSocketFactory.class.getName());
    }

    /**
     * Created in iniciaServidor and stopped in paraServidor around each test, so every test starts
     * with an empty mailbox.
     */
    private GreenMail servidor;
    private int porta;
    private int portaSsl;

    /**
     * Binding port 0 lets the system choose a free port; the socket is closed so GreenMail can
     * bind that port next.
     */
    private static int portaLivre() throws Exception {
        ServerSocket livre = new ServerSocket(0);
        int porta = livre.getLocalPort();
        livre.close();
        return porta;
    }

    @Before
    public void iniciaServidor() throws Exception {
        porta = portaLivre();
        portaSsl = portaLivre();
        // porta serves plain SMTP and is what enviaEmail uses; portaSsl serves SMTPS and is used
        // only by the SSL test.
        servidor = new GreenMail(new ServerSetup[] { new ServerSetup(porta, "127.0.0.1", ServerSetup.PROTOCOL_SMTP),
                new ServerSetup(portaSsl, "127.0.0.1", ServerSetup.PROTOCOL_SMTPS) });
        servidor.start();
        // The login "loja" with password "senha" is the only account, so enviaEmail("senha") logs
        // in and any other password is refused.
        servidor.setUser("loja@exemplo.example", "loja", "senha");
    }

    @After
    public void paraServidor() {
        servidor.stop();
    }

    /**
     * Takes the password as a parameter so the refused-login test can reuse the same setup with a
     * wrong one.
     */
    private EnviaEmail enviaEmail(String senha) {
        EnviaEmail enviaEmail = new EnviaEmail();
        enviaEmail.setHostSMTP("127.0.0.1");
        enviaEmail.setPortaSMTP(String.valueOf(porta));
        enviaEmail.setUsuarioEmail("loja");
        enviaEmail.setSenhaUsuarioEmail(senha);
        enviaEmail.setEmailRemetente("loja@exemplo.example");
        enviaEmail.addDestinatario("cliente@exemplo.example");
        enviaEmail.setAssunto("Nota fiscal 1234");
        enviaEmail.setMensagem("Segue a nota.");
        return enviaEmail;
    }

    private File arquivo(String conteudo) throws Exception {
        File arquivo = pasta.newFile();
        Files.write(arquivo.toPath(), conteudo.getBytes(StandardCharsets.UTF_8));
        return arquivo;
    }

    /**
     * Converts addresses to strings, keeping their order, so they can be compared with List.of.
     */
    private static List<String> enderecos(Address[] enderecos) {
        List<String> lista = new ArrayList<String>();
        for (Address endereco : enderecos) {
            lista.add(endereco.toString());
        }
        return lista;
    }

    @Test
    public void enviaComDestinatariosCopiasEAnexos() throws Exception {
        EnviaEmail enviaEmail = enviaEmail("senha");
        enviaEmail.addDestinatario("contador@exemplo.example");
        enviaEmail.addDestinatarioCC("gerente@exemplo.example");
        enviaEmail.addDestinatarioCCO("arquivo@exemplo.example");
        enviaEmail.addAnexo(arquivo("<nfeProc/>").getPath(), "nota-1234.xml");
        enviaEmail.addAnexo(arquivo("%PDF").getPath(), "danfe-1234.pdf");
        assertTrue(enviaEmail.EnviarEmail());

        // GreenMail keeps one copy per delivered recipient: two To, one Cc and one Bcc give 4; the
        // copies share content, so only the first is checked.
        MimeMessage[] recebidas = servidor.getReceivedMessages();
        assertEquals(4, recebidas.length);
        MimeMessage mensagem = recebidas[0];
        assertEquals("Nota fiscal 1234", mensagem.getSubject());
        assertEquals(List.of("loja@exemplo.example"), enderecos(mensagem.getFrom()));
        assertEquals(List.of("cliente@exemplo.example", "contador@exemplo.example"), enderecos(mensagem.getRecipients(Message.RecipientType.TO)));
        assertEquals(List.of("gerente@exemplo.example"), enderecos(mensagem.getRecipients(Message.RecipientType.CC)));
        // The Bcc recipient got a copy, but no Bcc header is expected in the delivered message.
        assertEquals(null, mensagem.getRecipients(Message.RecipientType.BCC));
        Multipart partes = (Multipart) mensagem.getContent();
        // Expects the text body first, then the two attachments in the order addAnexo was called.
        assertEquals(3, partes.getCount());
        // The body is expected to end with " \n\n" appended to the given text; CRLF is turned into
        // LF because the message comes back with CRLF line endings.
        assertEquals("Segue a nota. \n\n", ((String) partes.getBodyPart(0).getContent()).replace("\r\n", "\n"));
        BodyPart anexo = partes.getBodyPart(1);
        assertEquals("nota-1234.xml", anexo.getFileName());
        // The part name comes from the second argument of addAnexo, not from the temporary file's
        // own name, while the bytes are the file's contents.
        assertArrayEquals("<nfeProc/>".getBytes(StandardCharsets.UTF_8), anexo.getInputStream().readAllBytes());
        assertEquals("danfe-1234.pdf", partes.getBodyPart(2).getFileName());
    }

    /**
     * The timeout turns a stalled TLS handshake into a failure rather than a hung build.
     */
    @Test(timeout = 20000)
    public void comSslEnviaPelaConexaoCifrada() throws Exception {
        EnviaEmail enviaEmail = enviaEmail("senha");
        enviaEmail.setPortaSMTP(String.valueOf(portaSsl));
        enviaEmail.setUtilizaSSL(true);
        assertTrue(enviaEmail.EnviarEmail());
        assertEquals(1, servidor.getReceivedMessages().length);
    }

    @Test
    public void anexoInexistenteRetornaFalsoENadaEnvia() throws Exception {
        EnviaEmail enviaEmail = enviaEmail("senha");
        // A missing attachment must make EnviarEmail return false with nothing delivered, so the
        // check happens before any sending.
        enviaEmail.addAnexo(new File(pasta.getRoot(), "nao-existe.xml").getPath(), "nota.xml");
        assertFalse(enviaEmail.EnviarEmail());
        assertEquals(0, servidor.getReceivedMessages().length);
    }

    /**
     * A refused login is expected to surface as a MessagingException, not as a false return.
     */
    @Test(expected = MessagingException.class)
    public void loginRecusadoLancaMessagingException() throws Exception {
        enviaEmail("errada").EnviarEmail();
    }
}
