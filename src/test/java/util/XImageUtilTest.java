/*
 * Checks XImageUtil against real files: resizing rewrites an image as JPEG inside a box and keeps
 * its aspect ratio, resources load as bytes from the classpath or from the thread's context class
 * loader, and text files become page images. Each test writes its input to a temp file and reads
 * the result back with ImageIO.
 */
package util;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.file.Files;
import java.util.Random;
import java.util.jar.JarEntry;
import java.util.jar.JarOutputStream;

import javax.imageio.ImageIO;
import javax.imageio.ImageReader;
import javax.imageio.stream.ImageInputStream;

import org.junit.jupiter.api.Test;

class XImageUtilTest {

    @Test
    void redimensionaGravaJpegNaCaixa() throws Exception {
        File arquivo = File.createTempFile("imagem", ".png");
        ImageIO.write(new BufferedImage(400, 200, BufferedImage.TYPE_INT_RGB), "png", arquivo);

        // A 400x200 picture fitted into 100x100 keeps its 2:1 ratio, so width meets the box and
        // height becomes 50; the format is taken from the stream's reader because the file keeps
        // its .png name.
        XImageUtil.redimensiona(arquivo, 100, 100, 80);

        try (InputStream in = new FileInputStream(arquivo);
                ImageInputStream iis = ImageIO.createImageInputStream(in)) {
            ImageReader leitor = ImageIO.getImageReaders(iis).next();
            assertEquals("jpeg", leitor.getFormatName().toLowerCase());
            leitor.setInput(iis);
            assertEquals(100, leitor.getWidth(0));
            assertEquals(50, leitor.getHeight(0));
        }

        // The tall case, 300x600, makes height the limiting side: 100 high and 50 wide.
        ImageIO.write(new BufferedImage(300, 600, BufferedImage.TYPE_INT_RGB), "png", arquivo);
        XImageUtil.redimensiona(arquivo, 100, 100, 80);
        BufferedImage segunda = ImageIO.read(arquivo);
        assertEquals(50, segunda.getWidth());
        assertEquals(100, segunda.getHeight());
    }

    @Test
    void recursoComoBytes() throws Exception {
        byte[] esperado;
        try (InputStream in = XImageUtilTest.class.getResourceAsStream("/media/tom.mp3")) {
            esperado = in.readAllBytes();
        }
        assertArrayEquals(esperado, XImageUtil.getResourceAsByteArray("/media/tom.mp3"));
        // getResourceAsStream takes the path without a leading slash, and a missing resource
        // raises a RuntimeException instead of giving null.
        assertArrayEquals(esperado, XImageUtil.getResourceAsByteArray(XImageUtil.getResourceAsStream("media/tom.mp3")));
        assertThrows(RuntimeException.class, () -> XImageUtil.getResourceAsStream("nao/existe.png"));

        // 300 KB of random bytes in a jar check that a large resource comes back whole; the loader
        // has no parent, so the entry is reachable only through the context class loader, which
        // finally puts back.
        byte[] grande = new byte[300 * 1024];
        new Random(7).nextBytes(grande);
        File jar = File.createTempFile("recursos", ".jar");
        try (JarOutputStream out = new JarOutputStream(new FileOutputStream(jar))) {
            out.putNextEntry(new JarEntry("dados/grande.bin"));
            out.write(grande);
        }
        ClassLoader anterior = Thread.currentThread().getContextClassLoader();
        try (URLClassLoader loader = new URLClassLoader(new URL[] { jar.toURI().toURL() }, null)) {
            Thread.currentThread().setContextClassLoader(loader);
            assertArrayEquals(grande, XImageUtil.getResourceAsByteArray("dados/grande.bin"));
        } finally {
            Thread.currentThread().setContextClassLoader(anterior);
        }
    }

    @Test
    void textoViraImagemPorPagina() throws Exception {
        File texto = File.createTempFile("texto", ".txt");
        StringBuilder linhas = new StringBuilder();
        // 120 lines fill three pages of 595 by 842, A4 in points, stacked in one image; an empty
        // file still gives one page.
        for (int i = 0; i < 120; i++) {
            linhas.append("linha ").append(i).append('\n');
        }
        Files.write(texto.toPath(), linhas.toString().getBytes());
        BufferedImage imagem = ImageIO.read(XImageUtil.txtToImg(texto));
        assertEquals(595, imagem.getWidth());
        assertEquals(3 * 842, imagem.getHeight());

        File vazio = File.createTempFile("vazio", ".txt");
        assertEquals(842, ImageIO.read(XImageUtil.txtToImg(vazio)).getHeight());
    }
}
