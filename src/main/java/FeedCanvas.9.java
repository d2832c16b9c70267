import java.io.IOException;
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * Lists up to four photo items per page in a 2x2 grid, with a bottom bar of five tab buttons.
 * Touch handlers set press flags on press and act on release.
 */
final class FeedCanvas extends Canvas implements Runnable, CommandListener {

    boolean confirmed = false;

    private int pageCount = 0;
    private int pageNumber = 1;
    private int frameCounter=0;


    

    private Image[] thumbnails;
    private String[] authorNames=null;
    private String[] captions=null;
    private String[] commentAuthors=null;
    private String[] albumNames=null;

    private int itemCount;
    private int scrollOffset;
    private int[] itemHeights;
    private int[] itemWidths;                     

    private Image buttonImage;
    private Image barImage;
    private Image likeIcon;

    private int leftButtonX;
    private int arrowY;

    private int rightButtonX;
    private int rightButtonY;

    /**
     * X of each item slot. With yPositions it forms the grid (30,40), (130,40), (30,150),
     * (130,150), which repeats every four items, so items 4-7 and 8-9 reuse the first page's
     * cells. The ten entries cap the item count at ten.
     */
    private int[] xPositions = {
        30, 130, 30, 130, 30, 130, 30, 130, 30, 130
    };

    private int[] yPositions = {
        40, 40, 150, 150, 40, 40, 150, 150, 40, 40
    };

    /**
     * centerX is derived once here as 120. Changing screenWidth later does not move it until
     * resetState runs.
     */
    private int screenWidth  = 240;
    private int screenHeight = 320;
    private int centerX = screenWidth / 2;
    private int centerY = 40;
    private int margin = 18;
    private int lastTouchIndex = 0;

    private int scrollPos=0;
    private int visibleEnd=4;
    private int scrollStep=4;
    private int activeCount;
    private int extraLikes=0;
    private int dotX=12;

    /**
     * Sprite strip slices as {x offset, width}. Entry 0 (39 wide) sizes each bottom-bar tab and
     * the left button; entry 1 (89 wide) sizes the right and centre buttons.
     */
    private int[][] regionTable = {

        {
            0, 39
        }, {
            43, 89
        }, {
            136, 22
        }, {
            163, 16
        }, {
            183, 24
        }, {
            212, 15
        }, {
            235, 16
        }, {
            257, 15
        }, {
            278, 18
        }, {
            300, 13
        }, {
            318, 21
        }, {
            343, 21
        }, {
            370, 20
        }, {
            395, 19
        }, {
            417, 15
        }, {
            436, 20
        }, {
            460, 19
        }
    };

    /**
     * altRegionTable[i] matches regionTable[i + 2], with a few offsets one pixel apart. For
     * example, [9] and regionTable[11] are both {343, 21}.
     */
    private int[][] altRegionTable = {

        {
            136, 22
        }, {
            163, 16
        }, {
            182, 24
        }, {
            211, 15
        }, {
            235, 16
        }, {
            258, 15
        }, {
            278, 18
        }, {
            300, 13
        }, {
            318, 21
        }, {
            343, 21
        }, {
            370, 20
        }, {
            395, 19
        }, {
            417, 15
        }, {
            436, 20
        }, {
            460, 19
        }
    };

    boolean dirty;

    private int cursorY2;
    private int hitH;

    private Image altSpriteSheet;
    private boolean dragPressed = false;
    private boolean leftSoftPressed = false;
    private boolean backPressed = false;
    private boolean deletePressed = false;
    private boolean commentSelected = false;
    private boolean popularTabHit = false;
    private boolean followSelected = false;
    private boolean moreSelected = false;
    private boolean downPressed = false;
    private boolean paused = false;
    /**
     * Static, so every instance shares the same state.
     */
    static int screenState = 1;
    private boolean adModeFlag = false;
    private boolean resumeFlag = false;


    private boolean cacheValid = false;
    private int cursorX;
    private int hitY;

    private int cursorX2;
    private TextRenderer textRenderer;

    private int activeTab = 0;
    private boolean indexPending = false;
    private String headerTitle;

    private int dialogSelected = 0;
    boolean loading = false;

