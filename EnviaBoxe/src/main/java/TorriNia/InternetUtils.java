/*
 * Performs HTTP GETs using the proxy settings held in configuration row 0. realizarDownload
 * streams a URL's body into a local file, and enviaRequisicao reads a response body as text. Both
 * call configuraProxy before opening the connection and report through a Retorno: codigo is 1 on
 * success and -1 on failure, and conteudo carries the saved path or the text. The volatile
 * cancelarDownload flag is shared between the downloading thread and any thread that calls
 * setCancelarDownload(true). The copy loop polls it after each buffer, and the finally block
 * removes the partial file when it is set.
 */
package TorriNia;

import DAO.ConfiguracaoDAO;

import Util.Criptografia;
import Util.Inconsistencia;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

import proxy.ConfigProxy;

import jalviBex.Configuracao;

public class InternetUtils
{

    /**
     * Volatile so that a write from another thread is seen by the copy loop without
     * synchronisation.
     */
    private volatile boolean cancelarDownload = false;

    public boolean isCancelarDownload()
    {
        return cancelarDownload;
    }

    public void setCancelarDownload(boolean cancelarDownload)
    {
        this.cancelarDownload = cancelarDownload;
    }

    /**
     * Objetivo: Realizar download
     *
     */
    public Retorno realizarDownload(String asLinkDownload)
    {
        return realizarDownload(asLinkDownload, "");
    }

    /**
     * The flag is reset on entry, so a cancel requested before this call has no effect; cancelling
     * must come from another thread during the copy. The file name is the text after the last
     * slash of the link. For example, a link ending in /nfe/a.zip gives a.zip, which is saved in
     * the working directory when pastaDestino is blank, or as pastaDestino\a.zip otherwise.
     */
    public Retorno realizarDownload(String asLinkDownload, String pastaDestino)
    {
        int BUFFER_SIZE = 4096;
        Retorno retorno = new Retorno(-1);
        HttpURLConnection httpURLConnection = null;
        InputStream inputStream = null;
        FileOutputStream outputStream = null;
        String destinoCompleto = "";
        setCancelarDownload(false);
        try
        {
            //Realiza configuração para Proxy
            configuraProxy();
            URL url = new URL(asLinkDownload);
            httpURLConnection = (HttpURLConnection) url.openConnection();
            int responseCode = httpURLConnection.getResponseCode();

            // Sempre verifique o HTTP de resposta primeiro
            if (responseCode == HttpURLConnection.HTTP_OK)
            {
                int contentLength = httpURLConnection.getContentLength();

                String nomeArquivo = asLinkDownload.substring(
                        asLinkDownload.lastIndexOf("/") + 1,
                        asLinkDownload.length());

                // codigo is set to 1 provisionally so that the folder step below can stop the copy
                // by setting it to -1.
                retorno.setCodigo(1);
                // Verifica se o local do arquivo foi informado para montar o caminho certo
                if (pastaDestino.trim().isEmpty())
                {
                    destinoCompleto = nomeArquivo;
                } else
                {
                    destinoCompleto = pastaDestino + "\\" + nomeArquivo;
                    // Verifica se a pasta informada existe e tentar cria-la
                    File diretorio = new File(pastaDestino);
                    if (!diretorio.exists())
                    {
                        // mkdir creates only the last folder level, so a destination whose parent
                        // is also missing makes the download return -1 without writing anything.
                        if (!diretorio.mkdir())
                        {
                            retorno.setCodigo(-1);
                        }
                    }
                }

                if (retorno.getCodigo() == 1)
                {
                    byte[] buffer = new byte[BUFFER_SIZE];
                    int bytesLidos = -1;
                    // Abrindo o streams de entrada/saida
                    excluiArquivo(destinoCompleto); // Excluindo arquivo se existir
                    inputStream = httpURLConnection.getInputStream();
                    outputStream = new FileOutputStream(destinoCompleto);
                    // The flag is checked after each read, so a cancel stops the copy at most one
                    // 4096-byte buffer later, and that last buffer is not written.
                    while ((bytesLidos = inputStream.read(buffer)) != -1 && !isCancelarDownload())
                    {
                        outputStream.write(buffer, 0, bytesLidos);
                    }
                    if (!isCancelarDownload())
                    {
                        retorno.setCodigo(1);
                        retorno.setConteudo(destinoCompleto);
                    } else
                    {
                        retorno.setCodigo(-1);
                    }
                }
            } else
            {
                retorno.setCodigo(-1);
            }
        } catch (MalformedURLException mURLe)
        {
            new Inconsistencia().gravaLog("InternetUtils -> realizarDownload -> MalformedURLException " + mURLe.getMessage());
            retorno.setCodigo(-1);
        } catch (IOException ioe)
        {
            new Inconsistencia().gravaLog("InternetUtils -> realizarDownload -> IOException " + ioe.getMessage());
            retorno.setCodigo(-1);
        } finally
        {
            // Streams are closed before the cancel cleanup below, so the partial file is no longer
            // held open when excluiArquivo deletes it. A failing close turns even a completed
            // download into -1.
            if (outputStream != null)
            {
                try
                {
                    outputStream.close();
                } catch (IOException ioe)
                {
                    new Inconsistencia().gravaLog("InternetUtils -> realizarDownload -> outputStream.close() -> IOException " + ioe.getMessage());
                    retorno.setCodigo(-1);
                }
            }
            if (inputStream != null)
            {
                try
                {
                    inputStream.close();
                } catch (IOException ioe)
                {
                    new Inconsistencia().gravaLog("InternetUtils -> realizarDownload -> inputStream.close() -> IOException " + ioe.getMessage());
                    retorno.setCodigo(-1);
                }
            }
            if (httpURLConnection != null)
            {
                httpURLConnection.disconnect();
            }

            if (isCancelarDownload())
            {
                excluiArquivo(destinoCompleto);
            }
        }
        return retorno;
    }

