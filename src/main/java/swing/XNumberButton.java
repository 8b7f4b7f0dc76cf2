/*
 * Text button whose field document refuses inserts that do not parse as an int. getNumber reads 0
 * for empty or unparseable text, and setNumber and setText ignore values that are not positive.
 */
package swing;

import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.PlainDocument;

import util.XStringUtil;

public class XNumberButton extends XTextButton {

    public XNumberButton(int x, int y, int wid, String desc) {
        super(x, y, wid, desc);

        this.campo.setDocument(new NumberDocument());
    }

    public int getNumber() {

        if (XStringUtil.isVazio(this.getText())) {
            return 0;
        }

        try {
            return Integer.parseInt(this.getText());

        } catch (NumberFormatException e) {
            return 0;
        }
    }

    public void setNumber(int valor) {

        // Because zero is skipped, setNumber(0) leaves the previous number shown.
        if (valor == 0) {
            return;
        }

        this.setText(String.valueOf(valor));
    }

    @Override
    public void setText(String str) {

        if (XStringUtil.isVazio(str)) {
            return;
        }

        // Text that does not parse as an int, and values of zero or below, are ignored.
        try {
            if (Integer.parseInt(str) <= 0) {
                return;
            }
        } catch (NumberFormatException e) {
            return;
        }

        super.setText(str);
    }

    private class NumberDocument extends PlainDocument {

        public NumberDocument() {
            // Hooks the field's documentListener to this document, which the constructor installs
            // on the field.
            addDocumentListener(campo.documentListener);
        }

        @Override
        public void insertString(int offs, String str, AttributeSet a) throws BadLocationException {

            try {
                // Each insert, typed or pasted, must parse whole, so "12" goes in while "1a" or a
                // lone "-" is dropped.
                Integer.parseInt(str);
            } catch (Exception e) {
                return;
            }

            super.insertString(offs, str, a);
        }
    }
}
