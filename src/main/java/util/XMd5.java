package util;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * Executa o em MD5 em uma String de texto puro
 */
public class XMd5 {
    public static String getMd5(String input) throws NoSuchAlgorithmException {
        MessageDigest md = MessageDigest.getInstance("MD5"); // Incializa MD5
        if (md != null) {
            // Uses the platform default charset.
            byte[] messageDigest = md.digest(input.getBytes()); // Executa a criptografia
            return new String(hexCodes(messageDigest)); // retorna uma String que possui 32 caracteres
        }
        return null;
    }

    private static char[] hexCodes(byte[] text) {
        char[] hexOutput = new char[text.length * 2];
        String hexString;
        for (int i = 0; i < text.length; i++) {
            // Negative bytes widen to eight hex digits; the last two characters serve every byte:
            // -1 → "00ffffffff" → "FF", 10 → "00a" → "0A".
            hexString = "00" + Integer.toHexString(text[i]);
            hexString.toUpperCase().getChars(hexString.length() - 2, hexString.length(), hexOutput, i * 2);
        }
        return hexOutput;
    }
}
