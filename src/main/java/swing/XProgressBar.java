package swing;

import javax.swing.JProgressBar;

import swing.util.XBounds;

/**
 * Progress bar placed through XBounds at column posX, row posY with size tam, as XLabel's (x, y).
 */
public class XProgressBar extends JProgressBar {

    public XProgressBar(int posX, int posY, int tam) {
        super();
        XBounds.setBounds(this, posY, posX, tam);
    }

}
