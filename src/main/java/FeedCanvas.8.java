import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.rms.RecordStore;
import javax.microedition.rms.RecordStoreException;

final class FeedCanvas extends Canvas
        implements Runnable, CommandListener {

    private int cursorX2;
    /**
     * Static, so every FeedCanvas shares one current screen, which onResponse switches as requests
     * complete.
     */
    static int screenState = 1;
    boolean loading = false;
    private boolean paused = false;
    private int itemCount;
    private int pageCount;
    private int commentCount;
    private String currentUrl = null;
    private Image avatarImage = null;
    private Image bannerImage = null;
    private String userName;
    private String followersCount;
    private String followingCount;
    private String feedTitle;
    private String feedUrl;
    private String commentsCount;
    private String angleCountText;
    private String authToken;
    private String popupText;
    private String nickname;
    private String avatarUrl;
    private String bio;
    private int screenWidth = 240;
    private int screenHeight = 320;
    private int margin = 18;
    private int iconGap = 29;
    private int scrollPos = 0;
    private int batchSize = 4;
    private int scrollStep = 4;
    /**
     * Each row is {source x, width} of one cell in buttonImage, and the cell takes the sheet's
     * full height. In drawRegion, transform 0 draws unrotated and anchor 0 counts as TOP|LEFT.
     */
    private int regionTable[][] = {
        {0, 39}, {43, 89}, {136, 22}, {163, 16}, {183, 24},
        {212, 15}, {235, 16}, {257, 15}, {278, 18}, {300, 13},
        {318, 21}, {343, 21}, {370, 20}, {395, 19}, {417, 15},
        {436, 20}, {460, 19}};
    /**
     * Same {source x, width} layout for cells of altSpriteSheet, used instead of a regionTable
     * cell when that button's flag is set. Rows are offset by two: altRegionTable[0] matches
     * regionTable[2], [1] matches [3], and [9] matches [11].
     */
    private int altRegionTable[][] = {
        {136, 22}, {163, 16}, {182, 24}, {211, 15}, {235, 16},
        {258, 15}, {278, 18}, {300, 13}, {318, 21}, {343, 21},
        {370, 20}, {395, 19}, {417, 15}, {436, 20}, {460, 19}};
    private int bottomBarHeight = 35;
    private RecordStore recordStore = null;
    private Image[] thumbnails;
    /**
     * Static. It is cleared when a profile response arrives and then set from its us_id.
     */
    static String currentUserId;
    private String[] itemTitles = null;
    private String[] photoUrls = null;
    private String[] authorNames = null;
    private String[] photoIds = null;
    private String[] authorCounts = null;
    private String[] currentDates = null;
    private String[] feedUrls = null;
    private String[] feedAuthors = null;
    private String[] feedDates = null;
    private String[] captions = null;
    private String[] followIds = null;
    private String[] captionCounts = null;
    private String[] followTitles = null;
    private String[] commentTexts = null;
    private String[] commentAuthors = null;
    private String[] commentDates = null;
    private String[] commentCountList2 = null;
    private String[] albumNames = null;
    private String[] albumUrls = null;
    private String[] albumCovers = null;
    private String[] commentTexts2 = null;
    private String[] commentUserNames = null;
    private Image iconHome;
    private Image buttonImage;
    private Image altSpriteSheet;
    private boolean deletePressed = false;
    private boolean commentSelected = false;
    private boolean popularTabHit = false;
    private boolean followSelected = false;
    private boolean moreSelected = false;
    private boolean firstVisit = true;
    private int[] angles;
    private int frameCounter = 0;
    private boolean adModeFlag = false;

    // Handles a finished request; action tells which request the response or image belongs to.
    public final void onResponse(Image image, String response, int action) {

        // A break inside a try leaves the whole switch, and a catch that breaks leaves loading and
        // screenState as they were.
        switch (action) {
            case 1:
                userName = null;
                currentUserId = null;
                followingCount = null;
                commentsCount = null;
                feedTitle = null;
                feedUrl = null;
                try {
                    // The fields are cleared first, so if a key throws, the cleared fields read
                    // after it stay null instead of keeping the previous user's values.
                    userName = KeyValueReader.getValue(response, "us_nm");
                    currentUserId = KeyValueReader.getValue(response, "us_id");
                    followersCount = KeyValueReader.getValue(response, "total_follower");
                    followingCount = KeyValueReader.getValue(response, "total_following");
                    commentsCount = KeyValueReader.getValue(response, "tot_com");
                    feedTitle = KeyValueReader.getValue(response, "total_like");
                    feedUrl = KeyValueReader.getValue(response, "user_pic");
                } catch (Exception ex) {
                }
                // The profile picture is requested only when user_pic is non-empty.
                if (feedUrl.length() > 0) {
                    sendRequest(2, feedUrl);
                    break;
                }
                break;

            case 2:
                try {
                    iconHome = null;
                    iconHome = image;
                    loading = false;
                    screenState = 5;
                    break;

                } catch (Exception ex) {
                    break;
                }

            case 3:
                try {
                    angleCountText = KeyValueReader.getValue(response, "showlist");
                    // If the count fails to parse, itemCount keeps its value from the previous
                    // response, and that value decides the branch below.
                    itemCount = parseCount(angleCountText, response);
                } catch (Exception ex) {
                }
                if (itemCount > 0) {
                    photoUrls = null;
                    authorNames = null;
                    photoIds = null;
                    authorCounts = null;
                    currentDates = null;
                    itemTitles = null;
                    feedUrls = null;
                    thumbnails = null;
                    // All lists are reallocated together to itemCount, so index c names the same
                    // entry in each one. Keys carry the index as a suffix, e.g. us_nm0, us_nm1.
                    photoUrls = new String[itemCount];
                    authorNames = new String[itemCount];
                    photoIds = new String[itemCount];
                    authorCounts = new String[itemCount];
                    currentDates = new String[itemCount];
                    itemTitles = new String[itemCount];
                    feedUrls = new String[itemCount];
                    thumbnails = new Image[itemCount];
                    try {
                        // A key that throws ends the loop, and entries from that index on stay
                        // null.
                        for (int c = 0; c < itemCount; c++) {

                            feedUrls[c] = KeyValueReader.getValue(response, "small_icon" + c);
                            itemTitles[c] = KeyValueReader.getValue(response, "us_nm" + c);
                            photoIds[c] = KeyValueReader.getValue(response, "ph_id" + c);
                            photoUrls[c] = KeyValueReader.getValue(response, "us_id" + c);
                            authorNames[c] = KeyValueReader.getValue(response, "likes" + c);
                            authorCounts[c] = KeyValueReader.getValue(response, "com_us" + c);
                            currentDates[c] = KeyValueReader.getValue(response, "current_dd" + c);
                        }
                    } catch (Exception ex) {
                    }
                    // Paging state is reset before the first request because each image response
                    // writes thumbnails[frameCounter] and compares frameCounter with scrollStep. A
                    // counter left over from a longer list would index past the newly sized array.
                    frameCounter = 0;
                    scrollStep = 4;
                    scrollPos = 0;
                    batchSize = 4;
                    initItemLayout(itemCount);
                    sendRequest(14, "");
                    break;

                } else {
                    loading = false;
                    screenState = 12;
                    break;

                }
            case 4:
                if (pageCount == 1) {
                    // Each image is stored at frameCounter and passed through tileImage at 80 by
                    // 80. With pageCount 1, requests continue until all itemCount thumbnails are
                    // in; otherwise they stop at scrollStep, which is 4 after a reset.
                    thumbnails[frameCounter] = image;
                    thumbnails[frameCounter] = tileImage(thumbnails[frameCounter], 80, 80);
                    frameCounter++;
                    if (frameCounter == itemCount) {
                        loading = false;
                        screenState = 13;
                        break;

                    } else {
                        sendRequest(14, "");
                        break;

                    }
                } else {
                    thumbnails[frameCounter] = image;
                    thumbnails[frameCounter] = tileImage(thumbnails[frameCounter], 80, 80);
                    frameCounter++;
                    if (frameCounter == scrollStep) {
                        loading = false;
                        updateDragLimit(frameCounter, itemCount);
                        screenState = 13;
                        break;

                    } else {
                        sendRequest(14, "");
                        break;

                    }
                }
            case 5:
                try {
                    angleCountText = KeyValueReader.getValue(response, "showlist");
                    itemCount = parseCount(angleCountText, response);
                    // angles is sized inside the try after the count parses, so a failed parse
                    // leaves the previous array in place.
                    angles = new int[itemCount];
                    randomizeAngles();
                } catch (Exception ex) {
                }
                if (itemCount > 0) {
                    feedAuthors = null;
                    captions = null;
                    followIds = null;
                    captionCounts = null;
                    currentDates = null;
                    feedDates = null;
                    feedUrls = null;
                    thumbnails = null;
                    feedDates = new String[itemCount];
                    captions = new String[itemCount];
                    followIds = new String[itemCount];
                    captionCounts = new String[itemCount];
                    currentDates = new String[itemCount];
                    feedAuthors = new String[itemCount];
                    feedUrls = new String[itemCount];
                    thumbnails = new Image[itemCount];
                    try {
                        for (int c = 0; c < itemCount; c++) {
                            feedUrls[c] = KeyValueReader.getValue(response, "small_icon" + c);
                            feedAuthors[c] = KeyValueReader.getValue(response, "us_nm" + c);
                            followIds[c] = KeyValueReader.getValue(response, "ph_id" + c);
                            feedDates[c] = KeyValueReader.getValue(response, "us_id" + c);
                            captions[c] = KeyValueReader.getValue(response, "like" + c);
                            captionCounts[c] = KeyValueReader.getValue(response, "tot_com" + c);
                            currentDates[c] = KeyValueReader.getValue(response, "current_dd" + c);
                        }
                    } catch (Exception ex) {
                    }
                    frameCounter = 0;
                    scrollStep = 4;
                    scrollPos = 0;
                    batchSize = 4;
                    initItemLayout(itemCount);
                    sendRequest(15, "");
                    break;

                } else {
                    loading = false;
                    screenState = 12;
                    break;

                }
            case 6:
                // Unlike case 4, no further request is sent from here. Screen 16 shows as soon as
                // a thumbnail is stored while entries remain, and once frameCounter reaches the
                // limit only the image is stored.
                if (pageCount == 1) {
                    thumbnails[frameCounter] = image;
                    thumbnails[frameCounter] = tileImage(thumbnails[frameCounter], 80, 80);
                    frameCounter++;
                    if (frameCounter < itemCount) {
                        loading = false;
                        firstVisit = true;
                        screenState = 16;
                        break;

                    }
                } else {
                    thumbnails[frameCounter] = image;
                    thumbnails[frameCounter] = tileImage(thumbnails[frameCounter], 80, 80);
                    frameCounter++;
                    if (frameCounter < scrollStep) {
                        updateDragLimit(frameCounter, itemCount);
                        loading = false;
                        firstVisit = true;
                        screenState = 16;
                        break;

                    }
                }
                break;
            case 7:
                try {
                    angleCountText = KeyValueReader.getValue(response, "showlist");
                    itemCount = parseCount(angleCountText, response);
                    angles = new int[itemCount];
                    randomizeAngles();
                } catch (Exception ex) {
                }
                if (itemCount > 0) {
                    commentTexts = null;
                    commentAuthors = null;
                    commentDates = null;
                    commentCountList2 = null;
                    currentDates = null;
                    followTitles = null;
                    feedUrls = null;
                    thumbnails = null;
                    commentTexts = new String[itemCount];
                    commentAuthors = new String[itemCount];
                    commentDates = new String[itemCount];
                    commentCountList2 = new String[itemCount];
                    currentDates = new String[itemCount];
                    followTitles = new String[itemCount];
                    feedUrls = new String[itemCount];
                    thumbnails = new Image[itemCount];
                    try {
                        for (int c = 0; c < itemCount; c++) {
                            feedUrls[c] = KeyValueReader.getValue(response, "small_icon" + c);
                            followTitles[c] = KeyValueReader.getValue(response, "us_nm" + c);
                            commentDates[c] = KeyValueReader.getValue(response, "ph_id" + c);
                            commentTexts[c] = KeyValueReader.getValue(response, "us_id" + c);
                            commentAuthors[c] = KeyValueReader.getValue(response, "like" + c);
                            commentCountList2[c] = KeyValueReader.getValue(response, "tot_com" + c);
                            currentDates[c] = KeyValueReader.getValue(response, "current_dd" + c);
                        }
                    } catch (Exception ex) {
                    }
                    frameCounter = 0;
                    scrollStep = 4;
                    scrollPos = 0;
                    batchSize = 4;
                    initItemLayout(itemCount);
                    sendRequest(18, "");
                    break;

                } else {
                    loading = false;
                    screenState = 12;
                    break;

                }
            case 8:
                // Same as case 6, ending in screen 19.
                if (pageCount == 1) {
                    thumbnails[frameCounter] = image;
                    thumbnails[frameCounter] = tileImage(thumbnails[frameCounter], 80, 80);
                    frameCounter++;
                    if (frameCounter < itemCount) {
                        loading = false;
                        firstVisit = true;
                        screenState = 19;
                        break;

                    }
                } else {
                    thumbnails[frameCounter] = image;
                    thumbnails[frameCounter] = tileImage(thumbnails[frameCounter], 80, 80);
                    frameCounter++;
                    if (frameCounter < scrollStep) {
                        updateDragLimit(frameCounter, itemCount);
                        loading = false;
                        firstVisit = true;
                        screenState = 19;
                        break;

                    }
                }
                break;
            case 9:
                try {
                    angleCountText = KeyValueReader.getValue(response, "showlist");
                    itemCount = parseCount(angleCountText, response);
                } catch (Exception ex) {
                }
                if (itemCount > 0) {
                    albumNames = null;
                    albumUrls = null;
                    albumCovers = null;
                    currentDates = null;
                    feedUrls = null;
                    thumbnails = null;
                    albumNames = new String[itemCount];
                    albumUrls = new String[itemCount];
                    albumCovers = new String[itemCount];
                    currentDates = new String[itemCount];
                    feedUrls = new String[itemCount];
                    thumbnails = new Image[itemCount];
                    try {
                        for (int c = 0; c < itemCount; c++) {
                            feedUrls[c] = KeyValueReader.getValue(response, "small_icon" + c);
                            albumUrls[c] = KeyValueReader.getValue(response, "ph_id" + c);
                            albumNames[c] = KeyValueReader.getValue(response, "total_likes" + c);
                            albumCovers[c] = KeyValueReader.getValue(response, "tot_com" + c);
                            currentDates[c] = KeyValueReader.getValue(response, "current_dd" + c);
                        }
                    } catch (Exception ex) {
                    }
                    frameCounter = 0;
                    scrollStep = 4;
                    scrollPos = 0;
                    batchSize = 4;
                    initItemLayout(itemCount);
                    sendRequest(22, "");
                    break;

                } else {
                    loading = false;
                    screenState = 12;
                    break;

                }
            case 10:
                // Same paging as case 4, continuing with request 22 and ending in screen 21.
                if (pageCount == 1) {
                    thumbnails[frameCounter] = image;
                    thumbnails[frameCounter] = tileImage(thumbnails[frameCounter], 80, 80);
                    frameCounter++;
                    if (frameCounter == itemCount) {
                        loading = false;
                        screenState = 21;
                        break;

                    } else {
                        sendRequest(22, "");
                        break;

                    }
                } else {
                    thumbnails[frameCounter] = image;
                    thumbnails[frameCounter] = tileImage(thumbnails[frameCounter], 80, 80);
                    frameCounter++;
                    if (frameCounter == scrollStep) {
                        loading = false;
                        updateDragLimit(frameCounter, itemCount);
                        screenState = 21;
                        break;

                    } else {
                        sendRequest(22, "");
                        break;

                    }
                }
            case 11:
                try {
                    authToken = null;
                    bio = null;
                    authToken = KeyValueReader.getValue(response, "bigimg");
                    bio = KeyValueReader.getValue(response, "ph_nm");
                    // The bigimg value is the argument of request 28, and a key that throws skips
                    // the request.
                    sendRequest(28, authToken);
                    break;

                } catch (Exception ex) {
                    break;
                }
            case 12:
                // A null image leaves avatarImage, loading and screenState untouched.
                if (image != null) {
                    try {
                        avatarImage = null;
                        avatarImage = image;
                        System.out.println(new StringBuffer().append("FULIMAGE RECEIVED").append(avatarImage).toString());
                        Image scaled = avatarImage;
                        // A wider image is first brought to screenWidth with its height kept. If
                        // the result is taller than 76% of the screen (320*76/100 = 243 in integer
                        // math), it goes to 80% of the width by that height: 192 by 243 on a 240
                        // by 320 screen.
                        if (scaled.getWidth() > screenWidth) {
                            scaled = tileImage(scaled, screenWidth, scaled.getHeight());
                        }
                        int tooTall = 0;
                        if (scaled.getHeight() > screenHeight * 76 / 100) {
                            tooTall = 1;
                        }
                        if (tooTall != 0) {
                            int maxHeight = screenHeight * 76 / 100;
                            int maxWidth = screenWidth * 80 / 100;
                            scaled = tileImage(scaled, maxWidth, maxHeight);
                        }

                        avatarImage = scaled;
                        loading = false;
                        screenState = 29;
                        break;

                    } catch (Exception ex) {
                        break;
                    }

                }
                break;
            case 13:
                try {
                    popupText = null;
                    popupText = KeyValueReader.getValue(response, "popup");
                    System.out.println(new StringBuffer().append("............").append(popupText).toString());
                    loading = false;
                    screenState = 31;
                    break;

                } catch (Exception ex) {
                    break;
                }
            case 14:
                try {
                    nickname = KeyValueReader.getValue(response, "small_icon");
                    avatarUrl = KeyValueReader.getValue(response, "follow");
                    // Request 33 is sent only when small_icon is non-empty; follow is read either
                    // way.
                    if (nickname.length() > 0) {
                        sendRequest(33, nickname);
                    }
                    break;

                } catch (Exception ex) {
                    break;
                }
            case 15:
                bannerImage = null;
                try {
                    bannerImage = image;
                    loading = false;
                    screenState = 34;
                } catch (Exception ex) {
                    break;
                }
                break;
            case 16:
                try {
                    angleCountText = KeyValueReader.getValue(response, "showlist");
                    commentCount = parseCount(angleCountText, response);
                } catch (Exception ex) {
                }
                // The lists are sized by commentCount, which keeps its previous value if parsing
                // fails. Loading ends and screen 39 shows whether or not any comments were read.
                if (itemCount > 0) {
                    commentTexts2 = new String[commentCount];
                    commentUserNames = new String[commentCount];
                    for (int c = 0; c < commentCount; c++) {
                        commentTexts2[c] = KeyValueReader.getValue(response, "comm" + c);
                        commentUserNames[c] = KeyValueReader.getValue(response, "c_u_n" + c);
                    }
                }
                loading = false;
                screenState = 39;
                break;

            case 17:
                try {
                    currentUrl = KeyValueReader.getValue(response, "us_id");
                    FeedCanvas canvas = this;
                    try {
                        // store the received user id in the record store
                        canvas.recordStore = RecordStore.openRecordStore("Myindex11", true);

                        try {
                            // getBytes uses the platform's default encoding.
                            byte[] bytes = currentUrl.getBytes();
                            canvas.recordStore.addRecord(bytes, 0, bytes.length);
                            byte[] record = canvas.recordStore.getRecord(1);
                            new String(record, 0, record.length);
                        } catch (RecordStoreException e) {
                            e.printStackTrace();
                        }
                    } catch (RecordStoreException e) {
                        e.printStackTrace();
                    }
                    // The profile request follows even when storing fails, because both record
                    // store exceptions are caught above.
                    sendRequest(1, "");
                    break;

                } catch (Exception ex) {
                    break;
                }
            default:
                break;
        }
    }

    // Every entry has its own keys in the response, so the count cannot exceed its length.
    private static int parseCount(String text, String response) {
        int count = Integer.parseInt(text);
        // Integer.parseInt also throws NumberFormatException on null or non-numeric text, so every
        // failure reaches the caller as this one exception type. Callers catch it, and the count
        // then keeps its previous value.
        if (count < 0 || count > response.length()) {
            throw new NumberFormatException(text);
        }
        return count;
    }

    /**
     * Draws the bottom bar: five background slots, then one icon per slot, taken from buttonImage
     * or, when its flag is set, from altSpriteSheet.
     */
    private void drawButtons(Graphics graphics) {
        // Five background slots, each regionTable[0][1] wide, start at margin plus k times that
        // width. With 18 and 39 that gives x = 18, 57, 96, 135 and 174. They are drawn before the
        // icons so the icons paint over them. Every y here centres in the bar: screenHeight -
        // bottomBarHeight + (bottomBarHeight - buttonImage height) / 2. For a 25-pixel sheet at
        // 320 and 35 that is 285 + 5 = 290. Icons from altSpriteSheet also use buttonImage's
        // height in this sum.
        graphics.drawRegion(buttonImage, regionTable[0][0], 0,
                regionTable[0][1], buttonImage.getHeight(), 0, margin,
                (screenHeight - bottomBarHeight) + ((bottomBarHeight - buttonImage.getHeight())
                / 2), 0);
        graphics.drawRegion(buttonImage, regionTable[0][0], 0,
                regionTable[0][1], buttonImage.getHeight(), 0, regionTable[0][1] + margin,
                (screenHeight - bottomBarHeight) + ((bottomBarHeight - buttonImage.getHeight())
                / 2), 0);
        graphics.drawRegion(buttonImage, regionTable[0][0], 0,
                regionTable[0][1], buttonImage.getHeight(), 0, (regionTable[0][1] << 1) + margin,
                (screenHeight - bottomBarHeight) + ((bottomBarHeight - buttonImage.getHeight())
                / 2), 0);
        graphics.drawRegion(buttonImage, regionTable[0][0], 0,
                regionTable[0][1], buttonImage.getHeight(), 0, regionTable[0][1] * 3 + margin,
                (screenHeight - bottomBarHeight) + ((bottomBarHeight - buttonImage.getHeight())
                / 2), 0);
        graphics.drawRegion(buttonImage, regionTable[0][0], 0,
                regionTable[0][1], buttonImage.getHeight(), 0, (regionTable[0][1] << 2) + margin,
                (screenHeight - bottomBarHeight) + ((bottomBarHeight - buttonImage.getHeight())
                / 2), 0);
        // The first icon sits at iconGap - 2 = 27. State 17 picks cell 11 when adModeFlag is set
        // and cell 2 otherwise, state 13 always uses cell 11, and every other state uses cell 2.
        // deletePressed swaps in the matching altSpriteSheet cell.
        switch (screenState) {

            case 17:
                if (adModeFlag == false) {
                    if (deletePressed == false) {
                        graphics.drawRegion(buttonImage,
                                regionTable[2][0], 0, regionTable[2][1],
                                buttonImage.getHeight(), 0, iconGap - 2,
                                (screenHeight - bottomBarHeight) + ((bottomBarHeight
                                - buttonImage.getHeight()) / 2), 0);
                        break;
                    } else {
                        graphics.drawRegion(altSpriteSheet,
                                altRegionTable[0][0], 0, altRegionTable[0][1],
                                altSpriteSheet.getHeight(), 0, iconGap - 2,
                                (screenHeight - bottomBarHeight) + ((bottomBarHeight
                                - buttonImage.getHeight()) / 2), 0);
                        break;
                    }
                } else if (deletePressed == false) {
                    graphics.drawRegion(buttonImage,
                            regionTable[11][0], 0, regionTable[11][1],
                            buttonImage.getHeight(), 0, iconGap - 2,
                            (screenHeight - bottomBarHeight) + ((bottomBarHeight
                            - buttonImage.getHeight()) / 2), 0);
                    break;
                } else {
                    graphics.drawRegion(altSpriteSheet, altRegionTable[9][0],
                            0, altRegionTable[9][1], altSpriteSheet.getHeight(),
                            0, iconGap - 2, (screenHeight - bottomBarHeight)
                            + ((bottomBarHeight - buttonImage.getHeight())
                            / 2), 0);
                    break;
                }
            case 13:
                if (deletePressed == false) {
                    graphics.drawRegion(buttonImage, regionTable[11][0], 0,
                            regionTable[11][1], buttonImage.getHeight(), 0,
                            iconGap - 2, (screenHeight - bottomBarHeight) + ((bottomBarHeight
                            - buttonImage.getHeight()) / 2), 0);
                    break;
                } else {
                    graphics.drawRegion(altSpriteSheet, altRegionTable[9][0],
                            0, altRegionTable[9][1], altSpriteSheet.getHeight(),
                            0, iconGap - 2, (screenHeight - bottomBarHeight)
                            + ((bottomBarHeight - buttonImage.getHeight())
                            / 2), 0);
                    break;
                }
            default:
                if (deletePressed == false) {
                    graphics.drawRegion(buttonImage, regionTable[2][0], 0,
                            regionTable[2][1], buttonImage.getHeight(), 0,
                            iconGap - 2, (screenHeight - bottomBarHeight) + ((bottomBarHeight
                            - buttonImage.getHeight()) / 2), 0);
                    break;
                } else {
                    graphics.drawRegion(altSpriteSheet, altRegionTable[0][0], 0,
                            altRegionTable[0][1], altSpriteSheet.getHeight(), 0,
                            iconGap - 2, (screenHeight - bottomBarHeight) + ((bottomBarHeight
                            - buttonImage.getHeight()) / 2), 0);
                    break;

                }

        }
        // The remaining icons sit iconGap past their slot's start: 39+29 = 68, 78+29-4 = 103,
        // 117+29 = 146 and 156+29 = 185, so the third is pulled 4 pixels left. Shifts by 1 and 2
        // multiply the width by 2 and 4.
        if (commentSelected == false) {
            graphics.drawRegion(buttonImage, regionTable[3][0], 0,
                    regionTable[3][1], buttonImage.getHeight(), 0, regionTable[0][1]
                    + iconGap, (screenHeight - bottomBarHeight) + ((bottomBarHeight
                    - buttonImage.getHeight()) / 2), 0);

        } else {
            graphics.drawRegion(altSpriteSheet, altRegionTable[1][0], 0,
                    altRegionTable[1][1], altSpriteSheet.getHeight(), 0,
                    regionTable[0][1] + iconGap, (screenHeight - bottomBarHeight)
                    + ((bottomBarHeight - buttonImage.getHeight()) / 2), 0);
        }
        if (popularTabHit == false) {
            graphics.drawRegion(buttonImage, regionTable[4][0], 0,
                    regionTable[4][1], buttonImage.getHeight(), 0, (regionTable[0][1]
                    << 1) + iconGap - 4, (screenHeight - bottomBarHeight)
                    + ((bottomBarHeight - buttonImage.getHeight()) / 2), 0);
        } else {
            graphics.drawRegion(altSpriteSheet, altRegionTable[2][0], 0,
                    altRegionTable[2][1], altSpriteSheet.getHeight(), 0,
                    (regionTable[0][1] << 1) + iconGap - 4, (screenHeight
                    - bottomBarHeight) + ((bottomBarHeight
                    - buttonImage.getHeight()) / 2), 0);
        }
        if (followSelected == false) {
            graphics.drawRegion(buttonImage, regionTable[5][0], 0,
                    regionTable[5][1], buttonImage.getHeight(), 0,
                    regionTable[0][1] * 3 + iconGap, (screenHeight
                    - bottomBarHeight) + ((bottomBarHeight
                    - buttonImage.getHeight()) / 2), 0);
        } else {
            graphics.drawRegion(altSpriteSheet, altRegionTable[3][0], 0,
                    altRegionTable[3][1], altSpriteSheet.getHeight(), 0,
                    regionTable[0][1] * 3 + iconGap, (screenHeight
                    - bottomBarHeight) + ((bottomBarHeight
                    - buttonImage.getHeight()) / 2), 0);
        }
        if (moreSelected == false) {
            graphics.drawRegion(buttonImage, regionTable[6][0], 0,
                    regionTable[6][1], buttonImage.getHeight(), 0,
                    (regionTable[0][1] << 2) + iconGap, (screenHeight
                    - bottomBarHeight) + ((bottomBarHeight
                    - buttonImage.getHeight()) / 2), 0);
        } else {
            graphics.drawRegion(altSpriteSheet, altRegionTable[4][0], 0,
                    altRegionTable[4][1], altSpriteSheet.getHeight(), 0,
                    (regionTable[0][1] << 2) + iconGap, (screenHeight
                    - bottomBarHeight) + ((bottomBarHeight
                    - buttonImage.getHeight()) / 2), 0);
        }
    }

}
