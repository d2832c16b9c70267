import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.rms.InvalidRecordIDException;
import javax.microedition.rms.RecordStore;
import javax.microedition.rms.RecordStoreException;
import javax.microedition.rms.RecordStoreNotOpenException;

final class FeedCanvas extends Canvas
    implements Runnable, CommandListener
{

    // Builds the server request for the given action code and hands it to the fetcher.
    private void sendRequest(int i, String s)
    {
        // Both flags are set on every call, including branches below that return without fetching.
        loading = true;
        gameSettings.requestDone = false;
        // Base address for all server-built requests. The "sc" parameter picks the server action;
        // the second argument to fetch differs per action and is shared by several (13 is used for
        // votes, likes and comments).
        String s1 = "http://service.example/fun/fun.aspx?";
        switch(i)
        {
        case 1: // '\001'
            try {
                // Record 1 holds the stored user id as bytes and is decoded with the platform
                // default charset. If reading fails, currentUrl keeps its previous value; if that
                // is still null, StringBuffer appends the text "null".
                byte[] data1 = recordStore.getRecord(1);
                currentUrl = new String(data1, 0, data1.length);
            }
            catch(RecordStoreNotOpenException recordstorenotopenexception) {
                recordstorenotopenexception.printStackTrace();
            }
            catch(InvalidRecordIDException invalidrecordidexception) {
                invalidrecordidexception.printStackTrace();
            }
            catch(RecordStoreException recordstoreexception) {
                recordstoreexception.printStackTrace();
            }
            // s2 is declared here, but a switch body is one scope, so later cases reuse it and
            // must assign it before reading.
            String s2 = (new StringBuffer()).append(s1).append("sc=2&us_id=").append(currentUrl).toString();
            gameSettings.fetch(s2, 1);
            return;

        case 2: // '\002'
            // Here s is a complete URL and must not be null, because length() is called on it. An
            // empty string breaks out of the switch with no request.
            if(s.length() != 0)
            {
                gameSettings.fetch(s, 2);
                return;
            }
            break;

        case 28: // '\034'
            if(s.length() != 0)
            {
                s2 = s;
                System.out.println("url");
                gameSettings.fetch(s2, 12);
                return;
            }
            break;

        case 9: // '\t'
            // With a selection, the id comes from the row at hitIndex in the active list, and
            // actionDone is set to true. An activeList outside 25 to 27 returns without a request.
            if(hasSelection)
            {
                switch(activeList)
                {
                case 25: // '\031'
                    s2 = (new StringBuffer()).append(s1).append("sc=10&us_id=").append(photoUrls[hitIndex]).toString();
                    gameSettings.fetch(s2, 3);
                    actionDone = true;
                    return;

                case 26: // '\032'
                    s2 = (new StringBuffer()).append(s1).append("sc=10&us_id=").append(feedDates[hitIndex]).toString();
                    gameSettings.fetch(s2, 3);
                    actionDone = true;
                    return;

                case 27: // '\033'
                    s2 = (new StringBuffer()).append(s1).append("sc=10&us_id=").append(commentTexts[hitIndex]).toString();
                    gameSettings.fetch(s2, 3);
                    actionDone = true;
                    return;
                }
                return;
            } else
            {
                // With no selection, the request is for the current user and actionDone is
                // cleared.
                s2 = (new StringBuffer()).append(s1).append("sc=10&us_id=").append(currentUserId).toString();
                gameSettings.fetch(s2, 3);
                actionDone = false;
                return;
            }

        case 33: // '!'
            if(s.length() != 0)
            {
                gameSettings.fetch(s, 15);
                return;
            }
            break;

        case 35: // '#'
            // Each list keeps parallel arrays indexed by hitIndex. List 25 uses photoUrls with
            // photoIds, 26 uses feedDates with followIds, 27 uses commentTexts with commentDates,
            // and 24 uses albumUrls with currentUserId. hitIndex must be inside the arrays of the
            // active list, or indexing throws.
            switch(activeList)
            {
            case 25: // '\031'
                // act=1 here and act=-1 in case 36 are the only differences between the two
                // actions.
                s2 = (new StringBuffer()).append(s1).append("sc=7&act=1&us_id=").append(currentUserId).append("&f_id=").append(photoUrls[hitIndex]).toString();
                gameSettings.fetch(s2, 13);
                return;

            case 26: // '\032'
                s2 = (new StringBuffer()).append(s1).append("sc=7&act=1&us_id=").append(currentUserId).append("&f_id=").append(feedDates[hitIndex]).toString();
                gameSettings.fetch(s2, 13);
                return;

            case 27: // '\033'
                s2 = (new StringBuffer()).append(s1).append("sc=7&act=1&us_id=").append(currentUserId).append("&f_id=").append(commentTexts[hitIndex]).toString();
                gameSettings.fetch(s2, 13);
                return;
            }
            return;

        case 36: // '$'
            switch(activeList)
            {
            case 25: // '\031'
                s2 = (new StringBuffer()).append(s1).append("sc=7&act=-1&us_id=").append(currentUserId).append("&f_id=").append(photoUrls[hitIndex]).toString();
                gameSettings.fetch(s2, 13);
                return;

            case 26: // '\032'
                s2 = (new StringBuffer()).append(s1).append("sc=7&act=-1&us_id=").append(currentUserId).append("&f_id=").append(feedDates[hitIndex]).toString();
                gameSettings.fetch(s2, 13);
                return;

            case 27: // '\033'
                s2 = (new StringBuffer()).append(s1).append("sc=7&act=-1&us_id=").append(currentUserId).append("&f_id=").append(commentTexts[hitIndex]).toString();
                gameSettings.fetch(s2, 13);
                return;
            }
            return;

        case 32: // ' '
            switch(activeList)
            {
            case 25: // '\031'
                s2 = (new StringBuffer()).append(s1).append("sc=15&us_id=").append(currentUserId).append("&c_u_id=").append(photoUrls[hitIndex]).toString();
                gameSettings.fetch(s2, 14);
                return;

            case 26: // '\032'
                s2 = (new StringBuffer()).append(s1).append("sc=15&us_id=").append(currentUserId).append("&c_u_id=").append(feedDates[hitIndex]).toString();
                gameSettings.fetch(s2, 14);
                return;

            case 27: // '\033'
                s2 = (new StringBuffer()).append(s1).append("sc=15&us_id=").append(currentUserId).append("&c_u_id=").append(commentTexts[hitIndex]).toString();
                gameSettings.fetch(s2, 14);
                return;
            }
            return;

        case 44: // ','
            // nameQuery is percent-encoded because it is free text placed inside the query string.
            s2 = (new StringBuffer()).append(s1).append("sc=1&us_nm=").append(encodeParam(nameQuery)).toString();
            gameSettings.fetch(s2, 17);
            return;

        case 30: // '\036'
            switch(activeList)
            {
            case 25: // '\031'
                // Parameter order differs between actions: here it is us_id, ph_id, c_u_id, and
                // case 38 puts ph_id before us_id. Keep each action's order as written.
                s2 = (new StringBuffer()).append(s1).append("sc=5").append("&us_id=").append(photoUrls[hitIndex]).append("&ph_id=").append(photoIds[hitIndex]).append("&c_u_id=").append(currentUserId).toString();
                gameSettings.fetch(s2, 13);
                return;

            case 26: // '\032'
                s2 = (new StringBuffer()).append(s1).append("sc=5").append("&us_id=").append(feedDates[hitIndex]).append("&ph_id=").append(followIds[hitIndex]).append("&c_u_id=").append(currentUserId).toString();
                gameSettings.fetch(s2, 13);
                return;

            case 27: // '\033'
                System.out.println("STATE_LIKE=");
                String s3 = (new StringBuffer()).append(s1).append("sc=5").append("&us_id=").append(commentTexts[hitIndex]).append("&ph_id=").append(commentDates[hitIndex]).append("&c_u_id=").append(currentUserId).toString();
                System.out.println((new StringBuffer()).append("STATE_LIKE=").append(s3).toString());
                gameSettings.fetch(s3, 13);
                return;

            case 24: // '\030'
                s2 = (new StringBuffer()).append(s1).append("sc=5").append("&us_id=").append(currentUserId).append("&ph_id=").append(albumUrls[hitIndex]).append("&c_u_id=").append(currentUserId).toString();
                gameSettings.fetch(s2, 13);
                return;
            }
            return;

        case 20: // '\024'
            s2 = (new StringBuffer()).append(s1).append("sc=22&us_id=").append(currentUserId).toString();
            gameSettings.fetch(s2, 9);
            return;

        case 18: // '\022'
            // Cases 18, 22, 14 and 15 fetch the same stored URL, feedUrls[frameCounter], and
            // differ only in the code passed to fetch. frameCounter must be a valid index into
            // feedUrls.
            gameSettings.fetch(feedUrls[frameCounter], 8);
            return;

        case 22: // '\026'
            gameSettings.fetch(feedUrls[frameCounter], 10);
            return;

        case 14: // '\016'
            gameSettings.fetch(feedUrls[frameCounter], 4);
            return;

        case 15: // '\017'
            gameSettings.fetch(feedUrls[frameCounter], 6);
            return;

        case 10: // '\n'
            s2 = (new StringBuffer()).append(s1).append("sc=9").toString();
            gameSettings.fetch(s2, 5);
            return;

        case 11: // '\013'
            s2 = (new StringBuffer()).append(s1).append("sc=8").toString();
            gameSettings.fetch(s2, 7);
            return;

        case 40: // '('
            switch(activeList)
            {
            case 25: // '\031'
                s2 = (new StringBuffer()).append(s1).append("sc=6&us_id=").append(photoUrls[hitIndex]).append("&c_u_id=").append(currentUserId).append("&ph_id=").append(photoIds[hitIndex]).append("&com_us=").append(encodeParam(comment)).toString();
                gameSettings.fetch(s2, 13);
                return;

            case 26: // '\032'
                s2 = (new StringBuffer()).append(s1).append("sc=6&us_id=").append(feedDates[hitIndex]).append("&c_u_id=").append(currentUserId).append("&ph_id=").append(followIds[hitIndex]).append("&com_us=").append(encodeParam(comment)).toString();
                gameSettings.fetch(s2, 13);
                return;

            case 27: // '\033'
                s2 = (new StringBuffer()).append(s1).append("sc=6&us_id=").append(commentTexts[hitIndex]).append("&c_u_id=").append(currentUserId).append("&ph_id=").append(commentDates[hitIndex]).append("&com_us=").append(encodeParam(comment)).toString();
                gameSettings.fetch(s2, 13);
                return;

            case 24: // '\030'
                s2 = (new StringBuffer()).append(s1).append("sc=6&us_id=").append(currentUserId).append("&c_u_id=").append(currentUserId).append("&ph_id=").append(albumUrls[hitIndex]).append("&com_us=").append(encodeParam(comment)).toString();
                gameSettings.fetch(s2, 13);
                return;
            }
            return;

        case 37: // '%'
            // This uses albumUrls without checking activeList, so hitIndex must index albumUrls
            // whenever this action is sent.
            s2 = (new StringBuffer()).append(s1).append("sc=12&us_id=").append(currentUserId).append("&ph_id=").append(albumUrls[hitIndex]).append("&ph_url_nm=").append(encodeParam(bio)).toString();
            gameSettings.fetch(s2, 13);
            return;

        case 23: // '\027'
            switch(activeList)
            {
            case 24: // '\030'
                s2 = (new StringBuffer()).append(s1).append("sc=13&us_id=").append(currentUserId).append("&ph_id=").append(albumUrls[hitIndex]).toString();
                System.out.println((new StringBuffer()).append("STATE_eNlarge 4=").append(s2).toString());
                gameSettings.fetch(s2, 11);
                return;

            case 25: // '\031'
                s2 = (new StringBuffer()).append(s1).append("sc=13&us_id=").append(photoUrls[hitIndex]).append("&ph_id=").append(photoIds[hitIndex]).toString();
                System.out.println((new StringBuffer()).append("STATE_eNlarge  1=").append(s2).toString());
                gameSettings.fetch(s2, 11);
                return;

            case 26: // '\032'
                s2 = (new StringBuffer()).append(s1).append("sc=13&us_id=").append(feedDates[hitIndex]).append("&ph_id=").append(followIds[hitIndex]).toString();
                System.out.println((new StringBuffer()).append("STATE_eNlarge  2=").append(s2).toString());
                gameSettings.fetch(s2, 11);
                return;

            case 27: // '\033'
                s2 = (new StringBuffer()).append(s1).append("sc=13&us_id=").append(commentTexts[hitIndex]).append("&ph_id=").append(commentDates[hitIndex]).toString();
                System.out.println((new StringBuffer()).append("STATE_eNlarge 3=").append(s2).toString());
                gameSettings.fetch(s2, 11);
                return;
            }
            return;

        // Java matches cases by value, not position, so case 38 below is still reachable. Unlisted
        // codes send nothing.
        default:
            return;

        case 38: // '&'
            switch(activeList)
            {
            case 25: // '\031'
                s2 = (new StringBuffer()).append(s1).append("sc=6&act=6&ph_id=").append(photoIds[hitIndex]).append("&us_id=").append(photoUrls[hitIndex]).toString();
                gameSettings.fetch(s2, 16);
                return;

            case 26: // '\032'
                s2 = (new StringBuffer()).append(s1).append("sc=6&act=6&ph_id=").append(followIds[hitIndex]).append("&us_id=").append(feedDates[hitIndex]).toString();
                gameSettings.fetch(s2, 16);
                return;

            case 27: // '\033'
                s2 = (new StringBuffer()).append(s1).append("sc=6&act=6&ph_id=").append(commentDates[hitIndex]).append("&us_id=").append(commentTexts[hitIndex]).toString();
                gameSettings.fetch(s2, 16);
                return;

            case 24: // '\030'
                s2 = (new StringBuffer()).append(s1).append("sc=6&act=6&ph_id=").append(albumUrls[hitIndex]).append("&us_id=").append(currentUserId).toString();
                gameSettings.fetch(s2, 16);
                return;
            }
            return;
        }
    }

    /**
     * Percent-encodes the UTF-8 bytes of s and keeps only A-Z, a-z, 0-9 and "-_.~". A space
     * becomes "%20", not "+". For example, "a b" gives "a%20b", and "é" (bytes C3 A9) gives
     * "%C3%A9". A null input returns null, which the caller's StringBuffer then appends as "null".
     */
    private static String encodeParam(String s)
    {
        if(s == null)
            return null;
        byte[] b;
        try {
            b = s.getBytes("UTF-8");
        }
        catch(java.io.UnsupportedEncodingException e) {
            // Fallback for a platform without UTF-8: the bytes then follow the default charset.
            b = s.getBytes();
        }
        String hex = "0123456789ABCDEF";
        StringBuffer sb = new StringBuffer();
        for(int k = 0; k < b.length; k++)
        {
            // The mask turns signed bytes into 0 to 255. For example, byte -61 becomes 195, which
            // prints as "C3" rather than indexing the hex table with a negative value.
            int c = b[k] & 0xff;
            if((c >= 'a' && c <= 'z') || (c >= 'A' && c <= 'Z') || (c >= '0' && c <= '9')
                || c == '-' || c == '_' || c == '.' || c == '~')
            {
                sb.append((char)c);
            } else
            {
                sb.append('%').append(hex.charAt(c >> 4)).append(hex.charAt(c & 0xf));
            }
        }
        return sb.toString();
    }

    private int activeList;
    /**
     * screenState and currentUserId are static, so every instance shares them.
     */
    static int screenState = 1;
    boolean loading = false;
    private boolean actionDone = false;
    private boolean paused = false;
    private boolean hasSelection = false;
    private int hitIndex;
    private String currentUrl = null;
    private String bio;
    private RecordStore recordStore = null;
    static String currentUserId;
    private String photoUrls[] = null;
    private String photoIds[] = null;
    private String feedUrls[] = null;
    private String feedDates[] = null;
    private String followIds[] = null;
    private String commentTexts[] = null;
    private String commentDates[] = null;
    private String albumUrls[] = null;
    private HomeScreen gameSettings;
    private String comment = null;
    private String nameQuery;
    private int frameCounter = 0;
}
