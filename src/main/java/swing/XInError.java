/*
 * Marks a component in error with a yellow background and selected text, or clears it back to
 * white; panels are left unchanged.
 */
package swing;

import java.awt.Color;

import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.text.JTextComponent;

public class XInError {
	
	public static void setInError(JComponent component,boolean inError) {
		if(!(component instanceof JPanel))
			if (inError) {
				component.setBackground(Color.YELLOW);
				if(component instanceof JTextComponent)
					((JTextComponent)component).selectAll();
			} else {
				component.setBackground(Color.WHITE);
			}
	}
}
