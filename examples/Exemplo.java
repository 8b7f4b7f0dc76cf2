/*
 * Installs an HSQLDB database under target/exemplo as the global backend, then creates and seeds a
 * CLIENTE table only if it is not there yet. After that it opens a frame holding several of the
 * library's input fields and a search field whose anonymous subclass supplies the query it runs.
 * Database setup has to come before the frame, because the search field's select uses the same
 * backend.
 */
import java.util.ArrayList;

import sql.bancos.XBanco;
import sql.bancos.XColunaSQL;
import sql.bancos.XHSQLDB;
import sql.querys.XInsert;
import sql.querys.XSelect;
import swing.XCPFField;
import swing.XDateField;
import swing.XDecimalField;
import swing.XFrame;
import swing.XTextField;
import swing.XTextSearchField;

/**
 * The one short example: a frame with a few of the library's fields and a search field whose
 * dialog lists the rows of an HSQLDB table created and filled here.
 */
public class Exemplo {

    public static void main(String[] args) throws Exception {
        // The query and schema objects below are built without any connection of their own, so the
        // backend has to be set before the first of them.
        XBanco.setBanco(new XHSQLDB("target/exemplo/banco", "SA", ""));
        // Checking for the table first keeps a rerun on the same database files from creating it
        // again and inserting the three names a second time.
        if (!new XSelect().tabelaExiste("CLIENTE")) {
            ArrayList<XColunaSQL> colunas = new ArrayList<XColunaSQL>();
            colunas.add(coluna("ID", "INTEGER", true));
            colunas.add(coluna("NOME", "VARCHAR", false));
            XBanco.adicionarTabela("CLIENTE", colunas);
            // Each name gets its own XInsert that sets only NOME, so ID is left to the
            // auto-increment key that coluna gives the ID column.
            for (String nome : new String[] {"Ana Souza", "Bruno Lima", "Carla Dias"}) {
                XInsert insert = new XInsert();
                insert.setTabela("CLIENTE");
                insert.addCampo("NOME", nome);
                insert.executa();
            }
        }

        XFrame frame = new XFrame(480, 260);
        frame.setTitle("Exemplo");
        frame.add(new XTextField(1, 10, 25, "Nome"));
        frame.add(new XCPFField(2, 10, 12, "CPF"));
        frame.add(new XDateField(3, 10, "Data"));
        frame.add(new XDecimalField(4, 10, 8, "Valor"));
        // The overrides give the field its query (ID then NOME from CLIENTE), an index of 1 and
        // the column name NOME.
        frame.add(new XTextSearchField(5, 10, 25, "Cliente") {
            @Override
            public XSelect getSelect() {
                XSelect select = new XSelect();
                select.setTabela("CLIENTE");
                select.addCampo("ID");
                select.addCampo("NOME");
                return select;
            }

            @Override
            public int getIndex() {
                return 1;
            }

            @Override
            public String getCampo() {
                return "NOME";
            }
        });
        // Shown only after every field has been added.
        frame.setVisible(true);
    }

    /**
     * With chave true the column becomes auto-increment, primary key and not nullable; with chave
     * false it is none of these and nullable. Both cases get a display size of 40.
     */
    private static XColunaSQL coluna(String nome, String tipo, boolean chave) {
        XColunaSQL coluna = new XColunaSQL();
        coluna.setName(nome);
        coluna.setTypeName(tipo);
        coluna.setDisplaySize(40);
        coluna.setAutoIncrement(chave);
        coluna.setPrimaryKey(chave);
        coluna.setNullable(!chave);
        return coluna;
    }
}
