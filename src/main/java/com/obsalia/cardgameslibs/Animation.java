/*
 * Lays out and draws a four-seat card table for the Tarneeb and Trex modes onto a shared bitmap,
 * and turns touch events into plays; Solitaire mode is routed to the ...Solitaire methods instead.
 * startMath must run first: it loads every card and icon bitmap and computes all screen rectangles
 * from rectMain, and the draw and touch methods only read those rectangles afterwards. drawLevel
 * composes each frame from the card states kept in the Cards array. onDownEvent, onMoveEvent and
 * onUpEvent share the down, move and index fields to drag a South card into the centre. Plays and
 * cut choices run on worker threads, dialogs are posted to the UI thread, and destroy frees the
 * bitmaps and clears isStartMath.
 */
package com.obsalia.cardgameslibs;

import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.widget.EditText;
import android.widget.TextView;

public class Animation extends AnimSolitaire {

	/**
	 * Screen rectangles, all built in startMath from rectMain. rectCard and rectResult are indexed
	 * by seat ordinal and then slot, and rectTricks by suit ordinal and then slot. The Index
	 * arrays hold the tiles of the game, trump and bid selection menus.
	 */
	private Rect 	  rectIndexTricksText,
		              rectIndexTarneebText,
					  rectIndexPlayText,
					  rectEnsureEast,
					  rectEnsureNorth,
				      rectEnsureWest,
					  rectEnsureSouth,
					  rectEye,
					  rectTextEast,
				      rectTextWest,
				      rectTextNorth,
				      rectTextSouth,
				      rectFinalEast,
				      rectFinalWest,
				      rectFinalNorth,
				      rectFinalSouth,
				      rectSelectEast,
				      rectSelectWest,
				      rectSelectNorth,
				      rectSelectSouth,
				      rectTextMesCut,
				      rectPlayCenter,
				      rectAbider,
				      rectPass,
				      rectStatePlay,
				      rectStatistics,
				      rectStatisticsClick,
				      rectStatePlayText,
				      rectTypePlayText,
				      rectPlayEast,
				      rectPlayWest,
				      rectPlayNorth,
				      rectPlaySouth,
				      rectCard[][],
				      rectTricks[][],
				      rectIndexTricks[][],
				      rectIndexTarneeb[],
				      rectIndexPlay41[],
				      rectIndexPlay63[],
				      rectResult[][];

	/**
	 * When true, hidden cards in the hands are drawn face up; tapping the eye tile in the corner
	 * toggles it.
	 */
	public  boolean  isShowCard = false;
	
	/**
	 * Card index (1 to 52) of the South card last hit by checkCardView, or -1 when the last touch
	 * missed every South card.
	 */
	private int posIndex = -1;

	/**
	 * Index of the card being dragged, copied from posIndex once the finger passes the drag
	 * threshold; -1 means no drag has started.
	 */
	private int moveIndex = -1;
	
	/**
	 * Touch coordinates use -1 as "not set": downX/downY hold where a South card was pressed and
	 * moveX/moveY the current drag point, and all four are reset on release. startMath declares a
	 * local of the same name as distanceHeight that does not touch this field.
	 */
	private float  distanceHeight = 0,
			       downX = -1,
				   downY = -1,
				   moveX = -1,
			       moveY = -1;
	
	/**
	 * Set while onUpEvent handles a drop, so its drop branch is skipped if it is entered again
	 * before that handling ends.
	 */
	private boolean  isUpCard = false;

	/**
	 * Number drawn large in the middle of the table by drawAnimation; -1 draws nothing.
	 */
	private int numAnimation = -1;
	/**
	 * Calls the superclass first, then overwrites its colour: indexes 0 to 3 get fixed colours and
	 * any other index gets black.
	 */
	@Override
	public void loadColorCharacters(int uIndex) {
		super.loadColorCharacters(uIndex);
		
		colorCharacters[uIndex] = Color.BLACK;

		if (uIndex == 0)
			colorCharacters[uIndex] = 0xFF7788AA;
		else if (uIndex == 1)
			colorCharacters[uIndex] = Color.WHITE;
		else if (uIndex == 2)
			colorCharacters[uIndex] = 0xFFEC6446;
		else if (uIndex == 3)
			colorCharacters[uIndex] = Color.WHITE;
	}

