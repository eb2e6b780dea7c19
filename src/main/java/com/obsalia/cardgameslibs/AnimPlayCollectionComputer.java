/*
 * Chooses which card a computer-controlled player plays. PlayCollectionComputer reads the cards on
 * the centre through GetOrderCenter and builds a per-kind summary with GetPlayCardInfo. It then
 * dispatches on vOrder[0], from 0 to 3, to one of four strategy methods. Each strategy walks a
 * fixed chain of choices, returns the first nonzero card index and logs a message code naming the
 * rule that fired. A helper result of 0 means no card, and -1 means no rule applied. The
 * strategies read fields that only PlayCollectionComputer fills, so they must not be called on
 * their own.
 */
package com.obsalia.cardgameslibs;

public class AnimPlayCollectionComputer extends AnimPlayTricksComputer {
	private int vHold;
	private TAcgKindCard k;
	private TAcgStatePlayer uStateCollection;
	private TAcgKindCard vKindPlay;
	private TAcgKindCard vHoldKind;
	private int vIndex;
	/**
	 * One-element arrays used as out-parameters; GetOrderCenter writes the centre order and the
	 * card index played at each of the four positions.
	 */
	private int[] vOrder=new int [1];
	private int[] vPlay1=new int [1];
	private int[] vPlay2=new int [1];
	private int[] vPlay3=new int [1];
	private int[] vPlay4=new int [1];
	/**
	 * Five per-kind summaries indexed by Ord of a kind; they are rebuilt on every
	 * PlayCollectionComputer call.
	 */
	private TAcgResultCard[] vKindAllCard;

	/**
	 * Message codes passed to addMesProcess so the log shows which rule chose the card.
	 */
	private final String sMesCo0001="Co0001";
	private final String sMesCo0002="Co0002";
	private final String sMesCo0003="Co0003";
	private final String sMesCo0004="Co0004";
	private final String sMesCo0005="Co0005";
	private final String sMesCo0009="Co0009";
	private final String sMesCo0010="Co0010";
	private final String sMesCo0012="Co0012";
	private final String sMesCo0013="Co0013";
	private final String sMesCo0014="Co0014";
	private final String sMesCo0016="Co0016";
	private final String sMesCo0018="Co0018";
	private final String sMesCo0019="Co0019";
	private final String sMesCo0020="Co0020";
	private final String sMesCo0021="Co0021";
	private final String sMesCo0022="Co0022";
	private final String sMesCo0024="Co0024";
	private final String sMesCo0025="Co0025";
	private final String sMesCo0026="Co0026";
	private final String sMesCo0027="Co0027";
	private final String sMesCo0028="Co0028";
	private final String sMesCo0029="Co0029";
	private final String sMesCo0030="Co0030";
	private final String sMesCo0031="Co0031";
	private final String sMesCo0032="Co0032";
	private final String sMesCo0033="Co0033";

	/**
	 * Nothing random happens here: it takes the kind from GetCountSmartMin with the false flag and
	 * returns this player's highest card of that kind, or 0 when the kind is kcNone. It also
	 * overwrites the shared field k.
	 */
	private int GetMathRandomCard() {
		int Result = 0;

		k = GetCountSmartMin(vKindAllCard, false);

		if (k != TAcgKindCard.kcNone) {
			Result = GetMaxCard(uStateCollection, k);
		}
		return Result;
	}

	/**
	 * Returns true when the partner's state equals aState, either after ConvertCenterToState or in
	 * its raw form.
	 */
	private boolean IsCopartnerState(TAcgStatePlayer aState){
		boolean Result;
		Result= false;
		if(CopartnerState(uStateCollection)==ConvertCenterToState(aState)){
			Result =true;
		}
		if(!Result){
			if(CopartnerState(uStateCollection)==aState){
				Result =true;
			}
		}
		return Result;
	}

