/*
 * Scroll pane wrapping a given component, optionally placed through XBounds, with mouse-click
 * focus requests turned off in both constructors.
 */
package swing;

import javax.swing.JComponent;
import javax.swing.JScrollPane;

import swing.util.XBounds;

public class XScrollPane extends JScrollPane {

    public XScrollPane(int x, int y, int wid, int hei, JComponent component) {
        super(component);
        XBounds.setBounds(this, x, y, wid, hei);
        this.setRequestFocusEnabled(false);
    }

    public XScrollPane(JComponent component) {
        super(component);
        this.setRequestFocusEnabled(false);
    }

}
