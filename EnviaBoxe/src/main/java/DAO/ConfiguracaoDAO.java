/*
 * Reads and writes the Configuracao table through HerancaDAO. The session, save, update, delete
 * and list overrides only call the superclass, and consulta adds a lookup by the IConfiguracao
 * field.
 */
package DAO;

import Heranca.HerancaClasse;
import Heranca.HerancaDAO;

import java.util.List;

import org.hibernate.Query;
import org.hibernate.Session;

import jalviBex.Configuracao;

/**
 * Classe relativa a entidade Configuracao (tabela).
 */
public class ConfiguracaoDAO extends HerancaDAO {

    @Override
    public Session getSession() {
        return super.getSession();
    }

    @Override
    public void salvar(HerancaClasse p) {
        super.salvar(p);
    }

    @Override
    public void update(HerancaClasse p) {
        super.update(p);
    }

    @Override
    public void deletar(HerancaClasse p) {
        super.deletar(p);
    }

    @Override
    public List lista(HerancaClasse p) {
        return super.lista(p);
    }

    @SuppressWarnings("unchecked")
    public Configuracao consulta(Long codigo) {
        // Code 3 is bound as the string "3".
        final Query select = getSession().createQuery("FROM Configuracao as config WHERE config.IConfiguracao =:chave");
        // uniqueResult returns null when nothing matches, so callers must handle a missing
        // configuration.
        final Configuracao configuracao = (Configuracao) select.setString("chave", String.valueOf(codigo)).uniqueResult();
        return configuracao;
    }
}
