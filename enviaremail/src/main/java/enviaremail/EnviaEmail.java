package enviaremail;

import java.io.File;
import java.util.ArrayList;
import java.util.Properties;

import javax.activation.DataHandler;
import javax.activation.DataSource;
import javax.activation.FileDataSource;
import javax.mail.Authenticator;
import javax.mail.BodyPart;
import javax.mail.Message;
import javax.mail.MessagingException;
import javax.mail.Multipart;
import javax.mail.PasswordAuthentication;
import javax.mail.Session;
import javax.mail.Transport;
import javax.mail.internet.InternetAddress;
import javax.mail.internet.MimeBodyPart;
import javax.mail.internet.MimeMessage;
import javax.mail.internet.MimeMultipart;

/** 
	<p><b>Sobre a classe EnviaEmail:</b></p>
* Classe utilizada para enviar e-mails através dos provedores de e-mail de sua preferência.<p>
* E criada para utilizar SMTP Autenticado utilizando TLS ou SSL.
  <p><p>
* <b>Instruções de funcionamento da classe:</b> <p>
  	Definir um servidor através da classe ou fazer uma configuração manual informando a porta SMTP (host SMTP,
* se será autenticado, informar o usuário, senha usuário ou hash, email remetente, utilizar SSL, utilizar TLS)
* podendo adicionar quantos e-mail de destinatários, e-mails	
* de destinatários em cópia a qualquer momento. Após adicionar todos os e-mails de destinatários, contudo,não podendo
  adicionar mais a qualquer momento. Apenas após o envio.Contudo, não podendo adicionar mais endereço de e-mail a qualquer
* momento.Após definir os anexos, definir o assunto e a mensagem e então chamar o método enviar. <p><p>
 @version 1.0.8
*/

public class EnviaEmail
{
    /** 
	 O número da VERSÃO atual da classe
	*/
	public final String VERSAO = "1.0.8";

	/**
	 * iMsg is replaced on every call to EnviarEmail. The AdicionaDestinatarios methods write into
	 * the current one, so they must run after it is created.
	 */
	Message iMsg = null;
	Properties iProps = null;

	private String isHostSMTP = "";
	private String isPortaSMTP = "";
	
	/**
	 * Authentication starts enabled. SSL, TLS and debug start disabled.
	 */
	private boolean ibAutenticado = true;
	private boolean ibUtilizaSSL = false;
	private boolean ibTLS = false;
	private boolean ibDebug = false;

	private String isUsuarioEmail = "";
	private String isSenhaUsuarioEmail = "";
	private String isEmailRemetente = "";

	private String isAssunto = "";
	private String isMensagem = "";

	private int iiServidorEmail = 0;

	/**
	 * The server codes run from 0 to 8. 0 is the default value of iiServidorEmail, so a new
	 * instance reports manual configuration.
	 */
	public final int SRV_CONFIGURACAO_MANUAL = 0;
	public final int SRV_HOTMAIL = 1;
	public final int SRV_GMAIL = 2;
	public final int SRV_TERRA = 3;
	public final int SRV_UOL = 4;
	public final int SRV_YAHOO = 5;
	public final int SRV_BOL = 6;
	public final int SRV_BRTURBO = 7;
	public final int SRV_IG = 8;

	/**
	 * These lists are never cleared in this class. Recipients and attachments added for one send
	 * are included again in every later send by the same instance.
	 */
	private ArrayList<String> iarrListaDestinatarios = new ArrayList<String>();
	private ArrayList<String> iarrListaDestinatariosCC = new ArrayList<String>();
	private ArrayList<String> iarrListaDestinatariosCCO = new ArrayList<String>();
	/**
	 * Each entry is a pair: index 0 is the source path and index 1 is the name shown to the
	 * recipient.
	 */
	private ArrayList<String[]> iarrListaAnexos = new ArrayList<String[]>();

