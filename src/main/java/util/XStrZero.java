package util;

/**
 * Classe utilizada para zerar a esquerda uma String
 *
 */
public class XStrZero {
  /**
   * Retorna uma String com zeros a esquerda
   * 
   * @param numero Numero a ser verificado
   * @param size Tamanho ideal DA String
   * @return Uma String formata com zeros
   * @see XStrZero#get
   */
  public static String get(String numero, int size){
    // The text is parsed as int, so text beyond int range or with other characters throws
    // NumberFormatException.
    return get(Integer.parseInt(numero), size);
  }
  
  /**
   * Retorna uma String com zeros a esquerda
   * 
   * @param numero Numero a ser verificado
   * @param size Tamanho ideal DA String
   * @return Uma String formata com zeros
   * @see XStrZero#get
   */
  public static String get(long numero, int size){
    // Pads only, never truncates: get(12345, 3) → "12345", and get(-42, 5) → "-0042".
    return String.format("%0"+size+"d",numero);
  }
  
  /**
   * Retorna uma String com zeros a esquerda
   * 
   * @param numero Número a ser verificado
   * @param size Tamanho ideal da String
   * @return Uma String formata com zeros
   * @see XStrZero#get
   */
  public static String get(int numero, int size){
    return String.format("%0"+size+"d",numero);
  }
  
  /**
   * Remove zeros a esquerda
   * @param number Texto numerico
   * @return Texto sem os zeros a esquerda
   */
  public static String remove(String number){
	int index = 0;
	// All-zero text such as "000" yields a zero-length string.
	while(index < number.length() && String.valueOf(number.charAt(index)).equals("0"))
	  index++;
	return number.substring(index);
  }
}
