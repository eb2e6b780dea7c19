/*
 * Runs the game shell around the level animation: sizing and drawing the on-screen pad and A/B
 * keys, laying out and animating the menu, parts, level-select and options pages, and playing
 * effects and looping music. Pages are painted into the shared ArbGlobalGame.bmpDraw bitmap,
 * mostly on short worker threads, and each frame is pushed out through draw(), which locks the
 * surface holder, runs startMath and startMathKey on the first pass and then blits bmpDraw with
 * the keys on top. While a page animates, those threads clear ArbGlobalGame.isAutoDraw and set
 * isStopTouch, and they restore both at the end. Input arrives through upClick, clickKey, moveKey
 * and eventKeyButton, which branch on ArbGlobalGame.typePage. Level progress sits in infoLevel and
 * is loaded from and saved to ArbSettingGame under keys built from the level index and
 * ArbGlobalGame.levelID.
 */
package com.dalvevex.arbgameengine;

import android.content.Context;
import android.content.Intent;
import android.content.res.AssetFileDescriptor;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.Bitmap.Config;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.media.MediaPlayer;
import android.net.Uri;

import com.dalvevex.arbgameengine.ArbGlobalGame.StateKey;
import com.dalvevex.arbgameengine.ArbGlobalGame.TypeAssets;
import com.dalvevex.arbgameengine.ArbGlobalGame.TypePage;
import com.dalvevex.arbgameengine.ArbTypeGame.ScreenType;
import com.dalvevex.arbgameengine.ArbTypeGame.TypeAdmob;
import com.dalvevex.arbgameengine.ArbTypeGame.TypeKeyboard;
import com.dalvevex.arbstandard.ArbFile;
import com.dalvevex.arbstandard.ArbRating;
import com.dalvevex.arbstandard.ArbSecurity;

import java.util.Random;

/**
 * drawLogo and isPathAssets reach the running instance through ArbGlobalGame.mag as well as
 * through this, so both references must point at the same manager.
 */
public class ArbManagerGame {

	public Bitmap bmpBackground;
	/**
	 * Sixteen frames cut from the "button" sheet by reloadTypeGames. By use: 0 and 1 are the
	 * unlocked and locked level buttons, 2 and 3 the filled and empty stars, 4 to 7 the replay,
	 * menu, play and next getters, 8 and 9 the page dots, 10 and 11 the check boxes, and 12 to 15
	 * the options icons.
	 */
	public Bitmap[] bmpButton;
	/**
	 * Three frames, indexed by keyAID, keyBID and infoID. They are loaded when the keyboard is
	 * MouseAB or the info score strip is on, because the info icon lives in the same sheet.
	 */
	public Bitmap[] bmpKey;
	/**
	 * Holds nine frames for the circular pad or one frame for the classic pad. drawKey picks the
	 * frame from ArbGlobalGame.stateKey: 0 idle, 1 left, 2 right, 3 down, 4 down-left, 5
	 * down-right, 6 up, 7 up-left, 8 up-right.
	 */
	public Bitmap[] bmpMouse;

	public Bitmap bmpBackSplash;
	public Bitmap bmpSplash;
	/**
	 * Sized to ArbConstGame.waitCount by startMath and passed to drawImageRandom during the
	 * splash. destroySplash releases it.
	 */
	private Bitmap[] bmpWait;

	public Bitmap bmpLogo;
	public Bitmap[] bmpButMenu;
	public Bitmap bmpTypeGames;

	public Bitmap bmpSelectKey;

	public Bitmap bmpPro;

	public Bitmap bmpBackInfo;
	public Bitmap bmpWin;

	public Bitmap bmpLevelLogo;

	/**
	 * Created on the first drawFull from that canvas's size and then reused for every later blit
	 * of bmpDraw.
	 */
	public Rect rectDraw;
	/**
	 * Full-screen rectangle set at the end of startMath. startMathKey and reloadInfoScore read it,
	 * so startMath must run first, which draw() ensures on the first pass.
	 */
	public Rect rectMain;

	public Rect rectKeyInfo;
	public Rect rectKeyInfoButton;
	public Rect rectInfo;

	public Rect rectLogo;
	public Rect[] rectTypeGames;
	public Rect rectPlay;
	public Rect rectPlay2;
	public Rect rectOption;
	public Rect rectStore;
	public Rect rectExit;

	public Rect rectLogoLevel;
	public Rect[] rectLevel;
	public Rect[] rectLevelButton;

	public Rect rectLevelMenu;
	public Rect rectLevelReplay;
	public Rect rectLevelNext;
	public Rect rectLevelPlay;
	public Rect rectLevelMes;

	/**
	 * -1 means no touch anchor. onDownEvent fills all four when isMoveKey is on and the press
	 * lands in rectKeyRange. moveKey then measures direction from centerKeyX/Y, and
	 * drawKeyCircular places the pad at centerKeyLeft/Top.
	 */
	public int centerKeyLeft = -1;
	public int centerKeyTop = -1;
	public int centerKeyX = -1;
	public int centerKeyY = -1;

	public Rect rectKey;
	public Rect rectKeyA;
	public Rect rectKeyB;
	/**
	 * In landscape this is the lower-left quarter of the screen. onDownEvent accepts a new anchor
	 * only inside it, and moveKey accepts anchored drags only inside it.
	 */
	public Rect rectKeyRange;

	public Rect rectKleft;
	public Rect rectKright;
	public Rect rectKup;
	public Rect rectkdown;

	public Rect rectKupLeft;
	public Rect rectKupRight;
	public Rect rectkdownLeft;
	public Rect rectkdownRight;
	/**
	 * rectKey grown by keyDown on each side in landscape, or equal to rectKey in portrait. moveKey
	 * checks it first, before testing the individual direction cells.
	 */
	public Rect rectKeyQuarto;

	/**
	 * Holds up to 1000 lower-case asset paths, with "" marking a free slot. startMath fills it
	 * only when ArbTypeGame.isLoadAsset is set and the asset tier is Low or Big.
	 */
	public String[] pathAsset;

	/**
	 * Menu focus for hardware keys. -1 means no button is highlighted. countButtonKey is the wrap
	 * limit: 4 or 5 on the menu, and 1 or more on the level page, where reloadInfoLevel raises it.
	 */
	private int indexButtonKey = -1;
	private int countButtonKey = -1;

	// keyboard id
	private final int keyAID = 0;
	/**
	 * keyAID, keyBID and infoID index the three frames of bmpKey.
	 */
	private final int keyBID = 1;
	private final int infoID = 2;

	// Button menu id
	private final int butPlayID = 0;
	/**
	 * Even ids are the plain frames and odd ids the pressed frames of bmpButMenu. The Play2 pair
	 * (8 and 9) exists only in the ten-frame array that reloadImageMenu loads when isMenuPlay2 is
	 * set.
	 */
	private final int butPlayPressedID = 1;
	private final int butOptionID = 2;
	private final int butOptionPressedID = 3;
	private final int butStoreID = 4;
	private final int butStorePressedID = 5;
	private final int butExitID = 6;
	private final int butExitPressedID = 7;
	private final int butPlay2ID = 8;
	private final int butPlay2PressedID = 9;

	// options id
	private final int optionsLogoID = 0;
	/**
	 * Indexes into rectOptions, which has getOptionsRow()+10 slots. Values 7 and 8 have no name
	 * here, and upClick sends a tap on any unnamed index to checkRectOptions.
	 */
	private final int optionsJoystickID = 1;
	private final int optionsMusicID = 2;
	private final int optionsSoundID = 3;
	private final int optionsBigKeyID = 4;
	private final int optionsMoveKeyID = 5;
	private final int optionsDeveloperID = 6;
	private final int optionsTopID = 9;
	private final int optionsBottomID = 10;
	private final int optionsLeftID = 11;
	private final int optionsRightID = 12;
	private final int optionsAID = 13;
	private final int optionsBID = 14;
	private final int optionsBackID = 15;

	/**
	 * Id of the sound last started by playMedia. The completion methods pass it on to
	 * animation.completionMedia.
	 */
	private int currentMedia = 0;
	/**
	 * In sound-array mode this is true while the effects player is idle. playSample starts a sound
	 * at once when it is true and queues the sound when it is false.
	 */
	public boolean isCompletionMedia = true;
	private MediaPlayer mediaPlayer;
	/**
	 * One queue slot. A resid of -1 marks the slot as empty.
	 */
	public class SoundCompletion {
		int id = -1;
		int resid = -1;
	}
	/**
	 * A 100-slot FIFO of pending sounds, allocated only when isSoundArray is set. Entries stay
	 * packed from slot 0: playSample appends at the first free slot, and the completion methods
	 * shift every entry toward the head.
	 */
	private SoundCompletion[] soundCompletion;

	/**
	 * Empty hook, called at the end of the constructor once both media players exist.
	 */
	public void startCreate(Context context) {

	}

	/**
	 * Picks the order in which showParts reveals the part tiles.
	 */
	public Random random = new Random();

	/**
	 * Creates the effects player and the separate music player. In sound-array mode it also routes
	 * completion events to the activity and builds the queue; any failure is logged as 00:300.
	 */
	public ArbManagerGame(Context context) {

		try {
			ArbGlobalGame.addProcessor("Create", "ArbManagerGame");

			mediaPlayer = new MediaPlayer();
			mediaMusic = new MediaPlayer();

			if (ArbTypeGame.isSoundArray) {
				// Completion events go to the activity. completionMedia and excuteCompletionMedia
				// are the methods here that drain the queue afterwards.
				mediaPlayer.setOnCompletionListener(ArbGlobalGame.act);
				isCompletionMedia = true;
				soundCompletion = new SoundCompletion[100];
				for (int i = 0; i < soundCompletion.length; i++) {
					soundCompletion[i] = new SoundCompletion();
				}
			}

			startCreate(context);

		} catch (Exception e) {
			// :300
			ArbGlobalGame.addError("00:300", e);
		}

	}

	/**
	 * These getters name frames of bmpButton, so call them only while that array is loaded, that
	 * is, after reloadTypeGames and before destroyAnimation sets it to null.
	 */
	public Bitmap getLevelMenuBmp() {
		return bmpButton[5];
	}

	public Bitmap getLevelReplayBmp() {
		return bmpButton[4];
	}

	public Bitmap getLevelNextBmp() {
		return bmpButton[7];
	}

	public Bitmap getStarTrueBmp() {
		return bmpButton[2];
	}

	public Bitmap getStarFalseBmp() {
		return bmpButton[3];
	}

	public Bitmap getLevelPlayBmp() {
		return bmpButton[6];
	}

	/**
	 * Frame 11 is the unchecked box and frame 10 the checked one. drawRadioButton uses both.
	 */
	public Bitmap getCheck0MenuBmp() {
		return bmpButton[11];
	}

	public Bitmap getCheck1MenuBmp() {
		return bmpButton[10];
	}

	public void setVisibilityAds(boolean isView) {
		ArbGlobalGame.animation.setVisibilityAds(isView);
	}

	/**
	 * Loads the key bitmaps and game characters, then builds every hit and draw rectangle of the
	 * on-screen pad for the current orientation and key size. draw() calls it on the first pass
	 * and again whenever ArbGlobalGame.isReloadSetting is set. Errors are logged as 00:065.
	 */
	public void startMathKey(Canvas canvas) {
		try {

			if (ArbTypeGame.typeKeyboard == TypeKeyboard.MouseAB|| ArbTypeGame.isInfoScore) {
				bmpKey = new Bitmap[3];
				// Cuts the "button_key" sheet into the three frames named by keyAID, keyBID and
				// infoID.
				ArbGlobalGame.animation.getFileBitmap("button_key", this.bmpKey, 1,3);

				if (ArbTypeGame.typeKeyboard == TypeKeyboard.MouseAB) {

					if (ArbSettingGame.isKeyCircular) {
						bmpMouse = new Bitmap[9];
						ArbGlobalGame.animation.getFileBitmap("mouse_circuit",this.bmpMouse, 3, 3);
					} else {
						bmpMouse = new Bitmap[1];
						bmpMouse[0] = ArbGlobalGame.animation.getFileBitmap("mouse_classic");
					}
				}
			}
			ArbGlobalGame.animation.loadCharacters();

			if (ArbTypeGame.typeKeyboard == TypeKeyboard.MouseAB) {
				if (ArbTypeGame.screenType == ScreenType.Horizontal) {

					// Landscape example, 1280x720 phone: keyA = 240, keyADownRight = 480, keyDown
					// = 60, which gives rectKey = (60,420,300,660) and cells of key = 80. With
					// isBigKey, keyA becomes 720/2.5 = 288.
					int keyA = canvas.getHeight() / 3;

					if (ArbSettingGame.isBigKey) {
						keyA = (int) (((double) canvas.getHeight()) / 2.5f);
					}

					int keyADownRight = canvas.getHeight() - keyA;

					int keyDown = keyA / 4;

					// On a tablet the margin is halved, so the pad sits closer to the screen
					// corner.
					if (ArbGlobalGame.isTab(ArbGlobalGame.act)) {
						keyDown /= 2;
					}

					rectKey = new Rect(keyDown, keyADownRight - keyDown,keyDown + keyA, keyADownRight + keyA - keyDown);

					rectKeyRange = new Rect(0, rectMain.height() / 2,rectMain.width() / 2, rectMain.height());

					int key = keyA / 3;

					// Splits rectKey into a 3x3 grid: side cells in the middle row, up and down
					// cells in the middle column, and four corner cells. With the example values,
					// rectKleft = (60,500,140,580) and rectKup = (140,420,220,500).
					rectKleft = new Rect(rectKey.left, rectKey.top + key,rectKey.left + key, rectKey.top + key + key);
					rectKright = new Rect(rectKey.right - key, rectKleft.top,rectKey.right, rectKleft.bottom);

					rectKup = new Rect(rectKleft.right, rectKey.top, rectKright.left,rectKey.top + key);
					rectkdown = new Rect(rectKup.left, rectKey.bottom - key,rectKup.right, rectKey.bottom);

					rectKupLeft = new Rect(rectKleft.left, rectKup.top,rectKleft.right, rectKup.bottom);
					rectKupRight = new Rect(rectKright.left, rectKup.top,rectKright.right, rectKup.bottom);

					rectkdownLeft = new Rect(rectKleft.left, rectkdown.top,rectKleft.right, rectkdown.bottom);
					rectkdownRight = new Rect(rectKright.left, rectkdown.top,rectKright.right, rectkdown.bottom);

					// Pushes each outer edge out by keyDown, so a touch that slides just past the
					// drawn pad still counts. In the example, rectKleft.left becomes 0 and
					// rectkdown.bottom becomes 720.
					rectKleft.left = rectKleft.left - keyDown;
					rectKright.right = rectKright.right + keyDown;

					rectKup.top = rectKup.top - keyDown;
					rectkdown.bottom = rectkdown.bottom + keyDown;

					rectKupLeft.top = rectKupLeft.top - keyDown;
					rectKupLeft.left = rectKupLeft.left - keyDown;

					rectKupRight.top = rectKupRight.top - keyDown;
					rectKupRight.right = rectKupRight.right + keyDown;

					rectkdownLeft.bottom = rectkdownLeft.bottom + keyDown;
					rectkdownLeft.left = rectkdownLeft.left - keyDown;

					rectkdownRight.bottom = rectkdownRight.bottom + keyDown;
					rectkdownRight.right = rectkdownRight.right + keyDown;

					// The outer hit area is rectKey grown by keyDown on every side; in the example
					// it is (0,360,360,720).
					rectKeyQuarto = new Rect(rectKey);


					rectKeyQuarto.left = rectKeyQuarto.left - keyDown;
					rectKeyQuarto.right = rectKeyQuarto.right + keyDown;
					rectKeyQuarto.top = rectKeyQuarto.top - keyDown;
					rectKeyQuarto.bottom = rectKeyQuarto.bottom + keyDown;

					int keyDownLeft = keyDown / 2;

					// The A and B keys are squares of a fifth of the height, placed a tenth of
					// their width from the right and bottom edges. Example: width 144, keyABHeight
					// = 720-158 = 562, keyABLeft = 1122, so rectKeyB = (1092,502,1236,646) after
					// the keyDownLeft and keyDown nudges.
					int keyABWidth = canvas.getHeight() / 5;

					int keyABHeight = canvas.getHeight()
							- (keyABWidth / 10 + keyABWidth);

					int keyABLeft = canvas.getWidth()
							- (keyABWidth / 10 + keyABWidth);

					rectKeyB = new Rect(keyABLeft - keyDownLeft, keyABHeight- keyDown, keyABLeft + keyABWidth - keyDownLeft,
							keyABHeight + keyABWidth - keyDown);
					// A sits one key width plus a fifth of it to the left of B: 1122-28-144 = 950,
					// so rectKeyA = (920,502,1064,646).
					keyABLeft = keyABLeft - (keyABWidth / 5) - keyABWidth;

					rectKeyA = new Rect(keyABLeft - keyDownLeft, keyABHeight
							- keyDown, keyABLeft + keyABWidth - keyDownLeft,
							keyABHeight + keyABWidth - keyDown);


				} else {

					// Portrait sizes the pad from the width and puts it flush in the bottom-left
					// corner with no margin. At 720x1280, rectKey = (0,1040,240,1280), rectKeyB =
					// (562,1122,706,1266) and rectKeyA = (390,1122,534,1266). This branch sets
					// neither rectKeyRange nor the outward edge extensions.
					int keyA = canvas.getWidth() / 3;

					if (ArbSettingGame.isBigKey) {
						keyA = (int) (((double) canvas.getWidth()) / 2.5f);
					}

					int keyADownLeft = canvas.getHeight() - keyA;

					rectKey = new Rect(0, keyADownLeft, keyA, keyADownLeft+keyA);

					int key = keyA / 3;

					rectKleft = new Rect(rectKey.left, rectKey.top + key,rectKey.left + key, rectKey.top + key + key);
					rectKright = new Rect(rectKey.right - key, rectKleft.top,rectKey.right, rectKleft.bottom);

					rectKup = new Rect(rectKleft.right, rectKey.top, rectKright.left,rectKey.top + key);
					rectkdown = new Rect(rectKup.left, rectKey.bottom - key,rectKup.right, rectKey.bottom);

					rectKupLeft = new Rect(rectKleft.left, rectKup.top,rectKleft.right, rectKup.bottom);
					rectKupRight = new Rect(rectKright.left, rectKup.top,rectKright.right, rectKup.bottom);

					rectkdownLeft = new Rect(rectKleft.left, rectkdown.top,rectKleft.right, rectkdown.bottom);
					rectkdownRight = new Rect(rectKright.left, rectkdown.top,rectKright.right, rectkdown.bottom);

					rectKeyQuarto = new Rect(rectKey);

					int keyABWidth = canvas.getWidth() / 5;

					int keyABLeft = canvas.getWidth()
							- (keyABWidth / 10 + keyABWidth);

					int keyABHeight = canvas.getHeight()
							- (keyABWidth / 10 + keyABWidth);

					rectKeyB = new Rect(keyABLeft, keyABHeight, keyABLeft+ keyABWidth, keyABHeight + keyABWidth);

					keyABLeft = keyABLeft - (keyABWidth / 5) - keyABWidth;

					rectKeyA = new Rect(keyABLeft, keyABHeight, keyABLeft
							+ keyABWidth, keyABHeight + keyABWidth);

				}

			}

			if (ArbTypeGame.isInfoScore) {
				// Builds the info strip from the field rectMain that startMath set just before.
				reloadInfoScore(rectMain);
			}

		} catch (Exception e) {
			// :065
			ArbGlobalGame.addError("00:065", e);
		}
	}

