package util;

import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;

public class XStringUtil {

    /**
     * Verifica existe um texto válido dentro da <code>String</code>, ou seja um texto
     * que não possuam apenas espaços em branco Caso a <code>String</code> seja
     * <code>null</code> ela esta vazia Após o <code>trim()</code> a
     * <code>String</code> possuir uma tamanho igual a 0 a mesma está vazia
     * 
     * @param string <code>String</code> a ser validada
     * @return Um <code>boolean</code> que indica se a <code>String</code> está vazia ou
     *         não
     */
    public static boolean isVazio(String string) {
        // Text made only of spaces or other characters at or below space counts as empty.
        return ((string == null) || (string.trim().length() == 0));
    }

    /**
     * Centraliza uma <code>String</code> de acordo com o tamanho ideal da mesma
     * 
     * @param texto Texto a ser centralizado
     * @param tamanho Tamanho ideal da linha
     * @return Uma <code>String</code> centralizada de acordo com o tamanho
     *         estabelicido
     */
    public static String centraliza(String texto, int tamanho) {
        // Null is drawn as the text "null".
        if (texto == null) {
            texto = "null";
        }
        if (texto.length() == tamanho) {
            return texto;
        } else if (texto.length() > tamanho) {
            return texto.substring(0, tamanho);
        }

        // (tamanho - length) / 2 spaces on the left and the rest on the right: "abc" in 10 becomes
        // 3 spaces, "abc", 4 spaces.
        // An odd difference leaves one cell over, on the right: "ab" in 7 gives 2, "ab", 3.
        int meio = (tamanho - texto.length()) / 2;
        StringBuilder builder = new StringBuilder();
        builder.append(getEspacosEmBranco(meio));
        builder.append(texto);
        builder.append(getEspacosEmBranco(tamanho - texto.length() - meio));
        return builder.toString();
    }

    /**
     * Alinha a <code>String</code> direita preenchendo o espaço a esquerda com espaços
     * em branco
     * 
     * @param texto <code>String</code> a ser alinhada a direita
     * @param tamanho Tamanho ideal da <code>String</code>
     * @return <code>String</code> alinhada a direita com espaços em branco a esquerda
     */
    public static String alinhaDireita(String texto, int tamanho) {
        if (texto == null) {
            texto = "null";
        }
        if (texto.length() == tamanho) {
            return texto;
        } else if (texto.length() > tamanho) {
            // Overlong text keeps its leftmost characters, even when aligning right.
            return texto.substring(0, tamanho);
        }

        StringBuilder sb = new StringBuilder();
        sb.append(getEspacosEmBranco(tamanho - texto.length()));
        sb.append(texto);
        return sb.toString();
    }

    /**
     * Alinha a <code>String</code> esquerda preenchendo o espaço a direita com espaços
     * em branco
     * 
     * @param texto <code>String</code> a ser alinhada a esquerda
     * @param tamanho Tamanho ideal da <code>String</code>
     * @return <code>String</code> alinhada a esquerda com espaços em branco a
     *         direita
     */
    public static String alinhaEsquerda(String texto, int tamanho) {
        if (texto == null) {
            texto = "null";
        }
        if (texto.length() == tamanho) {
            return texto;
        } else if (texto.length() > tamanho) {
            return texto.substring(0, tamanho);
        }
        StringBuilder sb = new StringBuilder();
        sb.append(texto);
        sb.append(getEspacosEmBranco(tamanho - texto.length()));
        return sb.toString();
    }

    /**
     * Alinha um <code>Objeto</code> de acordo com o tamanho desejado e o tipo de
     * alinhamento (0 centralizado, 2 esquerda, 4 direita)
     * 
     * @param texto Texto a ser alinhado
     * @param tamanho Tamanho ideal do campo
     * @param alinha Tipo de alinhamento (esquerda, centralizado e direita)
     * @return Uma <code>String</code> com o texto alinhado
     */
    public static String getAlinhado(Object texto, int tamanho, int alinha) {
        // A null object throws here, unlike the String overload, which prints "null" for the
        // alignment codes.
        return getAlinhado(texto.toString(), tamanho, alinha);
    }

    /**
     * Alinha um <code>Objeto</code> de acordo com o tamanho desejado e o tipo de
     * alinhamento (0 centralizado, 2 esquerda, 4 direita)
     * 
     * @param texto Texto a ser alinhado
     * @param tamanho Tamanho ideal do campo
     * @param alinha Tipo de alinhamento (esquerda, centralizado e direita)
     * @return Uma <code>String</code> com o texto alinhado
     */
    public static String getAlinhado(String texto, int tamanho, int alinha) {
        switch (alinha) {
            case XConstantes.ESQUERDA:
                texto = alinhaEsquerda(texto, tamanho);
                break;

            case XConstantes.CENTRALIZADO:
                texto = centraliza(texto, tamanho);
                break;

            case XConstantes.DIREITA:
                texto = alinhaDireita(texto, tamanho);
                break;
            // Any other code returns the text untouched, null or overlong included.
            default:
                break;
        }
        return texto;
    }

    /**
     * Verifica se um caracter é uma letra (a-z) ou um número (0-9)
     * 
     * @param c Caracter a ser verificado
     * @return Um boolean indicando se o caracter é uma letra
     */
    public static boolean isLetra(char c) {
        // Lower-casing first lets upper-case letters match; characters outside the literal fail.
        return "qazwsxedcrfvtgbyhnujmikolpcaae1234567890".contains(String.valueOf(c).toLowerCase());
    }

