/*
 * Loads glyph sprite sheets and fonts, then draws timed transitions, fixed-tile text, font-fitted
 * text, rotated bitmaps and stepped line paths onto a Canvas. Images resolve through
 * getFileBitmap(String[]), which tries asset folders, then external-storage files, then drawable
 * resources; the sheet overloads cut the result into equal tiles. loadCharacters must run before
 * the text methods, because drawText and drawTextCharacter index bmpCharacters and colorCharacters
 * by a type and a glyph index. The three transitions each draw on a new thread and call
 * ArbGlobalGame.mag.draw() per frame, while smartLine and pointLine fill caller-supplied arrays
 * and share the sin and cos fields.
 */
package com.dalvevex.arbgameengine;

import android.app.Activity;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.os.Environment;

import com.dalvevex.arbstandard.ArbFile;

import java.io.File;
import java.io.InputStream;
import java.util.Random;

/**
 * Extends Activity, but every asset, resource and string lookup here goes through
 * ArbGlobalGame.act rather than this instance.
 */
public class ArbAnimationDraw extends Activity
{

    // Paint En
    public Paint paintEnglish = new Paint();
    // Paint Ar
    public Paint paintArabic = new Paint();
    // Bmp Character
    public Bitmap bmpCharacters[][];
    // Color Character
    public int colorCharacters[];
    /**
     * LoadCharacters
     */
    public void loadCharacters()
    {
	try
	{
	    // Each row holds 42 tiles, matching the index range 0..41 returned by getIndexCharacter
	    // and getIndexCharacterAr; the 7-by-6 grid cut below also yields exactly 42.
	    bmpCharacters = new Bitmap[ArbTypeGame.loadCharacter][42];
	    colorCharacters = new int[ArbTypeGame.loadCharacter];
	    // Load
	    for (int i = 0; i < ArbTypeGame.loadCharacter; i++)
	    {
		// Names are zero-padded below ten, so i = 3 gives "character_03" and i = 12 gives
		// "character_12".
		String key = "character_";
		if (i <= 9)
		{
		    key += "0";
		}
		key += Integer.toString(i);
		// Cuts the sheet into 7 rows of 6 columns in row-major order, so tile index b equals y * 6
		// + x.
		getFileBitmap(key, bmpCharacters[i], 7, 6);
		// Color
		loadColorCharacters(i);
		// Created
		ArbGlobalGame.addMesCreate("bmpCharacters");
	    }// for i
	}
	catch (Exception e)
	{
	    // The try wraps the whole loop, so an exception on one sheet ends loading and leaves the
	    // later rows null.
	    ArbGlobalGame.addError("00:333", e);
	}
	// Fonts load in their own try so a font failure cannot undo the bitmaps; on failure the paint
	// keeps its default typeface.
	try
	{
	    paintEnglish.setTypeface(Typeface.createFromAsset(
		    ArbGlobalGame.act.getAssets(), "fonts/print_en.ttf"));
	    paintArabic.setTypeface(Typeface.createFromAsset(
		    ArbGlobalGame.act.getAssets(), "fonts/print_ar.ttf"));
	}
	catch (Exception e)
	{}
    }// loadCharacters

    /**
     * LoadColorCharacters
     */
    public void loadColorCharacters(int i)
    {
	try
	{
	    // Black is the default for every type; only types 0 and 1 get their own colors, which
	    // drawText uses when it falls back to font rendering.
	    colorCharacters[i] = Color.BLACK;
	    if (i == 0)
	    {
		colorCharacters[i] = 0xFF7788AA;
	    }
	    else if (i == 1)
	    {
		colorCharacters[i] = Color.WHITE;
	    }
	}
	catch (Exception e)
	{
	    ArbGlobalGame.addError("00:120", e);
	}
    }// loadColorCharacters

    /**
     * DrawColor
     */
    public void drawColor(Canvas canvas, Rect rect, int colorMain)
    {
	// A null rect draws nothing rather than throwing inside the try.
	if (rect == null)
	{
	    return;
	}
	try
	{
	    Paint paint = new Paint();
	    paint.setColor(colorMain);
	    paint.setStyle(Paint.Style.FILL);
	    canvas.drawRect(rect, paint);
	}
	catch (Exception e)
	{
	    ArbGlobalGame.addError("00:334", e);
	}
    }// drawColor

    /**
     * GetFileBitmap
     */
    public Bitmap getFileBitmap(String string)
    {
	// Wraps the single name so it goes through the same ordered lookup as a list of fallback
	// names.
	String[] strings = new String[1];
	strings[0] = string;
	return getFileBitmap(strings);
    }// getFileBitmap

    /**
     * GetBmpAssets
     */
    public Bitmap getBmpAssets(String val)
    {
	Bitmap bmp = null;
	try
	{
	    // Returns null when the asset cannot be opened or decoded; the error is logged, not
	    // thrown.
	    AssetManager assetManager = ArbGlobalGame.act.getAssets();
	    InputStream ims = assetManager.open(val);
	    bmp = BitmapFactory.decodeStream(ims);
	    ims.close();
	}
	catch (Exception ex)
	{
	    ArbGlobalGame.addError("00:109", ex);
	}
	return bmp;
    }// getBmpAssets

