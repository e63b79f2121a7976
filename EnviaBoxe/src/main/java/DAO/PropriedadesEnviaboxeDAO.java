/*
 * Reads and writes the PropriedadesEnviaboxe table through HerancaDAO, with pass-through overrides
 * for session, save, update, delete and list. consulta fetches one row by the
 * IPropriedadesEnviaboxe field, and AutoUpdate calls it with 0 to read the stored application
 * version.
 */
package DAO;

import Heranca.HerancaClasse;
import Heranca.HerancaDAO;

import java.util.List;

import org.hibernate.Query;
import org.hibernate.Session;

import jalviBex.PropriedadesEnviaboxe;

/**
 * Classe relativa a entidade PropriedadesEnviaBoxe (tabela).
 */
public class PropriedadesEnviaboxeDAO extends HerancaDAO {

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

    public PropriedadesEnviaboxe consulta(int codigo) {

        // The int key goes in as text, so consulta(0) binds "0".
        final Query select = getSession().createQuery("FROM PropriedadesEnviaboxe as prop WHERE prop.IPropriedadesEnviaboxe =:chave");
        // uniqueResult gives null when no row has that key; AutoUpdate then raises
        // NullPointerException when it reads the version, and its own catch logs that.
        final PropriedadesEnviaboxe prop = (PropriedadesEnviaboxe) select.setString("chave", String.valueOf(codigo)).uniqueResult();
        return prop;
    }
}
