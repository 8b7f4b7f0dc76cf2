package swing.util;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

import javax.swing.JButton;
import javax.swing.JComponent;

/**
 * Classe controla o foco dos componentes inseridos no JFrame transferindo de um componente á outro sempre que o enter ou setas de direcionamento são pressionadas
 *
 */
public class XTransfereFocus extends KeyAdapter {
    /**
     * 10, 38 and 40 are the key codes for Enter, Up and Down. Enter moves focus forward except on
     * buttons, where it clicks them; Up and Down move focus on any component.
     */
    public void keyPressed(final KeyEvent e) {
        // The listener must only be attached to JComponents, or this cast fails.
        final JComponent source = (JComponent) e.getSource();
        int keyCode = e.getKeyCode();

        if (!(source instanceof JButton)) {
            if (keyCode == 10) {
                source.transferFocus();
            }
        } else {
            if (keyCode == 10) {
                ((JButton) source).doClick();
            }
        }

        if (keyCode == 38) {
            source.transferFocusBackward();
        }

        if (keyCode == 40) {
            source.transferFocus();
        }
    }
}
