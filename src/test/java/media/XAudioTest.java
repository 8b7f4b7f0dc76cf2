/*
 * Plays a generated WAV and two MP3 resources through XAudio. The WAV test checks that play blocks
 * for the length of the clip. The MP3 tests measure how many bytes reached the output file SAIDA,
 * and another test checks which unsupported or missing files are rejected.
 */
package media;

import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

import javax.sound.sampled.AudioFileFormat;
import javax.sound.sampled.AudioFormat;
import javax.sound.sampled.AudioInputStream;
import javax.sound.sampled.AudioSystem;
import javax.sound.sampled.UnsupportedAudioFileException;

import org.junit.jupiter.api.Test;

/**
 * XAudio on the stand-in sound device (stubs/asound.conf): ALSA's default device writes the PCM
 * it receives to target/alsa-saida.raw.
 */
class XAudioTest {
    /**
     * A path relative to the working directory; the tests that measure it delete it first, so its
     * length counts only the playback that follows.
     */
    private static final File SAIDA = new File("alsa-saida.raw");

    /** Copies a test resource to a file, as XAudio takes paths. */
    private static String recurso(String nome) throws Exception {
        // The resource name is used as the suffix, so the temporary file keeps the .mp3 extension,
        // which XAudio checks before anything else.
        File arquivo = File.createTempFile("audio", nome);
        try (InputStream in = XAudioTest.class.getResourceAsStream("/media/" + nome)) {
            Files.copy(in, arquivo.toPath(), StandardCopyOption.REPLACE_EXISTING);
        }
        return arquivo.getAbsolutePath();
    }

    @Test
    void tocaWavAteOFim() throws Exception {
        // 8000 Hz, 16-bit, mono, signed, little-endian: 16000 bytes are 8000 samples, which is
        // exactly one second.
        AudioFormat formato = new AudioFormat(8000, 16, 1, true, false);
        byte[] pcm = new byte[16000];
        for (int i = 0; i < pcm.length / 2; i++) {
            // A 440 Hz sine at amplitude 8000, well within the 16-bit range of ±32767.
            short amostra = (short) (8000 * Math.sin(2 * Math.PI * 440 * i / 8000.0));
            // Low byte first, to match the little-endian format.
            pcm[2 * i] = (byte) amostra;
            pcm[2 * i + 1] = (byte) (amostra >> 8);
        }
        File wav = File.createTempFile("tom", ".wav");
        AudioSystem.write(new AudioInputStream(new ByteArrayInputStream(pcm), formato, pcm.length / 2),
                AudioFileFormat.Type.WAVE, wav);

        long inicio = System.currentTimeMillis();
        new XAudio().play(wav.getAbsolutePath());
        // One second of samples means a blocking play takes at least 1000 ms.
        assertTrue(System.currentTimeMillis() - inicio >= 1000);
    }

    @Test
    void tocaMp3NoDispositivo() throws Exception {
        SAIDA.delete();
        new XAudio().play(recurso("tom.mp3"));
        // 0.5 s of 44.1 kHz mono 16-bit PCM is about 44,100 bytes
        assertTrue(SAIDA.length() > 40000, "bytes: " + SAIDA.length());
    }

    @Test
    void tocaEmSegundoPlanoEPara() throws Exception {
        SAIDA.delete();
        XAudio audio = new XAudio();
        audio.playThead(recurso("longo.mp3"));
        // The first pause lets playback start; the pause after stop lets pending writes land, and
        // the last second checks that nothing more is written.
        Thread.sleep(700);
        audio.stop();
        Thread.sleep(700);
        long escritos = SAIDA.length();
        Thread.sleep(1000);
        // 4 s would be about 352,800 bytes; the playback stopped well before
        assertTrue(escritos > 0 && escritos < 300000, "bytes: " + escritos);
        assertTrue(SAIDA.length() == escritos);
    }

    @Test
    void recusaOutrasExtensoesEArquivosAusentes() {
        XAudio audio = new XAudio();
        // The .ogg file does not exist either, yet the error is about the format, so the extension
        // is checked before the file is opened.
        assertThrows(UnsupportedAudioFileException.class, () -> audio.play("musica.ogg"));
        assertThrows(FileNotFoundException.class, () -> audio.play("nao_existe.wav"));
        assertThrows(FileNotFoundException.class, () -> audio.play("nao_existe.mp3"));
    }
}