	/**
	 * Must run before any drawing or touch handling. It loads the bitmaps and derives every
	 * rectangle from rectMain, and hands over to the superclass only at the end. An exception
	 * aborts the rest of the layout and is passed to Error.
	 */
	@Override
	public void startMath() {
		try {
			
			// math
			LevelDraw = TAcgLevelDraw.ldNone;

			// In part-games mode the game type starts unset as tpNone.
			if (TypeGame.isPartGames)
				Global.typePlay = TAcgTypePlay.tpNone;

			startManager();
			
			// bmpCard is indexed [suit][rank] with 13 images per suit and is read back as
			// bmpCard[kind() - 1][Number - 1]. The state, number and pass sheets are sized to the
			// counts given here.
			bmpCard = new Bitmap[4][13];
			bmpStatePlay_00 = new Bitmap[10];
			bmpStatePlay_01 = new Bitmap[10];
			bmpNum41 = new Bitmap[12];
			bmpNum63 = new Bitmap[12];
			bmpNum00 = new Bitmap[12];
			
			getFileBitmap("club", bmpCard[0], 5, 3);
			getFileBitmap("diamond", bmpCard[1], 5, 3);
			getFileBitmap("spade", bmpCard[2], 5, 3);
			getFileBitmap("heart", bmpCard[3], 5, 3);

			getFileBitmap("state_play_00", bmpStatePlay_00, 5, 2);
			getFileBitmap("state_play_01", bmpStatePlay_01, 5, 2);
			getFileBitmap("num_41", bmpNum41, 6, 2);
			getFileBitmap("num_63", bmpNum63, 6, 2);
			getFileBitmap("num_00", bmpNum00, 6, 2);
			
			rectCard = new Rect[5][13];
			rectTricks = new Rect[5][3];
			rectResult = new Rect[5][13];
			rectAbiderCard = new Rect[5];
			rectAbiderText = new Rect[5];

			// Banner strip from the top of the screen down to rectMain.top, painted by
			// setLevelBackground.
			rectAds = new Rect(0, 0, rectMain.width(),
					rectMain.top);

			// move the first card of each suit to the end
			for (int I = 0; I < bmpCard.length; I++) {
				Bitmap bmphold = bmpCard[I][0];
				for (int J = 1; J < bmpCard[0].length; J++)
					bmpCard[I][J - 1] = bmpCard[I][J];
				bmpCard[I][bmpCard[0].length - 1] = bmphold;
			}
			
			bmpNull = getFileBitmap("back_null");
			bmpBackHold = getFileBitmap("back_card");
			bmpSelect = getFileBitmap("select");
			bmpLight = getFileBitmap("light");
			bmpPass = getFileBitmap("pass");
			bmpEyeTrue = getFileBitmap("eye_true");
			bmpEyeFalse = getFileBitmap("eye_false");
			bmpStatistics = getFileBitmap("statistics");
			bmpAds = getFileBitmap("top_ads");
			bmpAutoComplete = getFileBitmap("auto_complete");
			
			// Full-size ARGB overlay for moveAnimationCard. It is erased and redrawn every frame
			// and scaled onto rectMain by drawAnimation.
			bmpAnimation = Bitmap.createBitmap(rectMain.width(), rectMain.height(), Bitmap.Config.ARGB_8888);

			bmpBackGray = getFileBitmap("back_gray");
			
			// card
			widthCard = rectMain.width() / 11;
			heightCard = (int) (rectMain.height() / 5.2);

			spaceDown = heightCard / 6;
			spaceRandom = heightCard / 10;
			
			// The cut spread fans the 52 cards left to right in distanceWidth steps, rising for
			// cards 1 to 26 and falling back for 27 to 52. At the example size distanceWidth is
			// about 18.9 and distanceHeight about 12.3. The first card then starts about 580 px
			// below rectMain.top, card 26 reaches about 260, and card 52 returns to about 580 with
			// its right edge near 1080.
			double  widthStart = 0, heightStart;

			double distanceWidth = (rectMain.width() - widthCard) / 53.0;
			double distanceHeight = (rectMain.height() / 2 - heightCard) / 26.0;

			heightStart = rectMain.top + rectMain.height() / 4
					+ ((52.0 * distanceHeight) / 2);

			// rectCut
			for (int I = 1; I <= 52; I++) {
				widthStart += distanceWidth;
				
				if (I > 26)
					heightStart += distanceHeight;
				else
					heightStart -= distanceHeight;
				
				// card cut
				Cards[I].rectCut = new Rect((int) widthStart,
						(int) heightStart, (int) (widthStart + widthCard),
						(int) (heightStart + heightCard));
			}

			// rectTextMesCut
			int left = rectMain.width() / 16;
			int top = rectMain.top + rectMain.height() / 20;

			rectTextMesCut = new Rect(left, top, rectMain.width() / 2 + left,
					rectMain.height() / 10 + top);

			// The loops below run from East to North. They rely on the four seat ordinals forming
			// one contiguous range that has South and West between those two.
			int cardEast = Ord(TAcgStatePlayer.scEast);
			int cardSouth = Ord(TAcgStatePlayer.scSouth);
			int cardWest = Ord(TAcgStatePlayer.scWest);
			int cardNorth = Ord(TAcgStatePlayer.scNorth);

			// East and West hands are columns that step down heightCard/4 per card, and North and
			// South are rows that step right widthCard/3 per card. At the example size the South
			// row starts 230 px from the left, and its 13th card ends at 230 + 12 × 33 + 100 =
			// 726.
			for (int I = cardEast; I <= cardNorth; I++) {
				left = rectMain.left;
				top = rectMain.top;

				if (I == cardEast || I == cardWest)
					top = rectMain.top + (heightCard / 3) * 2;
				else if (I == cardNorth)
					top = rectMain.top + (heightCard / 3);
				else if (I == cardSouth)
					top = rectMain.top + heightCard * 4;

				if (I == cardEast)
					left = rectMain.left + widthCard / 2;
				else if (I == cardWest)
					left = rectMain.left + widthCard * 8;
				else if (I == cardSouth || I == cardNorth)
					left = rectMain.left + (int) (widthCard * 2.3);

				for (int J = 0; J < 13; J++) {

					// The first card of each hand sits at the start position, and every later card
					// is offset from the one before it.
					if (J != 0) {
						if (I == cardEast || I == cardWest)
							top += heightCard / 4;

						if (I == cardSouth || I == cardNorth)
							left += widthCard / 3;
					}
					
					rectCard[I][J] = new Rect(left, top, left + widthCard, top
							+ heightCard);
				}
			}

			// The rectAbiderCard column is centred in the gap right of the West column. Its slots
			// step down heightCard/3 per seat, starting from 1.5 card heights below the top. Each
			// text rect is the top sixth of its card slot, shrunk inward by inflateRect.
			left = rectCard[cardWest][0].right + (rectMain.right - (rectCard[cardWest][0].right + widthCard)) / 2;
			top = rectMain.top + (int) (heightCard * 1.5);
			for (int I = cardEast; I <= cardNorth; I++) {
				
				top += heightCard / 3;
				rectAbiderCard[I] = new Rect(left, top, left + widthCard, top + heightCard);
				rectAbiderText[I] = new Rect(left, top, left + widthCard, top + heightCard / 6);
				inflateRect(rectAbiderText[I], rectAbiderText[I].width() / -6, rectAbiderText[I].height() / -6);
			}
			
			// rectAbider shares that column but sits level with the South row. drawCardPlay shows
			// a card back there, and moveAnimationCard(Rect[], Bitmap) starts its flights from it.
			top = rectCard[cardSouth][0].top;
			rectAbider = new Rect(left, top, left + widthCard, top + heightCard);

			// rectPlayCenter
			left = rectCard[cardEast][0].right;
			top = rectCard[cardNorth][0].bottom;
			int right = rectCard[cardWest][0].left;
			int bottom = rectCard[cardSouth][0].top;
			rectPlayCenter = new Rect(left, top, right, bottom);

			// rectPlayEast
			left = rectCard[cardNorth][0].left;
			right = left + widthCard;

			top = rectCard[cardNorth][0].bottom
					+ ((rectCard[cardSouth][0].top - rectCard[cardNorth][0].bottom) - heightCard)
					/ 2;

			bottom = top + heightCard;

			rectPlayEast = new Rect(left, top, right, bottom);

			// rectPlayWest
			right = rectCard[cardNorth][12].right;
			left = right - widthCard;

			rectPlayWest = new Rect(left, top, right, bottom);

			// rectPlayNorth
			left = rectCard[cardNorth][6].left;
			right = left + widthCard;

			top = rectCard[cardWest][3].top;
			bottom = top + heightCard;

			rectPlayNorth = new Rect(left, top, right, bottom);

			// rectPlaySouth
			bottom = rectCard[cardSouth][0].top
					- (rectPlayNorth.top - rectCard[cardNorth][0].bottom);

			top = bottom - heightCard;

			rectPlaySouth = new Rect(left, top, right, bottom);

			// text
			left = rectCard[cardEast][0].left;
			right = rectCard[cardEast][0].right;

			top = rectCard[cardNorth][0].top;
			bottom = rectCard[cardEast][0].top;

			rectTextEast = new Rect(left, top, right, bottom);

			left = rectCard[cardWest][0].left;
			right = rectCard[cardWest][0].right;

			rectTextWest = new Rect(left, top, right, bottom);

			left = rectCard[cardNorth][0].left;
			right = rectCard[cardNorth][3].left;

			top = rectMain.top;
			bottom = rectCard[cardNorth][0].top;

			rectTextNorth = new Rect(left, top, right, bottom);

			bottom = rectCard[cardSouth][0].top;
			top = bottom - rectTextNorth.height();

			rectTextSouth = new Rect(left, top, right, bottom);

			int val = rectTextEast.height() / -10;
			inflateRect(rectTextEast, 0, val);
			inflateRect(rectTextWest, 0, val);
			inflateRect(rectTextNorth, 0, val);
			inflateRect(rectTextSouth, 0, val);

			// rectSelect
			rectSelectEast = new Rect(rectTextEast.right, rectTextEast.top,
					rectTextEast.right + rectTextEast.height(),
					rectTextEast.bottom);

			rectSelectNorth = new Rect(rectTextNorth.right, rectTextNorth.top,
					rectTextNorth.right + rectTextNorth.height(),
					rectTextNorth.bottom);

			rectSelectWest = new Rect(rectTextWest.right, rectTextWest.top,
					rectTextWest.right + rectTextWest.height(),
					rectTextWest.bottom);

			rectSelectSouth = new Rect(rectTextSouth.right, rectTextSouth.top,
					rectTextSouth.right + rectTextSouth.height(),
					rectTextSouth.bottom);

			// rectEnsure
			left = widthCard / 4;
			top   = rectTextSouth.height();

			rectEnsureEast = new Rect(rectCard[cardEast][0].right,
					rectCard[cardEast][3].top, rectCard[cardEast][0].right
							+ left, rectCard[cardEast][3].top + top);

			rectEnsureNorth = new Rect(rectTextNorth.left,
					rectCard[cardNorth][0].bottom, rectTextNorth.left + left,

					rectCard[cardNorth][0].bottom + top);

			rectEnsureWest = new Rect(rectCard[cardWest][0].left - left,

			rectEnsureEast.top, rectCard[cardWest][0].left, rectEnsureEast.bottom);

			rectEnsureSouth = new Rect(rectCard[cardSouth][12].right - left,
					rectCard[cardSouth][0].top - top, rectCard[cardSouth][12].right,
					rectCard[cardSouth][0].top);

			// rectResult
			int widthResult = widthCard / 2;
			int heightResult = heightCard / 2;

			for (int I = cardEast; I <= cardNorth; I++) {

				if (I == cardEast) {
					top = rectCard[cardEast][0].top;
					left = rectCard[cardEast][0].right + widthResult / 4;
				}

				if (I == cardSouth) {
					top = rectCard[cardSouth][0].top;
					left = rectCard[cardSouth][12].right + widthResult / 4;
				}

				if (I == cardWest) {
					top = rectCard[cardWest][0].top;
					left = rectCard[cardWest][0].right + widthResult / 4;
				}

				if (I == cardNorth) {
					top = rectCard[cardNorth][0].top;
					left = rectCard[cardNorth][12].right + widthResult / 4;
				}

				for (int J = 0; J < 13; J++) {
					rectResult[I][J] = new Rect(left, top, left + widthResult,
							top + heightResult);
					top += heightResult / 4;
				}
			}
			
			// bmpStatePlay
			int stateSize = (rectAbiderCard[1].top - rectMain.top) / 2;
			top  = rectMain.top + stateSize / 2;
			bottom = top + stateSize;
			
			int stateSpace = rectMain.right - rectResult[cardWest][0].right - stateSize;
			
			left = rectResult[cardWest][0].right + stateSpace / 2;
			
			right = left + stateSize;
			rectStatePlay = new Rect(left, top, right, bottom);
			
			left = rectStatePlay.left;
			right = rectStatePlay.right;

			int stateTextHeight = (rectAbiderCard[1].top - rectStatePlay.bottom) / 2;
			top  = rectStatePlay.bottom + stateTextHeight / 2;
			bottom  = top + stateTextHeight;
			rectStatePlayText = new Rect(left, top, right, bottom);

			top  = rectMain.top + (rectStatePlay.top - rectMain.top - stateTextHeight) / 2;
			bottom  = top + stateTextHeight;
			rectTypePlayText = new Rect(left, top, right, bottom);

			// rectFinal
			left = rectCard[cardWest][0].left;
			right = rectCard[cardWest][0].right;
			top = rectCard[cardWest][12].bottom;
			
			int bandHeight = (rectMain.bottom - top) / 6;
			top += bandHeight;
			
			rectFinalEast = new Rect(left, top, right, top + bandHeight);

			top += bandHeight;
			rectFinalNorth = new Rect(left, top, right, top + bandHeight);

			top += bandHeight;
			rectFinalWest = new Rect(left, top, right, top + bandHeight);

			top += bandHeight;
			rectFinalSouth = new Rect(left, top, right, top + bandHeight);

			bandHeight = bandHeight / -10;

			inflateRect(rectFinalEast, 0, bandHeight);
			inflateRect(rectFinalWest, 0, bandHeight);
			inflateRect(rectFinalNorth, 0, bandHeight);
			inflateRect(rectFinalSouth, 0, bandHeight);

			// rectTricks
			val = (rectPlayWest.right - rectPlayEast.left - widthCard * 4) / 3;

			widthStart = rectPlayEast.left;

			for (int I = Ord(TAcgKindCard.kcClub); I <= Ord(TAcgKindCard.kcHearts); I++) {

				top = rectCard[cardEast][4].top;
				for (int J = 0; J < 3; J++) {
					rectTricks[I][J] = new Rect((int) widthStart, top,
							(int) (widthStart + widthCard), top + heightCard);
					top += heightCard / 4;
				}

				widthStart += widthCard + val;
			}

			// rectPass
			left = rectTricks[2][0].left;
			right = rectTricks[3][0].right;

			top = rectTextSouth.top;
			bottom = rectTextSouth.bottom;

			rectPass = new Rect(left, top, right, bottom);
			
			// statistics
			left   = rectMain.left;
			right  = rectCard[cardEast][0].left;

			top   = rectCard[cardEast][12].bottom;
			bottom = rectMain.bottom;

			rectStatistics = new Rect(left, top, right, bottom);
			
			inflateRect(rectStatistics, rectStatistics.width() / -8,
			rectStatistics.height() / -8);

			// Index
			rectIndexTricks    = new Rect[5][2];
			rectIndexTarneeb   = new Rect[4];
			rectIndexPlay41    = new Rect[12];
			rectIndexPlay63    = new Rect[8];

			// All selection menus share the area between the North and South bid boxes, across the
			// width of the North row. Each layout below takes the largest square tile that fits
			// its grid.
			left   = rectCard[cardNorth][0].left;
			right  = rectCard[cardNorth][12].right;

			top   = rectEnsureNorth.bottom;
			bottom = rectEnsureSouth.top;

			// Game menu: the tile side is the smaller of a third of the width and half the height,
			// so 600 by 400 gives 200. Tiles 0, 1, 3 and 4 take the corners, and tile 2 is centred
			// between the top two, half a tile lower.
			int widthEnsure  = (right - left) / 3;
			int heightEnsure = (bottom - top) / 2;

			if (heightEnsure > widthEnsure)
				heightEnsure = widthEnsure;
			else
				widthEnsure  = heightEnsure;

			rectIndexTricks[0][0] = new Rect(left, top, left + widthEnsure, top + heightEnsure);
			
			rectIndexTricks[1][0] = new Rect(right - widthEnsure, top,
			right, top + heightEnsure);
			
			rectIndexTricks[3][0] = new Rect(left, bottom - heightEnsure,
			left + widthEnsure, bottom);
			
			rectIndexTricks[4][0] = new Rect(right - widthEnsure, bottom - heightEnsure,
			right, bottom);

			int middleLeft = rectIndexTricks[0][0].right
					+ (rectIndexTricks[1][0].left - rectIndexTricks[0][0].right - widthEnsure) / 2;

			rectIndexTricks[2][0] = new Rect(middleLeft, heightEnsure / 2 + top,
			middleLeft + widthEnsure, top + heightEnsure + heightEnsure / 2);

			// rectPlay41
			widthEnsure  = (right - left) / 5; 
			heightEnsure = (bottom - top) / 3;

			if (heightEnsure > widthEnsure)
				heightEnsure = widthEnsure;
			else
				widthEnsure  = heightEnsure;

			// gridLeft and gridTop centre the 5x3 grid inside the area. The rows hold 3, 4 and 5
			// tiles, each row shifted half a tile left, giving 12 tiles in all.
			int gridLeft = (right - left - (widthEnsure * 5)) / 2;
			int gridTop = (bottom - top - (heightEnsure * 3)) / 2;

			// The top row of three starts one whole tile in from the grid's left edge.
			widthStart  = gridLeft + left + widthEnsure;
			
			for (int I = 0; I <= 2; I++) {
				rectIndexPlay41[I] = new Rect((int)widthStart,
				gridTop + top, (int)(widthStart + widthEnsure),
				gridTop + top + heightEnsure);
				widthStart += widthEnsure;
			}

			widthStart  = gridLeft + left + widthEnsure / 2;
			
			for (int I = 3; I <= 6; I++) {
				rectIndexPlay41[I] = new Rect((int)widthStart,
				gridTop + top + heightEnsure, (int)(widthStart + widthEnsure),
				gridTop + top + heightEnsure + heightEnsure);
				widthStart += widthEnsure;
			}

			widthStart  = gridLeft + left;
			
			for (int I = 7; I <= 11; I++) {
				rectIndexPlay41[I] = new Rect((int)widthStart,
				gridTop + top + (heightEnsure * 2), (int)(widthStart + widthEnsure),
				gridTop + top + (heightEnsure * 3));
				widthStart += widthEnsure;
			}

			// Every bid tile shrinks by an eighth of its size, leaving gaps between neighbours.
			for (int I = 0; I < rectIndexPlay41.length; I++)
				inflateRect(rectIndexPlay41[I], rectIndexPlay41[I].width() / -8,
				rectIndexPlay41[I].height() / -8);
			
			// rectPlay63
			widthEnsure  = (right - left) / 4; 
			heightEnsure = (bottom - top) / 3;

			if (heightEnsure > widthEnsure)
				heightEnsure = widthEnsure;
			else
				widthEnsure  = heightEnsure;

			gridLeft = (right - left - (widthEnsure * 4)) / 2;
			gridTop = (bottom - top - (heightEnsure * 3)) / 2;

			widthStart  = gridLeft + left + widthEnsure / 2;
			
			for (int I = 0; I <= 2; I++) {
				rectIndexPlay63[I] = new Rect((int)widthStart,
				gridTop + top, (int)(widthStart + widthEnsure),
				gridTop + top + heightEnsure);
				widthStart += widthEnsure;
			}

			widthStart  = gridLeft + left;
			
			for (int I = 3; I <= 6; I++) {
				rectIndexPlay63[I] = new Rect((int)widthStart,
				gridTop + top + heightEnsure, (int)(widthStart + widthEnsure),
				gridTop + top + heightEnsure + heightEnsure);
				widthStart += widthEnsure;
			}

			widthStart  = gridLeft + left + widthEnsure / 2;
			
			rectIndexPlay63[7] = new Rect((int)widthStart,
			gridTop + top + (heightEnsure * 2),
			(int)(widthStart + (widthEnsure * 3)),
			gridTop + top + (heightEnsure * 3));

			for (int I = 0; I < rectIndexPlay63.length; I++)
				inflateRect(rectIndexPlay63[I], rectIndexPlay63[I].width() / -8,
				rectIndexPlay63[I].height() / -8);
			
			// rectTarneeb
			widthEnsure  = (right - left) / 2; 
			heightEnsure = (bottom - top) / 2;

			if (heightEnsure > widthEnsure)
				heightEnsure = widthEnsure;
			else
				widthEnsure  = heightEnsure;

			rectIndexTarneeb[0] = new Rect(left, top, left + widthEnsure, top + heightEnsure);
			rectIndexTarneeb[1] = new Rect(right - widthEnsure, top,
			right, top + heightEnsure);
			rectIndexTarneeb[2] = new Rect(left, bottom - heightEnsure,
			left + widthEnsure, bottom);
			rectIndexTarneeb[3] = new Rect(right - widthEnsure, bottom - heightEnsure,
			right, bottom);

			// After shrinking, each game tile's second rect starts at the tile's bottom. Its
			// height is set below, once every tile is final.
			for (int I = 0; I < 5; I++)
			{
				inflateRect(rectIndexTricks[I][0], rectIndexTricks[I][0].width() / -8,
				rectIndexTricks[I][0].height() / -8);
				rectIndexTricks[I][1]     = new Rect(rectIndexTricks[I][0]);
				rectIndexTricks[I][1].top = rectIndexTricks[I][0].bottom;
			}

			for (int I = 0; I < 4; I++)
			{
				inflateRect(rectIndexTarneeb[I], rectIndexTarneeb[I].width() / -8,
				rectIndexTarneeb[I].height() / -8);
			}

			// Caption height for the game tiles: the gap between the top-left tile's bottom and
			// the bottom-left tile's top.
			heightEnsure = rectIndexTricks[3][0].top - rectIndexTricks[0][0].bottom;

			for (int I = 0; I < 5; I++)
			  rectIndexTricks[I][1].bottom = rectIndexTricks[I][1].top + heightEnsure;

			// indexText
			rectIndexTricksText  = new Rect(left, rectCard[cardNorth][0].bottom, right, rectIndexTricks[0][0].top);
			rectIndexTarneebText = new Rect(left, rectCard[cardNorth][0].bottom, right, rectIndexTarneeb[0].top);
			rectIndexPlayText    = new Rect(left, rectCard[cardNorth][0].bottom, right, rectIndexPlay41[0].top);
			
			// rectStatisticsClick
			rectStatisticsClick = new Rect(rectStatistics);
			rectStatisticsClick.right = rectCard[cardEast][0].right;
			
			// Solitaire
			if (Global.isCardGames || Global.typePlay == TAcgTypePlay.tpSolitaire)
				startMathSolitaire();
			
			// rectEye
			int eyeSize = rectTextEast.left - rectMain.left;
			int spaceTop = rectTextEast.top - rectMain.top;
			
			if (eyeSize > spaceTop)
				eyeSize = spaceTop;
			
			rectEye  = new Rect(rectMain.left, rectMain.top, rectMain.left + eyeSize, rectMain.top + eyeSize);
			
			// The superclass step runs last, after every rectangle here exists.
			super.startMath();
			
		} catch (Exception e) {
			Error("010", e);
		}
	}
	
