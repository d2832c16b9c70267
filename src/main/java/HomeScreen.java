import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import javax.microedition.io.Connector;
import javax.microedition.io.HttpConnection;
import javax.microedition.lcdui.Image;
import javax.microedition.midlet.MIDlet;

/**
 * The network layer: fetch does one HTTP GET on a thread of its own and hands the answer to the
 * canvas, as an image for the image codes and as UTF-8 text for all others.
 */
final class HomeScreen {

    /**
     * False while a request is under way. The canvas sets it true where the user leaves the
     * Please Wait or error screen; an answer that arrives after that is dropped.
     */
    volatile boolean requestDone = true;
    /** Number of the latest request; the answer of an older one is dropped as well. */
    private volatile int serial;
    private final FeedCanvas canvas;

    HomeScreen(MIDlet midlet, FeedCanvas canvas) {
        this.canvas = canvas;
    }

    /** Returns at once; the answer comes through canvas.onResponse or canvas.showError. */
    void fetch(final String url, final int code) {
        final int id = ++serial;
        new Thread() {
            public void run() {
                answer(url, code, id);
            }
        }.start();
    }

    private void answer(String url, int code, int id) {
        Image image = null;
        String text = null;
        HttpConnection http = null;
        InputStream in = null;
        try {
            http = (HttpConnection) Connector.open(url);
            if (http.getResponseCode() != HttpConnection.HTTP_OK) {
                throw new IOException("HTTP " + http.getResponseCode());
            }
            in = http.openInputStream();
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[1024];
            for (int n; (n = in.read(buf)) > 0; ) {
                out.write(buf, 0, n);
            }
            byte[] data = out.toByteArray();
            if (code == 2 || code == 4 || code == 6 || code == 8 || code == 10 || code == 12 || code == 15) {
                image = Image.createImage(data, 0, data.length);
            } else {
                text = new String(data, "UTF-8");
            }
        } catch (Exception e) {
            // IOException, or IllegalArgumentException from an undecodable image
            e.printStackTrace();
        } finally {
            try {
                if (in != null) {
                    in.close();
                }
                if (http != null) {
                    http.close();
                }
            } catch (IOException e) {
            }
        }
        // Checked here, when the answer is in: the user may have left the screen meanwhile, or a
        // newer request may have replaced this one.
        if (requestDone || id != serial) {
            return;
        }
        requestDone = true;
        if (image == null && text == null) {
            canvas.showError("Network Error");
        } else {
            // onResponse may chain the next request, which sets requestDone false again.
            canvas.onResponse(image, text, code);
        }
    }
}
