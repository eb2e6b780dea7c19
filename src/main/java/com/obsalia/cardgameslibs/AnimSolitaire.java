/*
 * Plays Klondike solitaire on the shared card-game surface. All state lives in the card grid: rows
 * 0 to 6 are the tableau columns, rows 7 to 10 the foundations indexed by rank minus one, and row
 * 11 the stock. startMathSolitaire must allocate the grid before newGameSolitaire shuffles, deals
 * and starts the animated deal thread. Touch runs down, move, up: onDownEventSolitaire hit-tests
 * and saves a snapshot into an undo ring, onMoveEventSolitaire starts a drag past a small
 * threshold, and onUpEventSolitaire resolves a drop or a tap, restoring the last snapshot if a
 * card went missing. Drawing is split into a cached layer, rebuilt only when isChangeCard or
 * isReloadRect is set, and a per-frame layer for dragged cards, the countdown and the timer.
 */
package com.obsalia.cardgameslibs;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;

import com.dalvevex.arbstandard.ArbDateTime;

/**
 * Reads inherited members such as widthCard, heightCard, rectMain, random, bmpCard, spaceRandom,
 * spaceDown and moveAnimationCard, which this class uses but does not define.
 */
public class AnimSolitaire extends AnimTarneebSurmise {

	/**
	 * Rows of the card grid: indices 0 to 6 are the tableau columns, 7 to 10 the foundations and
	 * 11 (cardAbider) the stock; card and cardHeaped are both sized by it.
	 */
	final private int countType = 12;
	/**
	 * Number of entries per row that newGameSolitaire resets and that snapshots, the card count
	 * check and the column scans cover; the deal puts at most 24 cards in one row, the stock.
	 */
	final private int countAbider = 24;
	/**
	 * Size of the stock window: the deal turns 6 stock cards face up and each stock tap reveals up
	 * to 6 more.
	 */
	final private int showAbider = 6;
	/**
	 * Depth of the undo ring in cardHeaped; countHeaped + 3, which is 13, also serves as the
	 * foundation depth, one slot per rank.
	 */
	final private int countHeaped = 10;
	/**
	 * How many random shake offsets errorSmartCardSolitaire sets after a tap that finds no legal
	 * move.
	 */
	final private int countError = 10;
	/**
	 * Cards in the deck; also the inner size of each row, so any pile can index up to 52 entries.
	 */
	final private int countCard = 52;

	/**
	 * Row and index of the card hit by the last press, set by checkCardViewSolitaire with isSelect
	 * true; drawAllCardSolitaire highlights from it, and -1 means nothing is selected.
	 */
	private int rowSelect = -1;
	private int colSelect = -1;

	/**
	 * card[row][index]; an entry holds a real card only when Card.check passes, and empty entries
	 * keep num and type at -1.
	 */
	private Card[][] card;
	/**
	 * Undo ring: cardHeaped[row][index][slot] holds up to countHeaped snapshots of card, written
	 * by addHeapedSolitaire and read back by loadHeapedSolitaire.
	 */
	private Card[][][] cardHeaped;
	/**
	 * Slot of the newest snapshot, kept in 0 to countHeaped - 1.
	 */
	private int indexHeaped = 0;
	/**
	 * Tableau column rows 0 to 6.
	 */
	private final int playCard1 = 0;
	private final int playCard2 = 1;
	private final int playCard3 = 2;
	private final int playCard4 = 3;
	private final int playCard5 = 4;
	private final int playCard6 = 5;
	private final int playCard7 = 6;
	/**
	 * Stock row, 6 + 5 = 11, which equals countType - 1; handPlaySolitaire reaches the stock
	 * through countType - 1.
	 */
	private final int cardAbider = playCard7 + 5;
	/**
	 * When true, drawLevelBackSolitaire recomputes every card rectangle before drawing; set after
	 * any change to pile lengths or to which cards are face up.
	 */
	private boolean isReloadRect = true;
	/**
	 * When true, the next drawLevelBackSolitaire rebuilds the card layer in bmpBack;
	 * drawAllCardSolitaire clears it.
	 */
	private boolean isChangeCard = true;
	/**
	 * Whether the stock back is drawn and takes taps; it goes false once the stock holds 7 or
	 * fewer cards and all of them are shown.
	 */
	private boolean isViewAbider = true;
	/**
	 * Set by checkAutoCompleteSolitaire; shows the button and routes releases on rectAutoComplete
	 * to clickAutoCompleteSolitaire.
	 */
	private boolean isAutoComplete = false;

	/**
	 * Rectangles for the auto-complete button, the stock back and the timer, all set by
	 * setRectDrawSolitaire and null until its first run.
	 */
	private Rect rectAutoComplete;
	private Rect rectAbider;
	private Rect rectTime;

	/**
	 * Foundation rows 7 to 10, laid out top to bottom in the leftmost column.
	 */
	private final int typeCard1 = 7;
	private final int typeCard2 = typeCard1 + 1;
	private final int typeCard3 = typeCard1 + 2;
	private final int typeCard4 = typeCard1 + 3;

	/**
	 * Column gap and base vertical step, a tenth of a card width and a fifth of a card height, set
	 * in startMathSolitaire.
	 */
	private float distanceWidth;
	private float distanceHeight;
	//
	// Animation
	//
	private int numAnimation = -1;
	/**
	 * True while the deal or auto-complete thread runs; drawAnimationSolitaire then overlays
	 * bmpAnimation on the board.
	 */
	private boolean isAnimation = false;
	//
	// Move Card
	//
	private int moveType = -1;
	/**
	 * Row and start index of the dragged cards, copied from the press hit when a drag starts; -1
	 * when no drag is active.
	 */
	private int moveIndex = -1;
	/**
	 * Press point, -1 when no press is active; the drag threshold is measured from it, and
	 * errorSmartCardSolitaire stops shaking while it is set.
	 */
	private float downX = -1;
	private float downY = -1;
	/**
	 * Finger point during a drag; -1 until the threshold is passed, so drawMoveCardSolitaire draws
	 * nothing before then.
	 */
	private float moveX = -1;
	private float moveY = -1;
	//
	// Touch Card
	//
	private int posType = -1;
	/**
	 * Hit results of checkCardViewSolitaire: posType and posIndex for the topmost face-up card
	 * under the point, posTypeView and posIndexView for an empty slot 0 under it; -1 when nothing
	 * matches.
	 */
	private int posIndex = -1;
	private int posTypeView = -1;
	private int posIndexView = -1;
	/**
	 * Keeps upCardViewSolitaire from running again while a release is still being handled.
	 */
	private boolean isUpCard = false;

	/**
	 * Allocates the grid and the undo ring and fills every entry with an empty Card; must run
	 * before newGameSolitaire, which only resets entries and never allocates them.
	 */
	public void startMathSolitaire() {
		try {
			card = new Card[countType][countCard];
			cardHeaped = new Card[countType][countCard][countHeaped];
			// With widthCard 100 and heightCard 150 this gives a 10 px column gap and a 30 px
			// vertical step.
			distanceWidth = widthCard / 10;
			distanceHeight = heightCard / 5;
			for (int t = 0; t < countType; t++) {
				for (int i = 0; i < countCard; i++) {
					card[t][i] = new Card();
					for (int l = 0; l < countHeaped; l++) {
						cardHeaped[t][i][l] = new Card();
					}
				}
			}

		} catch (Exception e) {
			Global.addError("200", e);
		}
	}

