package util;

/**
 * Utilitario para fazer suporte com números
 * 
 */
public class XNumberUtil {

    /**
     * Verifica se um <code>Object</code> é um número
     * 
     * @param object
     *            Objeto que vai ser verificado, esse objeto pode ser um número porem
     *            sem ser uma classe pré-determinada porem caso ele ou seja uma String
     *            não será identificado como número
     * @return Um <code>boolean</code> indicando se o <code>Object</code> é número ou
     *         não
     */
    public static boolean isNumero(Object object) {
        boolean b = false;
        // Long, Byte, BigDecimal and numeric text all return false.
        if ((object instanceof Integer) || (object instanceof Double) || (object instanceof Short) || (object instanceof Float)) {
            b = true;
        }
        return b;
    }

    /**
     * Verifica se uma <code>String</code> é número passivel de casting
     * 
     * @param string
     *            String que vai ser verificada
     * @return Um <code>boolean</code> indicando se a <code>String</code> é um número
     */
    public static boolean isNumero(String string) {
        try {
            // Dots are dropped as thousands separators and the comma becomes the decimal point:
            // "1.234,5" → "1234.5". Null text also returns false.
            Double.parseDouble(string.replaceAll("\\.", "").replaceAll(",", "."));
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * Verifica se um <code>char</code> representa um numero
     * 
     * @param c
     *            Um caracter
     * @return Um <code>boolean</code> indicando se o caracter representa um numero
     */
    public static boolean isNumero(char c) {
        try {
            // A lone sign or point fails to parse, so only a digit passes.
            Double.parseDouble(String.valueOf(c));
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * Converte uma <code>String</code> em um número inteiro
     * 
     * @param texto
     *            Texto a ser convertido
     * @return Inteiro obtido
     */
    public static int parseInt(String texto) {
        if (isNumero(texto)) {
            try {
                return Integer.parseInt(texto);
            } catch (Exception e) {
                // Text that passes isNumero but is not a plain int, such as "1,5" or "1.234", also
                // ends as 0.
                return 0;
            }
        }
        return 0;
    }
}
