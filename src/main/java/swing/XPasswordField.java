/*
 * Password field with optional length and digit limits on input and a chain of input verifiers.
 * Documento gates every insert, and each accepted insert or remove clears the error mark and flags
 * the value as changed in the XInputVerifier. setObrigatorio and addInputVerifier add checks to
 * that chain, which Swing runs when focus leaves the field and isValido runs on demand.
 */
package swing;

import javax.swing.InputVerifier;
import javax.swing.JComponent;
import javax.swing.JOptionPane;
import javax.swing.JPasswordField;
import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.PlainDocument;

import swing.interfaces.XCampoInterface;
import swing.interfaces.XTextInterface;
import swing.util.XBounds;
import swing.util.XInputVerifier;
import swing.util.XTransfereFocus;

import util.XStringUtil;

public class XPasswordField extends JPasswordField implements XCampoInterface, XTextInterface {

    private String label;
    private boolean obrigatorio;
    private final Documento documento = new Documento();
    private final XInputVerifier inputVerifier = new XInputVerifier();

    public XPasswordField(int x, int y, int wid, String desc) {
        XBounds.setBounds(this, x, y, wid);

        this.addKeyListener(new XTransfereFocus());
        this.setDocument(this.documento);
        this.setInputVerifier(this.inputVerifier);

        // A null desc leaves label null, and the mandatory check's dialog then uses the title
        // ERRO.
        if (desc != null) {
            this.label = desc;
        }
    }

    @Override
    public void addInputVerifier(InputVerifier action) {
        this.inputVerifier.add(action);
    }

    @Override
    public void setTamanho(int tam) {
        this.documento.setTamanho(tam);
    }

    @Override
    public String getText() {
        // Builds the text from getPassword; the length check in Documento and the mandatory check
        // both read it here.
        return String.valueOf(this.getPassword());
    }

    @Override
    public void clear() {
        this.setText("");
    }

    @Override
    public String getLabel() {
        return this.label;
    }

    @Override
    public boolean isObrigatorio() {
        return this.obrigatorio;
    }

    @Override
    public boolean isValido() {
        return this.inputVerifier.verify(this);
    }

    @Override
    public void setObrigatorio(boolean valor) {

        // Registers a new verifier on every call, whatever the value; while the flag is false the
        // added checks still run but pass.
        this.addInputVerifier(new ValidPassObrigatrio());

        this.obrigatorio = valor;
    }

    private class ValidPassObrigatrio extends InputVerifier {

        @Override
        public boolean verify(JComponent input) {
            if (XStringUtil.isVazio(getText()) && isObrigatorio()) {
                JOptionPane.showMessageDialog(null, "Campo preenchimento obrigatorio", label != null ? label.toUpperCase() : "ERRO", JOptionPane.ERROR_MESSAGE);
                XInError.setInError(XPasswordField.this, true);
                return false;
            }

            return true;
        }
    }

    private class Documento extends PlainDocument {

        /**
         * -1 means no length limit.
         */
        private int tamMax = -1;
        private boolean number = false;

        public void setTamanho(int tamMax) {
            this.tamMax = tamMax;
        }

        public void setNumber(boolean number) {
            this.number = number;
        }

        @Override
        public void insertString(int offs, String str, AttributeSet a) throws BadLocationException {

            if (this.tamMax > -1) {
                // An insert, a paste too, is refused whole when it would take the text past
                // tamMax.
                if (XPasswordField.this.getText().length() + str.length() > this.tamMax) {
                    return;
                }
            }

            if (this.number) {
                try {
                    // In number mode each insert must parse whole as an int, so a pasted "12a" is
                    // dropped.
                    Integer.parseInt(str);
                } catch (Exception e) {
                    return;
                }
            }

            super.insertString(offs, str, a);
            // Any accepted edit clears the error mark and marks the value changed.
            XInError.setInError(XPasswordField.this, false);
            inputVerifier.setChanged(true);

        }

        @Override
        public void remove(int offs, int len) throws BadLocationException {
            super.remove(offs, len);
            XInError.setInError(XPasswordField.this, false);
            inputVerifier.setChanged(true);
        }
    }
}
