/*
 * Text field restricted to int input, with a mandatory check that treats 0 as empty.
 * NumberDocument drops inserts that do not parse and clears the error mark on each accepted insert
 * or remove. ValidNumberObrigatrio, added through setObrigatorio, shows an error dialog and sets
 * the mark when a mandatory field reads 0.
 */
package swing;

import javax.swing.InputVerifier;
import javax.swing.JComponent;
import javax.swing.JOptionPane;
import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.PlainDocument;

public class XNumberField extends XTextField {

    public XNumberField(int x, int y, int wid, String desc) {
        super(x, y, wid, desc);

        this.setDocument(new NumberDocument());
    }

    public int getNumber() {
        try {
            // Empty or unparseable text, such as a value past the int range, gives 0.
            return Integer.parseInt(getText());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    public void setNumber(int valor) {
        this.setText(String.valueOf(valor));
    }

    @Override
    public void setObrigatorio(boolean valor) {

        // A verifier is added only while the flag is still false, so repeated setObrigatorio(true)
        // calls register it once; calls that leave the flag false add one each.
        if (!this.obrigatorio) {
            this.addInputVerifier(new ValidNumberObrigatrio());
        }

        this.obrigatorio = valor;
    }

    private class ValidNumberObrigatrio extends InputVerifier {

        @Override
        public boolean verify(JComponent input) {
            if ((getNumber() == 0) && isObrigatorio()) {
                JOptionPane.showMessageDialog(null, "Campo preenchimento obrigatorio", label != null ? label.toUpperCase() : "ERRO", JOptionPane.ERROR_MESSAGE);
                XInError.setInError(XNumberField.this, true);
                return false;
            }

            return true;
        }
    }

    private class NumberDocument extends PlainDocument {

        @Override
        public void insertString(int offs, String str, AttributeSet a) throws BadLocationException {

            try {
                Integer.parseInt(str);
            } catch (Exception e) {
                return;
            }

            super.insertString(offs, str, a);

            XInError.setInError(XNumberField.this, false);
        }

        @Override
        public void remove(int offs, int len) throws BadLocationException {
            super.remove(offs, len);
            XInError.setInError(XNumberField.this, false);
        }
    }
}
