/*
 * Label the user drags with the mouse and that, on release, snaps onto the first listed target
 * rectangle it overlaps enough. Mover moves it on each drag using the press offset that Click
 * saved in somaX and somaY. On release Click frees this label's claim in the map shared by all
 * instances, then claims a free target that passes the overlap test. setPerimetro instead drops
 * the label at a random spot inside a given area.
 */
package swing;

import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;
import java.util.ArrayList;
import java.util.HashMap;

public class XLabelMove extends XLabel {

    private int somaX = 0;
    private int somaY = 0;
    /**
     * Fraction of the label's width and height used for the inward test points on release; 0.7 on
     * a 40 by 20 label gives offsets of 28 and 14.
     */
    private double por = 0.7;
    private final Click click = new Click();
    private final Mover mover = new Mover();
    /**
     * Maps each target rectangle to the hash code of the label on it and is shared by all
     * instances; a claimed target is skipped by other labels until the map is replaced.
     */
    private static HashMap<Rectangle, Integer> map = new HashMap<>();

    public XLabelMove(String desc) {
        this(desc, null, null);
    }

    public XLabelMove(String desc, Rectangle perimetro, ArrayList<Rectangle> recsIma) {
        super(desc);
        this.click.setRectangleIma(recsIma);
        this.addMouseListener(this.click);
        this.addMouseMotionListener(this.mover);
        this.setPerimetro(perimetro);
    }

    public void setRectangleIma(ArrayList<Rectangle> recsIma) {
        this.click.setRectangleIma(recsIma);
    }

    public void setPorcentagemAux(double por) {
        this.por = por;
    }

    public void setPerimetro(Rectangle perimetro) {
        if (perimetro != null) {
            // x falls in perimetro.x + 1 through perimetro.x + width, since the cast of
            // Math.random() * width gives 0 through width - 1.
            int x = perimetro.x + (1 + (int) (Math.random() * perimetro.width));
            int y = perimetro.y + (1 + (int) (Math.random() * perimetro.height));

            // Pulls the label back so its right edge meets the area's; with area (0, 0, 200, 100),
            // width 50 and x 180, x becomes 150.
            if (((x + getWidth()) > (perimetro.x + perimetro.width))) {
                x -= ((x + getWidth()) - (perimetro.x + perimetro.width));
            }

            if (((y + getHeight()) > (perimetro.y + perimetro.height))) {
                y -= ((y + getHeight()) - (perimetro.y + perimetro.height));
            }

            this.setLocation(x, y);
        }
    }

    private class Mover implements MouseMotionListener {

        @Override
        public void mouseDragged(MouseEvent e) {
            Rectangle r = getBounds();

            // Location plus pointer position minus the press offset keeps the pressed point under
            // the pointer: a label at (100, 50) pressed at (10, 5) and dragged to (14, 8) moves to
            // (104, 53).
            int x = e.getX() + r.x + somaX;
            int y = e.getY() + r.y + somaY;

            setLocation(x, y);
        }

        @Override
        public void mouseMoved(MouseEvent e) { }
    }

    private class Click implements MouseListener {

        protected ArrayList<Rectangle> recsIma = null;

        public void setRectangleIma(ArrayList<Rectangle> recsIma) {
            this.recsIma = recsIma;

            // Replaces the static map, so every claim held by any label is dropped; the
            // constructor calls this too, so creating a label clears all claims.
            XLabelMove.map = new HashMap<>();
        }

        @Override
        public void mouseClicked(MouseEvent e) { }

        @Override
        public void mousePressed(MouseEvent e) {
            somaX = e.getX() * -1;
            somaY = e.getY() * -1; 
        }

        @Override
        public void mouseReleased(MouseEvent e) {

            // Frees the target this label held; breaking right after the remove stops iterating
            // the key set once it has changed.
            for (Rectangle rec : map.keySet()) {
                if (map.get(rec).hashCode() == XLabelMove.this.hashCode()) {
                    map.remove(rec);
                    break;
                }
            }

            // Without a target list the label stays where it was dropped.
            if (this.recsIma == null) {
                return;
            }

            for (Rectangle recIma : this.recsIma) {
                if (!map.containsKey(recIma) || map.get(recIma) == XLabelMove.this.hashCode()) {

                    Rectangle r = getBounds();

                    int hei = (int) (r.height * por);
                    int wid = (int) (r.width * por);

                    Point[] ponts = new Point[3];

                    ponts[0] = new Point(r.x, r.y);
                    ponts[1] = new Point(r.x + wid, r.y);
                    ponts[2] = new Point(r.x, r.y + hei);

                    // Top-left test: the corner must lie in the target along with either the point
                    // wid along the top edge or the point hei down the left edge; the next three
                    // blocks test the other corners the same way.
                    if (recIma.contains(ponts[0]) && (recIma.contains(ponts[1]) || recIma.contains(ponts[2]))) {
                        map.put(recIma, XLabelMove.this.hashCode());
                        setLocation(recIma.x, recIma.y);
                        return;
                    }

                    ponts[0] = new Point(r.x, r.y + r.height);
                    ponts[1] = new Point(r.x, r.y + r.height - hei);
                    ponts[2] = new Point(r.x + wid, r.y + r.height);

                    if (recIma.contains(ponts[0]) && (recIma.contains(ponts[1]) || recIma.contains(ponts[2]))) {
                        map.put(recIma, XLabelMove.this.hashCode());
                        setLocation(recIma.x, recIma.y);
                        return;
                    }

                    ponts[0] = new Point(r.x + r.width, r.y + r.height);
                    ponts[1] = new Point(r.x + r.width - wid, r.y + r.height);
                    ponts[2] = new Point(r.x + r.width, r.y + r.height - hei);

                    if (recIma.contains(ponts[0]) && (recIma.contains(ponts[1]) || recIma.contains(ponts[2]))) {
                        map.put(recIma, XLabelMove.this.hashCode());
                        setLocation(recIma.x, recIma.y);
                        return;
                    }

                    ponts[0] = new Point(r.x + r.width, r.y);
                    ponts[1] = new Point(r.x + r.width, r.y + hei);
                    ponts[2] = new Point(r.x + r.width - wid, r.y);

                    if (recIma.contains(ponts[0]) && (recIma.contains(ponts[1]) || recIma.contains(ponts[2]))) {
                        map.put(recIma, XLabelMove.this.hashCode());
                        setLocation(recIma.x, recIma.y);
                        return;
                    }
                }
            }

        }

        @Override
        public void mouseEntered(MouseEvent e) { }

        @Override
        public void mouseExited(MouseEvent e) { }
    }

}