	/** 
	 Enviar e-mail.<p>
	 Através de todos os métodos de informações do e-mail ser chamado, você poderá efetivamente utilizar
	 esse método para enviar e-mail.
	 @see enviaremail.EnviaEmail#setEmailRemetente()
	 @see enviaremail.EnviaEmail#setServidorEmail(int Servidor) 
	 @see enviaremail.EnviaEmail#setAssunto(String Assunto) 
	 @see enviaremail.EnviaEmail#setMensagem(String Mensagem) 
	 @see enviaremail.EnviaEmail#setUtilizaSSL() 
	 @see enviaremail.EnviaEmail#setAutenticacao()
	 @see enviaremail.EnviaEmail#setSenhaUsuarioEmail()
	 @see enviaremail.EnviaEmail#setUsuarioEmail()
	 @see enviaremail.EnviaEmail#setDebug()
	 @see enviaremail.EnviaEmail#setUtilizaTLS()
	 @see enviaremail.EnviaEmail#addDestinatario(String Destinatario) 
	 @see enviaremail.EnviaEmail#addDestinatarioCC(String DestinatarioCC) 
	 @see enviaremail.EnviaEmail#addDestinatarioCCO(String DestinatarioCCO) 
	 @see enviaremail.EnviaEmail#addAnexo(String PathArqOrigem, String NomeNovo) 
	*/
	public boolean EnviarEmail() throws MessagingException {

		String[] ArrayInfoAnexo = new String[2];

        // A new Properties object is built on every send. Changing a setting between two sends
        // takes effect on the next one.
        iProps = new Properties();
		iProps.put("mail.smtp.host", getHostSMTP());
        iProps.put("mail.smtp.port", getPortaSMTP());
        
        // This stores a Boolean object, not the string "true". The other flags in this method are
        // stored as strings.
        iProps.put("mail.smtp.auth", getAutenticacao());
        
        // The SSL keys are added only when SSL is on. The socket factory port always matches the
        // SMTP port that was set at the time of the send. With TLS on as well (Hotmail and Gmail
        // presets, port 587) the connection starts plain and STARTTLS below encrypts it.
        if (getUtilizaSSL() == true) {
        	iProps.put("mail.smtp.ssl.enable", getUtilizaTLS() ? "false" : "true");
			iProps.put("mail.smtp.socketFactory.port", getPortaSMTP());
			iProps.put("mail.smtp.socketFactory.fallback", "false");
		}
		
		// Both flags can be true at once, as the Hotmail and Gmail presets set them.
		if (getUtilizaTLS() == true) {
			iProps.put("mail.smtp.starttls.enable","true");
		}

        try
		{
        	// The authenticator reads the user and password through the getters only when the
        	// session asks for them. Values set before EnviarEmail is called are the ones used.
        	Authenticator auth = new AutenticadorSMTP();

            // Define a sessao para se conectar com o smtp utilizando TLS ou SSL.
            Session session = Session.getInstance(iProps,auth);
            
            // The debug flag applies to this session only. It is read at each send.
            session.setDebug(ibDebug);

            // Cria a mensagem
            iMsg = new MimeMessage(session);

            // Coloca o e-mail do remetente
			InternetAddress addressFrom = new InternetAddress(getEmailRemetente());
			
            // The sender must be set before the recipient helpers run. Setting it afterwards would
            // not change what they write.
            iMsg.setFrom(addressFrom);
			// Auxilia neste caso a inclusão do/s destinatário/s 
			AdicionaDestinatariosNaMensagem();
			// Auxilia neste caso a inclusão do/s destinatário/s em cópia(CC)
			AdicionaDestinatariosCcNaMensagem();
			// Auxilia neste caso a inclusão do/s destinatário/s em cópia(CCO)
			AdicionaDestinatariosCcoNaMensagem();

			// Define o assunto no protocolo de e-mail
			iMsg.setSubject(getAssunto());

			// Conteúdo da mensagem: texto e anexos
			Multipart mp = new MimeMultipart();

			// Utilizado para acrescentar os anexos
			BodyPart PartAnexo;

			//  Insere o text na mensagem
			BodyPart texto = new MimeBodyPart();

			// Two line breaks are always appended to the body text, even when the message is
			// empty.
			texto.setText(getMensagem()+" \n\n");

			// The text part is added first, so it is always the first part of the multipart. The
			// attachments follow in the order they were added.
			mp.addBodyPart(texto);
			
			for (int i = 0; i < iarrListaAnexos.size(); i++) {

				ArrayInfoAnexo = iarrListaAnexos.get(i);

				// Existence is checked here, just before sending, not in addAnexo. A file removed
				// after it was added is still caught.
				if (ExisteArquivo(ArrayInfoAnexo[0]) == false) {

					// A missing attachment path makes the whole send return false before any
					// connection is opened. Nothing is sent, and no exception tells which file was
					// missing.
					return false;
				}

				PartAnexo = new MimeBodyPart();

				//Local do arquivo a ser anexado.
				DataSource fds = new FileDataSource(ArrayInfoAnexo[0]);

				PartAnexo.setDataHandler(new DataHandler(fds));

				// The file name sent is the one given in addAnexo, not the name of the file on
				// disk. Any extension has to be part of that name.
				PartAnexo.setFileName(ArrayInfoAnexo[1]);

				mp.addBodyPart(PartAnexo);
			}

			// sets the multipart as message's content
			iMsg.setContent(mp);
	        // * * Inicio da rotina de envio das mensagens * *

			Transport transport = session.getTransport("smtp");
	        // connect() has no arguments. Host, port and credentials all come from the session
	        // properties and the authenticator built above.
	        transport.connect();
	        // The recipients are taken from the message itself after TO, CC and BCC were set. The
	        // list is the union of all three.
	        try {
	        	transport.sendMessage(iMsg,iMsg.getAllRecipients());
	        } finally {
	        	// The connection is closed even when the send fails. A MessagingException from
	        	// connect or send propagates to the caller through the catch below.
	        	transport.close();
	        }

	        // Encerrada a rotina de envio das mensagens
	        return true;
		}
		catch(MessagingException Mex ){
			// The exception is rethrown unchanged. A failed send never returns false; false only
			// means a missing attachment.
			throw Mex;
		}
	}

