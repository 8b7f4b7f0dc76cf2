/*
 * Loads classpath resources as streams or byte arrays, renders a text file to a JPEG page image
 * and rescales an image file in place as JPEG. getResourceAsStream tries three lookups in turn,
 * and both byte-array loaders copy through XFileUtil.copiarArquivo, which closes the streams it is
 * given. txtToImg also starts an external program through XExecutar.
 */
package util;

import com.sun.image.codec.jpeg.JPEGCodec;
import com.sun.image.codec.jpeg.JPEGEncodeParam;
import com.sun.image.codec.jpeg.JPEGImageEncoder;

import java.awt.Color;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.RenderingHints;
import java.awt.Toolkit;
import java.awt.image.BufferedImage;
import java.io.BufferedOutputStream;
import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.util.ArrayList;

import javax.imageio.ImageIO;
import javax.swing.ImageIcon;

public class XImageUtil {
    public static InputStream getResourceAsStream(String resource) {
        // Class loaders expect names without a leading slash, while Class.getResourceAsStream
        // treats a leading slash as absolute, so both forms are kept.
        String stripped = resource.startsWith("/") ? resource.substring(1) : resource;

        InputStream stream = null;
        ClassLoader classLoader = Thread.currentThread().getContextClassLoader();
        if (classLoader != null) {
            stream = classLoader.getResourceAsStream(stripped);
        }

        // Lookup order is the thread context loader, then this class relative to its package, then
        // this class's loader; the first hit wins, and a total miss throws RuntimeException.
        if (stream == null) {
            stream = XImageUtil.class.getResourceAsStream(resource);
        }

        if (stream == null) {
            stream = XImageUtil.class.getClassLoader().getResourceAsStream(stripped);
        }

        if (stream == null) {
            throw new RuntimeException(resource + " not found");
        }

        return stream;
    }