	/**
	 * Places the info strip along the top of the screen with a square icon at its right end. At a
	 * height of 720, sizeInfo is 51, so the icon is the 51-pixel square in the top-right corner.
	 * The tap target rectKeyInfoButton grows it 51 pixels left and down, to 102 square, for easier
	 * touch.
	 */
	public void reloadInfoScore(Rect rectMain) {
		try {

			int sizeInfo = rectMain.height() / 14;
			int keyOn = rectMain.width() - sizeInfo;
			rectKeyInfo = new Rect(keyOn, rectMain.top, keyOn + sizeInfo,rectMain.top + sizeInfo);
			rectKeyInfoButton = new Rect(rectKeyInfo);

			rectKeyInfoButton.left = rectKeyInfoButton.left	- rectKeyInfo.height();
			rectKeyInfoButton.bottom = rectKeyInfoButton.bottom	+ rectKeyInfo.height();

			rectInfo = new Rect(0, rectMain.top, rectMain.width(),rectMain.top + sizeInfo);

		} catch (Exception e) {
			// :301
			ArbGlobalGame.addError("00:301", e);
		}
	}

	/**
	 * Scans linearly for the first "" slot, so pathAsset must already be filled with "" by
	 * startMath. Once all 1000 slots are used, the scan runs past the end; the exception is logged
	 * as 00:302 and the path is dropped.
	 */
	private void addPathAsset(String newPath) {
		try {
			int countPath = 0;
			while (pathAsset[countPath].equals("") == false) {
				countPath += 1;
			}
			pathAsset[countPath] = newPath.toLowerCase();

		} catch (Exception e) {
			// :302
			ArbGlobalGame.addError("00:302", e);
		}
	}

	/**
	 * AssetManager.list returns bare names, so each one is prefixed with the folder before it is
	 * stored. A listing failure is logged as 00:108 and leaves the entries already added.
	 */
	private void getListAssets(String path) {
		try {
			AssetManager assetManager = ArbGlobalGame.act.getAssets();
			String[] files = assetManager.list(path);
			for (int i = 0; i < files.length; i++) {
				addPathAsset(path + "/" + files[i]);
			}
		} catch (Exception e) {
			// :108
			ArbGlobalGame.addError("00:108", e);
		}
	}

	/**
	 * Compares case-insensitively by lower-casing the query, because addPathAsset stored
	 * lower-case paths. If pathAsset was never allocated, the exception is caught and the method
	 * returns false.
	 */
	public boolean isPathAssets(String path) {
		try {
			String holdPath = path.toLowerCase();
			for (int i = 0; i < ArbGlobalGame.mag.pathAsset.length; i++) {
				if (this.pathAsset[i].equals(holdPath)) {
					return true;
				}
			}
			return false;

		} catch (Exception e) {
			// :110
			ArbGlobalGame.addError("00:110", e);
			return false;
		}
	}

	/**
	 * First-frame setup, run from draw() while isStartDraw is set. It sizes bmpDraw and the
	 * animation back buffer to the surface, settles the orientation and asset tier, sets the move
	 * ranges, loads the splash and shared bitmaps, and finally records rectMain. Clearing
	 * isStartDraw at the end keeps draw() from repeating it.
	 */
	public void startMath(Canvas canvas) {
		try {

			ArbGlobalGame.addProcessor("StartMath", "ArbManagerGame");
			ArbGlobalGame.bmpDraw = Bitmap.createBitmap(canvas.getWidth(),canvas.getHeight(), Config.ARGB_8888);
			ArbGlobalGame.animation.bmpBack = Bitmap.createBitmap(canvas.getWidth(), canvas.getHeight(),Config.ARGB_8888);

			ArbGlobalGame.addMesCreate("ArbGlobalGame.bmpDraw");
			ArbGlobalGame.addMesCreate("ArbGlobalGame.animation.bmpBack");

			// An unset orientation is read from the bitmap shape: wider than tall counts as
			// Horizontal, and a square screen counts as Vertical.
			if (ArbTypeGame.screenType == ScreenType.None) {
				ArbGlobalGame.addNote("Check ScreenType");
				if (ArbGlobalGame.bmpDraw.getWidth() > ArbGlobalGame.bmpDraw.getHeight()) {
					ArbTypeGame.screenType = ScreenType.Horizontal;
				} else {
					ArbTypeGame.screenType = ScreenType.Vertical;
				}
			}

			if (ArbTypeGame.isLoadAsset == true) {

				ArbGlobalGame.typeAssets = TypeAssets.None;

				// The tier uses the screen's long edge. For example, a 480-wide landscape phone
				// gets Low, 1920 gets Big, and 800 stays None, so no asset list is loaded. A
				// tablet is always Big.
				if (ArbGlobalGame.isTab(ArbGlobalGame.act)) {
					ArbGlobalGame.typeAssets = TypeAssets.Big;
				} else {

					if (ArbTypeGame.screenType == ScreenType.Horizontal) {
						if (canvas.getWidth() <= 480) {
							ArbGlobalGame.typeAssets = TypeAssets.Low;
						} else if (canvas.getWidth() > 1280) {
							ArbGlobalGame.typeAssets = TypeAssets.Big;
						}
					} else {
						if (canvas.getHeight() <= 480) {
							ArbGlobalGame.typeAssets = TypeAssets.Low;
						} else if (canvas.getHeight() > 1280) {
							ArbGlobalGame.typeAssets = TypeAssets.Big;
						}
					}
				}

				// Fills every slot with "" because addPathAsset looks for "" to find the next free
				// slot.
				pathAsset = new String[1000];
				for (int i = 0; i < pathAsset.length; i++) {
					pathAsset[i] = "";
				}

				if (ArbGlobalGame.typeAssets == TypeAssets.Low) {
					ArbGlobalGame.addProcessor("Load Asset", "Low");
					getListAssets(ArbConstGame.dirImageLow);
				} else if (ArbGlobalGame.typeAssets == TypeAssets.Big) {
					ArbGlobalGame.addProcessor("Load Asset", "Big");
					getListAssets(ArbConstGame.dirImageBig);
				} else {
					ArbGlobalGame.addProcessor("Load Asset", "None");
				}

			}

			// Both orientations take a twentieth of the long edge and a tenth of the short edge.
			// At 1280x720 that is 64 and 72 either way.
			if (ArbTypeGame.screenType == ScreenType.Horizontal) {

				ArbGlobalGame.addNote("isHorizontal");
				ArbGlobalGame.rangeMoveHorizontal = ArbGlobalGame.bmpDraw.getWidth() / 20;
				ArbGlobalGame.rangeMoveVertical = ArbGlobalGame.bmpDraw.getHeight() / 10;
			} else {

				ArbGlobalGame.addNote("isVertical");
				ArbGlobalGame.rangeMoveHorizontal = ArbGlobalGame.bmpDraw.getHeight() / 20;
				ArbGlobalGame.rangeMoveVertical = ArbGlobalGame.bmpDraw.getWidth() / 10;

			}

			bmpBackSplash = ArbGlobalGame.animation.getFileBitmap("back_splash");
			bmpSplash = ArbGlobalGame.animation.getFileBitmap("splash");

			// drawLogo paints bmpPro only when it is non-null, so clearing it here skips that
			// layer.
			bmpPro = null;

			bmpWait = new Bitmap[ArbConstGame.waitCount];
			ArbGlobalGame.animation.getFileBitmap("wait", this.bmpWait, 3, 3);

			reloadTypeGames();

			bmpSelectKey = ArbGlobalGame.animation.getFileBitmap("select_key");

			if (ArbTypeGame.isWinLevel) {
				bmpWin = ArbGlobalGame.animation.getFileBitmap("winner");
			}

			if (ArbTypeGame.isInfoScore) {
				bmpBackInfo = ArbGlobalGame.animation.getFileBitmap("back_info");
			}

			// Clears the surface canvas, which draw() then covers with the background.
			canvas.drawColor(Color.WHITE);

			rectMain = new Rect(0, 0, canvas.getWidth(), canvas.getHeight());

			// The animation gets its own copy, so changes on either side do not move the other's
			// rectangle.
			ArbGlobalGame.animation.rectMain = new Rect(rectMain);

			ArbGlobalGame.isStartDraw = false;

		} catch (Exception e) {
			// :040
			ArbGlobalGame.addError("00:040", e);
		}
	}

	/**
	 * Progress for one level. New records start locked, with no stars and no score.
	 */
	public class InfoLevel {
		public boolean isLock = true;
		public int starCount = 0;
		public int scoreLevel = 0;
	}

	public InfoLevel[] infoLevel;

	/**
	 * Allocates the maxLevelCount (225) level records once and never shrinks them. Every level index
	 * used anywhere must stay below maxLevelCount.
	 */
	private void createLevel() {
		try {
			// The null check makes repeat calls free: reloadLevel and clickGameNext both call
			// this, and the existing records are kept.
			if (infoLevel == null) {
				infoLevel = new InfoLevel[ArbConstGame.maxLevelCount];
				ArbGlobalGame.addProcessor("Create", "infoLevel");
				for (int i = 0; i < infoLevel.length; i++) {
					infoLevel[i] = new InfoLevel();
				}
			}
		} catch (Exception e) {
			// :303
			ArbGlobalGame.addError("00:303", e);
		}
	}

	/**
	 * Makes sure the level records exist, then loads them for the current ArbGlobalGame.levelID.
	 */
	public void reloadLevel() {
		try {

			createLevel();
			reloadInfoLevel();
		} catch (Exception e) {
			// :075
			ArbGlobalGame.addError("00:075", e);
		}
	}

	/**
	 * Builds a new fill Paint on each call, so the color given applies only to this rectangle.
	 */
	public void drawColor(Canvas cnv, Rect rect, int color) {
		try {
			Paint p = new Paint();
			p.setColor(color);
			p.setStyle(Paint.Style.FILL);
			cnv.drawRect(rect, p);
		} catch (Exception e) {
			// :304
			ArbGlobalGame.addError("00:304", e);
		}
	}

	/**
	 * In developer mode, fills each direction hit cell with its own color under the pad. With
	 * isMoveKey and an anchor present, the pad is drawn at rectKey's size with its top-left at
	 * centerKeyLeft/Top, which centres it on the last press; otherwise it stays at rectKey.
	 */
	public void drawKeyCircular(Canvas canvas, Bitmap bmpMouse) {
		try {

			if (ArbSettingGame.isDeveloper) {
				drawColor(canvas, rectkdown, Color.GREEN);
				drawColor(canvas, rectkdownLeft, Color.RED);
				drawColor(canvas, rectkdownRight, Color.BLUE);

				drawColor(canvas, rectKleft, 0xFF9D96D3);
				drawColor(canvas, rectKright, 0xFFD396D2);
				drawColor(canvas, rectKup, 0xFF96CAD3);

				drawColor(canvas, rectKupLeft, 0xFFD9C04D);
				drawColor(canvas, rectKupRight, 0xFFE1CF79);
			}

			if (ArbSettingGame.isMoveKey) {
				Rect rectKey2 = new Rect(rectKey);
				if ((centerKeyLeft != -1) && (centerKeyTop != -1)) {
					rectKey2 = new Rect(centerKeyLeft, centerKeyTop,
							centerKeyLeft + rectKey.width(), centerKeyTop
									+ rectKey.height());
				}
				canvas.drawBitmap(bmpMouse, null, rectKey2, null);
			} else {
				canvas.drawBitmap(bmpMouse, null, rectKey, null);
			}
		} catch (Exception e) {
			// :305
			ArbGlobalGame.addError("00:305", e);
		}
	}

	public boolean isDrawKey = true;

	/**
	 * Draws keys only while ArbGlobalGame.isKeyboard is set, which setTypePage turns on only for
	 * the Game page. The info icon is drawn even when isDrawKey hides the pad and A/B keys.
	 */
	public void drawKey(Canvas canvas) {
		try {

			if (ArbGlobalGame.isKeyboard) {

				if (ArbTypeGame.isInfoScore) {
					canvas.drawBitmap(bmpKey[infoID], null, rectKeyInfo, null);
				}

				if (isDrawKey) {
					if (ArbTypeGame.typeKeyboard == TypeKeyboard.MouseAB) {
						if (ArbSettingGame.isKeyCircular) {
							if (ArbGlobalGame.stateKey == StateKey.Up) {
								drawKeyCircular(canvas, bmpMouse[6]);
							} else if (ArbGlobalGame.stateKey == StateKey.Down) {
								drawKeyCircular(canvas, bmpMouse[3]);
							} else if (ArbGlobalGame.stateKey == StateKey.Left) {
								drawKeyCircular(canvas, bmpMouse[1]);
							} else if (ArbGlobalGame.stateKey == StateKey.Right) {
								drawKeyCircular(canvas, bmpMouse[2]);
							} else if (ArbGlobalGame.stateKey == StateKey.UpLeft) {
								drawKeyCircular(canvas, bmpMouse[7]);
							} else if (ArbGlobalGame.stateKey == StateKey.UpRight) {
								drawKeyCircular(canvas, bmpMouse[8]);
							} else if (ArbGlobalGame.stateKey == StateKey.DownLeft) {
								drawKeyCircular(canvas, bmpMouse[4]);
							} else if (ArbGlobalGame.stateKey == StateKey.DownRight) {
								drawKeyCircular(canvas, bmpMouse[5]);
							} else {
								drawKeyCircular(canvas, bmpMouse[0]);
							}
						} else {
							// The classic pad has a single frame and ignores both stateKey and the
							// move-key anchor.
							canvas.drawBitmap(bmpMouse[0], null, rectKey, null);
						}

						canvas.drawBitmap(bmpKey[keyAID], null, rectKeyA, null);
						canvas.drawBitmap(bmpKey[keyBID], null, rectKeyB, null);
					}
				}
			}

		} catch (Exception e) {
			// :112
			ArbGlobalGame.addError("00:112", e);
		}
	}

	/**
	 * Paints the strip background and the animation's info text into bmpDraw itself, so the strip
	 * is part of the next blit rather than an overlay.
	 */
	public void drawInfo() {
		if (ArbTypeGame.isInfoScore) {
			try {

				Canvas canvas = new Canvas(ArbGlobalGame.bmpDraw);
				canvas.drawBitmap(bmpBackInfo, null, rectInfo, null);
				ArbGlobalGame.animation.drawInfo(canvas);

			} catch (Exception e) {
				// :052
				ArbGlobalGame.addError("00:052", e);
			}
		}
	}

	/**
	 * Last value of ArbGlobalGame.indexAnimation this manager redrew for. -1 forces the next Game
	 * frame to redraw.
	 */
	private int indexAnimation = -1;

	/**
	 * Redraws the animation only when the global frame counter has moved, so repeated draw() calls
	 * within one game tick just re-blit. Each new frame uses up one count of indexShowInfo while
	 * the info strip is shown. Once the count is spent, an AutoHide ad setup hides the ads again
	 * on every new frame while the keyboard is on.
	 */
	public void drawGame(Canvas canvas) {
		try {

			if (ArbGlobalGame.typePage == TypePage.Game) {
				if (indexAnimation != ArbGlobalGame.indexAnimation) {
					try {
						indexAnimation = ArbGlobalGame.indexAnimation;
						ArbGlobalGame.animation.draw();
					} catch (Exception e) {
						// :051
						ArbGlobalGame.addError("00:051", e);
					}

					if (ArbGlobalGame.indexShowInfo > 0) {

						try {
							ArbGlobalGame.indexShowInfo -= 1;
							drawInfo();
						} catch (Exception e) {
							// :050
							ArbGlobalGame.addError("00:050", e);
						}

					}else {
						

						try {
							
							if(ArbTypeGame.typeAdmob == TypeAdmob.AutoHide){
								if (ArbGlobalGame.indexShowInfo <= 0 && ArbGlobalGame.isKeyboard) {
									setVisibilityAds(false);
								}
							}
							
						} catch (Exception e) {
							// :049
							ArbGlobalGame.addError("00:049", e);
						}
						
						
					}

				}
			}

		} catch (Exception e) {
			// :043
			ArbGlobalGame.addError("00:043", e);
		}
	}

	/**
	 * Order matters: bmpDraw is updated first, then blitted, and the keys are drawn on the surface
	 * canvas last, so they are never baked into bmpDraw.
	 */
	public void drawFull(Canvas canvas) {
		if (ArbGlobalGame.bmpDraw != null) {
			try {

				drawGame(canvas);

				if (this.rectDraw == null) {
					rectDraw = new Rect(0, 0, canvas.getWidth(),canvas.getHeight());
				}
				canvas.drawBitmap(ArbGlobalGame.bmpDraw, null, rectDraw, null);
				drawKey(canvas);

			} catch (Exception e) {
				// :002
				ArbGlobalGame.addError("00:002", e);
			}
		}
	}
	
	/**
	 * Resetting indexAnimation makes the next draw() run animation.draw even if the global counter
	 * has not changed.
	 */
	public void drawGame() {
		try {
			indexAnimation = -1;
			draw();
		} catch (Exception e) {
			// :306
			ArbGlobalGame.addError("00:306", e);
		}
	}

	/**
	 * Stretches the bitmap over the whole canvas. A null bitmap draws nothing.
	 */
	public void drawBackground(Canvas canvas, Bitmap bmpDraw) {
		if (bmpDraw != null) {
			try {
				Rect rect = new Rect(0, 0, canvas.getWidth(), canvas.getHeight());
				canvas.drawBitmap(bmpDraw, null, rect, null);
			} catch (Exception e) {
				// :307
				ArbGlobalGame.addError("00:307", e);
			}
		}
	}

	/**
	 * The single path to the screen: it locks the holder's canvas, runs first-frame or
	 * settings-reload layout, draws the full frame and posts the canvas. Worker threads and
	 * drawLogo call it repeatedly to show each step of an animation.
	 */
	public void draw() {

		Canvas canvas = null;

		try {

			// Before a surface holder exists there is nothing to draw on, so the call is a no-op.
			if (ArbGlobalGame.holder == null) {
				return;
			}
			canvas = ArbGlobalGame.holder.lockCanvas();
			// Callers on different threads are serialized on the holder object, so two threads
			// never run layout and blit at once.
			synchronized (ArbGlobalGame.holder) {
				if (canvas != null) {
					if (ArbGlobalGame.isStartDraw) {
						startMath(canvas);
						startMathKey(canvas);
						drawBackground(canvas, bmpBackground);
					} else if (ArbGlobalGame.isReloadSetting) {
						ArbGlobalGame.isReloadSetting = false;
						startMathKey(canvas);
					}
					drawFull(canvas);

				}
			}

		} catch (Throwable t) {
			// :003

			if (canvas != null) {
				try {
					// The locked canvas is posted before the error is handled, so the surface is
					// not left locked.
					ArbGlobalGame.holder.unlockCanvasAndPost(canvas);
				} catch (Exception e) {
					ArbGlobalGame.addError("00:003", e);
					return;
				}
			}

			try {
				// Rethrowing lets the catch below log any Exception as 00:003. An Error is not an
				// Exception, so it leaves draw only after the canvas has been posted.
				throw t;
			} catch (Exception e) {
				ArbGlobalGame.addError("00:003", e);
				return;
			}
		}

		if (canvas != null) {
			try {
				ArbGlobalGame.holder.unlockCanvasAndPost(canvas);
			} catch (Exception e) {
				ArbGlobalGame.addError("00:003", e);
			}
		}

	}

