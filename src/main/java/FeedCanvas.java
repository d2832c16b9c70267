import java.io.IOException;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Random;
import javax.microedition.io.file.FileSystemRegistry;
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.TextField;
import javax.microedition.lcdui.game.Sprite;
import javax.microedition.midlet.MIDlet;
import javax.microedition.rms.InvalidRecordIDException;
import javax.microedition.rms.RecordStore;
import javax.microedition.rms.RecordStoreException;
import javax.microedition.rms.RecordStoreNotOpenException;

/**
 * Single full-screen canvas whose behaviour on each key press depends on the static screenState.
 * In this class, keyPressed only sets flags or forwards the press to handleKeyPressed; it never
 * redraws or changes screenState itself.
 */
final class FeedCanvas extends Canvas implements Runnable, CommandListener {
    private int backWindowStart;
    private int backWindowEnd;
    private int originListScreen;
    private int detailReturnScreen;
    private int activeListId;
    /**
     * Static, so every instance shares the same current screen. It starts at 1, which has no case
     * in keyPressed, so key presses on that screen are ignored.
     */
    static int screenState = 1;
    private boolean pendingLoad = false;
    boolean loading = false;
    private boolean centerButtonPressed = false;
    private boolean nextButtonPressed = false;
    private boolean previousButtonPressed = false;
    private boolean selectionHighlighted = false;
    private boolean likeButtonPressed = false;
    private boolean ownerFeedsLoaded = false;
    private boolean commentsButtonPressed = false;
    private boolean ownerNamePressed = false;
    private boolean popupFromFollow = false;
    boolean confirmed = false;
    boolean ignoreNextRelease = false;
    private String pleaseWaitLabel = "Please Wait";
    private String photosLabel = "My Photos";
    private String exitLabel = "Exit";
    private String editProfileLabel = "Edit Profile";
    private String feedsLabel = "Feeds";
    private String followLabel = "Follow";
    private String unfollowLabel = "Unfollow";
    private String errorLabel = "Error";
    private int totalItems;
    private int addedCommentCount = 0;
    private int pageCount;
    private int followState;
    private int loadingDotsX = 12;
    private int pageNumber = 1;
    boolean fromEditProfile;
    private boolean exitFromProfile;
    private boolean showOwnerFeeds = false;
    private boolean hasMore = false;
    private int selectedIndex;
    private int commentTotal;
    private Form commentForm;
    private Form nameForm;
    private String storedUserId = null;
    int effectIndex = 0;
    private TextField inputField;
    private TextField bodyField;
    private Command backCommand;
    private Command backCommand2;
    private Command submitCommand;
    private Command backCommand3;
    private String savedFileName = "";
    private Image image = null;
    private Image ownerPicture = null;
    private String userName;
    private String followersText;
    private String followingText;
    private String likesCountText;
    private String profilePictureUrl;
    private String commentsCountText;
    private String listCountText;
    private String bigImageUrl;
    private String popupText;
    private String ownerPictureUrl;
    private String followStatusText;
    private String photoName;
    /**
     * Ten slots laid out as a repeating 2x2 grid with columns 30 and 130 and rows 40 and 150. Slot
     * i and slot i+4 get the same point, so slots 0 and 4 are both at (30, 40).
     */
    private int[] xPositions = {30, 130, 30, 130, 30, 130, 30, 130, 30, 130};
    private int[] yPositions = {40, 40, 150, 150, 40, 40, 150, 150, 40, 40};
    private int screenWidth = 240;
    private int screenHeight = 320;
    private int bulletX = 20;
    private int pictureFrameX = 7;
    private int pictureFrameY = 35;
    /**
     * Java runs field initializers in declaration order, so this sees screenWidth as 240 and gives
     * 120. Moving screenWidth below this line would make it 0.
     */
    private int menuCursorX = screenWidth / 2;
    private int menuCursorY = 40;
    private int buttonWidth = 38;
    private int editProfileLabelBaseY = 60;
    private int exitLabelBaseY = 90;
    private int shareCursorX = 117;
    private int shareCursorY = 130;
    private int detailCursorX = 190;
    private int detailCursorY = 270;
    private int tabBarX = 18;
    private int tabIconOffsetX = 29;
    /**
     * This depends on screenHeight being declared above it, which gives 320 - 30 = 290.
     */
    private int bottomY = screenHeight - 30;
    private int maxPerPage = 12;
    private int windowStart = 0;
    private int windowEnd = 4;
    private int loadLimit = 4;
    private int effectCursorX = 0;
    private int effectCursorY = 254;
    private int gridCursorX;
    private int candidateCursorX;
    private int gridCursorY;
    private int candidateCursorY;
    private int choiceCursorX = 113;
    private int choiceCursorY = 112;
    /**
     * Each row is a pair. The constructor uses the second value of row 1 (89) as a width when
     * placing rightSoftButtonX.
     */
    private int[][] regionTable = {{0, 39}, {43, 89}, {136, 22}, {163, 16}, {183, 24}, {212, 15}, {235, 16}, {257, 15},
            {278, 18}, {300, 13}, {318, 21}, {343, 21}, {370, 20}, {395, 19}, {417, 15}, {436, 20}, {460, 19}};
    private int[][] focusedRegionTable = {{136, 22}, {163, 16}, {182, 24}, {211, 15}, {235, 16}, {258, 15}, {278, 18}, {300, 13},
            {318, 21}, {343, 21}, {370, 20}, {395, 19}, {417, 15}, {436, 20}, {460, 19}};
    private int tabBarHeight = 35;
    private static MIDlet midlet;
    private Image logoImage;
    private Image introImage;
    private Image barImage;
    private RecordStore recordStore = null;
    private Image stripImage;
    private Image likeIcon;
    private Image[] thumbnails;
    private Image[] dotImages = new Image[3];
    static String currentUserId;
    private String[] feedUserNames = null;
    private String[] feedUserIds = null;
    private String[] feedLikeCounts = null;
    private String[] feedPhotoIds = null;
    private String[] feedCommentCounts = null;
    private String[] currentDates = null;
    private String[] thumbnailUrls = null;
    private String[] newestUserNames = null;
    private String[] newestUserIds = null;
    private String[] newestLikeCounts = null;
    private String[] newestPhotoIds = null;
    private String[] newestCommentCounts = null;
    private String[] popularUserNames = null;
    private String[] popularUserIds = null;
    private String[] popularLikeCounts = null;
    private String[] popularPhotoIds = null;
    private String[] popularCommentCounts = null;
    private String[] myPhotoLikeCounts = null;
    private String[] myPhotoIds = null;
    private String[] myPhotoCommentCounts = null;
    private String[] commentBodies = null;
    private String[] commentUserNames = null;
    private int[] itemXPositions;
    private int[] itemYPositions;
    private Image profilePicture;
    private Image cursorImage;
    private Image commentIcon;
    private Image iconMail;
    private Image backgroundImage;
    private Image buttonImage;
    private Image focusedButtonImage;
    private Image bulletImage;
    private Image titleHeaderImage;
    private Image pickBgImage;
    private Image uploadIconFocused;
    private Image uploadIcon;
    private Image likeIcon1;
    private Image likeIcon2;
    private Image replayIcon;
    private Image replayIconFocused;
    private int rightSoftButtonX;
    private int leftSoftButtonX;
    private int rightSoftButtonY;
    private int leftSoftButtonY;
    private boolean rightSoftPressed = false;
    private boolean leftSoftPressed = false;
    private boolean firstOptionPressed = false;
    private boolean secondOptionPressed = false;
    private boolean thirdOptionPressed = false;
    private boolean uploadTabPressed = false;
    private boolean feedsTabPressed = false;
    private boolean newestTabPressed = false;
    private boolean popularTabPressed = false;
    private boolean profileTabPressed = false;
    private boolean cameraButtonPressed = false;
    private boolean browseButtonPressed = false;
    private boolean cursorHidden = false;
    private boolean keyHeld = false;
    private HomeScreen homeScreen;
    private LevelBoard board;
    private FeedScreen feedScreen;
    private KeyValueReader stateStore;
    private TextRenderer textRenderer;
    private PhotoScreen cameraScreen;
    private long splashStartTime;
    private boolean firstPaint = true;
    private TransitionScreen splash;
    private Effect effect;
    private boolean fetchNextThumbnail = true;
    private int[] angles;
    private int activeTab = 0;
    private int savedSelectedIndex;
    private boolean restoreSavedSelection = false;
    /**
     * Unlike the images loaded in the constructor's try block, these load in a field initializer.
     * A missing file here throws IOException out of the constructor and no canvas is built. Index
     * n holds "/n.png", so indexes 0 to 9 match the digit they are named after.
     */
    private Image[] digitImages = {Image.createImage("/0.png"), Image.createImage("/1.png"), Image.createImage("/2.png"),
            Image.createImage("/3.png"), Image.createImage("/4.png"), Image.createImage("/5.png"),
            Image.createImage("/6.png"), Image.createImage("/7.png"), Image.createImage("/8.png"),
            Image.createImage("/9.png"), Image.createImage("/10.png"), Image.createImage("/11.png")};
    private String headerTitle;
    private boolean helpPageTwo = false;
    private boolean helpSecondShown = false;
    private String newCommentText = null;
    private String registerName;
    private int loadedThumbnailCount = 0;
    private int menuButtonXPercent = 55;
    private int myPhotosButtonY = 38;
    private int editProfileButtonY = 78;
    private int exitButtonY = 118;
    private int layoutIndex = 0;
    private boolean feedsOpenedFromProfile = false;
    private boolean ownerFeedsFromProfile = false;
    private int remainingItems;
    private int lastMenuItem = 0;
    private int commentPage = 1;
    private int messageXPercent = 35;
    Image sourcePhoto = null;
    private int candidateItemIndex;
    private boolean cursorInBottomBar = false;
    int[] previewPixels;
    int[] originalPixels;
    private int digitColumn;
    private boolean prevEffectPressed = false;
    private boolean nextEffectPressed = false;
    private boolean uploadButtonPressed = false;
    private boolean saveButtonPressed = false;
    private boolean doneButtonPressed = false;
    private boolean homeButtonPressed = false;
    private int pageIndex = 0;
    private int doneButtonXPercent = 25;
    private int homeButtonXPercent = 61;
    private int nextEffectButtonXPercent = 84;
    private int effectBarYPercent = 90;
    static Hashtable configHashTable;

