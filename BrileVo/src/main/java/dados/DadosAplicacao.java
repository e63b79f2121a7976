/*
 * Carries the options parsed from the updater's command line to its later steps. The strings stay
 * null and the flags stay false until the parser sets them.
 */
package dados;

public class DadosAplicacao {
	
	private String diretorioInstalacao;
	/**
	 * Read as the installer's executable path, not as a folder.
	 */
	private String diretorioBaixado;
	private String tituloAplicacao;
	private boolean ativar;
	private boolean minimizar;
	
	public String getDiretorioInstalacao() {
		return diretorioInstalacao;
	}
	public void setDiretorioInstalacao(String diretorioInstalacao) {
		this.diretorioInstalacao = diretorioInstalacao;
	}
	public String getDiretorioBaixado() {
		return diretorioBaixado;
	}
	public void setDiretorioBaixado(String diretorioBaixado) {
		this.diretorioBaixado = diretorioBaixado;
	}
	public String getTituloAplicacao() {
		return tituloAplicacao;
	}
	public void setTituloAplicacao(String tituloAplicacao) {
		this.tituloAplicacao = tituloAplicacao;
	}
	public boolean isAtivar() {
		return ativar;
	}
	public void setAtivar(boolean ativar) {
		this.ativar = ativar;
	}
	public boolean isMinimizar() {
		return minimizar;
	}
	public void setMinimizar(boolean minimizar) {
		this.minimizar = minimizar;
	}

}
