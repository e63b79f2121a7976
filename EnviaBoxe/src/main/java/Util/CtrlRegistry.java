/*
 * Reads and writes string values under HKEY_CURRENT_USER by running the reg command as a child
 * process and parsing its text output. Each public method builds the full key through
 * getChaveCompleta, which rejects any other root. It then hands its arguments to executaReg, which
 * collects the merged output and returns the exit code. A failure to start the process or wait for
 * it surfaces as InvocationTargetException; QueryValue alone turns it into a log line and 0.
 */
package Util;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Acesso ao registro do Windows atraves do comando reg (reg add / query / delete).
 */
public class CtrlRegistry {

    /**
     * The only root getChaveCompleta accepts; any other value makes it throw
     * IllegalArgumentException.
     */
    public static final int HKEY_CURRENT_USER = 0x80000001;

    /**
     * Linha de um valor na saida do reg query: "    NOME    REG_SZ    DADO".
     */
    private static final Pattern LINHA_VALOR = Pattern.compile("^\\s+(.+?)\\s{4}REG_\\w+(?:\\s{4}(.*))?$");

    public static void createKey(int hkey, String key)
            throws IllegalArgumentException, IllegalAccessException, InvocationTargetException {
        // The /f switch makes reg act without asking for confirmation, so the child never waits on
        // input.
        executaReg(new StringBuilder(), "add", getChaveCompleta(hkey, key), "/f");
    }

    public static void writeStringValue(int hkey, String key, String valueName, String value)
            throws IllegalArgumentException, IllegalAccessException, InvocationTargetException {
        // Each argument is its own list element, so names and data containing spaces reach reg
        // whole, with no quoting.
        executaReg(new StringBuilder(), "add", getChaveCompleta(hkey, key), "/v", valueName, "/t", "REG_SZ", "/d", value, "/f");
    }

    /**
     * Retorna o dado REG_SZ do valor, ou "" quando o valor nao existe.
     */
    public static String readString(int hkey, String key, String valueName)
            throws IllegalArgumentException, IllegalAccessException, InvocationTargetException {
        StringBuilder lsSaida = new StringBuilder();
        // A nonzero exit gives "" without any parsing.
        if (executaReg(lsSaida, "query", getChaveCompleta(hkey, key), "/v", valueName) == 0) {
            for (String lsLinha : lsSaida.toString().split("\\r?\\n")) {
                Matcher lMatcher = LINHA_VALOR.matcher(lsLinha);
                // Names are compared ignoring case, so a query for caminho matches a value written
                // as Caminho.
                if (lMatcher.matches() && lMatcher.group(1).equalsIgnoreCase(valueName)) {
                    // Group 2 is null when nothing follows the type on the line; that case and an
                    // empty match both give "".
                    return lMatcher.group(2) == null ? "" : lMatcher.group(2);
                }
            }
        }
        return "";
    }

    public static void deleteValue(int hkey, String key, String valueName)
            throws IllegalArgumentException, IllegalAccessException, InvocationTargetException {
        executaReg(new StringBuilder(), "delete", getChaveCompleta(hkey, key), "/v", valueName, "/f");
    }

    /**
     * Retorna 1 quando o valor existe na chave completa (ex.: HKEY_CURRENT_USER\Software\...), senao 0.
     */
    public int QueryValue(String fullKey, String valueName) {
        try {
            // Exit code 0 maps to 1; any other exit code maps to 0.
            return executaReg(new StringBuilder(), "query", fullKey, "/v", valueName) == 0 ? 1 : 0;
        } catch (InvocationTargetException ex) {
            // getCause is the IOException or InterruptedException that executaReg wrapped.
            new Inconsistencia().gravaLog("CtrlRegistry -> QueryValue -> InvocationTargetException : " + ex.getCause().getMessage());
            return 0;
        }
    }

    private static String getChaveCompleta(int hkey, String key) {
        // For example, 0x80000002 fails here, and HKEY_CURRENT_USER with key Software\X gives
        // HKEY_CURRENT_USER\Software\X.
        if (hkey != HKEY_CURRENT_USER) {
            throw new IllegalArgumentException("hkey=" + hkey);
        }
        return "HKEY_CURRENT_USER\\" + key;
    }

    /**
     * Executa o reg com os argumentos, guarda a saida e retorna o codigo de saida.
     */
    private static int executaReg(StringBuilder asSaida, String... asArgumentos) throws InvocationTargetException {
        List<String> lComando = new ArrayList<String>();
        lComando.add("reg");
        lComando.addAll(Arrays.asList(asArgumentos));
        try {
            // Merging stderr into stdout means a single stream is read to its end, and reg's error
            // text ends up in asSaida too.
            Process lProcesso = new ProcessBuilder(lComando).redirectErrorStream(true).start();
            BufferedReader lLeitor = new BufferedReader(new InputStreamReader(lProcesso.getInputStream()));
            String lsLinha;
            // The output is drained before waitFor, because a child blocked on a full output pipe
            // would never exit.
            while ((lsLinha = lLeitor.readLine()) != null) {
                asSaida.append(lsLinha).append('\n');
            }
            lLeitor.close();
            return lProcesso.waitFor();
        } catch (IOException ex) {
            throw new InvocationTargetException(ex);
        } catch (InterruptedException ex) {
            throw new InvocationTargetException(ex);
        }
    }
}
