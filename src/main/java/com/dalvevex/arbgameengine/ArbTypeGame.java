package com.dalvevex.arbgameengine;

import com.dalvevex.arbstandard.ArbSecurity;

public class ArbTypeGame
{
  public static ScreenType     screenType            = ScreenType.None;
  public static TypeKeyboard   typeKeyboard          = TypeKeyboard.None;

  public static boolean        isLoadSD              = false;              // Load Level from SD_Card;
  public static String         pathFile              = "";

  public static boolean        isInfoScore           = false;              // Show Info score;
  public static boolean        isMenuPlay2           = false;              // Auto Menu play Two player
  public static boolean        isLevel1              = true;               // Level Easy
  public static boolean        isLevel2              = true;               // Level Medium
  public static boolean        isImageLevel          = false;              // Show Image in page Level
  public static boolean        isLevelThread         = true;               // Show Level on Thread : ArbThreadLevel
  public static boolean        isSplash              = true;               // Show Splash
  /**
   * ARGB colour with full alpha, so the level page background is opaque.
   */
  public static int            levelBackground       = 0xff000000;
  public static boolean        isNumLevel            = false;              // Number Level if MaxLevel > 100
  public static int            loadCharacter         = 2;                  // ArbManagerDraw.getBmpSize();
  public static boolean        isLoadWait            = false;              // Load Resource Wait until Loading
  public static boolean        isThreadSleep         = false;
  public static boolean        isThreadSound         = false;

  public static boolean        isAnimaButMenu        = true;               // Button Menu Sprite

  public static boolean        isWinLevel            = true;               // if Win Change to nextLevel Auto

  public static boolean        isAutoMoreApp         = true;               // Button MoreApp Button In Page Menu Left-Top
  public static boolean        isLoadAsset           = false;              // FileCopX :Load Asset to Player use xZip;

  /**
   * Number of levels shown on one level page.
   */
  public static int            pageCountlevel        = 5;                  // Level in Page
  public static boolean        isAutoLang            = false;              // Themes English Language
  public static boolean        isSoundArray          = false;              // theme Sound ArrayList
  public static int            refreshRate           = ArbConstGame.refreshRate;

  public static int            typeGames             = 0;

  public static TypeAdmob      typeAdmob             = TypeAdmob.AlwaysPlaces;
  public static WayAdmob       wayAdmob              = WayAdmob.Top;
  // Banner TEST Way: ca-app-pub-3940256099942544/6300978111
  public static boolean        isSmartAds            = true;
  public static String         adsID                 = "ca-app-pub-3940256099942544/6300978111";

  // InterstitialAd TEST Way: ca-app-pub-3940256099942544/1033173712
  public static String         adsInterstitialID     = "ca-app-pub-3940256099942544/1033173712";
  public static boolean        isInterstitialLevel  = true;

  public static boolean        isPartGames           = false;              // theme Games have many part
  public static int            partRow               = 2;
  public static int            partCol               = 3;
  /**
   * Star thresholds: scoreLevel3 must stay above scoreLevel2 so that three stars need more score
   * than two.
   */
  public static int            scoreLevel3           = 4000;               // scoreLevel For Star3
  public static int            scoreLevel2           = 2500;               // scoreLevel For Star2
  /**
   * Time thresholds run the other way: timeLevel3 is below timeLevel2, so three stars need a
   * faster finish.
   */
  public static int            timeLevel3            = 250;                // timeLevel For Star3
  public static int            timeLevel2            = 500;                // timeLevel For Star2
  /**
   * Holds no array until it is assigned elsewhere, so index only after it is filled.
   */
  public static TypeScoreLevel scoreLevel[];

  public static enum WayAdmob
  {
    Top, Bottom, Left, Right;
  }

  public static enum TypeAdmob
  {
    None, AutoHide, AlwaysShow, AlwaysPlaces;
  }

  public static enum ScreenType
  {
    None, Horizontal, Vertical;
  }

  public static enum TypeKeyboard
  {
    None, MouseAB, TouchRepeat, TouchMove;
  }

  /**
   * Per-level record of the score and time the player reached for the two- and three-star grades.
   */
  public static class TypeScoreLevel
  {
    public int score2 = 0; // User Passed Score2;
    public int time2  = 0; // User Passed Time2;
    public int score3 = 0; // User Passed Score3;
    public int time3  = 0; // User Passed Time3;
  }

  /**
   * Entry point at startup; at present it only runs the developer-device ad-ID check.
   */
  public static void startSetting(ArbActivityGame activityLogo) {
    adsTest(activityLogo);
  }

  /**
   * On a developer device, resets both ad unit IDs to the test values that the existing comments
   * mark as TEST. Returns true only in that case. Otherwise the IDs keep whatever value they hold.
   */
  public static boolean adsTest(ArbActivityGame activityLogo)
  {
    if (ArbSecurity.isDeveloper(activityLogo))
    {
      adsID = "ca-app-pub-3940256099942544/6300978111";
      adsInterstitialID = "ca-app-pub-3940256099942544/1033173712";
      return true;
    }
    return false;
  }

}
