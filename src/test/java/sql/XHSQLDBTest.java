/*
 * Exercises the database layer against a fresh HSQLDB file database for each test. Tests build
 * queries with XSelect, XInsert, XUpdate and XDelete, run them through the static XBanco, and read
 * the rows back with plain JDBC. abre registers a new XHSQLDB as XBanco's backend and seeds
 * CLIENTE and PEDIDO, so the tests rely on three clients and four orders, one of which points to a
 * client that does not exist. The static helpers executa, coluna and lista are shared with
 * XMySQLTest through static imports, and abertas wraps the backend in proxies to count statements
 * left open.
 */
package sql;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.nio.file.Files;
import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.BiFunction;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import sql.bancos.XBanco;
import sql.bancos.XColunaSQL;
import sql.bancos.XHSQLDB;
import sql.bancos.interfaces.XBancoInterface;
import sql.querys.XDelete;
import sql.querys.XInsert;
import sql.querys.XSelect;
import sql.querys.XUpdate;
import sql.querys.hsqldb.XSelectHSQLDB;
import sql.querys.interfaces.XSelectInterface;
import util.XStringUtil;

/**
 * The database layer through XBanco with XHSQLDB on a file database under target/.
 */
class XHSQLDBTest {
    /**
     * The backend of the current test; deleteComWhere hands it to abertas, which puts it back into
     * XBanco after swapping in a proxy.
     */
    private XHSQLDB banco;

    @BeforeEach
    void abre() throws Exception {
        // System.nanoTime in the path gives each test its own database file, so tables created by
        // one test do not collide with the next test's CREATE TABLE.
        banco = new XHSQLDB("hsqldb/t" + System.nanoTime(), "SA", "");
        // XBanco holds the backend statically, so query classes created afterward go through this
        // one until another setBanco call.
        XBanco.setBanco(banco);
        // Order 4 points to client 9, which does not exist, and client 3 has no order;
        // selectComJoins relies on both to tell the join kinds apart.
        executa("CREATE TABLE CLIENTE (ID INTEGER PRIMARY KEY, NOME VARCHAR(40), CIDADE VARCHAR(20))",
                "CREATE TABLE PEDIDO (ID INTEGER PRIMARY KEY, CLIENTE_ID INTEGER, VALOR INTEGER)",
                "INSERT INTO CLIENTE VALUES (1, 'Ana', 'SP'), (2, 'Bruno', 'RJ'), (3, 'Carla', 'SP')",
                "INSERT INTO PEDIDO VALUES (1, 1, 10), (2, 1, 20), (3, 2, 5), (4, 9, 7)");
    }

    /**
     * All statements run on one Statement from XBanco, which try-with-resources closes; a failing
     * statement stops the rest and its SQLException propagates, which assertThrowsSQL relies on.
     */
    static void executa(String... sqls) throws SQLException {
        try (Statement st = XBanco.getStatement()) {
            for (String sql : sqls) {
                st.executeUpdate(sql);
            }
        }
    }

    /** Reads the first column of every row. */
    static List<Object> coluna(ResultSet rs) throws SQLException {
        List<Object> valores = new ArrayList<Object>();
        while (rs.next()) {
            valores.add(rs.getObject(1));
        }
        // The result set is closed here, so callers pass a fresh one and cannot read it again
        // afterward.
        rs.close();
        return valores;
    }

    /** The object seen through the interface, each call's result passed through troca. */
    @SuppressWarnings("unchecked")
    static <T> T espia(Class<T> tipo, T real, BiFunction<Method, Object, Object> troca) {
        // The handler forwards each call to real through reflection, then hands the method and its
        // result to troca, whose return value is what the caller sees.
        return (T) Proxy.newProxyInstance(tipo.getClassLoader(), new Class<?>[] { tipo }, (p, m, a) -> {
            try {
                return troca.apply(m, m.invoke(real, a));
            } catch (InvocationTargetException e) {
                // Rethrowing the cause lets a declared exception such as SQLException reach the
                // caller as itself rather than wrapped by reflection.
                throw e.getCause();
            }
        });
    }

