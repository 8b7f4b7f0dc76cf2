/*
 * Exercises the util helpers one area per test: date parsing with padded or unpadded fields in
 * either order, Brazilian decimal text, number checks, zero padding, MD5 as upper-case hex,
 * permutations and combinations with their cursor, proportional interleaving of lists, file copies
 * and temp files, running a shell command, a wait and wake object, and the key-code table. The one
 * test that changes the default locale restores it in finally. Copies and marker files are written
 * relative to the working folder.
 */
package util;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTimeoutPreemptively;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.event.KeyEvent;
import java.io.File;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

import org.junit.jupiter.api.Test;

/**
 * Dates, numbers, MD5, permutations, distribution, files, commands, threads and key
 * codes.
 */
class UtilTest {

    @Test
    void datasEDecimais() {
        SimpleDateFormat dia = new SimpleDateFormat("dd/MM/yyyy");
        assertEquals("21/04/1990", dia.format(XFormatUtil.formataStringToDate("21/04/1990")));
        assertEquals("21/04/1990", dia.format(XFormatUtil.formataStringToDate("1990-04-21")));
        assertEquals("05/03/2020", dia.format(XFormatUtil.formataStringToDate("5/3/2020")));
        assertEquals("05/03/2020", dia.format(XFormatUtil.formataStringToDate("2020-3-5")));
        assertNull(XFormatUtil.formataStringToDate("aa/bb/cccc"));
        assertEquals("1990-04-21", XFormatUtil.formataData("21/04/1990", "yyyy-MM-dd"));
        assertNull(XFormatUtil.formataData((java.util.Date) null, "dd"));
        // The default locale is set to XConstantes.BRASIL for this call, where '.' groups
        // thousands and ',' marks decimals, so "1.234,5" becomes "1234.5"; restoring it in finally
        // keeps other tests on their own locale.
        Locale local = Locale.getDefault();
        Locale.setDefault(XConstantes.BRASIL);
        try {
            assertEquals("1234.5", XFormatUtil.formataDecimal("1.234,5"));
        } finally {
            Locale.setDefault(local);
        }
    }

    @Test
    void numerosZerosEMd5() throws Exception {
        // The Object overload accepts the Integer 3 but not the Long 3L, so the boxed type decides
        // and not the value; the text overload accepts Brazilian-formatted "1.234,5".
        assertTrue(XNumberUtil.isNumero((Object) 3));
        assertFalse(XNumberUtil.isNumero((Object) 3L));
        assertTrue(XNumberUtil.isNumero("1.234,5"));
        assertFalse(XNumberUtil.isNumero("12a"));
        assertTrue(XNumberUtil.isNumero('7'));
        assertFalse(XNumberUtil.isNumero('-'));
        assertEquals(42, XNumberUtil.parseInt("42"));
        // parseInt gives 0 for text that is not a whole number, whether a decimal such as "1,5" or
        // letters, instead of throwing.
        assertEquals(0, XNumberUtil.parseInt("1,5"));
        assertEquals(0, XNumberUtil.parseInt("x"));

        assertEquals("00042", XStrZero.get("42", 5));
        // A number with more digits than asked (five against 3) comes back whole, and for -42 at
        // width 5 the sign takes one of the five places, giving "-0042".
        assertEquals("12345", XStrZero.get(12345L, 3));
        assertEquals("-0042", XStrZero.get(-42, 5));
        assertEquals("420", XStrZero.remove("000420"));
        assertEquals("", XStrZero.remove("000"));

        // A known digest for "abc", expected in upper-case hex.
        assertEquals("900150983CD24FB0D6963F7D28E17F72", XMd5.getMd5("abc"));
    }

    @Test
    void permutacoesECombinacoes() {
        ArrayList<Integer> dados = new ArrayList<Integer>(Arrays.asList(1, 2, 3, 4));
        XPermutacao<Integer> todas = new XPermutacao<Integer>(dados);
        // Four items give 4! = 24 orderings, all distinct; with size 2 the count is 6 = C(4,2) and
        // each pair is a different set, so the two-argument constructor yields combinations rather
        // than ordered pairs.
        assertEquals(24, todas.size());
        assertEquals(24, new HashSet<List<Integer>>(todas.getAll()).size());

        XPermutacao<Integer> pares = new XPermutacao<Integer>(dados, 2);
        assertEquals(6, pares.size());
        Set<Set<Integer>> subconjuntos = new HashSet<Set<Integer>>();
        for (List<Integer> par : pares.getAll()) {
            assertEquals(2, par.size());
            subconjuntos.add(new HashSet<Integer>(par));
        }
        assertEquals(6, subconjuntos.size());

        // getAll leaves the cursor alone: six reads follow it, then next gives null; with circular
        // on it starts over with a pair, and reset makes hasNext true again.
        int lidos = 0;
        while (pares.hasNext()) {
            pares.next();
            lidos++;
        }
        assertEquals(6, lidos);
        assertNull(pares.next());
        pares.setCircular(true);
        assertEquals(2, pares.next().size());
        pares.reset();
        assertTrue(pares.hasNext());
    }