	/**
	 * Synchronized so that the threaded and UI-thread callers of playSound see one queue. With
	 * sound off, the completion callback fires at once with the id, so the animation still gets
	 * its signal.
	 */
	private synchronized void playSample(int resource, int id) {
		if (ArbSettingGame.isPlaySound == false) {
			ArbGlobalGame.animation.completionMedia(id);
		} else {
			try {
				if (ArbTypeGame.isSoundArray) {
					if (isCompletionMedia) {

						isCompletionMedia = false;
						playMedia(resource, id);

					} else {
						int indexSound = 0;
						// Appends at the first empty slot. If all 100 slots are taken, the scan
						// runs past the end, the exception is logged as 00:127 and the sound is
						// dropped.
						while (soundCompletion[indexSound].resid != -1) {
							indexSound += 1;
						}
						soundCompletion[indexSound].resid = resource;
						soundCompletion[indexSound].id = id;
					}

				} else {
					// Outside sound-array mode, a new sound resets the player and cuts off any
					// sound already playing.
					playMedia(resource, id);
				}
			} catch (Exception e) {
				// :127
				ArbGlobalGame.addError("00:127", e);
			}
		}
	}

	/**
	 * Plays a raw resource on the shared effects player. reset comes first so a new source can be
	 * set whatever state the player is in, followed by setDataSource, prepare and start in the
	 * order MediaPlayer requires. Failures here are swallowed without logging.
	 */
	private void playMedia(int resource, int id) {
		try {
			// Marks the player busy and remembers the id for the completion callback.
			isCompletionMedia = false;
			this.currentMedia = id;
			AssetFileDescriptor afd = ArbGlobalGame.act.getResources()
					.openRawResourceFd(resource);

			mediaPlayer.reset();
			mediaPlayer.setDataSource(afd.getFileDescriptor(),
					afd.getStartOffset(), afd.getDeclaredLength());
			mediaPlayer.prepare();
			mediaPlayer.start();
			afd.close();
		} catch (Exception e) {

		}

	}

	/**
	 * Stops the current effect by resetting the player, but only when sound is enabled.
	 */
	public void resetSound() {
		if (ArbSettingGame.isPlaySound) {
			try {
				mediaPlayer.reset();
			} catch (Exception e) {
				// :004
				ArbGlobalGame.addError("00:004", e);
			}
		}
	}

	/**
	 * Music uses a separate player from effects, so resetting the effects player in playMedia
	 * never stops the music.
	 */
	private MediaPlayer mediaMusic;

	/**
	 * Restarts the music player on a raw resource with looping on. The descriptor is opened
	 * outside the try, so a bad resource id throws to the caller; startPlay catches it as 00:312.
	 */
	public void playSampleMusic(int resource) {

		if (ArbSettingGame.isBackgroundMusic) {

			AssetFileDescriptor afd = ArbGlobalGame.act.getResources()
					.openRawResourceFd(resource);
			try {
				mediaMusic.reset();
				mediaMusic.setDataSource(afd.getFileDescriptor(),
						afd.getStartOffset(), afd.getDeclaredLength());
				mediaMusic.prepare();
				
				mediaMusic.setLooping(true);
				mediaMusic.start();
				afd.close();
			} catch (Exception e) {
				// :005
				ArbGlobalGame.addError("00:005", e);
			}

		}

	}

	/**
	 * An id of -1 means the caller expects no particular completion id.
	 */
	public void playSound(final int resource) {
		playSound(resource, -1);
	}

	/**
	 * With isThreadSound each sound gets its own short thread; otherwise the sound is posted to
	 * the UI thread. playSample is synchronized in both cases, so overlapping requests take turns.
	 */
	public void playSound(final int resource, final int id) {

		if (ArbTypeGame.isThreadSound) {

			new Thread() {
				public void run() {

					try {
						playSample(resource, id);

					} catch (Exception e) {
						// :089
						ArbGlobalGame.addError("00:089", e);
					}
				}
			}.start();
		} else {

			try {
				ArbGlobalGame.act.runOnUiThread(new Runnable() {
					public void run() {
						playSample(resource, id);
					}
				});
			} catch (Exception e) {
				// :006
				ArbGlobalGame.addError("00:006", e);
			}
		}
	}

	/**
	 * Switches the background music on the UI thread, and only while music is enabled.
	 */
	public void playMusic(final int resource) {
		if (ArbSettingGame.isBackgroundMusic) {
			try {
				ArbGlobalGame.act.runOnUiThread(new Runnable() {
					public void run() {
						playSampleMusic(resource);
					}
				});
			} catch (Exception e) {
				// :007
				ArbGlobalGame.addError("00:007", e);
			}
		}
	}

	/**
	 * Resumes the music already prepared by playSampleMusic. If nothing was prepared, start throws
	 * and the error is logged as 00:008.
	 */
	public void playMusic() {
		if (ArbSettingGame.isBackgroundMusic) {
			try {
				mediaMusic.start();
			} catch (Exception e) {
				// :008
				ArbGlobalGame.addError("00:008", e);
			}
		}
	}

	public void pauseMusic() {
		if (ArbSettingGame.isBackgroundMusic) {
			try {
				mediaMusic.pause();
			} catch (Exception e) {
				// :009
				ArbGlobalGame.addError("00:009", e);
			}
		}
	}

	public void onResume() {
		// Music resumes only when the game is not flagged as paused.
		if (ArbGlobalGame.isPause == false) {
			playMusic();
		}
	}

	public void onPause() {
		// Only a running level has a score timer to pause.
		if (ArbGlobalGame.typePage == TypePage.Game) {
			ArbGlobalGame.animation.pauseScoreLevel();
		}
	}

	public void pause() {
		// Clears ArbGlobalGame.isPause before pausing the music, so a later onResume starts the
		// music again.
		ArbGlobalGame.isPause = false;
		this.pauseMusic();
	}

	/**
	 * Draws the splash into bmpDraw in three layers: the logo sequence (which pushes its own
	 * frames through draw), then the splash background (falling back to bmpBackground), then the
	 * animation's splash and wait frames.
	 */
	public void drawSplash() {
		if (ArbGlobalGame.bmpDraw != null) {
			try {
				ArbGlobalGame.isShowSplash = true;
				Canvas canvas = new Canvas(ArbGlobalGame.bmpDraw);

				drawLogo(canvas);

				if (bmpBackSplash != null) {
					drawBackground(canvas, this.bmpBackSplash);
				} else {
					drawBackground(canvas, bmpBackground);
				}

				ArbGlobalGame.animation.drawImageRandom(canvas, bmpSplash,bmpWait, bmpPro);
				
			} catch (Exception e) {
				// :010
				ArbGlobalGame.addError("00:010", e);
			}
		}

	}
	
	/**
	 * Shows the company logo on black, centred. In portrait it takes width/1.1 by height/3.5, so
	 * at 720x1280 that is 654x365 at (33,457); in landscape it takes half of each dimension. Both
	 * bitmaps are loaded and freed within this call.
	 */
	private void drawLogo(Canvas canvas) {
		try {

			canvas.drawColor(Color.BLACK);

			Bitmap bmpLight = ArbGlobalGame.animation.getFileBitmap("light_rays");
			Bitmap bmp = ArbGlobalGame.animation.getFileBitmap("logo_company");

			if (bmpPro != null) {
				Rect rect = new Rect(0, 0, canvas.getWidth(),
						canvas.getHeight());
				canvas.drawBitmap(bmpPro, null, rect, null);
			}

			int w = 0;
			int h = 0;

			if (ArbTypeGame.screenType == ScreenType.Vertical) {
				w = (int) (canvas.getWidth() / 1.1);
				h = (int) (canvas.getHeight() / 3.5);

			} else {
				w = canvas.getWidth() / 2;
				h = canvas.getHeight() / 2;
			}

			int l = (canvas.getWidth() - w) / 2;
			int t = (canvas.getHeight() - h) / 2;

			Rect rectLogo = new Rect(l, t, l + w, t + h);
			canvas.drawBitmap(bmp, null, rectLogo, null);

			// Pushes 49 frames through mag.draw() to hold the logo on screen. The light rays are
			// stamped into bmpDraw at steps 10 and 20, so they appear partway through the hold.
			for (int i = 1; i < 50; i++) {

				if (i == 10) {
					// The first ray is a square of a sixth of the logo width, placed a 3.8th of
					// the width in from the logo's left and a sixth of its height down.
					w = rectLogo.width() / 6;
					l = (int) (rectLogo.left + rectLogo.width() / 3.8);
					t = rectLogo.top + rectLogo.height() / 6;
					Rect rectLight = new Rect(l, t, l + w, t + w);
					canvas.drawBitmap(bmpLight, null, rectLight, null);
				}

				if (i == 20) {
					// The second ray is an eighth of the logo width, near the left edge and at
					// 1/1.6 of the logo height.
					w = rectLogo.width() / 8;
					l = rectLogo.left + rectLogo.width() / 20;
					t = (int) (rectLogo.top + rectLogo.height() / 1.6);
					Rect rectLight = new Rect(l, t, l + w, t + w);
					canvas.drawBitmap(bmpLight, null, rectLight, null);
				}

				ArbGlobalGame.mag.draw();
			}

			ArbGlobalGame.freeBitmap(bmpLight);
			ArbGlobalGame.addMesDestroy("light_rays");
			ArbGlobalGame.freeBitmap(bmp);
			ArbGlobalGame.addMesDestroy("logo_company");

		} catch (Exception e) {
			// :306
			ArbGlobalGame.addError("00:306", e);
		}
	}

	/**
	 * Sets the hide flag and lets the animation slide the background into bmpDraw.
	 */
	public void hideSplash() {
		if (ArbGlobalGame.bmpDraw != null) {
			try {
				ArbGlobalGame.isHideSplash = true;
				Canvas canvas = new Canvas(ArbGlobalGame.bmpDraw);

				ArbGlobalGame.animation.drawImageLeft(canvas, bmpBackground, 2);

			} catch (Exception e) {
				// :011
				ArbGlobalGame.addError("00:011", e);
			}
		}

	}

	/**
	 * Switches the global page. Only the Game page turns on the on-screen keyboard, and entering
	 * Level tears down a started animation so level select does not keep the game's resources.
	 */
	public void setTypePage(TypePage typePage) {
		try {
			ArbGlobalGame.typePage = typePage;

			if (ArbGlobalGame.typePage == TypePage.Game) {
				ArbGlobalGame.isKeyboard = true;
			} else {
				ArbGlobalGame.isKeyboard = false;
			}

			if (ArbGlobalGame.typePage == TypePage.Level) {

				if (ArbGlobalGame.animation.isStartMath) {
					ArbGlobalGame.animation.destroy();
				}

			}

			if (ArbGlobalGame.typePage == TypePage.Menu) {
			}

			if (ArbGlobalGame.typePage == TypePage.Part) {
			}

		} catch (Exception e) {
			// :076
			ArbGlobalGame.addError("00:076", e);
		}
	}

	/**
	 * Opens level select for the given page, which becomes ArbGlobalGame.levelID; page 0 also sets
	 * isGameForm. The order matters: the menu bitmaps are freed, progress is loaded, and then
	 * startLevel builds the strip that reads infoLevel, before the first draw and the page switch.
	 */
	public void showLevel(int page) {

		try {

			ArbGlobalGame.isKeyButton = false;
			indexButtonKey = -1;
			countButtonKey = 1;

			ArbGlobalGame.isGameForm = page == 0;

			// Switching to a different levelID sends the view back to its first page; returning to
			// the same levelID keeps the page.
			if (ArbGlobalGame.levelID != page) {
				ArbGlobalGame.indexPageLevel = 0;

			}
			
			ArbGlobalGame.levelID = page;

			destroyMenu();
			reloadLevel();
			startLevel();
			this.drawLevel(0);
			setTypePage(TypePage.Level);

		} catch (Exception e) {
			// :042
			ArbGlobalGame.addError("00:042", e);
		}

	}

	/**
	 * Counts plays in settings while the stored count is below 100. The call that reads 3 builds
	 * ArbRating on the UI thread and stores 1000, which stops both the counting and any later
	 * prompt.
	 */
	public void ratingGame() {

		int rating = ArbSettingGame.getRating();
		if (rating < 100) {
			ArbSettingGame.setRating(rating + 1);
		}

		if (rating == 3) {

			ArbGlobalGame.act.runOnUiThread(new Runnable() {
				public void run() {
					try {

						@SuppressWarnings("unused")
						ArbRating rat = new ArbRating(ArbGlobalGame.act);
						ArbSettingGame.setRating(1000);

					} catch (Exception e) {
					}
				}
			});
		}
	}

	private Bitmap bmpBackPart;
	private Bitmap[] bmpParts;
	private Rect[] rectParts;
	private Rect[] rectPartsText;
	public String[] textParts;

	/**
	 * Shows the parts page: it sets the page, frees the menu, then lays out and reveals the tiles
	 * on a worker thread with touch blocked. Arrays are sized partRow*partCol, but the layout
	 * below always fills 2 rows of 3 cells.
	 */
	public void showParts() {
		setTypePage(TypePage.Part);

		if (ArbGlobalGame.bmpDraw != null) {

			destroyMenu();

			new Thread() {
				public void run() {

					try {

						ArbGlobalGame.isStopTouch = true;
						ArbGlobalGame.isAutoDraw = false;

						bmpBackPart = ArbGlobalGame.animation.getFileBitmap("back_part");
						bmpParts = new Bitmap[ArbTypeGame.partRow	* ArbTypeGame.partCol];
						ArbGlobalGame.animation.getFileBitmap("parts", bmpParts,ArbTypeGame.partRow, ArbTypeGame.partCol);

						rectParts = new Rect[ArbTypeGame.partRow* ArbTypeGame.partCol];
						rectPartsText = new Rect[ArbTypeGame.partRow* ArbTypeGame.partCol];
						textParts = new String[ArbTypeGame.partRow		* ArbTypeGame.partCol];

						int row = 2;
						int col = 3;
						// Cells are squares of a third of the screen height, with equal gaps.
						// Example at 1280x720: side 240, horizontal gap (1280-720)/4 = 140,
						// vertical gap (720-480)/3 = 80. So row 0 starts at y 80 with cells at x
						// 140, 520 and 900, and row 1 starts at y 400.
						int partHeigth = rectMain.height() / col;
						double partSpaceWidth = (rectMain.width() - partHeigth	* col)/ (col + 1);
						double partSpaceHeigth = (rectMain.height() - partHeigth* row) / (row + 1);

						int countPart = 0;
						
						int top = rectMain.top;
						for (int r = 0; r < row; r++) {

							int left = rectMain.left + (int) partSpaceWidth;
							top = top + (int) partSpaceHeigth;
							
							for (int c = 0; c < col; c++) {

								rectParts[countPart] = new Rect(left, top,left + partHeigth, top+ partHeigth);
								// Each label sits directly under its tile and is a third of the
								// vertical gap tall, about 26 pixels in the example.
								rectPartsText[countPart] = new Rect(
										rectParts[countPart].left,
										rectParts[countPart].bottom,
										rectParts[countPart].right,
										(int) (rectParts[countPart].bottom + (partSpaceHeigth / 3)));
								reloadTextparts(countPart);
								countPart += 1;
								
								left = left + (int) partSpaceWidth + partHeigth;
							}

							top = top + partHeigth;

						}
							
						
						Canvas canvas = new Canvas(ArbGlobalGame.bmpDraw);
						drawBackground(canvas, bmpBackground);
						
						boolean[] isDraw = new boolean[rectParts.length];
						for (int i = 0; i < isDraw.length; i++) {
							isDraw[i] = false;
						}

						// draw the parts in random order until all are shown
						boolean isDrawning = true;
						while (isDrawning) {
							isDrawning = false;
							// Repeated picks of a tile already shown are skipped without drawing.
							// Each new tile is pushed to the screen and followed by a 50 ms pause,
							// so the reveal takes at least six pauses.
							int index = random.nextInt(isDraw.length);
							if (isDraw[index] == false) {
								
								drawParts(canvas, bmpParts[index], rectParts[index],textParts[index],rectPartsText[index]);
								
								isDraw[index] = true;
								draw();
								sleep(50);
							}

							for (int i = 0; i < isDraw.length; i++) {
								if (isDraw[i] == false) {
									isDrawning = true;
								}
							}

						}

						draw();

						// Drawing and touch come back only after the last tile is on screen.
						ArbGlobalGame.isAutoDraw = true;

						ArbGlobalGame.isStopTouch = false;

					} catch (Exception e) {
						// :118
						ArbGlobalGame.addError("00:118", e);
					}
				}
			}.start();
		}

	}

	/**
	 * Layers the part frame, the part image and then its label into the same cell.
	 */
	public void drawParts(Canvas canvas, Bitmap bmp, Rect rect, String name, Rect rectText) {

		try {
			canvas.drawBitmap(bmpBackPart, null, rect, null);

			canvas.drawBitmap(bmp, null, rect, null);
			
			ArbGlobalGame.animation.drawText(canvas,rectText, name, 1);
			
		} catch (Exception e) {
			// :307
			ArbGlobalGame.addError("00:307", e);
		}
	}

	/**
	 * Override point for tile labels; here every label is blank.
	 */
	public void reloadTextparts(int index) {
		textParts[index] = "";
	}

	/**
	 * Keeps a second menu thread from starting while one is running. The worker resets it when it
	 * finishes.
	 */
	private boolean isDrawMenu = false;

