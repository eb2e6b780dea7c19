/*
 * Picks which card a computer player plays in one trick and returns that card's index into Cards
 * (1 to 52), or -1 when no card was chosen. PlayQueenComputer is the entry point: it records the
 * player's state, reads the trick so far into the vOrder and vPlay fields, fills the per-kind
 * summary vKindAllCard, and then hands off to PlayQueen1, 2, 3 or 4 according to vOrder[0]. Each
 * of those runs a fixed cascade of strategies built on inherited helpers, and the first strategy
 * that yields a card decides; GetMathRandomCard is the last resort of most cascades. Cards
 * numbered 11 and above get special handling throughout. The private methods read shared fields
 * set by PlayQueenComputer, so they only give meaningful results during that call.
 */
package com.obsalia.cardgameslibs;

/**
 * Every PlayQueenComputer call overwrites the instance fields, so overlapping calls on one
 * instance would share them.
 */
public class AnimPlayQueenComputer extends AnimPlayCollectionComputer
{
	/**
	 * Scratch kinds for the cascades. chosenKind also carries over between consecutive cases,
	 * where a later GetCountMin call uses it as the kind to skip.
	 */
	private AnimBase.TAcgKindCard chosenKind, alternateKind;
	/**
	 * The state of the player being computed, set at the start of PlayQueenComputer; each card
	 * lookup in this class filters Cards by it.
	 */
	private AnimBase.TAcgStatePlayer uStateQueen;
	/**
	 * Index into Cards of the center card that GetMaxCenter returns for the led kind. Its Number
	 * is the value a reply is measured against, and its State tells whether the partner played it.
	 */
	private int vHold;
	private AnimBase.TAcgKindCard vHoldKind;
	/**
	 * Candidate card index from the most recent helper call; 0 means the helper found nothing.
	 */
	private int vIndex;
	/**
	 * Per-kind summary filled by GetPlayCardInfo. It has five entries, and the loops here read
	 * only indexes 1 to 4, matching TAcgKindCard(I).
	 */
	private AnimBase.TAcgResultCard[] vKindAllCard;
	/**
	 * Kind of the first card in the center, or kcNone when the first slot is empty.
	 */
	private AnimBase.TAcgKindCard vKindPlay;
	
	/**
	 * Log tags passed to addMesProcess with true when a strategy picks a card, so the log shows
	 * which step decided; some steps write the same kind of tag inline as a literal instead.
	 */
	private final String sMesQu0001 = "Qu0001";
	private final String sMesQu0002 = "Qu0002";
	private final String sMesQu0003 = "Qu0003";
	private final String sMesQu0005 = "Qu0005";
	private final String sMesQu0006 = "Qu0006";
	private final String sMesQu0007 = "Qu0007";
	private final String sMesQu0008 = "Qu0008";
	private final String sMesQu0009 = "Qu0009";
	private final String sMesQu0010 = "Qu0010";
	private final String sMesQu0011 = "Qu0011";
	private final String sMesQu0012 = "Qu0012";
	private final String sMesQu0013 = "Qu0013";
	private final String sMesQu0014 = "Qu0014";
	private final String sMesQu0015 = "Qu0015";
	private final String sMesQu0016 = "Qu0016";
	private final String sMesQu0017 = "Qu0017";
	private final String sMesQu0018 = "Qu0018";
	private final String sMesQu0019 = "Qu0019";
	private final String sMesQu0020 = "Qu0020";
	private final String sMesQu0021 = "Qu0021";
	private final String sMesQu0022 = "Qu0022";
	private final String sMesQu0023 = "Qu0023";
	private final String sMesQu0024 = "Qu0024";
	private final String sMesQu0025 = "Qu0025";
	private final String sMesQu0026 = "Qu0026";
	private final String sMesQu0027 = "Qu0027";
	private final String sMesQu0028 = "Qu0028";

	private final String sMesQu0030 = "Qu0030";
	private final String sMesQu0031 = "Qu0031";
	private final String sMesQu0032 = "Qu0032";
	private final String sMesQu0033 = "Qu0033";
	private final String sMesQu0034 = "Qu0034";
	private final String sMesQu0035 = "Qu0035";

	private final String sMesQu0039 = "Qu0039";
	private final String sMesQu0040 = "Qu0040";
	private final String sMesQu0041 = "Qu0041";
	private final String sMesQu0042 = "Qu0042";
	private final String sMesQu0043 = "Qu0043";
	private final String sMesQu0044 = "Qu0044";
	private final String sMesQu0045 = "Qu0045";
	private final String sMesQu0046 = "Qu0046";
	private final String sMesQu0047 = "Qu0047";
	private final String sMesQu0048 = "Qu0048";
	private final String sMesQu0049 = "Qu0049";
	private final String sMesQu0050 = "Qu0050";
	private final String sMesQu0051 = "Qu0051";
	private final String sMesQu0052 = "Qu0052";
	private final String sMesQu0053 = "Qu0053";
	private final String sMesQu0054 = "Qu0054";
	private final String sMesQu0055 = "Qu0055";
	private final String sMesQu0056 = "Qu0056";
	private final String sMesQu0057 = "Qu0057";
	private final String sMesQu0058 = "Qu0058";
	private final String sMesQu0059 = "Qu0059";
	private final String sMesQu0060 = "Qu0060";
	private final String sMesQu0061 = "Qu0061";
	private final String sMesQu0062 = "Qu0062";
	private final String sMesQu0063 = "Qu0063";
	private final String sMesQu0064 = "Qu0064";
	private final String sMesQu0065 = "Qu0065";
	private final String sMesQu0066 = "Qu0066";
	private final String sMesQu0067 = "Qu0067";
	private final String sMesQu0068 = "Qu0068";
	private final String sMesQu0069 = "Qu0069";
	private final String sMesQu0070 = "Qu0070";
	private final String sMesQu0071 = "Qu0071";
	private final String sMesQu0072 = "Qu0072";
	private final String sMesQu0073 = "Qu0073";
	private final String sMesQu0074 = "Qu0074";
	private final String sMesQu0075 = "Qu0075";
	private final String sMesQu0076 = "Qu0076";
	private final String sMesQu0077 = "Qu0077";
	private final String sMesQu0078 = "Qu0078";
	private final String sMesQu0079 = "Qu0079";
	private final String sMesQu0080 = "Qu0080";
	private final String sMesQu0081 = "Qu0081";
	private final String sMesQu0082 = "Qu0082";
	private final String sMesQu0083 = "Qu0083";
	private final String sMesQu0084 = "Qu0084";
	private final String sMesQu0085 = "Qu0085";
	private final String sMesQu0086 = "Qu0086";
	private final String sMesQu0087 = "Qu0087";
	private final String sMesQu0088 = "Qu0088";
	private final String sMesQu0089 = "Qu0089";
	private final String sMesQu0090 = "Qu0090";
	private final String sMesQu0091 = "Qu0091";

