/*
 * Picks the card index in Cards that the computer seat passed to PlayKingComputer plays next, or
 * -1 when no rule yields one. PlayKingComputer records the seat in uStateKing and asks
 * GetOrderCenter for the played-card indexes. It rebuilds per-suit statistics in vKindAllCard,
 * counts the seat's hearts, notes whether it holds the hearts numbered 12 and 13, and then hands
 * off to one of PlayKing1 to PlayKing4 according to vOrder[0]. Each of those routines is an
 * ordered list of rules: each rule asks an inherited helper for a card, and the first nonzero
 * index wins after its tag is logged through addMesProcess. GetMathRandomCard and the no-argument
 * GetNotHaveCardEnemy serve as shared fallbacks. The routines read only fields set in
 * PlayKingComputer, so they must run after it.
 */
package com.obsalia.cardgameslibs;

public class AnimPlayKingComputer extends AnimPlayDiamondComputer {
	/**
	 * Scratch suit shared by every routine; GetNotHaveCardEnemy and GetMathRandomCard overwrite
	 * it, so a suit chosen before calling them does not survive the call.
	 */
	private TAcgKindCard K;
	/**
	 * Ord of kcHearts, set in PlayKingComputer and used to index the hearts entry of vKindAllCard.
	 */
	private int trp;
	/**
	 * Seat the card is chosen for; every helper call asks about cards whose State equals it.
	 */
	private TAcgStatePlayer uStateKing;
	/**
	 * Count of the led suit taken from vKindAllCard, used only by PlayKing2's rules for a seat
	 * void in that suit.
	 */
	private int vCount;
	/**
	 * Number of hearts the seat holds, recounted from zero on each PlayKingComputer call.
	 */
	private int vCountHeart;
	/**
	 * True when the seat holds the heart numbered 13.
	 */
	private boolean vEnable13;
	/**
	 * True when the seat holds the heart numbered 12.
	 */
	private boolean vEnableKing;
	/**
	 * Index into Cards of the highest centre card of a suit, from GetMaxCenter; its State is
	 * tested with IsCopartnerState.
	 */
	private int vHold;
	/**
	 * Suit GetStartCardKind reports for a seat (the partner's or PlayPartNow's), kcNone when there
	 * is none.
	 */
	private TAcgKindCard vHoldKind;
	/**
	 * Candidate index of the rule being tried; 0 means the helper found nothing and the next rule
	 * runs.
	 */
	private int vIndex;
	/**
	 * Per-suit statistics indexed by Ord of the suit, five entries, rebuilt by GetPlayCardInfo at
	 * the start of each PlayKingComputer call.
	 */
	private TAcgResultCard[] vKindAllCard;
	/**
	 * Suit of card vPlay1[0], or kcNone when that index is 0; PlayKing2 to PlayKing4 treat it as
	 * the suit to follow.
	 */
	private TAcgKindCard vKindPlay;
	/**
	 * GetCountSmallCard's result for the led suit and the number of vPlay1[0], compared with
	 * vCount in PlayKing2.
	 */
	private int vMin;
	/**
	 * Tags logged through addMesProcess to show which rule picked the card; Ki0015, Ki0034,
	 * Ki0052, Ki0056 and Ki0101 are each logged from two places, so a tag alone does not always
	 * pin down the branch.
	 */
	private final String sMesKi0001 = "Ki0001";
	private final String sMesKi0002 = "Ki0002";
	private final String sMesKi0003 = "Ki0003";
	private final String sMesKi0004 = "Ki0004";
	private final String sMesKi0006 = "Ki0006";
	private final String sMesKi0007 = "Ki0007";
	private final String sMesKi0008 = "Ki0008";
	private final String sMesKi0009 = "Ki0009";
	private final String sMesKi0010 = "Ki0010";
	private final String sMesKi0011 = "Ki0011";
	private final String sMesKi0012 = "Ki0012";
	private final String sMesKi0013 = "Ki0013";
	private final String sMesKi0014 = "Ki0014";
	private final String sMesKi0015 = "Ki0015";
	private final String sMesKi0016 = "Ki0016";
	private final String sMesKi0017 = "Ki0017";
	private final String sMesKi0018 = "Ki0018";
	private final String sMesKi0019 = "Ki0019";
	private final String sMesKi0020 = "Ki0020";
	private final String sMesKi0021 = "Ki0021";
	private final String sMesKi0023 = "Ki0023";
	private final String sMesKi0024 = "Ki0024";
	private final String sMesKi0025 = "Ki0025";
	private final String sMesKi0026 = "Ki0026";
	private final String sMesKi0027 = "Ki0027";
	private final String sMesKi0028 = "Ki0028";
	private final String sMesKi0029 = "Ki0029";
	private final String sMesKi0030 = "Ki0030";
	private final String sMesKi0031 = "Ki0031";
	private final String sMesKi0033 = "Ki0033";
	private final String sMesKi0034 = "Ki0034";
	private final String sMesKi0035 = "Ki0035";
	private final String sMesKi0036 = "Ki0036";
	private final String sMesKi0037 = "Ki0037";
	private final String sMesKi0038 = "Ki0038";
	private final String sMesKi0039 = "Ki0039";
	private final String sMesKi0040 = "Ki0040";
	private final String sMesKi0041 = "Ki0041";
	private final String sMesKi0043 = "Ki0043";
	private final String sMesKi0044 = "Ki0044";
	private final String sMesKi0047 = "Ki0047";
	private final String sMesKi0048 = "Ki0048";
	private final String sMesKi0049 = "Ki0049";
	private final String sMesKi0050 = "Ki0050";
	private final String sMesKi0051 = "Ki0051";
	private final String sMesKi0052 = "Ki0052";
	private final String sMesKi0053 = "Ki0053";
	private final String sMesKi0054 = "Ki0054";
	private final String sMesKi0055 = "Ki0055";
	private final String sMesKi0056 = "Ki0056";
	private final String sMesKi0057 = "Ki0057";
	private final String sMesKi0058 = "Ki0058";
	private final String sMesKi0059 = "Ki0059";
	private final String sMesKi0060 = "Ki0060";
	private final String sMesKi0061 = "Ki0061";
	private final String sMesKi0062 = "Ki0062";
	private final String sMesKi0063 = "Ki0063";
	private final String sMesKi0064 = "Ki0064";
	private final String sMesKi0065 = "Ki0065";
	private final String sMesKi0066 = "Ki0066";
	private final String sMesKi0067 = "Ki0067";
	private final String sMesKi0072 = "Ki0072";
	private final String sMesKi0073 = "Ki0073";
	private final String sMesKi0074 = "Ki0074";
	private final String sMesKi0075 = "Ki0075";
	private final String sMesKi0076 = "Ki0076";
	private final String sMesKi0077 = "Ki0077";
	private final String sMesKi0078 = "Ki0078";
	private final String sMesKi0079 = "Ki0079";
	private final String sMesKi0080 = "Ki0080";
	private final String sMesKi0081 = "Ki0081";
	private final String sMesKi0082 = "Ki0082";
	private final String sMesKi0083 = "Ki0083";
	private final String sMesKi0084 = "Ki0084";
	private final String sMesKi0085 = "Ki0085";
	private final String sMesKi0086 = "Ki0086";
	private final String sMesKi0087 = "Ki0087";
	private final String sMesKi0088 = "Ki0088";
	private final String sMesKi0089 = "Ki0089";
	private final String sMesKi0090 = "Ki0090";
	private final String sMesKi0092 = "Ki0092";
	private final String sMesKi0093 = "Ki0093";
	private final String sMesKi0094 = "Ki0094";
	private final String sMesKi0095 = "Ki0095";
	private final String sMesKi0096 = "Ki0096";
	private final String sMesKi0097 = "Ki0097";
	private final String sMesKi0098 = "Ki0098";
	private final String sMesKi0099 = "Ki0099";
	private final String sMesKi0100 = "Ki0100";
	private final String sMesKi0101 = "Ki0101";
	private final String sMesKi0102 = "Ki0102";
	private final String sMesKi0104 = "Ki0104";
	private final String sMesKi0105 = "Ki0105";
	private final String sMesKi0106 = "Ki0106";
	private final String sMesKi0107 = "Ki0107";
	private final String sMesKi0108 = "Ki0108";
	private final String sMesKi0109 = "Ki0109";
	/**
	 * Single-element arrays used as out-parameters of GetOrderCenter: vPlay1[0] to vPlay4[0]
	 * receive card indexes into Cards, and vOrder[0] selects the PlayKing routine.
	 */
	private int[] vPlay1 = new int[1];
	private int[] vPlay2 = new int[1];
	private int[] vPlay3 = new int[1];
	private int[] vPlay4 = new int[1];
	private int[] vOrder = new int[1];

