/*
 * Shows the camera viewfinder over a black canvas. reset opens a fresh capture player and must run
 * before Capture is used. Capture decodes a snapshot, hands it to the canvas and releases the
 * camera; if the snapshot fails, the viewfinder keeps running.
 */
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.media.Manager;
import javax.microedition.media.Player;
import javax.microedition.media.control.VideoControl;
import javax.microedition.midlet.MIDlet;

/**
 * The camera screen: the capture player's viewfinder drawn on this canvas. Capture hands the
 * snapshot to the canvas's screen 47; Back returns to the Share screen (8).
 */
final class PhotoScreen extends Canvas implements CommandListener {
    private final MIDlet midlet;
    private final FeedCanvas canvas;
    private final Command captureCommand = new Command("Capture", Command.SCREEN, 1);
    private final Command backCommand = new Command("Back", Command.BACK, 1);
    private Player player;
    private VideoControl video;

    PhotoScreen(MIDlet midlet, FeedCanvas canvas) {
        this.midlet = midlet;
        this.canvas = canvas;
        addCommand(captureCommand);
        addCommand(backCommand);
        setCommandListener(this);
    }

    /** (Re)starts the viewfinder. */
    void reset() {
        // Closes any earlier player first, so a second reset does not leave the old one holding
        // the camera.
        close();
        try {
            player = Manager.createPlayer("capture://video");
            player.realize();
            video = (VideoControl) player.getControl("VideoControl");
            // The video is drawn straight onto this canvas, so paint only fills the black area
            // behind it.
            video.initDisplayMode(VideoControl.USE_DIRECT_VIDEO, this);
            video.setVisible(true);
            player.start();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void close() {
        if (player != null) {
            player.close();
            player = null;
        }
    }

    protected void paint(Graphics g) {
        g.setColor(0);
        g.fillRect(0, 0, getWidth(), getHeight());
    }

    public void commandAction(Command c, Displayable d) {
        if (c == captureCommand) {
            try {
                // A null encoding asks for the player's default format; the bytes are then decoded
                // with Image.createImage.
                byte[] png = video.getSnapshot(null);
                canvas.setPageImage(Image.createImage(png, 0, png.length));
            } catch (Exception e) {
                // no picture: the camera stays on
                e.printStackTrace();
                // Returns before close, so the camera stays on and the user can try again.
                return;
            }
            FeedCanvas.screenState = 47;
        } else {
            FeedCanvas.screenState = 8;
        }
        // Releases the camera before the canvas is made current.
        close();
        Display.getDisplay(midlet).setCurrent(canvas);
    }
}
