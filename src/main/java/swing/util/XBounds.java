/*
 * Turns grid cells into pixel rectangles for components. getX and getY map a column and a row to
 * coordinates from the XConstantes sizes, and setBounds gives a component a rectangle spanning the
 * requested columns and rows.
 */
package swing.util;

import java.awt.Rectangle;

import javax.swing.JComponent;

import util.XConstantes;

/**
 * Classe realiza o insert de componentes em cordenadas de celulas. Ex.: (linha, coluna, largura, altura)
 *
 */
public class XBounds {
    /**
     * Row 0 sits at 0 and row 1 at 10, and each later row adds 30, so row 2 is at 40 and row 3 at
     * 70; a negative row recurses without end.
     */
    public static int getY(int linha) {
        if (linha == 0) {
            return 0;
        }

        if (linha == 1) {
            return XConstantes.TAM_LINHA / 2;
        }

        return getY(linha - 1) + XConstantes.TAM_LINHA + (XConstantes.TAM_LINHA / 2);
    }

    public static int getX(int coluna) {
        return XConstantes.TAM_COLUNA * coluna;
    }

    public static void setBounds(JComponent cmp, int linha, int coluna, int colunas, int linhas) {
        Rectangle bounds = new Rectangle();
        bounds.x += getX(coluna);
        bounds.y += getY(linha);
        bounds.width += getX(colunas);
        bounds.height += XConstantes.ALT_TEXTFIELD * linhas;
        cmp.setBounds(bounds);
    }

    public static void setBounds(JComponent cmp, int linha, int coluna, int colunas) {
        setBounds(cmp, linha, coluna, colunas, 1);
    }
}