    /**
     * GetFileBitmap
     */
    public Bitmap getFileBitmap(String[] strings)
    {
	// Lookup order for each name is asset folder (png, then jpg), then a drawable resource id,
	// and, when that id exists and developer or SD mode is on, an external-storage file overriding
	// the resource.
	try
	{
	    // Created
	    for (int i = 0; i < strings.length; i++)
	    {
		// Every requested name is logged as created before any loading is attempted, even names
		// that later fail.
		ArbGlobalGame.addMesCreate(strings[i]);
	    }
	    // Options
	    BitmapFactory.Options opt = new BitmapFactory.Options();
	    // 160 is the standard baseline density, so resource decodes are scaled to it rather than
	    // to the device density; file decodes carry no source density and are not scaled.
	    opt.inTargetDensity = 160;
	    // Stream
	    for (int i = 0; i < strings.length; i++)
	    {
		// The first name that resolves wins and returns at once, so later names act only as
		// fallbacks, e.g. {"bg_night", "bg"} loads "bg" only when "bg_night" is not found
		// anywhere.
		if (strings[i] == null || strings[i].equals(""))
		{
		    continue;
		}
		// Assets Load
		if (ArbTypeGame.isLoadAsset
			&& ArbGlobalGame.typeAssets != ArbGlobalGame.TypeAssets.None)
		{
		    // The name is placed under the low- or big-image folder according to the asset mode,
		    // and png is tried before jpg; a miss falls through to the resource lookup.
		    String value = strings[i];
		    // Low
		    if (ArbGlobalGame.typeAssets == ArbGlobalGame.TypeAssets.Low)
		    {
			value = ArbConstGame.dirImageLow + "/" + value;
		    }
		    else if (ArbGlobalGame.typeAssets == ArbGlobalGame.TypeAssets.Big)
		    {
			value = ArbConstGame.dirImageBig + "/" + value;
		    }
		    // Search
		    if (ArbGlobalGame.mag.isPathAssets(value + ".png"))
		    {
			ArbGlobalGame.addMes("LoadAsset: " + value + ".png");
			return getBmpAssets(value + ".png");
		    }
		    else if (ArbGlobalGame.mag.isPathAssets(value + ".jpg"))
		    {
			ArbGlobalGame.addMes("LoadAsset: " + value + ".jpg");
			return getBmpAssets(value + ".jpg");
		    }
		}
		// ID
		int id = 0;
		// Game types 1 to 5 map to prefixes "a" to "e", so type 2 with name "coin" first tries
		// drawable "b_coin"; any other nonzero type leaves the prefix empty and tries "_coin".
		if (ArbSettingGame.typeGames != 0)
		{
		    String index = "";
		    if (ArbSettingGame.typeGames == 1)
		    {
			index = "a";
		    }
		    else if (ArbSettingGame.typeGames == 2)
		    {
			index = "b";
		    }
		    else if (ArbSettingGame.typeGames == 3)
		    {
			index = "c";
		    }
		    else if (ArbSettingGame.typeGames == 4)
		    {
			index = "d";
		    }
		    else if (ArbSettingGame.typeGames == 5)
		    {
			index = "e";
		    }
		    // ID Add Index
		    id = ArbFile.getDrawableID(ArbGlobalGame.act, index + "_"
			    + strings[i]);
		}
		// No ID
		if (id == 0)
		{
		    // Used when the game type is 0 or the prefixed drawable does not exist.
		    id = ArbFile.getDrawableID(ArbGlobalGame.act, strings[i]);
		}
		// ID Created
		if (id != 0)
		{
		    // Developer
		    if (ArbGlobalGame.isDeveloper || ArbTypeGame.isLoadSD)
		    {
			// Reached only when a drawable with this name exists, so a storage file can replace a
			// packaged image but never add a new one; when no storage file matches, the drawable
			// resource is decoded.
			String fileName;
			// Type
			if (ArbSettingGame.typeGames != 0)
			{
			    // Index
			    String index = "";
			    if (ArbSettingGame.typeGames == 1)
			    {
				index = "a";
			    }
			    else if (ArbSettingGame.typeGames == 2)
			    {
				index = "b";
			    }
			    else if (ArbSettingGame.typeGames == 3)
			    {
				index = "c";
			    }
			    else if (ArbSettingGame.typeGames == 4)
			    {
				index = "d";
			    }
			    else if (ArbSettingGame.typeGames == 5)
			    {
				index = "e";
			    }
			    // SD
			    File sdCard = Environment.getExternalStorageDirectory();
			    // Path is <external storage>/<pathFile>/<prefix>_<name>.png, then the .jpg form,
			    // before the unprefixed forms below.
			    fileName = sdCard.getAbsolutePath() + "/"
				    + ArbTypeGame.pathFile + "/" + index + "_"
				    + strings[i] + ".png";
			    // Exists
			    if (new File(fileName).exists())
			    {
				return BitmapFactory.decodeFile(fileName, opt);
			    }
			    else
			    {
				fileName = sdCard.getAbsolutePath() + "/"
					+ ArbTypeGame.pathFile + "/" + index + "_"
					+ strings[i] + ".jpg";
				// Exists
				if (new File(fileName).exists())
				{
				    return BitmapFactory.decodeFile(fileName,
					    opt);
				}
			    }
			}// if typeGames
			// SD
			File sdCard = Environment.getExternalStorageDirectory();
			// Unprefixed storage files are tried after the prefixed ones, png before jpg.
			fileName = sdCard.getAbsolutePath() + "/"
				+ ArbTypeGame.pathFile + "/" + strings[i]
				+ ".png";
			// Exists
			if (new File(fileName).exists())
			{
			    return BitmapFactory.decodeFile(fileName, opt);
			}
			else
			{
			    fileName = sdCard.getAbsolutePath() + "/"
				    + ArbTypeGame.pathFile + "/" + strings[i]
				    + ".jpg";
			    // Exists
			    if (new File(fileName).exists())
			    {
				return BitmapFactory.decodeFile(fileName, opt);
			    }
			}
		    }
		    // Normal ResourcesID
		    return BitmapFactory.decodeResource(
			    ArbGlobalGame.act.getResources(), id, opt);
		}
	    }// for i
	}
	catch (Exception e)
	{
	    // Any exception during lookup or decoding ends the search and returns null.
	    ArbGlobalGame.addError("00:064", e);
	}
	// Also reached when no name in the list resolves anywhere.
	return null;
    }// getFileBitmap

    /**
     * GetFileBitmap
     */
    public void getFileBitmap(String string, Bitmap[] bmp, int maxY, int maxX)
    {
	try
	{
	    // The drawable id must exist even though getFileBitmap may then load an asset or storage
	    // version instead; a missing id only logs a message and leaves the array untouched.
	    int id = ArbFile.getDrawableID(ArbGlobalGame.act, string);
	    if (id > 0)
	    {
		Bitmap bmpPixels = getFileBitmap(string);
		// Tile size uses integer division, so a 605-by-700 sheet cut into 6 columns and 7 rows
		// gives 100-by-100 tiles and the rightmost 5 pixels are never used.
		int h = bmpPixels.getHeight() / maxY;
		int w = bmpPixels.getWidth() / maxX;
		int b = 0;
		for (int y = 0; y < maxY; y++)
		{
		    for (int x = 0; x < maxX; x++)
		    {
			// When the array is shorter than the grid, the extra tiles are skipped while b keeps
			// counting, so the array is filled in row-major order up to its length.
			if (bmp.length <= b)
			{
			    b++;
			    continue;
			}
			bmp[b] = Bitmap.createBitmap(bmpPixels, x * w, y * h, w,
				h);
			b++;
		    }// for x
		}// for y
		// The full sheet is released once every tile has been cut from it.
		ArbGlobalGame.freeBitmap(bmpPixels);
	    }
	    else
	    {
		ArbGlobalGame.addMes("getFileBitmap Not:" + string);
	    }
	}
	catch (Exception ex)
	{
	    ArbGlobalGame.addMes("getFileBitmap: " + string);
	    ArbGlobalGame.addError("00:117", ex);
	}
    }// getFileBitmap