    /**
     * Bounds are strict, so a touch on an edge pixel misses. The two boxes are tested
     * independently, and a point inside both sets both flags.
     */
    private void handleButtonPress(int x, int y) {
        if ((x > leftButtonX) && (x < (leftButtonX + regionTable[0][1])) && (y > arrowY) && (y < (arrowY + buttonImage.getHeight()))) {


            
            dragPressed = true;
            paused = true;
        }


        if ((x > rightButtonX) && (x < (rightButtonX + regionTable[1][1])) && (y > rightButtonY) && (y < (rightButtonY + buttonImage.getHeight()))) {
            leftSoftPressed = true;

        }
    }

    private void handleCenterTap(int x, int y) {
        // Box of width regionTable[1][1] centred on the screen. With 240 and 89, x must lie
        // strictly between 75 and 164.
        if ((x > (screenWidth-regionTable[1][1])/2) && (x < (regionTable[1][1]+(screenWidth-regionTable[1][1])/2)) && (y > (screenHeight-buttonImage.getHeight())/2) && (y < (buttonImage.getHeight()+(screenHeight-buttonImage.getHeight())/2))) {
            backPressed = true;
        }
    }

    /**
     * count must be at most ten, the length of the position tables. Below 240x320 this returns
     * with pageCount 0 and the item arrays left as they were.
     */
    private void initItemLayout(int count) {
        cacheValid = false;
        cursorX = 60;
        cursorY2 = 70;
        hitY = 60;
        hitH = 70;
        pageCount = 0;

        if ((screenWidth < 240) || (screenHeight < 320)) {
            return;
        }

        itemHeights = new int[count];
        itemWidths = new int[count];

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

        // The field dialogSelected serves as the loop index and is left equal to count.
        // itemHeights receives x and itemWidths receives y.
        for (dialogSelected = 0; dialogSelected < count; dialogSelected++) {
            itemHeights[dialogSelected] = xPositions[dialogSelected];
            itemWidths[dialogSelected] = yPositions[dialogSelected];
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
    private int likeCount;
    private int replyCount;

    private String errorLabel = "Error";

    /**
     * With several pages, draws items index to frameCounter - 1. With one page, draws all
     * itemCount items and ignores index.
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
            for (int i = index; i < frameCounter; i++) {
                graph.drawImage(this.thumbnails[i], this.itemHeights[i], this.itemWidths[i], 0);
                graph.drawImage(this.likeIcon, this.itemHeights[i] + 2, this.itemWidths[i] + 80 + tmpSipce, 0);
                this.textRenderer.drawText(graph, this.authorNames[i], this.itemHeights[i] + this.likeIcon.getWidth() + 7, this.itemWidths[i] + 80+ 2 + tmpSipce, 0);
            }
        } else {
            for (int i = 0; i < this.itemCount; i++) {
                graph.drawImage(this.thumbnails[i], this.itemHeights[i], this.itemWidths[i], 0);
                graph.drawImage(this.likeIcon, this.itemHeights[i] + 2, this.itemWidths[i] + 80 + tmpSipce, 0);
                this.textRenderer.drawText(graph, this.authorNames[i], this.itemHeights[i] + this.likeIcon.getWidth() + 7, this.itemWidths[i] + 80 + 2 + tmpSipce, 0);
            }
        }
    }

    /**
     * Both branches draw index to frameCounter - 1, so pageCount does not change the range here.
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
            for (int i = index; i < frameCounter; i++) {
                graph.drawImage(this.thumbnails[i], this.itemHeights[i], this.itemWidths[i], 0);
                graph.drawImage(this.likeIcon, this.itemHeights[i] + 20, this.itemWidths[i] + 80 + 3, 0);
                this.textRenderer.drawText(graph, this.captions[i], this.itemHeights[i] + this.likeIcon.getWidth() + 26 , this.itemWidths[i] + 80 + 7, 0);
            }
        } else {
            for (int i = index; i < frameCounter; i++) {
                graph.drawImage(this.thumbnails[i], this.itemHeights[i], this.itemWidths[i], 0);
                graph.drawImage(this.likeIcon, this.itemHeights[i] + 20, this.itemWidths[i] + 80 + 3, 0);
                this.textRenderer.drawText(graph, this.captions[i], this.itemHeights[i] + this.likeIcon.getWidth() + 26 , this.itemWidths[i] + 80 + 7, 0);
            }
        }
    }


    
      /**
       * Five tabs, each regionTable[0][1] wide, start at margin: tab k spans 18 + 39k to 57 + 39k
       * exclusive, so tab 2 spans 96 to 135. The y band is the button height centred inside the
       * bar at the bottom of the screen.
       */
      private void handleTabTouch(int x, int y) {
        if ((x > (margin)) && (x < ((margin) + (regionTable[0][1]))) && (y > ((screenHeight-barImage.getHeight()) + ((barImage.getHeight()-buttonImage.getHeight())/2))) && (y < (((screenHeight-barImage.getHeight()) + ((barImage.getHeight()-buttonImage.getHeight())/2)) + (buttonImage.getHeight())))) {
            deletePressed = true;
        }
        if ((x > (((regionTable[0][1])) + (margin))) && (x < (((margin)) + ((regionTable[0][1])) + (regionTable[0][1]))) && (y > ((screenHeight-barImage.getHeight()) + ((barImage.getHeight()-buttonImage.getHeight())/2))) && (y < (((screenHeight-barImage.getHeight()) + ((barImage.getHeight()-buttonImage.getHeight())/2)) + (buttonImage.getHeight())))) {
            commentSelected = true;
            // Tab order maps to activeTab as 1→4, 2→2, 3→3, 4→1; tab 0 sets no tab.
            activeTab = 4;
        }
        if ((x > (((regionTable[0][1])<<1) + (margin))) && (x < (((margin)) + ((regionTable[0][1])<<1) + (regionTable[0][1]))) && (y > ((screenHeight-barImage.getHeight()) + ((barImage.getHeight()-buttonImage.getHeight())/2))) && (y < (((screenHeight-barImage.getHeight()) + ((barImage.getHeight()-buttonImage.getHeight())/2)) + (buttonImage.getHeight())))) {
            popularTabHit = true;
            activeTab = 2;
        }
        if ((x > (((regionTable[0][1])*3) + (margin))) && (x < (((margin)) + ((regionTable[0][1])*3) + (regionTable[0][1]))) && (y > ((screenHeight-barImage.getHeight()) + ((barImage.getHeight()-buttonImage.getHeight())/2))) && (y < (((screenHeight-barImage.getHeight()) + ((barImage.getHeight()-buttonImage.getHeight())/2)) + (buttonImage.getHeight())))) {
            followSelected = true;
            activeTab = 3;
        }
        if ((x > (((regionTable[0][1])<<2) + (margin))) && (x < (((margin)) + ((regionTable[0][1])<<2) + (regionTable[0][1]))) && (y > ((screenHeight-barImage.getHeight()) + ((barImage.getHeight()-buttonImage.getHeight())/2))) && (y < (((screenHeight-barImage.getHeight()) + ((barImage.getHeight()-buttonImage.getHeight())/2)) + (buttonImage.getHeight())))) {
            moreSelected = true;
            activeTab = 1;
        }

    }

    /**
     * Press flags are cleared before any region is tested, so a release outside every tab still
     * drops all highlights.
     */
    private void handleTouchRelease(int x, int y) {
        deletePressed = false;
        commentSelected = false;
        popularTabHit = false;
        followSelected = false;
        moreSelected = false;




        if ((x > (margin)) && (x < ((margin)) + (regionTable[0][1])) && (y > ((screenHeight-barImage.getHeight()) + ((barImage.getHeight()-buttonImage.getHeight())/2))) && (y < (((screenHeight-barImage.getHeight()) + ((barImage.getHeight()-buttonImage.getHeight())/2)) + (buttonImage.getHeight())))) {

            dirty = false;
            // From state 13, either flag leads to state 5 and clears both flags. Otherwise
            // indexPending is set and the state becomes 34.
            if (screenState == 13) {
                if (adModeFlag||resumeFlag) {
                    adModeFlag = false;
                    resumeFlag =false;
                    screenState = 5;

                } else {
                    indexPending = true;
                    screenState = 34;

                }
            } else if (screenState == 17) {
               System.out.println("sureley will come ");
                // In state 17 only adModeFlag leads to state 5. resumeFlag alone leaves
                // screenState and both flags unchanged.
                if(adModeFlag||resumeFlag){
                    if(adModeFlag){
                    screenState = 5;
                    adModeFlag= false;
                    }
                }else {
                    indexPending = true;
                    screenState = 34;
                }


            } else {
                screenState = 8;
            }
        }
        

        if ((x > (((regionTable[0][1])) + (margin))) && (x < (((margin)) + ((regionTable[0][1])) + (regionTable[0][1]))) && (y > ((screenHeight-barImage.getHeight()) + ((barImage.getHeight()-buttonImage.getHeight())/2))) && (y < (((screenHeight-barImage.getHeight()) + ((barImage.getHeight()-buttonImage.getHeight())/2)) + (buttonImage.getHeight())))) {
            // The reset runs before the request so paging restarts from the first window.
            resetState();
            hasSelection = false;
            sendRequest(9, "");

        }

        if ((x > (((regionTable[0][1])<<1) + (margin))) && (x < (((margin)) + ((regionTable[0][1])<<1) + (regionTable[0][1]))) && (y > ((screenHeight-barImage.getHeight()) + ((barImage.getHeight()-buttonImage.getHeight())/2))) && (y < (((screenHeight-barImage.getHeight()) + ((barImage.getHeight()-buttonImage.getHeight())/2)) + (buttonImage.getHeight())))) {



            // Acts only at a page boundary (frameCounter a multiple of four) or when the last
            // update added no items.
            if ((frameCounter % 4) == 0||activeCount==0) {

                resetState();
                sendRequest(10, "");

            }

        }

        if ((x > (((regionTable[0][1])*3) + (margin))) && (x < (((margin)) + ((regionTable[0][1])*3) + (regionTable[0][1]))) && (y > ((screenHeight-barImage.getHeight()) + ((barImage.getHeight()-buttonImage.getHeight())/2))) && (y < (((screenHeight-barImage.getHeight()) + ((barImage.getHeight()-buttonImage.getHeight())/2)) + (buttonImage.getHeight())))) {



            if ((frameCounter % 4) == 0||activeCount==0) {

                resetState();
                sendRequest(11, "");
            }

        }
        if ((x > (((regionTable[0][1])<<2) + (margin))) && (x < (((margin)) + ((regionTable[0][1])<<2) + (regionTable[0][1]))) && (y > ((screenHeight-barImage.getHeight()) + ((barImage.getHeight()-buttonImage.getHeight())/2))) && (y < (((screenHeight-barImage.getHeight()) + ((barImage.getHeight()-buttonImage.getHeight())/2)) + (buttonImage.getHeight())))) {
            resetState();
            sendRequest(1, "");

        }
    }

    // Raises the limit by the number of new items, at most four.
    private void updateDragLimit(int startJ, int endJ) {
        // scrollStep grows by endJ - startJ, capped at four: 4..7 adds 3, 4..12 adds 4. If endJ <
        // startJ the difference is negative and scrollStep shrinks.
        activeCount = 0;
        System.out.println("immm=" + startJ + "jjjjj" + endJ + "limit=" + scrollStep);
        // activeCount keeps the unclamped difference, which the release handler tests against
        // zero.
        activeCount = endJ - startJ;

        if (activeCount < 4) {
            scrollStep += activeCount;
        } else {
            scrollStep += 4;
        }

    }

    private void drawBottomBar(Graphics graph) {

        // Anchor 20 is TOP|LEFT, and the slice is drawn one sprite height above arrowY.
        graph.drawRegion(buttonImage, regionTable[0][0], 0, regionTable[0][1], buttonImage.getHeight(), 0, (this.rightButtonX ), this.arrowY - buttonImage.getHeight(), 20);
        textRenderer.drawText(graph, "LSK", (screenWidth*5/100 ), (screenHeight*75/100) , 0);

         if (downPressed) {
            // x is rightButtonX + 39 / 2 - 12, i.e. rightButtonX + 7. Pressed and normal slices
            // are both {343, 21}, taken from different sheets, so the button does not shift.
            graph.drawRegion(altSpriteSheet, altRegionTable[9][0], 0, altRegionTable[9][1], buttonImage.getHeight(), 0, (this.rightButtonX + (regionTable[0][1] / 2) - 12), this.arrowY - buttonImage.getHeight(), 20);
        } else {
            graph.drawRegion(buttonImage, regionTable[11][0], 0, regionTable[11][1], buttonImage.getHeight(), 0, (this.rightButtonX + (regionTable[0][1] / 2) - 12), this.arrowY - buttonImage.getHeight(), 20);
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
                        graph.drawImage(this.thumbnails[i], this.itemHeights[i], this.itemWidths[i], 0);                    	
                        graph.drawImage(this.likeIcon, this.itemHeights[i] + 2, this.itemWidths[i] + 80 + tmpSipce, 0);
                        this.textRenderer.drawText(graph, this.authorNames[i], this.itemHeights[i] + this.likeIcon.getWidth() + 7, this.itemWidths[i] + 80 + 3 + tmpSipce, 0);
                    }
                } else {
                    for (int i = 0; i < this.itemCount; i++) {
                        graph.drawImage(this.thumbnails[i], this.itemHeights[i], this.itemWidths[i], 0);
                        graph.drawImage(this.likeIcon, this.itemHeights[i] + 2, this.itemWidths[i] + 80 + tmpSipce, 0);
                        this.textRenderer.drawText(graph, this.authorNames[i], this.itemHeights[i] + this.likeIcon.getWidth() + 7, this.itemWidths[i] + 80+ 3 + tmpSipce, 0);
                        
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
                        graph.drawImage(this.thumbnails[i], this.itemHeights[i], this.itemWidths[i], 0);
                        graph.drawImage(this.likeIcon, this.itemHeights[i] + 2, this.itemWidths[i] + 80+tmpSipce, 0);
                        this.textRenderer.drawText(graph, this.captions[i], this.itemHeights[i] + this.likeIcon.getWidth() + 7, this.itemWidths[i] + 80 + 3 + tmpSipce, 0);
                    }
                } else {
                    for (int i = 0; i < this.itemCount; i++) {
                        graph.drawImage(this.thumbnails[i], this.itemHeights[i], this.itemWidths[i], 0);
                        graph.drawImage(this.likeIcon, this.itemHeights[i] + 2, this.itemWidths[i] + 80+tmpSipce, 0);
                        this.textRenderer.drawText(graph, this.captions[i], this.itemHeights[i] + this.likeIcon.getWidth() + 7, this.itemWidths[i] + 80 + 3 + tmpSipce, 0);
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
                        graph.drawImage(this.thumbnails[i], this.itemHeights[i], this.itemWidths[i], 0);
                        graph.drawImage(this.likeIcon, this.itemHeights[i] + 2, this.itemWidths[i] + 80 + tmpSipce, 0);
                        this.textRenderer.drawText(graph, this.commentAuthors[i], this.itemHeights[i] + this.likeIcon.getWidth() + 7, this.itemWidths[i] + 80 + tmpSipce, 0);
                    }
                } else {
                    for (int i = 0; i < this.itemCount; i++) {
                        graph.drawImage(this.thumbnails[i], this.itemHeights[i], this.itemWidths[i], 0);
                        graph.drawImage(this.likeIcon, this.itemHeights[i] + 2, this.itemWidths[i] + 80+ tmpSipce, 0);
                        this.textRenderer.drawText(graph, this.commentAuthors[i], this.itemHeights[i] + this.likeIcon.getWidth() + 7, this.itemWidths[i] + 80 + tmpSipce, 0);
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
                        graph.drawImage(this.thumbnails[i], this.itemHeights[i], this.itemWidths[i], 0);
                        graph.drawImage(this.likeIcon, this.itemHeights[i] + 2, this.itemWidths[i] + 80 + tmpSipce, 0);
                        this.textRenderer.drawText(graph, this.albumNames[i], this.itemHeights[i] + this.likeIcon.getWidth() + 7, this.itemWidths[i] + 80 + tmpSipce, 0);
                        
                    }
                } else {
                    for (int i = 0; i < this.itemCount; i++) {
                        graph.drawImage(this.thumbnails[i], this.itemHeights[i], this.itemWidths[i], 0);
                        graph.drawImage(this.likeIcon, this.itemHeights[i] + 2, this.itemWidths[i] + 80+ tmpSipce, 0);
                        this.textRenderer.drawText(graph, this.albumNames[i], this.itemHeights[i] + this.likeIcon.getWidth() + 7, this.itemWidths[i] + 80 + tmpSipce, 0);
                    }
                }

                break;
        }
    }
    /**
     * Returns paging to the first window of four items. pageCount is set to 3 rather than
     * recomputed, and scrollStep is left unchanged.
     */
    private void resetState() {
        scrollPos = 0;
        visibleEnd = 4;
        pageCount = 3;
        activeCount = 0;
        pageNumber = 1;
        frameCounter=0;
        hasMore= false;
        dotX=12;
        centerX=screenWidth/2;
        centerY=40;
        lastTouchIndex=0;
        extraLikes=0;

    }

