/*
 * Each test builds components of the library directly and checks their placement, behaviour or
 * output through public getters. Mouse listeners get synthetic events, and Dialogos answers any
 * message dialog. Tela counts its own constructions, so a test can see that a menu click opened a
 * window. rotuloDe finds the label that a field adds beside itself. Timing checks allow a range
 * because sleeps and the stopwatch's thread are not exact.
 */
package swing;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTimeoutPreemptively;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Component;
import java.awt.Container;
import java.awt.Rectangle;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;
import java.awt.image.BufferedImage;
import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.concurrent.atomic.AtomicInteger;

import javax.swing.ImageIcon;
import javax.swing.JFrame;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.SwingUtilities;
import javax.swing.filechooser.FileFilter;

import org.junit.jupiter.api.Test;

import swing.util.XBounds;
import util.XConstantes;

/**
 * Frames, dialogs and panels, the XML menu, the progress dialog, the
 * stopwatch, the draggable label, grid placement, icons and the file chooser.
 */
class JanelasTest {

    /** The frame class the test menu opens. */
    public static class Tela extends JFrame {
        /**
         * Static, so it counts across tests; tests compare it before and after instead of against
         * a fixed number.
         */
        static final AtomicInteger abertas = new AtomicInteger();

        public Tela() {
            abertas.incrementAndGet();
        }
    }

    /**
     * Looks at direct children only and matches the exact text; returns null when there is no such
     * label.
     */
    private static XLabel rotuloDe(Container c, String texto) {
        for (Component filho : c.getComponents()) {
            if (filho instanceof XLabel && texto.equals(((XLabel) filho).getText())) {
                return (XLabel) filho;
            }
        }
        return null;
    }

    @Test
    void rotulosAoLadoDosCamposEEscape() throws Exception {
        XTextField nome = new XTextField(1, 12, 20, "Nome");
        XCheckBox ativo = new XCheckBox(2, 12, "Ativo");

        XFrame frame = new XFrame(400, 200);
        frame.add(nome);
        frame.add(ativo);
        XLabel rotulo = rotuloDe(frame.getContentPane(), "Nome");
        assertNotNull(rotulo);
        // The label sits on the field's row, and its right edge ends 10 pixels before the field's
        // x.
        assertEquals(nome.getY(), rotulo.getY());
        assertEquals(nome.getX() - 10, rotulo.getX() + rotulo.getWidth());
        assertNull(rotuloDe(frame.getContentPane(), "Ativo"));
        // The three components are the field, its label and the checkbox; the checkbox adds no
        // label of its own.
        assertEquals(3, frame.getContentPane().getComponentCount());

        XDialog dialog = new XDialog(300, 200, "Titulo");
        dialog.add(new XTextField(1, 12, 10, "Email"));
        assertNotNull(rotuloDe(dialog.getContentPane(), "Email"));
        assertEquals("Titulo", dialog.getTitle());

        XPanel painel = new XPanel(0, 0, 30, 5, "Grupo");
        XTextField cidade = new XTextField(1, 12, 10, "Cidade");
        int y = cidade.getY();
        painel.add(cidade);
        painel.add(new XCheckBox(2, 12, "Sim"));
        // Adding the field to a titled panel pushes it down 10 pixels, and its label moves with
        // it.
        assertEquals(y + 10, cidade.getY());
        assertEquals(cidade.getY(), rotuloDe(painel, "Cidade").getY());
        assertNull(rotuloDe(painel, "Sim"));

        frame.setFullScreenMode();
        assertTrue(frame.isShowing());
        // The Escape action runs under Dialogos.fechando, so any message or question it shows is
        // answered with the first button and the call does not block; afterwards the frame is no
        // longer displayable.
        Dialogos.fechando(() -> {
            SwingUtilities.invokeAndWait(() -> frame.getRootPane().getActionMap().get("ESCAPE").actionPerformed(null));
            return null;
        });
        assertFalse(frame.isDisplayable());
    }

    @Test
    void menuDoXmlAbreTela() throws Exception {
        // getMenus takes a file system path, so the classpath resource is turned into one.
        String caminho = new File(JanelasTest.class.getResource("/swing/menu.xml").toURI()).getPath();
        ArrayList<JMenuItem> menus = new XGeraMenu().getMenus(caminho);
        assertEquals(2, menus.size());
        JMenu cadastros = (JMenu) menus.get(0);
        assertEquals("Cadastros", cadastros.getText());
        JMenu clientes = (JMenu) cadastros.getItem(0);
        assertEquals("Sair", cadastros.getItem(1).getText());

        int antes = Tela.abertas.get();
        // Clicking the first item of the first submenu builds one Tela; the frames it made are
        // disposed of afterwards.
        SwingUtilities.invokeAndWait(() -> clientes.getItem(0).doClick());
        assertEquals(antes + 1, Tela.abertas.get());
        for (java.awt.Frame f : java.awt.Frame.getFrames()) {
            if (f instanceof Tela) {
                f.dispose();
            }
        }

        XFrame frame = new XFrame(300, 200);
        frame.addJMenuBar(caminho);
        JMenuBar barra = frame.getJMenuBar();
        assertEquals(2, barra.getMenuCount());
        // The menu bar gets the same two top-level entries; the second is a plain item read from
        // the XML.
        assertEquals("Outra tela", ((JMenuItem) barra.getComponent(1)).getText());

        // A missing file gives an empty list instead of an exception.
        assertTrue(new XGeraMenu().getMenus("nao_existe.xml").isEmpty());
        frame.dispose();
    }

