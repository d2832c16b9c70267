import java.util.Hashtable;
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.midlet.MIDlet;
import javax.microedition.rms.InvalidRecordIDException;
import javax.microedition.rms.RecordStore;
import javax.microedition.rms.RecordStoreException;
import javax.microedition.rms.RecordStoreNotOpenException;

final class FeedCanvas extends Canvas implements Runnable, CommandListener {

	private int pageStart;
	private int pageEnd;
	private int cursorX2;
	private int backScreen;
	private int altScreen;
	static int screenState = 1;
	boolean loading = false;
	private boolean backPressed = false;
	private boolean downHeld = false;
	private boolean downPressed = false;
	private boolean dialogShown = false;
	private boolean downKeyDown = false;
	private boolean actionDone = false;
	private boolean paused = false;
	private boolean flagM = false;
	private boolean flagN = false;
	boolean confirmed = false;
	boolean isLoggedIn = false;
	private int itemCount;
	private int extraLikes = 0;
	private int pageCount;
	private int pageNumber = 1;
	private boolean adsEnabled;
	private String currentUrl = null;
	int animFrame = 0;
	private int cursorX3 = 117;
	private int cursorY = 130;
	private int scrollPos = 0;
	private int batchSize = 4;
	private int scrollStep = 4;
	private int animX = 0;
	private int alphaMax = 254;
	private int buttonX = 113;
	private int buttonY = 112;
	private static MIDlet midlet;
	private RecordStore rs = null;
	private boolean dragPressed = false;
	private boolean leftSoftPressed = false;
	private boolean menuOpened = false;
	private boolean exitRequested = false;
	private HomeScreen homeScreen;
	private LevelBoard levelBoard;
	private boolean firstVisit = true;
	private int activeTab = 0;
	private boolean hasError = false;
	private boolean helpSecondShown = false;
	private int activeCount;
	private int tabCount = 0;
	private int focusIndex = 1;
	private boolean item9Active = false;
	private boolean item9DownHeld = false;
	private boolean leftHeld = false;
	private boolean cancelRequested = false;
	private boolean backRequested = false;
	private boolean cancelTapDone = false;
	static Hashtable configHashTable;