	/**
	 * Resets score and flags, shuffles the codes 1 to 52, deals them into the columns and the
	 * stock, then starts the deal animation; only the first countAbider entries of each row are
	 * reset.
	 */
	public void newGameSolitaire() {
		isAutoComplete = false;
		indexHeaped = 0;
		// Timer and auto-draw stay off while dealing and are switched back on after the deal.
		Global.timePlay = 0;
		Global.isAutoDraw = false;

		try {
			Global.scoreLevel = 0;
			isViewAbider = true;
			for (int t = 0; t < countType; t++) {
				for (int i = 0; i < countAbider; i++) {
					card[t][i].isView = false;
					card[t][i].num = -1;
					card[t][i].type = -1;
					card[t][i].isAnim = true;
				}
			}
			// Draw order of the 52 card codes; every slot starts at -1 so the duplicate check
			// below never matches an unfilled slot.
			int[] cardHold = new int[countCard + 1];

			for (int i = 0; i < countCard; i++) {
				cardHold[i] = -1;
			}

			boolean isEnable;
			int rect;
			int in;
			for (int i = 0; i < countCard; i++) {
				rect = random.nextInt(countCard) + 1;
				isEnable = true;
				// Redraws a code from 1 to 52 until it is not among the i codes already chosen;
				// when no earlier slot matches, in ends at i, whose value is still -1, so the
				// check after the loop reads as no duplicate.
				while (isEnable) {
					rect = random.nextInt(countCard) + 1;
					for (in = 0; in < i; in++) {
						if (cardHold[in] == rect) {
							break;
						}
					}
					if (cardHold[in] == rect) {
						isEnable = true;
					} else {
						isEnable = false;
					}

				}
				cardHold[i] = rect;
			}

			// Deal: columns 0-6 get 1 to 7 cards with the last one face up, the rest goes to the abider
			int x = 0, y = 0;
			boolean isView = false;
			int num;
			int type;
			// Trace: index 0 goes face up to column 0; 1 and 2 fill column 1 with the second face
			// up; 3 to 5 fill column 2; and so on up to 21 to 27 for column 6. Indices 28 to 51 go
			// to stock entries 0 to 23, of which 28 to 33 are face up.
			for (int index = 0; index < countCard; index++) {
				num = cardHold[index];
				type = 0;
				// Splits the code into suit and rank: 27 passes the loop twice, giving type 2 and
				// num 1; 13 gives type 0 and num 13.
				while (num > 13) {
					num = num - 13;
					type++;
				}
				// y advances on every card; the index checks below reset it to 0 when a new pile
				// begins.
				y++;
				if (index == 0) {
					x = 0;
					y = 0;
					isView = true;
				}
				if (index == 1) {
					x = 1;
					y = 0;
					isView = false;
				}
				if (index == 2) {
					isView = true;
				}
				if (index == 3) {
					x = 2;
					y = 0;
					isView = false;
				}
				if (index == 5) {
					isView = true;
				}
				if (index == 6) {
					x = 3;
					y = 0;
					isView = false;
				}
				if (index == 9) {
					isView = true;
				}
				if (index == 10) {
					x = 4;
					y = 0;
					isView = false;
				}
				if (index == 14) {
					isView = true;
				}
				if (index == 15) {
					x = 5;
					y = 0;
					isView = false;
				}
				if (index == 20) {
					isView = true;
				}
				if (index == 21) {
					x = 6;
					y = 0;
					isView = false;
				}
				if (index == 27) {
					isView = true;
				}
				if (index == 28) {
					x = cardAbider;
					y = 0;
					isView = true;
				}
				if (index == 34) {
					isView = false;
				}
				card[x][y].value(type, num, isView);
			}

		} catch (Exception e) {
			Global.addError("003", e);
		}

		// Forces a fresh layout on the first draw; handPlaySolitaire returns at once and animates
		// on its own thread.
		isViewAbider = true;
		isReloadRect = true;

		Global.isAutoDraw = true;
		Global.timePlay = 0;

		handPlaySolitaire();
	}

	/**
	 * Marks the card layer stale and asks Global.mag to redraw, so each animation frame rebuilds
	 * bmpBack.
	 */
	private void drawAndChangeSolitaire() {
		isChangeCard = true;
		Global.mag.draw();
	}

	/**
	 * Runs the deal animation on a new thread: lays out rectangles, flies each tableau depth out
	 * from the stock, then each face-up stock card, unhides everything and shows a 3, 2, 1
	 * countdown. Cards keep isAnim true until their flight ends, so drawAllCardSolitaire leaves
	 * them out until then.
	 */
	private void handPlaySolitaire() {
		{
			new Thread() {
				public void run() {

					try {
						setRectDrawSolitaire();
						startThread();

						int t;
						int i;
						boolean isEnable;
						Rect[] rect;

						isAnimation = true;
						drawAndChangeSolitaire();

						// Depth i gathers the rectangle of every column that has a card at that
						// depth and flies them together from rectAbider; depths past the deepest
						// column of 7 find nothing and are skipped, and empty columns leave null
						// in the array.
						for (i = 0; i < 13; i++) {
							isEnable = false;
							rect = new Rect[7];
							for (t = 0; t <= playCard7; t++) {
								if (card[t][i].num != -1) {
									rect[t] = card[t][i].rect;
									isEnable = true;
								}
							}
							if (isEnable) {
								moveAnimationCard(rectAbider, rect, bmpBackHold);

								drawAndChangeSolitaire();
								sleep(50);
								for (t = 0; t <= playCard7; t++) {
									card[t][i].isAnim = false;
								}
								// Clearing bmpAnimation removes the flying backs once the cards
								// are drawn in their piles.
								bmpAnimation.eraseColor(0);
								drawAndChangeSolitaire();
								sleep(50);

							}
						}

						for (i = 0; i < countCard; i++) {
							if (card[countType - 1][i].isView) {
								rect = new Rect[1];
								rect[0] = card[countType - 1][i].rect;
								moveAnimationCard(rectAbider, rect, bmpBackHold);
								card[countType - 1][i].isAnim = false;
								drawAndChangeSolitaire();
								bmpAnimation.eraseColor(0);
								drawAndChangeSolitaire();

							}
						}

						// Unhides every entry, including face-down stock cards that were never
						// animated, so they draw once turned up later.
						for (t = 0; t < countType; t++) {
							for (i = 0; i < countAbider; i++) {
								card[t][i].isAnim = false;
							}
						}

						// Countdown 3, 2, 1; ends with -1 which hides the number
						for (i = 3; i >= -1; i--) {
							if (i != 0) {
								numAnimation = i;
								drawAndChangeSolitaire();
								sleep(200);
							}
						}
						drawAndChangeSolitaire();
						sleep(200);

						// Ends the overlay and forces one full repaint; when endThread returns
						// true, setVisibilityAds(true) runs.
						isAnimation = false;
						isChangeCard = true;

						Global.mag.drawGame();
						if (endThread()) {
							setVisibilityAds(true);
						}
					} catch (Exception e) {
						Global.addError("201", e);
					}
					endThread();
				}
			}.start();
		}

	}

	/**
	 * Draws a plain bitmap, such as a card back or the empty-slot image, into rect.
	 */
	private void drawCardSolitaire(Canvas canvas, Bitmap bmpCard, Rect rect) {
		try {
			canvas.drawBitmap(bmpCard, null, rect, null);
		} catch (Exception e) {
			Global.addError("006", e);
		}
	}

	/**
	 * Maps num - 1 to the bitmap column: an ace (num 1) gives 0, which becomes 12; a two gives 1,
	 * which becomes 0; a king gives 12, which becomes 11.
	 */
	private int convertNumber(int num) {
		if (num == 0) {
			num = 12;
		} else {
			num = num - 1;
		}
		return num;
	}