    /** Runs acao with XBanco on the backend's connection; gives how many statements it left open. */
    static int abertas(XBancoInterface banco, Acao acao) throws Exception {
        // Collects every Statement the wrapped connection hands out, whichever creating method
        // returned it, prepared statements included.
        List<Statement> sentencas = new ArrayList<Statement>();
        Connection conexao = espia(Connection.class, banco.getConexao(), (m, r) -> {
            if (r instanceof Statement) {
                sentencas.add((Statement) r);
            }
            return r;
        });
        // XBanco gets a proxy of the backend whose getConexao returns the spying connection; every
        // other call passes the real result through.
        XBanco.setBanco(espia(XBancoInterface.class, banco, (m, r) -> m.getName().equals("getConexao") ? conexao : r));
        try {
            acao.executa();
        } finally {
            // Restoring in finally keeps later code on the real backend even when acao throws.
            XBanco.setBanco(banco);
        }
        // Counted only after acao returns, so a statement closed anywhere inside acao counts as
        // closed; with two recorded statements and one closed, the result is 1.
        int abertas = 0;
        for (Statement sentenca : sentencas) {
            abertas += sentenca.isClosed() ? 0 : 1;
        }
        return abertas;
    }

    /**
     * Shared base query: NOME from CLIENTE ordered by name, so the full result reads Ana, Bruno,
     * Carla.
     */
    static XSelect clientes() {
        XSelect select = new XSelect();
        select.setTabela("CLIENTE");
        select.addCampo("NOME");
        select.setOrderBy(new ArrayList<String>(Arrays.asList("NOME")));
        return select;
    }

    /**
     * chave sets both auto-increment and primary key, so these tests build either identity keys or
     * plain columns; padrao is the default as SQL text, quotes included for strings.
     */
    static XColunaSQL coluna(String nome, String tipo, int tamanho, boolean chave, String padrao, boolean nulo) {
        XColunaSQL c = new XColunaSQL();
        c.setName(nome);
        c.setTypeName(tipo);
        c.setDisplaySize(tamanho);
        c.setAutoIncrement(chave);
        c.setPrimaryKey(chave);
        c.setVaDefault(padrao);
        c.setNullable(nulo);
        return c;
    }

    static ArrayList<XColunaSQL> lista(XColunaSQL... colunas) {
        return new ArrayList<XColunaSQL>(Arrays.asList(colunas));
    }

    @Test
    void selectComJoins() throws Exception {
        XSelect inner = new XSelect();
        inner.setTabela("CLIENTE C");
        inner.addCampo("P.VALOR");
        inner.addInnerJoin("PEDIDO P", "P.CLIENTE_ID = C.ID");
        inner.setOrderBy(new ArrayList<String>(Arrays.asList("P.VALOR")));
        // The inner join keeps only orders with a known client, so order 4 with value 7 is missing
        // from 5, 10, 20.
        assertEquals(Arrays.asList(5, 10, 20), coluna(inner.executa()));

        XSelect left = new XSelect();
        left.setTabela("CLIENTE C");
        left.addCampo("C.NOME");
        left.addLeftJoin("PEDIDO P", "P.CLIENTE_ID = C.ID");
        // After the left join, P.ID IS NULL keeps only clients with no order, which in the seed is
        // Carla alone.
        left.setWhere("P.ID IS NULL");
        assertEquals(Arrays.asList("Carla"), coluna(left.executa()));

        XSelect right = new XSelect();
        right.setTabela("CLIENTE C");
        right.addCampo("P.VALOR");
        right.addRigthJoin("PEDIDO P", "P.CLIENTE_ID = C.ID");
        // The right join keeps order 4 although client 9 is absent, and C.ID IS NULL leaves only
        // that order's value 7.
        right.setWhere("C.ID IS NULL");
        assertEquals(Arrays.asList(7), coluna(right.executa()));

        XSelect duas = new XSelect();
        duas.setTabela("CLIENTE C");
        // The test expects the second setTabela to add PEDIDO beside CLIENTE rather than replace
        // it, since the where clause names both aliases.
        duas.setTabela("PEDIDO P");
        duas.addCampo("C.NOME");
        duas.addCampo("P.VALOR");
        // Orders above 6 with a known client are 10 and 20, both Ana's; DESC puts 20 first.
        duas.setWhere("C.ID = P.CLIENTE_ID AND P.VALOR > ?", 6);
        duas.setOrderBy(new ArrayList<String>(Arrays.asList("P.VALOR DESC")));
        ResultSet rs = duas.executa();
        assertTrue(rs.next());
        assertEquals("Ana", rs.getString(1));
        assertEquals(20, rs.getInt(2));
    }