    /**
     * getFileBitmap
     */
    public void getFileBitmap(String string, Bitmap[][] bmp)
    {
	try
	{
	    int id = ArbFile.getDrawableID(ArbGlobalGame.act, string);
	    if (id > 0)
	    {
		Bitmap bmpPixels = getFileBitmap(string);
		// The grid shape comes from the array itself, so bmp must have at least one row, and every
		// row is cut to the width of bmp[0].
		int maxY = bmp.length;
		int maxX = bmp[0].length;
		int h = bmpPixels.getHeight() / maxY;
		int w = bmpPixels.getWidth() / maxX;
		for (int y = 0; y < maxY; y++)
		{
		    for (int x = 0; x < maxX; x++)
		    {
			bmp[y][x] = Bitmap.createBitmap(bmpPixels, x * w, y * h,
				w, h);
		    }// for x
		}// for y
		ArbGlobalGame.freeBitmap(bmpPixels);
	    }// if
	}
	catch (Exception e)
	{
	    ArbGlobalGame.addError("00:116", e);
	}
    }// getFileBitmap

    /**
     * DrawImageRandom
     */
    public void drawImageRandom(final Canvas canvas, final Bitmap bmp,
	    final Bitmap bmpWait[], final Bitmap bmpProgress)
    {
	// Drawing happens on a new thread and this method returns immediately, so the caller must keep
	// the canvas valid until the animation ends.
	Thread th = new Thread()
	{
	    @Override
	    public void run()
	    {

		// Start
		ArbGlobalGame.isAutoDraw = false;
		try
		{
		    // The splash is split into a 5-by-5 grid of cells.
		    byte max = 5;
		    // Code
		    if (ArbTypeGame.isSplash)
		    {
			Random rand = new Random();
			// True marks a cell not yet revealed; each cell is drawn at most once.
			boolean isDraw[][] = new boolean[max][max];
			// For
			for (int x = 0; x < max; x++)
			{
			    for (int y = 0; y < max; y++)
			    {
				isDraw[x][y] = true;
			    }
			}
			//
			int wBackGround = canvas.getWidth() / max;
			int hBackGround = canvas.getHeight() / max;
			int wSplash = bmp.getWidth() / max;
			int hSplash = bmp.getHeight() / max;
			int i, x, y;
			// for
			i = 0;
			boolean isLoop = true;
			// Each pass makes 125 random picks and skips cells already drawn; passing continues
			// while a pass reveals at least one cell and stops after a pass that reveals none.
			while (isLoop)
			{
			    isLoop = false;
			    for (i = 0; i < 125; i++)
			    {
				x = rand.nextInt(max);
				y = rand.nextInt(max);
				if (!isDraw[x][y])
				{
				    continue;
				}
				// Draw===>
				int xBackGround = wBackGround * x;
				int yBackGround = hBackGround * y;
				int xSplash = wSplash * x;
				int ySplash = hSplash * y;
				Rect rectBackGround = new Rect(xBackGround,
					yBackGround, xBackGround
						+ wBackGround, yBackGround
						+ hBackGround);
				Rect rectSplash = new Rect(xSplash, ySplash,
					xSplash + wSplash, ySplash + hSplash);
				// The same grid cell of the splash bitmap is stretched into the matching canvas
				// cell.
				canvas.drawBitmap(bmp, rectSplash, rectBackGround,
					null);
				// Called after every revealed cell, so the cells appear one at a time in random
				// order.
				ArbGlobalGame.mag.draw();
				// End Draw
				isDraw[x][y] = false;
				isLoop = true;
			    }// for i
			}// while
		    }
		    // Wait
		    if (bmpWait != null)
		    {
			Rect rectWait;
			int size = 0;
			int xWait = 0, yWait = 0;
			// Wait icon sizing, e.g. horizontal 800x480 gives size 80 at (360, 360); vertical
			// 480x800 gives size 80 at (200, 640).
			if (ArbTypeGame.screenType == ArbTypeGame.ScreenType.Horizontal)
			{
			    size = canvas.getWidth() / 10;
			    xWait = (canvas.getWidth() - size) / 2;
			    yWait = (int) (canvas.getHeight() - (size * 1.5));
			}
			else
			{
			    size = canvas.getHeight() / 10;
			    xWait = (canvas.getWidth() - size) / 2;
			    yWait = canvas.getHeight() - (size * 2);
			}
			rectWait = new Rect(xWait, yWait, xWait + size, yWait + size);
			// Draw+++
			Rect rect = new Rect(0, 0, canvas.getWidth(),
				canvas.getHeight());
			// Each of the 25 frames redraws the full background and optional progress overlay
			// first, covering the previous wait icon before the next one is drawn.
			int indexWait = 0;
			for (int i = 0; i < 25; i++)
			{
			    if (bmpWait[indexWait] == null)
			    {
				continue;
			    }
			    // Draw====>
			    canvas.drawBitmap(bmp, null, rect, null);
			    if (bmpProgress != null)
			    {
				canvas.drawBitmap(bmpProgress, null, rect, null);
			    }
			    canvas.drawBitmap(bmpWait[indexWait], null, rectWait,
				    null);
			    ArbGlobalGame.mag.draw();
			    // Index
			    if (i % 3 == 0)
			    {
				indexWait++;
			    }
			    if (indexWait >= bmpWait.length)
			    {
				indexWait = 0;
			    }
			}
		    }
		}
		catch (Exception ex)
		{
		    ArbGlobalGame.addError("00:021", ex);
		}
		finally
		{
		    // Restores automatic drawing on both normal completion and error.
		    ArbGlobalGame.isAutoDraw = true;
		}
	    }
	};
	th.start();
    }// drawImageRandom

    /**
     * DrawImageLeft
     */
    public void drawImageLeft(final Canvas canvas, final Bitmap bmp,
	    final int time)
    {
	// Reveals the bitmap in 10 vertical strips from left to right on a new thread, sleeping time
	// milliseconds after each strip.
	Thread th = new Thread()
	{
	    @Override
	    public void run()
	    {
		// On
		try
		{
		    ArbGlobalGame.isAutoDraw = false;
		    int max = 10;
		    // Code
		    int wBackGround = canvas.getWidth() / max;
		    int hBackGround = canvas.getHeight();
		    int wSplash = bmp.getWidth() / max;
		    int hSplash = bmp.getHeight();
		    int x;
		    // for
		    for (x = 0; x < max; x++)
		    {
			// Draw===>
			int xBackGround = wBackGround * x;
			int xSplash = wSplash * x;
			Rect rectBackGround = new Rect(xBackGround, 0,
				xBackGround + wBackGround, hBackGround);
			Rect rectSplash = new Rect(xSplash, 0, xSplash
				+ wSplash, hSplash);
			canvas.drawBitmap(bmp, rectSplash, rectBackGround, null);
			ArbGlobalGame.mag.draw();
			// End Draw
			sleep(time);
		    }// for x
		    ArbGlobalGame.isAutoDraw = true;
		}
		catch (Exception ex)
		{
		    ArbGlobalGame.addError("00:022", ex);
		}
	    }// run
	};
	th.start();
    }// drawImageLeft

