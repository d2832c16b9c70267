import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * The picture fades in over levels steps of opacity. It is copied in bands of rows lines of at
 * most width pixels, so the buffer stays small. Each band is drawn as an RGB image: MicroEmulator's
 * drawRGB overwrites the pixels instead of blending them.
 */
final class FadeEffect implements Effect {
    private final int levels;
    private final int width;
    private final int rows;
    private final int[] band;

    FadeEffect(int levels, int width, int rows) {
        this.levels = levels;
        this.width = width;
        this.rows = rows;
        band = new int[width * rows];
    }

    public void draw(Graphics g, Image img, int x, int y, int progress) {
        int alpha = 255 * (progress * levels / 1000) / levels;
        int w = Math.min(width, img.getWidth());
        for (int top = 0; top < img.getHeight(); top += rows) {
            int h = Math.min(rows, img.getHeight() - top);
            img.getRGB(band, 0, w, 0, top, w, h);
            for (int i = w * h - 1; i >= 0; i--) {
                band[i] = ((band[i] >>> 24) * alpha / 255) << 24 | band[i] & 0xFFFFFF;
            }
            g.drawImage(Image.createRGBImage(band, w, h, true), x, y + top, Graphics.TOP | Graphics.LEFT);
        }
    }
}
