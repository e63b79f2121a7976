/*
 * Drives the frmEnviaEmail form opened by Tela.abre against a server process on a free port, with
 * received files landing in caixas/loja. The configuration is written straight to the database
 * before the form opens. The form is driven by clicking btnAtivar and answering its messages. The
 * tests then poll the loja folder, the NOTAS_ENVIADAS table and the open windows. Each test starts
 * with empty send folders, an empty loja and export folder, and no sent notes. After each test, a
 * running send thread is stopped through Desativar before the form is disposed.
 */
package sytavio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.Window;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.sql.Connection;
import java.sql.Date;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.util.Arrays;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JTable;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

import DAO.ConfiguracaoDAO;
import DAO.NotasEnviadasDAO;
import Util.CtrlRegistry;
import jalviBex.Configuracao;
import jalviBex.NotasEnviadas;

/**
 * Ativar, o envio das tres pastas, o modo Secretaria da Fazenda, a carta de falha, Desativar e o
 * historico, contra o servidor substituto (stubs/ServidorBoxe.java) num processo filho.
 */
public class EnvioTest {

    private static final File CAIXAS = new File(Tela.PASTA.getParentFile(), "caixas");
    private static final File LOJA = new File(CAIXAS, "loja");
    private static final File PASTAS = new File(Tela.PASTA.getParentFile(), "envio");
    /**
     * Tests delete or write DisplayName under this key; with it deleted and software 0, activation
     * must fail.
     */
    static final String EMISSOR = "Software\\Microsoft\\Windows\\CurrentVersion\\Uninstall\\Emissor de Nota Fiscal Eletrônica (NF-e) 2.0";
    private static int porta;
    private static Process servidor;
    private frmEnviaEmail frame;

    @BeforeClass
    public static void iniciaServidor() throws Exception {
        porta = Tela.portaLivre();
        LOJA.mkdirs();
        // Points the properties file in Tela.PASTA at the server's port.
        Tela.propriedades(Tela.PASTA, porta);
        servidor = Tela.servidor(porta, CAIXAS);
    }

    @AfterClass
    public static void paraServidor() {
        servidor.destroy();
    }

    @Before
    public void limpa() throws Exception {
        // The export path mixes a drive name and backslashes, so on non-Windows systems it is one
        // oddly named folder inside Tela.PASTA.
        for (File pasta : Arrays.asList(PASTAS, LOJA, new File(Tela.PASTA, "C:\\Exemplo Software\\EnviaBoxe\\NFesExportadas"))) {
            Tela.apaga(pasta);
        }
        LOJA.mkdirs();
        // Cleared so each test counts only its own sends, and a note sent by an earlier test is
        // not skipped as already sent.
        new NotasEnviadasDAO().getSession().createSQLQuery("DELETE FROM NOTAS_ENVIADAS").executeUpdate();
    }

    @After
    public void fecha() throws Exception {
        if (frame != null) {
            // A form left active would keep its send thread running; desativa waits for that
            // thread, so the next test sees no leftover sends.
            if (frame.getStatus().isThreadAtiva()) {
                desativa();
            }
            Tela.naTela(() -> frame.dispose());
        }
    }

    /**
     * Builds a 44-digit key from fixed digit groups, the two-digit model and the number padded to
     * nine digits; for model 55 and number 7 the number part is 000000007.
     */
    static String chave(int modelo, int numero) {
        return "35" + "2601" + "12345678000195" + modelo + "001" + String.format("%09d", numero) + "1" + "12345678" + "9";
    }

    /**
     * Minimal authorised document with the key in Id and chNFe, the model in mod and the emission
     * date in dhEmi; a note dated before the configured period must not be sent.
     */
    static String nfe(int modelo, int numero, String emissao) {
        String chave = chave(modelo, numero);
        return "<nfeProc xmlns=\"http://www.portalfiscal.inf.br/nfe\"><NFe><infNFe Id=\"NFe" + chave + "\"><ide><mod>" + modelo
                + "</mod><nNF>" + numero + "</nNF><dhEmi>" + emissao + "T10:00:00-03:00</dhEmi></ide><dest><xNome>Cliente</xNome>"
                + "</dest></infNFe></NFe><protNFe><infProt><chNFe>" + chave + "</chNFe><xMotivo>Autorizado o uso da NF-e</xMotivo>"
                + "</infProt></protNFe></nfeProc>";
    }

