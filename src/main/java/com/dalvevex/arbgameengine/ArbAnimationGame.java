/*
 * Base game-screen logic on top of ArbAnimationDraw, run through the shared ArbGlobalGame state.
 * setLevel resets the level counters. On first use it also lays out ads and screen rectangles
 * (startAds, then startMath), then loads the level either inline or on a worker thread that plays
 * a zoom-in level caption. Each frame, draw either composites the level (background bitmap,
 * subclass drawLevel, caption, banner text, wait spinner) or, while isScroulLevel is set, hands
 * off to drawScroulLevel. The end-of-level overlays (cleared, paused, failed, won) run on their
 * own threads. Each locks input, paints a centred panel step by step and stores button hit
 * rectangles in mag before unlocking touch.
 */
package com.dalvevex.arbgameengine;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;

import com.dalvevex.arbstandard.ArbFile;

import java.util.Random;

public class ArbAnimationGame extends ArbAnimationDraw
{

	public Random random = new Random();

	/**
	 * Level background composed by setStartBackground or setLevelBackground; drawBackground copies
	 * it onto bmpDraw at the start of each frame, so it must be allocated before drawing begins.
	 */
	public Bitmap bmpBack;
	public Rect rectAds;
	public Rect rectInfoLevel;
	public Rect rectInfoScore;
	/**
	 * Playable area; startAds may move its top or bottom edge to make room for a banner, and
	 * startMath derives the caption and wait rectangles from it afterwards.
	 */
	public Rect rectMain;
	/**
	 * Middle fifth of rectMain, set by startMath; drawLevelShow zooms the level caption inside it
	 * and rectTextFull starts as a copy of it for the banner text.
	 */
	public Rect rectLevelFull;
	public Rect rectTextFull;
	/**
	 * Level number given to the last setLevel call.
	 */
	public int holdLevel = 0;
	private Rect rectWait;
	private Bitmap bmpWait[];
	/**
	 * Frame of the wait spinner to draw; -1 hides it, and nextWait cycles it through 0 to 7.
	 */
	private int indexWait = -1;

	/**
	 * Set once startMath has built the layout; setLevel runs startAds and startMath only while
	 * this is false, destroy clears it, and drawLevelBack skips the level and animation layers
	 * until it is set.
	 */
	public boolean isStartMath = false;
	/**
	 * Becomes true only when a level load has finished, inline or at the end of the loading
	 * thread, so callers can poll it.
	 */
	public boolean isEndSetLevel = false;
	/**
	 * Set when a top-placed banner reports zero height; setVisibilityAds then always hides ads
	 * instead of honouring the requested state.
	 */
	private boolean isErrorAdmob = false;

	// Create

	public ArbAnimationGame()
	{
		super();
		ArbGlobalGame.addProcessor("Create", "ArbAnimationGame");
	}

	/**
	 * Adds to both the running game total and the current level tally, so both stay in step;
	 * setLevel clears both and rebuilds the total from earlier levels.
	 */
	public void addScoreValue(int hold)
	{
		ArbGlobalGame.scoreValue += hold;
		ArbGlobalGame.scoreLevel += hold;
	}

	/**
	 * Reserves room for the banner only in the AlwaysPlaces mode. With a top banner, rectMain.top
	 * becomes the banner height and rectAds covers the strip above it. A height of 0 marks the
	 * banner as failed. Only in the top case is the info-score area recalculated. With a bottom
	 * banner, rectMain.bottom is pulled up by the banner height from mag's main rectangle. rectAds
	 * is not assigned in the bottom case.
	 */
	public void startAds()
	{
		isErrorAdmob = false;
		if (ArbTypeGame.typeAdmob == ArbTypeGame.TypeAdmob.AlwaysPlaces)
		{
			if (ArbTypeGame.wayAdmob == ArbTypeGame.WayAdmob.Top)
			{
				rectMain.top = ArbGlobalGame.act.heightAds;
				if (rectMain.top == 0)
				{
					isErrorAdmob = true;
				}
				rectAds = new Rect(0, 0, rectMain.width(), rectMain.top);
				ArbGlobalGame.addProcessor("*****rectMain.top: ", Integer.toString(rectMain.top));
				ArbGlobalGame.mag.reloadInfoScore(rectMain);
			}
			else if (ArbTypeGame.wayAdmob == ArbTypeGame.WayAdmob.Bottom)
			{
				rectMain.bottom = ArbGlobalGame.mag.rectMain.bottom - ArbGlobalGame.act.heightAds;
			}
		}
	}

	/**
	 * Builds the shared layout once per start and must follow startAds, which may have moved
	 * rectMain. For a 1000-pixel-high rectMain, the caption band runs from y=400 to y=600. Any
	 * exception is logged and leaves isStartMath as it was at that point.
	 */
	public void startMath()
	{
		int holdHeight = 0;
		try
		{
			ArbGlobalGame.refreshRate = ArbTypeGame.refreshRate;

			ArbGlobalGame.mag.isDrawKey = true;
			ArbGlobalGame.indexSeconds = 0;
			ArbGlobalGame.addProcessor("Start", "ArbAnimationGame");

			// Animation

			holdHeight = rectMain.height() / 5;
			rectLevelFull = new Rect(0, holdHeight * 2, rectMain.width(), holdHeight * 3);
			rectTextFull = new Rect(rectLevelFull);

			isStartMath = true;
			isEndSetLevel = false;
			// The wait square is one fifth of the height in landscape and one fifth of the width
			// otherwise. It is centred horizontally, with its top two squares above the bottom.
			// Example: portrait 1080x1920 gives side 216, left 432, top 1488.
			if (ArbTypeGame.isLoadWait)
			{
				if (ArbTypeGame.screenType == ArbTypeGame.ScreenType.Horizontal)
				{
					holdHeight = rectMain.height() / 5;
				}
				else
				{
					holdHeight = rectMain.width() / 5;
				}
				int left = (rectMain.width() - holdHeight) / 2;
				int top = rectMain.height() - holdHeight * 2;
				rectWait = new Rect(left, top, left + holdHeight, top + holdHeight);

				bmpWait = new Bitmap[ArbConstGame.waitCount];
				// Loads ArbConstGame.waitCount frames named from "wait" into bmpWait; nextWait
				// only steps indexes 0 to 7.
				getFileBitmap("wait", bmpWait, 3, 3);
				ArbGlobalGame.addMesCreate("bmpWait");
			}
			// Score and level text rectangles depend on mag.rectInfo, so they are laid out here
			// after the main layout.
			startInfo();
		}
		catch (Exception ex)
		{
			ArbGlobalGame.addError("00:111", ex);
		}
	}

	// Player

	public void setLevel(int mLevel, boolean isNext)
	{
		try
		{
			ArbGlobalGame.mag.changeStateKey(ArbGlobalGame.StateKey.None);
			ArbGlobalGame.indexSeconds = 0;
			isEndSetLevel = false;
			ArbGlobalGame.addProcessor("SetLevel", "ArbAnimationGame");

			// First call only: ads must be placed before startMath reads rectMain.
			if (isStartMath == false)
			{
				startAds();
				startMath();
			}
			ArbGlobalGame.indexShowInfo = ArbConstGame.countShowInfo / 5;
			ArbGlobalGame.levelIndex = mLevel;
			ArbGlobalGame.timeLevelHold = ArbGlobalGame.timeLevel;
			ArbGlobalGame.timeLevel = 0;
			ArbGlobalGame.scoreLevel = 0;
			ArbGlobalGame.scoreValue = 0;
			ArbGlobalGame.scoreBest = ArbSettingGame.getScoreBest();
			for (int i = 0; i < mLevel - 1; i++)
			{
				ArbGlobalGame.scoreValue += ArbGlobalGame.mag.infoLevel[i].scoreLevel;
			}
			holdLevel = mLevel;
			// Leaves any end-of-level overlay so draw returns to the normal level frame.
			ArbGlobalGame.isScroulLevel = false;
			if (ArbTypeGame.isLevelThread == true)
			{
				setLevelThread(mLevel, isNext);
			}
			else
			{
				newGame();
				isEndSetLevel = true;
			}
		}
		catch (Exception ex)
		{
			ArbGlobalGame.addError("00:063", ex);
		}
	}

