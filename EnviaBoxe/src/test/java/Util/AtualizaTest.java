/*
 * Runs Atualiza.runAtualizacao against the real ATUALIZACAO and NOTAS_ENVIADAS tables, both
 * emptied first. The first run must execute the commands with ids 1 to 3, mark each one executed,
 * and rewrite TIPO_DOC to 55. A second run, with those records kept, must leave a TIPO_DOC set
 * back to 65 untouched.
 */
package Util;

import static org.junit.Assert.assertEquals;

import DAO.AtualizacaoDAO;
import DAO.NotasEnviadasDAO;

import jalviBex.NotasEnviadas;

import org.junit.Test;

public class AtualizaTest {

    /**
     * Reads TIPO_DOC of the first listed note; the table holds only the one row saved here.
     */
    private Integer tipoDocGravado() {
        return ((NotasEnviadas) new NotasEnviadasDAO().lista(new NotasEnviadas()).get(0)).getTipoDoc();
    }

    @Test
    public void executaCadaComandoUmaVezERegistra() {
        AtualizacaoDAO atualizacaoDAO = new AtualizacaoDAO();
        atualizacaoDAO.getSession().createSQLQuery("DELETE FROM ATUALIZACAO").executeUpdate();
        atualizacaoDAO.getSession().createSQLQuery("DELETE FROM NOTAS_ENVIADAS").executeUpdate();
        NotasEnviadas nota = new NotasEnviadas(1);
        nota.setTipoDoc(65);
        new NotasEnviadasDAO().salvar(nota);

        new Atualiza().runAtualizacao();
        assertEquals(Integer.valueOf(55), tipoDocGravado());
        for (long id = 1; id <= 3; id++) {
            assertEquals(1, atualizacaoDAO.consulta(id).getExecutado());
        }
        assertEquals("UPDATE NOTAS_ENVIADAS SET TIPO_DOC = 55", atualizacaoDAO.consulta(3L).getComando());

        // Ja registrados: a segunda execucao nao repete os comandos
        nota.setTipoDoc(65);
        new NotasEnviadasDAO().salvar(nota);
        new Atualiza().runAtualizacao();
        assertEquals(Integer.valueOf(65), tipoDocGravado());
        // Empties NOTAS_ENVIADAS again so later tests start without this note.
        atualizacaoDAO.getSession().createSQLQuery("DELETE FROM NOTAS_ENVIADAS").executeUpdate();
    }
}
