/*
 * Tests the LeNfe reader against small XML documents built in memory: an authorized NF-e, three
 * forms of NF-e cancellation, three CT-e files, reuse of one instance, and inputs it must refuse.
 * Most tests pass their document to le, which writes it to a temporary file, reads it and asserts
 * that the read succeeded, so each test then only checks getters. nfeProc wraps NFE in a protocol
 * whose xMotivo text is the only thing the tests change to switch the result between authorized
 * and cancelled.
 */
package alrazo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class LeNfeTest {

    static final String CHAVE_NFE = "35260112345678000195550010000012341123456789";
    static final String CHAVE_CTE = "35260112345678000195570010000005671123456780";
    /**
     * NFE declares this default namespace on its own root; nfeProc strips it from the embedded NFE
     * and declares it once on nfeProc instead.
     */
    static final String NS = " xmlns=\"http://www.portalfiscal.inf.br/nfe\"";

    /**
     * On its own, without a protocol, this document is expected to read successfully but with
     * isAutorizada false.
     */
    static final String NFE = "<NFe" + NS + "><infNFe Id=\"NFe" + CHAVE_NFE + "\" versao=\"4.00\">"
            + "<ide><mod>55</mod><nNF>1234</nNF><dhEmi>2026-01-05T10:00:00-03:00</dhEmi><tpEmis>1</tpEmis></ide>"
            + "<dest><xNome>Cliente</xNome><email>cliente@exemplo.example</email></dest></infNFe></NFe>";

    /**
     * JUnit creates a new folder before each test and deletes it afterwards, so the files le
     * creates do not outlive the test.
     */
    @Rule
    public TemporaryFolder pasta = new TemporaryFolder();

    /**
     * Uses a new LeNfe for each call, so one test's reads never see another's; asserting on the
     * return value makes a failed read stop the test here instead of showing up later as a wrong
     * getter value.
     */
    private LeNfe le(String xml) throws Exception {
        File arquivo = pasta.newFile();
        Files.write(arquivo.toPath(), xml.getBytes(StandardCharsets.UTF_8));
        LeNfe leNfe = new LeNfe();
        assertTrue(leNfe.lerInformacoesNfe(arquivo.getPath()));
        return leNfe;
    }

    /**
     * The protocol repeats CHAVE_NFE and carries a dhRecbto; the cancellation test expects that
     * same dhRecbto back from getRetCancDhRecbto.
     */
    private static String nfeProc(String xMotivo) {
        return "<nfeProc" + NS + " versao=\"4.00\">" + NFE.replace(NS, "") + "<protNFe><infProt><chNFe>" + CHAVE_NFE
                + "</chNFe><dhRecbto>2026-01-06T11:00:00-03:00</dhRecbto><xMotivo>" + xMotivo + "</xMotivo></infProt></protNFe></nfeProc>";
    }

    @Test
    public void leNfeAutorizada() throws Exception {
        LeNfe leNfe = le(nfeProc("Autorizado o uso da NF-e"));
        assertTrue(leNfe.isAutorizada());
        assertFalse(leNfe.isCancelamento());
        assertEquals(CHAVE_NFE, leNfe.getProtNfeChNFe());
        assertEquals("55", leNfe.getTipoDocumento());
        assertEquals("1234", leNfe.getIdenNf());
        assertEquals("2026-01-05T10:00:00-03:00", leNfe.getIdedhEmi());
        assertEquals("Cliente", leNfe.getDestxNome());
        assertEquals("cliente@exemplo.example", leNfe.getDestEmail());
    }

    @Test
    public void leNfeNaoAutorizadaDoArquivoEDaString() throws Exception {
        // Covers both entry points, file and string; getAttId is expected to keep the "NFe" prefix
        // of the Id attribute.
        LeNfe leNfe = le(NFE);
        assertFalse(leNfe.isAutorizada());
        assertFalse(leNfe.isCancelamento());
        assertEquals("NFe" + CHAVE_NFE, leNfe.getAttId());

        LeNfe daString = new LeNfe();
        assertTrue(daString.lerInformacoesNfeDaString(NFE));
        assertEquals("NFe" + CHAVE_NFE, daString.getAttId());
        assertEquals("1234", daString.getIdenNf());
    }

    @Test
    public void leOsTresCancelamentosDeNfe() throws Exception {
        // This file has no ide or mod element, yet the test expects type "55" and a nine-digit,
        // zero-padded number, unlike the "1234" read from nNF in an NF-e.
        LeNfe procCanc = le("<procCancNFe" + NS + "><cancNFe><infCanc Id=\"ID" + CHAVE_NFE + "\"><chNFe>" + CHAVE_NFE
                + "</chNFe></infCanc></cancNFe><retCancNFe><infCanc><nProt>135</nProt><dhRecbto>2026-01-07T09:00:00</dhRecbto>"
                + "</infCanc></retCancNFe></procCancNFe>");
        assertTrue(procCanc.isCancelamento());
        assertEquals(CHAVE_NFE, procCanc.getInfCancChNfe());
        assertEquals("55", procCanc.getTipoDocumento());
        assertEquals("000001234", procCanc.getIdenNf());
        assertEquals("2026-01-07T09:00:00", procCanc.getRetCancDhRecbto());

        // For an event, the registration time in retEvento is expected from getRegdhEmi, and both
        // isCancelamento and isProcEventoCancelamento must be true.
        LeNfe evento = le("<procEventoNFe" + NS + "><evento><infEvento Id=\"ID110111" + CHAVE_NFE + "01\"><detEvento>"
                + "<descEvento>Cancelamento</descEvento></detEvento></infEvento></evento><retEvento><infEvento><chNFe>" + CHAVE_NFE
                + "</chNFe><dhRegEvento>2026-01-08T08:00:00</dhRegEvento></infEvento></retEvento></procEventoNFe>");
        assertTrue(evento.isCancelamento());
        assertTrue(evento.isProcEventoCancelamento());
        assertEquals(CHAVE_NFE, evento.getInfCancChNfe());
        assertEquals("2026-01-08T08:00:00", evento.getRegdhEmi());
        assertEquals("000001234", evento.getIdenNf());

        // Same document shape as an authorized note; only the xMotivo text makes it a
        // cancellation, and the protocol's key and receipt time are expected through the
        // cancellation getters.
        LeNfe protocolo = le(nfeProc("Cancelamento de NF-e homologado"));
        assertTrue(protocolo.isCancelamento());
        assertTrue(protocolo.isProtNFeCancelamento());
        assertEquals(CHAVE_NFE, protocolo.getInfCancChNfe());
        assertEquals("2026-01-06T11:00:00-03:00", protocolo.getRetCancDhRecbto());
    }

    /**
     * Uses the CT-e namespace rather than NS; the key and number are checked through getCte rather
     * than NFe getters.
     */
    static final String CTE_PROC = "<cteProc xmlns=\"http://www.portalfiscal.inf.br/cte\"><CTe><infCte Id=\"CTe" + CHAVE_CTE
            + "\" versao=\"3.00\"><ide><mod>57</mod><nCT>567</nCT><dhEmi>2026-02-01T10:00:00-03:00</dhEmi></ide></infCte></CTe>"
            + "<protCTe versao=\"3.00\"><infProt><chCTe>" + CHAVE_CTE + "</chCTe><dhRecbto>2026-02-01T10:05:00</dhRecbto></infProt></protCTe></cteProc>";

    @Test
    public void leOsTresArquivosDeCte() throws Exception {
        LeNfe proc = le(CTE_PROC);
        assertTrue(proc.isAutorizada());
        assertFalse(proc.isCancelamento());
        assertEquals("57", proc.getTipoDocumento());
        assertEquals(CHAVE_CTE, proc.getCte().getProtocolo().getChCte());
        assertEquals("567", proc.getCte().getIdentificacao().getnCt());
        assertEquals("2026-02-01T10:00:00-03:00", proc.getIdedhEmi());

        // These CT-e event and cancellation roots carry no namespace at all, and the reader is
        // still expected to accept them.
        LeNfe evento = le("<procEventoCTe><eventoCTe><infEvento Id=\"ID110111" + CHAVE_CTE + "01\"><detEvento>"
                + "<evCancCTe><descEvento>Cancelamento</descEvento></evCancCTe></detEvento></infEvento></eventoCTe>"
                + "<retEventoCTe><infEvento><chCTe>" + CHAVE_CTE + "</chCTe><dhRegEvento>2026-02-02T08:00:00</dhRegEvento>"
                + "</infEvento></retEventoCTe></procEventoCTe>");
        assertTrue(evento.isCancelamento());
        assertEquals(CHAVE_CTE, evento.getCte().getProtocolo().getChCte());
        assertEquals("2026-02-02T08:00:00", evento.getRetCancDhRecbto());

        LeNfe canc = le("<procCancCTe><retCancCTe><infCanc Id=\"ID" + CHAVE_CTE + "\"><chCTe>" + CHAVE_CTE
                + "</chCTe><dhRecbto>2026-02-03T08:00:00</dhRecbto></infCanc></retCancCTe></procCancCTe>");
        assertTrue(canc.isCancelamento());
        assertEquals("57", canc.getTipoDocumento());
        assertEquals("2026-02-03T08:00:00", canc.getRetCancDhRecbto());
    }

    @Test
    public void mesmaInstanciaNaoGuardaALeituraAnterior() throws Exception {
        LeNfe leNfe = new LeNfe();
        assertTrue(leNfe.lerInformacoesNfeDaString(nfeProc("Cancelamento de NF-e homologado")));
        assertTrue(leNfe.isCancelamento());
        assertTrue(leNfe.lerInformacoesNfeDaString(nfeProc("Autorizado o uso da NF-e")));
        assertFalse(leNfe.isCancelamento());
        assertEquals("", leNfe.getInfCancChNfe());
        assertTrue(leNfe.lerInformacoesNfeDaString(CTE_PROC));
        assertFalse(leNfe.isCancelamento());
        assertEquals("2026-02-01T10:00:00-03:00", leNfe.getIdedhEmi());
    }

    @Test
    public void recusaRaizDesconhecidaEArquivoIlegivel() throws Exception {
        // Well-formed XML with an unknown root must still make the read return false.
        File outro = pasta.newFile();
        Files.write(outro.toPath(), "<pedido><item/></pedido>".getBytes(StandardCharsets.UTF_8));
        assertFalse(new LeNfe().lerInformacoesNfe(outro.getPath()));

        File quebrado = pasta.newFile();
        // Truncated XML must return false and leave a non-empty error message; a missing file must
        // also return false.
        Files.write(quebrado.toPath(), "<nfeProc><NFe>".getBytes(StandardCharsets.UTF_8));
        LeNfe leNfe = new LeNfe();
        assertFalse(leNfe.lerInformacoesNfe(quebrado.getPath()));
        assertNotEquals("", leNfe.getErro());
        assertFalse(new LeNfe().lerInformacoesNfe(new File(pasta.getRoot(), "nao-existe.xml").getPath()));
    }
}
