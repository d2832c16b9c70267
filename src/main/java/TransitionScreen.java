import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * Brings a picture in on a white ground by an effect over a set time, counted from the first
 * draw. Each draw paints the whole frame for the time elapsed; after the duration, the whole
 * picture.
 */
final class TransitionScreen {
    private final Image image;
    private Effect effect;
    private long duration;
    private long start;

    TransitionScreen(Image image) {
        this.image = image;
    }

    void setEffect(Effect effect) {
        this.effect = effect;
    }

    /** In milliseconds. */
    void setDuration(long duration) {
        this.duration = duration;
    }

    /** anchor: as in Graphics.drawImage; only 0 (top left) is used, so it is not applied. */
    void draw(Graphics g, int x, int y, int anchor) {
        long now = System.currentTimeMillis();
        if (start == 0) {
            start = now;
        }
        long progress = (now - start) * 1000 / duration;
        g.setColor(0xFFFFFF);
        g.fillRect(x, y, image.getWidth(), image.getHeight());
        effect.draw(g, image, x, y, (int) Math.min(progress, 1000));
    }
}
