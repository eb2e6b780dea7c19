/*
 * Chooses and plays one card for a computer-controlled seat in a four-seat trick game that has a
 * trump kind, MasterCard. PlayComputerTarneeb is the entry point: it records the seat, asks
 * GetOrderCenter for the seat's position in the trick and the cards already played, rebuilds the
 * per-kind summary vKindAllCard, then calls one of Play1 to Play4 by that position. Each PlayN
 * tries an ordered list of rules and returns the first non-zero card index a helper yields,
 * logging a trace code through addMesProcess. The shared fields are set by the entry point before
 * any PlayN or helper reads them. If no rule picks a card, the entry point falls back to a card of
 * the led kind and then to any card of the seat, and moves the chosen card to the center.
 */
package com.obsalia.cardgameslibs;

/**
 * Computer player built on AnimTarneeb; its only public behaviour here is the override of
 * PlayComputerTarneeb and the constructor.
 */
public class AnimTarneebComputer extends AnimTarneeb {
	// variables global on Procedure
	private AnimBase.TAcgKindCard currentKind;
	/**
	 * Ord of the trump kind, used to index vKindAllCard; set by PlayComputerTarneeb on every call
	 * before any PlayN runs.
	 */
	private int masterKindIndex;
	/**
	 * Seat this instance is choosing a card for; every helper below compares against it, so it
	 * must be stored before Play1 to Play4 or the helpers are called.
	 */
	private AnimBase.TAcgStatePlayer uStateTarneebComputer;
	/**
	 * Card slot of the center card the current rule is trying to beat, set in Play2 to Play4 from
	 * GetMaxCenterTarneeb or GetMaxCenter.
	 */
	private int vHold;
	/**
	 * Running minimum of GetMinCountEnemy; after that call it holds the Count of the kind it
	 * returned, or 14 when no kind qualified.
	 */
	private int vHoldCount;
	private AnimBase.TAcgKindCard vHoldKind;
	/**
	 * Candidate card slot from the latest helper call; 0 means the helper found nothing and the
	 * rule is skipped, and -1 in PlayComputerTarneeb means no card chosen yet.
	 */
	private int vIndex;
	/**
	 * Kind returned by GetCountSmartMin(vKindAllCard, false); Play1 compares it with vKind02 to
	 * choose between a high and a middle card of that kind.
	 */
	private AnimBase.TAcgKindCard vKind01;
	private AnimBase.TAcgKindCard vKind02;
	/**
	 * Per-kind summary for this seat, filled by GetPlayCardInfo; it has five entries and the loops
	 * here read indices 1 to 4, one per kind, through Ord of a kind.
	 */
	private AnimBase.TAcgResultCard[] vKindAllCard;
	/**
	 * Kind of the first card in the current trick, or kcNone when this seat leads; vKindPlayIndex
	 * is its Ord.
	 */
	private AnimBase.TAcgKindCard vKindPlay;
	private int vKindPlayIndex;
	/**
	 * Trace-code texts, each set in the constructor to the same text as its own code.
	 */
	private final String sMesCr0001;
	private final String sMesCr0002;
	private final String sMesCr0003;
	private final String sMesCr0004;
	private final String sMesCr0005;
	private final String sMesCr0006;
	private final String sMesCr0007;
	private final String sMesCr0008;
	private final String sMesCr0009;
	private final String sMesCr0010;
	private final String sMesCr0011;
	private final String sMesCr0012;
	private final String sMesCr0013;
	private final String sMesCr0014;
	private final String sMesCr0015;
	private final String sMesCr0016;
	private final String sMesCr0017;
	private final String sMesCr0018;
	private final String sMesCr0019;
	private final String sMesCr0020;
	private final String sMesCr0021;
	private final String sMesCr0022;
	private final String sMesCr0023;
	private final String sMesCr0024;
	private final String sMesCr0025;
	private final String sMesCr0026;
	private final String sMesCr0027;
	private final String sMesCr0028;
	private final String sMesCr0029;
	private final String sMesCr0030;
	private final String sMesCr0031;
	private final String sMesCr0032;
	private final String sMesCr0033;
	private final String sMesCr0034;
	private final String sMesCr0035;
	private final String sMesCr0036;
	private final String sMesCr0038;
	private final String sMesCr0039;
	private final String sMesCr0040;
	private final String sMesCr0041;
	private final String sMesCr0042;
	private final String sMesCr0043;
	private final String sMesCr0044;
	private final String sMesCr0045;
	private final String sMesCr0046;
	private final String sMesCr0047;
	private final String sMesCr0048;
	private final String sMesCr0049;
	private final String sMesCr0050;
	private final String sMesCr0051;
	private final String sMesCr0052;
	private final String sMesCr0053;
	private final String sMesCr0054;
	private final String sMesCr0055;
	private final String sMesCr0056;
	private final String sMesCr0057;
	private final String sMesCr0058;
	private final String sMesCr0059;
	private final String sMesCr0060;
	private final String sMesCr0061;
	private final String sMesCr0062;
	private final String sMesCr0063;
	private final String sMesCr0064;
	private final String sMesCr0065;
	private final String sMesCr0066;
	private final String sMesCr0067;
	private final String sMesCr0068;
	private final String sMesCr0069;
	private final String sMesCr0070;
	private final String sMesCr0071;
	private final String sMesCr0072;
	private final String sMesCr0073;
	private final String sMesCr0074;
	private final String sMesCr0075;
	private final String sMesCr0076;
	private final String sMesCr0077;
	private final String sMesCr0078;
	private final String sMesCr0079;
	private final String sMesCr0080;
	private final String sMesCr0081;
	private final String sMesCr0082;
	private final String sMesCr0083;
	private final String sMesCr0084;
	private final String sMesCr0085;
	private final String sMesCr0086;
	private final String sMesCr0087;
	private final String sMesCr0088;
	private final String sMesCr0089;
	private final String sMesCr0090;
	private final String sMesCr0091;
	private final String sMesCr0092;
	private final String sMesCr0093;
	private final String sMesCr0094;
	private final String sMesCr0095;
	private final String sMesCr0096;
	private final String sMesCr0097;
	private final String sMesCr0098;
	private final String sMesCr0099;
	private final String sMesCr0100;
	private final String sMesCr0101;
	private final String sMesCr0102;
	private final String sMesCr0103;
	private final String sMesCr0104;
	private final String sMesCr0105;
	private final String sMesCr0106;
	private final String sMesCr0107;
	private final String sMesCr0108;
	private final String sMesCr0109;
	private final String sMesCr0110;
	private final String sMesCr0111;
	private final String sMesCr0112;
	private final String sMesCr0113;
	private final String sMesCr0114;
	private final String sMesCr0115;
	private final String sMesCr0116;
	private final String sMesCr0117;
	private final String sMesCr0118;
	private final String sMesCr0120;
	private final String sMesCr0121;
	private final String sMesCr0122;
	private final String sMesCr0123;
	private final String sMesCr0124;
	private final String sMesCr0125;
	private final String sMesCr0126;
	private final String sMesCr0127;
	private final String sMesCr0128;
	private final String sMesCr0129;
	private final String sMesCr0130;
	private final String sMesCr0131;
	private final String sMesCr0132;
	private final String sMesCr0133;
	private final String sMesCr0134;
	private final String sMesCr0135;
	private final String sMesCr0136;
	private final String sMesCr0137;
	private final String sMesCr0138;
	private final String sMesCr0139;
	private final String sMesCr0140;
	private final String sMesCr0141;
	private final String sMesCr0142;

	/**
	 * Shorthand for GetMinCountEnemy(true), which lets a kind with a Count of zero be returned.
	 */
	private AnimBase.TAcgKindCard GetMinCountEnemy() {
		return GetMinCountEnemy(true);
	}

	/**
	 * Returns the non-trump kind with the smallest Count among kinds that some opponent seat has
	 * not flagged in its History field, or kcNone. A seat counts as an opponent when it is neither
	 * this seat nor CopartnerState of it. Ties keep the lower kind index because the test is
	 * strict. Example with Counts 3, 0, 5, 3 for kinds 1 to 4, trump at 3 and all kinds eligible:
	 * with aEnableNull true kind 1 is taken at 3 and then kind 2 at 0; with false kind 2 is
	 * skipped and kind 1 stays, since kind 4's 3 is not below 3.
	 */
	private AnimBase.TAcgKindCard GetMinCountEnemy(boolean aEnableNull) {
		AnimBase.TAcgKindCard Result = TAcgKindCard.kcNone;
		// Starting at 14 lets any Count up to 13 be taken by the first eligible kind.
		vHoldCount = 14;
		for (int I = 1; I <= 4; I++) {
			if ((masterKindIndex != I)
					&& (((CopartnerState(uStateTarneebComputer) != TAcgStatePlayer.scEast)
							&& (uStateTarneebComputer != TAcgStatePlayer.scEast) && (!vKindAllCard[I].HistoryEast))
							|| ((CopartnerState(uStateTarneebComputer) != TAcgStatePlayer.scSouth)
									&& (uStateTarneebComputer != TAcgStatePlayer.scSouth) && (!vKindAllCard[I].HistorySouth))
							|| ((CopartnerState(uStateTarneebComputer) != TAcgStatePlayer.scWest)
									&& (uStateTarneebComputer != TAcgStatePlayer.scWest) && (!vKindAllCard[I].HistoryWest))
							|| ((CopartnerState(uStateTarneebComputer) != TAcgStatePlayer.scNorth)
									&& (uStateTarneebComputer != TAcgStatePlayer.scNorth) && (!vKindAllCard[I].HistoryNorth)))
					&& (vKindAllCard[I].Count < vHoldCount)
					&& ((aEnableNull) || (vKindAllCard[I].Count != 0))) {
				vHoldCount = vKindAllCard[I].Count;
				Result = TAcgKindCard(I);
			}
		}
		return Result;
	}

