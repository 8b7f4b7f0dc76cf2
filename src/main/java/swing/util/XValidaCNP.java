package swing.util;

import util.XStrZero;

/**
 * Checks the two modulo 11 check digits of a CPF (11 digits) or a CNPJ (14 digits) given as a
 * number, leading zeros implied. 0, the empty field, is valid, so the required-field check of the
 * field decides it.
 */
public class XValidaCNP {

    public static boolean isValidCPF(long cpf) {
        return cpf == 0 || isValid(cpf, 11, new int[] {11, 10, 9, 8, 7, 6, 5, 4, 3, 2});
    }

    public static boolean isValidCNPJ(long cnpj) {
        return cnpj == 0 || isValid(cnpj, 14, new int[] {6, 5, 4, 3, 2, 9, 8, 7, 6, 5, 4, 3, 2});
    }

    /**
     * pesos holds the weights of the second digit; the first digit uses the same list without its
     * first weight.
     */
    private static boolean isValid(long numero, int tamanho, int[] pesos) {
        String digitos = XStrZero.get(numero, tamanho);
        if (numero < 0 || digitos.length() != tamanho) {
            return false;
        }
        for (int d = 0; d < 2; d++) {
            int soma = 0;
            int posicao = tamanho - 2 + d;
            for (int i = 0; i < posicao; i++) {
                soma += (digitos.charAt(i) - '0') * pesos[i + 1 - d];
            }
            int resto = soma % 11;
            int digito = resto < 2 ? 0 : 11 - resto;
            if (digitos.charAt(posicao) - '0' != digito) {
                return false;
            }
        }
        return true;
    }
}
