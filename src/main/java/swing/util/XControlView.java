/*
 * Groups screen components under arbitrary keys so a caller can validate, focus, enable or clear a
 * whole group at once. add fills the map. validaCampos runs each enabled component's InputVerifier
 * and stops at the first failure. requestFocus moves to the first enabled component, and
 * setControl toggles enablement, resets the error mark and can clear values by component type. A
 * component inside an XTabbedPane tab has that tab selected before it gets focus.
 */
package swing.util;

import java.util.ArrayList;
import java.util.HashMap;

import javax.swing.InputVerifier;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JTable;
import javax.swing.table.DefaultTableModel;
import javax.swing.text.JTextComponent;

import swing.XInError;
import swing.XTabbedPane;
import swing.XTableAdd;
import swing.XTextButton;
import swing.interfaces.XCampoInterface;

/**
 * Classe controla os componentes inseridos na tela, pode ser
 * utilizada para livrar a classe do conhecimento dos botoes
 *
 */
public class XControlView {
    /**
     * Maps a group key to its components in insertion order; a component added twice is kept and
     * visited twice.
     */
    private final HashMap<Object, ArrayList<JComponent>> componentes = new HashMap<Object, ArrayList<JComponent>>();

    /**
     * Returns true for an unknown key or when every enabled component with a verifier passes;
     * disabled components and those without a verifier are skipped.
     */
    public boolean validaCampos(Object key) {
        if (componentes.containsKey(key)) {
            for (JComponent obj : componentes.get(key)) {
                if (!obj.isEnabled()) {
                    continue;
                }

                InputVerifier verifierChild = obj.getInputVerifier();
                if (verifierChild != null && !verifierChild.verify(obj)) {
                    // Looks two and then three levels up the parent chain, so a field placed
                    // directly in a tab, or inside a panel within a tab, gets that tab shown; the
                    // parent and grandparent must be non-null here.
                    if (obj.getParent().getParent() instanceof XTabbedPane) {
                        ((XTabbedPane) obj.getParent().getParent()).setSelectedComponent(obj.getParent());
                    } else if (obj.getParent().getParent().getParent() instanceof XTabbedPane) {
                        ((XTabbedPane) obj.getParent().getParent().getParent()).setSelectedComponent(obj.getParent().getParent());
                    }
                    // Focus lands on the failing field so the user sees which one to correct.
                    obj.requestFocus();
                    return false;
                }
            }
        }
        return true;
    }

    public void add(Object key, JComponent c) {
        if (componentes.containsKey(key)) {
            componentes.get(key).add(c);
        } else {
            ArrayList lista = new ArrayList();
            lista.add(c);
            componentes.put(key, lista);
        }
    }

    /**
     * Focuses the first enabled component of the group in insertion order, showing its tab first;
     * nothing happens for an unknown key or an all-disabled group.
     */
    public void requestFocus(Object key) {
        if (componentes.containsKey(key)) {
            for (JComponent obj : componentes.get(key)) {
                if (obj.isEnabled()) {
                    if (obj.getParent().getParent() instanceof XTabbedPane) {
                        ((XTabbedPane) obj.getParent().getParent()).setSelectedComponent(obj.getParent());
                    } else if (obj.getParent().getParent().getParent() instanceof XTabbedPane) {
                        ((XTabbedPane) obj.getParent().getParent().getParent()).setSelectedComponent(obj.getParent().getParent());
                    }
                    obj.requestFocus();
                    break;
                }
            }
        }
    }

    /**
     * Fields a serem alterados com objetos instanceof JTextCommponent a implementarem a interface
     * XCampoInterface
     * podem ser divididos em grupos de nome
     *
     * @param key        Chave utilizada para classificar os componentes
     * @param enable     habilita ou desabilita os componentes
     * @param clearField determina se os componentes serão limpos
     */
    public void setControl(Object key, boolean enable, boolean clearField) {
        if (componentes.containsKey(key)) {
            for (JComponent c : componentes.get(key)) {
                c.setEnabled(enable);
                // Buttons keep their state; every other component has its error mark cleared,
                // whether it is being enabled or disabled.
                if (!(c instanceof JButton)) {
                    XInError.setInError(c, false);
                }

                if (clearField) {
                    // XCampoInterface is tested first, so such a component uses its own clear even
                    // if it is also a text component; a JTable must hold a DefaultTableModel,
                    // whose rows are dropped before listeners are notified, and a combo box is
                    // left with no selection.
                    if (c instanceof XCampoInterface) {
                        ((XCampoInterface) c).clear();
                    } else if (c instanceof JTextComponent) {
                        ((JTextComponent) c).setText("");
                    } else if (c instanceof XTextButton) {
                        ((XTextButton) c).setText("");
                    } else if (c instanceof JTable) {
                        ((DefaultTableModel) ((JTable) c).getModel()).getDataVector().clear();
                        ((DefaultTableModel) ((JTable) c).getModel()).fireTableDataChanged();
                    } else if (c instanceof JComboBox) {
                        ((JComboBox) c).setSelectedIndex(-1);
                    } else if (c instanceof XTableAdd) {
                        ((XTableAdd) c).clear();
                    }
                }
            }
        }
    }

}
