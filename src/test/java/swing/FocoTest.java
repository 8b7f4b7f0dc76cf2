/*
 * Builds small frames from the library's fields and tabs, shows them, and checks focus and
 * enablement. Focus changes arrive asynchronously on the event thread, so espera polls for them.
 * Swing calls go through invokeAndWait, and tecla feeds key presses straight to a component's
 * KeyListeners. The frame that each test opens is kept in a field so that fecha can dispose of it
 * afterwards.
 */
package swing;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Component;
import java.awt.KeyboardFocusManager;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.util.concurrent.Callable;

import javax.swing.InputVerifier;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

import swing.util.XControlView;

/**
 * Groups of fields under XControlView, tabs that move on from the last field, and
 * focus moved by Enter, in a frame shown under Xvfb.
 */
class FocoTest {
    private XFrame frame;

    @AfterEach
    void fecha() throws Exception {
        // Disposed on the event thread; each test must assign frame, or this throws a
        // NullPointerException.
        SwingUtilities.invokeAndWait(() -> frame.dispose());
    }

    private static void espera(Callable<Boolean> condicao) throws Exception {
        // Checks the condition up to 100 times, 50 ms apart, so for about 5 seconds, then asserts
        // it once more so that a timeout fails the test.
        for (int i = 0; i < 100 && !condicao.call(); i++) {
            Thread.sleep(50);
        }
        assertTrue(condicao.call());
    }

    private static Component dono() {
        return KeyboardFocusManager.getCurrentKeyboardFocusManager().getFocusOwner();
    }

    /**
     * Calls each KeyListener's keyPressed directly instead of posting an event, so the key acts on
     * c even when c does not own the focus.
     */
    private static void tecla(Component c, int codigo) throws Exception {
        SwingUtilities.invokeAndWait(() -> {
            for (KeyListener l : c.getKeyListeners()) {
                l.keyPressed(new KeyEvent(c, KeyEvent.KEY_PRESSED, 0, 0, codigo, KeyEvent.CHAR_UNDEFINED));
            }
        });
    }

    @Test
    void grupoDesabilitaLimpaEValidaNaAbaCerta() throws Exception {
        XTextField nome = new XTextField(1, 12, 20, "Nome");
        XTextField email = new XTextField(1, 12, 20, "Email");
        // a rule without a message dialog, so the focus stays in the frame
        email.addInputVerifier(new InputVerifier() {
            @Override
            public boolean verify(JComponent input) {
                return email.getText().contains("@");
            }
        });
        XTabbedPane abas = new XTabbedPane();
        XPanel dados = new XPanel();
        dados.add(nome);
        XPanel contato = new XPanel();
        contato.add(email);
        abas.addAba("Dados", dados);
        abas.addAba("Contato", contato);
        abas.setBounds(0, 0, 380, 150);
        JButton salvar = new JButton("Salvar");

        frame = new XFrame(400, 200);
        frame.add(abas);
        SwingUtilities.invokeAndWait(() -> frame.setVisible(true));
        espera(() -> frame.isShowing());

        XControlView controle = new XControlView();
        controle.add("cadastro", nome);
        controle.add("cadastro", email);
        controle.add("cadastro", salvar);
        nome.setText("Ana");
        // As the assertions show, false disables the group and true clears its fields, so Ana is
        // erased; the button in the group is disabled too.
        SwingUtilities.invokeAndWait(() -> controle.setControl("cadastro", false, true));
        assertFalse(nome.isEnabled());
        assertFalse(salvar.isEnabled());
        assertEquals("", nome.getText());

        // Enables the group again without clearing it.
        SwingUtilities.invokeAndWait(() -> controle.setControl("cadastro", true, false));
        SwingUtilities.invokeAndWait(() -> nome.requestFocusInWindow());
        espera(() -> dono() == nome);
        assertEquals(0, abas.getSelectedIndex());
        boolean[] valido = new boolean[1];
        // The email field is empty and fails the rule, so validaCampos returns false, selects the
        // Contato tab at index 1 and moves the focus to email.
        SwingUtilities.invokeAndWait(() -> valido[0] = controle.validaCampos("cadastro"));
        assertFalse(valido[0]);
        assertEquals(1, abas.getSelectedIndex());
        espera(() -> dono() == email);

        email.setText("ana@exemplo.com");
        SwingUtilities.invokeAndWait(() -> valido[0] = controle.validaCampos("cadastro"));
        assertTrue(valido[0]);
        // A group name that was never registered counts as valid.
        assertTrue(controle.validaCampos("outro grupo"));
    }

    @Test
    void enterMudaFocoEAba() throws Exception {
        XTextField primeiro = new XTextField(1, 12, 10, "Primeiro");
        XTextField segundo = new XTextField(2, 12, 10, "Segundo");
        XTextField terceiro = new XTextField(1, 12, 10, "Terceiro");
        XPanel painel = new XPanel();
        painel.add(primeiro);
        painel.add(segundo);
        XPanel outro = new XPanel();
        outro.add(terceiro);
        XTabbedPane abas = new XTabbedPane();
        abas.addAba("Um", painel);
        abas.addAba("Dois", outro);
        abas.setBounds(0, 0, 380, 150);

        frame = new XFrame(400, 200);
        frame.add(abas);
        SwingUtilities.invokeAndWait(() -> frame.setVisible(true));
        espera(() -> frame.isShowing());
        SwingUtilities.invokeAndWait(() -> primeiro.requestFocusInWindow());
        espera(() -> dono() == primeiro);

        // Enter on primeiro moves the focus to segundo, and Up moves it back.
        tecla(primeiro, KeyEvent.VK_ENTER);
        espera(() -> dono() == segundo);
        tecla(segundo, KeyEvent.VK_UP);
        espera(() -> dono() == primeiro);

        // Enter on the last field of the tab moves on to the next tab
        tecla(segundo, KeyEvent.VK_ENTER);
        // segundo is the last field on tab Um, so the selection moves to index 1; tecla reaches
        // segundo even though primeiro holds the focus.
        espera(() -> abas.getSelectedIndex() == 1);
    }
}