	/**
	 * One-element arrays serve as out parameters for GetOrderCenter. vOrder[0] receives the value
	 * that selects PlayQueen1 to 4, and vPlay1[0] to vPlay4[0] receive center card indexes, with 0
	 * for an empty slot.
	 */
	private int[] vOrder = new int[1];
	private int[] vPlay1 = new int[1];
	private int[] vPlay2 = new int[1];
	private int[] vPlay3 = new int[1];
	private int[] vPlay4 = new int[1];

	/**
	 * Tests the four center slots in order and stops at the first card numbered 11; an empty slot
	 * (index 0) is skipped, so Cards[0] is not consulted.
	 */
	private boolean CheckQueenInCenter()
	{
		boolean Result = false;
		if (vPlay1[0] != 0 && Cards[vPlay1[0]].Number == 11) {
			Result = true;
		}else
			if (vPlay2[0] != 0 && Cards[vPlay2[0]].Number == 11) {
				Result = true;
			}else
				if (vPlay3[0] != 0 && Cards[vPlay3[0]].Number == 11) {
					Result = true;
				}else if (vPlay4[0] != 0 && Cards[vPlay4[0]].Number == 11) {
					Result = true;
				}
		return Result;
	}
	
	/**
	 * True when the player holds any card of aKind numbered above 11. The scan covers all 52 cards
	 * without stopping early, so the result depends only on the hand.
	 */
	private boolean CheckBigQueen(AnimBase.TAcgKindCard aKind)
	{
		boolean Result = false;
  
        for (int I = 1; I <= 52; I++){
            if (Cards[I].State == uStateQueen &&
				Cards[I].Kind == aKind &&
				Cards[I].Number > 11) {
				Result = true;
			}
		}
        
 		return Result;
	}

	/**
	 * Among the kinds flagged Card11, returns the one with the smallest Count, or kcNone when no
	 * kind is flagged. aCount starts at 14, so any count up to 13 qualifies, and the strict
	 * comparison keeps the lower-indexed kind on a tie. Example: with counts 3, 5, 3, 2 for kinds
	 * 1 to 4, all flagged, kind 4 wins; if kind 4 is unflagged, kind 1 wins.
	 */
	private AnimBase.TAcgKindCard GetQueen()
	{
		int  aCount = 14;
		AnimBase.TAcgKindCard Result = AnimBase.TAcgKindCard.kcNone;
		
        for (int I = 1; I <= 4; I++){
            if (vKindAllCard[I].Card11 &&
				vKindAllCard[I].Count < aCount) {
				aCount = vKindAllCard[I].Count;
				Result = TAcgKindCard(I);
			}
		}
        
 		return Result;
	}

	/**
	 * Same selection as GetQueen, but the flag tested is Card13 or Card12. Callers then play the
	 * highest card of the returned kind.
	 */
	private AnimBase.TAcgKindCard GetBigQueen()
	{
		int aCount = 14;
		AnimBase.TAcgKindCard Result = AnimBase.TAcgKindCard.kcNone;
		
        for (int I = 1; I <= 4; I++){
            if ((vKindAllCard[I].Card13 || vKindAllCard[I].Card12) &&
				vKindAllCard[I].Count < aCount) {
				aCount = vKindAllCard[I].Count;
				Result = TAcgKindCard(I);
			}
		}
        
 		return Result;
	}

	/**
	 * True when the player holds the card numbered 11 of aKind. Together with CheckBigQueen, it
	 * decides in PlayQueen1 whether a kind's highest card may be led.
	 */
	private boolean CheckQueen(AnimBase.TAcgKindCard aKind)
	{
		boolean Result = false;
		
        for (int I = 1; I <= 52; I++){
            if (Cards[I].State == uStateQueen &&
				Cards[I].Kind == aKind &&
				Cards[I].Number == 11) {
				Result = true;
			}
		}
        
 		return Result;
	}
	
	/**
	 * Overload that passes kcNone as the excluded kind.
	 */
	private AnimBase.TAcgKindCard CheckNotBigQueen()
	{
		return CheckNotBigQueen(AnimBase.TAcgKindCard.kcNone);
	}
	
	/**
	 * Returns the highest-indexed kind whose BigNum is 0, because the loop keeps overwriting
	 * Result; aNotKind is skipped. Returns kcNone when no candidate qualifies. Example: BigNum
	 * values 0, 2, 0, 1 for kinds 1 to 4 give kind 3.
	 */
	private AnimBase.TAcgKindCard CheckNotBigQueen(AnimBase.TAcgKindCard aNotKind)
	{

		AnimBase.TAcgKindCard Result = AnimBase.TAcgKindCard.kcNone;

        for (int I = 1; I <= 4; I++){
            if (TAcgKindCard(I) != aNotKind &&
				vKindAllCard[I].BigNum == 0) {
				Result = TAcgKindCard(I);

			}
		}
        
        return Result;
	}
	
	/**
	 * Overload that passes kcNone as the excluded kind.
	 */
	private AnimBase.TAcgKindCard CheckNotQueen()
	{
		return CheckNotQueen(AnimBase.TAcgKindCard.kcNone);
	}
	
	/**
	 * Like CheckNotBigQueen, but picks the highest-indexed kind whose Card11 flag is false, again
	 * skipping aNotKind.
	 */
	private AnimBase.TAcgKindCard CheckNotQueen(AnimBase.TAcgKindCard aNotKind)
	{

		AnimBase.TAcgKindCard Result = AnimBase.TAcgKindCard.kcNone;

        for (int I = 1; I <= 4; I++){
            if (TAcgKindCard(I) != aNotKind &&
				vKindAllCard[I].Card11 ==  false) {
				Result = TAcgKindCard(I);
			}
		}
        
        return Result;
	}	
	
