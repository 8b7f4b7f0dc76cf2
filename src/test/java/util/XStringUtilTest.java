/*
 * Pins the exact output of the text helpers: blank checks, padding and cutting to a width with
 * left, right or centred alignment, fixed-width strings, substring counts, and console printing of
 * lists and maps. The printing test swaps System.out for a buffer, restores it in finally, and
 * compares against lines joined by the platform line separator.
 */
package util;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;

import org.junit.jupiter.api.Test;

/**
 * Text helpers.
 */
class XStringUtilTest {

    @Test
    void vazioEAlinhamentos() {
        assertTrue(XStringUtil.isVazio(null));
        assertTrue(XStringUtil.isVazio(" \t"));
        assertFalse(XStringUtil.isVazio(" a "));

        // Centring puts the smaller half of the spare space on the left: width 10 less 3 leaves 7,
        // three spaces before and four after; text wider than the width is cut from the right.
        assertEquals("   abc    ", XStringUtil.centraliza("abc", 10));
        assertEquals("  ab   ", XStringUtil.centraliza("ab", 7));
        assertEquals(" uva ", XStringUtil.centraliza("uva", 5));
        assertEquals("   a   ", XStringUtil.centraliza("a", 7));
        assertEquals("abc", XStringUtil.centraliza("abc", 3));
        assertEquals("ab", XStringUtil.centraliza("abc", 2));
        assertEquals("   abc", XStringUtil.alinhaDireita("abc", 6));
        assertEquals("ab", XStringUtil.alinhaDireita("abc", 2));
        assertEquals("abc   ", XStringUtil.alinhaEsquerda("abc", 6));
        assertEquals("abc", XStringUtil.alinhaEsquerda("abcd", 3));
        // A null value aligns as the word null, and an alignment code other than the three
        // constants, here 9, gives the text back unpadded.
        assertEquals("null  ", XStringUtil.getAlinhado((String) null, 6, XConstantes.ESQUERDA));
        assertEquals("  12", XStringUtil.getAlinhado((Object) 12, 4, XConstantes.DIREITA));
        assertEquals(" x  ", XStringUtil.getAlinhado("x", 4, XConstantes.CENTRALIZADO));
        assertEquals("x", XStringUtil.getAlinhado("x", 4, 9));
    }

    @Test
    void tamanhoFixoEContagem() {
        assertEquals("abc  ", XStringUtil.getString("abc", 5));
        assertEquals("ab", XStringUtil.getString("abc", 2));
        // With text the length stops at 100 although 150 is asked; with null it reaches the full
        // 150.
        assertEquals(100, XStringUtil.getString("abc", 150).length());
        assertEquals(150, XStringUtil.getString(null, 150).length());
        // Overlapping matches count: "aa" starts at positions 0 and 1 of "aaa", giving 2.
        assertEquals(2, XStringUtil.contar("aaa", "aa"));
        assertEquals(0, XStringUtil.contar("abc", "x"));
    }

    @Test
    void imprimeListasEMapas() {
        PrintStream saida = System.out;
        ByteArrayOutputStream buffer = new ByteArrayOutputStream();
        System.setOut(new PrintStream(buffer, true));
        try {
            XStringUtil.println(new ArrayList<Object>(Arrays.asList("um", "dois")));
            // Two lists print side by side joined by " - " and stop at the shorter one, so the 3
            // gets no line; a map prints its key, a dashed rule, the value right-aligned in eleven
            // characters, then a blank line.
            XStringUtil.println(new ArrayList<Object>(Arrays.asList("a", "b")), new ArrayList<Object>(Arrays.asList(1, 2, 3)));
            HashMap<String, Integer> mapa = new HashMap<String, Integer>();
            mapa.put("chave", 7);
            XStringUtil.println(mapa);
        } finally {
            System.setOut(saida);
        }
        String n = System.lineSeparator();
        assertEquals("um" + n + "dois" + n + "a - 1" + n + "b - 2" + n + "chave" + n + "---------------------------" + n
                + "          7" + n + n, buffer.toString());
    }
}
