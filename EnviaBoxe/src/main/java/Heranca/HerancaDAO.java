package Heranca;

import Util.HibernateUtil;

import java.util.List;

import org.hibernate.Session;
import org.hibernate.Transaction;

/**
 * Each call obtains a fresh session from getSession(), so no session or loaded entity is shared
 * between calls.
 */
public class HerancaDAO implements InterfaceDAO {

    //<editor-fold defaultstate="collapsed" desc="HerancaDAO()">
    public HerancaDAO() {
    }
    //</editor-fold>

    @Override
    //<editor-fold defaultstate="collapsed" desc="getSession()">
    public Session getSession() {
        return HibernateUtil.getSessionFactory().openSession(); //Obtem conexão
    }
    //</editor-fold>

    @Override
    //<editor-fold defaultstate="collapsed" desc="salvar(HerancaClasse p)">
    public void salvar(HerancaClasse p) {
        Session s = getSession(); //Abre sessão
        Transaction t = s.beginTransaction(); //Inicia transação
        // Inserts when p has no identifier yet, otherwise updates the row with that identifier.
        s.saveOrUpdate(p); //persistencia por alto nivel
        t.commit(); //execulta operação no Banco
        s.flush();
    }
    //</editor-fold>

    @Override
    //<editor-fold defaultstate="collapsed" desc="update(HerancaClasse p)">
    public void update(HerancaClasse p) {
        Session s = getSession();
        // p must already carry an identifier; it is attached to this new session as an existing
        // row.
        s.update(p);
        s.flush();
    }
    //</editor-fold>

    @Override
    //<editor-fold defaultstate="collapsed" desc="deletar(HerancaClasse p)">
    public void deletar(HerancaClasse p) {
        Session s = getSession();
        s.delete(p);
    }
    //</editor-fold>

    @Override
    //<editor-fold defaultstate="collapsed" desc="lista(HerancaClasse p)">
    public List lista(HerancaClasse p) {
        // Only p's runtime class is used; its field values do not filter, so every mapped row of
        // that class is returned.
        List lista = getSession().createCriteria(p.getClass()).list();
        return lista;
    }
    //</editor-fold>   

    @Override
    //<editor-fold defaultstate="collapsed" desc="consulta(Class c, Long codigo)">
    public HerancaClasse consulta(Class c, Long codigo) {
        Session s = getSession();
        // load may return an uninitialised proxy; a missing codigo surfaces as
        // ObjectNotFoundException on first field access. c must map a HerancaClasse subclass or
        // the cast fails.
        HerancaClasse classe = (HerancaClasse) s.load(c, codigo);
        return classe;
    }
    //</editor-fold>
}