	/**
	 * Walks up to three suits from the inherited GetNotHaveCardEnemy overloads, each later call
	 * receiving the suit just tried in K. It returns the seat's highest card (GetMaxCard) in the
	 * first suit where it finds one. It returns 0 when the chain reaches kcNone or none of the
	 * three suits gives a card, and it leaves K at the last suit tried, which callers then see.
	 */
	private int GetNotHaveCardEnemy() {
		int aIndex = 0;
		K = GetNotHaveCardEnemy(vKindAllCard, uStateKing);
		int Result;
		if (K != TAcgKindCard.kcNone) {
			aIndex = GetMaxCard(uStateKing, K);
			if (aIndex != 0) {
				Result = aIndex;
				return Result;
			}

			K = GetNotHaveCardEnemy(vKindAllCard, uStateKing, K);
			if (K != TAcgKindCard.kcNone) {
				aIndex = GetMaxCard(uStateKing, K);
				if (aIndex != 0) {
					Result = aIndex;
					return Result;
				}

				K = GetNotHaveCardEnemy(vKindAllCard, uStateKing, K);
				if (K != TAcgKindCard.kcNone) {
					aIndex = GetMaxCard(uStateKing, K);
					if (aIndex != 0) {
						Result = aIndex;
						return Result;
					}

				}
			}
		}

		// aIndex is 0 here, because every nonzero result has already returned.
		Result = aIndex;
		return Result;
	}

	/**
	 * Fallback that tries five sources in order and returns the first nonzero index: the lowest
	 * card of GetMinCountNotStartEnemy's suit, GetNotHaveCardEnemy, the lowest card of
	 * GetCountSmartMin's suit, the lowest card of a non-heart suit the seat holds, and finally its
	 * lowest heart. It returns 0 only when all five fail, and it overwrites K.
	 */
	private int GetMathRandomCard() {
		int Result = 0;
		K = GetMinCountNotStartEnemy(vKindAllCard, uStateKing);
		if (K != TAcgKindCard.kcNone && Result == 0) {
			Result = GetMinCard(uStateKing, K);
		}

		if (Result == 0) {
			Result = GetNotHaveCardEnemy();
		}

		if (Result == 0) {
			K = GetCountSmartMin(vKindAllCard, false);
			if (K != TAcgKindCard.kcNone) {
				Result = GetMinCard(uStateKing, K);
			}

		}

		// The scan keeps the last match, so the suit comes from the highest-indexed non-heart card
		// the seat holds; hearts are kept for the final step.
		if (Result == 0) {
			TAcgKindCard aKind = TAcgKindCard.kcNone;
			for (int i = 1; i <= 52; i++) {
				if (Cards[i].State == uStateKing && Cards[i].Kind != TAcgKindCard.kcHearts) {
					aKind = Cards[i].Kind;
				}
			}

			if (aKind != TAcgKindCard.kcNone) {
				Result = GetMinCard(uStateKing, aKind);
			}

		}

		if (Result == 0) {
			Result = GetMinCard(uStateKing, TAcgKindCard.kcHearts);
		}

		return Result;
	}

	/**
	 * True when aState is the partner of uStateKing, either after ConvertCenterToState maps it or
	 * directly, so callers can pass PlayPartNow as well as the State of a card lying in the
	 * centre.
	 */
	private boolean IsCopartnerState(TAcgStatePlayer aState) {
		boolean Result;
		if (CopartnerState(uStateKing) == ConvertCenterToState(aState)) {
			Result = true;
		} else {
			Result = false;
		}

		if (!Result) {
			if (CopartnerState(uStateKing) == aState) {
				Result = true;
			} else {
				Result = false;
			}

		}

		return Result;
	}

	/**
	 * True when any card that CheckInCenter accepts is the heart numbered 12; all 52 cards are
	 * scanned with no early exit, which gives the same result.
	 */
	private boolean CheckKingCenter() {
		boolean Result = false;
		for (int i = 1; i <= 52; i++) {
			if (CheckInCenter(Cards[i].State)) {
				if (Cards[i].Kind == TAcgKindCard.kcHearts) {
					if (Cards[i].Number == 12) {
						Result = true;
					}

				}

			}

		}

		return Result;
	}