	/**
	 * Redraws the menu with the key-focus highlight and, for drawMenu 0 to 4, plays the press
	 * animation and runs that button's action; -1 just refreshes the highlight. The mes string
	 * records progress step by step and is logged with any error, to show how far drawing got.
	 */
	public void drawMenu(final int drawMenu) {

		if (isDrawMenu == false) {

			isDrawMenu = true;
			if ((ArbGlobalGame.bmpDraw != null) && (bmpLogo != null)) {

				new Thread() {
					public void run() {

						String mes = "00";
						try {

							mes = mes + "_0D";
							ArbGlobalGame.isAutoDraw = false;

							Canvas canvas = new Canvas(ArbGlobalGame.bmpDraw);

							mes = mes + "_0E";

							if (bmpLogo == null) {
								mes = mes + "_***************";
							}

							if (rectLogo == null) {
								mes = mes + "_-----//////////";
							}

							canvas.drawBitmap(bmpLogo, null, rectLogo, null);

							mes = mes + "_0F";

							canvas.drawBitmap(bmpButMenu[butPlayID], null,
									rectPlay, null);
							// The highlight index counts Play2 only when it exists. indexButtonKey
							// 1 is Play2 with isMenuPlay2 and Options without it, and each later
							// button shifts by one in the same way.
							if (indexButtonKey == 0) {
								canvas.drawBitmap(bmpSelectKey, null, rectPlay,
										null);
							}

							mes = mes + "_0G";

							if (ArbTypeGame.isMenuPlay2) {
								canvas.drawBitmap(bmpButMenu[butPlay2ID], null,
										rectPlay2, null);

								if (indexButtonKey == 1) {
									canvas.drawBitmap(bmpSelectKey, null,
											rectPlay2, null);
								}

							}
							mes = mes + "_0H";
							canvas.drawBitmap(bmpButMenu[butOptionID], null,
									rectOption, null);

							if (((ArbTypeGame.isMenuPlay2 == false)
									&& (indexButtonKey == 1))
									|| ((ArbTypeGame.isMenuPlay2 == true)
											&& (indexButtonKey == 2))) {
								canvas.drawBitmap(bmpSelectKey, null, rectOption,
										null);
							}

							mes = mes + "_00";
							canvas.drawBitmap(bmpButMenu[butStoreID], null,
									rectStore, null);

							if (((ArbTypeGame.isMenuPlay2 == false)
									&& (indexButtonKey == 2))
									|| ((ArbTypeGame.isMenuPlay2 == true)
											&& (indexButtonKey == 3))) {
								canvas.drawBitmap(bmpSelectKey, null, rectStore,
										null);
							}


							mes = mes + "_01";
							// The exit button and its highlight are drawn only when the button
							// ends above the canvas bottom.
							if (rectExit.bottom < canvas.getHeight()) {
								canvas.drawBitmap(bmpButMenu[butExitID], null,
										rectExit, null);

								if (((ArbTypeGame.isMenuPlay2 == false)
										&& (indexButtonKey == 3))
										|| ((ArbTypeGame.isMenuPlay2 == true)
												&& (indexButtonKey == 4))) {
									canvas.drawBitmap(bmpSelectKey, null,
											rectExit, null);
								}
							}

							mes = mes + "_02";
							if (drawMenu == 0) {

								// Press animation: pressed frame, push, 100 ms, normal frame,
								// push. The 10 ms pause that follows runs even when the animation
								// is off.
								if (ArbTypeGame.isAnimaButMenu) {
									canvas.drawBitmap(bmpButMenu[butPlayPressedID], null, rectPlay, null);
									draw();
									sleep(100);
									canvas.drawBitmap(bmpButMenu[butPlayID],null, rectPlay, null);
									draw();
								}

								sleep(10);

								clickMenuPlay();
								ratingGame();
							}

							mes = mes + "_03";
							if (drawMenu == 1) {

								if (ArbTypeGame.isAnimaButMenu) {
									canvas.drawBitmap(bmpButMenu[butPlay2PressedID], null,
											rectPlay2, null);
									draw();
									sleep(100);

									canvas.drawBitmap(bmpButMenu[butPlay2ID], null,
											rectPlay2, null);
									draw();
								}

								sleep(10);
								// With isLevel2, Play2 opens level select page 1; without it,
								// level 1 starts at once under levelID 1.
								if (ArbTypeGame.isLevel2) {
									showLevel(1);
								} else {
									ArbGlobalGame.levelID = 1;
									setStartLevel(1, true);
								}

								ratingGame();
							}

							mes = mes + "_04";
							if (drawMenu == 2) {

								if (ArbTypeGame.isAnimaButMenu) {
									canvas.drawBitmap(bmpButMenu[butOptionPressedID],
											null, rectOption, null);
									draw();
									sleep(100);
									canvas.drawBitmap(bmpButMenu[butOptionID],
											null, rectOption, null);
									draw();
								}

								sleep(10);

								clickMenuOption();

							}

							mes = mes + "_05";
							if (drawMenu == 3) {

								if (ArbTypeGame.isAnimaButMenu) {
									canvas.drawBitmap(bmpButMenu[butStorePressedID],
											null, rectStore, null);
									draw();
									sleep(100);
									canvas.drawBitmap(bmpButMenu[butStoreID],
											null, rectStore, null);
									draw();
								}

								sleep(10);
								ArbGlobalGame.act.store();

							}
							mes = mes + "_06";
							if (drawMenu == 4) {

								if (ArbTypeGame.isAnimaButMenu) {
								
									canvas.drawBitmap(bmpButMenu[butExitPressedID],
											null, rectExit, null);
									draw();
									sleep(100);
									canvas.drawBitmap(bmpButMenu[butExitID],
											null, rectExit, null);
									draw();
								}

								sleep(10);
								ArbGlobalGame.act.closeGames();

							}
							mes = mes + "_07";

							ArbGlobalGame.isAutoDraw = true;

						} catch (Exception e) {
							// :086
							ArbGlobalGame.addMes(mes);
							ArbGlobalGame.addError("00:086", e);
						}

						isDrawMenu = false;
					}
				}.start();
			}
		}
	}

	/**
	 * Working copy of the key codes while the options page is open. clickMenuOption fills it from
	 * ArbSettingGame, changeKey edits it, and saveSeting writes it back when the page is closed
	 * through doubleClose. 0 means unbound.
	 */
	private int joystickLeftUp = 0;
	private int joystickLeftDown = 0;
	private int joystickRightUp = 0;
	private int joystickRightDown = 0;
	private int joystickTopUp = 0;
	private int joystickTopDown = 0;
	private int joystickBottomUp = 0;
	private int joystickBottomDown = 0;

	private int joystickAUp = 0;
	private int joystickADown = 0;
	private int joystickBUp = 0;
	private int joystickBDown = 0;
	private int joystickBack = 0;

	/**
	 * Hides ads, takes a fresh working copy of the key bindings, clears the row selection and
	 * draws the options page.
	 */
	public void clickMenuOption() {
		try {

			setVisibilityAds(false);

			joystickLeftUp = ArbSettingGame.joystickLeftUp;
			joystickLeftDown = ArbSettingGame.joystickLeftDown;
			joystickRightUp = ArbSettingGame.joystickRightUp;
			joystickRightDown = ArbSettingGame.joystickRightDown;
			joystickTopUp = ArbSettingGame.joystickTopUp;
			joystickTopDown = ArbSettingGame.joystickTopDown;
			joystickBottomUp = ArbSettingGame.joystickBottomUp;
			joystickBottomDown = ArbSettingGame.joystickBottomDown;

			joystickAUp = ArbSettingGame.joystickAUp;
			joystickADown = ArbSettingGame.joystickADown;
			joystickBUp = ArbSettingGame.joystickBUp;
			joystickBDown = ArbSettingGame.joystickBDown;
			joystickBack = ArbSettingGame.joystickBack;

			indexJoystick = -1;

			ArbGlobalGame.typePage = TypePage.Option;
			this.drawOptions();
		} catch (Exception e) {
			// :308
			ArbGlobalGame.addError("00:308", e);
		}
	}

	public void clickMenuPlay() {
		try {

			// Play leads to the parts page when parts are enabled, and otherwise straight to the
			// first level set.
			if (ArbTypeGame.isPartGames) {
				showParts();
			} else {
				setLevel1();
			}

		} catch (Exception e) {
			// :309
			ArbGlobalGame.addError("00:309", e);
		}
	}

	/**
	 * Starts the highest level that is unlocked, on any page. When image levels are on, the last
	 * slot is used. Level ids passed on are 1-based.
	 */
	public void clickLastLevel() {
		try {

			// Walks back from the last slot across all pages; with 3 pages of 20 cells it starts
			// at 59. It needs rectLevel from the level page and at least that many infoLevel
			// records.
			for (int i = ArbTypeGame.pageCountlevel * rectLevel.length - 1; i >= 0; i--) {

				if ((infoLevel[i].isLock == false)
						|| (ArbTypeGame.isImageLevel)) {
					soundClick();
					setStartLevel(i + 1, true);
					break;
				}

			}

		} catch (Exception e) {
			// :310
			ArbGlobalGame.addError("00:310", e);
		}
	}

	/**
	 * With isLevel1, opens level select page 0. Otherwise the menu is freed and level id 0 starts
	 * directly under levelID 0.
	 */
	public void setLevel1() {
		try {

			if (ArbTypeGame.isLevel1) {
				showLevel(0);
			} else {
				destroyMenu();
				ArbGlobalGame.levelID = 0;
				setStartLevel(0, true);
			}

		} catch (Exception e) {
			// :311
			ArbGlobalGame.addError("00:311", e);
		}
	}

	/**
	 * Looks up the raw "music_back" track and plays it only when the lookup returns a positive id.
	 */
	public void startPlay() {
		try {
			int musicResource = ArbFile.getRawID(ArbGlobalGame.act, "music_back");
			if (musicResource > 0) {
				playSampleMusic(musicResource);
			}
		} catch (Exception e) {
			// :312
			ArbGlobalGame.addError("00:312", e);
		}
	}

	public void musicBack() {
		startPlay();
	}

	/**
	 * Starts a level. The level-select resources are freed first, the page becomes Game (which
	 * turns the keyboard on), and auto drawing is held off while the animation loads the level
	 * and, unless it loads on its own thread, the background. One frame is drawn before auto
	 * drawing and music resume.
	 */
	public void setStartLevel(int levelID, boolean isReset) {
		try {

			destroyLevel();
			setTypePage(TypePage.Game);
			ArbGlobalGame.isAutoDraw = false;
			ArbGlobalGame.animation.setLevel(levelID, isReset);
			if (ArbTypeGame.isLevelThread == false) {
				ArbGlobalGame.animation.setLevelBackground(levelID);
			}

			draw();
			ArbGlobalGame.isAutoDraw = true;
			startPlay();

		} catch (Exception e) {
			// :013
			ArbGlobalGame.addError("00:013", e);
		}

	}

	/**
	 * Back-button handler; it acts only when no page animation is running, that is, auto drawing
	 * is on and touch is not blocked. Game pauses the score, parts and level pages step back,
	 * options are saved before returning to the menu, and the menu closes the game. Every path
	 * returns false.
	 */
	public boolean doubleClose() {

		if (ArbGlobalGame.isAutoDraw) {
			if (ArbGlobalGame.isStopTouch == false) {

				try {

					if (ArbGlobalGame.typePage == TypePage.Game) {

						ArbGlobalGame.animation.pauseScoreLevel();

					} else if (ArbGlobalGame.typePage == TypePage.Part) {

						ArbGlobalGame.refreshRate = ArbConstGame.refreshRate;
						showMenu();

					} else if ((ArbGlobalGame.typePage == TypePage.Level)
							&& (ArbTypeGame.isPartGames)) {

						ArbGlobalGame.refreshRate = ArbConstGame.refreshRate;
						showParts();

					} else if ((ArbGlobalGame.typePage == TypePage.Level)
							&& (ArbTypeGame.isPartGames == false)) {

						ArbGlobalGame.refreshRate = ArbConstGame.refreshRate;
						showMenu();

					} else if (ArbGlobalGame.typePage == TypePage.Option) {

						// The working key copy is copied back before saveSetingGame persists the
						// settings, so the saved file holds the edited bindings.
						saveSeting();
						saveSetingGame();
						ArbGlobalGame.refreshRate = ArbConstGame.refreshRate;
						showMenu();

					} else if (ArbGlobalGame.typePage == TypePage.Menu) {

						ArbGlobalGame.refreshRate = ArbConstGame.refreshRate;
						ArbGlobalGame.act.closeGames();

					}

				} catch (Exception e) {
					// :014
					ArbGlobalGame.addError("00:014", e);
				}
			}
		}

		return false;
	}

	/**
	 * Writes the options page's working key bindings back to the ArbSettingGame fields.
	 */
	private void saveSeting() {
		try {

			ArbSettingGame.joystickLeftUp = joystickLeftUp;
			ArbSettingGame.joystickLeftDown = joystickLeftDown;
			ArbSettingGame.joystickRightUp = joystickRightUp;
			ArbSettingGame.joystickRightDown = joystickRightDown;
			ArbSettingGame.joystickTopUp = joystickTopUp;
			ArbSettingGame.joystickTopDown = joystickTopDown;
			ArbSettingGame.joystickBottomUp = joystickBottomUp;
			ArbSettingGame.joystickBottomDown = joystickBottomDown;

			ArbSettingGame.joystickAUp = joystickAUp;
			ArbSettingGame.joystickADown = joystickADown;
			ArbSettingGame.joystickBUp = joystickBUp;
			ArbSettingGame.joystickBDown = joystickBDown;
			ArbSettingGame.joystickBack = joystickBack;

		} catch (Exception e) {
			// :312
			ArbGlobalGame.addError("00:312", e);
		}
	}

	// ====================================================================================
	// draw menu

	public void showMenu() {
		// Rebuilds the main menu: key focus is reset with room for 4 buttons or 5 with Play2, the
		// splash and level resources are freed, menu bitmaps are loaded and the layout thread is
		// started. The button rectangles exist only after that thread has placed them.
		try {
			ArbGlobalGame.isKeyButton = false;

			ArbGlobalGame.refreshRate = ArbConstGame.refreshRate;

			indexButtonKey = -1;
			countButtonKey = 4;

			if (ArbTypeGame.isMenuPlay2) {
				countButtonKey += 1;
			}

			destroySplash();
			destroyLevel();

			reloadImageMenu();

			setTypePage(TypePage.Menu);

			if (ArbTypeGame.screenType == ScreenType.Horizontal) {
				showMenuHorizontal();
			} else {
				showMenuVertical();
			}

			ArbGlobalGame.isScroulLevel = false;

		} catch (Exception e) {
			// :097
			ArbGlobalGame.addError("00:097", e);
		}
	}

	/**
	 * Landscape menu, built on a worker thread: the logo on the left half slides down into place,
	 * then the type-games strip and the buttons on the right half appear one at a time, 75 ms
	 * apart. Touch and auto drawing are restored at the end, and isKeyButton is set last, so key
	 * focus works only once every rectangle exists.
	 */
	public void showMenuHorizontal() {

		if (ArbGlobalGame.bmpDraw != null) {

			new Thread() {
				public void run() {

					try {

						ArbGlobalGame.isStopTouch = true;
						ArbGlobalGame.isAutoDraw = false;

						Canvas canvas = new Canvas(ArbGlobalGame.bmpDraw);

						int halfScreen = canvas.getWidth() / 2;
						int h = canvas.getHeight();
						int t = h / 11;

						// Example at 1280x720: t = 65, so rectLogo = (65,65,640,655) covers the
						// left half less a margin.
						rectLogo = new Rect(t, t, halfScreen, h - t);

						Rect rectImageLogo = new Rect(0, 0, bmpLogo.getWidth(),
								bmpLogo.getHeight());

						Rect rectType = new Rect(rectLogo);

						if (ArbTypeGame.typeGames != 0) {

							// The type-games strip takes the bottom fifth of the logo area and is
							// split into equal slices. With a 590-high logo area the strip is 118
							// high, and the remainder of the width division is left unused on the
							// right.
							int hType = rectLogo.height() / 5;
							rectLogo.bottom = rectLogo.bottom - hType;
							rectType.top = rectLogo.bottom;
							rectType.bottom = rectType.top + hType;

							int dw = rectType.width() / ArbTypeGame.typeGames;
							int l = rectType.left;
							for (int i = 0; i < ArbTypeGame.typeGames; i++) {

								rectTypeGames[i] = new Rect(rectType);
								rectTypeGames[i].left = l;
								rectTypeGames[i].right = l + dw;
								l += dw;
							}
						}

						int indexStep = 25;

						// slide the logo down from above
						for (int i = h - t; i >= 0; i--) {

							// The logo is offset upward by i and redrawn only on the first step
							// and on every 25th offset, so the slide takes about 27 frames instead
							// of hundreds.
							if (((i + 1) == h - t) || (i % indexStep == 0)) {
								drawBackground(canvas, bmpBackground);
								Rect rect = new Rect(rectLogo);
								rect.top = rect.top - i;
								rect.bottom = rect.bottom - i;

								canvas.drawBitmap(bmpLogo, rectImageLogo, rect,
										null);
								draw();
							}
						}

						sleep(75);

						if (ArbTypeGame.typeGames != 0) {

							canvas.drawBitmap(bmpTypeGames, null, rectType,
									null);
							draw();
							sleep(75);

						}

						if (ArbTypeGame.isMenuPlay2) {
							// Five buttons need a smaller unit to fit the height: 720/13 = 55
							// instead of 65.
							t = h / 13;
						}

						// Buttons are 2t tall and step by 1.2 times their height. Without Play2:
						// 130 high, step 156, Play at y 65 and Exit at 533..663. With Play2: 110
						// high, step 132, Exit at 583..693, which still fits in 720.
						int hButton = t * 2;
						int step = hButton / 5 + hButton;

						rectPlay = new Rect(halfScreen + t, t, halfScreen * 2 - t, t + hButton);

						canvas.drawBitmap(bmpButMenu[butPlayID], null,
								rectPlay, null);
						draw();
						sleep(75);

						if (ArbTypeGame.isMenuPlay2) {

							rectPlay2 = new Rect(rectPlay);
							rectPlay2.top = rectPlay2.top + step;
							rectPlay2.bottom = rectPlay2.bottom + step;

							canvas.drawBitmap(bmpButMenu[butPlay2ID], null,	rectPlay2, null);
							draw();
							sleep(75);

							rectOption = new Rect(rectPlay2);

						} else {
							rectOption = new Rect(rectPlay);
						}

						rectOption.top = rectOption.top + step;
						rectOption.bottom = rectOption.bottom + step;

						canvas.drawBitmap(bmpButMenu[butOptionID], null,
								rectOption, null);
						draw();
						sleep(75);

						rectStore = new Rect(rectOption);
						rectStore.top = rectStore.top + step;
						rectStore.bottom = rectStore.bottom + step;

						canvas.drawBitmap(bmpButMenu[butStoreID], null,
								rectStore, null);
						draw();
						sleep(75);

						rectExit = new Rect(rectStore);
						rectExit.top = rectExit.top + step;
						rectExit.bottom = rectExit.bottom + step;

						canvas.drawBitmap(bmpButMenu[butExitID], null,
								rectExit, null);
						draw();
						sleep(75);

						ArbGlobalGame.isAutoDraw = true;
						ArbGlobalGame.isStopTouch = false;

						if(ArbTypeGame.typeAdmob == TypeAdmob.AutoHide){
							setVisibilityAds(true);
						}

						// Runs after drawing is restored; at most once per manager, as guarded in
						// storeListStore.
						storeListStore();
						sleep(75);
						
						ArbGlobalGame.isKeyButton = true;

					} catch (Exception e) {
						// :016
						ArbGlobalGame.addError("00:016", e);
					}
				}
			}.start();
		}
	}

