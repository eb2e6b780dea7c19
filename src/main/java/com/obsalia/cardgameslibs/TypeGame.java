/*
 * Configures the app from its package name before the game starts. Six fixed package ids are
 * compared one by one, and the block that matches sets the ad ids, background music, the game type
 * or card-games mode, and the menu layout. The ids are distinct, so at most one block runs even
 * though the tests are separate ifs. An unknown package skips every block. The settings after the
 * blocks apply to every package.
 */
package com.obsalia.cardgameslibs;

import com.dalvevex.arbgameengine.ArbActivityGame;
import com.dalvevex.arbgameengine.ArbSettingGame;
import com.dalvevex.arbgameengine.ArbTypeGame;

public class TypeGame extends ArbTypeGame
{

    /**
     * Stays true except for com.dalvevex.cardgames, which clears it.
     */
    public static boolean isTextPart = true;

    public static void startSetting( ArbActivityGame act)
    {
        String packageName=act.getPackageName();
        // Both card-games packages switch Global.isCardGames on and lay the game choices out in 2
        // rows by 3 columns; neither sets Global.typePlay.
        if (packageName.equals("com.obsalia.cardgames"))
        {
            adsID="ADMOB_BANNER_ID_CARDGAMES";
            adsInterstitialID="ADMOB_INTERSTITIAL_ID_CARDGAMES";

            ArbSettingGame.isBackgroundMusic=false;
            Global.isCardGames=true;
            isMenuPlay2=false;
            isPartGames=true;
            partRow=2;
            partCol=3;
        }
        if (packageName.equals("com.obsalia.tarneeb41"))
        {
            adsID = "ADMOB_BANNER_ID_TARNEEB41";
            adsInterstitialID = "ADMOB_INTERSTITIAL_ID_TARNEEB41";
            ArbSettingGame.isBackgroundMusic = false;
            Global.typePlay = AnimBase.TAcgTypePlay.tpTarneeb;
            // The 41 and 63 variants share tpTarneeb and differ only in isTarneeb63 and
            // isMenuPlay2.
            Global.isTarneeb63 = false;
            isMenuPlay2 = true;
        }

        if (packageName.equals("com.obsalia.tarneeb63"))
        {
            adsID = "ADMOB_BANNER_ID_TARNEEB63";
            adsInterstitialID = "ADMOB_INTERSTITIAL_ID_TARNEEB63";
            ArbSettingGame.isBackgroundMusic = false;
            Global.typePlay = AnimBase.TAcgTypePlay.tpTarneeb;
            Global.isTarneeb63 = true;
            isMenuPlay2 = false;
        }

        // This block does not set Global.isTarneeb63, so that flag keeps whatever value it already
        // had.
        if (packageName.equals("com.obsalia.trex"))
        {
            adsID = "ADMOB_BANNER_ID_TREX";
            adsInterstitialID = "ADMOB_INTERSTITIAL_ID_TREX";
            ArbSettingGame.isBackgroundMusic = false;
            Global.typePlay = AnimBase.TAcgTypePlay.tpTrex;
            isMenuPlay2 = true;
        }

        if (packageName.equals("com.obsalia.solitaire3d"))
        {
            adsID = "ADMOB_BANNER_ID_SOLITAIRE3D";
            adsInterstitialID = "ADMOB_INTERSTITIAL_ID_SOLITAIRE3D";
            ArbSettingGame.isBackgroundMusic = false;
            Global.typePlay = AnimBase.TAcgTypePlay.tpSolitaire;
            Global.isTarneeb63 = false;
            isMenuPlay2 = false;
        }

        if (packageName.equals("com.dalvevex.cardgames"))
        {
            adsID = "ADMOB_BANNER_ID_MHM_CARDGAMES";
            adsInterstitialID = "ADMOB_INTERSTITIAL_ID_MHM_CARDGAMES";
            ArbSettingGame.isBackgroundMusic = true;
            Global.isCardGames = true;
            isMenuPlay2 = false;
            isPartGames = true;
            partRow = 2;
            partCol = 3;
            isTextPart = false;
            isAutoMoreApp = false;
        }


        // These assignments follow every package block, so they apply the same way to all
        // packages.
        screenType=ScreenType.Horizontal;
        pageCountlevel=1;

        typeKeyboard=TypeKeyboard.None;

        isLevel1=false;
        isLevel2=false;
        isLevelThread=false;

        isThreadSleep=false;
        refreshRate=200;
        isAutoLang=true;

        loadCharacter=4;
    }
}
