/*
 * Handles the NotaEnviada table entirely through HerancaDAO. Every override, including consulta by
 * class and code, only delegates to the superclass, so all behaviour lives there.
 */
package DAO;

import Heranca.HerancaClasse;
import Heranca.HerancaDAO;

import java.util.List;

import org.hibernate.Session;

/**
 * Classe relativa a entidade do tipo NotaEnviada (tabela).
 */
public class NotasEnviadasDAO extends HerancaDAO {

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

    @Override
    public HerancaClasse consulta(Class c, Long codigo) {
        return super.consulta(c, codigo);
    }
}
