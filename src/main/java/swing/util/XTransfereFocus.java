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
     * Enter moves focus forward except on buttons, where it clicks them; Up and Down move focus on
     * any component.
     */
    public void keyPressed(final KeyEvent e) {
        // The listener must only be attached to JComponents, or this cast fails.
        final JComponent source = (JComponent) e.getSource();
        int keyCode = e.getKeyCode();

        if (!(source instanceof JButton)) {
            if (keyCode == KeyEvent.VK_ENTER) {
                source.transferFocus();
            }
        } else {
            if (keyCode == KeyEvent.VK_ENTER) {
                ((JButton) source).doClick();
            }
        }

        if (keyCode == KeyEvent.VK_UP) {
            source.transferFocusBackward();
        }

        if (keyCode == KeyEvent.VK_DOWN) {
            source.transferFocus();
        }
    }
}
