package com.dalvevex.arbgameengine;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.view.SurfaceHolder;
import android.widget.Toast;

import com.dalvevex.arbstandard.ArbSQLiteDB;

/**
 * This class contains the variables and related functions used by App
 * @category Engine
 */

public class ArbGlobalGame {

	/**
	 * holds an instance of the ArbActivityGame object
	 */
	public static ArbActivityGame act ;

	/**
	 * holds an instance of the ArbViewGame object
	 */
	public static ArbViewGame surface ;

	/**
	 * holds an instance of the ArbAnimationGame object
	 */
	public static ArbAnimationGame animation ;	

	/**
	 * holds an instance of the ArbManagerGame object
	 */
	public static ArbManagerGame mag ;

	/**
	 * It holds an instance of the ArbSQLiteDB that holds theDatabase manager for the data objects.
	 */
	public static ArbSQLiteDB con ;

	/**
	 * It holds an reference to the SurfaceHolder held by ArbViewGame object.
	 */
	public static SurfaceHolder holder ;

	/** Bitmap to be drawn by the images.*/
	public static Bitmap bmpDraw ;

	/** holds keyboard status from Game view */
	public static boolean isKeyButton = true ;  	

	/**
	 * Used to determine whether we start the Activity in developer mode or normal mode.
	 */
	public static boolean isDeveloper = false ;	

	/**
	 * Used to determine the type of image resources
	 */
	public static TypeAssets typeAssets = TypeAssets.None ;
	
	/* ( Messages )             */
	/** Message string with information messages. */
	public static String message = "Message" ; 

	/** Message string with Processor data. */
	public static String messageProcess = "Process" ;	

	/** Message string with error data. */
	public static String messageError = "Error" ;

	/** number of the ads image to run. */
	public static int runAdsImageNum = 0 ;

	/* ( Other )                */
	/** This is the name of the Database that holds all the datatables. */
	private static String dataBase = "data" ;	

	//--------------------------------------------------------------------
	// Public var

	/** used to start drawing. */
	public static boolean isStartDraw = true ;

	/** if true , i mean there are some properties changed from Setting Menu. */
	public static boolean isReloadSetting = false ;	

	/** used to activate automatic drawing. */
	public static boolean isAutoDraw = true ;

	/** used to reject input events happened by the user at certain times. */
	public static boolean isStopTouch = false ;

	/** used to show splash image . */
	public static boolean isShowSplash = false ;

	/** used to completely hide splash image . */
	public static boolean isHideSplash = false ;

	/** used to activate animation. */
	public static boolean isAnimation = true ;

	/** used to determine if the ads were downloaded successfully or not . */
	public static boolean isReceiveAdmob = false ;

	/** used to determine if the game form is shown.*/
	public static boolean isGameForm = false ;

	//--------------------------------------------------------------------
	// Public var

	/** used to set the ID for the current level.*/
	public static int levelID = 0 ;

	/** used to determine if the level was paused.*/
	public static boolean isPause = false ;

	/** used to know the current page number for the level.*/
	public static int indexPageLevel = 0 ;

	/** used to know the current level number.*/
	public static int levelIndex = 0 ;

	/** used to keep track of the score for the current level.*/
	public static int scoreValue = 0 ;

	/** used to set the score level.*/
	public static int scoreLevel = 0 ;

	/** setup a text message to the level.*/
	public static String textLevel = "" ;

	/** set the star count for this level.*/
	public static int starLevel = 0 ;

	/** holds the best score for this level.*/
	public static int scoreBest = 0 ;

	//--------------------------------------------------------------------
	// Public var

	/** keep track on player life count.*/
	public static int lifePlayerCount = ArbConstGame.lifePlayerCount ;

	/** used to set the time of the current level.*/
	public static int timeLevel = 0 ;

	/** used to hold the level time while you pause the game.*/
	public static int timeLevelHold = 0 ;

	/** used to keep track of the current animation period.*/
	public static int indexAnimation = 0 ;

	/** used to keep track of the current animation period for the character.*/
	public static int indexAnimMove = 0 ;

	/** used to count one second.*/
	public static int indexSeconds = 0 ;

	/** constant to refresh delay. */
	public static int refreshRate = ArbConstGame.refreshRate ;	

	/* ( Constant rangeMove )    */
	/** value for moving object horizontally.*/
	public static int rangeMoveHorizontal = 50 ;

	/** value for moving object vertically.*/
	public static int rangeMoveVertical = 50 ;

	/** counter for showing info. */
	public static int indexShowInfo = 0 ;

	/** holds the current animation text.*/
	public static String textAnimation = "" ;

