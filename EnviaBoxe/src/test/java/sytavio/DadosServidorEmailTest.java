/*
 * Checks that DadosServidorEmail chooses SMTP settings from the domain after the '@'. For each of
 * eight known domains it must return true and fill the server type, host, port, SSL and TLS
 * exactly as the row lists them. Authentication must always be on. An unknown domain returns false
 * and leaves type 0 and an empty host.
 */
package sytavio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;

import org.junit.Test;

public class DadosServidorEmailTest {

    @Test
    public void escolheOServidorPeloDominio() {
        Object[][] casos = {
            { "loja@hotmail.com", 1, "smtp.live.com", "587", true, true },
            { "loja@gmail.com", 2, "smtp.gmail.com", "587", true, true },
            { "loja@terra.com.br", 3, "smtp.terra.com.br", "25", false, false },
            { "loja@uol.com.br", 4, "smtp.uol.com.br", "587", true, false },
            { "loja@yahoo.com.br", 5, "smtp.mail.yahoo.com.br", "25", true, false },
            { "loja@bol.com.br", 6, "smtps.bol.com.br", "587", true, false },
            { "loja@brturbo.com.br", 7, "smtp.brturbo.com.br", "587", true, false },
            { "loja@ig.com.br", 8, "smtp.ig.com.br", "587", true, false } };
        for (Object[] caso : casos) {
            DadosServidorEmail dados = new DadosServidorEmail();
            assertTrue((String) caso[0], dados.getDadosServidorEmail((String) caso[0]));
            // The address sits first on both sides, so a failure message shows which row differed.
            assertEquals(Arrays.asList(caso), Arrays.asList(caso[0], dados.getTiposervidor(), dados.getSmtp(), dados.getPorta(),
                    dados.isUtilizaSSL(), dados.isUtilizaTLS()));
            assertTrue(dados.isAutenticacao());
        }

        DadosServidorEmail desconhecido = new DadosServidorEmail();
        assertFalse(desconhecido.getDadosServidorEmail("loja@exemplo.example"));
        // These are the values left when no domain matches.
        assertEquals(Arrays.asList(0, ""), Arrays.asList(desconhecido.getTiposervidor(), desconhecido.getSmtp()));
    }
}