    /**
     * HideImageLeft
     */
    public void hideImageLeft(final Canvas canvas)
    {
	// Paints white strips of a 45th of the canvas width from left to right on a new thread, with
	// no pause between strips.
	Thread th = new Thread()
	{
	    @Override
	    public void run()
	    {
		try
		{
		    ArbGlobalGame.isAutoDraw = false;
		    // 50 strips of a 45th of the width cover the canvas after 45, e.g. width 900 gives
		    // 20-pixel strips ending at x 1000.
		    int max = 50;
		    int maxIndex = 45;
		    // Code
		    int wRect = canvas.getWidth() / maxIndex;
		    int hRect = canvas.getHeight();
		    // for
		    int width = 0;
		    for (int i = 0; i < max; i++)
		    {
			// Draw===>
			width = wRect * i;
			Rect rect = new Rect(width, 0, width + wRect, hRect);
			// Check
			if (rect.width() > canvas.getWidth())
			{
			    rect.right = canvas.getWidth();
			}
			// Color
			Paint paint = new Paint();
			paint.setColor(Color.WHITE);
			canvas.drawRect(rect, paint);
			// Draw
			ArbGlobalGame.mag.draw();
		    }// for i
		    ArbGlobalGame.isAutoDraw = false;
		}
		catch (Exception ex)
		{
		    ArbGlobalGame.addError("00:023", ex);
		}
	    }
	};
	th.start();
    }// hideImageLeft

    // Index of a character in the character bitmaps, -1 if missing
    private static int getIndexCharacter(String w)
    {
	try
	{
	    // Expects one lowercase character: digits give 0 to 9, a to z give 10 to 35, then space
	    // and symbols 36 to 41, with "@" and "-" sharing 41; uppercase returns -1, so callers
	    // lowercase first.
	    if (w.equals("0"))
	    {
		return 0;
	    }
	    else if (w.equals("1"))
	    {
		return 1;
	    }
	    else if (w.equals("2"))
	    {
		return 2;
	    }
	    else if (w.equals("3"))
	    {
		return 3;
	    }
	    else if (w.equals("4"))
	    {
		return 4;
	    }
	    else if (w.equals("5"))
	    {
		return 5;
	    }
	    else if (w.equals("6"))
	    {
		return 6;
	    }
	    else if (w.equals("7"))
	    {
		return 7;
	    }
	    else if (w.equals("8"))
	    {
		return 8;
	    }
	    else if (w.equals("9"))
	    {
		return 9;
	    }
	    else if (w.equals("a"))
	    {
		return 10;
	    }
	    else if (w.equals("b"))
	    {
		return 11;
	    }
	    else if (w.equals("c"))
	    {
		return 12;
	    }
	    else if (w.equals("d"))
	    {
		return 13;
	    }
	    else if (w.equals("e"))
	    {
		return 14;
	    }
	    else if (w.equals("f"))
	    {
		return 15;
	    }
	    else if (w.equals("g"))
	    {
		return 16;
	    }
	    else if (w.equals("h"))
	    {
		return 17;
	    }
	    else if (w.equals("i"))
	    {
		return 18;
	    }
	    else if (w.equals("j"))
	    {
		return 19;
	    }
	    else if (w.equals("k"))
	    {
		return 20;
	    }
	    else if (w.equals("l"))
	    {
		return 21;
	    }
	    else if (w.equals("m"))
	    {
		return 22;
	    }
	    else if (w.equals("n"))
	    {
		return 23;
	    }
	    else if (w.equals("o"))
	    {
		return 24;
	    }
	    else if (w.equals("p"))
	    {
		return 25;
	    }
	    else if (w.equals("q"))
	    {
		return 26;
	    }
	    else if (w.equals("r"))
	    {
		return 27;
	    }
	    else if (w.equals("s"))
	    {
		return 28;
	    }
	    else if (w.equals("t"))
	    {
		return 29;
	    }
	    else if (w.equals("u"))
	    {
		return 30;
	    }
	    else if (w.equals("v"))
	    {
		return 31;
	    }
	    else if (w.equals("w"))
	    {
		return 32;
	    }
	    else if (w.equals("x"))
	    {
		return 33;
	    }
	    else if (w.equals("y"))
	    {
		return 34;
	    }
	    else if (w.equals("z"))
	    {
		return 35;
	    }
	    else if (w.equals(" "))
	    {
		return 36;
	    }
	    else if (w.equals("+"))
	    {
		return 37;
	    }
	    else if (w.equals(":"))
	    {
		return 38;
	    }
	    else if (w.equals("$"))
	    {
		return 39;
	    }
	    else if (w.equals("#"))
	    {
		return 40;
	    }
	    else if (w.equals("@") || w.equals("-"))
	    {
		return 41;
	    }
	}
	catch (Exception ex)
	{
	    // Reached only through an exception such as a null argument, which then falls through to
	    // -1.
	    ArbGlobalGame.addError("00:335", ex);
	}
	return -1;
    }// getIndexCharacter

