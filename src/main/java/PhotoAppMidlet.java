import java.io.IOException;
import javax.microedition.lcdui.Display;
import javax.microedition.midlet.MIDlet;
import javax.microedition.rms.RecordStoreException;

/**
 * Starts the app: one FeedCanvas, made current and driven by its own thread.
 */
public final class PhotoAppMidlet extends MIDlet {
    private FeedCanvas canvas;

    /** Called at start and again after a pause: the canvas is built only once. */
    protected void startApp() {
        if (canvas != null) {
            return;
        }
        try {
            canvas = new FeedCanvas(this);
        } catch (IOException | RecordStoreException e) {
            e.printStackTrace();
            return;
        }
        Display.getDisplay(this).setCurrent(canvas);
        new Thread(canvas).start();
    }

    protected void pauseApp() {
    }

    protected void destroyApp(boolean unconditional) {
    }
}
