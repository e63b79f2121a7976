/*
 * Background thread that repeats the mail-out cycle until ControleThread's flag is raised. For
 * each document model enabled in the configuration, it hands a folder to
 * ProcessosNotas.verificaNota, then waits about five minutes. The form set through
 * setFrameEnviaEmail must be present before start: run uses it first to disable controls and
 * finally to re-enable them, refresh the history and close the optional finishing dialog.
 * interromper and continuar only flip the shared flag, which verificaNota also reads and raises
 * when a send fails.
 */
package TorriNia;

import DAO.ConfiguracaoDAO;

import Util.Inconsistencia;

import sytavio.dlgFinalizandoThread;
import sytavio.frmEnviaEmail;

import zendefen.ExportaXMLReceita;

import java.text.ParseException;

import jalviBex.Configuracao;

public class Processos extends Thread
{

    ProcessosNotas processosNotas = new ProcessosNotas();
    /**
     * Loaded once at construction, and the loop keeps using this copy, so configuration changes
     * take effect only in a new Processos.
     */
    Configuracao configuracao = new ConfiguracaoDAO().consulta(0L);
    ExportaXMLReceita lextrainotas = new ExportaXMLReceita();
    Boolean lbReceita;
    frmEnviaEmail frmenviaemail;
    private dlgFinalizandoThread dlgfinalizandothread;
    ControleThread controleThread = new ControleThread();

    public void setFrameEnviaEmail(frmEnviaEmail parent)
    {
        this.frmenviaemail = parent;
    }

    public frmEnviaEmail getFrameEnviaEmail()
    {
        return this.frmenviaemail;
    }

    public void interromper()
    {
        controleThread.setInterromperThread(true);
    }

    public void continuar()
    {
        controleThread.setInterromperThread(false);
    }

    @Override
    public void run()
    {

        getFrameEnviaEmail().habilitadesabilitaComponentes(false);
        getFrameEnviaEmail().setDescricaoAtivoInativo(false);
        while (!controleThread.isInterromperThread())
        {
            try
            {
                if (configuracao.getEnviaArquivoNf().equals(1))
                {
                    lbReceita = configuracao.isSESecretariaDaFazenda();
                    // With the SE secretaria option, ExportaXMLReceita is first given the
                    // configured period start and extracts the NFe files. Its output folder is
                    // then scanned instead of the configured NFe folder.
                    if (lbReceita)
                    {
                        lextrainotas.setDataEmissao(configuracao.getPeriodoEnvio());
                        lextrainotas.extraiNotas();
                        System.out.println("Thread -> Processos -> Extraiu notas");
                        System.out.println("Thread -> Processos -> Inicia processo de verificacao de XML");
                        processosNotas.verificaNota(lextrainotas.getLocalXML(), controleThread, this.frmenviaemail, InformacoesNFe.TIPO_DOC_NFE);
                        System.out.println("Thread -> Processos -> Finalizou processo de verificacao de XML");
                    } else
                    {

                        processosNotas.verificaNota(configuracao.getPastaXmlNf(), controleThread, this.frmenviaemail, InformacoesNFe.TIPO_DOC_NFE);
                    }

                }
                if (configuracao.getEnviaArquivoNfc().equals(1))
                {
                    processosNotas.verificaNota(configuracao.getPastaXmlNfc(), controleThread, this.frmenviaemail, InformacoesNFe.TIPO_DOC_NFC);
                }
                if (configuracao.getEnviaArquivoCt().equals(1))
                {
                    processosNotas.verificaNota(configuracao.getPastaXmlCt(), controleThread, this.frmenviaemail, InformacoesNFe.TIPO_DOC_CTE);
                }

            } catch (ParseException ex)
            {
                new Inconsistencia().gravaLog("Erro na rotina while (Run -> Thread)" + ex.toString());
            }
            // The pause is 300 one-second sleeps rather than one long sleep, so a stop request is
            // noticed within about a second. A stop raised during a verificaNota pass takes effect
            // only when that pass next checks the flag.
            int i = 0;
            System.gc();
            System.out.println("Processos -> run() -> Inicia processo de sleep");
            while (i < 300 && !controleThread.isInterromperThread())
            {
                try
                {
                    Thread.sleep(1000);
                } catch (InterruptedException ex)
                {
                    // An interrupt does not end the wait; it is logged and the counting continues.
                    new Inconsistencia().gravaLog("Erro interrupt (Run -> Thread)" + ex.toString());
                }
                i++;
            }
            System.out.println("Processos -> run() -> Termina processo de sleep");
        }
        getFrameEnviaEmail().habilitadesabilitaComponentes(true);
        getFrameEnviaEmail().setDescricaoAtivoInativo(true);
        getFrameEnviaEmail().atualizaDadosHistorico();
        if (getDlgfinalizandothread() != null)
        {
            getDlgfinalizandothread().dispose();
        }
    }

    /**
     * @return the dlgfinalizandothread
     */
    public dlgFinalizandoThread getDlgfinalizandothread()
    {
        return dlgfinalizandothread;
    }

    /**
     * @param dlgfinalizandothread the dlgfinalizandothread to set
     */
    public void setDlgfinalizandothread(dlgFinalizandoThread dlgfinalizandothread)
    {
        this.dlgfinalizandothread = dlgfinalizandothread;
    }

}
