/*
 * Takes a value through CtrlRegistry under a key containing spaces and a non-ASCII letter: create,
 * write, read, overwrite with empty text, then delete.
 */
package Util;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

/**
 * CtrlRegistry contra o stubs/reg (no PATH dos testes, valores em target/home).
 */
public class CtrlRegistryTest {

    private static final int HKCU = CtrlRegistry.HKEY_CURRENT_USER;
    private static final String CHAVE = "Software\\Domínio Sistemas Ltda.\\Teste";

    @Test
    public void gravaLeEApagaValores() throws Exception {
        CtrlRegistry.createKey(HKCU, CHAVE);
        CtrlRegistry.writeStringValue(HKCU, CHAVE, "Caminho", "C:\\Pasta com espaco\\EnviaBoxe.bat");
        // Reading with the key upper-cased and the value name in lower case must still find the
        // value.
        assertEquals("C:\\Pasta com espaco\\EnviaBoxe.bat", CtrlRegistry.readString(HKCU, CHAVE.toUpperCase(), "caminho"));
        assertEquals(1, new CtrlRegistry().QueryValue("HKEY_CURRENT_USER\\" + CHAVE, "Caminho"));

        // An empty value must read back as "", the same answer a missing value gives.
        CtrlRegistry.writeStringValue(HKCU, CHAVE, "Caminho", "");
        assertEquals("", CtrlRegistry.readString(HKCU, CHAVE, "Caminho"));

        CtrlRegistry.deleteValue(HKCU, CHAVE, "Caminho");
        assertEquals("", CtrlRegistry.readString(HKCU, CHAVE, "Caminho"));
        // After deletion QueryValue reports 0.
        assertEquals(0, new CtrlRegistry().QueryValue("HKEY_CURRENT_USER\\" + CHAVE, "Caminho"));
    }

    @Test(expected = IllegalArgumentException.class)
    public void recusaHkeyDesconhecida() throws Exception {
        // Any root other than HKEY_CURRENT_USER is refused before reg runs.
        CtrlRegistry.readString(0x80000002, CHAVE, "Caminho");
    }
}