	/**
	 * After the superclass reloads, each seat's cards get hand slots in ascending card-index
	 * order, so that seat's lowest-indexed card takes slot 0. A seat holding more than 13 cards
	 * would run past rectCard's row.
	 */
	@Override
	public void reloadCardsPlay() {
		super.reloadCardsPlay();

		try {


			for (int I = Ord(TAcgStatePlayer.scEast); I <= Ord(TAcgStatePlayer.scNorth); I++)
			{
				int indexHold = -1;
				
				for (int J = 1; J <= 52 ; J++)
					if (Cards[J].State == TAcgStatePlayer(I))
					{
						indexHold++;
						Cards[J].rectPlay = rectCard[I][indexHold];
					}
			}
		}
		catch (Exception e)
		{
			Error("113", e);
		}
	}

	@Override
	public void newGame() {
		super.newGame();
		
		// newCardGames runs unless card-games mode is on and no game type has been chosen yet.
		if (!Global.isCardGames || Global.typePlay != TAcgTypePlay.tpNone)
			newCardGames();
	}

	// newCardGames()
	public void newCardGames() {
		try
		{
		// Solitaire deals through newGameSolitaire; Tarneeb and Trex both use NewGame.
		if (Global.typePlay == TAcgTypePlay.tpSolitaire)
				newGameSolitaire();
		else
				NewGame();
		}
		catch (Exception e)
		{
			Global.addError("055", e);
		}
	}

	@Override
	public void setLevelBackground(Canvas canvas, int uIndex) {
		super.setLevelBackground(canvas, uIndex);

		try {

			canvas.drawBitmap(bmpAds, null, rectAds, null);

		} catch (Exception e) {
			Global.addError("008", e);
		}
	}

