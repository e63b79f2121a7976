package zendefen;

import Util.Inconsistencia;

import java.sql.DriverManager;
import java.sql.SQLException;

/**
 * Wraps a JDBC-ODBC connection with one current statement and result set. Methods return 1 on
 * success and -1 on error.
 */
public class Database {

    /**
     * Use the ResultSet in conjunction with the Connection and
     * Statement objects below.
     */
    private java.sql.Connection conn;
    /**
     * Only one statement and result set are held; each ExecuteQuery closes and replaces both.
     */
    private java.sql.Statement statement;
    private java.sql.ResultSet results;

    /**
     * Database URL of the form <b>jdbc:odbc:</b> <i>subname</i>
     */
    private String dbUrl;
    /**
     * An empty user means connecting without credentials; see Conectar and Desconectar.
     */
    private String Usuario;
    private String Senha;

    public Database(){

        // Starts with empty strings, not null, so the equals("") checks in Conectar and
        // Desconectar do not throw before the setters are called.
        this.setUsuario("");
        this.setSenha("");
    }

    /**
     * Getter for property conn.
     * @return Value of property conn.
     */
    private java.sql.Connection getConn() {
        return conn;
    }

    /**
     * Setter for property conn.
     * @param conn New value of property conn.
     */
    private void setConn(java.sql.Connection conn) {
        this.conn = conn;
    }

    /**
     * Getter for property statement.
     * @return Value of property statement.
     */
    private java.sql.Statement getStatement() {
        return statement;
    }

    /**
     * Setter for property statement.
     * @param statement New value of property statement.
     */
    private void setStatement(java.sql.Statement statement) {
        this.statement = statement;
    }

    /**
     * Getter for property results.
     * @return Value of property results.
     */
    public java.sql.ResultSet getResults() {
        return results;
    }

    /**
     * Setter for property results.
     * @param results New value of property results.
     */
    private void setResults(java.sql.ResultSet results) {
        this.results = results;
    }

    /*Descrição: Utilizado para estabelecer uma conexão com o banco de dados. Retorna 1 em caso de sucesso e -1 em caso de erro */
    public int Conectar() {
        // Set to -1 if either step fails, so a missing driver also skips the connection attempt.
        int liRetorno= 1;
        //Carrega o driver de conexão
        try {
            // Loads the JDBC-ODBC bridge driver so DriverManager can accept jdbc:odbc URLs. The
            // driver exists only on JVMs that ship it.
            Class.forName("sun.jdbc.odbc.JdbcOdbcDriver");
        } catch (java.lang.ClassNotFoundException e) {
            Inconsistencia inc = new Inconsistencia();
            inc.gravaLog("Database -> Conectar() -> ClassNotFoundException :" + e.getMessage());
            liRetorno = -1;
        }

        if (liRetorno==1) {
            try {
                // A user set to a non-empty value selects the three-argument getConnection; a null
                // user throws here.
                if (! this.getUsuario().equals("")){
                    setConn(java.sql.DriverManager.getConnection(this.getDbUrl(),
                            this.getUsuario(), this.getSenha()));
                }else{
                    setConn(java.sql.DriverManager.getConnection(this.getDbUrl()));
                }
            } catch (SQLException e) {
                Inconsistencia inc = new Inconsistencia();
                inc.gravaLog("Database -> Conectar()-> SQLException : " + e.getMessage());
                liRetorno = -1;
            }
        }
        return liRetorno;
    }

    /**Descrição: Executa o comando SQL passado no parâmetro
     * @param asQuery Query, ou Comando SQL a ser executado
     */
    public int ExecuteQuery(String asQuery) {
        int liRetorno = 1;
        try {
            // Requires a prior successful Conectar; otherwise getConn() is null and the call
            // throws a NullPointerException, which this catch does not handle.
            // The statement of an earlier query, and with it its result set, is closed first.
            if (getStatement() != null) {
                getStatement().close();
            }
            setStatement(getConn().createStatement());
            getStatement().executeQuery(asQuery);
            // Read the result through getResults() and release it with CloseResults.
            setResults(getStatement().getResultSet());
        } catch (java.sql.SQLException ex) {
            Inconsistencia inc = new Inconsistencia();
            inc.gravaLog("Database -> ExecuteQuery -> SQLException :" + ex.getMessage());
            liRetorno = -1;
        }
        return liRetorno;
    }

    public int CloseResults(){
        int liRetorno = 1;
        try {
            // The result set is closed before its statement. If no query ran, both are null and
            // this throws instead of returning -1.
            getResults().close();
            getStatement().close();
        } catch (java.sql.SQLException ex) {
            // Failures here are not logged, unlike in the other methods.
            liRetorno = -1;
        }
        return liRetorno;
    }

    /**Descrição: Utilizado para Desconectar o banco de dados. Realiza o shutdown do banco de dados */
    public int Desconectar(){
        int liRetorno = 1;
        try {
            getConn().close();
            if (! this.getUsuario().equals("")){
                // The open connection is closed first. The shutdown is then requested by opening
                // a second connection whose URL ends in ";shutdown=true", using the same
                // credential rule as Conectar, and that connection is closed too.
                DriverManager.getConnection(this.getDbUrl() + ";shutdown=true", this.getUsuario(), this.getSenha()).close();
            }else{
                DriverManager.getConnection(this.getDbUrl() + ";shutdown=true").close();
            }
        } catch (java.sql.SQLException ex) {
            // Errors go to standard output here instead of to Inconsistencia.
            System.out.println("Database -> Desconectar() -> SQLException :" + ex.getMessage());
            liRetorno = -1;
        }
        return liRetorno;
    }

    /**
     * Getter for property dbUrl.
     * @return Value of property dbUrl.
     */
    public String getDbUrl() {
        return dbUrl;
    }

    /**
     * Setter for property dbUrl.
     * @param dbUrl New value of property dbUrl.
     */
    public void setDbUrl(String dbUrl) {
        this.dbUrl = dbUrl;
    }

    /**
     * Getter for property Usuario.
     * @return Value of property Usuario.
     */
    public String getUsuario() {
        return Usuario;
    }

    /**
     * Setter for property Usuario.
     * @param Usuario New value of property Usuario.
     */
    public void setUsuario(String Usuario) {
        this.Usuario = Usuario;
    }

    /**
     * Getter for property Senha.
     * @return Value of property Senha.
     */
    public String getSenha() {
        return Senha;
    }

    /**
     * Setter for property Senha.
     * @param Senha New value of property Senha.
     */
    public void setSenha(String Senha) {
        this.Senha = Senha;
    }

}