	/**
	 * Routine for vOrder[0] == 0. It reads no played card and decides from the hand, IndexHistory,
	 * Level and the suits other seats have started; it returns -1 only if even the closing
	 * GetMathRandomCard finds nothing.
	 */
	private int PlayKing1() {
		addMesProcess("PlayKing1---------------------------", true);
		int Result = -1;
		// Rules for IndexHistory == 0: a holder of the 12 starts with the highest card
		// (Boolean-flag overload) of GetCountSmartMin's suit. Otherwise the lowest heart is played
		// when the 13 is missing, or when it is held with at least three hearts; after that the
		// highest card of GetCountSmartMin's suit is tried.
		if (IndexHistory == 0) {
			if (vEnableKing) {
				K = GetCountSmartMin(vKindAllCard, false);
				if (K != TAcgKindCard.kcNone) {
					vIndex = GetMaxCard(uStateKing, K, Boolean.valueOf(true));
					if (vIndex != 0) {
						addMesProcess(sMesKi0001, true);
						Result = vIndex;
						return Result;
					}

				}

			}

			if (!vEnableKing) {
				if (vEnable13 && vCountHeart >= 3) {
					vIndex = GetMinCard(uStateKing, TAcgKindCard.kcHearts);
					if (vIndex != 0) {
						addMesProcess(sMesKi0002, true);
						Result = vIndex;
						return Result;
					}

				}

				if (!vEnable13) {
					vIndex = GetMinCard(uStateKing, TAcgKindCard.kcHearts);
					if (vIndex != 0) {
						addMesProcess(sMesKi0003, true);
						Result = vIndex;
						return Result;
					}

				}

				K = GetCountSmartMin(vKindAllCard, false);
				if (K != TAcgKindCard.kcNone) {
					vIndex = GetMaxCard(uStateKing, K, Boolean.valueOf(true));
					if (vIndex != 0) {
						addMesProcess(sMesKi0004, true);
						Result = vIndex;
						return Result;
					}

				}

			}

		}

		// When PlayPartNow started hearts and is the partner in a multi-seat game, a seat without
		// the 12 tries three things in turn. It plays low in GetCountSmartMin's suit if it holds
		// the 13, or its highest heart if it does not, and then the lowest card of
		// GetMinCountNotStartEnemy's suit.
		if (!vEnableKing) {
			K = GetStartCardKind(PlayPartNow);
			if (K != TAcgKindCard.kcNone) {
				if (K == TAcgKindCard.kcHearts) {
					if (IsMulti && IsCopartnerState(PlayPartNow)) {
						if (vEnable13) {
							K = GetCountSmartMin(vKindAllCard, false);
							if (K != TAcgKindCard.kcNone) {
								vIndex = GetMinCard(uStateKing, K, true);
								if (vIndex != 0) {
									addMesProcess(sMesKi0086, true);
									Result = vIndex;
									return Result;
								}

							}

						}

						if (!vEnable13) {
							vIndex = GetMaxCard(uStateKing, TAcgKindCard.kcHearts);
							if (vIndex != 0) {
								addMesProcess(sMesKi0087, true);
								Result = vIndex;
								return Result;
							}

						}

						K = GetMinCountNotStartEnemy(vKindAllCard, uStateKing);
						if (K != TAcgKindCard.kcNone) {
							vIndex = GetMinCard(uStateKing, K);
							if (vIndex != 0) {
								addMesProcess(sMesKi0088, true);
								Result = vIndex;
								return Result;
							}

						}

					}

				}

			}

		}

		// At Level 1, once IndexHistory reaches 8, GetAdvicePlay is taken only when it names a
		// non-heart; heart advice falls through to the later rules.
		if (Level == 1 && IndexHistory >= 8) {
			vIndex = GetAdvicePlay(vKindAllCard, uStateKing);
			if (vIndex != 0) {
				if (Cards[vIndex].Kind != TAcgKindCard.kcHearts) {
					addMesProcess(sMesKi0096, true);
					Result = vIndex;
					return Result;
				}

			}

		}

		// Against a PlayPartNow that is neither the partner nor the seat and that started a
		// non-heart suit, hearts below 12 are played, highest first and then lowest. Because &&
		// binds tighter than ||, the test reads: (neither 12 nor 13 held) or the hearts Count in
		// vKindAllCard is at least 3.
		K = GetStartCardKind(PlayPartNow);
		if (K != TAcgKindCard.kcNone && K != TAcgKindCard.kcHearts && !IsCopartnerState(PlayPartNow)) {
			if (PlayPartNow != uStateKing) {
				if (!vEnable13 && !vEnableKing || vKindAllCard[Ord(TAcgKindCard.kcHearts)].Count >= 3) {
					vIndex = GetMaxCard(uStateKing, TAcgKindCard.kcHearts);
					if (vIndex != 0) {
						// A highest heart of 12 or more is held back here, and the lowest heart is
						// then tried under the same limit.
						if (Cards[vIndex].Number < 12) {
							addMesProcess(sMesKi0089, true);
							Result = vIndex;
							return Result;
						}

					}

					vIndex = GetMinCard(uStateKing, TAcgKindCard.kcHearts, true);
					if (vIndex != 0) {
						if (Cards[vIndex].Number < 12) {
							addMesProcess(sMesKi0090, true);
							Result = vIndex;
							return Result;
						}

					}

				}

			}

		}

		// A holder of the 12 starts the highest card of GetCountSmartMin's suit. If that fails,
		// the multi-seat and single-seat blocks below both require !vEnableKing, so the seat goes
		// straight to the closing rules.
		if (vEnableKing) {
			K = GetCountSmartMin(vKindAllCard, false);
			if (K != TAcgKindCard.kcNone) {
				vIndex = GetMaxCard(uStateKing, K, Boolean.valueOf(true));
				if (vIndex != 0) {
					addMesProcess(sMesKi0006, true);
					Result = vIndex;
					return Result;
				}

			}

		}

		// Multi-seat rules for a seat without the 12. First, if both neighbours given by DecState
		// and incStatePlayer have started a non-heart suit, the highest heart goes when it is
		// below 12. A heart of 12 or more still goes when the seat holds the 13 and more than two
		// hearts.
		if (IsMulti && !vEnableKing) {
			K = GetStartCardKind(DecState(uStateKing));
			if (K != TAcgKindCard.kcNone && K != TAcgKindCard.kcHearts) {
				K = GetStartCardKind(incStatePlayer(uStateKing));
				if (K != TAcgKindCard.kcNone && K != TAcgKindCard.kcHearts) {
					vIndex = GetMaxCard(uStateKing, TAcgKindCard.kcHearts);
					if (vIndex != 0) {
						if (Cards[vIndex].Number < 12) {
							addMesProcess(sMesKi0098, true);
							Result = vIndex;
							return Result;
						}

						if (vEnable13) {
							if (vCountHeart > 2) {
								addMesProcess(sMesKi0099, true);
								Result = vIndex;
								return Result;
							}

						}

					}

				}

			}

			// The suit the partner started picks the next branch; both branches end with
			// GetMathRandomCard as their last resort.
			vHoldKind = GetStartCardKind(CopartnerState(uStateKing));
			if (vHoldKind != TAcgKindCard.kcNone) {
				addMesProcess("-----" + Integer.toString(Ord(vHoldKind)), true);
				if (vHoldKind == TAcgKindCard.kcHearts) {
					addMesProcess("----- TAcgKindCard.kcHearts", true);
					if (!vEnable13) {
						vIndex = GetMaxCard(uStateKing, TAcgKindCard.kcHearts);
						if (vIndex != 0) {
							addMesProcess(sMesKi0007, true);
							Result = vIndex;
							return Result;
						}

					}

					// The test vCountHeart >= 3 || x % 2 < vCountHeart is true whenever
					// vCountHeart is at least 2, since a Java int % 2 is never above 1. With a
					// single heart it needs x even: for x 1, 1 % 2 = 1 is not below 1, while for x
					// 2, 0 is. GetMaxCard is then called with the bound 11.
					if (vEnable13) {
						if (vCountHeart >= 3
								|| GetCountKind(uStateKing, TAcgKindCard.kcHearts) % 2 < vCountHeart) {
							vIndex = GetMaxCard(uStateKing, TAcgKindCard.kcHearts, Boolean.valueOf(false), 11);
							if (vIndex != 0) {
								addMesProcess(sMesKi0008, true);
								Result = vIndex;
								return Result;
							}

						}

					}

					// Next, GetCountSmartMin's suit is led from the top when enemies hold it but
					// have not started it. Then comes the top card of GetNotStartKindEnemy's suit,
					// unless it is a heart of 12 or more, then the top card of the suit
					// GetHaveKindEnemy gives for hearts.
					K = GetCountSmartMin(vKindAllCard, false);
					if (K != TAcgKindCard.kcNone) {
						if (CheckHaveKindEnemy(vKindAllCard, uStateKing, K)) {
							if (!CheckStartKindEnemy(uStateKing, K)) {
								vIndex = GetMaxCard(uStateKing, K);
								if (vIndex != 0) {
									addMesProcess(sMesKi0009, true);
									Result = vIndex;
									return Result;
								}

							}

						}

					}

					K = GetNotStartKindEnemy(vKindAllCard, uStateKing);
					if (K != TAcgKindCard.kcNone) {
						vIndex = GetMaxCard(uStateKing, K);
						if (vIndex != 0) {
							if (Cards[vIndex].Kind != TAcgKindCard.kcHearts || Cards[vIndex].Number < 12) {
								addMesProcess(sMesKi0107, true);
								Result = vIndex;
								return Result;
							}

						}

					}

					K = GetHaveKindEnemy(vKindAllCard, uStateKing, TAcgKindCard.kcHearts);
					if (K != TAcgKindCard.kcNone) {
						vIndex = GetMaxCard(uStateKing, K);
						if (vIndex != 0) {
							addMesProcess(sMesKi0010, true);
							Result = vIndex;
							return Result;
						}

					}

					vIndex = GetMathRandomCard();
					if (vIndex != 0) {
						addMesProcess(sMesKi0011, true);
						Result = vIndex;
						return Result;
					}

				}

				// Partner started a non-heart suit: the seat plays its top card there when
				// CheckHaveKindCopartner reports the partner still holding it. If not, it plays
				// low once HistoryPlayCount of that suit is 2 or more and high before that, then
				// the top card of GetCountMax's suit.
				if (vHoldKind != TAcgKindCard.kcHearts) {
					if (CheckHaveKindCopartner(vKindAllCard, uStateKing, vHoldKind)) {
						vIndex = GetMaxCard(uStateKing, vHoldKind);
						if (vIndex != 0) {
							if (Cards[vIndex].Kind != TAcgKindCard.kcHearts) {
								addMesProcess(sMesKi0012, true);
								Result = vIndex;

								return Result;
							}

						}

					}

					if (!CheckHaveKindCopartner(vKindAllCard, uStateKing, vHoldKind)) {
						if (vKindAllCard[Ord(vHoldKind)].HistoryPlayCount >= 2) {
							vIndex = GetMinCard(uStateKing, vHoldKind);
							if (vIndex != 0) {
								addMesProcess(sMesKi0013, true);
								Result = vIndex;
								return Result;
							}

						} else {
							vIndex = GetMaxCard(uStateKing, vHoldKind);
							if (vIndex != 0) {
								addMesProcess(sMesKi0104, true);
								Result = vIndex;
								return Result;
							}

						}

						K = GetCountMax(vKindAllCard);
						if (K != TAcgKindCard.kcNone) {
							vIndex = GetMaxCard(uStateKing, K);
							if (vIndex != 0) {
								addMesProcess(sMesKi0085, true);
								Result = vIndex;
								return Result;
							}

						}

					}

					// Then the lowest card of a suit the partner lacks, and next the partner's
					// started suit under the same HistoryPlayCount split; both lowest-card
					// outcomes log Ki0015.
					K = GetNotHaveCardCopartner(vKindAllCard, uStateKing, vHoldKind);
					if (K != TAcgKindCard.kcNone) {
						vIndex = GetMinCard(uStateKing, K);
						if (vIndex != 0) {
							addMesProcess(sMesKi0015, true);
							Result = vIndex;
							return Result;
						}

					}

					K = GetStartCardKind(CopartnerState(uStateKing));
					if (K != TAcgKindCard.kcNone) {
						if (vKindAllCard[Ord(K)].HistoryPlayCount >= 2) {
							vIndex = GetMinCard(uStateKing, K);
							if (vIndex != 0) {
								addMesProcess(sMesKi0015, true);
								Result = vIndex;
								return Result;
							}

						} else {
							vIndex = GetMaxCard(uStateKing, K);
							if (vIndex != 0) {
								addMesProcess(sMesKi0100, true);
								Result = vIndex;
								return Result;
							}

						}

					}

					vIndex = GetMathRandomCard();
					if (vIndex != 0) {
						addMesProcess(sMesKi0014, true);
						Result = vIndex;
						return Result;
					}

				}

			}

			// Second lookup of the partner's started suit. It has one rule set for when the seat
			// itself is PlayPartNow and another for when PlayPartNow and its partner have both
			// started hearts.
			vHoldKind = GetStartCardKind(CopartnerState(uStateKing));
			if (vHoldKind != TAcgKindCard.kcNone) {
				if (PlayPartNow == uStateKing) {
					if (vEnableKing) {
						vIndex = GetNotHaveCardEnemy();
						if (vIndex != 0) {
							addMesProcess(sMesKi0076, true);
							Result = vIndex;
							return Result;
						}

					}

					// A suit the partner lacks but an enemy holds is led from the bottom.
					K = GetNotHaveCardCopartner(vKindAllCard, uStateKing);
					if (K != TAcgKindCard.kcNone) {
						if (CheckHaveKindEnemy(vKindAllCard, uStateKing, K)) {
							vIndex = GetMinCard(uStateKing, K);
							if (vIndex != 0) {
								addMesProcess(sMesKi0077, true);
								Result = vIndex;
								return Result;
							}

						}

					}

					vIndex = GetNotHaveCardEnemy();
					if (vIndex != 0) {
						addMesProcess(sMesKi0078, true);
						Result = vIndex;
						return Result;
					}

				}

				if (PlayPartNow != uStateKing) {
					vHoldKind = GetStartCardKind(PlayPartNow);
					if (vHoldKind != TAcgKindCard.kcNone) {
						if (vHoldKind == TAcgKindCard.kcHearts) {
							vHoldKind = GetStartCardKind(CopartnerState(PlayPartNow));
							if (vHoldKind != TAcgKindCard.kcNone) {
								if (vHoldKind == TAcgKindCard.kcHearts) {
									if (vEnableKing) {
										K = GetCountSmartMin(vKindAllCard, false);
										if (K != TAcgKindCard.kcNone) {
											vIndex = GetMaxCard(uStateKing, K);
											if (vIndex != 0) {
												addMesProcess(sMesKi0079, true);
												Result = vIndex;

												return Result;
											}

										}

									}

									if (vEnable13) {
										// Same parity test as above, here on the hearts Count in
										// vKindAllCard read through trp.
										if (vCountHeart >= 3 || vKindAllCard[trp].Count % 2 < vCountHeart) {
											vIndex = GetMaxCard(uStateKing, TAcgKindCard.kcHearts,
													Boolean.valueOf(false), 11);
											if (vIndex != 0) {
												addMesProcess(sMesKi0080, true);
												Result = vIndex;

												return Result;
											}

										}

									}

									K = GetNotHaveCardCopartner(vKindAllCard, uStateKing);
									if (K != TAcgKindCard.kcNone) {
										vIndex = GetMinCard(uStateKing, K);
										if (vIndex != 0) {
											addMesProcess(sMesKi0081, true);
											Result = vIndex;
											return Result;
										}

									}

									K = GetCountMax(vKindAllCard);
									if (K != TAcgKindCard.kcNone) {
										vIndex = GetMaxCard(uStateKing, K);
										if (vIndex != 0) {
											addMesProcess(sMesKi0082, true);
											Result = vIndex;

											return Result;
										}

									}

								}

							}

						}

					}

				}

			}

			// When CheckLevel(2) holds and IndexHistory is at least 8, non-heart advice is
			// accepted; GetMathRandomCard then closes the multi-seat path.
			if (CheckLevel(2)) {
				if (IndexHistory >= 8) {
					vIndex = GetAdvicePlay(vKindAllCard, uStateKing);
					if (vIndex != 0) {
						if (Cards[vIndex].Kind != TAcgKindCard.kcHearts) {
							addMesProcess(sMesKi0109, true);
							Result = vIndex;

							return Result;
						}

					}

				}

			}

			vIndex = GetMathRandomCard();
			if (vIndex != 0) {
				addMesProcess(sMesKi0083, true);
				Result = vIndex;
				return Result;
			}

		}

		// Single-seat counterpart for a seat without the 12: the highest heart goes if the 13 is
		// not held, or GetMaxCard with bound 11 under the parity test if it is.
		if (!IsMulti) {
			if (!vEnableKing) {
				if (!vEnable13) {
					vIndex = GetMaxCard(uStateKing, TAcgKindCard.kcHearts);
					if (vIndex != 0) {
						addMesProcess(sMesKi0016, true);
						Result = vIndex;
						return Result;
					}

				}

				if (vEnable13) {
					if (vCountHeart >= 3 || vKindAllCard[trp].Count % 2 < vCountHeart) {
						vIndex = GetMaxCard(uStateKing, TAcgKindCard.kcHearts, Boolean.valueOf(false), 11);
						if (vIndex != 0) {
							addMesProcess(sMesKi0017, true);
							Result = vIndex;
							return Result;
						}

					}

				}

			}

		}

		// Closing rules for every path: the highest and then the lowest card of the one-argument
		// GetCountSmartMin suit unless that suit is hearts, then GetMathRandomCard; Result stays
		// -1 only if that also finds nothing.
		K = GetCountSmartMin(vKindAllCard);
		if (K != TAcgKindCard.kcHearts) {
			vIndex = GetMaxCard(uStateKing, K);
			if (vIndex != 0) {
				addMesProcess(sMesKi0092, true);
				Result = vIndex;
				return Result;
			}

			vIndex = GetMinCard(uStateKing, K);
			if (vIndex != 0) {
				addMesProcess(sMesKi0093, true);
				Result = vIndex;
				return Result;
			}

		}

		vIndex = GetMathRandomCard();
		if (vIndex != 0) {
			addMesProcess(sMesKi0094, true);
			Result = vIndex;
		}

		return Result;
	}