	/**
	 * Draws a card's face and reports whether it did. Nothing is drawn for a card flagged isMove
	 * (drawCardMove paints those), for Number 0, when check fails, or when the image or rect is
	 * null. kind() is one-based, so kind 1 reads bmpCard[0].
	 */
	private boolean drawCard(Canvas canvas, TAcgCard uCard, Rect rect) {

		boolean result = false;

		try {

			if (!uCard.isMove && uCard.Number != 0 && uCard.check())
				if (bmpCard[uCard.kind() - 1][uCard.Number - 1] != null) {
					if (rect != null) {
						canvas.drawBitmap(bmpCard[uCard.kind() - 1][uCard.Number - 1], null, rect, null);
						result = true;
					}
				}

		} catch (Exception e) {
			Error("008",e);
		}

		return result;
	}

	/**
	 * Draws any bitmap and skips a null rect, so optional slots can be passed in without checks.
	 */
	private void drawCard(Canvas canvas, Bitmap bmp, Rect rect) {
		if (rect != null) {
			canvas.drawBitmap(bmp, null, rect, null);
		}
	}

	// drawTextCut (Canvas)
	private void drawTextCut(Canvas canvas) {
		// Prompts the current cutter: the localized text is followed by the name of the seat that
		// DecState derives from PlayPartNow.
		try {
			drawText(canvas, rectTextMesCut, Global.act.getString(R.string.select_cutting_card)
					+ " " + GetTextPlayer(DecState(PlayPartNow)), 1);
		} catch (Exception e) {
			Error("020", e);
		}
	}

	// drawTextFinal (Canvas, Rect, String, int)
	private void drawTextFinal(Canvas canvas, Rect rect, String str, int number) {
		// Renders the label and score in style 1, so a label "N" with 42 gives "N: 42".
		drawText(canvas, rect, str + ": " + Integer.toString(number), 1);
	}

	// drawTextPlay (Canvas)
	private void drawTextPlay(Canvas canvas) {

		// Each seat label is drawn in style 2 when that seat is PlayPartNow and in style 1
		// otherwise.
		try {

			// text
			if (PlayPartNow == TAcgStatePlayer.scEast)
				drawText(canvas, rectTextEast, textEast, 2);
			else
				drawText(canvas, rectTextEast, textEast, 1);

			if (PlayPartNow == TAcgStatePlayer.scWest)
				drawText(canvas, rectTextWest, textWest, 2);
			else
				drawText(canvas, rectTextWest, textWest, 1);

			if (PlayPartNow == TAcgStatePlayer.scNorth)
				drawText(canvas, rectTextNorth, textNorth, 2);
			else
				drawText(canvas, rectTextNorth, textNorth, 1);

			if (PlayPartNow == TAcgStatePlayer.scSouth)
				drawText(canvas, rectTextSouth, textSouth, 2);
			else
				drawText(canvas, rectTextSouth, textSouth, 1);

			// EnsureNumber
			if (TypePlay == TAcgTypePlay.tpTarneeb) {
					
					if (EnsureEast == -1)
					drawText(canvas, rectEnsureEast, "P", 1);
					else if (EnsureEast != 0)
					drawText(canvas, rectEnsureEast, Integer.toString(EnsureEast), 1);

					if (EnsureWest == -1)
					drawText(canvas, rectEnsureWest, "P", 1);
					else if (EnsureWest != 0)
					drawText(canvas, rectEnsureWest, Integer.toString(EnsureWest), 1);

					if (EnsureNorth == -1)
					drawText(canvas, rectEnsureNorth, "P", 1);
					else if (EnsureNorth != 0)
					drawText(canvas, rectEnsureNorth, Integer.toString(EnsureNorth), 1);

					if (EnsureSouth == -1)
					drawText(canvas, rectEnsureSouth, "P", 1);
					else if (EnsureSouth != 0)
					drawText(canvas, rectEnsureSouth, Integer.toString(EnsureSouth), 1);
			}

			// PlayNow
			if (PlayNow == TAcgStatePlayer.scEast)
				if (rectSelectEast != null)
					canvas.drawBitmap(bmpSelect, null, rectSelectEast, null);

			if (PlayNow == TAcgStatePlayer.scWest)
				if (rectSelectWest != null)
					canvas.drawBitmap(bmpSelect, null, rectSelectWest, null);

			if (PlayNow == TAcgStatePlayer.scNorth)
				if (rectSelectNorth != null)
					canvas.drawBitmap(bmpSelect, null, rectSelectNorth, null);

			if (PlayNow == TAcgStatePlayer.scSouth)
				if (rectSelectSouth != null)
					canvas.drawBitmap(bmpSelect, null, rectSelectSouth, null);

			// multi
			if (TypePlay == TAcgTypePlay.tpTarneeb && IsTarneeb63) {

				drawTextFinal(canvas, rectFinalWest, textEast,
						ResultFinalEast + ResultFinalWest);

				drawTextFinal(canvas, rectFinalSouth, textSouth,
						ResultFinalSouth + ResultFinalNorth);
				
			} else if (IsMulti && TypePlay != TAcgTypePlay.tpTarneeb) {

			drawTextFinal(canvas, rectFinalSouth, textSouth, ResultFinalSouth + ResultFinalNorth);
			
			} else {

				drawTextFinal(canvas, rectFinalEast, textEast, ResultFinalEast);
				drawTextFinal(canvas, rectFinalWest, textWest, ResultFinalWest);
				drawTextFinal(canvas, rectFinalNorth, textNorth, ResultFinalNorth);
				drawTextFinal(canvas, rectFinalSouth, textSouth, ResultFinalSouth);
			}

		} catch (Exception e) {
			Error("020", e);
		}
	}

	// drawCardCut (Canvas)
	private void drawCardCut(Canvas canvas) {
		try {
			
			// Drawing starts at index 1, so Cards[0] is never painted. The highlight is drawn
			// before its card and a tenth larger, so it shows as a border around the selected
			// card.
			for (int I = 1; I < Cards.length; I++)
			{
				if (Cards[I].isSelect)
				{
					Rect rect = new Rect(Cards[I].rectCut);
					inflateRect(rect, rect.width() / 10, rect.height() / 10);
					canvas.drawBitmap(bmpLight, null, rect, null);
				}
				
				if (Cards[I].Hide) {
					drawCard(canvas, bmpBackHold, Cards[I].rectCut);
				} else {
					drawCard(canvas, Cards[I], Cards[I].rectCut);
				}
			}

		} catch (Exception e) {
			Error("002", e);
		}
	}