	/**
	 * Portrait menu, built on a worker thread: the logo at the top slides down, an optional
	 * type-games strip follows, and the buttons are stacked below, each pushed to the screen 75 ms
	 * apart. Flags are restored at the end, as in the landscape version.
	 */
	public void showMenuVertical() {

		if (ArbGlobalGame.bmpDraw != null) {

			new Thread() {
				public void run() {

					try {

						ArbGlobalGame.isStopTouch = true;
						ArbGlobalGame.isAutoDraw = false;

						Canvas canvas = new Canvas(ArbGlobalGame.bmpDraw);

						int partWidth = canvas.getWidth() / 10;

						int powerHeight = 10;

						if (ArbTypeGame.isMenuPlay2) {
							powerHeight += 1;
						}

						if (ArbTypeGame.typeGames != 0) {
							powerHeight += 1;
						}

						// The height is split into 10 units, plus one each for Play2 and the
						// type-games strip. At 720x1280 with neither: unit 128, t = 14, logo
						// (14,14,706,448), and the buttons span x 72..648.
						int heightLogo = (canvas.getHeight()) / powerHeight;

						int t = partWidth / 5;

						rectLogo = new Rect(t, t, canvas.getWidth() - t, (int) (heightLogo * 3.5));

						Rect rectImageLogo = new Rect(0, 0, bmpLogo.getWidth(),
								bmpLogo.getHeight());

						int indexStep = 15;

						// slide the logo down from above
						for (int i = heightLogo - t; i >= 0; i--) {
							if (((i + 1) == heightLogo - t) || (i % indexStep == 0)) {
								drawBackground(canvas, bmpBackground);

								Rect rect = new Rect(rectLogo);
								rect.top = rect.top - i;
								rect.bottom = rect.bottom - i;

								canvas.drawBitmap(bmpLogo, rectImageLogo, rect,	null);
								draw();
							}
						}

						sleep(75);

						int locTop = heightLogo * 4;

						if (ArbTypeGame.typeGames != 0) {

							Rect rectType = new Rect(partWidth, locTop, partWidth * 9, locTop + heightLogo);

							canvas.drawBitmap(bmpTypeGames, null, rectType,	null);

							int dw = rectType.width() / ArbTypeGame.typeGames;

							int l = rectType.left;
							for (int i = 0; i < ArbTypeGame.typeGames; i++) {

								rectTypeGames[i] = new Rect(rectType);
								rectTypeGames[i].left = l;
								rectTypeGames[i].right = l + dw;
								l += dw;
							}

							draw();

							sleep(75);

							// A type-games strip takes one unit and pushes the buttons down by a
							// unit and a third.
							locTop += heightLogo / 3 + heightLogo;

						}

						// Example with neither extra: step 170, so Play starts at y 512, Options
						// at 682, Store at 852 and Exit at 1022..1150.
						int step = heightLogo / 3 + heightLogo;

						rectPlay = new Rect(partWidth, locTop, partWidth * 9, locTop + heightLogo);
						canvas.drawBitmap(bmpButMenu[butPlayID], null,
								rectPlay, null);
						
						draw();

						sleep(75);

						if (ArbTypeGame.isMenuPlay2) {

							rectPlay2 = new Rect(rectPlay);
							rectPlay2.top = rectPlay2.top + step;
							rectPlay2.bottom = rectPlay2.bottom + step;

							canvas.drawBitmap(bmpButMenu[butPlay2ID],
									null, rectPlay2, null);
							
							draw();
							sleep(75);

							rectOption = new Rect(rectPlay2);

						} else {

							rectOption = new Rect(rectPlay);
						}

						rectOption.top = rectOption.top + step;
						rectOption.bottom = rectOption.bottom + step;
						canvas.drawBitmap(bmpButMenu[butOptionID], null,
								rectOption, null);
						
						draw();
						sleep(75);

						rectStore = new Rect(rectOption);
						rectStore.top = rectStore.top + step;
						rectStore.bottom = rectStore.bottom + step;
						canvas.drawBitmap(bmpButMenu[butStoreID], null,
								rectStore, null);
						
						draw();
						
						sleep(75);

						rectExit = new Rect(rectStore);
						rectExit.top = rectExit.top + step;
						rectExit.bottom = rectExit.bottom + step;
						canvas.drawBitmap(bmpButMenu[butExitID], null,
								rectExit, null);
						
						draw();

						sleep(75);

						ArbGlobalGame.isAutoDraw = true;
						ArbGlobalGame.isStopTouch = false;

						if(ArbTypeGame.typeAdmob == TypeAdmob.AutoHide){
							setVisibilityAds(true);
						}

						storeListStore();

						sleep(75);

						ArbGlobalGame.isKeyButton = true;
					} catch (Exception e) {
						// :015
						ArbGlobalGame.addError("00:015", e);
					}
				}
			}.start();
		}

	}

	/**
	 * Cleared after the first menu build, so the check in storeListStore runs once per manager
	 * instance.
	 */
	private boolean isStartListStore = true;

	private void storeListStore() {
		try {

			if (isStartListStore) {
				int count = ArbSettingGame.indexMoreGames();
				// Opens the store listing when the more-games counter is 2 or a multiple of 5,
				// only if isAutoMoreApp is set and the device is not a developer device.
				if (((count == 2) || ((count % 5) == 0))) {
					if (ArbTypeGame.isAutoMoreApp) {

						if (ArbSecurity.isDeveloper(ArbGlobalGame.act) == false) {
							ArbGlobalGame.act.storeListStore();
						}

					}
				}
				isStartListStore = false;
			}

		} catch (Exception e) {
			// :313
			ArbGlobalGame.addError("00:313", e);
		}
	}

	/**
	 * Sizes the hit arrays: one rectangle per level cell on a page and one per page dot. It then
	 * renders every page into bmpLevelFull for the current orientation.
	 */
	public void startLevel() {
		try {

			rectLevel = new Rect[ArbGlobalGame.levelCountPage()];
			rectLevelButton = new Rect[ArbTypeGame.pageCountlevel];

			if (ArbTypeGame.screenType == ScreenType.Horizontal) {
				startLevelHorizontal();
			} else {
				startLevelVertical();
			}

		} catch (Exception e) {
			// :314
			ArbGlobalGame.addError("00:314", e);
		}

	}

	/**
	 * left is the drag offset in pixels; positive values move the view toward the next page.
	 */
	public void drawLevel(float left) {
		try {

			if (ArbTypeGame.screenType == ScreenType.Horizontal) {
				drawLevelHorizontal(left);
			} else {
				drawLevelVertical(left);
			}

		} catch (Exception e) {
			// :315
			ArbGlobalGame.addError("00:315", e);
		}

	}

	public void drawOptions() {
		try {
			setTypePage(TypePage.Option);

			if (ArbTypeGame.screenType == ScreenType.Horizontal) {
				drawOptionsHorizontal();
			} else {
				drawOptionsVertical();
			}

		} catch (Exception e) {
			// :316
			ArbGlobalGame.addError("00:316", e);
		}

	}

	/**
	 * One wide bitmap holding all level pages side by side, with a blank screen before the first
	 * page and after the last. Page i starts at x = (i+1) times the screen width, so dragging past
	 * either end shows empty space.
	 */
	private Bitmap bmpLevelFull;
	private Bitmap[] bmpImageLevel;

	/**
	 * Image file names take a two-digit suffix below 10 and a plain number after that: 0 gives
	 * "image_level_00" and 12 gives "image_level_12". The count uses the portrait row and column
	 * constants in both orientations.
	 */
	private void loadImageLevel() {
		try {

			bmpLevelLogo = ArbGlobalGame.animation.getFileBitmap("logo_level");
			
			if (ArbTypeGame.isImageLevel) {
				int countImageLevel = ArbConstGame.rowCountLevelVertical
						* ArbConstGame.colCountLevelVertical
						* ArbTypeGame.pageCountlevel;
				bmpImageLevel = new Bitmap[countImageLevel];

				for (int i = 0; i < countImageLevel; i++) {
					if (i <= 9) {
						bmpImageLevel[i] = ArbGlobalGame.animation.getFileBitmap(
								"image_level_0" + Integer.toString(i));
					} else {
						bmpImageLevel[i] = ArbGlobalGame.animation.getFileBitmap(
								"image_level_" + Integer.toString(i));
					}
				}
			}

		} catch (Exception e) {
			// :085
			ArbGlobalGame.addError("00:085", e);
		}
	}

	/**
	 * Renders every landscape level page into bmpLevelFull. indexLevelID runs across all pages and
	 * indexes infoLevel directly, so pages times rows times columns must not exceed the number of
	 * records.
	 */
	public void startLevelHorizontal() {
		if (ArbGlobalGame.bmpDraw != null) {
			try {
				ArbGlobalGame.addProcessor("Start", "ArbManagerGame-LevelHorizontal");

				loadImageLevel();

				bmpLevelFull = Bitmap.createBitmap(ArbGlobalGame.bmpDraw
						.getWidth()
						* (ArbTypeGame.pageCountlevel + 2),
						ArbGlobalGame.bmpDraw.getHeight(), Config.ARGB_8888);

				Canvas canvas = new Canvas(bmpLevelFull);

				// Example at 1280x720: cells 116x120, column gap 58, row gap 40, so cells repeat
				// every 174 pixels across and every 160 down.
				int w = ArbGlobalGame.bmpDraw.getWidth() / 11;
				int h = ArbGlobalGame.bmpDraw.getHeight() / 6;

				int l = w / 2;
				int t = h / 3;

				int indexLevelID = -1;
				boolean isLockDraw = true;
				int indexLeft = ArbGlobalGame.bmpDraw.getWidth();

				for (int i = 0; i < ArbTypeGame.pageCountlevel; i++) {

					int locLeft = l + (indexLeft * (i + 1));

					Rect rect;
					int lLeft = locLeft;
					int lTop = t;

					for (int row = 0; row < ArbConstGame.rowCountLevelHorizontal; row++) {

						lLeft = locLeft;
						for (int col = 0; col < ArbConstGame.colCountLevelHorizontal; col++) {

							rect = new Rect(lLeft, lTop, lLeft + w, lTop + h);
							indexLevelID += 1;

							if (indexLevelID < ArbGlobalGame.levelCountPage()) {
								// Only the first page's cells are kept as hit rectangles, shifted
								// back by one screen width into screen coordinates. upClick adds
								// the page offset to reach cells on other pages.
								rectLevel[indexLevelID] = new Rect(	rect.left - ArbGlobalGame.bmpDraw.getWidth(), 
																	rect.top,
																	rect.right - ArbGlobalGame.bmpDraw.getWidth(), 
																	rect.bottom);
							}

							// isLockDraw turns false after the first unlocked level with no stars.
							// That level is the current one; every later level is drawn locked
							// even if its record is unlocked.
							if ((infoLevel[indexLevelID].isLock == false) && (isLockDraw)) {

								if (drawButtonLevel(canvas, rect, false, indexLevelID)) {

									Rect rectText = new Rect(rect);
									ArbGlobalGame.animation.inflateRect(rectText, (w / 5) * -1);

									ArbGlobalGame.animation.drawText(canvas,rectText,
											Integer.toString(indexLevelID + 1),1);

									if (infoLevel[indexLevelID].starCount > 0) {

										// Three stars run along the button's bottom edge, each a
										// quarter of the cell width, with the middle one dropped
										// by trans. At w = 116: ws = 29, trans = 7.
										int ws = w / 4;
										int trans = ws / 4;

										Rect rectStar = new Rect(rect.left, rect.bottom - (ws / 2), rect.left+ ws,
												rect.bottom + (ws / 2));

										rectStar.left = rectStar.left + trans;
										rectStar.right = rectStar.right + trans;

										rectStar.top = rectStar.top - trans;
										rectStar.bottom = rectStar.bottom - trans;

										if (infoLevel[indexLevelID].starCount >= 1) {
											canvas.drawBitmap(bmpButton[2],	null, rectStar, null);
										}

										rectStar.left = rectStar.left + ws+ trans;
										rectStar.right = rectStar.right	+ ws + trans;

										rectStar.top = rectStar.top + trans;
										rectStar.bottom = rectStar.bottom + trans;

										if (infoLevel[indexLevelID].starCount >= 2) {
											canvas.drawBitmap(bmpButton[2],	null, rectStar, null);
										} else {
											canvas.drawBitmap(bmpButton[3],	null, rectStar, null);
										}

										rectStar.left = rectStar.left + ws+ trans;
										rectStar.right = rectStar.right	+ ws + trans;

										rectStar.top = rectStar.top - trans;
										rectStar.bottom = rectStar.bottom - trans;

										if (infoLevel[indexLevelID].starCount >= 3) {
											canvas.drawBitmap(bmpButton[2],	null, rectStar, null);
										} else {
											canvas.drawBitmap(bmpButton[3],	null, rectStar, null);
										}

									} else {
										isLockDraw = false;
									}

								}

							} else {
								// Locked cells show their number only when isNumLevel is set.
								drawButtonLevel(canvas, rect, true, indexLevelID);

								if (ArbTypeGame.isNumLevel) {

									Rect rectText = new Rect(rect);
									ArbGlobalGame.animation.inflateRect(rectText, (w / 5) * -1);
									ArbGlobalGame.animation.drawText(canvas,rectText,	Integer.toString(indexLevelID + 1), 1);
								}

							}

							lLeft = lLeft + l + w;

						}
						lTop = lTop + t + h;
					}
				}

			} catch (Exception e) {
				// :037
				ArbGlobalGame.addError("00:037", e);
			}
		}
	}

	/**
	 * Draws the unlocked frame 0 or the locked frame 1 into the cell. It returns false only when
	 * drawing throws, in which case the caller skips the number and stars.
	 */
	public boolean drawButtonLevel(Canvas canvas, Rect rect, boolean isLock, int id) {
		try {

			
			boolean isEnable = true;
			 
			if(isLock){
				canvas.drawBitmap(bmpButton[1],null, rect, null);
			}else{
				canvas.drawBitmap(bmpButton[0],null, rect, null);
			}

			return isEnable;

		} catch (Exception e) {
			// :316
			ArbGlobalGame.addError("00:316", e);
			return false;

		}
	}

	/**
	 * Portrait counterpart of startLevelHorizontal. It also sets rectLogoLevel, which
	 * drawLevelVertical needs, and the page-dot rectangles at the bottom.
	 */
	public void startLevelVertical() {
		if (ArbGlobalGame.bmpDraw != null) {
			try {
				ArbGlobalGame.addProcessor("Start", "ArbManagerGame-LevelVertical");

				loadImageLevel();

				bmpLevelFull = Bitmap.createBitmap(	ArbGlobalGame.bmpDraw.getWidth()
																	* (ArbTypeGame.pageCountlevel + 2), 
													ArbGlobalGame.bmpDraw.getHeight(), 
													Config.ARGB_8888);

				Canvas canvas = new Canvas(bmpLevelFull);

				// Cells are sized so that columns plus half as many gaps fill the width, and rows
				// plus half as many gaps plus three units fill the height. With, say, 4 columns
				// and 5 rows at 720x1280: w = 120, h = 128, l = 48, t = 42, and the level logo
				// gets (48,42,672,256).
				int w = ArbGlobalGame.bmpDraw.getWidth()/(ArbConstGame.colCountLevelVertical + (ArbConstGame.colCountLevelVertical / 2));
				int h = ArbGlobalGame.bmpDraw.getHeight()/(ArbConstGame.rowCountLevelVertical + (ArbConstGame.rowCountLevelVertical / 2) + 3);

				int l = (ArbGlobalGame.bmpDraw.getWidth() 
						- (ArbConstGame.colCountLevelVertical * w))
						/ (ArbConstGame.colCountLevelVertical + 1);
				int t = (ArbGlobalGame.bmpDraw.getHeight() 
						- ((ArbConstGame.rowCountLevelVertical + 3) * h))
						/ (ArbConstGame.rowCountLevelVertical + 1);

				Rect rect = new Rect(l, t, 
									(ArbGlobalGame.bmpDraw.getWidth() - l), 
									(h * 2));
				
				rectLogoLevel = new Rect(rect);

				int indexLevelID = -1;
				boolean isLockDraw = true;
				int lLeft = ArbGlobalGame.bmpDraw.getWidth();
				int lTop;
				for (int i = 0; i < ArbTypeGame.pageCountlevel; i++) {

					// lLeft carries on from the previous page's last cell. Pages land exactly one
					// screen apart only when (columns+1)*l + columns*w equals the width; otherwise
					// the rounding shifts each page slightly.
					lLeft = lLeft + l;
					int locLeft = lLeft;
					lTop = t + (h * 2);

					for (int row = 0; row < ArbConstGame.rowCountLevelVertical; row++) {

						lLeft = locLeft;
						for (int col = 0; col < ArbConstGame.colCountLevelVertical; col++) {

							rect = new Rect(lLeft, lTop, lLeft + w, lTop + h);
							indexLevelID += 1;

							if (indexLevelID < ArbGlobalGame.levelCountPage()) {
								rectLevel[indexLevelID] = new Rect(	rect.left - ArbGlobalGame.bmpDraw.getWidth(), 
																	rect.top,
																	rect.right - ArbGlobalGame.bmpDraw.getWidth(), 
																	rect.bottom);
							}

							// With image levels, each cell shows its image, or the locked frame
							// when the image is missing, with no lock state, numbers or stars.
							if (ArbTypeGame.isImageLevel) {
								
								if(bmpImageLevel[indexLevelID] != null){
									canvas.drawBitmap(bmpImageLevel[indexLevelID],	null, rect, null);
								}else{
									canvas.drawBitmap(bmpButton[1],	null, rect, null);	
								}
							}else{
							
							if ((infoLevel[indexLevelID].isLock == false)&& (isLockDraw)) {
								canvas.drawBitmap(bmpButton[0], null, rect,	null);

								Rect rectText = new Rect(rect);
								ArbGlobalGame.animation.inflateRect(rectText, (w / 6) * -1);

								ArbGlobalGame.animation.drawText(canvas,rectText,	Integer.toString(indexLevelID + 1),	1);

								if (infoLevel[indexLevelID].starCount > 0) {

									int ws = w / 4;
									int trans = ws / 4;

									Rect rectStar = new Rect(rect.left,	rect.bottom - (ws / 2), rect.left + ws, rect.bottom + (ws / 2));

									rectStar.left = rectStar.left + trans;
									rectStar.right = rectStar.right + trans;

									rectStar.top = rectStar.top - trans;
									rectStar.bottom = rectStar.bottom	- trans;

									if (infoLevel[indexLevelID].starCount >= 1) {
										canvas.drawBitmap(bmpButton[2],	null, rectStar, null);
									}

									rectStar.left = rectStar.left + ws	+ trans;
									rectStar.right = rectStar.right	+ ws + trans;

									rectStar.top = rectStar.top + trans;
									rectStar.bottom = rectStar.bottom + trans;

									if (infoLevel[indexLevelID].starCount >= 2) {
										canvas.drawBitmap(bmpButton[2],	null, rectStar, null);
									} else {
										canvas.drawBitmap(bmpButton[3],	null, rectStar, null);
									}

									rectStar.left = rectStar.left + ws	+ trans;
									rectStar.right = rectStar.right	+ ws + trans;

									rectStar.top = rectStar.top - trans;
									rectStar.bottom = rectStar.bottom	- trans;

									if (infoLevel[indexLevelID].starCount >= 3) {
										canvas.drawBitmap(bmpButton[2],	null, rectStar, null);
									} else {
										canvas.drawBitmap(bmpButton[3],	null, rectStar, null);
									}

								} else {
									isLockDraw = false;
								}

							} else {
								canvas.drawBitmap(bmpButton[1], null, rect,	null);

							}
							}

							lLeft = lLeft + l + w;

						}
						lTop = lTop + t + h;
					}

				}

				// Page dots are squares of 2t, centred on the bottom row. With t = 42 and 3 pages
				// they take 252 pixels starting at x 234.
				lTop = ArbGlobalGame.bmpDraw.getHeight() - h;
				int lWidth = (t * 2);
				int lWidthAll = lWidth * ArbTypeGame.pageCountlevel;
				lLeft = (ArbGlobalGame.bmpDraw.getWidth() - lWidthAll) / 2;

				for (int i = 0; i < ArbTypeGame.pageCountlevel; i++) {
					rect = new Rect(lLeft, lTop, lLeft + lWidth, lTop + lWidth);

					rectLevelButton[i] = new Rect(rect.left, rect.top,
							rect.right, rect.bottom);

					lLeft = lLeft + lWidth;
				}

			} catch (Exception e) {
				// :091
				ArbGlobalGame.addError("00:091", e);
			}
		}
	}

