/*
 * Abstract numeric field whose value is picked from a search dialog built from the subclass's
 * getSelect query. The registered action calls setSelecionado, and F2 in the field clicks botao.
 * The chosen row is kept, its getIndex column becomes the field text, and focus moves on when that
 * text gives a positive number.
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

public abstract class XSearchField extends XNumberButton implements XSearchInterface {
    
    private final XDialogSearch search;
    private String where = "";
    private ArrayList<Object> paraWhere;
    private Vector<Object> sel = null;
    
    public XSearchField(int posx, int posy, int wid, String label) {
        super(posx, posy, wid, label);
        // getSelect runs once here, during construction, so its result must not rely on fields a
        // subclass sets in its own constructor.
        this.search = new XDialogSearch(this.getSelect(), this);
        this.addActionListener(new AbstractAction() {
            @Override
            public void actionPerformed(ActionEvent e) {
                setSelecionado();
            }
        });
        
        addKeyListener(new KeyAdapter() {
            @Override
            public void keyPressed(KeyEvent e) {
                if (e.getKeyCode() == KeyEvent.VK_F2) {
                    botao.doClick();
                }
            }
        });
    }
    
    public void setSelecionado() {
        this.search.setVisible(true);
        this.sel = this.search.getSelecionado();

        if (this.sel != null) {
            // A null cell gives empty text. XNumberButton.setText ignores empty, zero or
            // non-numeric text, so in those cases, as with no selection, the previous text stays.
            this.setText(Objects.toString(this.sel.get(this.getIndex()), ""));
        } else {
            this.setText("");
        }
        
        if (this.getNumber() > 0) {
            this.requestFocus();
            this.transferFocus();
        }
    }
    
    public Vector<Object> getSelecionado() {
        return this.sel;
    }
    
    public ArrayList<TableColumn> getColluns() {
        return this.search.getColluns();
    }
    
    public abstract XSelect getSelect();
    
    public abstract int getIndex();
    
    public abstract String getCampo();
    
    public void setWhere(String where, ArrayList<Object> paraWhere) {
        this.where = where;
        this.paraWhere = paraWhere;
    }
    
    @Override
    public String getWhere() {
        return this.where;
    }
    
    @Override
    public ArrayList<Object> getWhereParm() {
        return this.paraWhere;
    }
    
    @Override
    public void setEnabled(boolean enbl) {
        super.setEnabled(enbl);
        // The text part is made non-editable whatever enbl is, so typing cannot change the value.
        setEditableCampo(false);
    }
    
}
