package TorriNia;

/**
 * Resultado de uma requisicao: codigo (1 sucesso, -1 erro) e o conteudo lido ou o caminho baixado.
 */
public class Retorno {

    /**
     * 0 with the no-argument constructor; the classes here set 1 or -1.
     */
    private int codigo;
    private String conteudo;

    public Retorno() {
    }

    public Retorno(int codigo) {
        this.codigo = codigo;
    }

    public int getCodigo() {
        return codigo;
    }

    public void setCodigo(int codigo) {
        this.codigo = codigo;
    }

    public String getConteudo() {
        return conteudo;
    }

    public void setConteudo(String conteudo) {
        this.conteudo = conteudo;
    }
}
