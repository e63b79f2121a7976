/*
 * Opens topics of a compiled HTML help file by launching hh.exe with a map id. For the welcome
 * topic, it first reads the stored properties record and opens the page only while its viewed flag
 * is 0.
 */
package help;

import DAO.PropriedadesEnviaboxeDAO;

import Util.Inconsistencia;

import java.io.IOException;

import jalviBex.PropriedadesEnviaboxe;

public class Help{

    /**
     * The -mapid value selects which topic hh.exe opens inside the help file.
     */
    private static String isCaminhoHelpBemVindo = "hh.exe -mapid 1 ms-its:Envia_BOX-e.chm";
    private static String isCaminhoHelpCapituloHistorico = "hh.exe -mapid 2 ms-its:Envia_BOX-e.chm";
    
    public void abreHelpPaginaBemVindo(){
        PropriedadesEnviaboxe propEnviaboxe = new PropriedadesEnviaboxeDAO().consulta(0);
        boolean lbBemVindoNaoVisualizado = (propEnviaboxe.getbemvindoVisualizado() == 0);
        if(lbBemVindoNaoVisualizado){
           try {
                Runtime.getRuntime().exec(isCaminhoHelpBemVindo);   
                // The flag is set and saved only after exec returns without throwing. If the
                // launch fails, the flag stays 0 and the next call tries again.
                propEnviaboxe.setbemvindoVisualizado(1);
               new PropriedadesEnviaboxeDAO().salvar(propEnviaboxe);
           } catch (IOException ex) {
               new Inconsistencia().gravaLog(" Help -> abreHelpPaginaBemVindo -> IOException : " + ex.getMessage());
           } 
       }
    }

    public void abreHelpCapituloHistorico(){
       try {
           Runtime.getRuntime().exec(isCaminhoHelpCapituloHistorico);   
       } catch (IOException ex) {
           new Inconsistencia().gravaLog(" Help -> abreHelpCapituloHistorico -> IOException : " + ex.getMessage());
       } 
    }
    
}
