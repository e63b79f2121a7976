/*
 * Fills a history JTable with every sent-note record loaded from the database, wrapped in
 * ModelNotas. It then adds a row sorter, preferred widths and left alignment for columns 0 to 3.
 */
package Util;

import DAO.NotasEnviadasDAO;

import java.util.Comparator;
import java.util.Date;
import java.util.List;

import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.TableModel;
import javax.swing.table.TableRowSorter;

import jalviBex.NotasEnviadas;

public class Configura {
    
    public void ConfiguraTabelaDadosHistorico(JTable table){        
       
        NotasEnviadasDAO notasDAO = new NotasEnviadasDAO();
        NotasEnviadas notasEnviadas = new NotasEnviadas();
                
        List lista = notasDAO.lista(notasEnviadas);
        TableModel modelo = new ModelNotas(lista);
        
        table.setModel(modelo);
        // The column indexes used below refer to the columns created from this model, so the model
        // must expose at least four columns.
        table.setAutoCreateColumnsFromModel(true);
        
        TableRowSorter<TableModel> sorter = new TableRowSorter<TableModel>(table.getModel());
        // Columns 2 and 3 hold dd/MM/yyyy text; compared as plain strings they would order by day
        // first, ignoring month and year, so they sort through the date comparator instead.
        sorter.setComparator(2, comparator);
        sorter.setComparator(3, comparator);        
        table.setRowSorter(sorter);
        
        table.getColumnModel().getColumn(0).setPreferredWidth(60);
        table.getColumnModel().getColumn(1).setPreferredWidth(130);
        table.getColumnModel().getColumn(2).setPreferredWidth(130);
        table.getColumnModel().getColumn(2).setPreferredWidth(130);
        
        DefaultTableCellRenderer lesquerda = new DefaultTableCellRenderer();
        DefaultTableCellRenderer lcentralizado = new DefaultTableCellRenderer();
        DefaultTableCellRenderer ldireita = new DefaultTableCellRenderer();
        
        lesquerda.setHorizontalAlignment(SwingConstants.LEFT);
        lcentralizado.setHorizontalAlignment(SwingConstants.CENTER);
        ldireita.setHorizontalAlignment(SwingConstants.RIGHT);
        
        table.getColumnModel().getColumn(0).setCellRenderer(lesquerda);
        table.getColumnModel().getColumn(1).setCellRenderer(lesquerda);        
        table.getColumnModel().getColumn(2).setCellRenderer(lesquerda);        
        table.getColumnModel().getColumn(3).setCellRenderer(lesquerda);        
    }
    
    /**
     * Field initializer, so the comparator exists as soon as Configura is built; each comparison
     * parses both strings again.
     */
    Comparator<String> comparator = new Comparator<String>() {

            @Override
            public int compare(String as_dataprimaria, String as_datasecundaria) {
                Date dataPrimaria = null;
                Date dataSecundaria = null;

                try {
                    dataPrimaria = new Converte().StringToDate(as_dataprimaria, "dd/MM/yyyy");
                    dataSecundaria = new Converte().StringToDate(as_datasecundaria, "dd/MM/yyyy");
                } catch (Exception e) {
                    e.printStackTrace();
                }

                // Negative when the first date is earlier, zero when equal, positive when later,
                // as the sorter expects.
                return dataPrimaria.compareTo(dataSecundaria);
            }
        };
}
