package com.obsalia.cardgameslibs;

/**
 * Chooses which trick type a player announces by trying each type against its hand at levels 0 to
 * 5, strictest level first.
 */
public class AnimTricksSurmise extends AnimTricks {
	// Surmise ------------------------------------------------------------------------- [
	private TAcgStatePlayer uStateTricksSurmise; // Using Surmise
	/**
	 * Per-suit summaries indexed 1 to Const.countType by suit ordinal; index 0 is allocated but
	 * never read here.
	 */
	private TAcgResultCard[] vKindAllCard;
	/** Surmise001 = (1 - تریکس) */
	private final String sMesSur001 = "Sur001";
	/** Surmise002 = (1 - تریکس قهوه خونه) */
	private final String sMesSur002 = "Sur002";
	/** Surmise003 = (1 - تریکس متظاهر قهوه خونه) */
	private final String sMesSur003 = "Sur003";
	/** Surmise004 = (1 - پادشاه قرمز حداقل 6 عدد و 1K) */
	private final String sMesSur004 = "Sur004";
	/** Surmise005 = (1 - پادشاه قرمز حداقل 5 عدد و 1K و 1-خالی) */
	private final String sMesSur005 = "Sur005";
	/** Surmise006 = (1 - پادشاه قرمز حداقل 5 عدد و 1K) */
	private final String sMesSur006 = "Sur006";
	/** Surmise007 = (1 - پادشاه قرمز حداقل 4 عدد و 1K و 1-خالی) */
	private final String sMesSur007 = "Sur007";
	/** Surmise008 = (1 - پادشاه قرمز حداقل 4 عدد و 1K) */
	private final String sMesSur008 = "Sur008";
	/** Surmise009 = (1 - پادشاه قرمز حداقل 3 عدد و 1K و 1-خالی) */
	private final String sMesSur009 = "Sur009";
	/** Surmise010 = (1 - کلکسیون کارت بالا ندارد) */
	private final String sMesSur010 = "Sur010";
	/** Surmise011 = (1 - کلکسیون کارت بالا ندارد و حداقل 1-خالی) */
	private final String sMesSur011 = "Sur011";
	/** Surmise012 = (1 - کلکسیون در هر 4 طرح کارت بالا 2 یا کمتر) */
	private final String sMesSur012 = "Sur012";
	/** Surmise013 = (1 - کلکسیون در هر 4 طرح کارت بالا 2 یا کمتر و 1 - 0 ) */
	private final String sMesSur013 = "Sur013";
	/** Surmise014 = (1 - کلکسیون در 3 طرح کارت بالا 2 یا کمتر) */
	private final String sMesSur014 = "Sur014";
	/** Surmise015 = (1 - الماس حداقل 6 عدد- 5 کارت پایین یا کمتر) */
	private final String sMesSur015 = "Sur015";
	/** Surmise016 = (1 - الماس حداقل 6 عدد- 3 دیگر کارت پایین ) */
	private final String sMesSur016 = "Sur016";
	/** Surmise017 = (1 - الماس حداقل 6 عدد- 1-خالی) */
	private final String sMesSur017 = "Sur017";
	/** Surmise018 = (1 - الماس حداقل 5 عدد- 5 کارت پایین یا کمتر) */
	private final String sMesSur018 = "Sur018";
	/** Surmise019 = (1 - الماس حداقل 5 عدد- 2 دیگر کارت پایین ) */
	private final String sMesSur019 = "Sur019";
	/** Surmise020 = (1 - الماس حداقل 5 عدد- 1-خالی) */
	private final String sMesSur020 = "Sur020";
	/** Surmise021 = (1 - الماس حداقل 3 عدد- 5 کارت پایین یا کمتر) */
	private final String sMesSur021 = "Sur021";
	/** Surmise022 = (1 - الماس حداقل 3 عدد- 5 کارت پایین یا کمتر- 2 دیگر کارت پایین) */
	private final String sMesSur022 = "Sur022";
	/** Surmise023 = (1 - الماس حداقل 3 عدد- 5 کارت پایین یا کمتر- 1-خالی) */
	private final String sMesSur023 = "Sur023";
	/** Surmise024 = (1 - الماس حداقل 3 عدد- هر 3 دیگر کارت پایین ) */
	private final String sMesSur024 = "Sur024";
	/** Surmise025 = (1 - درآمد - مستقل) */
	private final String sMesSur025 = "Sur025";
	/** Surmise026 = (1 - تریکس قهوه خونه - 1-2) */
	private final String sMesSur026 = "Sur026";
	/** Surmise027 = (1 - کلکسیون - در هر 4 طرح کارت بالا 3 یا کمتر) */
	private final String sMesSur027 = "Sur027";
	/** Surmise028 = (1 - کلکسیون - در هر 4 طرح کارت بالا 3 یا کمتر و 1 - 0 ) */
	private final String sMesSur028 = "Sur028";
	/** Surmise029 = (1 - کلکسیون- 6 کارت پایین) */
	private final String sMesSur029 = "Sur029";
	// Surmise ------------------------------------------------------------------------- ]

