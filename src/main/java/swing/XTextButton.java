/*
 * A bordered one-line composite of an XTextField and a small "..." XButton laid out side by side.
 * Key and focus listeners, input verifiers, enabling, focus, text, length limit and required state
 * all go to the inner field, so the panel behaves like that field. Action listeners go to the
 * button.
 */
package swing;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.event.ActionListener;
import java.awt.event.FocusListener;
import java.awt.event.KeyListener;

import javax.swing.BoxLayout;
import javax.swing.InputVerifier;
import javax.swing.border.EmptyBorder;
import javax.swing.border.LineBorder;
import javax.swing.event.DocumentListener;

import swing.interfaces.XCampoInterface;
import swing.interfaces.XTextInterface;

public class XTextButton extends XPanel implements XCampoInterface, XTextInterface {

    protected String label;
    protected final XButton botao = new XButton("...", null);
    protected final XTextField campo = new XTextField();

    public XTextButton(int x, int y, int w, String label) {
        super(x, y, w, 1);
        this.setLayout(new BoxLayout(this, BoxLayout.X_AXIS));
        this.botao.setFocusable(false);
        // The button takes no focus, and clicking it does not first run the field's verifier.
        this.botao.setVerifyInputWhenFocusTarget(false);
        // Swapping the field's border for an empty one of the same insets keeps its spacing, while
        // the panel's LineBorder frames the field and button together.
        this.campo.setBorder(new EmptyBorder(this.campo.getInsets()));
        this.campo.setBackground(Color.WHITE);
        this.campo.setForeground(Color.BLACK);
        // Disabled text stays black, so a disabled field reads like an enabled one.
        this.campo.setDisabledTextColor(Color.BLACK);
        this.botao.setPreferredSize(new Dimension(19, 19));
        this.setBorder(new LineBorder(Color.LIGHT_GRAY));
        this.add(this.campo);
        this.add(this.botao);
        this.label = label;
    }
    
    /**
     * The tooltips are set whatever edit is, including when the field is made editable again.
     */
    public void setEditableCampo(boolean edit) {
        campo.setEditable(edit);
        this.botao.setToolTipText("Campo so devera ser preenchido atraves deste botao.");
        this.campo.setToolTipText("Campo so devera ser preenchido atraves do botao ao lado.");
    }
    
    public void addActionListener(ActionListener evt) {
        this.botao.addActionListener(evt);
    }
    
    @Override
    public void addKeyListener(KeyListener evt) {
        this.campo.addKeyListener(evt);
    }
    
    @Override
    public synchronized void addFocusListener(FocusListener evt) {
        this.campo.addFocusListener(evt);
    }

    @Override
    public InputVerifier getInputVerifier() {
        return this.campo.getInputVerifier();
    }

    /**
     * Replaces the field's XInputVerifier outright; addInputVerifier adds a rule to it instead.
     */
    @Override
    @Deprecated
    public void setInputVerifier(InputVerifier inputVerifier) {
        this.campo.setInputVerifier(inputVerifier);
    }

    @Override
    public void addInputVerifier(InputVerifier inputVerifier) {
        this.campo.addInputVerifier(inputVerifier);
    }

    /**
     * Reports the field's state, which setEnabled keeps in step with the button.
     */
    @Override
    public boolean isEnabled() {
        return this.campo.isEnabled();
    }

    @Override
    public void requestFocus() {
        this.campo.requestFocus();
    }

    @Override
    public void setEnabled(boolean enabled) {
        this.campo.setEnabled(enabled);
        this.botao.setEnabled(enabled);
    }

    public void setText(String text) {
        this.campo.setText(text);
    }
    
    public String getText() {
        return this.campo.getText();
    }
    
    @Override
    public void transferFocus() {
        this.campo.transferFocus();
    }

    @Override
    public void clear() {
        this.campo.clear();
    }

    @Override
    public String getLabel() {
        return this.label;
    }

    @Override
    public boolean isObrigatorio() {
        return this.campo.isObrigatorio();
    }

    @Override
    public boolean isValido() {
        return this.campo.isValido();
    }

    @Override
    public void setObrigatorio(boolean obrigatorio) {
        this.campo.setObrigatorio(obrigatorio);
    }

    @Override
    public void setTamanho(int len) {
        this.campo.setTamanho(len);
    }

    public void addDocumentListener(DocumentListener listener) {
        this.campo.addDocumentListener(listener);
    }

}