    // Index of an Arabic character in the character bitmaps, -1 if missing
    private static int getIndexCharacterAr(String w)
    {
	try
	{
	    // Digits and space map to the same slots as in getIndexCharacter, and both tables index
	    // the same 42-tile rows, so the glyph shown for a slot depends on the sheet loaded for
	    // that type.
	    if (w.equals("0"))
	    {
		return 0;
	    }
	    else if (w.equals("1"))
	    {
		return 1;
	    }
	    else if (w.equals("2"))
	    {
		return 2;
	    }
	    else if (w.equals("3"))
	    {
		return 3;
	    }
	    else if (w.equals("4"))
	    {
		return 4;
	    }
	    else if (w.equals("5"))
	    {
		return 5;
	    }
	    else if (w.equals("6"))
	    {
		return 6;
	    }
	    else if (w.equals("7"))
	    {
		return 7;
	    }
	    else if (w.equals("8"))
	    {
		return 8;
	    }
	    else if (w.equals("9"))
	    {
		return 9;
	    }
	    // Arabic
	    else if (w.equals("ا") || w.equals("أ") || w.equals("إ"))
	    {
		return 10;
	    }
	    else if (w.equals("ب"))
	    {
		return 11;
	    }
	    else if (w.equals("ت"))
	    {
		return 12;
	    }
	    else if (w.equals("ث"))
	    {
		return 13;
	    }
	    else if (w.equals("ج"))
	    {
		return 14;
	    }
	    else if (w.equals("ح"))
	    {
		return 15;
	    }
	    else if (w.equals("خ"))
	    {
		return 16;
	    }
	    else if (w.equals("د"))
	    {
		return 17;
	    }
	    else if (w.equals("ذ"))
	    {
		return 18;
	    }
	    else if (w.equals("ر"))
	    {
		return 19;
	    }
	    else if (w.equals("ز"))
	    {
		return 20;
	    }
	    else if (w.equals("س"))
	    {
		return 21;
	    }
	    else if (w.equals("ش"))
	    {
		return 22;
	    }
	    else if (w.equals("ص"))
	    {
		return 23;
	    }
	    else if (w.equals("ض"))
	    {
		return 24;
	    }
	    else if (w.equals("ط"))
	    {
		return 25;
	    }
	    else if (w.equals("ظ"))
	    {
		return 26;
	    }
	    else if (w.equals("ع"))
	    {
		return 27;
	    }
	    else if (w.equals("غ"))
	    {
		return 28;
	    }
	    else if (w.equals("ف"))
	    {
		return 29;
	    }
	    else if (w.equals("ق"))
	    {
		return 30;
	    }
	    else if (w.equals("ك"))
	    {
		return 31;
	    }
	    else if (w.equals("ل"))
	    {
		return 32;
	    }
	    else if (w.equals("م"))
	    {
		return 33;
	    }
	    else if (w.equals("ن"))
	    {
		return 34;
	    }
	    else if (w.equals("ه"))
	    {
		return 35;
	    }
	    else if (w.equals(" "))
	    {
		return 36;
	    }
	    else if (w.equals("ى"))
	    {
		return 37;
	    }
	    else if (w.equals("ئ"))
	    {
		return 38;
	    }
	    else if (w.equals("ء"))
	    {
		return 39;
	    }
	    else if (w.equals("ي"))
	    {
		return 40;
	    }
	    else if (w.equals("و") || w.equals("-"))
	    {
		return 41;
	    }

	}
	catch (Exception ex)
	{
	    ArbGlobalGame.addError("00:336", ex);
	}
	return -1;
    }// getIndexCharacterAr

    /**
     * DrawText
     */
    public void drawText(Canvas canvas, Rect rect, int res, int num, int max)
    {
	// Resolves the string resource and delegates with glyph type 0 by way of the next overload.
	String str = ArbGlobalGame.act.getString(res);
	drawText(canvas, rect, str, num, max);
    }// drawText

    /**
     * drawText
     */
    public void drawText(Canvas canvas, Rect rect, String str, int num,
	    int max)
    {
	drawText(canvas, rect, str, num, max, 0);
    }// drawText

    /**
     * DrawText
     */
    public void drawText(Canvas canvas, Rect rect, int res, int num,
	    int max, int typeCharacter)
    {
	String word = ArbGlobalGame.act.getString(res);
	drawText(canvas, rect, word, num, max, typeCharacter);
    }// DrawText

    /**
     * DrawText
     */
    public void drawText(Canvas canvas, Rect rect, String word, int num,
	    int max, int typeCharacter)
    {
	try
	{
	    // Left-pads the number with zeros, e.g. num 7 and max 3 give "007"; a number already max
	    // digits or longer is unchanged.
	    String value = Integer.toString(num);
	    while (value.length() < max)
	    {
		value = "0" + value;
	    }
	    String string = value;
	    if (!word.equals(""))
	    {
		// A non-empty word is joined with one space, e.g. "score 007"; an empty word leaves only
		// the number.
		string = word + " " + value;
	    }
	    drawText(canvas, rect, string, typeCharacter);
	}
	catch (Exception ex)
	{
	    ArbGlobalGame.addError("00:337", ex);
	}
    }// DrawText

    /**
     * RectText
     */
    public void rectText(Canvas canvas, Rect rect, int res, int color,
	    boolean isEnglish, boolean width, boolean height)
    {
	rectText(
		canvas,
		rect,
		ArbGlobalGame.act.getString(res),
		color,
		isEnglish,
		width,
		height);
    }// rectText

    /**
     * RectText
     */
    public void rectText(Canvas canvas, Rect rect, String string, int color,
	    boolean isEnglish, boolean width, boolean height)
    {
	try
	{
	    Paint paint;
	    if (isEnglish)
	    {
		// The shared paint is mutated in place, so text size, color and alignment set here persist
		// into later calls.
		paint = paintEnglish;
	    }
	    else
	    {
		paint = paintArabic;
	    }
	    Rect rBmp = new Rect();
	    string = string.trim();
	    // Grows the size by 1 from 1 until the text overflows a checked dimension; if neither
	    // width nor height is checked, or nothing overflows below 1000, no text is drawn.
	    for (float i = 1; i < 1000; i++)
	    {
		paint.setTextSize(i);
		paint.getTextBounds(string, 0, string.length(), rBmp);
		if ((rBmp.width() > rect.width() && width)
			|| (rBmp.height() > rect.height() && height))
		{
		    i--;
		    paint.setColor(color);
		    // Steps back to the last fitting size and shrinks it by a 25th, e.g. overflow at 41
		    // gives 40 and then 38.4.
		    paint.setTextSize((float) (i - (i / 25f)));
		    paint.getTextBounds(string, 0, string.length(), rBmp);
		    paint.setTextAlign(Paint.Align.LEFT);
		    // Centers the text bounds, e.g. a 200x50 rect with 120x30 text gives x 40 and baseline
		    // y 30 + 10 = 40.
		    int x = rect.left + ((rect.width() - rBmp.width()) / 2);
		    int y = rect.top + rBmp.height()
			    + ((rect.height() - rBmp.height()) / 2);
		    canvas.drawText(string, x, y, paint);
		    break;
		}
	    }
	}
	catch (Exception ex)
	{
	    ArbGlobalGame.addError("00:338", ex);
	}
    }// rectText

    /**
     * DrawText
     */
    public void drawText(Canvas canvas, Rect rect, int res)
    {
	drawText(canvas, rect, ArbGlobalGame.act.getString(res));
    }// drawText

    /**
     * DrawText
     */
    public void drawText(Canvas canvas, Rect rect, String word)
    {
	// Defaults to glyph type 0.
	drawText(canvas, rect, word, 0);
    }// drawText

