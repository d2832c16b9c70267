/*
 * Drives registration and the profile on one running app: NAME_ASCENDING runs the tests a_ to g_
 * in that order. Each test starts from the screen state and record store the previous one left. a_
 * must run with nothing stored and b_ stores the registered id. Later tests read that id back from
 * record store "Myindex11" and add follows, likes and comments by querying the server directly.
 * They then check the profile counts against a fresh profile answer, or follow the error screen
 * (41) and its Retry. The helpers reach the app's private fields by name through field.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.Color;
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.TextField;
import javax.microedition.rms.RecordStore;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;

/** Registration and the profile, in order on one app: nothing stored at first, then the registered user. */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class LoginTest extends AppHarness {

    @Test
    public void a_emptyNameGoesBackToLoginAndSendsNothing() throws Exception {
        // Leaving Help lands on Login, which submit needs: Login's FIRE opens the form only while
        // no id is stored.
        key(LEFT_SOFT); // Help's Skip, nothing stored
        waitFor(3);
        // An empty name must bring Login (3) back, with canvas.loading still false, so the form
        // was left without any request being started.
        submit("");
        // The pause gives a request that the app might start time to set loading before it is
        // checked.
        Thread.sleep(300);
        assertTrue(isCurrent(canvas));
        assertEquals(3, FeedCanvas.screenState);
        assertFalse("no request", canvas.loading);
    }

    @Test
    public void b_firstStartRegistersAndShowsTheProfile() throws Exception {
        // Nothing is stored yet, because a_ sent nothing, so FIRE opens the form again; this name
        // is registered and the profile (5) is reached.
        submit("ann lee");
        waitFor(5);
        // The expected values come from asking the server for the same profile with the stored id,
        // not from fixed numbers.
        String id = stored();
        String profile = get("sc=2&us_id=" + id);
        // The trailing newline makes the match exact: "us_nm=ann lee" must be the whole line, not
        // the start of a longer value.
        assertTrue(profile, profile.contains("us_nm=ann lee\n"));
        assertEquals("ann lee", field("userName"));
        // 80 is PhotoServer.AVATAR, the side of the generated picture served at the profile's
        // user_pic address.
        assertEquals(80, ((Image) field("profilePicture")).getWidth());
        assertCounts(profile);
    }

    @Test
    public void c_returningUserGoesStraightToTheProfile() throws Exception {
        String id = stored();
        // The picture's answer carries its ph_id, and the like and comment queries below use it,
        // so the counts land on this user's photo.
        String photo = "&ph_id=" + KeyValueReader.getValue(upload(id, picture(40, 40, Color.RED)), "ph_id");
        get("sc=7&act=1&us_id=" + id + "&f_id=99"); // following 1, followers 0
        get("sc=5&c_u_id=99" + photo);
        get("sc=5&c_u_id=" + id + photo); // likes 2
        // PhotoServer keeps every comment, even from the same writer, so three calls from user 99
        // give tot_com 3. Likes are kept once per user, which is why the two likes above come from
        // two ids.
        for (int i = 0; i < 3; i++) {
            get("sc=6&c_u_id=99&com_us=hi" + photo); // comments 3
        }
        // Forcing Login (3) with an id stored means FIRE goes straight on without the form, as the
        // wait for 5 expects.
        FeedCanvas.screenState = 3;
        action(Canvas.FIRE);
        waitFor(5); // no form
        // With the data added above the counts are followers 0, following 1, likes 2 and comments
        // 3.
        assertCounts(get("sc=2&us_id=" + id));
        // Help (45) with an id stored is the other way in: Skip is expected to reach the profile
        // (5) as well.
        FeedCanvas.screenState = 45; // Help's Skip
        key(LEFT_SOFT);
        waitFor(5);
    }

    @Test
    public void d_pleaseWaitBackGoesToLoginAndDropsTheLateAnswer() throws Exception {
        FeedCanvas.screenState = 3;
        // PhotoServer.answer is synchronized on the server object, so holding its monitor keeps
        // the request that FIRE starts unanswered. The app therefore stays on Please wait (4)
        // until Back returns it to Login (3).
        synchronized (server) { // the stand-in answers one request at a time: this one waits
            action(Canvas.FIRE);
            assertEquals(4, FeedCanvas.screenState);
            key(RIGHT_SOFT);
            assertEquals(3, FeedCanvas.screenState);
        }
        get("sc=2&us_id=1"); // answered after the app's request
        // The pause lets the app receive its late answer; Login (3) and loading false show that
        // the answer was dropped.
        Thread.sleep(500);
        assertEquals(3, FeedCanvas.screenState);
        assertFalse(canvas.loading);
    }

    @Test
    public void e_serverDownShowsTheErrorThenRetriesOrAsksToExit() throws Exception {
        // The port is kept so the server can later be started again on the same address the app
        // already uses.
        int port = server.port();
        server.stop();
        action(Canvas.FIRE); // on Login
        // With no server the request fails and the error screen (41) is expected to show "Network
        // Error".
        waitFor(41);
        assertEquals("Network Error", field("errorLabel"));
        // From the error screen, right soft opens the exit question (7), and right soft there
        // returns to Login; the second FIRE reaches the error again.
        key(RIGHT_SOFT);
        assertEquals("exit question", 7, FeedCanvas.screenState);
        key(RIGHT_SOFT); // back to Login
        action(Canvas.FIRE);
        waitFor(41);
        // The server is started again before Retry (left soft) so the retried request succeeds and
        // the profile (5) comes up. The field is reassigned so later tests stop and use the live
        // server.
        server = PhotoServer.start(port);
        key(LEFT_SOFT);
        waitFor(5);
    }

    @Test
    public void f_retryAfterTheProfileTabReloadsTheProfile() throws Exception {
        int port = server.port();
        server.stop();
        // y is the middle of the bar image at the bottom of the canvas: a 320-high canvas with a
        // 40-high bar gives 300. x 193 falls on the fifth tab.
        tap(193, canvas.getHeight() - ((Image) field("barImage")).getHeight() / 2); // fifth tab
        waitFor(41);
        server = PhotoServer.start(port);
        key(LEFT_SOFT);
        waitFor(5);
        // Retry must reload the stored user's profile, not some other id.
        assertEquals(stored(), field("currentUserId"));
    }

    @Test
    public void g_aProfileAnswerWithoutAKeyShowsTheErrorAndItsRetryTheProfile() throws Exception {
        // The answer lacks the count keys and user_pic, and KeyValueReader throws on a missing
        // key, so the error screen (41) is expected; its Retry is then expected to reach the
        // profile (5).
        canvas.onResponse(null, "us_nm=ann lee\nus_id=" + stored() + "\n", 1); // no counts, no picture
        waitFor(41);
        key(LEFT_SOFT);
        waitFor(5);
    }

    /** Login's FIRE with nothing stored opens the form; Submit with this name. */
    private static void submit(String name) throws Exception {
        // Asserting the form is current before typing makes a stored id, which skips the form,
        // fail here instead of going unnoticed.
        action(Canvas.FIRE);
        Form form = (Form) field("nameForm");
        assertTrue("registration form", isCurrent(form));
        ((TextField) field("bodyField")).setString(name);
        // The command is delivered straight to commandAction, as a key press on Submit would.
        canvas.commandAction((Command) field("submitCommand"), form);
    }

    /** The user id in the record store "Myindex11" (left open: the app shares it). */
    private static String stored() throws Exception {
        // With createIfNecessary false this throws if the store is absent; record 1 holds the id
        // as bytes, turned into text with the default charset.
        return new String(RecordStore.openRecordStore("Myindex11", false).getRecord(1));
    }

    /** The profile's four counts are the server's. */
    private static void assertCounts(String profile) throws Exception {
        // keys and fields are parallel: index i pairs a server key with the app field that shows
        // it, e.g. total_follower with followersText.
        String[] keys = {"total_follower", "total_following", "total_like", "tot_com"};
        String[] fields = {"followersText", "followingText", "likesCountText", "commentsCountText"};
        for (int i = 0; i < 4; i++) {
            // The key name as the message tells which of the four counts differs; the field must
            // hold the same string the server sent.
            assertEquals(keys[i], KeyValueReader.getValue(profile, keys[i]), field(fields[i]));
        }
    }
}