	/**
	 * Draws a card only while it belongs to the drag set; the other overloads skip exactly those
	 * cards, so a dragged card appears only under the finger. Returns true when drawn.
	 */
	private boolean drawCardSolitaireMove(Canvas canvas, Card cardHold, Rect rect) {
		boolean isEnable = false;
		try {
			if (cardHold.isMove) {
				if (cardHold.check()) {
					if (bmpCard[cardHold.type][convertNumber(cardHold.num - 1)] != null) {
						if (rect != null) {
							canvas.drawBitmap(bmpCard[cardHold.type][convertNumber(cardHold.num - 1)], null, rect, null);
							isEnable = true;
						}
					}
				}
			}

		} catch (Exception e) {
			Global.addError("202", e);
		}
		return isEnable;
	}

	/**
	 * Draws a card that is not being dragged at a given rectangle; used for foundation cards,
	 * which all share slot 0's rectangle.
	 */
	private boolean drawCardSolitaire(Canvas canvas, Card cardHold, Rect rect) {
		boolean isEnable = false;
		try {
			if (!cardHold.isMove) {
				if (cardHold.check()) {
					if (bmpCard[cardHold.type][convertNumber(cardHold.num - 1)] != null) {
						if (rect != null) {
							canvas.drawBitmap(bmpCard[cardHold.type][convertNumber(cardHold.num - 1)], null, rect, null);
							isEnable = true;
						}
					}
				}
			}

		} catch (Exception e) {
			Global.addError("203", e);
		}
		return isEnable;
	}

	/**
	 * Draws a column or stock card at its own rectangle. A selected card first gets bmpLight on a
	 * rectangle grown by width/spaceRandom and height/spaceRandom on every side, then a
	 * bmpBackGray tint over the card.
	 */
	private boolean drawCardSolitaire(Canvas canvas, Card cardHold, boolean isSelect, int error) {
		boolean isEnable = false;
		Rect dstCardMove = null;
		try {
			if (!cardHold.isMove) {
				if (cardHold.check()) {
					if (bmpCard[cardHold.type][convertNumber(cardHold.num - 1)] != null) {
						if (cardHold.rect != null) {
							if (isSelect) {
								dstCardMove = new Rect(cardHold.rect);
								dstCardMove.left = dstCardMove.left - (cardHold.rect.width() / spaceRandom);
								dstCardMove.right = dstCardMove.right + (cardHold.rect.width() / spaceRandom);
								dstCardMove.top = dstCardMove.top - (cardHold.rect.height() / spaceRandom);
								dstCardMove.bottom = dstCardMove.bottom + (cardHold.rect.height() / spaceRandom);
								canvas.drawBitmap(bmpLight, null, dstCardMove, null);
							}
							// error 1 shifts the card left, 2 down and 3 up by a spaceRandom
							// fraction of its size; -1 draws it in place.
							if (error > 0) {
								dstCardMove = new Rect(cardHold.rect);
								if (error == 0) {
									dstCardMove.left = dstCardMove.left + (cardHold.rect.width() / spaceRandom);
									dstCardMove.right = dstCardMove.right + (cardHold.rect.width() / spaceRandom);
								} else if (error == 1) {
									dstCardMove.left = dstCardMove.left - (cardHold.rect.width() / spaceRandom);
									dstCardMove.right = dstCardMove.right - (cardHold.rect.width() / spaceRandom);
								} else if (error == 2) {
									dstCardMove.top = dstCardMove.top + (cardHold.rect.height() / spaceRandom);
									dstCardMove.bottom = dstCardMove.bottom + (cardHold.rect.height() / spaceRandom);
								} else if (error == 3) {
									dstCardMove.top = dstCardMove.top - (cardHold.rect.height() / spaceRandom);
									dstCardMove.bottom = dstCardMove.bottom - (cardHold.rect.height() / spaceRandom);
								}
								canvas.drawBitmap(bmpCard[cardHold.type][convertNumber(cardHold.num - 1)], null, dstCardMove, null);
								if (isSelect) {
									canvas.drawBitmap(bmpBackGray, null, dstCardMove, null);
								}
							} else {
								canvas.drawBitmap(bmpCard[cardHold.type][convertNumber(cardHold.num - 1)], null, cardHold.rect, null);
								if (isSelect) {
									canvas.drawBitmap(bmpBackGray, null, cardHold.rect, null);
								}
							}
							isEnable = true;
						}
					}
				}
			}

		} catch (Exception e) {
			Global.addError("204", e);
		}

		return isEnable;
	}

	/**
	 * Computes every rectangle from widthCard, heightCard and rectMain: foundations in the left
	 * column, the seven columns to their right, face-up stock cards further right, the stock back
	 * near the bottom and the auto-complete button centred. Hit tests read these, so it must run
	 * after each pile change.
	 */
	private void setRectDrawSolitaire() {
		try {

			int x, y;
			float top;
			float left = widthCard / 3;
			float topHold;
			Card[] cardHold;
			float distance;

			top = rectMain.top + distanceHeight;
			for (int t = typeCard1; t <= typeCard4; t++) {
				x = (int) left;
				y = (int) top;
				card[t][0].rect = new Rect(x, y, widthCard + x, heightCard + y);
				top = top + heightCard + (distanceHeight / 2);

				// All 13 foundation entries share one Rect object, so drawing in index order
				// leaves the highest rank on top.
				for (int i = 1; i < countHeaped + 3; i++) {
					card[t][i].rect = card[t][0].rect;
				}
			}

			// The timer sits below the last foundation and runs to the bottom of rectMain, with
			// negative sixths of its size passed to inflateRect.
			rectTime = new Rect(card[typeCard4][0].rect);
			rectTime.top = rectTime.bottom;
			rectTime.bottom = rectMain.bottom;
			inflateRect(rectTime, rectTime.width() / 6 * -1, rectTime.height() / 6 * -1);

			distance = distanceHeight / 2;
			top = rectMain.top + distance;
			topHold = top;
			cardHold = card[0];
			left = left + widthCard + (widthCard / 3);
			// Each card steps down by distance and a face-up card adds two more, so backs overlap
			// tightly and face-up cards show their rank; with heightCard 150, distance is 15,
			// giving steps of 15 after a back and 45 after a face-up card.
			for (int t = 0; t <= playCard7; t++) {
				cardHold = card[t];
				top = topHold;
				for (int i = 0; i < countAbider; i++) {
					if (cardHold[i].num != -1) {
						top = top + distance;
						x = (int) left;
						y = (int) top;
						cardHold[i].rect = new Rect(x, y, widthCard + x, heightCard + y);
						if (cardHold[i].isView) {
							top = top + distance + distance;
						}
					}
				}
				left = left + distanceWidth + widthCard;
			}

			top = rectMain.top + distance;
			left = left + (widthCard / 3);

			// Face-up stock cards stack downward in one column, five distance steps apart;
			// face-down stock cards get no new rectangle here.
			for (int i = 0; i < countAbider; i++) {
				if (card[cardAbider][i].isView) {
					x = (int) left;

					y = (int) top;
					card[cardAbider][i].rect = new Rect(x, y, widthCard + x, heightCard + y);

					top = top + distance + distance + distance + distance + distance;
				}
			}

			// The stock back sits one card height plus distanceHeight above the bottom of
			// rectMain, in the stock column.
			top = rectMain.top + (rectMain.height() - (heightCard + distanceHeight));
			rectAbider = new Rect((int) left, (int) top, (int) (widthCard + left), (int) (heightCard + top));

			// The button is three card widths wide and half a card tall, centred horizontally,
			// starting half a card below the top of the stock back.
			left = (int) ((rectMain.width() / 2) - (widthCard * 1.5));
			top = rectAbider.top + (heightCard / 2);
			rectAutoComplete = new Rect((int) (left), (int) (top), (int) ((widthCard * 3) + left), (int) (top + (heightCard / 2)));

			isReloadRect = false;
			isChangeCard = true;
		} catch (Exception e) {
			Global.addError("205", e);
		}
	}