	/**
	 * Hook for subclasses to build the level when loading is not threaded; empty here.
	 */
	public void newGame()
	{
	}

	// Draw

	public void setVisibilityAds(boolean isVisibility)
	{
		if (isErrorAdmob)
		{
			ArbGlobalGame.act.setVisibilityAds(false);
		}
		else
		{
			ArbGlobalGame.act.setVisibilityAds(isVisibility);
		}
	}

	/**
	 * backgroundLevelThread runs on the caller's thread before the worker starts. The worker then
	 * stops touch, auto-draw and keyboard input and sets the pause flag. It plays the loading
	 * sound, runs beforeLevelThread, repaints bmpBack for the level, shows the caption zoom and
	 * runs afterLevelThread. Finally it restores input, sets isEndSetLevel and shows the banner. A
	 * screen redraw follows each stage so the player sees progress while auto-draw is off.
	 */
	public void setLevelThread(final int mLevel, final boolean isNext)
	{
		backgroundLevelThread(mLevel);
		new Thread()
		{
			@Override
			public void run()
			{
				try
				{
					ArbGlobalGame.isStopTouch = true;
					ArbGlobalGame.isAutoDraw = false;
					ArbGlobalGame.isKeyboard = false;
					ArbGlobalGame.isPause = true;

					soundLevelLoading();

					beforeLevelThread(mLevel, isNext);
					setLevelBackground(mLevel);
					ArbGlobalGame.mag.drawGame();

					threadLevel();

					afterLevelThread(mLevel, isNext);
					ArbGlobalGame.mag.drawGame();

					ArbGlobalGame.isAutoDraw = true;
					ArbGlobalGame.isStopTouch = false;
					ArbGlobalGame.isKeyboard = true;
					ArbGlobalGame.isPause = false;
					isEndSetLevel = true;
					setVisibilityAds(true);

				}
				catch (Exception ex)
				{
					ArbGlobalGame.addError("00:082", ex);
				}
			}
		}.start();
	}

	/**
	 * Hook run on the calling thread before the loading thread starts; empty here.
	 */
	public void backgroundLevelThread(int mLevel)
	{

	}

	/**
	 * Hook run on the loading thread before the level background is painted; empty here.
	 */
	public void beforeLevelThread(int mLevel, boolean isNext)
	{

	}

	/**
	 * Hook run on the loading thread after the caption animation and before input is restored;
	 * empty here.
	 */
	public void afterLevelThread(int mLevel, boolean isNext)
	{

	}

	public void hideWait()
	{
		indexWait = -1;
	}

	/**
	 * Advances the spinner frame, wrapping to 0 after 7; from the hidden state (-1) the first call
	 * shows frame 0.
	 */
	public void nextWait()
	{
		indexWait++;
		if (indexWait > 7 || indexWait < 0)
		{
			indexWait = 0;
		}
	}

	/**
	 * Scales mag.bmpBackground to fill bmpBack, with no level decoration.
	 */
	public void setStartBackground()
	{
		Canvas canvas = new Canvas(bmpBack);
		Rect rectHold = new Rect(0, 0, canvas.getWidth(), canvas.getHeight());
		canvas.drawBitmap(ArbGlobalGame.mag.bmpBackground, null, rectHold, null);
	}

	/**
	 * Same base copy as setStartBackground, then gives the canvas to the overridable overload so a
	 * subclass can draw level-specific scenery on top.
	 */
	public void setLevelBackground(int mLevel)
	{
		Canvas canvas = new Canvas(bmpBack);
		Rect rectHold = new Rect(0, 0, canvas.getWidth(), canvas.getHeight());
		canvas.drawBitmap(ArbGlobalGame.mag.bmpBackground, null, rectHold, null);
		setLevelBackground(canvas, mLevel);
	}

	public void setLevelBackground(Canvas canvas, int mLevel)
	{

	}

	/**
	 * First layer of every normal frame: bmpBack stretched over the whole of bmpDraw, erasing the
	 * previous frame.
	 */
	public void drawBackground()
	{
		try
		{
			Canvas canvas = new Canvas(ArbGlobalGame.bmpDraw);
			Rect rectHold = new Rect(0, 0, canvas.getWidth(), canvas.getHeight());
			canvas.drawBitmap(bmpBack, null, rectHold, null);
		}
		catch (Exception ex)
		{
			ArbGlobalGame.addError("00:045", ex);
		}
	}

	/**
	 * Layer order is background, then the subclass level drawing, then caption, banner text and
	 * spinner; the last two layers wait until startMath has run.
	 */
	public void drawLevelBack()
	{
		try
		{
			drawBackground();
			if (isStartMath == true)
			{
				drawLevel();
				drawAnimation();
			}
		}
		catch (Exception ex)
		{
			ArbGlobalGame.addError("00:078", ex);
		}
	}

	/**
	 * Frame entry point: while an end-of-level overlay is active, the level is not repainted, so
	 * the overlay drawn into bmpDraw stays visible unless drawScroulLevel paints over it.
	 */
	public void draw()
	{
		try
		{
			if (ArbGlobalGame.isScroulLevel == true)
			{
				drawScroulLevel();
			}
			else
			{
				drawLevelBack();
			}
		}
		catch (Exception ex)
		{
			ArbGlobalGame.addError("00:044", ex);
		}
	}

	/**
	 * Fills bmpDraw white and writes two strings in the top and bottom thirds of the canvas,
	 * leaving the middle third blank.
	 */
	public void drawTest()
	{
		Canvas canvas = new Canvas(ArbGlobalGame.bmpDraw);
		try
		{
			canvas.drawColor(Color.WHITE);
			int height = canvas.getHeight() / 3;
			int top = 0;

			Rect rectHold = new Rect(0, top, canvas.getWidth(), top + height);
			drawText(canvas, rectHold, R.string.games, 0);
			top = top + height + height;
			rectHold = new Rect(0, top, canvas.getWidth(), top + height);
			drawText(canvas, rectHold, R.string.setting, 0);
		}
		catch (Exception ex)
		{
			ArbGlobalGame.addError("00:102", ex);
		}
	}

	/**
	 * Hook for subclasses to draw the level itself; empty here.
	 */
	public void drawLevel()
	{

	}

	// draw Level

	public String getFileName(int mLevel, int mMaxFile)
	{
		String name;
		int num = mLevel;
		while (num >= mMaxFile)
		{
			num = num - mMaxFile;
		}
		name = Integer.toString(num);
		if (num <= 9)
		{
			name = "0" + name;
		}
		return name;
	}

	/**
	 * Overlay layers drawn above the level, in this order: zooming caption, banner text, wait
	 * spinner.
	 */
	public void drawAnimation()
	{
		Canvas canvas = new Canvas(ArbGlobalGame.bmpDraw);
		drawLevelShow(canvas);
		drawTextShow(canvas);
		drawWait(canvas);
	}

	// Player

	public void eventKeyMove()
	{

	}

	public void eventKeyButton(ArbGlobalGame.StateKey mState)
	{

	}

	public void setPlayerStart()
	{

	}