	/**
	 * Counts the seats among DecState and incStatePlayer of this seat whose History flag is set
	 * for uKind. Each of the four flags adds at most one, and only seats equal to one of those two
	 * neighbours can add, so the result is 0, 1 or 2 when the neighbours differ. Play1 reads the
	 * count as 0, greater than 0 or exactly 2 to pick between its trump and long-kind rules.
	 */
	private int GetHaveNumber(AnimBase.TAcgKindCard uKind) {
		int Result;
		Result = 0;
		int a = Ord(uKind);
		if ((vKindAllCard[a].HistoryEast)
				&& ((DecState(uStateTarneebComputer) == TAcgStatePlayer.scEast)
						|| (incStatePlayer(uStateTarneebComputer) == TAcgStatePlayer.scEast))) {
			Result++;
		}
		if ((vKindAllCard[a].HistorySouth)
				&& ((DecState(uStateTarneebComputer) == TAcgStatePlayer.scSouth)
						|| (incStatePlayer(uStateTarneebComputer) == TAcgStatePlayer.scSouth))) {
			Result++;
		}
		if ((vKindAllCard[a].HistoryWest)
				&& ((DecState(uStateTarneebComputer) == TAcgStatePlayer.scWest)
						|| (incStatePlayer(uStateTarneebComputer) == TAcgStatePlayer.scWest))) {
			Result++;
		}
		if ((vKindAllCard[a].HistoryNorth)
				&& ((DecState(uStateTarneebComputer) == TAcgStatePlayer.scNorth)
						|| (incStatePlayer(uStateTarneebComputer) == TAcgStatePlayer.scNorth))) {
			Result++;
		}
		return Result;
	}

	/**
	 * Scans card slots 1 to 52 for center cards of the trump kind and returns the slot with the
	 * highest Number, or 0 when none is in the center. Since aNumber starts at 0 and the test is
	 * strict, equal numbers keep the lower slot and a Number of 0 is never chosen. The local vHold
	 * shadows the field, so the field is not changed here.
	 */
	private int GetMaxCenterTarneeb() {
		int vHold;
		int Result = 0;
		int aNumber = 0;
		for (int I = 1; I <= 52; I++) {
			if ((CheckInCenter(Cards[I].State)) && (Cards[I].Kind == MasterCard) && (Cards[I].Number > aNumber)) {
				aNumber = Cards[I].Number;
				vHold = I;
				Result = vHold;
			}
		}
		return Result;
	}

	/**
	 * Returns a fallback card slot for this seat, or 0. When the seat's trump Count is above zero
	 * it picks a kind with GetCountSmartMin(vKindAllCard, false), otherwise with GetCountMax, and
	 * asks GetMinCard for that kind. Only when that gives 0 does it scan slots 1 to 52 for the
	 * first card whose State is this seat and whose kind is not trump, so a seat holding nothing
	 * but trump can get 0 here.
	 */
	private int GetMathRandomCard() {
		int Result = 0;
		int I;
		int aHold  = Ord(MasterCard);
		AnimBase.TAcgKindCard kind;
		if (vKindAllCard[aHold].Count > 0) {
			kind = GetCountSmartMin(vKindAllCard, false);
		}
		else {
			kind = GetCountMax(vKindAllCard);
		}
		if (kind != TAcgKindCard.kcNone) {
			Result = GetMinCard(uStateTarneebComputer, kind);
		}
		if (Result == 0) {
			// The scan returns on the first match, so the lowest-numbered slot wins.
			for (I = 1; I <= 52; I++) {
				if ((Cards[I].State == uStateTarneebComputer) && (Cards[I].Kind != MasterCard)) {
					addMesProcess("Cr0140", true);
					Result = I;
					return Result;
				}
			}
		}
		return Result;
	}
	
	//---------------------------------------------------------------
	// Function
	//---------------------------------------------------------------
	private boolean CheckTarneebInCopartner() {
		// Asks CheckCardKindPlay about the partner seat and the trump kind, using the same summary
		// array the rules read.
		return CheckCardKindPlay(vKindAllCard, CopartnerState(uStateTarneebComputer), MasterCard);
	}
	
	/**
	 * True when aState is the partner seat, either directly or after ConvertCenterToState; callers
	 * pass a card's State, which may be a center state, so both forms must be tested.
	 */
	private boolean IsCopartnerState(AnimBase.TAcgStatePlayer aState) {
		boolean Result;
		if (CopartnerState(uStateTarneebComputer) == ConvertCenterToState(aState)) {
			Result = true;
		}
		else {
			Result = false;
		}
		if (!Result) {
			if (CopartnerState(uStateTarneebComputer) == aState) {
				Result = true;
			}
			else {
                Result = false;
            }
		}
		return Result;
	}

	/**
	 * True when GetResultEnsure for this seat is at least 5 and greater than GetResultNow for it.
	 * Example: ensure 7 and now 4 gives true; ensure 5 and now 5 gives false because the second
	 * test is strict. Exceptions are reported through Error with code 123 and give false.
	 */
	private boolean IsPlayMe() {
		boolean Result = false;
		try {
			int aPlay = GetResultEnsure(uStateTarneebComputer);
			int aNow = GetResultNow(uStateTarneebComputer);
			if ((aPlay >= 5) && (aPlay > aNow)) {
				Result = true;
			}
		} catch (Exception e) {
			Error("123", e);
		}
		return Result;
	}

	/**
	 * Same test for the NextState seat, but here ensure must be below now rather than above it:
	 * ensure 6 and now 8 gives true, ensure 6 and now 6 gives false. Unlike IsPlayMe there is no
	 * try block, so exceptions reach the caller's handler.
	 */
	private boolean IsPlayNext() {
		boolean Result = false;
		int aEnsure = GetResultEnsure(NextState(uStateTarneebComputer));
		int aNow = GetResultNow(NextState(uStateTarneebComputer));
		if ((aEnsure >= 5) && (aEnsure < aNow)) {
			Result = true;
		}
		return Result;
	}

	/**
	 * Same test as IsPlayNext applied to the DecState seat; Play2 uses it to decide whether to
	 * back the partner's lead.
	 */
	private boolean IsPlayPrior() {
		boolean Result = false;
		int aEnsure = GetResultEnsure(DecState(uStateTarneebComputer));
		int aNow = GetResultNow(DecState(uStateTarneebComputer));
		if ((aEnsure >= 5) && (aEnsure < aNow)) {
			Result = true;
		}
		return Result;
	}
	/**
	 * One-element arrays used as out parameters for GetOrderCenter. vPlay1[0] to vPlay4[0] hold
	 * the card slots played so far in the trick, with vPlay1[0] equal to 0 when this seat leads,
	 * and vOrder[0] holds this seat's position, 0 to 3.
	 */
	private int vPlay1[] = new int[1];
	private int vPlay2[] = new int[1];
	private int vPlay3[] = new int[1];
	private int vPlay4[] = new int[1];
	private int vOrder[] = new int[1];

