package zendefen;

import Util.Arquivos;
import Util.Inconsistencia;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.sql.Date;
import java.sql.ResultSet;
import java.sql.SQLException;

/**
 * Exporta do banco do emissor da Secretaria da Fazenda (NOTA_FISCAL: CHAVE, DATA_EMISSAO, XML_NOTA)
 * os XMLs das notas emitidas a partir da data informada para a pasta getLocalXML().
 */
public class ExportaXMLReceita {

    // Nome da fonte de dados ODBC do emissor.
    private static final String FONTE_DADOS = "EmissorNFe";
    /**
     * Null exports every row; otherwise only rows dated on or after this date are exported.
     */
    private Date dataEmissao;

    public void extraiNotas() {
        File lPasta = new File(getLocalXML());
        if (!lPasta.exists()) {
            lPasta.mkdirs();
        }
        Database lDatabase = new Database();
        lDatabase.setDbUrl("jdbc:odbc:" + FONTE_DADOS);
        // A failed connection leaves nothing to disconnect, so Desconectar is skipped.
        if (lDatabase.Conectar() != 1) {
            return;
        }
        if (lDatabase.ExecuteQuery("SELECT CHAVE, DATA_EMISSAO, XML_NOTA FROM NOTA_FISCAL") == 1) {
            try {
                ResultSet lResults = lDatabase.getResults();
                // An exception on one row ends the loop; files already written stay in the folder.
                while (lResults.next()) {
                    Date ldtEmissao = lResults.getDate("DATA_EMISSAO");
                    // As datas sao comparadas aqui e nao no SQL.
                    if (getDataEmissao() == null || (ldtEmissao != null && !ldtEmissao.before(getDataEmissao()))) {
                        // The key is the file name. Files.write replaces an existing file, so a
                        // rerun overwrites earlier exports.
                        File lArquivo = new File(lPasta, lResults.getString("CHAVE") + "-nfe.xml");
                        Files.write(lArquivo.toPath(), lResults.getString("XML_NOTA").getBytes(StandardCharsets.UTF_8));
                    }
                }
            } catch (SQLException ex) {
                new Inconsistencia().gravaLog("ExportaXMLReceita -> extraiNotas -> SQLException : " + ex.getMessage());
            } catch (IOException ex) {
                new Inconsistencia().gravaLog("ExportaXMLReceita -> extraiNotas -> IOException : " + ex.getMessage());
            }
            // Also reached after either logged exception, so the result set and statement are
            // still closed.
            lDatabase.CloseResults();
        }
        lDatabase.Desconectar();
    }

    public String getLocalXML() {
        // The folder name is joined with a backslash, so the path is in Windows form.
        return new Arquivos().getDiretorioAllUsers() + "\\NFesExportadas";
    }

    public Date getDataEmissao() {
        return dataEmissao;
    }

    public void setDataEmissao(Date dataEmissao) {
        this.dataEmissao = dataEmissao;
    }
}