    /**
     * Field initializers, including digitImages, have already run when this body starts. A
     * RecordStoreException from opening the store is not caught here and aborts construction.
     */
    FeedCanvas(MIDlet midlet) throws IOException, RecordStoreException {
        // This is taken before the record store and images load, so any elapsed time measured from
        // it includes that loading.
        splashStartTime = System.currentTimeMillis();
        setFullScreenMode(true);
        // Passing true creates the store if it is absent, so only a real storage failure throws
        // here.
        recordStore = RecordStore.openRecordStore("Myindex11", true);
        homeScreen = new HomeScreen(midlet, this);
        board = new LevelBoard(midlet, this);
        cameraScreen = new PhotoScreen(midlet, this);
        feedScreen = new FeedScreen(midlet, this);
        textRenderer = new TextRenderer();
        stateStore = new KeyValueReader();
        FeedCanvas.midlet = midlet;
        Canvas canvas;
        boolean hasPointerEvents = (canvas = new ProbeCanvas(this)).hasPointerEvents();
        boolean hasRepeatEvents = canvas.hasRepeatEvents();
        if (hasPointerEvents) {
            cursorHidden = false;
        } else if (hasPointerEvents && hasRepeatEvents) {
            cursorHidden = true;
        }
        try {
            // barImage has no initializer, so this test is always true on the one path that
            // reaches it, the constructor.
            if (barImage == null) {
                logoImage = Image.createImage("/logo.png");
                introImage = Image.createImage("/splash.png");
                barImage = Image.createImage("/bigbottombar.png");
                Image.createImage("/bottombar.png");
                Image.createImage("/topbar.png");
                stripImage = Image.createImage("/strip.png");
                dotImages[0] = Image.createImage("/loading01.png");
                dotImages[1] = Image.createImage("/loading02.png");
                dotImages[2] = Image.createImage("/loading03.png");
                cursorImage = Image.createImage("/hand.png");
                backgroundImage = Image.createImage("/bgwall.png");
                focusedButtonImage = Image.createImage("/icon_btn_focused.png");
                buttonImage = Image.createImage("/icon_btn.png");
                bulletImage = Image.createImage("/list_bg.png");
                Image.createImage("/bg2.png");
                titleHeaderImage = Image.createImage("/title_header.png");
                pickBgImage = Image.createImage("/pick_bg.png");
                uploadIcon = Image.createImage("/upload.png");
                uploadIconFocused = Image.createImage("/uploadfocus.png");
                likeIcon1 = Image.createImage("/likeicon1.png");
                likeIcon2 = Image.createImage("/likeicon2.png");
                replayIcon = Image.createImage("/replay.png");
                replayIconFocused = Image.createImage("/replayfocus.png");
            }
            // The layout below reads barImage and buttonImage, so it must stay after the loads. If
            // any load throws, control jumps to the catch and rightSoftButtonX, leftSoftButtonX, rightSoftButtonY
            // and leftSoftButtonY all stay 0.
            exitFromProfile = false;
            // horizontal inset of the bottom bar; buttons sit just inside it
            int inset = (screenWidth - barImage.getWidth()) / 2;
            // Worked example: with a 230-wide bar the inset is 5, so this gives 240 - 5 - 2 - 89 =
            // 144, and leftSoftButtonX below is 5 + 2 = 7.
            rightSoftButtonX = screenWidth - inset - 2 - regionTable[1][1];
            // The same horizontal inset is reused as the bottom margin. With inset 5 and a 30-high
            // button, 320 - 5 - 2 - 30 = 283. leftSoftButtonY uses the identical formula, so the two
            // always match.
            rightSoftButtonY = screenHeight - inset - 2 - buttonImage.getHeight();
            leftSoftButtonX = inset + 2;
            leftSoftButtonY = screenHeight - inset - 2 - buttonImage.getHeight();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Soft keys are matched on the raw keyCode, while FIRE (8), UP (1), DOWN (6), LEFT (2) and
     * RIGHT (5) are matched on the game action. The letter remapping below only changes
     * gameAction, so it never affects soft-key tests. A state with no case, or a case that reaches
     * break, drops the key.
     */
    public final void keyPressed(int keyCode) {
        keyHeld = true;
        int remapped = 0;
        int gameAction = getGameAction(keyCode);
        // keypads without game actions on the number keys: map QWERTY letter codes onto #, * and 0-9
        if (getGameAction(Canvas.KEY_NUM0) == 0 && getGameAction(Canvas.KEY_NUM1) == 0 && getGameAction(Canvas.KEY_NUM2) == 0 && getGameAction(Canvas.KEY_NUM3) == 0
                && getGameAction(Canvas.KEY_NUM4) == 0 && getGameAction(Canvas.KEY_NUM5) == 0 && getGameAction(Canvas.KEY_NUM6) == 0 && getGameAction(Canvas.KEY_NUM7) == 0
                && getGameAction(Canvas.KEY_NUM8) == 0 && getGameAction(Canvas.KEY_NUM9) == 0) {
            // The remapped flag stops a value that has already been translated from matching a
            // later test. The first five tests have no guard, but their results (35, 42, 48, 49,
            // 50) equal none of the later source codes, so nothing is translated twice.
            if (gameAction == 106) {
                gameAction = Canvas.KEY_POUND;
                remapped = 1;
            }
            if (gameAction == 117) {
                gameAction = Canvas.KEY_STAR;
                remapped = 1;
            }
            if (gameAction == 109) {
                gameAction = Canvas.KEY_NUM0;
                remapped = 1;
            }
            if (gameAction == 114) {
                gameAction = Canvas.KEY_NUM1;
                remapped = 1;
            }
            if (gameAction == 116) {
                gameAction = Canvas.KEY_NUM2;
                remapped = 1;
            }
            if (gameAction == 121 && remapped == 0) {
                gameAction = Canvas.KEY_NUM3;
                remapped = 1;
            }
            if (gameAction == 102 && remapped == 0) {
                gameAction = Canvas.KEY_NUM4;
                remapped = 1;
            }
            if (gameAction == 103 && remapped == 0) {
                gameAction = Canvas.KEY_NUM5;
                remapped = 1;
            }
            if (gameAction == 104 && remapped == 0) {
                gameAction = Canvas.KEY_NUM6;
                remapped = 1;
            }
            if (gameAction == 118 && remapped == 0) {
                gameAction = Canvas.KEY_NUM7;
                remapped = 1;
            }
            if (gameAction == 98 && remapped == 0) {
                gameAction = Canvas.KEY_NUM8;
                remapped = 1;
            }
            if (gameAction == 110 && remapped == 0) {
                gameAction = Canvas.KEY_NUM9;
            }
        }
        // In states that return early, only the first matching branch takes effect. States that
        // fall through without a return, such as 39 and 45, can set several flags from one press.
        switch (screenState) {
            case 2:
                // In state 2 FIRE is consumed here and every other key is dropped at the break.
                if (gameAction == Canvas.FIRE) {
                    return;
                }
                break;
            case 3:
                if (gameAction == Canvas.FIRE) {
                    centerButtonPressed = true;
                    return;
                }
                if (keyCode == SoftKeys.leftKeyCode(this)) {
                    leftSoftPressed = true;
                    return;
                }
                if (keyCode == SoftKeys.rightKeyCode(this)) {
                    rightSoftPressed = true;
                    return;
                }
                break;
            case 4:
                if (keyCode == SoftKeys.leftKeyCode(this)) {
                    leftSoftPressed = true;
                    return;
                }
                break;
            // In state 5 every key goes to handleKeyPressed and no flags are set.
            case 5:
                handleKeyPressed(screenState, gameAction);
                return;
            case 6:
                if (gameAction == Canvas.FIRE) {
                    centerButtonPressed = true;
                    return;
                }
                if (keyCode == SoftKeys.leftKeyCode(this)) {
                    leftSoftPressed = true;
                    return;
                }
                if (keyCode == SoftKeys.rightKeyCode(this)) {
                    rightSoftPressed = true;
                    return;
                }
                break;
            case 7:
                if (keyCode == SoftKeys.leftKeyCode(this)) {
                    leftSoftPressed = true;
                    return;
                }
                if (keyCode == SoftKeys.rightKeyCode(this)) {
                    rightSoftPressed = true;
                    return;
                }
                break;
            // The soft-key flag is set first and the same press is then forwarded as well, so the
            // handler sees both.
            case 8:
                if (keyCode == SoftKeys.leftKeyCode(this)) {
                    leftSoftPressed = true;
                } else if (keyCode == SoftKeys.rightKeyCode(this)) {
                    rightSoftPressed = true;
                }
                handleKeyPressed(screenState, gameAction);
                return;
            case 12:
                // In state 12 any key at all counts as the left soft key.
                leftSoftPressed = true;
                return;
            case 13:
                // The right soft key only counts while pageCount > 1 and remainingItems is
                // non-zero. Otherwise the left soft key counts only while windowStart is non-zero.
                // Either way the press is forwarded.
                if (pageCount > 1 && remainingItems != 0) {
                    if (keyCode == SoftKeys.rightKeyCode(this)) {
                        nextButtonPressed = true;
                    }
                } else if (windowStart != 0 && keyCode == SoftKeys.leftKeyCode(this)) {
                    previousButtonPressed = true;
                }
                handleKeyPressed(screenState, gameAction);
                return;
            case 16:
                if (pageCount > 1 && remainingItems != 0) {
                    if (keyCode == SoftKeys.rightKeyCode(this)) {
                        nextButtonPressed = true;
                    }
                } else if (windowStart != 0 && keyCode == SoftKeys.leftKeyCode(this)) {
                    previousButtonPressed = true;
                }
                // States 16 and 19 also accept the left soft key when the first condition holds,
                // so in that situation both soft keys are live.
                if (pageCount > 1 && remainingItems != 0 && keyCode == SoftKeys.leftKeyCode(this)) {
                    previousButtonPressed = true;
                }
                handleKeyPressed(screenState, gameAction);
                return;
            case 17:
                // The right soft key is ignored once pageNumber equals pageCount. The left soft
                // key is ignored while backWindowStart is 0.
                if (pageCount > 1 && pageNumber != pageCount && keyCode == SoftKeys.rightKeyCode(this)) {
                    nextButtonPressed = true;
                }
                if (backWindowStart != 0 && keyCode == SoftKeys.leftKeyCode(this)) {
                    previousButtonPressed = true;
                }
                handleKeyPressed(screenState, gameAction);
                return;
            case 19:
                if (pageCount > 1 && remainingItems != 0) {
                    if (keyCode == SoftKeys.rightKeyCode(this)) {
                        nextButtonPressed = true;
                    }
                } else if (windowStart != 0 && keyCode == SoftKeys.leftKeyCode(this)) {
                    previousButtonPressed = true;
                }
                if (pageCount > 1 && remainingItems != 0 && keyCode == SoftKeys.leftKeyCode(this)) {
                    previousButtonPressed = true;
                }
                handleKeyPressed(screenState, gameAction);
                return;
            case 21:
                if (pageCount > 1 && remainingItems != 0) {
                    if (keyCode == SoftKeys.rightKeyCode(this)) {
                        nextButtonPressed = true;
                    }
                } else if (windowStart != 0 && keyCode == SoftKeys.leftKeyCode(this)) {
                    previousButtonPressed = true;
                }
                handleKeyPressed(screenState, gameAction);
                return;
            case 29:
                if (keyCode == SoftKeys.leftKeyCode(this)) {
                    leftSoftPressed = true;
                } else if (keyCode == SoftKeys.rightKeyCode(this)) {
                    rightSoftPressed = true;
                }
                handleKeyPressed(screenState, gameAction);
                return;
            case 31:
                if (keyCode == SoftKeys.leftKeyCode(this)) {
                    leftSoftPressed = true;
                    return;
                }
                break;
            case 34:
                handleKeyPressed(screenState, gameAction);
                return;
            case 39:
                if (keyCode == SoftKeys.rightKeyCode(this)) {
                    rightSoftPressed = true;
                }
                if (keyCode == SoftKeys.leftKeyCode(this)) {
                    leftSoftPressed = true;
                }
                // RIGHT sets nextButtonPressed without returning. Only LEFT returns early in this state.
                if (gameAction == Canvas.RIGHT) {
                    nextButtonPressed = true;
                }
                if (gameAction == Canvas.LEFT) {
                    previousButtonPressed = true;
                    return;
                }
                break;
            case 41:
                if (keyCode == SoftKeys.leftKeyCode(this)) {
                    leftSoftPressed = true;
                    return;
                }
                break;
            case 42:
                if (keyCode == SoftKeys.leftKeyCode(this)) {
                    leftSoftPressed = true;
                    return;
                }
                break;
            case 43:
                if (keyCode == SoftKeys.leftKeyCode(this)) {
                    leftSoftPressed = true;
                    return;
                }
                break;
            case 45:
                if (keyCode == SoftKeys.rightKeyCode(this)) {
                    rightSoftPressed = true;
                }
                if (keyCode == SoftKeys.leftKeyCode(this)) {
                    leftSoftPressed = true;
                    return;
                }
                break;
            case 46:
                // In state 46 both FIRE and the left soft key set doneButtonPressed. The right soft
                // key sets homeButtonPressed and falls through to break.
                if (gameAction == Canvas.RIGHT) {
                    nextEffectPressed = true;
                    return;
                }
                if (gameAction == Canvas.LEFT) {
                    prevEffectPressed = true;
                    return;
                }
                if (gameAction == Canvas.FIRE) {
                    doneButtonPressed = true;
                    return;
                }
                if (keyCode == SoftKeys.leftKeyCode(this)) {
                    doneButtonPressed = true;
                    return;
                }
                if (keyCode == SoftKeys.rightKeyCode(this)) {
                    homeButtonPressed = true;
                }
                break;
            case 49:
                if (keyCode == SoftKeys.leftKeyCode(this)) {
                    leftSoftPressed = true;
                    return;
                }
                if (keyCode == SoftKeys.rightKeyCode(this)) {
                    rightSoftPressed = true;
                    return;
                }
                // FIRE replays a tap at (choiceCursorX, choiceCursorY) through the touch path, so key and
                // touch users share one handler.
                if (gameAction == Canvas.FIRE) {
                    pointerPressed(choiceCursorX, choiceCursorY);
                    return;
                }
                // DOWN and UP move that tap point between y = 160 and y = 112, the latter matching
                // choiceCursorY's initial value. choiceCursorX never changes here.
                if (gameAction == Canvas.DOWN) {
                    choiceCursorY = 160;
                    return;
                }
                if (gameAction == Canvas.UP) {
                    choiceCursorY = 112;
                    return;
                }
                break;
            case 50:
                if (keyCode == SoftKeys.leftKeyCode(this)) {
                    leftSoftPressed = true;
                    return;
                }
                break;
            case 51:
                if (keyCode == SoftKeys.leftKeyCode(this)) {
                    leftSoftPressed = true;
                    return;
                }
                break;
            default:
                break;
        }
    }

    /**
     * set key released
     */
    public final void keyReleased(int keyCode) {
        // MicroEmulator hands the canvas the release of a key that was pressed on another screen
        // (a command of a form or list that made this canvas current); a phone does not, so such
        // a release is dropped.
        if (!keyHeld) {
            return;
        }
        keyHeld = false;
        int gameAction = getGameAction(keyCode);

        // every key release clears the pressed states
        prevEffectPressed = false;
        nextEffectPressed = false;
        uploadButtonPressed = false;
        saveButtonPressed = false;
        rightSoftPressed = false;
        leftSoftPressed = false;
        centerButtonPressed = false;
        browseButtonPressed = false;
        cameraButtonPressed = false;
        ownerNamePressed = false;
        likeButtonPressed = false;
        homeButtonPressed = false;
        doneButtonPressed = false;
        commentsButtonPressed = false;
        nextButtonPressed = false;
        previousButtonPressed = false;

        switch (screenState) {
        // Key releases are ignored in state 2.
        case 2:
            return;
        case 3:
            if (gameAction == Canvas.FIRE) {
                try {
                    centerButtonPressed = false;
                    // Record 1 holds the URL bytes, decoded with the platform default encoding. An
                    // empty store leads to the login screen instead.
                    if (recordStore.getNumRecords() == 0) {
                        showRegistrationForm();
                        // break leaves the switch, ending the method after the login screen is
                        // shown.
                        break;
                    }
                    byte[] record = recordStore.getRecord(1);
                    storedUserId = new String(record, 0, record.length);
                    homeScreen.requestDone = false;
                    sendRequest(1, "");
                    return;
                } catch (RecordStoreNotOpenException e) {
                    e.printStackTrace();
                    return;
                } catch (InvalidRecordIDException e) {
                    e.printStackTrace();
                    return;
                } catch (RecordStoreException e) {
                    e.printStackTrace();
                    return;
                }
            }
            if (keyCode == SoftKeys.rightKeyCode(this)) {
                leftSoftPressed = false;
                screenState = 7;
                return;
            }
            if (keyCode == SoftKeys.leftKeyCode(this)) {
                rightSoftPressed = false;
                try {
                    if (recordStore.getNumRecords() == 0) {
                        showRegistrationForm();
                        break;
                    }
                    byte[] record = recordStore.getRecord(1);
                    storedUserId = new String(record, 0, record.length);
                    homeScreen.requestDone = false;
                    sendRequest(1, "");
                    return;
                } catch (RecordStoreNotOpenException e) {
                    e.printStackTrace();
                    return;
                } catch (InvalidRecordIDException e) {
                    e.printStackTrace();
                    return;
                } catch (RecordStoreException e) {
                    e.printStackTrace();
                    return;
                }
            }
            break;
        case 4:
            if (keyCode == SoftKeys.rightKeyCode(this)) {
                leftSoftPressed = false;
                loading = false;
                // homeScreen.requestDone is restored before returning to state 3, because the loading
                // paths set it false.
                homeScreen.requestDone = true;
                screenState = 3;
                return;
            }
            break;
        case 5:
            handleKeyReleased(screenState, gameAction);
            return;
        case 6:
            if (gameAction == Canvas.FIRE) {
                centerButtonPressed = false;
                screenState = 8;
                return;
            }
            if (keyCode == SoftKeys.leftKeyCode(this)) {
                leftSoftPressed = false;
                screenState = 5;
                return;
            }
            if (keyCode == SoftKeys.rightKeyCode(this)) {
                rightSoftPressed = false;
                screenState = 8;
                return;
            }
            break;
        case 7:
            if (keyCode == SoftKeys.leftKeyCode(this)) {
                leftSoftPressed = false;
                // The static table is rebuilt on every release, replacing the previous one.
                // supportedScreens lists width x height sizes separated by '|'.
                configHashTable = new Hashtable();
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
            if (keyCode == SoftKeys.rightKeyCode(this)) {
                rightSoftPressed = false;
                // Without ads the right soft key returns to state 3, otherwise to state 5.
                if (!exitFromProfile) {
                    screenState = 3;
                    return;
                }
                screenState = 5;
                return;
            }
            break;
        case 8:
            if (keyCode == SoftKeys.leftKeyCode(this)) {
                leftSoftPressed = false;
                screenState = 5;
            } else if (keyCode == SoftKeys.rightKeyCode(this)) {
                rightSoftPressed = false;
                // The right soft key stands in for a tap at the cursor position.
                pointerReleased(shareCursorX, shareCursorY);
            }
            // handleKeyReleased receives screenState after any change made above.
            handleKeyReleased(screenState, gameAction);
            return;
        case 12:
            leftSoftPressed = false;
            if (keyCode == SoftKeys.leftKeyCode(this)) {
                leftSoftPressed = false;
                // ownerFeedsLoaded selects state 34 over state 5.
                if (!ownerFeedsLoaded) {
                    screenState = 5;
                    return;
                }
                screenState = 34;
                return;
            }
            break;
        case 13:
            if (pageCount > 1 && remainingItems != 0 && pageNumber != 3) {
                if (keyCode == SoftKeys.rightKeyCode(this)) {
                    // windowEnd stops growing once it reaches totalItems, while windowStart always
                    // advances by four.
                    windowStart += 4;
                    if (windowEnd < totalItems) {
                        windowEnd += 4;
                    }
                    sendRequest(14, "");
                    nextButtonPressed = false;
                    pageNumber++;
                }
            } else if ((pageNumber > 2 || remainingItems == 0) && (windowStart != 0 && pageNumber < 4 || remainingItems == 0)
                    && keyCode == SoftKeys.leftKeyCode(this)) {
                // keyCode is overwritten, so the left-key test below compares -1 rather than the
                // released key.
                keyCode = -1;
                backWindowStart = windowStart - 4;
                // backWindowEnd works out to windowStart, so the window slides back by four. For example,
                // windowStart 8 and windowEnd 12 give backWindowStart 4 and backWindowEnd 8, then windowStart 4
                // and windowEnd 8.
                backWindowEnd = windowEnd - (windowEnd - windowStart);
                windowStart = backWindowStart;
                windowEnd = backWindowEnd;
                originListScreen = 13;
                screenState = 17;
                previousButtonPressed = false;
                pageNumber--;
            }
            // This runs after the branch above, so it sees windowStart after any step back. At
            // windowStart 4 the paging is reset and request 9 is sent.
            if (pageCount > 1 && windowStart == 4 && keyCode == SoftKeys.leftKeyCode(this)) {
                System.out.println("pagenumber inside   " + pageNumber);
                System.out.println(".................................................back released2");
                resetState();
                sendRequest(9, "");
            }
            handleKeyReleased(screenState, gameAction);
            return;
        case 16:
            if (pageCount > 1 && remainingItems != 0) {
                if (keyCode == SoftKeys.rightKeyCode(this)) {
                    windowStart += 4;
                    if (windowEnd < totalItems) {
                        windowEnd += 4;
                    }
                    sendRequest(15, "");
                    fetchNextThumbnail = false;
                    nextButtonPressed = false;
                    pageNumber++;
                }
            } else if ((pageNumber > 2 || remainingItems == 0) && (windowStart != 0 && pageNumber < 4 || remainingItems == 0)
                    && keyCode == SoftKeys.leftKeyCode(this)) {
                backWindowStart = windowStart - 4;
                backWindowEnd = windowEnd - (windowEnd - windowStart);
                windowStart = backWindowStart;
                windowEnd = backWindowEnd;
                originListScreen = 16;
                screenState = 17;
                previousButtonPressed = false;
                pageNumber--;
            }
            // This resets paging to the first window of four with fixed pageCount and remainingItems
            // values, and records the originating state in originListScreen.
            if (pageCount > 1 && remainingItems != 0 && keyCode == SoftKeys.leftKeyCode(this)) {
                System.out.println("tobias");
                windowStart = 0;
                windowEnd = 4;
                pageCount = 3;
                remainingItems = 6;
                resetState();
                originListScreen = 16;
            }
            handleKeyReleased(screenState, gameAction);
            return;
        case 17:
            // step forward or back one page within the loaded items
            if (pageCount > 1 && pageNumber != pageCount && keyCode == SoftKeys.rightKeyCode(this)) {
                pageNumber++;
                nextButtonPressed = false;
                backWindowStart += 4;
                // backWindowEnd only moves while windowEnd is below totalItems. Otherwise just backWindowStart
                // advances.
                if (windowEnd < totalItems) {
                    // When fewer than four items remain, the last page is cut short. For example,
                    // totalItems 10 and windowEnd 8 move backWindowStart to 8 and backWindowEnd to 10.
                    if (totalItems - windowEnd < 4) {
                        backWindowEnd = backWindowStart + totalItems - windowEnd;
                    } else {
                        backWindowEnd += 4;
                    }
                }
                windowStart = backWindowStart;
                windowEnd = backWindowEnd;
            }
            // The backWindowStart check keeps the left soft key from paging before the first window.
            if (backWindowStart != 0 && keyCode == SoftKeys.leftKeyCode(this)) {
                backWindowStart = windowStart - 4;
                backWindowEnd = windowEnd - (windowEnd - windowStart);
                pageNumber--;
                windowStart = backWindowStart;
                windowEnd = backWindowEnd;
                previousButtonPressed = false;
                screenState = 17;
            }
            handleKeyReleased(screenState, gameAction);
            return;
        case 19:
            if (pageCount > 1 && remainingItems != 0) {
                if (keyCode == SoftKeys.rightKeyCode(this)) {
                    nextButtonPressed = false;
                    windowStart += 4;
                    if (windowEnd < totalItems) {
                        windowEnd += 4;
                    }
                    sendRequest(18, "");
                    fetchNextThumbnail = false;
                    pageNumber++;
                }
            } else if (windowStart != 0 && keyCode == SoftKeys.leftKeyCode(this)) {
                backWindowStart = windowStart - 4;
                backWindowEnd = windowEnd - (windowEnd - windowStart);
                windowStart = backWindowStart;
                windowEnd = backWindowEnd;
                originListScreen = 19;
                screenState = 17;
                previousButtonPressed = false;
                pageNumber--;
            }
            if (pageCount > 1 && remainingItems != 0 && keyCode == SoftKeys.leftKeyCode(this)) {
                System.out.println("tobias");
                windowStart = 0;
                windowEnd = 4;
                pageCount = 3;
                remainingItems = 6;
                resetState();
                originListScreen = 19;
            }
            handleKeyReleased(screenState, gameAction);
            return;
        case 21:
            if (pageCount > 1 && remainingItems != 0) {
                if (keyCode == SoftKeys.rightKeyCode(this)) {
                    nextButtonPressed = false;
                    windowStart += 4;
                    // windowEnd is set to loadLimit rather than grown by four.
                    windowEnd = loadLimit;
                    sendRequest(22, "");
                    pageNumber++;
                }
            } else if ((pageNumber > 2 || remainingItems == 0) && (windowStart != 0 && pageNumber < 4 || remainingItems == 0)
                    && keyCode == SoftKeys.leftKeyCode(this)) {
                keyCode = -1;
                backWindowStart = windowStart - 4;
                backWindowEnd = windowEnd - (windowEnd - windowStart);
                windowStart = backWindowStart;
                windowEnd = backWindowEnd;
                originListScreen = 21;
                screenState = 17;
                previousButtonPressed = false;
                pageNumber--;
            }
            if (pageCount > 1 && windowStart == 4 && keyCode == SoftKeys.leftKeyCode(this)) {
                System.out.println("pagenumber inside   " + pageNumber);
                System.out.println(".................................................back released2");
                resetState();
                sendRequest(20, "");
            }
            handleKeyReleased(screenState, gameAction);
            return;
        case 29:
            if (keyCode == SoftKeys.leftKeyCode(this)) {
                leftSoftPressed = false;
                addedCommentCount = 0;
                lastMenuItem = 0;
                screenState = detailReturnScreen;
            } else if (keyCode == SoftKeys.rightKeyCode(this)) {
                rightSoftPressed = false;
                rightSoftPressed = false;
                sendRequest(38, "");
            }
            handleKeyReleased(screenState, gameAction);
            return;
        case 31:
            if (keyCode == SoftKeys.leftKeyCode(this)) {
                leftSoftPressed = false;
                if (popupFromFollow) {
                    sendRequest(32, "");
                    return;
                }
                screenState = 29;
                return;
            }
            break;
        case 34:
            handleKeyReleased(screenState, gameAction);
            return;
        case 39:
            if (keyCode == SoftKeys.rightKeyCode(this)) {
                rightSoftPressed = false;
                showForm();
            }
            if (keyCode == SoftKeys.leftKeyCode(this)) {
                leftSoftPressed = false;
                screenState = 29;
            }
            // LEFT and RIGHT only move focus between items 1 and 2.
            if (gameAction == Canvas.RIGHT) {
                nextButtonPressed = false;
                commentPage = 2;
            }
            if (gameAction == Canvas.LEFT) {
                previousButtonPressed = false;
                commentPage = 1;
                return;
            }
            break;
        case 41:
            if (keyCode == SoftKeys.rightKeyCode(this)) {
                leftSoftPressed = false;
                loading = false;
                homeScreen.requestDone = true;
                screenState = 7;
            }
            if (keyCode == SoftKeys.leftKeyCode(this)) {
                rightSoftPressed = false;
                // repeat the request of the active tab
                switch (activeTab) {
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
                    // detailReturnScreen and activeListId are set before the request so later states know
                    // where to return. State 29 goes back to detailReturnScreen.
                    detailReturnScreen = 16;
                    activeListId = 26;
                    sendRequest(23, "");
                    selectionHighlighted = true;
                    break;
                case 7:
                    detailReturnScreen = 19;
                    activeListId = 27;
                    sendRequest(23, "");
                    selectionHighlighted = true;
                    break;
                default:
                    break;
                }
                return;
            }
            break;
        case 42:
            if (keyCode == SoftKeys.leftKeyCode(this)) {
                leftSoftPressed = false;
                screenState = 5;
                return;
            }
            break;
        case 43:
            if (keyCode == SoftKeys.leftKeyCode(this)) {
                leftSoftPressed = false;
                confirmed = false;
                screenState = 5;
                return;
            }
            break;
        case 45:
            if (keyCode == SoftKeys.rightKeyCode(this)) {
                rightSoftPressed = false;
                helpPageTwo = true;
                // The right soft key acts only after helpSecondShown. helpPageTwo is set first, so
                // the next left soft key release stays in state 45 and clears it instead of
                // loading.
                if (helpSecondShown) {
                    try {
                        if (recordStore.getNumRecords() == 0) {
                            // An empty store returns to state 3 here, not to the login screen.
                            screenState = 3;
                        } else {
                            byte[] record = recordStore.getRecord(1);
                            storedUserId = new String(record, 0, record.length);
                            homeScreen.requestDone = false;
                            sendRequest(1, "");
                        }
                    } catch (RecordStoreException e) {
                        e.printStackTrace();
                    }
                }
            }
            if (keyCode == SoftKeys.leftKeyCode(this)) {
                leftSoftPressed = false;
                helpSecondShown = false;
                if (!helpPageTwo) {
                    try {
                        System.out.println("coming here");
                        rightSoftPressed = false;
                        if (recordStore.getNumRecords() == 0) {
                            screenState = 3;
                            break;
                        }
                        byte[] record = recordStore.getRecord(1);
                        storedUserId = new String(record, 0, record.length);
                        homeScreen.requestDone = false;
                        sendRequest(1, "");
                        return;
                    } catch (RecordStoreException e) {
                        e.printStackTrace();
                        return;
                    }
                }
                screenState = 45;
                helpPageTwo = false;
                return;
            }
            break;
        case 46:
            prevEffectPressed = false;
            nextEffectPressed = false;
            uploadButtonPressed = false;
            saveButtonPressed = false;
            // move the selection through the grid of items
            if (gameAction == Canvas.RIGHT) {
                // The selection walks a two-row grid. effectCursorX steps by 30 over 0 to 150, and
                // effectCursorY is 254 for the first row and 274 for the second. For example, effect 5
                // at effectCursorX 150 moves to effect 6 at effectCursorX 0 on row 274.
                effectIndex++;
                effectCursorX += 30;
                if (effectCursorX > 150) {
                    effectCursorX = 0;
                    effectCursorY = 274;
                }
                if (effectIndex > board.lastIndex) {
                    effectIndex = 0;
                    effectCursorX = 0;
                    effectCursorY = 254;
                }
                System.out.println("X=" + effectCursorX + "Y=" + effectCursorY);
                board.refreshPreview();
            } else if (gameAction == Canvas.LEFT) {
                prevEffectPressed = false;
                effectIndex--;
                effectCursorX -= 30;
                if (effectCursorX < 0 && effectCursorY == 274) {
                    effectCursorX = 150;
                    effectCursorY = 254;
                }
                // Wrapping left always lands on effect 11, while wrapping right uses
                // board.lastIndex.
                if (effectIndex < 0) {
                    effectIndex = 11;
                    effectCursorX = 150;
                    effectCursorY = 274;
                }
                board.refreshPreview();
            } else if (keyCode == SoftKeys.leftKeyCode(this)) {
                if (!ignoreNextRelease) {
                    doneButtonPressed = false;
                    screenState = 49;
                    effectCursorX = 0;
                    effectCursorY = 254;
                }
            } else if (keyCode == SoftKeys.rightKeyCode(this)) {
                homeButtonPressed = false;
                screenState = 5;
                effectCursorX = 0;
                effectCursorY = 254;
            } else if (gameAction == Canvas.FIRE) {
                doneButtonPressed = false;
                screenState = 49;
            }
            // ignoreNextRelease is cleared after every release in this state, so it affects only the
            // current release.
            ignoreNextRelease = false;
            return;
        case 49:
            if (keyCode == SoftKeys.leftKeyCode(this)) {
                leftSoftPressed = false;
                screenState = 46;
                return;
            }
            if (keyCode == SoftKeys.rightKeyCode(this)) {
                rightSoftPressed = false;
                screenState = 7;
                return;
            }
            if (gameAction == Canvas.FIRE) {
                // FIRE stands in for a tap on the button at choiceCursorX, choiceCursorY.
                pointerReleased(choiceCursorX, choiceCursorY);
            }
            break;
        case 50:
            if (keyCode == SoftKeys.leftKeyCode(this)) {
                leftSoftPressed = false;
                screenState = 49;
                return;
            }
            break;
        case 51:
            if (keyCode == SoftKeys.leftKeyCode(this)) {
                leftSoftPressed = false;
                screenState = 49;
                return;
            }
            break;
        default:
            break;
        }
    }

    /**
     * A touch only records which control was hit by setting flags; nothing is acted on here. The
     * static screen picks the hit map, and screen 2 and screens without a case ignore touches.
     */
    protected final void pointerPressed(int x, int y) {
        switch (screenState) {
            case 2:
                return;
            case 3:
                handleButtonPress(x, y);
                handleCenterTap(x, y);
                return;
            case 4:
                handleButtonPress(x, y);
                return;
            case 5:
                if (!ignoreNextRelease) {
                    // Hit tests multiply before dividing so integer percentages keep their value.
                    // At the default width, 240 * 55 / 100 = 132, and the wide button spans 89
                    // pixels, so x must lie strictly between 132 and 221. Bounds are exclusive, so
                    // a touch on an edge pixel misses.
                    if (x > screenWidth * menuButtonXPercent / 100 && x < screenWidth * menuButtonXPercent / 100 + regionTable[1][1] && y > myPhotosButtonY && y < myPhotosButtonY + buttonImage.getHeight()) {
                        // The item under the finger is looked up only when the first option is
                        // hit. A negative result leaves selectionHighlighted as it was.
                        selectedIndex = findTouchedItem(x, y, windowStart, windowEnd);
                        if (selectedIndex >= 0) {
                            this.selectionHighlighted = true;
                        }
                        firstOptionPressed = true;
                        activeTab = 5;
                    }
                    // Toolbar slots sit end to end, each as wide as the small button (39). Slot n
                    // starts at tabBarX + n * 39, so slot 1 covers x 57 to 96 and slot 4
                    // covers 174 to 213. The button is centred vertically inside the toolbar strip
                    // at the bottom of the screen.
                    if (x > regionTable[0][1] + tabBarX && x < regionTable[0][1] + tabBarX + regionTable[0][1]
                            && y > screenHeight - barImage.getHeight() + (barImage.getHeight() - buttonImage.getHeight()) / 2
                            && y < screenHeight - barImage.getHeight() + (barImage.getHeight() - buttonImage.getHeight()) / 2 + buttonImage.getHeight()) {
                        feedsTabPressed = true;
                    }
                    if (x > screenWidth * menuButtonXPercent / 100 && x < screenWidth * menuButtonXPercent / 100 + regionTable[1][1] && y > editProfileButtonY && y < editProfileButtonY + buttonImage.getHeight()) {
                        secondOptionPressed = true;
                    }
                    if (x > screenWidth * menuButtonXPercent / 100 && x < screenWidth * menuButtonXPercent / 100 + regionTable[1][1] && y > exitButtonY && y < exitButtonY + buttonImage.getHeight()) {
                        thirdOptionPressed = true;
                    }
                    if (x > tabBarX && x < tabBarX + regionTable[0][1]
                            && y > screenHeight - barImage.getHeight() + (barImage.getHeight() - buttonImage.getHeight()) / 2
                            && y < screenHeight - barImage.getHeight() + (barImage.getHeight() - buttonImage.getHeight()) / 2 + buttonImage.getHeight()) {
                        uploadTabPressed = true;
                    }
                    // Same area as slot 1 above, so one press there sets both the slot flag and
                    // tab 4.
                    if (x > regionTable[0][1] + tabBarX && x < regionTable[0][1] + tabBarX + regionTable[0][1]
                            && y > screenHeight - barImage.getHeight() + (barImage.getHeight() - buttonImage.getHeight()) / 2
                            && y < screenHeight - barImage.getHeight() + (barImage.getHeight() - buttonImage.getHeight()) / 2 + buttonImage.getHeight()) {
                        activeTab = 4;
                    }
                    if (x > (regionTable[0][1] << 1) + tabBarX && x < (regionTable[0][1] << 1) + tabBarX + regionTable[0][1]
                            && y > screenHeight - barImage.getHeight() + (barImage.getHeight() - buttonImage.getHeight()) / 2
                            && y < screenHeight - barImage.getHeight() + (barImage.getHeight() - buttonImage.getHeight()) / 2 + buttonImage.getHeight()) {
                        newestTabPressed = true;
                        activeTab = 2;
                    }
                    if (x > regionTable[0][1] * 3 + tabBarX && x < regionTable[0][1] * 3 + tabBarX + regionTable[0][1]
                            && y > screenHeight - barImage.getHeight() + (barImage.getHeight() - buttonImage.getHeight()) / 2
                            && y < screenHeight - barImage.getHeight() + (barImage.getHeight() - buttonImage.getHeight()) / 2 + buttonImage.getHeight()) {
                        popularTabPressed = true;
                        activeTab = 3;
                    }
                    if (x > (regionTable[0][1] << 2) + tabBarX && x < (regionTable[0][1] << 2) + tabBarX + regionTable[0][1]
                            && y > screenHeight - barImage.getHeight() + (barImage.getHeight() - buttonImage.getHeight()) / 2
                            && y < screenHeight - barImage.getHeight() + (barImage.getHeight() - buttonImage.getHeight()) / 2 + buttonImage.getHeight()) {
                        profileTabPressed = true;
                        activeTab = 1;
                        return;
                    }
                }
                break;
            case 6:
                handleButtonPress(x, y);
                handleCenterTap(x, y);
                return;
            case 7:
                handleButtonPress(x, y);
                return;
            case 8:
                handleButtonPress(x, y);
                // The two centred buttons sit one tenth of the screen height (32 pixels at 320)
                // above and below the vertical centre.
                if (x > (screenWidth - regionTable[1][1]) / 2 && x < (screenWidth - regionTable[1][1]) / 2 + regionTable[1][1]
                        && y > (screenHeight - buttonImage.getHeight()) / 2 - screenHeight / 10
                        && y < (screenHeight - buttonImage.getHeight()) / 2 - screenHeight / 10 + buttonImage.getHeight()) {
                    cameraButtonPressed = true;
                }
                if (x > (screenWidth - regionTable[1][1]) / 2 && x < (screenWidth - regionTable[1][1]) / 2 + regionTable[1][1]
                        && y > (screenHeight - buttonImage.getHeight()) / 2 + screenHeight / 10
                        && y < (screenHeight - buttonImage.getHeight()) / 2 + screenHeight / 10 + buttonImage.getHeight()) {
                    browseButtonPressed = true;
                    return;
                }
                break;
            case 12:
                handleButtonPress(x, y);
                return;
            case 13:
                handleTabTouch(x, y);
                selectedIndex = findTouchedItem(x, y, windowStart, windowEnd);
                if (selectedIndex >= 0) {
                    this.selectionHighlighted = true;
                }
                // With several pages and paging on, the next button is the only other target and
                // the action button is not tested. Otherwise the action button needs at least one
                // item.
                if (pageCount > 1 && remainingItems != 0) {
                    // The next button sits at 83% across and 78% down. On 240 by 320 that is x 199
                    // to 238, with y starting at 249.
                    if (x > screenWidth * 83 / 100 && x < screenWidth * 83 / 100 + regionTable[0][1] && y > screenHeight * 78 / 100
                            && y < screenHeight * 78 / 100 + buttonImage.getHeight()) {
                        nextButtonPressed = true;
                        return;
                    }
                    break;
                }
                if (windowStart != 0 && x > leftSoftButtonX && x < leftSoftButtonX + regionTable[0][1] && y > rightSoftButtonY - buttonImage.getHeight()
                        && y < rightSoftButtonY - buttonImage.getHeight() + buttonImage.getHeight()) {
                    previousButtonPressed = true;
                    return;
                }
                break;
            case 16:
                // touches are only taken once a whole page of thumbnails has loaded, or when none remain
                if (loadedThumbnailCount % 4 == 0 || remainingItems == 0) {
                    handleTabTouch(x, y);
                    selectedIndex = findTouchedItem(x, y, windowStart, windowEnd);
                    if (selectedIndex >= 0) {
                        this.selectionHighlighted = true;
                    }
                    if (pageCount > 1 && remainingItems != 0) {
                        if (x > screenWidth * 83 / 100 && x < screenWidth * 83 / 100 + regionTable[0][1] && y > screenHeight * 78 / 100
                                && y < screenHeight * 78 / 100 + buttonImage.getHeight()) {
                            nextButtonPressed = true;
                        }
                    } else if ((pageNumber > 2 || remainingItems == 0) && (windowStart != 0 && pageNumber < 4 || remainingItems == 0) && x > leftSoftButtonX && x < leftSoftButtonX + regionTable[0][1]
                            && y > rightSoftButtonY - buttonImage.getHeight() && y < rightSoftButtonY - buttonImage.getHeight() + buttonImage.getHeight()) {
                        previousButtonPressed = true;
                    }
                }
                // This check sits outside that throttle, so with items left to load and several pages
                // the action button responds before the page has loaded.
                if (pageCount > 1 && remainingItems != 0 && x > leftSoftButtonX && x < leftSoftButtonX + regionTable[0][1] && y > rightSoftButtonY - buttonImage.getHeight()
                        && y < rightSoftButtonY - buttonImage.getHeight() + buttonImage.getHeight()) {
                    previousButtonPressed = true;
                    return;
                }
                break;
            case 17:
                handleTabTouch(x, y);
                // This screen uses the secondary count and page size rather than the main ones.
                selectedIndex = findTouchedItem(x, y, backWindowStart, backWindowEnd);
                if (selectedIndex >= 0) {
                    this.selectionHighlighted = true;
                }
                // The next button stays live until the last page. On the last page the action
                // button takes its place and needs secondary items.
                if (pageCount > 1 && pageNumber != pageCount) {
                    if (x > screenWidth * 83 / 100 && x < screenWidth * 83 / 100 + regionTable[0][1] && y > screenHeight * 78 / 100
                            && y < screenHeight * 78 / 100 + buttonImage.getHeight()) {
                        nextButtonPressed = true;
                        return;
                    }
                    break;
                }
                if (backWindowStart != 0 && x > leftSoftButtonX && x < leftSoftButtonX + regionTable[0][1] && y > rightSoftButtonY - buttonImage.getHeight()
                        && y < rightSoftButtonY - buttonImage.getHeight() + buttonImage.getHeight()) {
                    previousButtonPressed = true;
                    return;
                }
                break;
            case 19:
                if (loadedThumbnailCount % 4 == 0 || remainingItems == 0) {
                    handleTabTouch(x, y);
                    selectedIndex = findTouchedItem(x, y, windowStart, windowEnd);
                    if (selectedIndex >= 0) {
                        this.selectionHighlighted = true;
                    }
                    if (pageCount > 1 && remainingItems != 0 && x > screenWidth * 83 / 100 && x < screenWidth * 83 / 100 + regionTable[0][1]
                            && y > screenHeight * 78 / 100 && y < screenHeight * 78 / 100 + buttonImage.getHeight()) {
                        nextButtonPressed = true;
                    }
                    if (windowStart != 0 && x > leftSoftButtonX && x < leftSoftButtonX + regionTable[0][1] && y > rightSoftButtonY - buttonImage.getHeight()
                            && y < rightSoftButtonY - buttonImage.getHeight() + buttonImage.getHeight()) {
                        previousButtonPressed = true;
                    }
                }
                // As in screen 16, this check skips the throttle, so with items left to load and
                // several pages the action button answers before the page has loaded.
                if (pageCount > 1 && remainingItems != 0 && x > leftSoftButtonX && x < leftSoftButtonX + regionTable[0][1] && y > rightSoftButtonY - buttonImage.getHeight()
                        && y < rightSoftButtonY - buttonImage.getHeight() + buttonImage.getHeight()) {
                    previousButtonPressed = true;
                    return;
                }
                break;
            case 21:
                handleTabTouch(x, y);
                selectedIndex = findTouchedItem(x, y, windowStart, windowEnd);
                if (selectedIndex >= 0) {
                    this.selectionHighlighted = true;
                }
                if (pageCount > 1 && remainingItems != 0) {
                    if (x > screenWidth * 83 / 100 && x < screenWidth * 83 / 100 + regionTable[0][1] && y > screenHeight * 78 / 100
                            && y < screenHeight * 78 / 100 + buttonImage.getHeight()) {
                        nextButtonPressed = true;
                        return;
                    }
                    break;
                }
                if (windowStart != 0 && x > leftSoftButtonX && x < leftSoftButtonX + regionTable[0][1] && y > rightSoftButtonY - buttonImage.getHeight()
                        && y < rightSoftButtonY - buttonImage.getHeight() + buttonImage.getHeight()) {
                    previousButtonPressed = true;
                    return;
                }
                break;
            case 29:
                // The bitwise & on 0/1 values evaluates both comparisons and gives the same result
                // as a logical and. The button is centred: (240 - 39) / 2 = 100, so x runs from
                // 100 to 139.
                if (((x > (screenWidth - regionTable[0][1]) / 2 ? 1 : 0) & (x < (screenWidth - regionTable[0][1]) / 2 + regionTable[0][1] ? 1 : 0)) != 0
                        && y > rightSoftButtonY && y < rightSoftButtonY + buttonImage.getHeight()) {
                    likeButtonPressed = true;
                }
                // The owner's name button is shifted 10 pixels left of rightSoftButtonX and raised by the
                // toolbar height above rightSoftButtonY.
                if (((x > rightSoftButtonX - 10 ? 1 : 0) & (x < rightSoftButtonX - 10 + regionTable[1][1] ? 1 : 0)) != 0 && y > rightSoftButtonY - barImage.getHeight()
                        && y < rightSoftButtonY - barImage.getHeight() + buttonImage.getHeight()) {
                    ownerNamePressed = true;
                }
                if (x > screenWidth * 84 / 100 && x < screenWidth * 84 / 100 + regionTable[0][1] && y > rightSoftButtonY && y < rightSoftButtonY + buttonImage.getHeight()) {
                    commentsButtonPressed = true;
                }
                if (x > leftSoftButtonX && x < leftSoftButtonX + regionTable[1][1] && y > leftSoftButtonY && y < leftSoftButtonY + buttonImage.getHeight()) {
                    leftSoftPressed = true;
                    return;
                }
                break;
            case 31:
                handleButtonPress(x, y);
                return;
            case 34:
                handleTabTouch(x, y);
                if (x > screenWidth * 55 / 100 && x < screenWidth * 55 / 100 + regionTable[1][1] && y > screenHeight * 13 / 100
                        && y < screenHeight * 13 / 100 + buttonImage.getHeight()) {
                    firstOptionPressed = true;
                    // The selection at the moment the first option is chosen is kept in
                    // savedSelectedIndex.
                    savedSelectedIndex = selectedIndex;
                }
                // The second option only responds while followState is below 2.
                if (followState < 2 && x > screenWidth * 55 / 100 && x < screenWidth * 55 / 100 + regionTable[1][1] && y > screenHeight * 26 / 100
                        && y < screenHeight * 26 / 100 + buttonImage.getHeight()) {
                    secondOptionPressed = true;
                    return;
                }
                break;
            case 39:
                handleButtonPress(x, y);
                if (x > rightSoftButtonX && x < rightSoftButtonX + regionTable[1][1] && y > rightSoftButtonY && y < rightSoftButtonY + buttonImage.getHeight()) {
                    rightSoftPressed = true;
                }
                if (x > (screenWidth - 64) / 3 && x < (screenWidth - 64) / 3 + 64 && y > rightSoftButtonY - 10) {
                    stripImage.getHeight();
                }
                if (x > screenWidth * 83 / 100 && x < screenWidth * 83 / 100 + regionTable[0][1] && y > screenHeight * 78 / 100
                        && y < screenHeight * 78 / 100 + buttonImage.getHeight()) {
                    nextButtonPressed = true;
                    return;
                }
                break;
            case 41:
                handleButtonPress(x, y);
                return;
            case 42:
                handleButtonPress(x, y);
                return;
            case 43:
                handleButtonPress(x, y);
                return;
            case 45:
                // Bounds are exclusive, so touches on row or column 0 are ignored.
                if (x > 0 && x < screenWidth && y > 0 && y < screenHeight) {
                    handleButtonPress(x, y);
                    return;
                }
                break;
            case 46:
                // Bar buttons use inclusive bounds, unlike most others. At 240 by 320 they start
                // at x 60, 146 and 201, each 39 wide, at y 288. Only the first match is taken per
                // touch.
                if (x >= doneButtonXPercent * screenWidth / 100 && x <= doneButtonXPercent * screenWidth / 100 + regionTable[0][1] && y >= effectBarYPercent * screenHeight / 100
                        && y <= effectBarYPercent * screenHeight / 100 + buttonImage.getHeight()) {
                    doneButtonPressed = true;
                    // Pressing either of the first two bar buttons restarts the animation from
                    // step 0 and value 254. The third and edge buttons leave it running.
                    effectCursorX = 0;
                    effectCursorY = 254;
                    return;
                }
                if (x >= homeButtonXPercent * screenWidth / 100 && x <= homeButtonXPercent * screenWidth / 100 + regionTable[0][1] && y >= effectBarYPercent * screenHeight / 100
                        && y <= effectBarYPercent * screenHeight / 100 + buttonImage.getHeight()) {
                    homeButtonPressed = true;
                    effectCursorX = 0;
                    effectCursorY = 254;
                    return;
                }
                if (x >= nextEffectButtonXPercent * screenWidth / 100 && x <= nextEffectButtonXPercent * screenWidth / 100 + regionTable[0][1] && y >= effectBarYPercent * screenHeight / 100
                        && y <= effectBarYPercent * screenHeight / 100 + buttonImage.getHeight()) {
                    nextEffectPressed = true;
                    return;
                }
                if (x >= 0 && x <= 0 + regionTable[0][1] && y >= effectBarYPercent * screenHeight / 100 && y <= effectBarYPercent * screenHeight / 100 + buttonImage.getHeight()) {
                    prevEffectPressed = true;
                    return;
                }
                break;
            case 49:
                // Once x falls in the right or left button column, the touch is decided there. A
                // miss on y ends handling, so the centred choices cannot be hit through those
                // columns.
                if (x > leftSoftButtonX && x < leftSoftButtonX + regionTable[1][1]) {
                    if (y > leftSoftButtonY && y < leftSoftButtonY + buttonImage.getHeight()) {
                        leftSoftPressed = true;
                        return;
                    }
                    break;
                }
                if (x > rightSoftButtonX && x < rightSoftButtonX + regionTable[1][1]) {
                    if (y > rightSoftButtonY && y < rightSoftButtonY + buttonImage.getHeight()) {
                        rightSoftPressed = true;
                        return;
                    }
                    break;
                }
                // The centred choices span x from (240 - 89) / 2 = 75 to 164. The upper one sits a
                // third of the way down the free height, the middle one halfway.
                if (x >= (screenWidth - regionTable[1][1]) / 2 && x <= regionTable[1][1] + (screenWidth - regionTable[1][1]) / 2
                        && y >= (screenHeight - buttonImage.getHeight()) / 3 && y <= buttonImage.getHeight() + (screenHeight - buttonImage.getHeight()) / 3) {
                    uploadButtonPressed = true;
                    return;
                }
                if (x >= (screenWidth - regionTable[1][1]) / 2 && x <= regionTable[1][1] + (screenWidth - regionTable[1][1]) / 2
                        && y >= (screenHeight - buttonImage.getHeight()) / 2 && y <= buttonImage.getHeight() + (screenHeight - buttonImage.getHeight()) / 2) {
                    saveButtonPressed = true;
                }
                break;
            case 50:
                handleButtonPress(x, y);
                return;
            case 51:
                handleButtonPress(x, y);
                return;
            default:
                break;
        }
    }

    // Clears every pressed state, then handles the tap for the current screen.
    protected final void pointerReleased(int x, int y) {
        // Every pressed flag is cleared first, so no button stays highlighted whatever branch
        // follows. The menuButton flags are cleared only by the screens that use them.
        prevEffectPressed = false;
        nextEffectPressed = false;
        uploadButtonPressed = false;
        saveButtonPressed = false;
        rightSoftPressed = false;
        leftSoftPressed = false;
        centerButtonPressed = false;
        browseButtonPressed = false;
        cameraButtonPressed = false;
        ownerNamePressed = false;
        likeButtonPressed = false;
        homeButtonPressed = false;
        doneButtonPressed = false;
        commentsButtonPressed = false;
        nextButtonPressed = false;
        previousButtonPressed = false;
        selectionHighlighted = false;
        // Most hit tests use strict < and >, so a tap exactly on a button edge misses.
        switch (screenState) {
            case 3:
                if (x > rightSoftButtonX && x < rightSoftButtonX + regionTable[1][1] && y > rightSoftButtonY && y < rightSoftButtonY + buttonImage.getHeight()) {
                    rightSoftPressed = false;
                    screenState = 7;
                }
                if (x > (screenWidth - regionTable[1][1]) / 2 && x < regionTable[1][1] + (screenWidth - regionTable[1][1]) / 2
                        && y > (screenHeight - buttonImage.getHeight()) / 2 && y < buttonImage.getHeight() + (screenHeight - buttonImage.getHeight()) / 2) {
                    centerButtonPressed = false;
                    try {
                        // With no stored record the user is sent to registration. Otherwise record
                        // 1 is read as the user record before request 1.
                        if (recordStore.getNumRecords() == 0) {
                            showRegistrationForm();
                            break;
                        }
                        // A failed read is only logged. storedUserId keeps its previous value, which
                        // starts as null, and request 1 is still sent.
                        try {
                            byte[] record = recordStore.getRecord(1);
                            // This decodes with the platform default charset.
                            storedUserId = new String(record, 0, record.length);
                        } catch (RecordStoreNotOpenException e) {
                            e.printStackTrace();
                        } catch (InvalidRecordIDException e) {
                            e.printStackTrace();
                        } catch (RecordStoreException e) {
                            e.printStackTrace();
                        }
                        homeScreen.requestDone = false;
                        sendRequest(1, "");
                        return;
                    } catch (RecordStoreNotOpenException e) {
                        e.printStackTrace();
                        return;
                    }
                }
                break;
            case 4:
                if (x > rightSoftButtonX && x < rightSoftButtonX + regionTable[1][1] && y > rightSoftButtonY && y < rightSoftButtonY + buttonImage.getHeight()) {
                    rightSoftPressed = false;
                    loading = false;
                    homeScreen.requestDone = true;
                    screenState = 3;
                    return;
                }
                break;
            case 5:
                firstOptionPressed = false;
                secondOptionPressed = false;
                thirdOptionPressed = false;
                uploadTabPressed = false;
                feedsTabPressed = false;
                newestTabPressed = false;
                popularTabPressed = false;
                profileTabPressed = false;
                selectionHighlighted = false;
                // ignoreNextRelease swallows exactly one release. It is cleared below whether or not
                // the tap was ignored.
                if (!ignoreNextRelease) {
                    // The menu buttons share one column starting at 55% of the width (132 px at
                    // width 240) and one regionTable[1][1] (89 px) wide. The three rows begin at y
                    // 38, 78 and 118.
                    if (x > screenWidth * menuButtonXPercent / 100 && x < screenWidth * menuButtonXPercent / 100 + regionTable[1][1] && y > myPhotosButtonY
                            && y < myPhotosButtonY + buttonImage.getHeight()) {
                        resetState();
                        sendRequest(20, "");
                        System.out.println("1");
                        feedsOpenedFromProfile = false;
                    }
                    if (x > screenWidth * menuButtonXPercent / 100 && x < screenWidth * menuButtonXPercent / 100 + regionTable[1][1] && y > editProfileButtonY
                            && y < editProfileButtonY + buttonImage.getHeight()) {
                        fromEditProfile = true;
                        screenState = 6;
                        System.out.println("2");
                        feedsOpenedFromProfile = false;
                    }
                    if (x > screenWidth * menuButtonXPercent / 100 && x < screenWidth * menuButtonXPercent / 100 + regionTable[1][1] && y > exitButtonY
                            && y < exitButtonY + buttonImage.getHeight()) {
                        this.exitFromProfile = true;
                        screenState = 7;
                        System.out.println("3");
                        feedsOpenedFromProfile = false;
                    }
                    // The bottom bar holds five slots, each regionTable[0][1] (39 px) wide,
                    // starting at tabBarX. At tabBarX 18 they span 18–57, 57–96, 96–135, 135–174 and
                    // 174–213. Each button is centred vertically in the bar: with a 40 px bar and
                    // a 30 px button at height 320, it spans y 285 to 315.
                    if (x > tabBarX && x < tabBarX + regionTable[0][1]
                            && y > screenHeight - barImage.getHeight() + (barImage.getHeight() - buttonImage.getHeight()) / 2
                            && y < screenHeight - barImage.getHeight() + (barImage.getHeight() - buttonImage.getHeight()) / 2 + buttonImage.getHeight()) {
                        fromEditProfile = false;
                        screenState = 8;
                        System.out.println("4");
                        feedsOpenedFromProfile = false;
                    }
                    if (x > regionTable[0][1] + tabBarX && x < regionTable[0][1] + tabBarX + regionTable[0][1]
                            && y > screenHeight - barImage.getHeight() + (barImage.getHeight() - buttonImage.getHeight()) / 2
                            && y < screenHeight - barImage.getHeight() + (barImage.getHeight() - buttonImage.getHeight()) / 2 + buttonImage.getHeight()) {
                        // showOwnerFeeds false marks this list as opened from the menu. Screen 34
                        // sets it true for the same request.
                        resetState();
                        showOwnerFeeds = false;
                        sendRequest(9, "");
                        System.out.println("5");
                        feedsOpenedFromProfile = true;
                    }
                    if (x > (regionTable[0][1] << 1) + tabBarX && x < (regionTable[0][1] << 1) + tabBarX + regionTable[0][1]
                            && y > screenHeight - barImage.getHeight() + (barImage.getHeight() - buttonImage.getHeight()) / 2
                            && y < screenHeight - barImage.getHeight() + (barImage.getHeight() - buttonImage.getHeight()) / 2 + buttonImage.getHeight()) {
                        resetState();
                        sendRequest(10, "");
                        System.out.println("6");
                        feedsOpenedFromProfile = false;
                    }
                    if (x > regionTable[0][1] * 3 + tabBarX && x < regionTable[0][1] * 3 + tabBarX + regionTable[0][1]
                            && y > screenHeight - barImage.getHeight() + (barImage.getHeight() - buttonImage.getHeight()) / 2
                            && y < screenHeight - barImage.getHeight() + (barImage.getHeight() - buttonImage.getHeight()) / 2 + buttonImage.getHeight()) {
                        resetState();
                        sendRequest(11, "");
                        System.out.println("7");
                        feedsOpenedFromProfile = false;
                    }
                    if (x > (regionTable[0][1] << 2) + tabBarX && x < (regionTable[0][1] << 2) + tabBarX + regionTable[0][1]
                            && y > screenHeight - barImage.getHeight() + (barImage.getHeight() - buttonImage.getHeight()) / 2
                            && y < screenHeight - barImage.getHeight() + (barImage.getHeight() - buttonImage.getHeight()) / 2 + buttonImage.getHeight()) {
                        resetState();
                        sendRequest(1, "");
                        System.out.println("8");
                    }
                }
                ignoreNextRelease = false;
                return;
            case 6:
                if (x > rightSoftButtonX && x < rightSoftButtonX + regionTable[1][1] && y > rightSoftButtonY && y < rightSoftButtonY + buttonImage.getHeight()) {
                    rightSoftPressed = false;
                    screenState = 8;
                }
                if (x > leftSoftButtonX && x < leftSoftButtonX + regionTable[1][1] && y > leftSoftButtonY && y < leftSoftButtonY + buttonImage.getHeight()) {
                    leftSoftPressed = false;
                    screenState = 5;
                }
                if (x > (screenWidth - regionTable[1][1]) / 2 && x < regionTable[1][1] + (screenWidth - regionTable[1][1]) / 2
                        && y > (screenHeight - buttonImage.getHeight()) / 2 && y < buttonImage.getHeight() + (screenHeight - buttonImage.getHeight()) / 2) {
                    centerButtonPressed = false;
                    screenState = 8;
                    return;
                }
                break;
            case 7:
                if (x > rightSoftButtonX && x < rightSoftButtonX + regionTable[1][1] && y > rightSoftButtonY && y < rightSoftButtonY + buttonImage.getHeight()) {
                    rightSoftPressed = false;
                    if (!this.exitFromProfile) {
                        screenState = 3;
                    } else {
                        screenState = 5;
                    }
                }
                if (x > leftSoftButtonX && x < leftSoftButtonX + regionTable[1][1] && y > leftSoftButtonY && y < leftSoftButtonY + buttonImage.getHeight()) {
                    leftSoftPressed = false;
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
                if (x > leftSoftButtonX && x < leftSoftButtonX + regionTable[1][1] && y > leftSoftButtonY && y < leftSoftButtonY + buttonImage.getHeight()) {
                    leftSoftPressed = false;
                    screenState = 5;
                }
                // These two buttons sit one tenth of the screen height above and below centre,
                // which is 32 px at height 320. Both hand the display to another Displayable and
                // park this canvas in state 48.
                if (x > (screenWidth - regionTable[1][1]) / 2 && x < (screenWidth - regionTable[1][1]) / 2 + regionTable[1][1]
                        && y > (screenHeight - buttonImage.getHeight()) / 2 - screenHeight / 10
                        && y < (screenHeight - buttonImage.getHeight()) / 2 - screenHeight / 10 + buttonImage.getHeight()) {
                    cameraButtonPressed = false;
                    Display.getDisplay(midlet).setCurrent(cameraScreen);
                    cameraScreen.reset();
                    screenState = 48;
                }
                if (x > (screenWidth - regionTable[1][1]) / 2 && x < (screenWidth - regionTable[1][1]) / 2 + regionTable[1][1]
                        && y > (screenHeight - buttonImage.getHeight()) / 2 + screenHeight / 10
                        && y < (screenHeight - buttonImage.getHeight()) / 2 + screenHeight / 10 + buttonImage.getHeight()) {
                    browseButtonPressed = false;
                    Display.getDisplay(midlet).setCurrent(feedScreen);
                    // The feed text is cleared before load().
                    feedScreen.text = null;
                    feedScreen.load();
                    screenState = 48;
                    return;
                }
                break;
            case 12:
                if (x > leftSoftButtonX && x < leftSoftButtonX + regionTable[1][1] && y > leftSoftButtonY && y < leftSoftButtonY + buttonImage.getHeight()) {
                    leftSoftPressed = false;
                    if (!ownerFeedsLoaded) {
                        screenState = 5;
                        return;
                    }
                    screenState = 34;
                    return;
                }
                break;
            case 13:
                handleTouchRelease(x, y);
                // detailReturnScreen is where screen 29's right button returns. activeListId is the detail
                // variant for this list.
                if (selectedIndex >= 0) {
                    detailReturnScreen = 13;
                    activeListId = 25;
                    sendRequest(23, "");
                    selectionHighlighted = true;
                }
                // Next page sits at 83% of the width and 78% of the height, which is x 199 and y
                // 249 at 240×320. It is shown only when there is more than one page and remainingItems
                // is not 0.
                if (pageCount > 1 && remainingItems != 0 && x > screenWidth * 83 / 100 && x < screenWidth * 83 / 100 + regionTable[0][1]) {
                    if (y > screenHeight * 78 / 100 && y < screenHeight * 78 / 100 + buttonImage.getHeight()) {
                        windowStart += 4;
                        // The window end grows by 4 only while it is below totalItems.
                        if (windowEnd < totalItems) {
                            windowEnd += 4;
                        }
                        sendRequest(14, "");
                        nextButtonPressed = false;
                        pageNumber++;
                    }
                }
                // Back from the third window (windowStart 8) moves to the shared list screen 17 with
                // the window shifted 4 earlier. originListScreen records 13 so taps there return here.
                if (windowStart == 8 && (windowStart != 0 && pageNumber < 4 || remainingItems == 0) && x > leftSoftButtonX && x < leftSoftButtonX + regionTable[0][1]) {
                    if (y > rightSoftButtonY - buttonImage.getHeight() && y < rightSoftButtonY - buttonImage.getHeight() + buttonImage.getHeight()) {
                        // Moving the taps off-screen stops the windowStart == 4 test below from also
                        // matching this tap. This branch has just set windowStart to 4, so without
                        // it the same release would send request 9 as well.
                        x = -1;
                        y = -1;
                        backWindowStart = windowStart - 4;
                        // windowEnd - (windowEnd - windowStart) always equals windowStart, so the
                        // window ends where it used to start. For example, windowStart 8 and
                        // windowEnd 12 become backWindowStart 4 and backWindowEnd 8, and the window
                        // becomes 4..8.
                        backWindowEnd = windowEnd - (windowEnd - windowStart);
                        windowStart = backWindowStart;
                        windowEnd = backWindowEnd;
                        originListScreen = 13;
                        screenState = 17;
                        previousButtonPressed = false;
                        pageNumber--;
                    }
                }
                // Back from the second window (windowStart 4) reloads the list from the start
                // through request 9 and leaves this screen. An owner's list takes the owner from
                // the selection kept when its Feeds was chosen: this tap's selectedIndex is -1.
                if (pageCount > 1 && windowStart == 4 && x > leftSoftButtonX && x < leftSoftButtonX + regionTable[0][1] && y > rightSoftButtonY - buttonImage.getHeight()
                        && y < rightSoftButtonY - buttonImage.getHeight() + buttonImage.getHeight()) {
                    selectedIndex = savedSelectedIndex;
                    resetState();
                    sendRequest(9, "");
                    return;
                }
                break;
            case 16:
                handleTouchRelease(x, y);
                if (selectedIndex >= 0) {
                    detailReturnScreen = 16;
                    activeListId = 26;
                    sendRequest(23, "");
                    selectionHighlighted = true;
                }
                if (pageCount > 1 && remainingItems != 0 && x > screenWidth * 83 / 100 && x < screenWidth * 83 / 100 + regionTable[0][1]) {
                    if (y > screenHeight * 78 / 100 && y < screenHeight * 78 / 100 + buttonImage.getHeight()) {
                        windowStart += 4;
                        if (windowEnd < totalItems) {
                            windowEnd += 4;
                        }
                        sendRequest(15, "");
                        fetchNextThumbnail = false;
                        nextButtonPressed = false;
                        pageNumber++;
                    }
                }
                if ((pageNumber > 2 || remainingItems == 0) && (windowStart != 0 && pageNumber < 4 || remainingItems == 0) && x > leftSoftButtonX && x < leftSoftButtonX + regionTable[0][1]) {
                    if (y > rightSoftButtonY - buttonImage.getHeight() && y < rightSoftButtonY - buttonImage.getHeight() + buttonImage.getHeight()) {
                        backWindowStart = windowStart - 4;
                        backWindowEnd = windowEnd - (windowEnd - windowStart);
                        windowStart = backWindowStart;
                        windowEnd = backWindowEnd;
                        originListScreen = 16;
                        screenState = 17;
                        previousButtonPressed = false;
                        pageNumber--;
                    }
                }
                if (pageCount > 1 && remainingItems == 2 && x > leftSoftButtonX && x < leftSoftButtonX + regionTable[0][1] && y > rightSoftButtonY - buttonImage.getHeight()
                        && y < rightSoftButtonY - buttonImage.getHeight() + buttonImage.getHeight()) {
                    // This switches the list to type 6 and resets it to the first window 0..4 with
                    // 3 pages. No request is sent, and originListScreen records where the list came
                    // from.
                    System.out.println("jordan");
                    windowStart = 0;
                    windowEnd = 4;
                    pageCount = 3;
                    remainingItems = 6;
                    resetState();
                    originListScreen = 16;
                    return;
                }
                break;
            case 17:
                handleTouchRelease(x, y);
                if (selectedIndex >= 0) {
                    // The detail target matches the one used when the same list is tapped
                    // directly: 13→25, 16→26, 19→27, 21→24. An unknown originListScreen makes a tap on
                    // an item do nothing.
                    switch (originListScreen) {
                        case 13:
                            detailReturnScreen = 17;
                            activeListId = 25;
                            sendRequest(23, "");
                            selectionHighlighted = true;
                            break;
                        case 16:
                            detailReturnScreen = 17;
                            activeListId = 26;
                            sendRequest(23, "");
                            selectionHighlighted = true;
                            break;
                        case 19:
                            detailReturnScreen = 17;
                            activeListId = 27;
                            sendRequest(23, "");
                            selectionHighlighted = true;
                            break;
                        case 21:
                            detailReturnScreen = 17;
                            activeListId = 24;
                            sendRequest(23, "");
                            selectionHighlighted = true;
                            break;
                        default:
                            break;
                    }
                }
                if (pageCount > 1 && pageNumber != pageCount && x > screenWidth * 83 / 100 && x < screenWidth * 83 / 100 + regionTable[0][1]
                        && y > screenHeight * 78 / 100 && y < screenHeight * 78 / 100 + buttonImage.getHeight()) {
                    pageNumber++;
                    nextButtonPressed = false;
                    // This steps the shared list forward one page of 4. When fewer than 4 items
                    // remain, the window end is clamped to totalItems. For example, totalItems 10,
                    // windowEnd 8 and backWindowStart 4 give backWindowStart 8 and backWindowEnd 10, so the
                    // window is 8..10. When windowEnd has already reached totalItems, the end is
                    // left unchanged.
                    backWindowStart += 4;
                    if (windowEnd < totalItems) {
                        if (totalItems - windowEnd < 4) {
                            backWindowEnd = backWindowStart + totalItems - windowEnd;
                        } else {
                            backWindowEnd += 4;
                        }
                    }
                    windowStart = backWindowStart;
                    windowEnd = backWindowEnd;
                }
                if (backWindowStart != 0 && x > leftSoftButtonX && x < leftSoftButtonX + regionTable[0][1] && y > rightSoftButtonY - buttonImage.getHeight()
                        && y < rightSoftButtonY - buttonImage.getHeight() + buttonImage.getHeight()) {
                    // Back on the shared list stays on screen 17 and shifts the window 4 earlier.
                    // It is offered only while backWindowStart is not 0, so the first page has no back.
                    backWindowStart = windowStart - 4;
                    backWindowEnd = windowEnd - (windowEnd - windowStart);
                    pageNumber--;
                    windowStart = backWindowStart;
                    windowEnd = backWindowEnd;
                    previousButtonPressed = false;
                    screenState = 17;
                    return;
                }
                break;
            case 19:
                // On this screen a tap is handled only when loadedThumbnailCount is a multiple
                // of 4, unless remainingItems is 0.
                if (loadedThumbnailCount % 4 != 0 && remainingItems != 0) {
                    break;
                }
                handleTouchRelease(x, y);
                // selectedIndex is recomputed here against the current window windowStart..windowEnd and
                // replaces the value left by handleListTap.
                selectedIndex = findTouchedItem(x, y, windowStart, windowEnd);
                if (selectedIndex >= 0) {
                    System.out.println("INDEX=" + selectedIndex);
                    detailReturnScreen = 19;
                    activeListId = 27;
                    sendRequest(23, "");
                    selectionHighlighted = true;
                    System.out.println("problem11");
                }
                if (pageCount > 1 && remainingItems != 0 && x > screenWidth * 83 / 100 && x < screenWidth * 83 / 100 + regionTable[0][1]) {
                    if (y > screenHeight * 78 / 100 && y < screenHeight * 78 / 100 + buttonImage.getHeight()) {
                        nextButtonPressed = false;
                        windowStart += 4;
                        if (windowEnd < totalItems) {
                            windowEnd += 4;
                        }
                        sendRequest(18, "");
                        fetchNextThumbnail = false;
                        pageNumber++;
                    }
                }
                if ((pageNumber > 2 || remainingItems == 0) && (windowStart != 0 && pageNumber < 4 || remainingItems == 0) && x > leftSoftButtonX && x < leftSoftButtonX + regionTable[0][1]) {
                    if (y > rightSoftButtonY - buttonImage.getHeight() && y < rightSoftButtonY - buttonImage.getHeight() + buttonImage.getHeight()) {
                        backWindowStart = windowStart - 4;
                        backWindowEnd = windowEnd - (windowEnd - windowStart);
                        windowStart = backWindowStart;
                        windowEnd = backWindowEnd;
                        originListScreen = 19;
                        screenState = 17;
                        previousButtonPressed = false;
                        pageNumber--;
                    }
                }
                if (pageCount > 1 && remainingItems == 2 && x > leftSoftButtonX && x < leftSoftButtonX + regionTable[0][1] && y > rightSoftButtonY - buttonImage.getHeight()
                        && y < rightSoftButtonY - buttonImage.getHeight() + buttonImage.getHeight()) {
                    // This switches the list to type 6 and resets it to the first window 0..4 with
                    // 3 pages. No request is sent, and originListScreen records where the list came
                    // from.
                    windowStart = 0;
                    windowEnd = 4;
                    pageCount = 3;
                    remainingItems = 6;
                    resetState();
                    originListScreen = 19;
                    return;
                }
                break;
            case 21:
                handleTouchRelease(x, y);
                if (selectedIndex >= 0) {
                    detailReturnScreen = 21;
                    activeListId = 24;
                    sendRequest(23, "");
                    selectionHighlighted = true;
                }
                if (pageCount > 1 && remainingItems != 0 && x > screenWidth * 83 / 100 && x < screenWidth * 83 / 100 + regionTable[0][1]) {
                    if (y > screenHeight * 78 / 100 && y < screenHeight * 78 / 100 + buttonImage.getHeight()) {
                        nextButtonPressed = false;
                        windowStart += 4;
                        // Unlike the other lists, windowEnd is set to loadLimit here instead of
                        // growing by 4.
                        windowEnd = loadLimit;
                        sendRequest(22, "");
                        pageNumber++;
                    }
                }
                if (windowStart == 8 && x > leftSoftButtonX && x < leftSoftButtonX + regionTable[0][1]) {
                    if (y > rightSoftButtonY - buttonImage.getHeight() && y < rightSoftButtonY - buttonImage.getHeight() + buttonImage.getHeight()) {
                        // Moving the taps off-screen stops the windowStart == 4 test below from also
                        // matching this tap. This branch has just set windowStart to 4, so without
                        // it the same release would send request 20 as well.
                        x = -1;
                        y = -1;
                        backWindowStart = windowStart - 4;
                        backWindowEnd = windowEnd - (windowEnd - windowStart);
                        windowStart = backWindowStart;
                        windowEnd = backWindowEnd;
                        originListScreen = 21;
                        screenState = 17;
                        previousButtonPressed = false;
                        pageNumber--;
                    }
                }
                if (pageCount > 1 && windowStart == 4 && x > leftSoftButtonX && x < leftSoftButtonX + regionTable[0][1] && y > rightSoftButtonY - buttonImage.getHeight()
                        && y < rightSoftButtonY - buttonImage.getHeight() + buttonImage.getHeight()) {
                    System.out.println("pagenumber inside   " + pageNumber);
                    System.out.println(".................................................back released2");
                    resetState();
                    sendRequest(20, "");
                    return;
                }
                break;
            case 29:
                if ((x > (screenWidth - regionTable[0][1]) / 2 & x < (screenWidth - regionTable[0][1]) / 2 + regionTable[0][1])
                        && y > rightSoftButtonY && y < rightSoftButtonY + buttonImage.getHeight()) {
                    likeButtonPressed = false;
                    // Clearing popupFromFollow here makes a later back from screen 31 return to
                    // screen 29.
                    popupFromFollow = false;
                    sendRequest(30, "");
                }
                if (x > leftSoftButtonX && x < leftSoftButtonX + regionTable[1][1] && y > leftSoftButtonY && y < leftSoftButtonY + buttonImage.getHeight()) {
                    leftSoftPressed = false;
                    // Leaving detail resets its paging so the next item opens on its first page.
                    screenState = detailReturnScreen;
                    addedCommentCount = 0;
                    lastMenuItem = 0;
                }
                if (x > screenWidth * 84 / 100 && x < screenWidth * 84 / 100 + regionTable[0][1] && y > rightSoftButtonY && y < rightSoftButtonY + buttonImage.getHeight()) {
                    rightSoftPressed = false;
                    commentsButtonPressed = false;
                    sendRequest(38, "");
                }
                if ((x > rightSoftButtonX - 10 & x < rightSoftButtonX - 10 + regionTable[1][1]) && y > rightSoftButtonY - barImage.getHeight()
                        && y < rightSoftButtonY - barImage.getHeight() + buttonImage.getHeight()) {
                    ownerNamePressed = false;
                    sendRequest(32, "");
                    return;
                }
                break;
            case 31:
                if (x > leftSoftButtonX && x < leftSoftButtonX + regionTable[1][1] && y > leftSoftButtonY && y < leftSoftButtonY + buttonImage.getHeight()) {
                    leftSoftPressed = false;
                    // popupFromFollow was set by screen 34 before a follow request. While it is set,
                    // back re-sends request 32 instead of returning to screen 29.
                    if (popupFromFollow) {
                        sendRequest(32, "");
                        return;
                    }
                    screenState = 29;
                    return;
                }
                break;
            case 34:
                firstOptionPressed = false;
                secondOptionPressed = false;
                handleTouchRelease(x, y);
                if (x > screenWidth * 55 / 100 && x < screenWidth * 55 / 100 + regionTable[1][1] && y > screenHeight * 13 / 100
                        && y < screenHeight * 13 / 100 + buttonImage.getHeight()) {
                    resetState();
                    showOwnerFeeds = true;
                    sendRequest(9, "");
                    // ownerFeedsFromProfile carries over whether this profile was reached from the feed
                    // list.
                    if (feedsOpenedFromProfile) {
                        ownerFeedsFromProfile = true;
                    }
                }
                // The second button appears only for followState 0 (request 35) or 1 (request 36).
                // At 2 or above there is no button.
                if (followState < 2 && x > screenWidth * 55 / 100 && x < screenWidth * 55 / 100 + regionTable[1][1] && y > screenHeight * 26 / 100
                        && y < screenHeight * 26 / 100 + buttonImage.getHeight()) {
                    popupFromFollow = true;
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
                if (x > leftSoftButtonX && x < leftSoftButtonX + regionTable[1][1] && y > leftSoftButtonY && y < leftSoftButtonY + buttonImage.getHeight()) {
                    leftSoftPressed = false;
                    screenState = 29;
                }
                if (x > rightSoftButtonX && x < rightSoftButtonX + regionTable[1][1] && y > rightSoftButtonY && y < rightSoftButtonY + buttonImage.getHeight()) {
                    rightSoftPressed = false;
                    showForm();
                }
                if (x > screenWidth * 83 / 100 && x < screenWidth * 83 / 100 + regionTable[0][1] && y > screenHeight * 78 / 100
                        && y < screenHeight * 78 / 100 + buttonImage.getHeight()) {
                    nextButtonPressed = false;
                    commentPage = 2;
                    System.out.println(".......................................................next relaea");
                }
                if (x > leftSoftButtonX && x < leftSoftButtonX + regionTable[0][1] && y > rightSoftButtonY - buttonImage.getHeight()
                        && y < rightSoftButtonY - buttonImage.getHeight() + buttonImage.getHeight()) {
                    previousButtonPressed = false;
                    commentPage = 1;
                    System.out.println("............................................................backreww");
                    return;
                }
                break;
            case 41:
                if (x > leftSoftButtonX && x < leftSoftButtonX + regionTable[1][1] && y > leftSoftButtonY && y < leftSoftButtonY + buttonImage.getHeight()) {
                    rightSoftPressed = false;
                    // activeTab picks which request resumes after this screen. Cases 6 and 7
                    // reopen detail with the same back and detail screens as lists 16 and 19. Any
                    // other value does nothing.
                    switch (activeTab) {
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
                            detailReturnScreen = 16;
                            activeListId = 26;
                            sendRequest(23, "");
                            selectionHighlighted = true;
                            break;
                        case 7:
                            detailReturnScreen = 19;
                            activeListId = 27;
                            sendRequest(23, "");
                            selectionHighlighted = true;
                            break;
                        default:
                            break;
                    }
                }
                if (x > rightSoftButtonX && x < rightSoftButtonX + regionTable[1][1] && y > rightSoftButtonY && y < rightSoftButtonY + buttonImage.getHeight()) {
                    leftSoftPressed = false;
                    loading = false;
                    homeScreen.requestDone = true;
                    screenState = 7;
                    return;
                }
                break;
            case 42:
                if (x > leftSoftButtonX && x < leftSoftButtonX + regionTable[1][1] && y > leftSoftButtonY && y < leftSoftButtonY + buttonImage.getHeight()) {
                    leftSoftPressed = false;
                    screenState = 5;
                    return;
                }
                break;
            case 43:
                if (x > leftSoftButtonX && x < leftSoftButtonX + regionTable[1][1] && y > leftSoftButtonY && y < leftSoftButtonY + buttonImage.getHeight()) {
                    leftSoftPressed = false;
                    confirmed = false;
                    screenState = 5;
                    return;
                }
                break;
            case 45:
                if (x > rightSoftButtonX && x < rightSoftButtonX + regionTable[1][1] && y > rightSoftButtonY && y < rightSoftButtonY + buttonImage.getHeight()) {
                    // helpPageTwo is set by the right button and read by the left one. Once page 2
                    // has been shown, the right button also proceeds as if the start button were
                    // pressed.
                    helpPageTwo = true;
                    if (helpSecondShown) {
                        try {
                            System.out.println("coming here");
                            rightSoftPressed = false;
                            if (recordStore.getNumRecords() == 0) {
                                screenState = 3;
                            } else {
                                byte[] record = recordStore.getRecord(1);
                                storedUserId = new String(record, 0, record.length);
                                homeScreen.requestDone = false;
                                sendRequest(1, "");
                            }
                        } catch (RecordStoreException e) {
                            e.printStackTrace();
                        }
                    }
                }
                if (x > leftSoftButtonX && x < leftSoftButtonX + regionTable[1][1] && y > leftSoftButtonY && y < leftSoftButtonY + buttonImage.getHeight()) {
                    leftSoftPressed = false;
                    helpSecondShown = false;
                    // Without a prior right press, the left button proceeds as the start button
                    // does. break leaves the switch with screenState 3 when nothing is stored.
                    if (!helpPageTwo) {
                        try {
                            System.out.println("coming here");
                            rightSoftPressed = false;
                            if (recordStore.getNumRecords() == 0) {
                                screenState = 3;
                                break;
                            }
                            byte[] record = recordStore.getRecord(1);
                            storedUserId = new String(record, 0, record.length);
                            homeScreen.requestDone = false;
                            sendRequest(1, "");
                            return;
                        } catch (RecordStoreException e) {
                            e.printStackTrace();
                            return;
                        }
                    }
                    // After a right press, the left button stays on help and clears helpPageTwo.
                    screenState = 45;
                    helpPageTwo = false;
                    return;
                }
                break;
            case 46:
                // next effect
                if (x >= nextEffectButtonXPercent * screenWidth / 100 && x <= nextEffectButtonXPercent * screenWidth / 100 + regionTable[0][1] && y >= effectBarYPercent * screenHeight / 100
                        && y <= effectBarYPercent * screenHeight / 100 + buttonImage.getHeight()) {
                    // The highlight moves 30 px per effect, as the keys move it. Past x 150 it
                    // wraps to the start of the second row (y 274): effectCursorX 150 becomes 0 on row
                    // 274. Going past board.lastIndex wraps both the index and the highlight back
                    // to the first slot.
                    effectIndex++;
                    effectCursorX += 30;
                    if (effectCursorX > 150) {
                        effectCursorX = 0;
                        effectCursorY = 274;
                    }
                    if (effectIndex > board.lastIndex) {
                        effectIndex = 0;
                        effectCursorX = 0;
                        effectCursorY = 254;
                    }
                    System.out.println("X=" + effectCursorX + "Y=" + effectCursorY);
                    board.refreshPreview();
                }
                if (x >= doneButtonXPercent * screenWidth / 100 && x <= doneButtonXPercent * screenWidth / 100 + regionTable[0][1] && y >= effectBarYPercent * screenHeight / 100
                        && y <= effectBarYPercent * screenHeight / 100 + buttonImage.getHeight()) {
                    doneButtonPressed = false;
                    screenState = 49;
                }
                if (x >= homeButtonXPercent * screenWidth / 100 && x <= homeButtonXPercent * screenWidth / 100 + regionTable[0][1] && y >= effectBarYPercent * screenHeight / 100
                        && y <= effectBarYPercent * screenHeight / 100 + buttonImage.getHeight()) {
                    homeButtonPressed = false;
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
                    // moves it to x 150, y 254. Going below index 0 wraps to index 11 at x 150, y
                    // 274.
                    effectIndex--;
                    effectCursorX -= 30;
                    if (effectCursorX < 0 && effectCursorY == 274) {
                        effectCursorX = 150;
                        effectCursorY = 254;
                    }
                    if (effectIndex < 0) {
                        effectIndex = 11;
                        effectCursorX = 150;
                        effectCursorY = 274;
                    }
                    board.refreshPreview();
                }
                return;
            case 49:
                // If the tap is inside the right button's column but misses it vertically, break
                // ends the handling. The left, apply and save buttons are then not tested for this
                // tap.
                if (x > leftSoftButtonX && x < leftSoftButtonX + regionTable[1][1]) {
                    if (y > leftSoftButtonY && y < leftSoftButtonY + buttonImage.getHeight()) {
                        leftSoftPressed = false;
                        screenState = 46;
                        return;
                    }
                    break;
                }
                // Same rule as the right column: a tap in this column that misses the button ends
                // the handling here.
                if (x > rightSoftButtonX && x < rightSoftButtonX + regionTable[1][1]) {
                    if (y > rightSoftButtonY && y < rightSoftButtonY + buttonImage.getHeight()) {
                        rightSoftPressed = false;
                        screenState = 7;
                        return;
                    }
                    break;
                }
                // Apply sits at one third of the screen height and save at one half, both centred
                // horizontally. Unlike most buttons here, these bounds are inclusive (>=, <=).
                if (x >= (screenWidth - regionTable[1][1]) / 2 && x <= regionTable[1][1] + (screenWidth - regionTable[1][1]) / 2
                        && y >= (screenHeight - buttonImage.getHeight()) / 3 && y <= buttonImage.getHeight() + (screenHeight - buttonImage.getHeight()) / 3) {
                    uploadButtonPressed = false;
                    loading = true;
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
                        savedFileName = "PhotoEffect_" + Math.abs(random.nextInt()) / 10000;
                        board.saveImage(property, savedFileName);
                        screenState = 50;
                        return;
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                break;
            case 50:
                if (x > leftSoftButtonX && x < leftSoftButtonX + regionTable[1][1] && y > leftSoftButtonY && y < leftSoftButtonY + buttonImage.getHeight()) {
                    leftSoftPressed = false;
                    screenState = 49;
                    return;
                }
                break;
            case 51:
                if (x > leftSoftButtonX && x < leftSoftButtonX + regionTable[1][1] && y > leftSoftButtonY && y < leftSoftButtonY + buttonImage.getHeight()) {
                    leftSoftPressed = false;
                    screenState = 49;
                    return;
                }
                break;
            default:
                break;
        }
    }

    /**
     * Fills angles with random degrees in -30..30. The count comes from listCountText.
     */
    private void randomizeAngles() {
        // Random degree generation here.
        int length = Integer.parseInt(this.listCountText);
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

    protected final void paint(Graphics graphics) {
        System.out.println("currentState  " + screenState);
        switch (screenState) {
            case 1: {
                graphics.setColor(255, 255, 255);
                graphics.fillRect(0, 0, screenWidth, screenHeight);
                graphics.drawImage(logoImage, (screenWidth - logoImage.getWidth()) / 2,
                                   (screenHeight - logoImage.getHeight()) / 2, 0);
                break;
            }

            case 2: {
                graphics.drawImage(introImage, 0, 0, 0);
                // Releases the splash logo once the intro starts. State 1 dereferences logoImage,
                // so it must not be shown again after this.
                logoImage = null;
                // The transition is built only on the first paint of state 2, so the randomly
                // chosen effect stays the same for the whole intro. Later paints only call
                // screen.draw.
                if (firstPaint) {
                    graphics.setColor(255, 255, 255);
                    graphics.fillRect(0, 0, screenWidth, screenHeight);
                    splash = new TransitionScreen(introImage);

                    // Ids 1 to 3 pick a specific effect. Any other id falls back to the same fade
                    // as id 2.
                    int effectId = randomInRange(1, 6);
                    switch (effectId) {
                        case 1:
                            effect = new SlideEffect(3, screenWidth, 1, true);
                            break;
                        case 2:
                            effect = new FadeEffect(15, screenWidth, 2);
                            break;
                        case 3:
                            effect = new WipeEffect(8, 8, 1);
                            break;
                        default:
                            effect = new FadeEffect(15, screenWidth, 2);
                            break;
                    }

                    splash.setEffect(effect);
                    splash.setDuration(2000L);
                    firstPaint = false;
                }
                splash.draw(graphics, 0, 0, 0);
                break;
            }

            case 3: {
                activeTab = 1;
                // Frees the intro image. State 2 draws introImage on every paint, so it must not
                // be re-entered after this.
                introImage = null;
                graphics.setColor(52, 98, 130);
                graphics.fillRect(0, 0, screenWidth, screenHeight);
                graphics.drawImage(backgroundImage, 0, 0, 0);
                // Transform 2 is Sprite.TRANS_MIRROR. A mirrored copy is placed at x = image
                // width, so the background covers twice its own width. The screens below repeat
                // this pattern.
                graphics.drawRegion(backgroundImage, 0, 0, backgroundImage.getWidth(), backgroundImage.getHeight(), Sprite.TRANS_MIRROR,
                                    backgroundImage.getWidth(), 0, 0);

                String loginLabel = "Login";
                graphics.setColor(255, 255, 255);

                graphics.setFont(Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD, Font.SIZE_SMALL));
                // The button image is the same in both branches. Only the last drawString argument
                // changes, 0 or 1, with centerButtonPressed.
                if (!centerButtonPressed) {
                    graphics.setColor(255, 255, 255);
                    // Button centred horizontally at (240 - 89) / 2 = 75. Vertically it uses 99%
                    // of the height, giving (316 - h) / 2, while the label uses the full 320 plus
                    // 11.
                    graphics.drawRegion(buttonImage, regionTable[1][0], 0, regionTable[1][1], buttonImage.getHeight(), 0,
                                        (screenWidth - regionTable[1][1]) / 2, (screenHeight * 99 / 100 - buttonImage.getHeight()) / 2, 0);
                    textRenderer.drawText(graphics, loginLabel, (screenWidth - TextRenderer.textWidth(loginLabel, 1)) / 2,
                                   (screenHeight - buttonImage.getHeight()) / 2 + 11, 0);
                } else {
                    graphics.setColor(210, 105, 30);
                    graphics.drawRegion(buttonImage, regionTable[1][0], 0, regionTable[1][1], buttonImage.getHeight(), 0,
                                        (screenWidth - regionTable[1][1]) / 2, (screenHeight * 99 / 100 - buttonImage.getHeight()) / 2, 0);
                    textRenderer.drawText(graphics, loginLabel, (screenWidth - TextRenderer.textWidth(loginLabel, 1)) / 2,
                                   (screenHeight - buttonImage.getHeight()) / 2 + 11, 1);
                }
                drawFooter(graphics);

                break;
            }

            case 4: {
                drawLogo(graphics);

                graphics.setColor(52, 98, 130);
                graphics.fillRect(0, 0, screenWidth, screenHeight);
                graphics.drawImage(backgroundImage, 0, 0, 0);
                graphics.drawRegion(backgroundImage, 0, 0, backgroundImage.getWidth(), backgroundImage.getHeight(), Sprite.TRANS_MIRROR,
                              backgroundImage.getWidth(), 0, 0);
                // The text starts 10 pixels above the centre (150) and at 37% of the width (88).
                int textY = screenHeight / 2 - 10;
                TextRenderer.textWidth(pleaseWaitLabel, 1);
                graphics.setColor(255, 255, 255);
                graphics.setFont(Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD, Font.SIZE_SMALL));
                textRenderer.drawText(graphics, pleaseWaitLabel, screenWidth * 37 / 100, textY, 0);
                // Dots are drawn only while loadingDotsX is even. loadingDotsX starts at 12, so they are visible
                // on the first frame.
                if (loadingDotsX % 2 == 0) {
                    int dotY = screenHeight / 2 + 20;
                    graphics.drawImage(dotImages[1], loadingDotsX + 10, dotY, 0);
                    graphics.drawImage(dotImages[1], loadingDotsX + 20, dotY, 0);
                    graphics.drawImage(dotImages[1], loadingDotsX + 30, dotY, 0);
                }

                drawFooter(graphics);
                break;
            }

            case 5: {
                int margin = 10;

                graphics.setColor(187, 209, 220);
                graphics.fillRect(0, 0, screenWidth, screenHeight);
                graphics.setColor(29, 120, 187);
                // Blue header band height: screenHeight / 3 + 50 = 106 + 50 = 156 pixels.
                graphics.fillRect(0, 0, screenWidth, screenHeight / 3 + 50);
                graphics.setColor(255, 255, 255);
                graphics.fillRect(pictureFrameX, pictureFrameY, profilePicture.getWidth() + margin, profilePicture.getHeight() + margin);
                graphics.setColor(0, 0, 0);
                graphics.drawRect(pictureFrameX, pictureFrameY, profilePicture.getWidth() + margin, profilePicture.getHeight() + margin);
                graphics.drawImage(backgroundImage, 0, 0, 0);
                graphics.drawRegion(backgroundImage, 0, 0, backgroundImage.getWidth(), backgroundImage.getHeight(), Sprite.TRANS_MIRROR,
                              backgroundImage.getWidth(), 0, 0);
                graphics.drawImage(pickBgImage, pictureFrameX + 5, pictureFrameY + 10, 0);
                graphics.drawImage(profilePicture, pictureFrameX + 11, pictureFrameY + 15, 0);

                int nameX = screenWidth * 30 / 100;
                int nameY = pictureFrameY + profilePicture.getHeight() + 23;
                TextRenderer.textWidth(userName, 0);
                textRenderer.drawText(graphics, userName, nameX - TextRenderer.textWidth(userName, 1) / 2, nameY, 0);
                drawLogo(graphics);

                graphics.setColor(255, 255, 255);
                graphics.setFont(Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD, Font.SIZE_SMALL));
                int title1Y = 16;
                textRenderer.drawText(graphics, "My Profile", (screenWidth - TextRenderer.textWidth("My Profile", 1)) / 2 + 6, title1Y, 0);

                int offset = 0;
                graphics.setFont(Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD, Font.SIZE_SMALL));
                // The three button bodies share x = 240 * 55 / 100 = 132, at y = editProfileButtonY,
                // myPhotosButtonY and exitButtonY (78, 38, 118). Each label sits about 13 pixels below its row (51, 92,
                // 131). Moving a row means moving its label too.
                graphics.drawRegion(buttonImage, regionTable[1][0], offset, regionTable[1][1], buttonImage.getHeight(), 0,
                               screenWidth * menuButtonXPercent / 100, editProfileButtonY, 0);
                graphics.drawRegion(buttonImage, regionTable[1][0], offset, regionTable[1][1], buttonImage.getHeight(), 0,
                               screenWidth * menuButtonXPercent / 100, myPhotosButtonY, 0);
                graphics.drawRegion(buttonImage, regionTable[1][0], offset, regionTable[1][1], buttonImage.getHeight(), 0,
                               screenWidth * menuButtonXPercent / 100, exitButtonY, 0);

                if (!firstOptionPressed) {
                    int centerX = screenWidth * 61 / 100;
                    int centerY = buttonWidth + 13;
                    textRenderer.drawText(graphics, photosLabel, centerX, centerY, 0);
                } else {
                    textRenderer.drawText(graphics, photosLabel, screenWidth * 61 / 100, buttonWidth + 13, 1);
                }

                if (!secondOptionPressed) {
                    textRenderer.drawText(graphics, editProfileLabel, screenWidth * 61 / 100, editProfileLabelBaseY + 32, 0);
                } else {
                    textRenderer.drawText(graphics, editProfileLabel, screenWidth * 61 / 100, editProfileLabelBaseY + 32, 1);
                }

                if (!thirdOptionPressed) {
                    int centerX = screenWidth * 68 / 100;
                    int centerY = exitLabelBaseY + 41;
                    textRenderer.drawText(graphics, exitLabel, centerX, centerY, 0);
                } else {
                    textRenderer.drawText(graphics, exitLabel, screenWidth * 68 / 100, exitLabelBaseY + 41, 1);
                }

                graphics.setColor(255, 255, 255);
                // Bullets start at screenHeight / 3 + 65 = 171 and step 25. Each text row below
                // sits 5 pixels lower: 176, 201, 226 and 251.
                graphics.drawImage(bulletImage, bulletX, screenHeight / 3 + 65, 0);
                graphics.drawImage(bulletImage, bulletX, screenHeight / 3 + 85 + 5, 0);
                graphics.drawImage(bulletImage, bulletX, screenHeight / 3 + 100 + 15, 0);
                graphics.drawImage(bulletImage, bulletX, screenHeight / 3 + 120 + 20, 0);
                graphics.setColor(0, 0, 0);
                textRenderer.drawText(graphics, "Followers :", 35, screenHeight / 3 + 70, 0);
                textRenderer.drawText(graphics, followersText, screenWidth * 70 / 100, screenHeight / 3 + 70, 0);
                textRenderer.drawText(graphics, "Following :", 35, screenHeight / 3 + 85 + 10, 0);
                textRenderer.drawText(graphics, followingText, screenWidth * 70 / 100, screenHeight / 3 + 85 + 10, 0);
                textRenderer.drawText(graphics, "Likes :", 35, screenHeight / 3 + 110 + 10, 0);
                textRenderer.drawText(graphics, likesCountText, screenWidth * 70 / 100, screenHeight / 3 + 110 + 10, 0);
                textRenderer.drawText(graphics, "Comments :", 35, screenHeight / 3 + 135 + 10, 0);
                textRenderer.drawText(graphics, commentsCountText, screenWidth * 70 / 100, screenHeight / 3 + 135 + 10, 0);
                drawButtons(graphics);

                if (!cursorHidden) {
                    // Centres the cursor inside the button body at (menuCursorX, menuCursorY + 5). Each
                    // offset is half the size difference between the two images.
                    int origX = menuCursorX + (regionTable[1][1] - cursorImage.getWidth()) / 2;
                    int origY = menuCursorY + 5 + (buttonImage.getHeight() - cursorImage.getHeight()) / 2;
                    graphics.drawImage(cursorImage, origX, origY, 0);
                }
                break;
            }

            case 6: {////Profile Edit
                graphics.setColor(52, 98, 130);
                graphics.fillRect(0, 0, screenWidth, screenHeight);
                graphics.drawImage(backgroundImage, 0, 0, 0);
                graphics.drawRegion(backgroundImage, 0, 0, backgroundImage.getWidth(), backgroundImage.getHeight(), Sprite.TRANS_MIRROR, backgroundImage.getWidth(), 0, 0);
            
                drawLogo(graphics);
                graphics.setColor(255, 255, 255);
                graphics.setFont(Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD, Font.SIZE_SMALL));

                int title2Y = 16;
                textRenderer.drawText(graphics, "Edit Profile",
                               (screenWidth - TextRenderer.textWidth("Edit Profile", 1)) / 2 + 6, title2Y, 0);
                ////setting rects////            
                graphics.drawRegion(buttonImage, regionTable[1][0], 0, regionTable[1][1], buttonImage.getHeight(), 0,
                                    (screenWidth - regionTable[1][1]) / 2, (screenHeight - buttonImage.getHeight()) / 2, Graphics.TOP | Graphics.LEFT);
                if (!centerButtonPressed) {
                    int centerX = screenWidth * 37 / 100;
                    int centerY = (screenHeight - buttonImage.getHeight()) / 2 + 12;
                    textRenderer.drawText(graphics, "Change Pic", centerX, centerY, 0);
                } else {
                    int centerX = screenWidth * 37 / 100;
                    int centerY = (screenHeight - buttonImage.getHeight()) / 2 + 12;
                    textRenderer.drawText(graphics, "Change Pic", centerX, centerY, 1);
                }
                drawFooter(graphics);

                drawMiddleButton(graphics);
                break;
            }

            case 7: {
                String exitText = "Are you sure you want to Exit";
                Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_SMALL);

                graphics.setColor(52, 98, 130);
                graphics.fillRect(0, 0, screenWidth, screenHeight);
                graphics.drawImage(backgroundImage, 0, 0, 0);
                graphics.drawRegion(backgroundImage, 0, 0, backgroundImage.getWidth(), backgroundImage.getHeight(), Sprite.TRANS_MIRROR,
                              backgroundImage.getWidth(), 0, 0);

                graphics.setColor(255, 255, 255);
                // (screenWidth << 4) / 100 is 16% of the width: 3840 / 100 = 38.
                textRenderer.drawText(graphics, exitText, (screenWidth << 4) / 100, screenHeight / 2, 0);

                drawFooter(graphics);
                drawMiddleButton(graphics);
                break;
            }

            case 8: {
                            
                graphics.setColor(52, 98, 130);
                graphics.fillRect(0, 0, screenWidth, screenHeight);
                graphics.drawImage(backgroundImage, 0, 0, 0);
                graphics.drawRegion(backgroundImage, 0, 0, backgroundImage.getWidth(), backgroundImage.getHeight(), Sprite.TRANS_MIRROR,
                              backgroundImage.getWidth(), 0, 0);
                
                // cameraButtonPressed swaps only the icon cell for its focusedButtonImage counterpart. The
                // button body is the same in both branches.
                if(!cameraButtonPressed){            
                // Row y is the centred value minus screenHeight / 10 (32). The exit row below adds
                // 32, so the two rows are 64 pixels apart. Their icon cells sit at body x + 30 and
                // + 35, which is 105 and 110.
                graphics.drawRegion(buttonImage, regionTable[1][0], 0, regionTable[1][1], buttonImage.getHeight(), 0,
                              (screenWidth - regionTable[1][1]) / 2, (screenHeight - buttonImage.getHeight())/2-screenHeight/10, 0);                       
                graphics.drawRegion(buttonImage, regionTable[2][0], 0, regionTable[2][1], buttonImage.getHeight(), 0,
                                (screenWidth - regionTable[1][1]) / 2+30, (screenHeight - buttonImage.getHeight())/2-screenHeight/10, 0);
                
                }else {
                     graphics.drawRegion(buttonImage, regionTable[1][0], 0, regionTable[1][1], buttonImage.getHeight(), 0,
                                   (screenWidth - regionTable[1][1]) / 2, (screenHeight - buttonImage.getHeight())/2-screenHeight/10, 0);                       
                    graphics.drawRegion(focusedButtonImage, focusedRegionTable[0][0], 0, focusedRegionTable[0][1], focusedButtonImage.getHeight(), 0,
                                    (screenWidth - regionTable[1][1]) / 2+30, (screenHeight - buttonImage.getHeight())/2-screenHeight/10,0);
                     
                }
                
                // browseButtonPressed swaps regionTable[7] for focusedRegionTable[5] in the same way.
                if(!browseButtonPressed){            
                    graphics.drawRegion(buttonImage, regionTable[1][0], 0, regionTable[1][1], buttonImage.getHeight(), 0,
                                  (screenWidth - regionTable[1][1]) / 2, (screenHeight - buttonImage.getHeight())/2+screenHeight/10, 0);                       
                    graphics.drawRegion(buttonImage, regionTable[7][0], 0, regionTable[7][1], buttonImage.getHeight(), 0,
                                    (screenWidth - regionTable[1][1]) / 2+35, (screenHeight - buttonImage.getHeight())/2+screenHeight/10, 0);
                    
                    }else {
                         graphics.drawRegion(buttonImage, regionTable[1][0], 0, regionTable[1][1], buttonImage.getHeight(), 0,
                                       (screenWidth - regionTable[1][1]) / 2, (screenHeight - buttonImage.getHeight())/2+screenHeight/10, 0);                       
                        graphics.drawRegion(focusedButtonImage, focusedRegionTable[5][0], 0, focusedRegionTable[5][1], focusedButtonImage.getHeight(), 0,
                                        (screenWidth - regionTable[1][1]) / 2+35, (screenHeight - buttonImage.getHeight())/2+screenHeight/10,0);
                         
                    }
                
                            
                drawLogo(graphics);        
                graphics.setColor(255, 255, 255);     
                graphics.setFont(Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD, Font.SIZE_SMALL));
                
                String shareText = "Share";
                int textY = 16;
                textRenderer.drawText(graphics, shareText, (screenWidth - TextRenderer.textWidth(shareText, 1)) / 2, textY, 0);
                
                if (!cursorHidden) {
                    graphics.drawImage(cursorImage, shareCursorX, shareCursorY, 0);
                }

                drawMiddleButton(graphics);
                break;
            }

            case 12: {// "No data to Display"
                // Assigned during paint, so messageXPercent keeps 30 afterwards for every reader. Text
                // x is 240 * 30 / 100 = 72.
                messageXPercent = 30;
                Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_SMALL);

                graphics.setColor(52, 98, 130);
                graphics.fillRect(0, 0, screenWidth, screenHeight);
                graphics.drawImage(backgroundImage, 0, 0, 0);
                graphics.drawRegion(backgroundImage, 0, 0, backgroundImage.getWidth(), backgroundImage.getHeight(), Sprite.TRANS_MIRROR,
                              backgroundImage.getWidth(), 0, 0);

                int textY = screenHeight / 2;
                String message = "No Data To Display";

                graphics.setColor(255, 255, 255);
                textRenderer.drawText(graphics, message, screenWidth * messageXPercent / 100, textY, 0);

                drawMiddleButton(graphics);
                break;
            }

            case 13: {
                System.out.println("pages  " + pageCount);
                System.out.println("remaing  " + remainingItems);
                System.out.println("Istart  " + windowStart);
                System.out.println("Iend  " + windowEnd);
                System.out.println("Inewstart  " + backWindowStart);
                System.out.println("Inewend  " + backWindowEnd);
                System.out.println("pagenumber  " + pageNumber);
                
                graphics.setColor(255, 255, 255);
                graphics.fillRect(0, 0, screenWidth, screenHeight);
                graphics.drawImage(backgroundImage, 0, 0, 0);
                graphics.drawRegion(backgroundImage, 0, 0, backgroundImage.getWidth(), backgroundImage.getHeight(), Sprite.TRANS_MIRROR,
                                    backgroundImage.getWidth(), 0, 0);

                drawLogo(graphics);
                graphics.setColor(255, 255, 255);
                graphics.setFont(Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD, Font.SIZE_SMALL));
                int titleY = 16;
                textRenderer.drawText(graphics, "Feeds", (screenWidth - TextRenderer.textWidth("Feeds", 1)) / 2, titleY, 0);

                drawSelectionHighlight(selectionHighlighted, graphics);
                drawFeedItems(graphics, windowStart);

                // The right arrow appears only while there are several pages and remainingItems is
                // non-zero. The bottom bar appears only once windowStart has moved off 0.
                if (pageCount > 1 && remainingItems != 0) {
                    drawRightButton(graphics);
                }

                if (windowStart != 0) {
                    drawBottomBar(graphics);
                }

                // While remainingItems is non-zero, three of every four loadedThumbnailCount values show the
                // loading line in place of the buttons. Multiples of 4 show the buttons.
                if (loadedThumbnailCount % 4 != 0 && remainingItems != 0) {
                    String loadingText = "Images are loading...";
                    textRenderer.drawText(graphics, loadingText,
                                   (screenWidth - TextRenderer.textWidth("Images Are Loading...", 1)) / 2, screenHeight * 94 / 100, 1);
                } else {
                    drawButtons(graphics);
                }

                if (!cursorHidden) {
                    graphics.drawImage(cursorImage, gridCursorX, gridCursorY, 0);
                }

                break;
            }

