/*
 * Tests three pieces that registration and the profile rest on, separately from the screens.
 * KeyValueReader looks up one key in newline-separated key=value text and must throw on a missing
 * key. FeedCanvas's private encodeParam, called by reflection, must produce percent-encoded UTF-8.
 * HomeScreen.fetch must lead to an image, a popup text or the error state, depending on what the
 * running PhotoServer answers.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import java.lang.reflect.Method;
import javax.microedition.lcdui.Image;
import org.junit.Test;

/** The rules under registration and the profile: the answer format, the query encoding, the fetcher's split. */
public class NetworkRulesTest extends AppHarness {

    @Test
    public void keyValueReaderFindsExactKeysOnly() {
        // us_nm0 comes before us_nm, so matching by prefix would wrongly give "bob" for us_nm. The
        // value of user_pic contains '=' and '&' and must come back whole.
        String answer = "us_nm0=bob\nus_nm=ann lee\nuser_pic=http://h/a?b=1&c=2\n";
        assertEquals("ann lee", KeyValueReader.getValue(answer, "us_nm"));
        assertEquals("bob", KeyValueReader.getValue(answer, "us_nm0"));
        assertEquals("http://h/a?b=1&c=2", KeyValueReader.getValue(answer, "user_pic"));
        // us_id is absent, us_n is only a prefix of a key, and us_nm1 is absent; each must throw,
        // and fail names any key that returned instead.
        for (String absent : new String[] {"us_id", "us_n", "us_nm1"}) {
            try {
                KeyValueReader.getValue(answer, absent);
                fail(absent);
            } catch (RuntimeException expected) {
            }
        }
    }

    @Test
    public void encodeParamEncodesSpaceAndUtf8Once() throws Exception {
        // getDeclaredMethod with setAccessible reaches the private method, and invoke(null, ...)
        // works because it is static.
        Method m = FeedCanvas.class.getDeclaredMethod("encodeParam", String.class);
        m.setAccessible(true);
        // Space must become %20, not '+'; é becomes its two UTF-8 bytes %C3%A9; and -_.~ stay as
        // they are.
        assertEquals("ann%20l%C3%A9e-_.~", m.invoke(null, "ann l\u00e9e-_.~"));
    }

    @Test
    public void fetchGivesImageCodesAnImageAndOthersTextOrTheError() throws Exception {
        HomeScreen net = (HomeScreen) field("homeScreen");
        net.requestDone = false;
        // PhotoServer serves /img/u1.png as user 1's 80x80 avatar, so the image field is expected
        // to be 80 wide.
        net.fetch("http://127.0.0.1:" + server.port() + "/img/u1.png", 12); // a big picture
        waitFor(29);
        assertEquals(80, ((Image) field("image")).getWidth());
        net.requestDone = false;
        // PhotoServer takes on user 2 as "User 2" when it is first named, so following it gives
        // the popup "You now follow User 2".
        net.fetch(url("sc=7&act=1&us_id=1&f_id=2"), 13); // a popup text
        waitFor(31);
        assertEquals("You now follow User 2", field("popupText"));
        net.requestDone = false;
        // PhotoServer answers an unknown sc with 404, which must bring the error state (41).
        net.fetch(url("sc=99"), 13); // HTTP 404
        waitFor(41);
    }
}
