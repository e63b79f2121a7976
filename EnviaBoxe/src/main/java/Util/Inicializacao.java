/*
 * Keeps EnviaBoxe's Windows registry state under HKEY_CURRENT_USER through CtrlRegistry's static
 * calls. It creates a settings key and reads and writes string values in it. It also adds or
 * removes a Run value so Windows starts EnviaBoxe.bat at user logon. Every call catches
 * IllegalArgumentException, IllegalAccessException and InvocationTargetException and only prints a
 * line to standard output, so no registry failure reaches the caller.
 */
package Util;

import java.io.File;
import java.lang.reflect.InvocationTargetException;

public class Inicializacao {

    public void gravaChaveRegistro(){

        try {
            // Creates the settings key that retornaValorChaveRegistro reads and that the public
            // gravaValorChaveRegistro writes booleans into.
            CtrlRegistry.createKey(CtrlRegistry.HKEY_CURRENT_USER, "Software\\Domínio Sistemas Ltda.\\EnviaBoxe");
        } catch (IllegalArgumentException ex) {
            System.out.println("Inicializacao -> gravaChaveRegistro() -> IllegalArgumentException");
        } catch (IllegalAccessException ex) {
            System.out.println("Inicializacao -> gravaChaveRegistro() -> IllegalAccessException");
        } catch (InvocationTargetException ex) {
            System.out.println("Inicializacao -> gravaChaveRegistro() -> InvocationTargetException");
        }
    }

    public void criaChaveRunWindows(){
        // An empty File resolves against the JVM's working directory, so the Run value points at
        // EnviaBoxe.bat in whatever directory the program was started from, not where the jar
        // lives.
        String path = new File("").getAbsolutePath();
        gravaValorChaveRegistro("EnviaBoxe" , path+"\\"+"EnviaBoxe.bat" , "Software\\Microsoft\\Windows\\CurrentVersion\\Run");
    }

    public void deletaChaveRunWindows(){
        try {
            // Undoes criaChaveRunWindows by deleting only the EnviaBoxe value, not the Run key
            // itself.
            CtrlRegistry.deleteValue(CtrlRegistry.HKEY_CURRENT_USER, "Software\\Microsoft\\Windows\\CurrentVersion\\Run", "EnviaBoxe");
        } catch (IllegalArgumentException ex) {
            System.out.println("Inicializacao -> deletaChaveRunWindows() -> IllegalArgumentException");
        } catch (IllegalAccessException ex) {
            System.out.println("Inicializacao -> deletaChaveRunWindows() -> IllegalAccessException");
        } catch (InvocationTargetException ex) {
            System.out.println("Inicializacao -> deletaChaveRunWindows() -> InvocationTargetException");
        }
    }

    /**
     * Retorna como String o valor da chave de registro
     * @param as_chave sendo a chave de busca.
     * @return String contendo o conteudo buscado.
     */
    public String retornaValorChaveRegistro(String as_chave) {
        // Stays "0" when the read throws one of the caught exceptions, so a failed read gives the
        // same text the boolean writer stores for false. The path casing differs from the writer's
        // "Software", which is harmless because Windows registry paths are case-insensitive.
        String lsRetorno = "0";

        try {
            lsRetorno = CtrlRegistry.readString(CtrlRegistry.HKEY_CURRENT_USER, "SOFTWARE\\Domínio Sistemas Ltda.\\EnviaBoxe", as_chave);
        } catch (IllegalArgumentException ex) {
            System.out.println("Inicializacao -> retornaValorChaveRegistro() -> IllegalArgumentException");
        } catch (IllegalAccessException ex) {
            System.out.println("Inicializacao -> retornaValorChaveRegistro() -> IllegalAccessException");
        } catch (InvocationTargetException ex) {
            System.out.println("Inicializacao -> retornaValorChaveRegistro() -> InvocationTargetException");
        }        
        return lsRetorno;
    }

    public void gravaValorChaveRegistro(String as_chave, boolean ab_chave) {
        // Booleans are stored as the strings "1" and "0", the form retornaValorChaveRegistro hands
        // back.
        gravaValorChaveRegistro(as_chave, (ab_chave)? "1" : "0" , "Software\\Domínio Sistemas Ltda.\\EnviaBoxe");
    }

    /**
     * Shared by the public boolean writer (settings key) and criaChaveRunWindows (Run key); the
     * caller picks the key through as_caminho.
     */
    private void gravaValorChaveRegistro(String as_chave, String as_valor, String as_caminho) {
        try {
            CtrlRegistry.writeStringValue(CtrlRegistry.HKEY_CURRENT_USER, as_caminho, as_chave, as_valor);
        } catch (IllegalArgumentException ex) {
            System.out.println("Inicializacao -> gravaValorChaveRegistro() -> IllegalArgumentException");
        } catch (IllegalAccessException ex) {
            System.out.println("Inicializacao -> gravaValorChaveRegistro() -> IllegalAccessException");
        } catch (InvocationTargetException ex) {
            System.out.println("Inicializacao -> gravaValorChaveRegistro() -> InvocationTargetException");
        }
    }

}
