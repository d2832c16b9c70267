import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;

/**
 * A canvas that is never shown: FeedCanvas asks it whether the device has pointer and repeat
 * events.
 */
final class ProbeCanvas extends Canvas {
    /** owner is the canvas the answers are for; a fresh canvas answers for the device. */
    ProbeCanvas(Canvas owner) {
    }

    protected void paint(Graphics g) {
    }
}