	/**
	 * Fallback used when the named strategies fail. It tries ten steps in order and stops at the
	 * first that yields a card: five strategies that discard a result numbered 11, then the same
	 * five again accepting it. The result is a card index, or 0 when no step finds one. No random
	 * source is involved; the outcome depends only on the hand and the summaries.
	 */
	private int GetMathRandomCard()
	{
		int Result = 0;


		if (Result == 0) {
			// Step 1: the kind with the fewest cards that the opponents have not started, provided
			// the player holds it; GetMinCard gives its lowest card.
			chosenKind = GetMinCountNotStartEnemy(vKindAllCard, uStateQueen);
			if (chosenKind != AnimBase.TAcgKindCard.kcNone &&
				CheckKindInPlayer(vKindAllCard, uStateQueen, chosenKind)) {
				Result = GetMinCard(uStateQueen, chosenKind);
			}
			// Rejecting a card numbered 11 lets the next step look further. The second half of the
			// method repeats these steps without this check, so an 11 comes out only when nothing
			// else is found.
			if (Result != 0 && Cards[Result].Number == 11) {
				Result = 0;
			}
		}
	
		if (Result == 0) {
			// Step 2: the kind GetCountSmartMin prefers, if the player holds it.
			chosenKind = GetCountSmartMin(vKindAllCard, false);
			if (chosenKind != AnimBase.TAcgKindCard.kcNone &&
				CheckKindInPlayer(vKindAllCard, uStateQueen, chosenKind)) {
				Result = GetMinCard(uStateQueen, chosenKind);
			}
			if (Result != 0 && Cards[Result].Number == 11) {
				Result = 0;
			}
		}
	
		// Each held card of a kind in play is tried by its own kind; the last match wins.
		if (Result == 0) {
            for (int I = 1; I <= 52; I++){
                if (Cards[I].State == uStateQueen &&
					CheckKindInPlayer(vKindAllCard, uStateQueen, Cards[I].Kind) &&
					GetCountBigCard(Cards[I].Kind, Cards[I].Number) > 0) {
					Result = GetMinCard(uStateQueen, Cards[I].Kind);
				}
			}
			if (Result != 0 && Cards[Result].Number == 11) {
				Result = 0;
			}
		}
	
		// Step 4: the same loop without the GetCountBigCard test, so any held card of a kind in
		// play can set the kind.
		if (Result == 0) {
            for (int I = 1; I <= 52; I++){
                if (Cards[I].State == uStateQueen &&
					CheckKindInPlayer(vKindAllCard, uStateQueen, Cards[I].Kind)) {
					Result = GetMinCard(uStateQueen, Cards[I].Kind);
				}
			}
			if (Result != 0 && Cards[Result].Number == 11) {
				Result = 0;
			}
		}
	
		if (Result == 0) {
			// Step 5: GetCountSmartMin's kind again, this time without the CheckKindInPlayer test
			// used in step 2.
			chosenKind = GetCountSmartMin(vKindAllCard, false);
			if (chosenKind != AnimBase.TAcgKindCard.kcNone) {
				Result = GetMinCard(uStateQueen, chosenKind);
			}
			if (Result != 0 && Cards[Result].Number == 11) {
				Result = 0;
			}
		}
	
		// Steps 6 to 10 repeat steps 1 to 5 in the same order but keep whatever they find,
		// including a card numbered 11.
		if (Result == 0) {
			chosenKind = GetMinCountNotStartEnemy(vKindAllCard, uStateQueen);
			if (chosenKind != AnimBase.TAcgKindCard.kcNone &&
				CheckKindInPlayer(vKindAllCard, uStateQueen, chosenKind)) {
				Result = GetMinCard(uStateQueen, chosenKind);
			}
		}
	
		if (Result == 0) {
			chosenKind = GetCountSmartMin(vKindAllCard, false);
			if (chosenKind != AnimBase.TAcgKindCard.kcNone &&
				CheckKindInPlayer(vKindAllCard, uStateQueen, chosenKind)) {
				Result = GetMinCard(uStateQueen, chosenKind);
			}
		}
	
		if (Result == 0) {
            for (int I = 1; I <= 52; I++){
                if (Cards[I].State == uStateQueen &&
					CheckKindInPlayer(vKindAllCard, uStateQueen, Cards[I].Kind) &&
					GetCountBigCard(Cards[I].Kind, Cards[I].Number) > 0) {
					Result = GetMinCard(uStateQueen, Cards[I].Kind);
				}
			}
		}
	
		if (Result == 0) {
            for (int I = 1; I <= 52; I++){
                if (Cards[I].State == uStateQueen &&
					CheckKindInPlayer(vKindAllCard, uStateQueen, Cards[I].Kind)) {
					Result = GetMinCard(uStateQueen, Cards[I].Kind);
				}
			}
		}
	
		if (Result == 0) {
			chosenKind = GetCountSmartMin(vKindAllCard, false);
			if (chosenKind != AnimBase.TAcgKindCard.kcNone) {
				Result = GetMinCard(uStateQueen, chosenKind);
			}
		}

		return Result;
	}


	/**
	 * True when the partner of uStateQueen matches aState. The comparison is made twice, once
	 * after ConvertCenterToState and once on the raw value, so a match in either form counts.
	 */
	private boolean IsCopartnerState(AnimBase.TAcgStatePlayer aState)
	{
		boolean Result;
		
		if (CopartnerState(uStateQueen) == ConvertCenterToState(aState)) {
			Result = true;
		}else {
			Result = false;
		}

		if (Result == false &&
            CopartnerState(uStateQueen) == aState) {
			Result = true;
		}

		return Result;
	}

