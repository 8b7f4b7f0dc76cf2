/*
 * A JTextPane that builds its own XScrollPane around itself when created.
 */
package swing;

import javax.swing.JTextPane;

public class XTextPane extends JTextPane {

	public XScrollPane scroll = new XScrollPane(this);

}
