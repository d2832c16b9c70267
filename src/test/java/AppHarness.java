import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.file.Files;
import javax.imageio.ImageIO;
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.TextField;
import javax.microedition.midlet.MIDlet;
import org.junit.BeforeClass;
import org.microemu.MIDletBridge;

/**
 * Runs the app as a user does, once per test JVM (surefire forks one a test class): the server
 * stand-in on a free 127.0.0.1 port, and PhotoAppMidlet in MicroEmulator's headless host with the
 * large device, a JAD that points Server-URL at that server, a phone file system in a temporary
 * folder and a stand-in camera picture. Tests drive FeedCanvas through its own key and pointer
 * handlers.
 */
public abstract class AppHarness {
    static final int LEFT_SOFT = -6, RIGHT_SOFT = -7;
    static PhotoServer server;
    static MIDlet midlet;
    static FeedCanvas canvas;
    /** The phone's file system root; c/photos/ is fileconn.dir.photos. */
    static File root;
    static File camera;

    @BeforeClass
    public static void startApp() throws Exception {
        if (canvas != null) {
            return;
        }
        server = PhotoServer.start(0);
        File home = Files.createTempDirectory("phone").toFile();
        root = new File(home, ".microemulator/filesystem");
        new File(root, "c/photos").mkdirs();
        camera = new File(home, "camera.png");
        Files.write(camera.toPath(), png(picture(120, 90, Color.ORANGE)));
        File jad = new File(home, "app.jad");
        Files.write(jad.toPath(), ("Server-URL: " + url("") + "\n").getBytes("UTF-8"));
        System.setProperty("user.home", home.getPath());
        System.setProperty("camera.snapshot", camera.getPath());
        System.setProperty("fileconn.dir.photos", "file:///c/photos/");
        org.microemu.app.Headless.main(new String[] {"--device", "org/microemu/device/large/device.xml",
            "--rms", "memory", "--appclassloader", "system", "--impl", "org.microemu.cldc.file.FileSystem",
            "PhotoAppMidlet", "--propertiesjad", jad.getPath()});
        midlet = MIDletBridge.getCurrentMIDlet();
        while (!(Display.getDisplay(midlet).getCurrent() instanceof FeedCanvas)) {
            Thread.sleep(20);
        }
        canvas = (FeedCanvas) Display.getDisplay(midlet).getCurrent();
        waitFor(45, 10000);
    }

    static String url(String query) {
        return "http://127.0.0.1:" + server.port() + "/fun/fun.aspx?" + query;
    }

    /** Help's Skip, then the registration form from Login with this name: ends on the profile. */
    static void register(String name) throws Exception {
        key(LEFT_SOFT);
        waitFor(3);
        action(Canvas.FIRE);
        ((TextField) field("bodyField")).setString(name);
        canvas.commandAction((Command) field("submitCommand"), (javax.microedition.lcdui.Form) field("nameForm"));
        waitFor(5);
    }

    /** Uploads a picture as the server's upload action does for the app; answers its text. */
    static String upload(String userId, BufferedImage img) throws Exception {
        HttpURLConnection http = (HttpURLConnection) new URL(url("sc=40&us_id=" + userId)).openConnection();
        http.setRequestMethod("POST");
        http.setDoOutput(true);
        http.setRequestProperty("Content-Type", "image/png");
        OutputStream out = http.getOutputStream();
        out.write(png(img));
        out.close();
        return read(http);
    }

    /** A GET of one server action, as text. */
    static String get(String query) throws Exception {
        return read((HttpURLConnection) new URL(url(query)).openConnection());
    }

    private static String read(HttpURLConnection http) throws Exception {
        InputStream in = http.getInputStream();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        for (int b; (b = in.read()) >= 0; ) {
            out.write(b);
        }
        in.close();
        return out.toString("UTF-8");
    }

    /** A picture with a colour gradient, so each effect changes it visibly. */
    static BufferedImage picture(int w, int h, Color c) {
        BufferedImage img = new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB);
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                img.setRGB(x, y, c.getRGB() ^ (x * 255 / w) << 8 ^ y * 255 / h);
            }
        }
        return img;
    }

    static byte[] png(BufferedImage img) throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, "png", out);
        return out.toByteArray();
    }

    /** A key press and release, then two frames of the run loop (paint sets some flags). */
    static void key(int keyCode) throws InterruptedException {
        canvas.keyPressed(keyCode);
        canvas.keyReleased(keyCode);
        Thread.sleep(200);
    }

    /** A key by game action, e.g. Canvas.FIRE. */
    static void action(int gameAction) throws InterruptedException {
        key(canvas.getKeyCode(gameAction));
    }

    static void tap(int x, int y) throws InterruptedException {
        canvas.pointerPressed(x, y);
        canvas.pointerReleased(x, y);
        Thread.sleep(200);
    }

    /** Waits until the canvas shows this screen (and no longer loads); fails after ms. */
    static void waitFor(int screen, long ms) throws InterruptedException {
        long end = System.currentTimeMillis() + ms;
        while (FeedCanvas.screenState != screen || canvas.loading) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("screen " + FeedCanvas.screenState + " (loading " + canvas.loading
                        + "), expected " + screen);
            }
            Thread.sleep(20);
        }
        Thread.sleep(100); // a frame of the run loop
    }

    static void waitFor(int screen) throws InterruptedException {
        waitFor(screen, 5000);
    }

    /** A private field of the canvas, read as the paint code reads it. */
    static Object field(String name) throws Exception {
        Field f = FeedCanvas.class.getDeclaredField(name);
        f.setAccessible(true);
        return f.get(canvas);
    }

    static boolean isCurrent(Object displayable) {
        return Display.getDisplay(midlet).getCurrent() == displayable;
    }
}