	/**
	 * Drag threshold: returns false while the point is fewer than spaceDown pixels from the press
	 * point on both axes, and true once either axis reaches spaceDown; the eight tests cover every
	 * sign combination of the offsets. With spaceDown 10, a move of 6 and -9 returns false, and 10
	 * and 0 returns true.
	 */
	private boolean checkCardDownMoveSolitaire(int mX, int mY) {
		boolean isEnable = false;
		int dX = (int) downX;
		int dY = (int) downY;
		if (dX == mX) {
			if (dY == mY) {
				return isEnable;
			}
		}
		for (int x = 0; x < spaceDown; x++) {
			for (int y = 0; y < spaceDown; y++) {
				if (dX == mX + x && dY == mY) {
					return isEnable;
				}
				if (dX == mX + x && dY == mY + y) {
					return isEnable;
				}

				if (dX == mX - x && dY == mY) {
					return isEnable;
				}
				if (dX == mX - x && dY == mY - y) {
					return isEnable;
				}

				if (dX == mX && dY == mY + y) {
					return isEnable;
				}
				if (dX == mX - x && dY == mY + y) {
					return isEnable;
				}

				if (dX == mX && dY == mY - y) {
					return isEnable;
				}
				if (dX == mX + x && dY == mY - y) {
					return isEnable;
				}
			}
		}
		return true;

	}

	/**
	 * Draws the drag set centred under moveX and moveY, doing nothing until all four drag values
	 * are set; face-up dragged cards are spaced three distance units apart, as in a column.
	 */
	private void drawMoveCardSolitaire(Canvas canvas) {
		if (moveType != -1) {
			if (moveIndex != -1) {
				if (moveX != -1) {
					if (moveY != -1) {
						try {
							int i;
							float left;
							float top;
							Card cardHold;
							Rect rect;
							float distance;

							distance = distanceHeight / 2;
							top = moveY - (heightCard / 2);
							left = moveX - (widthCard / 2);
							int x = 0;
							int y = 0;
							for (i = moveIndex; i < countCard; i++) {
								if (moveType != -1) {
									cardHold = card[moveType][i];
									if (cardHold.isMove) {
										if (cardHold.check()) {
											if (cardHold.isView) {
												top = top + distance;
												x = (int) left;
												y = (int) top;
												rect = new Rect(x, y, widthCard + x, heightCard + y);
												drawCardSolitaireMove(canvas, cardHold, rect);
												top = top + distance + distance;
											}
										}

									}
								}
							}

						} catch (Exception e) {
							Global.addError("206", e);
						}
					}
				}
			}
		}

	}

	/**
	 * Repaints the cached card layer into bmpBack: background, foundations, columns, face-up
	 * stock, stock back and button. Cards with isAnim still true or with isMove true are left out;
	 * the first appear after their deal flight, the second are drawn by drawMoveCardSolitaire.
	 */
	private void drawAllCardSolitaire() {
		Canvas canvas = new Canvas(bmpBack);
		try {
			canvas.drawBitmap(Global.mag.bmpBackground, null, rectMain, null);
			//
			// Heaped
			//
			for (int t = typeCard1; t <= typeCard4; t++) {
				for (int i = 0; i < countHeaped + 3; i++) {
					if (!card[t][i].isAnim) {
						if (card[t][i].check()) {
							drawCardSolitaire(canvas, card[t][i], card[t][0].rect);
						} else if (i == 0) {
							// An empty foundation shows bmpNull in its slot.
							drawCardSolitaire(canvas, bmpNull, card[t][i].rect);
						}
					}
				}
			}

			//
			// Play Card
			//
			for (int t = 0; t <= playCard7; t++) {
				// isSelect and error are per column and are not reset between cards, so once the
				// selected card is reached it and every card below it draw highlighted, and a
				// shake offset carries to the cards below.
				boolean isSelect = false;
				int error = -1;
				for (int i = 0; i < countAbider; i++) {
					if (!card[t][i].isAnim) {
						if (card[t][i].num != -1) {
							if (card[t][i].isView) {
								if ((rowSelect == t)) {
									if ((colSelect == i)) {
										isSelect = true;
									}
								}
								if (card[t][i].error != -1) {
									error = card[t][i].error;
								}
								drawCardSolitaire(canvas, card[t][i], isSelect, error);
							} else {
								drawCardSolitaire(canvas, bmpBackHold, card[t][i].rect);
							}

						}
					}
				}
			}
			//
			// Abider
			//
			for (int i = 0; i < countCard; i++) {
				// In the stock, selection and shake apply to one card only, since both values
				// reset for each entry.
				boolean isSelect = false;
				int error = -1;
				if (card[cardAbider][i].isView) {
					if (!card[cardAbider][i].isAnim) {
						if ((rowSelect == cardAbider)) {
							if ((colSelect == i)) {
								isSelect = true;
							}
						}
						if (card[cardAbider][i].error != -1) {
							error = card[cardAbider][i].error;
						}
						drawCardSolitaire(canvas, card[cardAbider][i], isSelect, error);
					}
				}
			}

			if (isViewAbider) {
				drawCardSolitaire(canvas, bmpBackHold, rectAbider);
			}

			if (isAutoComplete) {
				drawCardSolitaire(canvas, bmpAutoComplete, rectAutoComplete);
			}
			isChangeCard = false;
		} catch (Exception e) {
			Global.addError("207", e);
		}
	}

	/**
	 * Background pass: layout and card layer are rebuilt only when their flags are set, then
	 * drawBackground and drawLevel run.
	 */
	public void drawLevelBackSolitaire() {
		try {
			if (isReloadRect) {
				setRectDrawSolitaire();
			}
			if (isChangeCard) {
				drawAllCardSolitaire();
			}

			drawBackground();

			//
			// Draw Level
			//
			drawLevel();
		} catch (Exception e) {
			Global.addError("208", e);
		}
	}

	/**
	 * Shows the countdown number in a two-card-sized square near the middle of rectMain while
	 * numAnimation is not -1, and the flight overlay while isAnimation is set.
	 */
	private void drawAnimationSolitaire(Canvas canvas) {
		if (numAnimation != -1) {

			int left = (rectMain.width() / 2) - widthCard;
			int top = (rectMain.height() / 2) - heightCard;
			Rect rect = new Rect(left, top, (widthCard * 2) + left, (heightCard * 2) + top);
			drawText(canvas, rect, Integer.toString(numAnimation), 1);
		}

		if (isAnimation) {
			canvas.drawBitmap(bmpAnimation, null, rectMain, null);

		}
	}

	/**
	 * Foreground pass on Global.bmpDraw, every frame: dragged cards, countdown or flight overlay,
	 * then the play time formatted by ArbDateTime.intToTime in rectTime.
	 */
	public void drawLevelSolitaire() {
		try {
			Canvas canvas = new Canvas(Global.bmpDraw);
			//
			// Move Card
			//
			drawMoveCardSolitaire(canvas);
			//
			// Animation
			//
			drawAnimationSolitaire(canvas);

			drawText(canvas, rectTime, ArbDateTime.intToTime(Global.timePlay), 1);
		} catch (Exception e) {
			Global.addError("209", e);
		}
	}

