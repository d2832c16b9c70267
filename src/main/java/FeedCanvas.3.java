import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Image;

final class FeedCanvas extends Canvas implements Runnable, CommandListener {
    private int secondaryCount;
    private int secondaryPageSize;
    /**
     * This is static, so every instance shares the current screen, and it selects the touch map in
     * pointerPressed.
     */
    static int screen = 1;
    boolean started = false;
    private boolean nextPressed = false;
    private boolean actionPressed = false;
    private boolean itemSelected = false;
    private boolean centerPressed = false;
    private boolean rightPressed = false;
    private boolean leftPressed = false;
    boolean ready = false;
    boolean inputBlocked = false;
    private int pageCount;
    private int optionDepth;
    private int currentPage = 1;
    private int selectedIndex;
    /**
     * The default size is 240 by 320. All percentage-based hit areas scale from these values.
     */
    private int screenWidth = 240;
    private int screenHeight = 320;
    private int toolbarOffset = 18;
    private int itemCount = 0;
    private int pageSize = 4;
    private int animationStep = 0;
    private int animationValue = 254;
    // {x offset, width} of each button in the sprite strip
    private int[][] spriteRegions = {{0, 39}, {43, 89}, {136, 22}, {163, 16}, {183, 24}, {212, 15}, {235, 16}, {257, 15},
            {278, 18}, {300, 13}, {318, 21}, {343, 21}, {370, 20}, {395, 19}, {417, 15}, {436, 20}, {460, 19}};
    private Image toolbarImage;
    private Image bannerImage;
    private Image buttonImage;
    private int leftButtonX;
    private int rightButtonX;
    private int buttonY;
    private int secondRowY;
    private boolean firstButtonPressed = false;
    private boolean secondButtonPressed = false;
    private boolean firstOptionPressed = false;
    private boolean secondOptionPressed = false;
    private boolean thirdOptionPressed = false;
    private boolean toolbarSlot0Pressed = false;
    private boolean toolbarSlot1Pressed = false;
    private boolean toolbarSlot2Pressed = false;
    private boolean toolbarSlot3Pressed = false;
    private boolean toolbarSlot4Pressed = false;
    private boolean upperPressed = false;
    private boolean lowerPressed = false;
    private int selectedTab = 0;
    private int savedIndex;
    private int frameCounter = 0;
    private int menuXPercent = 55;
    private int menuRow1Y = 38;
    private int menuRow2Y = 78;
    private int menuRow3Y = 118;
    /**
     * A nonzero value enables the next-page button and, on screens 16 and 19, the
     * every-fourth-frame touch throttle.
     */
    private int pagingFlag;
    private boolean edgeButtonPressed = false;
    private boolean thirdBarButtonPressed = false;
    private boolean upperChoicePressed = false;
    private boolean middleChoicePressed = false;
    private boolean firstBarButtonPressed = false;
    private boolean secondBarButtonPressed = false;
    private int barFirstXPercent = 25;
    private int barSecondXPercent = 61;
    private int barThirdXPercent = 84;
    private int barYPercent = 90;

