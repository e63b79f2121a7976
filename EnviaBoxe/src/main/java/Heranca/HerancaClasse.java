/*
 * Empty serializable base type that the generic DAO methods accept and return.
 */
package Heranca;

import java.io.Serializable;

public class HerancaClasse implements Serializable{
}
