/*
 * Holds shared fonts, alignment codes, operation codes, colours, layout sizes, the Brazilian
 * locale and a character-to-key-code table. The layout sizes feed XBounds: TAM_LINHA sets row
 * spacing, TAM_COLUNA sets column width and ALT_TEXTFIELD sets field height. Static initialisation
 * builds a JLabel to measure text, so loading this class creates a Swing component.
 */
package util;

import java.awt.Color;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.event.KeyEvent;
import java.util.Locale;
import java.util.TreeMap;

import javax.swing.JLabel;
import javax.swing.SwingConstants;

/**
 * <p/>
 * Classe possui uma serie de constantes que podem ser utilizadas em diferentes momentos por diferentes classes
 */

public class XConstantes {
    public static final Font FONTE_SIMPLES = new Font("Verdana", Font.PLAIN, 11);
    public static final Font FONTE_NEGRITO = new Font("Verdana", Font.BOLD, 11);
    public static final Font FONTE_PASSWORD = new Font("Verdana", Font.BOLD, 13);
    public static final Font FONTE_MENSAGEM = new Font("Verdana", Font.BOLD, 14);
    public static final Font FONTE_BOTAO = new Font("Verdana", Font.BOLD, 9);

    /**
     * These are the SwingConstants values themselves, so they can be passed straight to Swing
     * alignment setters.
     */
    public static final int CENTRALIZADO = SwingConstants.CENTER;
    public static final int ESQUERDA = SwingConstants.LEFT;
    public static final int DIREITA = SwingConstants.RIGHT;
    public static final int CIMA = SwingConstants.TOP;
    public static final int BAIXO = SwingConstants.BOTTOM;

    /**
     * NOVO carries spaces around its text, so comparisons against it must include them.
     */
    public static final String NOVO = " <NOVO> ";
    public static final String INICIAR = "INI";
    public static final String ALTERAR = "ALT";
    public static final String EXCLUIR = "EXC";
    public static final String CONSULTAR = "CON";
    public static final String CANCELAR = "";

    public static final Color AZUL = new Color(0, 152, 210);
    public static final Color AZUL_ESCURO = new Color(19, 12, 115);
    public static final Color AZUL_CLARO = new Color(170, 230, 250);
    public static final Color CINZA_CLARO = new Color(243, 243, 243);
    public static final Color CINZA = new Color(224, 224, 224);
    public static final Color CINZA_CHUMBO = new Color(185, 185, 185);

    private static final JLabel label = new JLabel();
    /**
     * Metrics come from the default JLabel font of the current look and feel, not from
     * FONTE_SIMPLES.
     */
    public static final FontMetrics metrics = label.getFontMetrics(label.getFont());

    public static final int ALT_TEXTFIELD = 19;
    public static final int ALT_BOTAO = 25;
    public static final int TAM_LINHA = 20;
    /**
     * Column width is the pixel width of 'M' in that font, so XBounds widths are counted in widths
     * of that letter.
     */
    public static final int TAM_COLUNA = metrics.charWidth('M');

    public static final Locale BRASIL = new Locale("pt", "BR");

    /**
     * Maps upper-case letters and digits to KeyEvent codes; as a TreeMap it iterates in character
     * order, digits before letters, whatever order entries were put in.
     */
    public static final TreeMap<Character, Integer> keys = new TreeMap<Character, Integer>();

    static {
        // mapeamento de caracteres para codigos de tecla
        keys.put('A', KeyEvent.VK_A);
        keys.put('B', KeyEvent.VK_B);
        keys.put('C', KeyEvent.VK_C);
        keys.put('D', KeyEvent.VK_D);
        keys.put('E', KeyEvent.VK_E);
        keys.put('F', KeyEvent.VK_F);
        keys.put('G', KeyEvent.VK_G);
        keys.put('H', KeyEvent.VK_H);
        keys.put('I', KeyEvent.VK_I);
        keys.put('J', KeyEvent.VK_J);
        // The letters jump from J to L here; K, W and Y are added after Z, so all 26 letters end
        // up present.
        keys.put('L', KeyEvent.VK_L);
        keys.put('M', KeyEvent.VK_M);
        keys.put('N', KeyEvent.VK_N);
        keys.put('O', KeyEvent.VK_O);
        keys.put('P', KeyEvent.VK_P);
        keys.put('Q', KeyEvent.VK_Q);
        keys.put('R', KeyEvent.VK_R);
        keys.put('S', KeyEvent.VK_S);
        keys.put('T', KeyEvent.VK_T);
        keys.put('U', KeyEvent.VK_U);
        keys.put('V', KeyEvent.VK_V);
        keys.put('X', KeyEvent.VK_X);
        keys.put('Z', KeyEvent.VK_Z);
        keys.put('K', KeyEvent.VK_K);
        keys.put('W', KeyEvent.VK_W);
        keys.put('Y', KeyEvent.VK_Y);

        keys.put('0', KeyEvent.VK_0);
        keys.put('1', KeyEvent.VK_1);
        keys.put('2', KeyEvent.VK_2);
        keys.put('3', KeyEvent.VK_3);
        keys.put('4', KeyEvent.VK_4);
        keys.put('5', KeyEvent.VK_5);
        keys.put('6', KeyEvent.VK_6);
        keys.put('7', KeyEvent.VK_7);
        keys.put('8', KeyEvent.VK_8);
        keys.put('9', KeyEvent.VK_9);
    }
}