	/**
	 * Shows one screen-wide window of bmpLevelFull over the background. The window's source x is
	 * the drag offset plus (page+1) screen widths; page 1 with no drag starts at 2W.
	 */
	public void drawLevelHorizontal(float left) {
		if (ArbGlobalGame.bmpDraw != null) {
			try {
				Canvas canvas = new Canvas(ArbGlobalGame.bmpDraw);
				drawBackground(canvas, bmpBackground);

				int w = canvas.getWidth() / 11;
				int h = canvas.getHeight() / 6;

				int l = w / 2;

				int locLeft = (int) left + canvas.getWidth() + (canvas.getWidth() * ArbGlobalGame.indexPageLevel);

				Rect rect = new Rect(	0,0,ArbGlobalGame.bmpDraw.getWidth(),
										ArbGlobalGame.bmpDraw.getHeight());

				Rect rectLocLeft = new Rect(locLeft, 0,	ArbGlobalGame.bmpDraw.getWidth() + locLeft,	bmpLevelFull.getHeight());

				canvas.drawBitmap(bmpLevelFull, rectLocLeft, rect, null);

				// Page dots sit on the sixth row of the screen. Their size is l*1.5, 87 at
				// 1280x720, and the row is centred. With a single page, drawCountlevel is called
				// in their place.
				int locTop = h * 5;
				w = (int) (l * 1.5);
				h = w;
				locLeft = w * (ArbTypeGame.pageCountlevel);

				locLeft = (canvas.getWidth() - locLeft) / 2;

				if (ArbTypeGame.pageCountlevel == 1) {

					rect = new Rect(w, locTop, canvas.getWidth() - w, locTop+ h);
					drawCountlevel(canvas, rect);

				} else {

					for (int i = 0; i < ArbTypeGame.pageCountlevel; i++) {

						rect = new Rect(locLeft, locTop, locLeft + w, locTop+ h);

						if (i == ArbGlobalGame.indexPageLevel) {

							canvas.drawBitmap(bmpButton[9], null,rect, null);

						} else {
							canvas.drawBitmap(bmpButton[8], null,rect, null);
						}

						// Dot hit rectangles are rebuilt on every redraw, so they always match the
						// dots as drawn.
						rectLevelButton[i] = new Rect(rect.left, rect.top,rect.right, rect.bottom);

						locLeft = locLeft + w;
					}
				}

				draw();

				ArbGlobalGame.isKeyButton = true;

			} catch (Exception e) {
				// :036
				ArbGlobalGame.addError("00:036", e);
			}
		}

	}

	/**
	 * Override point for the single-page case; draws nothing here.
	 */
	public void drawCountlevel(Canvas canvas, Rect rect) {
	}

	/**
	 * Portrait level view. It uses the rectLogoLevel and dot rectangles that startLevelVertical
	 * computed, so startLevelVertical must have run for the current page count.
	 */
	public void drawLevelVertical(float left) {
		if (ArbGlobalGame.bmpDraw != null) {
			try {

				Canvas canvasMain = new Canvas(ArbGlobalGame.bmpDraw);
				drawBackground(canvasMain, bmpBackground);

				Rect rect = new Rect(rectLogoLevel);
				Rect rectLevelLogo = new Rect(0, 0, bmpLevelLogo.getWidth(),
						bmpLevelLogo.getHeight());
				canvasMain.drawBitmap(bmpLevelLogo, rectLevelLogo, rect, null);

				int locLeft = (int) left + canvasMain.getWidth()
						+ (canvasMain.getWidth() * ArbGlobalGame.indexPageLevel);

				Rect rectMain = new Rect(0, 0, ArbGlobalGame.bmpDraw.getWidth(),
						ArbGlobalGame.bmpDraw.getHeight());

				Rect rLevel = new Rect(locLeft, 0, ArbGlobalGame.bmpDraw.getWidth()
						+ locLeft, bmpLevelFull.getHeight());

				canvasMain.drawBitmap(bmpLevelFull, rLevel, rectMain, null);

				if (ArbTypeGame.pageCountlevel != 1) {

					for (int i = 0; i < ArbTypeGame.pageCountlevel; i++) {

						if (i == ArbGlobalGame.indexPageLevel) {

							canvasMain.drawBitmap(bmpButton[9], null,
									rectLevelButton[i], null);

						} else {
							canvasMain.drawBitmap(bmpButton[8], null,
									rectLevelButton[i], null);
						}

					}

				}

				draw();

				ArbGlobalGame.isKeyButton = true;
			} catch (Exception e) {
				// :090
				ArbGlobalGame.addError("00:090", e);
			}
		}

	}

	/**
	 * Resolves a string resource id and draws the row as a radio button.
	 */
	public void drawRadioButton(Canvas canvas, Rect rectMain, int id, boolean isCheck) {

		drawRadioButton(canvas, rectMain, ArbGlobalGame.act.getString(id), isCheck, false);

	}

	public void drawRadioButton(Canvas canvas, Rect rectMain, String name, boolean isCheck) {

		drawRadioButton(canvas, rectMain, name, isCheck, false);

	}

	public void drawRadioButton(Canvas canvas, Rect rectMain, String name, boolean isCheck, boolean isHalf) {

		drawRadioButton(canvas, rectMain, name, isCheck, isHalf, true);

	}
	
	public void drawButton(Canvas canvas, Rect rectMain, String name) {

		drawButton(canvas, rectMain, name, false);

	}
	
	/**
	 * Same row as a radio button but without the check box. The text still starts one row-height
	 * in, where the box would be.
	 */
	public void drawButton(Canvas canvas, Rect rectMain, String name, boolean isHalf) {

		drawRadioButton(canvas, rectMain, name, false, isHalf, false);

	}

	/**
	 * Draws a grey option row inset by a 25th of its height, with a square check box on the left
	 * and the label to its right. Short labels are padded with spaces to 10 characters, and to 20
	 * unless isHalf is set; longer labels are left as they are. For example, "Music" gets 15
	 * trailing spaces.
	 */
	public void drawRadioButton(Canvas canvas, Rect rectMain, String name,
			boolean isCheck, boolean isHalf, boolean isRadioButton) {
		try {
			Rect rect = new Rect(rectMain);
			ArbGlobalGame.animation.inflateRect(rect, rect.height() / -25);
			drawColor(canvas, rect, 0xFFBFBFBF);

			Rect rectCheck = new Rect(rect);
			rectCheck.right = rectCheck.left + rectCheck.height();

			if(isRadioButton){
				if (isCheck) {
					canvas.drawBitmap(getCheck1MenuBmp(), null, rectCheck, null);
				} else {
					canvas.drawBitmap(getCheck0MenuBmp(), null, rectCheck, null);
				}
			}

			Rect rectText = new Rect(rect);
			rectText.left = rectCheck.right;

			while (name.length() < 10) {
				name = name + " ";
			}
			if (isHalf == false) {
				while (name.length() < 20) {
					name = name + " ";
				}
			}

			ArbGlobalGame.animation.inflateRect(rectText, rectText.height() / -10);
			ArbGlobalGame.animation.drawText(canvas, rectText, name, 1);
		} catch (Exception e) {
			// :318
			ArbGlobalGame.addError("00:318", e);
		}
	}

	/**
	 * Draws a key-binding row: the icon in a square on the left, and the text "down : up" padded
	 * to 20 characters, so codes 21 and 22 show as "21 : 22". The selected row is tinted instead
	 * of grey.
	 */
	public void drawArrowButton(Canvas canvas, Rect rectMain, Bitmap bmpDraw, int up, int down, boolean isSelect) {
		try {
			Rect rect = new Rect(rectMain);
			ArbGlobalGame.animation.inflateRect(rect, rect.height() / -25);
			if (isSelect) {
				drawColor(canvas, rect, 0xFFCFE09B);
			} else {
				drawColor(canvas, rect, 0xFFBFBFBF);
			}

			Rect rectCheck = new Rect(rect);
			rectCheck.right = rectCheck.left + rectCheck.height();

			canvas.drawBitmap(bmpDraw, null, rectCheck, null);

			Rect rectText = new Rect(rect);
			rectText.left = rectCheck.right;
			
			
			String name = Integer.toString(down)+" : "+Integer.toString(up);
			while (name.length() < 20) {
				name = name + " ";
			}

			ArbGlobalGame.animation.inflateRect(rectText, rectText.height() / -10);
			ArbGlobalGame.animation.drawText(canvas, rectText, name, 1);
		} catch (Exception e) {
			// :319
			ArbGlobalGame.addError("00:319", e);
		}
	}
	
	public Rect[] rectOptions;
	/**
	 * Number of rows the settings half is divided into below its logo.
	 */
	public int getOptionsRow() {
		return 6;
	}
	/**
	 * Override point for extra settings rows. rectText is the caller's own object, so moving it
	 * here also moves the developer row that follows.
	 */
	public void getRectSetting(Canvas canvas, Rect rectText, int hh){
		
	}

	/**
	 * Draws the settings half: a tappable logo on the top third, then one row each for music,
	 * sound, big keys and move keys, plus the developer row on developer devices. Each row's
	 * rectangle is stored in rectOptions for upClick. Example: a 640-high half gives a 213-high
	 * logo and rows of (640-213)/6 = 71.
	 */
	public void drawOptionsSetting(Canvas canvas, Rect rectMain) {
		try {

			rectOptions = new Rect[getOptionsRow()+10];
			
			Bitmap bmpLogo = ArbGlobalGame.animation.getFileBitmap("logo_setting");

			rectOptions[optionsLogoID] = new Rect(rectMain);
			rectOptions[optionsLogoID].bottom = rectOptions[optionsLogoID].top
					+ (rectMain.height() / 3);
			canvas.drawBitmap(bmpLogo, null, rectOptions[optionsLogoID], null);

			int hh = (rectMain.height() - rectOptions[optionsLogoID].height())
					/ getOptionsRow();
			Rect rectText = new Rect(rectMain);
			rectText.top = rectOptions[optionsLogoID].bottom;
			rectText.bottom = rectText.top + hh;

			drawRadioButton(canvas, rectText, R.string.music, ArbSettingGame.isBackgroundMusic);
			rectOptions[optionsMusicID] = new Rect(rectText);

			rectText.top = rectText.bottom;
			rectText.bottom = rectText.top + hh;
			drawRadioButton(canvas, rectText, R.string.sound, ArbSettingGame.isPlaySound);
			rectOptions[optionsSoundID] = new Rect(rectText);

			rectText.top = rectText.bottom;
			rectText.bottom = rectText.top + hh;
			drawRadioButton(canvas, rectText, R.string.big_keyboard, ArbSettingGame.isBigKey);
			rectOptions[optionsBigKeyID] = new Rect(rectText);

			rectText.top = rectText.bottom;
			rectText.bottom = rectText.top + hh;
			drawRadioButton(canvas, rectText, R.string.move_keyboard, ArbSettingGame.isMoveKey);
			rectOptions[optionsMoveKeyID] = new Rect(rectText);
			
			getRectSetting(canvas ,rectText, hh);
			

			if (ArbSecurity.isDeveloper(ArbGlobalGame.act)) {
				rectText.top = rectText.bottom;
				rectText.bottom = rectText.top + hh;
				drawRadioButton(canvas, rectText, R.string.developer_options,
						ArbSettingGame.isDeveloper);
				rectOptions[optionsDeveloperID] = new Rect(rectText);

			}else{
				// On other devices the developer slot is an empty rectangle, so upClick never
				// matches it.
				rectOptions[optionsDeveloperID] = new Rect(0, 0, 0, 0);
			}
			

			ArbGlobalGame.freeBitmap(bmpLogo);
			ArbGlobalGame.addMesDestroy("logo_setting");

		} catch (Exception e) {
			// :122
			ArbGlobalGame.addError("00:122", e);
		}
	}

	/**
	 * Selected binding row: 0 right, 1 left, 2 top, 3 bottom, 4 A, 5 B, 6 back, and -1 for none.
	 * restartJoystickKey says whether the next key press fills the Down code (true) or the Up
	 * code.
	 */
	private int indexJoystick = -1;
	private boolean restartJoystickKey = true;
	/**
	 * Draws the binding half: the joystick logo on the top third, then seven rows. The single
	 * arrow frame is rotated 180, 270 and 90 degrees for left, top and bottom. Rows appear in the
	 * order left, right, top, bottom, A, B, back, which differs from the indexJoystick numbering.
	 */
	public void drawOptionsJoystick(Canvas canvas, Rect rectMain) {
		try {

			Bitmap bmpLogo = ArbGlobalGame.animation.getFileBitmap("joystick");

			rectOptions[optionsJoystickID] = new Rect(rectMain);
			rectOptions[optionsJoystickID].bottom = rectOptions[optionsJoystickID].top
					+ (rectMain.height() / 3);
			canvas.drawBitmap(bmpLogo, null, rectOptions[optionsJoystickID], null);

			int hh = (rectMain.height() - rectOptions[optionsJoystickID].height())
					/ 7;
			Rect rectText = new Rect(rectMain);
			rectText.top = rectOptions[optionsJoystickID].bottom;
			rectText.bottom = rectText.top + hh;

			drawArrowButton(canvas, rectText, 
					ArbGlobalGame.animation.rotateBmp(bmpButton[12], 180, false), 
					joystickLeftUp, 
					joystickLeftDown, 
					indexJoystick == 1);
			rectOptions[optionsLeftID] = new Rect(rectText);

			rectText.top = rectText.bottom;
			rectText.bottom = rectText.top + hh;
			drawArrowButton(canvas, rectText, 
					bmpButton[12], 
					joystickRightUp, 
					joystickRightDown,  
					indexJoystick == 0);
			rectOptions[optionsRightID] = new Rect(rectText);

			rectText.top = rectText.bottom;
			rectText.bottom = rectText.top + hh;
			drawArrowButton(canvas, rectText, 
					ArbGlobalGame.animation.rotateBmp(bmpButton[12], 270, false), 
					joystickTopUp, 
					joystickTopDown, 
					indexJoystick == 2);
			rectOptions[optionsTopID] = new Rect(rectText);

			rectText.top = rectText.bottom;
			rectText.bottom = rectText.top + hh;
			drawArrowButton(canvas, rectText, 
					ArbGlobalGame.animation.rotateBmp(bmpButton[12], 90, false), 
					joystickBottomUp, 
					joystickBottomDown, 
					indexJoystick == 3);
			rectOptions[optionsBottomID] = new Rect(rectText);
			

			
			rectText.top = rectText.bottom;
			rectText.bottom = rectText.top + hh;
			drawArrowButton(canvas, rectText, 
					bmpButton[14], 
					joystickAUp, 
					joystickADown, 
					indexJoystick == 4);
			rectOptions[optionsAID] = new Rect(rectText);

			rectText.top = rectText.bottom;
			rectText.bottom = rectText.top + hh;
			drawArrowButton(canvas, rectText, 
					bmpButton[15], 
					joystickBUp, 
					joystickBDown, 
					indexJoystick == 5);
			rectOptions[optionsBID] = new Rect(rectText);

			rectText.top = rectText.bottom;
			rectText.bottom = rectText.top + hh;
			drawArrowButton(canvas, rectText, 
					bmpButton[13], 
					joystickBack, 
					joystickBack, 
					indexJoystick == 6);
			rectOptions[optionsBackID] = new Rect(rectText);
			
			

			ArbGlobalGame.freeBitmap(bmpLogo);
			ArbGlobalGame.addMesDestroy("joystick");

		} catch (Exception e) {
			// :123
			ArbGlobalGame.addError("00:123", e);
		}
	}

	/**
	 * Landscape splits the options page into a left settings half and a right bindings half.
	 */
	public void drawOptionsHorizontal() {
		if (ArbGlobalGame.bmpDraw != null) {

			try {
				Canvas canvas = new Canvas(ArbGlobalGame.bmpDraw);
				Rect rectOptions = new Rect(0, 0, canvas.getWidth(), canvas.getHeight());
				drawColor(canvas, rectOptions, Color.WHITE);

				Rect rectSetting = new Rect(rectOptions);
				rectSetting.right = rectSetting.left + (rectOptions.width() / 2);

				Rect rectJoystick = new Rect(rectOptions);
				rectJoystick.left = rectSetting.right;

				drawOptionsSetting(canvas, rectSetting);
				drawOptionsJoystick(canvas, rectJoystick);

				draw();

			} catch (Exception e) {
				// :036
				ArbGlobalGame.addError("00:036", e);
			}

		}

	}
	/**
	 * Portrait stacks the settings half above the bindings half.
	 */
	public void drawOptionsVertical() {
		if (ArbGlobalGame.bmpDraw != null) {

			try {
				Canvas canvas = new Canvas(ArbGlobalGame.bmpDraw);
				Rect rectOptions = new Rect(0, 0, canvas.getWidth(), canvas.getHeight());
				drawColor(canvas, rectOptions, Color.WHITE);

				Rect rectSetting = new Rect(rectOptions);
				rectSetting.bottom = rectSetting.top + (rectOptions.height() / 2);

				Rect rectJoystick = new Rect(rectOptions);
				rectJoystick.top = rectSetting.bottom;

				drawOptionsSetting(canvas, rectSetting);
				drawOptionsJoystick(canvas, rectJoystick);

				draw();

			} catch (Exception e) {
				// :036
				ArbGlobalGame.addError("00:036", e);
			}

		}

	}

	/**
	 * Animates a page change on a worker thread by stepping the offset one pixel at a time but
	 * redrawing only on multiples of 100. Going from 300 to 1280, for example, it draws at 300,
	 * 400 and so on up to 1200, then settles on the new page with offset 0.
	 */
	public void drawLevelAnim(final int startLeft, final int endLeft, final int indexLevel) {
		new Thread() {
			public void run() {
				try {

					ArbGlobalGame.isAutoDraw = false;
					ArbGlobalGame.isStopTouch = true;

					if (startLeft < endLeft) {

						for (int i = startLeft; i <= endLeft; i++) {

							ArbGlobalGame.isAutoDraw = false;
							if ((i % 100) == 0) {
								drawLevel(i);
							}
						}

					} else {

						for (int i = startLeft; i >= endLeft; i--) {

							ArbGlobalGame.isAutoDraw = false;
							if ((i % 100) == 0) {
								drawLevel(i);
							}
						}
					}

					ArbGlobalGame.indexPageLevel = indexLevel;
					drawLevel(0);

					ArbGlobalGame.isAutoDraw = true;
					ArbGlobalGame.isStopTouch = false;

				} catch (Exception e) {
					// :018
					ArbGlobalGame.addError("00:018", e);
				}
			}
		}.start();

	}

	/**
	 * Turns a drag into a page change: a positive offset moves one page forward and a negative one
	 * moves one page back, clamped to the valid pages. The end offset is the page difference times
	 * the width, so a drag past the last page animates back to 0 on the same page.
	 */
	public void upLevel(float leftLevel) {
		try {

			int indexLevel = ArbGlobalGame.indexPageLevel;

			if (0 < leftLevel) {
				indexLevel += 1;
			} else if (0 > leftLevel) {
				indexLevel -= 1;
			}

			if (indexLevel < 0) {
				indexLevel = 0;
			}
			if (indexLevel >= ArbTypeGame.pageCountlevel) {
				indexLevel = ArbTypeGame.pageCountlevel - 1;
			}

			int startLevel = (int) leftLevel;
			int endLevel = (ArbGlobalGame.bmpDraw.getWidth() * (indexLevel - ArbGlobalGame.indexPageLevel));

			this.drawLevelAnim(startLevel, endLevel, indexLevel);
		} catch (Exception e) {
			// :019
			ArbGlobalGame.addError("00:019", e);
		}
	}

