/*
 * Keeps the seat names and animation flags in static fields and moves some of them to and from the
 * engine's stored settings. startSetting loads saved values over the defaults and saveSetting
 * writes them back, but only the four names and isAnimations take part. The other flags and times
 * are not read or written by these two methods.
 */
package com.obsalia.cardgameslibs;

import com.dalvevex.arbgameengine.ArbSettingGame;

public class Setting extends ArbSettingGame
{	

	 public static String textEast = "East";
	 public static String textNorth = "North";
	 public static String textWest = "West";
	 public static String textSouth = "South";

	public static boolean isAnimations = true;
	public static boolean isContinueSavedGame = true;
	public static boolean isSaveGameOnExit = true;
	public static int animationsTime=50;
    public static int animationsMoveTime=3;

	@Override
	public void startSetting()
	{
		super.startSetting();
		// The Arabic names are set before the reads below, so they only act as defaults and a
		// stored name still wins.
		if (indexLang==Const.langArabic)
		{
			textEast = "حسام";
			textSouth = "عدنان";
			textWest = "فهد";
			textNorth = "علي";
		}

        isAnimations = getBool("isAnimations", isAnimations);
        textEast = getStr("textEast", textEast);
        textSouth = getStr("textSouth", textSouth);
        textWest = getStr("textWest", textWest);
        textNorth = getStr("textNorth", textNorth);
	}
	
	@Override
	public void saveSetting()
	{
		super.saveSetting();
        setBool("isAnimations",isAnimations);
        setStr("textEast",textEast);
        setStr("textSouth",textSouth);
        setStr("textWest",textWest);
        setStr("textNorth",textNorth);
	}	
}
