package swing;

import java.awt.Component;
import java.awt.GraphicsDevice;
import java.awt.GraphicsEnvironment;
import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.KeyStroke;

import swing.interfaces.XCampoInterface;

import util.XStringUtil;

/**
 * A fixed-size, centred, modal dialog with a null layout whose Escape key asks for confirmation
 * before closing. Adding a component that implements XCampoInterface, other than a check box, also
 * adds an XLabel with the field's label text 10 pixels to its left and at the same height. Fields
 * therefore need their bounds set before they are added.
 */
public class XDialog extends JDialog {

  private Action acionClose = new AbstractAction() {

    @Override
    public void actionPerformed(ActionEvent e) {
      if (JOptionPane.showConfirmDialog(XDialog.this, "Deseja realmente fechar?",
                                        "Confirmar...",
                                        JOptionPane.YES_NO_OPTION) == JOptionPane.YES_OPTION) {
        setModal(false);
        dispose();
      }
    }
  };

  public XDialog(int larg, int alt, String titulo) {
    super();
    setSize(larg, alt);
    setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
    // Centres on the screen using the size set above, so this must come after setSize.
    setLocationRelativeTo(null);
    setLayout(null);
    setResizable(false);
    setModal(true);
    if (!XStringUtil.isVazio(titulo))
      setTitle(titulo);
    setAtalhos();
  }

  public XDialog(int larg, int alt) {
    this(larg, alt, null);
  }

  private void setAtalhos() {

    // Bound for the whole focused window on the root pane, so Escape works whichever child has
    // focus.
    KeyStroke stroke = KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0, false);
    this.getRootPane().getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW)
        .put(stroke, "ESCAPE");
    this.getRootPane().getActionMap().put("ESCAPE", acionClose);
  }

  @Override
  public Component add(Component comp) {

    if (comp instanceof XCampoInterface) {
      if (!(comp instanceof JCheckBox)) {
        if (((XCampoInterface) comp).getLabel() != null) {
          XLabel label = new XLabel(((XCampoInterface) comp).getLabel());
          // A field at x=200 with an 80-pixel label puts the label at x=110, which is 200-80-10.
          label.setBounds(((JComponent) comp).getX() - label.getWidth() - 10,
                          ((JComponent) comp).getY(),
                          label.getWidth(),
                          label.getHeight());
          this.add(label);
        }
      }
    }

    return super.add(comp);
  }

  public void setFullScreenMode() {

    try {
      GraphicsEnvironment gEnv = GraphicsEnvironment
          .getLocalGraphicsEnvironment();
      GraphicsDevice[] gDev = gEnv.getScreenDevices();
      GraphicsDevice device = null;

      // The loop only ever takes the first screen device.
      for (int i = 0; i < 1; i++)
        device = gDev[i];

      // Without full-screen support, or after any exception, the dialog is simply shown as a
      // normal window.
      if (device != null && device.isFullScreenSupported()) {

        this.setUndecorated(true);
        this.setResizable(false);
        device.setFullScreenWindow(this);

      } else {
        this.setVisible(true);
      }
    } catch (Exception e) {
      e.printStackTrace();
      this.setVisible(true);
    }

  }

  @Override
  public void dispose() {
    // Hides the dialog before its resources are released.
    setVisible(false);
    super.dispose();
  }

}