	/**
	 * Routine for vOrder[0] == 1, following suit vKindPlay of card vPlay1[0]. A hearts lead is
	 * answered from hearts first. Otherwise the choice depends on whether enemies hold the led
	 * suit, and later rules use the number of vPlay1[0] as the reference; -1 is returned if
	 * nothing fits.
	 */
	private int PlayKing2() {
		int Result = -1;
		addMesProcess("PlayKing2---------------------------", true);
		if (vKindPlay == TAcgKindCard.kcHearts) {
			// If the led heart is numbered 13, a holder of the 12 plays exactly that card through
			// GetIndexCard.
			if (vEnableKing) {
				if (Cards[vPlay1[0]].Number == 13) {
					vIndex = GetIndexCard(uStateKing, TAcgKindCard.kcHearts, 12);
					if (vIndex != 0) {
						addMesProcess(sMesKi0020, true);
						Result = vIndex;
						return Result;
					}

				}

			}

			// Otherwise GetMaxCard with bound 11, then the lowest heart unless it is the 12, then
			// the highest heart, and for a seat out of hearts GetNotHaveCardEnemy; if all give 0,
			// the suit rules below run.
			vIndex = GetMaxCard(uStateKing, TAcgKindCard.kcHearts, Boolean.valueOf(false), 11);
			if (vIndex != 0) {
				addMesProcess(sMesKi0018, true);
				Result = vIndex;
				return Result;
			}

			vIndex = GetMinCard(uStateKing, TAcgKindCard.kcHearts);
			if (vIndex != 0) {
				if (Cards[vIndex].Number != 12) {
					addMesProcess(sMesKi0021, true);
					Result = vIndex;
					return Result;
				}

			}

			vIndex = GetMaxCard(uStateKing, TAcgKindCard.kcHearts);
			if (vIndex != 0) {
				addMesProcess(sMesKi0019, true);
				Result = vIndex;
				return Result;
			}

			vIndex = GetNotHaveCardEnemy();
			if (vIndex != 0) {
				addMesProcess(sMesKi0023, true);
				Result = vIndex;
				return Result;
			}

		}

		// When an enemy still holds the led suit: if the next seat (incStatePlayer) is recorded as
		// starting it, GetMinOrderCard is taken against the led number; otherwise the seat's top
		// card of the suit.
		if (CheckHaveKindEnemy(vKindAllCard, uStateKing, vKindPlay)) {
			if (CheckStartKindPlay(incStatePlayer(uStateKing), vKindPlay)) {
				vIndex = GetMinOrderCard(uStateKing, vKindPlay, Cards[vPlay1[0]].Number);
				if (vIndex != 0) {
					addMesProcess(sMesKi0105, true);
					Result = vIndex;
					return Result;
				}

			} else {
				vIndex = GetMaxCard(uStateKing, vKindPlay);
				if (vIndex != 0) {
					addMesProcess(sMesKi0024, true);
					Result = vIndex;
					return Result;
				}

			}

		}

		// Chain without early returns: advice for the led suit, GetMinOrderCard, highest and
		// lowest of the suit; only a seat void in the led suit reaches the heart rules.
		vIndex = GetAdvicePlayKind(uStateKing, vKindPlay, Cards[vPlay1[0]].Number);
		if (vIndex != 0) {
			addMesProcess(sMesKi0097, true);
			Result = vIndex;
		} else {
			vIndex = GetMinOrderCard(uStateKing, vKindPlay, Cards[vPlay1[0]].Number);
			if (vIndex != 0) {
				addMesProcess(sMesKi0029, true);
				Result = vIndex;
			} else {
				vIndex = GetMaxCard(uStateKing, vKindPlay);
				if (vIndex != 0) {
					addMesProcess(sMesKi0030, true);
					Result = vIndex;
				} else {
					vIndex = GetMinCard(uStateKing, vKindPlay);
					if (vIndex != 0) {
						addMesProcess(sMesKi0031, true);
						Result = vIndex;
					} else {
						// For a holder of the 12 or 13: in a single-seat game both tests pass and
						// the same bound-12 call is made twice. In a multi-seat game the first
						// needs vCount == 1 and the second vMin == vCount - 1, for example vCount
						// 4 with vMin 3. The bound-13 call follows, then, for the 12 holder, the
						// top card of GetCountSmartMin's suit.
						if (vEnableKing || vEnable13) {
							vMin = GetCountSmallCard(vKindPlay, Cards[vPlay1[0]].Number);
							vCount = vKindAllCard[Ord(vKindPlay)].Count;

							if (!IsMulti || vCount == 1) {
								vIndex = GetMaxCard(uStateKing, TAcgKindCard.kcHearts, Boolean.valueOf(false), 12);
								if (vIndex != 0) {
									addMesProcess(sMesKi0025, true);
									Result = vIndex;
									return Result;
								}

							}

							if (!IsMulti || vMin == vCount - 1) {
								vIndex = GetMaxCard(uStateKing, TAcgKindCard.kcHearts, Boolean.valueOf(false), 12);
								if (vIndex != 0) {
									addMesProcess(sMesKi0026, true);
									Result = vIndex;
									return Result;
								}

							}

							vIndex = GetMaxCard(uStateKing, TAcgKindCard.kcHearts, Boolean.valueOf(false), 13);
							if (vIndex != 0) {
								addMesProcess(sMesKi0027, true);
								Result = vIndex;
								return Result;
							}

							if (vEnableKing) {
								K = GetCountSmartMin(vKindAllCard, false);
								if (K != TAcgKindCard.kcNone) {
									vIndex = GetMaxCard(uStateKing, K);
									if (vIndex != 0) {
										addMesProcess(sMesKi0028, true);
										Result = vIndex;
										return Result;
									}

								}

							}

						}

						// Also reached directly when neither the 12 nor the 13 is held.
						vIndex = GetMathRandomCard();
						if (vIndex != 0) {
							addMesProcess(sMesKi0033, true);
							Result = vIndex;
						}

					}

				}

			}

		}

		return Result;
	}

