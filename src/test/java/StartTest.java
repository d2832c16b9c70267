import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/** The start: logo, intro, help pages, Login and the exit question's way back. */
public class StartTest extends AppHarness {

    @Test
    public void helpPagesLeadToLoginAndTheExitQuestionComesBack() throws Exception {
        // the harness has waited through the logo (1) and the intro (2) for Help 1/2
        assertFalse((Boolean) field("helpPageTwo"));
        key(RIGHT_SOFT);
        assertTrue("Help 2/2", (Boolean) field("helpPageTwo"));
        key(LEFT_SOFT);
        assertFalse("back to Help 1/2", (Boolean) field("helpPageTwo"));
        key(RIGHT_SOFT);
        key(RIGHT_SOFT); // Login on 2/2
        assertEquals(3, FeedCanvas.screenState);
        key(RIGHT_SOFT);
        assertEquals("exit question", 7, FeedCanvas.screenState);
        key(RIGHT_SOFT);
        assertEquals("back to Login", 3, FeedCanvas.screenState);
    }
}