	/**
	 * Chooses the card to lead when vOrder[0] is 0. Ten cases run in order, each returning as soon
	 * as it finds a card, and GetMathRandomCard closes the list; Result stays -1 if even that
	 * returns 0. The early cases lead a kind high only when CheckQueen and CheckBigQueen are both
	 * false for it.
	 */
	private int PlayQueen1()
	{
		addMesProcess("PlayQueen1---------------------------", true);
		
		int Result = -1;
		
		//Case 1-------------------------------------------------------
		chosenKind = GetNotHaveCardCopartner(vKindAllCard, uStateQueen);
		if (chosenKind != AnimBase.TAcgKindCard.kcNone &&
			CheckKindInPlayer(vKindAllCard, uStateQueen, chosenKind)) {
			if (!CheckQueen(chosenKind) &&
                    !CheckBigQueen(chosenKind)) {
				vIndex = GetMinCard(uStateQueen, chosenKind);
				if (vIndex != 0) {
					addMesProcess(sMesQu0006, true);
					Result = vIndex;
					return Result;
				}
			}
			chosenKind = GetNotHaveCardCopartner(vKindAllCard,
					uStateQueen, chosenKind);
			if (chosenKind != AnimBase.TAcgKindCard.kcNone &&
                    !CheckQueen(chosenKind) &&
                    !CheckBigQueen(chosenKind)) {
				vIndex = GetMinCard(uStateQueen, chosenKind);
				if (vIndex != 0) {
					addMesProcess(sMesQu0005, true);
					Result = vIndex;
					return Result;
				}
			}
		}
		//Case 2-------------------------------------------------------
		addMesProcess("PlayQueen1: 01");
		// Case 2: a kind the partner started. It is used only if an opponent still has that kind
		// and has not started it, and then the player's highest card in that kind is led.
		vHoldKind = GetStartCardKind(CopartnerState(uStateQueen));
		if (vHoldKind != AnimBase.TAcgKindCard.kcNone &&
			CheckHaveKindEnemy(vKindAllCard, uStateQueen, vHoldKind) &&
                !CheckStartKindEnemy(uStateQueen, vHoldKind)) {
			chosenKind = vHoldKind;
			if (!CheckQueen(chosenKind) &&
                    !CheckBigQueen(chosenKind) &&
					CheckKindInPlayer(vKindAllCard, uStateQueen, chosenKind) &&
					CheckHaveKindEnemy(vKindAllCard, uStateQueen, chosenKind)) {
				vIndex = GetMaxCard(uStateQueen, chosenKind);
				if (vIndex != 0) {
					addMesProcess(sMesQu0007, true);
					Result = vIndex;
					return Result;
				}
			}
			// Tries the next partner-started kind, excluding the one just tried; the opponent
			// checks made for the first kind are not repeated here.
			vHoldKind = GetStartCardKind(CopartnerState(uStateQueen),
					chosenKind);
			if (vHoldKind != AnimBase.TAcgKindCard.kcNone) {
				chosenKind = vHoldKind;
				if (!CheckQueen(chosenKind) &&
                        !CheckBigQueen(chosenKind) &&
                        CheckKindInPlayer(vKindAllCard, uStateQueen, chosenKind)) {
					vIndex = GetMaxCard(uStateQueen, chosenKind);
					if (vIndex != 0) {
						addMesProcess(sMesQu0008, true);
						Result = vIndex;
						return Result;
					}
				}
			}
		}
		//Case 3-------------------------------------------------------
		addMesProcess("PlayQueen1: 02");
		// Case 3 applies only when an opponent started the kind GetCountSmartMin picks. The
		// next-fewest kind, from GetCountMin with that kind excluded, is used instead.
		chosenKind = GetCountSmartMin(vKindAllCard, false);
		if (CheckStartKindEnemy(uStateQueen, chosenKind)) {
			chosenKind = GetCountMin(vKindAllCard, chosenKind, false);
			if (chosenKind != AnimBase.TAcgKindCard.kcNone) {
				if (!CheckQueen(chosenKind) && !CheckBigQueen(chosenKind)) {
					vIndex = GetMaxCard(uStateQueen, chosenKind);
					if (vIndex != 0) {
						addMesProcess("Qu0051", true);
						Result = vIndex;
						return Result;
					}
				}
				// Reached when the substitute kind holds an 11 or higher; if GetMaxCard merely
				// found nothing, this test fails too and the case ends. It tries a kind with
				// BigNum 0 that the opponents have not started, then a kind without an 11.
				if (CheckQueen(chosenKind) || CheckBigQueen(chosenKind)) {
					alternateKind = CheckNotBigQueen();
					if (alternateKind != AnimBase.TAcgKindCard.kcNone &&
                            CheckKindInPlayer(vKindAllCard, uStateQueen, alternateKind) &&
                                !CheckStartKindEnemy(uStateQueen, alternateKind)) {
						vIndex = GetMaxCard(uStateQueen, alternateKind);
						if (vIndex != 0) {
							addMesProcess("Qu0052", true);
							Result = vIndex;
							return Result;
						}
					}
					alternateKind = CheckNotQueen();
					if (alternateKind != AnimBase.TAcgKindCard.kcNone &&
						CheckKindInPlayer(vKindAllCard, uStateQueen, alternateKind)) {
						// GetMinOrderCard with bound 11 is tried before the plain lowest card of
						// the kind.
						vIndex = GetMinOrderCard(uStateQueen, alternateKind, 11);
						if (vIndex != 0) {
							addMesProcess("Qu0053", true);
							Result = vIndex;
							return Result;
						}
						vIndex = GetMinCard(uStateQueen, alternateKind);
						if (vIndex != 0) {
							addMesProcess("Qu0054", true);
							Result = vIndex;
							return Result;
						}
					}
				}
			}
		}
		//Case 4-------------------------------------------------------
		addMesProcess("PlayQueen1: 03");
		// Case 4: GetCountSmartMin's kind, whoever started it. Its highest card is led when the
		// player holds nothing numbered 11 or higher in it and an opponent still has the kind.
		chosenKind = GetCountSmartMin(vKindAllCard, false);
		if (chosenKind != AnimBase.TAcgKindCard.kcNone) {
			if (!CheckQueen(chosenKind) && !CheckBigQueen(chosenKind) &&
					CheckHaveKindEnemy(vKindAllCard, uStateQueen, chosenKind)) {
				vIndex = GetMaxCard(uStateQueen, chosenKind);
				if (vIndex != 0) {
					addMesProcess(sMesQu0001, true);
					Result = vIndex;
					return Result;
				}
			}
			if (CheckQueen(chosenKind) || CheckBigQueen(chosenKind)) {
				alternateKind = CheckNotBigQueen();
				if (alternateKind != AnimBase.TAcgKindCard.kcNone &&
						(CheckQueen(alternateKind) ||
                                CheckBigQueen(alternateKind))&&
						CheckHaveKindEnemy(vKindAllCard, uStateQueen, alternateKind) &&
                            !CheckStartKindEnemy(uStateQueen, alternateKind)) {
					vIndex = GetMaxCard(uStateQueen, alternateKind);
					if (vIndex != 0) {
						addMesProcess(sMesQu0002, true);
						Result = vIndex;
						return Result;
					}
				}
				// Falls back to a kind without an 11 that an opponent still has, trying
				// GetMinOrderCard with bound 11 first and then the lowest card.
				alternateKind = CheckNotQueen();
				if (alternateKind != AnimBase.TAcgKindCard.kcNone &&
						CheckHaveKindEnemy(vKindAllCard, uStateQueen, alternateKind)) {
					vIndex = GetMinOrderCard(uStateQueen, alternateKind, 11);
					if (vIndex != 0) {
						addMesProcess(sMesQu0003, true);
						Result = vIndex;
						return Result;
					}
					vIndex = GetMinCard(uStateQueen, alternateKind);
					if (vIndex != 0) {
						addMesProcess("Qu0046", true);
						Result = vIndex;
						return Result;
					}
				}
			}
		}
		//Case 5-------------------------------------------------------
		addMesProcess("PlayQueen1: 04");if (CheckLevel(2)) {
            
            addMesProcess("PlayQueen1: 040001");
			chosenKind = GetCountSmartMax(vKindAllCard, false);
            
            addMesProcess("PlayQueen1: 040002");
			if (chosenKind != AnimBase.TAcgKindCard.kcNone &&
				CheckKindInPlayer(vKindAllCard, uStateQueen, chosenKind)) {
				addMesProcess("PlayQueen1: 041");
				vIndex = GetMaxCard(uStateQueen, chosenKind);
				if (vIndex != 0 && Cards[vIndex].Number < 11) {
					addMesProcess("Qu0087", true);
					Result = vIndex;
					return Result;
				}
				addMesProcess("PlayQueen1: 042");
				vIndex = GetMinOrderCard(uStateQueen, chosenKind, 11);
				if (vIndex != 0) {
					addMesProcess("Qu0088", true);
					Result = vIndex;
					return Result;
				}
			}
            addMesProcess("PlayQueen1: 043");
			// Skips the kind GetCountSmartMax returned above, even when that kind was kcNone or
			// not held.
			chosenKind = GetCountMin(vKindAllCard, chosenKind);
			if (chosenKind != AnimBase.TAcgKindCard.kcNone && CheckKindInPlayer(vKindAllCard, uStateQueen, chosenKind)) {
                 addMesProcess("PlayQueen1: 044");
				vIndex = GetMaxCard(uStateQueen, chosenKind);
				if (vIndex != 0 && Cards[vIndex].Number < 11) {
					addMesProcess("Qu0089", true);
					Result = vIndex;
					return Result;
				}
				 addMesProcess("PlayQueen1: 045");
				vIndex = GetMinOrderCard(uStateQueen, chosenKind, 11);
				if (vIndex != 0) {
					addMesProcess("Qu0090", true);
					Result = vIndex;
					return Result;
				}
			}
             addMesProcess("PlayQueen1: 046");
		}
		//Case 6-------------------------------------------------------
		addMesProcess("PlayQueen1: 05");
		// Case 6: the same pattern (highest card if below 11, else GetMinOrderCard with bound 11)
		// on GetCountSmartMax's kind, this time without checking that the player holds it.
		chosenKind = GetCountSmartMax(vKindAllCard, false);
		if (chosenKind != AnimBase.TAcgKindCard.kcNone) {
			vIndex = GetMaxCard(uStateQueen, chosenKind);
			if (vIndex != 0 && Cards[vIndex].Number < 11) {
				addMesProcess("Qu0047", true);
				Result = vIndex;
				return Result;
			}
			vIndex = GetMinOrderCard(uStateQueen, chosenKind, 11);
			if (vIndex != 0) {
				addMesProcess("Qu0048", true);
				Result = vIndex;
				return Result;
			}
		}
		//Case 7-------------------------------------------------------
		addMesProcess("PlayQueen1: 06");
		// Case 7: GetAdvicePlay is consulted only once IndexHistory reaches 5, and its card is
		// rejected when numbered 11.
		if (IndexHistory >= 5) {
			vIndex = GetAdvicePlay(vKindAllCard, uStateQueen);
			if (vIndex != 0 && Cards[vIndex].Number != 11) {
				addMesProcess("Qu0049", true);
				Result = vIndex;
				return Result;
			}
		}
		//Case 8-------------------------------------------------------
		addMesProcess("PlayQueen1: 07");
		// Cases 8 and 9 take the two kinds with the fewest cards. Case 9 passes Case 8's
		// chosenKind as the kind to skip, so reordering these cases changes which kind is
		// excluded.
		chosenKind = GetCountMin(vKindAllCard);
		if (chosenKind != AnimBase.TAcgKindCard.kcNone) {
			vIndex = GetMaxCard(uStateQueen, chosenKind);
			if (vIndex != 0 && Cards[vIndex].Number < 11) {
				addMesProcess("Qu0075", true);
				Result = vIndex;
				return Result;
			}
			vIndex = GetMinOrderCard(uStateQueen, chosenKind, 11);
			if (vIndex != 0) {
				addMesProcess("Qu0076", true);
				Result = vIndex;
				return Result;
			}
		}
		//Case 9-------------------------------------------------------
		addMesProcess("PlayQueen1: 08");
		chosenKind = GetCountMin(vKindAllCard, chosenKind);
		if (chosenKind != AnimBase.TAcgKindCard.kcNone) {
			vIndex = GetMaxCard(uStateQueen, chosenKind);
			if (vIndex != 0 && Cards[vIndex].Number < 11) {
				addMesProcess("Qu0077", true);
				Result = vIndex;
				return Result;
			}
			vIndex = GetMinOrderCard(uStateQueen, chosenKind, 11);
			if (vIndex != 0) {
				addMesProcess("Qu0078", true);
				Result = vIndex;
				return Result;
			}
		}
		//Case 10-------------------------------------------------------
		addMesProcess("PlayQueen1: 09");
		// Case 10: the kind with the most cards, with the same highest-below-11 then bound-11
		// pattern.
		chosenKind = GetCountMax(vKindAllCard);
		if (chosenKind != AnimBase.TAcgKindCard.kcNone) {
			vIndex = GetMaxCard(uStateQueen, chosenKind);
			if (vIndex != 0 && Cards[vIndex].Number < 11) {
				addMesProcess("Qu0079", true);
				Result = vIndex;
				return Result;
			}
			vIndex = GetMinOrderCard(uStateQueen, chosenKind, 11);
			if (vIndex != 0) {
				addMesProcess("Qu0080", true);
				Result = vIndex;
				return Result;
			}
		}

		//Case Last----------------------------------------------------
		addMesProcess("PlayQueen1: 10");
		// Last resort; if it returns 0, the method returns -1.
		vIndex = GetMathRandomCard();
		if (vIndex != 0) {
			addMesProcess(sMesQu0039, true);
			Result = vIndex;
		} else {
            addMesProcess("PlayQueen1: 11");
        }

		return Result;
	}
	
