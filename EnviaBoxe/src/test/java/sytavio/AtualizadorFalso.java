package sytavio;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Arrays;

/**
 * Posto no lugar do atualizador/BrileVo.jar nos testes: grava os argumentos com que o programa o
 * iniciou em atualizador.args.
 */
public class AtualizadorFalso {

    public static void main(String[] args) throws Exception {
        // The path is relative, so the file lands in the process's working directory.
        Files.write(Paths.get("atualizador.args"), Arrays.asList(args));
    }
}
