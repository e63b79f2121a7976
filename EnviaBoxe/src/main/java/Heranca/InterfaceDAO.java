package Heranca;

import java.util.List;

import org.hibernate.Session;

public interface InterfaceDAO {
    //Para iniciar a session  
    Session getSession();
    /**
     * Salva o conteudo antes instanciado.
     * @param p contendo uma instancia da classe
     */
    void salvar(HerancaClasse p); 
    /**
     * Atualiza o objeto repassado, pelo seu codigo (id).
     * @param p contendo novos dados
     */
    void update(HerancaClasse p); 
    /**
     * Deletar os registros que estão dentro da instancia 
     * das classes, com base no codigo
     * @param p - Contendo objeto a ser deletado
     */  
    void deletar(HerancaClasse p); 
    /**
     * Lista o retorna da consulta mediante ao objeto passado
     * @param p
     * @return lista de objetos
     */ 
    List lista(HerancaClasse p);
    
    /**
     * Finds the entity of class c with identifier codigo; c must be a HerancaClasse subclass.
     */
    HerancaClasse consulta(Class c,Long codigo);
}