	/**
	 * Picks the card to lead when this seat opens the trick. Blocks run in order: the block for
	 * IndexHistory equal to 0, the partner-holds-trump block, the IsMulti with IsPlayMe block,
	 * then the general IsMulti block. A block that finds nothing falls through to the next one.
	 * Result is set only just before a return, so the method gives -1 when no rule matches or an
	 * exception is caught.
	 */
	private int Play1() {
		addMesProcess("Play1---------------------------", true);
		int Result = -1;
		try {
			// This block runs only when IndexHistory is 0; if none of its rules returns, control
			// continues with the partner and IsMulti rules further down.
			if (IndexHistory == 0) {
                addMesProcess("Play 1", true);
                //بدي أكون كابتن وعندي خمسة أوراق أكثر وأكبر
                if (IsPlayMe() && IsCopartner(uStateTarneebComputer)) {
                    addMesProcess("Big 5 > ", true);
                    vIndex = GetMaxCard(uStateTarneebComputer, MasterCard, true);
                    if (vIndex != 0) {
                        addMesProcess("Cr0001", true);
                        Result = vIndex;
                        return Result;
                    }
                }
                if (IsPlayMe()) {
                    addMesProcess("ضمان اكثر من خمسة", true);
                    //ضمان أكبر ورقتين والعدد خمسة أو أكثر
                    if (vKindAllCard[masterKindIndex].Count >= 5 && vKindAllCard[masterKindIndex].Card13
                            && vKindAllCard[masterKindIndex].Card12) {
                        vIndex = GetMaxCard(uStateTarneebComputer, MasterCard, true);
                        if (vIndex != 0) {
                            addMesProcess("Cr0001", true);
                            Result = vIndex;
                            return Result;
                        }
                    }

                    //عندي تك يكا أكتر من خمسة
                    if (vKindAllCard[masterKindIndex].Count > 5 && vKindAllCard[masterKindIndex].Card13
                            && vKindAllCard[masterKindIndex].Card12) {
                        vIndex = GetMaxCard(uStateTarneebComputer, MasterCard);
                        if (vIndex != 0) {
                            addMesProcess("Cr0002", true);
                            Result = vIndex;
                            return Result;
                        }
                    }
                    //عندي تك يكا أكتر من خمسة
                    if (vKindAllCard[masterKindIndex].Count > 5 && vKindAllCard[masterKindIndex].Card13
                            && (vKindAllCard[masterKindIndex].Card12 || vKindAllCard[masterKindIndex].Card11)) {
                        vIndex = GetMaxCard(uStateTarneebComputer, MasterCard);
                        if (vIndex != 0) {
                            addMesProcess("Cr0003", true);
                            Result = vIndex;
                            return Result;
                        }
                    }
                    //عندي ملان وأكتر من خمسة
                    if (vKindAllCard[masterKindIndex].Count > 5
                            && (!vKindAllCard[masterKindIndex].Card13 || !vKindAllCard[masterKindIndex].Card12)) {
                        vIndex = GetMediumCard(uStateTarneebComputer, MasterCard);
                        if (vIndex != 0) {
                            addMesProcess("Cr0004", true);
                            Result = vIndex;
                            return Result;
                        }
                    }
                    //العودة للعمل العادي
                    addMesProcess("?? ???? ??? ?????", true);
                    // vKind02 comes from the default GetCountSmartMin overload and vKind01 from
                    // the overload with false; the rule leads high when vKind01 has Card13, and
                    // otherwise high when the two kinds differ and middle when they match.
                    vKind02 = GetCountSmartMin(vKindAllCard);
                    vKind01 = GetCountSmartMin(vKindAllCard, false);
                    if (vKind01 != TAcgKindCard.kcNone) {
                        currentKind = vKind01;
                        if (vKindAllCard[Ord(currentKind)].Card13) {
                            vIndex = GetMaxCard(uStateTarneebComputer, currentKind);
                            if (vIndex != 0) {
                                addMesProcess("Cr0005", true);
                                Result = vIndex;
                                return Result;
                            }
                        }
                        else {
                            if (vKind01 != vKind02) {
                                vIndex = GetMaxCard(uStateTarneebComputer, currentKind);
                            }
                            else {
                                vIndex = GetMediumCard(uStateTarneebComputer, currentKind);
                            }
                            if (vIndex != 0) {
                                addMesProcess("Cr0006", true);
                                Result = vIndex;
                                return Result;
                            }
                        }
                    }
                }
                //كبت على شريكك
                if (IsCopartner(uStateTarneebComputer) && IsPlayNext()) {
                    vIndex = GetMinCard(uStateTarneebComputer, MasterCard, true);
                    if ((vIndex != 0) && (Cards[vIndex].Number != 13)) {
                        addMesProcess("Cr0007", true);
                        Result = vIndex;
                        return Result;
                    }
                }
                // العديد من الأوراق وأنا كابتن
                addMesProcess("Play1: 03");
                // With IsMulti and IsCopartner, lead the top card of the kind GetCountMax picks.
                if (IsMulti && IsCopartner(uStateTarneebComputer)) {
                    currentKind = GetCountMax(vKindAllCard);
                    if (currentKind != TAcgKindCard.kcNone) {
                        vIndex = GetMaxCard(uStateTarneebComputer, currentKind, true);
                        if (vIndex != 0) {
                            addMesProcess("Cr0008", true);
                            Result = vIndex;
                            return Result;
                        }
                    }
                }
                // لا توقف الكبت على شريكك ما عدا 13
                if (IsMulti && IsPlayNext()) {
                    vKind02 = GetCountSmartMin(vKindAllCard);
                    vKind01 = GetCountSmartMin(vKindAllCard, false);
                    if (vKind01 != TAcgKindCard.kcNone) {
                        currentKind = vKind01;
                        if (vKindAllCard[Ord(vKind01)].Card13) {
                            vIndex = GetMediumCard(uStateTarneebComputer, currentKind);
                            if ((vIndex != 0) && (Cards[vIndex].Number != 13)) {
                                addMesProcess("Cr0009", true);
                                Result = vIndex;
                                return Result;
                            }
                        }
                        if (vKind01 != vKind02) {
                            vIndex = GetMaxCard(uStateTarneebComputer, currentKind);
                        }
                        else {
                            vIndex = GetMediumCard(uStateTarneebComputer, currentKind);
                        }
                        if ((vIndex != 0) && (Cards[vIndex].Number != 13)) {
                            addMesProcess("Cr0010", true);
                            Result = vIndex;
                            return Result;
                        }
                    }
                }
                addMesProcess("??? ??? ???", true);
                // Unconditional repeat of that kind choice without the 13 exclusion; it logs
                // Cr0010 for its first pick, the same code as the rule above.
                vKind02 = GetCountSmartMin(vKindAllCard);
                vKind01 = GetCountSmartMin(vKindAllCard, false);
                if (vKind01 != TAcgKindCard.kcNone) {
                    currentKind = vKind01;
                    if (vKindAllCard[Ord(vKind01)].Card13) {
                        vIndex = GetMediumCard(uStateTarneebComputer, currentKind);
                        if ((vIndex != 0)) {
                            addMesProcess("Cr0010", true);
                            Result = vIndex;
                            return Result;
                        }
                    }
                    if (vKind01 != vKind02) {
                        vIndex = GetMaxCard(uStateTarneebComputer, currentKind);
                    }
                    else {
                        vIndex = GetMediumCard(uStateTarneebComputer, currentKind);
                    }
                    if (vIndex != 0) {
                        addMesProcess("Cr0011", true);
                        Result = vIndex;
                        return Result;
                    }
                }
                // Last resort of this block; if GetMathRandomCard gives 0, control still falls
                // through to the rules below.
                vIndex = GetMathRandomCard();
                if (vIndex != 0) {
                    addMesProcess("Cr0012", true);
                    Result = vIndex;
                    return Result;
                }
            }
			//--------------------------------------------------------------------
            //على شريكك
            if (IsCopartner(uStateTarneebComputer) && CheckTarneebInCopartner()) {
                // Kind the partner lacks according to GetNotHaveCardCopartner; it is led low only
                // when CheckCardKindPlay is also true for the DecState seat.
                currentKind = GetNotHaveCardCopartner(vKindAllCard, uStateTarneebComputer);
                addMesProcess("k0: " + Integer.toString(Ord(currentKind)), true);
                if ((currentKind != TAcgKindCard.kcNone) && CheckCardKindPlay(vKindAllCard,
                        DecState(uStateTarneebComputer), currentKind)) {
                    addMesProcess("k1: " + Integer.toString(Ord(currentKind)), true);
                    vIndex = GetMinCard(uStateTarneebComputer, currentKind);
                    if (vIndex != 0) {
                        addMesProcess("Cr0077", true);
                        Result = vIndex;
                        return Result;
                    }
                    // Second choice: the overload that takes the first kind returns another kind
                    // the partner lacks, which is then led low.
                    currentKind = GetNotHaveCardCopartner(vKindAllCard, uStateTarneebComputer, currentKind);
                    if (currentKind != TAcgKindCard.kcNone) {
                        addMesProcess("k2: " + Integer.toString(Ord(currentKind)), true);
                        vIndex = GetMinCard(uStateTarneebComputer, currentKind);
                        if (vIndex != 0) {
                            addMesProcess("Cr0078", true);
                            Result = vIndex;
                            return Result;
                        }
                    }
                }
                // Kind the partner started with, from GetStartCardKind with trump, is used only
                // when it is not trump itself.
                vHoldKind = GetStartCardKind(CopartnerState(uStateTarneebComputer), MasterCard);
                if ((vHoldKind != TAcgKindCard.kcNone) && (vHoldKind != MasterCard)) {
                    currentKind = vHoldKind;
                    addMesProcess("k3: " + Integer.toString(Ord(currentKind)), true);
                    if (currentKind != TAcgKindCard.kcNone) {
                        // random.nextInt(2) returning 1 leads the top card of that kind, any other
                        // value a middle card; the low card follows if neither is found.
                        if (random.nextInt(2)==1) {
                            vIndex = GetMaxCard(uStateTarneebComputer, currentKind);
                        }
                        else {
                            vIndex = GetMediumCard(uStateTarneebComputer, currentKind);
                        }
                        if (vIndex != 0) {
                            addMesProcess("Cr0079", true);
                            Result = vIndex;
                            return Result;
                        }
                        vIndex = GetMinCard(uStateTarneebComputer, currentKind);
                        if (vIndex != 0) {
                            addMesProcess("Cr0080", true);
                            Result = vIndex;
                            return Result;
                        }
                    }
                }
                // Next, the kind from GetCountSmartMin with false, led middle and then low.
                currentKind = GetCountSmartMin(vKindAllCard, false);
                if (currentKind != TAcgKindCard.kcNone) {
                   vIndex = GetMediumCard(uStateTarneebComputer, currentKind);
                   if (vIndex != 0) {
                       addMesProcess("Cr0122", true);
                       Result = vIndex;
                       return Result;
                   }
                    vIndex = GetMinCard(uStateTarneebComputer, currentKind);
                    if (vIndex != 0) {
                        addMesProcess("Cr0130", true);
                        Result = vIndex;
                        return Result;
                    }
                }
                // Then trump: top and middle picks are rejected when numbered 13, while the low
                // trump is taken whatever its number.
                vIndex = GetMaxCard(uStateTarneebComputer, MasterCard);
                if ((vIndex != 0) && (Cards[vIndex].Number != 13)) {
                    addMesProcess("Cr0088", true);
                    Result = vIndex;
                    return Result;
                }
                vIndex = GetMediumCard(uStateTarneebComputer, MasterCard);
                if ((vIndex != 0) && (Cards[vIndex].Number != 13)) {
                    addMesProcess("Cr0089", true);
                    Result = vIndex;
                    return Result;
                }
                vIndex = GetMinCard(uStateTarneebComputer, MasterCard);
                if (vIndex != 0) {
                    addMesProcess("Cr0090", true);
                    Result = vIndex;
                    return Result;
                }
            }
			//--------------------------------------------------------------------
			//بدي أكون كابتن
			if ((IsMulti) && (IsPlayMe())) {
				addMesProcess("????? ??? ??? ????", true);
				if (vKindAllCard[masterKindIndex].HistoryPlayCount == 0) {
					if (CheckTarneebPlay(uStateTarneebComputer)) {
						vIndex = GetMaxCard(uStateTarneebComputer, MasterCard);
						if ((vIndex != 0) && (GetCountBigCard(MasterCard, Cards[vIndex].Number) == 0)) {
							addMesProcess("Cr0137", true);
							Result = vIndex;
							return Result;
						}
						vIndex = GetMediumCard(uStateTarneebComputer, MasterCard);
						if (vIndex != 0) {
							addMesProcess("Cr0138", true);
							Result = vIndex;
							return Result;
						}
					}
				}
				// Local vHold shadows the field and holds GetMaxNumberCount for this seat's trump.
				int vHold = GetMaxNumberCount(uStateTarneebComputer, MasterCard);
				//على الأكا والملك
				if ((vHold > 2)) {
					if (GetHaveNumber(MasterCard) > 0) {
						vIndex = GetMaxCard(uStateTarneebComputer, MasterCard);
						if (vIndex != 0) {
							addMesProcess("Cr0081", true);
							Result = vIndex;
							return Result;
						}
					}
				}
				if ((vHold > 1)) {
					if (GetHaveNumber(MasterCard) == 2) {
						vIndex = GetMaxCard(uStateTarneebComputer, MasterCard);
						if (vIndex != 0) {
							addMesProcess("Cr0082", true);
							Result = vIndex;
							return Result;
						}
					}
				}
				// Kind from GetCountMaxKind is led high when GetMaxNumberCount for it exceeds 2
				// and no neighbour has a History flag set for trump.
				currentKind = GetCountMaxKind(uStateTarneebComputer);
				if ((currentKind != TAcgKindCard.kcNone) 
						&& (GetMaxNumberCount(uStateTarneebComputer, currentKind) > 2) 
						&& (GetHaveNumber(MasterCard) == 0)) {
					vIndex = GetMaxCard(uStateTarneebComputer, currentKind);
					if (vIndex != 0) {
						addMesProcess("Cr0083", true);
						Result = vIndex;
						return Result;
					}
				}
				// GetMinCountEnemy with the default true flag may return a kind whose Count is 0;
				// the rule then relies on GetMaxCard giving 0 to move on.
				currentKind = GetMinCountEnemy();
				if (currentKind != TAcgKindCard.kcNone) {
					vIndex = GetMaxCard(uStateTarneebComputer, currentKind);
					if (vIndex != 0) {
						addMesProcess("Cr0118", true);
						Result = vIndex;
						return Result;
					}
				}
				currentKind = GetCountSmartMin(vKindAllCard, false);
				if (currentKind != TAcgKindCard.kcNone) {
					vIndex = GetMaxCard(uStateTarneebComputer, currentKind);
					if (vIndex != 0) {
						addMesProcess("Cr0084", true);
						Result = vIndex;
						return Result;
					}
				}
			}
			// General lead rules for IsMulti. When IsMulti is false and the earlier blocks return
			// nothing, the method ends with -1 and PlayComputerTarneeb uses its own fallback.
			if ((IsMulti)) {
				// Same partner-lacks-kind search as above, here without the CheckCardKindPlay test
				// on the DecState seat.
				currentKind = GetNotHaveCardCopartner(vKindAllCard, uStateTarneebComputer);
				addMesProcess("k0: " + Integer.toString(Ord(currentKind)), true);
				if (currentKind != TAcgKindCard.kcNone) {
					vIndex = GetMinCard(uStateTarneebComputer, currentKind);
					if (vIndex != 0) {
						addMesProcess("Cr0093", true);
						Result = vIndex;
						return Result;
					}
					currentKind = GetNotHaveCardCopartner(vKindAllCard, uStateTarneebComputer, currentKind);
					if (currentKind != TAcgKindCard.kcNone) {
						addMesProcess("k2: " + Integer.toString(Ord(currentKind)), true);
						vIndex = GetMinCard(uStateTarneebComputer, currentKind);
						if (vIndex != 0) {
							addMesProcess("Cr0094", true);
							Result = vIndex;
							return Result;
						}
					}
				}
				// Kind the partner started with, from the one-argument GetStartCardKind, used only
				// when CheckHaveKindEnemy is true for it; the same coin flip then picks top or
				// middle.
				vHoldKind = GetStartCardKind(CopartnerState(uStateTarneebComputer));
				if ((vHoldKind != TAcgKindCard.kcNone) && (CheckHaveKindEnemy(vKindAllCard, uStateTarneebComputer, vHoldKind))) {
					addMesProcess("??? ???? ????? ??????", true);
					currentKind = vHoldKind;
					addMesProcess("k3: " + Integer.toString(Ord(currentKind)), true);
					if (currentKind != TAcgKindCard.kcNone) {
						if (random.nextInt(2)==1) {
							vIndex = GetMaxCard(uStateTarneebComputer, currentKind);
						}
						else {
							vIndex = GetMediumCard(uStateTarneebComputer, currentKind);
						}
						if (vIndex != 0) {
							addMesProcess("Cr0095", true);
							Result = vIndex;
							return Result;
						}
						vIndex = GetMinCard(uStateTarneebComputer, currentKind);
						if (vIndex != 0) {
							addMesProcess("Cr0096", true);
							Result = vIndex;
							return Result;
						}
					}
				}
				currentKind = GetCountMaxKind(uStateTarneebComputer);
				if (currentKind != TAcgKindCard.kcNone) {
					// The longest kind is led high only when GetMaxNumberCount for it exceeds 2
					// and both neighbours have its History flag set.
					if ((GetMaxNumberCount(uStateTarneebComputer, currentKind) > 2) && (GetHaveNumber(currentKind) == 2)) {
						vIndex = GetMaxCard(uStateTarneebComputer, currentKind);
						if (vIndex != 0) {
							addMesProcess("Cr0085", true);
							Result = vIndex;
							return Result;
						}
					}
				}
				currentKind = GetCountSmartMin(vKindAllCard, false);
				// The GetCountSmartMin kind is used only when CheckStartKindEnemy is false for it;
				// inside, each pick must also pass CheckHaveKindEnemy and not be trump.
				if ((currentKind != TAcgKindCard.kcNone) && (!CheckStartKindEnemy(uStateTarneebComputer, currentKind))) {
					if ((CheckHaveKindEnemy(vKindAllCard, uStateTarneebComputer, currentKind)) && (currentKind != MasterCard)) {
						vIndex = GetMediumCard(uStateTarneebComputer, currentKind);
						if (vIndex != 0) {
							addMesProcess("Cr0086", true);
							Result = vIndex;
							return Result;
						}
					}
					// GetCountMin receives the kind just tried so that it can yield a different
					// one.
					currentKind = GetCountMin(vKindAllCard,currentKind, false);
					if ((CheckHaveKindEnemy(vKindAllCard, uStateTarneebComputer, currentKind))
							&& (!CheckStartKindEnemy(uStateTarneebComputer, currentKind)) && (currentKind != MasterCard)) {
						vIndex = GetMediumCard(uStateTarneebComputer, currentKind);
						if (vIndex != 0) {
							addMesProcess("Cr0133", true);
							Result = vIndex;
							return Result;
						}
					}
					// Kind from GetNotStartKindEnemy, led middle.
					currentKind = GetNotStartKindEnemy(vKindAllCard, uStateTarneebComputer);
					if (currentKind != TAcgKindCard.kcNone) {
						vIndex = GetMediumCard(uStateTarneebComputer, currentKind);
						if (vIndex != 0) {
							addMesProcess("Cr0139", true);
							Result = vIndex;
							return Result;
						}
					}
				}
				// Kind from GetHaveKindEnemy with trump as the extra argument, led high.
				currentKind = GetHaveKindEnemy(vKindAllCard, uStateTarneebComputer, MasterCard);
				if (currentKind != TAcgKindCard.kcNone) {
					vIndex = GetMaxCard(uStateTarneebComputer, currentKind);
					if (vIndex != 0) {
						addMesProcess("Cr0136", true);
						Result = vIndex;
						return Result;
					}
				}
				vIndex = GetMathRandomCard();
				if (vIndex != 0) {
					addMesProcess("Cr0087", true);
					Result = vIndex;
					return Result;
				}
			}
		}
		catch (Exception e) {
			// Exceptions are reported through Error with code 118; Result is still -1 at that
			// point, so the caller's fallback picks the card.
			Error("118", e);
		}
		return Result;
	}

