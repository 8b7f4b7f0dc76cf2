/*
 * Runs a test task on the calling thread while a daemon watcher thread polls every 50 ms for modal
 * dialogs that hold a JOptionPane. For each one it finds, the watcher adds to a counter and clicks
 * the first JButton in the dialog on the event thread. The counter is read after the task returns
 * and handed back with the task's value in a Resultado. The watcher is stopped and joined even
 * when the task throws.
 */
package swing;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicInteger;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

/**
 * Test helper: runs a task while another thread answers every JOptionPane dialog that it shows
 * with the dialog's first button (OK, or Yes), and counts them.
 */
public final class Dialogos {

    private Dialogos() {
    }

    public static <T> Resultado<T> fechando(Callable<T> tarefa) throws Exception {
        final AtomicInteger fechados = new AtomicInteger();
        final Thread vigia = new Thread(() -> {
            while (!Thread.currentThread().isInterrupted()) {
                for (Window w : Window.getWindows()) {
                    // Only showing modal JDialogs whose first content-pane child is a JOptionPane
                    // qualify; every other window is left for the test to handle.
                    if (w instanceof JDialog && w.isShowing() && ((JDialog) w).isModal()
                            && ((JDialog) w).getContentPane().getComponentCount() > 0
                            && ((JDialog) w).getContentPane().getComponent(0) instanceof JOptionPane) {
                        // The count goes up before the click, so a dialog is counted even if the
                        // click then fails.
                        fechados.incrementAndGet();
                        try {
                            SwingUtilities.invokeAndWait(() -> acha((JDialog) w, JButton.class).doClick());
                        } catch (Exception e) {
                            // A failed or interrupted hand-off to the event thread ends the
                            // watcher.
                            return;
                        }
                    }
                }
                try {
                    Thread.sleep(50);
                } catch (InterruptedException e) {
                    return;
                }
            }
        });
        vigia.setDaemon(true);
        vigia.start();
        try {
            T valor = tarefa.call();
            return new Resultado<T>(valor, fechados.get());
        } finally {
            vigia.interrupt();
            // Joining waits for any click in progress to finish before the caller goes on.
            vigia.join();
        }
    }

    /** The first component of the given type under c, depth first. */
    public static <C extends Component> C acha(Container c, Class<C> tipo) {
        for (Component filho : c.getComponents()) {
            if (tipo.isInstance(filho)) {
                return tipo.cast(filho);
            }
            if (filho instanceof Container) {
                C achado = acha((Container) filho, tipo);
                if (achado != null) {
                    return achado;
                }
            }
        }
        return null;
    }

    public static final class Resultado<T> {
        public final T valor;
        public final int mensagens;

        Resultado(T valor, int mensagens) {
            this.valor = valor;
            this.mensagens = mensagens;
        }
    }
}