	private boolean IsTricks(int aLevel) {
		boolean Result = false;

		// Counts of cards numbered 1, 2 and 3 in the player's hand, the lowest cards that the
		// Tricks rules test for.
		int aCount1 = 0;
		int aCount2 = 0;
		int aCount3 = 0;
		// Cards are indexed 1 to 52 (13 x 4), so slot 0 of Cards is skipped.
		for (int I = 1; I <= Const.countCard * Const.countType; I++) {
			if (Cards[I].State == uStateTricksSurmise) {
				if (Cards[I].Number == 1) {
					aCount1++;
				}
				if (Cards[I].Number == 2) {
					aCount2++;
				}
				if (Cards[I].Number == 3) {
					aCount3++;
				}
			}
		}

		// Each level only matches its own branch, so a call tests one rule set; level 4 and 5
		// never match here.
		if ((aLevel == 0) && (aCount1 == 0) && (aCount2 == 0) && (aCount3 == 0)) { // Surmise 1
			addMesProcess(sMesSur001, true);
			Result = true;
		} else if ((aLevel == 1) && (aCount1 == 0) && (aCount2 == 0)) { // Surmise 2 - تریکس قهوه خونه
			addMesProcess(sMesSur002, true);
			Result = true;
		} else if ((aLevel == 2) && (aCount1 == 0) && (aCount2 == 1)) { // Surmise 26 - تریکس قهوه خونه 1-2
			addMesProcess(sMesSur026, true);
			Result = true;
		} else if ((aLevel == 3) && (aCount1 == 1) && (aCount2 == 0)) { // Surmise 3 - تریکس متظاهر قهوه خونه	
			addMesProcess(sMesSur003, true);
			Result = true;
		}

		return Result;
	}

