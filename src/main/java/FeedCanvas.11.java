import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.TextField;
import javax.microedition.midlet.MIDlet;

/**
 * Canvas that draws the numbered screens and maps keypad actions onto the same pointer handlers
 * that touch input uses.
 */
final class FeedCanvas extends Canvas implements Runnable, CommandListener {
    private int state;
    private int flag1;
    private int flag2;
    static int flag = 1;
    private boolean dialogShown = false;
    private boolean uiVis = false;
    private boolean flag3 = false;
    private boolean check = false;
    private String waitMessage = "Please Wait";
    private boolean adsEnabled;
    private Form nameForm;
    private TextField bodyField;
    private Command submitCommand;
    private Command backCommand3;
    /**
     * Later field initialisers read these two values, so they must stay declared first. In Java,
     * reordering would make centerX and bottomY see 0 instead of 120 and 290.
     */
    private int screenWidth = 240;
    private int screenHeight = 320;
    private int centerX = screenWidth / 2;
    private int centerY = 40;
    private int cursorX3 = 117;
    private int cursorY3 = 130;
    private int dialogX2 = 190;
    private int dialogY2 = 270;
    private int margin = 18;
    /**
     * 320 - 30 = 290, the y of the bottom button row used by the key cursor.
     */
    private int bottomY = screenHeight - 30;
    private int scrollPos = 0;
    private int batchSize = 4;
    private int animX = 0;
    private int alphaMax = 254;
    private int cursorX;
    private int hitY;
    private int cursorY2;
    private int hitH;
    /**
     * Each row is {x, width} of one horizontal strip of buttonImage, always cut at the sheet's
     * full height. For example, {43, 89} covers x 43 to 131, and that width of 89 is also used to
     * centre the key cursor on a button.
     */
    private int[][] regionTable = {{0, 39}, {43, 89}, {136, 22}, {163, 16}, {183, 24}, {212, 15}, {235, 16}, {257, 15},
            {278, 18}, {300, 13}, {318, 21}, {343, 21}, {370, 20}, {395, 19}, {417, 15}, {436, 20}, {460, 19}};
    /**
     * Same layout for altSpriteSheet, offset by two rows. altRegionTable[i] matches regionTable[i
     * + 2], so altRegionTable[9] and regionTable[11] are both {343, 21}. Only entries 2, 3 and 5
     * differ, by one pixel in x.
     */
    private int[][] altRegionTable = {{136, 22}, {163, 16}, {182, 24}, {211, 15}, {235, 16}, {258, 15}, {278, 18}, {300, 13},
            {318, 21}, {343, 21}, {370, 20}, {395, 19}, {417, 15}, {436, 20}, {460, 19}};
    private static MIDlet midlet;
    private Image cursorImage;
    private Image backgroundImage;
    private Image buttonImage;
    private Image altSpriteSheet;
    private TextRenderer textRenderer;
    private int itemOffset = 35;
    Image cacheImage = null;
    private int cachedCount;
    private boolean cacheValid = false;
    int[] cachedIds;
    private int cacheSize;
    private boolean item9Active = false;
    private boolean downHeld = false;
    private boolean backRequested = false;
    private boolean cancelTapDone = false;
    private int leftPercent = 25;
    private int loadXPercent = 61;
    private int optionsXPercent = 84;
    private int rowPercent = 90;

