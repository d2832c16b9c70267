import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * One way of bringing a picture in: draws it at (x, y), shown as far as progress (0 to 1000,
 * where 1000 is the whole picture) says.
 */
interface Effect {
    void draw(Graphics g, Image img, int x, int y, int progress);
}
