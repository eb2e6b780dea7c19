package com.obsalia.cardgameslibs;

import com.dalvevex.arbgameengine.ArbConstGame;

/**
 * Deck dimensions shared by the card loops: 13 x 4 gives 52 card slots.
 */
public class Const extends ArbConstGame {
	/** cards per suit */
	public final static int countCard = 13;
	/** number of suits */
	public final static int countType = 4;

}