    @Test
    void selectWhereGroupOrderLimit() throws Exception {
        XSelect sp = clientes();
        sp.setWhere("CIDADE = ?", "SP");
        assertEquals(Arrays.asList("Ana", "Carla"), coluna(sp.executa()));

        XSelect lista = clientes();
        // A list binds its values to the marks in order: SP, then 1, leaves Carla with ID 3.
        lista.setWhere("CIDADE = ? AND ID > ?", new ArrayList<Object>(Arrays.asList("SP", 1)));
        assertEquals(Arrays.asList("Carla"), coluna(lista.executa()));
        // The test expects this call to replace both the clause and the earlier two values,
        // leaving one mark bound to RJ.
        lista.setWhere("CIDADE = ?", new ArrayList<Object>(Arrays.asList("RJ")));
        assertEquals(Arrays.asList("Bruno"), coluna(lista.executa()));
        // An empty clause with a null list removes the filter, so all three clients return.
        lista.setWhere("", (ArrayList<Object>) null);
        assertEquals(Arrays.asList("Ana", "Bruno", "Carla"), coluna(lista.executa()));

        XSelect grupo = new XSelect();
        grupo.setTabela("CLIENTE");
        grupo.addCampo("COUNT(*)");
        grupo.setGroupBy(new ArrayList<String>(Arrays.asList("CIDADE")));
        grupo.setOrderBy(new ArrayList<String>(Arrays.asList("CIDADE")));
        // Comparing through Number.longValue keeps the check independent of the Java type the
        // driver returns for COUNT(*); ordered by city, RJ gives 1 and SP gives 2.
        assertEquals(Arrays.asList(1L, 2L), coluna(grupo.executa()).stream().map(o -> ((Number) o).longValue()).toList());

        XSelect limite = clientes();
        limite.setLimit(2);
        assertEquals(Arrays.asList("Ana", "Bruno"), coluna(limite.executa()));

        // the limit marks come before the where marks
        XSelectHSQLDB desloca = (XSelectHSQLDB) XBanco.getXSelectNewInstance();
        desloca.setTabela("CLIENTE");
        desloca.addCampo("NOME");
        desloca.setWhere("ID > ?", 0);
        desloca.setOrderBy(new ArrayList<String>(Arrays.asList("NOME")));
        // setLimit(1, 2) skips one row and takes two: Ana is skipped and Bruno and Carla are
        // returned, while ID > ? still binds 0.
        desloca.setLimit(1, 2);
        assertEquals(Arrays.asList("Bruno", "Carla"), coluna(desloca.executa()));
    }

    @Test
    void insertGravaArquivoComoBlob() throws Exception {
        executa("CREATE TABLE ARQUIVO (ID INTEGER, DADOS BLOB)");
        // Since 7 shares no factor with 256, i * 7 runs through every byte value across the 3000
        // bytes, so any change to the stored data shows in the comparison.
        byte[] bytes = new byte[3000];
        for (int i = 0; i < bytes.length; i++) {
            bytes[i] = (byte) (i * 7);
        }
        File arquivo = File.createTempFile("blob", ".bin");
        Files.write(arquivo.toPath(), bytes);

        XInsert insert = new XInsert();
        insert.setTabela("ARQUIVO");
        insert.addCampo("ID", 1);
        // A File value is expected to be stored as the file's content, which the read-back
        // compares byte for byte.
        insert.addCampo("DADOS", arquivo);
        assertEquals(1, insert.executa());

        XSelect select = new XSelect();
        select.setTabela("ARQUIVO");
        select.addCampo("DADOS");
        ResultSet rs = select.executa();
        assertTrue(rs.next());
        assertArrayEquals(bytes, rs.getBytes(1));
    }