	/**
	 * Routine for vOrder[0] == 2. A hearts lead is judged by the highest heart already in the
	 * centre. For other suits there is first a branch for when CheckHaveKindPlay does not report
	 * the next seat holding hearts, then a follow chain keyed to the number of vPlay1[0]; -1 is
	 * returned when nothing fits.
	 */
	private int PlayKing3() {
		int Result = -1;
		addMesProcess("PlayKing3---------------------------", true);
		if (vKindPlay == TAcgKindCard.kcHearts) {
			// Holding both the 12 and the 13 with hearts led, the 13 is played at once.
			if (vEnableKing) {
				if (vEnable13) {
					vIndex = GetIndexCard(uStateKing, TAcgKindCard.kcHearts, 13);
					if (vIndex != 0) {
						addMesProcess(sMesKi0041, true);
						Result = vIndex;
						return Result;
					}

				}

			}

		}

		if (vKindPlay == TAcgKindCard.kcHearts) {
			// vHold indexes the highest heart in the centre; the rules below read its Number and
			// its owner's State.
			vHold = GetMaxCenter(vKindPlay);

			// If that card is the 13 and, in a multi-seat game, not the partner's, a holder of the
			// 12 plays the 12, failing that the lowest heart, failing that GetMathRandomCard's
			// choice.
			if (vEnableKing && Cards[vHold].Number == 13 && (!IsMulti || !IsCopartnerState(Cards[vHold].State))) {
				vIndex = GetIndexCard(uStateKing, TAcgKindCard.kcHearts, 12);
				if (vIndex != 0) {
					addMesProcess(sMesKi0034, true);
					Result = vIndex;
					return Result;
				}

				vIndex = GetMinCard(uStateKing, TAcgKindCard.kcHearts);
				if (vIndex != 0) {
					addMesProcess(sMesKi0034, true);
					Result = vIndex;
					return Result;
				}

				vIndex = GetMathRandomCard();
				if (vIndex != 0) {
					addMesProcess(sMesKi0043, true);
					Result = vIndex;
					return Result;
				}

			}

			// If the centre's highest heart is the 12 and the partner owns it, the seat plays its
			// highest heart; otherwise, or if that fails, its lowest heart.
			if (Cards[vHold].Number == 12) {
				if (IsMulti) {
					if (IsCopartnerState(Cards[vHold].State)) {
						vIndex = GetMaxCard(uStateKing, TAcgKindCard.kcHearts);
						if (vIndex != 0) {
							addMesProcess(sMesKi0044, true);
							Result = vIndex;
							return Result;
						}

					}

				}

				vIndex = GetMinCard(uStateKing, TAcgKindCard.kcHearts);
				if (vIndex != 0) {
					addMesProcess(sMesKi0035, true);
					Result = vIndex;
					return Result;
				}

			}

			// When CheckCardKindPlay does not report the next seat for hearts, GetMaxCard with
			// bound 13 is tried before the bound-11 rule.
			if (!CheckCardKindPlay(vKindAllCard, incStatePlayer(uStateKing), TAcgKindCard.kcHearts)) {
				vIndex = GetMaxCard(uStateKing, TAcgKindCard.kcHearts, Boolean.valueOf(false), 13);
				if (vIndex != 0) {
					addMesProcess(sMesKi0040, true);
					Result = vIndex;
					return Result;
				}

			}

			vIndex = GetMaxCard(uStateKing, TAcgKindCard.kcHearts, Boolean.valueOf(false), 11);
			if (vIndex != 0) {
				addMesProcess(sMesKi0036, true);
				Result = vIndex;
				return Result;
			}

			vIndex = GetMinCard(uStateKing, TAcgKindCard.kcHearts);
			if (vIndex != 0) {
				addMesProcess(sMesKi0037, true);
				Result = vIndex;
				return Result;
			}

			vIndex = GetMaxCard(uStateKing, TAcgKindCard.kcHearts);
			if (vIndex != 0) {
				addMesProcess(sMesKi0038, true);
				Result = vIndex;
				return Result;
			}

			vIndex = GetNotHaveCardEnemy();
			if (vIndex != 0) {
				addMesProcess(sMesKi0039, true);
				Result = vIndex;
				return Result;
			}

		}

		// When the next seat is not reported holding hearts, the seat follows with the highest and
		// then the lowest card of the led suit. A void seat holding the 12 then checks who owns
		// the centre's top card of the led suit.
		if (!CheckHaveKindPlay(vKindAllCard, incStatePlayer(uStateKing), TAcgKindCard.kcHearts)) {
			vIndex = GetMaxCard(uStateKing, vKindPlay);
			if (vIndex != 0) {
				addMesProcess(sMesKi0047, true);
				Result = vIndex;
				return Result;
			}

			vIndex = GetMinCard(uStateKing, vKindPlay);
			if (vIndex != 0) {
				addMesProcess(sMesKi0048, true);
				Result = vIndex;
				return Result;
			}

			if (vEnableKing) {
				vHold = GetMaxCenter(vKindPlay);
				if (IsCopartnerState(Cards[vHold].State)) {
					// Partner owns it: under CheckLevel(2), the 12 goes only if GetCountSmallCard
					// is 0 for that number and GetCountKind is positive. It also needs vPlay2[0]
					// off suit or, since && binds tighter than ||, the next seat still holding the
					// suit with IndexHistory at least 6. Level 1 needs only the GetCountSmallCard
					// test.
					if (CheckLevel(2) && GetCountSmallCard(vKindPlay, Cards[vHold].Number) == 0
							&& GetCountKind(uStateKing, vKindPlay) > 0) {
						if (Cards[vPlay2[0]].Kind != vKindPlay
								|| CheckHaveKindPlay(vKindAllCard, incStatePlayer(uStateKing), vKindPlay)
										&& IndexHistory >= 6) {
							vIndex = GetIndexCard(uStateKing, TAcgKindCard.kcHearts, 12);
							if (vIndex != 0) {
								addMesProcess(sMesKi0108, true);
								Result = vIndex;
								return Result;
							}

						}

					}

					if (Level == 1 && GetCountSmallCard(vKindPlay, Cards[vHold].Number) == 0) {
						vIndex = GetIndexCard(uStateKing, TAcgKindCard.kcHearts, 12);
						if (vIndex != 0) {
							addMesProcess(sMesKi0084, true);
							Result = vIndex;
							return Result;
						}

					}

				} else {
					// The centre's top card of the led suit is not the partner's, so the 12 is
					// played outright if held.
					vIndex = GetIndexCard(uStateKing, TAcgKindCard.kcHearts, 12);
					if (vIndex != 0) {
						addMesProcess(sMesKi0095, true);
						Result = vIndex;
						return Result;
					}

				}

			}

			// Then the lowest and highest card of the suit currently in K, the 13 if held, and
			// GetMathRandomCard.
			vIndex = GetMinCard(uStateKing, K);
			if (vIndex != 0) {
				addMesProcess(sMesKi0101, true);
				Result = vIndex;
				return Result;
			}

			vIndex = GetMaxCard(uStateKing, K);
			if (vIndex != 0) {
				addMesProcess(sMesKi0101, true);
				Result = vIndex;
				return Result;
			}

			if (vEnable13) {
				vIndex = GetIndexCard(uStateKing, TAcgKindCard.kcHearts, 13);
				if (vIndex != 0) {
					addMesProcess(sMesKi0102, true);
					Result = vIndex;
					return Result;
				}

			}

			vIndex = GetMathRandomCard();
			if (vIndex != 0) {
				addMesProcess(sMesKi0049, true);
				Result = vIndex;
				return Result;
			}

		}

		// Main follow chain: GetMinOrderCard against the led number, then highest and lowest of
		// the suit. A void seat plays hearts with bound 12 then 13 only when the centre's top card
		// of that suit is not the partner's, and otherwise falls to GetMathRandomCard.
		vIndex = GetMinOrderCard(uStateKing, vKindPlay, Cards[vPlay1[0]].Number);
		if (vIndex != 0) {
			addMesProcess(sMesKi0053, true);
			Result = vIndex;
		} else {
			vIndex = GetMaxCard(uStateKing, vKindPlay);
			if (vIndex != 0) {
				addMesProcess(sMesKi0054, true);
				Result = vIndex;
			} else {
				vIndex = GetMinCard(uStateKing, vKindPlay);
				if (vIndex != 0) {
					addMesProcess(sMesKi0055, true);
					Result = vIndex;
				} else {
					vHold = GetMaxCenter(vKindPlay);
					if (!IsCopartnerState(Cards[vHold].State)) {
						vIndex = GetMaxCard(uStateKing, TAcgKindCard.kcHearts, Boolean.valueOf(false), 12);
						if (vIndex != 0) {
							addMesProcess(sMesKi0050, true);
							Result = vIndex;
							return Result;
						}

						vIndex = GetMaxCard(uStateKing, TAcgKindCard.kcHearts, Boolean.valueOf(false), 13);
						if (vIndex != 0) {
							addMesProcess(sMesKi0051, true);
							Result = vIndex;
							return Result;
						}

					}

					vIndex = GetMathRandomCard();
					if (vIndex != 0) {
						addMesProcess(sMesKi0052, true);
						Result = vIndex;
					}

				}

			}

		}

		return Result;
	}