	// drawCardPlay (Canvas)
	private void drawCardPlay(Canvas canvas) {

		// Decides whether a card back appears at rectAbider. It starts true at the ldApportions
		// level and is also set below when any card is in scRecycle.
		boolean isAbider = false;
		
		try {

			if (LevelDraw == TAcgLevelDraw.ldApportions) {
				isAbider = true;
			}

			// result
			if (StatePlay == TAcgStatePlay.spTrex) {
				
				int[][] indexCard 		 = new int[5][3];
				int[][] lastIndexNumber  = new int[5][3];
				int[]   numberCardPlay   = new int[5];
				int Indexs;

				for (int I = Ord(TAcgKindCard.kcClub); I <= Ord(TAcgKindCard.kcHearts); I++) {
					indexCard[I][0] = -1;
					indexCard[I][1] = -1;
					indexCard[I][2] = -1;
					lastIndexNumber[I][0] = -1;
					lastIndexNumber[I][1] = -1;
					lastIndexNumber[I][2] = 14;
					numberCardPlay[I]  = -1;
				}

				for (int I = 1; I < Cards.length; I++)
				{
					if (Cards[I].Visible)
					{
						if (Cards[I].State == TAcgStatePlayer.scTricks)
						{
							Indexs = Ord(Cards[I].Kind);

							if (Cards[I].Number == 10)
								indexCard[Indexs][1] = I;
							else if (Cards[I].Number > 10
							&& Cards[I].Number > lastIndexNumber[Indexs][0])
							{
								indexCard[Indexs][0] = I;
								lastIndexNumber[Indexs][0] = Cards[I].Number;
							} else if (Cards[I].Number < 10
							&& Cards[I].Number < lastIndexNumber[Indexs][2])
							{
								indexCard[Indexs][2] = I;
								lastIndexNumber[Indexs][2] = Cards[I].Number;						   		
							}
						}

						// With IsMulti, every visible card with Number 1 in a seat whose ordinal
						// is at most 4 is stacked into that seat's result slots, face down unless
						// ShowCard2 is set. The ordinal check keeps the index inside rectResult's
						// five rows.
						if (IsMulti)
						{
							Indexs = Ord(Cards[I].State);

							if (Indexs <= 4&& Cards[I].Number == 1) {
								numberCardPlay[Indexs]++;

								if (!ShowCard2)
									drawCard(canvas, bmpBackHold, rectResult[Indexs][numberCardPlay[Indexs]]);
								else
									drawCard(canvas, Cards[I], rectResult[Indexs][numberCardPlay[Indexs]]);
							}
						}
					}
				}

				// A suit without its 10 shows the empty placeholder in the middle slot, while
				// empty outer slots stay blank.
				for (int I = Ord(TAcgKindCard.kcClub); I <= Ord(TAcgKindCard.kcHearts); I++)
				{
					Indexs = indexCard[I][0];
					
					if (Indexs != -1)
						drawCard(canvas, Cards[Indexs], rectTricks[I][0]);
					
					Indexs = indexCard[I][1];
					
					if (Indexs != -1)
						drawCard(canvas, Cards[Indexs], rectTricks[I][1]);
					else
						drawCard(canvas, bmpNull, rectTricks[I][1]);
					
					Indexs = indexCard[I][2];
					
					if (Indexs != -1)
						drawCard(canvas, Cards[Indexs], rectTricks[I][2]);
					}

				drawCard(canvas, bmpPass, rectPass);

			} else {

				// With no selection menu open, empty placeholders mark the four centre slots.
				if (typeSelect == TAcgTypeSelect.tsNone)
				{
					drawCard(canvas, bmpNull, rectPlayEast);
					drawCard(canvas, bmpNull, rectPlayNorth);
					drawCard(canvas, bmpNull, rectPlayWest);
					drawCard(canvas, bmpNull, rectPlaySouth);
				}
			}

			// draw
			for (int I = 1; I < Cards.length; I++)
				if (Cards[I].Visible && Cards[I].State != TAcgStatePlayer.scTricks) {

					if (Cards[I].State == TAcgStatePlayer.scCenterEast)
						drawCard(canvas, Cards[I], rectPlayEast);
					else if (Cards[I].State == TAcgStatePlayer.scCenterNorth)
						drawCard(canvas, Cards[I], rectPlayNorth);
					else if (Cards[I].State == TAcgStatePlayer.scCenterWest)
						drawCard(canvas, Cards[I], rectPlayWest);
					else if (Cards[I].State == TAcgStatePlayer.scCenterSouth)
						drawCard(canvas, Cards[I], rectPlaySouth);
					else if (Cards[I].State != TAcgStatePlayer.scLast && Cards[I].State != TAcgStatePlayer.scRecycle)
					{
						if (Cards[I].Hide && !isShowCard) {
							drawCard(canvas, bmpBackHold, Cards[I].rectPlay);
						} else
							drawCard(canvas, Cards[I], Cards[I].rectPlay);
					}
				}
			
			// scLast cards that came from a seat fill rectAbiderCard from index 1 upward in
			// card-index order, each labelled with its seat.
			int IndexAbider = 0;
			
			for (int I = 1; I <= 52; I++)
			{
				if (Cards[I].State == TAcgStatePlayer.scRecycle)
					isAbider = true;
				
				if (Cards[I].State == TAcgStatePlayer.scLast && 
				(Cards[I].LastState == TAcgStatePlayer.scEast ||
				Cards[I].LastState == TAcgStatePlayer.scNorth ||
				Cards[I].LastState == TAcgStatePlayer.scWest ||
				Cards[I].LastState == TAcgStatePlayer.scSouth))
				{
					IndexAbider++;
					
					drawCard(canvas, Cards[I], rectAbiderCard[IndexAbider]);
					
					drawText(canvas, rectAbiderText[IndexAbider], GetTextStateCard(Cards[I].LastState), 2);
					
				}
			}

			if (isAbider)
				drawCard(canvas, bmpBackHold, rectAbider);

			// State ordinal 0 draws no state icon or texts. Ordinal n draws bmpStatePlay_01[n -
			// 1], so the ten images cover ordinals 1 to 10.
			int phold = Ord(StatePlay) - 1;

			if (phold >= 0) {

				drawText(canvas, rectTypePlayText, Global.typePlayText, 1);
				
				drawCard(canvas, bmpStatePlay_01[phold], rectStatePlay);
				
				drawText(canvas, rectStatePlayText, Global.statePlayText, 1);

			}

			// finish
			for (int I = Ord(TAcgStatePlayer.scEast); I <= Ord(TAcgStatePlayer.scNorth); I++) {

				// Each seat's ResultX count is shown as that many card backs in its result stack.
				int tmpResult = ResultEast;

				if (I == Ord(TAcgStatePlayer.scSouth))
					tmpResult = ResultSouth;
				if (I == Ord(TAcgStatePlayer.scWest))
					tmpResult = ResultWest;
				if (I == Ord(TAcgStatePlayer.scNorth))
					tmpResult = ResultNorth;

				for (int J = 0; J < tmpResult; J++)
					drawCard(canvas, bmpBackHold, rectResult[I][J]);
			}

			drawText(canvas, rectStatisticsClick, R.string.show_results, 1);

		} catch (Exception e) {
			Error("116", e);
		}
	}
	
	// refresh 
	private void drawAnimation(Canvas canvas)
	{
		if (numAnimation != -1) 
		{
			// The countdown number is centred in a box two cards wide and two cards tall in the
			// middle of rectMain.
			int Indexs = rectMain.width() / 2 - widthCard;
			int indexHold = rectMain.height() / 2 - heightCard;
			
			Rect rect = new Rect(Indexs, indexHold, Indexs + widthCard * 2, indexHold + heightCard * 2);
			drawText(canvas, rect, Integer.toString(numAnimation), 2);
		}

		// bmpAnimation holds the frame built by moveAnimationCard and is scaled onto rectMain.
		if (isAnimationDraw)
			canvas.drawBitmap(bmpAnimation, null, rectMain, null);
	}

	// drawCardMove
	private boolean drawCardMove(Canvas canvas, TAcgCard uCard, Rect rect) {

		boolean result = false;

		try {

			// Uses the same rules as drawCard but inverted: only cards flagged isMove that are not
			// in the centre are drawn.
			if (uCard.isMove 
			    && !uCard.isCenter() 
			    && uCard.check())
				if (bmpCard[uCard.kind() - 1][uCard.Number - 1] != null) {
					if (rect != null) {
						canvas.drawBitmap(bmpCard[uCard.kind() - 1][uCard.Number - 1], null, rect, null);
						result = true;
					}
				}

		} catch (Exception e) {
			Error("007", e);
		}

		return result;
	}
	
	// drawMoveCard (Canvas)
	public void drawMoveCard(Canvas canvas) {

		// Draws the dragged card centred on the finger, pushed down by half of the distanceHeight
		// field.
		if (moveIndex != -1 && moveX != -1 && moveY != -1) {

			try {

				// top
				float  tmpDistance = distanceHeight / 2;
						float     top = moveY - heightCard / 2;
						float    left = moveX - widthCard / 2;
				        TAcgCard uCard = Cards[moveIndex];

				if (uCard.isMove) {

					top += tmpDistance;
					Rect rect = new Rect((int) left, (int) top, (int) left
							+ widthCard, (int) top + heightCard);

					drawCardMove(canvas, uCard, rect);

					tmpDistance *= 2.0;
					top += tmpDistance;

				}

			} catch (Exception e) {
				Error("013", e);
			}

		}
	}

	@Override
	public void moveAnimationCard(Rect pointFrom, final Rect pointTo, final Bitmap bmp)
	{
		super.moveAnimationCard(pointFrom, pointTo, bmp);

		// Wraps the single target in an array and reuses the multi-target animation.
		Rect RectTo[] = { 
				new Rect(pointTo) };

		moveAnimationCard(pointFrom, RectTo, bmp);
	}

	@Override
	public void moveAnimationCard(final Rect[] pointTo, final Bitmap bmp)
	{
		super.moveAnimationCard(pointTo, bmp);

		// Multi-target flights without a start rect leave from rectAbider.
		moveAnimationCard(rectAbider, pointTo, bmp);
	}

	/**
	 * Flies bmp from pointFrom to each non-null target in at most 25 frames drawn into
	 * bmpAnimation, calling drawGame every val frames. It runs on the calling thread and returns
	 * only when the flight ends.
	 */
	@Override
	public void moveAnimationCard(Rect pointFrom, final Rect[] pointTo, final Bitmap bmp)
	{

		super.moveAnimationCard(pointFrom, pointTo, bmp);

		try
		{
		int[] heightPlus  = new int[pointTo.length];
		int[] widthPlus   = new int[pointTo.length];
		int[] heightTo = new int[pointTo.length];
		int[] widthTo  = new int[pointTo.length];

		for (int I = 0; I < pointTo.length; I++)
			{
				if (pointTo[I] != null)
				{

				// heightTo takes each target's x (left) and widthTo its y (top); heightFrom and
				// widthFrom follow the same pairing.
				heightTo[I] = pointTo[I].left;
				widthTo[I]  = pointTo[I].top;

				}
			}

		int heightFrom = pointFrom.left;
		int widthFrom = pointFrom.top;

		// step per frame
		for (int I = 0; I < pointTo.length; I++)
		{
			if (pointTo[I] != null)
			{
				// Each target gets a random divisor from 5 to 19, so cards reach their targets at
				// different speeds. A negative step, for a target right of or below the start,
				// becomes 1. The clamp in the frame loop then snaps that axis to the target on the
				// first frame.
				int tmpInt = 5 + random.nextInt(15);
				heightPlus[I]  = (heightFrom - heightTo[I])  / tmpInt;
				widthPlus[I] = (widthFrom - widthTo[I]) / tmpInt;

				if (heightPlus[I] < 0)
					heightPlus[I] = 1;

				if (widthPlus[I] < 0)
					widthPlus[I] = 1;
			}
		}

		boolean Is = true;
		int countRefresh  = 0;

		// heightStart and widthStart have room for 13 targets, so pointTo may hold at most 13
		// entries.
		int[] heightStart = new int[13];
		int[] widthStart  = new int[13];

		for (int J = 0; J < pointTo.length; J++)
		{
			if (pointTo[J] != null)
			{
				heightStart[J]  = heightFrom;
				widthStart[J]   = widthFrom;
			}
		}
		
		// val is the number of frames per screen refresh: Global.speedCount / 5 minus
		// Setting.animationsMoveTime, at least 1. With a speedCount of 50 and a move time of 3,
		// the screen refreshes every 7th frame.
		int val = Global.speedCount / 5 - Setting.animationsMoveTime;
		
		if (val <= 0)
			val = 1;
		
		int indexRefresh = 0;
		
		// refresh
		while (Is && countRefresh < 25) 
		{
			countRefresh++;
			
			for (int J = 0; J < pointTo.length; J++)
			{
				if (pointTo[J] != null)
				{
				if (heightStart[J] > heightTo[J])
					heightStart[J] -= heightPlus[J];
				if (widthStart[J] > widthTo[J])
					widthStart[J] -= widthPlus[J];

				if (heightStart[J] < heightTo[J])
					heightStart[J] = heightTo[J];
				if (widthStart[J] < widthTo[J])
					widthStart[J] = widthTo[J];
				}
			}
			
			Is = false;
			for (int J = 0; J < pointTo.length; J++)
			{
				if (pointTo[J] != null && 
					(heightStart[J] - heightPlus[J] > heightTo[J] || 
				    widthStart[J] - widthPlus[J] > widthTo[J]))
					Is = true;
			}
			
			// The overlay is cleared each frame, and positions are shifted by rectMain's origin
			// because bmpAnimation covers rectMain rather than the whole screen.
			bmpAnimation.eraseColor(0);
			Canvas canvas = new Canvas(bmpAnimation);

			for (int J = 0; J < pointTo.length; J++)
			{
				if (pointTo[J] != null)
				{
				int heightHold = heightStart[J] - rectMain.left;
				int widthHold = widthStart[J] - rectMain.top;

				Rect rectHold = new Rect(heightHold, widthHold, heightHold + widthCard, widthHold + heightCard);

				drawCard(canvas, bmp, rectHold);
				}
			}
			
			indexRefresh++;
			
			if (indexRefresh == val)
			  {
				drawGame();
				indexRefresh = 0;
			  }
		}
     	}
		catch (Exception e)
		{
			Error("115", e);
		}
	}

