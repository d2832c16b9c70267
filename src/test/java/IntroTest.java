/*
 * Runs each of three transition effects on a 60×40 picture for 300 ms. The frame drawn at the
 * start must differ from the picture, and a frame drawn after 350 ms must match it pixel for
 * pixel.
 */
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertFalse;

import java.util.Arrays;
import javax.microedition.lcdui.Image;
import org.junit.Test;

/** The rule under the intro (screen 2): each effect starts away from the picture and ends on it. */
public class IntroTest extends AppHarness {

    @Test
    public void eachEffectBringsThePictureInOverTheDuration() throws Exception {
        int[] rgb = new int[60 * 40];
        for (int i = 0; i < rgb.length; i++) {
            // Each pixel gets its own opaque colour. The largest value is 2399 × 97 = 232703,
            // which is below 2^24, so it never reaches the alpha byte.
            rgb[i] = 0xFF000000 | i * 97;
        }
        Image picture = Image.createRGBImage(rgb, 60, 40, false);
        int[] expected = pixels(picture);
        // as paint state 2 builds them
        Effect[] effects = {new SlideEffect(3, 240, 1, true), new FadeEffect(15, 240, 2), new WipeEffect(8, 8, 1)};
        for (int e = 0; e < effects.length; e++) {
            TransitionScreen screen = new TransitionScreen(picture);
            screen.setEffect(effects[e]);
            screen.setDuration(300L);
            Image frame = Image.createImage(60, 40);
            screen.draw(frame.getGraphics(), 0, 0, 0);
            assertFalse("effect " + e + " at its start", Arrays.equals(expected, pixels(frame)));
            // 350 ms outlasts the 300 ms duration, so the effect has finished by the second draw.
            Thread.sleep(350);
            screen.draw(frame.getGraphics(), 0, 0, 0);
            assertArrayEquals("effect " + e + " at its end", expected, pixels(frame));
        }
    }

    private static int[] pixels(Image img) {
        int[] rgb = new int[img.getWidth() * img.getHeight()];
        // The scan length equals the width, so each row lands right after the one before.
        img.getRGB(rgb, 0, img.getWidth(), 0, 0, img.getWidth(), img.getHeight());
        return rgb;
    }
}
