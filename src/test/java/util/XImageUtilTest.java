package util;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;

import javax.imageio.ImageIO;
import javax.imageio.ImageReader;
import javax.imageio.stream.ImageInputStream;

import org.junit.jupiter.api.Test;

class XImageUtilTest {

    @Test
    void redimensionaGravaJpegNaCaixa() throws Exception {
        File arquivo = File.createTempFile("imagem", ".png");
        ImageIO.write(new BufferedImage(400, 200, BufferedImage.TYPE_INT_RGB), "png", arquivo);

        XImageUtil.redimensiona(arquivo, 100, 100, 80);

        try (InputStream in = new FileInputStream(arquivo);
                ImageInputStream iis = ImageIO.createImageInputStream(in)) {
            ImageReader leitor = ImageIO.getImageReaders(iis).next();
            assertEquals("jpeg", leitor.getFormatName().toLowerCase());
            leitor.setInput(iis);
            assertEquals(100, leitor.getWidth(0));
            assertEquals(50, leitor.getHeight(0));
        }
    }
}
