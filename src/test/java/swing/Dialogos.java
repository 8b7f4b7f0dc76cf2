package swing;

import java.awt.Window;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicInteger;

import javax.swing.JDialog;
import javax.swing.SwingUtilities;

/**
 * Test helper: runs a task while another thread closes every modal message dialog that it shows,
 * and counts them.
 */
public final class Dialogos {

    private Dialogos() {
    }

    public static <T> Resultado<T> fechando(Callable<T> tarefa) throws Exception {
        final AtomicInteger fechados = new AtomicInteger();
        final Thread vigia = new Thread(() -> {
            while (!Thread.currentThread().isInterrupted()) {
                for (Window w : Window.getWindows()) {
                    if (w instanceof JDialog && w.isShowing() && ((JDialog) w).isModal()
                            && ((JDialog) w).getContentPane().getComponentCount() > 0
                            && ((JDialog) w).getContentPane().getComponent(0) instanceof javax.swing.JOptionPane) {
                        fechados.incrementAndGet();
                        try {
                            SwingUtilities.invokeAndWait(w::dispose);
                        } catch (Exception e) {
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
            vigia.join();
        }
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