    /**
     * DrawText
     */
    public void drawText(Canvas canvas, Rect rect, int res, int type)
    {
	drawText(canvas, rect, ArbGlobalGame.act.getString(res), type);
    }// drawText

    /**
     * DrawText
     */
    public void drawText(Canvas canvas, Rect rect, String str, int type)
    {
	// Both dimensions are checked, so a font fallback text fits inside the rect both ways.
	drawText(canvas, rect, str, type, true, true);
    }// drawText

    /**
     * DrawText
     */
    public void drawText(Canvas canvas, Rect rect, int res, int type,
	    boolean width, boolean height)
    {
	drawText(canvas, rect, ArbGlobalGame.act.getString(res), type, width,
		height);
    }// drawText

    /**
     * DrawText
     */
    public void drawText(Canvas canvas, Rect rect, String str, int type,
	    boolean width, boolean height)
    {
	if (rect == null)
	{
	    return;
	}
	try
	{
	    String word = str.toLowerCase();
	    if (word.length() == 0)
	    {
		return;
	    }
	    // A single character missing from the glyph table, checked in lowercase, sends the whole
	    // string to font rendering, e.g. "lv 3" uses glyphs while "lv.3" uses the font.
	    boolean isNotFound = false;
	    for (int i = 0; i < word.length(); i++)
	    {
		String key = word.substring(i, i + 1);
		if (getIndexCharacter(key) == -1)
		{
		    isNotFound = true;
		}
	    }// for i
	    if (isNotFound)
	    {
		// The font path always uses paintArabic and the type's color; width and height only matter
		// on this path, since glyphs stretch to fill the rect.
		rectText(canvas, rect, str, colorCharacters[type], false, width,
			height);
	    }
	    else
	    {
		drawTextCharacter(canvas, rect, str, type, 0);
	    }
	}
	catch (Exception ex)
	{
	    ArbGlobalGame.addError("00:024", ex);
	}
    }// drawText

    /**
     * DrawTextCharacter
     */
    public boolean drawTextCharacter(Canvas canvas, Rect rect, int res,
	    int type, int rotate)
    {
	return drawTextCharacter(canvas, rect, ArbGlobalGame.act.getString(res),
		type, rotate);
    }// drawTextCharacter

    /**
     * DrawTextCharacter
     */
    public boolean drawTextCharacter(Canvas canvas, Rect rect,
	    String string, int type, int rotate)
    {
	// Bitmap
	if (bmpCharacters == null)
	{
	    // False before loadCharacters has created the glyph rows.
	    return false;
	}
	try
	{
	    if (rotate == 0)
	    {
		string = string.toLowerCase();
		int xDraw = rect.left;
		int yDraw = rect.top;
		// Each character gets an equal share of the width, e.g. 200 pixels for "007" gives
		// 66-pixel cells and 2 unused pixels; an empty string divides by zero and returns false
		// through the catch.
		int wItem = rect.width() / string.length();
		int hItem = rect.height();
		Rect rectItem = new Rect();
		for (int i = 0; i < string.length(); i++)
		{
		    // Rect
		    rectItem.left = xDraw;
		    rectItem.top = yDraw;
		    rectItem.right = xDraw + wItem;
		    rectItem.bottom = yDraw + hItem;
		    // Draw++
		    String key = string.substring(i, i + 1);
		    int item = getIndexCharacter(key);
		    // An unknown character leaves its cell empty but still advances the position.
		    if (item != -1)
		    {
			canvas.drawBitmap(bmpCharacters[type][item], null,
				rectItem, null);
		    }
		    // Loop
		    xDraw += wItem;
		}// for i
	    }
	    else
	    {
		// Any nonzero rotation stacks the characters vertically, each in an equal share of the
		// height.
		string = string.toLowerCase();
		int xDraw = rect.left;
		int yDraw = rect.top;
		int wItem = rect.width();
		int hItem = rect.height() / string.length();
		Rect rectItem = new Rect();

		for (int i = 0; i < string.length(); i++)
		{
		    // Rect
		    rectItem.left = xDraw;
		    rectItem.top = yDraw;
		    rectItem.right = xDraw + wItem;
		    rectItem.bottom = yDraw + hItem;
		    // Draw++
		    String key = string.substring(i, i + 1);
		    int item = getIndexCharacter(key);
		    if (item != -1)
		    {
			// A new rotated glyph bitmap is created for every character on every call.
			Bitmap bmp = rotateBmp(bmpCharacters[type][item],
				rotate, true);
			canvas.drawBitmap(bmp, null, rectItem, null);
		    }
		    // Loop
		    yDraw += hItem;
		}// for i
	    }
	    return true;
	}
	catch (Exception e)
	{
	    ArbGlobalGame.addError("00:024", e);
	}
	return false;
    }// drawTextCharacter

    /**
     * DrawTextAr
     */
    public boolean drawTextAr(Canvas canvas, Rect rect, String string,
	    int type)
    {
	// Bitmap
	if (rect == null || bmpCharacters == null)
	{
	    return false;
	}
	try
	{
	    // The whole string is looked up as one character, so any string longer than one character
	    // draws nothing and returns false.
	    int item = getIndexCharacterAr(string);
	    if (item != -1)
	    {
		canvas.drawBitmap(bmpCharacters[type][item], null, rect, null);
		return true;
	    }
	}
	catch (Exception ex)
	{
	    ArbGlobalGame.addError("00:024", ex);
	}
	return false;
    }// drawTextAr

    /**
     * InflateRect
     */
    public void inflateRect(Rect rect, float width, float height)
    {
	// Fractions are truncated toward zero before inflating.
	inflateRect(rect, (int) width, (int) height);
    }// inflateRect

    /**
     * InflateRect
     */
    public void inflateRect(Rect rect, int width, int height)
    {
	try
	{
	    // Positive amounts grow the rect on both sides and negative amounts shrink it; the rect is
	    // changed in place.
	    rect.left -= width;
	    rect.right += width;
	    rect.top -= height;
	    rect.bottom += height;
	}
	catch (Exception ex)
	{
	    ArbGlobalGame.addError("00:339", ex);
	}
    }// inflateRect

    /**
     * InflateRectText
     */
    public void inflateRectText(Rect rect)
    {
	// Shrinks by a tenth of the width and a sixth of the height on each side, e.g. 200x60 becomes
	// 160x40.
	inflateRect(rect, rect.width() / -10, rect.height() / -6);
    }// inflateRectText

    /**
     * InflateRect
     */
    public void inflateRect(Rect rect, int distance)
    {
	inflateRect(rect, distance, distance);
    }// inflateRect

