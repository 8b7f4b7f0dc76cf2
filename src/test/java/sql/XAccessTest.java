/*
 * Runs XSelect, XInsert, XUpdate, XDelete and the XBanco schema calls on a fresh .mdb file for
 * each test, with XAccess installed as the global backend. Each test starts from three CLIENTE
 * rows and four PEDIDO rows. Order 4 points at client 9, which does not exist, so the joins can
 * show the difference between inner and outer joins. The helpers executa, abertas, assertThrowsSQL
 * and coluna are shared with XHSQLDBTest.
 */
package sql;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static sql.XHSQLDBTest.abertas;
import static sql.XHSQLDBTest.assertThrowsSQL;
import static sql.XHSQLDBTest.executa;

import java.io.File;
import java.nio.file.Files;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import sql.Objects.XResultSet;
import sql.bancos.XAccess;
import sql.bancos.XBanco;
import sql.querys.XDelete;
import sql.querys.XInsert;
import sql.querys.XSelect;
import sql.querys.XUpdate;
import sql.querys.interfaces.XSelectInterface;

/**
 * The Access backend through XBanco with XAccess, on an .mdb file made here, through the stand-in
 * for the JDBC-ODBC bridge.
 */
class XAccessTest {
    private XAccess banco;

    @BeforeEach
    void abre() throws Exception {
        // nanoTime gives each test its own database file, so rows changed in one test never reach
        // another.
        File mdb = new File("access/t" + System.nanoTime() + ".mdb");
        mdb.getParentFile().mkdirs();
        // Opening the URL with newDatabaseVersion creates the empty file; the connection is closed
        // at once because XAccess opens its own.
        DriverManager.getConnection("jdbc:ucanaccess://" + mdb.getAbsolutePath() + ";newDatabaseVersion=V2003", "sa", "").close();
        banco = new XAccess(mdb.getAbsolutePath(), "sa", "");
        XBanco.setBanco(banco);
        executa("CREATE TABLE CLIENTE (ID LONG PRIMARY KEY, NOME TEXT(40), CIDADE TEXT(20))",
                "CREATE TABLE PEDIDO (ID LONG PRIMARY KEY, CLIENTE_ID LONG, VALOR LONG)",
                "INSERT INTO CLIENTE VALUES (1, 'Ana', 'SP')", "INSERT INTO CLIENTE VALUES (2, 'Bruno', 'RJ')",
                "INSERT INTO CLIENTE VALUES (3, 'Carla', 'SP')", "INSERT INTO PEDIDO VALUES (1, 1, 10)",
                "INSERT INTO PEDIDO VALUES (2, 1, 20)", "INSERT INTO PEDIDO VALUES (3, 2, 5)",
                "INSERT INTO PEDIDO VALUES (4, 9, 7)");
    }

    @Test
    void selectTopWhereOrdemJoinEGrupo() throws Exception {
        XSelect select = new XSelect();
        select.setTabela("CLIENTE");
        select.addCampo("NOME");
        select.setWhere("CIDADE = ?", "SP");
        select.setOrderBy(new ArrayList<String>(Arrays.asList("NOME DESC")));
        select.setLimit(1);
        // The SP rows are Ana and Carla; NOME DESC puts Carla first and the limit keeps just her,
        // which this backend writes as TOP 1.
        ResultSet rs = select.executa();
        assertTrue(rs instanceof XResultSet);
        assertTrue(rs.next());
        assertEquals("Carla", rs.getString("NOME"));
        assertEquals("NOME", rs.getMetaData().getColumnName(1));
        assertFalse(rs.next());
        assertTrue(select.getSQL().toString().contains("TOP 1"));
        // a new where list replaces the values of the one before; a null list binds none
        select.setWhere("CIDADE = ?", new ArrayList<Object>(Arrays.asList("RJ")));
        assertEquals(Arrays.asList("Bruno"), XHSQLDBTest.coluna(select.executa()));
        select.setWhere(null, (ArrayList<Object>) null);
        // With no where clause, all three names in descending order are Carla, Bruno, Ana, and the
        // limit of 1 still keeps only Carla.
        assertEquals(Arrays.asList("Carla"), XHSQLDBTest.coluna(select.executa()));

        XSelect join = new XSelect();
        join.setTabela("CLIENTE C");
        join.addCampo("P.VALOR");
        join.addInnerJoin("PEDIDO P", "P.CLIENTE_ID = C.ID");
        join.addLeftJoin("CLIENTE D", "D.ID = P.ID");
        join.setOrderBy(new ArrayList<String>(Arrays.asList("P.VALOR")));
        // The inner join drops order 4, whose client does not exist, and the left join drops
        // nothing, so the values 10, 20 and 5 come back sorted as 5, 10, 20.
        assertEquals(Arrays.asList(5, 10, 20), XHSQLDBTest.coluna(join.executa()));

        XSelect direita = new XSelect();
        direita.setTabela("CLIENTE C");
        direita.addCampo("P.VALOR");
        direita.addRigthJoin("PEDIDO P", "P.CLIENTE_ID = C.ID");
        direita.setWhere("C.ID IS NULL");
        // The right join keeps order 4 with a null client, and C.ID IS NULL leaves only its value,
        // 7.
        assertEquals(Arrays.asList(7), XHSQLDBTest.coluna(direita.executa()));

        XSelect grupo = new XSelect();
        grupo.setTabela("CLIENTE");
        grupo.addCampo("CIDADE");
        grupo.addCampo("COUNT(*)");
        grupo.setGroupBy(new ArrayList<String>(Arrays.asList("CIDADE")));
        grupo.setOrderBy(new ArrayList<String>(Arrays.asList("CIDADE")));
        // The three clients form two groups, RJ with one and SP with two, returned in city order.
        assertEquals(Arrays.asList("RJ", "SP"), XHSQLDBTest.coluna(grupo.executa()));
    }

