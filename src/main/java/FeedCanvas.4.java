import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Random;

import javax.microedition.io.file.FileSystemRegistry;
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.TextField;
import javax.microedition.midlet.MIDlet;
import javax.microedition.rms.InvalidRecordIDException;
import javax.microedition.rms.RecordStore;
import javax.microedition.rms.RecordStoreException;
import javax.microedition.rms.RecordStoreNotOpenException;

/**
 * A single canvas that draws and handles taps for many screens, selected by the static
 * screenState. pointerReleased dispatches on that state, and navigation is done by assigning a new
 * state or calling sendRequest.
 */
final class FeedCanvas extends Canvas implements Runnable, CommandListener {
    /**
     * laneIndex and scrollOffset stage the new window start and end on screen 17 before they are
     * copied into scrollPos and batchSize.
     */
    private int laneIndex;
    private int scrollOffset;
    // screen that opened the shared list screen (17)
    private int originScreen;
    /**
     * Screen that detail (29) returns to from its right button.
     */
    private int backScreen;
    /**
     * Detail variant chosen for the list an item was tapped in.
     */
    private int altScreen;
    /**
     * This is static, so every instance and any class in the same package see and change the same
     * current screen.
     */
    static int screenState = 1;
    boolean effectApplied = false;
    private boolean centerPressed = false;
    private boolean nextPressed = false;
    private boolean backPressed = false;
    private boolean itemSelected = false;
    private boolean middlePressed = false;
    private boolean returnToList = false;
    private boolean sidePressed = false;
    private boolean topPressed = false;
    private boolean inFollowFlow = false;
    boolean notificationShown = false;
    boolean ignoreRelease = false;
    private int totalItems;
    private int detailOffset = 0;
    private int pageCount;
    private int followState;
    private int pageNumber = 1;
    boolean openedFromPhoto;
    private boolean fromProfile;
    private boolean fromFollowList = false;
    private int hitIndex;
    private String userRecord = null;
    int effectIndex = 0;
    private TextField inputField;
    private String inputText = "";
    private String angleCountText;
    private int screenWidth = 240;
    private int screenHeight = 320;
    private int margin = 18;
    /**
     * scrollPos and batchSize bound the visible list window [scrollPos, batchSize), and each page
     * holds 4 items.
     */
    private int scrollPos = 0;
    private int batchSize = 4;
    private int pageSize = 4;
    /**
     * Position of the effect-selection highlight. It starts at 0, 254 and moves in 30 px steps.
     */
    private int x1 = 0;
    private int y1 = 254;
    /**
     * Only the second values of rows 0 and 1 are used in the code shown, as button hit widths: 39
     * px for small buttons and 89 px for wide ones.
     */
    private int[][] regionTable = {{0, 39}, {43, 89}, {136, 22}, {163, 16}, {183, 24}, {212, 15}, {235, 16}, {257, 15},
            {278, 18}, {300, 13}, {318, 21}, {343, 21}, {370, 20}, {395, 19}, {417, 15}, {436, 20}, {460, 19}};
    private static MIDlet midlet;
    private Image barImage;
    private RecordStore recordStore = null;
    private Image buttonImage;
    private int leftButtonX;
    private int rightButtonX;
    private int arrowY;
    private int rightButtonY;
    private boolean leftSoftPressed = false;
    private boolean rightSoftPressed = false;
    private boolean menuButton1Pressed = false;
    private boolean menuButton2Pressed = false;
    private boolean menuButton3Pressed = false;
    private boolean menuButton4Pressed = false;
    private boolean menuButton5Pressed = false;
    private boolean menuButton6Pressed = false;
    private boolean menuButton7Pressed = false;
    private boolean menuButton8Pressed = false;
    private boolean menuOpened = false;
    private boolean exitRequested = false;
    private HomeScreen gameSettings;
    private LevelBoard board;
    private FeedScreen featureFeed;
    private OptionsScreen optionsScreen;
    private boolean firstPage = true;
    private int[] angles;
    private int resumeTarget = 0;
    private boolean helpConfirmed = false;
    private boolean helpFromStart = false;
    private int frameCounter = 0;
    private int menuXPercent = 55;
    private int menuRow1Y = 38;
    private int menuRow2Y = 78;
    private int menuRow3Y = 118;
    private boolean openedFromFeed = false;
    private boolean returnToFeed = false;
    private int listType;
    private int detailPage = 0;
    private int answerPage = 1;
    private boolean prevEffectPressed = false;
    private boolean nextEffectPressed = false;
    private boolean applyPressed = false;
    private boolean savePressed = false;
    private boolean donePressed = false;
    private boolean homePressed = false;
    private int doneXPercent = 25;
    private int homeXPercent = 61;
    private int nextXPercent = 84;
    private int effectBarYPercent = 90;
    static Hashtable configHashTable;