	/** Array Contain index for Heaped Bitmap. */
	public static String heapedBitmap[] = new String[1000] ;	

	//--------------------------------------------------------------------
	// Public var

	/** used to determine the current active screen page.*/
	public static TypePage typePage = TypePage.None ;	

	/** used to determine the last pressed key on the screen.*/
	public static StateKey stateKey = StateKey.None ;	

	/** used to determine if the user is editing.*/
	public static boolean isKeyboard = false ;	

	//--------------------------------------------------------------------
	// Public var

	/** used to determine if the level is scrolled.*/
	public static boolean isScroulLevel = false ;	

	/**
	 * this function is used to open the database , once the application first started we need to check the version and the required data for the games.
	 * @return isOpen
	 */

	public static boolean openConnection(){

		boolean isOpen = false ;
		try {

			con = new ArbSQLiteDB(act , dataBase) ;				

			if(con.open()){

				String newVersion = dataBase ;
				String version = ArbSettingGame.getVersion() ;
				// The stored version is compared with the database name, so the table script runs
				// only when they differ and then stores the name, which makes later starts skip
				// it.
				if(!version.equals(newVersion)){

					Toast.makeText(act, " Start Setting " , Toast.LENGTH_SHORT).show() ;
					// The schema script runs before the version is saved, so a failing script
					// leaves the old version and is retried on the next start.
					con.executeFile(R.raw.arb_tables_game);					
					ArbSettingGame.setVersion(newVersion);

				}

				isOpen = true ;
			}

		} catch (Exception e) { ArbGlobalGame.addError("00:064" , e) ; }

		return isOpen ;

	}

	/**
	 * Display a standard short form toast with the passed mes on the UI thread.
	 * @param mes
	 */
	public static void showMes(final String mes) {
		try {

			// The toast is posted to the UI thread so this can be called from the game loop
			// thread; errors inside are ignored.
			act.runOnUiThread(new Runnable() {
				@Override public void run() {
					try {
						Toast.makeText(act , mes, Toast.LENGTH_SHORT).show() ;
					} catch (Exception e) {}
				}
			});

		}catch(Exception e){ ArbGlobalGame.addError("00:025" , e); }

	}

	/**
	 * Adds a new message to the general messages in addition to the old messages.
	 * @param mes
	 */
	public static void addMes(String mes){

		// The log is wiped once it passes maxMessage characters (100000), instead of being
		// trimmed, so it stays bounded.
		if(message.length() > ArbConstGame.maxMessage){
			message = "" ;
		}

		message = message + "\n" + mes ;

	};

	/**
	 * add processor for created function.
	 * @param name
	 * @param note
	 */
	public static void addProcessor(String name , String note){

		addMes("----------" + name + ": " + note) ;	

	}

	/**
	 * Adds a new note to the general messages in addition to the old messages.
	 * @param note
	 */
	public static void addNote(String note){
		// Unlike addMes, this has no length check, so notes can grow message past maxMessage.
		message = message + "\n---" + note ;
	};

	/**
	 * Adds the bitmap name into the first free slot of the heaped bitmap list.
	 * @param mes name of the bitmap.
	 */
	public static void addMesCreate(String mes){

		try{

			int index = 0 ;
			while(true){

				// Slots start as null, so the first lookup throws; the catch swallows it and the
				// name is then not recorded. The first empty string found marks the end of the
				// list.
				if(heapedBitmap[index].equals("")){ break ; } ; index++ ; 
			}

			heapedBitmap[index] = mes ;

		}catch(Exception e){ } 

	}

	/**
	 * Removes the bitmap name from the heaped bitmap list.
	 * @param mes name of the bitmap.
	 */

	public static void addMesDestroy(String mes){

		addMesDestroy(mes , true) ;

	}

	/**
	 * Removes the bitmap name from the heaped bitmap list, shifting the following entries down.
	 * @param mes name of the bitmap.
	 * @param isAddMes
	 */

	public static void addMesDestroy(String mes , boolean isAddMes){

		try{

			int index = 0 ;
			while(true){

				// The search stops at the first empty slot or the first equal name; running past
				// the 1000 slots throws and is swallowed.
				if(heapedBitmap[index].equals("")){ break ; } else{
					if(heapedBitmap[index].equals(mes)){
						break ;
					}
				}

				index++ ; 
			}                

			if(heapedBitmap[index].equals(mes)){

				// Entries after the match are shifted down one place, which keeps the list without
				// gaps; only the first copy of a duplicate name is removed.
				for(int i = index ;  i < heapedBitmap.length - 1 ; i++){
					heapedBitmap[i] = heapedBitmap[i+1] ;
				}

			}


		}catch(Exception e){ }

	}

