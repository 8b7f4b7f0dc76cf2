/*
 * Panel with absolute positioning by default. For each field added through add(Component), it
 * places a caption label to the field's left and remembers the last non-label component, which
 * XTabbedPane.addAba reads. A titled panel also pushes each added component 10 pixels down.
 */
package swing;

import java.awt.Component;
import java.awt.LayoutManager;

import javax.swing.BorderFactory;
import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;

import swing.interfaces.XCampoInterface;
import swing.util.XBounds;

public class XPanel extends JPanel {

    private String titulo = null;
    private Component lastComponet = null;

    public XPanel() {
        this.setLayout(null);
    }

    public XPanel(LayoutManager lm) {
        this.setLayout(lm);
    }

    public XPanel(int x, int y, int wid, int hei, String titulo) {
        this.setLayout(null);
        XBounds.setBounds(this, x, y, wid, hei);

        if (titulo != null) {
            this.setBorder(BorderFactory.createTitledBorder(titulo));
        }

        this.titulo = titulo;
    }

    public XPanel(int x, int y, int wid, int hei) {
        this(x, y, wid, hei, null);
    }

    @Override
    public Component add(Component c) {
        if (this.titulo != null) {
            // The component is moved before its caption is placed, so the caption lines up with
            // the shifted y.
            c.setBounds(c.getX(), c.getY() + 10, c.getWidth(), c.getHeight());
        }

        if ((c instanceof XCampoInterface) && (!(c instanceof JCheckBox) && (((XCampoInterface) c).getLabel() != null))) {
            XLabel label = new XLabel(((XCampoInterface) c).getLabel());
            // The caption's right edge ends 10 pixels left of the field: a 60 wide caption for a
            // field at x 120 starts at 50.
            label.setBounds(((JComponent) c).getX() - label.getWidth() - 10, ((JComponent) c).getY(), label.getWidth(), label.getHeight());

            super.add(label);
        }

        if (!(c instanceof JLabel)) {
            this.lastComponet = c;
        }

        return super.add(c);
    }

    public Component getLastComponet() {
        return this.lastComponet;
    }
}
