/*
 * Lets the user walk the phone's folders through JSR-75 and pick a file: text holds the folder
 * path, each change of it is followed by load to refill the list, and a chosen file is read whole,
 * decoded as an image and handed to the canvas. The result is passed on through the static
 * FeedCanvas.screenState, set before the canvas is made current again.
 */
import java.io.DataInputStream;
import java.util.Enumeration;
import javax.microedition.io.Connector;
import javax.microedition.io.file.FileConnection;
import javax.microedition.io.file.FileSystemRegistry;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.List;
import javax.microedition.midlet.MIDlet;

/**
 * Browses the phone's files (JSR-75) for a picture. A picture goes to the canvas's screen 47,
 * any other file to "Unsupported File" (43); Back returns to the Share screen (8).
 */
final class FeedScreen extends List implements CommandListener {
    /** The folder shown, e.g. "c/photos/"; null shows the roots. */
    String text;
    private final MIDlet midlet;
    private final FeedCanvas canvas;
    private final Command backCommand = new Command("Back", Command.BACK, 1);

    FeedScreen(MIDlet midlet, FeedCanvas canvas) {
        super("Files", List.IMPLICIT);
        this.midlet = midlet;
        this.canvas = canvas;
        addCommand(backCommand);
        setCommandListener(this);
    }

    /** Lists the folder text (folders end in '/'), ".." first; or the roots. */
    void load() {
        // Clears the old entries first, so they do not pile up from one load to the next.
        deleteAll();
        try {
            Enumeration names;
            if (text == null) {
                names = FileSystemRegistry.listRoots();
            } else {
                // Added before the folder is opened, so ".." stays at index 0 and the user can
                // still go up if opening or listing fails.
                append("..", null);
                FileConnection folder = (FileConnection) Connector.open("file:///" + text);
                names = folder.list();
                folder.close();
            }
            while (names.hasMoreElements()) {
                append((String) names.nextElement(), null);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void commandAction(Command c, Displayable d) {
        if (c == backCommand) {
            show(8);
            return;
        }
        // In an IMPLICIT list a selection also arrives here, so any command other than Back counts
        // as picking the selected entry.
        String name = getString(getSelectedIndex());
        if (name.equals("..")) {
            // Searches back from before the trailing '/': "c/photos/" gives up = 1 and so "c/";
            // "c/" gives -1 and so null, the roots.
            int up = text.lastIndexOf('/', text.length() - 2);
            text = up < 0 ? null : text.substring(0, up + 1);
            load();
        } else if (name.endsWith("/")) {
            // A root name is entered the same way, as long as it ends in '/'.
            text = text == null ? name : text + name;
            load();
        } else {
            try {
                FileConnection file = (FileConnection) Connector.open("file:///" + text + name);
                // The buffer is sized from fileSize, so the whole file is read at once with
                // readFully.
                byte[] bytes = new byte[(int) file.fileSize()];
                DataInputStream in = file.openDataInputStream();
                in.readFully(bytes);
                in.close();
                file.close();
                canvas.setPageImage(Image.createImage(bytes, 0, bytes.length));
                show(47);
            } catch (Exception e) {
                // not a picture (or unreadable)
                show(43);
            }
        }
    }

    /**
     * screenState is set before the canvas becomes current, so the canvas shows the chosen screen.
     */
    private void show(int screen) {
        FeedCanvas.screenState = screen;
        Display.getDisplay(midlet).setCurrent(canvas);
    }
}