	/**
	 * Frees the part tile bitmaps and the frame bitmap and drops the tile hit rectangles.
	 */
	public void destroyParts() {
		try {

			for (int i = 0; i < bmpParts.length; i++) {
				ArbGlobalGame.freeBitmap(bmpParts[i]);
				bmpParts[i] = null;
			}
			ArbGlobalGame.addMesDestroy("parts");
			rectParts = null;

			ArbGlobalGame.freeBitmap(bmpBackPart);
			bmpBackPart = null;
			ArbGlobalGame.addMesDestroy("back_part");
			
			

		} catch (Exception e) {
			// :320
			ArbGlobalGame.addError("00:320", e);
		}
	}

	public void clickParts(int index) {
		try {

			// The level set is started before the part bitmaps are freed, and the animation learns
			// the chosen part last.
			setLevel1();

			destroyParts();
			ArbGlobalGame.animation.clickParts(index);

		} catch (Exception e) {
			// :321
			ArbGlobalGame.addError("00:321", e);
		}
	}

	/**
	 * Frees the previous background and button sheet before loading fresh ones. This lets upClick
	 * reload them after the type of games changes.
	 */
	public void reloadTypeGames() {
		try {

			if (bmpBackground != null) {
				ArbGlobalGame.freeBitmap(bmpBackground);
				bmpBackground = null;
				ArbGlobalGame.addMesDestroy("background");
			}

			if (bmpButton != null) {
				for (int i = 0; i < bmpButton.length; i++) {
					ArbGlobalGame.freeBitmap(bmpButton[i]);
					bmpButton[i] = null;
				}
				bmpButton = null;
				ArbGlobalGame.addMesDestroy("bmpButton");
			}

			bmpBackground = ArbGlobalGame.animation.getFileBitmap("background");


			bmpButton = new Bitmap[16];
			ArbGlobalGame.animation.getFileBitmap("button", bmpButton, 8, 2);

		} catch (Exception e) {
			// :020
			ArbGlobalGame.addError("00:020", e);
		}
	}

	/**
	 * Routes a finger-up by page. Parts start the first tile hit. Menu taps on the logo are
	 * ignored, and the buttons are tested before the type slices. Level taps go to cells and then
	 * page dots. Options taps toggle settings or select a binding row, and any options tap ends
	 * with a redraw.
	 */
	public void upClick(int x, int y) {
		try {
			if (ArbGlobalGame.typePage == TypePage.Part) {

				for (int i = 0; i < rectParts.length; i++) {
					if (ArbGlobalGame.checkRect(rectParts[i], x, y)) {
						clickParts(i);
						soundClick();
						break;
					}
				}

			} else if (ArbGlobalGame.typePage == TypePage.Menu) {
				if (ArbGlobalGame.checkRect(rectLogo, x, y) == false) {

					if (ArbGlobalGame.checkRect(rectPlay, x, y)) {
						soundClick();
						drawMenu(0);
					} else if (ArbGlobalGame.checkRect(rectPlay2, x, y)) {
						soundClick();
						drawMenu(1);
					} else if (ArbGlobalGame.checkRect(rectOption, x, y)) {
						soundClick();
						drawMenu(2);
					} else if (ArbGlobalGame.checkRect(rectStore, x, y)) {
						soundClick();
						drawMenu(3);
					} else if (ArbGlobalGame.checkRect(rectExit, x, y)) {
						soundClick();
						drawMenu(4);
					} else if (ArbTypeGame.typeGames != 0) {

						for (int i = 0; i < ArbTypeGame.typeGames; i++) {
							if (ArbGlobalGame.checkRect(rectTypeGames[i], x, y)) {
								soundClick();
								ArbSettingGame.setTypeGames(i);

								reloadTypeGames();
								destroyMenu();
								showMenu();
								break;

							}
						}
					}

				}
			} else if (ArbGlobalGame.typePage == TypePage.Level) {

				for (int i = 0; i < rectLevel.length; i++) {
					if (ArbGlobalGame.checkRect(rectLevel[i], x, y)) {

						// Hit rectangles cover only the visible page, so the page offset is added:
						// page 2 with 20 cells per page, cell 5, gives index 45, which
						// clickButtonLevel starts as level 46.
						int indexPlay = (ArbGlobalGame.indexPageLevel * ArbGlobalGame.levelCountPage()) + i;

						clickButtonLevel(indexPlay);

						return;
					}

				}

				for (int i = 0; i < ArbTypeGame.pageCountlevel; i++) {
					if (ArbGlobalGame.checkRect(rectLevelButton[i], x, y)) {

						soundClick();

						ArbGlobalGame.isAutoDraw = false;

						ArbGlobalGame.indexPageLevel = i;

						drawLevel(0);

						ArbGlobalGame.isAutoDraw = true;

						break;

					}
				}

			} else if (ArbGlobalGame.typePage == TypePage.Option) {

				// Clearing the selection first means a tap outside every binding row deselects.
				indexJoystick = -1;

				for (int i = 0; i < rectOptions.length; i++) {
					if (ArbGlobalGame.checkRect(rectOptions[i], x, y)) {

						if (i == optionsMusicID) {
							ArbSettingGame.isBackgroundMusic = !ArbSettingGame.isBackgroundMusic;
						} else if (i == optionsSoundID) {
							ArbSettingGame.isPlaySound = !ArbSettingGame.isPlaySound;
						} else if (i == optionsBigKeyID) {
							ArbSettingGame.isBigKey = !ArbSettingGame.isBigKey;
						} else if (i == optionsMoveKeyID) {
							ArbSettingGame.isMoveKey = !ArbSettingGame.isMoveKey;
						} else if (i == optionsDeveloperID) {
							ArbSettingGame.isDeveloper = !ArbSettingGame.isDeveloper;
						}

						else if (i == optionsRightID) {
							indexJoystick = 0;
							restartJoystickKey = true;
						} else if (i == optionsLeftID) {
							indexJoystick = 1;
							restartJoystickKey = true;
						} else if (i == optionsTopID) {
							indexJoystick = 2;
							restartJoystickKey = true;
						} else if (i == optionsBottomID) {
							indexJoystick = 3;
							restartJoystickKey = true;
						} else if (i == optionsAID) {
							indexJoystick = 4;
							restartJoystickKey = true;
						} else if (i == optionsBID) {
							indexJoystick = 5;
							restartJoystickKey = true;
						} else if (i == optionsBackID) {
							indexJoystick = 6;
							restartJoystickKey = true;
						}

						else if (i == optionsLogoID) {
							Intent myIntent = new Intent(Intent.ACTION_VIEW);
							myIntent.setData(Uri.parse("http://www.studio.example/"));
							ArbGlobalGame.act.startActivity(myIntent);

						} else if (i == optionsJoystickID) {
							if (ArbSecurity.isDeveloper(ArbGlobalGame.act)) {
								ArbGlobalGame.act.showMessagePro();
							}
						} else {
							checkRectOptions(i);
						}

					}
				}

				ArbGlobalGame.isAutoDraw = false;
				this.drawOptions();
				ArbGlobalGame.isAutoDraw = true;

			}
		} catch (Exception e) {
			// :020
			ArbGlobalGame.addError("00:020", e);
		}
	}

	/**
	 * A level starts when its record is unlocked, when image levels are on, or in developer mode;
	 * otherwise the tap does nothing.
	 */
	public void clickButtonLevel(int indexPlay) {
		try {

			if ((infoLevel[indexPlay].isLock == false)
					|| (ArbTypeGame.isImageLevel)
					|| (ArbGlobalGame.isDeveloper == true)) {
				soundClick();
				setStartLevel(indexPlay + 1, true);
			}
		} catch (Exception e) {
			// :322
			ArbGlobalGame.addError("00:322", e);
		}
	}

	/**
	 * Override point for option rows without a built-in action.
	 */
	public void checkRectOptions(int id) {

	}

	/**
	 * Binds a key to the selected row. Successive presses alternate between the Down and Up codes:
	 * the first press after selecting a row sets Down, the next sets Up, then Down again. The
	 * clearing step covers only the eight direction codes, so A, B and back keep their codes.
	 */
	public void changeKey(int key) {
		try {

			if (indexJoystick != -1) {

				// a key can be bound to only one direction
				if (joystickRightDown == key) {
					joystickRightDown = 0;
				}
				if (joystickRightUp == key) {
					joystickRightUp = 0;
				}
				if (joystickLeftDown == key) {
					joystickLeftDown = 0;
				}
				if (joystickLeftUp == key) {
					joystickLeftUp = 0;
				}
				if (joystickTopDown == key) {
					joystickTopDown = 0;
				}
				if (joystickTopUp == key) {
					joystickTopUp = 0;
				}
				if (joystickBottomDown == key) {
					joystickBottomDown = 0;
				}
				if (joystickBottomUp == key) {
					joystickBottomUp = 0;
				}

				if (indexJoystick == 0) {
					if (restartJoystickKey) {
						joystickRightDown = key;
					} else {
						joystickRightUp = key;
					}
					restartJoystickKey = !restartJoystickKey;

				}

				if (indexJoystick == 1) {
					if (restartJoystickKey) {
						joystickLeftDown = key;
					} else {
						joystickLeftUp = key;
					}
					restartJoystickKey = !restartJoystickKey;
				}

				if (indexJoystick == 2) {
					if (restartJoystickKey) {
						joystickTopDown = key;
					} else {
						joystickTopUp = key;
					}
					restartJoystickKey = !restartJoystickKey;
				}

				if (indexJoystick == 3) {
					if (restartJoystickKey) {
						joystickBottomDown = key;
					} else {
						joystickBottomUp = key;
					}
					restartJoystickKey = !restartJoystickKey;
				}
				
				if (indexJoystick == 4) {
					if (restartJoystickKey) {
						joystickADown = key;
					} else {
						joystickAUp = key;
					}
					restartJoystickKey = !restartJoystickKey;
				}
				
				if (indexJoystick == 5) {
					if (restartJoystickKey) {
						joystickBDown = key;
					} else {
						joystickBUp = key;
					}
					restartJoystickKey = !restartJoystickKey;
				}
				
				// Back has a single code, but the toggle still flips, so every second press on
				// this row changes nothing.
				if (indexJoystick == 6) {
					if (restartJoystickKey) {
						joystickBack = key;
					} 
					restartJoystickKey = !restartJoystickKey;
				}
				
				

				ArbGlobalGame.isAutoDraw = false;
				drawOptions();
				ArbGlobalGame.isAutoDraw = true;

			}

		} catch (Exception e) {
			// :322
			ArbGlobalGame.addError("00:322", e);
		}
	}
	
	
	public void eventKeyMove(){
		ArbGlobalGame.animation.eventKeyMove();
	}

	/**
	 * Turns a touch position into ArbGlobalGame.stateKey. Without an anchor, the fixed pad cells
	 * are tested, cardinal cells first and diagonals only for the circular pad. With an anchor,
	 * direction is measured from the anchor and never comes out diagonal. eventKeyMove fires for
	 * any point inside the outer area, even when no cell matched and stateKey keeps its old value.
	 */
	public void moveKey(int x, int y) {
		try {

			if (ArbGlobalGame.isKeyboard) {

				if (ArbTypeGame.typeKeyboard == TypeKeyboard.MouseAB) {

					boolean isEnableMove = false;

					if ((centerKeyX == -1) || (centerKeyY == -1)) {

						if (ArbGlobalGame.checkRect(rectKeyQuarto, x, y)) {

							if (ArbGlobalGame.checkRect(rectKleft, x, y)) {
								ArbGlobalGame.stateKey = StateKey.Left;
								isEnableMove = true;
							} else if (ArbGlobalGame.checkRect(rectKright, x, y)) {
								ArbGlobalGame.stateKey = StateKey.Right;
								isEnableMove = true;
							} else if (ArbGlobalGame.checkRect(rectKup, x, y)) {
								ArbGlobalGame.stateKey = StateKey.Up;
								isEnableMove = true;
							} else if (ArbGlobalGame.checkRect(rectkdown, x, y)) {
								ArbGlobalGame.stateKey = StateKey.Down;
								isEnableMove = true;
							} 
							
							
							
							else {

								if (ArbSettingGame.isKeyCircular) {

									if (ArbGlobalGame.checkRect(rectKupLeft, x, y)) {
										ArbGlobalGame.stateKey = StateKey.UpLeft;
										isEnableMove = true;
									} else if (ArbGlobalGame.checkRect(rectKupRight, x, y)) {
										ArbGlobalGame.stateKey = StateKey.UpRight;
										isEnableMove = true;
									} else if (ArbGlobalGame.checkRect(rectkdownLeft, x, y)) {
										ArbGlobalGame.stateKey = StateKey.DownLeft;
										isEnableMove = true;
									} else if (ArbGlobalGame.checkRect(rectkdownRight, x, y)) {
										ArbGlobalGame.stateKey = StateKey.DownRight;
										isEnableMove = true;
									}

								}

							}
							
							eventKeyMove();
							
						}

					} else {

						if (ArbGlobalGame.checkRect(rectKeyRange, x, y)) {

							// The dead band is a quarter of the pad height, 60 for a 240 pad. With
							// the anchor at (200,500): (260,530) is within 60 vertically, so
							// Right; (230,620) is within 60 horizontally, so Down.
							int center = rectKey.height() / 4;


							if (((centerKeyY - center) < y)	&& ((centerKeyY + center) > y)) {

								if (centerKeyX < x) {
									ArbGlobalGame.stateKey = StateKey.Right;
									isEnableMove = true;
								} else if (centerKeyX > x) {
									ArbGlobalGame.stateKey = StateKey.Left;
									isEnableMove = true;
								}

							} else if (((centerKeyX - center) < x)
									&& ((centerKeyX + center) > x)) {

								if (centerKeyY < y) {
									ArbGlobalGame.stateKey = StateKey.Down;
									isEnableMove = true;
								} else if (centerKeyY > y) {
									ArbGlobalGame.stateKey = StateKey.Up;
									isEnableMove = true;
								}

							} 
							
							// Outside both bands, horizontal wins: (300,650) from the anchor above
							// gives Right. A touch exactly on the anchor leaves stateKey
							// unchanged.
							if (isEnableMove == false) {

								if (centerKeyX < x) {
									ArbGlobalGame.stateKey = StateKey.Right;
									isEnableMove = true;
								} else if (centerKeyX > x) {
									ArbGlobalGame.stateKey = StateKey.Left;
									isEnableMove = true;
								} else if (centerKeyY < y) {
									ArbGlobalGame.stateKey = StateKey.Down;
									isEnableMove = true;
								} else if (centerKeyY > y) {
									ArbGlobalGame.stateKey = StateKey.Up;
									isEnableMove = true;
								}

							}
							
							eventKeyMove();

						}

					}
				}

			}

		} catch (Exception e) {
			// :323
			ArbGlobalGame.addError("00:323", e);
		}
	}
	
	/**
	 * Sets the global key state and passes it on to the animation in one step.
	 */
	public void changeStateKey(StateKey stateKey){
		try {
			ArbGlobalGame.stateKey = stateKey;
			ArbGlobalGame.animation.changeStateKey(stateKey);
			
		} catch (Exception e) {
			// :323
			ArbGlobalGame.addError("00:323", e);
		}
	}

	/**
	 * Leaves a level for the main menu: click sound, animation torn down, menu rebuilt, then the
	 * ad thread.
	 */
	public void showMenuLevel() {
		try {

			soundClick();

			ArbGlobalGame.animation.destroy();
			showMenu();

			ArbGlobalGame.act.showAdmobThread();

		} catch (Exception e) {
			// :324
			ArbGlobalGame.addError("00:324", e);
		}

	}

	/**
	 * Replays ArbGlobalGame.animation.holdLevel from the start on a worker thread, with the info
	 * strip shown for countShowInfo frames.
	 */
	public void showMenuReplay() {

		ArbGlobalGame.act.showAdmobThread();

		new Thread() {
			public void run() {
				try {
					
					soundClick();
					
					ArbGlobalGame.indexShowInfo = ArbConstGame.countShowInfo;
					setStartLevel(ArbGlobalGame.animation.holdLevel, true);
					ArbGlobalGame.mag.playMusic();

				} catch (Exception e) {
					// :129
					ArbGlobalGame.addError("00:129", e);
				}
			}
		}.start();
		
		

	}

	/**
	 * Hit-tests the end-of-level dialog buttons in a fixed order: menu, replay, next, play, then
	 * the message area.
	 */
	public void clickMenuLevel(int x, int y) {
		try {

			if (ArbGlobalGame.checkRect(rectLevelMenu, x, y)) {
				clickGameMenu();
			} else if (ArbGlobalGame.checkRect(rectLevelReplay, x, y)) {
				clickGameReplay();
			} else if (ArbGlobalGame.checkRect(rectLevelNext, x, y)) {
				clickGameNext();
			} else if (ArbGlobalGame.checkRect(rectLevelPlay, x, y)) {
				clickGamePlay();
			} else if (ArbGlobalGame.checkRect(rectLevelMes, x, y)) {
				if (ArbSecurity.isDeveloper(ArbGlobalGame.act)) {
					ArbGlobalGame.act.showMessagePro();
				}
			}

		} catch (Exception e) {
			// :096
			ArbGlobalGame.addError("00:096", e);
		}
	}

	public void clickGameMenu() {

		showMenuLevel();

	}

	public void clickGameReplay() {

		showMenuReplay();

	}

	/**
	 * holdLevel is one-based, so level 5 is record 4. The record is unlocked, given the stars and
	 * score just earned and saved before the next level starts; isReset is false for that start.
	 */
	public void clickGameNext() {
		try {

			soundClick();

			ArbGlobalGame.refreshRate = ArbTypeGame.refreshRate;

			int indexLevelPage = ArbGlobalGame.animation.holdLevel - 1;

			createLevel();

			infoLevel[indexLevelPage].isLock = false;
			infoLevel[indexLevelPage].starCount = ArbGlobalGame.starLevel;
			infoLevel[indexLevelPage].scoreLevel = ArbGlobalGame.scoreLevel;

			saveInfoLevel();

			setStartLevel(ArbGlobalGame.animation.holdLevel + 1, false);

			ArbGlobalGame.mag.playMusic();

		} catch (Exception e) {
			// :325
			ArbGlobalGame.addError("00:325", e);
		}
	}

	/**
	 * Resumes play from the level dialog: game refresh rate, keyboard and animation back on,
	 * music, and ads for the always-shown modes.
	 */
	public void clickGamePlay() {
		try {
			soundClick();
			ArbGlobalGame.refreshRate = ArbTypeGame.refreshRate;
			ArbGlobalGame.isScroulLevel = false;
			ArbGlobalGame.isKeyboard = true;
			ArbGlobalGame.isAnimation = true;

			ArbGlobalGame.mag.playMusic();
			
			if ((ArbTypeGame.typeAdmob == TypeAdmob.AlwaysShow) || (ArbTypeGame.typeAdmob == TypeAdmob.AlwaysPlaces)) {
				setVisibilityAds(true);
			}

		} catch (Exception e) {
			// :326
			ArbGlobalGame.addError("00:326", e);
		}
	}