    @Test
    void progressoExecutaProcesso() {
        final AtomicInteger feito = new AtomicInteger();
        XDialogProgress progresso = new XDialogProgress() {
            @Override
            public void processo() {
                setLabel("Copiando");
                setProgress(10);
                try {
                    Thread.sleep(400);
                } catch (InterruptedException e) {
                    return;
                }
                setProgress(50);
                feito.incrementAndGet();
            }
        };
        // executa returns true after processo has run once and the dialog has been hidden again.
        assertTrue(progresso.executa());
        assertEquals(1, feito.get());
        assertFalse(progresso.isVisible());
        XProgressBar barra = Dialogos.acha(progresso.getContentPane(), XProgressBar.class);
        // The bar lies wholly inside the content pane and at least one text-field height below the
        // label.
        assertTrue(new Rectangle(progresso.getContentPane().getSize()).contains(barra.getBounds()));
        assertTrue(barra.getY() >= Dialogos.acha(progresso.getContentPane(), XLabel.class).getY() + XConstantes.ALT_TEXTFIELD);

        // the work starts once the dialog shows, and one that ends at once still lets executa return,
        // run after run from a thread other than the event thread
        final AtomicInteger antesDeMostrar = new AtomicInteger();
        XDialogProgress vazio = new XDialogProgress() {
            @Override
            public void processo() {
                if (!isShowing()) {
                    antesDeMostrar.incrementAndGet();
                }
            }
        };
        // A thousand runs must finish within 30 seconds; the preemptive timeout aborts a run that
        // hangs instead of blocking forever.
        assertTimeoutPreemptively(Duration.ofSeconds(30), () -> {
            for (int i = 0; i < 1000; i++) {
                assertTrue(vazio.executa());
            }
        });
        // isShowing was true in every run, so no work began before the dialog appeared.
        assertEquals(0, antesDeMostrar.get());
    }

    @Test
    void cronometroContaEPara() throws Exception {
        XCronometro cronometro = new XCronometro(0, 0);
        cronometro.start();
        Thread.sleep(650);
        cronometro.stop();
        Thread.sleep(250);
        int lido = cronometro.getMilisegundos();
        assertTrue(lido >= 300 && lido <= 800, "ms: " + lido);
        assertTrue(cronometro.getText().startsWith("00:00:00:0"));
        Thread.sleep(300);
        assertEquals(lido, cronometro.getMilisegundos());

        XCronometro pausado = new XCronometro(20, 2);
        // Column 20 places the stopwatch at the x of column 9.
        assertEquals(XBounds.getX(20 - 11), pausado.getX());
        pausado.start();
        // pause toggles: the first call holds the count and the second resumes it, so roughly 450
        // ms are counted, and at least 200 shows that it resumed.
        pausado.pause();
        Thread.sleep(300);
        pausado.pause();
        Thread.sleep(450);
        pausado.stop();
        assertTrue(pausado.getMilisegundos() >= 200, "ms: " + pausado.getMilisegundos());

        // restarted at once: the old thread ends and the new one counts from zero alone
        cronometro.start();
        Thread.sleep(250);
        cronometro.stop();
        cronometro.start();
        Thread.sleep(1000);
        cronometro.stop();
        // Seconds and milliseconds are combined into one total, which must lie within 300 ms of
        // the 1000 ms slept after the restart.
        int total = cronometro.getSegundo() * 1000 + cronometro.getMilisegundos();
        assertTrue(total >= 700 && total <= 1300, "ms: " + total);
    }

