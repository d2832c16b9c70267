/*
 * Tests the effects screen reached through the camera. Before each test, onEffects captures a
 * picture and keeps its untouched pixels in raw. The tests step effectIndex with keys and buttons,
 * wrapping between 0 and 11, and compare previewPixels against raw and against each other. Done
 * leads to Save, whose PNG in the photos folder is decoded and checked, and to Upload, whose
 * result is checked in the server's lists and big image.
 */
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.File;
import java.net.URL;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import javax.imageio.ImageIO;
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Display;
import org.junit.Before;
import org.junit.Test;

/** Effects on screen 46, Done (49), Save (50), Upload (51). */
public class EffectsTest extends AppHarness {
    /**
     * The preview pixels as captured, at effect 0; every test compares against this snapshot.
     */
    private int[] raw;

    /** Profile, Share, the camera's Capture: screen 46 with the picture as taken. */
    @Before
    public void onEffects() throws Exception {
        // When the app stands on screen 45, a user is registered first.
        if (FeedCanvas.screenState == 45) {
            register("effects");
        }
        // The canvas is made current and the state forced to the profile, so the taps start the
        // same way whatever screen the last test left.
        Display.getDisplay(midlet).setCurrent(canvas);
        FeedCanvas.screenState = 5;
        tap(37, 300);
        tap(120, 130);
        PhotoScreen camera = (PhotoScreen) field("cameraScreen");
        // The capture command is fired directly on the PhotoScreen, which ShareTest.command looks
        // up.
        camera.commandAction(ShareTest.command(camera, "captureCommand"), camera);
        waitFor(46);
        // Cloned so raw stays a fixed snapshot even if the canvas later writes into the same
        // array.
        raw = canvas.previewPixels.clone();
    }

    @Test
    public void keysAndButtonsStepTheEffectAndHomeGoesToProfile() throws Exception {
        action(Canvas.RIGHT);
        assertEquals(1, canvas.effectIndex);
        assertFalse(Arrays.equals(raw, canvas.previewPixels));
        int[] one = canvas.previewPixels.clone();
        tap(220, 300); // next
        assertEquals(2, canvas.effectIndex);
        assertFalse(Arrays.equals(one, canvas.previewPixels));
        tap(20, 300); // previous
        // Going back must give exactly the earlier pixels, so each effect is computed the same way
        // every time.
        assertArrayEquals(one, canvas.previewPixels);
        action(Canvas.LEFT);
        assertArrayEquals(raw, canvas.previewPixels);
        action(Canvas.LEFT);
        // LEFT from effect 0 wraps to 11, and RIGHT from 11 wraps to 0, which restores raw
        // exactly.
        assertEquals("below 0", 11, canvas.effectIndex);
        assertFalse(Arrays.equals(raw, canvas.previewPixels));
        action(Canvas.RIGHT);
        assertEquals("past 11", 0, canvas.effectIndex);
        assertArrayEquals(raw, canvas.previewPixels);
        tap(165, 300); // Home
        assertEquals(5, FeedCanvas.screenState);
    }

    @Test
    public void saveWritesThePictureShownAsPng() throws Exception {
        action(Canvas.RIGHT);
        action(Canvas.RIGHT);
        key(LEFT_SOFT); // Done
        assertEquals(49, FeedCanvas.screenState);
        // The folder's listing is taken before Save, so saved() can find the single new file.
        List<String> before = photos();
        action(Canvas.DOWN);
        action(Canvas.FIRE); // Save
        assertEquals("Image Saved", 50, FeedCanvas.screenState);
        assertArrayEquals(canvas.previewPixels, ShareTest.pixels(ImageIO.read(saved(before))));
        key(LEFT_SOFT);
        assertEquals(49, FeedCanvas.screenState);
    }

    @Test
    public void uploadWaitsThenShowsUploadedAndTheListsHaveIt() throws Exception {
        action(Canvas.RIGHT);
        action(Canvas.RIGHT);
        action(Canvas.RIGHT); // negative: far from the picture as taken
        tap(75, 300); // Done
        // Press and release are sent directly, so loading can be checked right after the release.
        canvas.pointerPressed(120, 112); // Upload
        canvas.pointerReleased(120, 112);
        assertTrue("Please Wait", canvas.loading);
        waitFor(51);
        key(LEFT_SOFT);
        assertEquals(49, FeedCanvas.screenState);
        // The upload is found as ph_id0 in the user's list, the first entry of the server's
        // answer.
        String id = get("sc=22&us_id=" + FeedCanvas.currentUserId).split("ph_id0=")[1].split("\n")[0];
        assertTrue(get("sc=9").contains("ph_id0=" + id + "\n"));
        BufferedImage img = ImageIO.read(new URL(get("sc=13&ph_id=" + id).split("bigimg=")[1].split("\n")[0]));
        int w = canvas.sourcePhoto.getWidth(), h = canvas.sourcePhoto.getHeight();
        // Both arrays are row-major at the source photo's size, so the centre is h/2*w + w/2; for
        // 200×120 that is 60 × 200 + 100 = 12100.
        int shown = canvas.previewPixels[h / 2 * w + w / 2], got = img.getRGB(img.getWidth() / 2, img.getHeight() / 2);
        // Shifts 0, 8 and 16 compare the blue, green and red bytes, each within 24 of the shown
        // value.
        for (int shift = 0; shift < 24; shift += 8) { // the server scales it: the centre's colour
            assertEquals(shown >> shift & 255, got >> shift & 255, 24);
        }
    }

