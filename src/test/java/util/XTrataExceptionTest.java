/*
 * Logs two exceptions in a row and reads the day's file back. The SQLException report must carry
 * its SQLState, its error code, the class and message as "name : message" and a tab-indented stack
 * line naming this test, and the first report must still be present after the second is added.
 */
package util;

import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.sql.SQLException;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.junit.jupiter.api.Test;

/**
 * The exception report goes to the day's log file under log/ in the working folder.
 */
class XTrataExceptionTest {

    @Test
    void registraNoLogDoDia() throws Exception {
        new File("log").mkdirs();
        File log = new File("log/" + new SimpleDateFormat("ddMMyyyy").format(new Date()) + ".log");
        // Deleting the day's file first means its text comes only from this test; the name is
        // today's date as ddMMyyyy.
        log.delete();

        XTrataException.addLog(new SQLException("tabela sumiu", "42S02", 1146));
        String texto = new String(Files.readAllBytes(log.toPath()));
        assertTrue(texto.contains("SQLState : 42S02"));
        assertTrue(texto.contains("ErrorCode : 1146"));
        assertTrue(texto.contains("java.sql.SQLException : tabela sumiu"));
        assertTrue(texto.contains("\tat util.XTrataExceptionTest.registraNoLogDoDia"));

        XTrataException.addLog(new IllegalStateException("segunda"));
        texto = new String(Files.readAllBytes(log.toPath()));
        assertTrue(texto.contains("tabela sumiu"));
        assertTrue(texto.contains("java.lang.IllegalStateException : segunda"));
    }
}
