package com.dalvevex.arbgameengine;

/**
 * This class contains all the predefined constants needed for Game mechanism. 
 * @category Engine
 */
public class ArbConstGame {


	/** Save version to hold any changes happened.*/
	public static final String VersionSave = "1.0.0.1" ;

	/** no of seconds. */
	public static int secondsCount = 10 ;

	/** wait count. */
	public static int waitCount = 8 ;

	/** maximum length of the message strings before they are cleared. */
	public static final int maxMessage = 100000 ;	

	/** no of Columns per level. */
	public static int colCountLevelVertical = 4 ;

	/** no of Rows per level. */
	public static int rowCountLevelVertical = 5 ;	

	/** horizontal no of Columns per level. */
	public static int colCountLevelHorizontal = 7 ;

	/** horizontal no of Rows per level. */
	public static int rowCountLevelHorizontal = 3 ;

	/** initial life count of the player. */
	public static int lifePlayerCount = 3 ;

	/** counter limit for showing info. */
	public static int countShowInfo = 100 ;

	/** constant to refresh delay. */
	public static int refreshRate = 100 ;

	/** Maximum animation level */
	public static final int animationLevel = 10 ;

	/** constant to count animation images. */
	public static final int animationCount = 4 ;

	/** Maximum animation Move count */
	public static final int animMoveCount = 7 ;

	/** Maximum animation Column count  */
	public static final int colCharacters = 6 ;

	/** Maximum animation Rows count */
	public static final int rowCharacters = 7 ;

	/** Maximum level count  */
	public static final int maxLevelCount = 225 ;

	/* ( Constant lang )        */

	/** english language. */
	public static final int langEnglish = 0 ;  

	/** arabic language. */
	public static final int langArabic = 1 ; 

	/** Turkish language. */
	public static final int langTurkish = 2 ;  

	/** French language. */
	public static final int langFrench = 3 ;

	/** Russian language. */
	public static final int langRussian = 4 ;

	/** German language. */
	public static final int langGerman = 5 ;

	/** Spanish language. */
	public static final int langSpanish = 6 ;

	/** Italian language. */
	public static final int langItalian = 7 ;

	/** Chinese language. */
	public static final int langChinese = 8 ;  

	/** Portuguese language. */
	public static final int langPortuguese = 9 ;

	/** low resolution image asset dir. */
	public static final String dirImageLow = "images-low" ;

	/** big resolution image asset dir. */
	public static final String dirImageBig = "images-big" ;
}
