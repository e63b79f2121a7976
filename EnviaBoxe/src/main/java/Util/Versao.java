package Util;

import DAO.PropriedadesEnviaboxeDAO;

import jalviBex.PropriedadesEnviaboxe;

public class Versao {

	public static String VERSAO = "1.5";
	public static String VERSAO_PARA_XML = "1";

	public Versao() {
	   //chama a gravacao da versao da aplicacao
	  gravaVersao();
  }

	private void gravaVersao() {
	  PropriedadesEnviaboxe propEnviaboxe = new PropriedadesEnviaboxeDAO().consulta( 0 );
	  if (propEnviaboxe == null) {
	    propEnviaboxe = new PropriedadesEnviaboxe();
    }
	  
	  // A new PropriedadesEnviaboxe must return a non-null version here, or this throws
	  // NullPointerException.
	  if (!propEnviaboxe.getVersao().equals( VERSAO )) {
	    propEnviaboxe.setVersao( VERSAO );
      //faz a gravacao para caso esteja trocando de versao exiba novamente a tela de bem vindo
	    propEnviaboxe.setbemvindoVisualizado( 0 );
	  }
    //grava no banco
	  new PropriedadesEnviaboxeDAO().salvar( propEnviaboxe );
  }
	
}
