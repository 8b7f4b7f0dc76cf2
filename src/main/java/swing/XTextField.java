/*
 * A single-line text field with an optional maximum length, an optional required-value rule and a
 * label used in its error message. Every document set on it gets a listener that marks the
 * XInputVerifier changed on any edit. Its own Documento refuses inserts past the limit and clears
 * the error mark on edits. isValido runs the verifier, and a XTransfereFocus key listener is added
 * on construction.
 */
package swing;

import javax.swing.InputVerifier;
import javax.swing.JComponent;
import javax.swing.JOptionPane;
import javax.swing.JTextField;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;
import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.Document;
import javax.swing.text.PlainDocument;

import swing.interfaces.XCampoInterface;
import swing.interfaces.XTextInterface;
import swing.util.XBounds;
import swing.util.XInputVerifier;
import swing.util.XTransfereFocus;

import util.XStringUtil;

public class XTextField extends JTextField implements XCampoInterface, XTextInterface {

    protected String label;
    protected boolean obrigatorio;
    protected Documento documento = new Documento();

    private final XInputVerifier inputVerifier = new XInputVerifier();

    protected DocumentListener documentListener = new DocumentListener() {

        @Override
        public void changedUpdate(DocumentEvent ev) {
            inputVerifier.setChanged(true);
        }

        @Override
        public void insertUpdate(DocumentEvent ev) {
            inputVerifier.setChanged(true);
        }

        @Override
        public void removeUpdate(DocumentEvent ev) {
            inputVerifier.setChanged(true);
        }

    };

    public XTextField() {
        this(0, 0, 0, null);
    }

    public XTextField(int x, int y, int w, String label) {
        // Bounds are given without a height.
        XBounds.setBounds(this, x, y, w);
        this.addKeyListener(new XTransfereFocus());
        this.setDocument(documento);
        this.setInputVerifier(inputVerifier);
        // A null label leaves label null, and the required-value message is then titled "ERRO".
        if (label != null) {
            this.label = label;
        }
    }

    @Override
    public void addInputVerifier(InputVerifier verify) {
        this.inputVerifier.add(verify);
    }

    @Override
    public void setTamanho(int len) {
        this.documento.setTamanho(len);
    }

    @Override
    public void setDocument(Document doc) {
        // The listener is attached before the document is installed, so any document, a caller's
        // too, marks the verifier changed. A document other than Documento has no length limit.
        doc.addDocumentListener(documentListener);
        super.setDocument(doc);
    }

    public void addDocumentListener(DocumentListener listener) {
        // Listeners go to the current document; after a later setDocument they stay on the old
        // one.
        this.getDocument().addDocumentListener(listener);
    }

    @Override
    public void clear() {
        setText("");
    }

    @Override
    public String getLabel() {
        return label;
    }

    @Override
    public boolean isObrigatorio() {
        return obrigatorio;
    }

    @Override
    public boolean isValido() {
        return inputVerifier.verify(this);
    }

    @Override
    public void setObrigatorio(boolean obrigatorio) {
        // Each call adds one more rule, even when the flag is false; the rule checks the flag when
        // it runs.
        this.addInputVerifier(new ValidTextObrigatrio());
        this.obrigatorio = obrigatorio;
    }

    private class ValidTextObrigatrio extends InputVerifier {

        @Override
        public boolean verify(JComponent object) {
            // An empty, required field shows an error dialog, marks the field in error and fails
            // verification.
            if (XStringUtil.isVazio(getText()) && isObrigatorio()) {
                JOptionPane.showMessageDialog(null, "Campo preenchimento obrigatorio",
                        label != null ? label.toUpperCase() : "ERRO", JOptionPane.ERROR_MESSAGE);
                XInError.setInError(XTextField.this, true);
                return false;
            }
            return true;
        }

    }

    private class Documento extends PlainDocument {

        private int tamMax = -1;
        
        public void setTamanho(int len) {
            this.tamMax = len;
        }
        
        @Override
        public void insertString(int offs, String str, AttributeSet a) throws BadLocationException {
            // A value of -1 means no limit. An insert, a paste too, that would take the text past
            // tamMax is refused whole.
            if(this.tamMax > -1 && XTextField.this.getText().length() + str.length() > this.tamMax) return;
            super.insertString(offs, str, a);
            // With a limit of 5 and text "abc", typing "d" is accepted, while pasting "xyz" would
            // make 6 characters and is refused.
            XInError.setInError(XTextField.this, false);
        }

        @Override
        public void remove(int offs, int len) throws BadLocationException {
            super.remove(offs, len);
            XInError.setInError(XTextField.this, false);
        }

    }

}
