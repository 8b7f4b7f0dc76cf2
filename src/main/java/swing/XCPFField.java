/*
 * A field masked as a CPF that converts between a long and the ###.###.###-## layout. Its verifier
 * blocks leaving the field when XValidaCNP rejects the number, or when the field is required and
 * empty. Each refusal shows a dialog and marks the field in error through XInError.
 */
package swing;

import javax.swing.InputVerifier;
import javax.swing.JComponent;
import javax.swing.JOptionPane;

import swing.util.XValidaCNP;

import util.XStrZero;

public class XCPFField extends XFormattedTextField {

  public XCPFField(int x, int y, int larg, String label) {
    super("###.###.###-##", x, y, larg, label);

    addInputVerifier(new VerifierCPF());

  }

  public void setCPF(long cpf) {
    if (cpf <= 0)
      clear();
    else {

      String meuCpf = String.valueOf(cpf);
      if (meuCpf.length() < 11)
        meuCpf = XStrZero.get(cpf, 11);
      // 12345678909 splits as 123, 456, 789 and 09, which shows as 123.456.789-09.
      setText(meuCpf.substring(0, 3) + "." + meuCpf.substring(3, 6)
          + "." + meuCpf.substring(6, 9) + "-" + meuCpf.substring(9));
    }
  }

  public long getCPF() {

    try {
      // Leaves only digits; an empty or partial entry that fails to parse gives 0, which setCPF
      // treats as clear.
      return Long.parseLong(this.getText().replaceAll("[.]", "")
          .replaceAll("[-]", "").replaceAll("[ ]", "").trim());
    } catch (NumberFormatException e) {
      return 0;
    }
  }

  private class VerifierCPF extends InputVerifier {

    @Override
    public boolean verify(JComponent input) {

      // The validity check runs before the required check, so the required dialog appears only for
      // values that XValidaCNP accepts.
      if (!XValidaCNP.isValidCPF(getCPF())) {

        JOptionPane.showMessageDialog(null, "CPF Invalido", "CPF",
            JOptionPane.ERROR_MESSAGE);
        XInError.setInError(XCPFField.this, true);
        return false;
      } else
        if (getCPF() <= 0 && isObrigatorio()) {

        JOptionPane.showMessageDialog(null,
            "Campo preenchimento obrigatorio", label != null ? label
                .toUpperCase() : "ERRO", JOptionPane.ERROR_MESSAGE);
        XInError.setInError(XCPFField.this, true);
        return false;

      }
      return true;

    }

  }

}