            case 17: {
                graphics.setColor(255, 255, 255);
                graphics.fillRect(0, 0, screenWidth, screenHeight);

                graphics.drawImage(backgroundImage, 0, 0, 0);
                graphics.drawRegion(backgroundImage, 0, 0, backgroundImage.getWidth(), backgroundImage.getHeight(), Sprite.TRANS_MIRROR,
                                    backgroundImage.getWidth(), 0, 0);

                drawLogo(graphics);
                int titleY = 16;

                drawSelectionHighlight(selectionHighlighted, graphics);
                drawTabItems(graphics, originListScreen, backWindowStart, backWindowEnd);

                graphics.setColor(255, 255, 255);
                graphics.setFont(Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD, Font.SIZE_SMALL));
                textRenderer.drawText(graphics, headerTitle, 42 * screenWidth / 100, titleY, 0);

                // The liked list ends paging on pageNumber == pageCount and uses backWindowStart for the
                // bottom bar. The other lists test remainingItems and windowStart instead.
                if (pageCount > 1 && pageNumber != pageCount) {
                    drawRightButton(graphics);
                }

                if (backWindowStart != 0) {
                    drawBottomBar(graphics);
                }

                drawButtons(graphics);

                if (!cursorHidden) {
                    graphics.drawImage(cursorImage, gridCursorX, gridCursorY, 0);
                }
                break;
            }

            case 16: {
                graphics.setColor(255, 255, 255);
                graphics.fillRect(0, 0, screenWidth, screenHeight);

                graphics.drawImage(backgroundImage, 0, 0, 0);
                graphics.drawRegion(backgroundImage, 0, 0, backgroundImage.getWidth(), backgroundImage.getHeight(), Sprite.TRANS_MIRROR,
                                    backgroundImage.getWidth(), 0, 0);

                drawLogo(graphics);
                graphics.setColor(255, 255, 255);
                graphics.setFont(Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD, Font.SIZE_SMALL));
                int titleY = 16;
                textRenderer.drawText(graphics, "Newest", 42 * screenWidth / 100, titleY, 0);

                drawSelectionHighlight(selectionHighlighted, graphics);

                // From page 3 on, remainingItems is forced to 0 once 2 or fewer remain. This must run
                // before drawNewestItems and before the arrow and loading checks, which all read
                // it. The 0 stays after the paint.
                if ((remainingItems <= 2) && (pageNumber >= 3)) {
                    remainingItems = 0;
                }

                drawNewestItems(graphics, windowStart);

                if (pageCount > 1 && remainingItems != 0) {
                    drawRightButton(graphics);
                }

                if (windowStart != 0) {
                    drawBottomBar(graphics);
                }
                // loading is cleared on every paint of this screen.
                loading = false;

                if (loadedThumbnailCount % 4 != 0 && remainingItems != 0) {
                    String loadingText = "Images are loading...";
                    textRenderer.drawText(graphics, loadingText,
                                   (screenWidth - TextRenderer.textWidth("Images Are Loading...", 1)) / 2, screenHeight * 94 / 100, 1);
                } else {
                    drawButtons(graphics);
                }

                if (!cursorHidden) {
                    graphics.drawImage(cursorImage, gridCursorX, gridCursorY, 0);
                }
                break;
            }

            case 19: {
                loading = false;
                graphics.setColor(255, 255, 255);
                graphics.fillRect(0, 0, screenWidth, screenHeight);

                graphics.drawImage(backgroundImage, 0, 0, 0);
                graphics.drawRegion(backgroundImage, 0, 0, backgroundImage.getWidth(), backgroundImage.getHeight(), Sprite.TRANS_MIRROR,
                                    backgroundImage.getWidth(), 0, 0);

                drawLogo(graphics);
                graphics.setColor(255, 255, 255);
                graphics.setFont(Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD, Font.SIZE_SMALL));

                String titleText = "Popular";
                int titleX = screenWidth * 41 / 100;
                int titleY = screenHeight * 5 / 100;
                textRenderer.drawText(graphics, titleText, titleX, titleY, 0);

                drawSelectionHighlight(selectionHighlighted, graphics);

                loading = false;

                // Same rule as the Newest screen, applied before drawPopularItems and the checks
                // that read remainingItems.
                if (remainingItems <= 2 && pageNumber >= 3) {
                    remainingItems = 0;
                }

                drawPopularItems(graphics, windowStart);

                if (pageCount > 1 && remainingItems != 0) {
                    drawRightButton(graphics);
                }

                if (windowStart != 0) {
                    drawBottomBar(graphics);
                }

                if (loadedThumbnailCount % 4 != 0 && remainingItems != 0) {
                    String loadingText = "Images are loading...";
                    textRenderer.drawText(graphics, loadingText,
                                   (screenWidth - TextRenderer.textWidth("Images Are Loading...", 1)) / 2, screenHeight * 94 / 100, 1);
                } else {
                    drawButtons(graphics);
                }

                if (!cursorHidden) {
                    graphics.drawImage(cursorImage, gridCursorX, gridCursorY, 0);
                }
                break;
            }

            case 21: {
            System.out.println("pages  " + pageCount);
            System.out.println("remaing  " + remainingItems);
            System.out.println("Istart  " + windowStart);
            System.out.println("Iend  " + windowEnd);
                System.out.println("Inewstart  " + backWindowStart);
                System.out.println("Inewend  " + backWindowEnd);
                System.out.println("pagenumber  " + pageNumber);
                
                graphics.setColor(255, 255, 255);
                graphics.fillRect(0, 0, screenWidth, screenHeight);
                graphics.drawImage(backgroundImage, 0, 0, 0);
                graphics.drawRegion(backgroundImage, 0, 0, backgroundImage.getWidth(), backgroundImage.getHeight(), Sprite.TRANS_MIRROR,
                                    backgroundImage.getWidth(), 0, 0);

                drawLogo(graphics);
                graphics.setColor(255, 255, 255);
                graphics.setFont(Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD, Font.SIZE_SMALL));
                int titleY = 16;
                textRenderer.drawText(graphics, "My Photos", (screenWidth - TextRenderer.textWidth("My Photos", 1)) / 2, titleY, 0);

                drawSelectionHighlight(selectionHighlighted, graphics);

                drawPhotoItems(graphics, windowStart, windowEnd);

                if (pageCount > 1 && remainingItems != 0) {
                    drawRightButton(graphics);
                }

                if (windowStart != 0) {
                    drawBottomBar(graphics);
                }

                drawButtons(graphics);

                if (!cursorHidden) {
                    graphics.drawImage(cursorImage, gridCursorX, gridCursorY, 0);
                }
                break;
            }

            case 29: {
                String nameLabel = null;
                String countLabel = null;
                int likeCount = 0;
                graphics.setColor(139, 69, 19);
                graphics.fillRect(0, 0, screenWidth, screenHeight);

                graphics.drawImage(image, (screenWidth - image.getWidth()) / 2, 5, 0);

                // Both icons are reloaded whenever either is missing. On IOException the trace is
                // printed and a field can stay null. The drawImage calls below do not accept a
                // null image.
                if (likeIcon == null || commentIcon == null) {
                    try {
                        likeIcon = Image.createImage("/likeicon.png");
                        commentIcon = Image.createImage("/commenticon.png");
                    } catch (IOException ex) {
                        ex.printStackTrace();
                    }
                }

                graphics.setColor(227, 227, 227);
                graphics.drawImage(likeIcon, 10, image.getHeight() + 16, 0);
                graphics.drawImage(commentIcon, (screenWidth - commentIcon.getWidth()) / 2 - 40,
                             image.getHeight() + 20, 0);

                // activeListId 24 to 27 picks which pair of parallel arrays supplies the two labels.
                // selectedIndex must be in range for that pair and for currentDates. Any other value
                // leaves both labels null.
                switch (activeListId) {
                    case 24: {
                        nameLabel = myPhotoLikeCounts[selectedIndex];
                        countLabel = myPhotoCommentCounts[selectedIndex];
                        break;
                        }
                    case 25: {
                        nameLabel = feedLikeCounts[selectedIndex];
                        countLabel = feedCommentCounts[selectedIndex];
                        break;
                        }
                    case 26: {
                        nameLabel = newestLikeCounts[selectedIndex];
                        countLabel = newestCommentCounts[selectedIndex];
                        break;
                        }
                    case 27: {
                        nameLabel = popularLikeCounts[selectedIndex];
                        countLabel = popularCommentCounts[selectedIndex];
                        break;
                        }
                    default:
                    break;
                }

                // Only a nameLabel (the like count) that parses as an integer lets countLabel be
                // parsed. A non-numeric or null nameLabel leaves likeCount at 0 and the name
                // unchanged. If countLabel is not numeric, the count stays 0. Example: countLabel
                // "12" with addedCommentCount 3 shows 15.
                try {
                    Integer.parseInt(nameLabel);
                    likeCount = Integer.parseInt(countLabel);
                } catch (Exception ex) {
                }

                // addedCommentCount is added whether or not parsing succeeded.
                likeCount += addedCommentCount;

                String likeCountText = Integer.toString(likeCount);
                textRenderer.drawText(graphics, nameLabel, likeIcon.getWidth() + 15, image.getHeight() + 20, 1);
                textRenderer.drawText(graphics, likeCountText, commentIcon.getWidth() + 5 +
                              (screenWidth - commentIcon.getWidth()) / 2 - 40, image.getHeight() + 20, 1);

                String dateText = currentDates[selectedIndex] + " ago";
                textRenderer.drawText(graphics, dateText, 10, image.getHeight() + 50, 1);

                drawTitle(graphics);
                drawMiddleButton(graphics);
                // Cell 0 is drawn at 44% of the width (105), at the height held in rightSoftButtonY.
                graphics.drawRegion(buttonImage, regionTable[0][0], 0, regionTable[0][1], buttonImage.getHeight(), 0,
                               screenWidth * 44 / 100, rightSoftButtonY, Graphics.TOP | Graphics.LEFT);

                if (iconMail == null) {
                    try {
                        iconMail = Image.createImage("/likeicon1.png");
                    } catch (IOException ex) {
                        ex.printStackTrace();
                    }
                }

                // likeButtonPressed selects likeIcon2 over likeIcon1. Both are drawn at 48% of the width
                // (115), 5 pixels below screenHeight minus the button height.
                if (likeButtonPressed) {
                    graphics.drawImage(likeIcon2, screenWidth * 48 / 100, screenHeight - buttonImage.getHeight() + 5, Graphics.TOP | Graphics.LEFT);
                } else {
                    graphics.drawImage(likeIcon1, screenWidth * 48 / 100, screenHeight - buttonImage.getHeight() + 5, Graphics.TOP | Graphics.LEFT);
                }

                drawButtons2(graphics);
                // Drawn regardless of cursorHidden, unlike the other screens, at the fixed
                // detailCursorX and detailCursorY (190, 270).
                graphics.drawImage(cursorImage, detailCursorX, detailCursorY, 0);
                break;
            }

            case 34: {
                drawDetail(graphics);
                drawLogo(graphics);
                drawHeader(graphics);
                drawTabs(graphics);

                drawButtons(graphics);

                // Reset after this screen is drawn. The next list screen then passes false to
                // drawSelectionHighlight unless something sets it again.
                selectionHighlighted = false;

                if (!cursorHidden) {
                    int cursorOriginX = menuCursorX + (regionTable[1][1] - cursorImage.getWidth()) / 2;
                    int cursorOriginY = menuCursorY + 5 + (buttonImage.getHeight() - cursorImage.getHeight()) / 2;
                    graphics.drawImage(cursorImage, cursorOriginX, cursorOriginY, 0);
                }
                break;
            }

            

            case 39: {
                graphics.setFont(Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD, Font.SIZE_SMALL));
                drawList(graphics);
                drawLogo(graphics);
                graphics.setColor(255, 255, 255);
                textRenderer.drawText(graphics, "Comments", (screenWidth - TextRenderer.textWidth("Comments", 1)) / 2, 16, 0);
                drawMiddleButton(graphics);
                drawButtons2(graphics);
                break;
            }

            case 41: {
                messageXPercent = 30;
                Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_SMALL);

                graphics.setColor(52, 98, 130);
                graphics.fillRect(0, 0, screenWidth, screenHeight);
                graphics.drawImage(backgroundImage, 0, 0, 0);
                graphics.drawRegion(backgroundImage, 0, 0, backgroundImage.getWidth(), backgroundImage.getHeight(), Sprite.TRANS_MIRROR,
                              backgroundImage.getWidth(), 0, 0);

                int textY = screenHeight / 2;

                graphics.setColor(255, 255, 255);
                textRenderer.drawText(graphics, errorLabel, screenWidth * messageXPercent / 100, textY, 0);

                drawMiddleButton(graphics);
                drawFooter(graphics);
                break;
            }

            case 31: {
                drawLikeResult(graphics, popupText);
                drawMiddleButton(graphics);
                break;
            }

            case 43: {
                drawUnsupportedScreen(graphics);
                drawMiddleButton(graphics);
                break;
            }

            case 42: {
                drawWaitScreen(graphics);
                drawMiddleButton(graphics);
                break;
            }
            case 45: 
                {
                graphics.setColor(52, 98, 130);
                graphics.fillRect(0, 0, screenWidth, screenHeight);
                graphics.drawImage(backgroundImage, 0, 0, 0);
                graphics.drawRegion(backgroundImage, 0, 0, backgroundImage.getWidth(), backgroundImage.getHeight(), Sprite.TRANS_MIRROR,
                                    backgroundImage.getWidth(), 0, 0);

                drawLogo(graphics);

                if (!helpPageTwo) {
                    textRenderer.drawText(graphics, "Help 1/2",
                                   (screenWidth - TextRenderer.textWidth("Help", 1)) / 2 - 10, 16, 0);

                    drawMiddleButton(graphics);

                    int rowY = 48;
                    int textY = 50;

                    // Page 1 shows icons 2 to 4 at rows 48, 128 and 208. Each text group is three
                    // lines plus a blank, 4 x 20 = 80 pixels, matching the 80-pixel row step. This
                    // keeps each group beside its icon.
                    int i = 2;
                    for (; i < 5; i++) {
                        int offset;
                        // Per-icon nudge subtracted from 13% of the width (31): icon 2 gets 1,
                        // icon 3 gets -3, icon 4 gets 2. The i == 2 test runs last and overrides
                        // the else branch.
                        if (i == 4) {
                            offset = 2;
                        } else {
                            offset = -3;
                        }
                        if (i == 2) {
                            offset = 1;
                        }

                        graphics.drawRegion(buttonImage, regionTable[0][0], 0, regionTable[0][1], buttonImage.getHeight(), 0,
                                            screenWidth * 9 / 100, rowY, 0);
                        graphics.drawRegion(buttonImage, regionTable[i][0], 0, regionTable[i][1], buttonImage.getHeight(), 0,
                                            screenWidth * 13 / 100 - offset, rowY, 0);

                        rowY += 80;
                    }

                    graphics.setColor(255, 255, 255);
                    graphics.setFont(Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD, Font.SIZE_SMALL));

                    String[] helpLines = {
                        "Allows you to upload",
                        "an image either by",
                        "capturing or browsing.",
                        "",
                        "Shows recent posts",
                        "from your friends ",
                        "worldwide.",
                        "",
                        "Shows the latest ",
                        "uploaded images by  ",
                        "other Photopia users."
                    };

                    int lineIndex = 0;
                    while (lineIndex < helpLines.length) {
                         // (screenWidth << 5) / 100 is 32% of the width: 7680 / 100 = 76.
                         textRenderer.drawTextInWidth(graphics, helpLines[lineIndex], (screenWidth << 5) / 100, textY, 200, 0);
                        textY += 20;
                        lineIndex += 1;
                    
                }
                    } 
                    else 
                    {
                    // Records that page 2 has been shown.
                    helpSecondShown = true;

                    textRenderer.drawText(graphics, "Help 2/2", (screenWidth - TextRenderer.textWidth("Help", 1)) / 2 - 10, 16,0);

                    drawMiddleButton(graphics);

                    int rowY = 62;
                    int textY = 66;
                    int xOffset = 0;

                    // Page 2 shows icons 5 and 6 at rows 62 and 140. Their x is 38 - gridCursorX,
                    // which gives 41 and 39. The text starts at 66 and steps 20.
                    int i = 5;
                    for (; i < 7; i++) {
                        if (i == 5) {
                            xOffset = -3;
                        }
                        if (i == 6) {
                            xOffset = -1;
                        }

                        graphics.drawRegion(buttonImage, regionTable[0][0], 0, regionTable[0][1], buttonImage.getHeight(), 0,
                                            screenWidth * 12 / 100, rowY, 0);
                        graphics.drawRegion(buttonImage, regionTable[i][0], 0, regionTable[i][1], buttonImage.getHeight(), 0,
                                            (screenWidth << 4) / 100 - xOffset, rowY, 0);

                        rowY += 78;
                    }

                    graphics.setColor(255, 255, 255);
                    graphics.setFont(Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD, Font.SIZE_SMALL));

                    String[] helpLines2 = {
                        "Shows the images that",
                        "have been liked",
                        "worldwide.",
                        "",
                        "Shows your profile.",
                        "",
                        ""
                    };

                    int lineIndex = 0;
                    while (lineIndex < helpLines2.length) {
                        textRenderer.drawTextInWidth(graphics, helpLines2[lineIndex], screenWidth * 35 / 100, textY, 200, 0);
                        textY += 20;
                        lineIndex += 1;
                    }

                    // Extra description block
                    textRenderer.drawTextInWidth(graphics, "My photos :  Your provided  ", 33, 200, 300, 0);
                    textRenderer.drawTextInWidth(graphics, " gallery on server.", 102, 212, 300, 0);
                    textRenderer.drawTextInWidth(graphics, "Edit Profile :  Lets you edit ", 33, 227, 300, 0);
                    textRenderer.drawTextInWidth(graphics, "your profile.", 108, 239, 300, 0);
                }

                drawFooter(graphics);

                break;
            
            }
            case 46: {

                drawMenuScreen(graphics);
                break;
                
            }
            case 47: {
                
                graphics.setColor(52, 98, 130);
                graphics.fillRect(0, 0, screenWidth, screenHeight);
                break;
                }

            case 48: {
                break;
            }

            case 49: {

                graphics.setColor(52, 98, 130);
                graphics.fillRect(0, 0, screenWidth, screenHeight);
                graphics.drawImage(backgroundImage, 0, 0, 0);
                graphics.drawRegion(backgroundImage, 0, 0, backgroundImage.getWidth(), backgroundImage.getHeight(), Sprite.TRANS_MIRROR,
                  backgroundImage.getWidth(), 0, 0);
                // Two button bodies: the upper one at (320 - h) / 3 and the lower one at (320 - h)
                // / 2. The lower one's icon sits at 46% of the width (110).
                graphics.drawRegion(buttonImage, regionTable[1][0], 0, regionTable[1][1], buttonImage.getHeight(), 0,
                        (screenWidth - regionTable[1][1]) / 2, (screenHeight - buttonImage.getHeight())/3, 0);
                graphics.drawRegion(buttonImage, regionTable[1][0], 0, regionTable[1][1], buttonImage.getHeight(), 0,
                        (screenWidth - regionTable[1][1]) / 2, (screenHeight - buttonImage.getHeight())/2, 0);
                if(!uploadButtonPressed){
                   // Toggle y is derived from stripImage's height, not buttonImage's like the body
                   // it sits on. Its x is fixed at (240 - 20) / 2 = 110.
                   graphics.drawImage(uploadIcon, (screenWidth - 20) / 2, ((screenHeight - stripImage.getHeight())/3)+9, 0);    
                }else{
                   graphics.drawImage(uploadIconFocused, (screenWidth - 20) / 2, ((screenHeight - stripImage.getHeight())/3)+9, 0);        
                }
                if(!saveButtonPressed){
                graphics.drawRegion(buttonImage, regionTable[13][0], 0, regionTable[13][1], buttonImage.getHeight(), 0,
                            (screenWidth*46/100), ((screenHeight - buttonImage.getHeight())/2), 0);
                }else{
                // The source height comes from buttonImage, so focusedButtonImage must be at least
                // that tall. Otherwise drawRegion throws IllegalArgumentException.
                graphics.drawRegion(focusedButtonImage, focusedRegionTable[11][0], 0, focusedRegionTable[11][1], buttonImage.getHeight(), 0,
                            (screenWidth*46/100), ((screenHeight - buttonImage.getHeight())/2), 0);
                }
                drawFooter(graphics);
                drawMiddleButton(graphics);
                if (!cursorHidden) {
                    graphics.drawImage(cursorImage, choiceCursorX, choiceCursorY, 0);
                }

                break;
            }

            case 50: {
                String msg = "Image Saved";
                Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_SMALL);

                graphics.setColor(52, 98, 130);
                graphics.fillRect(0, 0, screenWidth, screenHeight);
                graphics.drawImage(backgroundImage, 0, 0, 0);
                graphics.drawRegion(backgroundImage, 0, 0, backgroundImage.getWidth(), backgroundImage.getHeight(), Sprite.TRANS_MIRROR,
                              backgroundImage.getWidth(), 0, 0);

                graphics.setColor(255, 255, 255);
                // Centres the message on x = 120.
                textRenderer.drawText(graphics, msg, 50 * screenWidth / 100 - TextRenderer.textWidth(msg, 1) / 2, screenHeight / 2, 0);

                drawMiddleButton(graphics);
                break;
            }

            case 51: {
                String msg = "Image Uploaded";
                Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_SMALL);

                graphics.setColor(52, 98, 130);
                graphics.fillRect(0, 0, screenWidth, screenHeight);
                graphics.drawImage(backgroundImage, 0, 0, 0);
                graphics.drawRegion(backgroundImage, 0, 0, backgroundImage.getWidth(), backgroundImage.getHeight(), Sprite.TRANS_MIRROR,
                              backgroundImage.getWidth(), 0, 0);

                graphics.setColor(255, 255, 255);
                textRenderer.drawText(graphics, msg, 50 * screenWidth / 100 - TextRenderer.textWidth(msg, 1) / 2, screenHeight / 2, 0);

                drawMiddleButton(graphics);
                break;
            }

            default: {
                // No-op for undefined states
                break;
            }
        }
    }

    // Scales the image to the given size, copying one pixel at a time through a 1x1 clip.
    private static Image tileImage(Image image, int tileWidth, int tileHeight) {
        int width = image.getWidth();
        int height = image.getHeight();
        Image tiled;
        Graphics graphics = (tiled = Image.createImage(tileWidth, tileHeight)).getGraphics();

        for (int y = 0; y < tileHeight; y++)
            for (int x = 0; x < tileWidth; x++) {
                graphics.setClip(x, y, 1, 1);
                // This draws the source so that source pixel x * width / tileWidth lands under the
                // 1x1 clip. For example, with width 240 and tileWidth 120, x 10 shows source pixel
                // 20, drawn at offset -10.
                graphics.drawImage(image, x - x * width / tileWidth, y - y * height / tileHeight, Graphics.TOP | Graphics.LEFT);
            }

        // Returns an immutable copy of the mutable buffer.
        return Image.createImage(tiled);
    }

    private void drawLogo(Graphics graphics) {
        graphics.drawImage(this.titleHeaderImage, this.screenWidth / 2 - this.titleHeaderImage.getWidth() / 2, 13, 0);
    }

    private void drawFooter(Graphics graphics) {
        graphics.drawRegion(this.buttonImage, this.regionTable[1][0], 0, this.regionTable[1][1], this.buttonImage.getHeight(), 0, this.rightSoftButtonX, this.rightSoftButtonY, Graphics.TOP | Graphics.LEFT);

        switch (screenState) {
            case 3:
            case 4:
            case 7:
            case 41:
                if (this.rightSoftPressed) {
                    // 77% and 89% of the default 240x320 screen put this at (184, 284). The alt
                    // sheet slice is cut at buttonImage's height, so both sheets must share that
                    // height.
                    graphics.drawRegion(this.focusedButtonImage, this.focusedRegionTable[10][0], 0, this.focusedRegionTable[10][1], this.buttonImage.getHeight(), 0, this.screenWidth * 77 / 100, this.screenHeight * 89 / 100, 0);
                    return;
                }

                graphics.drawRegion(this.buttonImage, this.regionTable[12][0], 0, this.regionTable[12][1], this.buttonImage.getHeight(), 0, this.screenWidth * 77 / 100, this.screenHeight * 89 / 100, 0);
                break;
            case 6:
            case 8:
                if (this.rightSoftPressed) {
                    graphics.drawRegion(this.focusedButtonImage, this.focusedRegionTable[8][0], 0, this.focusedRegionTable[8][1], this.buttonImage.getHeight(), 0, this.screenWidth * 77 / 100, this.screenHeight * 89 / 100, 0);
                } else {
                    graphics.drawRegion(this.buttonImage, this.regionTable[10][0], 0, this.regionTable[10][1], this.buttonImage.getHeight(), 0, this.screenWidth * 77 / 100, this.screenHeight * 89 / 100, 0);
                }

                return;
            case 45:
                // Without an error, state 45 shows the same glyph as states 6 and 8. With an
                // error, it draws the text "Login" instead, using style 1 while the key is held.
                if (!this.helpPageTwo) {
                    if (this.rightSoftPressed) {
                        graphics.drawRegion(this.focusedButtonImage, this.focusedRegionTable[8][0], 0, this.focusedRegionTable[8][1], this.buttonImage.getHeight(), 0, this.screenWidth * 77 / 100, this.screenHeight * 89 / 100, 0);
                    } else {
                        graphics.drawRegion(this.buttonImage, this.regionTable[10][0], 0, this.regionTable[10][1], this.buttonImage.getHeight(), 0, this.screenWidth * 77 / 100, this.screenHeight * 89 / 100, 0);
                    }

                    return;
                }

                if (this.leftSoftPressed) {
                    this.textRenderer.drawText(graphics, "Login", this.screenWidth * 74 / 100, this.screenHeight * 93 / 100, 1);
                } else {
                    this.textRenderer.drawText(graphics, "Login", this.screenWidth * 74 / 100, this.screenHeight * 93 / 100, 0);
                }

                return;
            case 49:
                if (this.rightSoftPressed) {
                    graphics.drawRegion(this.focusedButtonImage, this.focusedRegionTable[10][0], 0, this.focusedRegionTable[10][1], this.buttonImage.getHeight(), 0, this.screenWidth * 77 / 100, this.screenHeight * 89 / 100, 0);
                    return;
                }

                graphics.drawRegion(this.buttonImage, this.regionTable[12][0], 0, this.regionTable[12][1], this.buttonImage.getHeight(), 0, this.screenWidth * 77 / 100, this.screenHeight * 89 / 100, 0);
                break;
        }
    }

    private void drawRightButton(Graphics graphics) {
        graphics.drawRegion(this.buttonImage, this.regionTable[0][0], 0, this.regionTable[0][1], this.buttonImage.getHeight(), 0, this.screenWidth * 83 / 100, this.screenHeight * 78 / 100, Graphics.TOP | Graphics.LEFT);
        this.textRenderer.drawText(graphics, "RSK", this.screenWidth * 87 / 100, this.screenHeight * 75 / 100, 0);

        if (this.nextButtonPressed) {
            // x is 95% of the width minus half the width of slice 0. On a 240 px screen that is
            // 228 - 19 = 209. The glyph sits one button height above rightSoftButtonY.
            graphics.drawRegion(this.focusedButtonImage, this.focusedRegionTable[8][0], 0, this.focusedRegionTable[8][1], this.buttonImage.getHeight(), 0, this.screenWidth * 95 / 100 - this.regionTable[0][1] / 2, this.rightSoftButtonY - this.buttonImage.getHeight(), Graphics.TOP | Graphics.LEFT);
        } else {
            graphics.drawRegion(this.buttonImage, this.regionTable[10][0], 0, this.regionTable[10][1], this.buttonImage.getHeight(), 0, this.screenWidth * 95 / 100 - this.regionTable[0][1] / 2, this.rightSoftButtonY - this.buttonImage.getHeight(), Graphics.TOP | Graphics.LEFT);
        }

    }

    private void drawMiddleButton(Graphics graphics) {
        graphics.drawRegion(this.buttonImage, this.regionTable[1][0], 0, this.regionTable[1][1], this.buttonImage.getHeight(), 0, this.leftSoftButtonX, this.leftSoftButtonY, Graphics.TOP | Graphics.LEFT);

        switch (screenState) {
            case 3:
            case 4:
                if (this.leftSoftPressed) {
                    // regionTable[1][0] / 2 is 21, so the glyph is 33 px right of leftSoftButtonX
                    // here and 35 px in the cases that add 14.
                    graphics.drawRegion(this.focusedButtonImage, this.focusedRegionTable[10][0], 0, this.focusedRegionTable[10][1], this.buttonImage.getHeight(), 0, this.leftSoftButtonX + this.regionTable[1][0] / 2 + 12, this.leftSoftButtonY, 0);
                    return;
                }

                graphics.drawRegion(this.buttonImage, this.regionTable[12][0], 0, this.regionTable[12][1], this.buttonImage.getHeight(), 0, this.leftSoftButtonX + this.regionTable[1][0] / 2 + 12, this.leftSoftButtonY, 0);
                break;
            case 6:
            case 8:
            case 12:
            case 29:
            case 31:
            case 39:
            case 43:
            case 49:
            case 50:
            case 51:
                if (this.leftSoftPressed) {
                    graphics.drawRegion(this.focusedButtonImage, this.focusedRegionTable[9][0], 0, this.focusedRegionTable[9][1], this.buttonImage.getHeight(), 0, this.leftSoftButtonX + this.regionTable[1][0] / 2 + 14, this.leftSoftButtonY, 0);
                    return;
                }

                graphics.drawRegion(this.buttonImage, this.regionTable[11][0], 0, this.regionTable[11][1], this.buttonImage.getHeight(), 0, this.leftSoftButtonX + this.regionTable[1][0] / 2 + 14, this.leftSoftButtonY, 0);
                break;
            case 7:
                if (this.leftSoftPressed) {
                    graphics.drawRegion(this.focusedButtonImage, this.focusedRegionTable[13][0], 0, this.focusedRegionTable[13][1], this.buttonImage.getHeight(), 0, this.leftSoftButtonX + this.regionTable[1][0] / 2 + 14, this.leftSoftButtonY, 0);
                    return;
                }

                graphics.drawRegion(this.buttonImage, this.regionTable[15][0], 0, this.regionTable[15][1], this.buttonImage.getHeight(), 0, this.leftSoftButtonX + this.regionTable[1][0] / 2 + 14, this.leftSoftButtonY, 0);
                break;
            case 41:
                if (this.leftSoftPressed) {
                    graphics.drawImage(this.replayIconFocused, this.leftSoftButtonX + this.regionTable[1][0] / 2 + 14, this.leftSoftButtonY + 8, 0);
                } else {
                    graphics.drawImage(this.replayIcon, this.leftSoftButtonX + this.regionTable[1][0] / 2 + 14, this.leftSoftButtonY + 8, 0);
                }

                return;
            case 45:
                if (this.helpPageTwo) {
                    if (this.leftSoftPressed) {
                        graphics.drawRegion(this.focusedButtonImage, this.focusedRegionTable[9][0], 0, this.focusedRegionTable[9][1], this.buttonImage.getHeight(), 0, this.leftSoftButtonX + this.regionTable[1][0] / 2 + 14, this.leftSoftButtonY, 0);
                    } else {
                        graphics.drawRegion(this.buttonImage, this.regionTable[11][0], 0, this.regionTable[11][1], this.buttonImage.getHeight(), 0, this.leftSoftButtonX + this.regionTable[1][0] / 2 + 14, this.leftSoftButtonY, 0);
                    }

                    return;
                }

                if (this.leftSoftPressed) {
                    this.textRenderer.drawText(graphics, "Skip", this.leftSoftButtonX + this.regionTable[1][0] / 2 + 12, this.leftSoftButtonY + 13, 1);
                } else {
                    this.textRenderer.drawText(graphics, "Skip", this.leftSoftButtonX + this.regionTable[1][0] / 2 + 12, this.leftSoftButtonY + 13, 0);
                }

                return;
        }
    }

    public final void hideNotify() {
    }

    public final void showNotify() {
    }

    public final void run() {
        while (true) {
            if (this.loading) {
                // While loading, the screen is forced to state 4 every frame. loadingDotsX steps by 10 and
                // wraps to 12 once it passes screenWidth - 100, which is 140 on a 240 px screen.
                screenState = 4;
                if (this.loadingDotsX > this.screenWidth - 100) {
                    this.loadingDotsX = 12;
                } else {
                    this.loadingDotsX += 10;
                }
            } else {
                this.loadingDotsX = 0;
            }

            // fetchNextThumbnail makes this request fire once, and only while loadedThumbnailCount is below both
            // windowEnd and totalItems.
            if (screenState == 19 && this.fetchNextThumbnail && this.loadedThumbnailCount < this.windowEnd && this.loadedThumbnailCount < this.totalItems) {
                this.fetchNextThumbnail = false;
                this.sendRequest(18, "");
            }

            if (screenState == 16 && this.fetchNextThumbnail && this.loadedThumbnailCount < this.windowEnd && this.loadedThumbnailCount < this.totalItems) {
                this.fetchNextThumbnail = false;
                this.sendRequest(15, "");
            }

            if (screenState == 1) {
                if (System.currentTimeMillis() - this.splashStartTime < 3000L) {
                    screenState = 1;
                } else {
                    // The timer restarts so that the second splash stage also lasts its own 3000
                    // ms before moving to state 45.
                    this.firstPaint = true;
                    this.splashStartTime = System.currentTimeMillis();
                    screenState = 2;
                }
            }

            if (screenState == 2) {
                if (System.currentTimeMillis() - this.splashStartTime < 3000L) {
                    screenState = 2;
                } else {
                    screenState = 45;
                }
            }

            try {
                if (screenState == 47 && this.sourcePhoto != null) {
                    this.originalPixels = new int[this.sourcePhoto.getWidth() * this.sourcePhoto.getHeight()];
                    this.previewPixels = new int[this.sourcePhoto.getWidth() * this.sourcePhoto.getHeight()];
                    this.sourcePhoto.getRGB(this.originalPixels, 0, this.sourcePhoto.getWidth(), 0, 0, this.sourcePhoto.getWidth(), this.sourcePhoto.getHeight());

                    // After this loop, previewPixels holds the same pixel values as originalPixels. The
                    // state moves to 46, so the copy runs once per entry into state 47. A new
                    // picture starts at effect 0, the highlight on the first slot.
                    this.effectIndex = 0;
                    this.effectCursorX = 0;
                    this.effectCursorY = 254;
                    for (int i = 0; i < this.sourcePhoto.getWidth() * this.sourcePhoto.getHeight(); ++i) {
                        this.previewPixels[i] = this.originalPixels[i];

                        screenState = 46;
                    }
                }

                // Each pass sleeps 80 ms before repainting, which gives about 12 frames per
                // second.
                Thread.sleep(80L);
                this.repaint();
            } catch (Exception e) {
                // Any exception, including an interrupt during sleep, ends the loop. The ad
                // manager built from this table is shown, then the thread returns for good.
                configHashTable = new Hashtable();
                configHashTable.put("zoneId", "YOUR_ZONE_ID");
                configHashTable.put("showAds", "true");
                configHashTable.put("staticAdOnlyOnFailure", "false");
                configHashTable.put("viewMandatory", "true");
                configHashTable.put("staticAdResource", "Your_Resource_Name.Extention");
                configHashTable.put("supportedScreens", "352x288|300x250|216x162|168x126|120x90");
                configHashTable.put("staticAdTemplate", "staticAd_end.txt");
                configHashTable.put("staticAdPosition", "0");
                VservManager vServManager = new VservManager(midlet, configHashTable);
                vServManager.showAtEnd();
                return;
            }
        }
    }

    public final void commandAction(Command command, Displayable displayable) {
        if (displayable == this.commentForm) {
            if (command == this.backCommand2) {
                Display.getDisplay(midlet).setCurrent(this);
                screenState = 39;
            }

            // backCommand submits the comment. An empty entry leaves the form on screen and sends
            // nothing. A non-empty one is sent with request 40, which encodes it.
            if (command == this.backCommand) {
                this.newCommentText = this.inputField.getString();
                this.inputField.setString("");
                if (this.newCommentText.length() > 0) {
                    this.addedCommentCount++;
                    this.popupFromFollow = false;
                    Display.getDisplay(midlet).setCurrent(this);
                    this.sendRequest(40, "");
                }
            }
        }

        if (displayable == this.nameForm) {
            if (command == this.submitCommand) {
                this.registerName = this.bodyField.getString();
                // An empty name sends no request and goes to state 3. The display returns to this
                // canvas either way.
                if (this.registerName.length() == 0) {
                    screenState = 3;
                } else {
                    this.sendRequest(44, "");
                }

                Display.getDisplay(midlet).setCurrent(this);
            }

            if (command == this.backCommand3) {
                Display.getDisplay(midlet).setCurrent(this);
                screenState = 3;
            }
        }

    }

    // The server's base address: the MIDlet's JAD attribute Server-URL, else the one written here.
    static String serverAddress() {
        String url = midlet.getAppProperty("Server-URL");
        return url != null ? url : "http://service.example/fun/fun.aspx?";
    }

    // Builds the server request for the given action code and hands it to the fetcher.
    private void sendRequest(int i, String s)
    {
        // Both flags are set on every call, including branches below that return without fetching.
        loading = true;
        homeScreen.requestDone = false;
        // Base address for all server-built requests. The "sc" parameter picks the server action;
        // the second argument to fetch differs per action and is shared by several (13 is used for
        // votes, likes and comments).
        String s1 = serverAddress();
        switch(i)
        {
        case 1:
            try {
                // Record 1 holds the stored user id as bytes and is decoded with the platform
                // default charset. If reading fails, storedUserId keeps its previous value; if that
                // is still null, the concatenation appends the text "null".
                byte[] data1 = recordStore.getRecord(1);
                storedUserId = new String(data1, 0, data1.length);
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
            String s2 = s1 + "sc=2&us_id=" + storedUserId;
            homeScreen.fetch(s2, 1);
            return;

        case 2:
            // Here s is a complete URL and must not be null, because length() is called on it. An
            // empty string breaks out of the switch with no request.
            if(s.length() != 0)
            {
                homeScreen.fetch(s, 2);
                return;
            }
            break;

        case 28:
            if(s.length() != 0)
            {
                s2 = s;
                System.out.println("url");
                homeScreen.fetch(s2, 12);
                return;
            }
            break;

        case 9:
            // With a selection, the id comes from the row at selectedIndex in the active list (the
            // current user's for My Photos, 24), and ownerFeedsLoaded is set to true. An activeListId outside
            // 24 to 27 returns without a request.
            if(showOwnerFeeds)
            {
                switch(activeListId)
                {
                case 24:
                    s2 = s1 + "sc=10&us_id=" + currentUserId;
                    homeScreen.fetch(s2, 3);
                    ownerFeedsLoaded = true;
                    return;

                case 25:
                    s2 = s1 + "sc=10&us_id=" + feedUserIds[selectedIndex];
                    homeScreen.fetch(s2, 3);
                    ownerFeedsLoaded = true;
                    return;

                case 26:
                    s2 = s1 + "sc=10&us_id=" + newestUserIds[selectedIndex];
                    homeScreen.fetch(s2, 3);
                    ownerFeedsLoaded = true;
                    return;

                case 27:
                    s2 = s1 + "sc=10&us_id=" + popularUserIds[selectedIndex];
                    homeScreen.fetch(s2, 3);
                    ownerFeedsLoaded = true;
                    return;
                }
                return;
            } else
            {
                // With no selection, the request is for the current user and ownerFeedsLoaded is
                // cleared.
                s2 = s1 + "sc=10&us_id=" + currentUserId;
                homeScreen.fetch(s2, 3);
                ownerFeedsLoaded = false;
                return;
            }

        case 33: // '!'
            if(s.length() != 0)
            {
                homeScreen.fetch(s, 15);
                return;
            }
            break;

        case 35: // '#'
            // Each list keeps parallel arrays indexed by selectedIndex. List 25 uses feedUserIds with
            // feedPhotoIds, 26 uses newestUserIds with newestPhotoIds, 27 uses popularUserIds with popularPhotoIds,
            // and 24 uses myPhotoIds with currentUserId. selectedIndex must be inside the arrays of the
            // active list, or indexing throws.
            switch(activeListId)
            {
            case 25:
                // act=1 here and act=-1 in case 36 are the only differences between the two
                // actions.
                s2 = s1 + "sc=7&act=1&us_id=" + currentUserId + "&f_id=" + feedUserIds[selectedIndex];
                homeScreen.fetch(s2, 13);
                return;

            case 26:
                s2 = s1 + "sc=7&act=1&us_id=" + currentUserId + "&f_id=" + newestUserIds[selectedIndex];
                homeScreen.fetch(s2, 13);
                return;

            case 27:
                s2 = s1 + "sc=7&act=1&us_id=" + currentUserId + "&f_id=" + popularUserIds[selectedIndex];
                homeScreen.fetch(s2, 13);
                return;
            }
            return;

        case 36: // '$'
            switch(activeListId)
            {
            case 25:
                s2 = s1 + "sc=7&act=-1&us_id=" + currentUserId + "&f_id=" + feedUserIds[selectedIndex];
                homeScreen.fetch(s2, 13);
                return;

            case 26:
                s2 = s1 + "sc=7&act=-1&us_id=" + currentUserId + "&f_id=" + newestUserIds[selectedIndex];
                homeScreen.fetch(s2, 13);
                return;

            case 27:
                s2 = s1 + "sc=7&act=-1&us_id=" + currentUserId + "&f_id=" + popularUserIds[selectedIndex];
                homeScreen.fetch(s2, 13);
                return;
            }
            return;

        case 32: // ' '
            switch(activeListId)
            {
            case 24:
                s2 = s1 + "sc=15&us_id=" + currentUserId + "&c_u_id=" + currentUserId;
                homeScreen.fetch(s2, 14);
                return;

            case 25:
                s2 = s1 + "sc=15&us_id=" + currentUserId + "&c_u_id=" + feedUserIds[selectedIndex];
                homeScreen.fetch(s2, 14);
                return;

            case 26:
                s2 = s1 + "sc=15&us_id=" + currentUserId + "&c_u_id=" + newestUserIds[selectedIndex];
                homeScreen.fetch(s2, 14);
                return;

            case 27:
                s2 = s1 + "sc=15&us_id=" + currentUserId + "&c_u_id=" + popularUserIds[selectedIndex];
                homeScreen.fetch(s2, 14);
                return;
            }
            return;

        case 44: // ','
            // registerName is percent-encoded because it is free text placed inside the query string.
            s2 = s1 + "sc=1&us_nm=" + encodeParam(registerName);
            homeScreen.fetch(s2, 17);
            return;

        case 30:
            switch(activeListId)
            {
            case 25:
                // Parameter order differs between actions: here it is us_id, ph_id, c_u_id, and
                // case 38 puts ph_id before us_id. Keep each action's order as written.
                s2 = s1 + "sc=5" + "&us_id=" + feedUserIds[selectedIndex] + "&ph_id=" + feedPhotoIds[selectedIndex] + "&c_u_id=" + currentUserId;
                homeScreen.fetch(s2, 13);
                return;

            case 26:
                s2 = s1 + "sc=5" + "&us_id=" + newestUserIds[selectedIndex] + "&ph_id=" + newestPhotoIds[selectedIndex] + "&c_u_id=" + currentUserId;
                homeScreen.fetch(s2, 13);
                return;

            case 27:
                System.out.println("STATE_LIKE=");
                String s3 = s1 + "sc=5" + "&us_id=" + popularUserIds[selectedIndex] + "&ph_id=" + popularPhotoIds[selectedIndex] + "&c_u_id=" + currentUserId;
                System.out.println("STATE_LIKE=" + s3);
                homeScreen.fetch(s3, 13);
                return;

            case 24:
                s2 = s1 + "sc=5" + "&us_id=" + currentUserId + "&ph_id=" + myPhotoIds[selectedIndex] + "&c_u_id=" + currentUserId;
                homeScreen.fetch(s2, 13);
                return;
            }
            return;

        case 20:
            ownerFeedsLoaded = false;
            s2 = s1 + "sc=22&us_id=" + currentUserId;
            homeScreen.fetch(s2, 9);
            return;

        case 18:
            // Cases 18, 22, 14 and 15 fetch the same stored URL, thumbnailUrls[loadedThumbnailCount], and
            // differ only in the code passed to fetch. loadedThumbnailCount must be a valid index into
            // thumbnailUrls.
            homeScreen.fetch(thumbnailUrls[loadedThumbnailCount], 8);
            return;

        case 22:
            homeScreen.fetch(thumbnailUrls[loadedThumbnailCount], 10);
            return;

        case 14:
            homeScreen.fetch(thumbnailUrls[loadedThumbnailCount], 4);
            return;

        case 15:
            homeScreen.fetch(thumbnailUrls[loadedThumbnailCount], 6);
            return;

        case 10:
            // Newest, Popular and My Photos are the user's own lists: their "No Data" goes back
            // to the profile.
            ownerFeedsLoaded = false;
            s2 = s1 + "sc=9";
            homeScreen.fetch(s2, 5);
            return;

        case 11:
            ownerFeedsLoaded = false;
            s2 = s1 + "sc=8";
            homeScreen.fetch(s2, 7);
            return;

        case 40: // '('
            switch(activeListId)
            {
            case 25:
                s2 = s1 + "sc=6&us_id=" + feedUserIds[selectedIndex] + "&c_u_id=" + currentUserId + "&ph_id=" + feedPhotoIds[selectedIndex] + "&com_us=" + encodeParam(newCommentText);
                homeScreen.fetch(s2, 13);
                return;

            case 26:
                s2 = s1 + "sc=6&us_id=" + newestUserIds[selectedIndex] + "&c_u_id=" + currentUserId + "&ph_id=" + newestPhotoIds[selectedIndex] + "&com_us=" + encodeParam(newCommentText);
                homeScreen.fetch(s2, 13);
                return;

            case 27:
                s2 = s1 + "sc=6&us_id=" + popularUserIds[selectedIndex] + "&c_u_id=" + currentUserId + "&ph_id=" + popularPhotoIds[selectedIndex] + "&com_us=" + encodeParam(newCommentText);
                homeScreen.fetch(s2, 13);
                return;

            case 24:
                s2 = s1 + "sc=6&us_id=" + currentUserId + "&c_u_id=" + currentUserId + "&ph_id=" + myPhotoIds[selectedIndex] + "&com_us=" + encodeParam(newCommentText);
                homeScreen.fetch(s2, 13);
                return;
            }
            return;

        case 37: // '%'
            // This uses myPhotoIds without checking activeListId, so selectedIndex must index myPhotoIds
            // whenever this action is sent.
            s2 = s1 + "sc=12&us_id=" + currentUserId + "&ph_id=" + myPhotoIds[selectedIndex] + "&ph_url_nm=" + encodeParam(photoName);
            homeScreen.fetch(s2, 13);
            return;

        case 23:
            switch(activeListId)
            {
            case 24:
                s2 = s1 + "sc=13&us_id=" + currentUserId + "&ph_id=" + myPhotoIds[selectedIndex];
                System.out.println("STATE_eNlarge 4=" + s2);
                homeScreen.fetch(s2, 11);
                return;

            case 25:
                s2 = s1 + "sc=13&us_id=" + feedUserIds[selectedIndex] + "&ph_id=" + feedPhotoIds[selectedIndex];
                System.out.println("STATE_eNlarge  1=" + s2);
                homeScreen.fetch(s2, 11);
                return;

            case 26:
                s2 = s1 + "sc=13&us_id=" + newestUserIds[selectedIndex] + "&ph_id=" + newestPhotoIds[selectedIndex];
                System.out.println("STATE_eNlarge  2=" + s2);
                homeScreen.fetch(s2, 11);
                return;

            case 27:
                s2 = s1 + "sc=13&us_id=" + popularUserIds[selectedIndex] + "&ph_id=" + popularPhotoIds[selectedIndex];
                System.out.println("STATE_eNlarge 3=" + s2);
                homeScreen.fetch(s2, 11);
                return;
            }
            return;

        // Java matches cases by value, not position, so case 38 below is still reachable. Unlisted
        // codes send nothing.
        default:
            return;

        case 38: // '&'
            switch(activeListId)
            {
            case 25:
                s2 = s1 + "sc=6&act=6&ph_id=" + feedPhotoIds[selectedIndex] + "&us_id=" + feedUserIds[selectedIndex];
                homeScreen.fetch(s2, 16);
                return;

            case 26:
                s2 = s1 + "sc=6&act=6&ph_id=" + newestPhotoIds[selectedIndex] + "&us_id=" + newestUserIds[selectedIndex];
                homeScreen.fetch(s2, 16);
                return;

            case 27:
                s2 = s1 + "sc=6&act=6&ph_id=" + popularPhotoIds[selectedIndex] + "&us_id=" + popularUserIds[selectedIndex];
                homeScreen.fetch(s2, 16);
                return;

            case 24:
                s2 = s1 + "sc=6&act=6&ph_id=" + myPhotoIds[selectedIndex] + "&us_id=" + currentUserId;
                homeScreen.fetch(s2, 16);
                return;
            }
            return;
        }
    }

    /**
     * Percent-encodes the UTF-8 bytes of s and keeps only A-Z, a-z, 0-9 and "-_.~". A space
     * becomes "%20", not "+". For example, "a b" gives "a%20b", and "é" (bytes C3 A9) gives
     * "%C3%A9". A null input returns null, which the caller's concatenation then appends as "null".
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

    // Handles a finished request; action tells which request the response or image belongs to.
    public final void onResponse(Image image, String response, int action) {

        // A break inside a try leaves the whole switch, and a catch that only breaks leaves loading
        // and screenState as they were.
        switch (action) {
            case 1:
                userName = null;
                currentUserId = null;
                followingText = null;
                commentsCountText = null;
                likesCountText = null;
                profilePictureUrl = null;
                try {
                    // The fields are cleared first, so if a key throws, the cleared fields read
                    // after it stay null instead of keeping the previous user's values.
                    userName = KeyValueReader.getValue(response, "us_nm");
                    currentUserId = KeyValueReader.getValue(response, "us_id");
                    followersText = KeyValueReader.getValue(response, "total_follower");
                    followingText = KeyValueReader.getValue(response, "total_following");
                    commentsCountText = KeyValueReader.getValue(response, "tot_com");
                    likesCountText = KeyValueReader.getValue(response, "total_like");
                    profilePictureUrl = KeyValueReader.getValue(response, "user_pic");
                } catch (Exception ex) {
                    // An answer without one of the keys shows the error screen, whose left soft
                    // key asks for the profile again.
                    showError("Network Error");
                    break;
                }
                // The profile picture is requested only when user_pic is non-empty.
                if (profilePictureUrl.length() > 0) {
                    sendRequest(2, profilePictureUrl);
                    break;
                }
                break;

            case 2:
                try {
                    profilePicture = null;
                    profilePicture = image;
                    loading = false;
                    screenState = 5;
                    break;

                } catch (Exception ex) {
                    break;
                }

            case 3:
                try {
                    listCountText = KeyValueReader.getValue(response, "showlist");
                    // If the count fails to parse, totalItems keeps its value from the previous
                    // response, and that value decides the branch below.
                    totalItems = parseCount(listCountText, response);
                } catch (Exception ex) {
                }
                if (totalItems > 0) {
                    feedUserIds = null;
                    feedLikeCounts = null;
                    feedPhotoIds = null;
                    feedCommentCounts = null;
                    currentDates = null;
                    feedUserNames = null;
                    thumbnailUrls = null;
                    thumbnails = null;
                    // All lists are reallocated together to totalItems, so index c names the same
                    // entry in each one. Keys carry the index as a suffix, e.g. us_nm0, us_nm1.
                    feedUserIds = new String[totalItems];
                    feedLikeCounts = new String[totalItems];
                    feedPhotoIds = new String[totalItems];
                    feedCommentCounts = new String[totalItems];
                    currentDates = new String[totalItems];
                    feedUserNames = new String[totalItems];
                    thumbnailUrls = new String[totalItems];
                    thumbnails = new Image[totalItems];
                    try {
                        // A key that throws ends the loop, and entries from that index on stay
                        // null.
                        for (int c = 0; c < totalItems; c++) {

                            thumbnailUrls[c] = KeyValueReader.getValue(response, "small_icon" + c);
                            feedUserNames[c] = KeyValueReader.getValue(response, "us_nm" + c);
                            feedPhotoIds[c] = KeyValueReader.getValue(response, "ph_id" + c);
                            feedUserIds[c] = KeyValueReader.getValue(response, "us_id" + c);
                            feedLikeCounts[c] = KeyValueReader.getValue(response, "likes" + c);
                            feedCommentCounts[c] = KeyValueReader.getValue(response, "com_us" + c);
                            currentDates[c] = KeyValueReader.getValue(response, "current_dd" + c);
                        }
                    } catch (Exception ex) {
                    }
                    // Paging state is reset before the first request because each image response
                    // writes thumbnails[loadedThumbnailCount] and compares loadedThumbnailCount with loadLimit. A
                    // counter left over from a longer list would index past the newly sized array.
                    loadedThumbnailCount = 0;
                    loadLimit = 4;
                    windowStart = 0;
                    windowEnd = 4;
                    initItemLayout(totalItems);
                    sendRequest(14, "");
                    break;

                } else {
                    loading = false;
                    screenState = 12;
                    break;

                }
            case 4:
                if (pageCount == 1) {
                    // Each image is stored at loadedThumbnailCount and passed through tileImage at 80 by
                    // 80. With pageCount 1, requests continue until all totalItems thumbnails are
                    // in; otherwise they stop at loadLimit, which is 4 after a reset.
                    thumbnails[loadedThumbnailCount] = image;
                    thumbnails[loadedThumbnailCount] = tileImage(thumbnails[loadedThumbnailCount], 80, 80);
                    loadedThumbnailCount++;
                    if (loadedThumbnailCount == totalItems) {
                        loading = false;
                        screenState = 13;
                        break;

                    } else {
                        sendRequest(14, "");
                        break;

                    }
                } else {
                    thumbnails[loadedThumbnailCount] = image;
                    thumbnails[loadedThumbnailCount] = tileImage(thumbnails[loadedThumbnailCount], 80, 80);
                    loadedThumbnailCount++;
                    if (loadedThumbnailCount == loadLimit) {
                        loading = false;
                        raiseLoadLimit(loadedThumbnailCount, totalItems);
                        screenState = 13;
                        break;

                    } else {
                        sendRequest(14, "");
                        break;

                    }
                }
            case 5:
                try {
                    listCountText = KeyValueReader.getValue(response, "showlist");
                    totalItems = parseCount(listCountText, response);
                    // angles is sized inside the try after the count parses, so a failed parse
                    // leaves the previous array in place.
                    angles = new int[totalItems];
                    randomizeAngles();
                } catch (Exception ex) {
                }
                if (totalItems > 0) {
                    newestUserNames = null;
                    newestLikeCounts = null;
                    newestPhotoIds = null;
                    newestCommentCounts = null;
                    currentDates = null;
                    newestUserIds = null;
                    thumbnailUrls = null;
                    thumbnails = null;
                    newestUserIds = new String[totalItems];
                    newestLikeCounts = new String[totalItems];
                    newestPhotoIds = new String[totalItems];
                    newestCommentCounts = new String[totalItems];
                    currentDates = new String[totalItems];
                    newestUserNames = new String[totalItems];
                    thumbnailUrls = new String[totalItems];
                    thumbnails = new Image[totalItems];
                    try {
                        for (int c = 0; c < totalItems; c++) {
                            thumbnailUrls[c] = KeyValueReader.getValue(response, "small_icon" + c);
                            newestUserNames[c] = KeyValueReader.getValue(response, "us_nm" + c);
                            newestPhotoIds[c] = KeyValueReader.getValue(response, "ph_id" + c);
                            newestUserIds[c] = KeyValueReader.getValue(response, "us_id" + c);
                            newestLikeCounts[c] = KeyValueReader.getValue(response, "like" + c);
                            newestCommentCounts[c] = KeyValueReader.getValue(response, "tot_com" + c);
                            currentDates[c] = KeyValueReader.getValue(response, "current_dd" + c);
                        }
                    } catch (Exception ex) {
                    }
                    loadedThumbnailCount = 0;
                    loadLimit = 4;
                    windowStart = 0;
                    windowEnd = 4;
                    initItemLayout(totalItems);
                    sendRequest(15, "");
                    break;

                } else {
                    loading = false;
                    screenState = 12;
                    break;

                }
            case 6:
                // Unlike case 4, no further request is sent from here. Screen 16 shows as soon as
                // a thumbnail is stored, up to and including the last one of the page.
                if (pageCount == 1) {
                    thumbnails[loadedThumbnailCount] = image;
                    thumbnails[loadedThumbnailCount] = tileImage(thumbnails[loadedThumbnailCount], 80, 80);
                    loadedThumbnailCount++;
                    if (loadedThumbnailCount <= totalItems) {
                        loading = false;
                        fetchNextThumbnail = true;
                        screenState = 16;
                        break;

                    }
                } else {
                    thumbnails[loadedThumbnailCount] = image;
                    thumbnails[loadedThumbnailCount] = tileImage(thumbnails[loadedThumbnailCount], 80, 80);
                    loadedThumbnailCount++;
                    if (loadedThumbnailCount <= loadLimit) {
                        raiseLoadLimit(loadedThumbnailCount, totalItems);
                        loading = false;
                        fetchNextThumbnail = true;
                        screenState = 16;
                        break;

                    }
                }
                break;
            case 7:
                try {
                    listCountText = KeyValueReader.getValue(response, "showlist");
                    totalItems = parseCount(listCountText, response);
                    angles = new int[totalItems];
                    randomizeAngles();
                } catch (Exception ex) {
                }
                if (totalItems > 0) {
                    popularUserIds = null;
                    popularLikeCounts = null;
                    popularPhotoIds = null;
                    popularCommentCounts = null;
                    currentDates = null;
                    popularUserNames = null;
                    thumbnailUrls = null;
                    thumbnails = null;
                    popularUserIds = new String[totalItems];
                    popularLikeCounts = new String[totalItems];
                    popularPhotoIds = new String[totalItems];
                    popularCommentCounts = new String[totalItems];
                    currentDates = new String[totalItems];
                    popularUserNames = new String[totalItems];
                    thumbnailUrls = new String[totalItems];
                    thumbnails = new Image[totalItems];
                    try {
                        for (int c = 0; c < totalItems; c++) {
                            thumbnailUrls[c] = KeyValueReader.getValue(response, "small_icon" + c);
                            popularUserNames[c] = KeyValueReader.getValue(response, "us_nm" + c);
                            popularPhotoIds[c] = KeyValueReader.getValue(response, "ph_id" + c);
                            popularUserIds[c] = KeyValueReader.getValue(response, "us_id" + c);
                            popularLikeCounts[c] = KeyValueReader.getValue(response, "like" + c);
                            popularCommentCounts[c] = KeyValueReader.getValue(response, "tot_com" + c);
                            currentDates[c] = KeyValueReader.getValue(response, "current_dd" + c);
                        }
                    } catch (Exception ex) {
                    }
                    loadedThumbnailCount = 0;
                    loadLimit = 4;
                    windowStart = 0;
                    windowEnd = 4;
                    initItemLayout(totalItems);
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
                    thumbnails[loadedThumbnailCount] = image;
                    thumbnails[loadedThumbnailCount] = tileImage(thumbnails[loadedThumbnailCount], 80, 80);
                    loadedThumbnailCount++;
                    if (loadedThumbnailCount <= totalItems) {
                        loading = false;
                        fetchNextThumbnail = true;
                        screenState = 19;
                        break;

                    }
                } else {
                    thumbnails[loadedThumbnailCount] = image;
                    thumbnails[loadedThumbnailCount] = tileImage(thumbnails[loadedThumbnailCount], 80, 80);
                    loadedThumbnailCount++;
                    if (loadedThumbnailCount <= loadLimit) {
                        raiseLoadLimit(loadedThumbnailCount, totalItems);
                        loading = false;
                        fetchNextThumbnail = true;
                        screenState = 19;
                        break;

                    }
                }
                break;
            case 9:
                try {
                    listCountText = KeyValueReader.getValue(response, "showlist");
                    totalItems = parseCount(listCountText, response);
                } catch (Exception ex) {
                }
                if (totalItems > 0) {
                    myPhotoLikeCounts = null;
                    myPhotoIds = null;
                    myPhotoCommentCounts = null;
                    currentDates = null;
                    thumbnailUrls = null;
                    thumbnails = null;
                    myPhotoLikeCounts = new String[totalItems];
                    myPhotoIds = new String[totalItems];
                    myPhotoCommentCounts = new String[totalItems];
                    currentDates = new String[totalItems];
                    thumbnailUrls = new String[totalItems];
                    thumbnails = new Image[totalItems];
                    try {
                        for (int c = 0; c < totalItems; c++) {
                            thumbnailUrls[c] = KeyValueReader.getValue(response, "small_icon" + c);
                            myPhotoIds[c] = KeyValueReader.getValue(response, "ph_id" + c);
                            myPhotoLikeCounts[c] = KeyValueReader.getValue(response, "total_likes" + c);
                            myPhotoCommentCounts[c] = KeyValueReader.getValue(response, "tot_com" + c);
                            currentDates[c] = KeyValueReader.getValue(response, "current_dd" + c);
                        }
                    } catch (Exception ex) {
                    }
                    loadedThumbnailCount = 0;
                    loadLimit = 4;
                    windowStart = 0;
                    windowEnd = 4;
                    initItemLayout(totalItems);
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
                    thumbnails[loadedThumbnailCount] = image;
                    thumbnails[loadedThumbnailCount] = tileImage(thumbnails[loadedThumbnailCount], 80, 80);
                    loadedThumbnailCount++;
                    if (loadedThumbnailCount == totalItems) {
                        loading = false;
                        screenState = 21;
                        break;

                    } else {
                        sendRequest(22, "");
                        break;

                    }
                } else {
                    thumbnails[loadedThumbnailCount] = image;
                    thumbnails[loadedThumbnailCount] = tileImage(thumbnails[loadedThumbnailCount], 80, 80);
                    loadedThumbnailCount++;
                    if (loadedThumbnailCount == loadLimit) {
                        loading = false;
                        raiseLoadLimit(loadedThumbnailCount, totalItems);
                        screenState = 21;
                        break;

                    } else {
                        sendRequest(22, "");
                        break;

                    }
                }
            case 11:
                try {
                    bigImageUrl = null;
                    photoName = null;
                    bigImageUrl = KeyValueReader.getValue(response, "bigimg");
                    photoName = KeyValueReader.getValue(response, "ph_nm");
                    // The bigimg value is the argument of request 28, and a key that throws skips
                    // the request.
                    sendRequest(28, bigImageUrl);
                    break;

                } catch (Exception ex) {
                    break;
                }
            case 12:
                // A null image leaves image, loading and screenState untouched.
                if (image != null) {
                    try {
                        this.image = null;
                        this.image = image;
                        System.out.println("FULIMAGE RECEIVED" + this.image);
                        Image scaled = this.image;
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

                        this.image = scaled;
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
                    System.out.println("............" + popupText);
                    loading = false;
                    screenState = 31;
                    break;

                } catch (Exception ex) {
                    break;
                }
            case 14:
                try {
                    ownerPictureUrl = KeyValueReader.getValue(response, "small_icon");
                    followStatusText = KeyValueReader.getValue(response, "follow");
                    // Request 33 is sent only when small_icon is non-empty; follow is read either
                    // way.
                    if (ownerPictureUrl.length() > 0) {
                        sendRequest(33, ownerPictureUrl);
                    }
                    break;

                } catch (Exception ex) {
                    break;
                }
            case 15:
                ownerPicture = null;
                try {
                    ownerPicture = image;
                    loading = false;
                    screenState = 34;
                } catch (Exception ex) {
                    break;
                }
                break;
            case 16:
                try {
                    listCountText = KeyValueReader.getValue(response, "showlist");
                    commentTotal = parseCount(listCountText, response);
                } catch (Exception ex) {
                }
                // The lists are sized by commentTotal, which keeps its previous value if parsing
                // fails. Loading ends and screen 39 shows whether or not any comments were read.
                if (commentTotal > 0) {
                    commentBodies = new String[commentTotal];
                    commentUserNames = new String[commentTotal];
                    for (int c = 0; c < commentTotal; c++) {
                        commentBodies[c] = KeyValueReader.getValue(response, "comm" + c);
                        commentUserNames[c] = KeyValueReader.getValue(response, "c_u_n" + c);
                    }
                }
                loading = false;
                screenState = 39;
                break;

            case 17:
                try {
                    storedUserId = KeyValueReader.getValue(response, "us_id");
                    FeedCanvas canvas = this;
                    try {
                        // store the received user id in the record store
                        canvas.recordStore = RecordStore.openRecordStore("Myindex11", true);

                        try {
                            // getBytes uses the platform's default encoding.
                            byte[] bytes = storedUserId.getBytes();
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
     * or, when its flag is set, from focusedButtonImage.
     */
    private void drawButtons(Graphics graphics) {
        // Five background slots, each regionTable[0][1] wide, start at tabBarX plus k times that
        // width. With 18 and 39 that gives x = 18, 57, 96, 135 and 174. They are drawn before the
        // icons so the icons paint over them. Every y here centres in the bar: screenHeight -
        // tabBarHeight + (tabBarHeight - buttonImage height) / 2. For a 25-pixel sheet at
        // 320 and 35 that is 285 + 5 = 290. Icons from focusedButtonImage also use buttonImage's
        // height in this sum.
        graphics.drawRegion(buttonImage, regionTable[0][0], 0,
                regionTable[0][1], buttonImage.getHeight(), 0, tabBarX,
                (screenHeight - tabBarHeight) + ((tabBarHeight - buttonImage.getHeight())
                / 2), 0);
        graphics.drawRegion(buttonImage, regionTable[0][0], 0,
                regionTable[0][1], buttonImage.getHeight(), 0, regionTable[0][1] + tabBarX,
                (screenHeight - tabBarHeight) + ((tabBarHeight - buttonImage.getHeight())
                / 2), 0);
        graphics.drawRegion(buttonImage, regionTable[0][0], 0,
                regionTable[0][1], buttonImage.getHeight(), 0, (regionTable[0][1] << 1) + tabBarX,
                (screenHeight - tabBarHeight) + ((tabBarHeight - buttonImage.getHeight())
                / 2), 0);
        graphics.drawRegion(buttonImage, regionTable[0][0], 0,
                regionTable[0][1], buttonImage.getHeight(), 0, regionTable[0][1] * 3 + tabBarX,
                (screenHeight - tabBarHeight) + ((tabBarHeight - buttonImage.getHeight())
                / 2), 0);
        graphics.drawRegion(buttonImage, regionTable[0][0], 0,
                regionTable[0][1], buttonImage.getHeight(), 0, (regionTable[0][1] << 2) + tabBarX,
                (screenHeight - tabBarHeight) + ((tabBarHeight - buttonImage.getHeight())
                / 2), 0);
        // The first icon sits at tabIconOffsetX - 2 = 27. State 17 picks cell 11 when feedsOpenedFromProfile is set
        // and cell 2 otherwise, state 13 always uses cell 11, and every other state uses cell 2.
        // uploadTabPressed swaps in the matching focusedButtonImage cell.
        switch (screenState) {

            case 17:
                if (feedsOpenedFromProfile == false) {
                    if (uploadTabPressed == false) {
                        graphics.drawRegion(buttonImage,
                                regionTable[2][0], 0, regionTable[2][1],
                                buttonImage.getHeight(), 0, tabIconOffsetX - 2,
                                (screenHeight - tabBarHeight) + ((tabBarHeight
                                - buttonImage.getHeight()) / 2), 0);
                        break;
                    } else {
                        graphics.drawRegion(focusedButtonImage,
                                focusedRegionTable[0][0], 0, focusedRegionTable[0][1],
                                focusedButtonImage.getHeight(), 0, tabIconOffsetX - 2,
                                (screenHeight - tabBarHeight) + ((tabBarHeight
                                - buttonImage.getHeight()) / 2), 0);
                        break;
                    }
                } else if (uploadTabPressed == false) {
                    graphics.drawRegion(buttonImage,
                            regionTable[11][0], 0, regionTable[11][1],
                            buttonImage.getHeight(), 0, tabIconOffsetX - 2,
                            (screenHeight - tabBarHeight) + ((tabBarHeight
                            - buttonImage.getHeight()) / 2), 0);
                    break;
                } else {
                    graphics.drawRegion(focusedButtonImage, focusedRegionTable[9][0],
                            0, focusedRegionTable[9][1], focusedButtonImage.getHeight(),
                            0, tabIconOffsetX - 2, (screenHeight - tabBarHeight)
                            + ((tabBarHeight - buttonImage.getHeight())
                            / 2), 0);
                    break;
                }
            case 13:
                if (uploadTabPressed == false) {
                    graphics.drawRegion(buttonImage, regionTable[11][0], 0,
                            regionTable[11][1], buttonImage.getHeight(), 0,
                            tabIconOffsetX - 2, (screenHeight - tabBarHeight) + ((tabBarHeight
                            - buttonImage.getHeight()) / 2), 0);
                    break;
                } else {
                    graphics.drawRegion(focusedButtonImage, focusedRegionTable[9][0],
                            0, focusedRegionTable[9][1], focusedButtonImage.getHeight(),
                            0, tabIconOffsetX - 2, (screenHeight - tabBarHeight)
                            + ((tabBarHeight - buttonImage.getHeight())
                            / 2), 0);
                    break;
                }
            default:
                if (uploadTabPressed == false) {
                    graphics.drawRegion(buttonImage, regionTable[2][0], 0,
                            regionTable[2][1], buttonImage.getHeight(), 0,
                            tabIconOffsetX - 2, (screenHeight - tabBarHeight) + ((tabBarHeight
                            - buttonImage.getHeight()) / 2), 0);
                    break;
                } else {
                    graphics.drawRegion(focusedButtonImage, focusedRegionTable[0][0], 0,
                            focusedRegionTable[0][1], focusedButtonImage.getHeight(), 0,
                            tabIconOffsetX - 2, (screenHeight - tabBarHeight) + ((tabBarHeight
                            - buttonImage.getHeight()) / 2), 0);
                    break;

                }

        }
        // The remaining icons sit tabIconOffsetX past their slot's start: 39+29 = 68, 78+29-4 = 103,
        // 117+29 = 146 and 156+29 = 185, so the third is pulled 4 pixels left. Shifts by 1 and 2
        // multiply the width by 2 and 4.
        if (feedsTabPressed == false) {
            graphics.drawRegion(buttonImage, regionTable[3][0], 0,
                    regionTable[3][1], buttonImage.getHeight(), 0, regionTable[0][1]
                    + tabIconOffsetX, (screenHeight - tabBarHeight) + ((tabBarHeight
                    - buttonImage.getHeight()) / 2), 0);

        } else {
            graphics.drawRegion(focusedButtonImage, focusedRegionTable[1][0], 0,
                    focusedRegionTable[1][1], focusedButtonImage.getHeight(), 0,
                    regionTable[0][1] + tabIconOffsetX, (screenHeight - tabBarHeight)
                    + ((tabBarHeight - buttonImage.getHeight()) / 2), 0);
        }
        if (newestTabPressed == false) {
            graphics.drawRegion(buttonImage, regionTable[4][0], 0,
                    regionTable[4][1], buttonImage.getHeight(), 0, (regionTable[0][1]
                    << 1) + tabIconOffsetX - 4, (screenHeight - tabBarHeight)
                    + ((tabBarHeight - buttonImage.getHeight()) / 2), 0);
        } else {
            graphics.drawRegion(focusedButtonImage, focusedRegionTable[2][0], 0,
                    focusedRegionTable[2][1], focusedButtonImage.getHeight(), 0,
                    (regionTable[0][1] << 1) + tabIconOffsetX - 4, (screenHeight
                    - tabBarHeight) + ((tabBarHeight
                    - buttonImage.getHeight()) / 2), 0);
        }
        if (popularTabPressed == false) {
            graphics.drawRegion(buttonImage, regionTable[5][0], 0,
                    regionTable[5][1], buttonImage.getHeight(), 0,
                    regionTable[0][1] * 3 + tabIconOffsetX, (screenHeight
                    - tabBarHeight) + ((tabBarHeight
                    - buttonImage.getHeight()) / 2), 0);
        } else {
            graphics.drawRegion(focusedButtonImage, focusedRegionTable[3][0], 0,
                    focusedRegionTable[3][1], focusedButtonImage.getHeight(), 0,
                    regionTable[0][1] * 3 + tabIconOffsetX, (screenHeight
                    - tabBarHeight) + ((tabBarHeight
                    - buttonImage.getHeight()) / 2), 0);
        }
        if (profileTabPressed == false) {
            graphics.drawRegion(buttonImage, regionTable[6][0], 0,
                    regionTable[6][1], buttonImage.getHeight(), 0,
                    (regionTable[0][1] << 2) + tabIconOffsetX, (screenHeight
                    - tabBarHeight) + ((tabBarHeight
                    - buttonImage.getHeight()) / 2), 0);
        } else {
            graphics.drawRegion(focusedButtonImage, focusedRegionTable[4][0], 0,
                    focusedRegionTable[4][1], focusedButtonImage.getHeight(), 0,
                    (regionTable[0][1] << 2) + tabIconOffsetX, (screenHeight
                    - tabBarHeight) + ((tabBarHeight
                    - buttonImage.getHeight()) / 2), 0);
        }
    }

    /**
     * Bounds are strict, so a touch on an edge pixel misses. The two boxes are tested
     * independently, and a point inside both sets both flags.
     */
    private void handleButtonPress(int x, int y) {
        if ((x > rightSoftButtonX) && (x < (rightSoftButtonX + regionTable[0][1])) && (y > rightSoftButtonY) && (y < (rightSoftButtonY + buttonImage.getHeight()))) {


            
            rightSoftPressed = true;
            commentsButtonPressed = true;
        }


        if ((x > leftSoftButtonX) && (x < (leftSoftButtonX + regionTable[1][1])) && (y > leftSoftButtonY) && (y < (leftSoftButtonY + buttonImage.getHeight()))) {
            leftSoftPressed = true;

        }
    }

    private void handleCenterTap(int x, int y) {
        // Box of width regionTable[1][1] centred on the screen. With 240 and 89, x must lie
        // strictly between 75 and 164.
        if ((x > (screenWidth-regionTable[1][1])/2) && (x < (regionTable[1][1]+(screenWidth-regionTable[1][1])/2)) && (y > (screenHeight-buttonImage.getHeight())/2) && (y < (buttonImage.getHeight()+(screenHeight-buttonImage.getHeight())/2))) {
            centerButtonPressed = true;
        }
    }

    /**
     * count must be at most ten, the length of the position tables. Below 240x320 this returns
     * with pageCount 0 and the item arrays left as they were.
     */
    private void initItemLayout(int count) {
        cursorInBottomBar = false;
        gridCursorX = 60;
        gridCursorY = 70;
        candidateCursorX = 60;
        candidateCursorY = 70;
        pageCount = 0;

        if ((screenWidth < 240) || (screenHeight < 320)) {
            return;
        }

        itemXPositions = new int[count];
        itemYPositions = new int[count];

        // four items per page
        if (count <= 4) {
            // Zero items also give one page.
            pageCount = 1;
        } else {
            // Rounds up: 10 items give 10 / 4 = 2, plus one for the remainder, so 3 pages.
            pageCount = count / 4;

            if ((count % 4) != 0) {
                pageCount++;
            }
        }

        // The field layoutIndex serves as the loop index and is left equal to count.
        // itemXPositions receives x and itemYPositions receives y.
        for (layoutIndex = 0; layoutIndex < count; layoutIndex++) {
            itemXPositions[layoutIndex] = xPositions[layoutIndex];
            itemYPositions[layoutIndex] = yPositions[layoutIndex];
        }
    }

    /**
     * Drops the loading flag and switches the shared screen state to 41 with the given label.
     */
    public final void showError(String message) {
        loading = false;
        this.errorLabel = message;
        screenState = 41;
    }

    /**
     * With several pages, draws items index to loadedThumbnailCount - 1. With one page, draws all
     * totalItems items and ignores index.
     */
    private void drawFeedItems(Graphics graph, int index) {
        // Loaded once and shared. After a failed load the next call tries again.
        if (likeIcon == null) {
            try {
                likeIcon = Image.createImage("/likeicon.png");
            } catch (IOException iOException) {
                iOException.printStackTrace();
            }
        }
        // The icon sits 85 px below the thumbnail top (80 plus tmpSipce); the text sits 2 px lower
        // and 7 px right of the icon.
        int tmpSipce= 5;
        graph.setColor(227, 227, 227);
        if (pageCount != 1) {
            for (int i = index; i < loadedThumbnailCount; i++) {
                graph.drawImage(this.thumbnails[i], this.itemXPositions[i], this.itemYPositions[i], 0);
                graph.drawImage(this.likeIcon, this.itemXPositions[i] + 2, this.itemYPositions[i] + 80 + tmpSipce, 0);
                this.textRenderer.drawText(graph, this.feedLikeCounts[i], this.itemXPositions[i] + this.likeIcon.getWidth() + 7, this.itemYPositions[i] + 80+ 2 + tmpSipce, 0);
            }
        } else {
            for (int i = 0; i < this.totalItems; i++) {
                graph.drawImage(this.thumbnails[i], this.itemXPositions[i], this.itemYPositions[i], 0);
                graph.drawImage(this.likeIcon, this.itemXPositions[i] + 2, this.itemYPositions[i] + 80 + tmpSipce, 0);
                this.textRenderer.drawText(graph, this.feedLikeCounts[i], this.itemXPositions[i] + this.likeIcon.getWidth() + 7, this.itemYPositions[i] + 80 + 2 + tmpSipce, 0);
            }
        }
    }

    /**
     * Both branches draw index to loadedThumbnailCount - 1, so pageCount does not change the range here.
     */
    private void drawNewestItems(Graphics graph, int index) {
        if (likeIcon == null) {
            try {
                likeIcon = Image.createImage("/likeicon.png");
            } catch (IOException iOException) {
                iOException.printStackTrace();
            }
        }

        graph.setColor(227, 227, 227);

        graph.setColor(227, 227, 227);
        if (pageCount != 1) {
            for (int i = index; i < loadedThumbnailCount; i++) {
                graph.drawImage(this.thumbnails[i], this.itemXPositions[i], this.itemYPositions[i], 0);
                graph.drawImage(this.likeIcon, this.itemXPositions[i] + 20, this.itemYPositions[i] + 80 + 3, 0);
                this.textRenderer.drawText(graph, this.newestLikeCounts[i], this.itemXPositions[i] + this.likeIcon.getWidth() + 26 , this.itemYPositions[i] + 80 + 7, 0);
            }
        } else {
            for (int i = index; i < loadedThumbnailCount; i++) {
                graph.drawImage(this.thumbnails[i], this.itemXPositions[i], this.itemYPositions[i], 0);
                graph.drawImage(this.likeIcon, this.itemXPositions[i] + 20, this.itemYPositions[i] + 80 + 3, 0);
                this.textRenderer.drawText(graph, this.newestLikeCounts[i], this.itemXPositions[i] + this.likeIcon.getWidth() + 26 , this.itemYPositions[i] + 80 + 7, 0);
            }
        }
    }

      /**
       * Five tabs, each regionTable[0][1] wide, start at tabBarX: tab k spans 18 + 39k to 57 + 39k
       * exclusive, so tab 2 spans 96 to 135. The y band is the button height centred inside the
       * bar at the bottom of the screen.
       */
      private void handleTabTouch(int x, int y) {
        if ((x > (tabBarX)) && (x < ((tabBarX) + (regionTable[0][1]))) && (y > ((screenHeight-barImage.getHeight()) + ((barImage.getHeight()-buttonImage.getHeight())/2))) && (y < (((screenHeight-barImage.getHeight()) + ((barImage.getHeight()-buttonImage.getHeight())/2)) + (buttonImage.getHeight())))) {
            uploadTabPressed = true;
        }
        if ((x > (((regionTable[0][1])) + (tabBarX))) && (x < (((tabBarX)) + ((regionTable[0][1])) + (regionTable[0][1]))) && (y > ((screenHeight-barImage.getHeight()) + ((barImage.getHeight()-buttonImage.getHeight())/2))) && (y < (((screenHeight-barImage.getHeight()) + ((barImage.getHeight()-buttonImage.getHeight())/2)) + (buttonImage.getHeight())))) {
            feedsTabPressed = true;
            // Tab order maps to activeTab as 1→4, 2→2, 3→3, 4→1; tab 0 sets no tab.
            activeTab = 4;
        }
        if ((x > (((regionTable[0][1])<<1) + (tabBarX))) && (x < (((tabBarX)) + ((regionTable[0][1])<<1) + (regionTable[0][1]))) && (y > ((screenHeight-barImage.getHeight()) + ((barImage.getHeight()-buttonImage.getHeight())/2))) && (y < (((screenHeight-barImage.getHeight()) + ((barImage.getHeight()-buttonImage.getHeight())/2)) + (buttonImage.getHeight())))) {
            newestTabPressed = true;
            activeTab = 2;
        }
        if ((x > (((regionTable[0][1])*3) + (tabBarX))) && (x < (((tabBarX)) + ((regionTable[0][1])*3) + (regionTable[0][1]))) && (y > ((screenHeight-barImage.getHeight()) + ((barImage.getHeight()-buttonImage.getHeight())/2))) && (y < (((screenHeight-barImage.getHeight()) + ((barImage.getHeight()-buttonImage.getHeight())/2)) + (buttonImage.getHeight())))) {
            popularTabPressed = true;
            activeTab = 3;
        }
        if ((x > (((regionTable[0][1])<<2) + (tabBarX))) && (x < (((tabBarX)) + ((regionTable[0][1])<<2) + (regionTable[0][1]))) && (y > ((screenHeight-barImage.getHeight()) + ((barImage.getHeight()-buttonImage.getHeight())/2))) && (y < (((screenHeight-barImage.getHeight()) + ((barImage.getHeight()-buttonImage.getHeight())/2)) + (buttonImage.getHeight())))) {
            profileTabPressed = true;
            activeTab = 1;
        }

    }

    /**
     * Press flags are cleared before any region is tested, so a release outside every tab still
     * drops all highlights.
     */
    private void handleTouchRelease(int x, int y) {
        uploadTabPressed = false;
        feedsTabPressed = false;
        newestTabPressed = false;
        popularTabPressed = false;
        profileTabPressed = false;




        if ((x > (tabBarX)) && (x < ((tabBarX)) + (regionTable[0][1])) && (y > ((screenHeight-barImage.getHeight()) + ((barImage.getHeight()-buttonImage.getHeight())/2))) && (y < (((screenHeight-barImage.getHeight()) + ((barImage.getHeight()-buttonImage.getHeight())/2)) + (buttonImage.getHeight())))) {

            fromEditProfile = false;
            // From state 13, either flag leads to state 5 and clears both flags. Otherwise
            // restoreSavedSelection is set and the state becomes 34.
            if (screenState == 13) {
                if (feedsOpenedFromProfile||ownerFeedsFromProfile) {
                    feedsOpenedFromProfile = false;
                    ownerFeedsFromProfile =false;
                    screenState = 5;

                } else {
                    restoreSavedSelection = true;
                    screenState = 34;

                }
            } else if (screenState == 17 && originListScreen == 13) {
               System.out.println("sureley will come ");
                // In state 17 standing for Feeds only feedsOpenedFromProfile leads to state 5. ownerFeedsFromProfile
                // alone leaves screenState and both flags unchanged. For the other lists 17 does
                // what their own screens do.
                if(feedsOpenedFromProfile||ownerFeedsFromProfile){
                    if(feedsOpenedFromProfile){
                    screenState = 5;
                    feedsOpenedFromProfile= false;
                    }
                }else {
                    restoreSavedSelection = true;
                    screenState = 34;
                }


            } else {
                screenState = 8;
            }
        }
        

        if ((x > (((regionTable[0][1])) + (tabBarX))) && (x < (((tabBarX)) + ((regionTable[0][1])) + (regionTable[0][1]))) && (y > ((screenHeight-barImage.getHeight()) + ((barImage.getHeight()-buttonImage.getHeight())/2))) && (y < (((screenHeight-barImage.getHeight()) + ((barImage.getHeight()-buttonImage.getHeight())/2)) + (buttonImage.getHeight())))) {
            // The reset runs before the request so paging restarts from the first window.
            resetState();
            showOwnerFeeds = false;
            sendRequest(9, "");

        }

        if ((x > (((regionTable[0][1])<<1) + (tabBarX))) && (x < (((tabBarX)) + ((regionTable[0][1])<<1) + (regionTable[0][1]))) && (y > ((screenHeight-barImage.getHeight()) + ((barImage.getHeight()-buttonImage.getHeight())/2))) && (y < (((screenHeight-barImage.getHeight()) + ((barImage.getHeight()-buttonImage.getHeight())/2)) + (buttonImage.getHeight())))) {



            // Acts only at a page boundary (loadedThumbnailCount a multiple of four) or when the last
            // update added no items.
            if ((loadedThumbnailCount % 4) == 0||remainingItems==0) {

                // The new list's answer asks for its first thumbnail itself; run() must not
                // resend the old list's meanwhile.
                fetchNextThumbnail = false;
                resetState();
                sendRequest(10, "");

            }

        }

        if ((x > (((regionTable[0][1])*3) + (tabBarX))) && (x < (((tabBarX)) + ((regionTable[0][1])*3) + (regionTable[0][1]))) && (y > ((screenHeight-barImage.getHeight()) + ((barImage.getHeight()-buttonImage.getHeight())/2))) && (y < (((screenHeight-barImage.getHeight()) + ((barImage.getHeight()-buttonImage.getHeight())/2)) + (buttonImage.getHeight())))) {



            if ((loadedThumbnailCount % 4) == 0||remainingItems==0) {

                fetchNextThumbnail = false;
                resetState();
                sendRequest(11, "");
            }

        }
        if ((x > (((regionTable[0][1])<<2) + (tabBarX))) && (x < (((tabBarX)) + ((regionTable[0][1])<<2) + (regionTable[0][1]))) && (y > ((screenHeight-barImage.getHeight()) + ((barImage.getHeight()-buttonImage.getHeight())/2))) && (y < (((screenHeight-barImage.getHeight()) + ((barImage.getHeight()-buttonImage.getHeight())/2)) + (buttonImage.getHeight())))) {
            resetState();
            sendRequest(1, "");

        }
    }

    // Raises the limit by the number of new items, at most four.
    private void raiseLoadLimit(int startJ, int endJ) {
        // loadLimit grows by endJ - startJ, capped at four: 4..7 adds 3, 4..12 adds 4. If endJ <
        // startJ the difference is negative and loadLimit shrinks.
        remainingItems = 0;
        System.out.println("immm=" + startJ + "jjjjj" + endJ + "limit=" + loadLimit);
        // remainingItems keeps the unclamped difference, which the release handler tests against
        // zero.
        remainingItems = endJ - startJ;

        if (remainingItems < 4) {
            loadLimit += remainingItems;
        } else {
            loadLimit += 4;
        }

    }

    private void drawBottomBar(Graphics graph) {

        // Anchor 20 is TOP|LEFT, and the slice is drawn one sprite height above rightSoftButtonY.
        graph.drawRegion(buttonImage, regionTable[0][0], 0, regionTable[0][1], buttonImage.getHeight(), 0, (this.leftSoftButtonX ), this.rightSoftButtonY - buttonImage.getHeight(), Graphics.TOP | Graphics.LEFT);
        textRenderer.drawText(graph, "LSK", (screenWidth*5/100 ), (screenHeight*75/100) , 0);

         if (previousButtonPressed) {
            // x is leftSoftButtonX + 39 / 2 - 12, i.e. leftSoftButtonX + 7. Pressed and normal slices
            // are both {343, 21}, taken from different sheets, so the button does not shift.
            graph.drawRegion(focusedButtonImage, focusedRegionTable[9][0], 0, focusedRegionTable[9][1], buttonImage.getHeight(), 0, (this.leftSoftButtonX + (regionTable[0][1] / 2) - 12), this.rightSoftButtonY - buttonImage.getHeight(), Graphics.TOP | Graphics.LEFT);
        } else {
            graph.drawRegion(buttonImage, regionTable[11][0], 0, regionTable[11][1], buttonImage.getHeight(), 0, (this.leftSoftButtonX + (regionTable[0][1] / 2) - 12), this.rightSoftButtonY - buttonImage.getHeight(), Graphics.TOP | Graphics.LEFT);
        }         
    }

      /**
       * The screenState parameter hides the static field. States other than 13, 16, 19 and 21 draw
       * nothing and leave headerTitle as it was.
       */
      private void drawTabItems(Graphics graph, int screenState, int startIndex, int endIndex) {
       
        switch (screenState) {
            case 13:
                this.headerTitle = "Feeds";
                if (this.likeIcon == null) {
                    try {
                        this.likeIcon = Image.createImage("/likeicon.png");
                    } catch (IOException exception) {

                        exception.printStackTrace();
                    }
                }
                // Feeds uses a spacing of 4; the other tabs use 5.
                int tmpSipce= 4;
                graph.setColor(227, 227, 227);
                
                if (this.pageCount != 1) {
                    for (int i = startIndex; i < endIndex; i++) {
                        graph.drawImage(this.thumbnails[i], this.itemXPositions[i], this.itemYPositions[i], 0);                        
                        graph.drawImage(this.likeIcon, this.itemXPositions[i] + 2, this.itemYPositions[i] + 80 + tmpSipce, 0);
                        this.textRenderer.drawText(graph, this.feedLikeCounts[i], this.itemXPositions[i] + this.likeIcon.getWidth() + 7, this.itemYPositions[i] + 80 + 3 + tmpSipce, 0);
                    }
                } else {
                    for (int i = 0; i < this.totalItems; i++) {
                        graph.drawImage(this.thumbnails[i], this.itemXPositions[i], this.itemYPositions[i], 0);
                        graph.drawImage(this.likeIcon, this.itemXPositions[i] + 2, this.itemYPositions[i] + 80 + tmpSipce, 0);
                        this.textRenderer.drawText(graph, this.feedLikeCounts[i], this.itemXPositions[i] + this.likeIcon.getWidth() + 7, this.itemYPositions[i] + 80+ 3 + tmpSipce, 0);
                        
                    }
                }

                break;

            case 16:
                // tmpSipce is declared in case 13 but scoped to the whole switch. Its initializer
                // runs only for case 13, so every later case must assign it before use.
                tmpSipce= 5;
                this.headerTitle = "Newest";
                if (this.likeIcon == null) {
                    try {
                        this.likeIcon = Image.createImage("/likeicon.png");
                    } catch (IOException exception) {
                        exception.printStackTrace();
                    }
                }
                graph.setColor(227, 227, 227);
                
                if (this.pageCount != 1) {
                    for (int i = startIndex; i < endIndex; i++) {
                        graph.drawImage(this.thumbnails[i], this.itemXPositions[i], this.itemYPositions[i], 0);
                        graph.drawImage(this.likeIcon, this.itemXPositions[i] + 2, this.itemYPositions[i] + 80+tmpSipce, 0);
                        this.textRenderer.drawText(graph, this.newestLikeCounts[i], this.itemXPositions[i] + this.likeIcon.getWidth() + 7, this.itemYPositions[i] + 80 + 3 + tmpSipce, 0);
                    }
                } else {
                    for (int i = 0; i < this.totalItems; i++) {
                        graph.drawImage(this.thumbnails[i], this.itemXPositions[i], this.itemYPositions[i], 0);
                        graph.drawImage(this.likeIcon, this.itemXPositions[i] + 2, this.itemYPositions[i] + 80+tmpSipce, 0);
                        this.textRenderer.drawText(graph, this.newestLikeCounts[i], this.itemXPositions[i] + this.likeIcon.getWidth() + 7, this.itemYPositions[i] + 80 + 3 + tmpSipce, 0);
                    }
                }

                break;

            case 19:
                tmpSipce= 5;
                this.headerTitle = "Popular";
                if (this.likeIcon == null) {
                    try {
                        this.likeIcon = Image.createImage("/likeicon.png");
                    } catch (IOException exception) {
                        exception.printStackTrace();
                    }
                }
                graph.setColor(227, 227, 227);
                if (this.pageCount != 1) {
                    for (int i = startIndex; i < endIndex; i++) {
                        graph.drawImage(this.thumbnails[i], this.itemXPositions[i], this.itemYPositions[i], 0);
                        graph.drawImage(this.likeIcon, this.itemXPositions[i] + 2, this.itemYPositions[i] + 80 + tmpSipce, 0);
                        this.textRenderer.drawText(graph, this.popularLikeCounts[i], this.itemXPositions[i] + this.likeIcon.getWidth() + 7, this.itemYPositions[i] + 80 + tmpSipce, 0);
                    }
                } else {
                    for (int i = 0; i < this.totalItems; i++) {
                        graph.drawImage(this.thumbnails[i], this.itemXPositions[i], this.itemYPositions[i], 0);
                        graph.drawImage(this.likeIcon, this.itemXPositions[i] + 2, this.itemYPositions[i] + 80+ tmpSipce, 0);
                        this.textRenderer.drawText(graph, this.popularLikeCounts[i], this.itemXPositions[i] + this.likeIcon.getWidth() + 7, this.itemYPositions[i] + 80 + tmpSipce, 0);
                    }
                }

                break;

            case 21:
                tmpSipce= 5;
                this.headerTitle = "My Photos";
                if (this.likeIcon == null) {
                    try {
                        this.likeIcon = Image.createImage("/likeicon.png");
                    } catch (IOException exception) {
                        exception.printStackTrace();
                    }
                }
                graph.setColor(227, 227, 227);

                if (this.pageCount != 1) {
                    for (int i = startIndex; i < endIndex; i++) {
                        graph.drawImage(this.thumbnails[i], this.itemXPositions[i], this.itemYPositions[i], 0);
                        graph.drawImage(this.likeIcon, this.itemXPositions[i] + 2, this.itemYPositions[i] + 80 + tmpSipce, 0);
                        this.textRenderer.drawText(graph, this.myPhotoLikeCounts[i], this.itemXPositions[i] + this.likeIcon.getWidth() + 7, this.itemYPositions[i] + 80 + tmpSipce, 0);
                        
                    }
                } else {
                    for (int i = 0; i < this.totalItems; i++) {
                        graph.drawImage(this.thumbnails[i], this.itemXPositions[i], this.itemYPositions[i], 0);
                        graph.drawImage(this.likeIcon, this.itemXPositions[i] + 2, this.itemYPositions[i] + 80+ tmpSipce, 0);
                        this.textRenderer.drawText(graph, this.myPhotoLikeCounts[i], this.itemXPositions[i] + this.likeIcon.getWidth() + 7, this.itemYPositions[i] + 80 + tmpSipce, 0);
                    }
                }

                break;
        }
    }

    /**
     * Returns paging to the first window of four items. pageCount is set to 3 rather than
     * recomputed, and loadLimit is left unchanged.
     */
    private void resetState() {
        windowStart = 0;
        windowEnd = 4;
        pageCount = 3;
        remainingItems = 0;
        pageNumber = 1;
        loadedThumbnailCount=0;
        hasMore= false;
        loadingDotsX=12;
        menuCursorX=screenWidth/2;
        menuCursorY=40;
        lastMenuItem=0;
        addedCommentCount=0;

    }

    private void drawPopularItems(Graphics graph, int startIndex) {
        if (likeIcon == null) {
            try {
                likeIcon = Image.createImage("/likeicon.png");
            } catch (IOException iOException) {
                iOException.printStackTrace();
            }
        }
        int tmpSipce= 5;
        graph.setColor(227, 227, 227);
        // Both branches draw startIndex to loadedThumbnailCount - 1.
        if (pageCount == 1) {
            for (int i = startIndex; i < loadedThumbnailCount; i++) {
                graph.drawImage(this.thumbnails[i], this.itemXPositions[i], this.itemYPositions[i], 0);
                graph.drawImage(this.likeIcon, this.itemXPositions[i] + 2, this.itemYPositions[i] + 80  + tmpSipce, 0);
                this.textRenderer.drawText(graph, this.popularLikeCounts[i], this.itemXPositions[i] + this.likeIcon.getWidth() + 7, this.itemYPositions[i] + 80 + tmpSipce+2, 0);
            }
        } else {
            for (int i = startIndex; i < loadedThumbnailCount; i++) {
                graph.drawImage(this.thumbnails[i], this.itemXPositions[i], this.itemYPositions[i], 0);
                graph.drawImage(this.likeIcon, this.itemXPositions[i] + 2, this.itemYPositions[i] + 80 + tmpSipce, 0);
                this.textRenderer.drawText(graph, this.popularLikeCounts[i], this.itemXPositions[i] + this.likeIcon.getWidth() + 7, this.itemYPositions[i] + 80  + tmpSipce+2, 0);
            }
        }
    }

    private void drawPhotoItems(Graphics graph, int startIndex, int endIndex) {
        if (likeIcon == null) {
            try {
                likeIcon = Image.createImage("/likeicon.png");
            } catch (IOException iOException) {
                iOException.printStackTrace();
            }
        }
        int tmpSipce= 5;
        graph.setColor(227, 227, 227);
        // One page draws all totalItems items; several pages draw startIndex to endIndex - 1.
        if (pageCount == 1) {
            for (int i = 0; i < totalItems; i++) {
                graph.drawImage(this.thumbnails[i], this.itemXPositions[i], this.itemYPositions[i], 0);
                graph.drawImage(this.likeIcon, this.itemXPositions[i] + 2, this.itemYPositions[i] + 80 + tmpSipce, 0);
                this.textRenderer.drawText(graph, this.myPhotoLikeCounts[i], this.itemXPositions[i] + this.likeIcon.getWidth() + 7, this.itemYPositions[i] + 80 + tmpSipce+2, 0);
            }
        } else {
            for (int i = startIndex; i < endIndex; i++) {
                graph.drawImage(this.thumbnails[i], this.itemXPositions[i], this.itemYPositions[i], 0);
                graph.drawImage(this.likeIcon, this.itemXPositions[i] + 2, this.itemYPositions[i] + 80 + tmpSipce, 0);
                this.textRenderer.drawText(graph, this.myPhotoLikeCounts[i], this.itemXPositions[i] + this.likeIcon.getWidth() + 7, this.itemYPositions[i] + 80 + tmpSipce+2, 0);
            }
        }
    }

    // Returns the index of the item under (x, y), or -1 if none is hit.
    private int findTouchedItem(int x, int y, int startIndex, int endIndex) {
        // Items are tested from startIndex upward, and the first box containing the point wins.
        // The search ends with -1 past the last index of the page and of the list, or on any
        // exception, such as an index past the arrays or a null array.
        int hit = 0;
        int i = startIndex;

        try {
            while (hit == 0) {
                // The box runs from x - 5 to x + 102 and from y to y + 102, exclusive. The item at
                // (30,40) covers x 26..131, which overlaps the item at 130 (x 125..231); a touch
                // at x 128 returns the lower index.
                if ((x > this.itemXPositions[i] - 5) && (x < this.itemXPositions[i] + 80 + 22) && (y > this.itemYPositions[i]) && (y < this.itemYPositions[i] + 80 + 22)) {
                    hit = 1;
                } else {
                    if ((i < endIndex) || (i < this.totalItems)) {
                        i++;
                    } else {
                        break;
                    }
                }
            }
        } catch (Exception exception) {
        }

        if (hit == 1) {
            return i;
        } else {
            return -1;
        }
    }

    private void drawSelectionHighlight(boolean hasSelection, Graphics graphics) {
        if (hasSelection) {
            graphics.setColor(210, 105, 30);

            // A -1 from findTouchedItem draws nothing. The 95 px square starts 6 px above and left
            // of the thumbnail, framing it on every side.
            if (this.selectedIndex >= 0) {
                graphics.fillRect(this.itemXPositions[this.selectedIndex] - 6, this.itemYPositions[this.selectedIndex] - 6, 95, 95);
            }
        }
    }

    private void drawButtons2(Graphics g) {
       
        // The two arrows sit at 84% and 90% of the width, which is x = 201 and 216 at 240.
        int j = getScreenWidth();
        g.drawRegion(buttonImage, regionTable[0][0], 0, regionTable[0][1], buttonImage.getHeight(),0, (j * 84)/100, rightSoftButtonY, 0);
        if(commentsButtonPressed)
        {
            // While commentsButtonPressed, the arrow comes from the alternate sheet instead of the
            // button sheet.
            g.drawRegion(focusedButtonImage, focusedRegionTable[7][0], 0, focusedRegionTable[7][1], buttonImage.getHeight(), 0, (j*90)/100, rightSoftButtonY, Graphics.TOP | Graphics.LEFT);
        }
        else
        {
            g.drawRegion(buttonImage, regionTable[9][0], 0, regionTable[9][1], buttonImage.getHeight(), 0, (j*90)/100, rightSoftButtonY, Graphics.TOP | Graphics.LEFT);       
        }

    }

    private void drawTitle(Graphics g) {
        String s1 = null;
        // The title bar sits two button heights above the bottom edge. 0x14 is TOP | LEFT.
        g.drawRegion(buttonImage, regionTable[1][0], 0, regionTable[1][1], buttonImage.getHeight(), 0, rightSoftButtonX, screenHeight - 2 * buttonImage.getHeight(), 0x14);

        Font font = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD, Font.SIZE_SMALL);
        g.setFont(font);
        g.setColor(0xff, 0xff, 0xff);
        switch(activeListId)
        {
        case 25:                   
            s1 = feedUserNames[selectedIndex];
            break;

        case 27:                   
            s1 = popularUserNames[selectedIndex];
            break;

        case 26:                   
            s1 = newestUserNames[selectedIndex];
            break;
        case 24:
            s1 = userName;
            break;
        default:
            break;
        }
        
        if(!ownerNamePressed)
        {
            // The title is centred on 83% of the width, so at 240 its centre is x = 199.
            textRenderer.drawText(g, s1, (83 * getScreenWidth()) / 100 - TextRenderer.textWidth(s1, 1) / 2, (rightSoftButtonY + 10 - buttonImage.getHeight()) + ((buttonImage.getHeight() - 2 * textRenderer.font.getHeight()) / 2), 0);
        } 
        else 
        {
            textRenderer.drawText(g, s1, (83 * getScreenWidth()) / 100 - TextRenderer.textWidth(s1, 1) / 2, (rightSoftButtonY + 10 - buttonImage.getHeight()) + ((buttonImage.getHeight() - 2 * textRenderer.font.getHeight()) / 2), 1);
        }        

    }

    private void drawLikeResult(Graphics g,String s2)
    {
        Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_SMALL);
        
        // compareTo returns 0 only when s2 is exactly "0", so only that value is replaced by the
        // already-liked message. s2 must not be null.
        int res=s2.compareTo("0");
        if (res==0)
        {
            s2 = "You have already liked this";
        }
        else
        {
            lastMenuItem = 1;
        }
        g.setColor(0x34,0x62,0x82);
        g.fillRect(0, 0, getScreenWidth(), screenHeight);
        g.drawImage(backgroundImage, 0, 0, 0);
        // mirrored copy of the background on the right side
        g.drawRegion(backgroundImage, 0, 0, backgroundImage.getWidth(), backgroundImage.getHeight(), Sprite.TRANS_MIRROR, backgroundImage.getWidth(), 0, 0);
        g.setColor(255, 255, 255);
        textRenderer.drawText(g, s2+ ".", 7 + ((getScreenWidth() - TextRenderer.textWidth(s2, 1)) / 2), screenHeight / 2, 0);
    }

    private void drawDetail(Graphics g) {
        
    String s1 = null;
    String s2 = null;
    String s3 = null;
    g.setColor(187,209,220);
    g.fillRect(0, 0, getScreenWidth(), screenHeight);
    g.drawImage(backgroundImage, 0, 0, 0);
    // mirrored copy of the background on the right side
    g.drawRegion(backgroundImage, 0, 0, backgroundImage.getWidth(), backgroundImage.getHeight(), Sprite.TRANS_MIRROR, backgroundImage.getWidth(), 0, 0);
    g.setColor(255,255,255);
    // The white frame is 10 px larger than the image and begins 5 px before it, giving a 5 px
    // border. With pictureFrameX 7 and pictureFrameY 35, the frame is at (12, 45) and the image at (17, 50).
    g.fillRect(pictureFrameX+5, pictureFrameY +10, ownerPicture.getWidth() + 10, ownerPicture.getHeight()+ 10);
    g.setColor(0,0,0);
    g.drawImage(ownerPicture, pictureFrameX + 10, pictureFrameY + 15,0);
    
    switch(activeListId)
    {
    case 24:
        s1 = userName;
        s2 = myPhotoLikeCounts[selectedIndex];
        s3 = myPhotoCommentCounts[selectedIndex];
        break;
    case 25:                   
        s1 = feedUserNames[selectedIndex];
        s2 = feedLikeCounts[selectedIndex];
        s3= feedCommentCounts[selectedIndex];
        break;
        
    case 26:                   
        s1 = newestUserNames[selectedIndex];
        s2= newestLikeCounts[selectedIndex];
        s3= newestCommentCounts[selectedIndex];
        break;
    case 27:                   

        // The flag is cleared here so that savedSelectedIndex is copied into selectedIndex once and later
        // navigation is not overwritten.
        if(restoreSavedSelection)
        {
            restoreSavedSelection = false;
            selectedIndex = savedSelectedIndex;
            System.out.println("333--333--->  "+selectedIndex);
        }
        s1= popularUserNames[selectedIndex];
        s2 = popularLikeCounts[selectedIndex];
        s3 = popularCommentCounts[selectedIndex];
        break;
    default:
        break;
    }

        TextRenderer.textWidth(s1, 0);
        
    textRenderer.drawText(g, s1, (30 * getScreenWidth()) / 100 - TextRenderer.textWidth(s1, 1) / 2, pictureFrameY + ownerPicture.getHeight() + 24, 0);
    
    //Likes and comment counts
    g.setColor(255,255,255);
    // Bullet rows sit 5 px above their labels. With height 320, the bullets are at y 196 and 221
    // and the labels at 201 and 226.
    g.drawImage(bulletImage,20,screenHeight/3+85+5,0);
    g.drawImage(bulletImage,20,screenHeight/3+100+15,0);
    g.setColor(0,0,0);
    textRenderer.drawText(g, "Likes :", 30, screenHeight/3+85+10, 0);
    textRenderer.drawText(g, s2, getScreenWidth()/2, screenHeight/3+85+10, 0);
    
    textRenderer.drawText(g, "Comments :", 30, screenHeight/3+110+10, 0);
    textRenderer.drawText(g, s3, getScreenWidth()/2, screenHeight/3+110+10, 0);
    
    }

    private void drawTabs(Graphics g) {
        
        // followStatusText must hold a decimal integer, because Integer.parseInt throws
        // NumberFormatException for null or any other text. Only 0 (Follow) and 1 (Unfollow) draw
        // the second button; any other number leaves it out.
        followState = Integer.parseInt(followStatusText);
        
        Font font = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD, Font.SIZE_SMALL);
                        
        g.setFont(font);
       
        // The Feeds button is at 55% of the width and 13% of the height, with its label at 65% and
        // 17%. At 240x320 the button is at (132, 41) and the label at (156, 54).
        g.drawRegion(buttonImage, regionTable[1][0], 0, regionTable[1][1], buttonImage.getHeight(),0, (getScreenWidth() *55)/100,(screenHeight*13)/100, 0);
       
        // drawText's last argument is 1 when firstOptionPressed is set and 0 otherwise.
        if(!firstOptionPressed)
        {
            textRenderer.drawText(g, feedsLabel, (getScreenWidth()*65)/100,(screenHeight*17)/100, 0);
        }
        else
        {
            textRenderer.drawText(g, feedsLabel, (getScreenWidth()*65)/100,(screenHeight*17)/100, 1);
        }
        
        // secondOptionPressed likewise decides whether 1 or 0 is passed with the Follow or Unfollow label.
        if(!secondOptionPressed)
        {
            
                if (followState == 0)
                {
                     g.drawRegion(buttonImage, regionTable[1][0], 0, regionTable[1][1], buttonImage.getHeight(),0, (getScreenWidth() *55)/100,(screenHeight*26)/100, 0);
                     textRenderer.drawText(g, followLabel, (getScreenWidth()*65)/100,(screenHeight*30)/100, 0);
                }
                else if(followState == 1)
                {
                      g.drawRegion(buttonImage, regionTable[1][0], 0, regionTable[1][1], buttonImage.getHeight(),0, (getScreenWidth() *55)/100,(screenHeight*26)/100, 0);
                     textRenderer.drawText(g, unfollowLabel, (getScreenWidth()*65)/100,(screenHeight*30)/100, 0);
                }
            
        }
        else
        {
            if (followState == 0)
            {
                g.drawRegion(buttonImage, regionTable[1][0], 0, regionTable[1][1], buttonImage.getHeight(),0, (getScreenWidth() *55)/100,(screenHeight*26)/100, 0);
                textRenderer.drawText(g, followLabel, (getScreenWidth()*65)/100,(screenHeight*30)/100, 1);
            }
            else if(followState == 1)
            {
                g.drawRegion(buttonImage, regionTable[1][0], 0, regionTable[1][1], buttonImage.getHeight(),0, (getScreenWidth() *55)/100,(screenHeight*26)/100, 0);
                textRenderer.drawText(g, unfollowLabel, (getScreenWidth()*65)/100,(screenHeight*30)/100, 1);
            }
        }
    }

    private void drawHeader(Graphics g) {
    String s1 = null;
    g.setColor(255,255,255);
    Font font = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD, Font.SIZE_SMALL);
    g.setFont(font);    
    switch(activeListId) 
    {
    case 24:
        s1 = userName;
        break;
    case 25:  
        s1 = feedUserNames[selectedIndex];
        break;
        
        case 26:  
            s1 = newestUserNames[selectedIndex];
            break;    
    case 27:

        // Unlike drawDetail, this method leaves restoreSavedSelection set, so the next drawDetail call
        // still sees the flag and copies savedSelectedIndex again.
        if(restoreSavedSelection)
        {                   
            selectedIndex = savedSelectedIndex;
            System.out.println("000000----000    "+selectedIndex);
        }
        s1= popularUserNames[selectedIndex];
        break;
    default:
        break;
    }

    // The header text is centred across the width at y = 16.
    textRenderer.drawText(g, s1, (getScreenWidth() - TextRenderer.textWidth(s1, 1)) / 2,  16, 0);
       
    }

    private void drawList(Graphics g) {
       
        g.setColor(255,255,255);
        g.fillRect(0, 0, getScreenWidth(), screenHeight);
        g.drawImage(backgroundImage, 0, 0, 0);
        // mirrored copy of the background on the right side
        g.drawRegion(backgroundImage, 0, 0, backgroundImage.getWidth(), backgroundImage.getHeight(), Sprite.TRANS_MIRROR, backgroundImage.getWidth(), 0, 0);
        // Rows start at y = 45 and step 20 px, so 12 rows end at y = 45 + 11 * 20 = 265.
        int a = 45;
        
        if(commentTotal>0)
        {
            if (commentTotal<=maxPerPage)
            {
             // commentUserNames and commentBodies must each hold at least commentTotal entries.
             for(int i = 0; i < commentTotal; i++)
              {
                 textRenderer.drawTextInWidth(g, commentUserNames[i]+"- ", 30, a, getScreenWidth() - 10,1); 
                 // The caption starts 10 px after the user name's width, leaving room for the "- "
                 // drawn after the name.
                 textRenderer.drawTextInWidth(g, commentBodies[i], 30+TextRenderer.textWidth(commentUserNames[i],1)+10, a, getScreenWidth() - 10,0); 
                 g.setColor(0,0,0);
                 a = a + 20;
              }
             }
            else 
            {
                // more items than fit on one page: show the page selected by commentPage
                if (commentPage==1)
                {
                    drawRightButton(g);
                 for(int i = 0; i < maxPerPage; i++)
                 {
                    textRenderer.drawTextInWidth(g, commentUserNames[i]+"- ", 30, a, getScreenWidth() - 10,1); 
                    textRenderer.drawTextInWidth(g, commentBodies[i], 30+TextRenderer.textWidth(commentUserNames[i],1)+10, a, getScreenWidth() - 10,0); 
                    g.setColor(0,0,0);
                    a = a + 20;
                    } 
                }
                if (commentPage==2)
                {
                    drawBottomBar(g);
                    for(int i = maxPerPage; i < commentTotal; i++)
                    {
                        textRenderer.drawTextInWidth(g, commentUserNames[i]+"- ", 30, a, getScreenWidth() - 10,1); 
                        textRenderer.drawTextInWidth(g, commentBodies[i], 30+TextRenderer.textWidth(commentUserNames[i],1)+10, a, getScreenWidth() - 10,0); 
                        g.setColor(0,0,0);
                        a = a + 20;
                    } 
                }
            }
           }
       
    }

    private void showForm()
    {
        // The form is built once and reused, so text typed earlier stays in the field. The field
        // takes at most 15 characters.
        if (commentForm == null) 
        {
            commentForm = new Form("Please enter at your Text");
            inputField = new TextField("","",15,TextField.ANY);
            // SUBMIT (OK) and Back (EXIT) are handled by this canvas's commandAction. The static
            // midlet field must be set before showForm is called.
            backCommand = new Command("SUBMIT", Command.OK, 2);
            backCommand2 = new Command("Back", Command.EXIT, 2);
            commentForm.append(inputField);
            commentForm.addCommand(backCommand);
            commentForm.addCommand(backCommand2);
            commentForm.setCommandListener(this);
        }
        Display.getDisplay(midlet).setCurrent(commentForm);
    }

    final void setPageImage(Image i) {
        sourcePhoto = i;
    }

    /**
     * This returns the fixed screenWidth field, not the canvas's real width, so every percentage
     * layout assumes 240 wide. For example, 83% gives x = 199.
     */
    final int getScreenWidth() {
        return screenWidth;
    }

    // Moves the key cursor on the given screen and turns FIRE into a simulated pointer press.
    private void handleKeyPressed(int screen, int gameAction) {
        switch (screen) {
            case 5:
                if (gameAction == Canvas.DOWN) {
                    // Each step is 30 plus half the height difference between button and cursor.
                    // Past y 120 the cursor jumps to the bottom row at bottomY (290).
                    menuCursorY = menuCursorY + 30 + (buttonImage.getHeight() - cursorImage.getHeight()) / 2;
                    if (menuCursorY > 120) {
                        // This gives the left edge of the first bottom button, moved by the
                        // centring offsets of the wide (89) and narrow (39) strips. With a cursor
                        // 20 wide: 18 - 34 + 9 = -7.
                        menuCursorX = tabBarX - (regionTable[1][1] - cursorImage.getWidth()) / 2 + (regionTable[0][1] - cursorImage.getWidth()) / 2;
                        menuCursorY = bottomY;
                        return;
                    }
                } else if (gameAction == Canvas.RIGHT) {
                    // Horizontal moves apply only in the bottom row (y above 120), one 39-pixel
                    // button at a time. Past x 170 the cursor wraps to x 0.
                    if (menuCursorY > 120) {
                        menuCursorX += regionTable[0][1];
                        if (menuCursorX > 170) {
                            menuCursorY = bottomY;
                            menuCursorX = 0;
                            return;
                        }
                    }
                } else if (gameAction == Canvas.UP) {
                    // Going up from near the top wraps to the bottom row. Any other result under
                    // 290 snaps back to the single top position (120, 40), so up from the bottom
                    // row always lands there.
                    menuCursorY = menuCursorY - 30 - (buttonImage.getHeight() - cursorImage.getHeight()) / 2;
                    if (menuCursorY < 30) {
                        menuCursorX = tabBarX - (regionTable[1][1] - cursorImage.getWidth()) / 2 + (regionTable[0][1] - cursorImage.getWidth()) / 2;
                        menuCursorY = bottomY;
                    }
                    if (menuCursorY < bottomY) {
                        menuCursorY = 40;
                        menuCursorX = screenWidth / 2;
                        return;
                    }
                } else if (gameAction == Canvas.LEFT) {
                    if (menuCursorY > 120) {
                        menuCursorX -= regionTable[0][1];
                    }
                    // Going left past -tabBarX (-18) wraps to the right end of the bottom row at x
                    // 150.
                    if (menuCursorX < -tabBarX) {
                        menuCursorY = bottomY;
                        menuCursorX = 150;
                        return;
                    }
                } else if (gameAction == Canvas.FIRE) {
                    // The cursor is stored as its top-left corner, so the same centring offsets
                    // are added back to press the middle of the button. handleKeyReleased adds the
                    // identical offsets so that press and release hit one point.
                    pointerPressed(menuCursorX + (regionTable[1][1] - cursorImage.getWidth()) / 2,
                            menuCursorY + (buttonImage.getHeight() - cursorImage.getHeight()) / 2);
                    return;
                }
                break;
            case 8:
                if (gameAction == Canvas.DOWN) {
                    // Screen 8 has only two cursor stops, both at x 117: y 130 and y 193.
                    shareCursorY = 193;
                    return;
                }
                if (gameAction == Canvas.UP) {
                    shareCursorY = 130;
                    return;
                }
                if (gameAction == Canvas.FIRE) {
                    pointerPressed(shareCursorX, shareCursorY);
                    return;
                }
                // Arrow keys other than up and down have no effect here.
                break;
            case 13:
                if (gameAction == Canvas.RIGHT) {
                    // cursorInBottomBar true means the cursor sits in the bottom bar. There it moves
                    // freely by one button width (39), and going right past x 190 sends it back to
                    // the grid origin (60, 70).
                    if (cursorInBottomBar) {
                        gridCursorX += regionTable[0][1];
                        if (gridCursorX > 190) {
                            gridCursorY = 70;
                            gridCursorX = 60;
                            candidateCursorX = gridCursorX;
                            candidateCursorY = gridCursorY;
                            cursorInBottomBar = false;
                        }
                    } else {
                        // candidateCursorX and candidateCursorY hold the candidate cell, one column (120) or one row (110)
                        // away. findTouchedItem returns -1 when no item is there, and the step is
                        // then undone so the candidate stays on a real item.
                        candidateCursorX += 120;
                        candidateItemIndex = findTouchedItem(candidateCursorX, candidateCursorY, windowStart, windowEnd);
                        if (candidateItemIndex == -1) {
                            candidateCursorX -= 120;
                        }
                    }
                }
                if (gameAction == Canvas.LEFT) {
                    if (cursorInBottomBar) {
                        gridCursorX -= regionTable[0][1];
                        if (gridCursorX < 30) {
                            gridCursorY = 70;
                            gridCursorX = 60;
                            candidateCursorX = gridCursorX;
                            candidateCursorY = gridCursorY;
                            cursorInBottomBar = false;
                        }
                    } else {
                        candidateCursorX -= 120;
                        candidateItemIndex = findTouchedItem(candidateCursorX, candidateCursorY, windowStart, windowEnd);
                        if (candidateItemIndex == -1) {
                            candidateCursorX += 120;
                        }
                    }
                }
                // Moving down from the last occupied row drops the cursor into the bottom bar at
                // (30, 305) instead of leaving it off the grid.
                if (gameAction == Canvas.DOWN) {
                    // One row down is 110 pixels in candidate y.
                    candidateCursorY += 110;
                    candidateItemIndex = findTouchedItem(candidateCursorX, candidateCursorY, windowStart, windowEnd);
                    if (candidateItemIndex == -1) {
                        candidateCursorY -= 110;
                        gridCursorY = 305;
                        gridCursorX = 30;
                        cursorInBottomBar = true;
                    }
                }
                // In bar mode the 110 subtracted above is discarded, because the candidate is
                // reset to the grid origin (60, 70) before the lookup.
                if (gameAction == Canvas.UP) {
                    candidateCursorY -= 110;
                    if (cursorInBottomBar) {
                        gridCursorX = 60;
                        gridCursorY = 70;
                        candidateCursorX = 60;
                        candidateCursorY = 70;
                        cursorInBottomBar = false;
                    }
                    candidateItemIndex = findTouchedItem(candidateCursorX, candidateCursorY, windowStart, windowEnd);
                    if (candidateItemIndex == -1) {
                        candidateCursorY += 110;
                        return;
                    }
                } else if (gameAction == Canvas.FIRE) {
                    pointerPressed(gridCursorX, gridCursorY);
                    return;
                }
                break;
            case 16:
                // Screens 16 and 19 differ from 13, 17 and 21 only here: going right past x 190 in
                // bar mode wraps to the start of the bar at (30, 300) and stays in bar mode.
                if (gameAction == Canvas.RIGHT) {
                    if (cursorInBottomBar) {
                        gridCursorX += regionTable[0][1];
                        if (gridCursorX > 190) {
                            gridCursorY = 300;
                            gridCursorX = 30;
                            candidateCursorX = gridCursorX;
                            candidateCursorY = gridCursorY;
                            cursorInBottomBar = true;
                        }
                    } else {
                        candidateCursorX += 120;
                        candidateItemIndex = findTouchedItem(candidateCursorX, candidateCursorY, windowStart, windowEnd);
                        if (candidateItemIndex == -1) {
                            candidateCursorX -= 120;
                        }
                    }
                }
                if (gameAction == Canvas.LEFT) {
                    if (cursorInBottomBar) {
                        gridCursorX -= regionTable[0][1];
                        if (gridCursorX < 30) {
                            gridCursorY = 70;
                            gridCursorX = 60;
                            candidateCursorX = gridCursorX;
                            candidateCursorY = gridCursorY;
                            cursorInBottomBar = false;
                        }
                    } else {
                        candidateCursorX -= 120;
                        candidateItemIndex = findTouchedItem(candidateCursorX, candidateCursorY, windowStart, windowEnd);
                        if (candidateItemIndex == -1) {
                            candidateCursorX += 120;
                        }
                    }
                }
                if (gameAction == Canvas.DOWN) {
                    candidateCursorY += 110;
                    candidateItemIndex = findTouchedItem(candidateCursorX, candidateCursorY, windowStart, windowEnd);
                    if (candidateItemIndex == -1) {
                        candidateCursorY -= 110;
                        gridCursorY = 305;
                        gridCursorX = 30;
                        cursorInBottomBar = true;
                    }
                }
                if (gameAction == Canvas.UP) {
                    candidateCursorY -= 110;
                    if (cursorInBottomBar) {
                        gridCursorX = 60;
                        gridCursorY = 70;
                        candidateCursorX = 60;
                        candidateCursorY = 70;
                        cursorInBottomBar = false;
                    }
                    candidateItemIndex = findTouchedItem(candidateCursorX, candidateCursorY, windowStart, windowEnd);
                    if (candidateItemIndex == -1) {
                        candidateCursorY += 110;
                        return;
                    }
                } else if (gameAction == Canvas.FIRE) {
                    pointerPressed(gridCursorX, gridCursorY);
                    return;
                }
                break;
            case 17:
                if (gameAction == Canvas.RIGHT) {
                    if (cursorInBottomBar) {
                        gridCursorX += regionTable[0][1];
                        if (gridCursorX > 190) {
                            gridCursorY = 70;
                            gridCursorX = 60;
                            candidateCursorX = gridCursorX;
                            candidateCursorY = gridCursorY;
                            cursorInBottomBar = false;
                        }
                    } else {
                        candidateCursorX += 120;
                        candidateItemIndex = findTouchedItem(candidateCursorX, candidateCursorY, windowStart, windowEnd);
                        if (candidateItemIndex == -1) {
                            candidateCursorX -= 120;
                        }
                    }
                }
                if (gameAction == Canvas.LEFT) {
                    if (cursorInBottomBar) {
                        gridCursorX -= regionTable[0][1];
                        if (gridCursorX < 30) {
                            gridCursorY = 70;
                            gridCursorX = 60;
                            candidateCursorX = gridCursorX;
                            candidateCursorY = gridCursorY;
                            cursorInBottomBar = false;
                        }
                    } else {
                        candidateCursorX -= 120;
                        candidateItemIndex = findTouchedItem(candidateCursorX, candidateCursorY, windowStart, windowEnd);
                        if (candidateItemIndex == -1) {
                            candidateCursorX += 120;
                        }
                    }
                }
                if (gameAction == Canvas.DOWN) {
                    candidateCursorY += 110;
                    candidateItemIndex = findTouchedItem(candidateCursorX, candidateCursorY, windowStart, windowEnd);
                    if (candidateItemIndex == -1) {
                        candidateCursorY -= 110;
                        gridCursorY = 305;
                        gridCursorX = 30;
                        cursorInBottomBar = true;
                    }
                }
                if (gameAction == Canvas.UP) {
                    candidateCursorY -= 110;
                    if (cursorInBottomBar) {
                        gridCursorX = 60;
                        gridCursorY = 70;
                        candidateCursorX = 60;
                        candidateCursorY = 70;
                        cursorInBottomBar = false;
                    }
                    candidateItemIndex = findTouchedItem(candidateCursorX, candidateCursorY, windowStart, windowEnd);
                    if (candidateItemIndex == -1) {
                        candidateCursorY += 110;
                        return;
                    }
                } else if (gameAction == Canvas.FIRE) {
                    pointerPressed(gridCursorX, gridCursorY);
                    return;
                }
                break;
            case 19:
                if (gameAction == Canvas.RIGHT) {
                    if (cursorInBottomBar) {
                        gridCursorX += regionTable[0][1];
                        if (gridCursorX > 190) {
                            gridCursorY = 300;
                            gridCursorX = 30;
                            candidateCursorX = gridCursorX;
                            candidateCursorY = gridCursorY;
                            cursorInBottomBar = true;
                        }
                    } else {
                        candidateCursorX += 120;
                        candidateItemIndex = findTouchedItem(candidateCursorX, candidateCursorY, windowStart, windowEnd);
                        if (candidateItemIndex == -1) {
                            candidateCursorX -= 120;
                        }
                    }
                }
                if (gameAction == Canvas.LEFT) {
                    if (cursorInBottomBar) {
                        gridCursorX -= regionTable[0][1];
                        if (gridCursorX < 30) {
                            gridCursorY = 70;
                            gridCursorX = 60;
                            candidateCursorX = gridCursorX;
                            candidateCursorY = gridCursorY;
                            cursorInBottomBar = false;
                        }
                    } else {
                        candidateCursorX -= 120;
                        candidateItemIndex = findTouchedItem(candidateCursorX, candidateCursorY, windowStart, windowEnd);
                        if (candidateItemIndex == -1) {
                            candidateCursorX += 120;
                        }
                    }
                }
                if (gameAction == Canvas.DOWN) {
                    candidateCursorY += 110;
                    candidateItemIndex = findTouchedItem(candidateCursorX, candidateCursorY, windowStart, windowEnd);
                    if (candidateItemIndex == -1) {
                        candidateCursorY -= 110;
                        gridCursorY = 305;
                        gridCursorX = 30;
                        cursorInBottomBar = true;
                    }
                }
                if (gameAction == Canvas.UP) {
                    candidateCursorY -= 110;
                    if (cursorInBottomBar) {
                        gridCursorX = 60;
                        gridCursorY = 70;
                        candidateCursorX = 60;
                        candidateCursorY = 70;
                        cursorInBottomBar = false;
                    }
                    candidateItemIndex = findTouchedItem(candidateCursorX, candidateCursorY, windowStart, windowEnd);
                    if (candidateItemIndex == -1) {
                        candidateCursorY += 110;
                        return;
                    }
                } else if (gameAction == Canvas.FIRE) {
                    pointerPressed(gridCursorX, gridCursorY);
                    return;
                }
                break;
            case 21:
                if (gameAction == Canvas.RIGHT) {
                    if (cursorInBottomBar) {
                        gridCursorX += regionTable[0][1];
                        if (gridCursorX > 190) {
                            gridCursorY = 70;
                            gridCursorX = 60;
                            candidateCursorX = gridCursorX;
                            candidateCursorY = gridCursorY;
                            cursorInBottomBar = false;
                        }
                    } else {
                        candidateCursorX += 120;
                        candidateItemIndex = findTouchedItem(candidateCursorX, candidateCursorY, windowStart, windowEnd);
                        if (candidateItemIndex == -1) {
                            candidateCursorX -= 120;
                        }
                    }
                }
                if (gameAction == Canvas.LEFT) {
                    if (cursorInBottomBar) {
                        gridCursorX -= regionTable[0][1];
                        if (gridCursorX < 30) {
                            gridCursorY = 70;
                            gridCursorX = 60;
                            candidateCursorX = gridCursorX;
                            candidateCursorY = gridCursorY;
                            cursorInBottomBar = false;
                        }
                    } else {
                        candidateCursorX -= 120;
                        candidateItemIndex = findTouchedItem(candidateCursorX, candidateCursorY, windowStart, windowEnd);
                        if (candidateItemIndex == -1) {
                            candidateCursorX += 120;
                        }
                    }
                }
                if (gameAction == Canvas.DOWN) {
                    candidateCursorY += 110;
                    candidateItemIndex = findTouchedItem(candidateCursorX, candidateCursorY, windowStart, windowEnd);
                    if (candidateItemIndex == -1) {
                        candidateCursorY -= 110;
                        gridCursorY = 305;
                        gridCursorX = 30;
                        cursorInBottomBar = true;
                    }
                }
                if (gameAction == Canvas.UP) {
                    candidateCursorY -= 110;
                    if (cursorInBottomBar) {
                        gridCursorX = 60;
                        gridCursorY = 70;
                        candidateCursorX = 60;
                        candidateCursorY = 70;
                        cursorInBottomBar = false;
                    }
                    candidateItemIndex = findTouchedItem(candidateCursorX, candidateCursorY, windowStart, windowEnd);
                    if (candidateItemIndex == -1) {
                        candidateCursorY += 110;
                        return;
                    }
                } else if (gameAction == Canvas.FIRE) {
                    pointerPressed(gridCursorX, gridCursorY);
                    return;
                }
                break;
            case 29:
                if (gameAction == Canvas.DOWN) {
                    // Two dialog stops: (190, 270) and (117, 305).
                    detailCursorX = 117;
                    detailCursorY = 305;
                }
                if (gameAction == Canvas.UP) {
                    detailCursorX = 190;
                    detailCursorY = 270;
                    return;
                }
                if (gameAction == Canvas.FIRE) {
                    // Press uses gridCursorX and gridCursorY, while the release path for this screen uses
                    // detailCursorX and detailCursorY.
                    pointerPressed(gridCursorX, gridCursorY);
                    return;
                }
                break;
            case 34:
                // Same scheme as screen 5 but with a lower down threshold (80), and right moves at
                // any height. Past x 160 the cursor wraps to the first bottom button. Up resets to
                // y 35, and left wraps to x 170 on bottomY.
                if (gameAction == Canvas.DOWN) {
                    menuCursorY = menuCursorY + 30 + (buttonImage.getHeight() - cursorImage.getHeight()) / 2;
                    if (menuCursorY > 80) {
                        menuCursorX = tabBarX - (regionTable[1][1] - cursorImage.getWidth()) / 2 + (regionTable[0][1] - cursorImage.getWidth()) / 2;
                        menuCursorY = bottomY;
                        return;
                    }
                } else if (gameAction == Canvas.RIGHT) {
                    menuCursorX += regionTable[0][1];
                    if (menuCursorX > 160) {
                        menuCursorX = tabBarX - (regionTable[1][1] - cursorImage.getWidth()) / 2 + (regionTable[0][1] - cursorImage.getWidth()) / 2;
                        menuCursorY = bottomY;
                        return;
                    }
                } else if (gameAction == Canvas.UP) {
                    menuCursorY = menuCursorY - 30 - (buttonImage.getHeight() - cursorImage.getHeight()) / 2;
                    if (menuCursorY < 30) {
                        menuCursorX = tabBarX - (regionTable[1][1] - cursorImage.getWidth()) / 2 + (regionTable[0][1] - cursorImage.getWidth()) / 2;
                        menuCursorY = bottomY;
                    }
                    if (menuCursorY < bottomY) {
                        menuCursorY = 35;
                        menuCursorX = screenWidth / 2;
                        return;
                    }
                } else if (gameAction == Canvas.LEFT) {
                    if (menuCursorY > 120) {
                        menuCursorX -= regionTable[0][1];
                    }
                    if (menuCursorX < -tabBarX) {
                        menuCursorY = bottomY;
                        menuCursorX = 170;
                        return;
                    }
                } else if (gameAction == Canvas.FIRE) {
                    pointerPressed(menuCursorX + (regionTable[1][1] - cursorImage.getWidth()) / 2,
                            menuCursorY + (buttonImage.getHeight() - cursorImage.getHeight()) / 2);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Release counterpart of handleKeyPressed. It reuses the press coordinates so a FIRE press and
     * release land on the same spot.
     */
    private void handleKeyReleased(int screen, int gameAction) {
        switch (screen) {
            case 5:
                if (gameAction == Canvas.FIRE) {
                    pointerReleased(menuCursorX + (regionTable[1][1] - cursorImage.getWidth()) / 2,
                            menuCursorY + (buttonImage.getHeight() - cursorImage.getHeight()) / 2);
                    return;
                }
                break;
            case 8:
                if (gameAction == Canvas.FIRE) {
                    pointerReleased(shareCursorX, shareCursorY);
                    return;
                }
                break;
            case 13:
                if (gameAction == Canvas.RIGHT) {
                    // Arrow presses only test a candidate cell. The cursor adopts it here on
                    // release, and only when the last lookup found an item (candidateItemIndex != -1).
                    if (candidateItemIndex != -1) {
                        gridCursorX = candidateCursorX;
                    }
                } else if (gameAction == Canvas.LEFT && candidateItemIndex != -1) {
                    gridCursorX = candidateCursorX;
                }
                if (gameAction == Canvas.DOWN) {
                    if (candidateItemIndex != -1) {
                        gridCursorY = candidateCursorY;
                    }
                } else if (gameAction == Canvas.UP && candidateItemIndex != -1) {
                    gridCursorY = candidateCursorY;
                }
                if (gameAction == Canvas.FIRE) {
                    pointerReleased(gridCursorX, gridCursorY);
                    return;
                }
                break;
            case 16:
                if (gameAction == Canvas.RIGHT) {
                    if (candidateItemIndex != -1) {
                        gridCursorX = candidateCursorX;
                    }
                } else if (gameAction == Canvas.LEFT && candidateItemIndex != -1) {
                    gridCursorX = candidateCursorX;
                }
                if (gameAction == Canvas.DOWN) {
                    if (candidateItemIndex != -1) {
                        gridCursorY = candidateCursorY;
                    }
                } else if (gameAction == Canvas.UP && candidateItemIndex != -1) {
                    gridCursorY = candidateCursorY;
                }
                if (gameAction == Canvas.FIRE) {
                    pointerReleased(gridCursorX, gridCursorY);
                    return;
                }
                break;
            case 17:
                if (gameAction == Canvas.RIGHT) {
                    if (candidateItemIndex != -1) {
                        gridCursorX = candidateCursorX;
                    }
                } else if (gameAction == Canvas.LEFT && candidateItemIndex != -1) {
                    gridCursorX = candidateCursorX;
                }
                if (gameAction == Canvas.DOWN) {
                    if (candidateItemIndex != -1) {
                        gridCursorY = candidateCursorY;
                    }
                } else if (gameAction == Canvas.UP && candidateItemIndex != -1) {
                    gridCursorY = candidateCursorY;
                }
                if (gameAction == Canvas.FIRE) {
                    pointerReleased(gridCursorX, gridCursorY);
                    return;
                }
                break;
            case 19:
                if (gameAction == Canvas.RIGHT) {
                    if (candidateItemIndex != -1) {
                        gridCursorX = candidateCursorX;
                    }
                } else if (gameAction == Canvas.LEFT && candidateItemIndex != -1) {
                    gridCursorX = candidateCursorX;
                }
                if (gameAction == Canvas.DOWN) {
                    if (candidateItemIndex != -1) {
                        gridCursorY = candidateCursorY;
                    }
                } else if (gameAction == Canvas.UP && candidateItemIndex != -1) {
                    gridCursorY = candidateCursorY;
                }
                if (gameAction == Canvas.FIRE) {
                    pointerReleased(gridCursorX, gridCursorY);
                    return;
                }
                break;
            case 21:
                if (gameAction == Canvas.RIGHT) {
                    if (candidateItemIndex != -1) {
                        gridCursorX = candidateCursorX;
                    }
                } else if (gameAction == Canvas.LEFT && candidateItemIndex != -1) {
                    gridCursorX = candidateCursorX;
                }
                if (gameAction == Canvas.DOWN) {
                    if (candidateItemIndex != -1) {
                        gridCursorY = candidateCursorY;
                    }
                } else if (gameAction == Canvas.UP && candidateItemIndex != -1) {
                    gridCursorY = candidateCursorY;
                }
                if (gameAction == Canvas.FIRE) {
                    pointerReleased(gridCursorX, gridCursorY);
                    return;
                }
                break;
            case 29:
                if (gameAction == Canvas.FIRE) {
                    pointerReleased(detailCursorX, detailCursorY);
                    return;
                }
                break;
            case 34:
                if (gameAction == Canvas.FIRE) {
                    pointerReleased(menuCursorX + (regionTable[1][1] - cursorImage.getWidth()) / 2,
                            menuCursorY + (buttonImage.getHeight() - cursorImage.getHeight()) / 2);
                }
                break;
            default:
                break;
        }
    }

    private void drawUnsupportedScreen(Graphics graphics) {
        // Face 0, style 0, size 8 is the small plain system font.
        Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_SMALL);
        graphics.setColor(52, 98, 130);
        graphics.fillRect(0, 0, screenWidth, screenHeight);
        graphics.drawImage(backgroundImage, 0, 0, 0);
        // Transform 2 is Sprite.TRANS_MIRROR. The mirrored copy is placed at x = image width, so
        // it sits directly right of the unmirrored one drawn above.
        graphics.drawRegion(backgroundImage, 0, 0, backgroundImage.getWidth(), backgroundImage.getHeight(), Sprite.TRANS_MIRROR, backgroundImage.getWidth(), 0, 0);
        graphics.setColor(255, 255, 255);
        // messageXPercent 35 gives x 240 * 35 / 100 = 84 and y 160.
        textRenderer.drawText(graphics, "Unsupported File", screenWidth * messageXPercent / 100, screenHeight / 2, 0);
    }

    /**
     * Replaces the canvas on the display with a form; this class receives Submit and Back through
     * commandAction. midlet must be set before this runs.
     */
    private void showRegistrationForm() {
        nameForm = new Form("Registration");
        // At most 10 characters; constraint 0 is TextField.ANY.
        bodyField = new TextField("Username :", "", 10, 0);
        // OK and EXIT types with equal priority 2.
        submitCommand = new Command("Submit", Command.OK, 2);
        backCommand3 = new Command("Back", Command.EXIT, 2);
        nameForm.append(bodyField);
        nameForm.addCommand(submitCommand);
        nameForm.addCommand(backCommand3);
        nameForm.setCommandListener(this);
        Display.getDisplay(midlet).setCurrent(nameForm);
    }

    /**
     * Same mirrored background as the unsupported screen, with pleaseWaitLabel centred in small bold
     * type.
     */
    private void drawWaitScreen(Graphics graphics) {
        graphics.setColor(52, 98, 130);
        graphics.fillRect(0, 0, screenWidth, screenHeight);
        graphics.drawImage(backgroundImage, 0, 0, 0);
        graphics.drawRegion(backgroundImage, 0, 0, backgroundImage.getWidth(), backgroundImage.getHeight(), Sprite.TRANS_MIRROR, backgroundImage.getWidth(), 0, 0);
        TextRenderer.textWidth(pleaseWaitLabel, 1);
        graphics.setColor(255, 255, 255);
        graphics.setFont(Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD, Font.SIZE_SMALL));
        // Centred by shifts: x 120, y 160 on the 240x320 layout.
        textRenderer.drawText(graphics, pleaseWaitLabel, screenWidth >> 1, screenHeight >> 1, 0);
    }

    /**
     * Menu: digit grid, four bottom buttons with their icons, and the key cursor.
     */
    private void drawMenuScreen(Graphics graphics) {
        // digitColumn is reused as the column counter for the second digit row. It must start at 0
        // on every repaint, or that row would drift right.
        digitColumn = 0;
        graphics.setColor(52, 98, 130);
        graphics.fillRect(0, 0, screenWidth, screenHeight);
        // sourcePhoto supplies only width and height; the pixels come from previewPixels, which must
        // hold at least width * height ints. With processAlpha false the block is drawn opaque,
        // horizontally centred at y 5.
        graphics.drawRGB(previewPixels, 0, sourcePhoto.getWidth(), (screenWidth - sourcePhoto.getWidth()) / 2, 5, sourcePhoto.getWidth(), sourcePhoto.getHeight(),
                false);
        // First row holds digits 0 to 5 at x 35, 65, ... 185, y 250.
        for (int i = 0; i <= 5; i++) {
            graphics.drawImage(digitImages[i], i * 30 + 35, 250, 0);
        }
        // Digits 6 to 11 reuse the same x positions one row lower, at y 270.
        for (int i = 6; i <= 11; i++) {
            // Each of these uses the current digitColumn before it is incremented, so index 6 is at
            // x 35 and index 11 is at x 185.
            graphics.drawImage(digitImages[i], digitColumn * 30 + 35, 270, 0);
            digitColumn++;
        }
        // Four button frames from strip 0 along y 90% of 320 = 288. Their x values are 0, 25%, 61%
        // and 84% of 240, which gives 0, 60, 146 and 201 after integer division.
        graphics.drawRegion(buttonImage, regionTable[0][0], 0, regionTable[0][1], buttonImage.getHeight(), 0, 0, effectBarYPercent * screenHeight / 100, 0);
        graphics.drawRegion(buttonImage, regionTable[0][0], 0, regionTable[0][1], buttonImage.getHeight(), 0, doneButtonXPercent * screenWidth / 100, effectBarYPercent * screenHeight / 100, 0);
        graphics.drawRegion(buttonImage, regionTable[0][0], 0, regionTable[0][1], buttonImage.getHeight(), 0, homeButtonXPercent * screenWidth / 100, effectBarYPercent * screenHeight / 100, 0);
        graphics.drawRegion(buttonImage, regionTable[0][0], 0, regionTable[0][1], buttonImage.getHeight(), 0, nextEffectButtonXPercent * screenWidth / 100, effectBarYPercent * screenHeight / 100, 0);
        // Each icon is drawn over its frame, at x 10, 67, 158 and 208. When its flag is set it
        // switches to the matching focusedButtonImage strip. The source height always comes from
        // buttonImage, so both sheets must be at least that tall.
        if (!prevEffectPressed) {
            graphics.drawRegion(buttonImage, regionTable[11][0], 0, regionTable[11][1], buttonImage.getHeight(), 0, 10, 90 * screenHeight / 100, 0);
        } else {
            // focusedRegionTable[9] is the pressed twin of regionTable[11].
            graphics.drawRegion(focusedButtonImage, focusedRegionTable[9][0], 0, focusedRegionTable[9][1], buttonImage.getHeight(), 0, 10, 90 * screenHeight / 100, 0);
        }
        if (!doneButtonPressed) {
            graphics.drawRegion(buttonImage, regionTable[15][0], 0, regionTable[15][1], buttonImage.getHeight(), 0, 28 * screenWidth / 100, 90 * screenHeight / 100, 0);
        } else {
            graphics.drawRegion(focusedButtonImage, focusedRegionTable[13][0], 0, regionTable[13][1], buttonImage.getHeight(), 0, 28 * screenWidth / 100, 90 * screenHeight / 100, 0);
        }
        if (!homeButtonPressed) {
            graphics.drawRegion(buttonImage, regionTable[14][0], 0, regionTable[14][1], buttonImage.getHeight(), 0, 66 * screenWidth / 100, 90 * screenHeight / 100, 0);
        } else {
            graphics.drawRegion(focusedButtonImage, focusedRegionTable[12][0], 0, regionTable[12][1], buttonImage.getHeight(), 0, 66 * screenWidth / 100, 90 * screenHeight / 100, 0);
        }
        if (!nextEffectPressed) {
            graphics.drawRegion(buttonImage, regionTable[10][0], 0, regionTable[10][1], buttonImage.getHeight(), 0, 87 * screenWidth / 100, 90 * screenHeight / 100, 0);
        } else {
            // focusedRegionTable[8] pairs with regionTable[10], both {318, 21}.
            graphics.drawRegion(focusedButtonImage, focusedRegionTable[8][0], 0, focusedRegionTable[8][1], buttonImage.getHeight(), 0, 87 * screenWidth / 100, 90 * screenHeight / 100, 0);
        }
        // The cursor image is drawn at a fixed y of 254, shifted only by effectCursorX.
        graphics.drawImage(cursorImage, effectCursorX + 40, effectCursorY, 0);
    }
}