	/**
	 * Picks the second card of the trick. A first block handles a led kind whose summary has
	 * HistoryCardCount 0. The rest handles trump already in the center, then the top center card
	 * from GetMaxCenter for the led kind. Cards[vPlay1[0]] is the leader's card, and its Number is
	 * the value to beat.
	 */
	private int Play2() {
		int Result = -1;
		try {
			addMesProcess("Play2---------------------------", true);
			if (vKindAllCard[vKindPlayIndex].HistoryCardCount == 0) {
				// إذا الورقة لم تلعب من قبل نبدأ بالكبت وإلا نكمل العمل إذا كبر الشريك
				addMesProcess("Not Play Card Never", true);
				// Example: the leader plays 7 and this seat's top card of the led kind is 13 with
				// Card11 set and a Count of 2; the 11 is played through GetIndexCard, logging
				// Cr0126. If the leader played 12 instead, the 13 itself is played with Cr0014.
				// Otherwise the low card of the led kind is played.
				if (IsPlayMe()) {
					//عندي خمسة
					addMesProcess("Bif > 5", true);
					vIndex = GetMaxCard(uStateTarneebComputer, vKindPlay, true);
					if (vIndex != 0) {
						addMesProcess("S : " + Integer.toString(Cards[vIndex].Number), true);
						if ((Cards[vPlay1[0]].Number < Cards[vIndex].Number) && (Cards[vIndex].Number == 13)) {

							if ((Cards[vPlay1[0]].Number < 11) && (vKindAllCard[vKindPlayIndex].Card11)
									&& (vKindAllCard[vKindPlayIndex].Count == 2)) {
								vIndex = GetIndexCard(uStateTarneebComputer, vKindPlay, 11);
								if (vIndex != 0) {
									addMesProcess("Cr0126", true);
									Result = vIndex;
									return Result;
								}
							}
							addMesProcess("Cr0014", true);
							Result = vIndex;
							return Result;
						}
						vIndex = GetMinCard(uStateTarneebComputer, vKindPlay);
						if (vIndex != 0) {
							addMesProcess("Cr0015", true);
							Result = vIndex;
							return Result;
						}
					}
					// Reached only when the block above did not return; the top card is played if
					// it beats the leader, otherwise the low card.
					vIndex = GetMaxCard(uStateTarneebComputer, vKindPlay, true);
					if (vIndex != 0) {
						if (Cards[vPlay1[0]].Number < Cards[vIndex].Number) {
							addMesProcess("Cr0013", true);
							Result = vIndex;
							return Result;
						}
						vIndex = GetMinCard(uStateTarneebComputer, vKindPlay);
						if (vIndex != 0) {
							addMesProcess("Cr0114", true);
							Result = vIndex;
							return Result;
						}
					}
				}

				// Partner rules when IsPlayMe is false and IsPlayPrior holds: the card from
				// GetMaxOrderCard against the leader's number is played only when that number is
				// 11 or more, else the low card of the led kind.
				if ((IsCopartner(uStateTarneebComputer)) && (!IsPlayMe()) && (IsPlayPrior())) {
					//شريكي عنده أكثر من خمسة وهو أخذ الأكلة
					addMesProcess("??? ??? ?? 5 ??? ?? ?????? ??????? 5", true);
					vIndex = GetMaxOrderCard(uStateTarneebComputer, vKindPlay, Cards[vPlay1[0]].Number);
					if ((vIndex != 0) && (Cards[vPlay1[0]].Number >= 11)) {
						addMesProcess("Cr0016", true);
						Result = vIndex;
						return Result;
					}
					vIndex = GetMinCard(uStateTarneebComputer, vKindPlay);
					if (vIndex != 0) {
						addMesProcess("Cr0017", true);
						Result = vIndex;
						return Result;
					}
					//میگیش، بعطیه مقفل
					if (Cards[vPlay1[0]].Number >= 11) {
						vIndex = GetMinCard(uStateTarneebComputer, MasterCard);
						if (vIndex != 0) {
							addMesProcess("Cr0018", true);
							Result = vIndex;
							return Result;
						}
						//إذا ما في
						vIndex = GetMathRandomCard();
						if (vIndex != 0) {
							addMesProcess("Cr0019", true);
							Result = vIndex;
							return Result;
						}
					}
					// Later picks in this branch log the same code Cr0020 for three different
					// choices, so the trace does not tell them apart.
					vIndex = GetMaxOrderCard(uStateTarneebComputer, vKindPlay, Cards[vPlay1[0]].Number);
					if (vIndex != 0) {
						addMesProcess("Cr0020", true);
						Result = vIndex;
						return Result;
					}

					vIndex = GetMinCard(uStateTarneebComputer, vKindPlay);
					if (vIndex != 0) {
						addMesProcess("Cr0020", true);
						Result = vIndex;
						return Result;
					}

					vIndex = GetMinCard(uStateTarneebComputer, MasterCard);
					if (vIndex != 0) {
						addMesProcess("Cr0020", true);
						Result = vIndex;
						return Result;
					}

					vIndex = GetMathRandomCard();
					if (vIndex != 0) {
						addMesProcess("Cr0021", true);
						Result = vIndex;
						return Result;
					}
				}
				// Any other IsCopartner case plays low in the led kind.
				if ((IsCopartner(uStateTarneebComputer))) {
					vIndex = GetMinCard(uStateTarneebComputer, vKindPlay);
					if (vIndex != 0) {
						addMesProcess("Cr0022", true);
						Result = vIndex;
						return Result;
					}
				}

				addMesProcess("Big Card", true);
				vIndex = GetMaxCard(uStateTarneebComputer, vKindPlay);
				// Top card of the led kind only when it beats the leader's number, else the low
				// card; the low trump is played only when GetMaxCardCount against the leader's
				// number is above zero.
				if ((vIndex != 0) && (Cards[vIndex].Number > Cards[vPlay1[0]].Number)) {
					addMesProcess("Cr0023", true);
					Result = vIndex;
					return Result;
				}
				vIndex = GetMinCard(uStateTarneebComputer, vKindPlay);
				if (vIndex != 0) {
					addMesProcess("Cr0098", true);
					Result = vIndex;
					return Result;
				}
				if (GetMaxCardCount(uStateTarneebComputer, vKindPlay, Cards[vPlay1[0]].Number) > 0) {
					vIndex = GetMinCard(uStateTarneebComputer, MasterCard);
					if (vIndex != 0) {
						addMesProcess("Cr0099", true);
						Result = vIndex;
						return Result;
					}
				}
			}


			// Both log lines are trace only; everything from here on runs for any seat whose first
			// block did not return.
			addMesProcess("Play 2", true);
			if (IsCopartner(uStateTarneebComputer)) {
				addMesProcess("Play to play 2", true);
			}
			//Play Now
			addMesProcess("Play Now", true);
			// Trump is already in the center: vHold keeps its slot for comparisons below.
			vIndex = GetMaxCenterTarneeb();
			if (vIndex != 0) {
				vHold = vIndex;
				if (IsPlayMe()) {
					// On a trump lead, overtrump with the top trump only when GetCountBigCard
					// reports no higher trump than the center one and the top trump is above it.
					if ((vKindPlay == MasterCard) && (GetCountBigCard(vKindPlay, Cards[vHold].Number) == 0)) {
						vIndex = GetMaxCard(uStateTarneebComputer, vKindPlay);
						if ((vIndex != 0) && (Cards[vIndex].Number > Cards[vHold].Number)) {
							addMesProcess("Cr0132", true);
							Result = vIndex;
							return Result;
						}
					}
					vIndex = GetMinCard(uStateTarneebComputer, vKindPlay);
					if (vIndex != 0) {
						addMesProcess("Cr0063", true);
						Result = vIndex;
						return Result;
					} else {
						// No card of the led kind: play a trump from GetMaxOrderCard against the
						// center trump's number, then fall back to GetMathRandomCard.
						vIndex = GetMaxOrderCard(uStateTarneebComputer, MasterCard, Cards[vHold].Number);
						if (vIndex != 0) {
							addMesProcess("Cr0131", true);
							Result = vIndex;
							return Result;
						}
						vIndex = GetMathRandomCard();
						if (vIndex != 0) {
							addMesProcess("Cr0064", true);
							Result = vIndex;
							return Result;
						}
					}
				}
				// Without IsPlayMe this seat just follows low, or uses GetMathRandomCard when it
				// has nothing of the led kind.
				vIndex = GetMinCard(uStateTarneebComputer, vKindPlay);
				if (vIndex != 0) {
					addMesProcess("Cr0065", true);
					Result = vIndex;
					return Result;
				} else {

					vIndex = GetMathRandomCard();
					if (vIndex != 0) {
						addMesProcess("Cr0066", true);
						Result = vIndex;
						return Result;
					}
				}
			}
			// No trump in the center: vHold takes the center slot from GetMaxCenter for the led
			// kind, and nothing is chosen here when that is 0.
			vIndex = GetMaxCenter(vKindPlay);
			if (vIndex != 0) {
				vHold = vIndex;
				if (IsPlayMe()) {
					vIndex = GetMaxCard(uStateTarneebComputer, vKindPlay);
					if ((vIndex != 0) && (Cards[vIndex].Number > Cards[vHold].Number)) {
						addMesProcess("Cr0067", true);
						Result = vIndex;
						return Result;
					}
					vIndex = GetMinCard(uStateTarneebComputer, vKindPlay);
					if (vIndex != 0) {
						addMesProcess("Cr0068", true);
						Result = vIndex;
						return Result;
					} else {
						vIndex = GetMinCard(uStateTarneebComputer, MasterCard);
						if (vIndex != 0) {
							addMesProcess("Cr0069", true);
							Result = vIndex;
							return Result;
						}
						vIndex = GetMathRandomCard();
						if (vIndex != 0) {
							addMesProcess("Cr0070", true);
							Result = vIndex;
							return Result;
						}
					}
				}
				// When GetMaxCardCount against the leader's number is at most 1, try to win with
				// the top card, then play low, then trump low but only when GetCountBigCard
				// reports a higher trump exists.
				if (GetMaxCardCount(uStateTarneebComputer, vKindPlay, Cards[vPlay1[0]].Number) <= 1) {
					vIndex = GetMaxCard(uStateTarneebComputer, vKindPlay);
					if ((vIndex != 0) && (Cards[vPlay1[0]].Number < Cards[vIndex].Number)) {
						addMesProcess("Cr0102", true);
						Result = vIndex;
						return Result;
					}
					vIndex = GetMinCard(uStateTarneebComputer, vKindPlay);
					if (vIndex != 0) {
						addMesProcess("Cr0103", true);
						Result = vIndex;
						return Result;
					}

					vIndex = GetMinCard(uStateTarneebComputer, MasterCard);
					if ((vIndex != 0)) {
						if (GetCountBigCard(MasterCard, Cards[vIndex].Number) > 0) {
							addMesProcess("Cr0104", true);
							Result = vIndex;
							return Result;
						}
					}
				}
				// From here Result is set without returning, so exactly one branch of the nested
				// else chain decides the card and the method ends after it.
				vIndex = GetMinCard(uStateTarneebComputer, vKindPlay);
				if (vIndex != 0) {
					addMesProcess("Cr0071", true);
					Result = vIndex;
				} else {

					// An opponent of the leader, per IsCopartner being false, plays the low trump
					// before the GetMathRandomCard fallback.
					if (!IsCopartner(uStateTarneebComputer)) {
						vIndex = GetMinCard(uStateTarneebComputer, MasterCard);
						if (vIndex != 0) {
							addMesProcess("Cr0117", true);
							Result = vIndex;
							return Result;
						}
					}
					vIndex = GetMathRandomCard();
					if (vIndex != 0) {
						addMesProcess("Cr0072", true);
						Result = vIndex;
					} else {
						vIndex = GetMaxCard(uStateTarneebComputer, vKindPlay);
						if ((vIndex != 0) && (Cards[vIndex].Number > Cards[vHold].Number)) {
							addMesProcess("Cr0073", true);
							Result = vIndex;
						} else {
							vIndex = GetMinCard(uStateTarneebComputer, vKindPlay);
							if (vIndex != 0) {
								addMesProcess("Cr0074", true);
								Result = vIndex;
							} else {
								vIndex = GetMinCard(uStateTarneebComputer, MasterCard);
								if (vIndex != 0) {
									addMesProcess("Cr0075", true);
									Result = vIndex;
								} else {
									vIndex = GetMathRandomCard();
									if (vIndex != 0) {
										addMesProcess("Cr0076", true);
										Result = vIndex;
									}
								}
							}
						}
					}
				}
			}
		}
		catch (Exception e) {
			// Exceptions are reported through Error with code 119 and whatever Result holds is
			// returned, -1 unless a card was already set.
			Error("119", e);
		}
		return Result;
	}