	/**
	 * Rates the finished level from 1 to 3 stars into starLevel. A higher score or a shorter time
	 * earns more. Global thresholds example: score3=100, time3=60, score2=50, time2=30. Score 120
	 * gives 3. Score 80, time 70 gives 2 because 80>50. Score 40, time 70 gives 1. On levels 1 to
	 * 9 the global path then adds one star up to 3. The per-level table returns directly and gets
	 * no bonus.
	 */
	public void mathStarLevel()
	{
		ArbGlobalGame.addNote("levelIndex: " + Integer.toString(ArbGlobalGame.levelIndex));
		ArbGlobalGame.addNote("timeLevel: " + Integer.toString(ArbGlobalGame.timeLevel));
		ArbGlobalGame.addNote("scoreLevel: " + Integer.toString(ArbGlobalGame.scoreLevel));

		// Start from one star; each branch only raises it.
		ArbGlobalGame.starLevel = 1;
		// The per-level table is used only when it exists, has at least levelIndex entries and
		// the entry at levelIndex - 1 is not null. Otherwise the global scoreLevel2/3 and
		// timeLevel2/3 thresholds apply.
		if (ArbTypeGame.scoreLevel == null || ArbTypeGame.scoreLevel.length < ArbGlobalGame.levelIndex || ArbTypeGame.scoreLevel[ArbGlobalGame.levelIndex - 1] == null)
		{
			if (ArbGlobalGame.scoreLevel <= ArbTypeGame.scoreLevel3 && ArbGlobalGame.timeLevel >= ArbTypeGame.timeLevel3)
			{
				if (ArbGlobalGame.scoreLevel > ArbTypeGame.scoreLevel2 || ArbGlobalGame.timeLevel < ArbTypeGame.timeLevel2)
				{
					ArbGlobalGame.starLevel = 2;
				}
			}
			else
			{
				ArbGlobalGame.starLevel = 3;
			}
		}
		else
		{
			// Log the per-level thresholds in use before comparing against them.
			ArbGlobalGame.addNote("Memory_time2: " + Integer.toString(ArbTypeGame.scoreLevel[ArbGlobalGame.levelIndex - 1].time2));
			ArbGlobalGame.addNote("Memory_time3: " + Integer.toString(ArbTypeGame.scoreLevel[ArbGlobalGame.levelIndex - 1].time3));

			ArbGlobalGame.addNote("Memory_score2: " + Integer.toString(ArbTypeGame.scoreLevel[ArbGlobalGame.levelIndex - 1].score2));
			ArbGlobalGame.addNote("Memory_score3: " + Integer.toString(ArbTypeGame.scoreLevel[ArbGlobalGame.levelIndex - 1].score3));

			// Three stars unless the score is at most score3 and the time at least time3. Inside
			// that range, 1 star if the score is at most score2 and the time at least time2,
			// otherwise 2.
			if (ArbGlobalGame.scoreLevel <= ArbTypeGame.scoreLevel[ArbGlobalGame.levelIndex - 1].score3		&&  ArbGlobalGame.timeLevel >= ArbTypeGame.scoreLevel[ArbGlobalGame.levelIndex - 1].time3)
			{
				if (ArbGlobalGame.scoreLevel <= ArbTypeGame.scoreLevel[ArbGlobalGame.levelIndex - 1].score2	&& ArbGlobalGame.timeLevel >= ArbTypeGame.scoreLevel[ArbGlobalGame.levelIndex - 1].time2)
				{
					return;
				}
				ArbGlobalGame.starLevel = 2;
				return;
			}
			ArbGlobalGame.starLevel = 3;
			return;
		}
		// Early levels get one extra star
		if (ArbGlobalGame.starLevel < 3)
		{
			if (ArbGlobalGame.levelIndex < 10)
			{
				ArbGlobalGame.starLevel++;
			}
		}
	}

	/**
	 * Shows the level-cleared overlay with a Next button.
	 */
	public void showNextLevel()
	{
		showNextLevel(true);
	}

