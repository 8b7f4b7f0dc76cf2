/*
 * Runs the query classes and schema operations against a MySQL-compatible server, reusing
 * XHSQLDBTest's static helpers for statements, first-column reads and column lists. abre connects
 * an XMySQL, makes it XBanco's backend, and drops and recreates CLIENTE with three rows, so each
 * test starts from the same data whatever an earlier run left. ITEM is dropped there too, because
 * esquemaESincronizacao creates it and may stop before dropping it.
 */
package sql;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static sql.XHSQLDBTest.coluna;
import static sql.XHSQLDBTest.executa;
import static sql.XHSQLDBTest.lista;

import java.io.File;
import java.nio.file.Files;
import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.Arrays;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import sql.bancos.XBanco;
import sql.bancos.XMySQL;
import sql.querys.XDelete;
import sql.querys.XInsert;
import sql.querys.XSelect;
import sql.querys.XUpdate;
import sql.querys.interfaces.XInsertInterface;
import sql.querys.interfaces.XSelectInterface;
import sql.querys.interfaces.XUpdateInterface;

/**
 * The MySQL backend through XBanco on the MariaDB server that .ci/run starts. Host, database, user
 * and password come from the system properties mysql.host, mysql.banco, mysql.usuario and
 * mysql.senha.
 */
class XMySQLTest {

    @BeforeEach
    void abre() throws Exception {
        // The defaults apply when the system properties are unset.
        XMySQL mysql = new XMySQL(System.getProperty("mysql.host", "localhost"),
                System.getProperty("mysql.banco", "xteste"), System.getProperty("mysql.usuario", "xteste"),
                System.getProperty("mysql.senha", "xteste"));
        // Stops the setup at once when no connection was made, instead of failing later inside
        // executa.
        assertNotNull(mysql.getConexao());
        XBanco.setBanco(mysql);
        executa("DROP TABLE IF EXISTS CLIENTE", "DROP TABLE IF EXISTS ITEM",
                "CREATE TABLE CLIENTE (ID INT PRIMARY KEY, NOME VARCHAR(40), FOTO BLOB)",
                "INSERT INTO CLIENTE (ID, NOME) VALUES (1, 'Ana'), (2, 'Bruno'), (3, 'Carla')");
    }

    @Test
    void consultaInsereAlteraExclui() throws Exception {
        XSelect select = new XSelect();
        select.setTabela("CLIENTE");
        select.addCampo("NOME");
        select.setWhere("ID > ?", 1);
        select.setOrderBy(new ArrayList<String>(Arrays.asList("NOME")));
        // With ID > 1, ordering by name and a limit of 1, Bruno comes before Carla.
        select.setLimit(1);
        assertEquals(Arrays.asList("Bruno"), XHSQLDBTest.coluna(select.executa()));
        select.setWhere("ID > ?", new ArrayList<Object>(Arrays.asList(1)));
        // The second list replaces the first, so ID > 2 leaves Carla.
        select.setWhere("ID > ?", new ArrayList<Object>(Arrays.asList(2)));
        assertEquals(Arrays.asList("Carla"), XHSQLDBTest.coluna(select.executa()));
        // Without a where the limit of 1 still applies, leaving Ana.
        select.setWhere("", (ArrayList<Object>) null);
        assertEquals(Arrays.asList("Ana"), XHSQLDBTest.coluna(select.executa()));

        byte[] bytes = {0, 1, 2, (byte) 255, 10, 13};
        File foto = File.createTempFile("foto", ".bin");
        Files.write(foto.toPath(), bytes);
        XInsert insert = new XInsert();
        insert.setTabela("CLIENTE");
        insert.addCampo("ID", 4);
        insert.addCampo("NOME", "Davi");
        insert.addCampo("FOTO", foto);
        // The clone is taken before executa, and its text is compared afterward, so running the
        // insert must not change its SQL text.
        XInsertInterface outroInsert = insert.clone();
        assertEquals(1, insert.executa());
        ResultSet rs = XBanco.getStatement().executeQuery("SELECT FOTO FROM CLIENTE WHERE ID = 4");
        assertTrue(rs.next());
        assertArrayEquals(bytes, rs.getBytes(1));
        assertEquals(insert.toString(), outroInsert.toString());

        XUpdate update = new XUpdate();
        update.setTabela("CLIENTE");
        update.addCampo("NOME", "Beatriz");
        update.setWhere("ID = ?", 2);
        // The copy keeps the NOME value, so changing only its where renames client 3 as well and
        // two rows hold Beatriz.
        XUpdateInterface outroUpdate = update.clone();
        assertEquals(1, update.executa());
        outroUpdate.setWhere("ID = ?", 3);
        assertEquals(1, outroUpdate.executa());
        XUpdate fotoUpdate = new XUpdate();
        fotoUpdate.setTabela("CLIENTE");
        // A File value in an update is expected to store the file's bytes, as in the insert.
        fotoUpdate.addCampo("FOTO", foto);
        fotoUpdate.setWhere("ID = ?", 1);
        assertEquals(1, fotoUpdate.executa());
        rs = XBanco.getStatement().executeQuery("SELECT FOTO FROM CLIENTE WHERE ID = 1");
        assertTrue(rs.next());
        assertArrayEquals(bytes, rs.getBytes(1));

        XDelete delete = new XDelete();
        delete.setTabela("CLIENTE");
        delete.setWhere("NOME = ?", "Beatriz");
        // Clients 2 and 3 both became Beatriz, so two rows are deleted.
        assertEquals(2, delete.executa());

        // Clients 1 and 4 remain, so the maximum is 4 and the next sequence 5.
        assertEquals(4, new XSelect().getMax("CLIENTE", "ID"));
        assertEquals(5, new XSelect().getSequencia("CLIENTE", "ID"));
        assertTrue(new XSelect().tabelaExiste("CLIENTE"));
        assertFalse(new XSelect().tabelaExiste("NAO_EXISTE"));

        XSelect original = new XSelect();
        original.setTabela("CLIENTE");
        original.addCampo("COUNT(*)");
        // Only the copy gets the where; the original still counts both remaining clients.
        XSelectInterface copia = original.clone();
        copia.setWhere("ID = ?", 1);
        assertEquals(Arrays.asList(1L), XHSQLDBTest.coluna(copia.executa()));
        assertEquals(Arrays.asList(2L), XHSQLDBTest.coluna(original.executa()));
    }

