package swing;

import javax.swing.JProgressBar;

import swing.util.XBounds;

/**
 * Progress bar placed through XBounds at posX, posY with size tam.
 */
public class XProgressBar extends JProgressBar {

    public XProgressBar(int posX, int posY, int tam) {
        super();
        XBounds.setBounds(this, posX, posY, tam);
    }

}
