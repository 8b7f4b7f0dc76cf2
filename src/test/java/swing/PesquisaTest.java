/*
 * Creates an HSQLDB database once per class, with a CLIENTE table of three rows. Search dialogs
 * are then opened from fields and tables and driven by the helper thread that escolhe starts,
 * which waits for the dialog, filters it and confirms. Each test starts that thread before the
 * action that opens the dialog and joins it afterwards. It then checks what the field or table
 * took from the chosen row.
 */
package swing;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Window;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.sql.Statement;
import java.util.Arrays;
import java.util.Vector;
import java.util.concurrent.atomic.AtomicInteger;

import javax.swing.JButton;
import javax.swing.JTable;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import sql.bancos.XBanco;
import sql.bancos.XHSQLDB;
import sql.querys.XSelect;

/**
 * The search dialog over an HSQLDB select, the fields it fills, and the tables of rows.
 */
class PesquisaTest {

    @BeforeAll
    static void banco() throws Exception {
        // The name carries System.nanoTime, so each run gets a database of its own and CREATE
        // TABLE does not meet an existing table.
        XBanco.setBanco(new XHSQLDB("hsqldb/pesquisa" + System.nanoTime(), "SA", ""));
        try (Statement st = XBanco.getStatement()) {
            st.executeUpdate("CREATE TABLE CLIENTE (ID INTEGER, NOME VARCHAR(40))");
            st.executeUpdate("INSERT INTO CLIENTE VALUES (1, 'Ana'), (2, 'Bruno'), (3, 'Carla')");
        }
    }

    private static XSelect clientes() {
        // Builds a fresh select on each call, reading ID and NOME from CLIENTE.
        XSelect select = new XSelect();
        select.setTabela("CLIENTE");
        select.addCampo("ID");
        select.addCampo("NOME");
        return select;
    }

    /**
     * In another thread: waits for the search dialog, types filtro into its field, checks that
     * one row is left, chooses it and confirms. Returns the row count seen before the filter.
     */
    private static Thread escolhe(String filtro, AtomicInteger linhas) {
        Thread t = new Thread(() -> {
            try {
                XDialogSearch dialog = null;
                // Polls every 50 ms until an XDialogSearch is showing.
                while (dialog == null) {
                    Thread.sleep(50);
                    for (Window w : Window.getWindows()) {
                        if (w instanceof XDialogSearch && w.isShowing()) {
                            dialog = (XDialogSearch) w;
                        }
                    }
                }
                final XDialogSearch aberto = dialog;
                // Everything that touches the dialog runs on the event thread.
                SwingUtilities.invokeAndWait(() -> {
                    JTable tabela = Dialogos.acha(aberto, JTable.class);
                    linhas.set(tabela.getRowCount());
                    XTextField campo = Dialogos.acha(aberto, XTextField.class);
                    campo.setText(filtro);
                    // The key release is handed to the field's listeners by hand so that the
                    // filter runs on the new text.
                    for (KeyListener l : campo.getKeyListeners()) {
                        l.keyReleased(new KeyEvent(campo, KeyEvent.KEY_RELEASED, 0, 0, KeyEvent.VK_A, 'a'));
                    }
                    // A row is selected only when the filter left exactly one; otherwise the
                    // button is clicked with nothing selected.
                    if (tabela.getRowCount() == 1) {
                        tabela.setRowSelectionInterval(0, 0);
                    }
                    Dialogos.acha(aberto, JButton.class).doClick();
                });
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        });
        t.start();
        return t;
    }

    @Test
    void campoDePesquisaPreencheComALinhaEscolhida() throws Exception {
        XTextSearchField nome = new XTextSearchField(1, 12, 20, "Cliente") {
            @Override
            public XSelect getSelect() {
                return clientes();
            }

            @Override
            public int getIndex() {
                return 1;
            }

            @Override
            public String getCampo() {
                return "NOME";
            }
        };
        AtomicInteger linhas = new AtomicInteger();
        // Started before setSelecionado, which opens the dialog, so the helper is already watching
        // for it.
        Thread escolha = escolhe("Bru", linhas);
        nome.setSelecionado();
        escolha.join();
        // There are three rows before filtering; Bru leaves only Bruno, whose column 1 becomes the
        // text and whose whole row becomes the selection.
        assertEquals(3, linhas.get());
        assertEquals("Bruno", nome.getText());
        assertEquals(Arrays.asList(2, "Bruno"), nome.getSelecionado());
        assertEquals(2, nome.getColluns().size());
    }

    @Test
    void tabelaDeLinhasEscolhidas() throws Exception {
        XSearchField codigo = new XSearchField(1, 12, 5, "Codigo") {
            @Override
            public XSelect getSelect() {
                return clientes();
            }

            @Override
            public int getIndex() {
                return 0;
            }

            @Override
            public String getCampo() {
                return "ID";
            }
        };
        // The table's columns come from the select of codigo.
        XTableCampo tabela = new XTableCampo(0, 0, 40, 10, "Clientes", codigo);
        assertEquals("ID", tabela.table.getColumnName(0));
        assertEquals("NOME", tabela.table.getColumnName(1));

        Thread escolha = escolhe("Carla", new AtomicInteger());
        // invokeLater lets the test thread go straight on to join while the click opens the
        // dialog.
        SwingUtilities.invokeLater(() -> tabela.butMais.doClick());
        escolha.join();
        // The row may arrive after the helper ends, so the table is polled for up to about 5
        // seconds.
        for (int i = 0; i < 100 && tabela.getRowCount() == 0; i++) {
            Thread.sleep(50);
        }
        assertEquals(Arrays.asList(3, "Carla"), tabela.getRow(0));
        // The chosen row also sets codigo to its column 0 value.
        assertEquals(3, codigo.getNumber());
    }

    @Test
    void tabelaComBotoesLimiteEObrigatorio() throws Exception {
        final AtomicInteger proxima = new AtomicInteger();
        XTableAdd tabela = new XTableAdd(0, 0, 40, 10, "Itens", true) {
            @Override
            public Vector<Object> getLinhaAdd() {
                // Each added row is numbered from a shared counter, so rows are 1, 2 and so on.
                return new Vector<Object>(Arrays.asList(proxima.incrementAndGet(), "item"));
            }
        };
        tabela.addColuna("N");
        tabela.addColuna("DESCRICAO");
        tabela.setObrigatorio(true);
        // The table is required and still empty, so it is not valid.
        assertFalse(tabela.isValido());

        tabela.setMaxRows(2);
        // Three clicks against a limit of two add two rows; the third click shows one message,
        // which fechando answers and counts.
        Dialogos.Resultado<Void> cliques = Dialogos.fechando(() -> {
            for (int i = 0; i < 3; i++) {
                SwingUtilities.invokeAndWait(() -> tabela.butMais.doClick());
            }
            return null;
        });
        assertEquals(2, tabela.getRowCount());
        assertEquals(1, cliques.mensagens);
        assertTrue(tabela.isValido());

        SwingUtilities.invokeAndWait(() -> {
            tabela.table.setRowSelectionInterval(0, 0);
            // Removing the selected first row leaves the row numbered 2 at index 0.
            tabela.butMenos.doClick();
        });
        assertEquals(Arrays.asList(2, "item"), tabela.getRow(0));

        // Clearing may ask for confirmation, so it runs under fechando too; afterwards the table
        // is empty and, being required, invalid again.
        Dialogos.fechando(() -> {
            SwingUtilities.invokeAndWait(() -> tabela.butClear.doClick());
            return null;
        });
        assertEquals(0, tabela.getRowCount());
        assertFalse(tabela.isValido());
    }
}