	/**
	 * Adds a new processor message to the general messages in addition to the old messages.
	 * @param mes
	 */
	public static void addMesProcess(String mes){

		if(messageProcess.length() > ArbConstGame.maxMessage){
			messageProcess = "" ;
		}

		messageProcess = messageProcess + "\n" + mes ;

	}

	/**
	 * Adds a new Error message to the general errors in addition to the old errors.
	 * @param mes message string of the error.
	 * @param e the Exception object.
	 */
	public static void addError(final String mes, final Exception e) {

		addError(mes , e , true) ;

	}

	/**
	 * Display a new Error message to the general errors in addition to the old errors.
	 * @param mes message string of the error.
	 * @param e the Exception object.
	 * @param isMes Display a short form standard Toast Message.
	 */

	public static void addError(final String mes, final Exception e , final boolean isMes) {

		// The whole report runs on the UI thread, so the message strings are changed there and not
		// on the caller's thread. It assumes act is set; if it is null, the call throws in the
		// caller.
		act.runOnUiThread(new Runnable() {
			@Override public void run() {
				try {
					if(isMes){
						Toast.makeText(act , "Error: " + mes, Toast.LENGTH_SHORT).show() ;	
						Toast.makeText(act , e.getMessage(), Toast.LENGTH_SHORT).show() ;
					}

					ArbGlobalGame.addMes("Error: " + mes) ;
					ArbGlobalGame.addMes(e.getMessage()) ;
					ArbGlobalGame.addMes("-------------------------------") ;

					// messageError has no length limit, unlike message and messageProcess.
					messageError = messageError + "\n" + mes ;
					messageError = messageError + "\n" + e.getMessage() ;
				} catch (Exception e) {}
			}
		});

	}

	/**
	 * this function is used to free any created bitmap
	 * @param bitmap
	 */
	public static void freeBitmap(Bitmap bitmap){

		// A null or already recycled bitmap is skipped, so the same frame can be freed twice.
		if (bitmap != null && !bitmap.isRecycled()) {
			bitmap.recycle();
		}

	}

	/**
	 * this function returns if the current point was pressed inside the rect region .
	 * @param rectButton
	 * @param x
	 * @param y
	 * @return true or false
	 */
	public static boolean checkRect(Rect rectButton , float x , float y){

		return checkRect(rectButton , (int) x , (int) y) ;

	}

	/**
	 * this function returns if the current non-Exact point pressed inside the rect shape  .
	 * @param rectButton
	 * @param x
	 * @param y
	 * @return true or false
	 */
	public static boolean checkRect(Rect rectButton , int x , int y){

		if(rectButton == null){ return false; }

		// The edges are strict, so a point on the border counts as outside.
		if(rectButton.left < x && rectButton.right > x 
				&& rectButton.top < y && rectButton.bottom > y){ return true ; }

		return false ;

	}

	/**
	 * this function returns if the current non-exact Rect pressed inside the rect shape  .
	 * @param rectButton
	 * @param rectHold
	 * @return true or false
	 */
	public static boolean checkRect(Rect rectButton , Rect rectHold){

		if(rectButton == null || rectHold == null){ return false; }

		// The first four checks find a corner of rectHold inside rectButton, the fifth finds two
		// equal rects, and the last any other overlap: one rect inside the other, or a cross.
		if(rectButton.left <= rectHold.left && rectButton.right > rectHold.left && rectButton.top <= rectHold.top && rectButton.bottom > rectHold.top){ return true ; }
		else if(rectButton.left <= rectHold.left && rectButton.right > rectHold.left && rectButton.top < rectHold.bottom && rectButton.bottom >= rectHold.bottom){ return true ; }
		else if(rectButton.left < rectHold.right && rectButton.right >= rectHold.right && rectButton.top <= rectHold.top && rectButton.bottom > rectHold.top){ return true ; }
		else if(rectButton.left < rectHold.right && rectButton.right >= rectHold.right && rectButton.top < rectHold.bottom && rectButton.bottom >= rectHold.bottom){ return true ; }
		else if(rectButton.left == rectHold.left && rectButton.right == rectHold.right && rectButton.top == rectHold.top && rectButton.bottom == rectHold.bottom){ return true ; }
		else if(Rect.intersects(rectButton , rectHold)){ return true ; }

		return false ;

	}

