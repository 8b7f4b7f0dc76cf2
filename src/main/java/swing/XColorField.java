package swing;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

import javax.swing.AbstractAction;
import javax.swing.InputVerifier;
import javax.swing.JColorChooser;
import javax.swing.border.EmptyBorder;
import javax.swing.border.LineBorder;

import swing.interfaces.XCampoInterface;

/**
 * A colour field made of a filled label that shows the colour and a small button that opens a
 * JColorChooser. The colour exists only as the label's background, which setColor, setRGB, clear
 * and the getters all read or write. Enabled state and focus are handed to the button, and F2 on
 * the label clicks it. The required and verifier members do nothing.
 */
public class XColorField extends XPanel implements XCampoInterface {

  protected String label;

  protected final XButton botao = new XButton("...", null);

  protected final XLabel lbCor = new XLabel();

  public XColorField(int x, int y, int larg, String label) {

    super(x, y, larg, 1);
    setLayout(null);

    lbCor.setOpaque(true);
    lbCor.setBorder(new EmptyBorder(lbCor.getInsets()));
    lbCor.setBackground(Color.WHITE);
    lbCor.setForeground(Color.BLACK);

    botao.setPreferredSize(new Dimension(19, 19));

    setBorder(new LineBorder(Color.LIGHT_GRAY));

    // The label fills the panel inside a one-pixel margin and leaves 20 pixels on the right; a
    // 200x22 panel gives a label at 1,1 that is 180x20.
    Rectangle r = getBounds();
    r.x = 1;
    r.y = 1;
    r.width -= 20;
    r.height -= 2;
    lbCor.setBounds(r);
    add(lbCor);

    r = getBounds();
    // The button sits in that 20-pixel strip and is 19 wide; for the same panel it lands at 180,1
    // and is 19x20.
    r.x = (r.width - 20);
    r.y = 1;
    r.width = (20 - 1);
    r.height -= 2;

    botao.setBounds(r);
    add(botao);

    this.label = label;
    // The field's label becomes the title of the chooser dialog.
    botao.addActionListener(new Acao(label));

    lbCor.addKeyListener(new KeyAdapter() {

      @Override
      public void keyPressed(KeyEvent e) {
        if (e.getKeyCode() == KeyEvent.VK_F2)
          botao.doClick();
      }

    });
  }

  @Override
  public boolean isEnabled() {
    // Reads only the button, which setEnabled keeps in step with the label.
    return botao.isEnabled();
  }

  @Override
  public void requestFocus() {
    botao.requestFocus();
  }

  @Override
  public void setEnabled(boolean enable) {
    lbCor.setEnabled(enable);
    botao.setEnabled(enable);
  }

  public void setColor(Color color) {
    lbCor.setBackground(color);
  }

  public Color getColor() {
    return lbCor.getBackground();
  }

  public void setRGB(int rgb) {
    lbCor.setBackground(new Color(rgb));
  }

  public int getRGB() {
    // Includes the alpha bits, so opaque white reads as 0xFFFFFFFF, which is -1; setRGB's
    // Color(int) always sets full alpha.
    return lbCor.getBackground().getRGB();
  }

  @Override
  public void transferFocus() {
    botao.transferFocus();
  }

  @Override
  public void clear() {
    lbCor.setBackground(Color.WHITE);
  }

  @Override
  public String getLabel() {
    return label;
  }

  private class Acao extends AbstractAction {

    private String titulo = "Cores";

    public Acao(String titulo) {
      this.titulo = titulo;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
      // The chooser opens on the current colour and returns null on cancel, so cancelling keeps
      // the old colour.
      Color color = JColorChooser.showDialog(null, titulo, getColor());
      if (color != null)
        lbCor.setBackground(color);
    }
  }

  @Override
  @Deprecated
  public void addInputVerifier(InputVerifier in) {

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

}