	/**
	 * Runs only when a draw bitmap exists and no overlay is already showing, which keeps two
	 * overlays from racing. The sound and an immediate redraw happen on the caller. The worker
	 * locks input and sets isScroulLevel, then switches the banner: AutoHide shows it, AlwaysShow
	 * and AlwaysPlaces hide it. It pauses music, rates the stars and paints the panel piece by
	 * piece with short sleeps, redrawing after each piece. It saves the best score and unlocks
	 * touch, auto-draw and key buttons. The keyboard stays off and isScroulLevel stays set until
	 * setLevel clears it.
	 */
	public void showNextLevel(final boolean isNext)
	{
		if (ArbGlobalGame.bmpDraw != null)
		{
			if (ArbGlobalGame.isScroulLevel == false)
			{
				soundLevelPassed();
				ArbGlobalGame.indexShowInfo = 0;
				ArbGlobalGame.mag.draw();
				new Thread()
				{
					@Override
					public void run()
					{
						try
						{
							ArbGlobalGame.isKeyButton = false;
							ArbGlobalGame.isStopTouch = true;
							ArbGlobalGame.isAutoDraw = false;
							ArbGlobalGame.isScroulLevel = true;
							ArbGlobalGame.isKeyboard = false;

							if (ArbTypeGame.typeAdmob == ArbTypeGame.TypeAdmob.AutoHide)
							{
								setVisibilityAds(true);
							}
							else if (ArbTypeGame.typeAdmob == ArbTypeGame.TypeAdmob.AlwaysShow || ArbTypeGame.typeAdmob == ArbTypeGame.TypeAdmob.AlwaysPlaces)
							{
								setVisibilityAds(false);
							}
							ArbGlobalGame.mag.pauseMusic();
							mathStarLevel();

							Canvas canvas = new Canvas(ArbGlobalGame.bmpDraw);
							Rect rectHold = new Rect(0, 0, canvas.getWidth(), canvas.getHeight());
							ArbGlobalGame.mag.draw();
							sleep(200);
							// Panel width: in landscape the middle third of the canvas (1920 wide
							// gives x from 640 to 1280), otherwise the middle three fifths.
							int space = 0;
							if (ArbTypeGame.screenType == ArbTypeGame.ScreenType.Horizontal)
							{
								space = canvas.getWidth() / 3;
								rectHold.left = rectHold.left + space;
								rectHold.right = canvas.getWidth() - space;
							}
							else
							{
								space = canvas.getWidth() / 5;
								rectHold.left = rectHold.left + space;
								rectHold.right = canvas.getWidth() - space;
							}
							int widthWindow = rectHold.width();

							Paint paint0 = new Paint();
							paint0.setColor(ArbTypeGame.levelBackground);
							paint0.setStyle(Paint.Style.FILL_AND_STROKE);
							canvas.drawRect(rectHold, paint0);
							ArbGlobalGame.mag.draw();
							// /////// Start Draw: Mes //////////////
							int height = canvas.getHeight() / 4;
							Rect rect = new Rect(rectHold.left + rectHold.width() / 10, rectHold.top + height - height / 3, rectHold.right - rectHold.width() / 10, rectHold.top + height);
							drawText(canvas, rect, R.string.level_cleared, 1);
							ArbGlobalGame.mag.rectLevelMes = new Rect(rect);
							ArbGlobalGame.mag.draw();

							sleep(200);

							// Lower text band: from two quarters to one quarter above the bottom.
							// It is then trimmed by two eighths at the top and one eighth at the
							// bottom, using integer division. Example: height 270 gives 540 to
							// 810, then 674 to 743.
							rect = new Rect(rectHold.left + rectHold.width() / (ArbTypeGame.isInfoScore == true ? 6 : 6), rectHold.bottom - height * 2, rectHold.right - rectHold.width() / (ArbTypeGame.isInfoScore == true ? 6 : 6), rectHold.bottom - height);
							rect.top = rect.top + height / 4 * 2;
							rect.bottom = rect.bottom - height / 4;
							drawText(canvas, rect, R.string.new_highscore, 1);

							ArbGlobalGame.mag.draw();
							sleep(200);

							// The score row is the same height as the lower band and sits a third
							// of that height above it. With the numbers above, height 69 gives a
							// row from 582 to 651.
							int holdHeight = rect.height();
							rect.bottom = rect.top - holdHeight / 3;
							rect.top = rect.bottom - holdHeight;
							Rect rectBest = new Rect(rect);

							// Button row: the bottom quarter of the panel. Each button is a square
							// a quarter of the panel wide, with a gap of a quarter of that width.
							rect = new Rect(rectHold.left, rectHold.bottom - height, rectHold.right, rectHold.bottom);
							int width = widthWindow / 4;
							int left = width / 4;
							// With an auto-hiding bottom banner, the row is raised if a button
							// would reach into the banner strip, so the banner cannot cover the
							// buttons.
							if (ArbTypeGame.typeAdmob == ArbTypeGame.TypeAdmob.AutoHide && ArbTypeGame.wayAdmob == ArbTypeGame.WayAdmob.Bottom)
							{
								if (rect.top + width > (rectMain.bottom - ArbGlobalGame.act.heightAds))
								{
									rect.top = rectMain.bottom - (ArbGlobalGame.act.heightAds + width);
								}
							}
							Rect rectNext = new Rect(rect.left, rect.top, rect.left + width, rect.top + width);
							rectNext.left = rectNext.left + left;
							rectNext.right = rectNext.right + left;

							// A zero rectangle disables the play/resume hit area while this
							// overlay is up.
							ArbGlobalGame.mag.rectLevelPlay = new Rect(0, 0, 0, 0);

							// //////// Start Draw: Best/////////////////

							holdHeight = rectBest.width();
							rectBest.left = rectBest.left + holdHeight / (ArbTypeGame.isInfoScore == true ? 6 : 6);
							rectBest.right = rectBest.right - holdHeight / (ArbTypeGame.isInfoScore == true ? 6 : 6);

							// Count the level score up in about 25 steps, one by one below 25
							int time = Math.max(1, ArbGlobalGame.scoreLevel / 25);
							if (time != 0)
							{
								for (int i = 1; i <= ArbGlobalGame.scoreLevel; i++)
								{
									if (i % time == 0 || i == ArbGlobalGame.scoreLevel)
									{
										// Each repaint clears the row with the panel colour first,
										// otherwise digits would overlap.
										Paint paint = new Paint();
										paint.setColor(ArbTypeGame.levelBackground);
										paint.setStyle(Paint.Style.FILL_AND_STROKE);
										canvas.drawRect(rectBest, paint);
										drawText(canvas, rectBest, "", i, 4, 1);
										ArbGlobalGame.mag.draw();
										sleep(10);
									}
								}
							}
							// A non-empty textLevel replaces the counted score in the same row.
							if (ArbGlobalGame.textLevel.equals("") == false)
							{
								Paint paint = new Paint();
								paint.setColor(ArbTypeGame.levelBackground);
								paint.setStyle(Paint.Style.FILL_AND_STROKE);
								canvas.drawRect(rectBest, paint);
								drawText(canvas, rectBest, ArbGlobalGame.textLevel, 1);
								ArbGlobalGame.mag.draw();
								sleep(250);
							}
							/***** Show: Star ************************************************/
							rect = new Rect(rectHold.left, rectHold.top + height, rectHold.right, rectHold.top + height + height);
							width = widthWindow / 4;
							left = width / 4;
							Rect rectStar = new Rect(rect.left, rect.bottom - width, rect.left + width, rect.bottom);
							rectStar.left = rectStar.left + left;
							rectStar.right = rectStar.right + left;
							rectStar.top = rectStar.top + left;
							rectStar.bottom = rectStar.bottom + left;
							canvas.drawBitmap(ArbGlobalGame.mag.getStarTrueBmp(), null, rectStar, null);
							ArbGlobalGame.mag.draw();
							sleep(250);
							rectStar.left = rectStar.left + width + left;
							rectStar.right = rectStar.right + width + left;
							rectStar.top = rectStar.top - left;
							rectStar.bottom = rectStar.bottom - left;
							if (ArbGlobalGame.starLevel >= 2)
							{
								canvas.drawBitmap(ArbGlobalGame.mag.getStarTrueBmp(), null, rectStar, null);
							}
							else
							{
								canvas.drawBitmap(ArbGlobalGame.mag.getStarFalseBmp(), null, rectStar, null);
							}
							ArbGlobalGame.mag.draw();
							sleep(250);
							rectStar.left = rectStar.left + width + left;
							rectStar.right = rectStar.right + width + left;
							rectStar.top = rectStar.top + left;
							rectStar.bottom = rectStar.bottom + left;
							if (ArbGlobalGame.starLevel >= 3)
							{
								canvas.drawBitmap(ArbGlobalGame.mag.getStarTrueBmp(), null, rectStar, null);
							}
							else
							{
								canvas.drawBitmap(ArbGlobalGame.mag.getStarFalseBmp(), null, rectStar, null);
							}
							ArbGlobalGame.mag.draw();
							sleep(250);
							// The interstitial is requested before the second-long pause that
							// precedes the buttons.
							if (ArbTypeGame.isInterstitialLevel == true)
							{
								ArbGlobalGame.act.showAdmob();
							}
							sleep(1000);
							/***** Show: Button ************************************************/
							canvas.drawBitmap(ArbGlobalGame.mag.getLevelMenuBmp(), null, rectNext, null);
							ArbGlobalGame.mag.rectLevelMenu = new Rect(rectNext);
							ArbGlobalGame.mag.draw();

							// With Next: replay in the middle slot, next in the third. Without
							// Next: the middle slot stays empty, replay moves to the third slot,
							// and the next rectangle is zeroed so it cannot be hit.
							if (isNext == true)
							{
								rectNext.left = rectNext.left + width + left;
								rectNext.right = rectNext.right + width + left;
								canvas.drawBitmap(ArbGlobalGame.mag.getLevelReplayBmp(), null, rectNext, null);
								ArbGlobalGame.mag.rectLevelReplay = new Rect(rectNext);
								ArbGlobalGame.mag.draw();
								rectNext.left = rectNext.left + width + left;
								rectNext.right = rectNext.right + width + left;
								canvas.drawBitmap(ArbGlobalGame.mag.getLevelNextBmp(), null, rectNext, null);
								ArbGlobalGame.mag.rectLevelNext = new Rect(rectNext);
								ArbGlobalGame.mag.rectLevelPlay = new Rect(0, 0, 0, 0);
								ArbGlobalGame.mag.draw();
							}
							else
							{
								rectNext.left = rectNext.left + width + left;
								rectNext.right = rectNext.right + width + left;
								rectNext.left = rectNext.left + width + left;
								rectNext.right = rectNext.right + width + left;
								canvas.drawBitmap(ArbGlobalGame.mag.getLevelReplayBmp(), null, rectNext, null);
								ArbGlobalGame.mag.rectLevelReplay = new Rect(rectNext);
								ArbGlobalGame.mag.rectLevelPlay = new Rect(0, 0, 0, 0);
								ArbGlobalGame.mag.rectLevelNext = new Rect(0, 0, 0, 0);
								ArbGlobalGame.mag.draw();
							}

							sleep(200);
							// The best score is saved after the panel is complete, and input is
							// then unlocked.
							ArbSettingGame.setScoreBest();
							ArbGlobalGame.isAutoDraw = true;
							ArbGlobalGame.isStopTouch = false;
							ArbGlobalGame.isKeyButton = true;
						}
						catch (Exception ex)
						{
							ArbGlobalGame.addError("00:130", ex);
						}
					}
				}.start();
			}
		}
	}