	/**
	 * this function returns if the rectangles is collide with each other in a circular swap type .
	 * @param rectButton
	 * @param rectHold
	 * @return true or false
	 */
	public static boolean checkCircuit(Rect rectButton , Rect rectHold){

		if(checkRect(rectButton , rectHold)){

			// The circle test is applied only after the rect overlap test passes, using the
			// centres and half widths as radii. Two 100 px squares whose centres are 100 px apart
			// collide, since 100 is at most 50 + 50.
			int x1 = rectButton.left + rectButton.width() / 2 ;
			int y1 = rectButton.top + rectButton.height() / 2 ;
			int x2 = rectHold.left + rectHold.width() / 2 ;
			int y2 = rectHold.top + rectHold.height() / 2 ;

			double distance = Math.sqrt((x1 - x2)*(x1 - x2)+(y1 - y2)*(y1 - y2));
			// The radius comes from integer half widths, so odd widths lose half a pixel.
			double radii = rectButton.width() / 2 + rectHold.width() / 2 ;

			if( distance <= radii){ return true ; } 

		}

		return false ;

	}

	/**
	 * this function used to encode Two Numbers into a single number . To decode the numbers you can use decodeNumber function.
	 * @param id1
	 * @param id2
	 * @return id number
	 */
	public static int encodeNumber(int id1 , int id2){

		// Packs both ids as id2 thousands plus id1: (7, 3) gives 3007. id1 must stay in 0 to 999,
		// or it spills into id2.
		return (id2 * 1000) + id1 ;

	}

	/**
	 * this function used to decode a single number into Two Numbers . to encode the numbers you can use encodeNumber function.
	 * @param id
	 * @param isSecond return second ID
	 * @return id number
	 */
	public static int decodeNumber(int id , boolean isSecond){

		// Reverses encodeNumber: 3007 gives 3 when isSecond is set, otherwise 7. Math.abs and the
		// remainder do not restore negative inputs correctly.
		if(isSecond){ return Math.abs(id / 1000)  ; }
		else{ return id % 1000 ; }

	}

	/**
	 * Return the maximum level count for the available cells in the grid.
	 * @return maximumPage
	 */
	public static int levelCountPage(){

		// Gives 21 cells per page in horizontal layout (3 rows x 7 columns) and 20 otherwise (5
		// rows x 4 columns).
		if(ArbTypeGame.screenType == ArbTypeGame.ScreenType.Horizontal){
			return ArbConstGame.rowCountLevelHorizontal * ArbConstGame.colCountLevelHorizontal ;
		}else{
			return ArbConstGame.rowCountLevelVertical * ArbConstGame.colCountLevelVertical ;
		}
	}

	/**
	 * indicates if the current device is a phone or a tablet as a boolean value, if the devic is a tab return true , else return false.
	 * @param a The activity that is starting or
	 * @return the isTab.
	 */
	public static boolean isTab(final Activity a){
		// The dimension is cast to int, so a value below 1 counts as a phone.
		int id = (int) a.getResources().getDimension(R.dimen.isTab);
		return id != 0 ;

	}

	/**
	 * returns a string of an identifier.
	 * @param id id as int
	 * @return string value.
	 */
	public static String getString(final int id){
		// Without an activity, the id is returned as digits, so callers always get a string.
		if(act != null){ return act.getString(id) ;	} else { return Integer.toString(id) ; }

	}

	/* ( ENUM )                 */

	/**
	 * Used With stateKey , to identify what Key is pressed currently.
	 * @category ENUM
	 */
	public enum StateKey{
		/** no key has been pressed */
		None, 
		/** Down Key has been pressed */
		Down, 
		/** DownLeft Key has been pressed */
		DownLeft, 
		/** DownRight Key has been pressed */
		DownRight, 
		/** Left Key has been pressed */
		Left, 
		/** Right Key has been pressed */
		Right, 
		/** Up Key has been pressed */
		Up, 
		/** UpLeft Key has been pressed */
		UpLeft, 
		/** UpRight Key has been pressed */
		UpRight, 
		/** A Key has been pressed */
		A, 	
		/** B Key has been pressed */
		B,
		/** Back Key has been pressed */
		Back
	} 

	/**
	 * Used With typePage , to identify what Screen is currently selected .
	 * @category ENUM
	 */

	public enum TypePage {
		/** no Screen Section has been selected */
		None ,
		/**  Splash Screen has been selected once we start our app */
		Splash , 
		/** Menu Screen has been selected from the Splash Screen */
		Menu ,
		/** Option Screen has been selected from the Menu Screen */
		Option ,
		/** Part Screen has been selected from the Menu Screen */
		Part ,
		/** Level Screen has been selected for Individual Part Screen */
		Level ,
		/** Game Screen has been selected for Individual Level Screen */
		Game
	} 

	/**
	 * Determine the type of asset need to be loaded.
	 * @category ENUM
	 */

	public enum TypeAssets{
		/** no image assets type */
		None , 
		/** Low image assets */
		Low , 
		/** Big image assets */
		Big
	}

}
