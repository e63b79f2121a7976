/*
 * Checks that ConfiguracaoDAO keeps a single configuration row. Saving the same object twice must
 * update the row rather than add a second one. Reading key 0 must return the second return address
 * and the saved period, and listing must find exactly one row.
 */
package DAO;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import java.sql.Date;

import jalviBex.Configuracao;

import org.junit.Test;

public class ConfiguracaoDAOTest {

    @Test
    public void gravaELeALinhaZero() {
        Configuracao configuracao = new Configuracao();
        configuracao.setEmailBoxe("loja@mail.example");
        configuracao.setEmailRetorno("dono@loja.example");
        configuracao.setSoftwareEmissor(1);
        configuracao.setEnviaArquivoNf(1);
        configuracao.setPastaXmlNf("/tmp/xml");
        configuracao.setPeriodoEnvio(Date.valueOf("2026-01-02"));
        configuracao.setUtilizaWebProxy(0);
        configuracao.setSenhaProxy("");
        new ConfiguracaoDAO().salvar(configuracao);
        configuracao.setEmailRetorno("outro@loja.example");
        // The second save carries only a new return address; every other field must survive it.
        new ConfiguracaoDAO().salvar(configuracao);

        // The object was built without an id and is found under 0, so it was stored with that key.
        Configuracao lida = new ConfiguracaoDAO().consulta(0L);
        assertNotNull(lida);
        assertEquals("loja@mail.example", lida.getEmailBoxe());
        assertEquals("outro@loja.example", lida.getEmailRetorno());
        assertEquals(Date.valueOf("2026-01-02"), lida.getPeriodoEnvio());
        assertEquals(1, new ConfiguracaoDAO().lista(new Configuracao()).size());
    }
}