    /**
     * Gera uma String de espaços em branco
     * 
     * @param qnt Quantidade de espaços
     * @return Uma String de espaços em branco com uma determinada quantidade
     */
    public static String getEspacosEmBranco(int qnt) {
        // A negative count throws from the StringBuilder capacity, so callers must pass zero or
        // more.
        StringBuilder sb = new StringBuilder(qnt);
        for (int i = 0; i < qnt; i++) {
            sb.append(" ");
        }
        return sb.toString();
    }

    /**
     * Retorna uma String de tamanho exato colocando espaços em branco a direita da
     * String ou cortando a String
     * 
     * @param texto Texto a ser cortado
     * @param tamanho Tamanho ideal
     * @return Texto com o tamanho formatado
     */
    public static String getString(String texto, int tamanho) {
        // Blank text returns the full width in spaces, before the 100 cap applies: getString(null,
        // 150) gives 150 spaces, getString("abc", 150) gives 100 characters.
        if (isVazio(texto)) {
            return getEspacosEmBranco(tamanho);
        }
        if (tamanho > 100) {
            tamanho = 100;
        }
        if (texto.length() > tamanho) {
            texto = texto.substring(0, tamanho);
        } else if (texto.length() == tamanho) {
            return texto;
        } else {
            texto += getEspacosEmBranco(tamanho - texto.length());
        }
        return texto;
    }

    /**
     * Repete um texto uma determinada quantidade de vezes
     * 
     * @see String#concat
     */
    @Deprecated
    public static String repeatString(String texto, int qnt) {
        String y = "";
        for (int i = 0; i < qnt; i++) {
            y += texto;
        }
        return y;
    }

    /**
     * Escreve itens de um <code>ArrayList</code> um em cima do outro
     * 
     * @param lista Lista contendo os valores a serem exibidos
     */
    public static void println(ArrayList<Object> lista) {
        for (int i = 0; i < lista.size(); i++) {
            System.out.println(lista.get(i));
        }
    }

    /**
     * Escreve duas listas ao lado uma da outra
     * 
     * @param lista Primeira lista
     * @param lista2 Segunda lista
     */
    public static void println(ArrayList<Object> lista, ArrayList<Object> lista2) {
        // lista2 must be at least as long as lista; its extra entries are ignored.
        for (int i = 0; i < lista.size(); i++) {
            System.out.println(lista.get(i) + " - " + lista2.get(i));
        }
    }

    /**
     * Escreve os itens de um <code>HashMap</code> em forma de chave/valor Utiliza o
     * <code>toString</code> das chaves e dos itens
     * 
     * @param mapa Mapa a ser imprimido
     */
    public static void println(HashMap<?, ?> mapa) {
        // Order follows the HashMap's iteration, not insertion.
        for (Object s : mapa.keySet()) {
            Object x = mapa.get(s);
            System.out.println(s);
            System.out.println("---------------------------");
            System.out.println(getEspacosEmBranco(10) + x);
            System.out.println();
        }
    }

    /**
     * Função responsável por escrever o lista referente a um ResultSet tratado
     * 
     * @param rs ResultSet que sera utilizado para gerar todos os dados
     * @throws SQLException Exceção referente a sql
     */
    public static void println(ResultSet rs) throws SQLException {

        ResultSetMetaData meta = rs.getMetaData();
        String tabelas = "";
        String colunas = "";
        String tamanhos = "";
        
        for (int i = 1; i <= meta.getColumnCount(); i++) {
            // The rows hold each column's table name, column name and display size, each fitted to
            // the display size, which getString caps at 100.
            tabelas += getString(meta.getTableName(i), meta.getColumnDisplaySize(i)) + " | ";
            colunas += getString(meta.getColumnName(i), meta.getColumnDisplaySize(i)) + " | ";
            tamanhos += getString(String.valueOf(meta.getColumnDisplaySize(i)), meta.getColumnDisplaySize(i)) + " | ";
        }
        
        // Dash rules match the header row length without its trailing space.
        int qntBrancos = tabelas.trim().length();
        for(int i = 0; i < qntBrancos; i++)
            System.out.print("-");
        System.out.println();
        System.out.println(tabelas);
        System.out.println(colunas);
        System.out.println(tamanhos);
        for(int i = 0; i < qntBrancos; i++)
            System.out.print("-");
        System.out.println();
        String temp = "";
        // Consumes the remaining rows of the ResultSet.
        while (rs.next()) {
            for(int i = 1; i < meta.getColumnCount()+1; i++){
                temp = rs.getString(i);
                // SQL NULL prints as "?", and blank values print as spaces.
                System.out.print(getString(temp == null ? "?" : temp, meta.getColumnDisplaySize(i)));
                System.out.print(" | ");
            }
            System.out.println();
        }
        for(int i = 0; i < qntBrancos; i++)
            System.out.print("-");
        System.out.println();
    }

    /**
     * Retorna quantas vezes um texto se repete
     * 
     * @param texto Local onde os textos são procurados
     * @param pesquisa Texto a ser pesquisado
     * @return Quantidade de vezes que o texto pesquisado se repete
     * @see {@link String#contains(CharSequence)}
     */
    public static int contar(String texto, String pesquisa) {
        int ctrl = 0;

        // An empty search counts nothing.
        while (!pesquisa.isEmpty() && texto.indexOf(pesquisa) >= 0) {
            // Advancing one character past each match start counts overlaps: contar("aaa", "aa")
            // is 2.
            texto = texto.substring(texto.indexOf(pesquisa) + 1);
            ctrl++;
        }
        return ctrl;
    }
}