	private boolean IsKing(int aLevel) {
		boolean Result = false;

		int aCountHeart = 0;
		boolean aEnableKing = false;
		// Number 12 in hearts is treated as the king this rule needs; without it no King level
		// matches.
		for (int I = 1; I <= Const.countCard * Const.countType; I++) {
			if (Cards[I].State == uStateTricksSurmise) {
				if (Cards[I].Kind == TAcgKindCard.kcHearts) {
					aCountHeart++;
				}
				if ((Cards[I].Kind == TAcgKindCard.kcHearts) && (Cards[I].Number == 12)) {
					aEnableKing = true;
				}
			}
		}

		// Shortest non-heart suit length, starting from 13; a value of 1 or less means a near-void
		// suit that allows fewer hearts.
		int aMinCount = Const.countCard;
		for (int I = 1; I <= Const.countType; I++) {
			if ((TAcgKindCard(I) != TAcgKindCard.kcHearts) && (vKindAllCard[I].Count < aMinCount)) {
				aMinCount = vKindAllCard[I].Count;
			}
		}

		if (aLevel == 0) // Surmise 4
		{
			if ((aEnableKing) && (aCountHeart >= 6)) { // پادشاه درخواستی - Hearts 6
				addMesProcess(sMesSur004, true);
				Result = true;
			} else if ((aEnableKing) && (aCountHeart >= 5) && (aMinCount <= 1)) { // پادشاه درخواستی - Hearts 5&1
				addMesProcess(sMesSur005, true);
				Result = true;
			}
		}

		if (aLevel == 1) // Surmise 6
		{
			if ((aEnableKing) && (aCountHeart >= 5)) { // پادشاه درخواستی - Hearts 5
				addMesProcess(sMesSur006, true);
				Result = true;
			} else if ((aEnableKing) && (aCountHeart >= 4) && (aMinCount <= 1)) { // پادشاه درخواستی - Hearts 4&1
				addMesProcess(sMesSur007, true);
				Result = true;
			}
		}

		// Level 2 is one if/else chain while levels 0 and 1 use separate blocks; both forms set at
		// most one message per level.
		if ((aLevel == 2) && (aEnableKing) && (aCountHeart >= 4)) { // Surmise 8 - پادشاه درخواستی - Hearts 4
			addMesProcess(sMesSur008, true);
			Result = true;
		} else if ((aLevel == 2) && (aEnableKing) && (aCountHeart >= 3) && (aMinCount <= 1)) { // Surmise 9 - پادشاه درخواستی - Hearts 3&1
			addMesProcess(sMesSur009, true);
			Result = true;
		}

		return Result;
	}

	private boolean IsCollection(int aLevel) {
		boolean Result = false;

		int aMinCount = Const.countCard;
		int aBigNumCount = 0;
		int aBigSumCount = 0;
		int aSumCount0 = 0;
		int aSumCount1 = 0;
		int aSumCount2 = 0;
		// aSumCount0/1/2 count suits holding at most 0, 1 or 2 cards; for example suit lengths
		// 0,1,5,7 give 1, 2 and 2.
		for (int I = 1; I <= Const.countType; I++) {
			if (vKindAllCard[I].Count == 0) {
				aSumCount0++;
			}
			if (vKindAllCard[I].Count <= 1) {
				aSumCount1++;
			}
			if (vKindAllCard[I].Count <= 2) {
				aSumCount2++;
			}

			if (vKindAllCard[I].Count < aMinCount) {
				aMinCount = vKindAllCard[I].Count;
			}
			if (vKindAllCard[I].BigNum > 0) {
				aBigNumCount++;
			}
			if (vKindAllCard[I].BigSum <= 2) {
				aBigSumCount++;
			}
		}

		int aSum10Count = 0; // Surmise 29 - 6 کارت پایین
		for (int I = 1; I <= Const.countCard * Const.countType; I++) {
			// Number below 8 counts as a low card for the Surmise 29 rule.
			if ((Cards[I].State == uStateTricksSurmise) && (Cards[I].Number < 8)) {
				aSum10Count++;
			}
		}

		// Level 0 only matches Surmise 29; any other level falls into the else branch, which tests
		// levels 1 to 5.
		if ((aLevel == 0) && (aSumCount0 >= 1) && (aSumCount1 >= 2) && (aSum10Count >= 6)) {
			addMesProcess(sMesSur029, true);
			Result = true;
		} else {
			if (aLevel == 1) {
				if ((aSumCount1 >= 1) && (aSumCount2 >= 2) && (aSum10Count >= 6)) {
					addMesProcess(sMesSur029, true);
					Result = true;
				} else if (aBigNumCount == 0) { // Surmise 10
					addMesProcess(sMesSur010, true);
					Result = true;
				} else if ((aMinCount == 0) && (aBigNumCount <= 0)) { // Surmise 11 - 1-خالی
					addMesProcess(sMesSur011, true);
					Result = true;
				}
			}

			if (aLevel == 2) // Surmise 11
			{
				if ((aSumCount2 >= 2) && (aSum10Count >= 5)) {
					addMesProcess(sMesSur029, true);
					Result = true;
				} else if (aBigNumCount == 0) { // Surmise 10
					addMesProcess(sMesSur010, true);
					Result = true;
				} else if ((aMinCount <= 1) && (aBigNumCount <= 1)) { // Surmise 11 - 1-خالی
					addMesProcess(sMesSur011, true);
					Result = true;
				}
			}

			if (aLevel == 3) {
				if (aBigNumCount == 1) { // Surmise 27
					addMesProcess(sMesSur027, true);
					Result = true;
				} else if ((aMinCount <= 1) && (aBigNumCount <= 2)) { // Surmise 28 - 1-خالی
					addMesProcess(sMesSur028, true);
					Result = true;
				}
			}

			if (aLevel == 4) {
				if (aBigSumCount == Const.countType) { // Surmise 12
					addMesProcess(sMesSur012, true);
					Result = true;
				} else if ((aBigSumCount == 3) && (aBigNumCount <= 1)) { // Surmise 13 - 1-خالی
					addMesProcess(sMesSur013, true);
					Result = true;
				}
			}

			// Level 5 matches only when exactly three suits have BigSum of 2 or less.
			if ((aLevel == 5) && (aBigSumCount == 3)) { // Surmise 14
				addMesProcess(sMesSur014, true);
				Result = true;
			}
		}
		return Result;
	}