	/**
	 * A and B are tested only for the MouseAB keyboard. The info button toggles the strip: it
	 * hides it if shown, or shows it for countShowInfo frames, with ads for AutoHide.
	 */
	public void clickKey(int x, int y) {

		try {

			if (ArbTypeGame.typeKeyboard == TypeKeyboard.MouseAB) {

				if (ArbGlobalGame.checkRect(rectKeyA, x, y)) {

					eventKeyButton(StateKey.A);

				} else if (ArbGlobalGame.checkRect(rectKeyB, x, y)) {

					eventKeyButton(StateKey.B);
				}
			}

			if (ArbGlobalGame.checkRect(rectKeyInfoButton, x, y)) {
				if (ArbGlobalGame.indexShowInfo > 0) {
					ArbGlobalGame.indexShowInfo = 0;
				} else {
					ArbGlobalGame.indexShowInfo = ArbConstGame.countShowInfo;
					if(ArbTypeGame.typeAdmob == TypeAdmob.AutoHide){
						setVisibilityAds(true);
					}
					
				}
			}

		} catch (Exception e) {
			// :001
			ArbGlobalGame.addError("00:001", e);
		}
	}

	public void upTouchKey(int x, int y) {

	}

	/**
	 * Loads progress for the current levelID from keys such as "level_4_type1il", "…sc" and "…sl".
	 * It then unlocks the first locked level as the playable frontier, and leaves countButtonKey
	 * at the number of unlocked levels before it.
	 */
	public void reloadInfoLevel() {
		try {

			if (ArbSettingGame.checkLoad()) {
				reloadSetingHold();

				for (int i = 0; i < infoLevel.length; i++) {

					String id = "level_" + Integer.toString(i) + "_type"
							+ Integer.toString(ArbGlobalGame.levelID);

					infoLevel[i].isLock = ArbSettingGame.getBoolHold(id + "il", true);
					infoLevel[i].starCount = ArbSettingGame.getIntHold(id + "sc", 0);
					infoLevel[i].scoreLevel = ArbSettingGame.getIntHold(id + "sl", 0);

				}

			}

			// unlock the first locked level
			for (int i = 0; i < infoLevel.length; i++) {
				// saveInfoLevel stores unlocked zero-star levels as locked, so after a reload only
				// starred levels come back unlocked, and this step reopens the next one.
				if (infoLevel[i].isLock) {
					infoLevel[i].isLock = false;
					infoLevel[i].starCount = 0;
					infoLevel[i].scoreLevel = 0;
					break;
				} else {
					countButtonKey = i + 1;
				}
			}

		} catch (Exception e) {
			// :031
			ArbGlobalGame.addError("00:031", e);
		}
	}

	/**
	 * Writes every level record for the current levelID, plus the save version, inside one
	 * transaction on ArbGlobalGame.con.con. setTransactionSuccessful is reached only when every
	 * write succeeded, and endTransaction runs in finally either way.
	 */
	public void saveInfoLevel() {

		ArbGlobalGame.con.con.beginTransaction();
		try {

			ArbSettingGame.setStr("save_version", ArbConstGame.VersionSave);

			for (int i = 0; i < infoLevel.length; i++) {
				String id = "level_" + Integer.toString(i) + "_type" + Integer.toString(ArbGlobalGame.levelID);

				// A level that is unlocked but has no stars is saved as locked; reloadInfoLevel
				// opens it again as the frontier.
				if ((infoLevel[i].isLock == false) && (infoLevel[i].starCount == 0)) {
					ArbSettingGame.setBool(id + "il", true);
				} else {
					ArbSettingGame.setBool(id + "il", infoLevel[i].isLock);
				}
				ArbSettingGame.setInt(id + "sc", infoLevel[i].starCount);
				ArbSettingGame.setInt(id + "sl",	infoLevel[i].scoreLevel);
			}

			ArbGlobalGame.con.con.setTransactionSuccessful();

		} catch (Exception e) {
			// :032
			ArbGlobalGame.addError("00:032", e);
		} finally {
			ArbGlobalGame.con.con.endTransaction();
		}

	}

	/**
	 * Loads the menu logo and the button sheet, with ten frames for Play2 and eight without. It
	 * also sizes rectTypeGames, which the menu layout thread fills in later.
	 */
	public void reloadImageMenu() {
		try {
			ArbGlobalGame.addProcessor("Load", "ArbManagerGame-ImageMenu");

			bmpLogo = ArbGlobalGame.animation.getFileBitmap("logo");

			if (ArbTypeGame.isMenuPlay2) {
				bmpButMenu = new Bitmap[10];
				ArbGlobalGame.animation.getFileBitmap("but_menu", bmpButMenu, 5, 2);
			} else {
				bmpButMenu = new Bitmap[8];
				ArbGlobalGame.animation.getFileBitmap("but_menu", bmpButMenu, 4, 2);
			}

			if (ArbTypeGame.typeGames != 0) {
				rectTypeGames = new Rect[ArbTypeGame.typeGames];
				bmpTypeGames = ArbGlobalGame.animation.getFileBitmap("type_games");
			}
		} catch (Exception e) {
			// :034
			ArbGlobalGame.addError("00:034", e);
		}
	}

	/**
	 * Frees the splash, its background and the wait frames. The wait array is nulled even when it
	 * was never loaded.
	 */
	public void destroySplash() {
		try {
			ArbGlobalGame.addProcessor("Destroy", "ArbManagerGame-Splash");

			ArbGlobalGame.freeBitmap(bmpSplash);
			bmpSplash = null;
			ArbGlobalGame.addMesDestroy("splash");

			ArbGlobalGame.freeBitmap(bmpBackSplash);
			bmpBackSplash = null;
			ArbGlobalGame.addMesDestroy("back_splash");

			if (bmpWait != null) {
				for (int i = 0; i < bmpWait.length; i++) {
					ArbGlobalGame.freeBitmap(bmpWait[i]);
					bmpWait[i] = null;
				}
			}
			bmpWait = null;
			ArbGlobalGame.addMesDestroy("wait");
			

		} catch (Exception e) {
			// :327
			ArbGlobalGame.addError("00:327", e);
		}
	}

	/**
	 * Frees the menu logo, the type-games strip and the menu button frames.
	 */
	public void destroyMenu() {
		try {
			ArbGlobalGame.addProcessor("Destroy", "ArbManagerGame-Menu");

			ArbGlobalGame.freeBitmap(bmpLogo);
			bmpLogo = null;
			ArbGlobalGame.addMesDestroy("logo");

			ArbGlobalGame.freeBitmap(bmpTypeGames);
			bmpTypeGames = null;
			ArbGlobalGame.addMesDestroy("type_games");

			if (bmpButMenu != null) {
				for (int i = 0; i < bmpButMenu.length; i++) {
					ArbGlobalGame.freeBitmap(bmpButMenu[i]);
					bmpButMenu[i] = null;
				}
			}
			bmpButMenu = null;
			ArbGlobalGame.addMesDestroy("but_menu");

		} catch (Exception e) {
			// :035
			ArbGlobalGame.addError("00:035", e);
		}
	}

	/**
	 * bmpLogo is the same field the menu uses, so this also frees the menu logo.
	 */
	public void destroyOptions() {
		try {
			ArbGlobalGame.addProcessor("Destroy", "ArbManagerGame-Options");

			ArbGlobalGame.freeBitmap(bmpLogo);
			bmpLogo = null;
			ArbGlobalGame.addMesDestroy("logo");

		} catch (Exception e) {
			// :035
			ArbGlobalGame.addError("00:035", e);
		}
	}

	/**
	 * Frees the animation back buffer and the button sheet. The button getters cannot be used
	 * until reloadTypeGames runs again.
	 */
	public void destroyAnimation() {
		try {
			ArbGlobalGame.addProcessor("Destroy", "ArbManagerGame-Animation");

			ArbGlobalGame.freeBitmap(ArbGlobalGame.animation.bmpBack);
			ArbGlobalGame.animation.bmpBack = null;
			ArbGlobalGame.addMesDestroy("ArbGlobalGame.animation.bmpBack");

			for (int i = 0; i < bmpButton.length; i++) {
				ArbGlobalGame.freeBitmap(bmpButton[i]);
				bmpButton[i] = null;
			}
			bmpButton = null;
			ArbGlobalGame.addMesDestroy("bmpButton");

		} catch (Exception e) {
			// :072
			ArbGlobalGame.addError("00:072", e);
		}
	}

	/**
	 * Frees the level strip, the level logo and any level images, and drops the level hit arrays
	 * that upClick reads on the Level page.
	 */
	public void destroyLevel() {
		try {
			ArbGlobalGame.addProcessor("Destroy", "ArbManagerGame-Level");

			ArbGlobalGame.freeBitmap(bmpLevelFull);
			bmpLevelFull = null;
			ArbGlobalGame.addMesDestroy("bmpLevelFull");

			ArbGlobalGame.freeBitmap(bmpLevelLogo);
			bmpLevelLogo = null;
			ArbGlobalGame.addMesDestroy("logo_level");
			
			if (ArbTypeGame.isImageLevel) {

				
				int countImageLevel = ArbConstGame.rowCountLevelVertical
						* ArbConstGame.colCountLevelVertical
						* ArbTypeGame.pageCountlevel;

				if (bmpImageLevel != null) {
					for (int i = 0; i < countImageLevel; i++) {
						ArbGlobalGame.freeBitmap(bmpImageLevel[i]);
						bmpImageLevel[i] = null;
					}
				}
				bmpImageLevel = null;
				ArbGlobalGame.addMesDestroy("bmpImageLevel");
			}
			

			rectLevel = null;
			rectLevelButton = null;

		} catch (Exception e) {
			// :038
			ArbGlobalGame.addError("00:038", e);
		}
	}

	/**
	 * With move keys on, a press inside rectKeyRange becomes the pad anchor: a touch at (200,500)
	 * with a 240 pad puts the pad's top-left at (80,380). The press is passed to the animation in
	 * every case.
	 */
	public void onDownEvent(float x, float y) {

		try {

			if (ArbTypeGame.typeKeyboard == TypeKeyboard.MouseAB
					&& ArbSettingGame.isMoveKey
					&& ArbGlobalGame.checkRect(rectKeyRange, x, y)) {

				centerKeyLeft = (int) x - (rectKey.width() / 2);
				centerKeyTop = (int) y - (rectKey.height() / 2);
				centerKeyX = (int) x;
				centerKeyY = (int) y;

			}

			ArbGlobalGame.animation.onDownEvent(x,y);

		} catch (Exception e) {
			// :327
			ArbGlobalGame.addError("00:327", e);
		}
	}

	public void onMoveEvent(float x, float y) {

		ArbGlobalGame.animation.onMoveEvent(x,y);

	}

	public void onUpEvent(float x, float y) {
		ArbGlobalGame.animation.onUpEvent(x,y);
	}

	public void onSecondsEvent() {
		ArbGlobalGame.animation.onSecondsEvent();
	}

	/**
	 * Full teardown: optional info, win and key bitmaps first, then the menu, animation and level
	 * resources, the background, the focus frame, bmpDraw and the character sheets. Every row of
	 * bmpCharacters is walked with the length of row 0.
	 */
	public void destroy() {
		try {

			ArbGlobalGame.addProcessor("Destroy", "ArbManagerGame");

			if (ArbTypeGame.isInfoScore) {
				ArbGlobalGame.freeBitmap(bmpBackInfo);
				bmpBackInfo = null;
				ArbGlobalGame.addMesDestroy("back_info");
			}

			if (ArbTypeGame.isWinLevel) {
				ArbGlobalGame.freeBitmap(bmpWin);
				bmpWin = null;
				ArbGlobalGame.addMesDestroy("winner");
			}

			if (ArbTypeGame.typeKeyboard == TypeKeyboard.MouseAB
					|| ArbTypeGame.isInfoScore) {

				for (int i = 0; i < bmpKey.length; i++) {
					ArbGlobalGame.freeBitmap(bmpKey[i]);
					bmpKey[i] = null;
				}
				bmpKey = null;
				ArbGlobalGame.addMesDestroy("button_key");

				if (ArbTypeGame.typeKeyboard == TypeKeyboard.MouseAB) {

					for (int i = 0; i < bmpMouse.length; i++) {
						ArbGlobalGame.freeBitmap(bmpMouse[i]);
						bmpMouse[i] = null;
					}
					bmpMouse = null;

					if (ArbSettingGame.isKeyCircular) {
						ArbGlobalGame.addMesDestroy("mouse_circuit");
					} else {
						ArbGlobalGame.addMesDestroy("mouse_classic");
					}
				}

			}

			destroyMenu();
			destroyAnimation();
			destroyLevel();

			ArbGlobalGame.freeBitmap(bmpBackground);
			bmpBackground = null;
			ArbGlobalGame.addMesDestroy("background");

			ArbGlobalGame.freeBitmap(bmpSelectKey);
			bmpSelectKey = null;
			ArbGlobalGame.addMesDestroy("select_key");

			ArbGlobalGame.freeBitmap(ArbGlobalGame.bmpDraw);
			ArbGlobalGame.bmpDraw = null;
			ArbGlobalGame.addMesDestroy("bmpDraw");

			for (int ic = 0; ic < ArbGlobalGame.animation.bmpCharacters.length; ic++) {
				for (int i = 0; i < ArbGlobalGame.animation.bmpCharacters[0].length; i++) {
					ArbGlobalGame.freeBitmap(ArbGlobalGame.animation.bmpCharacters[ic][i]);
					ArbGlobalGame.animation.bmpCharacters[ic][i] = null;
				}
				ArbGlobalGame.addMesDestroy("characters_0" + Integer.toString(ic));
			}
			ArbGlobalGame.animation.bmpCharacters = null;
			ArbGlobalGame.addMesDestroy("bmpCharacters");

		} catch (Exception e) {

			// :033
			ArbGlobalGame.addError("00:033", e);
		}
	}

	public void soundClick() {
		playSound(R.raw.click);
	}

	/**
	 * Routes hardware keys by page. On the Game page with isScroulLevel set, A picks the first
	 * end-of-level action whose rectangle has a width. Otherwise Back pauses the score and other
	 * keys go to the animation.
	 */
	public void eventKeyButton(StateKey key) {
		try {

			if (ArbGlobalGame.typePage == TypePage.Menu) {

				if (ArbGlobalGame.isKeyButton) {
					
					if (key == StateKey.Down) {
						indexButtonKey += 1;
					}
					if (key == StateKey.Up) {
						indexButtonKey -= 1;
					}

					// Focus wraps at both ends: with 4 buttons, Down from 3 gives 0, and Up from
					// the initial -1 gives 3.
					if ((key == StateKey.Up) || (key == StateKey.Down)) {
						if (indexButtonKey >= countButtonKey) {
							indexButtonKey = 0;
						} else if (indexButtonKey < 0) {
							indexButtonKey = countButtonKey - 1;
						}
					}
					
					if (key == StateKey.A) {
						if (indexButtonKey == 0) {
							drawMenu(0);
						} else if (ArbTypeGame.isMenuPlay2 && (indexButtonKey == 1)) {
							drawMenu(1);
						} else if (((ArbTypeGame.isMenuPlay2 == false)
								&& (indexButtonKey == 1))
								|| ((ArbTypeGame.isMenuPlay2 == true)
										&& (indexButtonKey == 2))) {
							drawMenu(2);
						} else if (((ArbTypeGame.isMenuPlay2 == false)
								&& (indexButtonKey == 2))
								|| ((ArbTypeGame.isMenuPlay2 == true)
										&& (indexButtonKey == 3))) {
							drawMenu(3);
						}else if (((ArbTypeGame.isMenuPlay2 == false)
								&& (indexButtonKey == 3))
								|| ((ArbTypeGame.isMenuPlay2 == true)
										&& (indexButtonKey == 4))) {
							drawMenu(4);
						}

					} else {
						// Any key other than A only redraws, so the moved highlight appears.
						drawMenu(-1);
					}

				}

			} else if (ArbGlobalGame.typePage == TypePage.Level) {
				if (ArbGlobalGame.isKeyButton) {
				if(key == StateKey.A){
					clickLastLevel();
				}else if (key == StateKey.Back) {
						showMenu();
				}
				}
			} else if (ArbGlobalGame.typePage == TypePage.Game) {

				if (ArbGlobalGame.isScroulLevel) {
					
					if (ArbGlobalGame.isKeyButton) {

						if(key == StateKey.A){
							if(rectLevelPlay.width() != 0){
								clickGamePlay();
							}else if (rectLevelNext.width() != 0) {
								clickGameNext();
							}else if(rectLevelReplay.width() != 0){
								clickGameReplay();
							}
						}else if(key == StateKey.A){
							clickGameReplay();
						}else if(key == StateKey.Back){
							clickGameMenu();
						}
					
					}
					

				} else {
					if(key == StateKey.Back){
						ArbGlobalGame.animation.pauseScoreLevel();
					}else{
						ArbGlobalGame.animation.eventKeyButton(key);	
					}
					
				}

			}

		} catch (Exception e) {
			// :328
			ArbGlobalGame.addError("00:328", e);
		}
	}

	public void saveSetingGame() {
		new ArbSettingGame().saveSetting();
	}

	public void reloadSetingHold() {
		new ArbSettingGame().reloadHold();
	}

	/**
	 * Reports the finished sound id to the animation. In sound-array mode it starts the head of
	 * the queue after shifting the queue one place, or marks the player idle when the queue is
	 * empty.
	 */
	public synchronized void completionMedia() {
		try {

			ArbGlobalGame.animation.completionMedia(currentMedia);

			if(ArbTypeGame.isSoundArray){
				// play the next queued sound, if any
				if (soundCompletion[0].resid != -1) {
					int resource = soundCompletion[0].resid;
					int id = soundCompletion[0].id;

					for (int i = 0; i < soundCompletion.length - 1; i++) {
						soundCompletion[i].resid = soundCompletion[i + 1].resid;
						soundCompletion[i].id = soundCompletion[i + 1].id;
					}
					playMedia(resource, id);

				} else {
					
					isCompletionMedia = true;
				}
			}

		} catch (Exception e) {
			// :329
			ArbGlobalGame.addError("00:329", e);
		}
	}

	/**
	 * Empties the queue at once. Each playMedia resets the player, so only the last queued sound
	 * is left playing; the animation is notified once per entry with the current id. The player is
	 * marked idle afterwards.
	 */
	public synchronized void excuteCompletionMedia() {
		try {

			if (ArbTypeGame.isSoundArray) {
				while (soundCompletion[0].resid != -1) {
					ArbGlobalGame.animation.completionMedia(currentMedia);
					int resource = soundCompletion[0].resid;
					int id = soundCompletion[0].id;

					for (int i = 0; i < soundCompletion.length - 1; i++) {
						soundCompletion[i].resid = soundCompletion[i + 1].resid;
						soundCompletion[i].id = soundCompletion[i + 1].id;
					}

					playMedia(resource, id);
				}

			}

			isCompletionMedia = true;

		} catch (Exception e) {
			// :330
			ArbGlobalGame.addError("00:330", e);
		}
	}

}
