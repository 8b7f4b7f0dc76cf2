/*
 * File helpers built around one stream copy, which moves bytes in 10 KB chunks and closes both
 * streams. The file copy and createFile end in that copy, while createTempFile writes its bytes
 * directly. getNomeArquivo strips any directory part written with either slash style.
 */
package util;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class XFileUtil {
    public static String getCurrentPath() {
        return new File("").getAbsolutePath();
    }

    /**
     * Both streams are closed even when a read or write fails, so callers must not reuse them.
     */
    public static void copiarArquivo(InputStream in, OutputStream out) throws IOException {
        byte[] buf = new byte[1024 * 10];
        int len;
        try {
            while ((len = in.read(buf)) != -1) {
                out.write(buf, 0, len);
            }
        } finally {
            if (in != null) {
                in.close();
            }
            if (out != null) {
                out.close();
            }
        }
    }

    public static void copiarArquivo(String de, String para) throws FileNotFoundException, IOException {
        copiarArquivo(new File(de), new File(para));
    }

    public static void copiarArquivo(File de, File para) throws FileNotFoundException, IOException {
        if (de.getAbsoluteFile().equals(para.getAbsoluteFile())) {
            return;
        }

        if (!de.exists()) {
            return;
        }

        // mkdirs also creates the target itself as a directory, and the delete then removes that
        // empty directory so createNewFile can make the file.
        para.mkdirs();
        if (para.exists()) {
            para.delete();
        }

        para.createNewFile();
        createFile(new FileInputStream(de), para.getAbsolutePath());
    }

    public static File createFileTmp(byte[] bytes) throws IOException {
        return createTempFile(bytes, String.valueOf(System.currentTimeMillis()) + ".tmp");
    }

    public static File createTempFile(byte[] bytes, String nome) throws IOException {
        // The last four characters become the suffix, so 123.tmp gives prefix 123 and suffix .tmp;
        // a prefix under three characters makes File.createTempFile throw
        // IllegalArgumentException.
        File tmp = File.createTempFile(nome.substring(0, nome.length() - 4), nome.substring(nome.length() - 4));
        OutputStream out = new FileOutputStream(tmp);
        out.write(bytes);
        out.close();
        return tmp;
    }

    public static File createFile(InputStream in, String caminho) throws IOException {
        File arquivo = new File(caminho);
        arquivo.createNewFile();
        copiarArquivo(in, new FileOutputStream(arquivo));
        return arquivo;
    }

    /**
     * Keeps what follows the last backslash, then the last forward slash, so a\b/c.txt yields
     * c.txt.
     */
    public static String getNomeArquivo(String str) {
        int i = str.indexOf("\\");
        String nome = str;
        while (i >= 0) {
            nome = nome.substring(nome.indexOf("\\") + 1);
            i = nome.indexOf("\\");
        }

        str = nome;
        i = str.indexOf("/");
        while (i >= 0) {
            nome = nome.substring(nome.indexOf("/") + 1);
            i = nome.indexOf("/");
        }

        return nome;
    }
}
