import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;
import org.microemu.MIDletBridge;

/** The exit question goes back to where it was opened from, or ends the app. */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class ExitTest extends AppHarness {

    @Test
    public void a_exitQuestionGoesBackToLoginOrToTheProfile() throws Exception {
        key(LEFT_SOFT); // Help's Skip
        waitFor(3);
        key(RIGHT_SOFT);
        assertEquals(7, FeedCanvas.screenState);
        tap(180, 290); // the right button: back
        assertEquals("opened from Login", 3, FeedCanvas.screenState);
        key(LEFT_SOFT); // back to Help, then register from there
        register("exit user");
        tap(150, 125); // the profile's Exit button
        assertEquals(7, FeedCanvas.screenState);
        key(RIGHT_SOFT);
        assertEquals("opened from the profile", 5, FeedCanvas.screenState);
    }

    @Test
    public void b_leftSoftKeyEndsTheApp() throws Exception {
        tap(150, 125);
        assertEquals(7, FeedCanvas.screenState);
        assertNotNull(MIDletBridge.getMIDletContext(midlet));
        key(LEFT_SOFT);
        assertNull("the MIDlet is destroyed", MIDletBridge.getMIDletContext(midlet));
    }
}