	/**
	 * Picks the third card of the trick, after the cards in vPlay1[0] and vPlay2[0]. It first
	 * handles an IsCopartner seat on a trump lead, then the case of trump in the center, then the
	 * top card of the led kind in the center. It returns -1 when neither center search finds a
	 * card.
	 */
	private int Play3() {
		int Result = -1;
		try {
			addMesProcess("Play3---------------------------", true);
			if (IsCopartner(uStateTarneebComputer)) {
				addMesProcess("Play to Play", true);
				// Trump lead for an IsCopartner seat: if the top trump is below the leader's
				// number it is played at once, logging Cr0100.
				if (vKindPlay == MasterCard) {
					vIndex = GetMaxCard(uStateTarneebComputer, vKindPlay);
					if ((vIndex != 0) && (Cards[vPlay1[0]].Number > Cards[vIndex].Number)) {
						addMesProcess("Cr0100", true);
						Result = vIndex;
						return Result;
					}
					// Example: leader 9, second card 10, top trump 12; 12 is at least 11, 9 + 1 is
					// below 12, and 10 is below 12, so the 12 is played with Cr0101. With leader
					// 11 and top trump 12, 11 + 1 is not below 12 and the rule is skipped.
					if ((vIndex != 0) && (Cards[vIndex].Number >= 11) && (Cards[vPlay1[0]].Number + 1 < Cards[vIndex].Number)) {
						if (Cards[vPlay2[0]].Number < Cards[vIndex].Number) {
							addMesProcess("Cr0101", true);
							Result = vIndex;
							return Result;
						}
					}
				}
			}
			//-----------------------------------------------
			addMesProcess("Play Now", true);
			vIndex = GetMaxCenterTarneeb();
			if (vIndex != 0) {
				vHold = vIndex;
				//---------------------------------
				//وشریكك عنده الأكلة
				if (IsMulti && IsCopartnerState(Cards[vIndex].State)) {
					//عندك طقة ولا تك يكا
					if (IsPlayMe()) {
						// Under IsPlayMe, when CheckCardKindPlay is false for the incStatePlayer
						// seat for both the led kind and trump, the top card of the led kind is
						// played if its number beats the center trump's number.
						if ((!CheckCardKindPlay(vKindAllCard, incStatePlayer(uStateTarneebComputer), vKindPlay)) && (!CheckCardKindPlay(vKindAllCard, incStatePlayer(uStateTarneebComputer), MasterCard))) {
							vIndex = GetMaxCard(uStateTarneebComputer, vKindPlay);
							if ((vIndex != 0) && (Cards[vHold].Number < Cards[vIndex].Number)) {
								addMesProcess("Cr0092", true);
								Result = vIndex;
								return Result;
							}
						}

						//ارميي ورقة أكبر من ورقتك بواحد
						vIndex = GetMaxCard(uStateTarneebComputer, vKindPlay);
						// Example: center trump numbered 9, top card 11 passes because 11 is above
						// 10; top card 10 does not.
						if ((vIndex != 0) && (Cards[vIndex].Number > Cards[vHold].Number + 1)) {
							addMesProcess("Cr0097", true);
							Result = vIndex;
							return Result;
						}
						vIndex = GetMinCard(uStateTarneebComputer, vKindPlay);
						if (vIndex != 0) {
							addMesProcess("Cr0024", true);
							Result = vIndex;
							return Result;
						}
						vIndex = GetMaxOrderCard(uStateTarneebComputer, MasterCard, Cards[vHold].Number);
						if (vIndex != 0) {
							addMesProcess("Cr0025", true);
							Result = vIndex;
							return Result;
						}
						vIndex = GetMathRandomCard();
						if (vIndex != 0) {
							addMesProcess("Cr0026", true);
							Result = vIndex;
							return Result;
						}
					}
					// Without IsPlayMe: follow low, else GetMathRandomCard.
					vIndex = GetMinCard(uStateTarneebComputer, vKindPlay);
					if (vIndex != 0) {
						addMesProcess("Cr0027", true);
						Result = vIndex;
						return Result;
					}
					vIndex = GetMathRandomCard();
					if (vIndex != 0) {
						addMesProcess("Cr0028", true);
						Result = vIndex;
						return Result;
					}
				}
				// On a trump lead under IsPlayMe, overtrump when the top trump is above the center
				// one, else play the low trump.
				if (IsPlayMe() && (vKindPlay == MasterCard)) {
					vIndex = GetMaxCard(uStateTarneebComputer, vKindPlay);
					
					if ((vIndex != 0) && (Cards[vHold].Number < Cards[vIndex].Number)) {
						addMesProcess("Cr0105", true);
						Result = vIndex;
						return Result;
					}
					vIndex = GetMinCard(uStateTarneebComputer, vKindPlay);
					if (vIndex != 0) {
						addMesProcess("Cr0106", true);
						Result = vIndex;
						return Result;
					}
				}
				//---------------------------------------------------------------------------
				if (!IsCopartnerState(Cards[vHold].State)) {

					// The center trump is an opponent's: play the GetMaxOrderCard choice only when
					// it is above the center number and GetCountBigCard reports nothing higher,
					// else the top card if it is above.
					vIndex = GetMaxOrderCard(uStateTarneebComputer, vKindPlay, Cards[vHold].Number);
					if ((vIndex != 0) && (Cards[vIndex].Number > Cards[vHold].Number) && (GetCountBigCard(vKindPlay, Cards[vIndex].Number) == 0)) {
						addMesProcess("Cr0134", true);
						Result = vIndex;
						return Result;
					}
					vIndex = GetMaxCard(uStateTarneebComputer, vKindPlay);
					if ((vIndex != 0) && (Cards[vIndex].Number > Cards[vHold].Number)) {
						addMesProcess("Cr0135", true);
						Result = vIndex;
						return Result;
					}
				}
				vIndex = GetMinCard(uStateTarneebComputer, vKindPlay);
				if (vIndex != 0) {
					addMesProcess("Cr0029", true);
					Result = vIndex;
					return Result;
				}
				vIndex = GetMaxOrderCard(uStateTarneebComputer, MasterCard, Cards[vHold].Number);
				if (vIndex != 0) {
					addMesProcess("Cr0030", true);
					Result = vIndex;
					return Result;
				}
				vIndex = GetMathRandomCard();
				if (vIndex != 0) {
					addMesProcess("Cr0031", true);
					Result = vIndex;
					return Result;
				}
			}
			//----------------------------------------------------------
			vIndex = GetMaxCenter(vKindPlay);
			if (vIndex != 0) {
				vHold = vIndex;
				if (IsMulti && IsCopartnerState(Cards[vIndex].State)) {
					if (IsPlayMe()) {
						vIndex = GetMaxCard(uStateTarneebComputer, vKindPlay);
						if ((vIndex != 0) && (Cards[vIndex].Number > Cards[vHold].Number)) {
							addMesProcess("Cr0032", true);
							Result = vIndex;
							return Result;
						}
						vIndex = GetMinCard(uStateTarneebComputer, vKindPlay);
						if (vIndex != 0) {
							addMesProcess("Cr0033", true);
							Result = vIndex;
							return Result;
						} else {
							vIndex = GetMinCard(uStateTarneebComputer, MasterCard);
							if (vIndex != 0) {
								addMesProcess("Cr0034", true);
								Result = vIndex;
								return Result;
							}
							vIndex = GetMathRandomCard();
							if (vIndex != 0) {
								addMesProcess("Cr0035", true);
								Result = vIndex;
								return Result;
							}
						}
					}


					//عندي اثنین ورقة على البساط وكبتھما
					vIndex = GetMaxCardCount(uStateTarneebComputer, vKindPlay, Cards[vHold].Number);
					if (vIndex >= 2) {
						vIndex = GetMaxCard(uStateTarneebComputer, vKindPlay);
						if ((vIndex != 0) && (Cards[vIndex].Number > Cards[vHold].Number + 2)) {
							addMesProcess("Cr0091", true);
							Result = vIndex;
							return Result;
						}
					}

					vIndex = GetMinCard(uStateTarneebComputer, vKindPlay);
					if (vIndex != 0) {
						addMesProcess("Cr0036", true);
						Result = vIndex;
						return Result;
					}
					// When GetCountBigCard for the center card's kind and number is at most 1,
					// GetMathRandomCard is used before any trump; the count is also logged.
					if (GetCountBigCard(Cards[vHold].Kind, Cards[vHold].Number) <= 1) {
						addMesProcess(Integer.toString(GetCountBigCard(Cards[vHold].Kind, Cards[vHold].Number)));
						vIndex = GetMathRandomCard();
						if ((vIndex != 0)) {
							addMesProcess("Cr0123", true);
							Result = vIndex;
							return Result;
						}
					}
					// An IsCopartner seat then plays its top trump; other seats play their low
					// trump.
					if (IsCopartner(uStateTarneebComputer)) {
						vIndex = GetMaxCard(uStateTarneebComputer, MasterCard);
						if (vIndex != 0) {
							addMesProcess("Cr0124", true);
							Result = vIndex;
							return Result;
						}
					}
					vIndex = GetMinCard(uStateTarneebComputer, MasterCard);
					if (vIndex != 0) {
						addMesProcess("Cr0125", true);
						Result = vIndex;
						return Result;
					}
					vIndex = GetMathRandomCard();
					if (vIndex != 0) {
						addMesProcess("Cr0038", true);
						Result = vIndex;
						return Result;
					}
				}
				// The partner does not hold the top center card: win with the top card if it is
				// higher, else follow low, else trump low, else GetMathRandomCard. Result is set
				// without returning and the method ends.
				vIndex = GetMaxCard(uStateTarneebComputer, vKindPlay);
				if ((vIndex != 0) && (Cards[vIndex].Number > Cards[vHold].Number)) {
					addMesProcess("Cr0061", true);
					Result = vIndex;
				} else {
					vIndex = GetMinCard(uStateTarneebComputer, vKindPlay);
					if (vIndex != 0) {
						addMesProcess("Cr0039", true);
						Result = vIndex;
					} else {
						vIndex = GetMinCard(uStateTarneebComputer, MasterCard);
						if (vIndex != 0) {
							addMesProcess("Cr0040", true);
							Result = vIndex;
						} else {
							vIndex = GetMathRandomCard();
							if (vIndex != 0) {
								addMesProcess("Cr0041", true);
								Result = vIndex;
							}
						}
					}
				}
			}
		}
		catch (Exception e) {
			// Exceptions are reported through Error with code 120 and the current Result, -1
			// unless set, is returned.
			Error("120", e);
		}
		return Result;
	}

