/*
 * Tests XFtp's login, directory change, listing, upload and download against an embedded FTP
 * server. The server is started once for the class on localhost port 21 and stopped after every
 * test has run. Its one user has write permission and a fresh temporary home seeded with
 * docs/leia.txt, docs/semponto and an empty envios folder. Uploads are verified by reading that
 * home directly, and the aberto helper reads /proc/self/fd, so these checks need a /proc file
 * system.
 */
package ftp;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.io.IOException;
import java.nio.file.DirectoryStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Arrays;

import org.apache.commons.net.ftp.FTPFile;
import org.apache.ftpserver.FtpServer;
import org.apache.ftpserver.FtpServerFactory;
import org.apache.ftpserver.ftplet.Authority;
import org.apache.ftpserver.listener.ListenerFactory;
import org.apache.ftpserver.usermanager.impl.BaseUser;
import org.apache.ftpserver.usermanager.impl.WritePermission;
import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/**
 * XFtp against Apache FtpServer started here on localhost port 21, with a user whose home is under
 * target/.
 */
class XFtpTest {
    /**
     * Static because the BeforeAll and AfterAll methods that set and use them are static; every
     * test shares the same server and home.
     */
    private static FtpServer servidor;
    private static File home;

    @BeforeAll
    static void inicia() throws Exception {
        // A new directory per run, created in the working directory, so files uploaded by an
        // earlier run never show up in the listings.
        home = Files.createTempDirectory(new File("").getAbsoluteFile().toPath(), "ftp").toFile();
        new File(home, "docs").mkdir();
        new File(home, "envios").mkdir();
        Files.write(new File(home, "docs/leia.txt").toPath(), "linha um\nlinha dois\n".getBytes());
        // A file with no extension, used below to make receberArquivo fail.
        Files.write(new File(home, "docs/semponto").toPath(), "x".getBytes());

        BaseUser usuario = new BaseUser();
        usuario.setName("teste");
        usuario.setPassword("segredo");
        usuario.setHomeDirectory(home.getAbsolutePath());
        // Without write permission the uploads to envios would be refused.
        usuario.setAuthorities(Arrays.<Authority>asList(new WritePermission()));
        FtpServerFactory fabrica = new FtpServerFactory();
        ListenerFactory ouvinte = new ListenerFactory();
        // On Unix-like systems, ports below 1024 usually need elevated rights to bind.
        ouvinte.setPort(21);
        fabrica.addListener("default", ouvinte.createListener());
        fabrica.getUserManager().save(usuario);
        servidor = fabrica.createServer();
        servidor.start();
    }

    @AfterAll
    static void para() {
        servidor.stop();
    }

    /** Whether this process still holds the file open, as /proc lists its descriptors. */
    private static boolean aberto(File arquivo) throws IOException {
        // Each entry under /proc/self/fd is a symbolic link to a file the process holds open;
        // comparing it with the real path of the file also handles symbolic links in that path.
        try (DirectoryStream<Path> descritores = Files.newDirectoryStream(Paths.get("/proc/self/fd"))) {
            for (Path descritor : descritores) {
                try {
                    if (Files.readSymbolicLink(descritor).equals(arquivo.toPath().toRealPath())) {
                        return true;
                    }
                } catch (IOException e) {
                    // the descriptor of the listing itself is gone by now
                }
            }
        }
        return false;
    }

    @Test
    void conectaELoga() throws Exception {
        XFtp ftp = new XFtp("localhost", "teste", "segredo");
        assertTrue(ftp.setDiretorio("docs"));
        assertTrue(ftp.desconectar());

        XFtp outro = new XFtp();
        assertTrue(outro.connectar("localhost", "teste", "segredo"));
        assertTrue(outro.desconectar());

        // A wrong password makes the constructor throw, rather than hand back an unconnected
        // object.
        assertThrows(RuntimeException.class, () -> new XFtp("localhost", "teste", "errada"));
    }

    @Test
    void mudaPastaELista() throws Exception {
        XFtp ftp = new XFtp("localhost", "teste", "segredo");
        // A missing folder gives false, not an exception, and both absolute and relative paths are
        // accepted.
        assertFalse(ftp.setDiretorio("nao_existe"));
        assertTrue(ftp.setDiretorio("/docs"));
        assertEquals(Arrays.asList("leia.txt", "semponto"),
                Arrays.stream(ftp.listFiles()).map(FTPFile::getName).sorted().toList());
        assertEquals(2, ftp.listFiles("/docs").length);
        assertTrue(ftp.setDiretorio("/"));
        // After moving to the root, the relative "docs" resolves to the same folder as "/docs"
        // did.
        assertEquals(2, ftp.listFiles("docs").length);
        // A missing path gives null, not an empty array.
        assertNull(ftp.listFiles("/nao_existe"));
        ftp.desconectar();
    }

    @Test
    void enviaERecebe() throws Exception {
        XFtp ftp = new XFtp("localhost", "teste", "segredo");
        File local = File.createTempFile("envio", ".txt");
        Files.write(local.toPath(), "ola ftp\n".getBytes());
        assertTrue(ftp.enviarArquivo(local, "/envios"));
        // False here shows that the upload closed its input stream on the local file.
        assertFalse(aberto(local));
        assertEquals("ola ftp\n", new String(Files.readAllBytes(new File(home, "envios/" + local.getName()).toPath())));
        // A missing local file and a missing remote folder both give false instead of throwing.
        assertFalse(ftp.enviarArquivo(new File("nao_existe.txt"), "/envios"));
        assertFalse(ftp.enviarArquivo(local, "/nao_existe"));

        File recebido = ftp.receberArquivo("/docs/leia.txt");
        assertFalse(aberto(recebido));
        // The downloaded copy keeps the .txt extension; the file with no extension cannot be
        // received and throws.
        assertTrue(recebido.getName().endsWith(".txt"));
        assertEquals("linha um\nlinha dois\n", new String(Files.readAllBytes(recebido.toPath())));
        assertThrows(RuntimeException.class, () -> ftp.receberArquivo("/docs/semponto"));

        // Filling the file with all 256 byte values means any text-mode translation, such as a
        // line-ending change, would alter some byte and break the round trip.
        byte[] bytes = new byte[256];
        for (int i = 0; i < bytes.length; i++) {
            bytes[i] = (byte) i;
        }
        File binario = File.createTempFile("binario", ".bin");
        Files.write(binario.toPath(), bytes);
        // Binary mode is switched on before the upload so the bytes come back unchanged.
        assertTrue(ftp.setFileType(XFtp.FTP_TIPO_BINARIO));
        assertTrue(ftp.enviarArquivo(binario, "/envios"));
        assertArrayEquals(bytes, Files.readAllBytes(ftp.receberArquivo("/envios/" + binario.getName()).toPath()));
        assertTrue(ftp.desconectar());
    }
}