    /**
     * A touch only records which control was hit by setting flags; nothing is acted on here. The
     * static screen picks the hit map, and screen 2 and screens without a case ignore touches.
     */
    protected final void pointerPressed(int x, int y) {
        switch (screen) {
            case 2:
                return;
            case 3:
                handleCommonTouch(x, y);
                handleListTouch(x, y);
                return;
            case 4:
                handleCommonTouch(x, y);
                return;
            case 5:
                if (!inputBlocked) {
                    // Hit tests multiply before dividing so integer percentages keep their value.
                    // At the default width, 240 * 55 / 100 = 132, and the wide button spans 89
                    // pixels, so x must lie strictly between 132 and 221. Bounds are exclusive, so
                    // a touch on an edge pixel misses.
                    if (x > screenWidth * menuXPercent / 100 && x < screenWidth * menuXPercent / 100 + spriteRegions[1][1] && y > menuRow1Y && y < menuRow1Y + buttonImage.getHeight()) {
                        // The item under the finger is looked up only when the first option is
                        // hit. A negative result leaves itemSelected as it was.
                        selectedIndex = findTouchedItem(x, y, itemCount, pageSize);
                        if (selectedIndex >= 0) {
                            this.itemSelected = true;
                        }
                        firstOptionPressed = true;
                        selectedTab = 5;
                    }
                    // Toolbar slots sit end to end, each as wide as the small button (39). Slot n
                    // starts at toolbarOffset + n * 39, so slot 1 covers x 57 to 96 and slot 4
                    // covers 174 to 213. The button is centred vertically inside the toolbar strip
                    // at the bottom of the screen.
                    if (x > spriteRegions[0][1] + toolbarOffset && x < spriteRegions[0][1] + toolbarOffset + spriteRegions[0][1]
                            && y > screenHeight - toolbarImage.getHeight() + (toolbarImage.getHeight() - buttonImage.getHeight()) / 2
                            && y < screenHeight - toolbarImage.getHeight() + (toolbarImage.getHeight() - buttonImage.getHeight()) / 2 + buttonImage.getHeight()) {
                        toolbarSlot1Pressed = true;
                    }
                    if (x > screenWidth * menuXPercent / 100 && x < screenWidth * menuXPercent / 100 + spriteRegions[1][1] && y > menuRow2Y && y < menuRow2Y + buttonImage.getHeight()) {
                        secondOptionPressed = true;
                    }
                    if (x > screenWidth * menuXPercent / 100 && x < screenWidth * menuXPercent / 100 + spriteRegions[1][1] && y > menuRow3Y && y < menuRow3Y + buttonImage.getHeight()) {
                        thirdOptionPressed = true;
                    }
                    if (x > toolbarOffset && x < toolbarOffset + spriteRegions[0][1]
                            && y > screenHeight - toolbarImage.getHeight() + (toolbarImage.getHeight() - buttonImage.getHeight()) / 2
                            && y < screenHeight - toolbarImage.getHeight() + (toolbarImage.getHeight() - buttonImage.getHeight()) / 2 + buttonImage.getHeight()) {
                        toolbarSlot0Pressed = true;
                    }
                    // Same area as slot 1 above, so one press there sets both the slot flag and
                    // tab 4.
                    if (x > spriteRegions[0][1] + toolbarOffset && x < spriteRegions[0][1] + toolbarOffset + spriteRegions[0][1]
                            && y > screenHeight - toolbarImage.getHeight() + (toolbarImage.getHeight() - buttonImage.getHeight()) / 2
                            && y < screenHeight - toolbarImage.getHeight() + (toolbarImage.getHeight() - buttonImage.getHeight()) / 2 + buttonImage.getHeight()) {
                        selectedTab = 4;
                    }
                    if (x > (spriteRegions[0][1] << 1) + toolbarOffset && x < (spriteRegions[0][1] << 1) + toolbarOffset + spriteRegions[0][1]
                            && y > screenHeight - toolbarImage.getHeight() + (toolbarImage.getHeight() - buttonImage.getHeight()) / 2
                            && y < screenHeight - toolbarImage.getHeight() + (toolbarImage.getHeight() - buttonImage.getHeight()) / 2 + buttonImage.getHeight()) {
                        toolbarSlot2Pressed = true;
                        selectedTab = 2;
                    }
                    if (x > spriteRegions[0][1] * 3 + toolbarOffset && x < spriteRegions[0][1] * 3 + toolbarOffset + spriteRegions[0][1]
                            && y > screenHeight - toolbarImage.getHeight() + (toolbarImage.getHeight() - buttonImage.getHeight()) / 2
                            && y < screenHeight - toolbarImage.getHeight() + (toolbarImage.getHeight() - buttonImage.getHeight()) / 2 + buttonImage.getHeight()) {
                        toolbarSlot3Pressed = true;
                        selectedTab = 3;
                    }
                    if (x > (spriteRegions[0][1] << 2) + toolbarOffset && x < (spriteRegions[0][1] << 2) + toolbarOffset + spriteRegions[0][1]
                            && y > screenHeight - toolbarImage.getHeight() + (toolbarImage.getHeight() - buttonImage.getHeight()) / 2
                            && y < screenHeight - toolbarImage.getHeight() + (toolbarImage.getHeight() - buttonImage.getHeight()) / 2 + buttonImage.getHeight()) {
                        toolbarSlot4Pressed = true;
                        selectedTab = 5;
                        return;
                    }
                }
                break;
            case 6:
                handleCommonTouch(x, y);
                handleListTouch(x, y);
                return;
            case 7:
                handleCommonTouch(x, y);
                return;
            case 8:
                handleCommonTouch(x, y);
                // The two centred buttons sit one tenth of the screen height (32 pixels at 320)
                // above and below the vertical centre.
                if (x > (screenWidth - spriteRegions[1][1]) / 2 && x < (screenWidth - spriteRegions[1][1]) / 2 + spriteRegions[1][1]
                        && y > (screenHeight - buttonImage.getHeight()) / 2 - screenHeight / 10
                        && y < (screenHeight - buttonImage.getHeight()) / 2 - screenHeight / 10 + buttonImage.getHeight()) {
                    upperPressed = true;
                }
                if (x > (screenWidth - spriteRegions[1][1]) / 2 && x < (screenWidth - spriteRegions[1][1]) / 2 + spriteRegions[1][1]
                        && y > (screenHeight - buttonImage.getHeight()) / 2 + screenHeight / 10
                        && y < (screenHeight - buttonImage.getHeight()) / 2 + screenHeight / 10 + buttonImage.getHeight()) {
                    lowerPressed = true;
                    return;
                }
                break;
            case 12:
                handleCommonTouch(x, y);
                return;
            case 13:
                handleScrollTouch(x, y);
                selectedIndex = findTouchedItem(x, y, itemCount, pageSize);
                if (selectedIndex >= 0) {
                    this.itemSelected = true;
                }
                // With several pages and paging on, the next button is the only other target and
                // the action button is not tested. Otherwise the action button needs at least one
                // item.
                if (pageCount > 1 && pagingFlag != 0) {
                    // The next button sits at 83% across and 78% down. On 240 by 320 that is x 199
                    // to 238, with y starting at 249.
                    if (x > screenWidth * 83 / 100 && x < screenWidth * 83 / 100 + spriteRegions[0][1] && y > screenHeight * 78 / 100
                            && y < screenHeight * 78 / 100 + buttonImage.getHeight()) {
                        nextPressed = true;
                        return;
                    }
                    break;
                }
                if (itemCount != 0 && x > rightButtonX && x < rightButtonX + spriteRegions[0][1] && y > buttonY - buttonImage.getHeight()
                        && y < buttonY - buttonImage.getHeight() + buttonImage.getHeight()) {
                    actionPressed = true;
                    return;
                }
                break;
            case 16:
                // touches are only taken every fourth frame while paging is on
                if (frameCounter % 4 == 0 || pagingFlag == 0) {
                    handleScrollTouch(x, y);
                    selectedIndex = findTouchedItem(x, y, itemCount, pageSize);
                    if (selectedIndex >= 0) {
                        this.itemSelected = true;
                    }
                    if (pageCount > 1 && pagingFlag != 0) {
                        if (x > screenWidth * 83 / 100 && x < screenWidth * 83 / 100 + spriteRegions[0][1] && y > screenHeight * 78 / 100
                                && y < screenHeight * 78 / 100 + buttonImage.getHeight()) {
                            nextPressed = true;
                        }
                    } else if ((currentPage > 2 || pagingFlag == 0) && (itemCount != 0 && currentPage < 4 || pagingFlag == 0) && x > rightButtonX && x < rightButtonX + spriteRegions[0][1]
                            && y > buttonY - buttonImage.getHeight() && y < buttonY - buttonImage.getHeight() + buttonImage.getHeight()) {
                        actionPressed = true;
                    }
                }
                // This check sits outside the frame throttle, so with paging on and several pages
                // the action button responds on every frame, not just every fourth.
                if (pageCount > 1 && pagingFlag != 0 && x > rightButtonX && x < rightButtonX + spriteRegions[0][1] && y > buttonY - buttonImage.getHeight()
                        && y < buttonY - buttonImage.getHeight() + buttonImage.getHeight()) {
                    actionPressed = true;
                    return;
                }
                break;
            case 17:
                handleScrollTouch(x, y);
                // This screen uses the secondary count and page size rather than the main ones.
                selectedIndex = findTouchedItem(x, y, secondaryCount, secondaryPageSize);
                if (selectedIndex >= 0) {
                    this.itemSelected = true;
                }
                // The next button stays live until the last page. On the last page the action
                // button takes its place and needs secondary items.
                if (pageCount > 1 && currentPage != pageCount) {
                    if (x > screenWidth * 83 / 100 && x < screenWidth * 83 / 100 + spriteRegions[0][1] && y > screenHeight * 78 / 100
                            && y < screenHeight * 78 / 100 + buttonImage.getHeight()) {
                        nextPressed = true;
                        return;
                    }
                    break;
                }
                if (secondaryCount != 0 && x > rightButtonX && x < rightButtonX + spriteRegions[0][1] && y > buttonY - buttonImage.getHeight()
                        && y < buttonY - buttonImage.getHeight() + buttonImage.getHeight()) {
                    actionPressed = true;
                    return;
                }
                break;
            case 19:
                if (frameCounter % 4 == 0 || pagingFlag == 0) {
                    handleScrollTouch(x, y);
                    selectedIndex = findTouchedItem(x, y, itemCount, pageSize);
                    if (selectedIndex >= 0) {
                        this.itemSelected = true;
                    }
                    if (pageCount > 1 && pagingFlag != 0 && x > screenWidth * 83 / 100 && x < screenWidth * 83 / 100 + spriteRegions[0][1]
                            && y > screenHeight * 78 / 100 && y < screenHeight * 78 / 100 + buttonImage.getHeight()) {
                        nextPressed = true;
                    }
                    if (itemCount != 0 && x > rightButtonX && x < rightButtonX + spriteRegions[0][1] && y > buttonY - buttonImage.getHeight()
                            && y < buttonY - buttonImage.getHeight() + buttonImage.getHeight()) {
                        actionPressed = true;
                    }
                }
                // As in screen 16, this check skips the frame throttle, so with paging on and
                // several pages the action button answers on every frame.
                if (pageCount > 1 && pagingFlag != 0 && x > rightButtonX && x < rightButtonX + spriteRegions[0][1] && y > buttonY - buttonImage.getHeight()
                        && y < buttonY - buttonImage.getHeight() + buttonImage.getHeight()) {
                    actionPressed = true;
                    return;
                }
                break;
            case 21:
                handleScrollTouch(x, y);
                selectedIndex = findTouchedItem(x, y, itemCount, pageSize);
                if (selectedIndex >= 0) {
                    this.itemSelected = true;
                }
                if (pageCount > 1 && pagingFlag != 0) {
                    if (x > screenWidth * 83 / 100 && x < screenWidth * 83 / 100 + spriteRegions[0][1] && y > screenHeight * 78 / 100
                            && y < screenHeight * 78 / 100 + buttonImage.getHeight()) {
                        nextPressed = true;
                        return;
                    }
                    break;
                }
                if (itemCount != 0 && x > rightButtonX && x < rightButtonX + spriteRegions[0][1] && y > buttonY - buttonImage.getHeight()
                        && y < buttonY - buttonImage.getHeight() + buttonImage.getHeight()) {
                    actionPressed = true;
                    return;
                }
                break;
            case 29:
                // The bitwise & on 0/1 values evaluates both comparisons and gives the same result
                // as a logical and. The button is centred: (240 - 39) / 2 = 100, so x runs from
                // 100 to 139.
                if (((x > (screenWidth - spriteRegions[0][1]) / 2 ? 1 : 0) & (x < (screenWidth - spriteRegions[0][1]) / 2 + spriteRegions[0][1] ? 1 : 0)) != 0
                        && y > buttonY && y < buttonY + buttonImage.getHeight()) {
                    centerPressed = true;
                }
                // The left button is shifted 10 pixels left of leftButtonX and raised by the
                // toolbar height above buttonY.
                if (((x > leftButtonX - 10 ? 1 : 0) & (x < leftButtonX - 10 + spriteRegions[1][1] ? 1 : 0)) != 0 && y > buttonY - toolbarImage.getHeight()
                        && y < buttonY - toolbarImage.getHeight() + buttonImage.getHeight()) {
                    leftPressed = true;
                }
                if (x > screenWidth * 84 / 100 && x < screenWidth * 84 / 100 + spriteRegions[0][1] && y > buttonY && y < buttonY + buttonImage.getHeight()) {
                    rightPressed = true;
                }
                if (x > rightButtonX && x < rightButtonX + spriteRegions[1][1] && y > secondRowY && y < secondRowY + buttonImage.getHeight()) {
                    secondButtonPressed = true;
                    return;
                }
                break;
            case 31:
                handleCommonTouch(x, y);
                return;
            case 34:
                handleScrollTouch(x, y);
                if (x > screenWidth * 55 / 100 && x < screenWidth * 55 / 100 + spriteRegions[1][1] && y > screenHeight * 13 / 100
                        && y < screenHeight * 13 / 100 + buttonImage.getHeight()) {
                    firstOptionPressed = true;
                    // The selection at the moment the first option is chosen is kept in
                    // savedIndex.
                    savedIndex = selectedIndex;
                }
                // The second option only responds while optionDepth is below 2.
                if (optionDepth < 2 && x > screenWidth * 55 / 100 && x < screenWidth * 55 / 100 + spriteRegions[1][1] && y > screenHeight * 26 / 100
                        && y < screenHeight * 26 / 100 + buttonImage.getHeight()) {
                    secondOptionPressed = true;
                    return;
                }
                break;
            case 39:
                handleCommonTouch(x, y);
                if (x > leftButtonX && x < leftButtonX + spriteRegions[1][1] && y > buttonY && y < buttonY + buttonImage.getHeight()) {
                    firstButtonPressed = true;
                }
                if (x > (screenWidth - 64) / 3 && x < (screenWidth - 64) / 3 + 64 && y > buttonY - 10) {
                    bannerImage.getHeight();
                }
                if (x > screenWidth * 83 / 100 && x < screenWidth * 83 / 100 + spriteRegions[0][1] && y > screenHeight * 78 / 100
                        && y < screenHeight * 78 / 100 + buttonImage.getHeight()) {
                    nextPressed = true;
                    return;
                }
                break;
            case 41:
                handleCommonTouch(x, y);
                return;
            case 42:
                handleCommonTouch(x, y);
                return;
            case 43:
                handleCommonTouch(x, y);
                return;
            case 45:
                // Bounds are exclusive, so touches on row or column 0 are ignored.
                if (x > 0 && x < screenWidth && y > 0 && y < screenHeight) {
                    handleCommonTouch(x, y);
                    return;
                }
                break;
            case 46:
                // Bar buttons use inclusive bounds, unlike most others. At 240 by 320 they start
                // at x 60, 146 and 201, each 39 wide, at y 288. Only the first match is taken per
                // touch.
                if (x >= barFirstXPercent * screenWidth / 100 && x <= barFirstXPercent * screenWidth / 100 + spriteRegions[0][1] && y >= barYPercent * screenHeight / 100
                        && y <= barYPercent * screenHeight / 100 + buttonImage.getHeight()) {
                    firstBarButtonPressed = true;
                    // Pressing either of the first two bar buttons restarts the animation from
                    // step 0 and value 254. The third and edge buttons leave it running.
                    animationStep = 0;
                    animationValue = 254;
                    return;
                }
                if (x >= barSecondXPercent * screenWidth / 100 && x <= barSecondXPercent * screenWidth / 100 + spriteRegions[0][1] && y >= barYPercent * screenHeight / 100
                        && y <= barYPercent * screenHeight / 100 + buttonImage.getHeight()) {
                    secondBarButtonPressed = true;
                    animationStep = 0;
                    animationValue = 254;
                    return;
                }
                if (x >= barThirdXPercent * screenWidth / 100 && x <= barThirdXPercent * screenWidth / 100 + spriteRegions[0][1] && y >= barYPercent * screenHeight / 100
                        && y <= barYPercent * screenHeight / 100 + buttonImage.getHeight()) {
                    thirdBarButtonPressed = true;
                    return;
                }
                if (x >= 0 && x <= 0 + spriteRegions[0][1] && y >= barYPercent * screenHeight / 100 && y <= barYPercent * screenHeight / 100 + buttonImage.getHeight()) {
                    edgeButtonPressed = true;
                    return;
                }
                break;
            case 49:
                // Once x falls in the right or left button column, the touch is decided there. A
                // miss on y ends handling, so the centred choices cannot be hit through those
                // columns.
                if (x > rightButtonX && x < rightButtonX + spriteRegions[1][1]) {
                    if (y > secondRowY && y < secondRowY + buttonImage.getHeight()) {
                        secondButtonPressed = true;
                        return;
                    }
                    break;
                }
                if (x > leftButtonX && x < leftButtonX + spriteRegions[1][1]) {
                    if (y > buttonY && y < buttonY + buttonImage.getHeight()) {
                        firstButtonPressed = true;
                        return;
                    }
                    break;
                }
                // The centred choices span x from (240 - 89) / 2 = 75 to 164. The upper one sits a
                // third of the way down the free height, the middle one halfway.
                if (x >= (screenWidth - spriteRegions[1][1]) / 2 && x <= spriteRegions[1][1] + (screenWidth - spriteRegions[1][1]) / 2
                        && y >= (screenHeight - buttonImage.getHeight()) / 3 && y <= buttonImage.getHeight() + (screenHeight - buttonImage.getHeight()) / 3) {
                    upperChoicePressed = true;
                    return;
                }
                if (x >= (screenWidth - spriteRegions[1][1]) / 2 && x <= spriteRegions[1][1] + (screenWidth - spriteRegions[1][1]) / 2
                        && y >= (screenHeight - buttonImage.getHeight()) / 2 && y <= buttonImage.getHeight() + (screenHeight - buttonImage.getHeight()) / 2) {
                    middleChoicePressed = true;
                }
                break;
            case 50:
                handleCommonTouch(x, y);
                return;
            case 51:
                handleCommonTouch(x, y);
                return;
            default:
                break;
        }
    }
}