	/**
	 * Pause overlay. It follows the same panel layout as showNextLevel but shows three empty stars
	 * and computes no rating. It offers menu, replay and play, and zeroes the next rectangle. It
	 * is ignored while touch is stopped, so it cannot start during loading or another overlay.
	 */
	public void pauseScoreLevel()
	{
		if (ArbGlobalGame.isStopTouch == false)
		{
			if (ArbGlobalGame.bmpDraw != null)
			{
				if (ArbGlobalGame.isScroulLevel == false)
				{
					ArbGlobalGame.indexShowInfo = 0;
					ArbGlobalGame.mag.draw();
					new Thread()
					{
						@Override
						public void run()
						{
							try
							{
								ArbGlobalGame.isKeyButton = false;
								ArbGlobalGame.isStopTouch = true;
								ArbGlobalGame.isAutoDraw = false;
								ArbGlobalGame.isScroulLevel = true;
								ArbGlobalGame.isKeyboard = false;

								if (ArbTypeGame.typeAdmob == ArbTypeGame.TypeAdmob.AutoHide)
								{
									setVisibilityAds(true);
								}
								else if (ArbTypeGame.typeAdmob == ArbTypeGame.TypeAdmob.AlwaysShow || ArbTypeGame.typeAdmob == ArbTypeGame.TypeAdmob.AlwaysPlaces)
								{
									setVisibilityAds(false);
								}
								ArbGlobalGame.mag.pauseMusic();
								Canvas canvas = new Canvas(ArbGlobalGame.bmpDraw);
								Rect rectHold = new Rect(0, 0, canvas.getWidth(), canvas.getHeight());
								ArbGlobalGame.mag.draw();
								sleep(100);

								int space = 0;
								if (ArbTypeGame.screenType == ArbTypeGame.ScreenType.Horizontal)
								{
									space = canvas.getWidth() / 3;
									rectHold.left = rectHold.left + space;
									rectHold.right = canvas.getWidth() - space;
								}
								else
								{
									space = canvas.getWidth() / 5;
									rectHold.left = rectHold.left + space;
									rectHold.right = canvas.getWidth() - space;
								}
								int widthWindow = rectHold.width();

								Paint paint0 = new Paint();
								paint0.setColor(ArbTypeGame.levelBackground);
								paint0.setStyle(Paint.Style.FILL_AND_STROKE);
								canvas.drawRect(rectHold, paint0);
								ArbGlobalGame.mag.draw();
								// /////// Start Draw: Mes //////////////
								int height = canvas.getHeight() / 4;
								Rect rect = new Rect(rectHold.left + rectHold.width() / 10, rectHold.top + height - height / 3, rectHold.right - rectHold.width() / 10, rectHold.top + height);
								drawText(canvas, rect, R.string.level_pause, 1);
								ArbGlobalGame.mag.rectLevelMes = new Rect(rect);
								ArbGlobalGame.mag.draw();

								sleep(100);

								rect = new Rect(rectHold.left + rectHold.width() / (ArbTypeGame.isInfoScore == true ? 6 : 6), rectHold.bottom - height * 2, rectHold.right - rectHold.width() / (ArbTypeGame.isInfoScore == true ? 6 : 6), rectHold.bottom - height);
								rect.top = rect.top + height / 4 * 2;
								rect.bottom = rect.bottom - height / 4;
								drawText(canvas, rect, R.string.pause, 1);
								ArbGlobalGame.mag.draw();
								sleep(100);

								// Computed like the best-score row in showNextLevel; this overlay
								// draws nothing into it.
								int holdHeight = rect.height();
								rect.bottom = rect.top - holdHeight / 3;
								rect.top = rect.bottom - holdHeight;

								/***** Show: Button ************************************************/
								rect = new Rect(rectHold.left, rectHold.bottom - height, rectHold.right, rectHold.bottom);
								int width = widthWindow / 4;
								int left = width / 4;
								if (ArbTypeGame.typeAdmob == ArbTypeGame.TypeAdmob.AutoHide && ArbTypeGame.wayAdmob == ArbTypeGame.WayAdmob.Bottom)
								{
									if (rect.top + width > (rectMain.bottom - ArbGlobalGame.act.heightAds))
									{
										rect.top = rectMain.bottom - (ArbGlobalGame.act.heightAds + width);
									}
								}
								Rect rectNext = new Rect(rect.left, rect.top, rect.left + width, rect.top + width);
								rectNext.left = rectNext.left + left;
								rectNext.right = rectNext.right + left;
								canvas.drawBitmap(ArbGlobalGame.mag.getLevelMenuBmp(), null, rectNext, null);
								ArbGlobalGame.mag.rectLevelMenu = new Rect(rectNext);
								ArbGlobalGame.mag.draw();

								rectNext.left = rectNext.left + width + left;
								rectNext.right = rectNext.right + width + left;
								canvas.drawBitmap(ArbGlobalGame.mag.getLevelReplayBmp(), null, rectNext, null);
								ArbGlobalGame.mag.rectLevelReplay = new Rect(rectNext);
								ArbGlobalGame.mag.draw();
								rectNext.left = rectNext.left + width + left;
								rectNext.right = rectNext.right + width + left;
								// The play button publishes rectLevelPlay, which resumes from
								// pause; the other overlays set that rectangle to zero.
								canvas.drawBitmap(ArbGlobalGame.mag.getLevelPlayBmp(), null, rectNext, null);
								ArbGlobalGame.mag.rectLevelPlay = new Rect(rectNext);
								ArbGlobalGame.mag.draw();
								sleep(100);
								ArbGlobalGame.mag.rectLevelNext = new Rect(0, 0, 0, 0);

								/***** Show: Star ************************************************/
								rect = new Rect(rectHold.left, rectHold.top + height, rectHold.right, rectHold.top + height + height);
								width = widthWindow / 4;
								left = width / 4;
								Rect rectStar = new Rect(rect.left, rect.bottom - width, rect.left + width, rect.bottom);
								rectStar.left = rectStar.left + left;
								rectStar.right = rectStar.right + left;
								rectStar.top = rectStar.top + left;
								rectStar.bottom = rectStar.bottom + left;
								canvas.drawBitmap(ArbGlobalGame.mag.getStarFalseBmp(), null, rectStar, null);
								ArbGlobalGame.mag.draw();
								sleep(10);
								rectStar.left = rectStar.left + width + left;
								rectStar.right = rectStar.right + width + left;
								rectStar.top = rectStar.top - left;
								rectStar.bottom = rectStar.bottom - left;
								canvas.drawBitmap(ArbGlobalGame.mag.getStarFalseBmp(), null, rectStar, null);
								ArbGlobalGame.mag.draw();
								sleep(10);
								rectStar.left = rectStar.left + width + left;
								rectStar.right = rectStar.right + width + left;
								rectStar.top = rectStar.top + left;
								rectStar.bottom = rectStar.bottom + left;
								canvas.drawBitmap(ArbGlobalGame.mag.getStarFalseBmp(), null, rectStar, null);
								ArbGlobalGame.mag.draw();
								sleep(10);

								ArbSettingGame.setScoreBest();
								ArbGlobalGame.isAutoDraw = true;
								ArbGlobalGame.isStopTouch = false;
								ArbGlobalGame.isKeyButton = true;
							}
							catch (Exception ex)
							{
								ArbGlobalGame.addError("00:080", ex);
							}
						}
					}.start();
				}
			}
		}
	}

	/**
	 * Tied ending, shown with the failed layout and the tied message.
	 */
	public void showTiedLevel()
	{
		showFailedLevel(ArbGlobalGame.act.getString(R.string.level_tied));
	}

	public void showFailedLevel()
	{
		showFailedLevel(ArbGlobalGame.act.getString(R.string.level_failed));
	}