	/** 
	 Classe que auxilia na autenticação do SMTP.
	 @see AutenticadorSMTP#getPasswordAuthentication()
	*/
    private class AutenticadorSMTP extends javax.mail.Authenticator
    {
    	/** 
    	 Retorna o usuário e senha do e-mail.<p>
    	 Utilizado para realizar a autenticação do e-mail para o SMTP com criptografia TLS
    	 ou SSL(quando habilitados).
    	 @see EnviaEmail#EnviarEmail()
    	 @return Retorna o usuário e senha autenticação do SMTP.  
    	*/
    	public PasswordAuthentication getPasswordAuthentication()
    	{
    		// Empty strings are passed through as they are when no user or password was set.
    		String Usuario = getUsuarioEmail();
    		String Senha = getSenhaUsuarioEmail();
            return new PasswordAuthentication(Usuario,Senha);
        }
    }

	/** 
	 Adicionar os destinatários do e-mail a mensagem.<p>
	 Adiciona os e-mail que foi adicionado na coleção como destinatários da mensagem.<p>
	 @see EnviaEmail#EnviarEmail()
	*/
	private void AdicionaDestinatariosNaMensagem() throws MessagingException {
       //Destinatário
		InternetAddress[] EnderecoPara = new InternetAddress[iarrListaDestinatarios.size()];
		//Entra em um loop para adicionar o destinatários ao e-mail
		for (int DestinatarioAtual = 0; DestinatarioAtual < iarrListaDestinatarios.size(); DestinatarioAtual++) {
			//Cria um endereço de e-mail com  os e-mail do colection. 
			EnderecoPara[DestinatarioAtual] = new InternetAddress(iarrListaDestinatarios.get(DestinatarioAtual));

		}

		// An empty TO list still calls setRecipients with an empty array. The CC and BCC helpers
		// skip the call when their list is empty.
		try {
			//Adiciona os destinatários a mensagem
			iMsg.setRecipients(Message.RecipientType.TO, EnderecoPara);
		}
		catch(MessagingException ex){

			throw ex;
		}
	}

