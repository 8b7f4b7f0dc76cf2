/*
 * Chains InputVerifiers on one component, running them in insertion order and stopping at the
 * first failure, which also selects all text in a text component. A changed flag lets it skip
 * work: after a full pass it returns true without checking until add, remove or setChanged(true)
 * marks it dirty, unless setValidOnChange(false) disables that shortcut.
 */
package swing.util;

import java.util.ArrayList;

import javax.swing.InputVerifier;
import javax.swing.JComponent;
import javax.swing.text.JTextComponent;

/**
 * Classe serve para encadear verificadores em componentes. Os verificadores sao executados
 * em ordem e a validacao para no primeiro que falhar.
 */
public class XInputVerifier extends InputVerifier {
    private ArrayList<InputVerifier> verifiers = new ArrayList<InputVerifier>();
    private boolean validOnChange = true;
    private boolean changed = true;

    public void setValidOnChange(boolean change) {
        this.validOnChange = change;
    }

    public void setChanged(boolean changed) {
        this.changed = changed;
    }

    public void add(InputVerifier inVerify) {
        verifiers.add(inVerify);
        changed = true;
    }

    public void remove(InputVerifier inVerify) {
        verifiers.remove(inVerify);
        changed = true;
    }

    public boolean verify(JComponent c) {
        if (validOnChange && !changed) {
            return true;
        }

        // With no verifiers the pass succeeds and clears changed.
        for (int i = 0; i < verifiers.size(); i++) {
            if (!verifiers.get(i).verify(c)) {
                if (c instanceof JTextComponent) {
                    ((JTextComponent) c).setSelectionStart(0);
                    ((JTextComponent) c).setSelectionEnd(((JTextComponent) c).getText().length());
                }
                return false;
            }
        }
        changed = false;
        return true;
    }
}