    /**
     * The same for a model 57 transport document, in its own namespace and with its own element
     * names.
     */
    static String cte(int numero, String emissao) {
        String chave = chave(57, numero);
        return "<cteProc xmlns=\"http://www.portalfiscal.inf.br/cte\"><CTe><infCte Id=\"CTe" + chave + "\"><ide><mod>57</mod><nCT>"
                + numero + "</nCT><dhEmi>" + emissao + "T10:00:00</dhEmi></ide></infCte></CTe><protCTe><infProt><chCTe>" + chave
                + "</chCTe><dhRecbto>" + emissao + "T10:05:00</dhRecbto></infProt></protCTe></cteProc>";
    }

    /**
     * Arguments alternate file name and content, so an odd count throws
     * ArrayIndexOutOfBoundsException; returns the folder path for use in the configuration.
     */
    private static String pasta(String nome, String... arquivosEXmls) throws Exception {
        File pasta = new File(PASTAS, nome);
        pasta.mkdirs();
        for (int i = 0; i < arquivosEXmls.length; i += 2) {
            Files.write(new File(pasta, arquivosEXmls[i]).toPath(), arquivosEXmls[i + 1].getBytes(StandardCharsets.UTF_8));
        }
        return pasta.getPath();
    }

    /**
     * Saves configuration row 0; a null folder turns that send flag off and stores "". The period
     * start is fixed, so the dated test notes fall on either side of it.
     */
    static void configura(String emailBoxe, int emissor, String pastaNf, String pastaNfc, String pastaCt) {
        Configuracao configuracao = new Configuracao(0);
        configuracao.setEmailBoxe(emailBoxe);
        configuracao.setEmailRetorno("dono@loja.example");
        configuracao.setSoftwareEmissor(emissor);
        configuracao.setEnviaArquivoNf(pastaNf == null ? 0 : 1);
        configuracao.setEnviaArquivoNfc(pastaNfc == null ? 0 : 1);
        configuracao.setEnviaArquivoCt(pastaCt == null ? 0 : 1);
        configuracao.setPastaXmlNf(pastaNf == null ? "" : pastaNf);
        configuracao.setPastaXmlNfc(pastaNfc == null ? "" : pastaNfc);
        configuracao.setPastaXmlCt(pastaCt == null ? "" : pastaCt);
        configuracao.setPeriodoEnvio(Date.valueOf("2026-01-01"));
        configuracao.setUtilizaWebProxy(0);
        configuracao.setHostProxy("");
        configuracao.setPortProxy("");
        configuracao.setUsuarioProxy("");
        configuracao.setSenhaProxy("");
        new ConfiguracaoDAO().salvar(configuracao);
    }

    private JButton ativar() throws Exception {
        return Tela.campo(frame, "btnAtivar");
    }

    /**
     * Clicks the button and answers the next message with OK, returning the message text.
     */
    private String ativaComMensagem() throws Exception {
        Tela.clica(ativar());
        return Tela.responde("OK");
    }

    private void ativa() throws Exception {
        assertEquals("Envia BOX-e ativado com sucesso", ativaComMensagem());
        // Activation counts as done only once the button text contains "esativar".
        Tela.espera("Desativar", () -> ativar().getText().contains("esativar"));
    }

    private void desativa() throws Exception {
        Tela.clica(ativar());
        // The finishing dialog must appear first, then it must be gone with the button back to
        // Ativar; the e-mail field being enabled again shows the form has left the active state.
        Tela.espera("o dialogo de finalizacao", () -> janela(dlgFinalizandoThread.class));
        Tela.espera("o fim do envio", () -> !janela(dlgFinalizandoThread.class) && ativar().getText().contains(">tivar"));
        assertTrue(Tela.<javax.swing.JTextField>campo(frame, "txtEmailBoxe").isEnabled());
    }

    /**
     * Only windows currently showing count, so a disposed dialog reads as closed.
     */
    private static boolean janela(Class<?> classe) {
        for (Window janela : Window.getWindows()) {
            if (classe.isInstance(janela) && janela.isShowing()) {
                return true;
            }
        }
        return false;
    }

    private static List<String> recebidas() {
        // Sorted because File.list returns names in no set order.
        String[] nomes = LOJA.list();
        Arrays.sort(nomes);
        return Arrays.asList(nomes);
    }

