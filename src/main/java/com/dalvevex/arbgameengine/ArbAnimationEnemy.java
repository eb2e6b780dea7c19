package com.dalvevex.arbgameengine;

import android.graphics.Bitmap;

import com.dalvevex.arbstandard.ArbFile;

/**
 * Generic class that cover general class methode on animation enemy
 * @category Engine
 */
public class ArbAnimationEnemy extends ArbAnimationGame {

	/* ( class )                */
	public static int maxCharacter = 100;
	public static int maxPlayer = 100;

	/* ( Public )               */
	public TCharacter[] character;
	public TPlayer[] player;

      /* ( Constructors )         */
	/**
	 * constructor
	 */	
    public ArbAnimationEnemy( ) {
        super();
        ArbGlobalGame.addProcessor("Create" , "ArbAnimationEnemy") ;
    }

    /**
	 * Create required properties for game.
	 */    
    public void createCharacter(){
    	try{
    		if(character == null){
    			character = new TCharacter[maxCharacter] ;
                ArbGlobalGame.addProcessor("Create" , "Character") ;
            }
    		if(player == null){
    			player = new TPlayer[maxPlayer] ;
                ArbGlobalGame.addProcessor("Create" , "Player") ;
            }
    	}catch(Exception e){ ArbGlobalGame.addError("00:106" , e) ; }
    }

    /**
	 * start set the needed properties for animation
	 */
    @Override
    public void startMath(){
        createCharacter() ;
        super.startMath() ;
        ArbGlobalGame.addProcessor("Start" , "ArbAnimationEnemy") ;
    }
    
    /**
   	 * load the standing bitmap only
   	 * @param characterID 0 for player and 1++ for enemy
   	 * @param file  image file name
   	 * @param colCount number of frames for each row
   	 */
    public void loadStander(int characterID , String file , int colCount){
    	
    	createCharacter() ;

    	try{
    	   	Bitmap bmp ;
    		// A file with no drawable resource (id 0) is skipped silently, so the slot keeps
    		// whatever character it held before.
    		int id = ArbFile.getDrawableID(ArbGlobalGame.act, file) ;
    		if(id > 0 ){
    	    	Bitmap bmpHold = getFileBitmap(file) ;
        		int h = bmpHold.getHeight() ;
        		// Frame width is the sheet width split evenly over colCount columns; a 400 px
        		// sheet with 4 columns gives 100 px frames. A colCount of 0 throws and is only
        		// logged.
        		int w = bmpHold.getWidth() / colCount ;        		
        		// The slot is replaced before slicing, so only stander frames are set and the
        		// walking frames stay null after this call.
        		this.character[characterID] = new TCharacter(file , false) ;              

                // Only columns 0 to 3 have fields; extra columns are still cut out but kept
                // nowhere.
                for(int col = 0 ; col < colCount ; col++){        			
            		bmp = Bitmap.createBitmap(bmpHold, (w * col), 0 , w, h) ;
            		if(col == 0){ this.character[characterID].stander0 = bmp ; }
            		else if(col == 1){ this.character[characterID].stander1 = bmp ; }
            		else if(col == 2){ this.character[characterID].stander2 = bmp ; }
            		else if(col == 3){ this.character[characterID].stander3 = bmp ; }
                }

                // The sheet is recycled once the frames are cut out; a single column's frame is
                // the sheet itself, which is kept.
                if(this.character[characterID].stander0 != bmpHold){ ArbGlobalGame.freeBitmap(bmpHold) ; }
    		}
    		
    	}catch(Exception e){ ArbGlobalGame.addError("00:114" , e) ; }

    }

