import java.io.IOException;
import java.util.Hashtable;
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.TextField;
import javax.microedition.midlet.MIDlet;
import javax.microedition.rms.RecordStore;
import javax.microedition.rms.RecordStoreException;

/**
 * Single full-screen canvas whose behaviour on each key press depends on the static screenState.
 * In this class, keyPressed only sets flags or forwards the press to handleKeyPressed; it never
 * redraws or changes screenState itself.
 */
final class FeedCanvas extends Canvas implements Runnable, CommandListener {
    private int laneIndex;
    private int animFrame;
    private int animStep;
    private int dragX;
    private int dragY;
    /**
     * Static, so every instance shares the same current screen. It starts at 1, which has no case
     * in keyPressed, so key presses on that screen are ignored.
     */
    static int screenState = 1;
    private boolean pendingLoad = false;
    boolean loading = false;
    private boolean backPressed = false;
    private boolean bombPressed = false;
    private boolean downPressed = false;
    private boolean dialogShown = false;
    private boolean downKeyDown = false;
    private boolean actionDone = false;
    private boolean paused = false;
    private boolean statusFlag = false;
    private boolean optionFlag = false;
    boolean confirmed = false;
    boolean isLoggedIn = false;
    private String pleaseWaitLabel = "Please Wait";
    private String photosLabel = "My Photos";
    private String exitLabel = "Exit";
    private String editProfileLabel = "Edit Profile";
    private String feedsLabel = "Feeds";
    private String followLabel = "Follow";
    private String unfollowLabel = "Unfollow";
    private String errorLabel = "Error";
    private int followerCount;
    private int lastTouchIndex = 0;
    private int itemCount;
    private int followState;
    private int dotX = 12;
    private int pageNumber = 1;
    boolean dirty;
    private boolean adsEnabled;
    private boolean isVolume = false;
    private boolean hasMore = false;
    private int hitIndex;
    private int hitCount;
    private Form commentForm;
    private Form nameForm;
    private String currentUrl = null;
    int commentCount = 0;
    private TextField inputField;
    private TextField bodyField;
    private Command backCommand;
    private Command backCommand2;
    private Command submitCommand;
    private Command backCommand3;
    private String inputText = "";
    private Image image = null;
    private Image image2 = null;
    private String userName;
    private String userInfo;
    private String aboutText;
    private String feedTitle;
    private String feedUrl;
    private String likeText;
    private String challengesText;
    private String authToken;
    private String popupText;
    private String nickname;
    private String avatarUrl;
    private String bio;
    /**
     * Ten slots laid out as a repeating 2x2 grid with columns 30 and 130 and rows 40 and 150. Slot
     * i and slot i+4 get the same point, so slots 0 and 4 are both at (30, 40).
     */
    private int[] xPositions = {30, 130, 30, 130, 30, 130, 30, 130, 30, 130};
    private int[] yPositions = {40, 40, 150, 150, 40, 40, 150, 150, 40, 40};
    private int screenWidth = 240;
    private int screenHeight = 320;
    private int iconX = 20;
    private int gap = 7;
    private int panelY = 35;
    /**
     * Java runs field initializers in declaration order, so this sees screenWidth as 240 and gives
     * 120. Moving screenWidth below this line would make it 0.
     */
    private int dotCenterX = screenWidth / 2;
    private int dotCenterY = 40;
    private int buttonWidth = 38;
    private int labelX = 60;
    private int inputFieldY = 90;
    private int inputFieldX = 117;
    private int columnX = 130;
    private int listPanelX = 190;
    private int listPanelY = 270;
    private int margin = 18;
    private int iconGap = 29;
    /**
     * This depends on screenHeight being declared above it, which gives 320 - 30 = 290.
     */
    private int bottomY = screenHeight - 30;
    private int maxPerPage = 12;
    private int scrollPos = 0;
    private int batchSize = 4;
    private int scrollStep = 4;
    private int animX = 0;
    private int alphaMax = 254;
    private int xOffset;
    private int dY;
    private int dW;
    private int dH;
    private int buttonX = 113;
    private int buttonY = 112;
    /**
     * Each row is a pair. The constructor uses the second value of row 1 (89) as a width when
     * placing leftButtonX.
     */
    private int[][] regionTable = {{0, 39}, {43, 89}, {136, 22}, {163, 16}, {183, 24}, {212, 15}, {235, 16}, {257, 15},
            {278, 18}, {300, 13}, {318, 21}, {343, 21}, {370, 20}, {395, 19}, {417, 15}, {436, 20}, {460, 19}};
    private int[][] altRegionTable = {{136, 22}, {163, 16}, {182, 24}, {211, 15}, {235, 16}, {258, 15}, {278, 18}, {300, 13},
            {318, 21}, {343, 21}, {370, 20}, {395, 19}, {417, 15}, {436, 20}, {460, 19}};
    private int arrowYInit = 35;
    private static MIDlet midlet;
    private Image logoImage;
    private Image introImage;
    private Image barImage;
    private RecordStore recordStore = null;
    private Image iconImage;
    private Image likeIcon;
    private Image[] thumbnails;
    private Image[] dotImages = new Image[3];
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
    private String[] commentIds = null;
    private String[] albumNames = null;
    private String[] albumUrls = null;
    private String[] albumCovers = null;
    private String[] albumIds = null;
    private String[] commentUserNames = null;
    private int[] itemHeights;
    private int[] itemWidths;
    private Image iconHome;
    private Image cursorImage;
    private Image commentIcon;
    private Image iconMail;
    private Image backgroundImage;
    private Image buttonImage;
    private Image altSpriteSheet;
    private Image bulletImage;
    private Image logo;
    private Image pickBgImage;
    private Image toggleOnImage;
    private Image toggleOffImage;
    private Image likeIcon1;
    private Image likeIcon2;
    private Image icon;
    private Image iconPressed;
    private int leftButtonX;
    private int rightButtonX;
    private int arrowY;
    private int rightButtonY;
    private boolean rightSoftPressed = false;
    private boolean leftSoftPressed = false;
    private boolean cancelPressed = false;
    private boolean okPressed = false;
    private boolean cancelPressed2 = false;
    private boolean deletePressed = false;
    private boolean commentSelected = false;
    private boolean popularTabHit = false;
    private boolean followSelected = false;
    private boolean moreSelected = false;
    private boolean menuOpened = false;
    private boolean exitRequested = false;
    private boolean cursorHidden = false;
    private HomeScreen homeScreen;
    private LevelBoard board;
    private FeedScreen feedScreen;
    private KeyValueReader stateStore;
    private TextRenderer textRenderer;
    private PhotoScreen optionsScreen;
    private long splashStartTime;
    private boolean firstPaint = true;
    private TransitionScreen splash;
    private Effect effect;
    private boolean firstVisit = true;
    private int[] angles;
    private int activeTab = 0;
    private int pendingIndex;
    private boolean refreshRequested = false;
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
    private boolean hasError = false;
    private boolean helpSecondShown = false;
    private String pendingText = null;
    private String nameQuery;
    private int frameCounter = 0;
    private int buttonCenterA = 55;
    private int buttonCenterB = 38;
    private int buttonCenterC = 78;
    private int buttonCenterD = 118;
    private int dialogSelected = 0;
    private boolean adModeFlag = false;
    private boolean resumeFlag = false;
    private int spinnerAngle2;
    private int lastMenuItem = 0;
    private int focusIndex = 1;
    private int itemOffset = 35;
    Image cacheImage = null;
    private int cachedCount;
    private boolean cacheValid = false;
    int[] cachedIds;
    int[] cachedValues;
    private int cacheSize;
    private boolean item9Active = false;
    private boolean downHeld = false;
    private boolean leftHeld = false;
    private boolean cancelRequested = false;
    private boolean backRequested = false;
    private boolean cancelTapDone = false;
    private int pageIndex = 0;
    private int leftPercent = 25;
    private int loadXPercent = 61;
    private int optionsXPercent = 84;
    private int rowPercent = 90;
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
        optionsScreen = new PhotoScreen(midlet, this);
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
                iconImage = Image.createImage("/strip.png");
                dotImages[0] = Image.createImage("/loading01.png");
                dotImages[1] = Image.createImage("/loading02.png");
                dotImages[2] = Image.createImage("/loading03.png");
                cursorImage = Image.createImage("/hand.png");
                backgroundImage = Image.createImage("/bgwall.png");
                altSpriteSheet = Image.createImage("/icon_btn_focused.png");
                buttonImage = Image.createImage("/icon_btn.png");
                bulletImage = Image.createImage("/list_bg.png");
                Image.createImage("/bg2.png");
                logo = Image.createImage("/title_header.png");
                pickBgImage = Image.createImage("/pick_bg.png");
                toggleOffImage = Image.createImage("/upload.png");
                toggleOnImage = Image.createImage("/uploadfocus.png");
                likeIcon1 = Image.createImage("/likeicon1.png");
                likeIcon2 = Image.createImage("/likeicon2.png");
                icon = Image.createImage("/replay.png");
                iconPressed = Image.createImage("/replayfocus.png");
            }
            // The layout below reads barImage and buttonImage, so it must stay after the loads. If
            // any load throws, control jumps to the catch and leftButtonX, rightButtonX, arrowY
            // and rightButtonY all stay 0.
            adsEnabled = false;
            // horizontal inset of the bottom bar; buttons sit just inside it
            int inset = (screenWidth - barImage.getWidth()) / 2;
            // Worked example: with a 230-wide bar the inset is 5, so this gives 240 - 5 - 2 - 89 =
            // 144, and rightButtonX below is 5 + 2 = 7.
            leftButtonX = screenWidth - inset - 2 - regionTable[1][1];
            // The same horizontal inset is reused as the bottom margin. With inset 5 and a 30-high
            // button, 320 - 5 - 2 - 30 = 283. rightButtonY uses the identical formula, so the two
            // always match.
            arrowY = screenHeight - inset - 2 - buttonImage.getHeight();
            rightButtonX = inset + 2;
            rightButtonY = screenHeight - inset - 2 - buttonImage.getHeight();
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
        int remapped = 0;
        int gameAction = getGameAction(keyCode);
        // keypads without game actions on the number keys: map QWERTY letter codes onto #, * and 0-9
        if (getGameAction(48) == 0 && getGameAction(49) == 0 && getGameAction(50) == 0 && getGameAction(51) == 0
                && getGameAction(52) == 0 && getGameAction(53) == 0 && getGameAction(54) == 0 && getGameAction(55) == 0
                && getGameAction(56) == 0 && getGameAction(57) == 0) {
            // The remapped flag stops a value that has already been translated from matching a
            // later test. The first five tests have no guard, but their results (35, 42, 48, 49,
            // 50) equal none of the later source codes, so nothing is translated twice.
            if (gameAction == 106) {
                gameAction = 35;
                remapped = 1;
            }
            if (gameAction == 117) {
                gameAction = 42;
                remapped = 1;
            }
            if (gameAction == 109) {
                gameAction = 48;
                remapped = 1;
            }
            if (gameAction == 114) {
                gameAction = 49;
                remapped = 1;
            }
            if (gameAction == 116) {
                gameAction = 50;
                remapped = 1;
            }
            if (gameAction == 121 && remapped == 0) {
                gameAction = 51;
                remapped = 1;
            }
            if (gameAction == 102 && remapped == 0) {
                gameAction = 52;
                remapped = 1;
            }
            if (gameAction == 103 && remapped == 0) {
                gameAction = 53;
                remapped = 1;
            }
            if (gameAction == 104 && remapped == 0) {
                gameAction = 54;
                remapped = 1;
            }
            if (gameAction == 118 && remapped == 0) {
                gameAction = 55;
                remapped = 1;
            }
            if (gameAction == 98 && remapped == 0) {
                gameAction = 56;
                remapped = 1;
            }
            if (gameAction == 110 && remapped == 0) {
                gameAction = 57;
            }
        }
        // In states that return early, only the first matching branch takes effect. States that
        // fall through without a return, such as 39 and 45, can set several flags from one press.
        switch (screenState) {
            case 2:
                // In state 2 FIRE is consumed here and every other key is dropped at the break.
                if (gameAction == 8) {
                    return;
                }
                break;
            case 3:
                if (gameAction == 8) {
                    backPressed = true;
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
                if (gameAction == 8) {
                    backPressed = true;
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
                // The right soft key only counts while itemCount > 1 and spinnerAngle2 is
                // non-zero. Otherwise the left soft key counts only while scrollPos is non-zero.
                // Either way the press is forwarded.
                if (itemCount > 1 && spinnerAngle2 != 0) {
                    if (keyCode == SoftKeys.rightKeyCode(this)) {
                        bombPressed = true;
                    }
                } else if (scrollPos != 0 && keyCode == SoftKeys.leftKeyCode(this)) {
                    downPressed = true;
                }
                handleKeyPressed(screenState, gameAction);
                return;
            case 16:
                if (itemCount > 1 && spinnerAngle2 != 0) {
                    if (keyCode == SoftKeys.rightKeyCode(this)) {
                        bombPressed = true;
                    }
                } else if (scrollPos != 0 && keyCode == SoftKeys.leftKeyCode(this)) {
                    downPressed = true;
                }
                // States 16 and 19 also accept the left soft key when the first condition holds,
                // so in that situation both soft keys are live.
                if (itemCount > 1 && spinnerAngle2 != 0 && keyCode == SoftKeys.leftKeyCode(this)) {
                    downPressed = true;
                }
                handleKeyPressed(screenState, gameAction);
                return;
            case 17:
                // The right soft key is ignored once pageNumber equals itemCount. The left soft
                // key is ignored while laneIndex is 0.
                if (itemCount > 1 && pageNumber != itemCount && keyCode == SoftKeys.rightKeyCode(this)) {
                    bombPressed = true;
                }
                if (laneIndex != 0 && keyCode == SoftKeys.leftKeyCode(this)) {
                    downPressed = true;
                }
                handleKeyPressed(screenState, gameAction);
                return;
            case 19:
                if (itemCount > 1 && spinnerAngle2 != 0) {
                    if (keyCode == SoftKeys.rightKeyCode(this)) {
                        bombPressed = true;
                    }
                } else if (scrollPos != 0 && keyCode == SoftKeys.leftKeyCode(this)) {
                    downPressed = true;
                }
                if (itemCount > 1 && spinnerAngle2 != 0 && keyCode == SoftKeys.leftKeyCode(this)) {
                    downPressed = true;
                }
                handleKeyPressed(screenState, gameAction);
                return;
            case 21:
                if (itemCount > 1 && spinnerAngle2 != 0) {
                    if (keyCode == SoftKeys.rightKeyCode(this)) {
                        bombPressed = true;
                    }
                } else if (scrollPos != 0 && keyCode == SoftKeys.leftKeyCode(this)) {
                    downPressed = true;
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
                // RIGHT sets bombPressed without returning. Only LEFT returns early in this state.
                if (gameAction == 5) {
                    bombPressed = true;
                }
                if (gameAction == 2) {
                    downPressed = true;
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
                // In state 46 both FIRE and the left soft key set backRequested. The right soft
                // key sets cancelTapDone and falls through to break.
                if (gameAction == 5) {
                    downHeld = true;
                    return;
                }
                if (gameAction == 2) {
                    item9Active = true;
                    return;
                }
                if (gameAction == 8) {
                    backRequested = true;
                    return;
                }
                if (keyCode == SoftKeys.leftKeyCode(this)) {
                    backRequested = true;
                    return;
                }
                if (keyCode == SoftKeys.rightKeyCode(this)) {
                    cancelTapDone = true;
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
                // FIRE replays a tap at (buttonX, buttonY) through the touch path, so key and
                // touch users share one handler.
                if (gameAction == 8) {
                    pointerPressed(buttonX, buttonY);
                    return;
                }
                // DOWN and UP move that tap point between y = 160 and y = 112, the latter matching
                // buttonY's initial value. buttonX never changes here.
                if (gameAction == 6) {
                    buttonY = 160;
                    return;
                }
                if (gameAction == 1) {
                    buttonY = 112;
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
}
