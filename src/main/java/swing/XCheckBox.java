/*
 * A check box placed through XBounds, with its text length as the width, that passes focus on
 * through a key listener. Of the field contract only clear does anything, unticking the box; the
 * other members report optional and valid and ignore their input.
 */
package swing;

import javax.swing.InputVerifier;
import javax.swing.JCheckBox;

import swing.interfaces.XCampoInterface;
import swing.util.XBounds;
import swing.util.XTransfereFocus;

public class XCheckBox extends JCheckBox implements XCampoInterface {

  public XCheckBox(int x, int y, String text) {
    super(text);
    XBounds.setBounds(this, x, y, text.length());
    addKeyListener(new XTransfereFocus());
  }

  @Override
  public void clear() {
    setSelected(false);
  }

  @Override
  @Deprecated
  public boolean isObrigatorio() {
    return false;
  }

  @Override
  @Deprecated
  public boolean isValido() {
    return true;
  }

  @Override
  @Deprecated
  public void setObrigatorio(boolean obrigatorio) {

  }

  @Override
  @Deprecated
  public void addInputVerifier(InputVerifier input) {

  }

}