	/**
	 * Turns the stock window. With more than 7 cards it hides all, then shows up to showAbider
	 * cards after the last face-up one. With 7 or fewer it shows them all and hides the stock
	 * back. Example: 24 cards with 0 to 5 up gives hole 5, hold 23 and first 6; 23 - 6 is at least
	 * 6, so hold becomes 11 and 6 to 11 turn up.
	 */
	private void clickCardAbiderSolitaire() {
		Global.isAutoDraw = false;
		int view = 0;
		int hole = 0;
		int hold = 0;
		int first = 0;

		for (int i = 0; i < countCard; i++) {
			// hole ends as the index of the last face-up card, hold as the last face-down one.
			if (card[cardAbider][i].check()) {
				view++;
				if (card[cardAbider][i].isView) {
					hole = i;
				} else {
					hold = i;
				}
			}
		}
		if (view > 7) {

			for (int i = 0; i < countCard; i++) {
				if (card[cardAbider][i].check()) {
					card[cardAbider][i].isView = false;
				}
			}
			first = hole + 1;
			if (hold >= first && first > 0) {
				if (hold - first >= showAbider) {
					hold = first + showAbider - 1;
				}

				for (int i = first; i <= hold; i++) {
					if (card[cardAbider][i].check()) {
						card[cardAbider][i].isView = true;
					}
				}
			} else {
				// Reached when no face-down card follows the window: gaps left by played cards are
				// closed first so the window restarts at entry 0.
				orderAbiderSolitaire();
				first = 0;
				hold = showAbider - 1;
				for (int i = first; i <= hold; i++) {
					if (card[cardAbider][i].check()) {
						card[cardAbider][i].isView = true;
					}
				}
			}
			isViewAbider = true;
		} else {
			for (int i = 0; i < countCard; i++) {
				if (card[cardAbider][i].check()) {
					card[cardAbider][i].isView = true;
				}
			}
			isViewAbider = false;
		}

		// Stock positions depend on which cards are face up, so rectangles are recomputed.
		isChangeCard = true;
		isReloadRect = true;

		Global.isAutoDraw =true;
	}

	/**
	 * Hit test for a real card only; the inside test is strict, so a point on the edge misses.
	 */
	private boolean checkRectSolitaire(Card cardHold, float x, float y) {
		if (cardHold.check()) {
			if (cardHold.rect != null) {
				if (cardHold.rect.left < x && cardHold.rect.right > x) {
					if (cardHold.rect.top < y && cardHold.rect.bottom > y) {
						return true;
					}
				}
			}
		}
		return false;
	}

	/**
	 * Same test without requiring a card, used to find an empty slot under the finger.
	 */
	private boolean checkRectSolitaireHide(Card cardHold, float x, float y) {
		if (cardHold.rect != null) {
			if (cardHold.rect.left < x && cardHold.rect.right > x) {
				if (cardHold.rect.top < y && cardHold.rect.bottom > y) {
					return true;
				}
			}
		}

		return false;
	}