	/** 
	 Adicionar os destinatários em cópia do e-mail a mensagem.<p>
	 Adiciona os e-mail que foi adicionado na coleção como destinatários em cópia da mensagem.<p>
	 @see EnviaEmail#EnviarEmail()
	*/
	private void AdicionaDestinatariosCcNaMensagem() throws MessagingException {

		// With no CC addresses, no CC header is set at all.
		if (iarrListaDestinatariosCC.size() > 0) {

   			//Destinatário
   			InternetAddress[] EnderecoCC = new InternetAddress[iarrListaDestinatariosCC.size()];
   			//Entra em um loop para adicionar o destinatários copia ao e-mail
   			for (int DestinatarioAtualCC = 0; DestinatarioAtualCC < iarrListaDestinatariosCC.size(); DestinatarioAtualCC++) {
   				//Cria um endereço de e-mail com  os e-mail do colection. 
   				EnderecoCC[DestinatarioAtualCC] = new InternetAddress(iarrListaDestinatariosCC.get(DestinatarioAtualCC));

   			}

   			try {
   				//Adiciona os destinatários copia a mensagem
   				iMsg.setRecipients(Message.RecipientType.CC, EnderecoCC);
   			}
   			catch(MessagingException ex){

                throw ex;
   			}
       }
	}

	/** 
	 Adicionar os destinatários em cópia oculta do e-mail a mensagem.<p>
	 Adiciona os e-mail que foi adicionado na coleção como destinatários em cópia oculta da mensagem.<p>
	 @see EnviaEmail#EnviarEmail()
	*/
	private void AdicionaDestinatariosCcoNaMensagem() throws MessagingException {

		// With no BCC addresses, no BCC header is set at all.
		if (iarrListaDestinatariosCCO.size() > 0) {
   			//Destinatário
   			InternetAddress[] EnderecoCCO = new InternetAddress[iarrListaDestinatariosCCO.size()];
   			//Entra em um loop para adicionar o destinatários CCO ao e-mail
   			for (int DestinatarioAtualCCO = 0; DestinatarioAtualCCO < iarrListaDestinatariosCCO.size(); DestinatarioAtualCCO++) {
   				//Cria um endereço de e-mail com  os e-mail do colection. 
   				EnderecoCCO[DestinatarioAtualCCO] = new InternetAddress(iarrListaDestinatariosCCO.get(DestinatarioAtualCCO));

   			}

   			try {
   				//Adiciona os destinatários em copia oculta a mensagem
   				iMsg.setRecipients(Message.RecipientType.BCC, EnderecoCCO);
   			}
   			catch(MessagingException ex){

                throw ex;
   			}
       }
	}

	/** 
	 Informar se existe o arquivo.<p>
	 Método utilizado para informar se existe o arquivo, pelo path e nome do mesmo.<p>
	*/
	public boolean ExisteArquivo(String asArquivo) {

		boolean lbExisteArquivo = false;

        // A relative path is resolved against the process working directory. exists() is also true
        // for a directory.
        File Arquivo = new File(asArquivo);
        
        lbExisteArquivo = Arquivo.exists();
        
        return lbExisteArquivo;
	}

	/** 
	 Define um servidor pré-configurados.<p>
	 Método utilizado para definir as configurações do servidor de e-mail através de servidoes prédefinidos.<p>
	 @see EnviaEmail#setHostSMTP(String)
	 @see EnviaEmail#setPortaSMTP(String)
	 @see EnviaEmail#setAutenticacao(boolean)
	 @see EnviaEmail#setUtilizaSSL(boolean)
	 @see EnviaEmail#setUtilizaTLS(boolean)
	*/
	public void setServidorEmail(int aServidorEmail) { 

		// The chosen index is stored even when it matches no preset. An unknown value behaves like
		// manual configuration and leaves the host and port unchanged.
		this.iiServidorEmail = aServidorEmail;

		switch(aServidorEmail) {
		
			case SRV_HOTMAIL:{ 
				
				// A preset overwrites host, port, authentication and SSL. Calling the setters
				// after setServidorEmail overrides the preset, while calling them before is undone
				// by it.
				setHostSMTP("smtp.live.com"); 
				setPortaSMTP("587");
				setAutenticacao(true);
				setUtilizaSSL(true);
				setUtilizaTLS(true);
				break;
			}
			case SRV_GMAIL:{ 
				
				setHostSMTP("smtp.gmail.com"); 
				setPortaSMTP("587");
				setAutenticacao(true);
				setUtilizaSSL(true);
				setUtilizaTLS(true);
				break;
			}
			// This preset does not call setUtilizaTLS. Whatever TLS value was set before is kept,
			// for example true left over from a Gmail preset.
			case SRV_TERRA:{ 
				
				setHostSMTP("smtp.terra.com.br"); 
				setPortaSMTP("25");
				setAutenticacao(true);
				setUtilizaSSL(false);
				break;
			}
			// The same holds from here to the last preset: TLS is left as it was, and only host,
			// port, authentication and SSL are overwritten.
			case SRV_UOL:{ 
			
				setHostSMTP("smtp.uol.com.br"); 
				setPortaSMTP("587");
				setAutenticacao(true);
				setUtilizaSSL(true);
				break;
			}
			case SRV_YAHOO:{ 

				setHostSMTP("smtp.mail.yahoo.com.br"); 
				setPortaSMTP("25");
				setAutenticacao(true);
				setUtilizaSSL(true);
				break;
			}
			case SRV_BOL:{ 
			
				setHostSMTP("smtps.bol.com.br"); 
				setPortaSMTP("587");
				setAutenticacao(true);
				setUtilizaSSL(true);
				break;
			}
			case SRV_BRTURBO:{ 
				
				setHostSMTP("smtp.brturbo.com.br"); 
				setPortaSMTP("587");
				setAutenticacao(true);
				setUtilizaSSL(true);
				break;
			}
			case SRV_IG:{ 
			
				setHostSMTP("smtp.ig.com.br"); 
				setPortaSMTP("587");
				setAutenticacao(true);
				setUtilizaSSL(true);
				break;
			}
		// Manual configuration (0) and unknown values change nothing. The host and port stay empty
		// strings unless they are set directly.
		default:{		  
			break;
		     }
		}
	}

