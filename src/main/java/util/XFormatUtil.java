/*
 * Converts between date strings, Date objects and formatted text, and normalises decimal strings.
 * formataData(String, String) parses with formataStringToDate, which sends short dates to getDate
 * for splitting and reads full-length ones with SimpleDateFormat after stripping separators. The
 * resulting Date is then formatted with the requested pattern.
 */
package util;

import java.text.NumberFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Locale;

public class XFormatUtil {
    public static String formataData(String date, String formato) {
        return formataData(formataStringToDate(date), formato);
    }

    public static String formataData(Date date, String formato) {
        // A Date never equals a String, so only null returns null here.
        if (date == null || date.equals("")) {
            return null;
        }

        return new SimpleDateFormat(formato).format(date);
    }

    public static Date formataStringToDate(String date) {
        // Strings under ten characters, such as 1/2/2020, go to getDate; a null string throws
        // NullPointerException.
        if (date.length() < 10) {
            return getDate(date);
        }

        String formato = "ddMMyyyy";
        // A separator at position 4 marks year-first input: 2020-01-02 becomes 20200102 read as
        // yyyyMMdd, while 02/01/2020 becomes 02012020 read as ddMMyyyy; unparseable text returns
        // null.
        if (date.indexOf("-") == 4 || date.indexOf("/") == 4) {
            formato = "yyyyMMdd";
        }

        date = date.replaceAll("[-]", "");
        date = date.replaceAll("[/]", "");

        SimpleDateFormat sdf = new SimpleDateFormat(formato);
        try {
            return sdf.parse(date);
        } catch (ParseException e) {
            return null;
        }
    }

    public static Date getDate(String date) {
        int posicDia = 0;
        int posicMes = 1;
        int posicAno = 2;

        String spliter = date.contains("/") ? "/" : "-";
        String[] dataArray = date.split(spliter);

        // A first part above 31 is taken as the year, so 2020-1-2 reads as day 2, month 1, year
        // 2020.
        if (Integer.parseInt(dataArray[0]) > 31) {
            posicDia = 2;
            posicAno = 0;
        }

        // The calendar starts at the current instant, so the result keeps the current time of day.
        Calendar cal = GregorianCalendar.getInstance();
        cal.set(Calendar.DAY_OF_MONTH, Integer.parseInt(dataArray[posicDia]));
        cal.set(Calendar.MONTH, Integer.parseInt(dataArray[posicMes]) - 1);
        cal.set(Calendar.YEAR, Integer.parseInt(dataArray[posicAno]));

        return cal.getTime();
    }

    public static String getTime(Date data) {
        return formataData(data, "HH:mm:ss");
    }

    /**
     * Formata numero decimal e deixa no modo americano
     *
     * @param numero
     * @return numeroFormatado
     */
    public static String formataDecimal(String numero) {
        // Expects dots as thousands separators and a comma as the decimal mark, so "1.234,5"
        // becomes 1234.5. Output uses the American NumberFormat without grouping, which keeps at
        // most three fraction digits.
        numero = numero.replaceAll("[.]", "");
        numero = numero.replaceAll("[,]", ".");

        NumberFormat nf = NumberFormat.getInstance(Locale.US);
        nf.setGroupingUsed(false);
        return nf.format(Double.parseDouble(numero));
    }
}
