/*
 * A wrapping multi-line text area with an optional maximum length, an optional number-only mode
 * and an optional required-value rule. The area is placed in scroll; with a label, scroll is in
 * turn placed in a titled XPanel with BorderLayout, which takes the bounds. Without a label,
 * scroll takes the bounds itself. Its Documento checks each insert, clears the error mark and
 * marks the XInputVerifier changed on every edit, and isValido runs that verifier.
 */
package swing;

import java.awt.BorderLayout;

import javax.swing.InputVerifier;
import javax.swing.JComponent;
import javax.swing.JOptionPane;
import javax.swing.JTextArea;
import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.PlainDocument;

import swing.interfaces.XCampoInterface;
import swing.interfaces.XTextInterface;
import swing.util.XInputVerifier;

import util.XStringUtil;

public class XTextArea extends JTextArea implements XCampoInterface, XTextInterface {

	public XScrollPane scroll;
	public XPanel painel;
	private boolean obrigatorio;
	private final Documento doc = new Documento();
	private final XInputVerifier inputVerifier = new XInputVerifier();
	private String label;

	public XTextArea(int x, int y, int w, int h, String label) {
		super();
		this.setLineWrap(true);
		this.setWrapStyleWord(true);
		this.setInputVerifier(inputVerifier);
		this.setDocument(doc);
		if (label != null) {
			this.label = label;
			painel = new XPanel(x, y, w, h, label);
			painel.setLayout(new BorderLayout());
			scroll = new XScrollPane(this);
			painel.add(scroll);
		} else {
			scroll = new XScrollPane(x, y, w, h, this);
		}
	}

	@Override
	public void addInputVerifier(InputVerifier verify) {
		inputVerifier.add(verify);
	}

	@Override
	public void setTamanho(int len) {
		doc.setTamanho(len);
	}

	@Override
	public void clear() {
		setText("");
	}

	@Override
	@Deprecated
	public String getLabel() {
		return null;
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
		// Each call adds one more rule, even when the flag is false; the rule reads the flag when
		// it runs.
		addInputVerifier(new ValidAreaObrigatrio());
		this.obrigatorio = obrigatorio;
	}

	private class ValidAreaObrigatrio extends InputVerifier {

		@Override
		public boolean verify(JComponent object) {
			// An empty, required area shows a dialog titled with the label in upper case, or
			// "ERRO" when there is none, marks the area in error and fails.
			if (XStringUtil.isVazio(getText()) && isObrigatorio()) {
				JOptionPane.showMessageDialog(null, "Campo preenchimento obrigatorio", label != null ? label.toUpperCase() : "ERRO", JOptionPane.ERROR_MESSAGE);
				XInError.setInError(XTextArea.this, true);
				return false;
			}
			return true;
		}

	}

	private class Documento extends PlainDocument {

		private int tamMax = -1;
		/**
		 * When set, each inserted string must parse as an int. "12" is accepted, while "1a", a
		 * lone "-" and "99999999999", which overflows int, are refused.
		 */
		private boolean number = false;

		public void setTamanho(int tamMax) {
			this.tamMax = tamMax;
		}

		public void setNumber(boolean number) {
			this.number = number;
		}

		@Override
		public void insertString(int offs, String str, AttributeSet a) throws BadLocationException {
			// A value of -1 means no limit. An insert that would take the text past tamMax is
			// refused whole, so a 5-character paste into 8 characters with a limit of 10 is refused.
			if (tamMax > -1 && XTextArea.this.getText().length() + str.length() > tamMax) {
				return;
			}
			if (number) {
				try {
					Integer.parseInt(str);
				} catch (Exception e) {
					return;
				}
			}
			super.insertString(offs, str, a);
			// Edits clear the error mark, as in XTextField, and mark the value changed for the
			// verifiers.
			XInError.setInError(XTextArea.this, false);
			inputVerifier.setChanged(true);
		}

		@Override
		public void remove(int offs, int len) throws BadLocationException {
			super.remove(offs, len);
			XInError.setInError(XTextArea.this, false);
			inputVerifier.setChanged(true);
		}

	}

}
