/*
 * Gives access to the Atualizacao table on top of HerancaDAO. The session, save, update, delete
 * and list overrides pass straight to the superclass, so their behaviour is inherited. consulta
 * runs an HQL query on the IUpdate field through the inherited session, and persistTable opens a
 * transaction on that session before persisting a new, empty Atualizacao.
 */
package DAO;

import Heranca.HerancaClasse;
import Heranca.HerancaDAO;

import java.util.List;

import org.hibernate.Query;
import org.hibernate.Session;

import jalviBex.Atualizacao;

/**
 *
 * Classe relativa a entidade atualizacao (tabela)
 */
public class AtualizacaoDAO extends HerancaDAO {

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
    public Atualizacao consulta(Long codigo) {

        // The key is bound as text through String.valueOf, so codigo 7 is compared as "7".
        final Query select = getSession().createQuery("FROM Atualizacao as atualiza WHERE atualiza.IUpdate =:chave");
        // uniqueResult yields null when no row matches and raises an exception when more than one
        // does.
        final Atualizacao update = (Atualizacao) select.setString("chave", String.valueOf(codigo)).uniqueResult();
        return update;
    }

    public void persistTable() {

        getSession().beginTransaction();
        getSession().persist(new Atualizacao());
        if (getSession().getTransaction().wasCommitted()) {
            getSession().getTransaction().commit();
        }
    }
}