    /**
     * RotateBmp
     */
    public Bitmap rotateBmp(Bitmap bmp, int rotate, boolean isChangeSize)
    {
	if (bmp == null)
	{
	    return null;
	}
	try
	{
	    Matrix matrix = new Matrix();
	    matrix.postRotate(rotate);
	    if (isChangeSize)
	    {
		// Rotation by an angle that is not a multiple of 90 enlarges the bounding box, e.g. a
		// 100x100 glyph at 45 degrees becomes about 141x141.
		Bitmap bmpChange = Bitmap.createBitmap(bmp, 0, 0,
			bmp.getWidth(), bmp.getHeight(), matrix, true);
		// Size
		if (bmpChange.getWidth() > bmp.getWidth()
			&& bmpChange.getHeight() > bmp.getHeight())
		{
		    // When both sides grew, the center is cropped back to the original size, e.g. offsets
		    // (141 - 100) / 2 = 20, so the glyph keeps its cell size and its corners are clipped.
		    int x = (bmpChange.getWidth() - bmp.getWidth()) / 2;
		    int y = (bmpChange.getHeight() - bmp.getHeight()) / 2;
		    return Bitmap.createBitmap(bmpChange, x, y, bmp.getWidth(),
			    bmp.getHeight());
		}
	    }
	    // Default
	    return Bitmap.createBitmap(bmp, 0, 0, bmp.getWidth(),
		    bmp.getHeight(), matrix, true);
	}
	catch (Exception ex)
	{
	    ArbGlobalGame.addError("00:340", ex);
	}
	return null;
    }// rotateBmp

    /**
     * ResLine
     */
    public class ResLine
    {
	/**
	 * -1 in both coordinates is the end marker written after the last point of a path.
	 */
	public int x = -1, y = -1;
	public boolean right;
	/**
	 * True on the point where the walk hit an edge and reversed direction.
	 */
	public boolean change;
	public boolean up;
    }// class

    /**
     * Written by every smartLine and pointLine call; smartLine in last mode reads them to keep the
     * previous signs.
     */
    public double sin, cos;

    /**
     * SmartLine
     */
    public int smartLine(ResLine[] res, Rect rect, int x1, int y1, int x2,
	    int y2)
    {
	// Two-point form with no minimum angle for later random segments.
	return smartLine(res, rect, x1, y1, x2, y2, false, false, false, 0);
    }// smartLine

    /**
     * SmartLine
     */
    public int smartLine(ResLine[] res, Rect rect, int x1, int y1, int x2,
	    int y2, int minAngle)
    {
	return smartLine(res, rect, x1, y1, x2, y2, false, false, false,
		minAngle);
    }// smartLine

    /**
     * SmartLine
     */
    public int smartLine(ResLine[] res, Rect rect, int x1, int y1,
	    boolean isRight, boolean isUp)
    {
	// Last-segment form: continues from a point with reversed directions and a random angle,
	// passing 0 for x2 and y2.
	return smartLine(res, rect, x1, y1, 0, 0, isRight, isUp, true, 0);
    }// smartLine

    /**
     * SmartLine
     */
    public int smartLine(ResLine[] res, Rect rect, int x1, int y1,
	    boolean isRight, boolean isUp, int minAngle)
    {
	return smartLine(res, rect, x1, y1, 0, 0, isRight, isUp, true,
		minAngle);
    }// smartLine

    /**
     * SmartLine
     */
    public int smartLine(ResLine[] res, Rect rect, int x1, int y1, int x2,
	    int y2, boolean isRight, boolean isUp, boolean isLast, int minAngle)
    {
	int countLine = 0;
	// Horizontal and vertical lines are rejected here; pointLine handles those. In the
	// last-segment forms x2 and y2 are 0, so a start at x 0 or y 0 also returns -1.
	if (x1 == x2 || y1 == y2)
	{
	    return -1;
	}
	try
	{
	    // res must hold preallocated ResLine objects, at least the returned count plus two.
	    res[countLine].x = x1;
	    res[countLine].y = y1;
	    if (!isLast)
	    {
		// Screen coordinates grow downward, so up means the end point's y is not greater than the
		// start's.
		isRight = (x2 >= x1) ? true : false;
		isUp = (y2 <= y1) ? true : false;
	    }
	    else
	    {
		isRight = !isRight;
		isUp = !isUp;
	    }
	    res[countLine].right = isRight;
	    res[countLine].up = isUp;

	    double x, y;
	    if (!isLast)
	    {
		// Start
		x = (x2 > x1) ? x2 - x1 : x1 - x2;
		y = (y2 > y1) ? y2 - y1 : y1 - y2;
		// Max
		double max = Math.sqrt((y * y) + (x * x));
		if (max == 0)
		{
		    return -1;
		}
		// Rate
		sin = y / max;
		cos = x / max;
	    }
	    else
	    {
		// Picks an angle from minAngle to 89 degrees; minAngle must be below 90, otherwise nextInt
		// throws and the method returns -1.
		int angle = ArbGlobalGame.mag.random.nextInt(90 - minAngle)
			+ minAngle;
		double radians = Math.toRadians(angle);
		double newSin = Math.sin(radians);
		double newCos = Math.cos(radians);
		// Keep the sign of the previous sin
		if ((sin < 0 && newSin > 0) || (sin > 0 && newSin < 0))
		{
		    newSin *= -1;
		}
		// Keep the sign of the previous cos
		if ((cos < 0 && newCos > 0) || (cos > 0 && newCos < 0))
		{
		    newCos *= -1;
		}
		sin = newSin;
		cos = newCos;
	    }
	    // Each point is computed from the current origin by step count rather than by
	    // accumulation, so truncation errors do not build up.
	    int xWalk = x1, yWalk = y1, iMax = 0;
	    boolean isDown = false;
	    // Follow the line until it leaves the rect at top or bottom
	    while (yWalk > rect.top && yWalk < rect.bottom)
	    {
		// First
		iMax = 0;
		// Sub
		while (yWalk > rect.top && yWalk < rect.bottom && xWalk > rect.left
			&& xWalk < rect.right)
		{
		    // With sin 0.8 and cos 0.6 the first step truncates to no movement and the second
		    // moves one pixel each way, so repeated points are recorded.
		    iMax++;
		    countLine++;
		    if (isUp)
		    {
			yWalk = y1 - (int) (iMax * sin);
		    }
		    else
		    {
			yWalk = y1 + (int) (iMax * sin);
		    }
		    if (isRight)
		    {
			xWalk = x1 + (int) (iMax * cos);
		    }
		    else
		    {
			xWalk = x1 - (int) (iMax * cos);
		    }
		    // Res
		    res[countLine].x = xWalk;
		    res[countLine].y = yWalk;
		    res[countLine].right = isRight;
		    res[countLine].up = isUp;
		    res[countLine].change = false;
		}// while
		// Left or right edge: bounce horizontally
		if (xWalk <= rect.left || xWalk >= rect.right)
		{
		    // Nudges one pixel back inside so the inner walk can continue, makes this point the
		    // new origin and flips the horizontal direction.
		    if (xWalk <= rect.left)
		    {
			xWalk++;
		    }
		    else if (xWalk >= rect.right)
		    {
			xWalk--;
		    }
		    x1 = xWalk;
		    y1 = yWalk;
		    if (!isRight)
		    {
			isRight = true;
		    }
		    else
		    {
			isRight = false;
		    }
		    res[countLine].change = true;
		}
		// Top or bottom edge: bounce vertically only once
		if (!isDown && (yWalk <= rect.top || yWalk >= rect.bottom))
		{
		    // Only the first top or bottom hit bounces; the next one leaves the rect and ends the
		    // outer loop, e.g. up to the top, then down to the bottom and stop.
		    isDown = true;
		    if (yWalk <= rect.top)
		    {
			yWalk++;
		    }
		    else if (yWalk >= rect.bottom)
		    {
			yWalk--;
		    }
		    x1 = xWalk;
		    y1 = yWalk;
		    if (!isUp)
		    {
			isUp = true;
		    }
		    else
		    {
			isUp = false;
		    }
		    res[countLine].change = true;
		}
	    }// while
	    // Writes the end marker after the last point, so readers can stop at -1 without the
	    // returned count.
	    res[countLine + 1].x = -1;
	    res[countLine + 1].y = -1;
	}
	catch (Exception e)
	{
	    ArbGlobalGame.addError("00:081", e);
	    // Any exception, including an array too short for the path, returns -1.
	    countLine = -1;
	}
	// Returns the index of the last point, which equals the number of steps taken.
	return countLine;
    }// smartLine