    private boolean hasSelection = false;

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
        // Both branches draw startIndex to frameCounter - 1.
        if (pageCount == 1) {
            for (int i = startIndex; i < frameCounter; i++) {
                graph.drawImage(this.thumbnails[i], this.itemHeights[i], this.itemWidths[i], 0);
                graph.drawImage(this.likeIcon, this.itemHeights[i] + 2, this.itemWidths[i] + 80  + tmpSipce, 0);
                this.textRenderer.drawText(graph, this.commentAuthors[i], this.itemHeights[i] + this.likeIcon.getWidth() + 7, this.itemWidths[i] + 80 + tmpSipce+2, 0);
            }
        } else {
            for (int i = startIndex; i < frameCounter; i++) {
                graph.drawImage(this.thumbnails[i], this.itemHeights[i], this.itemWidths[i], 0);
                graph.drawImage(this.likeIcon, this.itemHeights[i] + 2, this.itemWidths[i] + 80 + tmpSipce, 0);
                this.textRenderer.drawText(graph, this.commentAuthors[i], this.itemHeights[i] + this.likeIcon.getWidth() + 7, this.itemWidths[i] + 80  + tmpSipce+2, 0);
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
        // One page draws all itemCount items; several pages draw startIndex to endIndex - 1.
        if (pageCount == 1) {
            for (int i = 0; i < itemCount; i++) {
                graph.drawImage(this.thumbnails[i], this.itemHeights[i], this.itemWidths[i], 0);
                graph.drawImage(this.likeIcon, this.itemHeights[i] + 2, this.itemWidths[i] + 80 + tmpSipce, 0);
                this.textRenderer.drawText(graph, this.albumNames[i], this.itemHeights[i] + this.likeIcon.getWidth() + 7, this.itemWidths[i] + 80 + tmpSipce+2, 0);
            }
        } else {
            for (int i = startIndex; i < endIndex; i++) {
                graph.drawImage(this.thumbnails[i], this.itemHeights[i], this.itemWidths[i], 0);
                graph.drawImage(this.likeIcon, this.itemHeights[i] + 2, this.itemWidths[i] + 80 + tmpSipce, 0);
                this.textRenderer.drawText(graph, this.albumNames[i], this.itemHeights[i] + this.likeIcon.getWidth() + 7, this.itemWidths[i] + 80 + tmpSipce+2, 0);
            }
        }
    }

    private boolean hasMore = false;
    private int hitIndex;

    // Returns the index of the item under (x, y), or -1 if none is hit.
    private int findTouchedItem(int x, int y, int startIndex, int endIndex) {
        // Items are tested from startIndex upward, and the first box containing the point wins.
        // Any exception, such as an index past the arrays or a null array, ends the search with
        // -1.
        int hit = 0;
        int i = startIndex;

        try {
            while (hit == 0) {
                // The box runs from x - 5 to x + 102 and from y to y + 102, exclusive. The item at
                // (30,40) covers x 26..131, which overlaps the item at 130 (x 125..231); a touch
                // at x 128 returns the lower index.
                if ((x > this.itemHeights[i] - 5) && (x < this.itemHeights[i] + 80 + 22) && (y > this.itemWidths[i]) && (y < this.itemWidths[i] + 80 + 22)) {
                    hit = 1;
                } else {
                    if ((i < endIndex) || (i < this.itemCount)) {
                        i++;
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
            if (this.hitIndex >= 0) {
                graphics.fillRect(this.itemHeights[this.hitIndex] - 6, this.itemWidths[this.hitIndex] - 6, 95, 95);
            }
        }
    }


}