	/** 
	 Define o HOST do servidor de e-mail.<p>
	 Método é chamado quando a configuração for manual.<p>
	 Em caso de servidores padrões, esse input é opcional.<p>
	*/
	public void setHostSMTP(String asHostSMTP) { 

		this.isHostSMTP = asHostSMTP;
	}
	
	/** 
	 Define a porta do servidor SMTP.<p>
	 Método é chamado quando a configuração for manual.<p>
	*/
	public void setPortaSMTP(String asPortaSMTP) { 

		this.isPortaSMTP = asPortaSMTP;
	}		

	/** 
	 Informar se será utilizado autenticação no SMTP.<p>
	 Método é utilizado para definir se será utilizado autenticação no SMTP ou não.<p>
	 @param abAutenticado true: será utilizado autenticação false:Sem autenticação.
	*/ 
	public void setAutenticacao(boolean abAutenticado) { 

		this.ibAutenticado = abAutenticado;
	}		

	/** 
	 Informar a ultilização SSL na criptografia com o SMTP.<p>
	 Método é utilizado para definir que será utilizado o SSL na criptografia com o SMTP.<p>
	 @param abUtilizaSSL true: será utilizado SSL na criptografia com o SMTP false:Não utilizado SSL.
	 @see EnviaEmail#setUtilizaTLS(boolean)
	*/ 
	public void setUtilizaSSL(boolean abUtilizaSSL) { 

		this.ibUtilizaSSL = abUtilizaSSL;
	}

	/** 
	 Informar a ultilização TLS na criptografia com o SMTP.<p>
	 Método é utilizado para definir que será utilizado o TLS na criptografia com o SMTP.<p>
	 @param abUtilizaTLS true: será utilizado TLS na criptografia com o SMTP false:Não utilizado TLS.
	 @see EnviaEmail#setUtilizaSSL(boolean)
	*/ 
	public void setUtilizaTLS(boolean abUtilizaTLS) { 

		this.ibTLS = abUtilizaTLS;
	}
	
	/** 
	 Informar se será utilizado a mensagem para debug.<p>
	 Método é utilizado para informa se será utilizado o modo DEBUG para exibir as mensagens 
	 utilizadas no processo de envio de e-mail.<p>
	 @param abDebug true: será utilizado DEBUG false:Não utilizado DEBUG.
	*/ 
	public void setDebug(boolean abDebug) {
	
		this.ibDebug = abDebug;
	}
	