	/**
	 * Routine for vOrder[0] == 3, shaped like PlayKing3's hearts rules. The 13 is also played when
	 * CheckKingCenter finds no heart 12 in the centre, and a heart 12 in the centre makes the seat
	 * play low in the led suit.
	 */
	private int PlayKing4() {
		int Result = -1;
		addMesProcess("PlayKing4---------------------------", true);
		if (vKindPlay == TAcgKindCard.kcHearts) {
			if (vEnableKing && vEnable13) {
				vIndex = GetIndexCard(uStateKing, TAcgKindCard.kcHearts, 13);
				if (vIndex != 0) {
					addMesProcess(sMesKi0056, true);
					Result = vIndex;
					return Result;
				}

			}

			// With no heart numbered 12 among the centre cards, the 13 is played if held, whether
			// or not the 12 is held.
			if (!CheckKingCenter()) {
				vIndex = GetIndexCard(uStateKing, TAcgKindCard.kcHearts, 13);
				if (vIndex != 0) {
					addMesProcess(sMesKi0056, true);
					Result = vIndex;
					return Result;
				}

			}

		}

		if (vKindPlay == TAcgKindCard.kcHearts) {
			vHold = GetMaxCenter(vKindPlay);

			if (vEnableKing && Cards[vHold].Number == 13 && (!IsMulti || !IsCopartnerState(Cards[vHold].State))) {
				vIndex = GetIndexCard(uStateKing, TAcgKindCard.kcHearts, 12);
				if (vIndex != 0) {
					addMesProcess(sMesKi0057, true);
					Result = vIndex;
					return Result;
				}

				vIndex = GetMinCard(uStateKing, TAcgKindCard.kcHearts);
				if (vIndex != 0) {
					addMesProcess(sMesKi0058, true);
					Result = vIndex;
					return Result;
				}

				vIndex = GetMathRandomCard();
				if (vIndex != 0) {
					addMesProcess(sMesKi0059, true);
					Result = vIndex;
					return Result;
				}

			}

			if (Cards[vHold].Number == 12) {
				if (IsMulti) {
					if (IsCopartnerState(Cards[vHold].State)) {
						vIndex = GetMaxCard(uStateKing, TAcgKindCard.kcHearts);
						if (vIndex != 0) {
							addMesProcess(sMesKi0060, true);
							Result = vIndex;
							return Result;
						}

					}

				}

				vIndex = GetMinCard(uStateKing, TAcgKindCard.kcHearts);
				if (vIndex != 0) {
					addMesProcess(sMesKi0061, true);
					Result = vIndex;
					return Result;
				}

			}

			vIndex = GetMaxCard(uStateKing, TAcgKindCard.kcHearts, Boolean.valueOf(false), 11);
			if (vIndex != 0) {
				addMesProcess(sMesKi0062, true);
				Result = vIndex;
				return Result;
			}

			// vKindPlay is hearts inside this block, so this call asks for the same lowest heart
			// as the following rule.
			vIndex = GetMinCard(uStateKing, vKindPlay);
			if (vIndex != 0) {
				addMesProcess(sMesKi0106, true);
				Result = vIndex;
				return Result;
			}

			vIndex = GetMinCard(uStateKing, TAcgKindCard.kcHearts);
			if (vIndex != 0) {
				addMesProcess(sMesKi0063, true);
				Result = vIndex;
				return Result;
			}

			vIndex = GetMaxCard(uStateKing, TAcgKindCard.kcHearts);
			if (vIndex != 0) {
				addMesProcess(sMesKi0064, true);
				Result = vIndex;
				return Result;
			}

			vIndex = GetNotHaveCardEnemy();
			if (vIndex != 0) {
				addMesProcess(sMesKi0065, true);
				Result = vIndex;
				return Result;
			}

		}

		// With the heart 12 in the centre, the lowest card of the led suit is played, or
		// GetMathRandomCard's choice for a seat without that suit.
		if (CheckKingCenter()) {
			vIndex = GetMinCard(uStateKing, vKindPlay);
			if (vIndex != 0) {
				addMesProcess(sMesKi0066, true);
				Result = vIndex;
				return Result;
			}

			vIndex = GetMathRandomCard();
			if (vIndex != 0) {
				addMesProcess(sMesKi0067, true);
				Result = vIndex;
				return Result;
			}

		}

		// Otherwise the highest and then the lowest card of the led suit. A void seat tries hearts
		// with bound 12 then 13 unless the partner owns the centre's top card of that suit; the
		// Ki0052 tag is shared with PlayKing3.
		vIndex = GetMaxCard(uStateKing, vKindPlay);
		if (vIndex != 0) {
			addMesProcess(sMesKi0072, true);
			Result = vIndex;
		} else {
			vIndex = GetMinCard(uStateKing, vKindPlay);
			if (vIndex != 0) {
				addMesProcess(sMesKi0073, true);
				Result = vIndex;
			} else {
				vHold = GetMaxCenter(vKindPlay);
				if (!IsCopartnerState(Cards[vHold].State)) {
					vIndex = GetMaxCard(uStateKing, TAcgKindCard.kcHearts, Boolean.valueOf(false), 12);
					if (vIndex != 0) {
						addMesProcess(sMesKi0074, true);
						Result = vIndex;
						return Result;
					}

					vIndex = GetMaxCard(uStateKing, TAcgKindCard.kcHearts, Boolean.valueOf(false), 13);
					if (vIndex != 0) {
						addMesProcess(sMesKi0075, true);
						Result = vIndex;
						return Result;
					}

				}

				vIndex = GetMathRandomCard();
				if (vIndex != 0) {
					addMesProcess(sMesKi0052, true);
					Result = vIndex;
				}

			}

		}

		return Result;
	}