	// checkCardDownMove (int, int)
	private boolean checkCardDownMove(int uWidth, int uHeight) {
		// An unchanged point returns false without scanning. The scan tries every offset from 0 to
		// spaceDown - 1 on each axis. With a spaceDown of 33 and a down point of (100, 200), (110,
		// 195) is still inside, while (140, 200) is outside and returns true. With a spaceDown of
		// 0, any change returns true.
		boolean result = false;

		int startWidth  = (int)  downX;
		int startHeight = (int)  downY;

		if (startWidth != uWidth || startHeight != uHeight) {

			// Returns false while the pointer is within spaceDown pixels of the down point on both
			// axes, in any direction. This acts as a drag threshold before a card lifts.
			for (int I = 0; I < spaceDown; I++)
				for (int J = 0; J < spaceDown; J++) {

					if ((startWidth == uWidth + I && startHeight == uHeight) ||
					    (startWidth == uWidth + I && startHeight == uHeight + J) ||
					    (startWidth == uWidth - I && startHeight == uHeight) ||
					    (startWidth == uWidth - I && startHeight == uHeight - J) ||
					    (startWidth == uWidth && startHeight == uHeight + J) ||
					    (startWidth == uWidth - I && startHeight == uHeight + J) ||
					    (startWidth == uWidth && startHeight == uHeight - J) ||
					    (startWidth == uWidth + I && startHeight == uHeight - J))					
						return result;

				}

			result = true;

		}

		return result;
	}

	// checkRect (Rect, float, float)
	private boolean checkRect(Rect rect, float widthCursor,
			float heightCursor) {
		// Uses strict bounds, so a point exactly on an edge is outside; a null rect never matches.
		return (rect != null 
				&& rect.left  <  widthCursor
				&& rect.right >  widthCursor
				&& rect.top    <  heightCursor 
				&& rect.bottom >  heightCursor);
	}

	// checkCardView (float, float)
	private boolean checkCardView(float widthCursor, float heightCursor)
	{
		// Scans all 52 cards and keeps the last visible, face-up South card whose rect contains
		// the point. Later cards are drawn over earlier ones, so that is the card on top where
		// hands overlap. Hidden South cards can never be picked.
		boolean result = false;
		posIndex = -1;

		try {
			
			for (int I = 1; I <= 52; I++) 
			{
				if (Cards[I].State == TAcgStatePlayer.scSouth
						&& Cards[I].Visible && !Cards[I].Hide
						&& checkRect(Cards[I].rectPlay,
								     widthCursor, heightCursor))
					posIndex = I;		
			}
			
			if (posIndex != -1)
				result = true;
			
		} catch (Exception e) {
			Error("015", e);
		}
		
		return result;
	}
	
	/**
	 * Scores the finished round for the current mode and always returns true.
	 */
	private boolean ResultPlayer() {
		if (TypePlay == TAcgTypePlay.tpTarneeb)
			ResultPlayerTarneeb();
		else if (TypePlay == TAcgTypePlay.tpTrex)
			ResultPlayerTricks();
		
		return true;
	}

	@Override
	public void PlaySouthThread(final int uIndex, final TAcgStatePlayer uState)
	{
		// The play runs on a new thread wrapped in startThread and endThread. An exception from
		// PlaySouth is reported, and endThread still runs.
		super.PlaySouthThread(uIndex, uState);
		
		Thread thread = new Thread()
		{
			public void run() 
			{
				startThread();

				try
				{
				PlaySouth(uIndex, uState);
				}
				catch (Exception e)
				{
					Error("220", e);
				}

				endThread();
			}
		};
		thread.start();
	}

	/**
	 * Follows the same thread pattern for the cut, so AfterCutCards runs off the touch thread with
	 * the seat, secondCutting and card index passed in.
	 */
	public void AfterCutCardsThread(final TAcgStatePlayer uState,
			final int secondCutting, final int uIndex)
	{
		Thread thread = new Thread()
		{
			public void run() 
			{
				startThread();

				try
				{
				AfterCutCards(uState, secondCutting, uIndex);
				}
				catch (Exception e)
				{
					Error("221", e);
				}

				endThread();
			}
		};
		thread.start();
	}

	// PlaySouth (int, TAcgStatePlayer)
	private void PlaySouth(int uIndex, TAcgStatePlayer uState) {

		// vState is read before MoveCardToCenter can move the card into a centre state, so the
		// next player is derived from the seat the card came from. uIndex -1 is a pass, and then
		// the seat comes from uState.
		TAcgStatePlayer vState;

		if (uIndex != -1)
			vState = Cards[uIndex].State;
		else
			vState = uState;

		if (MoveCardToCenter(uIndex, uState)) {
			
			// After a successful move the table reflows and pauses. If the mode's next-player step
			// reports false, ResultPlayer scores the round; any other TypePlay stops after the
			// move.
			MovePostionMatrix(true);
			SleepPlay();

			if (TypePlay == TAcgTypePlay.tpTarneeb) {
				if (!NextPlayerTarneeb(incStatePlayer(vState)))
					ResultPlayer();
			} else if (TypePlay == TAcgTypePlay.tpTrex)
				if (!NextPlayerTricks(incStatePlayer(vState)))
					ResultPlayer();
		}
	}

	@Override
	public void drawLevelBack() {
		// Solitaire has its own background; other modes use the superclass's.
		if (Global.typePlay == TAcgTypePlay.tpSolitaire)
			drawLevelBackSolitaire();
		else
			super.drawLevelBack();
	}

	/**
	 * A game already marked in HoldTypeTricks is drawn with the _00 image and label style 0, and
	 * an open one with the _01 image and style 1. onDownEvent accepts taps only on the open ones.
	 */
	private void drawIndexTricks(Canvas canvas, int uIndex, int uNumber, TAcgTypeTricks uType, TAcgStatePlay uState)
	{
		if (HoldTypeTricks[Ord(uType)])
		{
			canvas.drawBitmap(bmpStatePlay_00[uIndex], null, rectIndexTricks[uNumber][0], null);

			drawText(canvas, rectIndexTricks[uNumber][1], GetTextStatePlay(uState), 0);
		}
		else
		{
			canvas.drawBitmap(bmpStatePlay_01[uIndex], null, rectIndexTricks[uNumber][0], null);

			drawText(canvas, rectIndexTricks[uNumber][1], GetTextStatePlay(uState), 1);
		}
	}

	private void drawIndexTarneeb(Canvas canvas, int VIndex, int SIndex) 
	{
		// Draws image VIndex of bmpStatePlay_01 into trump tile SIndex.
		canvas.drawBitmap(bmpStatePlay_01[VIndex], null, rectIndexTarneeb[SIndex], null);
	}

