import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * Venetian blinds: the picture is cut into bands horizontal strips, each uncovered in steps
 * steps, from its top edge down (direction 1) or from its bottom edge up (-1).
 */
final class WipeEffect implements Effect {
    private final int bands;
    private final int steps;
    private final int direction;

    WipeEffect(int bands, int steps, int direction) {
        this.bands = bands;
        this.steps = steps;
        this.direction = direction;
    }

    public void draw(Graphics g, Image img, int x, int y, int progress) {
        int bandHeight = (img.getHeight() + bands - 1) / bands;
        int shown = bandHeight * (progress * steps / 1000) / steps;
        int cx = g.getClipX();
        int cy = g.getClipY();
        int cw = g.getClipWidth();
        int ch = g.getClipHeight();
        for (int top = 0; top < img.getHeight(); top += bandHeight) {
            g.clipRect(x, y + (direction > 0 ? top : top + bandHeight - shown), img.getWidth(), shown);
            g.drawImage(img, x, y, Graphics.TOP | Graphics.LEFT);
            g.setClip(cx, cy, cw, ch);
        }
    }
}