    @Test
    void rotuloArrastadoEncaixaNoAlvo() {
        Rectangle alvo = new Rectangle(100, 100, 60, 30);
        XLabelMove peca = new XLabelMove("peca", null, new ArrayList<Rectangle>(Arrays.asList(new Rectangle(0, 200, 60, 30), alvo)));
        peca.setBounds(0, 0, 50, 20);
        MouseListener clique = peca.getMouseListeners()[0];
        MouseMotionListener arrasto = peca.getMouseMotionListeners()[0];

        // Pressed at (5, 5) inside the label at (0, 0) and dragged to (110, 112), the label moves
        // by the pointer offset, to 110 - 5 = 105 and 112 - 5 = 107.
        clique.mousePressed(new MouseEvent(peca, MouseEvent.MOUSE_PRESSED, 0, 0, 5, 5, 1, false));
        arrasto.mouseDragged(new MouseEvent(peca, MouseEvent.MOUSE_DRAGGED, 0, 0, 110, 112, 1, false));
        assertEquals(105, peca.getX());
        assertEquals(107, peca.getY());
        clique.mouseReleased(new MouseEvent(peca, MouseEvent.MOUSE_RELEASED, 0, 0, 5, 5, 1, false));
        // Released at (105, 107), lying wholly within the second target, the label snaps to that
        // target's corner (100, 100).
        assertEquals(alvo.getLocation(), peca.getLocation());

        // dropped away from every target it stays where it is
        peca.setLocation(300, 300);
        // At (300, 300) the label is clear of both targets, so the release leaves x unchanged.
        clique.mouseReleased(new MouseEvent(peca, MouseEvent.MOUSE_RELEASED, 0, 0, 5, 5, 1, false));
        assertEquals(300, peca.getX());

        // a label with no target list is dropped where it is
        XLabelMove solto = new XLabelMove("solto");
        solto.setLocation(40, 40);
        // The one-argument constructor still registers a mouse listener, and a release without
        // targets keeps the label at (40, 40).
        solto.getMouseListeners()[0].mouseReleased(new MouseEvent(solto, MouseEvent.MOUSE_RELEASED, 0, 0, 5, 5, 1, false));
        assertEquals(40, solto.getX());
    }

    @Test
    void gradeEIconesQueAcompanhamOTamanho() {
        // Row 0 is at y 0, row 1 at y 10, and each later row adds 30.
        assertEquals(Arrays.asList(0, 10, 40, 70), Arrays.asList(XBounds.getY(0), XBounds.getY(1), XBounds.getY(2), XBounds.getY(3)));
        XButton botao = new XButton("ok");
        XBounds.setBounds(botao, 2, 3, 4, 2);
        // Read as row 2, column 3, 4 columns wide and 2 rows high: x and width are multiples of
        // TAM_COLUNA, y is row 2's 40, and the height comes out at 38.
        assertEquals(new Rectangle(3 * XConstantes.TAM_COLUNA, 40, 4 * XConstantes.TAM_COLUNA, 38), botao.getBounds());
        XLabel total = new XLabel(30, 6, "Total:");
        // Column 30 and row 6 place the label at the x of column 24 and the y of row 6.
        assertEquals(XBounds.getX(24), total.getX());
        assertEquals(XBounds.getY(6), total.getY());

        // setIconTotal drops the text, and each later setBounds rescales the 100 by 100 image to
        // the new size, here 40 by 20.
        botao.setIconTotal(new ImageIcon(new BufferedImage(100, 100, BufferedImage.TYPE_INT_RGB)));
        assertNull(botao.getText());
        botao.setBounds(0, 0, 40, 20);
        assertEquals(40, botao.getIcon().getIconWidth());
        assertEquals(20, botao.getIcon().getIconHeight());

        XLabel rotulo = new XLabel("x");
        rotulo.setIconTotal(new ImageIcon(new BufferedImage(100, 100, BufferedImage.TYPE_INT_RGB)));
        rotulo.setBounds(0, 0, 30, 15);
        assertEquals(30, rotulo.getIcon().getIconWidth());
    }

    @Test
    void iconeDeRecursoEFiltroDeArquivos() throws Exception {
        XImageIcon icone = new XImageIcon("/swing/icone.png");
        // The resource image is 12 by 8 whether it is loaded by classpath path or from a stream.
        assertEquals(12, icone.getIconWidth());
        assertEquals(8, icone.getIconHeight());
        assertEquals(12, new XImageIcon(JanelasTest.class.getResourceAsStream("/swing/icone.png")).getIconWidth());

        XFileChooser chooser = new XFileChooser(".txt", ".csv");
        // The extension filter is the last choosable one. Its description joins the extensions,
        // matching ignores case, and a directory (here the working directory) is accepted.
        FileFilter filtro = chooser.getChoosableFileFilters()[chooser.getChoosableFileFilters().length - 1];
        assertEquals("*.txt , *.csv", filtro.getDescription());
        assertTrue(filtro.accept(new File("notas.TXT")));
        assertTrue(filtro.accept(new File("dados.csv")));
        assertFalse(filtro.accept(new File("foto.png")));
        assertTrue(filtro.accept(new File("").getAbsoluteFile()));
    }
}
