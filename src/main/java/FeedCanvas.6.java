import java.util.Hashtable;
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.TextField;
import javax.microedition.midlet.MIDlet;

/**
 * screenState is static and holds the current screen for the whole program. It starts at 1, the
 * first splash stage, which run() advances after 3000 ms.
 */
final class FeedCanvas extends Canvas implements Runnable, CommandListener {
	private int scrollOffset;
	static int screenState = 1;
	boolean loading = false;
	private boolean bombPressed = false;
	private boolean dialogShown = false;
	private boolean paused = false;
	boolean confirmed = false;
	private int itemCount;
	private int extraLikes = 0;
	private int dotX = 12;
	private Form commentForm;
	private Form nameForm;
	private TextField inputField;
	private TextField bodyField;
	private Command backCommand;
	private Command backCommand2;
	private Command submitCommand;
	private Command backCommand3;
	private int screenWidth = 240;
	private int screenHeight = 320;
	private int batchSize = 4;
	/**
	 * Each entry is {x, width} of a slice of buttonImage. Every slice is cut at y 0 and spans the
	 * full image height.
	 */
	private int[][] regionTable = {
			{ 0, 39 },
			{ 43, 89 },
			{ 136, 22 },
			{ 163, 16 },
			{ 183, 24 },
			{ 212, 15 },
			{ 235, 16 },
			{ 257, 15 },
			{ 278, 18 },
			{ 300, 13 },
			{ 318, 21 },
			{ 343, 21 },
			{ 370, 20 },
			{ 395, 19 },
			{ 417, 15 },
			{ 436, 20 },
			{ 460, 19 } };
	/**
	 * altRegionTable[i] lines up with regionTable[i + 2], with a few x values one pixel apart. The
	 * pressed glyph for regionTable[12] is therefore altRegionTable[10]. Keep both tables aligned
	 * when adding slices.
	 */
	private int[][] altRegionTable = {
			{ 136, 22 },
			{ 163, 16 },
			{ 182, 24 },
			{ 211, 15 },
			{ 235, 16 },
			{ 258, 15 },
			{ 278, 18 },
			{ 300, 13 },
			{ 318, 21 },
			{ 343, 21 },
			{ 370, 20 },
			{ 395, 19 },
			{ 417, 15 },
			{ 436, 20 },
			{ 460, 19 } };
	private static MIDlet midlet;
	private Image buttonImage;
	private Image altSpriteSheet;
	private Image logo;
	private Image icon;
	private Image iconPressed;
	private int leftButtonX;
	private int rightButtonX;
	private int arrowY;
	private int rightButtonY;
	private boolean dragPressed = false;
	private boolean leftSoftPressed = false;
	private TextRenderer textRenderer;
	private long splashStartTime;
	private boolean firstPaint = true;
	private boolean firstVisit = true;
	private boolean hasError = false;
	private String comment = null;
	private String nameQuery;
	private int frameCounter = 0;
	Image cacheImage = null;
	int[] cachedIds;
	int[] cachedOffsets;
	static Hashtable configHashTable;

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
				graphics.drawImage(image, x - x * width / tileWidth, y - y * height / tileHeight, 20);
			}

		// Returns an immutable copy of the mutable buffer.
		return Image.createImage(tiled);
	}

	private void drawLogo(Graphics graphics) {
		graphics.drawImage(this.logo, this.screenWidth / 2 - this.logo.getWidth() / 2, 13, 0);
	}

	private void drawFooter(Graphics graphics) {
		graphics.drawRegion(this.buttonImage, this.regionTable[1][0], 0, this.regionTable[1][1], this.buttonImage.getHeight(), 0, this.leftButtonX, this.arrowY, 20);

		switch (screenState) {
			case 3:
			case 4:
			case 7:
			case 41:
				if (this.dragPressed) {
					// 77% and 89% of the default 240x320 screen put this at (184, 284). The alt
					// sheet slice is cut at buttonImage's height, so both sheets must share that
					// height.
					graphics.drawRegion(this.altSpriteSheet, this.altRegionTable[10][0], 0, this.altRegionTable[10][1], this.buttonImage.getHeight(), 0, this.screenWidth * 77 / 100, this.screenHeight * 89 / 100, 0);
					return;
				}

				graphics.drawRegion(this.buttonImage, this.regionTable[12][0], 0, this.regionTable[12][1], this.buttonImage.getHeight(), 0, this.screenWidth * 77 / 100, this.screenHeight * 89 / 100, 0);
				break;
			case 6:
			case 8:
				if (this.dragPressed) {
					graphics.drawRegion(this.altSpriteSheet, this.altRegionTable[8][0], 0, this.altRegionTable[8][1], this.buttonImage.getHeight(), 0, this.screenWidth * 77 / 100, this.screenHeight * 89 / 100, 0);
				} else {
					graphics.drawRegion(this.buttonImage, this.regionTable[10][0], 0, this.regionTable[10][1], this.buttonImage.getHeight(), 0, this.screenWidth * 77 / 100, this.screenHeight * 89 / 100, 0);
				}

				return;
			case 45:
				// Without an error, state 45 shows the same glyph as states 6 and 8. With an
				// error, it draws the text "Login" instead, using style 1 while the key is held.
				if (!this.hasError) {
					if (this.dragPressed) {
						graphics.drawRegion(this.altSpriteSheet, this.altRegionTable[8][0], 0, this.altRegionTable[8][1], this.buttonImage.getHeight(), 0, this.screenWidth * 77 / 100, this.screenHeight * 89 / 100, 0);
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
				if (this.dragPressed) {
					graphics.drawRegion(this.altSpriteSheet, this.altRegionTable[10][0], 0, this.altRegionTable[10][1], this.buttonImage.getHeight(), 0, this.screenWidth * 77 / 100, this.screenHeight * 89 / 100, 0);
					return;
				}

				graphics.drawRegion(this.buttonImage, this.regionTable[12][0], 0, this.regionTable[12][1], this.buttonImage.getHeight(), 0, this.screenWidth * 77 / 100, this.screenHeight * 89 / 100, 0);
				break;
		}
	}

	private void drawRightButton(Graphics graphics) {
		graphics.drawRegion(this.buttonImage, this.regionTable[0][0], 0, this.regionTable[0][1], this.buttonImage.getHeight(), 0, this.screenWidth * 83 / 100, this.screenHeight * 78 / 100, 20);
		this.textRenderer.drawText(graphics, "RSK", this.screenWidth * 87 / 100, this.screenHeight * 75 / 100, 0);

		if (this.bombPressed) {
			// x is 95% of the width minus half the width of slice 0. On a 240 px screen that is
			// 228 - 19 = 209. The glyph sits one button height above arrowY.
			graphics.drawRegion(this.altSpriteSheet, this.altRegionTable[8][0], 0, this.altRegionTable[8][1], this.buttonImage.getHeight(), 0, this.screenWidth * 95 / 100 - this.regionTable[0][1] / 2, this.arrowY - this.buttonImage.getHeight(), 20);
		} else {
			graphics.drawRegion(this.buttonImage, this.regionTable[10][0], 0, this.regionTable[10][1], this.buttonImage.getHeight(), 0, this.screenWidth * 95 / 100 - this.regionTable[0][1] / 2, this.arrowY - this.buttonImage.getHeight(), 20);
		}

	}

	private void drawMiddleButton(Graphics graphics) {
		graphics.drawRegion(this.buttonImage, this.regionTable[1][0], 0, this.regionTable[1][1], this.buttonImage.getHeight(), 0, this.rightButtonX, this.rightButtonY, 20);

		switch (screenState) {
			case 3:
			case 4:
				if (this.leftSoftPressed) {
					// regionTable[1][0] / 2 is 21, so the glyph is 33 px right of rightButtonX
					// here and 35 px in the cases that add 14.
					graphics.drawRegion(this.altSpriteSheet, this.altRegionTable[10][0], 0, this.altRegionTable[10][1], this.buttonImage.getHeight(), 0, this.rightButtonX + this.regionTable[1][0] / 2 + 12, this.rightButtonY, 0);
					return;
				}

				graphics.drawRegion(this.buttonImage, this.regionTable[12][0], 0, this.regionTable[12][1], this.buttonImage.getHeight(), 0, this.rightButtonX + this.regionTable[1][0] / 2 + 12, this.rightButtonY, 0);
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
					graphics.drawRegion(this.altSpriteSheet, this.altRegionTable[9][0], 0, this.altRegionTable[9][1], this.buttonImage.getHeight(), 0, this.rightButtonX + this.regionTable[1][0] / 2 + 14, this.rightButtonY, 0);
					return;
				}

				graphics.drawRegion(this.buttonImage, this.regionTable[11][0], 0, this.regionTable[11][1], this.buttonImage.getHeight(), 0, this.rightButtonX + this.regionTable[1][0] / 2 + 14, this.rightButtonY, 0);
				break;
			case 7:
				if (this.leftSoftPressed) {
					graphics.drawRegion(this.altSpriteSheet, this.altRegionTable[13][0], 0, this.altRegionTable[13][1], this.buttonImage.getHeight(), 0, this.rightButtonX + this.regionTable[1][0] / 2 + 14, this.rightButtonY, 0);
					return;
				}

				graphics.drawRegion(this.buttonImage, this.regionTable[15][0], 0, this.regionTable[15][1], this.buttonImage.getHeight(), 0, this.rightButtonX + this.regionTable[1][0] / 2 + 14, this.rightButtonY, 0);
				break;
			case 41:
				if (this.leftSoftPressed) {
					graphics.drawImage(this.iconPressed, this.rightButtonX + this.regionTable[1][0] / 2 + 14, this.rightButtonY + 8, 0);
				} else {
					graphics.drawImage(this.icon, this.rightButtonX + this.regionTable[1][0] / 2 + 14, this.rightButtonY + 8, 0);
				}

				return;
			case 45:
				if (this.hasError) {
					if (this.leftSoftPressed) {
						graphics.drawRegion(this.altSpriteSheet, this.altRegionTable[9][0], 0, this.altRegionTable[9][1], this.buttonImage.getHeight(), 0, this.rightButtonX + this.regionTable[1][0] / 2 + 14, this.rightButtonY, 0);
					} else {
						graphics.drawRegion(this.buttonImage, this.regionTable[11][0], 0, this.regionTable[11][1], this.buttonImage.getHeight(), 0, this.rightButtonX + this.regionTable[1][0] / 2 + 14, this.rightButtonY, 0);
					}

					return;
				}

				if (this.leftSoftPressed) {
					this.textRenderer.drawText(graphics, "Skip", this.rightButtonX + this.regionTable[1][0] / 2 + 12, this.rightButtonY + 13, 1);
				} else {
					this.textRenderer.drawText(graphics, "Skip", this.rightButtonX + this.regionTable[1][0] / 2 + 12, this.rightButtonY + 13, 0);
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
				// While loading, the screen is forced to state 4 every frame. dotX steps by 10 and
				// wraps to 12 once it passes screenWidth - 100, which is 140 on a 240 px screen.
				screenState = 4;
				if (this.dotX > this.screenWidth - 100) {
					this.dotX = 12;
				} else {
					this.dotX += 10;
				}
			} else {
				this.dotX = 0;
			}

			// firstVisit makes this request fire once, and only while frameCounter is below both
			// batchSize and itemCount.
			if (screenState == 19 && this.firstVisit && this.frameCounter < this.batchSize && this.frameCounter < this.itemCount) {
				this.sendRequest(18, "");
				this.firstVisit = false;
			}

			if (screenState == 16 && this.firstVisit && this.frameCounter < this.batchSize && this.frameCounter < this.itemCount) {
				this.sendRequest(15, "");
				this.firstVisit = false;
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
				if (screenState == 47 && this.cacheImage != null) {
					this.cachedOffsets = new int[this.cacheImage.getWidth() * this.cacheImage.getHeight()];
					this.cachedIds = new int[this.cacheImage.getWidth() * this.cacheImage.getHeight()];
					this.cacheImage.getRGB(this.cachedOffsets, 0, this.cacheImage.getWidth(), 0, 0, this.cacheImage.getWidth(), this.cacheImage.getHeight());

					// After this loop, cachedIds holds the same pixel values as cachedOffsets. The
					// state moves to 46, so the copy runs once per entry into state 47.
					for (int i = 0; i < this.cacheImage.getWidth() * this.cacheImage.getHeight(); ++i) {
						this.cachedIds[i] = this.cachedOffsets[i];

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
			// nothing. A non-empty one has its spaces encoded and is sent with request 40.
			if (command == this.backCommand) {
				this.comment = this.inputField.getString();
				this.inputField.setString("");
				if (this.comment.length() > 0) {
					this.extraLikes = 1;
					this.comment = replaceText(" ", "%20", this.comment);
					Display.getDisplay(midlet).setCurrent(this);
					this.sendRequest(40, "");
				}
			}
		}

		if (displayable == this.nameForm) {
			if (command == this.submitCommand) {
				this.nameQuery = this.bodyField.getString();
				// An empty name sends no request and goes to state 3. The display returns to this
				// canvas either way.
				if (this.nameQuery.length() == 0) {
					screenState = 3;
				} else {
					this.nameQuery = replaceText(" ", "%20", this.nameQuery);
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

	/**
	 * Replaces every occurrence, recursing once per match. target must be non-empty, because an
	 * empty target matches at index 0 every time and the recursion never ends.
	 */
	private static String replaceText(String target, String replacement, String source) {
		int indexOf;
		if ((indexOf = source.indexOf(target)) == -1) {
			return source;
		} else {
			StringBuffer buffer;
			(buffer = new StringBuffer()).append(source.substring(0, indexOf));
			buffer.append(replacement);
			buffer.append(replaceText(target, replacement, source.substring(indexOf + target.length())));
			return buffer.toString();
		}
	}
}
