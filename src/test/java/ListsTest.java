import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.awt.Color;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Image;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;

/**
 * The lists: My Photos, Feeds, Newest, Popular and "No Data", then the rules under their
 * pages. Names run in order, so emptyList... sees the app's user before any photo of theirs.
 */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class ListsTest extends AppHarness {
    static String me;

    @Test
    public void emptyListShowsNoDataAndItsLeftSoftKeyGoesBack() throws Exception {
        profile();
        tap(176, 53); // My Photos
        waitFor(12);
        key(LEFT_SOFT);
        assertEquals(5, FeedCanvas.screenState);
    }

    /** An owner's Feeds, then an empty list of the user's own (nothing liked yet). */
    @Test
    public void emptyPopularAfterAnOwnersFeedsGoesBackToTheProfile() throws Exception {
        profile();
        photos("905", 1);
        tap(115, 300);
        shows(16, 0, -1, "sc=9");
        tap(60, 70);
        waitFor(29);
        tap(180, 258); // the owner's title
        waitFor(34);
        tap(170, 56); // the owner's Feeds
        waitFor(13);
        profile();
        tap(154, 300);
        waitFor(12);
        key(LEFT_SOFT);
        assertEquals(5, FeedCanvas.screenState);
    }

    @Test
    public void feedsFromTheProfileShowFollowedPhotos() throws Exception {
        profile();
        photos("901", 2);
        get("sc=7&act=1&us_id=" + me + "&f_id=901");
        tap(76, 300);
        shows(13, 0, -1, "sc=10&us_id=" + me);
    }

    @Test
    public void firstBarButtonGoesToTheProfileFromFeedsAndToShareFromMyPhotos() throws Exception {
        profile();
        photos(me, 1);
        tap(76, 300);
        waitFor(13);
        tap(37, 300);
        assertEquals(5, FeedCanvas.screenState);
        tap(176, 53);
        waitFor(21);
        tap(37, 300);
        assertEquals(8, FeedCanvas.screenState);
    }

    /** Screen 17 standing for My Photos (page 3, then back). */
    @Test
    public void firstBarButtonOnMyPhotosSecondPageGoesToShare() throws Exception {
        profile();
        for (int k = 0; k < 9; k++) {
            upload(me, picture(60, 40, Color.BLUE)); // no likes: popularByKeys... counts four liked
        }
        String query = "sc=22&us_id=" + me;
        tap(176, 53);
        shows(21, 0, -1, query);
        tap(218, 264); // next
        shows(21, 4, 8, query);
        tap(218, 264);
        shows(21, 8, Integer.parseInt(KeyValueReader.getValue(get(query), "showlist")), query);
        tap(26, 268); // back
        shows(17, 4, 8, query);
        tap(37, 300);
        assertEquals(8, FeedCanvas.screenState);
    }

    @Test
    public void myPhotosFromTheProfilesFirstButton() throws Exception {
        profile();
        photos(me, 2);
        tap(176, 53);
        shows(21, 0, -1, "sc=22&us_id=" + me);
    }

    @Test
    public void newestByKeysFromTheProfile() throws Exception {
        profile();
        photos("902", 2);
        for (int i = 0; i < 3; i++) {
            action(Canvas.DOWN); // past the three buttons into the bottom bar
        }
        action(Canvas.RIGHT);
        action(Canvas.RIGHT); // Feeds, Newest
        action(Canvas.FIRE);
        shows(16, 0, -1, "sc=9");
    }

    @Test
    public void popularByKeysFromNewestsBottomBarOnASlowPhone() throws Exception {
        profile();
        photos("903", 2);
        tap(115, 300);
        shows(16, 0, -1, "sc=9");
        for (int i = 0; i < 3 && !(Boolean) field("cursorInBottomBar"); i++) {
            action(Canvas.DOWN); // down the grid into the bar
        }
        for (int i = 0; i < 3; i++) {
            action(Canvas.RIGHT); // Feeds, Newest, Popular
        }
        // paints held up, so no paint of 19 clears loading between the thumbnails; four liked
        // photos in all (one page): its last thumbnail must end Please Wait
        Display.getDisplay(midlet).callSerially(new Runnable() {
            public void run() {
                try {
                    Thread.sleep(2000);
                } catch (InterruptedException e) {
                }
            }
        });
        action(Canvas.FIRE);
        shows(19, 0, -1, "sc=8");
    }

    /**
     * Each switch painted at once, before run() can force Please Wait. Popular holds the
     * two photos liked by the tests before.
     */
    @Test
    public void newestAndPopularSwitchedByTheBarShowTheirOwnPhotos() throws Exception {
        profile();
        tap(115, 300);
        shows(16, 0, -1, "sc=9");
        for (int i = 0; i < 4; i++) {
            switchList(154);
            shows(19, 0, -1, "sc=8");
            switchList(115);
            shows(16, 0, -1, "sc=9");
        }
    }

    /** A bar tap, then paints for a few frames of the run loop. */
    private static void switchList(int x) throws Exception {
        canvas.pointerPressed(x, 300);
        canvas.pointerReleased(x, 300);
        for (int i = 0; i < 10; i++) {
            DetailTest.screen();
            Thread.sleep(20);
        }
    }

    @Test
    public void initItemLayoutCountsPagesOfFour() throws Exception {
        int[][] pages = {{1, 1}, {4, 1}, {5, 2}, {8, 2}, {9, 3}, {10, 3}};
        for (int[] p : pages) {
            call("initItemLayout", p[0]);
            assertEquals("pages of " + p[0], p[1], field("pageCount"));
        }
    }

    /** After an empty list, whose answer leaves the layout before; named to run after the taps. */
    @Test(timeout = 10000)
    public void touchOffTheItemsAfterAnEmptyListFindsNone() throws Exception {
        call("initItemLayout", 10);
        set("totalItems", 0);
        assertEquals(-1, call("findTouchedItem", 170, 40, 0, 4)); // My Photos' top edge
    }

    @Test
    public void raiseLoadLimitKeepsTheRestAndRaisesTheLimitByAtMostFour() throws Exception {
        set("loadLimit", 4);
        int[][] steps = {{4, 10, 6, 8}, {8, 10, 2, 10}, {10, 10, 0, 10}}; // start, end: rest, limit
        for (int[] s : steps) {
            call("raiseLoadLimit", s[0], s[1]);
            assertEquals(s[2], field("remainingItems"));
            assertEquals(s[3], field("loadLimit"));
        }
    }

    @Test
    public void findTouchedItemHitBoxes() throws Exception {
        call("initItemLayout", 10);
        set("totalItems", 10);
        assertEquals(0, call("findTouchedItem", 26, 41, 0, 4)); // box of (30, 40): x 25..132, y 40..142
        assertEquals(-1, call("findTouchedItem", 25, 41, 0, 4));
        assertEquals(-1, call("findTouchedItem", 26, 40, 0, 4));
        assertEquals(0, call("findTouchedItem", 131, 100, 0, 4)); // shared with item 1: the lower
        assertEquals(3, call("findTouchedItem", 231, 251, 0, 4));
        assertEquals(-1, call("findTouchedItem", 100, 146, 0, 4)); // between the rows
        assertEquals(6, call("findTouchedItem", 50, 200, 4, 8)); // page 2's third
        assertEquals(-1, call("findTouchedItem", 50, 200, 8, 10)); // page 3 has two
    }

    @Test
    public void parseCountTakesZeroToTheAnswersLength() throws Exception {
        assertEquals(Integer.valueOf(0), count("0", "showlist=0"));
        assertEquals(Integer.valueOf(10), count("10", "0123456789")); // at most the answer's length
        assertNull(count("11", "0123456789"));
        assertNull(count("-1", "showlist=-1"));
        assertNull(count("x", "showlist=x"));
        assertNull(count(null, ""));
    }

    /** Registers once, else goes back to the profile (a list's last bar button). */
    static void profile() throws Exception {
        if (me == null) {
            register("w4");
            me = FeedCanvas.currentUserId;
        } else if (FeedCanvas.screenState != 5) {
            if (FeedCanvas.screenState == 8 || FeedCanvas.screenState == 12) {
                key(LEFT_SOFT);
            } else {
                tap(193, 300);
            }
            waitFor(5);
        }
    }

    /** Uploads n photos of a user; photo k gets k likes. */
    static void photos(String user, int n) throws Exception {
        for (int k = 0; k < n; k++) {
            String id = KeyValueReader.getValue(upload(user, picture(60, 40, Color.BLUE)), "ph_id");
            for (int j = 0; j < k; j++) {
                get("sc=5&ph_id=" + id + "&c_u_id=" + (500 + j));
            }
        }
    }

    /**
     * Waits until the screen shows items from..to-1 as paint reads them (to < 0: the first page),
     * their thumbnails in, and checks their like counts against the server's answer to query.
     */
    static void shows(int screen, int from, int to, String query) throws Exception {
        String answer = get(query);
        if (to < 0) {
            to = Math.min(4, Integer.parseInt(KeyValueReader.getValue(answer, "showlist")));
        }
        long end = System.currentTimeMillis() + 10000;
        int[] shown;
        while (!java.util.Arrays.equals(shown = window(), new int[] {from, to}) || FeedCanvas.screenState != screen
                || canvas.loading || !loaded(from, to)) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("screen " + FeedCanvas.screenState + " items " + shown[0] + ".." + shown[1]
                        + ", expected " + screen + " items " + from + ".." + to);
            }
            Thread.sleep(20);
        }
        Thread.sleep(100); // a frame of the run loop: paint sets some flags
        int list = screen == 17 ? (Integer) field("originListScreen") : screen;
        String key = list == 21 ? "total_likes" : list == 13 ? "likes" : "like";
        String[] likes = (String[]) field(list == 21 ? "myPhotoLikeCounts" : list == 13 ? "feedLikeCounts"
                : list == 16 ? "newestLikeCounts" : "popularLikeCounts");
        for (int i = from; i < to; i++) {
            assertEquals("likes of " + i, KeyValueReader.getValue(answer, key + i), likes[i]);
        }
    }

    /** The items paint draws (drawTabItems, drawFeedItems, ...). */
    private static int[] window() throws Exception {
        int s = FeedCanvas.screenState;
        if (s == 17) {
            return new int[] {(Integer) field("backWindowStart"), (Integer) field("backWindowEnd")};
        }
        if ((Integer) field("pageCount") == 1 && s != 16 && s != 19) {
            return new int[] {0, (Integer) field("totalItems")};
        }
        return new int[] {(Integer) field("windowStart"), (Integer) field(s == 21 ? "windowEnd" : "loadedThumbnailCount")};
    }

    private static boolean loaded(int from, int to) throws Exception {
        Image[] thumbnails = (Image[]) field("thumbnails");
        for (int i = from; i < to; i++) {
            if (thumbnails == null || thumbnails[i] == null) {
                return false;
            }
        }
        return true;
    }

    private static Integer count(String text, String answer) throws Exception {
        try {
            return (Integer) call("parseCount", text, answer);
        } catch (NumberFormatException e) {
            return null;
        }
    }

    private static Object call(String name, Object... args) throws Exception {
        for (Method m : FeedCanvas.class.getDeclaredMethods()) {
            if (m.getName().equals(name)) {
                m.setAccessible(true);
                try {
                    return m.invoke(canvas, args);
                } catch (InvocationTargetException e) {
                    throw (Exception) e.getCause();
                }
            }
        }
        throw new NoSuchMethodException(name);
    }

    private static void set(String name, int value) throws Exception {
        Field f = FeedCanvas.class.getDeclaredField(name);
        f.setAccessible(true);
        f.setInt(canvas, value);
    }
}
