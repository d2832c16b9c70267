import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * The picture slides in from distance pixels away and slows down as it arrives: the distance
 * left is distance * (1 - progress) ^ power. Direction 1 comes from the right (or bottom), -1 from
 * the left (or top).
 */
final class SlideEffect implements Effect {
    private final int power;
    private final int distance;
    private final int direction;
    private final boolean horizontal;

    SlideEffect(int power, int distance, int direction, boolean horizontal) {
        this.power = power;
        this.distance = distance;
        this.direction = direction;
        this.horizontal = horizontal;
    }

    public void draw(Graphics g, Image img, int x, int y, int progress) {
        long rest = 1000;
        for (int i = 0; i < power; i++) {
            rest = rest * (1000 - progress) / 1000;
        }
        int offset = (int) (distance * rest / 1000) * direction;
        if (horizontal) {
            x += offset;
        } else {
            y += offset;
        }
        g.drawImage(img, x, y, Graphics.TOP | Graphics.LEFT);
    }
}