    /**
     * Objetivo: Realizar uma requisição a uma url
     *
     */
    public Retorno enviaRequisicao(String url)
    {

        HttpURLConnection conexaoHttp = null;
        BufferedReader in = null;
        StringBuffer response = new StringBuffer();
        Retorno retorno = new Retorno();

        try
        {
            //Realiza configuração para Proxy
            configuraProxy();
            URL obj = new URL(url);

            conexaoHttp = (HttpURLConnection) obj.openConnection();

            // Adiciona cabeçalho
            conexaoHttp.setRequestProperty("User-Agent", "Mozilla/5.0");
            conexaoHttp.setRequestProperty("Accept-Language", "en-US,en;q=0.5");

            in = new BufferedReader(
                    new InputStreamReader(conexaoHttp.getInputStream()));
            String conteudo;

            while ((conteudo = in.readLine()) != null)
            {
                response.append(conteudo);
            }

            retorno.setCodigo(1);

        } catch (Exception ex)
        {
            retorno.setCodigo(-1);
            new Inconsistencia().gravaLog("InternetUtils -> enviaRequisicao -> Exception " + ex.getMessage());
        } finally
        {
            if (in != null)
            {
                try
                {
                    in.close();
                } catch (IOException ioe)
                {
                    retorno.setCodigo(-1);
                    new Inconsistencia().gravaLog("InternetUtils -> enviaRequisicao -> in.close() -> IOException " + ioe.getMessage());
                }
            }
            if (conexaoHttp != null)
            {
                conexaoHttp.disconnect();
            }
        }

        retorno.setConteudo(response.toString());
        return retorno;
    }

    /**
     * Objetivo: Configura o uso do WebProxy Autenticado para requisições e download.
     *
     */
    private void configuraProxy()
    {
        // Configuration row 0 is fetched, and the proxy password decrypted, on every request or
        // download.
        Configuracao configuracao = new ConfiguracaoDAO().consulta(0L);
        // Descriptografa senha para o WebProxy
        String senhaProxy = new Criptografia().descriptografa(configuracao.getSenhaProxy());
        boolean lbUtilizaProxy = configuracao.getUtilizaWebProxy() == 1;
        int liTipoProxy;
        if (lbUtilizaProxy)
        {
            liTipoProxy = ConfigProxy.CONFIGURACAO_MANUAL_PROXY;
        } else
        {
            liTipoProxy = ConfigProxy.SEM_PROXY;
        }
        // The ConfigProxy instance is not kept, so whatever it changes happens in its constructor.
        // When utilizaWebProxy is not 1, it still receives the same host and credentials, but with
        // SEM_PROXY.
        new ConfigProxy(
                configuracao.getHostProxy(), // Endereço IP ou nome do WebProxy
                configuracao.getPortProxy(), // Número da porta que está sendo usada pelo WebProxy
                configuracao.getUsuarioProxy(), // Login do usuario do Proxy
                senhaProxy, // Senha do WebProxy
                liTipoProxy, // Nenhum, Padrao ou Manual
                true); // Exibe ultimas mensagens do log
    }

    /**
     * The result of delete is ignored. A file that cannot be removed stays in place, and a later
     * FileOutputStream on the same path truncates it.
     */
    private void excluiArquivo(String caminho)
    {
        File file = new File(caminho);
        if (file.exists())
        {
            file.delete();
        }
    }

}
