/*
 * Date helpers that parse and format with a SimpleDateFormat built from a caller's pattern, plus a
 * parser for year-month-day text split on hyphens.
 */
package Util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class Converte {
    
    public Date StringToDate(String date,String mascara) throws ParseException {
        SimpleDateFormat formatData = new SimpleDateFormat(mascara);
        java.util.Date data = formatData.parse(date);
        return data;
    }
  
    public String DateToString(Date adt_valor,String mascara) {
        SimpleDateFormat formatData = new SimpleDateFormat(mascara);
        String data = formatData.format(adt_valor);
        return data;
    }
    
    //Converte texto no formato yyyy-mm-dd em Date
    public Date converterDate(String date) throws Exception {
        String[] dateParser = date.split("-");
        int year = Integer.parseInt(dateParser[0]);
        int month = Integer.parseInt(dateParser[1]);
        int day = Integer.parseInt(dateParser[2]);
        
        Calendar cal = Calendar.getInstance();
        // Calendar months start at 0, so a month field of 3 becomes 2, which Calendar reads as
        // March; the time of day is left at the current clock time.
        cal.set(year, month - 1, day);
        return cal.getTime();
    }
    
}