	/**
	 * Failure overlay with the same flow and layout as showNextLevel. messagePro is drawn both as
	 * the title and in the lower band. The buttons are menu in the first slot and replay in the
	 * third. Next and play are zeroed, and all three stars are empty.
	 */
	public void showFailedLevel(final String messagePro)
	{
		if (ArbGlobalGame.bmpDraw != null)
		{
			if (ArbGlobalGame.isScroulLevel == false)
			{
				soundLevelFailed();
				ArbGlobalGame.indexShowInfo = 0;
				ArbGlobalGame.mag.draw();
				new Thread()
				{
					@Override
					public void run()
					{
						try
						{
							ArbGlobalGame.isKeyButton = false;
							ArbGlobalGame.isStopTouch = true;
							ArbGlobalGame.isAutoDraw = false;
							ArbGlobalGame.isScroulLevel = true;
							ArbGlobalGame.isKeyboard = false;

							if (ArbTypeGame.typeAdmob == ArbTypeGame.TypeAdmob.AutoHide)
							{
								setVisibilityAds(true);
							}
							else if (ArbTypeGame.typeAdmob == ArbTypeGame.TypeAdmob.AlwaysShow || ArbTypeGame.typeAdmob == ArbTypeGame.TypeAdmob.AlwaysPlaces)
							{
								setVisibilityAds(false);
							}

							ArbGlobalGame.mag.pauseMusic();
							Canvas canvas = new Canvas(ArbGlobalGame.bmpDraw);
							Rect rectHold = new Rect(0, 0, canvas.getWidth(), canvas.getHeight());
							ArbGlobalGame.mag.draw();
							sleep(200);
							int space = 0;
							if (ArbTypeGame.screenType == ArbTypeGame.ScreenType.Horizontal)
							{
								space = canvas.getWidth() / 3;
								rectHold.left = rectHold.left + space;
								rectHold.right = canvas.getWidth() - space;
							}
							else
							{
								space = canvas.getWidth() / 5;
								rectHold.left = rectHold.left + space;
								rectHold.right = canvas.getWidth() - space;
							}
							int widthWindow = rectHold.width();

							Paint paint0 = new Paint();
							paint0.setColor(ArbTypeGame.levelBackground);
							paint0.setStyle(Paint.Style.FILL_AND_STROKE);
							canvas.drawRect(rectHold, paint0);
							ArbGlobalGame.mag.draw();
							// /////// Start Draw: Mes //////////////
							int height = canvas.getHeight() / 4;
							Rect rect = new Rect(rectHold.left + rectHold.width() / 10, rectHold.top + height - height / 3, rectHold.right - rectHold.width() / 10, rectHold.top + height);
							drawText(canvas, rect, messagePro, 1);
							ArbGlobalGame.mag.rectLevelMes = new Rect(rect);
							ArbGlobalGame.mag.draw();

							sleep(200);
							rect = new Rect(rectHold.left + rectHold.width() / (ArbTypeGame.isInfoScore == true ? 6 : 6), rectHold.bottom - height * 2, rectHold.right - rectHold.width() / (ArbTypeGame.isInfoScore == true ? 6 : 6), rectHold.bottom - height);
							rect.top = rect.top + height / 4 * 2;
							rect.bottom = rect.bottom - height / 4;
							drawText(canvas, rect, messagePro, 1);
							ArbGlobalGame.mag.draw();

							sleep(200);
							/***** Show: Button ************************************************/
							rect = new Rect(rectHold.left, rectHold.bottom - height, rectHold.right, rectHold.bottom);
							int width = widthWindow / 4;
							int left = width / 4;
							if (ArbTypeGame.typeAdmob == ArbTypeGame.TypeAdmob.AutoHide && ArbTypeGame.wayAdmob == ArbTypeGame.WayAdmob.Bottom)
							{
								if (rect.top + width > (rectMain.bottom - ArbGlobalGame.act.heightAds))
								{
									rect.top = rectMain.bottom - (ArbGlobalGame.act.heightAds + width);
								}
							}
							Rect rectNext = new Rect(rect.left, rect.top, rect.left + width, rect.top + width);
							rectNext.left = rectNext.left + left;
							rectNext.right = rectNext.right + left;
							canvas.drawBitmap(ArbGlobalGame.mag.getLevelMenuBmp(), null, rectNext, null);
							ArbGlobalGame.mag.rectLevelMenu = new Rect(rectNext);
							ArbGlobalGame.mag.draw();
							// This shift skips the middle slot, so replay ends up in the third
							// position after the next shift.
							rectNext.left = rectNext.left + width + left;
							rectNext.right = rectNext.right + width + left;
							ArbGlobalGame.mag.rectLevelNext = new Rect(0, 0, 0, 0);
							ArbGlobalGame.mag.rectLevelPlay = new Rect(0, 0, 0, 0);

							rectNext.left = rectNext.left + width + left;
							rectNext.right = rectNext.right + width + left;
							canvas.drawBitmap(ArbGlobalGame.mag.getLevelReplayBmp(), null, rectNext, null);
							ArbGlobalGame.mag.rectLevelReplay = new Rect(rectNext);
							ArbGlobalGame.mag.draw();
							sleep(200);
							/***** Show: Star ************************************************/
							rect = new Rect(rectHold.left, rectHold.top + height, rectHold.right, rectHold.top + height + height);
							width = widthWindow / 4;
							left = width / 4;
							Rect rectStar = new Rect(rect.left, rect.bottom - width, rect.left + width, rect.bottom);
							rectStar.left = rectStar.left + left;
							rectStar.right = rectStar.right + left;
							rectStar.top = rectStar.top + left;
							rectStar.bottom = rectStar.bottom + left;
							canvas.drawBitmap(ArbGlobalGame.mag.getStarFalseBmp(), null, rectStar, null);
							ArbGlobalGame.mag.draw();
							sleep(250);
							rectStar.left = rectStar.left + width + left;
							rectStar.right = rectStar.right + width + left;
							rectStar.top = rectStar.top - left;
							rectStar.bottom = rectStar.bottom - left;
							canvas.drawBitmap(ArbGlobalGame.mag.getStarFalseBmp(), null, rectStar, null);
							ArbGlobalGame.mag.draw();
							sleep(250);
							rectStar.left = rectStar.left + width + left;
							rectStar.right = rectStar.right + width + left;
							rectStar.top = rectStar.top + left;
							rectStar.bottom = rectStar.bottom + left;
							canvas.drawBitmap(ArbGlobalGame.mag.getStarFalseBmp(), null, rectStar, null);
							ArbGlobalGame.mag.draw();
							sleep(250);
							ArbSettingGame.setScoreBest();
							ArbGlobalGame.isAutoDraw = true;
							ArbGlobalGame.isStopTouch = false;
							ArbGlobalGame.isKeyButton = true;
						}
						catch (Exception ex)
						{
							ArbGlobalGame.addError("00:087", ex);
						}
					}
				}.start();
			}
		}
	}

	/**
	 * Only with isInfoScore. The score box is five info-heights wide and ends at the left edge of
	 * mag.rectKeyInfo, inset a tenth of the height top and bottom. Example: height 50, key left
	 * 1000 gives score x 750 to 1000 and level x 550 to 700.
	 */
	public void startInfo()
	{
		if (ArbTypeGame.isInfoScore == true)
		{
			try
			{
				int heightInfo = ArbGlobalGame.mag.rectInfo.height();
				int spaceBest = ArbGlobalGame.mag.rectInfo.height() / 10;
				int left = ArbGlobalGame.mag.rectKeyInfo.left;
				rectInfoScore = new Rect(left - heightInfo * 5, ArbGlobalGame.mag.rectInfo.top + spaceBest, left, ArbGlobalGame.mag.rectInfo.bottom - spaceBest);
				// Level sits to the left of the score
				rectInfoLevel = new Rect(rectInfoScore);
				rectInfoLevel.right = rectInfoScore.left - heightInfo;
				rectInfoLevel.left = rectInfoLevel.right - heightInfo * 3;
			}
			catch (Exception ex)
			{
				ArbGlobalGame.addError("00:048", ex);
			}
		}
	}