    // Clears every pressed state, then handles the tap for the current screen.
    protected final void pointerReleased(int x, int y) {
        // Every pressed flag is cleared first, so no button stays highlighted whatever branch
        // follows. The menuButton flags are cleared only by the screens that use them.
        prevEffectPressed = false;
        nextEffectPressed = false;
        applyPressed = false;
        savePressed = false;
        leftSoftPressed = false;
        rightSoftPressed = false;
        centerPressed = false;
        exitRequested = false;
        menuOpened = false;
        topPressed = false;
        middlePressed = false;
        homePressed = false;
        donePressed = false;
        sidePressed = false;
        nextPressed = false;
        backPressed = false;
        itemSelected = false;
        // Most hit tests use strict < and >, so a tap exactly on a button edge misses.
        switch (screenState) {
            case 3:
                if (x > leftButtonX && x < leftButtonX + regionTable[1][1] && y > arrowY && y < arrowY + buttonImage.getHeight()) {
                    leftSoftPressed = false;
                    screenState = 7;
                }
                if (x > (screenWidth - regionTable[1][1]) / 2 && x < regionTable[1][1] + (screenWidth - regionTable[1][1]) / 2
                        && y > (screenHeight - buttonImage.getHeight()) / 2 && y < buttonImage.getHeight() + (screenHeight - buttonImage.getHeight()) / 2) {
                    centerPressed = false;
                    try {
                        // With no stored record the user is sent to registration. Otherwise record
                        // 1 is read as the user record before request 1.
                        if (recordStore.getNumRecords() == 0) {
                            showRegistration();
                            break;
                        }
                        // A failed read is only logged. userRecord keeps its previous value, which
                        // starts as null, and request 1 is still sent.
                        try {
                            byte[] record = recordStore.getRecord(1);
                            // This decodes with the platform default charset.
                            userRecord = new String(record, 0, record.length);
                        } catch (RecordStoreNotOpenException e) {
                            e.printStackTrace();
                        } catch (InvalidRecordIDException e) {
                            e.printStackTrace();
                        } catch (RecordStoreException e) {
                            e.printStackTrace();
                        }
                        gameSettings.continueMode = false;
                        sendRequest(1, "");
                        return;
                    } catch (RecordStoreNotOpenException e) {
                        e.printStackTrace();
                        return;
                    }
                }
                break;
            case 4:
                if (x > leftButtonX && x < leftButtonX + regionTable[1][1] && y > arrowY && y < arrowY + buttonImage.getHeight()) {
                    leftSoftPressed = false;
                    effectApplied = false;
                    gameSettings.continueMode = true;
                    screenState = 3;
                    return;
                }
                break;
            case 5:
                menuButton1Pressed = false;
                menuButton2Pressed = false;
                menuButton3Pressed = false;
                menuButton4Pressed = false;
                menuButton5Pressed = false;
                menuButton6Pressed = false;
                menuButton7Pressed = false;
                menuButton8Pressed = false;
                itemSelected = false;
                // ignoreRelease swallows exactly one release. It is cleared below whether or not
                // the tap was ignored.
                if (!ignoreRelease) {
                    // The menu buttons share one column starting at 55% of the width (132 px at
                    // width 240) and one regionTable[1][1] (89 px) wide. The three rows begin at y
                    // 38, 78 and 118.
                    if (x > screenWidth * menuXPercent / 100 && x < screenWidth * menuXPercent / 100 + regionTable[1][1] && y > menuRow1Y
                            && y < menuRow1Y + buttonImage.getHeight()) {
                        resetState();
                        sendRequest(20, "");
                        System.out.println("1");
                        openedFromFeed = false;
                    }
                    if (x > screenWidth * menuXPercent / 100 && x < screenWidth * menuXPercent / 100 + regionTable[1][1] && y > menuRow2Y
                            && y < menuRow2Y + buttonImage.getHeight()) {
                        openedFromPhoto = true;
                        screenState = 6;
                        System.out.println("2");
                        openedFromFeed = false;
                    }
                    if (x > screenWidth * menuXPercent / 100 && x < screenWidth * menuXPercent / 100 + regionTable[1][1] && y > menuRow3Y
                            && y < menuRow3Y + buttonImage.getHeight()) {
                        this.fromProfile = true;
                        screenState = 7;
                        System.out.println("3");
                        openedFromFeed = false;
                    }
                    // The bottom bar holds five slots, each regionTable[0][1] (39 px) wide,
                    // starting at margin. At margin 18 they span 18–57, 57–96, 96–135, 135–174 and
                    // 174–213. Each button is centred vertically in the bar: with a 40 px bar and
                    // a 30 px button at height 320, it spans y 285 to 315.
                    if (x > margin && x < margin + regionTable[0][1]
                            && y > screenHeight - barImage.getHeight() + (barImage.getHeight() - buttonImage.getHeight()) / 2
                            && y < screenHeight - barImage.getHeight() + (barImage.getHeight() - buttonImage.getHeight()) / 2 + buttonImage.getHeight()) {
                        openedFromPhoto = false;
                        screenState = 8;
                        System.out.println("4");
                        openedFromFeed = false;
                    }
                    if (x > regionTable[0][1] + margin && x < regionTable[0][1] + margin + regionTable[0][1]
                            && y > screenHeight - barImage.getHeight() + (barImage.getHeight() - buttonImage.getHeight()) / 2
                            && y < screenHeight - barImage.getHeight() + (barImage.getHeight() - buttonImage.getHeight()) / 2 + buttonImage.getHeight()) {
                        // fromFollowList false marks this list as opened from the menu. Screen 34
                        // sets it true for the same request.
                        resetState();
                        fromFollowList = false;
                        sendRequest(9, "");
                        System.out.println("5");
                        openedFromFeed = true;
                    }
                    if (x > (regionTable[0][1] << 1) + margin && x < (regionTable[0][1] << 1) + margin + regionTable[0][1]
                            && y > screenHeight - barImage.getHeight() + (barImage.getHeight() - buttonImage.getHeight()) / 2
                            && y < screenHeight - barImage.getHeight() + (barImage.getHeight() - buttonImage.getHeight()) / 2 + buttonImage.getHeight()) {
                        resetState();
                        sendRequest(10, "");
                        System.out.println("6");
                        openedFromFeed = false;
                    }
                    if (x > regionTable[0][1] * 3 + margin && x < regionTable[0][1] * 3 + margin + regionTable[0][1]
                            && y > screenHeight - barImage.getHeight() + (barImage.getHeight() - buttonImage.getHeight()) / 2
                            && y < screenHeight - barImage.getHeight() + (barImage.getHeight() - buttonImage.getHeight()) / 2 + buttonImage.getHeight()) {
                        resetState();
                        sendRequest(11, "");
                        System.out.println("7");
                        openedFromFeed = false;
                    }
                    if (x > (regionTable[0][1] << 2) + margin && x < (regionTable[0][1] << 2) + margin + regionTable[0][1]
                            && y > screenHeight - barImage.getHeight() + (barImage.getHeight() - buttonImage.getHeight()) / 2
                            && y < screenHeight - barImage.getHeight() + (barImage.getHeight() - buttonImage.getHeight()) / 2 + buttonImage.getHeight()) {
                        resetState();
                        sendRequest(1, "");
                        System.out.println("8");
                    }
                }
                ignoreRelease = false;
                return;
            case 6:
                if (x > leftButtonX && x < leftButtonX + regionTable[1][1] && y > arrowY && y < arrowY + buttonImage.getHeight()) {
                    leftSoftPressed = false;
                    screenState = 8;
                }
                if (x > rightButtonX && x < rightButtonX + regionTable[1][1] && y > rightButtonY && y < rightButtonY + buttonImage.getHeight()) {
                    rightSoftPressed = false;
                    screenState = 5;
                }
                if (x > (screenWidth - regionTable[1][1]) / 2 && x < regionTable[1][1] + (screenWidth - regionTable[1][1]) / 2
                        && y > (screenHeight - buttonImage.getHeight()) / 2 && y < buttonImage.getHeight() + (screenHeight - buttonImage.getHeight()) / 2) {
                    centerPressed = false;
                    screenState = 8;
                    return;
                }
                break;
            case 7:
                if (x > leftButtonX && x < leftButtonX + regionTable[1][1] && y > arrowY && y < arrowY + buttonImage.getHeight()) {
                    leftSoftPressed = false;
                    if (!this.fromProfile) {
                        screenState = 3;
                    } else {
                        screenState = 5;
                    }
                }
                if (x > rightButtonX && x < rightButtonX + regionTable[1][1] && y > rightButtonY && y < rightButtonY + buttonImage.getHeight()) {
                    rightSoftPressed = false;
                    // A new config table is built on every tap and stored in the static
                    // configHashTable before it is handed over with the midlet.
                    configHashTable = new Hashtable<>();
                    configHashTable.put("staticAdOnlyOnFailure", "false");
                    configHashTable.put("zoneId", "YOUR_ZONE_ID");
                    configHashTable.put("viewMandatory", "true");
                    configHashTable.put("staticAdResource", "Your_Resource_Name.Extention");
                    configHashTable.put("supportedScreens", "352x288|300x250|216x162|168x126|120x90");
                    configHashTable.put("staticAdPosition", "0");
                    configHashTable.put("staticAdTemplate", "staticAd_end.txt");
                    configHashTable.put("showAds", "true");
                    new VservManager(midlet, configHashTable).showAtEnd();
                    return;
                }
                break;
            case 8:
                if (x > rightButtonX && x < rightButtonX + regionTable[1][1] && y > rightButtonY && y < rightButtonY + buttonImage.getHeight()) {
                    rightSoftPressed = false;
                    screenState = 5;
                }
                // These two buttons sit one tenth of the screen height above and below centre,
                // which is 32 px at height 320. Both hand the display to another Displayable and
                // park this canvas in state 48.
                if (x > (screenWidth - regionTable[1][1]) / 2 && x < (screenWidth - regionTable[1][1]) / 2 + regionTable[1][1]
                        && y > (screenHeight - buttonImage.getHeight()) / 2 - screenHeight / 10
                        && y < (screenHeight - buttonImage.getHeight()) / 2 - screenHeight / 10 + buttonImage.getHeight()) {
                    menuOpened = false;
                    Display.getDisplay(midlet).setCurrent(optionsScreen);
                    optionsScreen.reset();
                    screenState = 48;
                }
                if (x > (screenWidth - regionTable[1][1]) / 2 && x < (screenWidth - regionTable[1][1]) / 2 + regionTable[1][1]
                        && y > (screenHeight - buttonImage.getHeight()) / 2 + screenHeight / 10
                        && y < (screenHeight - buttonImage.getHeight()) / 2 + screenHeight / 10 + buttonImage.getHeight()) {
                    exitRequested = false;
                    Display.getDisplay(midlet).setCurrent(featureFeed);
                    // The feed text is cleared before load().
                    featureFeed.text = null;
                    featureFeed.load();
                    screenState = 48;
                    return;
                }
                break;
            case 12:
                if (x > rightButtonX && x < rightButtonX + regionTable[1][1] && y > rightButtonY && y < rightButtonY + buttonImage.getHeight()) {
                    rightSoftPressed = false;
                    if (!returnToList) {
                        screenState = 5;
                        return;
                    }
                    screenState = 34;
                    return;
                }
                break;
            case 13:
                handleListTap(x, y);
                // backScreen is where screen 29's right button returns. altScreen is the detail
                // variant for this list.
                if (hitIndex >= 0) {
                    backScreen = 13;
                    altScreen = 25;
                    sendRequest(23, "");
                    itemSelected = true;
                }
                // Next page sits at 83% of the width and 78% of the height, which is x 199 and y
                // 249 at 240×320. It is shown only when there is more than one page and listType
                // is not 0.
                if (pageCount > 1 && listType != 0 && x > screenWidth * 83 / 100 && x < screenWidth * 83 / 100 + regionTable[0][1]) {
                    if (y > screenHeight * 78 / 100 && y < screenHeight * 78 / 100 + buttonImage.getHeight()) {
                        scrollPos += 4;
                        // The window end grows by 4 only while it is below totalItems.
                        if (batchSize < totalItems) {
                            batchSize += 4;
                        }
                        sendRequest(14, "");
                        nextPressed = false;
                    }
                    pageNumber++;
                }
                // Back from the third window (scrollPos 8) moves to the shared list screen 17 with
                // the window shifted 4 earlier. originScreen records 13 so taps there return here.
                if (scrollPos == 8 && (scrollPos != 0 && pageNumber < 4 || listType == 0) && x > rightButtonX && x < rightButtonX + regionTable[0][1]) {
                    if (y > arrowY - buttonImage.getHeight() && y < arrowY - buttonImage.getHeight() + buttonImage.getHeight()) {
                        // Moving the taps off-screen stops the scrollPos == 4 test below from also
                        // matching this tap. This branch has just set scrollPos to 4, so without
                        // it the same release would send request 9 as well.
                        x = -1;
                        y = -1;
                        laneIndex = scrollPos - 4;
                        // batchSize - (batchSize - scrollPos) always equals scrollPos, so the
                        // window ends where it used to start. For example, scrollPos 8 and
                        // batchSize 12 become laneIndex 4 and scrollOffset 8, and the window
                        // becomes 4..8.
                        scrollOffset = batchSize - (batchSize - scrollPos);
                        scrollPos = laneIndex;
                        batchSize = scrollOffset;
                        originScreen = 13;
                        screenState = 17;
                        backPressed = false;
                    }
                    pageNumber--;
                }
                // Back from the second window (scrollPos 4) reloads the list from the start
                // through request 9 and leaves this screen.
                if (pageCount > 1 && scrollPos == 4 && x > rightButtonX && x < rightButtonX + regionTable[0][1] && y > arrowY - buttonImage.getHeight()
                        && y < arrowY - buttonImage.getHeight() + buttonImage.getHeight()) {
                    resetState();
                    sendRequest(9, "");
                    return;
                }
                break;
            case 16:
                handleListTap(x, y);
                if (hitIndex >= 0) {
                    backScreen = 16;
                    altScreen = 26;
                    sendRequest(23, "");
                    itemSelected = true;
                }
                if (pageCount > 1 && listType != 0 && x > screenWidth * 83 / 100 && x < screenWidth * 83 / 100 + regionTable[0][1]) {
                    if (y > screenHeight * 78 / 100 && y < screenHeight * 78 / 100 + buttonImage.getHeight()) {
                        scrollPos += 4;
                        if (batchSize < totalItems) {
                            batchSize += 4;
                        }
                        sendRequest(15, "");
                        firstPage = false;
                        nextPressed = false;
                    }
                    pageNumber++;
                }
                if ((pageNumber > 2 || listType == 0) && (scrollPos != 0 && pageNumber < 4 || listType == 0) && x > rightButtonX && x < rightButtonX + regionTable[0][1]) {
                    if (y > arrowY - buttonImage.getHeight() && y < arrowY - buttonImage.getHeight() + buttonImage.getHeight()) {
                        laneIndex = scrollPos - 4;
                        scrollOffset = batchSize - (batchSize - scrollPos);
                        scrollPos = laneIndex;
                        batchSize = scrollOffset;
                        originScreen = 16;
                        screenState = 17;
                        backPressed = false;
                    }
                    pageNumber--;
                }
                if (pageCount > 1 && listType == 2 && x > rightButtonX && x < rightButtonX + regionTable[0][1] && y > arrowY - buttonImage.getHeight()
                        && y < arrowY - buttonImage.getHeight() + buttonImage.getHeight()) {
                    // This switches the list to type 6 and resets it to the first window 0..4 with
                    // 3 pages. No request is sent, and originScreen records where the list came
                    // from.
                    System.out.println("jordan");
                    scrollPos = 0;
                    batchSize = 4;
                    pageCount = 3;
                    listType = 6;
                    resetState();
                    originScreen = 16;
                    return;
                }
                break;
            case 17:
                handleListTap(x, y);
                if (hitIndex >= 0) {
                    // The detail target matches the one used when the same list is tapped
                    // directly: 13→25, 16→26, 19→27, 21→24. An unknown originScreen makes a tap on
                    // an item do nothing.
                    switch (originScreen) {
                        case 13:
                            backScreen = 17;
                            altScreen = 25;
                            sendRequest(23, "");
                            itemSelected = true;
                            break;
                        case 16:
                            backScreen = 17;
                            altScreen = 26;
                            sendRequest(23, "");
                            itemSelected = true;
                            break;
                        case 19:
                            backScreen = 17;
                            altScreen = 27;
                            sendRequest(23, "");
                            itemSelected = true;
                            break;
                        case 21:
                            backScreen = 17;
                            altScreen = 24;
                            sendRequest(23, "");
                            itemSelected = true;
                            break;
                        default:
                            break;
                    }
                }
                if (pageCount > 1 && pageNumber != pageCount && x > screenWidth * 83 / 100 && x < screenWidth * 83 / 100 + regionTable[0][1]
                        && y > screenHeight * 78 / 100 && y < screenHeight * 78 / 100 + buttonImage.getHeight()) {
                    pageNumber++;
                    nextPressed = false;
                    // This steps the shared list forward one page of 4. When fewer than 4 items
                    // remain, the window end is clamped to totalItems. For example, totalItems 10,
                    // batchSize 8 and laneIndex 4 give laneIndex 8 and scrollOffset 10, so the
                    // window is 8..10. When batchSize has already reached totalItems, the end is
                    // left unchanged.
                    laneIndex += 4;
                    if (batchSize < totalItems) {
                        if (totalItems - batchSize < 4) {
                            scrollOffset = laneIndex + totalItems - batchSize;
                        } else {
                            scrollOffset += 4;
                        }
                    }
                    scrollPos = laneIndex;
                    batchSize = scrollOffset;
                }
                if (laneIndex != 0 && x > rightButtonX && x < rightButtonX + regionTable[0][1] && y > arrowY - buttonImage.getHeight()
                        && y < arrowY - buttonImage.getHeight() + buttonImage.getHeight()) {
                    // Back on the shared list stays on screen 17 and shifts the window 4 earlier.
                    // It is offered only while laneIndex is not 0, so the first page has no back.
                    laneIndex = scrollPos - 4;
                    scrollOffset = batchSize - (batchSize - scrollPos);
                    pageNumber--;
                    scrollPos = laneIndex;
                    batchSize = scrollOffset;
                    backPressed = false;
                    screenState = 17;
                    return;
                }
                break;
            case 19:
                // On this screen a tap is handled only on frames where frameCounter is a multiple
                // of 4, unless listType is 0.
                if (frameCounter % 4 != 0 && listType != 0) {
                    break;
                }
                handleListTap(x, y);
                // hitIndex is recomputed here against the current window scrollPos..batchSize and
                // replaces the value left by handleListTap.
                hitIndex = findItemAt(x, y, scrollPos, batchSize);
                if (hitIndex >= 0) {
                    System.out.println("INDEX=" + hitIndex);
                    backScreen = 19;
                    altScreen = 27;
                    sendRequest(23, "");
                    itemSelected = true;
                    System.out.println("problem11");
                }
                if (pageCount > 1 && listType != 0 && x > screenWidth * 83 / 100 && x < screenWidth * 83 / 100 + regionTable[0][1]) {
                    if (y > screenHeight * 78 / 100 && y < screenHeight * 78 / 100 + buttonImage.getHeight()) {
                        nextPressed = false;
                        scrollPos += 4;
                        if (batchSize < totalItems) {
                            batchSize += 4;
                        }
                        sendRequest(18, "");
                        firstPage = false;
                    }
                    pageNumber++;
                }
                if ((pageNumber > 2 || listType == 0) && (scrollPos != 0 && pageNumber < 4 || listType == 0) && x > rightButtonX && x < rightButtonX + regionTable[0][1]) {
                    if (y > arrowY - buttonImage.getHeight() && y < arrowY - buttonImage.getHeight() + buttonImage.getHeight()) {
                        laneIndex = scrollPos - 4;
                        scrollOffset = batchSize - (batchSize - scrollPos);
                        scrollPos = laneIndex;
                        batchSize = scrollOffset;
                        originScreen = 19;
                        screenState = 17;
                        backPressed = false;
                    }
                    pageNumber--;
                }
                if (pageCount > 1 && listType == 2 && x > rightButtonX && x < rightButtonX + regionTable[0][1] && y > arrowY - buttonImage.getHeight()
                        && y < arrowY - buttonImage.getHeight() + buttonImage.getHeight()) {
                    // This switches the list to type 6 and resets it to the first window 0..4 with
                    // 3 pages. No request is sent, and originScreen records where the list came
                    // from.
                    scrollPos = 0;
                    batchSize = 4;
                    pageCount = 3;
                    listType = 6;
                    resetState();
                    originScreen = 19;
                    return;
                }
                break;
            case 21:
                handleListTap(x, y);
                if (hitIndex >= 0) {
                    backScreen = 21;
                    altScreen = 24;
                    sendRequest(23, "");
                    itemSelected = true;
                }
                if (pageCount > 1 && listType != 0 && x > screenWidth * 83 / 100 && x < screenWidth * 83 / 100 + regionTable[0][1]) {
                    if (y > screenHeight * 78 / 100 && y < screenHeight * 78 / 100 + buttonImage.getHeight()) {
                        nextPressed = false;
                        scrollPos += 4;
                        // Unlike the other lists, batchSize is set to pageSize here instead of
                        // growing by 4.
                        batchSize = pageSize;
                        sendRequest(22, "");
                    }
                    pageNumber++;
                }
                if (scrollPos == 8 && x > rightButtonX && x < rightButtonX + regionTable[0][1]) {
                    if (y > arrowY - buttonImage.getHeight() && y < arrowY - buttonImage.getHeight() + buttonImage.getHeight()) {
                        // Moving the taps off-screen stops the scrollPos == 4 test below from also
                        // matching this tap. This branch has just set scrollPos to 4, so without
                        // it the same release would send request 20 as well.
                        x = -1;
                        y = -1;
                        laneIndex = scrollPos - 4;
                        scrollOffset = batchSize - (batchSize - scrollPos);
                        scrollPos = laneIndex;
                        batchSize = scrollOffset;
                        originScreen = 21;
                        screenState = 17;
                        backPressed = false;
                    }
                    pageNumber--;
                }
                if (pageCount > 1 && scrollPos == 4 && x > rightButtonX && x < rightButtonX + regionTable[0][1] && y > arrowY - buttonImage.getHeight()
                        && y < arrowY - buttonImage.getHeight() + buttonImage.getHeight()) {
                    System.out.println("pagenumber inside   " + pageNumber);
                    System.out.println(".................................................back released2");
                    resetState();
                    sendRequest(20, "");
                    return;
                }
                break;
            case 29:
                if ((x > (screenWidth - regionTable[0][1]) / 2 & x < (screenWidth - regionTable[0][1]) / 2 + regionTable[0][1])
                        && y > arrowY && y < arrowY + buttonImage.getHeight()) {
                    middlePressed = false;
                    // Clearing inFollowFlow here makes a later back from screen 31 return to
                    // screen 29.
                    inFollowFlow = false;
                    sendRequest(30, "");
                }
                if (x > rightButtonX && x < rightButtonX + regionTable[1][1] && y > rightButtonY && y < rightButtonY + buttonImage.getHeight()) {
                    rightSoftPressed = false;
                    // Leaving detail resets its paging so the next item opens on its first page.
                    screenState = backScreen;
                    detailOffset = 0;
                    detailPage = 0;
                }
                if (x > screenWidth * 84 / 100 && x < screenWidth * 84 / 100 + regionTable[0][1] && y > arrowY && y < arrowY + buttonImage.getHeight()) {
                    leftSoftPressed = false;
                    sidePressed = false;
                    sendRequest(38, "");
                }
                if ((x > leftButtonX - 10 & x < leftButtonX - 10 + regionTable[1][1]) && y > arrowY - barImage.getHeight()
                        && y < arrowY - barImage.getHeight() + buttonImage.getHeight()) {
                    topPressed = false;
                    sendRequest(32, "");
                    return;
                }
                break;
            case 31:
                if (x > rightButtonX && x < rightButtonX + regionTable[1][1] && y > rightButtonY && y < rightButtonY + buttonImage.getHeight()) {
                    rightSoftPressed = false;
                    // inFollowFlow was set by screen 34 before a follow request. While it is set,
                    // back re-sends request 32 instead of returning to screen 29.
                    if (inFollowFlow) {
                        sendRequest(32, "");
                        return;
                    }
                    screenState = 29;
                    return;
                }
                break;
            case 34:
                menuButton1Pressed = false;
                menuButton2Pressed = false;
                handleListTap(x, y);
                if (x > screenWidth * 55 / 100 && x < screenWidth * 55 / 100 + regionTable[1][1] && y > screenHeight * 13 / 100
                        && y < screenHeight * 13 / 100 + buttonImage.getHeight()) {
                    resetState();
                    fromFollowList = true;
                    sendRequest(9, "");
                    // returnToFeed carries over whether this profile was reached from the feed
                    // list.
                    if (openedFromFeed) {
                        returnToFeed = true;
                    }
                }
                // The second button appears only for followState 0 (request 35) or 1 (request 36).
                // At 2 or above there is no button.
                if (followState < 2 && x > screenWidth * 55 / 100 && x < screenWidth * 55 / 100 + regionTable[1][1] && y > screenHeight * 26 / 100
                        && y < screenHeight * 26 / 100 + buttonImage.getHeight()) {
                    inFollowFlow = true;
                    if (followState == 0) {
                        sendRequest(35, "");
                        return;
                    }
                    if (followState == 1) {
                        sendRequest(36, "");
                        return;
                    }
                }
                break;
            case 39:
                if (x > rightButtonX && x < rightButtonX + regionTable[1][1] && y > rightButtonY && y < rightButtonY + buttonImage.getHeight()) {
                    rightSoftPressed = false;
                    screenState = 29;
                }
                if (x > leftButtonX && x < leftButtonX + regionTable[1][1] && y > arrowY && y < arrowY + buttonImage.getHeight()) {
                    leftSoftPressed = false;
                    confirmSelection();
                }
                if (x > screenWidth * 83 / 100 && x < screenWidth * 83 / 100 + regionTable[0][1] && y > screenHeight * 78 / 100
                        && y < screenHeight * 78 / 100 + buttonImage.getHeight()) {
                    nextPressed = false;
                    answerPage = 2;
                    System.out.println(".......................................................next relaea");
                }
                if (x > rightButtonX && x < rightButtonX + regionTable[0][1] && y > arrowY - buttonImage.getHeight()
                        && y < arrowY - buttonImage.getHeight() + buttonImage.getHeight()) {
                    backPressed = false;
                    answerPage = 1;
                    System.out.println("............................................................backreww");
                    return;
                }
                break;
            case 41:
                if (x > rightButtonX && x < rightButtonX + regionTable[1][1] && y > rightButtonY && y < rightButtonY + buttonImage.getHeight()) {
                    leftSoftPressed = false;
                    // resumeTarget picks which request resumes after this screen. Cases 6 and 7
                    // reopen detail with the same back and detail screens as lists 16 and 19. Any
                    // other value does nothing.
                    switch (resumeTarget) {
                        case 1:
                            sendRequest(1, "");
                            break;
                        case 2:
                            sendRequest(10, "");
                            break;
                        case 3:
                            sendRequest(11, "");
                            break;
                        case 4:
                            sendRequest(9, "");
                            break;
                        case 5:
                            sendRequest(20, "");
                            break;
                        case 6:
                            backScreen = 16;
                            altScreen = 26;
                            sendRequest(23, "");
                            itemSelected = true;
                            break;
                        case 7:
                            backScreen = 19;
                            altScreen = 27;
                            sendRequest(23, "");
                            itemSelected = true;
                            break;
                        default:
                            break;
                    }
                }
                if (x > leftButtonX && x < leftButtonX + regionTable[1][1] && y > arrowY && y < arrowY + buttonImage.getHeight()) {
                    rightSoftPressed = false;
                    effectApplied = false;
                    gameSettings.continueMode = true;
                    screenState = 7;
                    return;
                }
                break;
            case 42:
                if (x > rightButtonX && x < rightButtonX + regionTable[1][1] && y > rightButtonY && y < rightButtonY + buttonImage.getHeight()) {
                    rightSoftPressed = false;
                    screenState = 5;
                    return;
                }
                break;
            case 43:
                if (x > rightButtonX && x < rightButtonX + regionTable[1][1] && y > rightButtonY && y < rightButtonY + buttonImage.getHeight()) {
                    rightSoftPressed = false;
                    notificationShown = false;
                    screenState = 5;
                    return;
                }
                break;
            case 45:
                if (x > leftButtonX && x < leftButtonX + regionTable[1][1] && y > arrowY && y < arrowY + buttonImage.getHeight()) {
                    // helpConfirmed is set by the left button and read by the right one. When help
                    // was opened from start, the left button also proceeds as if the start button
                    // were pressed.
                    helpConfirmed = true;
                    if (helpFromStart) {
                        try {
                            System.out.println("coming here");
                            leftSoftPressed = false;
                            if (recordStore.getNumRecords() == 0) {
                                screenState = 3;
                            } else {
                                byte[] record = recordStore.getRecord(1);
                                userRecord = new String(record, 0, record.length);
                                gameSettings.continueMode = false;
                                sendRequest(1, "");
                            }
                        } catch (RecordStoreException e) {
                            e.printStackTrace();
                        }
                    }
                }
                if (x > rightButtonX && x < rightButtonX + regionTable[1][1] && y > rightButtonY && y < rightButtonY + buttonImage.getHeight()) {
                    rightSoftPressed = false;
                    helpFromStart = false;
                    // Without a prior left press, the right button proceeds as the start button
                    // does. break leaves the switch with screenState 3 when nothing is stored.
                    if (!helpConfirmed) {
                        try {
                            System.out.println("coming here");
                            leftSoftPressed = false;
                            if (recordStore.getNumRecords() == 0) {
                                screenState = 3;
                                break;
                            }
                            byte[] record = recordStore.getRecord(1);
                            userRecord = new String(record, 0, record.length);
                            gameSettings.continueMode = false;
                            sendRequest(1, "");
                            return;
                        } catch (RecordStoreException e) {
                            e.printStackTrace();
                            return;
                        }
                    }
                    // After a confirmed left press, the right button stays on help and clears the
                    // confirmation.
                    screenState = 45;
                    helpConfirmed = false;
                    return;
                }
                break;
            case 46:
                // next effect
                if (x >= nextXPercent * screenWidth / 100 && x <= nextXPercent * screenWidth / 100 + regionTable[0][1] && y >= effectBarYPercent * screenHeight / 100
                        && y <= effectBarYPercent * screenHeight / 100 + buttonImage.getHeight()) {
                    // The highlight moves 30 px per effect. Past x 200 it wraps to the start of
                    // the second row (y 274). For example, x1 180 becomes 210, then 0 on row 274.
                    // Going past board.effectCount wraps both the index and the highlight back to
                    // the first slot.
                    effectIndex++;
                    x1 += 30;
                    if (x1 > 200) {
                        x1 = 0;
                        y1 = 274;
                    }
                    if (effectIndex > board.effectCount) {
                        effectIndex = 0;
                        x1 = 0;
                        y1 = 254;
                    }
                    System.out.println("X=" + x1 + "Y=" + y1);
                    board.refreshPreview();
                }
                if (x >= doneXPercent * screenWidth / 100 && x <= doneXPercent * screenWidth / 100 + regionTable[0][1] && y >= effectBarYPercent * screenHeight / 100
                        && y <= effectBarYPercent * screenHeight / 100 + buttonImage.getHeight()) {
                    donePressed = false;
                    screenState = 49;
                }
                if (x >= homeXPercent * screenWidth / 100 && x <= homeXPercent * screenWidth / 100 + regionTable[0][1] && y >= effectBarYPercent * screenHeight / 100
                        && y <= effectBarYPercent * screenHeight / 100 + buttonImage.getHeight()) {
                    homePressed = false;
                    screenState = 5;
                    // break skips the previous-effect test, so a tap that reaches home never also
                    // steps the effect.
                    break;
                }
                // previous effect
                if (x >= 0 && x <= 0 + regionTable[0][1] && y >= effectBarYPercent * screenHeight / 100
                        && y <= effectBarYPercent * screenHeight / 100 + buttonImage.getHeight()) {
                    prevEffectPressed = false;
                    // This steps the highlight 30 px back. Running off the left edge of row 274
                    // moves it to x 190, y 300. Going below index 0 wraps to index 11 at x 150, y
                    // 274.
                    effectIndex--;
                    x1 -= 30;
                    if (x1 < 0 && y1 == 274) {
                        x1 = 190;
                        y1 = 300;
                    }
                    if (effectIndex < 0) {
                        effectIndex = 11;
                        x1 = 150;
                        y1 = 274;
                    }
                    board.refreshPreview();
                }
                return;
            case 49:
                // If the tap is inside the right button's column but misses it vertically, break
                // ends the handling. The left, apply and save buttons are then not tested for this
                // tap.
                if (x > rightButtonX && x < rightButtonX + regionTable[1][1]) {
                    if (y > rightButtonY && y < rightButtonY + buttonImage.getHeight()) {
                        rightSoftPressed = false;
                        screenState = 46;
                        return;
                    }
                    break;
                }
                // Same rule as the right column: a tap in this column that misses the button ends
                // the handling here.
                if (x > leftButtonX && x < leftButtonX + regionTable[1][1]) {
                    if (y > arrowY && y < arrowY + buttonImage.getHeight()) {
                        leftSoftPressed = false;
                        screenState = 7;
                        return;
                    }
                    break;
                }
                // Apply sits at one third of the screen height and save at one half, both centred
                // horizontally. Unlike most buttons here, these bounds are inclusive (>=, <=).
                if (x >= (screenWidth - regionTable[1][1]) / 2 && x <= regionTable[1][1] + (screenWidth - regionTable[1][1]) / 2
                        && y >= (screenHeight - buttonImage.getHeight()) / 3 && y <= buttonImage.getHeight() + (screenHeight - buttonImage.getHeight()) / 3) {
                    applyPressed = false;
                    effectApplied = true;
                    board.applyEffect();
                    return;
                }
                // save the edited photo under a random name
                if (x >= (screenWidth - regionTable[1][1]) / 2 && x <= regionTable[1][1] + (screenWidth - regionTable[1][1]) / 2
                        && y >= (screenHeight - buttonImage.getHeight()) / 2 && y <= buttonImage.getHeight() + (screenHeight - buttonImage.getHeight()) / 2) {
                    try {
                        // If the device reports no file system root, nextElement throws. The catch
                        // below then leaves the screen on 49 without saving.
                        Enumeration roots = FileSystemRegistry.listRoots();
                        roots.nextElement().toString();
                        String property = System.getProperty("fileconn.dir.photos");
                        Random random = new Random();
                        // The name is a random non-negative int divided by 10000, so the suffix
                        // lies in 0..214748. For example, 123456789 gives "PhotoEffect_12345".
                        // Different saves can produce the same name.
                        inputText = "PhotoEffect_" + Math.abs(random.nextInt()) / 10000;
                        board.saveImage(property, inputText);
                        screenState = 50;
                        return;
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                break;
            case 50:
                if (x > rightButtonX && x < rightButtonX + regionTable[1][1] && y > rightButtonY && y < rightButtonY + buttonImage.getHeight()) {
                    rightSoftPressed = false;
                    screenState = 49;
                    return;
                }
                break;
            case 51:
                if (x > rightButtonX && x < rightButtonX + regionTable[1][1] && y > rightButtonY && y < rightButtonY + buttonImage.getHeight()) {
                    rightSoftPressed = false;
                    screenState = 49;
                    return;
                }
                break;
            default:
                break;
        }
    }

    /**
     * Fills angles with random degrees in -30..30. The count comes from angleCountText.
     */
    private void randomizeAngles() {
        // Random degree generation here.
        int length = Integer.parseInt(this.angleCountText);
        int min = -30;
        int max = 30;
        // The loop runs length + 1 times and writes angles[0..length], so angles must hold at
        // least length + 1 entries.
        for (int i = 0; i <= length; i++) {
            this.angles[i] = randomInRange(min, max);
            System.out.println("angle   ..." + angles[i]);
        }
    }

    /**
     * A new Random is created on every call.
     */
    private static int randomInRange(int min, int max) {
        Random gen = new Random();
        int number = Math.abs(gen.nextInt());
        // The range has max - min + 1 values, so the result lies in min..max inclusive. With
        // -30..30 the modulus is 61, giving 0..60, which becomes -30..30.
        return (number % (max - min + 1)) + min;
    }
}
