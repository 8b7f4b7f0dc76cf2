/*
 * Tabbed pane that changes tab only when focus can be taken from the current field. Enter, Down or
 * Right on an XPanel's last field advance to the next tab, wrapping from the last tab to the
 * first.
 */
package swing;

import java.awt.Component;
import java.awt.KeyboardFocusManager;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

import javax.swing.JTabbedPane;

public class XTabbedPane extends JTabbedPane {

    public XTabbedPane() {
    }

    @Override
    public void setSelectedIndex(int newSelectedIndex) {
        Component focus = KeyboardFocusManager.getCurrentKeyboardFocusManager().getFocusOwner();

        // requestFocus(false) returns false when the focus owner's InputVerifier rejects its
        // value, so an invalid field keeps the current tab; the first selection, from index -1,
        // skips this check.
        if (this.getSelectedIndex() == -1 || focus == this || this.requestFocus(false)) {
            super.setSelectedIndex(newSelectedIndex);
        }
    }

    public void clear() {
        this.setSelectedIndex(0);
    }

    public void addAba(String titulo, Component c) {

        if (c instanceof XPanel) {

            XPanel panel = (XPanel) c;

            if (panel.getLastComponet() != null) {
                // Only the last component present at this call gets the listener; fields added to
                // the panel later are not covered.
                panel.getLastComponet().addKeyListener(new KeyMudaAba());
            }
        }

        super.addTab(titulo, c);
    }
    
    private class KeyMudaAba extends KeyAdapter {

        @Override
        public void keyPressed(KeyEvent evt) {

            int code = evt.getKeyCode();

            if ((code == KeyEvent.VK_ENTER || code == KeyEvent.VK_DOWN || code == KeyEvent.VK_RIGHT) && XTabbedPane.this.getTabCount() > 1) {
                if (XTabbedPane.this.getSelectedIndex() < XTabbedPane.this.getTabCount() - 1) {
                    XTabbedPane.this.setSelectedIndex(XTabbedPane.this.getSelectedIndex() + 1);
                } else {
                    XTabbedPane.this.setSelectedIndex(0);
                }
            }
        }
    }

}