	/** 
	 Informar o usuário de autenticação SMTP.<p>
	 Método informa o usuário e é um dos dados necessários para realizar a autenticação do e-mail para o SMTP 
	 com criptografia TLS ou SSL(quando habilitados).<p>
	 @see EnviaEmail#setSenhaUsuarioEmail(String)
	 @see EnviaEmail#setAutenticacao(boolean)
	 @param asUsuario Se setAutenticado for true e o SMPT utilizar autenticação.
	*/
	public void setUsuarioEmail(String asUsuario) { 

		this.isUsuarioEmail = asUsuario;
	}
	
	/** 
	 Informar e-mail do remetente.<p>
	 Método informa o e-mail do remetente que está enviando o e-mail.<p>
	 Esse é um método que não pode ser omitido em qualquer tempo.<p>
	 @param asRemetente E-mail de quem está enviando o e-mail.
	 @see EnviaEmail#EnviarEmail()
	 @see EnviaEmail#addDestinatario(String)
	 @see EnviaEmail#addDestinatarioCC(String)
	*/
	public void setEmailRemetente(String asRemetente) { 

		this.isEmailRemetente = asRemetente;
	}

	/** 
	 Informar a senha do usuário.<p>
	 Método informa a senha de autenticação SMTP.<p>
	 @param asSenha Se setAutenticacao for true e o SMPT utilizar autenticação.
	 @see EnviaEmail#setAutenticacao(boolean)
	 @see EnviaEmail#setUsuarioEmail(String)
	*/
	public void setSenhaUsuarioEmail(String asSenha) { 

		this.isSenhaUsuarioEmail = asSenha;
	}
	
	/** 
	 Informar o assunto/título do e-mail.<p>
	 Método informa o assunto/título do e-mail do remetente que está enviando o e-mail.<p>
	 Esse é um método que não pode ser omitido em qualquer tempo.<p>
	 @param asAssunto Igual ao título do e-mail.
	 @see EnviaEmail#EnviarEmail()
	 @see EnviaEmail#setMensagem(String)
	*/
	public void setAssunto(String asAssunto) { 

		this.isAssunto = asAssunto;
	}

	/** 
	 Informar a mensagem do e-mail.<p>
	 Método informa o a mensagem do e-mail.<p>
	 Esse é um método que não pode ser omitido em qualquer tempo.<p>
	 @param asMensagem Mensagem que foi amontado para o e-mail.
	 @see EnviaEmail#EnviarEmail()
	 @see EnviaEmail#setAssunto(String)
	*/
	public void setMensagem(String asMensagem) { 

		this.isMensagem = asMensagem;
	}

	/** 
	 Servidor pré-definido.
	 Método informa o servidor definido através de setServidorEmail(int).
	 Enquanto nenhum servidor for definido, o valor é 0 (configuração manual).
	*/	
	public int getServidorEmail() {

		return this.iiServidorEmail;
	}
	
	/** 
	 Retorna o Host SMTP.<p>
	 Método informa o Host SMTP, seja setado manolmente ou através do servidores iniciais.<p>
	*/	
	public String getHostSMTP() {
		
		return this.isHostSMTP;
	}
	
	/** 
	 Retorna a porta do SMPT.<p>
	 Método informa qual a porta do Servidor, seja setado manolmente ou através do servidores iniciais.<p>
	*/	
	public String getPortaSMTP() {
	
		return this.isPortaSMTP;
	}

	/** 
	 Retorna se é para autenticar.<p>
	 Método informa qual se é para autenticar.<p>
	 @see EnviaEmail#setAutenticacao(boolean)
	*/	
	public boolean getAutenticacao() {
	
		return ibAutenticado;
	}
	
	/** 
	 Retorna se é para utiliza SSL.<p>
	 Método informa se foi informado ou não que é para utilizar SSL.<p>
	 @see EnviaEmail#setUtilizaSSL(boolean abSSL)
	*/	
	public boolean getUtilizaSSL() {
	
		return this.ibUtilizaSSL;
	}

	/** 
	 Retorna se é para utiliza TLS.<p>
	 Método informa se foi informado ou não que é para utilizar TLS.<p>
	 @see EnviaEmail#setUtilizaTLS(boolean abSSL)
	*/	
	public boolean getUtilizaTLS() {

		return this.ibTLS;
	}	