    @SuppressWarnings("unchecked")
    private static List<NotasEnviadas> enviadas() {
        return new NotasEnviadasDAO().lista(new NotasEnviadas());
    }

    @Test
    public void ativarRecusaSemServidorCaixaDesconhecidaOuEmissor() throws Exception {
        configura("loja@mail.example", 1, pasta("nf"), null, null);
        frame = Tela.abre();
        // Writes a port other than the server's, so activation cannot connect; the finally
        // restores the real port for the next steps.
        Tela.propriedades(Tela.PASTA, 9);
        try {
            assertEquals("Não está sendo possível ativar o serviço, verifique sua conexão com a internet.", ativaComMensagem());
        } finally {
            Tela.propriedades(Tela.PASTA, porta);
        }
        // The same open form, with the configuration changed underneath it, must now report the
        // invalid e-mail.
        configura("desconhecida@mail.example", 1, pasta("nf"), null, null);
        assertEquals("E-mail BOX-e inválido, verifique o e-mail informado.", ativaComMensagem());
        Tela.naTela(() -> frame.dispose());

        // With software 0 and the emissor's DisplayName removed, activation must fail and no
        // thread may start.
        CtrlRegistry.deleteValue(CtrlRegistry.HKEY_CURRENT_USER, EMISSOR, "DisplayName");
        configura("loja@mail.example", 0, "", null, null);
        frame = Tela.abre();
        assertEquals("Não foi possível encontrar o programa Emissor de Nota Fiscal Eletrônica (NF-e)", ativaComMensagem());
        assertFalse(frame.getStatus().isThreadAtiva());
    }

    @Test
    public void enviaAsTresPastasUmaVezEDesativa() throws Exception {
        // The nf folder holds one note inside the period, one before it and a transport document;
        // only nfe-1 from it may arrive, plus one file from each of the other folders.
        configura("loja@mail.example", 1,
                pasta("nf", "nfe-1.xml", nfe(55, 1, "2026-01-05"), "nfe-antiga.xml", nfe(55, 2, "2025-12-01"), "cte-na-pasta-nf.xml", cte(3, "2026-01-05")),
                pasta("nfc", "nfce-4.xml", nfe(65, 4, "2026-01-06")),
                pasta("ct", "cte-5.xml", cte(5, "2026-01-07")));
        frame = Tela.abre();
        ativa();
        Tela.espera("as tres notas no servidor", () -> recebidas().size() == 3);
        assertEquals(Arrays.asList("cte-5.xml", "nfce-4.xml", "nfe-1.xml"), recebidas());
        // Files arrive under their own names with unchanged content.
        assertEquals(nfe(55, 1, "2026-01-05"), new String(Files.readAllBytes(new File(LOJA, "nfe-1.xml").toPath()), StandardCharsets.UTF_8));
        Tela.espera("as tres notas gravadas", () -> enviadas().size() == 3);
        JTable historico = Tela.campo(frame, "tableDadosHistorico");
        // The history table shows the three recorded sends.
        assertEquals(3, historico.getModel().getRowCount());
        desativa();

        // Uma segunda passada nao envia de novo
        ativa();
        // A fixed 4-second wait gives a second pass time to run; both counts must stay at 3.
        Thread.sleep(4000);
        assertEquals(3, recebidas().size());
        assertEquals(3, enviadas().size());
        for (NotasEnviadas nota : enviadas()) {
            assertTrue(Arrays.asList(55, 57, 65).contains(nota.getTipoDoc()));
        }
    }