	/**
	 * Picks the last card of the trick, so every other card is already in the center. An
	 * IsCopartner seat first gets partner-aware rules: trump lead, any trump in the center, then
	 * the top card of the led kind. After them, or when they find nothing, the general rules run
	 * for trump in the center and then for the led kind. The method returns -1 when no center card
	 * is found.
	 */
	private int Play4() {
		int Result = -1;
		try {
			addMesProcess("Play4---------------------------", true);
			//شریكك يساری
			if (IsCopartner(uStateTarneebComputer)) {
				addMesProcess("Play to Paly", true);
				//----------------------------------------------------------
				//ھي على مقفل
				if (vKindPlay == MasterCard) {
					// vHold is the highest center trump; when the partner holds it, the low trump
					// is played.
					vHold = GetMaxCenterTarneeb();
					if (vHold != 0) {

						//----------------------------------------------------------
						if (IsCopartnerState(Cards[vHold].State)) {
							addMesProcess("Min", true);
							vIndex = GetMinCard(uStateTarneebComputer, vKindPlay);
							if (vIndex != 0) {
								addMesProcess("Cr0107", true);
								Result = vIndex;
								return Result;
							}
						}
						//-------------------------------------------------------------
						if (Cards[vPlay1[0]].Kind == MasterCard) {
							vIndex = GetMaxCard(uStateTarneebComputer, vKindPlay);
							if ((vIndex != 0) && (Cards[vHold].Number < Cards[vIndex].Number)) {
								addMesProcess("Cr0108", true);
								Result = vIndex;
								return Result;
							}
							vIndex = GetMinCard(uStateTarneebComputer, vKindPlay);
							if (vIndex != 0) {
								addMesProcess("Cr0109", true);
								Result = vIndex;
								return Result;
							}
						}

						vIndex = GetMinCard(uStateTarneebComputer, vKindPlay);
						if (vIndex != 0) {
							addMesProcess("Cr0110", true);
							Result = vIndex;
							return Result;
						}

					}

				}
				//---------------------------------------------------------------
				vHold = GetMaxCenterTarneeb();
				if (vHold != 0) {
					if (IsCopartner(uStateTarneebComputer) && IsCopartnerState(Cards[vHold].State)) {
						vIndex = GetMinCard(uStateTarneebComputer, vKindPlay);
						if (vIndex != 0) {
							addMesProcess("Cr0115", true);
							Result = vIndex;
							return Result;
						}
						vIndex = GetMathRandomCard();
						if (vIndex != 0) {
							addMesProcess("Cr0116", true);
							Result = vIndex;
							return Result;
						}
					}
					// Otherwise follow low, then play a trump from GetMaxOrderCard against the
					// center trump's number, then GetMathRandomCard.
					vIndex = GetMinCard(uStateTarneebComputer, vKindPlay);
					if (vIndex != 0) {
						addMesProcess("Cr0127", true);
						Result = vIndex;
						return Result;
					}
					vIndex = GetMaxOrderCard(uStateTarneebComputer, MasterCard, Cards[vHold].Number);
					if (vIndex != 0) {
						addMesProcess("Cr0128", true);
						Result = vIndex;
						return Result;
					}
					vIndex = GetMathRandomCard();
					if (vIndex != 0) {
						addMesProcess("Cr0129", true);
						Result = vIndex;
						return Result;
					}

				}
				//------------------------------------------------------
				//الأعلى
				vHold = GetMaxCenter(vKindPlay);
				if (vHold != 0) {
					if (IsCopartnerState(Cards[vHold].State)) {
						vIndex = GetMinCard(uStateTarneebComputer, vKindPlay);
						if (vIndex != 0) {
							addMesProcess("Cr0120", true);
							Result = vIndex;
							return Result;
						}
						vIndex = GetMathRandomCard();
						if (vIndex != 0) {
							addMesProcess("Cr0121", true);
							Result = vIndex;
							return Result;
						}
					}
					//---------------------------------------------
					vIndex = GetMinCard(uStateTarneebComputer, vKindPlay, Cards[vHold].Number);
					if ((vIndex != 0) && (Cards[vHold].Number < Cards[vIndex].Number)) {
						addMesProcess("Cr0141", true);
						Result = vIndex;
						return Result;
					}
					//---------------------
					vIndex = GetMaxCard(uStateTarneebComputer, vKindPlay);
					if ((vIndex != 0) && (Cards[vHold].Number < Cards[vIndex].Number)) {
						addMesProcess("Cr0111", true);
						Result = vIndex;
						return Result;
					}

					vIndex = GetMinCard(uStateTarneebComputer, vKindPlay);
					if (vIndex != 0) {
						addMesProcess("Cr0112", true);
						Result = vIndex;
						return Result;
					}
					vIndex = GetMinCard(uStateTarneebComputer, MasterCard);
					if (vIndex != 0) {
						addMesProcess("Cr0113", true);
						Result = vIndex;
						return Result;
					}
				}
			}
			//---------------------------------
			addMesProcess("Play Only", true);
			vIndex = GetMaxCenterTarneeb();
			if (vIndex != 0) {
				vHold = vIndex;
				// IsMulti with the partner holding the highest center trump; the Arabic notes mark
				// low card, highest trump and any card in turn.
				if (IsMulti && IsCopartnerState(Cards[vIndex].State)) {
					if (IsPlayMe()) {
						//أصغر ورقة اللي عندي
						vIndex = GetMinCard(uStateTarneebComputer, vKindPlay);
						if (vIndex != 0) {
							addMesProcess("Cr0042", true);
							Result = vIndex;
							return Result;
						}
						//أعلى ورقة مقفلة
						vIndex = GetMaxOrderCard(uStateTarneebComputer, MasterCard, Cards[vHold].Number);
						if (vIndex != 0) {
							addMesProcess("Cr0043", true);
							Result = vIndex;
							return Result;
						}
						//أي ورقة
						vIndex = GetMathRandomCard();
						if (vIndex != 0) {
							addMesProcess("Cr0044", true);
							Result = vIndex;
							return Result;
						}
					}
					//ليست لي
					//أصغر ورقة اللي عندي
					vIndex = GetMinCard(uStateTarneebComputer, vKindPlay);
					if (vIndex != 0) {
						addMesProcess("Cr0045", true);
						Result = vIndex;
						return Result;
					}
					//أي ورقة
					vIndex = GetMathRandomCard();
					if (vIndex != 0) {
						addMesProcess("Cr0046", true);
						Result = vIndex;
						return Result;
					}
				}
				//----------------------------------
				vIndex = GetMaxOrderCard(uStateTarneebComputer, vKindPlay, Cards[vHold].Number);
				if (vIndex != 0) {
					addMesProcess("Cr0060", true);
					Result = vIndex;
					return Result;
				}
				//أصغر ورقة اللي عندي
				vIndex = GetMinCard(uStateTarneebComputer, vKindPlay);
				if (vIndex != 0) {
					addMesProcess("Cr0047", true);
					Result = vIndex;
					return Result;
				}
				//---------------------------------------
				//كبت اللي عندي
				vIndex = GetMaxOrderCard(uStateTarneebComputer, MasterCard, Cards[vHold].Number);
				if (vIndex != 0) {
					addMesProcess("Cr0048", true);
					Result = vIndex;
					return Result;
				}
				//----------------------------------------
				//أي ورقة
				vIndex = GetMathRandomCard();
				if (vIndex != 0) {
					addMesProcess("Cr0049", true);
					Result = vIndex;
					return Result;
				}
			}
			//-----------------------------------------------------------------------
			//حد أعلى یمین اللعب
			vIndex = GetMaxCenter(vKindPlay);
			if (vIndex != 0) {
				addMesProcess("Play for 2", true);
				vHold = vIndex;
				if (IsMulti && IsCopartnerState(Cards[vHold].State)) {
					addMesProcess("play 2 > 5", true);
					if (IsPlayMe()) {
						// Under IsPlayMe with the partner holding the top card, GetMinCard with
						// vHold's number is used only when it is above that card, else the top
						// card if above, then the fallback chain.
						vIndex = GetMinCard(uStateTarneebComputer, vKindPlay, Cards[vHold].Number);
						if ((vIndex != 0) && (Cards[vIndex].Number > Cards[vHold].Number)) {
							addMesProcess("Cr0142", true);
							Result = vIndex;
							return Result;
						}

						vIndex = GetMaxCard(uStateTarneebComputer, vKindPlay);
						if ((vIndex != 0) && (Cards[vIndex].Number > Cards[vHold].Number)) {
							addMesProcess("Cr0050", true);
							Result = vIndex;
							return Result;
						}
						vIndex = GetMinCard(uStateTarneebComputer, vKindPlay);
						if (vIndex != 0) {
							addMesProcess("Cr0051", true);
							Result = vIndex;
							return Result;
						}
						vIndex = GetMaxOrderCard(uStateTarneebComputer, MasterCard, Cards[vHold].Number);
						if (vIndex != 0) {
							addMesProcess("Cr0052", true);
							Result = vIndex;
							return Result;
						}
						vIndex = GetMathRandomCard();
						if (vIndex != 0) {
							addMesProcess("Cr0053", true);
							Result = vIndex;
							return Result;
						}
					}
					//ليست لي
					//أصغر ورقة اللي عندي
					vIndex = GetMinCard(uStateTarneebComputer, vKindPlay);
					if (vIndex != 0) {
						addMesProcess("Cr0054", true);
						Result = vIndex;
						return Result;
					}
					vIndex = GetMinCard(uStateTarneebComputer, MasterCard);
					if (vIndex != 0) {
						addMesProcess("Cr0055", true);
						Result = vIndex;
						return Result;
					}
					vIndex = GetMathRandomCard();
					if (vIndex != 0) {
						addMesProcess("Cr0056", true);
						Result = vIndex;
						return Result;
					}

				}

				// Opponent holds the top card: from here one branch of the else chain sets Result
				// and the method ends without returning early.
				vIndex = GetMaxOrderCard(uStateTarneebComputer, vKindPlay, Cards[vHold].Number);
				if (vIndex != 0) {
					addMesProcess("Cr0057", true);
					Result = vIndex;
				} else {
					vIndex = GetMinCard(uStateTarneebComputer, vKindPlay);
					if (vIndex != 0) {
						addMesProcess("Cr0062", true);
						Result = vIndex;
					} else {
						vIndex = GetMinCard(uStateTarneebComputer, MasterCard);
						if (vIndex != 0) {
							addMesProcess("Cr0058", true);
							Result = vIndex;
						} else {
							vIndex = GetMathRandomCard();
							if (vIndex != 0) {
								addMesProcess("Cr0059", true);
								Result = vIndex;
							}
						}
					}
				}
			}
		}
		catch (Exception e) {
			// Exceptions are reported through Error with code 121 and the current Result, -1
			// unless set, is returned.
			Error("121", e);
		}
		return Result;
	}