    /**
	 * load the animation bitmap that include standing ,right,left,up,down bitmap.
	 * @param characterID 0 for player and 1++ for enemy
	 * @param file image file name
	 * @param colCount number of frames for each row
	 */
    public void loadCharacter(int characterID , String file , int colCount){
    	
    	createCharacter() ;
    	
    	try{

    	   	Bitmap bmp ;
    		int id = ArbFile.getDrawableID(ArbGlobalGame.act, file) ;
    		if(id > 0 ){
    	    	Bitmap bmpHold = getFileBitmap(file) ;
        		// The sheet must hold exactly five rows, in the order stander, left, right, up,
        		// down; a 500 px high sheet gives 100 px frames.
        		int rowCount = 5 ;
        		int h = bmpHold.getHeight() / rowCount ;
        		int w = bmpHold.getWidth() / colCount ;
                
        		// characterID must be below maxCharacter, or the array store throws and the load
        		// is only logged.
        		this.character[characterID] =new TCharacter(file , false) ;
                for(int row = 0 ; row < rowCount ; row++){
                	for(int col = 0 ; col < colCount ; col++){
                		bmp = Bitmap.createBitmap(bmpHold, (w * col), (h * row),w,h) ;

                		// rows: stander, left, right, up, down
                		if(row == 0){
                    		if(col == 0){ this.character[characterID].stander0 = bmp ; }
                    		else if(col == 1){ this.character[characterID].stander1 = bmp ; }
                    		else if(col == 2){ this.character[characterID].stander2 = bmp ; }
                    		else if(col == 3){ this.character[characterID].stander3 = bmp ; }
                		}else if(row == 1){
                			if(col == 0){ this.character[characterID].left0 = bmp ; }
                    		else if(col == 1){ this.character[characterID].left1 = bmp ; }
                    		else if(col == 2){ this.character[characterID].left2 = bmp ; }
                    		else if(col == 3){ this.character[characterID].left3 = bmp ; }
                		}else if(row == 2){
                			if(col == 0){ this.character[characterID].right0 = bmp ; }
                    		else if(col == 1){ this.character[characterID].right1 = bmp ; }
                    		else if(col == 2){ this.character[characterID].right2 = bmp ; }
                    		else if(col == 3){ this.character[characterID].right3 = bmp ; }
                		}else if(row == 3){
                			if(col == 0){ this.character[characterID].up0 = bmp ; }
                    		else if(col == 1){ this.character[characterID].up1 = bmp ; }
                    		else if(col == 2){ this.character[characterID].up2 = bmp ; }
                    		else if(col == 3){ this.character[characterID].up3 = bmp ; }
                		}
                		else if(row == 4){
                			if(col == 0){ this.character[characterID].down0 = bmp ; }
                    		else if(col == 1){ this.character[characterID].down1 = bmp ; }
                    		else if(col == 2){ this.character[characterID].down2 = bmp ; }
                    		else if(col == 3){ this.character[characterID].down3 = bmp ; }
                		}
                		
                	}
                }

                // Recycled only after every row and column is cut out, since createBitmap reads
                // from the sheet.
                ArbGlobalGame.freeBitmap(bmpHold) ;
    		}
    		
    	}catch(Exception e){ ArbGlobalGame.addError("00:115" , e) ; }
    }
    
    /**
	 * returns index for the TPlayer type
	 * @return the TPlayer index
	 */
    public int indexPlayer(){
    	// Returns the first slot typed Player, or -1 if none exists.
    	return indexPlayer(TypePlayer.Player) ; 	
    }

    /**
     * @param typePlayer enum type of the TPlayer object
     * @return the TPlayer index
     */
    
    public int indexPlayer(TypePlayer typePlayer){
    	
    	// player must have been created by createCharacter first, or this throws a
    	// NullPointerException.
    	for(int i = 0 ; i < player.length ; i++){
    		if(player[i] != null && player[i].type == typePlayer) { return i ; }
    	}
    	
    	// -1 is also returned when the only player was cleared, because clear resets the type to
    	// None.
    	return -1 ;
    }
   
    /**
     * This function checks if an enemy was on the specified coordinates or not.
     * @param row the y position of the enemy
     * @param col the x position of the enemy
     * @return true if an enemy is on (row,col) , false otherwise.
     */
    public boolean checkDeathPlayer(int row , int col ){
    	
		for(int i = 0 ; i < player.length ; i++){
	    	// Only types Enemy0 to Enemy9 count; Player, None and cleared slots never match.
	    	if(player[i] != null && player[i].row == row && player[i].col == col && (player[i].type == TypePlayer.Enemy0 || player[i].type == TypePlayer.Enemy1 
	    	|| player[i].type == TypePlayer.Enemy2 || player[i].type == TypePlayer.Enemy3|| player[i].type == TypePlayer.Enemy4 || player[i].type == TypePlayer.Enemy5
	    	|| player[i].type == TypePlayer.Enemy6 || player[i].type == TypePlayer.Enemy7|| player[i].type == TypePlayer.Enemy8 || player[i].type == TypePlayer.Enemy9)) { 
	    		return true ; 
	    	}
	    }

    	return false ;
    }
    