    @Test
    void insertComCifraoEShowSQL() throws Exception {
        // Show-SQL is a static XBanco setting, so finally switches it back off for the tests that
        // follow.
        XBanco.setShowSQL(true);
        try {
            XInsert insert = new XInsert();
            insert.setTabela("CLIENTE");
            insert.addCampo("ID", 4);
            // The test expects the dollar sign and comma to come back unchanged in the stored
            // name.
            insert.addCampo("NOME", "R$ 12,50");
            assertEquals(1, insert.executa());
        } finally {
            XBanco.setShowSQL(false);
        }
        assertTrue(coluna(clientes().executa()).contains("R$ 12,50"));
    }

    @Test
    void updateLigaValoresAntesDoWhere() throws Exception {
        XUpdate update = new XUpdate();
        update.setTabela("CLIENTE");
        update.addCampo("NOME", "Beatriz");
        update.addCampo("CIDADE", "BH");
        // The two SET values come before the where mark, so the ID binds third; the read-back by
        // city BH confirms that row 2 was changed.
        update.setWhere("ID = ?", 2);
        assertEquals(1, update.executa());

        XSelect select = new XSelect();
        select.setTabela("CLIENTE");
        select.addCampo("NOME");
        select.setWhere("CIDADE = ?", "BH");
        assertEquals(Arrays.asList("Beatriz"), coluna(select.executa()));
    }

    @Test
    void deleteComWhere() throws Exception {
        XDelete delete = new XDelete();
        delete.setTabela("CLIENTE");
        delete.setWhere("CIDADE = ?", "SP");
        // 0 means every statement the delete opened on the connection was closed by the time it
        // returned; both SP clients are deleted.
        assertEquals(0, abertas(banco, () -> assertEquals(2, delete.executa())));
        assertEquals(Arrays.asList("Bruno"), coluna(clientes().executa()));

        // a second where list replaces the first one's values
        XDelete porLista = new XDelete();
        porLista.setTabela("PEDIDO");
        porLista.setWhere("VALOR = ?", new ArrayList<Object>(Arrays.asList(10)));
        porLista.setWhere("VALOR = ?", new ArrayList<Object>(Arrays.asList(20)));
        assertEquals(1, porLista.executa());
        // Only the order with value 20 is gone, so the remaining values ordered by ID read 10, 5,
        // 7.
        assertEquals(Arrays.asList(10, 5, 7), coluna(XBanco.getStatement().executeQuery("SELECT VALOR FROM PEDIDO ORDER BY ID")));
    }

    @Test
    void sequenciaMaximoTabelaExisteEClone() throws Exception {
        executa("CREATE TABLE VAZIA (ID INTEGER)");
        XSelect select = new XSelect();
        // getSequencia is the maximum plus one: an empty table gives 0 and 1, and CLIENTE gives 3
        // and 4.
        assertEquals(0, select.getMax("VAZIA", "ID"));
        assertEquals(1, select.getSequencia("VAZIA", "ID"));
        assertEquals(3, select.getMax("CLIENTE", "ID"));
        assertEquals(4, select.getSequencia("CLIENTE", "ID"));
        assertTrue(select.tabelaExiste("CLIENTE"));
        assertFalse(select.tabelaExiste("NAO_EXISTE"));

        XSelect original = clientes();
        original.setWhere("CIDADE = ?", "SP");
        String sql = original.toString();
        // The copy must be independent: a new field and a new where on it leave the original's SQL
        // text and its SP result unchanged.
        XSelectInterface copia = original.clone();
        copia.addCampo("CIDADE");
        copia.setWhere("CIDADE = ?", "RJ");
        ResultSet rs = copia.executa();
        assertTrue(rs.next());
        // CIDADE is a second column only in the copy.
        assertEquals("RJ", rs.getString(2));
        assertEquals(sql, original.toString());
        assertEquals(Arrays.asList("Ana", "Carla"), coluna(original.executa()));
    }

