package swing;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.util.HashMap;
import java.util.Objects;

import javax.swing.InputVerifier;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JOptionPane;

import swing.interfaces.XCampoInterface;
import swing.util.XBounds;
import swing.util.XInputVerifier;

/**
 * A combo box whose checks all go through one XInputVerifier that collects the added verifiers, is
 * installed as Swing's input verifier and is flagged as changed on every item event. Items are
 * either plain strings or codes mapped to objects in itensCodigo. The code is what the list shows,
 * while getSelectedCodigo and setSelectedCodigo work with the mapped objects. Space opens the
 * popup and Enter moves focus.
 */
public class XComboBox<E> extends JComboBox implements XCampoInterface {

  private final XInputVerifier inputVerifier = new XInputVerifier();

  private final String label;

  private boolean obrigatorio;

  private HashMap<String, E> itensCodigo = new HashMap<String, E>();

  public XComboBox(int x, int y, int larg, String label) {
    super();
    XBounds.setBounds(this, x, y, larg);
    this.label = label;
    addKeyListener(new MostraPop());
    setInputVerifier(inputVerifier);
    // A new selection marks the value changed for the verifiers.
    addItemListener(e -> inputVerifier.setChanged(true));
  }

  @Override
  public void addInputVerifier(InputVerifier in) {
    inputVerifier.add(in);
  }

  public void addItens(String... items) {
    for (int i = 0; i < items.length; i++) {
      // The cast is unchecked and erased at run time, so the strings go in as items whatever E is.
      this.addItem((E) items[i]);
    }
  }

  @Override
  public String getLabel() {
    return label;
  }

  @Override
  public void clear() {
    // Index -1 leaves nothing selected, the state the required check rejects.
    setSelectedIndex(-1);
  }

  private class MostraPop extends KeyAdapter {
    @Override
    public void keyPressed(KeyEvent e) {

      int key = e.getKeyCode();

      if (key == KeyEvent.VK_SPACE) {
        showPopup();
      }
      if (key == KeyEvent.VK_ENTER) {
        transferFocus();
      }

    }
  }

  @Override
  public boolean isObrigatorio() {
    return obrigatorio;
  }

  @Override
  public boolean isValido() {
    // Hands the check to the composite verifier, which holds every verifier added through
    // addInputVerifier.
    return inputVerifier.verify(XComboBox.this);
  }

  @Override
  public void setObrigatorio(boolean obrigatorio) {
    // Each call adds another ValidComboObrigatrio; each one reads the current obrigatorio when it
    // runs, so passing false turns their check off.
    this.addInputVerifier(new ValidComboObrigatrio());
    this.obrigatorio = obrigatorio;
  }

  private class ValidComboObrigatrio extends InputVerifier {

    @Override
    public boolean verify(JComponent input) {

      if (getSelectedIndex() == -1 && isObrigatorio()) {
        JOptionPane.showMessageDialog(null,
            "Campo preenchimento obrigatorio", label != null ? label
                .toUpperCase() : "ERRO", JOptionPane.ERROR_MESSAGE);
        return false;
      }

      return true;
    }
  }

  public void addItemCodigo(String codigo, E object) {
    // A code added twice maps to the later object but appears twice in the list.
    this.itensCodigo.put(codigo, object);
    this.addItem((E) codigo);
  }

  public E getSelectedCodigo() {
    // Uses the selected display item as the key, so items added through addItens, or no selection
    // at all, give null.
    return this.itensCodigo.get(this.getSelectedItem());
  }

  public void setSelectedCodigo(E object) {
    for (int i = 0; i < this.getItemCount(); i++) {
      // An item without a code reads as null, as in getSelectedCodigo. Selects the first match
      // and changes nothing if none matches.
      if (Objects.equals(this.itensCodigo.get(this.getItemAt(i)), object)) {
        this.setSelectedIndex(i);
        break;
      }
    }
  }
}