    /**
     * This function returns an index enemy which have the ( row,col ) coordination, 
     * If such enemy was not found, then the function will return -1
     * @param row  the y position for this required enemy.
     * @param col the x position for the required enemy.
     * @return the TPlayer index.
     */
    public int indexEnemy(int row , int col ){
    	
    	// The first match in index order wins when several enemies share a cell.
    	for(int i = 0 ; i < player.length ; i++){
	    	if(player[i] != null && player[i].row == row && player[i].col == col && (player[i].type == TypePlayer.Enemy0 || player[i].type == TypePlayer.Enemy1 
	    	|| player[i].type == TypePlayer.Enemy2 || player[i].type == TypePlayer.Enemy3|| player[i].type == TypePlayer.Enemy4 || player[i].type == TypePlayer.Enemy5
	    	|| player[i].type == TypePlayer.Enemy6 || player[i].type == TypePlayer.Enemy7|| player[i].type == TypePlayer.Enemy8 || player[i].type == TypePlayer.Enemy9)) { 
	    		return i ; 
	    	}
	    }

    	return -1 ;
    }

    /**
     * Clear all enemies in (row,col) 
     * @param row the row of the enemy
     * @param col the col of the enemy
     * @return number of cleared enemies
     */
    public int clearEnemy(int row , int col ){
    	
    	int returnCount = 0 ;
    	// Every matching enemy is cleared, not just the first, so the count can be above 1.
    	for(int i = 0 ; i < player.length ; i++){
	    	if(player[i] != null && player[i].row == row && player[i].col == col && (player[i].type == TypePlayer.Enemy0 || player[i].type == TypePlayer.Enemy1 
	    	|| player[i].type == TypePlayer.Enemy2 || player[i].type == TypePlayer.Enemy3|| player[i].type == TypePlayer.Enemy4 || player[i].type == TypePlayer.Enemy5
	    	|| player[i].type == TypePlayer.Enemy6 || player[i].type == TypePlayer.Enemy7|| player[i].type == TypePlayer.Enemy8 || player[i].type == TypePlayer.Enemy9)) { 
	    		returnCount++ ; 
	    		// clear resets the type to None, so the slot stays in the array but no later enemy
	    		// search matches it.
	    		player[i].clear() ;
	    	}
	    }

    	return returnCount ;
    }

    /**
     * This function marks all the enemies to be drawn
     * @return always 0
     */
    public int drawEnemy(){
    	int returnCount = 0  ;
    	
    	// Only isDraw is set here; nothing in this method resets it to false.
    	for(int i = 0 ; i < player.length ; i++){
	    	if(player[i] != null && (player[i].type == TypePlayer.Enemy0 || player[i].type == TypePlayer.Enemy1 
	    	|| player[i].type == TypePlayer.Enemy2 || player[i].type == TypePlayer.Enemy3|| player[i].type == TypePlayer.Enemy4 || player[i].type == TypePlayer.Enemy5
	    	|| player[i].type == TypePlayer.Enemy6 || player[i].type == TypePlayer.Enemy7|| player[i].type == TypePlayer.Enemy8 || player[i].type == TypePlayer.Enemy9)) { 
	    		player[i].isDraw = true ; 
	    	}
	    }
    	
    	// returnCount is never incremented, so the result is always 0.
    	return returnCount ;
    }

      
    /**
	 * Free all the Bitmap variables ,  Bitmap "null"
     */
    @Override
    public void destroy(){
        // The base class is destroyed first; the arrays are dropped after, and destroying twice
        // throws on the null character array, which is caught and logged.
        super.destroy() ;
    	ArbGlobalGame.addProcessor("Destroy" , "ArbAnimationEnemy") ;
    	try{
    		for(int i = 0 ; i < character.length ; i++){
    			if(character[i] != null){ character[i].recycle() ; }
    		}
    		
    		// Setting both arrays to null makes the next createCharacter build fresh ones.
    		character = null ;
    		player = null ;
		}catch(Exception e){ ArbGlobalGame.addError("00:077" , e) ; }
    }
    