	private boolean IsDiamonds(int aLevel) {
		boolean Result = false;

		int aMinCount = Const.countCard;
		for (int I = 1; I <= Const.countType; I++) {
			if (vKindAllCard[I].Count < aMinCount) {
				aMinCount = vKindAllCard[I].Count;
			}
		}

		// Counts diamonds numbered 6 or lower held by the player.
		int aMinDiamonds = 0; // Diamonds Number 6 و کمتر
		for (int I = 1; I <= Const.countCard * Const.countType; I++) {
			if ((Cards[I].State == uStateTricksSurmise) && (Cards[I].Kind == TAcgKindCard.kcDiamond) && (Cards[I].Number <= 6)) {
				aMinDiamonds++;
			}
		}

		// Suit ordinal of diamonds, used as the index into vKindAllCard.
		int K = Ord(TAcgKindCard.kcDiamond);
		if (aLevel == 0) {
			if ((vKindAllCard[K].Count >= 6) && (vKindAllCard[K].BigSum <= 1)) {
				addMesProcess(sMesSur015, true);
				Result = true;
			} else if ((vKindAllCard[K].Count >= 6) && (aMinDiamonds >= 3)) {
				addMesProcess(sMesSur016, true);
				Result = true;
			} else if ((vKindAllCard[K].Count >= 6) && (aMinCount >= 1)) {
				addMesProcess(sMesSur017, true);
				Result = true;
			}
		}

		if (aLevel == 1) {
			if ((vKindAllCard[K].Count >= 5) && (vKindAllCard[K].BigNum <= 1)) {
				addMesProcess(sMesSur018, true);
				Result = true;
			} else if ((vKindAllCard[K].Count >= 5) && (aMinDiamonds >= 2)) {
				addMesProcess(sMesSur019, true);
				Result = true;
			} else if ((vKindAllCard[K].Count >= 5) && (aMinCount >= 1)) {
				addMesProcess(sMesSur020, true);
				Result = true;
			}
		}

		if (aLevel == 2) {
			if ((vKindAllCard[K].Count >= 4) && (vKindAllCard[K].BigNum == 0)) {
				addMesProcess(sMesSur018, true);
				Result = true;
			} else if ((vKindAllCard[K].Count >= 4) && (aMinDiamonds >= 2)) {
				addMesProcess(sMesSur019, true);
				Result = true;
			} else if ((vKindAllCard[K].Count >= 4) && (aMinCount >= 1)) {
				addMesProcess(sMesSur020, true);
				Result = true;
			}
		}

		if (aLevel == 4) {
			if ((vKindAllCard[K].Count >= 3) && (vKindAllCard[K].BigNum <= 1)) {
				addMesProcess(sMesSur021, true);
				Result = true;
			} else if ((vKindAllCard[K].Count >= 3) && (vKindAllCard[K].BigNum <= 1) && (aMinDiamonds >= 2)) {
				addMesProcess(sMesSur022, true);
				Result = true;
			} else if ((vKindAllCard[K].Count >= 3) && (vKindAllCard[K].BigNum <= 1) && (aMinCount >= 1)) {
				addMesProcess(sMesSur023, true);
				Result = true;
			}
		}

		if ((aLevel == 5) && (aMinDiamonds >= 3)) {
			addMesProcess(sMesSur024, true);
			Result = true;
		}

		return Result;
	}