	/**
	 * Chooses the second card of the trick, where vKindPlay is the kind of the single led card. It
	 * answers in the led kind first and turns to other kinds only when GetMinCard finds nothing in
	 * the led kind.
	 */
	private int PlayQueen2()
	{
	    addMesProcess("PlayQueen2---------------------------", true);
		int Result = -1;
		
		//Case 1-------------------------------------------------------
		if (Cards[vPlay1[0]].Number >= 11) {
			vIndex = GetIndexCard(uStateQueen, vKindPlay, 11);
			if (vIndex != 0) {
				addMesProcess(sMesQu0009, true);
				Result = vIndex;
				return Result;
			}
			vIndex = GetMinOrderCard(uStateQueen, vKindPlay, Cards[vPlay1[0]].Number);
			if (vIndex != 0) {
				addMesProcess(sMesQu0010, true);
				Result = vIndex;
				return Result;
			}
			vIndex = GetMinCard(uStateQueen, vKindPlay);
			if (vIndex != 0) {
				addMesProcess(sMesQu0011, true);
				Result = vIndex;
				return Result;
			}
		}
		//Case 2-------------------------------------------------------
		vHold = GetMaxCenter(vKindPlay);
		vIndex = GetAdvicePlayKind(uStateQueen, vKindPlay, Cards[vHold].Number);
		if (vIndex != 0) {
			if (Cards[vIndex].Number >= 11) {
				vIndex = GetMinOrderCard(uStateQueen, vKindPlay, Cards[vHold].Number);
				if (vIndex != 0) {
					addMesProcess(sMesQu0058, true);
					Result = vIndex;
					return Result;
				}
				vIndex = GetMinOrderCard(uStateQueen, vKindPlay, 11);
				if (vIndex != 0) {
					addMesProcess(sMesQu0062, true);
					Result = vIndex;
					return Result;
				}
				vIndex = GetMaxOrderCard(uStateQueen, vKindPlay, 11);
				if (vIndex != 0) {
					addMesProcess(sMesQu0063, true);
					Result = vIndex;
					return Result;
				}
				vIndex = GetMaxCard(uStateQueen, vKindPlay);
				if (vIndex != 0) {
					addMesProcess(sMesQu0060, true);
					Result = vIndex;
					return Result;
				}
			}
			addMesProcess(sMesQu0059, true);
			Result = vIndex;
		} else {
			// Without advice, the lowest card of the led kind is played; if that card is numbered
			// 11, the highest card of the kind is played instead.
			vIndex = GetMinCard(uStateQueen, vKindPlay);
			if (vIndex != 0) {
				if (Cards[vIndex].Number == 11) {
					vIndex = GetMaxCard(uStateQueen, vKindPlay);
					if (vIndex != 0) {
						addMesProcess(sMesQu0013, true);
						Result = vIndex;
						return Result;
					}
				}
				addMesProcess(sMesQu0012, true);
				Result = vIndex;
			}else{
			    // GetMinCard found nothing in the led kind, so advice against the led card's
			    // number is tried before turning to other kinds.
			    vIndex = GetAdvicePlayKind(uStateQueen, vKindPlay, Cards[vPlay1[0]].Number);
				if (vIndex != 0) {
					addMesProcess("Qu0050", true);
					Result = vIndex;
				}else{
					vIndex = GetMinCard(uStateQueen, vKindPlay);
					if (vIndex != 0) {
						addMesProcess(sMesQu0014, true);
						Result = vIndex;
					}else{
                        // When the led kind's Count in vKindAllCard is 1, the player's 11 of the
                        // kind chosen by GetQueen is played.
                        if (vKindAllCard[Ord(vKindPlay)].Count == 1) {
							chosenKind = GetQueen();
							if (chosenKind != AnimBase.TAcgKindCard.kcNone) {
								vIndex = GetIndexCard(uStateQueen, chosenKind, 11);
								if (vIndex != 0) {
									addMesProcess(sMesQu0015, true);
									Result = vIndex;
									return Result;
								}
							}
						}
						vIndex = GetCountSmallCard(vKindPlay, Cards[vPlay1[0]].Number);
						if (vIndex > 0 || vIndex == 0) {
							chosenKind = GetQueen();
							if (chosenKind != AnimBase.TAcgKindCard.kcNone) {
								vIndex = GetIndexCard(uStateQueen, chosenKind, 11);
								if (vIndex != 0) {
									addMesProcess(sMesQu0016, true);
									Result = vIndex;
									return Result;
								}
							}
						}
						// Next comes the highest card of the kind GetBigQueen picks (a kind
						// flagged for 12 or 13), and finally GetMathRandomCard.
						chosenKind = GetBigQueen();
						if (chosenKind != AnimBase.TAcgKindCard.kcNone) {
							vIndex = GetMaxCard(uStateQueen, chosenKind);
							if (vIndex != 0) {
								addMesProcess(sMesQu0017, true);
								Result = vIndex;
								return Result;
							}
						}
						vIndex = GetMathRandomCard();
						if (vIndex != 0) {
							addMesProcess(sMesQu0018, true);
							Result = vIndex;
						}
					}
				}
			}
		}

		return Result;
	}
	
