package swing;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;

import javax.swing.InputVerifier;
import javax.swing.JComponent;
import javax.swing.JOptionPane;
import javax.swing.text.DefaultFormatterFactory;
import javax.swing.text.NumberFormatter;

import util.XConstantes;

/**
 * A right-aligned number field whose formatter uses a DecimalFormat built from maskara with pt_BR
 * symbols. The format fixes the number of fraction digits, caps the integer digits and refuses
 * edits that would not parse. getNumber reads the shown text back as a double, and setObrigatorio
 * adds a verifier that treats zero as empty.
 */
public class XDecimalField extends XFormattedTextField {

	private String maskara = "#,###,###0.0";
	// The pt_BR symbols that getNumber reads, whatever the machine's locale.
	private DecimalFormatSymbols symbols =  DecimalFormatSymbols.getInstance(XConstantes.BRASIL);
	
	public XDecimalField(int x, int y, int larg,String label) {
		// Defaults to three integer digits and two fraction digits.
		this(x, y, larg,3,2,label);
	}
	
	public XDecimalField(int x, int y, int larg,int qtdeInteiros, int qtdeDecimais,String label) {
		// No mask string is given here; setDecimalMask installs the formatter factory instead.
		super(null, x, y, larg, label);
		setDecimalMask(qtdeInteiros,qtdeDecimais);
		setHorizontalAlignment(XFormattedTextField.RIGHT);
	}

	private void setDecimalMask(int qtdeInteiros, int qtdeDecimais){
		DecimalFormat numberFormat = new DecimalFormat(maskara,symbols);
		numberFormat.setMinimumFractionDigits(qtdeDecimais);
		numberFormat.setMaximumFractionDigits(qtdeDecimais);
		// DecimalFormat drops high-order integer digits beyond the cap, so 1234,5 with three
		// integer digits formats as 234,50.
		numberFormat.setMaximumIntegerDigits(qtdeInteiros);
		NumberFormatter nf = new NumberFormatter(numberFormat);
		nf.setFormat(numberFormat);
		// With invalid edits refused, a keystroke that would leave unparseable text is rejected.
		nf.setAllowsInvalid(false);
		setFormatterFactory(new DefaultFormatterFactory(nf));
	}

	public void setNumber(double numero){		
		setValue(numero);
	}

	public double getNumber(){ 
		try {
			// pt_BR groups with dots and marks decimals with a comma, so 1.234,56 becomes 1234.56;
			// unparseable text gives 0.0.
			return Double.parseDouble(getText().replace(".", "").replace(",", "."));
		} catch (Exception e) {
			return 0.0;
		}
	} 
	
	@Override
	public void setObrigatorio(boolean obrigatorio) {
		super.setObrigatorio(obrigatorio);
		// Each call adds another verifier, and each one reads isObrigatorio when it runs.
		addInputVerifier(new ValidNumberObrigatrio());
	}

	private class ValidNumberObrigatrio extends InputVerifier {

		@Override
		public boolean verify(JComponent input) {

			// A typed zero counts as empty, so a required field cannot hold 0.
			if (getNumber() == 0.0 && isObrigatorio()) {
				JOptionPane.showMessageDialog(null,
						"Campo preenchimento obrigatorio", label != null ? label
								.toUpperCase() : "ERRO", JOptionPane.ERROR_MESSAGE);
						XInError.setInError(XDecimalField.this, true);
				return false;
			}

			return true;
		}
	}

	
}