	/**
	 * Strategy used when vOrder[0] is 0. Each block returns at once on success, so the order of
	 * the blocks is the order of preference.
	 */
	private int PlayCollection1() {
		addMesProcess("PlayCollection1---------------------------",true);
		int Result = -1;
		// Advice is used only once IndexHistory has reached 7, and only if CheckHaveKindEnemy
		// reports that an opponent still holds a card of that kind.
		if (IndexHistory >= 7) {
			vIndex = GetAdvicePlay(vKindAllCard, uStateCollection);
			if (vIndex != 0) {
				if (CheckHaveKindEnemy(vKindAllCard, uStateCollection, Cards[vIndex].Kind)) {
					Result = vIndex;
					addMesProcess(sMesCo0030,true);
					return Result;
				}
			}
		}


		// Leads the lowest card of a kind chosen by GetNotHaveCardCopartner, provided this player
		// holds that kind.
		k = GetNotHaveCardCopartner(vKindAllCard, uStateCollection);

		if (k != TAcgKindCard.kcNone) {
			if (CheckKindInPlayer(vKindAllCard, uStateCollection, k)) {
				vIndex = GetMinCard(uStateCollection, k);
				if (vIndex != 0) {
					Result = vIndex;
					addMesProcess(sMesCo0001,true);
					return Result;
				}
			}
		}

		// Next, leads the lowest card of the kind the partner started with, if this player holds
		// it.
		vHoldKind = GetStartCardKind(CopartnerState(uStateCollection));

		if (vHoldKind != TAcgKindCard.kcNone) {
			k = vHoldKind;
			if (CheckKindInPlayer(vKindAllCard, uStateCollection, vHoldKind)) {
				vIndex = GetMinCard(uStateCollection, vHoldKind);
				if (vIndex != 0) {
					Result = vIndex;
					addMesProcess(sMesCo0002,true);
					return Result;
				}
			}
		}

		// Tries the highest card and then the lowest card of the kind from GetCountSmartMin.
		k = GetCountSmartMin(vKindAllCard);

		if (k != TAcgKindCard.kcNone) {
			if (CheckKindInPlayer(vKindAllCard, uStateCollection, k)) {
				vIndex = GetMaxCard(uStateCollection, k);
				if (vIndex != 0) {
					Result = vIndex;
					addMesProcess(sMesCo0026,true);
					return Result;
				}
				vIndex = GetMinCard(uStateCollection, k);
				if (vIndex != 0) {
					Result = vIndex;
					addMesProcess(sMesCo0027,true);
					return Result;
				}
			}


			// Reached when that kind fails CheckKindInPlayer or gives no card; retries with the
			// false-flag variant and takes its lowest card.
			k = GetCountSmartMin(vKindAllCard, false);

			if (k != TAcgKindCard.kcNone) {
				vIndex = GetMinCard(uStateCollection, k);
				if (vIndex != 0) {
					Result = vIndex;
					addMesProcess(sMesCo0028,true);
					return Result;
				}
			}
		}

		// Reached when the earlier kinds gave nothing; takes the highest card, then the lowest, of
		// the false-flag kind.
		k = GetCountSmartMin(vKindAllCard, false);

		if (k != TAcgKindCard.kcNone) {
			vIndex = GetMaxCard(uStateCollection, k);
			if (vIndex != 0) {
				Result = vIndex;
				addMesProcess(sMesCo0003,true);
				return Result;
			}

			vIndex = GetMinCard(uStateCollection, k);
			if (vIndex != 0) {
				Result = vIndex;
				addMesProcess(sMesCo0004,true);
				return Result;
			}

		}


		// Last resort; if this also gives 0, the result stays -1.
		vIndex = GetMathRandomCard();
		if (vIndex != 0) {
			Result = vIndex;
			addMesProcess(sMesCo0005,true);

		}
		return Result;
	}

	/**
	 * Strategy used when vOrder[0] is 1. It follows the led kind and compares against the number
	 * of the first card on the centre.
	 */
	private int PlayCollection2() {
		addMesProcess("PlayCollection2---------------------------",true);
		int Result = -1;

		// If CheckKindSmall passes, it first tries GetMinOrderCard against the led card's number.
		if (CheckKindSmall(vKindAllCard, uStateCollection, vKindPlay, Cards[vPlay1[0]].Number)) {

			vIndex = GetMinOrderCard(uStateCollection, vKindPlay, Cards[vPlay1[0]].Number);
			if (vIndex != 0) {
				Result = vIndex;
				addMesProcess(sMesCo0025,true);
				return Result;
			}
		}


		vIndex = GetAdvicePlayKind(uStateCollection, vKindPlay, Cards[vPlay1[0]].Number);
		if (vIndex != 0) {
			Result = vIndex;
			addMesProcess(sMesCo0032,true);
		} else {

			// When the led kind has already been played more than once in history, GetMinOrderCard
			// is tried before the plain highest and lowest cards.
			if (vKindAllCard[Ord(vKindPlay)].HistoryPlayCount > 1) {
				vIndex = GetMinOrderCard(uStateCollection, vKindPlay, Cards[vPlay1[0]].Number);
				if (vIndex != 0) {
					Result = vIndex;
					addMesProcess(sMesCo0031,true);
					return Result;
				}
			}
			vIndex = GetMaxCard(uStateCollection, vKindPlay);
			if (vIndex != 0) {
				Result = vIndex;
				addMesProcess(sMesCo0009,true);
			} else {
				vIndex = GetMinCard(uStateCollection, vKindPlay);
				if (vIndex != 0) {
					Result = vIndex;
					addMesProcess(sMesCo0010,true);
				} else {
					vIndex = GetMathRandomCard();
					if (vIndex != 0) {
						Result = vIndex;
						addMesProcess(sMesCo0012,true);
					}
				}
			}
		}

		return Result;
	}

