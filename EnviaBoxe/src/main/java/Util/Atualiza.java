/*
 * Applies a fixed, numbered list of SQL update commands and records each executed one in the
 * Atualizacao table under its number. runAtualizacao builds the list, then looks up the stored
 * record for each number. A missing record, or one whose stored text differs from the current
 * command, makes the SQL run and the record be saved.
 */
package Util;

import DAO.AtualizacaoDAO;

import java.util.ArrayList;
import java.util.List;

import org.hibernate.SQLQuery;

import jalviBex.Atualizacao;

public class Atualiza {
    
    protected class Comando {

        private long id;
        private String comando;

        public Comando() {
        }

        public Comando(long id, String comando) {
            this.id = id;
            this.comando = comando;
        }

        public long getId() {
            return id;
        }

        public String getComando() {
            return comando;
        }
    }

    private List<Comando> comandos = new ArrayList<Comando>();

    public boolean runAtualizacao() {
        boolean lbRetorno = false;

        AtualizacaoDAO atualizacaoDao = new AtualizacaoDAO();
        Atualizacao atualizacao = new Atualizacao();
        Comando command;

        MontaComandos();

        for (int i = 0; i < comandos.size(); i++) {
            command = comandos.get(i);
            atualizacao = atualizacaoDao.consulta(command.getId());
            if (atualizacao == null) {
                atualizacao = new Atualizacao();
                executeSql(command, atualizacao,atualizacaoDao);
            } else if (!atualizacao.getComando().equals(command.getComando())) {
                executeSql(command, atualizacao,atualizacaoDao);
            }
        }
        return lbRetorno;
    }

    private void executeSql(Atualiza.Comando command, Atualizacao atualizacao, AtualizacaoDAO atualizacaoDao) {
        SQLQuery query = atualizacaoDao.getSession().createSQLQuery(command.getComando());

        // If executeUpdate throws, the record below is never saved, so the command stays pending
        // for the next run.
        query.executeUpdate();
        atualizacao.setComando(command.getComando());
        atualizacao.setExecutado(1L);
        atualizacao.setIUpdate(command.getId());
        atualizacao.setRetorno(null);

        atualizacaoDao.salvar(atualizacao);
    }

    private void MontaComandos() {
        // Numbers follow list order from 1, so new commands go at the end; inserting one in the
        // middle would shift later numbers, their stored text would differ and they would run
        // again.
        int contador = 1;
        comandos.add(new Comando(contador++, "UPDATE CONFIGURACAO SET ENVIA_ARQUIVO_NF = 1 WHERE 1 = (SELECT 1 FROM CONFIGURACAO)"));
        comandos.add(new Comando(contador++, "UPDATE CONFIGURACAO SET PASTA_XML_NF = LOCAL_XML WHERE 1 = (SELECT 1 FROM CONFIGURACAO WHERE SOFTWARE_EMISSOR = 1)"));
        comandos.add(new Comando(contador++, "UPDATE NOTAS_ENVIADAS SET TIPO_DOC = 55"));
        
    }
}
