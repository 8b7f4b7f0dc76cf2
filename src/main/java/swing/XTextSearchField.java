/*
 * An abstract XTextButton whose button, or F2 in the field, opens an XDialogSearch built from the
 * subclass's query. It fills the field from the chosen row. Subclasses supply the query, the index
 * of the column shown in the field, and getCampo. setWhere stores a filter string and its
 * parameters, which getWhere and getWhereParm return through XSearchInterface.
 */
package swing;

import java.awt.event.ActionEvent;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.util.ArrayList;
import java.util.Objects;
import java.util.Vector;

import javax.swing.AbstractAction;
import javax.swing.table.TableColumn;

import sql.querys.XSelect;

import swing.interfaces.XSearchInterface;

public abstract class XTextSearchField extends XTextButton implements XSearchInterface {

    private final XDialogSearch search;
    /**
     * The filter starts as an empty string, and its parameters stay null until setWhere is called.
     */
    private String where = "";
    private ArrayList<Object> paraWhere;
    private Vector<Object> sel = null;

    public XTextSearchField(int x, int y, int w, String label) {
        super(x, y, w, label);
        // getSelect runs during construction, so a subclass's implementation runs before that
        // subclass's own fields are set.
        this.search = new XDialogSearch(getSelect(), this);
        this.addActionListener(new AbstractAction() {

            @Override
            public void actionPerformed(ActionEvent e) {
                setSelecionado();
            }
        });
        // F2 opens the search dialog
        this.addKeyListener(new KeyAdapter() {

            @Override
            public void keyPressed(KeyEvent e) {
                if (e.getKeyCode() == KeyEvent.VK_F2) {
                    // doClick runs the button's action listeners even though the button cannot
                    // take focus.
                    XTextSearchField.this.botao.doClick();
                }

            }

        });
    }

    public void setSelecionado() {
        search.setVisible(true);
        // A null selection clears the text. Otherwise the text is the cell at getIndex, and a null
        // cell shows as empty.
        sel = search.getSelecionado();
        if (sel != null) {
            setText(Objects.toString(sel.get(getIndex()), ""));
        } else {
            setText("");
        }
        // Only non-blank text moves focus on: the field takes focus, then passes it to the next
        // component.
        if (getText().trim().length() > 0) {
            requestFocus();
            transferFocus();
        }
    }

    public Vector<Object> getSelecionado() {
        return sel;
    }

    public ArrayList<TableColumn> getColluns() {
        return search.getColluns();
    }

    public abstract XSelect getSelect();

    public abstract int getIndex();

    public abstract String getCampo();
    
    public void setWhere(String where, ArrayList<Object> param) {
        this.where = where;
        this.paraWhere = param;
    }

    @Override
    public String getWhere() {
        return where;
    }

    @Override
    public ArrayList<Object> getWhereParm() {
        return paraWhere;
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        // Always makes the field read-only, even when enabling, so it can only be filled through
        // the search.
        setEditableCampo(false);
    }

}