    @Test
    void criaAlteraEExcluiTabelaEColunas() throws Exception {
        // ID is an identity primary key, NOME is NOT NULL with no default, and PRECO defaults to 0
        // and accepts nulls.
        XBanco.adicionarTabela("PRODUTO", lista(coluna("ID", "INTEGER", 11, true, null, false),
                coluna("NOME", "VARCHAR", 30, false, null, false),
                coluna("PRECO", "INTEGER", 11, false, "0", true)));
        assertTrue(XBanco.isPrimaryKey("PRODUTO", "ID"));
        assertFalse(XBanco.isPrimaryKey("PRODUTO", "NOME"));
        assertEquals("0", XBanco.getDefault("PRODUTO", "PRECO"));
        // A column without a default gives null.
        assertNull(XBanco.getDefault("PRODUTO", "NOME"));

        // identity key and default fill themselves; NOT NULL refuses a null name
        XInsert insert = new XInsert();
        insert.setTabela("PRODUTO");
        insert.addCampo("NOME", "Caneta");
        insert.executa();
        ResultSet rs = XBanco.getStatement().executeQuery("SELECT ID, PRECO FROM PRODUTO");
        assertTrue(rs.next());
        assertEquals(1, rs.getInt(1));
        assertEquals(0, rs.getInt(2));
        // NOME is still NOT NULL at this point, so an explicit null must fail.
        assertThrowsSQL(() -> executa("INSERT INTO PRODUTO (NOME) VALUES (NULL)"));

        XBanco.adicionarColunas("PRODUTO", lista(coluna("ESTOQUE", "INTEGER", 11, false, "5", true)));
        assertEquals("5", XBanco.getDefault("PRODUTO", "ESTOQUE"));
        // NOME grows to 60 and becomes nullable; the 50-character insert below would not fit the
        // old width of 30.
        XBanco.alterarColunas("PRODUTO", lista(coluna("NOME", "VARCHAR", 60, false, null, true)));
        executa("INSERT INTO PRODUTO (NOME) VALUES ('" + "x".repeat(50) + "')");
        // After this drop, getDefault for ESTOQUE gives null, as checked further down.
        XBanco.excluirColunas("PRODUTO", lista(coluna("ESTOQUE", "INTEGER", 11, false, null, true)));

        // a new type for the identity key and for a NOT NULL column with a default
        XBanco.alterarColunas("PRODUTO", lista(coluna("ID", "BIGINT", 20, true, null, false),
                coluna("PRECO", "BIGINT", 20, false, "3", false)));
        // PRECO now defaults to 3, which fills the omitted value.
        executa("INSERT INTO PRODUTO (NOME) VALUES ('Lapis')");
        assertEquals(Arrays.asList(3L), coluna(XBanco.getStatement().executeQuery("SELECT PRECO FROM PRODUTO WHERE NOME = 'Lapis'")));
        // PRECO kept NOT NULL through the type change, so setting it to null must fail.
        assertThrowsSQL(() -> executa("UPDATE PRODUTO SET PRECO = NULL"));
        assertNull(XBanco.getDefault("PRODUTO", "ESTOQUE"));

        // an empty name or column list changes nothing
        XBanco.adicionarTabela("", lista(coluna("A", "INTEGER", 11, false, null, true)));
        XBanco.adicionarColunas("PRODUTO", new ArrayList<XColunaSQL>());
        XBanco.excluirColunas("PRODUTO", null);
        // A blank name is treated like an empty one, so PRODUTO survives.
        XBanco.excluirTabela(" ");
        assertTrue(new XSelect().tabelaExiste("PRODUTO"));

        XBanco.excluirTabela("PRODUTO");
        assertFalse(new XSelect().tabelaExiste("PRODUTO"));
    }

    interface Acao {
        void executa() throws Exception;
    }