    @Test
    void distribuicaoProporcional() {
        ArrayList<ArrayList<String>> listas = new ArrayList<ArrayList<String>>();
        listas.add(new ArrayList<String>(Arrays.asList("a1", "a2")));
        listas.add(new ArrayList<String>(Arrays.asList("b1", "b2", "b3", "b4")));
        listas.add(new ArrayList<String>(Arrays.asList("c1", "c2", "c3", "c4", "c5", "c6")));
        XDistribuicao<String> d = new XDistribuicao<String>(listas);
        // Lengths 2, 4 and 6 stand as 1:2:3, so each round takes one a, two b and three c, and two
        // rounds give all twelve.
        assertEquals(Arrays.asList("a1", "b1", "b2", "c1", "c2", "c3", "a2", "b3", "b4", "c4", "c5", "c6"), d.getAll());
        assertEquals("a1", d.next());
        // One next plus eleven more reaches the twelfth item, so hasNext is false; with circular
        // set, the following call wraps back to a1.
        d.setCircular(true);
        for (int i = 1; i < 12; i++) {
            d.next();
        }
        assertFalse(d.hasNext());
        assertEquals("a1", d.next());

        // an empty list between a smaller and a larger one is passed over
        listas.set(1, new ArrayList<String>());
        listas.set(2, new ArrayList<String>(Arrays.asList("c1", "c2", "c3", "c4")));
        assertTimeoutPreemptively(Duration.ofSeconds(5), () -> assertEquals(Arrays.asList("a1", "c1", "c2", "a2", "c3", "c4"),
                new XDistribuicao<String>(listas).getAll()));
    }

    @Test
    void arquivos() throws Exception {
        File origem = File.createTempFile("origem", ".txt");
        Files.write(origem.toPath(), "conteudo".getBytes());
        // The folder copias/<nanoTime>/sub is new for each run, so copiarArquivo has to create the
        // missing parent folders for the copy to succeed.
        File destino = new File("copias/" + System.nanoTime() + "/sub/copia.txt");
        XFileUtil.copiarArquivo(origem.getPath(), destino.getPath());
        assertEquals("conteudo", new String(Files.readAllBytes(destino.toPath())));

        File tmp = XFileUtil.createTempFile("dados".getBytes(), "foto.jpg");
        // The given name is split so "foto" stays at the front of the temp file's name and ".jpg"
        // at its end.
        assertTrue(tmp.getName().startsWith("foto") && tmp.getName().endsWith(".jpg"));
        assertEquals("dados", new String(Files.readAllBytes(tmp.toPath())));
        assertEquals("xy", new String(Files.readAllBytes(XFileUtil.createFileTmp("xy".getBytes()).toPath())));

        // The file name is whatever follows the last separator, backslash or slash, even when both
        // appear in one path.
        assertEquals("c.txt", XFileUtil.getNomeArquivo("a\\b/c.txt"));
        assertEquals("c.txt", XFileUtil.getNomeArquivo("C:\\pasta\\c.txt"));
        assertEquals("c.txt", XFileUtil.getNomeArquivo("/tmp/c.txt"));
    }

    @Test
    void comandoThreadETeclas() throws Exception {
        File marca = new File("executado" + System.nanoTime());
        // The command needs touch on the path and may finish after exe returns, so the test polls
        // for the marker up to 100 times 50 ms, about five seconds.
        XExecutar.exe("touch " + marca.getAbsolutePath());
        for (int i = 0; i < 100 && !marca.exists(); i++) {
            Thread.sleep(50);
        }
        assertTrue(marca.exists());

        XThread espera = new XThread();
        new Thread(() -> {
            try {
                Thread.sleep(300);
            } catch (InterruptedException e) {
                return;
            }
            espera.acorda();
        }).start();
        long inicio = System.currentTimeMillis();
        espera.aguarda();
        // aguarda blocks until the other thread calls acorda after 300 ms; checking for 250 leaves
        // room for timer granularity.
        assertTrue(System.currentTimeMillis() - inicio >= 250);
        // a wake-up that comes before the wait is kept
        XThread acordada = new XThread();
        acordada.acorda();
        assertTimeoutPreemptively(Duration.ofSeconds(5), acordada::aguarda);

        // Digits map to consecutive codes from VK_0 to VK_9, so each is VK_0 plus its value; the
        // letter 'Y' maps to VK_Y.
        for (char c = '0'; c <= '9'; c++) {
            assertEquals(KeyEvent.VK_0 + (c - '0'), XConstantes.keys.get(c).intValue(), "tecla " + c);
        }
        assertEquals(KeyEvent.VK_Y, XConstantes.keys.get('Y').intValue());
    }
}