	private boolean IsQueen(int aLevel) {
		boolean Result = false;

		// Queen is the fallback at levels 3 to 5 and needs no hand condition.
		if ((aLevel >= 3)) { // Surmise 25 - مستعل
			addMesProcess(sMesSur025, true);
			Result = true;
		}
		return Result;
	}

	@Override
	public TAcgTypeTricks SurmiseResultTricks(TAcgStatePlayer vState) {
		// The state is stored before the Is* checks run, since they all read uStateTricksSurmise.
		super.SurmiseResultTricks(vState);
		uStateTricksSurmise = vState;

		TAcgTypeTricks Result = TAcgTypeTricks.ttNone;
		try {
			addMesProcess("SurmiseResult --- " + GetTextPlayer(uStateTricksSurmise), true);
			// Five entries so suit ordinals 1 to 4 can be used as indexes directly.
			vKindAllCard = new TAcgResultCard[5];
			for (int i = 0; i < vKindAllCard.length; i++) {
				vKindAllCard[i] = new TAcgResultCard();
			}
			GetPlayCardInfo(vKindAllCard, uStateTricksSurmise);

			// Levels run from strictest to loosest, and within a level the order Tricks, King,
			// Collection, Diamonds, Queen decides ties; the first match returns.
			for (int vLevel = 0; vLevel <= 5; vLevel++) {
				if ((HoldTypeTricks[Ord(TAcgTypeTricks.ttTricks)] == false) && (IsTricks(vLevel))) {
					Result = TAcgTypeTricks.ttTricks;
					return Result;
				}
				if ((HoldTypeTricks[Ord(TAcgTypeTricks.ttKing)] == false) && (IsKing(vLevel))) {
					Result = TAcgTypeTricks.ttKing;
					return Result;
				}
				if ((HoldTypeTricks[Ord(TAcgTypeTricks.ttCollection)] == false) && (IsCollection(vLevel))) {
					Result = TAcgTypeTricks.ttCollection;
					return Result;
				}
				if ((HoldTypeTricks[Ord(TAcgTypeTricks.ttDiamonds)] == false) && (IsDiamonds(vLevel))) {
					Result = TAcgTypeTricks.ttDiamonds;
					return Result;
				}
				if ((HoldTypeTricks[Ord(TAcgTypeTricks.ttQueen)] == false) && (IsQueen(vLevel))) {
					Result = TAcgTypeTricks.ttQueen;
					return Result;
				}
			}

			// no surmise matched: take the first type not yet held
			for (int I = 1; I <= 5; I++) {
				if (HoldTypeTricks[I] == false) {
					Result = TAcgTypeTricks(I);
					return Result;
				}
			}

		} catch (Exception e) {
			Error("130", e);
		}

		return Result;
	}
}