	/**
	 * Chooses the third card of the trick. Its choices depend on whether the GetMaxCenter card for
	 * the led kind belongs to the partner (IsCopartnerState) and on the IsMulti flag.
	 */
	private int PlayQueen3()
	{
		addMesProcess("PlayQueen3---------------------------", true);

		int Result = -1;
		
		//Case 1-------------------------------------------------------
		if (CheckQueenInCenter()) {
			vHold = GetMaxCenter(vKindPlay);
			if (!IsCopartnerState(Cards[vHold].State)) {
				vIndex = GetMinOrderCard(uStateQueen, vKindPlay, Cards[vHold].Number);
				if (vIndex != 0) {
					addMesProcess(sMesQu0084, true);
					Result = vIndex;
					return Result;
				}
				vIndex = GetMinCard(uStateQueen, vKindPlay);
				if (vIndex != 0) {
					addMesProcess(sMesQu0085, true);
					Result = vIndex;
					return Result;
				}
			}
		}
		//Case 2-------------------------------------------------------
		vHold = GetMaxCenter(vKindPlay);
		// Case 2: the GetMaxCenter card is numbered 11 or above. Unless IsMulti is set and the
		// partner owns that card, the player's own 11 of the led kind is played first.
		if (Cards[vHold].Number >= 11) {
			if (!IsMulti || !IsCopartnerState(Cards[vHold].State)) {
				vIndex = GetIndexCard(uStateQueen, vKindPlay, 11);
				if (vIndex != 0) {
					addMesProcess(sMesQu0019, true);
					Result = vIndex;
					return Result;
				}
			}
			// With IsMulti set and the partner owning that card, each option below rejects a card
			// numbered 11, except the final lowest card.
			if (IsMulti && IsCopartnerState(Cards[vHold].State)) {
				vIndex = GetMaxCard(uStateQueen, vKindPlay);
				if (vIndex != 0 && Cards[vIndex].Number != 11) {
					addMesProcess(sMesQu0045, true);
					Result = vIndex;
					return Result;
				}
				vIndex = GetMinOrderCard(uStateQueen, vKindPlay, Cards[vHold].Number);
				if (vIndex != 0 && Cards[vIndex].Number != 11) {
					addMesProcess(sMesQu0042, true);
					Result = vIndex;
					return Result;
				}
				vIndex = GetMinOrderCard(uStateQueen, vKindPlay, 11);
				if (vIndex != 0 && Cards[vIndex].Number != 11) {
					addMesProcess(sMesQu0043, true);
					Result = vIndex;
					return Result;
				}

				vIndex = GetMinCard(uStateQueen, vKindPlay);
				if (vIndex != 0) {
					addMesProcess(sMesQu0044, true);
					Result = vIndex;
					return Result;
				}
			}
			// Reached when the branches above found nothing: the same two fallbacks as Case 1,
			// with no check on the partner.
			vIndex = GetMinOrderCard(uStateQueen, vKindPlay, Cards[vHold].Number);
			if (vIndex != 0) {
				addMesProcess(sMesQu0020, true);
				Result = vIndex;
				return Result;
			}
			vIndex = GetMinCard(uStateQueen, vKindPlay);
			if (vIndex != 0) {
				addMesProcess(sMesQu0021, true);
				Result = vIndex;
				return Result;
			}
		}
		//Case 3-------------------------------------------------------
		vHold = GetMaxCenter(vKindPlay);
		vIndex = GetMinOrderCard(uStateQueen, vKindPlay, Cards[vHold].Number);
		if (vIndex != 0) {
			if (Cards[vIndex].Number == 11) {
				vIndex = GetMaxCard(uStateQueen, vKindPlay);
				if (vIndex != 0) {
					addMesProcess(sMesQu0022, true);
					Result = vIndex;
					return Result;
				}
			}
			addMesProcess(sMesQu0023, true);
			Result = vIndex;
		} else {
			// With no GetMinOrderCard result, the lowest card of the led kind is played unless it
			// is numbered 11; failing that, the highest card of the kind.
			vIndex = GetMinCard(uStateQueen, vKindPlay);
			if (vIndex != 0 && Cards[vIndex].Number != 11) {
				addMesProcess(sMesQu0024, true);
				Result = vIndex;
			}else{
			    vIndex = GetMaxCard(uStateQueen, vKindPlay);
				if (vIndex != 0) {
					addMesProcess(sMesQu0091, true);
					Result = vIndex;
				}else{
				    // GetMaxCard found nothing in the led kind either. The player's 11 from
				    // GetQueen's kind is played only when the partner does not own the
				    // GetMaxCenter card; after that come GetBigQueen's highest card and
				    // GetMathRandomCard.
				    vHold = GetMaxCenter(vKindPlay);
					if (!IsCopartnerState(Cards[vHold].State)) {
						chosenKind = GetQueen();
						if (chosenKind != AnimBase.TAcgKindCard.kcNone) {
							vIndex = GetIndexCard(uStateQueen, chosenKind, 11);
							if (vIndex != 0) {
								addMesProcess(sMesQu0025, true);
								Result = vIndex;
								return Result;
							}
						}
					}
					vIndex = GetMinCard(uStateQueen, vKindPlay);
					if (vIndex != 0) {
						if (vIndex != 11) {
							addMesProcess(sMesQu0074, true);
							Result = vIndex;
							return Result;
						}
						vIndex = GetMaxCard(uStateQueen, vKindPlay);
						if (vIndex != 0) {
							addMesProcess(sMesQu0086, true);
							Result = vIndex;
							return Result;
						}
					}
					chosenKind = GetBigQueen();
					if (chosenKind != AnimBase.TAcgKindCard.kcNone) {
						vIndex = GetMaxCard(uStateQueen, chosenKind);
						if (vIndex != 0) {
							addMesProcess(sMesQu0026, true);
							Result = vIndex;
							return Result;
						}
					}
					vIndex = GetMathRandomCard();
					if (vIndex != 0) {
						addMesProcess(sMesQu0027, true);
						Result = vIndex;
					}
				}
			}
		}
		
		return Result;
	}
	