    /**
     * Spools the stream into a temporary file, reads it back in one read sized by available(),
     * then deletes the file; the given stream is closed by the copy.
     */
    public static byte[] getResourceAsByteArray(InputStream res) {
        try {
            File f = File.createTempFile(String.valueOf(System.currentTimeMillis()), ".tmp");
            XFileUtil.copiarArquivo(res, new FileOutputStream(f));

            InputStream retorno = new FileInputStream(f);
            byte b[] = new byte[retorno.available()];
            retorno.read(b);
            retorno.close();
            f.delete();
            return b;
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /**
     * A missing resource surfaces as the RuntimeException from getResourceAsStream.
     */
    public static byte[] getResourceAsByteArray(String res) {
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            XFileUtil.copiarArquivo(getResourceAsStream(res), out);
            return out.toByteArray();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /**
     * Renders each text line into a JPEG of 595 x 842 pixels per page, 55 lines per page, then
     * opens it with an external program. An empty file gives one blank page.
     */
    public static File txtToImg(File logContent) throws IOException {
        // A missing file returns null, and nothing is drawn or opened.
        if (!logContent.exists()) {
            return null;
        }

        BufferedReader reader = new BufferedReader(new FileReader(logContent));
        ArrayList<String> lines = new ArrayList<String>();
        String line = null;
        while ((line = reader.readLine()) != null) {
            lines.add(line);
        }
        reader.close();

        int maxLine = 55;
        int heigth = 842;
        int width = 595;
        // Pages round up: 56 lines give 842 * 2 = 1684 pixels, 110 lines also give 1684, and 0
        // lines still give 842.
        int totalPgs = lines.size() / maxLine;
        if (lines.size() % maxLine != 0 || lines.isEmpty()) {
            heigth *= totalPgs + 1;
        } else {
            heigth *= totalPgs;
        }

        BufferedImage img = new BufferedImage(width, heigth, BufferedImage.TYPE_INT_RGB);
        File tmp = File.createTempFile(String.valueOf(System.currentTimeMillis()), ".jpg");
        Graphics2D g = img.createGraphics();

        g.setColor(Color.LIGHT_GRAY);
        g.fillRect(0, 0, width, heigth);

        Font fonte = new Font("Courier New", Font.PLAIN, 8);
        g.setColor(Color.BLACK);
        g.setFont(fonte);
        FontMetrics metrics = g.getFontMetrics();
        int line_height = metrics.getHeight();
        // Lines sit one font height apart from a baseline of 10, running continuously down the
        // image; text beyond 595 pixels is clipped.
        for (int y = 0; y < lines.size(); y++) {
            g.drawString(lines.get(y), 0, line_height * y + 10);
        }

        ImageIO.write(img, "jpg", tmp);
        // Opens the JPEG with a fixed executable path; a launch failure is only printed, and the
        // file is still returned.
        XExecutar.exe("C:/Arquivos de programas/Mozilla Firefox/firefox.exe", tmp.getAbsolutePath());

        return tmp;
    }

    /**
     * Uses the highest quality, 100.
     */
    public static void redimensiona(File imgFile, double width, double height) {
        redimensiona(imgFile, width, height, 100);
    }

    public static void redimensiona(File imgFile, double width, double height, int quality) {
        if (!imgFile.exists()) {
            return;
        }

        // Localiza a imagem requerida
        Image sourceImage = new ImageIcon(Toolkit.getDefaultToolkit().createImage(imgFile.getAbsolutePath())).getImage();
        // Wrapping the image in ImageIcon waits for it to load before its width and height are
        // read below.
        double yFactor = 0; // Altura proporcional a largura pedida

        // Obtem a largura e altura atuais da imagem
        int currentWidth = sourceImage.getWidth(null);
        int currentHeight = sourceImage.getHeight(null);

        // A zero width or height is derived from the other side; with both given, the image keeps
        // its ratio and fits the box, so 400 x 200 into 100 x 100 gives yFactor 50 and a result of
        // 100 x 50.
        if (height == 0 && width == 0) {
            // Use a imagem de origem.
            height = currentHeight;
            width = currentWidth;
        } else if (height != 0 && width != 0) {
            // Escalonamento baseado na menor dimensão.
            yFactor = currentHeight * width / currentWidth;
            if (yFactor > height) {
                width = width * height / yFactor;
            } else {
                height = yFactor;
            }
        } else if (height == 0) { // Apenas a largura está definida
            height = currentHeight * width / currentWidth;
        } else if (width == 0) { // Apenas a altura está definida
            width = currentWidth * height / currentHeight;
        }

        // The casts truncate fractional sizes; a size below 1 pixel makes BufferedImage throw
        // IllegalArgumentException.
        BufferedImage scaledImage = new BufferedImage((int) width, (int) height, BufferedImage.TYPE_INT_RGB);
        Graphics2D imageContext = scaledImage.createGraphics();
        imageContext.setRenderingHint(RenderingHints.KEY_INTERPOLATION,
                RenderingHints.VALUE_INTERPOLATION_BILINEAR);
        imageContext.drawImage(sourceImage, 0, 0, (int) width, (int) height, null);

        // Grava a imagem usando a codificação JPEG.
        // Errors reach the caller, I/O errors as UncheckedIOException, so a failed rewrite is not
        // taken for success. The stream is closed either way.
        try (BufferedOutputStream outputStream = new BufferedOutputStream(new FileOutputStream(imgFile.getAbsolutePath()))) {
            JPEGImageEncoder jpegEncoder = JPEGCodec.createJPEGEncoder(outputStream);
            JPEGEncodeParam jpegEncodeParam = jpegEncoder.getDefaultJPEGEncodeParam(scaledImage);

            // Clamped to 0..100 and passed as a fraction, so 150 becomes 1.0 and 75 becomes 0.75.
            quality = Math.max(0, Math.min(quality, 100));
            jpegEncodeParam.setQuality(quality / 100.0f, false);
            jpegEncoder.setJPEGEncodeParam(jpegEncodeParam);
            jpegEncoder.encode(scaledImage);
        } catch (IOException ioEx) {
            throw new UncheckedIOException(ioEx);
        }
    }
}