    @Test
    public void secretariaExportaDoEmissorEnviaEApagaOExportado() throws Exception {
        // With DisplayName present, software 0 takes the export path instead of failing.
        CtrlRegistry.writeStringValue(CtrlRegistry.HKEY_CURRENT_USER, EMISSOR, "DisplayName", "Emissor NF-e");
        // Creates the NOTA_FISCAL table that ExportaXMLReceita selects from, in a Derby database
        // with the same name as its data source.
        Connection emissor = DriverManager.getConnection("jdbc:derby:EmissorNFe;create=true");
        if (emissor.getMetaData().getTables(null, null, "NOTA_FISCAL", null).next()) {
            emissor.createStatement().executeUpdate("DROP TABLE NOTA_FISCAL");
        }
        emissor.createStatement().executeUpdate("CREATE TABLE NOTA_FISCAL (CHAVE VARCHAR(44), DATA_EMISSAO DATE, XML_NOTA CLOB)");
        PreparedStatement insere = emissor.prepareStatement("INSERT INTO NOTA_FISCAL VALUES (?, ?, ?)");
        // Note 7 is dated after the period start and note 8 before it, so only note 7 is exported,
        // named by its key plus -nfe.xml.
        for (Object[] nota : new Object[][] { { 7, "2026-01-08" }, { 8, "2025-11-30" } }) {
            insere.setString(1, chave(55, (Integer) nota[0]));
            insere.setDate(2, Date.valueOf((String) nota[1]));
            insere.setString(3, nfe(55, (Integer) nota[0], (String) nota[1]));
            insere.executeUpdate();
        }
        emissor.close();
        configura("loja@mail.example", 0, "", null, null);
        frame = Tela.abre();
        ativa();
        Tela.espera("a nota exportada no servidor", () -> recebidas().size() == 1);
        assertEquals(Arrays.asList(chave(55, 7) + "-nfe.xml"), recebidas());
        File exportadas = new File(Tela.PASTA, "C:\\Exemplo Software\\EnviaBoxe\\NFesExportadas");
        // The exported copy must be deleted once it has been sent.
        Tela.espera("apagar o exportado", () -> exportadas.list().length == 0);
        assertEquals(1, enviadas().size());
    }

    @Test
    public void falhaNoEnvioMostraACartaERetomaComOServidor() throws Exception {
        configura("loja@mail.example", 1, pasta("nf", "nfe-10.xml", nfe(55, 10, "2026-01-05"), "nfe-11.xml", nfe(55, 11, "2026-01-05")), null, null);
        frame = Tela.abre();
        ativa();
        Tela.espera("a primeira nota", () -> recebidas().size() == 1);
        // Killing the server after the first note must stop sending, show the letter dialog and
        // return the button to Ativar with one note recorded.
        servidor.destroyForcibly();
        servidor.waitFor();
        Tela.espera("a carta", () -> janela(dlgCarta.class));
        Tela.espera("Ativar", () -> ativar().getText().contains(">tivar"));
        assertEquals(1, enviadas().size());

        // Once the server is back on the same port, the second note arrives without a click and
        // the button shows Desativar again.
        servidor = Tela.servidor(porta, CAIXAS);
        Tela.espera("a segunda nota", () -> recebidas().size() == 2);
        Tela.espera("as duas notas gravadas", () -> enviadas().size() == 2);
        assertTrue(ativar().getText().contains("esativar"));
    }

    @Test
    public void historicoOrdenaPelasDatas() throws Exception {
        // Each row holds a number, an emission date and a send date; note 2 is older on both
        // dates, so each ascending sort puts it first.
        String[][] notas = { { "1", "2026-01-20", "2026-02-01" }, { "2", "2025-12-05", "2026-01-15" } };
        for (String[] dados : notas) {
            NotasEnviadas nota = new NotasEnviadas(Long.parseLong(dados[0]));
            nota.setChave(chave(55, Integer.parseInt(dados[0])));
            nota.setTipoDoc(55);
            nota.setTipo(1);
            nota.setEmissao(Date.valueOf(dados[1]));
            nota.setDataEnvio(Date.valueOf(dados[2]));
            new NotasEnviadasDAO().salvar(nota);
        }
        frame = Tela.abre();
        JTable historico = Tela.campo(frame, "tableDadosHistorico");
        Tela.naTela(() -> historico.getRowSorter().toggleSortOrder(2));
        assertEquals(Arrays.asList("05/12/2025", "20/01/2026"), Arrays.asList(historico.getValueAt(0, 2), historico.getValueAt(1, 2)));
        Tela.naTela(() -> historico.getRowSorter().toggleSortOrder(3));
        // As text, the second value would sort first, so this order proves column 3 sorts by date.
        assertEquals(Arrays.asList("15/01/2026", "01/02/2026"), Arrays.asList(historico.getValueAt(0, 3), historico.getValueAt(1, 3)));
        Tela.naTela(() -> historico.getRowSorter().toggleSortOrder(1));
        // Column 1 matches the zero-padded number part of each key.
        assertEquals(Arrays.asList("000000001", "000000002"), Arrays.asList(historico.getValueAt(0, 1), historico.getValueAt(1, 1)));
    }
}