	/**
	 * Draws the running total into rectInfoScore and the current level label into rectInfoLevel;
	 * both rectangles come from startInfo.
	 */
	public void drawInfo(Canvas canvas)
	{
		try
		{
			drawText(canvas, rectInfoScore, R.string.score, ArbGlobalGame.scoreValue, 6, 1);
			drawText(canvas, rectInfoLevel, ArbGlobalGame.act.getString(R.string.level) + " " + Integer.toString(ArbGlobalGame.levelIndex), 1);
		}
		catch (Exception ex)
		{
			ArbGlobalGame.addError("00:047", ex);
		}
	}

	public void drawScroulLevel()
	{

	}

	public void changeStateKey(ArbGlobalGame.StateKey statePress)
	{
	}

	public void onDownEvent(float X, float Y)
	{

	}

	public void onUpEvent(float X, float Y)
	{

	}

	public void onMoveEvent(float x, float y)
	{

	}

	public void onSecondsEvent()
	{
	}

	// Animation

	private int indexLevelShow = 0;

	/**
	 * indexLevelShow 0 hides the caption; threadLevel steps it from 1 to 10. Each step shrinks the
	 * full band by (11 - index) twenty-seconds of its size on every side. Example: a 220x110 band
	 * is 20x10 at step 1 and 200x100 at step 10, so the caption grows toward the band.
	 */
	public void drawLevelShow(Canvas canvas)
	{
		try
		{
			if (indexLevelShow != 0)
			{
				Rect rectLevel = new Rect(rectLevelFull);
				int width = rectLevelFull.width() / 22;
				int height = rectLevelFull.height() / 22;
				int count = 11;
				rectLevel.left = rectLevel.left + (count - indexLevelShow) * width;
				rectLevel.right = rectLevel.right - (count - indexLevelShow) * width;
				rectLevel.top = rectLevel.top + (count - indexLevelShow) * height;
				rectLevel.bottom = rectLevel.bottom - (count - indexLevelShow) * height;

				drawText(canvas, rectLevel, R.string.level, ArbGlobalGame.levelIndex, 2, 1);
			}
		}
		catch (Exception ex)
		{
			ArbGlobalGame.addError("00:083", ex);
		}
	}

	/**
	 * Draws only after bmpWait is loaded, with isLoadWait set and a frame chosen by nextWait;
	 * hideWait's -1 suppresses it.
	 */
	public void drawWait(Canvas canvas)
	{
		if (bmpWait != null)
		{
			try
			{
				if (ArbTypeGame.isLoadWait == true)
				{
					if (indexWait >= 0)
					{
						canvas.drawBitmap(bmpWait[indexWait], null, rectWait, null);
					}
				}
			}
			catch (Exception ex)
			{
				ArbGlobalGame.addError("00:113", ex);
			}
		}
	}

	/**
	 * Shows ArbGlobalGame.textAnimation across the middle band whenever it is not empty.
	 */
	public void drawTextShow(Canvas canvas)
	{
		try
		{
			if (ArbGlobalGame.textAnimation.equals("") == false)
			{
				drawText(canvas, rectTextFull, ArbGlobalGame.textAnimation, 1);
			}
		}
		catch (Exception ex)
		{
			ArbGlobalGame.addError("00:083", ex);
		}
	}

	/**
	 * Blocking zoom of the level caption: ten frames 100 ms apart, about one second, redrawing
	 * through mag.drawGame each time. It resets the index to 0 on entry and exit so the caption
	 * only shows during the run. It is meant for the loading thread.
	 */
	public void threadLevel()
	{
		try
		{
			indexLevelShow = 0;
			for (int i = 0; i < 10; i++)
			{
				indexLevelShow++;
				ArbGlobalGame.mag.drawGame();
				Thread.sleep(100);
			}
			indexLevelShow = 0;
		}
		catch (Exception ex)
		{
			ArbGlobalGame.addError("00:103", ex);
		}
	}

	/**
	 * Locks input and pauses the game, the same state setLevelThread enters; endThread undoes it.
	 */
	public void startThread()
	{
		ArbGlobalGame.isStopTouch = true;
		ArbGlobalGame.isAutoDraw = false;
		ArbGlobalGame.isKeyboard = false;
		ArbGlobalGame.isPause = true;
	}

	/**
	 * Restores input after startThread. If an end-of-level overlay is up, touch and auto-draw come
	 * back, but the keyboard stays off and pause is left as it was; it returns false. Otherwise it
	 * fully resumes play and returns true.
	 */
	public boolean endThread()
	{
		boolean result = false;
		if (ArbGlobalGame.isScroulLevel == true)
		{
			ArbGlobalGame.isStopTouch = false;
			ArbGlobalGame.isAutoDraw = true;
			ArbGlobalGame.isScroulLevel = true;
			ArbGlobalGame.isKeyboard = false;
		}
		else
		{
			ArbGlobalGame.isAutoDraw = true;
			ArbGlobalGame.isStopTouch = false;
			ArbGlobalGame.isKeyboard = true;
			ArbGlobalGame.isPause = false;
			result = true;
		}
		return result;
	}

	// Sound

	private void soundLevelLoading()
	{
		// The clip is looked up by resource name, and only a positive id is played, so a game
		// without this raw file stays silent.
		int ID = ArbFile.getRawID(ArbGlobalGame.act, "level_loading");
		if (ID > 0)
		{
			ArbGlobalGame.mag.playSound(ID);
		}
	}

	private void soundLevelFailed()
	{
		int ID = ArbFile.getRawID(ArbGlobalGame.act, "level_failed");
		if (ID > 0)
		{
			ArbGlobalGame.mag.playSound(ID);
		}
	}

	private void soundLevelPassed()
	{
		int ID = ArbFile.getRawID(ArbGlobalGame.act, "level_passed");
		if (ID > 0)
		{
			ArbGlobalGame.mag.playSound(ID);
		}
	}

	/**
	 * Frees every spinner frame and drops the array, then clears isStartMath so the next setLevel
	 * rebuilds ads and layout.
	 */
	@Override
	public void destroy()
	{
		try
		{
			ArbGlobalGame.addProcessor("Destroy", "ArbAnimationGame");
			if (ArbTypeGame.isLoadWait == true)
			{
				if (bmpWait != null)
				{
					int i;
					for (i = 0; i < bmpWait.length; i++)
					{
						ArbGlobalGame.freeBitmap(bmpWait[i]);
						bmpWait[i] = null;
					}
					bmpWait = null;
					ArbGlobalGame.addMesDestroy("bmpWait");
				}
			}
			isStartMath = false;
		}
		catch (Exception ex)
		{
			ArbGlobalGame.addError("00:104", ex);
		}
	}

	public void showWinLevel()
	{
		showWinLevel(true);
	}

	public void showWinLevel(boolean isNext)
	{
		showWinLevel(isNext, "");
	}

