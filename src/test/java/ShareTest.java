/*
 * Tests the Share screen (8) reached from the profile. The camera and the file browser each hand a
 * picture to screen 46, where the canvas keeps its pixels in previewPixels, while a file that is
 * not a picture leads to Unsupported File (43). onProfile puts the app on the profile before every
 * test, registering first when the app is still on Help. The browser is driven by selecting an
 * entry and sending List.SELECT_COMMAND. Expected pixels come from the same BufferedImage that was
 * written or read as the picture.
 */
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import javax.imageio.ImageIO;
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.List;
import org.junit.Before;
import org.junit.Test;

/** Share by the camera or the file browser, handing the picture to screen 46. */
public class ShareTest extends AppHarness {

    @Before
    public void onProfile() throws Exception {
        // When the app is still on Help (45), register is called first so the profile that follows
        // has a user.
        if (FeedCanvas.screenState == 45) {
            register("sharer");
        }
        // Both the Display and the state are set, so each test starts on the profile whatever
        // screen the last one left.
        Display.getDisplay(midlet).setCurrent(canvas);
        FeedCanvas.screenState = 5;
    }

    @Test
    public void captureShowsTheCameraPicture() throws Exception {
        // The tap coordinates are fixed screen positions; (37, 300) is expected to open Share (8).
        tap(37, 300); // the profile's first bottom button
        assertEquals("Share", 8, FeedCanvas.screenState);
        tap(120, 130); // capture
        PhotoScreen camera = (PhotoScreen) field("cameraScreen");
        assertTrue(shown(camera));
        // command reads captureCommand from the camera's private field, and commandAction is
        // called with it directly.
        camera.commandAction(command(camera, "captureCommand"), camera);
        waitFor(46);
        assertTrue(shown(canvas));
        // The preview must equal, pixel for pixel, the image read from the harness's camera file.
        assertArrayEquals(pixels(ImageIO.read(AppHarness.camera)), canvas.previewPixels);
    }

    @Test
    public void backFromTheCameraReturnsToShare() throws Exception {
        tap(37, 300);
        tap(120, 130);
        PhotoScreen camera = (PhotoScreen) field("cameraScreen");
        // Back without a picture must return to Share (8) on the canvas.
        camera.commandAction(command(camera, "backCommand"), camera);
        assertEquals(8, FeedCanvas.screenState);
        assertTrue(shown(canvas));
    }

    @Test
    public void changePicReachesShare() throws Exception {
        tap(170, 93); // Edit Profile
        assertEquals(6, FeedCanvas.screenState);
        // Change Pic on Edit Profile (6) must lead to the same Share screen (8).
        tap(120, 160); // Change Pic
        assertEquals(8, FeedCanvas.screenState);
    }

    @Test
    public void browsePicksAPng() throws Exception {
        BufferedImage img = picture(50, 30, Color.BLUE);
        // The file sits two folders below a root, so the browser has to open c/ and then pics/ to
        // reach it.
        write("c/pics/blue.png", png(img));
        FeedScreen files = browse();
        choose(files, "c/");
        choose(files, "pics/");
        choose(files, "blue.png");
        waitFor(46);
        assertTrue(shown(canvas));
        // Any scaling or recolouring of the 50x30 picture on the way to screen 46 would fail this
        // comparison.
        assertArrayEquals(pixels(img), canvas.previewPixels);
    }

    @Test
    public void browseANonPictureIsUnsupportedThenProfile() throws Exception {
        write("c/note.txt", "text".getBytes());
        FeedScreen files = browse();
        choose(files, "c/");
        choose(files, "note.txt");
        // A .txt entry must be refused with Unsupported File (43), and left soft there must return
        // to the profile (5).
        assertEquals("Unsupported File", 43, FeedCanvas.screenState);
        assertTrue(shown(canvas));
        key(LEFT_SOFT);
        assertEquals(5, FeedCanvas.screenState);
    }

