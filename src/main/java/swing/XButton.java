/*
 * A button that passes focus on through a key listener, lets a CANCELAR button take focus without
 * running input verification, and fixes its size to the size of its icon. An icon given through
 * setIconTotal replaces the text, and setBounds rescales it to each new width and height when it
 * is an ImageIcon.
 */
package swing;

import java.awt.Dimension;
import java.awt.Image;

import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JButton;

import swing.util.XBounds;
import swing.util.XTransfereFocus;

import util.XStringUtil;

public class XButton extends JButton {

  Icon iconTotal;

  public XButton(String text) {
    this(text, null);
  }

  public XButton(String text, ImageIcon icon) {
    super(text, icon);
    addKeyListener(new XTransfereFocus());
    // A button labelled CANCELAR, in any case, takes focus without the focused field's
    // InputVerifier running first, so it can be pressed while that field holds bad input.
    if (!XStringUtil.isVazio(text) && text.equalsIgnoreCase("CANCELAR"))
      setVerifyInputWhenFocusTarget(false);

    if (icon != null) {
      setPreferredSize(new Dimension(icon.getIconWidth(), icon.getIconHeight()));
    }
  }

  public XButton(int x, int y, int larg, String text) {
    this(text, null);
    XBounds.setBounds(this, x, y, larg);
  }

  @Override
  public void setPreferredSize(Dimension d) {
    super.setPreferredSize(d);
    super.setMaximumSize(d);
    super.setMinimumSize(d);
  }

  public void setIconTotal(Icon icon) {
    setIcon(icon);
    setText(null);
    iconTotal = icon;
  }

  @Override
  public void setBounds(int x, int y, int largura, int altura) {
    // Scales from iconTotal rather than the current icon, so repeated resizes don't compound the
    // loss of quality; a 64x64 image given bounds of 32x20 becomes a new 32x20 copy.
    if (getIcon() != null && iconTotal != null
        && (iconTotal instanceof ImageIcon)) {

      // scale the icon to the new button size
      Image image = ((ImageIcon) iconTotal).getImage();
      Image newimg = image.getScaledInstance(largura, altura,
          Image.SCALE_DEFAULT);
      setIcon(new ImageIcon(newimg));
    }
    super.setBounds(x, y, largura, altura);
  }

}