	/**
	 * This Object holds the bitmap for each character that is shown on the view.
	 * @category Class
	 */
	public class TCharacter{

		
		public String file ; 
		public Bitmap stander0 , stander1 , stander2 , stander3  ;
		public Bitmap left0 , left1 , left2 , left3 ;
		public Bitmap right0 , right1 , right2 , right3 ;
		public Bitmap up0 , up1 , up2 , up3 ;
		public Bitmap down0 , down1 , down2 , down3 ;
		
		
		/**
		 * constructor
		 * @param f
		 * @param isMes
		 */
		public TCharacter(String f , boolean isMes){
			
			file = f ;
			if(isMes){
				ArbGlobalGame.addMesCreate(file) ;
			}
		}
		
		/**
		 * This function is used to free all the TCharacter bitmap.
		 */
		public void recycle(){
			// The name is removed from the heaped list before the frames are freed, and this
			// happens even when the constructor did not add it.
			ArbGlobalGame.addMesDestroy(file) ;

			ArbGlobalGame.freeBitmap(stander0); stander0 = null ;
			ArbGlobalGame.freeBitmap(stander1); stander1 = null ;
			ArbGlobalGame.freeBitmap(stander2); stander2 = null ;
			ArbGlobalGame.freeBitmap(stander3); stander3 = null ;

			ArbGlobalGame.freeBitmap(left0); left0 = null ;
			ArbGlobalGame.freeBitmap(left1); left1 = null ;
			ArbGlobalGame.freeBitmap(left2); left2 = null ;
			ArbGlobalGame.freeBitmap(left3); left3 = null ;

			ArbGlobalGame.freeBitmap(right0); right0 = null ;
			ArbGlobalGame.freeBitmap(right1); right1 = null ;
			ArbGlobalGame.freeBitmap(right2); right2 = null ;
			ArbGlobalGame.freeBitmap(right3); right3 = null ;

			ArbGlobalGame.freeBitmap(up0); up0 = null ;
			ArbGlobalGame.freeBitmap(up1); up1 = null ;
			ArbGlobalGame.freeBitmap(up2); up2 = null ;
			ArbGlobalGame.freeBitmap(up3); up3 = null ;

			ArbGlobalGame.freeBitmap(down0); down0 = null ;
			ArbGlobalGame.freeBitmap(down1); down1 = null ;
			ArbGlobalGame.freeBitmap(down2); down2 = null ;
			ArbGlobalGame.freeBitmap(down3); down3 = null ;
		}

	}


	



	/**
	 * contains enum types used to set the Type for each TPlayer.
	 * @category ENUM
	 */
	public enum TypePlayer{
		/** No Player type*/
		None ,
		/** Player type*/
		Player ,
		/** enemy type*/
		Enemy0,
		/** enemy type*/
		Enemy1,
		/** enemy type*/
		Enemy2,
		/** enemy type*/
		Enemy3,
		/** enemy type*/
		Enemy4,
		/** enemy type*/
		Enemy5,
		/** enemy type*/
		Enemy6,
		/** enemy type*/
		Enemy7,
		/** enemy type*/
		Enemy8,
		/** enemy type*/
		Enemy9
	}

	/**
	 * this Object is used to hold information about player or enemy
	 */
	public class TPlayer{
		
		/* ( Public )               */
		/** holds the Player or enemy Type , reffer to TypePlayer for more information */
		public ArbAnimationEnemy.TypePlayer type = ArbAnimationEnemy.TypePlayer.None ;
		public int row = 0 ;
		public int col = 0 ;
		/**
		 * Default is 25.
		 */
		public int start = 25 ;
		
		public ArbGlobalGame.StateKey stateKey = ArbGlobalGame.StateKey.None ;
		public boolean isMove = false ;
		public boolean isDraw = false ;
		public int indexMove = 0 ;
		public boolean isLock = false ;
		
		public TPlayer(TypePlayer type){
			this.type = type ;
		}
		
		public void clear(){
			// row, col, isDraw and isLock are kept, so a cleared slot can still be drawn unless
			// its type is checked.
			type = TypePlayer.None ;
			indexMove = 0 ;
			isMove = false ;
		}
	}
	
}