	private void drawSelectType(Canvas canvas) 
	{
		if (typeSelect == TAcgTypeSelect.tsTrex)
	   {
			
			// Image indexes 4, 5, 8, 7 and 6 go to tiles 0 to 4, in the same game order that
			// onDownEvent tests per tile.
			drawIndexTricks (canvas, 4, 0, TAcgTypeTricks.ttKing, TAcgStatePlay.spKing);
			drawIndexTricks (canvas, 5, 1, TAcgTypeTricks.ttQueen, TAcgStatePlay.spQueen);
			drawIndexTricks (canvas, 8, 2, TAcgTypeTricks.ttTricks, TAcgStatePlay.spTrex);
			drawIndexTricks (canvas, 7, 3, TAcgTypeTricks.ttCollection, TAcgStatePlay.spCollection);
			drawIndexTricks (canvas, 6, 4, TAcgTypeTricks.ttDiamonds, TAcgStatePlay.spDiamonds);
			drawText(canvas, rectIndexTricksText, R.string.please_pick_your_game, 2);
		}

	if (typeSelect == TAcgTypeSelect.tsTarneeb)
	  {
		// Images 2 and 3 are crossed into tiles 3 and 2, matching onDownEvent, where tile 2 picks
		// hearts and tile 3 spades.
		drawIndexTarneeb (canvas, 0, 0);
		drawIndexTarneeb (canvas, 1, 1);
		drawIndexTarneeb (canvas, 2, 3);
		drawIndexTarneeb (canvas, 3, 2);
		drawText(canvas, rectIndexTarneebText, R.string.game_selection, 2);
	  }

	if (typeSelect == TAcgTypeSelect.tsPlay)
	  {
	 if (IsTarneeb63)
	  {
	   for (int I = 0; I < rectIndexPlay63.length; I++)
	    {
	     if (I == rectIndexPlay63.length - 1)
	      {
	       canvas.drawBitmap(bmpPass, null, rectIndexPlay63[I], null);
	      }
	     else if (maxEnsureHold >= I + 7)
	       canvas.drawBitmap(bmpNum00[I + 5], null, rectIndexPlay63[I], null);
	     else
	       canvas.drawBitmap(bmpNum63[I + 5], null, rectIndexPlay63[I], null);
	    } 
	  } 
	 else 
	   {
	    for (int I = 0; I < rectIndexPlay41.length; I++)
	     {
	      if (I == 0 && resultFinalHold >= 30)
	        canvas.drawBitmap(bmpNum00[I], null, rectIndexPlay41[I], null);
	      else if (I == 1 && resultFinalHold >= 40)
	        canvas.drawBitmap(bmpNum00[I], null, rectIndexPlay41[I], null);
	      else if (resultFinalHold >= 30)
	        canvas.drawBitmap(bmpNum63[I], null, rectIndexPlay41[I], null);
	      else
	        canvas.drawBitmap(bmpNum41[I], null, rectIndexPlay41[I], null);
	     } 
	   } 

	drawText(canvas, rectIndexPlayText, R.string.choose_game_ensure, 2);
  } 
 }

/**
 * Solitaire draws itself. Otherwise the superclass draws first and, unless the level is ldNone,
 * the cut or play layer is painted onto Global.bmpDraw. The animation overlay and the dragged card
 * come last, so they sit on top.
 */
@Override
// drawLevel
public void drawLevel() {
	
	if (Global.typePlay == TAcgTypePlay.tpSolitaire)
	{
		drawLevelSolitaire();
	}
	else
	{
		super.drawLevel();

		if (LevelDraw != TAcgLevelDraw.ldNone) {

			try 
			{
				Canvas canvas = new Canvas(Global.bmpDraw);
				
				if (LevelDraw == TAcgLevelDraw.ldCut) {
					drawCardCut(canvas);
					drawTextCut(canvas);
				} else {
					drawCardPlay(canvas);
					drawTextPlay(canvas);
					drawSelectType(canvas);
					
					// The eye shows eye_false while hidden cards are revealed and eye_true
					// otherwise.
					if (isShowCard)
						drawCard(canvas, bmpEyeFalse, rectEye);
					else
						drawCard(canvas, bmpEyeTrue, rectEye);
				}
				
				drawAnimation(canvas);
				drawMoveCard(canvas);

			} catch (Exception e) {
				Error("004", e);
			}
		}
	}
}

/**
 * Solitaire only plays its win sound here; other modes use the superclass's next-level handling.
 */
@Override
public void showNextLevel(boolean uTypeNext)
{
	if (Global.typePlay == TAcgTypePlay.tpSolitaire)
		soundWinnerSolitaire();
	else
		super.showNextLevel(uTypeNext);
}

/**
 * Open menus are checked first and take the tap when one of their tiles is hit. The statistics,
 * rename, eye, pass and card-pick checks run only with no menu open, touch not stopped and South
 * to move at the play level.
 */
@Override
public void onDownEvent(float widthCursor, float heightCursor) 
{
	
	if (Global.typePlay == TAcgTypePlay.tpSolitaire)
		onDownEventSolitaire(widthCursor, heightCursor);
	else
	{
		super.onDownEvent(widthCursor, heightCursor);

		if (typeSelect == TAcgTypeSelect.tsPlay)
		{
			if (IsTarneeb63)
			{
			  for (int I = 0; I < rectIndexPlay63.length; I++)
			    {
			     if (checkRect(rectIndexPlay63[I], widthCursor, heightCursor))
			      {
			       if (I == rectIndexPlay63.length - 1)
			        {
			         // Passing clears the pending bid to -1 and closes the menu.
			         selectIndexPlayHold = -1;
			         typeSelect = TAcgTypeSelect.tsNone;
			         drawGame();
			        } 
			       else 
			         if (maxEnsureHold < I + 7)
			          {
			           selectIndexPlayHold = I + 7;
			           typeSelect = TAcgTypeSelect.tsNone;
			           drawGame();
			          } 
			         } 
			       }
			     } 
			    else 
			      {
			       for (int I = 0; I < rectIndexPlay41.length; I++)
			        if (checkRect(rectIndexPlay41[I], widthCursor, heightCursor)
			        && (I != 0 || resultFinalHold < 30)
			        && (I != 1 || resultFinalHold < 40)) 
			         {
			          selectIndexPlayHold = I + 2;
			          typeSelect = TAcgTypeSelect.tsNone;
			          drawGame();
			         } 
			      } 
			   } 
		 else if (typeSelect == TAcgTypeSelect.tsTrex) 
		    {
		     // A tap on a used game's tile keeps the menu open but still redraws and returns.
		     for (int I = 0; I < 5; I++)
		      if (checkRect(rectIndexTricks[I][0], widthCursor, heightCursor)) 
		       {
		        if (I == 0 && !HoldTypeTricks[Ord(TAcgTypeTricks.ttKing)]) 
		         {
		          SelectKindPlayThread(TAcgTypeTricks.ttKing);
		          typeSelect = TAcgTypeSelect.tsNone;
		         } 
		        else 
		          if (I == 1 && !HoldTypeTricks[Ord(TAcgTypeTricks.ttQueen)]) 
		           {
		            SelectKindPlayThread(TAcgTypeTricks.ttQueen);
		            typeSelect = TAcgTypeSelect.tsNone;
		           } 
		         else 
		           if (I == 2 && !HoldTypeTricks[Ord(TAcgTypeTricks.ttTricks)]) 
		            {
		             SelectKindPlayThread(TAcgTypeTricks.ttTricks);
		             typeSelect = TAcgTypeSelect.tsNone;
		            } 
		         else 
		           if (I == 3 && !HoldTypeTricks[Ord(TAcgTypeTricks.ttCollection)]) 
		            {
		             SelectKindPlayThread (TAcgTypeTricks.ttCollection);
		             typeSelect = TAcgTypeSelect.tsNone;
		            } 
		          else if (I == 4 && !HoldTypeTricks[Ord(TAcgTypeTricks.ttDiamonds)]) 
		           {
		            SelectKindPlayThread (TAcgTypeTricks.ttDiamonds);
		            typeSelect = TAcgTypeSelect.tsNone;
		           }           
		        drawGame();
		        return;
		       } 
		     } 
		    else 
		      if (typeSelect == TAcgTypeSelect.tsTarneeb) 
		       {
		        // Tiles 0 to 3 pick clubs, diamonds, hearts and spades in that order.
		        for (int I = 0; I < 4; I++)
		         if (checkRect(rectIndexTarneeb[I], widthCursor, heightCursor)) 
		          {
		           if (I == 0)
		             SelectKindCardThread (TAcgKindCard.kcClub);
		           else if (I == 1)
		             SelectKindCardThread (TAcgKindCard.kcDiamond);
		           else if (I == 2)
		             SelectKindCardThread (TAcgKindCard.kcHearts);
		           else if (I == 3)
		             SelectKindCardThread (TAcgKindCard.kcSpades);
		           typeSelect = TAcgTypeSelect.tsNone;
		           drawGame();
		           return;
		          } 
		        } 
		      else 
		        if (Global.isStopTouch)
		          return;
		 
		        else if (PlayNow == TAcgStatePlayer.scSouth
		        && LevelDraw == TAcgLevelDraw.ldPlay) 
		         {
		         try 
		          {		  
		           // Dialog work and the eye toggle are posted to the UI thread.
		           if (checkRect(rectStatisticsClick, widthCursor, heightCursor)) 
		            {
		             Global.act.runOnUiThread(new Runnable() {
		              @Override
		              public void run() {
		               Global.showStatistics(Animation.this);
		              }
		             });

		            }
		           
		           // The South label is not checked, so only the other three labels open the
		           // rename dialog.
		           if (checkRect(rectTextEast, widthCursor, heightCursor)
		            || checkRect(rectTextNorth, widthCursor, heightCursor)
		            || checkRect(rectTextWest, widthCursor, heightCursor)) 
		            {
		             Global.act.runOnUiThread(new Runnable() {
		              @Override
		              public void run() {
		               renameUser();
		              }
		             });
		            }
		           
		           if (checkRect(rectEye, widthCursor, heightCursor)) 
		            {
		             Global.act.runOnUiThread(new Runnable() {
		              @Override
		              public void run() {
		               isShowCard = !isShowCard;
		               drawGame();
		              }
		             });
		            }

		           // In Trex, a tap on the pass button plays no card (index -1) for South when
		           // CheckTricksCenter allows it; otherwise the tap may pick a card.
		           if (StatePlay == TAcgStatePlay.spTrex
		           && checkRect(rectPass, widthCursor, heightCursor)) 
		            {
		             if (CheckTricksCenter(TAcgStatePlayer.scSouth, -1))
		              PlaySouthThread (-1, TAcgStatePlayer.scSouth);
		            } 
		           else 
		             {
		             // Nothing can be picked while a South card is already in the centre. Every
		             // South card's drag flag is cleared before the hit test.
		             for (int I = 1; I <= 52; I++)
		              if (Cards[I].State == TAcgStatePlayer.scSouth
		              && Cards[I].isCenter())
		                return;
		
		             for (int I = 1; I <= 52; I++)
		              if (Cards[I].State == TAcgStatePlayer.scSouth)
		                Cards[I].isMove = false;
		
		             if (checkCardView(widthCursor, heightCursor)) 
		              {
		               addMesProcess ("posIndex: " + Integer.toString (posIndex));
		
		               // move
		               downX = widthCursor;
		               downY = heightCursor;
		               drawGame();
		              }
		            }
		          } 
		         catch (Exception e) 
		          {
		          Error ("016", e);
		          }
		       }
		}
}

/**
 * The first move beyond the threshold copies the down point and posIndex into the move fields and
 * flags the card isMove. That hides the card from drawCard and lets drawMoveCard paint it at the
 * finger. Later moves follow the pointer and redraw.
 */
@Override
public void onMoveEvent(float widthCursor, float heightCursor) {
	
	if (Global.typePlay == TAcgTypePlay.tpSolitaire)
		onMoveEventSolitaire(widthCursor, heightCursor);
	else
	{
		super.onMoveEvent(widthCursor, heightCursor);

		if (Global.isStopTouch)
			return;

		if (PlayNow == TAcgStatePlayer.scSouth
				&& LevelDraw == TAcgLevelDraw.ldPlay) {
			try {
				// isMove
				if (downX != -1 && downY != -1) {
					if (moveX == -1 && moveY == -1) {
						if (checkCardDownMove((int) widthCursor,
								(int) heightCursor)) {

							moveX = downX;
							moveY = downY;
							moveIndex = posIndex;

							if (moveIndex != -1)
								Cards[moveIndex].isMove = true;
						}
					} else {
						
						moveX = widthCursor;
						moveY = heightCursor;
						drawGame();
					}
				}

			} catch (Exception e) {
			Error("017", e);
		}
	}
}
}

/**
 * Sets the mode from the chosen menu entry: 5 is Tarneeb with IsMulti, 4 Tarneeb without, 3
 * Tarneeb 63 with IsMulti, 2 Trex with IsMulti and 1 Trex without. Any other value selects
 * Solitaire. levelID is 1 for the IsMulti modes and 0 otherwise, and a new game then starts.
 */
@Override
public void clickParts(int uCount) {
	super.clickParts(uCount);
	
	try
	{

	// multi
	if (uCount == 5) {
		Global.typePlay = TAcgTypePlay.tpTarneeb;
		Global.isTarneeb63 = false;
		IsMulti = true;
		Global.levelID = 1;
	} else if (uCount == 4) {
		Global.typePlay = TAcgTypePlay.tpTarneeb;
		Global.isTarneeb63 = false;
		IsMulti = false;
		Global.levelID = 0;
	} else if (uCount == 3) {
		Global.typePlay = TAcgTypePlay.tpTarneeb;
		Global.isTarneeb63 = true;
		IsMulti = true;
		Global.levelID = 1;
	} else if (uCount == 2) {
		Global.typePlay = TAcgTypePlay.tpTrex;
		Global.isTarneeb63 = false;
		IsMulti = true;
		Global.levelID = 1;
	} else if (uCount == 1) {
		Global.typePlay = TAcgTypePlay.tpTrex;
		Global.isTarneeb63 = false;
		IsMulti = false;
		Global.levelID = 0;
			} else {
			Global.typePlay = TAcgTypePlay.tpSolitaire;
			Global.isTarneeb63 = false;
			IsMulti = false;
			Global.levelID = 0;			
			}

	newCardGames();
	}
	catch(Exception e)
	{
	Error("002", e);
	}

	}