    // Moves the key cursor on the given screen and turns FIRE into a simulated pointer press.
    private void handleKeyPressed(int screen, int gameAction) {
        switch (screen) {
            case 5:
                if (gameAction == Canvas.DOWN) {
                    // Each step is 30 plus half the height difference between button and cursor.
                    // Past y 120 the cursor jumps to the bottom row at bottomY (290).
                    centerY = centerY + 30 + (buttonImage.getHeight() - cursorImage.getHeight()) / 2;
                    if (centerY > 120) {
                        // This gives the left edge of the first bottom button, moved by the
                        // centring offsets of the wide (89) and narrow (39) strips. With a cursor
                        // 20 wide: 18 - 34 + 9 = -7.
                        centerX = margin - (regionTable[1][1] - cursorImage.getWidth()) / 2 + (regionTable[0][1] - cursorImage.getWidth()) / 2;
                        centerY = bottomY;
                        return;
                    }
                } else if (gameAction == Canvas.RIGHT) {
                    // Horizontal moves apply only in the bottom row (y above 120), one 39-pixel
                    // button at a time. Past x 170 the cursor wraps to x 0.
                    if (centerY > 120) {
                        centerX += regionTable[0][1];
                        if (centerX > 170) {
                            centerY = 290;
                            centerX = 0;
                            return;
                        }
                    }
                } else if (gameAction == Canvas.UP) {
                    // Going up from near the top wraps to the bottom row. Any other result under
                    // 290 snaps back to the single top position (120, 40), so up from the bottom
                    // row always lands there.
                    centerY = centerY - 30 - (buttonImage.getHeight() - cursorImage.getHeight()) / 2;
                    if (centerY < 30) {
                        centerX = margin - (regionTable[1][1] - cursorImage.getWidth()) / 2 + (regionTable[0][1] - cursorImage.getWidth()) / 2;
                        centerY = bottomY;
                    }
                    if (centerY < 290) {
                        centerY = 40;
                        centerX = screenWidth / 2;
                        return;
                    }
                } else if (gameAction == Canvas.LEFT) {
                    if (centerY > 120) {
                        centerX -= regionTable[0][1];
                    }
                    // Going left past -margin (-18) wraps to the right end of the bottom row at x
                    // 150.
                    if (centerX < -margin) {
                        centerY = 290;
                        centerX = 150;
                        return;
                    }
                } else if (gameAction == Canvas.FIRE) {
                    // The cursor is stored as its top-left corner, so the same centring offsets
                    // are added back to press the middle of the button. handleKeyReleased adds the
                    // identical offsets so that press and release hit one point.
                    pointerPressed(centerX + (regionTable[1][1] - cursorImage.getWidth()) / 2,
                            centerY + (buttonImage.getHeight() - cursorImage.getHeight()) / 2);
                    return;
                }
                break;
            case 8:
                if (gameAction == Canvas.DOWN) {
                    // Screen 8 has only two cursor stops, both at x 117: y 130 and y 193.
                    cursorY3 = 193;
                    return;
                }
                if (gameAction == Canvas.UP) {
                    cursorY3 = 130;
                    return;
                }
                if (gameAction == Canvas.FIRE) {
                    pointerPressed(cursorX3, cursorY3);
                    return;
                }
                // Arrow keys other than up and down have no effect here.
                break;
            case 13:
                if (gameAction == Canvas.RIGHT) {
                    // cacheValid true means the cursor sits in the bottom bar. There it moves
                    // freely by one button width (39), and going right past x 190 sends it back to
                    // the grid origin (60, 70).
                    if (cacheValid) {
                        cursorX += regionTable[0][1];
                        if (cursorX > 190) {
                            cursorY2 = 70;
                            cursorX = 60;
                            hitY = cursorX;
                            hitH = cursorY2;
                            cacheValid = false;
                        }
                    } else {
                        // hitY and hitH hold the candidate cell, one column (120) or one row (110)
                        // away. findTouchedItem returns -1 when no item is there, and the step is
                        // then undone so the candidate stays on a real item.
                        hitY += 120;
                        cachedCount = findTouchedItem(hitY, hitH, scrollPos, batchSize);
                        if (cachedCount == -1) {
                            hitY -= 120;
                        }
                    }
                }
                if (gameAction == Canvas.LEFT) {
                    if (cacheValid) {
                        cursorX -= regionTable[0][1];
                        if (cursorX < 30) {
                            cursorY2 = 70;
                            cursorX = 60;
                            hitY = cursorX;
                            hitH = cursorY2;
                            cacheValid = false;
                        }
                    } else {
                        hitY -= 120;
                        cachedCount = findTouchedItem(hitY, hitH, scrollPos, batchSize);
                        if (cachedCount == -1) {
                            hitY += 120;
                        }
                    }
                }
                // Moving down from the last occupied row drops the cursor into the bottom bar at
                // (30, 305) instead of leaving it off the grid.
                if (gameAction == Canvas.DOWN) {
                    // One row down is 110 pixels in candidate y.
                    hitH += 110;
                    cachedCount = findTouchedItem(hitY, hitH, scrollPos, batchSize);
                    if (cachedCount == -1) {
                        hitH -= 110;
                        cursorY2 = 305;
                        cursorX = 30;
                        cacheValid = true;
                    }
                }
                // In bar mode the 110 subtracted above is discarded, because the candidate is
                // reset to the grid origin (60, 70) before the lookup.
                if (gameAction == Canvas.UP) {
                    hitH -= 110;
                    if (cacheValid) {
                        cursorX = 60;
                        cursorY2 = 70;
                        hitY = 60;
                        hitH = 70;
                        cacheValid = false;
                    }
                    cachedCount = findTouchedItem(hitY, hitH, scrollPos, batchSize);
                    if (cachedCount == -1) {
                        hitH += 110;
                        return;
                    }
                } else if (gameAction == Canvas.FIRE) {
                    pointerPressed(cursorX, cursorY2);
                    return;
                }
                break;
            case 16:
                // Screens 16 and 19 differ from 13, 17 and 21 only here: going right past x 190 in
                // bar mode wraps to the start of the bar at (30, 300) and stays in bar mode.
                if (gameAction == Canvas.RIGHT) {
                    if (cacheValid) {
                        cursorX += regionTable[0][1];
                        if (cursorX > 190) {
                            cursorY2 = 300;
                            cursorX = 30;
                            hitY = cursorX;
                            hitH = cursorY2;
                            cacheValid = true;
                        }
                    } else {
                        hitY += 120;
                        cachedCount = findTouchedItem(hitY, hitH, scrollPos, batchSize);
                        if (cachedCount == -1) {
                            hitY -= 120;
                        }
                    }
                }
                if (gameAction == Canvas.LEFT) {
                    if (cacheValid) {
                        cursorX -= regionTable[0][1];
                        if (cursorX < 30) {
                            cursorY2 = 70;
                            cursorX = 60;
                            hitY = cursorX;
                            hitH = cursorY2;
                            cacheValid = false;
                        }
                    } else {
                        hitY -= 120;
                        cachedCount = findTouchedItem(hitY, hitH, scrollPos, batchSize);
                        if (cachedCount == -1) {
                            hitY += 120;
                        }
                    }
                }
                if (gameAction == Canvas.DOWN) {
                    hitH += 110;
                    cachedCount = findTouchedItem(hitY, hitH, scrollPos, batchSize);
                    if (cachedCount == -1) {
                        hitH -= 110;
                        cursorY2 = 305;
                        cursorX = 30;
                        cacheValid = true;
                    }
                }
                if (gameAction == Canvas.UP) {
                    hitH -= 110;
                    if (cacheValid) {
                        cursorX = 60;
                        cursorY2 = 70;
                        hitY = 60;
                        hitH = 70;
                        cacheValid = false;
                    }
                    cachedCount = findTouchedItem(hitY, hitH, scrollPos, batchSize);
                    if (cachedCount == -1) {
                        hitH += 110;
                        return;
                    }
                } else if (gameAction == Canvas.FIRE) {
                    pointerPressed(cursorX, cursorY2);
                    return;
                }
                break;
            case 17:
                if (gameAction == Canvas.RIGHT) {
                    if (cacheValid) {
                        cursorX += regionTable[0][1];
                        if (cursorX > 190) {
                            cursorY2 = 70;
                            cursorX = 60;
                            hitY = cursorX;
                            hitH = cursorY2;
                            cacheValid = false;
                        }
                    } else {
                        hitY += 120;
                        cachedCount = findTouchedItem(hitY, hitH, scrollPos, batchSize);
                        if (cachedCount == -1) {
                            hitY -= 120;
                        }
                    }
                }
                if (gameAction == Canvas.LEFT) {
                    if (cacheValid) {
                        cursorX -= regionTable[0][1];
                        if (cursorX < 30) {
                            cursorY2 = 70;
                            cursorX = 60;
                            hitY = cursorX;
                            hitH = cursorY2;
                            cacheValid = false;
                        }
                    } else {
                        hitY -= 120;
                        cachedCount = findTouchedItem(hitY, hitH, scrollPos, batchSize);
                        if (cachedCount == -1) {
                            hitY += 120;
                        }
                    }
                }
                if (gameAction == Canvas.DOWN) {
                    hitH += 110;
                    cachedCount = findTouchedItem(hitY, hitH, scrollPos, batchSize);
                    if (cachedCount == -1) {
                        hitH -= 110;
                        cursorY2 = 305;
                        cursorX = 30;
                        cacheValid = true;
                    }
                }
                if (gameAction == Canvas.UP) {
                    hitH -= 110;
                    if (cacheValid) {
                        cursorX = 60;
                        cursorY2 = 70;
                        hitY = 60;
                        hitH = 70;
                        cacheValid = false;
                    }
                    cachedCount = findTouchedItem(hitY, hitH, scrollPos, batchSize);
                    if (cachedCount == -1) {
                        hitH += 110;
                        return;
                    }
                } else if (gameAction == Canvas.FIRE) {
                    pointerPressed(cursorX, cursorY2);
                    return;
                }
                break;
            case 19:
                if (gameAction == Canvas.RIGHT) {
                    if (cacheValid) {
                        cursorX += regionTable[0][1];
                        if (cursorX > 190) {
                            cursorY2 = 300;
                            cursorX = 30;
                            hitY = cursorX;
                            hitH = cursorY2;
                            cacheValid = true;
                        }
                    } else {
                        hitY += 120;
                        cachedCount = findTouchedItem(hitY, hitH, scrollPos, batchSize);
                        if (cachedCount == -1) {
                            hitY -= 120;
                        }
                    }
                }
                if (gameAction == Canvas.LEFT) {
                    if (cacheValid) {
                        cursorX -= regionTable[0][1];
                        if (cursorX < 30) {
                            cursorY2 = 70;
                            cursorX = 60;
                            hitY = cursorX;
                            hitH = cursorY2;
                            cacheValid = false;
                        }
                    } else {
                        hitY -= 120;
                        cachedCount = findTouchedItem(hitY, hitH, scrollPos, batchSize);
                        if (cachedCount == -1) {
                            hitY += 120;
                        }
                    }
                }
                if (gameAction == Canvas.DOWN) {
                    hitH += 110;
                    cachedCount = findTouchedItem(hitY, hitH, scrollPos, batchSize);
                    if (cachedCount == -1) {
                        hitH -= 110;
                        cursorY2 = 305;
                        cursorX = 30;
                        cacheValid = true;
                    }
                }
                if (gameAction == Canvas.UP) {
                    hitH -= 110;
                    if (cacheValid) {
                        cursorX = 60;
                        cursorY2 = 70;
                        hitY = 60;
                        hitH = 70;
                        cacheValid = false;
                    }
                    cachedCount = findTouchedItem(hitY, hitH, scrollPos, batchSize);
                    if (cachedCount == -1) {
                        hitH += 110;
                        return;
                    }
                } else if (gameAction == Canvas.FIRE) {
                    pointerPressed(cursorX, cursorY2);
                    return;
                }
                break;
            case 21:
                if (gameAction == Canvas.RIGHT) {
                    if (cacheValid) {
                        cursorX += regionTable[0][1];
                        if (cursorX > 190) {
                            cursorY2 = 70;
                            cursorX = 60;
                            hitY = cursorX;
                            hitH = cursorY2;
                            cacheValid = false;
                        }
                    } else {
                        hitY += 120;
                        cachedCount = findTouchedItem(hitY, hitH, scrollPos, batchSize);
                        if (cachedCount == -1) {
                            hitY -= 120;
                        }
                    }
                }
                if (gameAction == Canvas.LEFT) {
                    if (cacheValid) {
                        cursorX -= regionTable[0][1];
                        if (cursorX < 30) {
                            cursorY2 = 70;
                            cursorX = 60;
                            hitY = cursorX;
                            hitH = cursorY2;
                            cacheValid = false;
                        }
                    } else {
                        hitY -= 120;
                        cachedCount = findTouchedItem(hitY, hitH, scrollPos, batchSize);
                        if (cachedCount == -1) {
                            hitY += 120;
                        }
                    }
                }
                if (gameAction == Canvas.DOWN) {
                    hitH += 110;
                    cachedCount = findTouchedItem(hitY, hitH, scrollPos, batchSize);
                    if (cachedCount == -1) {
                        hitH -= 110;
                        cursorY2 = 305;
                        cursorX = 30;
                        cacheValid = true;
                    }
                }
                if (gameAction == Canvas.UP) {
                    hitH -= 110;
                    if (cacheValid) {
                        cursorX = 60;
                        cursorY2 = 70;
                        hitY = 60;
                        hitH = 70;
                        cacheValid = false;
                    }
                    cachedCount = findTouchedItem(hitY, hitH, scrollPos, batchSize);
                    if (cachedCount == -1) {
                        hitH += 110;
                        return;
                    }
                } else if (gameAction == Canvas.FIRE) {
                    pointerPressed(cursorX, cursorY2);
                    return;
                }
                break;
            case 29:
                if (gameAction == Canvas.DOWN) {
                    // Two dialog stops: (190, 270) and (117, 305).
                    dialogX2 = 117;
                    dialogY2 = 305;
                }
                if (gameAction == Canvas.UP) {
                    dialogX2 = 190;
                    dialogY2 = 270;
                    return;
                }
                if (gameAction == Canvas.FIRE) {
                    // Press uses cursorX and cursorY2, while the release path for this screen uses
                    // dialogX2 and dialogY2.
                    pointerPressed(cursorX, cursorY2);
                    return;
                }
                break;
            case 34:
                // Same scheme as screen 5 but with a lower down threshold (80), and right moves at
                // any height. Past x 160 the cursor wraps to the first bottom button. Up resets to
                // y 35, and left wraps to x 170 on bottomY.
                if (gameAction == Canvas.DOWN) {
                    centerY = centerY + 30 + (buttonImage.getHeight() - cursorImage.getHeight()) / 2;
                    if (centerY > 80) {
                        centerX = margin - (regionTable[1][1] - cursorImage.getWidth()) / 2 + (regionTable[0][1] - cursorImage.getWidth()) / 2;
                        centerY = bottomY;
                        return;
                    }
                } else if (gameAction == Canvas.RIGHT) {
                    centerX += regionTable[0][1];
                    if (centerX > 160) {
                        centerX = margin - (regionTable[1][1] - cursorImage.getWidth()) / 2 + (regionTable[0][1] - cursorImage.getWidth()) / 2;
                        centerY = bottomY;
                        return;
                    }
                } else if (gameAction == Canvas.UP) {
                    centerY = centerY - 30 - (buttonImage.getHeight() - cursorImage.getHeight()) / 2;
                    if (centerY < 30) {
                        centerX = margin - (regionTable[1][1] - cursorImage.getWidth()) / 2 + (regionTable[0][1] - cursorImage.getWidth()) / 2;
                        centerY = bottomY;
                    }
                    if (centerY < 290) {
                        centerY = 35;
                        centerX = screenWidth / 2;
                        return;
                    }
                } else if (gameAction == Canvas.LEFT) {
                    if (centerY > 120) {
                        centerX -= regionTable[0][1];
                    }
                    if (centerX < -margin) {
                        centerY = bottomY;
                        centerX = 170;
                        return;
                    }
                } else if (gameAction == Canvas.FIRE) {
                    pointerPressed(centerX + (regionTable[1][1] - cursorImage.getWidth()) / 2,
                            centerY + (buttonImage.getHeight() - cursorImage.getHeight()) / 2);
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
                    pointerReleased(centerX + (regionTable[1][1] - cursorImage.getWidth()) / 2,
                            centerY + (buttonImage.getHeight() - cursorImage.getHeight()) / 2);
                    return;
                }
                break;
            case 8:
                if (gameAction == Canvas.FIRE) {
                    pointerReleased(cursorX3, cursorY3);
                    return;
                }
                break;
            case 13:
                if (gameAction == Canvas.RIGHT) {
                    // Arrow presses only test a candidate cell. The cursor adopts it here on
                    // release, and only when the last lookup found an item (cachedCount != -1).
                    if (cachedCount != -1) {
                        cursorX = hitY;
                    }
                } else if (gameAction == Canvas.LEFT && cachedCount != -1) {
                    cursorX = hitY;
                }
                if (gameAction == Canvas.DOWN) {
                    if (cachedCount != -1) {
                        cursorY2 = hitH;
                    }
                } else if (gameAction == Canvas.UP && cachedCount != -1) {
                    cursorY2 = hitH;
                }
                if (gameAction == Canvas.FIRE) {
                    pointerReleased(cursorX, cursorY2);
                    return;
                }
                break;
            case 16:
                if (gameAction == Canvas.RIGHT) {
                    if (cachedCount != -1) {
                        cursorX = hitY;
                    }
                } else if (gameAction == Canvas.LEFT && cachedCount != -1) {
                    cursorX = hitY;
                }
                if (gameAction == Canvas.DOWN) {
                    if (cachedCount != -1) {
                        cursorY2 = hitH;
                    }
                } else if (gameAction == Canvas.UP && cachedCount != -1) {
                    cursorY2 = hitH;
                }
                if (gameAction == Canvas.FIRE) {
                    pointerReleased(cursorX, cursorY2);
                    return;
                }
                break;
            case 17:
                if (gameAction == Canvas.RIGHT) {
                    if (cachedCount != -1) {
                        cursorX = hitY;
                    }
                } else if (gameAction == Canvas.LEFT && cachedCount != -1) {
                    cursorX = hitY;
                }
                if (gameAction == Canvas.DOWN) {
                    if (cachedCount != -1) {
                        cursorY2 = hitH;
                    }
                } else if (gameAction == Canvas.UP && cachedCount != -1) {
                    cursorY2 = hitH;
                }
                if (gameAction == Canvas.FIRE) {
                    pointerReleased(cursorX, cursorY2);
                    return;
                }
                break;
            case 19:
                if (gameAction == Canvas.RIGHT) {
                    if (cachedCount != -1) {
                        cursorX = hitY;
                    }
                } else if (gameAction == Canvas.LEFT && cachedCount != -1) {
                    cursorX = hitY;
                }
                if (gameAction == Canvas.DOWN) {
                    if (cachedCount != -1) {
                        cursorY2 = hitH;
                    }
                } else if (gameAction == Canvas.UP && cachedCount != -1) {
                    cursorY2 = hitH;
                }
                if (gameAction == Canvas.FIRE) {
                    pointerReleased(cursorX, cursorY2);
                    return;
                }
                break;
            case 21:
                if (gameAction == Canvas.RIGHT) {
                    if (cachedCount != -1) {
                        cursorX = hitY;
                    }
                } else if (gameAction == Canvas.LEFT && cachedCount != -1) {
                    cursorX = hitY;
                }
                if (gameAction == Canvas.DOWN) {
                    if (cachedCount != -1) {
                        cursorY2 = hitH;
                    }
                } else if (gameAction == Canvas.UP && cachedCount != -1) {
                    cursorY2 = hitH;
                }
                if (gameAction == Canvas.FIRE) {
                    pointerReleased(cursorX, cursorY2);
                    return;
                }
                break;
            case 29:
                if (gameAction == Canvas.FIRE) {
                    pointerReleased(dialogX2, dialogY2);
                    return;
                }
                break;
            case 34:
                if (gameAction == Canvas.FIRE) {
                    pointerReleased(centerX + (regionTable[1][1] - cursorImage.getWidth()) / 2,
                            centerY + (buttonImage.getHeight() - cursorImage.getHeight()) / 2);
                }
                break;
            default:
                break;
        }
    }

