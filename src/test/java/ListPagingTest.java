import javax.microedition.lcdui.Canvas;
import org.junit.Test;

/** The lists' paging, on a server of its own (this JVM) that holds exactly ten photos. */
public class ListPagingTest extends AppHarness {

    /**
     * Newest over 10 photos: 4 + 4 + 2 forward, then back through the shared screen 17; a photo
     * opened on the way and the cursor's moves turn no page.
     */
    @Test
    public void newestPagesForwardAndBackByTapsAndKeys() throws Exception {
        ListsTest.profile();
        ListsTest.photos("60", 10);
        tap(115, 300);
        ListsTest.shows(16, 0, 4, "sc=9");
        tap(210, 100); // photo 1, right of the next button's left edge: not a page turn
        waitFor(29, 10000);
        key(LEFT_SOFT);
        for (int i = 0; i < 3 && !(Boolean) field("cursorInBottomBar"); i++) {
            action(Canvas.DOWN); // the cursor down the grid into the bar
        }
        tap(218, 264); // next
        ListsTest.shows(16, 4, 8, "sc=9");
        key(RIGHT_SOFT);
        ListsTest.shows(16, 8, 10, "sc=9");
        tap(26, 268); // back
        ListsTest.shows(17, 4, 8, "sc=9");
        key(LEFT_SOFT);
        ListsTest.shows(17, 0, 4, "sc=9");
        tap(218, 264);
        ListsTest.shows(17, 4, 8, "sc=9");
        ListsTest.photos("60", 1); // an eleventh, past the app's ten slots
        tap(115, 300);
        ListsTest.shows(16, 0, 4, "sc=9");
    }
}