    @Test
    void insereAlteraExcluiESequencia() throws Exception {
        executa("CREATE TABLE PESSOA (ID LONG, LETRA TEXT(1), NASC DATETIME, FOTO OLE, MS DOUBLE)");
        byte[] bytes = {7, 0, (byte) 200, 1, 2};
        File foto = File.createTempFile("foto", ".bin");
        Files.write(foto.toPath(), bytes);
        Date nascimento = new SimpleDateFormat("dd/MM/yyyy").parse("21/04/1990");

        XInsert insert = new XInsert();
        insert.setTabela("PESSOA");
        // The values cover a Long, a char, a Date, a File whose bytes go into the OLE column, and
        // a long stored in a DOUBLE column.
        insert.addCampo("ID", 5L);
        insert.addCampo("LETRA", 'Z');
        insert.addCampo("NASC", nascimento);
        insert.addCampo("FOTO", foto);
        insert.addCampo("MS", 1700000000000L);
        assertTrue(insert.getSQL().toString().startsWith("INSERT INTO"));
        assertEquals(1, insert.executa());

        ResultSet rs = XBanco.getStatement().executeQuery("SELECT ID, LETRA, NASC, FOTO, MS FROM PESSOA");
        assertTrue(rs.next());
        assertEquals(5, rs.getInt(1));
        assertEquals("Z", rs.getString(2));
        assertEquals(nascimento.getTime(), rs.getDate(3).getTime());
        assertArrayEquals(bytes, rs.getBytes(4));
        // 1700000000000 is below 2^53, so the DOUBLE column holds it exactly and getLong gives
        // back the same value.
        assertEquals(1700000000000L, rs.getLong(5));

        XUpdate update = new XUpdate();
        update.setTabela("CLIENTE");
        update.addCampo("NOME", "Beatriz");
        update.setWhere("ID = ?", 2);
        // Only the row with ID 2 (Bruno) matches, so one row changes and is renamed Beatriz.
        assertEquals(1, update.executa());

        // the statement that toString prepares is closed when executa prepares its own
        XDelete delete = new XDelete();
        delete.setTabela("CLIENTE");
        delete.setWhere("CIDADE = ?", "SP");
        assertEquals(1, abertas(banco, () -> {
            delete.toString();
            // Ana and Carla are the SP rows, so two rows are deleted.
            assertEquals(2, delete.executa());
        }));
        XDelete semTabela = new XDelete();
        semTabela.setTabela("NAO_EXISTE");
        // A table that does not exist ends in an SQLException from executa.
        assertThrowsSQL(semTabela::executa);

        XSelect restantes = new XSelect();
        restantes.setTabela("CLIENTE");
        restantes.addCampo("NOME");
        // After the delete, the only client left is the renamed Beatriz.
        assertEquals(Arrays.asList("Beatriz"), XHSQLDBTest.coluna(restantes.executa()));

        assertEquals(4, new XSelect().getMax("PEDIDO", "ID"));
        // The highest PEDIDO ID is 4, so the next value in the sequence is 5; on the empty table
        // created next it is 1.
        assertEquals(0, abertas(banco, () -> assertEquals(5, new XSelect().getSequencia("PEDIDO", "ID"))));
        executa("CREATE TABLE VAZIA (ID LONG)");
        assertEquals(1, new XSelect().getSequencia("VAZIA", "ID"));
        assertTrue(new XSelect().tabelaExiste("PEDIDO"));
        assertFalse(new XSelect().tabelaExiste("NAO_EXISTE"));

        XSelect original = new XSelect();
        original.setTabela("PEDIDO");
        original.addCampo("VALOR");
        original.setWhere("ID = ?", 3);
        XSelectInterface copia = original.clone();
        copia.addCampo("CLIENTE_ID");
        ResultSet rc = copia.executa();
        assertTrue(rc.next());
        assertEquals(2, rc.getInt("CLIENTE_ID"));
        // The clone brings along the where value 3 (order 3, client 2), and adding a field to the
        // clone leaves the original returning only VALOR 5.
        assertEquals(Arrays.asList(5), XHSQLDBTest.coluna(original.executa()));
    }

    @Test
    void excluiTabelaECommit() throws Exception {
        // Pointing XAccess at a file that does not exist throws rather than creating the file.
        assertThrowsSQL(() -> new XAccess(new File("access/nao_existe.mdb").getAbsolutePath(), "sa", ""));

        XBanco.excluirTabela("PEDIDO");
        assertFalse(new XSelect().tabelaExiste("PEDIDO"));
        XAccess.commit();
        // After the drop and the commit, the other table is still there.
        assertTrue(new XSelect().tabelaExiste("CLIENTE"));
    }
}
