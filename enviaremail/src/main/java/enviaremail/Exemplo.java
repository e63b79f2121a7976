package enviaremail;

import java.io.File;

import javax.mail.MessagingException;

/**
 * Exemplo de uso da EnviaEmail: envia uma mensagem com um anexo por um servidor SMTP informado
 * manualmente (host e porta), sem autenticacao.
 * <p>
 * java enviaremail.Exemplo HOST PORTA REMETENTE DESTINATARIO ARQUIVO
 */
public class Exemplo {

	/**
	 * Arguments are positional and unchecked, so fewer than five gives
	 * ArrayIndexOutOfBoundsException.
	 */
	public static void main(String[] args) throws MessagingException {
		EnviaEmail enviaEmail = new EnviaEmail();
		enviaEmail.setHostSMTP(args[0]);
		enviaEmail.setPortaSMTP(args[1]);
		enviaEmail.setAutenticacao(false);
		enviaEmail.setEmailRemetente(args[2]);
		enviaEmail.addDestinatario(args[3]);
		enviaEmail.addAnexo(args[4], new File(args[4]).getName());
		enviaEmail.setAssunto("Exemplo da EnviaEmail");
		enviaEmail.setMensagem("Mensagem de exemplo com um anexo.");
		// The message assumes false means a missing attachment, the one false case the tests show.
		System.out.println(enviaEmail.EnviarEmail() ? "Mensagem enviada." : "Anexo nao encontrado: " + args[4]);
	}
}
