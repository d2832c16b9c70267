import java.io.IOException;
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * One canvas serves every screen. paint() picks what to draw from screenState, and most cases
 * repaint the whole area themselves.
 */
final class FeedCanvas extends Canvas 
  implements Runnable, CommandListener 
{
	private int laneIndex;
	private int scrollOffset;
	private int likedIndex;
	private int lastState;
	private int altScreen;
	/**
	 * Static, so the current screen is shared by all instances. paint() switches on it, and the
	 * initial 1 makes the first paint the logo screen.
	 */
	static int screenState = 1;

	boolean loading = false;
	private boolean backPressed = false;
	private boolean downPressed = false;
	private boolean dialogShown = false;
	private boolean downKeyDown = false;
	private boolean actionDone = false;
	private boolean paused = false;
	private boolean stateFlag = false;
	private boolean viewFlag = false;
	boolean confirmed = false;

	/* ==================== Text fields ==================== */
	private String waitMessage = "Please Wait";
	private String photosLabel = "My Photos";
	private String exitLabel = "Exit";
	private String editProfileLabel = "Edit Profile";
	private String errorLabel = "Error";

	/* ==================== Data / pagination ==================== */
	private int extraLikes = 0;
	private int pageCount;
	private int dotX = 12;
	private int pageNumber = 1;
	private boolean adsEnabled;
	private int hitIndex;
	/**
	 * Stays null until set elsewhere. State 29 dereferences it, so it must be loaded before that
	 * screen is shown.
	 */
	private Image avatarImage = null;
	private String userName;
	private String followersCount;
	private String followingCount;
	private String feedTitle;
	private String commentsCount;
	private String popupText;

	/* ==================== Layout geometry ==================== */
	private int screenWidth = 240;
	private int screenHeight = 320;

	private int iconX = 20;
	private int gap = 7;
	private int panelY = 35;

	/**
	 * Evaluated once at construction from the initial width of 240, giving 120. It does not follow
	 * later changes to screenWidth.
	 */
	private int centerX = screenWidth / 2;
	private int centerY = 40;
	private int buttonWidth = 38;

	private int columnX1 = 60;
	private int rowY1 = 90;

	private int cursorX3 = 117;
	private int cursorY3 = 130;
	private int likeCursorX = 190;
	private int likeCursorY = 270;

	private int scrollPos = 0;
	private int batchSize = 4;
	private int cursorX;
	private int cursorY2;

	private int settingsCursorX = 113;
	private int settingsCursorY = 112;

	/**
	 * Each row is {source x, width} of one cell in buttonImage. drawRegion always takes the full
	 * image height, so the cells lie side by side in one strip. Row 1 is the 89-pixel button body
	 * that most screens centre with (240 - 89) / 2 = 75. Row 0 is drawn under each icon on the
	 * help pages. The other rows are addressed by index in the screens below.
	 */
	private int[][] regionTable = {
		{0, 39},
		{43, 89},
		{136, 22},
		{163, 16},
		{183, 24},
		{212, 15},
		{235, 16},
		{257, 15},
		{278, 18},
		{300, 13},
		{318, 21},
		{343, 21},
		{370, 20},
		{395, 19},
		{417, 15},
		{436, 20},
		{460, 19}
	};

	/**
	 * Same {source x, width} layout as regionTable, but for altSpriteSheet. Entry i here matches
	 * regionTable entry i + 2, with a one-pixel shift in a few x values. The pressed variants
	 * below therefore use altRegionTable[0], [5] and [11] in place of regionTable[2], [7] and
	 * [13]. Keep the two tables aligned whenever either sheet changes.
	 */
	private int[][] altRegionTable = {
		{136, 22},
		{163, 16},
		{182, 24},
		{211, 15},
		{235, 16},
		{258, 15},
		{278, 18},
		{300, 13},
		{318, 21},
		{343, 21},
		{370, 20},
		{395, 19},
		{417, 15},
		{436, 20},
		{460, 19}
	};

	/* ==================== Image resources ==================== */
	private Image logoImage;
	private Image introImage;
	private Image iconImage;
	private Image likeIcon;
	private Image[] dotImages = new Image[3];

	private String[] authorNames = null;
	private String[] authorCounts = null;
	private String[] currentDates = null;
	private String[] captions = null;
	private String[] captionCounts = null;
	private String[] commentAuthors = null;
	private String[] commentCountList2 = null;
	private String[] albumNames = null;
	private String[] albumCovers = null;

	private Image iconHome;
	private Image cursorImage;
	private Image commentIcon;
	private Image loadedLikeIcon;
	private Image backgroundImage;
	private Image buttonImage;
	private Image altSpriteSheet;
	private Image bulletImage;
	private Image pickBgImage;
	private Image toggleOnImage;
	private Image toggleOffImage;
	private Image likeIcon1;
	private Image likeIcon2;

	/* ==================== Toggle / input state ==================== */
	private int arrowY;
	private boolean cancelPressed = false;
	private boolean okPressed = false;
	private boolean cancelPressed2 = false;
	private boolean menuOpened = false;
	private boolean exitRequested = false;
	private boolean cursorHidden = false;

	/* ==================== Screens / engines ==================== */
	private TextRenderer textRenderer;
	private boolean firstPaint = true;
	private TransitionScreen screen;
	private Effect effect;

	/* ==================== Tab / feed state ==================== */
	private int activeTab = 0;
	private String headerTitle;
	private boolean helpPageTwo = false;

	private boolean helpSecondShown = false;
	/**
	 * The shown paints read it only modulo 4.
	 */
	private int frameCounter = 0;

	private int buttonCenterA = 55;
	private int buttonCenterB = 38;
	private int buttonCenterC = 78;
	private int buttonCenterD = 118;
	private int activeCount;
	private int itemOffset = 35;

	private boolean leftHeld = false;
	private boolean cancelRequested = false;

	protected final void paint(Graphics graphics) {
		System.out.println(new StringBuffer().append("currentState  ").append(screenState).toString());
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
					screen = new TransitionScreen(introImage);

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

					screen.setEffect(effect);
					screen.setDuration(2000L);
					firstPaint = false;
				}
				screen.draw(graphics, 0, 0, 0);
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
				graphics.drawRegion(backgroundImage, 0, 0, backgroundImage.getWidth(), backgroundImage.getHeight(), 2,
									backgroundImage.getWidth(), 0, 0);

				String loginLabel = "Login";
			    graphics.setColor(255, 255, 255);

				graphics.setFont(Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD, Font.SIZE_SMALL));
				// The button image is the same in both branches. Only the last drawString argument
				// changes, 0 or 1, with backPressed.
				if (!backPressed) {
					graphics.setColor(255, 255, 255);
					// Button centred horizontally at (240 - 89) / 2 = 75. Vertically it uses 99%
					// of the height, giving (316 - h) / 2, while the label uses the full 320 plus
					// 11.
					graphics.drawRegion(buttonImage, regionTable[1][0], 0, regionTable[1][1], buttonImage.getHeight(), 0,
										(screenWidth - regionTable[1][1]) / 2, (screenHeight * 99 / 100 - buttonImage.getHeight()) / 2, 0);
					textRenderer.drawString(graphics, loginLabel, (screenWidth - TextRenderer.stringWidth(loginLabel, 1)) / 2,
								   (screenHeight - buttonImage.getHeight()) / 2 + 11, 0);
				} else {
					graphics.setColor(210, 105, 30);
					graphics.drawRegion(buttonImage, regionTable[1][0], 0, regionTable[1][1], buttonImage.getHeight(), 0,
										(screenWidth - regionTable[1][1]) / 2, (screenHeight * 99 / 100 - buttonImage.getHeight()) / 2, 0);
					textRenderer.drawString(graphics, loginLabel, (screenWidth - TextRenderer.stringWidth(loginLabel, 1)) / 2,
								   (screenHeight - buttonImage.getHeight()) / 2 + 11, 1);
				}
				drawFooter(graphics);

				break;
			}

			case 4: {
				drawLogo(graphics);
				Graphics gr = graphics;
				FeedCanvas me = this;
				String loadingText = me.waitMessage;
				int dotCount = 1;

				gr.setColor(52, 98, 130);
				gr.fillRect(0, 0, me.screenWidth, me.screenHeight);
				gr.drawImage(me.backgroundImage, 0, 0, 0);
				gr.drawRegion(me.backgroundImage, 0, 0, me.backgroundImage.getWidth(), me.backgroundImage.getHeight(), 2,
							  me.backgroundImage.getWidth(), 0, 0);
				// The text starts 10 pixels above the centre (150) and at 37% of the width (88).
				int textY = me.screenHeight / 2 - 10;
				TextRenderer.stringWidth(loadingText, dotCount);
				gr.setColor(255, 255, 255);
				gr.setFont(Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD, Font.SIZE_SMALL));
				int x = me.screenWidth * 37 / 100;
				int y = textY;
				me.textRenderer.drawString(gr, loadingText, x, y, 0);
				// Dots are drawn only while dotX is even. dotX starts at 12, so they are visible
				// on the first frame.
				if (me.dotX % 2 == 0) {
					int dotY = me.screenHeight / 2 + 20;
					gr.drawImage(me.dotImages[1], me.dotX + 10, dotY, 0);
					gr.drawImage(me.dotImages[1], me.dotX + 20, dotY, 0);
					gr.drawImage(me.dotImages[1], me.dotX + 30, dotY, 0);
				}

				drawFooter(graphics);
				break;
			}

			case 5: {
				Graphics gr = graphics;
				FeedCanvas me = this;
				int textBg = me.screenHeight;
				int height1 = textBg / 3;
				int borderX = me.gap;
				int borderY = me.panelY;
				int margin = 10;
				int textX = 0;
				int text0Y = 1;

				gr.setColor(187, 209, 220);
				gr.fillRect(0, 0, me.screenWidth, me.screenHeight);
				gr.setColor(29, 120, 187);
				// Blue header band height: screenHeight / 3 + 50 = 106 + 50 = 156 pixels.
				gr.fillRect(0, 0, me.screenWidth, height1 + 50);
				gr.setColor(255, 255, 255);
				gr.fillRect(borderX, borderY, me.iconHome.getWidth() + margin, me.iconHome.getHeight() + margin);
				gr.setColor(0, 0, 0);
				gr.drawRect(borderX, borderY, me.iconHome.getWidth() + margin, me.iconHome.getHeight() + margin);
				gr.drawImage(me.backgroundImage, 0, 0, 0);
				gr.drawRegion(me.backgroundImage, 0, 0, me.backgroundImage.getWidth(), me.backgroundImage.getHeight(), 2,
							  me.backgroundImage.getWidth(), 0, 0);
				gr.drawImage(me.pickBgImage, me.gap + 5, me.panelY + 10, 0);
				gr.drawImage(me.iconHome, me.gap + 11, me.panelY + 15, 0);

				int nameX = me.screenWidth * 30 / 100;
				int nameY = me.panelY + me.iconHome.getHeight() + 23;
				TextRenderer.stringWidth(me.userName, textX);
				me.textRenderer.drawString(gr, me.userName, nameX - TextRenderer.stringWidth(me.userName, text0Y) / 2, nameY, 0);
				drawLogo(graphics);

				graphics.setColor(255, 255, 255);
				graphics.setFont(Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD, Font.SIZE_SMALL));
				int title1Y = 16;
				textRenderer.drawString(graphics, "My Profile", (screenWidth - TextRenderer.stringWidth("My Profile", 1)) / 2 + 6, title1Y, 0);

				Graphics gr2 = graphics;
				FeedCanvas me1 = this;
				int offset = 0;
				gr2.setFont(Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD, Font.SIZE_SMALL));
				// The three button bodies share x = 240 * 55 / 100 = 132, at y = buttonCenterC, B
				// and D (78, 38, 118). Each label sits about 13 pixels below its row (51, 92,
				// 131). Moving a row means moving its label too.
				gr2.drawRegion(me1.buttonImage, me1.regionTable[1][0], offset, me1.regionTable[1][1], me1.buttonImage.getHeight(), 0,
							   me1.screenWidth * me1.buttonCenterA / 100, me1.buttonCenterC, 0);
				gr2.drawRegion(me1.buttonImage, me1.regionTable[1][0], offset, me1.regionTable[1][1], me1.buttonImage.getHeight(), 0,
							   me1.screenWidth * me1.buttonCenterA / 100, me1.buttonCenterB, 0);
				gr2.drawRegion(me1.buttonImage, me1.regionTable[1][0], offset, me1.regionTable[1][1], me1.buttonImage.getHeight(), 0,
							   me1.screenWidth * me1.buttonCenterA / 100, me1.buttonCenterD, 0);

				if (!me1.cancelPressed) {
					String sharesText = me1.photosLabel;
					int textColor = 0;
					// These locals shadow the centerX and centerY fields only inside this block.
					// The cursor drawn at the end of this case still uses the fields (120 and 40).
					int centerX = me1.screenWidth * 61 / 100;
					int centerY = me1.buttonWidth + 13;
					me1.textRenderer.drawString(gr2, sharesText, centerX, centerY, textColor);
				} else {
					me1.textRenderer.drawString(gr2, me1.photosLabel, me1.screenWidth * 61 / 100, me1.buttonWidth + 13, 1);
				}

				if (!me1.okPressed) {
					String sharesText = me1.editProfileLabel;
					int textColor = 0;
					me1.textRenderer.drawString(gr2, sharesText, me1.screenWidth * 61 / 100, me1.columnX1 + 32, textColor);
				} else {
					me1.textRenderer.drawString(gr2, me1.editProfileLabel, me1.screenWidth * 61 / 100, me1.columnX1 + 32, 1);
				}

				if (!me1.cancelPressed2) {
					String sharesText = me1.exitLabel;
					int textColor = 0;
					int centerX = me1.screenWidth * 68 / 100;
					int centerY = me1.rowY1 + 41;
					me1.textRenderer.drawString(gr2, sharesText, centerX, centerY, textColor);
				} else {
					me1.textRenderer.drawString(gr2, me1.exitLabel, me1.screenWidth * 68 / 100, me1.rowY1 + 41, 1);
				}

				gr2.setColor(255, 255, 255);
				// Bullets start at screenHeight / 3 + 65 = 171 and step 25. Each text row below
				// sits 5 pixels lower: 176, 201, 226 and 251.
				gr2.drawImage(me1.bulletImage, me1.iconX, me1.screenHeight / 3 + 65, 0);
				gr2.drawImage(me1.bulletImage, me1.iconX, me1.screenHeight / 3 + 85 + 5, 0);
				gr2.drawImage(me1.bulletImage, me1.iconX, me1.screenHeight / 3 + 100 + 15, 0);
				gr2.drawImage(me1.bulletImage, me1.iconX, me1.screenHeight / 3 + 120 + 20, 0);
				gr2.setColor(0, 0, 0);
				me1.textRenderer.drawString(gr2, "Followers :", 35, me1.screenHeight / 3 + 70, 0);
				me1.textRenderer.drawString(gr2, me1.followersCount, me1.screenWidth * 70 / 100, me1.screenHeight / 3 + 70, 0);
				me1.textRenderer.drawString(gr2, "Following :", 35, me1.screenHeight / 3 + 85 + 10, 0);
				me1.textRenderer.drawString(gr2, me1.followingCount, me1.screenWidth * 70 / 100, me1.screenHeight / 3 + 85 + 10, 0);
				me1.textRenderer.drawString(gr2, "Likes :", 35, me1.screenHeight / 3 + 110 + 10, 0);
				me1.textRenderer.drawString(gr2, me1.feedTitle, me1.screenWidth * 70 / 100, me1.screenHeight / 3 + 110 + 10, 0);
				me1.textRenderer.drawString(gr2, "Comments :", 35, me1.screenHeight / 3 + 135 + 10, 0);
				me1.textRenderer.drawString(gr2, me1.commentsCount, me1.screenWidth * 70 / 100, me1.screenHeight / 3 + 135 + 10, 0);
				drawButtons(graphics);

				if (!cursorHidden) {
					// Centres the cursor inside the button body at (centerX, centerY + 5). Each
					// offset is half the size difference between the two images.
					int origX = centerX + (regionTable[1][1] - cursorImage.getWidth()) / 2;
					int origY = centerY + 5 + (buttonImage.getHeight() - cursorImage.getHeight()) / 2;
					int flags = 0;
					graphics.drawImage(cursorImage, origX, origY, flags);
				}
				break;
			}

			case 6: {////Profile Edit
				graphics.setColor(52, 98, 130);
				graphics.fillRect(0, 0, screenWidth, screenHeight);
				graphics.drawImage(backgroundImage, 0, 0, 0);
			    graphics.drawRegion(backgroundImage, 0, 0, backgroundImage.getWidth(), backgroundImage.getHeight(), 2, backgroundImage.getWidth(), 0, 0);
			
				drawLogo(graphics);
				graphics.setColor(255, 255, 255);
				graphics.setFont(Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD, Font.SIZE_SMALL));

				int title2Y = 16;
				textRenderer.drawString(graphics, "Edit Profile",
							   (screenWidth - TextRenderer.stringWidth("Edit Profile", 1)) / 2 + 6, title2Y, 0);
				////setting rects////			
				graphics.drawRegion(buttonImage, regionTable[1][0], 0, regionTable[1][1], buttonImage.getHeight(), 0,
									(screenWidth - regionTable[1][1]) / 2, (screenHeight - buttonImage.getHeight()) / 2, 20);
				if (!backPressed) {
					String changePicText = "Change Pic";
					int textColor = 0;
					int centerX = screenWidth * 37 / 100;
					int centerY = (screenHeight - buttonImage.getHeight()) / 2 + 12;
					textRenderer.drawString(graphics, changePicText, centerX, centerY, textColor);
				} else {
					int centerX = screenWidth * 37 / 100;
					int centerY = (screenHeight - buttonImage.getHeight()) / 2 + 12;
					textRenderer.drawString(graphics, "Change Pic", centerX, centerY, 1);
				}
				drawFooter(graphics);

				drawMiddleButton(graphics);
				break;
			}

			case 7: {
				Graphics gr = graphics;
				FeedCanvas me = this;
				String exitText = "Are you sure you want to Exit";
				Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_SMALL);

				gr.setColor(52, 98, 130);
				gr.fillRect(0, 0, me.screenWidth, me.screenHeight);
				gr.drawImage(me.backgroundImage, 0, 0, 0);
				gr.drawRegion(me.backgroundImage, 0, 0, me.backgroundImage.getWidth(), me.backgroundImage.getHeight(), 2,
							  me.backgroundImage.getWidth(), 0, 0);

				gr.setColor(255, 255, 255);
				// (screenWidth << 4) / 100 is 16% of the width: 3840 / 100 = 38.
				me.textRenderer.drawString(gr, exitText, (me.screenWidth << 4) / 100, me.screenHeight / 2, 0);

				drawFooter(graphics);
				drawMiddleButton(graphics);
				break;
			}

			case 8: {
				Graphics gr = graphics;
				FeedCanvas me = this;
							
				gr.setColor(52, 98, 130);
				gr.fillRect(0, 0, me.screenWidth, me.screenHeight);
				gr.drawImage(me.backgroundImage, 0, 0, 0);
			    gr.drawRegion(me.backgroundImage, 0, 0, me.backgroundImage.getWidth(), me.backgroundImage.getHeight(), 2,
							  me.backgroundImage.getWidth(), 0, 0);
				
			    // menuOpened swaps only the icon cell for its altSpriteSheet counterpart. The
			    // button body is the same in both branches.
			    if(!me.menuOpened){	    	
			    // Row y is the centred value minus screenHeight / 10 (32). The exit row below adds
			    // 32, so the two rows are 64 pixels apart. Their icon cells sit at body x + 30 and
			    // + 35, which is 105 and 110.
			    gr.drawRegion(me.buttonImage, me.regionTable[1][0], 0, me.regionTable[1][1], me.buttonImage.getHeight(), 0,
							  (me.screenWidth - me.regionTable[1][1]) / 2, (me.screenHeight - me.buttonImage.getHeight())/2-me.screenHeight/10, 0); 	                  
	            gr.drawRegion(me.buttonImage, me.regionTable[2][0], 0, me.regionTable[2][1], me.buttonImage.getHeight(), 0,
	  			              (me.screenWidth - me.regionTable[1][1]) / 2+30, (me.screenHeight - me.buttonImage.getHeight())/2-me.screenHeight/10, 0);
	            
			    }else {
			    	 gr.drawRegion(me.buttonImage, me.regionTable[1][0], 0, me.regionTable[1][1], me.buttonImage.getHeight(), 0,
							       (me.screenWidth - me.regionTable[1][1]) / 2, (me.screenHeight - me.buttonImage.getHeight())/2-me.screenHeight/10, 0); 	                  
	                gr.drawRegion(me.altSpriteSheet, me.altRegionTable[0][0], 0, me.altRegionTable[0][1], me.altSpriteSheet.getHeight(), 0,
			    	  			  (me.screenWidth - me.regionTable[1][1]) / 2+30, (me.screenHeight - me.buttonImage.getHeight())/2-me.screenHeight/10,0);
			    	 
			    }
			    
			    // exitRequested swaps regionTable[7] for altRegionTable[5] in the same way.
			    if(!me.exitRequested){	    	
				    gr.drawRegion(me.buttonImage, me.regionTable[1][0], 0, me.regionTable[1][1], me.buttonImage.getHeight(), 0,
								  (me.screenWidth - me.regionTable[1][1]) / 2, (me.screenHeight - me.buttonImage.getHeight())/2+me.screenHeight/10, 0); 	                  
		            gr.drawRegion(me.buttonImage, me.regionTable[7][0], 0, me.regionTable[7][1], me.buttonImage.getHeight(), 0,
		  			              (me.screenWidth - me.regionTable[1][1]) / 2+35, (me.screenHeight - me.buttonImage.getHeight())/2+me.screenHeight/10, 0);
		            
				    }else {
				    	 gr.drawRegion(me.buttonImage, me.regionTable[1][0], 0, me.regionTable[1][1], me.buttonImage.getHeight(), 0,
								       (me.screenWidth - me.regionTable[1][1]) / 2, (me.screenHeight - me.buttonImage.getHeight())/2+me.screenHeight/10, 0); 	                  
		                gr.drawRegion(me.altSpriteSheet, me.altRegionTable[5][0], 0, me.altRegionTable[5][1], me.altSpriteSheet.getHeight(), 0,
				    	  			  (me.screenWidth - me.regionTable[1][1]) / 2+35, (me.screenHeight - me.buttonImage.getHeight())/2+me.screenHeight/10,0);
				    	 
				    }
				
							
				drawLogo(graphics);		
			    graphics.setColor(255, 255, 255);	 
				graphics.setFont(Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD, Font.SIZE_SMALL));
				
				String shareText = "Share";
				int textY = 16;
				textRenderer.drawString(graphics, shareText, (screenWidth - TextRenderer.stringWidth(shareText, 1)) / 2, textY, 0);
				
				if (!cursorHidden) {
					graphics.drawImage(cursorImage, cursorX3, cursorY3, 0);
				}

				drawMiddleButton(graphics);
				break;
			}

			case 12: {// "No data to Display"
				Graphics gr = graphics;
				FeedCanvas me = this;
				// Assigned during paint, so itemOffset keeps 30 afterwards for every reader. Text
				// x is 240 * 30 / 100 = 72.
				itemOffset = 30;
				Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_SMALL);

				gr.setColor(52, 98, 130);
				gr.fillRect(0, 0, me.screenWidth, me.screenHeight);
				gr.drawImage(me.backgroundImage, 0, 0, 0);
				gr.drawRegion(me.backgroundImage, 0, 0, me.backgroundImage.getWidth(), me.backgroundImage.getHeight(), 2,
							  me.backgroundImage.getWidth(), 0, 0);

				int textY = me.screenHeight / 2;
				String message = "No Data To Display";

				gr.setColor(255, 255, 255);
				me.textRenderer.drawString(gr, message, me.screenWidth * me.itemOffset / 100, textY, 0);

				drawMiddleButton(graphics);
				break;
			}

			case 13: {
				System.out.println(new StringBuffer().append("pages  ").append(pageCount).toString());
				System.out.println(new StringBuffer().append("remaing  ").append(activeCount).toString());
				System.out.println(new StringBuffer().append("Istart  ").append(scrollPos).toString());
				System.out.println(new StringBuffer().append("Iend  ").append(batchSize).toString());
				System.out.println(new StringBuffer().append("Inewstart  ").append(laneIndex).toString());
				System.out.println(new StringBuffer().append("Inewend  ").append(scrollOffset).toString());
				System.out.println(new StringBuffer().append("pagenumber  ").append(pageNumber).toString());
				
				graphics.setColor(255, 255, 255);
				graphics.fillRect(0, 0, screenWidth, screenHeight);
				graphics.drawImage(backgroundImage, 0, 0, 0);
				graphics.drawRegion(backgroundImage, 0, 0, backgroundImage.getWidth(), backgroundImage.getHeight(), 2,
									backgroundImage.getWidth(), 0, 0);

				drawLogo(graphics);
				graphics.setColor(255, 255, 255);
				graphics.setFont(Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD, Font.SIZE_SMALL));
				int titleY = 16;
			    textRenderer.drawString(graphics, "Feeds", (screenWidth - TextRenderer.stringWidth("Feeds", 1)) / 2, titleY, 0);

				drawSelectionHighlight(dialogShown, graphics);
				drawFeedItems(graphics, scrollPos);

				// The right arrow appears only while there are several pages and activeCount is
				// non-zero. The bottom bar appears only once scrollPos has moved off 0.
				if (pageCount > 1 && activeCount != 0) {
					drawRightButton(graphics);
				}

				if (scrollPos != 0) {
					drawBottomBar(graphics);
				}

				// While activeCount is non-zero, three of every four frameCounter values show the
				// loading line in place of the buttons. Multiples of 4 show the buttons.
				if (frameCounter % 4 != 0 && activeCount != 0) {
					String loadingText = "Images are loading...";
					int alpha = 1;
					textRenderer.drawString(graphics, loadingText,
								   (screenWidth - TextRenderer.stringWidth("Images Are Loading...", 1)) / 2, screenHeight * 94 / 100, alpha);
				} else {
					drawButtons(graphics);
				}

				if (!cursorHidden) {
					graphics.drawImage(cursorImage, cursorX, cursorY2, 0);
				}

				break;
			}

			case 17: {
				graphics.setColor(255, 255, 255);
				graphics.fillRect(0, 0, screenWidth, screenHeight);

				graphics.drawImage(backgroundImage, 0, 0, 0);
				graphics.drawRegion(backgroundImage, 0, 0, backgroundImage.getWidth(), backgroundImage.getHeight(), 2,
									backgroundImage.getWidth(), 0, 0);

				drawLogo(graphics);
				int titleY = 16;

				drawSelectionHighlight(dialogShown, graphics);
				drawLikedItems(graphics, likedIndex, laneIndex, scrollOffset);

				graphics.setColor(255, 255, 255);
				graphics.setFont(Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD, Font.SIZE_SMALL));
				textRenderer.drawString(graphics, headerTitle, 42 * screenWidth / 100, titleY, 0);

				// The liked list ends paging on pageNumber == pageCount and uses laneIndex for the
				// bottom bar. The other lists test activeCount and scrollPos instead.
				if (pageCount > 1 && pageNumber != pageCount) {
					drawRightButton(graphics);
				}

				if (laneIndex != 0) {
					drawBottomBar(graphics);
				}

				drawButtons(graphics);

				if (!cursorHidden) {
					graphics.drawImage(cursorImage, cursorX, cursorY2, 0);
				}
				break;
			}

			case 16: {
				graphics.setColor(255, 255, 255);
				graphics.fillRect(0, 0, screenWidth, screenHeight);

				graphics.drawImage(backgroundImage, 0, 0, 0);
				graphics.drawRegion(backgroundImage, 0, 0, backgroundImage.getWidth(), backgroundImage.getHeight(), 2,
									backgroundImage.getWidth(), 0, 0);

				drawLogo(graphics);
				graphics.setColor(255, 255, 255);
				graphics.setFont(Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD, Font.SIZE_SMALL));
				int titleY = 16;
				textRenderer.drawString(graphics, "Newest", 42 * screenWidth / 100, titleY, 0);

				drawSelectionHighlight(dialogShown, graphics);

				// From page 3 on, activeCount is forced to 0 once 2 or fewer remain. This must run
				// before drawNewestItems and before the arrow and loading checks, which all read
				// it. The 0 stays after the paint.
				if ((activeCount <= 2) && (pageNumber >= 3)) {
					activeCount = 0;
				}

				drawNewestItems(graphics, scrollPos);

				if (pageCount > 1 && activeCount != 0) {
					drawRightButton(graphics);
				}

				if (scrollPos != 0) {
					drawBottomBar(graphics);
				}
				// loading is cleared on every paint of this screen.
				loading = false;

				if (frameCounter % 4 != 0 && activeCount != 0) {
					String loadingText = "Images are loading...";
					int alpha = 1;
					textRenderer.drawString(graphics, loadingText,
								   (screenWidth - TextRenderer.stringWidth("Images Are Loading...", 1)) / 2, screenHeight * 94 / 100, alpha);
				} else {
					drawButtons(graphics);
				}

				if (!cursorHidden) {
					graphics.drawImage(cursorImage, cursorX, cursorY2, 0);
				}
				break;
			}

			case 19: {
				loading = false;
				graphics.setColor(255, 255, 255);
				graphics.fillRect(0, 0, screenWidth, screenHeight);

				graphics.drawImage(backgroundImage, 0, 0, 0);
				graphics.drawRegion(backgroundImage, 0, 0, backgroundImage.getWidth(), backgroundImage.getHeight(), 2,
									backgroundImage.getWidth(), 0, 0);

				drawLogo(graphics);
				graphics.setColor(255, 255, 255);
				graphics.setFont(Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD, Font.SIZE_SMALL));

				String titleText = "Popular";
				int titleX = screenWidth * 41 / 100;
				int titleY = screenHeight * 5 / 100;
				int alignment = 0;
				textRenderer.drawString(graphics, titleText, titleX, titleY, alignment);

				drawSelectionHighlight(dialogShown, graphics);

				loading = false;

				// Same rule as the Newest screen, applied before drawPopularItems and the checks
				// that read activeCount.
				if (activeCount <= 2 && pageNumber >= 3) {
					activeCount = 0;
				}

				drawPopularItems(graphics, scrollPos);

				if (pageCount > 1 && activeCount != 0) {
					drawRightButton(graphics);
				}

				if (scrollPos != 0) {
					drawBottomBar(graphics);
				}

				if (frameCounter % 4 != 0 && activeCount != 0) {
					String loadingText = "Images are loading...";
					int alpha = 1;
					textRenderer.drawString(graphics, loadingText,
								   (screenWidth - TextRenderer.stringWidth("Images Are Loading...", 1)) / 2, screenHeight * 94 / 100, alpha);
				} else {
					drawButtons(graphics);
				}

				if (!cursorHidden) {
					graphics.drawImage(cursorImage, cursorX, cursorY2, 0);
				}
				break;
			}

			case 21: {
			System.out.println(new StringBuffer().append("pages  ").append(pageCount).toString());
			System.out.println(new StringBuffer().append("remaing  ").append(activeCount).toString());
			System.out.println(new StringBuffer().append("Istart  ").append(scrollPos).toString());
			System.out.println(new StringBuffer().append("Iend  ").append(batchSize).toString());
			    System.out.println(new StringBuffer().append("Inewstart  ").append(laneIndex).toString());
				System.out.println(new StringBuffer().append("Inewend  ").append(scrollOffset).toString());
				System.out.println(new StringBuffer().append("pagenumber  ").append(pageNumber).toString());
				
				graphics.setColor(255, 255, 255);
				graphics.fillRect(0, 0, screenWidth, screenHeight);
				graphics.drawImage(backgroundImage, 0, 0, 0);
				graphics.drawRegion(backgroundImage, 0, 0, backgroundImage.getWidth(), backgroundImage.getHeight(), 2,
									backgroundImage.getWidth(), 0, 0);

				drawLogo(graphics);
				graphics.setColor(255, 255, 255);
				graphics.setFont(Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD, Font.SIZE_SMALL));
				int titleY = 16;
			    textRenderer.drawString(graphics, "My Photos", (screenWidth - TextRenderer.stringWidth("My Photos", 1)) / 2, titleY, 0);

				drawSelectionHighlight(dialogShown, graphics);

				drawPhotoItems(graphics, scrollPos, batchSize);

				if (pageCount > 1 && activeCount != 0) {
					drawRightButton(graphics);
				}

				if (scrollPos != 0) {
					drawBottomBar(graphics);
				}

				drawButtons(graphics);

				if (!cursorHidden) {
					graphics.drawImage(cursorImage, cursorX, cursorY2, 0);
				}
				break;
			}

			case 29: {
				Graphics gr = graphics;
				FeedCanvas me = this;
				String nameLabel = null;
				String countLabel = null;
				int likeCount = 0;
				gr.setColor(139, 69, 19);
				gr.fillRect(0, 0, me.screenWidth, me.screenHeight);

				gr.drawImage(me.avatarImage, (me.screenWidth - me.avatarImage.getWidth()) / 2, 5, 0);

				// Both icons are reloaded whenever either is missing. On IOException the trace is
				// printed and a field can stay null. The drawImage calls below do not accept a
				// null image.
				if (me.likeIcon == null || me.commentIcon == null) {
					try {
					    me.likeIcon = Image.createImage("/likeicon.png");
					    me.commentIcon = Image.createImage("/commenticon.png");
					} catch (IOException ex) {
						ex.printStackTrace();
					}
				}

				gr.setColor(227, 227, 227);
				gr.drawImage(me.likeIcon, 10, me.avatarImage.getHeight() + 16, 0);
				gr.drawImage(me.commentIcon, (me.screenWidth - me.commentIcon.getWidth()) / 2 - 40,
							 me.avatarImage.getHeight() + 20, 0);

				// altScreen 24 to 27 picks which pair of parallel arrays supplies the two labels.
				// hitIndex must be in range for that pair and for currentDates. Any other value
				// leaves both labels null.
				switch (me.altScreen) {
					case 24: {
						nameLabel = me.albumNames[me.hitIndex];
						countLabel = me.albumCovers[me.hitIndex];
						break;
						}
					case 25: {
						nameLabel = me.authorNames[me.hitIndex];
						countLabel = me.authorCounts[me.hitIndex];
						break;
						}
					case 26: {
						nameLabel = me.captions[me.hitIndex];
						countLabel = me.captionCounts[me.hitIndex];
						break;
						}
					case 27: {
						nameLabel = me.commentAuthors[me.hitIndex];
						countLabel = me.commentCountList2[me.hitIndex];
						break;
						}
					default:
					break;
				}

				// Only a nameLabel that parses as an integer is replaced by the fixed string and
				// lets countLabel be parsed. A non-numeric or null nameLabel leaves both likeCount
				// at 0 and the name unchanged. If countLabel is not numeric, the name has already
				// been replaced and the count stays 0. Example: countLabel "12" with extraLikes 3
				// shows 15.
				try {
					Integer.parseInt(nameLabel);
					nameLabel = "1051";
					likeCount = Integer.parseInt(countLabel);
				} catch (Exception ex) {
				}

				// extraLikes is added whether or not parsing succeeded.
				likeCount += me.extraLikes;

				String likeCountText = Integer.toString(likeCount);
				me.textRenderer.drawString(gr, nameLabel, me.likeIcon.getWidth() + 15, me.avatarImage.getHeight() + 20, 1);
				me.textRenderer.drawString(gr, likeCountText, me.commentIcon.getWidth() + 5 +
							  (me.screenWidth - me.commentIcon.getWidth()) / 2 - 40, me.avatarImage.getHeight() + 20, 1);

				String dateText = new StringBuffer().append(me.currentDates[me.hitIndex]).append(" ago").toString();
				me.textRenderer.drawString(gr, dateText, 10, me.avatarImage.getHeight() + 50, 1);

				drawTitle(graphics);
				drawMiddleButton(graphics);
				Graphics gr2 = graphics;
				FeedCanvas me1 = this;
				// Cell 0 is drawn at 44% of the width (105), at the height held in arrowY.
				gr2.drawRegion(me1.buttonImage, me1.regionTable[0][0], 0, me1.regionTable[0][1], me1.buttonImage.getHeight(), 0,
							   me1.screenWidth * 44 / 100, me1.arrowY, 20);

				if (me1.loadedLikeIcon == null) {
					try {
					    me1.loadedLikeIcon = Image.createImage("/likeicon1.png");
					} catch (IOException ex) {
						ex.printStackTrace();
					}
				}

				// downKeyDown selects likeIcon2 over likeIcon1. Both are drawn at 48% of the width
				// (115), 5 pixels below screenHeight minus the button height.
				if (me1.downKeyDown) {
					gr2.drawImage(me1.likeIcon2, me1.screenWidth * 48 / 100, me1.screenHeight - me1.buttonImage.getHeight() + 5, 20);
				} else {
					gr2.drawImage(me1.likeIcon1, me1.screenWidth * 48 / 100, me1.screenHeight - me1.buttonImage.getHeight() + 5, 20);
				}

				drawButtons2(graphics);
				// Drawn regardless of cursorHidden, unlike the other screens, at the fixed
				// likeCursorX and likeCursorY (190, 270).
				graphics.drawImage(cursorImage, likeCursorX, likeCursorY, 0);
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
				dialogShown = false;

				if (!cursorHidden) {
					int cursorOriginX = centerX + (regionTable[1][1] - cursorImage.getWidth()) / 2;
					int cursorOriginY = centerY + 5 + (buttonImage.getHeight() - cursorImage.getHeight()) / 2;
					graphics.drawImage(cursorImage, cursorOriginX, cursorOriginY, 0);
				}
				break;
			}

			

			case 39: {
				graphics.setFont(Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD, Font.SIZE_SMALL));
				drawList(graphics);
				drawLogo(graphics);
				graphics.setColor(255, 255, 255);
				textRenderer.drawString(graphics, "Comments", (screenWidth - TextRenderer.stringWidth("Comments", 1)) / 2, 16, 0);
				drawMiddleButton(graphics);
				drawButtons2(graphics);
				break;
			}

			case 41: {
				Graphics gr = graphics;
				FeedCanvas me = this;
				itemOffset = 30;
				Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_SMALL);

				gr.setColor(52, 98, 130);
				gr.fillRect(0, 0, me.screenWidth, me.screenHeight);
				gr.drawImage(me.backgroundImage, 0, 0, 0);
				gr.drawRegion(me.backgroundImage, 0, 0, me.backgroundImage.getWidth(), me.backgroundImage.getHeight(), 2,
							  me.backgroundImage.getWidth(), 0, 0);

				int textY = me.screenHeight / 2;

				gr.setColor(255, 255, 255);
				me.textRenderer.drawString(gr, me.errorLabel, me.screenWidth * me.itemOffset / 100, textY, 0);

				drawMiddleButton(graphics);
				drawFooter(graphics);
				break;
			}

			case 31: {
				drawWaitScreen(graphics, popupText);
				drawMiddleButton(graphics);
				break;
			}

			case 43: {
				drawUnsupportedScreen(graphics);
				drawMiddleButton(graphics);
				break;
			}

			case 42: {
                drawErrorScreen(graphics);
				drawMiddleButton(graphics);
				break;
			}
			case 45: 
				{
                graphics.setColor(52, 98, 130);
				graphics.fillRect(0, 0, screenWidth, screenHeight);
				graphics.drawImage(backgroundImage, 0, 0, 0);
				graphics.drawRegion(backgroundImage, 0, 0, backgroundImage.getWidth(), backgroundImage.getHeight(), 2,
									backgroundImage.getWidth(), 0, 0);

				drawLogo(graphics);

				if (!helpPageTwo) {
					textRenderer.drawString(graphics, "Help 1/2",
								   (screenWidth - TextRenderer.stringWidth("Help", 1)) / 2 - 10, 16, 0);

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
					     textRenderer.drawWrappedString(graphics, helpLines[lineIndex], (screenWidth << 5) / 100, textY, 200, 0);
						textY += 20;
						lineIndex += 1;
					
                }
					} 
					else 
					{
					// Records that page 2 has been shown.
					helpSecondShown = true;

					textRenderer.drawString(graphics, "Help 2/2", (screenWidth - TextRenderer.stringWidth("Help", 1)) / 2 - 10, 16,0);

					drawMiddleButton(graphics);

					int rowY = 62;
					int textY = 66;
					int xOffset = 0;

					// Page 2 shows icons 5 and 6 at rows 62 and 140. Their x is 38 - xOffset,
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
						textRenderer.drawWrappedString(graphics, helpLines2[lineIndex], screenWidth * 35 / 100, textY, 200, 0);
						textY += 20;
						lineIndex += 1;
					}

					// Extra description block
					textRenderer.drawWrappedString(graphics, "My photos :  Your provided  ", 33, 200, 300, 0);
					textRenderer.drawWrappedString(graphics, " gallery on server.", 102, 212, 300, 0);
					textRenderer.drawWrappedString(graphics, "Edit Profile :  Lets you edit ", 33, 227, 300, 0);
					textRenderer.drawWrappedString(graphics, "your profile.", 108, 239, 300, 0);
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
				Graphics gr = graphics;
				FeedCanvas me = this;

				gr.setColor(52, 98, 130);
				gr.fillRect(0, 0, me.screenWidth, me.screenHeight);
				gr.drawImage(me.backgroundImage, 0, 0, 0);
				gr.drawRegion(me.backgroundImage, 0, 0, me.backgroundImage.getWidth(), me.backgroundImage.getHeight(), 2,
				  me.backgroundImage.getWidth(), 0, 0);
				// Two button bodies: the upper one at (320 - h) / 3 and the lower one at (320 - h)
				// / 2. The lower one's icon sits at 46% of the width (110).
				gr.drawRegion(me.buttonImage, me.regionTable[1][0], 0, me.regionTable[1][1], me.buttonImage.getHeight(), 0,
	  				  (me.screenWidth - me.regionTable[1][1]) / 2, (me.screenHeight - me.buttonImage.getHeight())/3, 0);
				gr.drawRegion(me.buttonImage, me.regionTable[1][0], 0, me.regionTable[1][1], me.buttonImage.getHeight(), 0,
	  				  (me.screenWidth - me.regionTable[1][1]) / 2, (me.screenHeight - me.buttonImage.getHeight())/2, 0);
				if(!me.leftHeld){
				   // Toggle y is derived from iconImage's height, not buttonImage's like the body
				   // it sits on. Its x is fixed at (240 - 20) / 2 = 110.
				   gr.drawImage(me.toggleOffImage, (me.screenWidth - 20) / 2, ((me.screenHeight - me.iconImage.getHeight())/3)+9, 0);	
				}else{
				   gr.drawImage(me.toggleOnImage, (me.screenWidth - 20) / 2, ((me.screenHeight - me.iconImage.getHeight())/3)+9, 0);		
				}
				if(!me.cancelRequested){
				gr.drawRegion(me.buttonImage, me.regionTable[13][0], 0, me.regionTable[13][1], me.buttonImage.getHeight(), 0,
		  				  (me.screenWidth*46/100), ((me.screenHeight - me.buttonImage.getHeight())/2), 0);
				}else{
				// The source height comes from buttonImage, so altSpriteSheet must be at least
				// that tall. Otherwise drawRegion throws IllegalArgumentException.
				gr.drawRegion(me.altSpriteSheet, me.altRegionTable[11][0], 0, me.altRegionTable[11][1], me.buttonImage.getHeight(), 0,
		  				  (me.screenWidth*46/100), ((me.screenHeight - me.buttonImage.getHeight())/2), 0);
				}
				me.drawFooter(gr);
				me.drawMiddleButton(gr);
				if (!cursorHidden) {
					graphics.drawImage(cursorImage, settingsCursorX, settingsCursorY, 0);
				}

				break;
			}

			case 50: {
				Graphics gr = graphics;
				FeedCanvas me = this;
				String msg = "Image Saved";
				Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_SMALL);

				gr.setColor(52, 98, 130);
				gr.fillRect(0, 0, me.screenWidth, me.screenHeight);
				gr.drawImage(me.backgroundImage, 0, 0, 0);
				gr.drawRegion(me.backgroundImage, 0, 0, me.backgroundImage.getWidth(), me.backgroundImage.getHeight(), 2,
							  me.backgroundImage.getWidth(), 0, 0);

				gr.setColor(255, 255, 255);
				// Centres the message on x = 120.
				me.textRenderer.drawString(gr, msg, 50 * me.screenWidth / 100 - TextRenderer.stringWidth(msg, 1) / 2, me.screenHeight / 2, 0);

				drawMiddleButton(graphics);
				break;
			}

			case 51: {
				Graphics gr = graphics;
				FeedCanvas me = this;
				String msg = "Image Uploaded";
				Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_SMALL);

				gr.setColor(52, 98, 130);
				gr.fillRect(0, 0, me.screenWidth, me.screenHeight);
				gr.drawImage(me.backgroundImage, 0, 0, 0);
				gr.drawRegion(me.backgroundImage, 0, 0, me.backgroundImage.getWidth(), me.backgroundImage.getHeight(), 2,
							  me.backgroundImage.getWidth(), 0, 0);

				gr.setColor(255, 255, 255);
				me.textRenderer.drawString(gr, msg, 50 * me.screenWidth / 100 - TextRenderer.stringWidth(msg, 1) / 2, me.screenHeight / 2, 0);

				drawMiddleButton(graphics);
				break;
			}

			default: {
				// No-op for undefined states
				break;
			}
		}
	}
}