	/**
	 * The engine's per-second hook runs the Solitaire clock that drawLevelSolitaire shows.
	 */
	@Override
	public void onSecondsEvent() {
		if (Global.typePlay == TAcgTypePlay.tpSolitaire)
			Global.timePlay++;
	}

/**
 * Solitaire has its own release handling. At the cut level with West to act, the topmost card
 * under the finger, found by scanning from the highest index down, is cut on a worker thread. At
 * the play level a dragged South card is played when released inside rectPlayCenter; otherwise it
 * returns to its hand.
 */
@Override
	public void onUpEvent(float widthCursor, float heightCursor) {
		if (Global.typePlay == TAcgTypePlay.tpSolitaire)
			onUpEventSolitaire(widthCursor, heightCursor);
		else
		{
			super.onUpEvent(widthCursor, heightCursor);

		if (Global.isStopTouch)
			return;

		if (LevelDraw == TAcgLevelDraw.ldCut
				&& PlayNow == TAcgStatePlayer.scWest) {
			try
                        {
				for (int J = Cards.length - 1; J >= 1; J--)
					if (checkRect(Cards[J].rectCut, widthCursor,
							heightCursor)) {
						AfterCutCardsThread(incStatePlayer(TAcgStatePlayer.scSouth),
						3, J);
						return;
				}

			} catch (Exception e) {
				Error("002", e);
			}
		}

			if (PlayNow == TAcgStatePlayer.scSouth
					&& LevelDraw == TAcgLevelDraw.ldPlay && moveIndex != -1 && !isUpCard) {

				isUpCard = true;

				try {

					// Clearing the touch fields ends the drag before the play starts, so the next
					// touch begins fresh.
					moveX = -1;
					moveY = -1;
					downX = -1;
					downY = -1;

					if (checkRect(rectPlayCenter, widthCursor, heightCursor)) {

						// isMove is cleared before the play thread starts, so drawCard paints the
						// card again as it moves.
						Cards[moveIndex].isMove = false;
						PlaySouthThread(moveIndex, TAcgStatePlayer.scSouth);

					} else
						Cards[moveIndex].isMove = false;

				} catch (Exception e) {
					Error("052", e);
				}
				isUpCard = false;
				drawGame();
			}
		}
}

	/**
	 * Frees every bitmap loaded in startMath and drops the card, history and statistics arrays.
	 * isStartMath is reset, so startMath has to run again before drawing. The Statistics loop
	 * clears a fixed 1000 entries, so that array must hold at least that many.
	 */
	@Override
	// destroy
	public void destroy() {
		super.destroy();

		Global.addProcessor("Destroy", "Animation");
		
		try {
			for (int I = 0; I < bmpCard.length; I++) {

				for (int J = 0; J < bmpCard[I].length; J++) {

					Global.freeBitmap(bmpCard[I][J]);
					bmpCard[I][J] = null;
				}

			}

			Global.addMesDestroy("club");
			Global.addMesDestroy("diamond");
			Global.addMesDestroy("spade");
			Global.addMesDestroy("heart");

			for (int I = 0; I < bmpStatePlay_00.length; I++) {

				Global.freeBitmap(bmpStatePlay_00[I]);
				Global.freeBitmap(bmpStatePlay_01[I]);
				bmpStatePlay_00[I] = null;
				bmpStatePlay_01[I] = null;

			}

			Global.addMesDestroy("state_play");

			Global.freeBitmap(bmpNull);
			bmpNull = null;
			Global.addMesDestroy("back_null");

			Global.freeBitmap(bmpBackHold);
			bmpBackHold = null;
			Global.addMesDestroy("back_card");

			Global.freeBitmap(bmpSelect);
			bmpSelect = null;
			Global.addMesDestroy("select");

			Global.freeBitmap(bmpLight);
			bmpLight = null;
			Global.addMesDestroy("light");

			Global.freeBitmap(bmpPass);
			bmpPass = null;
			Global.addMesDestroy("pass");

			Global.freeBitmap(bmpEyeTrue);
			bmpEyeTrue = null;
			Global.addMesDestroy("eye_true");

			Global.freeBitmap(bmpEyeFalse);
			bmpEyeFalse = null;
			Global.addMesDestroy("eye_false");
			
			Global.freeBitmap(bmpStatistics);
			bmpStatistics = null;
			Global.addMesDestroy("statistics");
		
			Global.freeBitmap(bmpAnimation);
			bmpAnimation = null;
			Global.addMesDestroy("pass");

			Global.freeBitmap(bmpAds);
			bmpAds = null;
			Global.addMesDestroy("top_ads");

			Global.freeBitmap(bmpAutoComplete);
			bmpAutoComplete = null;
			Global.addMesDestroy("auto_complete");
			
			Global.freeBitmap(bmpBackGray);
			bmpBackGray = null;
			Global.addMesDestroy("back_gray");

			for (int I = 0; I < 1000; I++)
				Statistics[I] = null;
			for (int I = 0; I < Cards.length; I++)
				Cards[I] = null;
			for (int I = 0; I < History.length; I++)
				History[I] = null;
			for (int I = 0; I < HoldCard.length; I++)
				HoldCard[I] = null;

			Statistics = null;
			Cards = null;
			History = null;
			HoldCard = null;
			HoldTypeTricks = null;
			isStartMath = false;

		} catch (Exception e) {
			Error("013", e);
		}
	}
		
		/**
		 * Opens a dialog that shows and edits the four seat names. It builds a Dialog, so it must
		 * run on the UI thread, as onDownEvent arranges.
		 */
		public void renameUser()
		{
			try
			{
				Dialog dialogSetting = new Dialog(Global.act);

				dialogSetting.setContentView(R.layout.players_name);

				dialogSetting.setTitle(R.string.players_name);

				TextView viewEast = (TextView) dialogSetting.findViewById(R.id.textEast);
				TextView viewSouth = (TextView) dialogSetting.findViewById(R.id.textSouth);
				TextView viewWest = (TextView) dialogSetting.findViewById(R.id.textWest);
				TextView viewNorth = (TextView) dialogSetting.findViewById(R.id.textNorth);

				viewEast.setText(this.textEast);
				viewSouth.setText(this.textSouth);
				viewWest.setText(this.textWest);
				viewNorth.setText(this.textNorth);

				final EditText editEast = (EditText) dialogSetting.findViewById(R.id.editEast);
				final EditText editSouth = (EditText) dialogSetting.findViewById(R.id.editSouth);
				final EditText editWest = (EditText) dialogSetting.findViewById(R.id.editWest);
				final EditText editNorth = (EditText) dialogSetting.findViewById(R.id.editNorth);

				editEast.setText(this.textEast);
				editSouth.setText(this.textSouth);
				editWest.setText(this.textWest);
				editNorth.setText(this.textNorth);

				// Names are copied back on every dismissal, including back or an outside tap. The
				// edited values replace the labels, the Setting copies and the stored settings.
				dialogSetting.setOnDismissListener(new DialogInterface.OnDismissListener() {
					@Override
					public void onDismiss(DialogInterface d) {

						textEast = editEast.getText().toString();
						textSouth = editSouth.getText().toString();
						textWest = editWest.getText().toString();
						textNorth = editNorth.getText().toString();

						Setting.textEast = textEast;
						Setting.textSouth = textSouth;
						Setting.textWest = textWest;
						Setting.textNorth = textNorth;

						// SaveSetting
						Setting.setStr("textEast", textEast);
						Setting.setStr("textSouth", textSouth);
						Setting.setStr("textWest", textWest);
						Setting.setStr("textNorth", textNorth);
					}
				});

				dialogSetting.show();
			}
			catch(Exception e)
			{
			}
		}
}