	/**
	 * Chooses the last card of the trick. Its cases follow PlayQueen3, plus a Case 0 for when an
	 * 11 is already in the center: the player plays the highest card of the led kind if the
	 * partner owns the GetMaxCenter card, and GetMinOrderCard or the lowest card otherwise.
	 */
	private int PlayQueen4()
	{
		addMesProcess("PlayQueen4---------------------------", true);
		int Result = -1;

		//Case 0-------------------------------------------------------
		if (CheckQueenInCenter()) {
			vHold = GetMaxCenter(vKindPlay);
			if (!IsCopartnerState(Cards[vHold].State)) {
				vIndex = GetMinOrderCard(uStateQueen, vKindPlay, Cards[vHold].Number);
				if (vIndex != 0) {
					addMesProcess(sMesQu0081, true);
					Result = vIndex;
					return Result;
				}
				vIndex = GetMinCard(uStateQueen, vKindPlay);
				if (vIndex != 0) {
					addMesProcess(sMesQu0083, true);
					Result = vIndex;
					return Result;
				}
			}
			if (IsCopartnerState(Cards[vHold].State)) {
				vIndex = GetMaxCard(uStateQueen, vKindPlay);
				if (vIndex != 0) {
					addMesProcess(sMesQu0082, true);
					Result = vIndex;
					return Result;
				}
			}
		}
		//Case 1-------------------------------------------------------
		vHold = GetMaxCenter(vKindPlay);
		// Case 1: the GetMaxCenter card is numbered 11 or above. Without IsMulti, or when the
		// partner does not own that card, the player's own 11 of the led kind comes first. When
		// the center card is exactly 11, GetMinOrderCard with bound 11 follows.
		if (Cards[vHold].Number >= 11) {
			if (!IsMulti || !IsCopartnerState(Cards[vHold].State)) {
				vIndex = GetIndexCard(uStateQueen, vKindPlay, 11);
				if (vIndex != 0) {
					addMesProcess(sMesQu0028, true);
					Result = vIndex;
					return Result;
				}
				if (Cards[vHold].Number == 11) {
					vIndex = GetMinOrderCard(uStateQueen, vKindPlay, 11);
					if (vIndex != 0) {
						addMesProcess("Qu0073", true);
						Result = vIndex;
						return Result;
					}
				}
			}

			// With IsMulti set, a highest card above 11 is played outright. Otherwise
			// GetMinOrderCard with bound 11 is tried, but only when GetMaxCard found a card of the
			// led kind.
			vIndex = GetMaxCard(uStateQueen, vKindPlay);
			if (vIndex != 0) {
				if (IsMulti && Cards[vIndex].Number > 11) {
					addMesProcess("Qu0064", true);
					Result = vIndex;
					return Result;
				}
				vIndex = GetMinOrderCard(uStateQueen, vKindPlay, 11);
				if (vIndex != 0) {
					addMesProcess("Qu0065", true);
					Result = vIndex;
					return Result;
				}
			}
			// Without IsMulti, any GetMinOrderCard result is accepted. With IsMulti, a result
			// numbered 11 is replaced by GetMinOrderCard with bound 11.
			vIndex = GetMinOrderCard(uStateQueen, vKindPlay, Cards[vHold].Number);
			if (vIndex != 0) {
				if (!IsMulti || Cards[vIndex].Number != 11) {
					addMesProcess("Qu0040", true);
					Result = vIndex;
					return Result;
				}
				vIndex = GetMinOrderCard(uStateQueen, vKindPlay, 11);
				if (vIndex != 0) {
					addMesProcess("Qu0041", true);
					Result = vIndex;
					return Result;
				}
			}
			vIndex = GetMinCard(uStateQueen, vKindPlay);
			if (vIndex != 0) {
				addMesProcess("Qu0030", true);
				Result = vIndex;
				return Result;
			}
			// GetMinCard found nothing in the led kind. The kinds with the fewest cards are tried
			// twice (the second time skipping the first), then the kind with the most cards; each
			// plays a highest or GetMinOrderCard card that is not numbered 11.
			chosenKind = GetCountMin(vKindAllCard);
			if (chosenKind != AnimBase.TAcgKindCard.kcNone) {
				vIndex = GetMaxCard(uStateQueen, chosenKind);
				if (vIndex != 0 && Cards[vIndex].Number != 11) {
						addMesProcess("Qu0067", true);
						Result = vIndex;
						return Result;
				}
				vIndex = GetMinOrderCard(uStateQueen, chosenKind, 11);
				if (vIndex != 0 && Cards[vIndex].Number != 11) {
						addMesProcess("Qu0068", true);
						Result = vIndex;
						return Result;
				}
			}
			chosenKind = GetCountMin(vKindAllCard, chosenKind);
			if (chosenKind != AnimBase.TAcgKindCard.kcNone) {
				vIndex = GetMaxCard(uStateQueen, chosenKind);
				if (vIndex != 0 && Cards[vIndex].Number != 11) {
						addMesProcess("Qu0071", true);
						Result = vIndex;
						return Result;
				}
				vIndex = GetMinOrderCard(uStateQueen, chosenKind, 11);
				if (vIndex != 0 && Cards[vIndex].Number != 11) {
						addMesProcess("Qu0072", true);
						Result = vIndex;
						return Result;
				}
			}
			chosenKind = GetCountMax(vKindAllCard);
			if (chosenKind != AnimBase.TAcgKindCard.kcNone) {
				vIndex = GetMaxCard(uStateQueen, chosenKind);
				if (vIndex != 0 && Cards[vIndex].Number != 11) {
					addMesProcess("Qu0069", true);
					Result = vIndex;
					return Result;
				}
				vIndex = GetMinOrderCard(uStateQueen, chosenKind, 11);
				if (vIndex != 0 && Cards[vIndex].Number != 11) {
					addMesProcess("Qu0070", true);
					Result = vIndex;
					return Result;
				}
			}
		}
		//Case 2-------------------------------------------------------
		vHold = GetMaxCenter(vKindPlay);
		vIndex = GetAdvicePlayKind(uStateQueen, vKindPlay, Cards[vHold].Number);
		if (vIndex != 0) {
			if (Cards[vIndex].Number == 11) {
				vIndex = GetMinOrderCard(uStateQueen, vKindPlay, Cards[vHold].Number);
				if (vIndex != 0) {
					addMesProcess("Qu0061", true);
					Result = vIndex;
					return Result;
				}
				vIndex = GetMaxCard(uStateQueen, vKindPlay);
				if (vIndex != 0 && Cards[vIndex].Number != 11) {
					addMesProcess("Qu0056", true);
					Result = vIndex;
					return Result;
				}
				vIndex = GetMinCard(uStateQueen, vKindPlay);
				if (vIndex != 0) {
					addMesProcess("Qu0066", true);
					Result = vIndex;
					return Result;
				}
			}
			addMesProcess("Qu0057", true);
			Result = vIndex;
		} else {
			// Without advice, the same lowest-then-highest swap as PlayQueen3 applies. It is
			// followed by GetQueen's 11 (only when the partner does not own the GetMaxCenter
			// card), GetBigQueen's highest card and GetMathRandomCard.
			vIndex = GetMinCard(uStateQueen, vKindPlay);
			if (vIndex != 0) {
				if (Cards[vIndex].Number == 11) {
					vIndex = GetMaxCard(uStateQueen, vKindPlay);
					if (vIndex != 0) {
						addMesProcess("Qu0031", true);
						Result = vIndex;
						return Result;
					}
				}
				addMesProcess("Qu0055", true);
				Result = vIndex;
			}else{
			    vIndex = GetMinCard(uStateQueen, vKindPlay);
				if (vIndex != 0) {
					addMesProcess("Qu0032", true);
					Result = vIndex;
				}else{
				    vHold = GetMaxCenter(vKindPlay);
					if (!IsCopartnerState(Cards[vHold].State)) {
						chosenKind = GetQueen();
						if (chosenKind != AnimBase.TAcgKindCard.kcNone) {
							vIndex = GetIndexCard(uStateQueen, chosenKind, 11);
							if (vIndex != 0) {
								addMesProcess("Qu0033", true);
								Result = vIndex;
								return Result;
							}
						}
					}
					chosenKind = GetBigQueen();
					if (chosenKind != AnimBase.TAcgKindCard.kcNone) {
						vIndex = GetMaxCard(uStateQueen, chosenKind);
						if (vIndex != 0) {
							addMesProcess("Qu0034", true);
							Result = vIndex;
							return Result;
						}
					}
					vIndex = GetMathRandomCard();
					if (vIndex != 0) {
						addMesProcess("Qu0035", true);
						Result = vIndex;
					}
				}
			}
		}
		
		return Result;
	}