    /** A folder lists ".." and its entries; ".." goes up to the folder, from a root to the roots. */
    @Test
    public void browserOpensFoldersAndGoesUp() throws Exception {
        write("c/a/b/x.txt", new byte[1]);
        FeedScreen files = browse();
        choose(files, "c/");
        choose(files, "a/");
        // Every folder list starts with ".." and names folders with a trailing "/"; a/ holds only
        // b/.
        assertEquals(Arrays.asList("..", "b/"), entries(files));
        choose(files, "b/");
        assertEquals(Arrays.asList("..", "x.txt"), entries(files));
        // Each ".." goes up one folder: from b/ to a/, then from a/ to c/, then from c/ to the
        // list of roots, where c/ appears.
        choose(files, "..");
        assertEquals(Arrays.asList("..", "b/"), entries(files));
        choose(files, "..");
        choose(files, "..");
        assertTrue(entries(files).contains("c/"));
        // Back from the browser returns to Share (8).
        files.commandAction(command(files, "backCommand"), files);
        assertEquals(8, FeedCanvas.screenState);
        assertTrue(shown(canvas));
    }

    /** run(): screen 47 fills the untouched and the shown pixels, two arrays. */
    @Test
    public void screen47CopiesThePixels() throws Exception {
        BufferedImage img = picture(7, 5, Color.GREEN);
        byte[] png = png(img);
        // A 7x5 picture is set as the page image, and state 47 makes the canvas copy it; waiting
        // for 46 waits until the copy is done.
        canvas.setPageImage(Image.createImage(png, 0, png.length));
        FeedCanvas.screenState = 47;
        waitFor(46);
        assertArrayEquals(pixels(img), canvas.originalPixels);
        assertArrayEquals(pixels(img), canvas.previewPixels);
        // The two arrays must be separate objects, so changing the preview leaves the untouched
        // copy as it was.
        assertNotSame(canvas.originalPixels, canvas.previewPixels);
    }

    /** Share's lower button by keys. */
    private static FeedScreen browse() throws Exception {
        tap(37, 300);
        // After the Share tap, DOWN moves to the lower button and FIRE opens the file browser.
        action(Canvas.DOWN);
        action(Canvas.FIRE);
        FeedScreen files = (FeedScreen) field("feedScreen");
        assertTrue(shown(files));
        return files;
    }

    /** As MicroEmulator does: select the entry, then List.SELECT_COMMAND. */
    private static void choose(FeedScreen files, String name) {
        int i = entries(files).indexOf(name);
        // The message lists every entry shown, so a missing name is easy to trace.
        assertTrue(name + " in " + entries(files), i >= 0);
        files.setSelectedIndex(i, true);
        files.commandAction(List.SELECT_COMMAND, files);
    }

    private static java.util.List<String> entries(FeedScreen files) {
        java.util.List<String> names = new ArrayList<String>();
        // The entries are copied into a java.util.List so they compare with Arrays.asList; the
        // full name is needed because List here refers to the lcdui class.
        for (int i = 0; i < files.size(); i++) {
            names.add(files.getString(i));
        }
        return names;
    }

    /** Display.setCurrent takes effect on MicroEmulator's event thread. */
    private static boolean shown(Object screen) throws InterruptedException {
        // Polls at most 50 times at 20 ms each, about one second, then gives the final check, so a
        // screen that never shows fails the caller's assertTrue.
        for (int i = 0; i < 50 && !isCurrent(screen); i++) {
            Thread.sleep(20);
        }
        return isCurrent(screen);
    }

    private static void write(String path, byte[] bytes) throws Exception {
        File f = new File(root, path);
        // mkdirs creates missing parent folders, and Files.write replaces a file left by an
        // earlier test.
        f.getParentFile().mkdirs();
        Files.write(f.toPath(), bytes);
    }

    static Command command(Object screen, String name) throws Exception {
        // getDeclaredField finds only fields declared on the screen's own class, not inherited
        // ones.
        java.lang.reflect.Field f = screen.getClass().getDeclaredField(name);
        f.setAccessible(true);
        return (Command) f.get(screen);
    }

    static int[] pixels(BufferedImage img) {
        // With the width as scansize, getRGB returns width times height ARGB values row by row,
        // e.g. 35 for 7x5, in the order the canvas arrays are compared.
        return img.getRGB(0, 0, img.getWidth(), img.getHeight(), null, 0, img.getWidth());
    }
}
