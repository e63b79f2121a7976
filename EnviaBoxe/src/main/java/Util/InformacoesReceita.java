/*
 * Queries a fixed Windows uninstall registry entry once, in the constructor, and keeps the outcome
 * as a flag that callers read through isExisteProgramaReceita.
 */
package Util;

public class InformacoesReceita {

    private boolean existeProgramaReceita;

    public InformacoesReceita() {

        CtrlRegistry lCtrlRegistry = new CtrlRegistry();

        int dado = 0;

        dado = lCtrlRegistry.QueryValue("HKEY_CURRENT_USER\\Software\\Microsoft\\Windows\\CurrentVersion\\Uninstall\\Emissor de Nota Fiscal Eletrônica (NF-e) 2.0", "DisplayName");

        // Only a QueryValue result of exactly 1 counts as found; 0 or any other code sets the flag
        // false.
        if (dado == 1) {
            setExisteProgramaReceita(true);
        } else {
            setExisteProgramaReceita(false);
        }

    }

    public boolean isExisteProgramaReceita() {
        return existeProgramaReceita;
    }

    public void setExisteProgramaReceita(boolean existeProgramaReceita) {
        this.existeProgramaReceita = existeProgramaReceita;
    }
}
