package swing;

import java.util.Date;

import javax.swing.InputVerifier;
import javax.swing.JComponent;
import javax.swing.JOptionPane;

import util.XFormatUtil;

/**
 * A field masked as dd/MM/yyyy that reads and writes Date values through XFormatUtil. Its verifier
 * rewrites the text from the parsed date and blocks leaving a required field while the date is
 * incomplete.
 */
public class XDateField extends XFormattedTextField {

  public XDateField(int x, int y, String label) {
    this(x, y, 10, label);
  }

  public XDateField(int x, int y, int larg, String label) {
    super("##/##/####", x, y, larg, label);

    addInputVerifier(new ValidData());

  }

  public void setDate(Date date) {
    if (date != null) {
      setText(XFormatUtil.formataData(date, "dd/MM/yyyy"));
    } else
      clear();
  }

  public Date getDate() {
    return XFormatUtil.formataStringToDate(getText());
  }

  private class ValidData extends InputVerifier {

    @Override
    public boolean verify(JComponent input) {

      // Rewrites the text from its own parse; a null date clears the field, and the length check
      // below then sees short text.
      setDate(getDate());

      // Spaces are the blank mask slots, and a complete date such as 05/03/2021 is ten characters.
      if (getText().replaceAll(" ", "").length() < 10 && isObrigatorio()) {

        JOptionPane.showMessageDialog(null,
            "Campo preenchimento obrigatorio", label != null ? label
                .toUpperCase() : "ERRO", JOptionPane.ERROR_MESSAGE);
        XInError.setInError(XDateField.this, true);
        return false;

      }
      return true;

    }

  }

}