	//---------------------------------------------------
	// Partecular procedurl
	//---------------------------------------------------
	@Override
	public boolean PlayComputerTarneeb(AnimBase.TAcgStatePlayer vState) {
		// The base method runs first; the seat is stored before any helper reads
		// uStateTarneebComputer.
		super.PlayComputerTarneeb(vState);
		uStateTarneebComputer = vState;
		boolean Result = false;
		try {
			// -1 marks no card chosen; PlayN never returns 0 because every assignment to Result is
			// guarded by a non-zero slot.
			vIndex = -1;
			// Fills vOrder[0] with this seat's trick position and vPlay1[0] to vPlay4[0] with the
			// slots already played.
			GetOrderCenter(vOrder, vPlay1, vPlay2, vPlay3, vPlay4);
			// A fresh five-entry summary is built on every call so stale counts from an earlier
			// trick cannot leak; GetPlayCardInfo fills it for this seat.
			vKindAllCard = new AnimBase.TAcgResultCard[5];
			for (int i = 0; i < vKindAllCard.length; i++) {
				vKindAllCard[i] = new AnimBase.TAcgResultCard();
			}
			GetPlayCardInfo(vKindAllCard, uStateTarneebComputer);
			// vPlay1[0] of 0 means this seat leads, so there is no led kind.
			if (vPlay1[0] != 0) {
				vKindPlay = Cards[vPlay1[0]].Kind;
			} else {
				vKindPlay = TAcgKindCard.kcNone;
			}
			vKindPlayIndex = Ord(vKindPlay);
			masterKindIndex = Ord(MasterCard);
			// Position 0 leads and 3 plays last; any other value leaves vIndex at -1 for the
			// fallbacks.
			if (vOrder[0] == 0) {
				vIndex = Play1();
			} else if (vOrder[0] == 1) {
				vIndex = Play2();
			} else if (vOrder[0] == 2) {
				vIndex = Play3();
			} else if (vOrder[0] == 3) {
				vIndex = Play4();
			}
			// First fallback: the loop does not stop at a match, so the highest slot whose kind is
			// the led kind and whose State is this seat wins.
			if (vIndex == -1) {
				for (int I = 1; I <= 52; I++) {
					if ((Cards[I].Kind == vKindPlay) && (Cards[I].State == uStateTarneebComputer)) {
						vIndex = I;
					}
				}
			}

			// Second fallback: the highest slot of any kind whose State is this seat.
			if (vIndex == -1) {
				addMesProcess("Not Found: PlayComputerTarneeb", true);
				for (int I = 1; I <= 52; I++) {
					if (Cards[I].State == uStateTarneebComputer) {
						vIndex = I;
					}
				}
			}
			// Only after MoveCardToCenter succeeds are MovePostionMatrix(true) and SleepPlay run
			// and true returned; a failed move, no card or an exception gives false.
			if (vIndex != -1) {
				if (MoveCardToCenter(vIndex)) {
					MovePostionMatrix(true);
					SleepPlay();
					Result = true;
				}
			} else {
				// Logs -1 when even the fallbacks found no card for this seat.
				addMesProcess(Integer.toString(vIndex), true);
			}
		}
		catch (Exception e) {
			// Exceptions are reported through Error with code 117 and the method returns false
			// unless the move had already succeeded.
			Error("117", e);

		}
		return Result;
	}
	