    public int pointLine(Point[] res, Rect rect, int x1, int y1, int x2,
	    int y2)
    {
	// Unlike smartLine, only identical points are rejected, and the path never bounces: it stops
	// as soon as it leaves the rect.
	int countLine = 0;
	boolean isRight = (x2 >= x1) ? true : false;
	boolean isUp = (y2 <= y1) ? true : false;
	if (x1 == x2 && y1 == y2)
	{
	    return -1;
	}
	try
	{
	    res[countLine].x = x1;
	    res[countLine].y = y1;
	    int iMax = 0;
	    // Vertical
	    if (x1 == x2)
	    {
		int yWalk = y1;
		// Steps one pixel at a time, and the last recorded point lies on or beyond the edge; a
		// start already on the edge records only the start and the marker.
		while (yWalk > rect.top && yWalk < rect.bottom)
		{
		    countLine++;
		    if (isUp)
		    {
			yWalk--;
		    }
		    else
		    {
			yWalk++;
		    }
		    // Res
		    res[countLine].x = x1;
		    res[countLine].y = yWalk;
		}// while
		// End marker
		res[countLine + 1].x = -1;
		res[countLine + 1].y = -1;
	    }
	    // Horizontal
	    else if (y1 == y2)
	    {
		int xWalk = x1;
		while (xWalk > rect.left && xWalk < rect.right)
		{
		    countLine++;
		    if (isRight)
		    {
			xWalk++;
		    }
		    else
		    {
			xWalk--;
		    }
		    // Res
		    res[countLine].x = xWalk;
		    res[countLine].y = y1;
		}// while
		// End marker
		res[countLine + 1].x = -1;
		res[countLine + 1].y = -1;
	    }
	    // Line
	    else
	    {
		double x, y;
		// Start
		x = (x2 > x1) ? x2 - x1 : x1 - x2;
		y = (y2 > y1) ? y2 - y1 : y1 - y2;
		// Max
		double max = Math.sqrt((y * y) + (x * x));
		if (max == 0)
		{
		    return -1;
		}
		// Rate
		sin = y / max;
		cos = x / max;
		int yWalk = y1, xWalk = x1;
		// Follow the line until it leaves the rect
		while (yWalk > rect.top && yWalk < rect.bottom && xWalk > rect.left
			&& xWalk < rect.right)
		{
		    iMax++;
		    countLine++;
		    if (isUp)
		    {
			yWalk = y1 - (int) (iMax * sin);
		    }
		    else
		    {
			yWalk = y1 + (int) (iMax * sin);
		    }
		    if (isRight)
		    {
			xWalk = x1 + (int) (iMax * cos);
		    }
		    else
		    {
			xWalk = x1 - (int) (iMax * cos);
		    }
		    // Res
		    res[countLine].x = xWalk;
		    res[countLine].y = yWalk;
		}// while
		res[countLine + 1].x = -1;
		res[countLine + 1].y = -1;
	    }// if line
	}
	catch (Exception e)
	{
	    ArbGlobalGame.addError("00:081", e);
	    countLine = -1;
	}
	return countLine;
    }// pointLine

    /**
     * drawRotateBmp
     */
    public void drawRotateBmp(Canvas canvas, Bitmap bmp, Rect rect, int rotate,
	    boolean isCenter)
    {
        // The rotated bitmap is created before the try, so errors from it reach the caller.
        Matrix matrix = new Matrix();
        matrix.postRotate(rotate);
        Bitmap bmpChange = Bitmap.createBitmap(bmp, 0, 0,
                bmp.getWidth(), bmp.getHeight(), matrix, true);
        try
        {
            // Growth of the rotated bitmap is applied to the rect as a whole percentage, e.g. 100
            // to 141 pixels is 41 percent, so a 50-pixel-high rect grows by 20; a 200x100 bitmap
            // turned 90 degrees gives +100 percent height and -50 percent width.
            int top = (bmpChange.getHeight() - bmp.getHeight()) * 100
                    / bmp.getHeight();
            top = rect.height() * top / 100;
            int left = (bmpChange.getWidth() - bmp.getWidth()) * 100
                    / bmp.getWidth();
            left = rect.width() * left / 100;
            Rect rectChange = new Rect(rect);
            if (isCenter)
            {
                // Centered growth splits the extra evenly, e.g. 20 becomes 10 above and 10 below;
                // otherwise only the bottom and right edges move.
                rectChange.top -= top / 2;
                rectChange.left -= left / 2;
                rectChange.bottom += top - top / 2;
                rectChange.right += left - left / 2;
            }
            else
            {
                rectChange.bottom += top;
                rectChange.right += left;
            }
            canvas.drawBitmap(bmpChange, null, rectChange, null);
        }
        catch (Exception ex)
        {
            ArbGlobalGame.addError("00:039", ex);
        }
    }// drawRotateBmp

}// class