	/** 
	 Retorna o usuário remetente do e-mail.<p>
	 Método informa o usuário do e-mail que está enviando o e-mail.<p>
	 @see EnviaEmail#setUsuarioEmail(String)
	*/	
	public String getUsuarioEmail() {

		return this.isUsuarioEmail;

	}	

	/** 
	 Retorna o e-mail do usuário.<p>
	 Método informa o e-mail do usuário que está enviando o e-mail.<p>
	 @see EnviaEmail#setEmailRemetente()
	*/	
	public String getEmailRemetente() {

		return this.isEmailRemetente;
	}

	/** 
	 Retorna a senha do usuário.<p>
	 Método informa a senha ou hash utilizado na autenticação do e-mail.<p>
	 @see EnviaEmail#setSenhaUsuarioEmail()
	*/	
	public String getSenhaUsuarioEmail() {

		return this.isSenhaUsuarioEmail;
	}
	
	/** 
	 Adicionar destinatario.<p>
	 Método é utilizado para adicionar qualquer endereço de e-mail para o desstinatário.<p>
	 Você poderá adicionar quantos você quiser quantas vezes você quiser.<p>
	 @see EnviaEmail#EnviarEmail()
	 @param asDestinatario O email do destinatário que irá receber o e-mail.
	 @see EnviaEmail#addDestinatarioCC(String)
	*/
	public void addDestinatario(String asDestinatario) { 
		
		iarrListaDestinatarios.add(asDestinatario);

	}
	
	/** 
	 Adicionar destinatário em CC do e-mail.<p>
	 Método é utilizado para adicionar qualquer endereço de e-mail para o desstinatário em CC.<p>
	 Você poderá adicionar quantos você quiser quantas vezes você quiser.<p>
	 @see EnviaEmail#addDestinatario(String)
	 @param asDestinatarioCC O email do destinatário em copia.
	 @see EnviaEmail#addDestinatarioCCO(String)
	*/
	public void addDestinatarioCC(String asDestinatarioCC) { 
		
		iarrListaDestinatariosCC.add(asDestinatarioCC);
	}
	
	/** 
	 Adicionar destinatário em CCO do e-mail.<p>
	 Método é utilizado para adicionar qualquer endereço de e-mail para o desstinatário em CCO.<p>
	 Você poderá adicionar quantos você quiser quantas vezes você quiser.<p>
	 @see EnviaEmail#addDestinatario(String)
	 @see EnviaEmail#addDestinatarioCC(String)
	 @param asDestinatarioCCO O email do destinatário em conpia oculta.
	*/
	public void addDestinatarioCCO(String asDestinatarioCCO) { 
		
		iarrListaDestinatariosCCO.add(asDestinatarioCCO);
	}

	/** 
	 Adicionar anexo na mensagem.<p>
	 Método é utilizado para adicionar qualquer anexo ao e-mail.<p>
	 Você poderá adicionar quantos você quiser quantas vezes você quiser.<p>
	 Neste momento o nome novo do anexo deverá ser amontado com extenção se ela for necessária
	 para a leitura em outros aplicativos.<p>
	 @param asArquivoAnexo Caminho exato e nome do anexo.
	 @param asNovoNome Nome que ficará para o anexo ao ser enviado.
	 @see EnviaEmail#EnviarEmail()
	*/
	public void addAnexo(String asArquivoAnexo, String asNovoNome) {

		// A new array is made for each call, so later calls never change pairs already stored.
		String[] InfoAnexo = new String[2];

		InfoAnexo[0] = asArquivoAnexo;
		InfoAnexo[1] = asNovoNome;

		iarrListaAnexos.add(InfoAnexo);
	}
	
	/** 
	 Retorna o assunto/título do e-mail.
	 Método retorna o assunto/título do e-mail do remetente que está enviando o e-mail.<p>
	 Esse é um método que não pode ser omitido em qualquer tempo.<p>
	 @see EnviaEmail#setAssunto(String)
	*/
	public String getAssunto() { 

		return this.isAssunto;

	}

	/** 
	 Retorna a mensagem do e-mail.
	 Método retorna a mensagem do e-mail do remetente que está enviando o e-mail.<p>
	 Esse é um método que não pode ser omitido em qualquer tempo.<p>
	 @see EnviaEmail#setMensagem(String)
	*/
	public String getMensagem() { 

		return this.isMensagem;

	}
}