    @Test
    void esquemaESincronizacao() throws Exception {
        // The text default keeps its quotes, which the last sync below checks.
        XBanco.adicionarTabela("ITEM", lista(coluna("ID", "INT", 11, true, null, false),
                coluna("DESCRICAO", "VARCHAR", 30, false, null, true),
                coluna("CIDADE", "VARCHAR", 20, false, "'Recife'", true)));
        assertTrue(XBanco.isPrimaryKey("ITEM", "ID"));
        assertFalse(XBanco.isPrimaryKey("ITEM", "DESCRICAO"));
        executa("INSERT INTO ITEM (DESCRICAO) VALUES ('a'), ('b')");
        // The two inserted rows take IDs 1 and 2, so the next sequence is 3.
        assertEquals(3, new XSelect().getSequencia("ITEM", "ID"));

        XBanco.adicionarColunas("ITEM", lista(coluna("QTDE", "INT", 11, false, "7", true)));
        assertEquals("7", XBanco.getDefault("ITEM", "QTDE"));
        XBanco.alterarColunas("ITEM", lista(coluna("ID", "BIGINT", 20, true, null, false),
                coluna("DESCRICAO", "VARCHAR", 60, false, null, true)));
        // The 50-character value fits only because DESCRICAO was widened to 60.
        executa("INSERT INTO ITEM (DESCRICAO) VALUES ('" + "x".repeat(50) + "')");
        // The third insert took ID 3, so the identity survived the change to BIGINT.
        assertEquals(3, new XSelect().getMax("ITEM", "ID"));

        File xml = new File("banco.xml");
        new File("bancoA.xml").delete();
        XBanco.geraXML();
        assertTrue(new String(Files.readAllBytes(xml.toPath())).contains("Name=\"ITEM\""));

        XBanco.excluirColunas("ITEM", lista(coluna("QTDE", "INT", 11, false, null, true)));
        assertEquals(null, XBanco.getDefault("ITEM", "QTDE"));
        // banco.xml still lists QTDE with default 7, so the sync brings it back.
        XBanco.atualizaBanco();
        assertEquals("7", XBanco.getDefault("ITEM", "QTDE"));

        // a fresh table from banco.xml keeps the text default
        XBanco.excluirTabela("ITEM");
        // bancoA.xml is deleted again before this second sync; the test relies on that for ITEM to
        // be rebuilt from banco.xml.
        new File("bancoA.xml").delete();
        XBanco.atualizaBanco();
        assertEquals("'Recife'", XBanco.getDefault("ITEM", "CIDADE"));

        XBanco.excluirTabela("ITEM");
        assertFalse(new XSelect().tabelaExiste("ITEM"));
    }

    @Test
    void reconecta() throws Exception {
        assertTrue(XBanco.reconectar());
        // A count of 3 shows that XBanco's statements run on the new connection against the same
        // data.
        assertEquals(Arrays.asList(3L), XHSQLDBTest.coluna(XBanco.getStatement().executeQuery("SELECT COUNT(*) FROM CLIENTE")));
    }
}