	/**
	 * Win overlay with the same locking, banner and thread flow as showNextLevel, but the rows
	 * here are fifths of the canvas height. The title is textLevel when set, otherwise the winner
	 * string. A picture then fills the gap between the title and the buttons. mainMessage, if not
	 * empty, is written between the picture and the buttons after they appear. This path leaves
	 * the next rectangle untouched when isNext is false.
	 */
	public void showWinLevel(final boolean isNext, final String mainMessage)
	{
		if (ArbGlobalGame.bmpDraw != null)
		{
			if (ArbGlobalGame.isScroulLevel == false)
			{
				soundLevelPassed();
				ArbGlobalGame.indexShowInfo = 0;
				ArbGlobalGame.mag.draw();
				new Thread()
				{
					@Override
					public void run()
					{
						try
						{
							ArbGlobalGame.isKeyButton = false;
							ArbGlobalGame.isStopTouch = true;
							ArbGlobalGame.isAutoDraw = false;
							ArbGlobalGame.isScroulLevel = true;
							ArbGlobalGame.isKeyboard = false;
							if (ArbTypeGame.typeAdmob == ArbTypeGame.TypeAdmob.AutoHide)
							{
								setVisibilityAds(true);
							}
							else if (ArbTypeGame.typeAdmob == ArbTypeGame.TypeAdmob.AlwaysShow || ArbTypeGame.typeAdmob == ArbTypeGame.TypeAdmob.AlwaysPlaces)
							{
								setVisibilityAds(false);
							}
							ArbGlobalGame.mag.pauseMusic();
							mathStarLevel();

							Canvas canvas = new Canvas(ArbGlobalGame.bmpDraw);
							Rect rectHold = new Rect(0, 0, canvas.getWidth(), canvas.getHeight());
							ArbGlobalGame.mag.draw();
							sleep(400);

							int space = 0;
							if (ArbTypeGame.screenType == ArbTypeGame.ScreenType.Horizontal)
							{
								space = canvas.getWidth() / 3;
								rectHold.left = rectHold.left + space;
								rectHold.right = canvas.getWidth() - space;
							}
							else
							{
								space = canvas.getWidth() / 5;
								rectHold.left = rectHold.left + space;
								rectHold.right = canvas.getWidth() - space;
							}
							int widthWindow = rectHold.width();

							Paint paint0 = new Paint();
							paint0.setColor(ArbTypeGame.levelBackground);
							paint0.setStyle(Paint.Style.FILL_AND_STROKE);
							canvas.drawRect(rectHold, paint0);
							ArbGlobalGame.mag.draw();
							// /////// Show: Mes //////////////
							int height = canvas.getHeight() / 5;
							Rect rect = new Rect(rectHold.left + rectHold.width() / 10, rectHold.top + (height - height / 3), rectHold.right - rectHold.width() / 10, rectHold.top + height);
							if (ArbGlobalGame.textLevel.equals("") == false)
							{
								drawText(canvas, rect, ArbGlobalGame.textLevel, 1);
							}
							else
							{
								drawText(canvas, rect, R.string.winner, 1);
							}
							ArbGlobalGame.mag.rectLevelMes = new Rect(rect);
							ArbGlobalGame.mag.draw();

							int top = rect.bottom;
							sleep(400);

							/***** Show: Button ************************************************/
							rect = new Rect(rectHold.left, rectHold.bottom - height, rectHold.right, rectHold.bottom);
							int width = widthWindow / 4;
							int left = width / 4;
							if (ArbTypeGame.typeAdmob == ArbTypeGame.TypeAdmob.AutoHide && ArbTypeGame.wayAdmob == ArbTypeGame.WayAdmob.Bottom)
							{
								if (rect.top + width > (rectMain.bottom - ArbGlobalGame.act.heightAds))
								{
									rect.top = rectMain.bottom - (ArbGlobalGame.act.heightAds + width);
								}
							}
							Rect rectNext = new Rect(rect.left, rect.top, rect.left + width, rect.top + width);
							rectNext.left = rectNext.left + left;
							rectNext.right = rectNext.right + left;

							// Fit a square picture between the message and the buttons
							int bottom = rectNext.top;
							Rect rectPhoto = null;
							if (rect.width() < (bottom - top))
							{
								top = top + ((bottom - top) - rect.width()) / 2;
								rectPhoto = new Rect(rect.left, top, rect.right, rect.width() + top);
							}
							else
							{
								int leftPhoto = rect.left + (rect.width() - (bottom - top)) / 2;
								rectPhoto = new Rect(leftPhoto, top, leftPhoto + (bottom - top), bottom);
							}
							inflateRect(rectPhoto, rectPhoto.width() / -25);
							canvas.drawBitmap(ArbGlobalGame.mag.bmpWin, null, rectPhoto, null);
							ArbGlobalGame.mag.draw();

							top = rectPhoto.bottom;

							if (ArbTypeGame.isInterstitialLevel == true)
							{
								ArbGlobalGame.act.showAdmob();
							}
							sleep(1000);
							/***** Show: Menu ***************************************************/
							canvas.drawBitmap(ArbGlobalGame.mag.getLevelMenuBmp(), null, rectNext, null);
							ArbGlobalGame.mag.rectLevelMenu = new Rect(rectNext);
							ArbGlobalGame.mag.draw();
							if (isNext == true)
							{
								rectNext.left = rectNext.left + width + left;
								rectNext.right = rectNext.right + width + left;
								canvas.drawBitmap(ArbGlobalGame.mag.getLevelReplayBmp(), null, rectNext, null);
								ArbGlobalGame.mag.rectLevelReplay = new Rect(rectNext);
								ArbGlobalGame.mag.draw();
								rectNext.left = rectNext.left + width + left;
								rectNext.right = rectNext.right + width + left;
								canvas.drawBitmap(ArbGlobalGame.mag.getLevelNextBmp(), null, rectNext, null);
								ArbGlobalGame.mag.rectLevelNext = new Rect(rectNext);
								ArbGlobalGame.mag.draw();
							}
							else
							{
								rectNext.left = rectNext.left + width + left;
								rectNext.right = rectNext.right + width + left;
								rectNext.left = rectNext.left + width + left;
								rectNext.right = rectNext.right + width + left;
								canvas.drawBitmap(ArbGlobalGame.mag.getLevelReplayBmp(), null, rectNext, null);
								ArbGlobalGame.mag.rectLevelReplay = new Rect(rectNext);
								ArbGlobalGame.mag.draw();
							}
							sleep(400);
							// The message box keeps the title's horizontal bounds and spans from
							// the picture bottom to the replay button top, so it needs the button
							// rectangles set just above.
							if (mainMessage.equals("") == false)
							{
								Rect rectHoldMes = new Rect(ArbGlobalGame.mag.rectLevelMes);
								rectHoldMes.top = top;
								rectHoldMes.bottom = ArbGlobalGame.mag.rectLevelReplay.top;
								drawText(canvas, rectHoldMes, mainMessage, 1);
								ArbGlobalGame.mag.draw();
								sleep(200);
							}
							ArbGlobalGame.mag.rectLevelPlay = new Rect(0, 0, 0, 0);

							ArbSettingGame.setScoreBest();
							ArbGlobalGame.isAutoDraw = true;
							ArbGlobalGame.isStopTouch = false;
							ArbGlobalGame.isKeyButton = true;
						}
						catch (Exception ex)
						{
							ArbGlobalGame.addError("00:131", ex);
						}
					}
				}.start();
			}
		}
	}

	// Advanced

	public void showMessagePro(int left, int top)
	{

	}

	/**
	 * Text buffer for addHold; each entry is prefixed with a line break, and it is kept until
	 * clearHold.
	 */
	private String holdMes = "";

	public void clearHold()
	{
		holdMes = "";
	}

	public void addHold(String mes)
	{
		holdMes = holdMes + "\n" + mes;
	}

	public static void addError(String processor, Exception ex)
	{
		ArbGlobalGame.addError(processor, ex);
	}

	public void addMesProcess(String mes)
	{
		ArbGlobalGame.addMesProcess(mes);
	}

	/**
	 * Sends the buffered text and then mes as two separate messages; the buffer is not cleared.
	 */
	public void addMesHold(String mes)
	{
		addMes(holdMes);
		addMes(mes);
	}

	public void addMes(String mes)
	{
		ArbGlobalGame.addMes(mes);
	}

	public void drawGame()
	{
		ArbGlobalGame.mag.drawGame();
	}

	public void clickParts(int resID)
	{

	}
	public void completionMedia(int resID)
	{

	}
	@Override
	public void onBackPressed()
	{

	}
}