	/**
	 * Entry point returning a card index into Cards for vState. It returns -1 when the chosen
	 * routine finds nothing, when vOrder[0] is outside 0 to 3, or when an exception is reported.
	 * The steps must run in this order because every PlayKing routine reads the fields filled
	 * here.
	 */
	public int PlayKingComputer(TAcgStatePlayer vState) {
		int Result = -1;
		uStateKing = vState;
		addMesProcess("PlayKingComputer: " + GetTextStateCard(uStateKing));
		try {
			GetOrderCenter(vOrder, vPlay1, vPlay2, vPlay3, vPlay4);

			// A fresh five-entry table each call, so no statistics carry over; GetPlayCardInfo
			// fills it for the seat.
			vKindAllCard = new TAcgResultCard[5];
			for (int i = 0; i < vKindAllCard.length; i++) {
				vKindAllCard[i] = new TAcgResultCard();
			}

			GetPlayCardInfo(vKindAllCard, uStateKing);

			// Index 0 means there is no first played card, so vKindPlay becomes kcNone.
			if (vPlay1[0] != 0) {
				vKindPlay = Cards[vPlay1[0]].Kind;
			} else {
				vKindPlay = TAcgKindCard.kcNone;
			}

			// The heart flags are reset before the scan so values from an earlier call do not leak
			// in; for example, a hand with hearts 3, 12 and 13 gives vCountHeart 3 with
			// vEnableKing and vEnable13 true.
			trp = Ord(TAcgKindCard.kcHearts);
			vCountHeart = 0;
			vEnableKing = false;
			vEnable13 = false;
			for (int i1 = 1; i1 <= 52; i1++) {
				if (Cards[i1].State == uStateKing) {
					if (Cards[i1].Kind == TAcgKindCard.kcHearts) {
						vCountHeart++;
						if (Cards[i1].Number == 13) {
							vEnable13 = true;
						}

						if (Cards[i1].Number == 12) {
							vEnableKing = true;
						}

					}

				}

			}

			// Dispatch on vOrder[0]; any other value leaves Result at -1.
			if (vOrder[0] == 0) {
				Result = PlayKing1();
			} else if (vOrder[0] == 1) {
				Result = PlayKing2();
			} else if (vOrder[0] == 2) {
				Result = PlayKing3();
			} else if (vOrder[0] == 3) {
				Result = PlayKing4();
			}

		} catch (Exception e) {
			// Any exception is reported under code 132 and the method returns -1, so callers must
			// treat -1 as no card chosen.
			Error("132", e);
		}

		return Result;
	}
}
