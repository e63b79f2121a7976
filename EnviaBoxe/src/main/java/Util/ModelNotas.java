/*
 * Read-only Swing table model that shows a list of NotasEnviadas as four text columns: document
 * type, document number, issue date and send date. Every mutator changes the list and then fires
 * fireTableDataChanged, so the JTable redraws all rows. getValueAt chooses the text by column and,
 * for the first two columns, by document type.
 */
package Util;

import TorriNia.InformacoesNFe;

import java.util.ArrayList;
import java.util.List;

import javax.swing.table.AbstractTableModel;

import jalviBex.NotasEnviadas;

@SuppressWarnings("unchecked")
public class ModelNotas extends AbstractTableModel {

    private static final long serialVersionUID = 1L;
    private List<NotasEnviadas> items = new ArrayList<NotasEnviadas>();
    /**
     * A getTipo of 2 marks a cancellation, which appends " - Canc." to the number column.
     */
    private static int NOTA_CANCELAMENTO = 2;

    public ModelNotas(List dados) {

        // The list is kept as given, not copied, so addItem and the remove methods also change the
        // caller's list.
        setItems(dados);
    }

    /**
     * Every index, including ones beyond 3, reports String.
     */
    public Class<?> getColumnClass(int columnIndex) {
        switch (columnIndex) {
            case 0:
                return String.class;
            case 1:
                return String.class;
            case 2:
                return String.class;
            case 3:
                return String.class;
        }
        return String.class;
    }

    public boolean isCellEditable(int rowIndex, int columnIndex) {
        return false;
    }

    public String getColumnName(int column) {
        switch (column) {
            case 0:
                return "Tipo";
            case 1:
                return "Número do documento";
            case 2:
                return "Data de emissão";
            case 3:
                return "Data do envio";
        }
        return "";
    }

    public List<NotasEnviadas> getItems() {
        return items;
    }

    /**
     * Throws IndexOutOfBoundsException for a row outside 0 to getRowCount() - 1.
     */
    public NotasEnviadas getItem(int row) {
        return items.get(row);
    }

    /**
     * Removes the first element equal to the argument by equals; an absent element leaves the list
     * unchanged but still fires a refresh.
     */
    public void removeItem(NotasEnviadas notasEnviadas) {
        items.remove(notasEnviadas);
        fireTableDataChanged();
    }

    public void removeAllElements() {
        items.clear();
        fireTableDataChanged();
    }

    public void setItems(List<NotasEnviadas> items) {
        this.items = items;
        fireTableDataChanged();
    }

    public void addItem(NotasEnviadas notasEnviadas) {
        this.items.add(notasEnviadas);
        fireTableDataChanged();
    }

    public int getColumnCount() {
        return 4;
    }

    public int getRowCount() {
        return items.size();
    }

    public Object getValueAt(int rowIndex, int columnIndex) {
        switch (columnIndex) {
            case 0:
                // Stays null for a document type other than NFe, CTe and NFCe, so that cell shows
                // no text.
                String tipoNota = null;

                switch (items.get(rowIndex).getTipoDoc()) {
                    case InformacoesNFe.TIPO_DOC_NFE:
                        tipoNota = "NFe";
                        break;
                    case InformacoesNFe.TIPO_DOC_CTE:
                        tipoNota = "CTe";
                        break;
                    case InformacoesNFe.TIPO_DOC_NFC:
                        tipoNota = "NFCe";
                        break;
                    default:
                        break;
                }
                return tipoNota;
            case 1:
                switch (items.get(rowIndex).getTipoDoc()) {
                    case InformacoesNFe.TIPO_DOC_NFE:
                        // For NFe the number is cut from the 44-digit access key: indexes 25 to 33
                        // are the nine-digit number field, after the 2+4+14+2+3 digits of state,
                        // year-month, CNPJ, model and series. A key shorter than 34 characters
                        // throws StringIndexOutOfBoundsException.
                        if (items.get(rowIndex).getTipo() == NOTA_CANCELAMENTO)
                            return items.get(rowIndex).getChave().substring(25, 34) + " - Canc.";
                        else
                            return items.get(rowIndex).getChave().substring(25, 34);
                    // CTe and NFCe rows show the stored number instead of slicing the key.
                    case InformacoesNFe.TIPO_DOC_CTE:
                        if (items.get(rowIndex).getTipo() == NOTA_CANCELAMENTO)
                            return items.get(rowIndex).getNumeroNota() + " - Canc.";
                        else
                            return items.get(rowIndex).getNumeroNota();
                    case InformacoesNFe.TIPO_DOC_NFC:
                        if (items.get(rowIndex).getTipo() == NOTA_CANCELAMENTO)
                            return items.get(rowIndex).getNumeroNota() + " - Canc.";
                        else
                            return items.get(rowIndex).getNumeroNota();
                    default:
                        break;
                }
                break;
            case 2:
            	break;
            case 3:
            	// The send date is formatted as day/month/year, for example 05/03/2014.
            	return new Converte().DateToString(items.get(rowIndex).getDataEnvio(), "dd/MM/yyyy");//dd/MM/yyyy
            default:
            	// Columns past 3 give an empty string; getColumnCount returning 4 keeps JTable
            	// from asking for them.
            	return "";
        }
        // coluna 2 e tipos de documento desconhecidos na coluna 1 exibem a data de emissao
        return new Converte().DateToString(items.get(rowIndex).getEmissao(), "dd/MM/yyyy");//dd/MM/yyyy
    }
}