    @Test
    public void softKeysOf49GoBackToEffectsOrToTheExitQuestion() throws Exception {
        // FIRE on screen 46 is Done. From 49, left soft returns to the effects and right soft
        // opens screen 7.
        action(Canvas.FIRE); // Done
        assertEquals(49, FeedCanvas.screenState);
        key(LEFT_SOFT);
        assertEquals(46, FeedCanvas.screenState);
        action(Canvas.FIRE);
        key(RIGHT_SOFT);
        assertEquals(7, FeedCanvas.screenState);
    }

    /** Each number its own picture, made from the untouched pixels (not from the last effect). */
    @Test
    public void eachEffectChangesThePixelsItsOwnWay() throws Exception {
        // Each of effects 1 to 11 must differ from every array seen before it. Stepping back must
        // then reproduce each one exactly, and originalPixels must still equal raw.
        List<int[]> shown = new ArrayList<int[]>();
        shown.add(raw);
        for (int i = 1; i <= 11; i++) {
            action(Canvas.RIGHT);
            for (int[] other : shown) {
                assertFalse("effect " + i, Arrays.equals(other, canvas.previewPixels));
            }
            shown.add(canvas.previewPixels.clone());
        }
        for (int i = 10; i >= 0; i--) {
            action(Canvas.LEFT);
            assertArrayEquals("effect " + i, shown.get(i), canvas.previewPixels);
        }
        assertArrayEquals(raw, canvas.originalPixels);
    }

    /** A picture whose PNG needs two stored deflate blocks. */
    @Test
    public void savedPngDecodesBackToTheSamePixels() throws Exception {
        // At three or four bytes a pixel plus a filter byte per row, 200×120 comes to more than
        // 65535 bytes, which is too large for one stored deflate block.
        BufferedImage img = picture(200, 120, Color.MAGENTA);
        // The picture is written where the camera reads, and onEffects runs the capture again with
        // it.
        Files.write(camera.toPath(), png(img));
        onEffects();
        tap(75, 300); // Done
        List<String> before = photos();
        tap(120, 160); // Save
        assertEquals(50, FeedCanvas.screenState);
        assertArrayEquals(ShareTest.pixels(img), ShareTest.pixels(ImageIO.read(saved(before))));
    }

    @Test
    public void buttonsWrapTheIndexAtBothEnds() throws Exception {
        tap(20, 300); // previous
        assertEquals(11, canvas.effectIndex);
        assertFalse(Arrays.equals(raw, canvas.previewPixels));
        tap(220, 300); // next
        assertEquals(0, canvas.effectIndex);
        assertArrayEquals(raw, canvas.previewPixels);
    }

    /** The highlight (effectCursorX, effectCursorY) follows the buttons as it follows the keys. */
    @Test
    public void buttonsMoveTheHighlightAsTheKeysDo() throws Exception {
        for (int i = 0; i < 6; i++) {
            tap(220, 300); // next
        }
        assertEquals(6, canvas.effectIndex);
        // Six steps of next put the highlight at (0, 274), and one previous moves it to (150,
        // 254).
        assertEquals(Arrays.asList(0, 274), Arrays.asList(field("effectCursorX"), field("effectCursorY")));
        tap(20, 300); // previous
        assertEquals(Arrays.asList(150, 254), Arrays.asList(field("effectCursorX"), field("effectCursorY")));
    }

    @Test
    public void aNewPictureStartsAtTheFirstEffect() throws Exception {
        for (int i = 0; i < 5; i++) {
            action(Canvas.RIGHT);
        }
        // Capturing again must reset the effect index, so one RIGHT gives 1 at (30, 254).
        onEffects();
        action(Canvas.RIGHT);
        assertEquals(1, canvas.effectIndex);
        assertEquals(Arrays.asList(30, 254), Arrays.asList(field("effectCursorX"), field("effectCursorY")));
    }

    private static List<String> photos() {
        // Copied into an ArrayList because the fixed-size list from Arrays.asList does not support
        // removeAll.
        return new ArrayList<String>(Arrays.asList(new File(root, "c/photos").list()));
    }

    /** The one PNG in fileconn.dir.photos that was not there before. */
    private static File saved(List<String> before) {
        // Subtracting the earlier listing must leave exactly one file, named PhotoEffect_ followed
        // by digits and .png.
        List<String> now = photos();
        now.removeAll(before);
        assertEquals(1, now.size());
        assertTrue(now.get(0), now.get(0).matches("PhotoEffect_\\d+\\.png"));
        return new File(root, "c/photos/" + now.get(0));
    }
}