	/**
	 * Entry point: computes the card for the player in vState and returns its index into Cards.
	 * Returns -1 when no card is chosen, when vOrder[0] is outside 0 to 3, or when an exception is
	 * thrown before a result is assigned.
	 */
	public int PlayQueenComputer(AnimBase.TAcgStatePlayer vState)
	{
		int Result = -1;

		// Stored first because the helpers below filter by it.
		uStateQueen = vState;
		addMesProcess("PlayQueenComputer: " + GetTextStateCard(uStateQueen));
		try {
			// Fills the out arrays before anything reads vPlay1[0]; vKindPlay and the dispatch
			// below depend on these values.
			GetOrderCenter(vOrder, vPlay1, vPlay2, vPlay3, vPlay4);
			// Five new entries are allocated on each call, so no summary carries over from a
			// previous call. Each entry exists before GetPlayCardInfo fills it.
			vKindAllCard = new AnimBase.TAcgResultCard[5];

            for (int i = 0; i < vKindAllCard.length; i++) {
                vKindAllCard[i] = new AnimBase.TAcgResultCard();
            }

			GetPlayCardInfo(vKindAllCard, uStateQueen);
			// An empty first slot leaves vKindPlay as kcNone; PlayQueen1 does not read it.
			if (vPlay1[0] != 0) {
				vKindPlay = Cards[vPlay1[0]].Kind;
			} else {
				vKindPlay = AnimBase.TAcgKindCard.kcNone;
			}
			// vOrder[0] values 0 to 3 select PlayQueen1 to PlayQueen4; any other value leaves
			// Result at -1.
			if (vOrder[0] == 0) {
				Result = PlayQueen1();
			} else if (vOrder[0] == 1) {
				Result = PlayQueen2();
			}else if (vOrder[0] == 2) {
				Result = PlayQueen3();
			}else if (vOrder[0] == 3) {
				Result = PlayQueen4();
			}
			addMesProcess("PlayQueenComputer: " +
                    Integer.toString(Result));
		} catch (Exception e) {
			Error("137", e);
		}

		return Result;
	}
}
