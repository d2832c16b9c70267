/*
 * Drives the photo detail screen end to end against the test server. The class-level setup gives
 * photos 1, 2 and 3 their owners, comments and likes. toProfile then brings each test back to the
 * profile, and open() reaches a photo from one of the lists. screen() records only the texts paint
 * draws, so the tests compare those texts joined with '|'. Every test shares the same server, and
 * likes, comments and follows made by one test stay for the tests after it.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.Color;
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.TextField;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;

/**
 * A photo's detail, like, comments, writing one, the owner's profile with follow.
 * Photos (Newest shows 3, 2, 1): 1 bob's, 2 carol's with 13 comments and 2 likes (first in
 * Popular), 3 ann's (the user's) with one comment. Names run in order: the last adds photos.
 */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class DetailTest extends AppHarness {
    /**
     * bob's server id, which photos() stores here because its likes and comments are posted under
     * it.
     */
    static String bob;

    @BeforeClass
    public static void photos() throws Exception {
        register("ann");
        // The id is the trimmed registration answer from its seventh character on; carol and dave
        // are cut the same way.
        bob = get("sc=1&us_nm=bob").trim().substring(6);
        String carol = get("sc=1&us_nm=carol").trim().substring(6);
        upload(bob, picture(100, 50, Color.BLUE));
        upload(carol, picture(60, 60, Color.GREEN));
        // The upload order fixes the photo ids that the ph_id parameters below rely on: bob's is
        // 1, carol's is 2 and ann's is 3.
        upload(FeedCanvas.currentUserId, picture(120, 90, Color.RED));
        // All 13 comments are posted under bob's id, with texts c0 to c12, so carol's comment list
        // needs a second page for c12.
        for (int i = 0; i < 13; i++) {
            get("sc=6&ph_id=2&c_u_id=" + bob + "&com_us=c" + i);
        }
        get("sc=5&ph_id=2&c_u_id=" + bob);
        get("sc=5&ph_id=2&c_u_id=" + carol);
        get("sc=6&ph_id=3&c_u_id=" + carol + "&com_us=hello");
    }

    /** Each test starts on the profile. */
    @Before
    public void toProfile() throws Exception {
        // A test can end on the comment form, which is a Form rather than the canvas, so
        // backCommand2 leaves it before any key or tap goes to the canvas.
        if (isCurrent(field("commentForm"))) {
            canvas.commandAction((Command) field("backCommand2"), (Form) field("commentForm"));
        }
        // Six steps are enough to back out of a chain of screens. Each step waits for loading to
        // clear (at most 200 × 50 ms = 10 s), then presses left soft on screens 29, 31, 39 or 12
        // and taps the profile tab on any other screen.
        for (int i = 0; i < 6 && FeedCanvas.screenState != 5; i++) {
            for (int j = 0; canvas.loading; j++) {
                if (j == 200) {
                    throw new AssertionError("Please Wait for good");
                }
                Thread.sleep(50);
            }
            int s = FeedCanvas.screenState;
            if (s == 29 || s == 31 || s == 39 || s == 12) {
                key(LEFT_SOFT);
            } else {
                tap(193, 300); // the profile tab
            }
            Thread.sleep(300);
        }
        waitFor(5);
    }

    /** The texts paint draws, each followed by '|'. */
    static String screen() {
        // Final so that the anonymous Graphics can append to it.
        final StringBuilder s = new StringBuilder();
        // Only drawString records anything, and every other drawing call does nothing. The clip
        // reports the full 240×320 screen at the origin, so any code that reads the clip sees the
        // whole canvas.
        canvas.paint(new Graphics() {
            public void drawString(String t, int x, int y, int a) {
                s.append(t).append('|');
            }
            public void setColor(int r, int g, int b) { }
            public void fillRect(int x, int y, int w, int h) { }
            public void drawImage(Image i, int x, int y, int a) { }
            public void drawRegion(Image i, int a, int b, int c, int d, int e, int f, int g, int h) { }
            public void setFont(Font f) { }
            public int getClipX() {
                return 0;
            }
            public int getClipY() {
                return 0;
            }
            public int getClipWidth() {
                return 240;
            }
            public int getClipHeight() {
                return 320;
            }
            public void clipRect(int x, int y, int w, int h) { }
            public void setClip(int x, int y, int w, int h) { }
        });
        return s.toString();
    }

    /** Opens a list from the profile (tab or My Photos) and the photo at (x, y) in it. */
    static void open(int tabX, int tabY, int list, int x, int y) throws Exception {
        tap(tabX, tabY);
        waitFor(list);
        // Newest and Popular fill loadedThumbnailCount one thumbnail at a time, and the photo is
        // tapped only once it reaches totalItems.
        while ((Integer) field("loadedThumbnailCount") < (Integer) field("totalItems")) {
            Thread.sleep(50); // Newest and Popular load their thumbnails one by one
        }
        // The list screen is checked again after the thumbnails are in and before the tap.
        waitFor(list);
        tap(x, y);
        waitFor(29);
    }

    /**
     * Types text into inputField and fires backCommand on the form, which the tests use as send;
     * backCommand2 is the command that leaves the form.
     */
    static void submit(String text) throws Exception {
        ((TextField) field("inputField")).setString(text);
        canvas.commandAction((Command) field("backCommand"), (Form) field("commentForm"));
    }

    @Test
    public void aPhotoOpensFromEachListAndBackReturnsThere() throws Exception {
        // Each row holds the tab's x and y, the list screen it opens, the photo's x and y in that
        // list, and which photo that is (3 for ann's, 2 for carol's). Newest shows 3, 2, 1, so
        // (170, 70) there is its second item, carol's.
        int[][] lists = {{76, 300, 13, 60, 70, 3}, {115, 300, 16, 170, 70, 2}, {154, 300, 19, 60, 70, 2},
            {170, 53, 21, 60, 70, 3}}; // tab, list screen, item, photo
        for (int[] l : lists) {
            open(l[0], l[1], l[2], l[3], l[4]);
            Image big = (Image) field("image");
            String text = screen();
            if (l[5] == 3) {
                // ann's 120×90 picture shows at 220 wide and 90 × 220 / 120 = 165 high. carol's
                // 60×60 picture shows at 200×200. The test compares the areas.
                assertEquals(220 * 165, big.getWidth() * big.getHeight());
                // The texts are the likes, the comments, the age and the owner, so ann's photo
                // shows 0 likes and 1 comment.
                assertTrue(text, text.matches("0\\|1\\|\\d+ \\w+ ago\\|ann\\|"));
            } else {
                assertEquals(200 * 200, big.getWidth() * big.getHeight());
                assertTrue(text, text.matches("2\\|13\\|\\d+ \\w+ ago\\|carol\\|"));
            }
            key(LEFT_SOFT);
            assertEquals(l[2], FeedCanvas.screenState);
            // @Before runs only once per test, so each list in the loop returns to the profile
            // here.
            toProfile();
        }
    }

    @Test
    public void likeShowsTheServersTextThenAlreadyLiked() throws Exception {
        // (60, 180) is Newest's third item, photo 1.
        open(115, 300, 16, 60, 180); // bob's photo
        tap(120, 298); // the like button
        waitFor(31);
        assertEquals("You liked this photo.|", screen());
        key(LEFT_SOFT);
        waitFor(29);
        // DOWN and FIRE reach the same like button by keys, and a second like gets the "already
        // liked" answer.
        action(Canvas.DOWN);
        action(Canvas.FIRE);
        waitFor(31);
        assertEquals("You have already liked this.|", screen());
        key(LEFT_SOFT);
        assertEquals(29, FeedCanvas.screenState);
    }

    @Test
    public void commentListShowsOnePageOrTwoWithRightAndLeft() throws Exception {
        open(170, 53, 21, 60, 70); // ann's photo, one comment
        key(RIGHT_SOFT);
        waitFor(39);
        // One comment shows as its author with "- ", its text and the "Comments" title.
        assertEquals("carol- |hello|Comments|", screen());
        key(LEFT_SOFT);
        toProfile();
        open(154, 300, 19, 60, 70); // carol's photo, 13 comments
        key(RIGHT_SOFT);
        waitFor(39);
        String first = screen();
        // The first page holds 12 comments, c0 to c11, under the RSK label. c12 is alone on the
        // second page under LSK, and LEFT brings back an identical first page.
        assertTrue(first, first.startsWith("RSK|bob- |c0|bob- |c1|") && first.contains("|c11|") && !first.contains("c12"));
        action(Canvas.RIGHT);
        assertEquals("LSK|bob- |c12|Comments|", screen());
        action(Canvas.LEFT);
        assertEquals(first, screen());
    }

    @Test
    public void aWrittenCommentIsSentAsTypedAndCounted() throws Exception {
        open(115, 300, 16, 60, 180); // bob's photo
        // The second painted text is the comment count, as the regexes in the first test show.
        int comments = Integer.parseInt(screen().split("\\|")[1]);
        key(RIGHT_SOFT);
        waitFor(39);
        // A second right soft, from the comment list, opens the comment form.
        key(RIGHT_SOFT);
        assertTrue(isCurrent(field("commentForm")));
        submit("well  done");
        waitFor(31);
        assertEquals("Your comment was posted.|", screen());
        // (?s) lets .* cross newlines. The server's list for photo 1 must end with the new
        // comment, its double space kept, under ann.
        assertTrue(get("sc=6&act=6&ph_id=1").matches("(?s).*comm\\d+=well  done\nc_u_n\\d+=ann\n"));
        key(LEFT_SOFT);
        waitFor(29);
        assertEquals(comments + 1, Integer.parseInt(screen().split("\\|")[1]));
    }

    @Test
    public void anEmptyCommentStaysOnTheFormAndBackReturnsToTheList() throws Exception {
        open(170, 53, 21, 60, 70);
        key(RIGHT_SOFT);
        waitFor(39);
        key(RIGHT_SOFT);
        // An empty text must send nothing: the form stays current, loading stays false and photo 3
        // still has only carol's comment.
        submit("");
        Thread.sleep(300);
        assertTrue(isCurrent(field("commentForm")));
        assertFalse(canvas.loading);
        assertEquals("showlist=1\ncomm0=hello\nc_u_n0=carol\n", get("sc=6&act=6&ph_id=3"));
        canvas.commandAction((Command) field("backCommand2"), (Form) field("commentForm"));
        Thread.sleep(200);
        assertTrue(isCurrent(canvas));
        assertEquals(39, FeedCanvas.screenState);
    }

    @Test
    public void theOwnersProfileFollowsUnfollowsAndListsTheOwnersFeed() throws Exception {
        open(115, 300, 16, 60, 180); // bob's photo
        // UP then FIRE selects the owner's title on the detail screen.
        action(Canvas.UP);
        action(Canvas.FIRE); // the owner's title
        waitFor(34);
        assertEquals(80, ((Image) field("ownerPicture")).getWidth());
        assertTrue(screen(), screen().matches("bob\\|Likes :\\|\\d\\|Comments :\\|\\d+\\|bob\\|Feeds\\|Follow\\|"));
        // DOWN and FIRE press Follow on the owner's profile. The next tap at (170, 98) presses the
        // same button, now Unfollow, by touch, and (50, 298) closes the popup.
        action(Canvas.DOWN);
        action(Canvas.FIRE);
        waitFor(31);
        assertEquals("You now follow bob.|", screen());
        key(LEFT_SOFT);
        waitFor(34);
        assertTrue(screen(), screen().endsWith("|Unfollow|"));
        tap(170, 98);
        waitFor(31);
        assertEquals("You no longer follow bob.|", screen());
        tap(50, 298);
        waitFor(34);
        assertTrue(screen(), screen().endsWith("|Follow|"));
        // The owner's Feeds list holds only the owner, as feedUserNames shows.
        tap(170, 56); // Feeds: bob's feed
        waitFor(13);
        assertEquals("[bob]", java.util.Arrays.toString((String[]) field("feedUserNames")));
        // its photo's comment popup returns to the detail, not to the profile left before
        tap(60, 70);
        waitFor(29);
        key(RIGHT_SOFT);
        waitFor(39);
        key(RIGHT_SOFT);
        submit("nice");
        waitFor(31);
        key(LEFT_SOFT);
        waitFor(29);
    }

    @Test
    public void theOwnPhotosProfileHasNoFollowAndAnEmptyFeedLeadsBack() throws Exception {
        // Newest's first item is the newest upload, ann's own photo 3.
        open(115, 300, 16, 60, 70); // ann's own photo
        tap(180, 258); // the owner's title
        waitFor(34);
        String own = screen();
        assertTrue(own, own.endsWith("|ann|Feeds|"));
        // The user's own profile has no Follow button, so this tap leaves the screen unchanged.
        tap(170, 98); // where Follow would be
        assertEquals(34, FeedCanvas.screenState);
        tap(170, 56);
        waitFor(13);
        // onResponse is called directly with an empty feed answer, so the empty-list screen 12
        // shows. Left soft from there must restore the profile exactly as painted before.
        canvas.onResponse(null, "showlist=0\n", 3); // as the answer of an empty feed
        assertEquals(12, FeedCanvas.screenState);
        key(LEFT_SOFT);
        assertEquals(34, FeedCanvas.screenState);
        assertEquals(own, screen());
        // A comments answer that arrives while the profile shows replaces its text with the
        // comment list.
        canvas.onResponse(null, "showlist=1\ncomm0=hello\nc_u_n0=carol\n", 16); // the comments' answer
        assertEquals("carol- |hello|Comments|", screen());
    }

    /** The own photo's title from My Photos (activeListId 24). */
    @Test
    public void theTitleOfAMyPhotosPhotoOpensTheUsersProfileAndFeeds() throws Exception {
        open(170, 53, 21, 60, 70);
        tap(180, 258);
        waitFor(34);
        // ann's photo shows 0 likes and 1 comment, and her profile has no Follow.
        assertTrue(screen(), screen().matches("ann\\|Likes :\\|0\\|Comments :\\|1\\|ann\\|Feeds\\|"));
        tap(170, 56);
        waitFor(13);
        assertEquals("[ann]", java.util.Arrays.toString((String[]) field("feedUserNames")));
    }

    @Test
    public void twoCommentsAddTwoToTheCount() throws Exception {
        open(115, 300, 16, 60, 180); // bob's photo
        int comments = Integer.parseInt(screen().split("\\|")[1]);
        for (String text : new String[] {"one", "two"}) {
            key(RIGHT_SOFT);
            waitFor(39);
            key(RIGHT_SOFT);
            submit(text);
            waitFor(31);
            key(LEFT_SOFT);
            waitFor(29);
        }
        assertEquals(comments + 2, Integer.parseInt(screen().split("\\|")[1]));
    }

    /** Runs last, as dave's five photos push the others down Newest. */
    @Test
    public void whenTheOwnersSecondPageIsTappedBackItsFirstShows() throws Exception {
        // Five new photos from dave fill Newest's first page, so (60, 70) opens one of dave's.
        String dave = get("sc=1&us_nm=dave").trim().substring(6);
        for (int i = 0; i < 5; i++) {
            upload(dave, picture(40, 40, Color.CYAN));
        }
        tap(115, 300);
        ListsTest.shows(16, 0, 4, "sc=9");
        tap(60, 70); // dave's
        waitFor(29);
        tap(180, 258);
        waitFor(34);
        tap(170, 56); // dave's Feeds
        String feed = "sc=10&us_id=" + dave;
        // dave's feed of 5 shows items 0 to 3, then item 4 alone after next. Back must bring the
        // first page again, and a tap on it must still open a detail.
        ListsTest.shows(13, 0, 4, feed);
        tap(218, 264); // next
        ListsTest.shows(13, 4, 5, feed);
        tap(26, 268); // back
        ListsTest.shows(13, 0, 4, feed);
        tap(60, 70); // the app still answers
        waitFor(29);
    }
}
