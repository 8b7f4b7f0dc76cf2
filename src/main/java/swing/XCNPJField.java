/*
 * A field masked as a CNPJ that converts between a long and the ##.###.###/####-## layout. Its
 * verifier blocks leaving the field when XValidaCNP rejects the number, or when the field is
 * required and empty. Both cases show an error dialog and mark the field in error through
 * XInError.
 */
package swing;

import javax.swing.InputVerifier;
import javax.swing.JComponent;
import javax.swing.JOptionPane;

import swing.util.XValidaCNP;

import util.XStrZero;

public class XCNPJField extends XFormattedTextField {

  public XCNPJField(int x, int y, int larg, String label) {
    super("##.###.###/####-##", x, y, larg, label);

    addInputVerifier(new VerifierCNPJ());

  }

  public void setCNPJ(long cnpj) {
    if (cnpj <= 0)
      clear();
    else {

      String meuCnpj = String.valueOf(cnpj);
      if (meuCnpj.length() < 14)
        meuCnpj = XStrZero.get(cnpj, 14);
      // 11222333000181 splits as 11, 222, 333, 0001 and 81, which shows as 11.222.333/0001-81.
      setText(meuCnpj.substring(0, 2) + "." + meuCnpj.substring(2, 5)
          + "." + meuCnpj.substring(5, 8) + "/" + meuCnpj.substring(8, 12)
          + "-" + meuCnpj.substring(12));
    }
  }

  public long getCNPJ() {

    try {
      // Strips dots, dashes, slashes and spaces so that only digits remain; an empty or half-typed
      // entry that fails to parse gives 0, the same value setCNPJ treats as clear.
      return Long.parseLong(this.getText().replaceAll("[.]", "")
          .replaceAll("[-]", "").replaceAll("[/]", "").replaceAll("[ ]", "").trim());
    } catch (NumberFormatException e) {
      return 0;
    }
  }

  private class VerifierCNPJ extends InputVerifier {

    @Override
    public boolean verify(JComponent input) {

      // Validity is checked first, so the required check below runs only for values that
      // XValidaCNP accepts.
      if (!XValidaCNP.isValidCNPJ(getCNPJ())) {

        JOptionPane.showMessageDialog(null, "CNPJ Invalido", "CNPJ",
            JOptionPane.ERROR_MESSAGE);
        XInError.setInError(XCNPJField.this, true);
        return false;
      } else if (getCNPJ() <= 0 && isObrigatorio()) {

        JOptionPane.showMessageDialog(null,
            "Campo preenchimento obrigatorio", label != null ? label
                .toUpperCase() : "ERRO", JOptionPane.ERROR_MESSAGE);
        XInError.setInError(XCNPJField.this, true);
        return false;

      }
      return true;

    }
  }

}
