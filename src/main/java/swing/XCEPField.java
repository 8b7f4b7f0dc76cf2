/*
 * A field masked as five digits, a dash and three digits that holds a CEP as an int, splitting the
 * digits for display and stripping the dash to read them back.
 */
package swing;

import util.XStrZero;

public class XCEPField extends XFormattedTextField {

  public XCEPField(int x, int y, int larg, String label) {
    super("#####-###", x, y, larg, label);
  }

  public void setCep(int cep) {

    if (cep <= 0)
      clear();
    else {

      String minhaCep = String.valueOf(cep);
      if (minhaCep.length() < 8)
        minhaCep = XStrZero.get(cep, 8);
      // The text splits into the first five characters, a dash and the rest: 01310100 shows as
      // 01310-100.
      setText(minhaCep.substring(0, 5) + "-" + minhaCep.substring(5));
    }
  }

  public int getCep() {

    try {
      // Blank mask slots are spaces and become zeros before parsing; anything unparseable gives 0,
      // the value setCep treats as clear.
      return Integer.parseInt(this.getText().replaceAll("-", "")
          .replaceAll(" ", "0"));
    } catch (NumberFormatException e) {
      return 0;
    }
  }

}