	/**
	 * True only when one suit index is even and the other odd: 1 and 2 pair with their neighbours,
	 * 0 with 1 and 3, 3 with 0 and 2. So 0 on 3 passes, 0 on 2 fails, and any index outside 0 to 3
	 * fails.
	 */
	private boolean checkTypeSolitaire(int t1, int t2) {
		if ((t1 == 1 || t1 == 2)) {
			if (t1 - 1 == t2 || t1 + 1 == t2) {
				return true;
			}
		} else if (t1 == 0) {
			if ((t2 == 1 || t2 == 3)) {
				return true;
			}
		} else if (t1 == 3) {
			if ((t2 == 0 || t2 == 2)) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Tap move to any foundation. An ace goes to slot 0 of the first empty foundation. Another
	 * rank goes to index num - 1 of the foundation whose index num - 2 holds its suit, when that
	 * slot is free and the card comes from the stock or is last in its column. Example: a 5 looks
	 * for a 4 of its suit at index 3 and lands at index 4.
	 */
	private boolean moveCardListSolitaire(int srcType, int srcIndex) {
		Card srcCard = card[srcType][srcIndex];
		Card dstCard;
		if (srcCard.num == 1) {
			for (int t = typeCard1; t <= typeCard4; t++) {
				if (!card[t][0].check()) {
					card[t][0].num = srcCard.num;
					card[t][0].type = srcCard.type;
					card[t][0].isView = true;
					card[srcType][srcIndex].clear();
					return true;
				}
			}
		} else {
			int num = srcCard.num - 1;
			for (int t = typeCard1; t <= typeCard4; t++) {

				dstCard = card[t][num - 1];
				if (dstCard.check()) {
					if (dstCard.type == srcCard.type) {
						if ((srcType == cardAbider) || (!card[srcType][srcIndex + 1].check())) {
							if (!card[t][num].check()) {
								card[t][num].num = srcCard.num;
								card[t][num].type = srcCard.type;
								card[t][num].isView = true;
								card[srcType][srcIndex].clear();
								return true;
							}
						}
					}
				}

			}
		}
		return false;
	}

	/**
	 * Drop move to the single foundation dstType, with the rank and suit rules of
	 * moveCardListSolitaire; it writes slot num directly. mes records how far the checks got and
	 * is logged with any exception.
	 */
	private boolean moveCardListTouchSolitaire(int srcType, int srcIndex, int dstType, int dstIndex) {
		String mes = "00";
		try {

			mes = mes + "_01";
			Card srcCard = card[srcType][srcIndex];
			Card dstCard;
			if (srcCard.num == 1) {
				mes = mes + "_02";
				dstCard = card[dstType][0];
				if (!dstCard.check()) {
					mes = mes + "_03";
					dstCard.num = srcCard.num;
					dstCard.type = srcCard.type;
					dstCard.isView = true;
					card[srcType][srcIndex].clear();
					return true;
				}
			} else {
				mes = mes + "_04";
				int num = srcCard.num - 1;
				// Keeps the num - 1 index from going below 0 for a rank under 2.
				if (num <= 0) {
					return false;
				}
				dstCard = card[dstType][num - 1];
				if (dstCard.check()) {
					if (dstCard.type == srcCard.type) {
						mes = mes + "_05";
						if ((srcType == cardAbider) || (!card[srcType][srcIndex + 1].check())) {
							mes = mes + "_06";
							dstCard = card[dstType][num];
							dstCard.num = srcCard.num;
							dstCard.type = srcCard.type;
							dstCard.isView = true;
							card[srcType][srcIndex].clear();
							return true;
						}
					}
				}
			}
		} catch (Exception e) {
			Global.addMes(mes);
			Global.addError("200", e);
		}
		return false;
	}

	/**
	 * Moves cards into row dstType from dstIndex on. From the stock it moves one card; from a
	 * column it moves every face-up card from srcIndex on, packing them at consecutive destination
	 * indices and clearing the sources. Callers pass the index just after the last destination
	 * card.
	 */
	private void moveCardSolitaire(int dstType, int dstIndex, int srcType, int srcIndex) {
		Card dstCard;
		Card srcCard;
		if (srcType == cardAbider) {
			srcCard = card[srcType][srcIndex];
			dstCard = card[dstType][dstIndex];
			dstCard.num = srcCard.num;
			dstCard.type = srcCard.type;
			dstCard.isView = srcCard.isView;
			card[srcType][srcIndex].clear();
		} else {
			for (int i = srcIndex; i < countAbider; i++) {
				srcCard = card[srcType][i];
				if (srcCard.check()) {
					if (srcCard.isView) {
						dstCard = card[dstType][dstIndex];
						dstCard.num = srcCard.num;
						dstCard.type = srcCard.type;
						dstCard.isView = srcCard.isView;
						card[srcType][i].clear();
						dstIndex++;
					}
				}
			}
		}

	}

	/**
	 * Resets isMove on every entry, then sets it for the drag set: the single stock card, or the
	 * face-up run from srcIndex in a column. Passing false ends the drag so the cards draw in
	 * their piles again.
	 */
	private void checkMoveCardSolitaire(int srcType, int srcIndex, boolean isMove) {

		for (int t = 0; t < countType; t++) {
			for (int i = 0; i < countCard; i++) {
				card[t][i].isMove = false;
			}
		}

		if (srcType == cardAbider) {
			card[srcType][srcIndex].isMove = isMove;
		} else {
			for (int i = srcIndex; i < countAbider; i++) {
				if (card[srcType][i].check()) {
					if (card[srcType][i].isView) {
						card[srcType][i].isMove = isMove;
					}
				}
			}
		}
		isChangeCard = true;
	}

	/**
	 * Turns up the last card of any column with no face-up card, exposing the card left behind
	 * after a run was moved. For an empty column last stays 0 and the flag lands on the empty
	 * entry, which draws nothing.
	 */
	private void correctCardViewSolitaire() {
		Card cardHold;
		boolean isEnable;
		int last;
		for (int t = 0; t <= playCard7; t++) {
			isEnable = false;
			last = 0;
			for (int i = 0; i < countAbider; i++) {
				cardHold = card[t][i];
				if (cardHold.check()) {
					if (cardHold.isView) {
						isEnable = true;
					}
					last = i;
				}
			}
			if (!isEnable) {
				card[t][last].isView = true;
			}
		}
	}

	/**
	 * Tap move to a column. A king goes to the first empty column; another card goes below the
	 * last face-up card of the first column where that card is one rank higher and of the other
	 * suit parity. Example: a 6 of suit 0 moves to index i + 1 below a 7 of suit 1.
	 */
	private boolean moveCardPlaySolitaire(int srcType, int srcIndex) {
		Card srcCard = card[srcType][srcIndex];
		boolean isEnable;
		if (srcCard.num == 13) {
			for (int t = 0; t <= playCard7; t++) {
				if (!card[t][0].check()) {
					moveCardSolitaire(t, 0, srcType, srcIndex);
					return true;
				}
			}
		} else {
			for (int t = 0; t <= playCard7; t++) {
				isEnable = true;
				// Scans from the bottom; isEnable drops at the first face-up card found, so only a
				// column's last face-up card is compared.
				for (int i = countAbider - 1; i >= 0; i--) {
					if (isEnable) {
						if (card[t][i].check()) {
							if (card[t][i].isView) {
								isEnable = false;

								if ((card[t][i].num - 1) == srcCard.num) {
									if (checkTypeSolitaire(card[t][i].type, srcCard.type)) {
										moveCardSolitaire(t, i + 1, srcType, srcIndex);
										return true;
									}
								}
							}
						}
					}

				}
			}
		}
		return false;
	}

	/**
	 * Drop move to one column: a king needs dstIndex 0 and an empty slot 0; other cards need
	 * dstCard one rank higher, of the other suit parity and last in its column.
	 */
	private boolean moveCardPlaySolitaireTouch(int srcType, int srcIndex, int dstType, int dstIndex) {
		String mes = "00";
		try {
			mes = mes + "_01";
			Card srcCard = card[srcType][srcIndex];
			Card dstCard = card[dstType][dstIndex];
			if (srcCard.num == 13) {
				mes = mes + "_02";
				if (dstIndex == 0) {
					if (!dstCard.check()) {
						mes = mes + "_03";
						moveCardSolitaire(dstType, 0, srcType, srcIndex);
						return true;
					}

				}
			} else {
				mes = mes + "_04";
				// Only the last card of a column takes a card below it.
				if ((dstCard.num - 1) == srcCard.num && !card[dstType][dstIndex + 1].check()) {
					mes = mes + "_05";
					if (checkTypeSolitaire(dstCard.type, srcCard.type)) {
						mes = mes + "_06";
						moveCardSolitaire(dstType, dstIndex + 1, srcType, srcIndex);
						return true;
					}
				}
			}
		} catch (Exception e) {
			Global.addMes(mes);
			Global.addError("211", e);
		}
		return false;
	}

	/**
	 * Tries the foundations first, then the columns, so a tap sends a card to its foundation when
	 * both fit.
	 */
	private boolean moveSmartCardSolitaire(int srcType, int srcIndex) {
		boolean isEnable = false;
		if (moveCardListSolitaire(srcType, srcIndex)) {
			isEnable = true;
		} else {
			if (moveCardPlaySolitaire(srcType, srcIndex)) {
				isEnable = true;
			}
		}
		return isEnable;
	}

	/**
	 * Hit test over every row. The last face-up match wins, which is the topmost card, because
	 * later indices draw over earlier ones and foundation entries share one rectangle. A second
	 * pass records an empty slot 0 under the point. With isSelect true the hit also becomes the
	 * highlighted card; returns true when a card was hit.
	 */
	private boolean checkCardViewSolitaire(float x, float y, boolean isSelect) {
		boolean isEnable = false;
		posType = -1;
		posIndex = -1;
		posTypeView = -1;
		posIndexView = -1;
		try {
			for (int t = 0; t < countType; t++) {
				for (int i = 0; i < countCard; i++) {
					if (card[t][i].check()) {
						if (card[t][i].isView) {
							if (checkRectSolitaire(card[t][i], x, y)) {

								posType = t;
								posIndex = i;
								if (isSelect) {
									rowSelect = posType;
									colSelect = posIndex;
								}
							}
						}
					}
				}
			}
			for (int t = 0; t < countType; t++) {
				if (!card[t][0].check()) {
					if (checkRectSolitaireHide(card[t][0], x, y)) {
						posTypeView = t;
						posIndexView = 0;
					}
				}
			}
			if (posType != -1) {
				isEnable = true;
			}
		} catch (Exception e) {
			Global.addError("212", e);
		}

		return isEnable;
	}

	/**
	 * Saves the first countAbider entries of every row into the next ring slot, wrapping after
	 * countHeaped: with indexHeaped 9 the next save goes to slot 0 and overwrites the oldest. Rect
	 * coordinates go into the snapshot's own Rect, so later layout changes leave it as saved.
	 */
	private void addHeapedSolitaire() {
		try {
			indexHeaped++;
			if (indexHeaped < 0 || indexHeaped >= countHeaped) {
				indexHeaped = 0;
			}

			for (int t = 0; t < countType; t++) {
				for (int i = 0; i < countAbider; i++) {
					cardHeaped[t][i][indexHeaped].num = card[t][i].num;
					cardHeaped[t][i][indexHeaped].type = card[t][i].type;
					cardHeaped[t][i][indexHeaped].isView = card[t][i].isView;
					cardHeaped[t][i][indexHeaped].isMove = card[t][i].isMove;
					if (cardHeaped[t][i][indexHeaped].rect == null) {
						cardHeaped[t][i][indexHeaped].rect = new Rect();
					}
					if (card[t][i].rect != null) {
						cardHeaped[t][i][indexHeaped].rect.left = card[t][i].rect.left;
						cardHeaped[t][i][indexHeaped].rect.top = card[t][i].rect.top;
						cardHeaped[t][i][indexHeaped].rect.right = card[t][i].rect.right;
						cardHeaped[t][i][indexHeaped].rect.bottom = card[t][i].rect.bottom;
					}
				}
			}
		} catch (Exception e) {
			Global.addError("213", e);
		}
	}

	/**
	 * Counts occupied entries among the first countAbider entries of each row; true only when
	 * exactly 52 are present, so a lost or doubled card makes it false.
	 */
	private boolean isCorrectCardSolitaire() {
		int hold = 0;
		for (int t = 0; t < countType; t++) {
			for (int i = 0; i < countAbider; i++) {
				if (card[t][i].num != -1) {
					if (card[t][i].type != -1) {
						hold++;
					}
				}
			}
		}
		if (hold == countCard) {
			return true;
		}
		return false;
	}

	/**
	 * Restores the last saved snapshot, then steps the ring back one entry, wrapping to the end,
	 * so a further restore reads the one before it.
	 */
	private void loadHeapedSolitaire() {
		Global.addMes("***********loadHeapedSolitaire");
		for (int t = 0; t < countType; t++) {
			for (int i = 0; i < countAbider; i++) {
				card[t][i].num = cardHeaped[t][i][indexHeaped].num;
				card[t][i].type = cardHeaped[t][i][indexHeaped].type;
				card[t][i].isView = cardHeaped[t][i][indexHeaped].isView;
				card[t][i].isMove = cardHeaped[t][i][indexHeaped].isMove;
				// Each restored rect is a fresh copy, so the snapshot is not changed by later
				// layout.
				card[t][i].rect = new Rect(cardHeaped[t][i][indexHeaped].rect);
			}
		}
		indexHeaped--;
		if (indexHeaped < 0) {
			indexHeaped = countHeaped - 1;
		}
		Global.showMes("Load.......");
	}

	/**
	 * Feedback for a tap with no legal move: plays the error sound, then drives the shake through
	 * the card's error field, which drawAllCardSolitaire reads as an offset.
	 */
	private void errorSmartCardSolitaire(int srcType, int srcIndex) {
		soundErrorCardSolitaire();

		// The shake repeats countError times, but only while no new press is in progress (downX ==
		// -1). The card is then redrawn in place.
		for (int i = 0; i < countError; i++) {
			if (downX == -1) {
				card[srcType][srcIndex].error = random.nextInt(4);
				isChangeCard = true;
				Global.mag.drawGame();
			}
		}
		card[srcType][srcIndex].error = -1;
		isChangeCard = true;
		Global.mag.drawGame();
	}

	/**
	 * Handles a release. A drag ends by dropping its cards on the card or empty slot under the
	 * point; a release without a drag, or on the dragged card itself, counts as a tap and tries a
	 * smart move. Afterwards the grid is counted and the last snapshot is restored if a card went
	 * missing.
	 */
	private void upCardViewSolitaire(float x, float y) {
		if (!isUpCard) {
			isUpCard = true;
			String mes = "00";
			try {
				mes = mes + "_01";

				// The drag set is cleared first so the cards leave it before the hit test and the
				// move.
				if (moveType != -1) {
					checkMoveCardSolitaire(moveType, moveIndex, false);
				}
				moveX = -1;
				moveY = -1;
				downX = -1;
				downY = -1;

				mes = mes + "_02";
				boolean isEnableMove = false;
				// isSelect false keeps the highlight from jumping to the drop target.
				if (checkCardViewSolitaire(x, y, false)) {
					isEnableMove = true;
				}

				mes = mes + "_03";
				if (moveType != -1) {
					if (moveType != posType || moveIndex != posIndex) {
						mes = mes + "_0A2";
						// No card under the point: the drop goes to an empty foundation or empty
						// column found by the second hit pass.
						if (posType == -1 && posIndex == -1) {
							mes = mes + "_0A3";
							if (posTypeView >= typeCard1 && posTypeView <= typeCard4) {
								moveCardListTouchSolitaire(moveType, moveIndex, posTypeView, posIndexView);
							} else if (posTypeView >= playCard1 && posTypeView <= playCard7) {
								moveCardPlaySolitaireTouch(moveType, moveIndex, posTypeView, posIndexView);
							}
						} else {
							mes = mes + "_0B3";
							if (posType >= typeCard1 && posType <= typeCard4) {
								moveCardListTouchSolitaire(moveType, moveIndex, posType, posIndex);
							} else if (posType >= playCard1 && posType <= playCard7) {
								// Drops on the column the cards came from are ignored.
								if (moveType != posType) {
									moveCardPlaySolitaireTouch(moveType, moveIndex, posType, posIndex);
								}
							}
						}

						mes = mes + "_04";
						mes = mes + "_05";
						// These steps run for any drop on another spot: the stock is compacted
						// when it was the source, exposed backs are turned up, layout is redone
						// and the auto-complete and win checks run.
						if (cardAbider == moveType) {
							orderAbiderSolitaire();
						}
						moveType = -1;
						moveIndex = -1;
						// Clearing isEnableMove keeps a drop from also being handled as a tap.
						isEnableMove = false;
						mes = mes + "_06";
						correctCardViewSolitaire();

						mes = mes + "_07";
						isReloadRect = true;
						Global.isAutoDraw=true;
						soundCardPlaceSolitaire();

						mes = mes + "_08";
						checkAutoCompleteSolitaire();
						checkWinnerSolitaire();
						mes = mes + "_09";
					} else {
						// A release on the same card ends the drag as well.
						moveType = -1;
						moveIndex = -1;
					}
				}

				if (isEnableMove) {
					boolean isEnableSmart = false;
					mes = mes + "_10";
					if (moveSmartCardSolitaire(posType, posIndex)) {
						isEnableSmart = true;
					}
					mes = mes + "_11";
					if (isEnableSmart) {
						mes = mes + "_12";
						// Turns up the card above the one that left a column; no change when it is
						// already face up.
						if (posType >= playCard1 && posType <= playCard7 && posIndex > 0) {
							card[posType][posIndex - 1].isView = true;
						}
						if (cardAbider == posType) {
							orderAbiderSolitaire();
						}
						mes = mes + "_13";
						isReloadRect = true;
						Global.isAutoDraw=true;
						soundCardPlaceSolitaire();
						mes = mes + "_14";
						addMes("isEnableSmart: false");
						mes = mes + "_15";
						checkAutoCompleteSolitaire();
						checkWinnerSolitaire();
						mes = mes + "_16";
						rowSelect = -1;
						colSelect = -1;
					} else {
						errorSmartCardSolitaire(posType, posIndex);
					}
				}

			} catch (Exception e) {
				Global.addMes(mes);
				Global.addError("214", e);
			}

			// Restore the last saved state if a card got lost
			if (!isCorrectCardSolitaire()) {
				loadHeapedSolitaire();
			}

			// Reset only after the restore, so the whole release, repair included, runs under the
			// guard.
			isUpCard = false;
		}

	}

	/**
	 * Closes gaps in the stock: for each empty entry h it shifts entries h + 1 to 23 down by one
	 * and clears entry 23. Example: playing stock entry 3 moves 4 to 23 into 3 to 22. Rectangles
	 * are not shifted; callers set isReloadRect afterwards.
	 */
	private void orderAbiderSolitaire() {
		int ii;
		for (int h = 0; h < countAbider; h++) {
			if (!card[cardAbider][h].check()) {
				for (int i = h; i < countAbider - 1; i++) {
					ii = i + 1;
					card[cardAbider][i].isView = card[cardAbider][ii].isView;
					card[cardAbider][i].num = card[cardAbider][ii].num;
					card[cardAbider][i].type = card[cardAbider][ii].type;
				}
				card[cardAbider][countAbider - 1].clear();
			}

		}
	}

	/**
	 * Counts cards in the 13 entries of each foundation; all 52 there means the game is won and
	 * showWinLevel runs.
	 */
	private void checkWinnerSolitaire() {
		int count = 0;
		Card cardHold;
		for (int t = typeCard1; t <= typeCard4; t++) {
			for (int i = 0; i < countHeaped + 3; i++) {
				cardHold = card[t][i];
				if (cardHold.check()) {
					count++;
				}
			}
		}
		if (count == countCard) {
			showWinLevel(false);
		}
	}

	private boolean checkRectSolitaire(Rect rect, float x, float y) {
		if (rect.left < x && rect.right > x) {
			if (rect.top < y && rect.bottom > y) {
				return true;
			}
		}
		return false;

	}

	/**
	 * Animates a card from its rectangle, or from the stock back when it has none, to the
	 * foundation's slot rectangle, then places it at index num and clears the source.
	 */
	private void moveAutoCardSolitaire2Solitaire(int srcType, int srcIndex, int dstType, int num) {
		Card srcCard = card[srcType][srcIndex];
		Bitmap bmp=bmpCard[srcCard.type][convertNumber(srcCard.num - 1)];
		card[srcType][srcIndex].isView = true;
		if (card[srcType][srcIndex].rect != null) {
			moveAnimationCard(card[srcType][srcIndex].rect, card[dstType][0].rect, bmp );
		} else {
			moveAnimationCard(rectAbider, card[dstType][0].rect, bmp);
		}
		card[dstType][num].num = srcCard.num;
		card[dstType][num].type = srcCard.type;
		card[dstType][num].isView = true;
		card[srcType][srcIndex].clear();
	}

	/**
	 * Auto-complete form of moveCardListSolitaire: same rules, but each accepted move is animated
	 * through moveAutoCardSolitaire2Solitaire.
	 */
	private boolean moveAutoCardSolitaire(int srcType, int srcIndex) {
		Card srcCard = card[srcType][srcIndex];
		Card dstCard;
		if (srcCard.num == 1) {
			for (int t = typeCard1; t <= typeCard4; t++) {
				if (!card[t][0].check()) {
					moveAutoCardSolitaire2Solitaire(srcType, srcIndex, t, 0);
					return true;
				}
			}
		} else {
			int num = srcCard.num - 1;
			for (int t = typeCard1; t <= typeCard4; t++) {

				dstCard = card[t][num - 1];
				if (dstCard.check()) {
					if (dstCard.type == srcCard.type) {
						if ((srcType == cardAbider) || (!card[srcType][srcIndex + 1].check())) {
							if (!card[t][num].check()) {
								moveAutoCardSolitaire2Solitaire(srcType, srcIndex, t, num);
								return true;
							}
						}
					}
				}

			}
		}
		return false;
	}

	/**
	 * Offers auto-complete once no face-down card remains outside the stock; face-down stock cards
	 * do not block it. It only ever sets the flag; clickAutoCompleteSolitaire and newGameSolitaire
	 * clear it.
	 */
	private void checkAutoCompleteSolitaire() {
		boolean isEnable = true;
		Card cardHold;
		for (int t = 0; t < countType; t++) {
			if (t != cardAbider) {
				for (int i = 0; i < countCard; i++) {
					cardHold = card[t][i];
					if (cardHold.check()) {
						if (!cardHold.isView) {
							isEnable = false;
						}
					}
				}
			}
		}
		if (isEnable) {
			isAutoComplete = true;
		}
	}

	/**
	 * Runs auto-complete on a thread: it keeps scanning the columns and the stock, sending each
	 * card that fits to a foundation with an animation, and stops after a full pass moves nothing.
	 * It then clears the flag, checks for a win and redraws.
	 */
	private void clickAutoCompleteSolitaire() {
		{
			new Thread() {
				public void run() {
					try {
						int i;
						Global.addMes("Start: AutoComplete");

						startThread();

						isAnimation = true;

						int t;
						boolean isEnable = true;

						while (isEnable) {
							isEnable = false;
							for (t = 0; t < countType; t++) {
								// Foundation rows serve only as targets here, never as sources.
								if (t == typeCard1 || t == typeCard2 || t == typeCard3 || t == typeCard4) {
									continue;
								}
								for (i = 0; i < countCard; i++) {
									if (card[t][i].check()) {
										if (moveAutoCardSolitaire(t, i)) {
											Global.addMes("t: " + Integer.toString(t) + "___i: " + Integer.toString(i));
											isEnable = true;
										}
									}
								}
							}

						}
						sleep(200);

						isAnimation = false;
						isChangeCard = true;

						isAnimation = false;
						if (endThread()) {
							setVisibilityAds(true);
						}
						Global.addMes("End: AutoComplete");
						isAutoComplete = false;
						checkWinnerSolitaire();
						Global.mag.drawGame();

					} catch (Exception e) {
						Global.addError("215", e);
					}
				}
			}.start();
		}

	}

	private void soundCardPlaceSolitaire() {
		Global.mag.playSound(R.raw.card_place);
	}

	public void soundWinnerSolitaire() {
		Global.mag.playSound(R.raw.winner);
	}

	private void soundErrorCardSolitaire() {
		Global.mag.playSound(R.raw.error_card);
	}

	/**
	 * On press: when a face-up card is hit it becomes the selection, a snapshot is saved if the
	 * grid holds all 52 cards, and the press point is stored for the drag threshold. A press that
	 * hits no card stores nothing, so no drag can start.
	 */
	public void onDownEventSolitaire(float x, float y) {
		super.onDownEvent(x, y);
		try {

			if (checkCardViewSolitaire(x, y, true)) {
				if (isCorrectCardSolitaire()) {
					addHeapedSolitaire();
				}

				downX = x;
				downY = y;
				isChangeCard = true;

				Global.mag.drawGame();
			}
		} catch (Exception e) {
			Global.addError("216", e);
		}

	}

	/**
	 * The first move past the threshold starts a drag of the pressed card and the face-up cards
	 * below it, seeding moveX and moveY with the press point; later moves only update the finger
	 * position and redraw.
	 */
	public void onMoveEventSolitaire(float x, float y) {
		super.onMoveEvent(x, y);
		try {

			if (downX != -1) {
				if (downY != -1) {
					if (moveX == -1) {
						if (moveY == -1) {
							if (checkCardDownMoveSolitaire((int) x, (int) y)) {
								addMes("-----------------onDownEventSolitaire");
								addMes("downX: " + Float.toString(downX));
								addMes("downY: " + Float.toString(downY));
								addMes("-----------------onMoveEventSolitaire");
								addMes("moveX: " + Float.toString(x));
								addMes("moveY: " + Float.toString(y));

								moveX = downX;
								moveY = downY;

								moveType = posType;
								moveIndex = posIndex;
								checkMoveCardSolitaire(moveType, moveIndex, true);
							}
						}
					} else {
						moveX = x;
						moveY = y;
						Global.mag.drawGame();
					}
				}
			}
		} catch (Exception e) {
			Global.addError("217", e);
		}

	}

	/**
	 * A release on the stock back turns the stock. With auto-complete offered, a release on its
	 * button runs it in place of the card release; every other release goes to
	 * upCardViewSolitaire, then the game is redrawn.
	 */
	public void onUpEventSolitaire(float x, float y) {
		if (isViewAbider) {
			if (checkRectSolitaire(rectAbider, x, y)) {
				clickCardAbiderSolitaire();
			}
		}
		if (isAutoComplete) {
			if (checkRectSolitaire(rectAutoComplete, x, y)) {
				clickAutoCompleteSolitaire();
			} else {
				upCardViewSolitaire(x, y);
			}
		} else {
			upCardViewSolitaire(x, y);
		}
		Global.mag.drawGame();
	}

	/**
	 * One grid entry: num is the rank 1 to 13 and type the suit index 0 to 3, both -1 when empty;
	 * isAnim hides it until the deal animation reaches it, and error holds the shake offset, -1
	 * for none.
	 */
	private class Card {
		private int num = -1;
		private int type = -1;
		private Rect rect;
		private boolean isView = false;
		private boolean isMove = false;
		private boolean isAnim = true;
		private int error = -1;

		private void value(int t, int n, boolean v) {
			type = t;
			num = n;
			isView = v;
		}

		/**
		 * An entry holds a card only with a suit of at least 0 and a rank of at least 1; move and
		 * draw paths test this rather than isView.
		 */
		private boolean check() {
			if (type > -1 && num > 0) {
				return true;
			}
			return false;
		}

		/**
		 * Empties the entry but keeps rect, isMove, isAnim and error, so a card later placed here
		 * inherits them until the next layout or drag change.
		 */
		private void clear() {
			num = -1;
			type = -1;
			isView = false;
		}
	}

}