	/**
	 * Sets each trace-code field to its own code text and allocates the five out-parameter arrays
	 * used by GetOrderCenter.
	 */
	public AnimTarneebComputer(){
		sMesCr0001 = "Cr0001";
		sMesCr0002 = "Cr0002";
		sMesCr0003 = "Cr0003";
		sMesCr0004 = "Cr0004";
		sMesCr0005 = "Cr0005";
		sMesCr0006 = "Cr0006";
		sMesCr0007 = "Cr0007";
		sMesCr0008 = "Cr0008";
		sMesCr0009 = "Cr0009";
		sMesCr0010 = "Cr0010";
		sMesCr0011 = "Cr0011";
		sMesCr0012 = "Cr0012";
		sMesCr0013 = "Cr0013";
		sMesCr0014 = "Cr0014";
		sMesCr0015 = "Cr0015";
		sMesCr0016 = "Cr0016";
		sMesCr0017 = "Cr0017";
		sMesCr0018 = "Cr0018";
		sMesCr0019 = "Cr0019";
		sMesCr0020 = "Cr0020";
		sMesCr0021 = "Cr0021";
		sMesCr0022 = "Cr0022";
		sMesCr0023 = "Cr0023";
		sMesCr0024 = "Cr0024";
		sMesCr0025 = "Cr0025";
		sMesCr0026 = "Cr0026";
		sMesCr0027 = "Cr0027";
		sMesCr0028 = "Cr0028";
		sMesCr0029 = "Cr0029";
		sMesCr0030 = "Cr0030";
		sMesCr0031 = "Cr0031";
		sMesCr0032 = "Cr0032";
		sMesCr0033 = "Cr0033";
		sMesCr0034 = "Cr0034";
		sMesCr0035 = "Cr0035";
		sMesCr0036 = "Cr0036";
		sMesCr0038 = "Cr0038";
		sMesCr0039 = "Cr0039";
		sMesCr0040 = "Cr0040";
		sMesCr0041 = "Cr0041";
		sMesCr0042 = "Cr0042";
		sMesCr0043 = "Cr0043";
		sMesCr0044 = "Cr0044";
		sMesCr0045 = "Cr0045";
		sMesCr0046 = "Cr0046";
		sMesCr0047 = "Cr0047";
		sMesCr0048 = "Cr0048";
		sMesCr0049 = "Cr0049";
		sMesCr0050 = "Cr0050";
		sMesCr0051 = "Cr0051";
		sMesCr0052 = "Cr0052";
		sMesCr0053 = "Cr0053";
		sMesCr0054 = "Cr0054";
		sMesCr0055 = "Cr0055";
		sMesCr0056 = "Cr0056";
		sMesCr0057 = "Cr0057";
		sMesCr0058 = "Cr0058";
		sMesCr0059 = "Cr0059";
		sMesCr0060 = "Cr0060";
		sMesCr0061 = "Cr0061";
		sMesCr0062 = "Cr0062";
		sMesCr0063 = "Cr0063";
		sMesCr0064 = "Cr0064";
		sMesCr0065 = "Cr0065";
		sMesCr0066 = "Cr0066";
		sMesCr0067 = "Cr0067";
		sMesCr0068 = "Cr0068";
		sMesCr0069 = "Cr0069";
		sMesCr0070 = "Cr0070";
		sMesCr0071 = "Cr0071";
		sMesCr0072 = "Cr0072";
		sMesCr0073 = "Cr0073";
		sMesCr0074 = "Cr0074";
		sMesCr0075 = "Cr0075";
		sMesCr0076 = "Cr0076";
		sMesCr0077 = "Cr0077";
		sMesCr0078 = "Cr0078";
		sMesCr0079 = "Cr0079";
		sMesCr0080 = "Cr0080";
		sMesCr0081 = "Cr0081";
		sMesCr0082 = "Cr0082";
		sMesCr0083 = "Cr0083";
		sMesCr0084 = "Cr0084";
		sMesCr0085 = "Cr0085";
		sMesCr0086 = "Cr0086";
		sMesCr0087 = "Cr0087";
		sMesCr0088 = "Cr0088";
		sMesCr0089 = "Cr0089";
		sMesCr0090 = "Cr0090";
		sMesCr0091 = "Cr0091";
		sMesCr0092 = "Cr0092";
		sMesCr0093 = "Cr0093";
		sMesCr0094 = "Cr0094";
		sMesCr0095 = "Cr0095";
		sMesCr0096 = "Cr0096";
		sMesCr0097 = "Cr0097";
		sMesCr0098 = "Cr0098";
		sMesCr0099 = "Cr0099";
		sMesCr0100 = "Cr0100";
		sMesCr0101 = "Cr0101";
		sMesCr0102 = "Cr0102";
		sMesCr0103 = "Cr0103";
		sMesCr0104 = "Cr0104";
		sMesCr0105 = "Cr0105";
		sMesCr0106 = "Cr0106";
		sMesCr0107 = "Cr0107";
		sMesCr0108 = "Cr0108";
		sMesCr0109 = "Cr0109";
		sMesCr0110 = "Cr0110";
		sMesCr0111 = "Cr0111";
		sMesCr0112 = "Cr0112";
		sMesCr0113 = "Cr0113";
		sMesCr0114 = "Cr0114";
		sMesCr0115 = "Cr0115";
		sMesCr0116 = "Cr0116";
		sMesCr0117 = "Cr0117";
		sMesCr0118 = "Cr0118";
		sMesCr0120 = "Cr0120";
		sMesCr0121 = "Cr0121";
		sMesCr0122 = "Cr0122";
		sMesCr0123 = "Cr0123";
		sMesCr0124 = "Cr0124";
		sMesCr0125 = "Cr0125";
		sMesCr0126 = "Cr0126";
		sMesCr0127 = "Cr0127";
		sMesCr0128 = "Cr0128";
		sMesCr0129 = "Cr0129";
		sMesCr0130 = "Cr0130";
		sMesCr0131 = "Cr0131";
		sMesCr0132 = "Cr0132";
		sMesCr0133 = "Cr0133";
		sMesCr0134 = "Cr0134";
		sMesCr0135 = "Cr0135";
		sMesCr0136 = "Cr0136";
		sMesCr0137 = "Cr0137";
		sMesCr0138 = "Cr0138";
		sMesCr0139 = "Cr0139";
		sMesCr0140 = "Cr0140";
		sMesCr0141 = "Cr0141";
		sMesCr0142 = "Cr0142";
		vPlay1 = new int[1];
		vPlay2 = new int[1];
		vPlay3 = new int[1];
		vPlay4 = new int[1];
		vOrder = new int[1];
	}
}