    static void assertThrowsSQL(Acao acao) {
        try {
            acao.executa();
        } catch (SQLException e) {
            return;
        } catch (Exception e) {
            throw new AssertionError(e);
        }
        throw new AssertionError("no SQLException");
    }

    @Test
    void geraXmlEAtualizaBanco() throws Exception {
        // geraXML and atualizaBanco use banco.xml and bancoA.xml in the working directory, so
        // copies left by earlier runs are deleted first.
        File xml = new File("banco.xml");
        File xmlA = new File("bancoA.xml");
        xml.delete();
        xmlA.delete();
        // UF's default is given with its quotes, so the round trip through the XML is checked to
        // keep a text default exactly as written.
        XBanco.adicionarTabela("ITEM", lista(coluna("ID", "INTEGER", 11, true, null, false),
                coluna("DESCRICAO", "VARCHAR", 30, false, null, true),
                coluna("QTDE", "INTEGER", 11, false, "1", true),
                coluna("UF", "CHAR", 2, false, "'SP'", true)));

        XBanco.geraXML();
        String texto = new String(Files.readAllBytes(xml.toPath()));
        assertTrue(texto.contains("<Table Name=\"CLIENTE\""));
        assertTrue(texto.contains("<Table Name=\"ITEM\""));
        assertTrue(texto.contains("Name=\"DESCRICAO\""));

        // the database loses a column and a table; banco.xml brings them back
        XBanco.excluirColunas("CLIENTE", lista(coluna("CIDADE", "VARCHAR", 20, false, null, true)));
        XBanco.excluirTabela("ITEM");
        // atualizaBanco is expected to recreate the missing column and table from banco.xml and to
        // leave bancoA.xml behind.
        XBanco.atualizaBanco();
        assertTrue(xmlA.exists());
        XSelect cidade = new XSelect();
        cidade.setTabela("CLIENTE");
        cidade.addCampo("CIDADE");
        // The old cities went with the dropped column, so the restored column holds null for all
        // three rows.
        assertEquals(Arrays.asList(null, null, null), coluna(cidade.executa()));
        assertTrue(new XSelect().tabelaExiste("ITEM"));
        assertTrue(XBanco.isPrimaryKey("ITEM", "ID"));
        assertEquals("1", XBanco.getDefault("ITEM", "QTDE"));
        assertEquals("'SP'", XBanco.getDefault("ITEM", "UF"));

        // the same Date again changes nothing
        XBanco.excluirTabela("ITEM");
        // bancoA.xml now exists from the previous call, and ITEM staying absent shows that this
        // call applied nothing.
        XBanco.atualizaBanco();
        assertFalse(new XSelect().tabelaExiste("ITEM"));
    }

    @Test
    void reconectaEImprimeResultado() throws Exception {
        assertTrue(XBanco.desconectar());
        // After desconectar, getNewConexao is expected to give a closed connection; conectar and
        // reconectar then bring back an open one.
        assertTrue(XBanco.getNewConexao().isClosed());
        assertTrue(XBanco.conectar());
        assertTrue(XBanco.reconectar());
        assertFalse(XBanco.getConexao().isClosed());
        // Bruno's city is set to null to see how the printer shows a null value.
        executa("UPDATE CLIENTE SET CIDADE = NULL WHERE ID = 2");

        PrintStream saida = System.out;
        ByteArrayOutputStream buffer = new ByteArrayOutputStream();
        // System.out is swapped for a buffer and restored in finally, so the printed result set
        // can be searched.
        System.setOut(new PrintStream(buffer, true));
        try {
            XSelect select = new XSelect();
            select.setTabela("CLIENTE");
            select.addCampo("NOME");
            select.addCampo("CIDADE");
            select.setWhere("ID = ?", 2);
            XStringUtil.println(select.executa());
        } finally {
            System.setOut(saida);
        }
        String texto = buffer.toString();
        assertTrue(texto.contains("Bruno"));
        // The ? is expected to stand for the null CIDADE, next to the name and the column header.
        assertTrue(texto.contains("?"));
        assertTrue(texto.contains("CIDADE"));
    }
}
