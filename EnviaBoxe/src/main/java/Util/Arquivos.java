package Util;

import java.awt.Component;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;

import javax.swing.JFileChooser;

public class Arquivos {

    public String[] getArquivos(String caminho) {
        File diretorio = new File(caminho);
        String[] arquivos = diretorio.list();

        return arquivos;
    }

    /**
     * Joins the folder and each entry with the platform separator, subfolders included, in list()
     * order. An empty folder gives an empty array. A missing folder makes list() return null, and
     * arquivos.length then throws NullPointerException.
     */
    public String[] getArquivosCaminhoCompleto(String caminho) {

        File diretorio = new File(caminho);
        String[] arquivos = diretorio.list();
        String[] arquivoscaminhocompleto = null;
        arquivoscaminhocompleto = new String[arquivos.length];

        for (int i = 0; i < arquivos.length; i++) {
            arquivoscaminhocompleto[i] = (caminho + File.separator + arquivos[i]);
        }

        return arquivoscaminhocompleto;
    }

    public int getCountArquivos(String caminho) {
        File diretorio = new File(caminho);
        String[] arquivos = diretorio.list();

        // Throws NullPointerException for a missing folder, as list() returns null.
        return arquivos.length;
    }

    public String getCaminho(Component parent) {
        JFileChooser chooser = new JFileChooser();
        chooser.setFileSelectionMode(JFileChooser.DIRECTORIES_ONLY);
        chooser.showOpenDialog(parent);

        // A cancelled dialog leaves no selected file, and getPath then throws
        // NullPointerException.
        return chooser.getSelectedFile().getPath();
    }

    public void deleteArquivo(String caminho_arquivo) {
        File arquivo = new File(caminho_arquivo);
        arquivo.delete();
    }

    public void escreveArquivo(String as_caminho_arquivo, String as_texto) {
        // CRLF is appended to every write, and getBytes uses the platform default charset.
        String lsTexto = as_texto + "\r\n";
        // abre o arquivo em modo de acréscimo (append); ele é fechado mesmo quando a escrita falha
        try (FileOutputStream lGravaDados = new FileOutputStream(new File(as_caminho_arquivo), true)) {
            lGravaDados.write(lsTexto.getBytes());
        } catch (IOException e) {
            System.out.println("Arquivos -> escreveArquivo -> IOException " + as_caminho_arquivo);
        }
    }

    public String lerArquivo(String as_caminho_arquivo) {
        String linha = "";
        int linhas = 0; // cria um obj de referencia a um arq fisico (arq no HD)
        File file = new File(as_caminho_arquivo);
        FileReader reader = null;  // le o conteudo do arq file e poe na memoria (buffer)
        //BufferedReader proporciona leitura rápida de caracteres (acrecenta um buffer de candidade
        // ao Reader). Não ocorre acesso ao HD a cada leitura. Serve para qq tipo de Reader
        BufferedReader input = null;//declara uma string para montar o texto do arquivo
        String lsRetorno = "";
        try {
            reader = new FileReader(file);

            input = new BufferedReader(reader);
            // Lines are joined with the system separator and no trailing one, e.g. "a\nb\n"
            // becomes "a" + separator + "b". On a read error the text read so far is returned.
            while ((linha = input.readLine()) != null) {
                if (linhas == 0) {
                    lsRetorno += linha;
                } else {
                    lsRetorno += System.lineSeparator() + linha;
                }
                linhas++;
            }
            input.close();
            reader.close();
        } catch (IOException ioe) {
            System.out.println(ioe);
        }

        return lsRetorno;

    }
    
    public String getDiretorioAllUsers(){
        // Fixed root; ProcessosNotas appends "\\NFesExportadas" to it.
        String value = "C:\\Exemplo Software\\EnviaBoxe";

        return value;
    }
}