    private void drawUnsupportedScreen(Graphics graphics) {
        // Face 0, style 0, size 8 is the small plain system font.
        Font.getFont(0, 0, 8);
        graphics.setColor(52, 98, 130);
        graphics.fillRect(0, 0, screenWidth, screenHeight);
        graphics.drawImage(backgroundImage, 0, 0, 0);
        // Transform 2 is Sprite.TRANS_MIRROR. The mirrored copy is placed at x = image width, so
        // it sits directly right of the unmirrored one drawn above.
        graphics.drawRegion(backgroundImage, 0, 0, backgroundImage.getWidth(), backgroundImage.getHeight(), 2, backgroundImage.getWidth(), 0, 0);
        graphics.setColor(255, 255, 255);
        // itemOffset 35 gives x 240 * 35 / 100 = 84 and y 160.
        textRenderer.drawText(graphics, "Unsupported File", screenWidth * itemOffset / 100, screenHeight / 2, 0);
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
     * Same mirrored background as the unsupported screen, with waitMessage centred in small bold
     * type.
     */
    private void drawWaitScreen(Graphics graphics) {
        graphics.setColor(52, 98, 130);
        graphics.fillRect(0, 0, screenWidth, screenHeight);
        graphics.drawImage(backgroundImage, 0, 0, 0);
        graphics.drawRegion(backgroundImage, 0, 0, backgroundImage.getWidth(), backgroundImage.getHeight(), 2, backgroundImage.getWidth(), 0, 0);
        TextRenderer.layoutText(waitMessage, 1);
        graphics.setColor(255, 255, 255);
        // Style 1 is Font.STYLE_BOLD and size 8 is Font.SIZE_SMALL.
        graphics.setFont(Font.getFont(0, 1, 8));
        // Centred by shifts: x 120, y 160 on the 240x320 layout.
        textRenderer.drawText(graphics, waitMessage, screenWidth >> 1, screenHeight >> 1, 0);
    }

    /**
     * Menu: digit grid, four bottom buttons with their icons, and the key cursor.
     */
    private void drawMenuScreen(Graphics graphics) {
        // cacheSize is reused as the column counter for the second digit row. It must start at 0
        // on every repaint, or that row would drift right.
        cacheSize = 0;
        graphics.setColor(52, 98, 130);
        graphics.fillRect(0, 0, screenWidth, screenHeight);
        // cacheImage supplies only width and height; the pixels come from cachedIds, which must
        // hold at least width * height ints. With processAlpha false the block is drawn opaque,
        // horizontally centred at y 5.
        graphics.drawRGB(cachedIds, 0, cacheImage.getWidth(), (screenWidth - cacheImage.getWidth()) / 2, 5, cacheImage.getWidth(), cacheImage.getHeight(),
                false);
        // First row holds digits 0 to 5 at x 35, 65, ... 185, y 250.
        for (int i = 0; i <= 5; i++) {
            graphics.drawImage(digitImages[i], i * 30 + 35, 250, 0);
        }
        // Digits 6 to 11 reuse the same x positions one row lower, at y 270.
        for (int i = 6; i <= 11; i++) {
            // Each of these uses the current cacheSize before it is incremented, so index 6 is at
            // x 35 and index 11 is at x 185.
            graphics.drawImage(digitImages[i], cacheSize * 30 + 35, 270, 0);
            cacheSize++;
        }
        // Four button frames from strip 0 along y 90% of 320 = 288. Their x values are 0, 25%, 61%
        // and 84% of 240, which gives 0, 60, 146 and 201 after integer division.
        graphics.drawRegion(buttonImage, regionTable[0][0], 0, regionTable[0][1], buttonImage.getHeight(), 0, 0, rowPercent * screenHeight / 100, 0);
        graphics.drawRegion(buttonImage, regionTable[0][0], 0, regionTable[0][1], buttonImage.getHeight(), 0, leftPercent * screenWidth / 100, rowPercent * screenHeight / 100, 0);
        graphics.drawRegion(buttonImage, regionTable[0][0], 0, regionTable[0][1], buttonImage.getHeight(), 0, loadXPercent * screenWidth / 100, rowPercent * screenHeight / 100, 0);
        graphics.drawRegion(buttonImage, regionTable[0][0], 0, regionTable[0][1], buttonImage.getHeight(), 0, optionsXPercent * screenWidth / 100, rowPercent * screenHeight / 100, 0);
        // Each icon is drawn over its frame, at x 10, 67, 158 and 208. When its flag is set it
        // switches to the matching altSpriteSheet strip. The source height always comes from
        // buttonImage, so both sheets must be at least that tall.
        if (!item9Active) {
            graphics.drawRegion(buttonImage, regionTable[11][0], 0, regionTable[11][1], buttonImage.getHeight(), 0, 10, 90 * screenHeight / 100, 0);
        } else {
            // altRegionTable[9] is the pressed twin of regionTable[11].
            graphics.drawRegion(altSpriteSheet, altRegionTable[9][0], 0, altRegionTable[9][1], buttonImage.getHeight(), 0, 10, 90 * screenHeight / 100, 0);
        }
        if (!backRequested) {
            graphics.drawRegion(buttonImage, regionTable[15][0], 0, regionTable[15][1], buttonImage.getHeight(), 0, 28 * screenWidth / 100, 90 * screenHeight / 100, 0);
        } else {
            graphics.drawRegion(altSpriteSheet, altRegionTable[13][0], 0, regionTable[13][1], buttonImage.getHeight(), 0, 28 * screenWidth / 100, 90 * screenHeight / 100, 0);
        }
        if (!cancelTapDone) {
            graphics.drawRegion(buttonImage, regionTable[14][0], 0, regionTable[14][1], buttonImage.getHeight(), 0, 66 * screenWidth / 100, 90 * screenHeight / 100, 0);
        } else {
            graphics.drawRegion(altSpriteSheet, altRegionTable[12][0], 0, regionTable[12][1], buttonImage.getHeight(), 0, 66 * screenWidth / 100, 90 * screenHeight / 100, 0);
        }
        if (!downHeld) {
            graphics.drawRegion(buttonImage, regionTable[10][0], 0, regionTable[10][1], buttonImage.getHeight(), 0, 87 * screenWidth / 100, 90 * screenHeight / 100, 0);
        } else {
            // altRegionTable[8] pairs with regionTable[10], both {318, 21}.
            graphics.drawRegion(altSpriteSheet, altRegionTable[8][0], 0, altRegionTable[8][1], buttonImage.getHeight(), 0, 87 * screenWidth / 100, 90 * screenHeight / 100, 0);
        }
        // The cursor image is drawn at a fixed y of 254, shifted only by animX.
        graphics.drawImage(cursorImage, animX + 40, alphaMax, 0);
    }
}
