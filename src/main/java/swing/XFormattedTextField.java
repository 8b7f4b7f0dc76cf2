package swing;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.text.ParseException;

import javax.swing.InputVerifier;
import javax.swing.JFormattedTextField;
import javax.swing.event.DocumentEvent;
import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.MaskFormatter;
import javax.swing.text.PlainDocument;

import swing.interfaces.XCampoInterface;
import swing.util.XBounds;
import swing.util.XInputVerifier;
import swing.util.XTransfereFocus;

/**
 * Masked text field. Its verifiers are collected in one composite verifier, edits clear the error
 * mark, and gaining focus selects all the text.
 */
public class XFormattedTextField extends JFormattedTextField implements XCampoInterface{
	
	protected String label;
	private final XInputVerifier inputVerifier = new XInputVerifier();
	private boolean obrigatorio;
	
	/**
	 * Criado a partir de um <code>MaskFormatter</code>
	 * @param mask a mascara no formato do <code>MaskFormatter</code>.
	 * <ol>
	 * <li>Caractere '#' - Significa que somente numeros poderao ser inseridos no lugar em que estiver.
	 * <li>Caractere ''' - Seguido de qualquer caractere (#,)...) o caractere sera concatenado na String de
	 * mascara, sendo assim sera visivel durante a digitacao.
	 * <li>Outros Caracteres - Os caracteres conhecidos (U,A,H,L,?,*) definem outros tipos de caractere aceitos.
	 * </ol> 
	 */
	public XFormattedTextField(String mask,int x,int y,int tam,String label) {
		// setMascara is static so it can run before super. An invalid mask yields null.
		super(setMascara(mask));
		XBounds.setBounds(this, x, y, tam);
		addFocusListener(new RecebeFoco());
		addKeyListener(new XTransfereFocus());
		// On focus loss a valid edit becomes the value. An invalid edit leaves the value
		// unchanged.
		setFocusLostBehavior(COMMIT);
		// Only this composite is installed. addInputVerifier appends to it, so added checks run
		// alongside the existing ones instead of replacing them.
		setInputVerifier(inputVerifier);
		setDocument(new Documento());
		// The formatter was installed on the first document; installing it again puts the mask on
		// this one.
		setValue(null);
		this.label=label;
	}
	
	@Override
	public void addInputVerifier(InputVerifier newVerificador) {
		this.inputVerifier.add(newVerificador);
	}

	private static MaskFormatter setMascara(String mask){
		MaskFormatter mascara=null;
		try {
			mascara=new MaskFormatter(mask);
		} catch (ParseException e) {}
		return mascara;
	}

	@Override
	public void clear() {
		setValue(null);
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
		// Runs the same verifiers that guard focus transfer, so failures also show their messages
		// and error marks.
		return inputVerifier.verify(this);
	}
	
	@Override
	public void setObrigatorio(boolean obrigatorio) {
		this.obrigatorio=obrigatorio;
		// The checks read the flag, so the next verify runs them again.
		inputVerifier.setChanged(true);
	}
	
	private class Documento extends PlainDocument{
		@Override
		public void insertString(int offs, String str, AttributeSet a) throws BadLocationException {
			super.insertString(offs, str, a);
			// Any insertion or removal clears the yellow error background.
			XInError.setInError(XFormattedTextField.this,false);
		}
		
		@Override
		public void remove(int offs, int len) throws BadLocationException {
			super.remove(offs, len);
			XInError.setInError(XFormattedTextField.this,false);
		}

		// Every change, also one the mask's filter makes, marks the value changed for the
		// verifiers.
		@Override
		protected void fireInsertUpdate(DocumentEvent e) {
			super.fireInsertUpdate(e);
			inputVerifier.setChanged(true);
		}

		@Override
		protected void fireRemoveUpdate(DocumentEvent e) {
			super.fireRemoveUpdate(e);
			inputVerifier.setChanged(true);
		}
	}
	
	private class RecebeFoco extends FocusAdapter{
		@Override
		public void focusGained(FocusEvent e) {
			// Selecting all on focus makes typing replace the whole content.
			selectAll();
		}
	}

}
