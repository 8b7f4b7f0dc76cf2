/*
 * JMenu with only the no-label and labelled constructors passed through.
 */
package swing;

import javax.swing.JMenu;

public class XMenu extends JMenu {

    public XMenu() {
        super();
    }

    public XMenu(String label) {
        super(label);
    }
    
}