	/**
	 * set key released
	 */
	public final void keyReleased(int keyCode) {
		int gameAction = getGameAction(keyCode);

		// every key release clears the pressed states
		item9Active = false;
		item9DownHeld = false;
		leftHeld = false;
		cancelRequested = false;
		dragPressed = false;
		leftSoftPressed = false;
		backPressed = false;
		exitRequested = false;
		menuOpened = false;
		flagM = false;
		downKeyDown = false;
		cancelTapDone = false;
		backRequested = false;
		paused = false;
		downHeld = false;
		downPressed = false;

		switch (screenState) {
		// Key releases are ignored in state 2.
		case 2:
			return;
		case 3:
			if (gameAction == Canvas.FIRE) {
				try {
					backPressed = false;
					// Record 1 holds the URL bytes, decoded with the platform default encoding. An
					// empty store leads to the login screen instead.
					if (rs.getNumRecords() == 0) {
						showLoginScreen();
						// break leaves the switch, ending the method after the login screen is
						// shown.
						break;
					}
					byte[] record = rs.getRecord(1);
					currentUrl = new String(record, 0, record.length);
					homeScreen.active = false;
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
			if (keyCode == SoftKeys.rightKey(this)) {
				leftSoftPressed = false;
				screenState = 7;
				return;
			}
			if (keyCode == SoftKeys.leftKey(this)) {
				dragPressed = false;
				try {
					if (rs.getNumRecords() == 0) {
						showLoginScreen();
						break;
					}
					byte[] record = rs.getRecord(1);
					currentUrl = new String(record, 0, record.length);
					homeScreen.active = false;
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
			if (keyCode == SoftKeys.rightKey(this)) {
				leftSoftPressed = false;
				loading = false;
				// homeScreen.active is restored before returning to state 3, because the loading
				// paths set it false.
				homeScreen.active = true;
				screenState = 3;
				return;
			}
			break;
		case 5:
			handleKeyReleased(screenState, gameAction);
			return;
		case 6:
			if (gameAction == Canvas.FIRE) {
				backPressed = false;
				screenState = 8;
				return;
			}
			if (keyCode == SoftKeys.leftKey(this)) {
				leftSoftPressed = false;
				screenState = 5;
				return;
			}
			if (keyCode == SoftKeys.rightKey(this)) {
				dragPressed = false;
				screenState = 8;
				return;
			}
			break;
		case 7:
			if (keyCode == SoftKeys.leftKey(this)) {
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
			if (keyCode == SoftKeys.rightKey(this)) {
				dragPressed = false;
				// Without ads the right soft key returns to state 3, otherwise to state 5.
				if (!adsEnabled) {
					screenState = 3;
					return;
				}
				screenState = 5;
				return;
			}
			break;
		case 8:
			if (keyCode == SoftKeys.leftKey(this)) {
				leftSoftPressed = false;
				screenState = 5;
			} else if (keyCode == SoftKeys.rightKey(this)) {
				dragPressed = false;
				// The right soft key stands in for a tap at the cursor position.
				pointerReleased(cursorX3, cursorY);
			}
			// handleKeyReleased receives screenState after any change made above.
			handleKeyReleased(screenState, gameAction);
			return;
		case 12:
			leftSoftPressed = false;
			if (keyCode == SoftKeys.leftKey(this)) {
				leftSoftPressed = false;
				// actionDone selects state 34 over state 5.
				if (!actionDone) {
					screenState = 5;
					return;
				}
				screenState = 34;
				return;
			}
			break;
		case 13:
			if (pageCount > 1 && activeCount != 0 && pageNumber != 3) {
				if (keyCode == SoftKeys.rightKey(this)) {
					// batchSize stops growing once it reaches itemCount, while scrollPos always
					// advances by four.
					scrollPos += 4;
					if (batchSize < itemCount) {
						batchSize += 4;
					}
					sendRequest(14, "");
					downHeld = false;
					pageNumber++;
				}
			} else if ((pageNumber > 2 || activeCount == 0) && (scrollPos != 0 && pageNumber < 4 || activeCount == 0)
					&& keyCode == SoftKeys.leftKey(this)) {
				// keyCode is overwritten, so the left-key test below compares -1 rather than the
				// released key.
				keyCode = -1;
				pageStart = scrollPos - 4;
				// pageEnd works out to scrollPos, so the window slides back by four. For example,
				// scrollPos 8 and batchSize 12 give pageStart 4 and pageEnd 8, then scrollPos 4
				// and batchSize 8.
				pageEnd = batchSize - (batchSize - scrollPos);
				scrollPos = pageStart;
				batchSize = pageEnd;
				cursorX2 = 13;
				screenState = 17;
				downPressed = false;
				pageNumber--;
			}
			// This runs after the branch above, so it sees scrollPos after any step back. At
			// scrollPos 4 the paging is reset and request 9 is sent.
			if (pageCount > 1 && scrollPos == 4 && keyCode == SoftKeys.leftKey(this)) {
				System.out.println("pagenumber inside   " + pageNumber);
				System.out.println(".................................................back released2");
				resetState();
				sendRequest(9, "");
			}
			handleKeyReleased(screenState, gameAction);
			return;
		case 16:
			if (pageCount > 1 && activeCount != 0) {
				if (keyCode == SoftKeys.rightKey(this)) {
					scrollPos += 4;
					if (batchSize < itemCount) {
						batchSize += 4;
					}
					sendRequest(15, "");
					firstVisit = false;
					downHeld = false;
				}
				// pageNumber advances on any key released here while the outer condition holds,
				// not only the right soft key.
				pageNumber++;
			} else if ((pageNumber > 2 || activeCount == 0) && (scrollPos != 0 && pageNumber < 4 || activeCount == 0)
					&& keyCode == SoftKeys.leftKey(this)) {
				pageStart = scrollPos - 4;
				pageEnd = batchSize - (batchSize - scrollPos);
				scrollPos = pageStart;
				batchSize = pageEnd;
				cursorX2 = 16;
				screenState = 17;
				downPressed = false;
				pageNumber--;
			}
			// This resets paging to the first window of four with fixed pageCount and activeCount
			// values, and records the originating state in cursorX2.
			if (pageCount > 1 && activeCount != 0 && keyCode == SoftKeys.leftKey(this)) {
				System.out.println("tobias");
				scrollPos = 0;
				batchSize = 4;
				pageCount = 3;
				activeCount = 6;
				resetState();
				cursorX2 = 16;
			}
			handleKeyReleased(screenState, gameAction);
			return;
		case 17:
			// step forward or back one page within the loaded items
			if (pageCount > 1 && pageNumber != pageCount && keyCode == SoftKeys.rightKey(this)) {
				pageNumber++;
				downHeld = false;
				pageStart += 4;
				// pageEnd only moves while batchSize is below itemCount. Otherwise just pageStart
				// advances.
				if (batchSize < itemCount) {
					// When fewer than four items remain, the last page is cut short. For example,
					// itemCount 10 and batchSize 8 move pageStart to 8 and pageEnd to 10.
					if (itemCount - batchSize < 4) {
						pageEnd = pageStart + itemCount - batchSize;
					} else {
						pageEnd += 4;
					}
				}
				scrollPos = pageStart;
				batchSize = pageEnd;
			}
			// The pageStart check keeps the left soft key from paging before the first window.
			if (pageStart != 0 && keyCode == SoftKeys.leftKey(this)) {
				pageStart = scrollPos - 4;
				pageEnd = batchSize - (batchSize - scrollPos);
				pageNumber--;
				scrollPos = pageStart;
				batchSize = pageEnd;
				downPressed = false;
				screenState = 17;
			}
			handleKeyReleased(screenState, gameAction);
			return;
		case 19:
			if (pageCount > 1 && activeCount != 0) {
				if (keyCode == SoftKeys.rightKey(this)) {
					downHeld = false;
					scrollPos += 4;
					if (batchSize < itemCount) {
						batchSize += 4;
					}
					sendRequest(18, "");
					firstVisit = false;
				}
				pageNumber++;
			} else if (scrollPos != 0 && keyCode == SoftKeys.leftKey(this)) {
				pageStart = scrollPos - 4;
				pageEnd = batchSize - (batchSize - scrollPos);
				scrollPos = pageStart;
				batchSize = pageEnd;
				cursorX2 = 19;
				screenState = 17;
				downPressed = false;
				pageNumber--;
			}
			if (pageCount > 1 && activeCount != 0 && keyCode == SoftKeys.leftKey(this)) {
				System.out.println("tobias");
				scrollPos = 0;
				batchSize = 4;
				pageCount = 3;
				activeCount = 6;
				resetState();
				cursorX2 = 19;
			}
			handleKeyReleased(screenState, gameAction);
			return;
		case 21:
			if (pageCount > 1 && activeCount != 0) {
				if (keyCode == SoftKeys.rightKey(this)) {
					downHeld = false;
					scrollPos += 4;
					// batchSize is set to scrollStep rather than grown by four.
					batchSize = scrollStep;
					sendRequest(22, "");
					pageNumber++;
				}
			} else if ((pageNumber > 2 || activeCount == 0) && (scrollPos != 0 && pageNumber < 4 || activeCount == 0)
					&& keyCode == SoftKeys.leftKey(this)) {
				keyCode = -1;
				pageStart = scrollPos - 4;
				pageEnd = batchSize - (batchSize - scrollPos);
				scrollPos = pageStart;
				batchSize = pageEnd;
				cursorX2 = 21;
				screenState = 17;
				downPressed = false;
				pageNumber--;
			}
			if (pageCount > 1 && scrollPos == 4 && keyCode == SoftKeys.leftKey(this)) {
				System.out.println("pagenumber inside   " + pageNumber);
				System.out.println(".................................................back released2");
				resetState();
				sendRequest(20, "");
			}
			handleKeyReleased(screenState, gameAction);
			return;
		case 29:
			if (keyCode == SoftKeys.leftKey(this)) {
				leftSoftPressed = false;
				extraLikes = 0;
				tabCount = 0;
				screenState = backScreen;
			} else if (keyCode == SoftKeys.rightKey(this)) {
				dragPressed = false;
				dragPressed = false;
				sendRequest(38, "");
			}
			handleKeyReleased(screenState, gameAction);
			return;
		case 31:
			if (keyCode == SoftKeys.leftKey(this)) {
				leftSoftPressed = false;
				if (flagN) {
					screenState = 34;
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
			if (keyCode == SoftKeys.rightKey(this)) {
				dragPressed = false;
				showForm();
			}
			if (keyCode == SoftKeys.leftKey(this)) {
				leftSoftPressed = false;
				screenState = 29;
			}
			// LEFT and RIGHT only move focus between items 1 and 2.
			if (gameAction == Canvas.RIGHT) {
				downHeld = false;
				focusIndex = 2;
			}
			if (gameAction == Canvas.LEFT) {
				downPressed = false;
				focusIndex = 1;
				return;
			}
			break;
		case 41:
			if (keyCode == SoftKeys.rightKey(this)) {
				leftSoftPressed = false;
				loading = false;
				homeScreen.active = true;
				screenState = 7;
			}
			if (keyCode == SoftKeys.leftKey(this)) {
				dragPressed = false;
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
					// backScreen and altScreen are set before the request so later states know
					// where to return. State 29 goes back to backScreen.
					backScreen = 16;
					altScreen = 26;
					sendRequest(23, "");
					dialogShown = true;
					break;
				case 7:
					backScreen = 19;
					altScreen = 27;
					sendRequest(23, "");
					dialogShown = true;
					break;
				default:
					break;
				}
				return;
			}
			break;
		case 42:
			if (keyCode == SoftKeys.leftKey(this)) {
				leftSoftPressed = false;
				screenState = 5;
				return;
			}
			break;
		case 43:
			if (keyCode == SoftKeys.leftKey(this)) {
				leftSoftPressed = false;
				confirmed = false;
				screenState = 5;
				return;
			}
			break;
		case 45:
			if (keyCode == SoftKeys.rightKey(this)) {
				dragPressed = false;
				hasError = true;
				// The right soft key acts only after helpSecondShown. hasError is set first, so
				// the next left soft key release stays in state 45 and clears it instead of
				// loading.
				if (helpSecondShown) {
					try {
						if (rs.getNumRecords() == 0) {
							// An empty store returns to state 3 here, not to the login screen.
							screenState = 3;
						} else {
							byte[] record = rs.getRecord(1);
							currentUrl = new String(record, 0, record.length);
							homeScreen.active = false;
							sendRequest(1, "");
						}
					} catch (RecordStoreException e) {
						e.printStackTrace();
					}
				}
			}
			if (keyCode == SoftKeys.leftKey(this)) {
				leftSoftPressed = false;
				helpSecondShown = false;
				if (!hasError) {
					try {
						System.out.println("coming here");
						dragPressed = false;
						if (rs.getNumRecords() == 0) {
							screenState = 3;
							break;
						}
						byte[] record = rs.getRecord(1);
						currentUrl = new String(record, 0, record.length);
						homeScreen.active = false;
						sendRequest(1, "");
						return;
					} catch (RecordStoreException e) {
						e.printStackTrace();
						return;
					}
				}
				screenState = 45;
				hasError = false;
				return;
			}
			break;
		case 46:
			item9Active = false;
			item9DownHeld = false;
			leftHeld = false;
			cancelRequested = false;
			// move the selection through the grid of items
			if (gameAction == Canvas.RIGHT) {
				// The selection walks a two-row grid. animX steps by 30 over 0 to 150, and
				// alphaMax is 254 for the first row and 274 for the second. For example, frame 5
				// at animX 150 moves to frame 6 at animX 0 on row 274.
				animFrame++;
				animX += 30;
				if (animX > 150) {
					animX = 0;
					alphaMax = 274;
				}
				if (animFrame > levelBoard.lastIndex) {
					animFrame = 0;
					animX = 0;
					alphaMax = 254;
				}
				System.out.println("X=" + animX + "Y=" + alphaMax);
				levelBoard.refresh();
			} else if (gameAction == Canvas.LEFT) {
				item9Active = false;
				animFrame--;
				animX -= 30;
				if (animX < 0 && alphaMax == 274) {
					animX = 150;
					alphaMax = 254;
				}
				// Wrapping left always lands on frame 11, while wrapping right uses
				// levelBoard.lastIndex.
				if (animFrame < 0) {
					animFrame = 11;
					animX = 150;
					alphaMax = 274;
				}
				levelBoard.refresh();
			} else if (keyCode == SoftKeys.leftKey(this)) {
				if (!isLoggedIn) {
					backRequested = false;
					screenState = 49;
					animX = 0;
					alphaMax = 254;
				}
			} else if (keyCode == SoftKeys.rightKey(this)) {
				cancelTapDone = false;
				screenState = 5;
				animX = 0;
				alphaMax = 254;
			} else if (gameAction == Canvas.FIRE) {
				backRequested = false;
				screenState = 49;
			}
			// isLoggedIn is cleared after every release in this state, so it affects only the
			// current release.
			isLoggedIn = false;
			return;
		case 49:
			if (keyCode == SoftKeys.leftKey(this)) {
				leftSoftPressed = false;
				screenState = 46;
				return;
			}
			if (keyCode == SoftKeys.rightKey(this)) {
				dragPressed = false;
				screenState = 7;
				return;
			}
			if (gameAction == Canvas.FIRE) {
				// FIRE stands in for a tap on the button at buttonX, buttonY.
				pointerReleased(buttonX, buttonY);
			}
			break;
		case 50:
			if (keyCode == SoftKeys.leftKey(this)) {
				leftSoftPressed = false;
				screenState = 49;
				return;
			}
			break;
		case 51:
			if (keyCode == SoftKeys.leftKey(this)) {
				leftSoftPressed = false;
				screenState = 49;
				return;
			}
			break;
		default:
			break;
		}
	}
}