	/**
	 * Strategy used when vOrder[0] is 2. vHold is the highest centre card of the led kind, and its
	 * owner decides whether to compete for it.
	 */
	private int PlayCollection3() {
		addMesProcess("PlayCollection3---------------------------",true);
		int Result = -1;
		vHold = GetMaxCenter(vKindPlay);
		// The next two attempts run only when the partner does not own vHold.
		if (!IsCopartnerState(Cards[vHold].State)) {

			vIndex = GetMinOrderCard(uStateCollection, vKindPlay, Cards[vHold].Number);
			if (vIndex != 0) {
				Result = vIndex;
				addMesProcess(sMesCo0013,true);
				return Result;
			}
		}
		if (!IsCopartnerState(Cards[vHold].State)) {

			vIndex = GetAdvicePlayKind(uStateCollection, Cards[vHold].Kind, Cards[vHold].Number);
			if (vIndex != 0) {
				Result = vIndex;
				addMesProcess(sMesCo0033,true);
				return Result;
			}

		}
		vIndex = GetMaxCard(uStateCollection, vKindPlay);
		if (vIndex != 0) {
			Result = vIndex;
			addMesProcess(sMesCo0014,true);
		} else {
			vIndex = GetMinCard(uStateCollection, vKindPlay);
			if (vIndex != 0) {
				Result = vIndex;
				addMesProcess(sMesCo0016,true);
			} else {


				// Reached only when both GetMaxCard and GetMinCard gave nothing for the led kind.
				// Example: if both return 0 and the smart-min kind yields card 12, the result is
				// 12, logged as Co0029.
				k = GetCountSmartMin(vKindAllCard);

				if (k != TAcgKindCard.kcNone) {
					vIndex = GetMaxCard(uStateCollection, k);
					if (vIndex != 0) {
						Result = vIndex;
						addMesProcess(sMesCo0029,true);
						return Result;
					}
				}


				vIndex = GetMathRandomCard();
				if (vIndex != 0) {
					Result = vIndex;
					addMesProcess(sMesCo0018,true);
				}
			}
		}
		return Result;
	}

	/**
	 * Strategy used when vOrder[0] is 3. It mirrors PlayCollection3 but checks vHold only in multi
	 * mode.
	 */
	private int PlayCollection4() {
		addMesProcess("PlayCollection4---------------------------",true);
		int Result = -1;


		vHold = GetMaxCenter(vKindPlay);
		// Competes for vHold only when IsMulti is set and the partner does not own it.
		if (IsMulti && !IsCopartnerState(Cards[vHold].State)) {

			vIndex = GetMinOrderCard(uStateCollection, vKindPlay, Cards[vHold].Number);
			if (vIndex != 0) {
				Result = vIndex;
				addMesProcess(sMesCo0019,true);
				return Result;
			}
		}

		vIndex = GetMaxCard(uStateCollection, vKindPlay);
		if (vIndex != 0) {
			Result = vIndex;
			addMesProcess(sMesCo0021,true);
		} else {


			vIndex = GetMinCard(uStateCollection, vKindPlay);
			if (vIndex != 0) {
				Result = vIndex;
				addMesProcess(sMesCo0022,true);
			} else {


				// When nothing of the led kind was found, the highest diamond is tried before the
				// final fallback.
				vIndex = GetMaxCard(uStateCollection, TAcgKindCard.kcDiamond);
				if (vIndex != 0) {
					Result = vIndex;
					addMesProcess(sMesCo0020,true);
				} else {

					vIndex = GetMathRandomCard();
					if (vIndex != 0) {
						Result = vIndex;
						addMesProcess(sMesCo0024,true);
					}

				}

			}
		}
		return Result;
	}

	/**
	 * Entry point; it sets the shared fields that the strategy methods read, so they must run in
	 * this order.
	 */
	public int PlayCollectionComputer(TAcgStatePlayer vState) {

		uStateCollection = vState;

		addMesProcess("PlayCollectionComputer: " + GetTextStateCard(uStateCollection));

		int Result = -1;

		try {
			GetOrderCenter(vOrder, vPlay1, vPlay2, vPlay3, vPlay4);

			// A fresh array is built on each call so that no summary from a previous turn remains.
			vKindAllCard = new TAcgResultCard[5];

			for (int i = 0; i < vKindAllCard.length; i++) {
				vKindAllCard[i] = new TAcgResultCard();
			}

			GetPlayCardInfo(vKindAllCard, uStateCollection);

			// The led kind comes from the first centre card, or is kcNone when that slot is 0.
			if (vPlay1[0] != 0) {
				vKindPlay = Cards[vPlay1[0]].Kind;
			} else {
				vKindPlay = TAcgKindCard.kcNone;
			}

			Result = -1;

			// Any other value of vOrder[0] selects no strategy and returns -1.
			if (vOrder[0] == 0) {

				Result = PlayCollection1();

			} else if (vOrder[0] == 1) {


				Result = PlayCollection2();

			} else if (vOrder[0] == 2) {
				Result = PlayCollection3();
			} else if (vOrder[0] == 3) {
				Result = PlayCollection4();
			}

			addMesProcess("PlayCollectionComputer: " + Integer.toString(Result));

		} catch (Exception e) {
			Error("136", e);
		}

		return Result;

	}

}
