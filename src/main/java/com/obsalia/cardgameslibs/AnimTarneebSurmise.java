/*
 * Estimates the value a computer seat should announce in a Tarneeb deal, replacing the parent's
 * SurmiseResultTarneeb. It builds per-kind card summaries into vKindAllCard and picks a master
 * kind. It then scores the master kind, the side kinds through GetResultCard, and short side
 * kinds. AddHalf pairs half points into whole ones through the shared vHalf flag, so scoring calls
 * interact through that state. In the 63 variant the score is raised by two and checked against
 * GetMaxEnsure and the partner's ensure, with -1 returned when it does not qualify; otherwise it
 * is limited by the partner's ensure and floored at 2. Each rule that fires is written to the
 * process log through addMesProcess.
 */
package com.obsalia.cardgameslibs;

public class AnimTarneebSurmise extends AnimTarneebComputer {
    /**
     * Index 1 to 4 of the kind scored as master; set on every SurmiseResultTarneeb call and
     * skipped by the side-kind loops, including GetResultCard.
     */
    private int masterKindIndex;
    /**
     * Seat under estimation, stored at the start of SurmiseResultTarneeb so OrderPlay and
     * GetKindPlay can read it without parameters.
     */
    private TAcgStatePlayer uStateTarneebSurmise;
    /**
     * Partner's ensure value from CopartnerEnsure, 0 outside multi-seat play; read by both the 63
     * rules and the ordinary clamping rules.
     */
    private int vEnsureCopartner;
    /**
     * Pending half point. AddHalf flips it, so it is reset to false before each estimate; a true
     * value late in the estimate means one half is still unpaired.
     */
    private boolean vHalf;
    /**
     * Per-kind summaries; five slots are allocated, but the loops here read only indexes 1 to 4.
     */
    private TAcgResultCard[] vKindAllCard;
    /**
     * Trace keys written to the process log when a scoring rule fires; no logic depends on them.
     */
    private final String sMesPro001;
    private final String sMesPro002;
    private final String sMesPro003;
    private final String sMesPro004;
    private final String sMesPro005;
    private final String sMesPro006;
    private final String sMesPro007;
    private final String sMesPro008;
    private final String sMesPro009;
    private final String sMesPro010;
    private final String sMesPro011;
    private final String sMesPro012;
    private final String sMesPro021;
    private final String sMesPro022;
    private final String sMesPro023;
    private final String sMesPro024;
    private final String sMesPro025;
    private final String sMesPro026;
    private final String sMesPro027;
    private final String sMesPro028;
    private final String sMesPro029;
    private final String sMesPro030;
    private final String sMesPro031;
    private final String sMesPro035;
    private final String sMesPro036;

    public AnimTarneebSurmise() {
        this.sMesPro001 = "Pro001";
        this.sMesPro002 = "Pro002";
        this.sMesPro003 = "Pro003";
        this.sMesPro004 = "Pro004";
        this.sMesPro005 = "Pro005";
        this.sMesPro006 = "Pro006";
        this.sMesPro007 = "Pro007";
        this.sMesPro008 = "Pro008";
        this.sMesPro009 = "Pro009";
        this.sMesPro010 = "Pro010";
        this.sMesPro011 = "Pro011";
        this.sMesPro012 = "Pro012";
        this.sMesPro021 = "Pro021";
        this.sMesPro022 = "Pro022";
        this.sMesPro023 = "Pro023";
        this.sMesPro024 = "Pro024";
        this.sMesPro025 = "Pro025";
        this.sMesPro026 = "Pro026";
        this.sMesPro027 = "Pro027";
        this.sMesPro028 = "Pro028";
        this.sMesPro029 = "Pro029";
        this.sMesPro030 = "Pro030";
        this.sMesPro031 = "Pro031";
        this.sMesPro035 = "Pro035";
        this.sMesPro036 = "Pro036";
    }

    /**
     * Returns the Ensure value stored for the seat two steps on from the given seat, or 0 when
     * IsMulti is false or that seat matches no case.
     */
    private int CopartnerEnsure(TAcgStatePlayer uStateTarneebSurmise) {
        int Result = 0;
        if (this.IsMulti) {
            // the partner sits two seats further on
            TAcgStatePlayer vCopState = this.incStatePlayer(this.incStatePlayer(uStateTarneebSurmise));
            switch (vCopState) {
                case scEast:
                    Result = this.EnsureEast;
                    break;
                case scSouth:
                    Result = this.EnsureSouth;
                    break;
                case scWest:
                    Result = this.EnsureWest;
                    break;
                case scNorth:
                    Result = this.EnsureNorth;
                    break;
                default:
                    break;
            }
        }
        return Result;
    }

    /**
     * Counts seats from PlayPartNow to the estimated seat: the seat right after PlayPartNow gives
     * 1, two on gives 2, and so on, and 5 if the estimated seat is not met within four steps. The
     * 63 rules test for a result of 4.
     */
    private int OrderPlay() {
        int Result = 1;
        TAcgStatePlayer aState = this.incStatePlayer(this.PlayPartNow);
        int t = 1;
        while (t <= 4 && aState != this.uStateTarneebSurmise) {
            Result++;
            aState = this.incStatePlayer(aState);
            t++;
        }
        return Result;
    }

    /**
     * Turns half points into whole ones. Starting from vHalf false, the first call returns 0 and
     * leaves a half pending, and the second returns 1 and clears it; three calls yield 0, 1, 0 and
     * leave vHalf true. Every caller in the estimate shares the flag, so a half from GetResultCard
     * can pair with one from a shortness bonus.
     */
    private int AddHalf() {
        int Result;
        if (this.vHalf) {
            Result = 1;
            this.vHalf = false;
        } else {
            Result = 0;
            this.vHalf = true;
        }
        return Result;
    }

    /**
     * Sums scores for every kind except masterKindIndex. Because it may call AddHalf, a second
     * call in the same estimate can see a different vHalf and return a different total for the
     * same cards.
     */
    private int GetResultCard() {
        int Result = 0;
        for (int i = 1; i <= 4; i++) {
            if (this.masterKindIndex != i) {
                // A kind with BigSum 5 counts every card it holds.
                if (this.vKindAllCard[i].BigSum == 5) {
                    Result += this.vKindAllCard[i].Count;
                } else if (this.vKindAllCard[i].BigNum == 3) {
                    if (this.vKindAllCard[i].Count > 5) {
                        Result += 5;
                    } else {
                        Result += 3;
                    }
                } else if (this.vKindAllCard[i].BigNum == 2) {
                    if (this.vKindAllCard[i].Card13) {
                        Result++;
                        if (this.vKindAllCard[i].Card12) {
                            Result++;
                        } else if (this.vKindAllCard[i].Card11 && this.vKindAllCard[i].Count >= 3) {
                            Result++;
                        }
                    } else if (this.vKindAllCard[i].Card12 && this.vKindAllCard[i].Card11) {
                        Result++;
                    } else if (this.vKindAllCard[i].Card12 && this.vKindAllCard[i].Card10 && this.vKindAllCard[i].Count >= 4) {
                        Result++;
                    } else if (this.vKindAllCard[i].Card11 && this.vKindAllCard[i].Count >= 2) {
                        Result += AddHalf();
                    }
                } else if (this.vKindAllCard[i].Card13) {
                    Result++;
                }
            }
        }
        return Result;
    }

    /**
     * Picks the longest kind as master for the 63 variant and records it with SetKindHoldPlay.
     * Ties on Count go to the higher BigSum. On equal BigSum, a later kind lacking Card13 replaces
     * a current choice that holds it. Example: Counts 4, 5, 5, 3 with BigSum 1, 2, 3, 0 select
     * kind 3.
     */
    private TAcgKindCard GetKindPlay() {
        // Starting at -1 lets kind 1 win the first comparison whenever its Count is not negative,
        // so Result leaves kcNone on the first pass.
        int aCount = -1;
        TAcgKindCard Result = TAcgKindCard.kcNone;
        int aK = 1;
        try {
            while (aK <= 4) {
                if (aCount < this.vKindAllCard[aK].Count) {
                    Result = TAcgKindCard(aK);
                    aCount = this.vKindAllCard[aK].Count;
                } else if (aCount == this.vKindAllCard[aK].Count) {
                    if (this.vKindAllCard[Ord(Result)].BigSum < this.vKindAllCard[aK].BigSum) {
                        Result = TAcgKindCard(aK);
                        aCount = this.vKindAllCard[aK].Count;
                    } else if (this.vKindAllCard[Ord(Result)].BigSum == this.vKindAllCard[aK].BigSum && this.vKindAllCard[Ord(Result)].Card13 && !this.vKindAllCard[aK].Card13) {
                        Result = TAcgKindCard(aK);
                        aCount = this.vKindAllCard[aK].Count;
                    }
                }
                aK++;
            }
            SetKindHoldPlay(this.uStateTarneebSurmise, Result);
        } catch (Exception e) {
            Error("128", e);
        }
        return Result;
    }

    /**
     * Returns the announced value for seat vState in three phases. Phase one scores a master kind
     * of five or more cards. Phase two scores honours alone whenever phase one leaves 0. Phase
     * three applies the variant rules: in the 63 variant a value below 7 or not above GetMaxEnsure
     * becomes -1. Otherwise the value is at least 2, replaced by 3 or 4 from GetResultFinal, and
     * -1 only when an exception is caught.
     */
    @Override
    public int SurmiseResultTarneeb(TAcgStatePlayer vState) {
        // The parent's estimate runs first, but its return value is not used here.
        super.SurmiseResultTarneeb(vState);
        this.uStateTarneebSurmise = vState;
        int Result = -1;
        int kindIndex;
        try {
            addMesProcess("SurmiseResult");
            addMesProcess(new StringBuilder(String.valueOf(GetTextPlayer(this.uStateTarneebSurmise))).append("---------------------------------").toString());
            this.vEnsureCopartner = CopartnerEnsure(this.uStateTarneebSurmise);
            // A new array is built on every call, and its slots are created before GetPlayCardInfo
            // receives it.
            this.vKindAllCard = new TAcgResultCard[5];
            for (kindIndex = 0; kindIndex < this.vKindAllCard.length; kindIndex++) {
                this.vKindAllCard[kindIndex] = new TAcgResultCard();
            }
            GetPlayCardInfo(this.vKindAllCard, this.uStateTarneebSurmise);
            // The 63 variant takes the longest kind from GetKindPlay; otherwise the kind of
            // MasterCard is the master.
            if (this.IsTarneeb63) {
                this.masterKindIndex = Ord(GetKindPlay());
            } else {
                this.masterKindIndex = Ord(this.MasterCard);
            }
            int vResult = 0;
            // Reset before any scoring so that a half left from an earlier estimate cannot pair
            // with this one.
            this.vHalf = false;
            // Phase one needs at least five master cards; a shorter master kind leaves vResult at
            // 0 for phase two.
            if (this.vKindAllCard[this.masterKindIndex].Count >= 5) {
                // Masters with BigSum below 4 and BigNum other than 3 are scored branch by branch
                // here; the rest take the else branch below.
                if (this.vKindAllCard[this.masterKindIndex].BigSum < 4 && this.vKindAllCard[this.masterKindIndex].BigNum != 3) {
                    if (this.vKindAllCard[this.masterKindIndex].BigNum == 2) {
                        addMesProcess(this.sMesPro002);
                        vResult += this.vKindAllCard[this.masterKindIndex].BigNum;
                        // Each master card beyond BigNum + 2 counts one more: with Count 7 and
                        // BigNum 2 this adds 3, giving 5 before the side kinds.
                        if (this.vKindAllCard[this.masterKindIndex].Count - (this.vKindAllCard[this.masterKindIndex].BigNum + 2) > 0) {
                            vResult += this.vKindAllCard[this.masterKindIndex].Count - (this.vKindAllCard[this.masterKindIndex].BigNum + 2);
                        }
                        vResult += GetResultCard();
                    } else if (this.vKindAllCard[this.masterKindIndex].BigNum == 2) {
                        addMesProcess(this.sMesPro002);
                        vResult += this.vKindAllCard[this.masterKindIndex].BigNum;
                        if (this.vKindAllCard[this.masterKindIndex].Count - (this.vKindAllCard[this.masterKindIndex].BigNum + 2) > 0) {
                            vResult += this.vKindAllCard[this.masterKindIndex].Count - (this.vKindAllCard[this.masterKindIndex].BigNum + 2);
                        }
                        vResult += GetResultCard();
                    } else if (this.vKindAllCard[this.masterKindIndex].BigNum == 1 && this.vKindAllCard[this.masterKindIndex].Card13 && this.vKindAllCard[this.masterKindIndex].Card10) {
                        addMesProcess(this.sMesPro003, true);
                        vResult = (vResult + this.vKindAllCard[this.masterKindIndex].BigNum) + 1;
                        vResult += GetResultCard();
                        if (vResult == 4) {
                            vResult = 5;
                        }
                    } else if (this.vKindAllCard[this.masterKindIndex].BigNum == 1 && this.vKindAllCard[this.masterKindIndex].Card13) {
                        addMesProcess(this.sMesPro004);
                        vResult += this.vKindAllCard[this.masterKindIndex].BigNum;
                        vResult += GetResultCard();
                        // With only Card13, a total of 3 becomes 5, a total of 2 with a half
                        // pending becomes 5, and any other total gains one.
                        if (vResult == 3) {
                            vResult = 5;
                        } else if (vResult != 2 || !this.vHalf) {
                            vResult++;
                        } else {
                            vResult = 5;
                        }
                    } else {
                        addMesProcess(this.sMesPro005);
                        // Other masters count BigSum plus the side kinds, and a pending half is
                        // rounded up by pairing it through AddHalf.
                        vResult = (GetResultCard() + vResult) + this.vKindAllCard[this.masterKindIndex].BigSum;
                        if (this.vHalf) {
                            vResult += AddHalf();
                        }
                    }
                } else {
                    addMesProcess(this.sMesPro001);
                    // BigSum 5 counts every master card. Otherwise BigNum 3 counts Count minus
                    // one, and a master with neither scores only the half from AddHalf. Side kinds
                    // are added in every case.
                    if (this.vKindAllCard[this.masterKindIndex].BigSum == 5) {
                        vResult = this.vKindAllCard[this.masterKindIndex].Count;
                    } else {
                        if (this.vKindAllCard[this.masterKindIndex].BigNum == 3) {
                            vResult = this.vKindAllCard[this.masterKindIndex].Count - 1;
                        }
                        vResult += AddHalf();
                    }
                    vResult += GetResultCard();
                }
                // Nonzero totals of 1 to 3 get one more half.
                if (vResult != 0 && vResult <= 3) {
                    addMesProcess(this.sMesPro006);
                    vResult += AddHalf();
                }
                // Totals of 1 to 4 gain shortness bonuses from each side kind and are capped at 5
                // afterwards.
                if (vResult != 0 && vResult < 5) {
                    addMesProcess(this.sMesPro007);
                    addMesProcess("Before: " + Integer.toString(vResult));
                    for (kindIndex = 1; kindIndex <= 4; kindIndex++) {
                        if (this.masterKindIndex != kindIndex) {
                            if (this.vKindAllCard[kindIndex].Count == 0) {
                                addMesProcess(this.sMesPro008);
                                // The vResult >= 5 test sees bonuses already added in this loop,
                                // so kind order matters. From 4 with master Count 6, a void adds 2
                                // to reach 6, and a later singleton then adds only a half.
                                if (this.vKindAllCard[this.masterKindIndex].Count <= 7 && vResult >= 5) {
                                    vResult++;
                                    addMesProcess(this.sMesPro022, true);
                                } else {
                                    vResult += 2;
                                    addMesProcess(this.sMesPro021, true);
                                }
                            } else if (this.vKindAllCard[kindIndex].Count == 1) {
                                addMesProcess(this.sMesPro009);
                                if (this.vKindAllCard[this.masterKindIndex].Count <= 7 && vResult >= 5) {
                                    vResult += AddHalf();
                                    addMesProcess(this.sMesPro024, true);
                                } else {
                                    vResult++;
                                    addMesProcess(this.sMesPro023, true);
                                }
                            } else if (this.vKindAllCard[kindIndex].Count == 2) {
                                addMesProcess(this.sMesPro010, true);
                                vResult += AddHalf();
                            }
                        }
                    }
                    // Shortness bonuses never lift phase one above 5.
                    if (vResult > 5) {
                        vResult = 5;
                    }
                    addMesProcess("After: " + Integer.toString(vResult));
                }
            }
            // Phase two runs when the master kind has fewer than five cards or phase one scored 0.
            // It scores flags alone, first in the master kind and then in the side kinds.
            if (vResult == 0) {
                addMesProcess("Not Play card", true);
                addMesProcess(this.sMesPro031, true);
                addMesProcess("Before: " + Integer.toString(vResult), true);
                vResult = 0;
                for (kindIndex = 1; kindIndex <= 4; kindIndex++) {
                    // This first loop scores only the master kind.
                    if (this.masterKindIndex == kindIndex) {
                        // Card13, Card12 and Card11 together are worth 4. Card13 with Card12 or
                        // Card11 is worth 2, and Card12 with Card10 or Card11 needs at least three
                        // cards for 2.
                        if (this.vKindAllCard[kindIndex].Card13 && this.vKindAllCard[kindIndex].Card12 && this.vKindAllCard[kindIndex].Card11) {
                            vResult += 4;
                        } else if (this.vKindAllCard[kindIndex].Card13 && this.vKindAllCard[kindIndex].Card12 && this.vKindAllCard[kindIndex].Card11) {
                            vResult += 3;
                        } else if (this.vKindAllCard[kindIndex].Card13 && this.vKindAllCard[kindIndex].Card12) {
                            vResult += 2;
                        } else if (this.vKindAllCard[kindIndex].Card13 && this.vKindAllCard[kindIndex].Card11) {
                            vResult += 2;
                        } else if (this.vKindAllCard[kindIndex].Card12 && this.vKindAllCard[kindIndex].Card10 && this.vKindAllCard[kindIndex].Count >= 3) {
                            vResult += 2;
                        } else if (this.vKindAllCard[kindIndex].Card13) {
                            vResult++;
                        } else if (this.vKindAllCard[kindIndex].Card12 && this.vKindAllCard[kindIndex].Card11 && this.vKindAllCard[kindIndex].Count >= 3) {
                            vResult += 2;
                        } else if (!this.vKindAllCard[kindIndex].Card12 && (!this.vKindAllCard[kindIndex].Card11 || this.vKindAllCard[kindIndex].Count < 3)) {
                            if (this.vKindAllCard[kindIndex].BigSum >= 3) {
                                vResult++;
                            } else if (this.vKindAllCard[kindIndex].BigNum >= 2) {
                                vResult++;
                            }
                        } else {
                            vResult++;
                        }
                    }
                }
                // A master of more than five cards lifts a score of exactly 2 to 3.
                if (this.vKindAllCard[this.masterKindIndex].Count > 5 && vResult == 2) {
                    vResult++;
                }
                addMesProcess("Center: " + Integer.toString(vResult), true);
                for (kindIndex = 1; kindIndex <= 4; kindIndex++) {
                    if (this.masterKindIndex != kindIndex) {
                        // Each side kind adds 2 for BigNum 3 in at most four cards. It also adds 2
                        // for Card13 with Card12 when the master has four or more cards or the
                        // kind has three or fewer. Card13 alone adds 1, Card12 in exactly three
                        // cards adds 1, and Card12 in exactly four cards adds a half.
                        if (this.vKindAllCard[kindIndex].BigNum == 3 && this.vKindAllCard[kindIndex].Count <= 4) {
                            vResult += 2;
                        } else if (this.vKindAllCard[kindIndex].Card13 && this.vKindAllCard[kindIndex].Card12 && this.vKindAllCard[this.masterKindIndex].Count >= 4) {
                            vResult += 2;
                        } else if (this.vKindAllCard[kindIndex].Card13 && this.vKindAllCard[kindIndex].Card12 && this.vKindAllCard[kindIndex].Count <= 3) {
                            vResult += 2;
                        } else if (this.vKindAllCard[kindIndex].Card13) {
                            vResult++;
                        } else if (this.vKindAllCard[kindIndex].Card12 && this.vKindAllCard[kindIndex].Count == 3) {
                            vResult++;
                        } else if (this.vKindAllCard[kindIndex].Card12 && this.vKindAllCard[kindIndex].Count == 4) {
                            vResult += AddHalf();
                        }
                    }
                }
                addMesProcess("After: " + Integer.toString(vResult), true);
            }
            // In the 63 variant the score is shifted up by two, and a master of six or more cards
            // guarantees at least 7.
            if (this.IsTarneeb63) {
                vResult += 2;
                if (vResult < 7 && this.vKindAllCard[this.masterKindIndex].Count >= 6) {
                    vResult = 7;
                }
                // Example: vMaxEnsure 7, partner ensure 0 and vResult 7 take the first branch and
                // become 8, which passes the final check and is returned.
                int vMaxEnsure = GetMaxEnsure();
                if (vMaxEnsure >= 7 && vMaxEnsure <= 8 && this.vEnsureCopartner != vMaxEnsure && vMaxEnsure == vResult) {
                    vResult++;
                } else if (vMaxEnsure >= 7 && vMaxEnsure <= 8 && this.vEnsureCopartner >= 7 && this.vEnsureCopartner != vMaxEnsure && vResult >= 7) {
                    vResult = vMaxEnsure + 1;
                } else if (vMaxEnsure == 7 && this.vEnsureCopartner == vMaxEnsure && vResult >= 7) {
                    if (OrderPlay() == 4) {
                        vResult = 0;
                    } else {
                        vResult = this.vEnsureCopartner + 1;
                    }
                } else if (this.vEnsureCopartner == 7 && vResult <= 8) {
                    vResult = 0;
                    addMesProcess(this.sMesPro035, true);
                } else if (this.vEnsureCopartner == 7 && vResult > 8) {
                    addMesProcess(this.sMesPro036, true);
                }
                // With vMaxEnsure 0, a seat four steps from PlayPartNow is capped at 7.
                if (vResult > 7 && vMaxEnsure == 0 && OrderPlay() == 4) {
                    vResult = 7;
                }
                // Any value below 7 or not above vMaxEnsure is returned as -1.
                if (vResult < 7 || vResult <= vMaxEnsure) {
                    Result = -1;
                } else {
                    Result = vResult;
                }
            } else {
                // In the ordinary variant a zero score is rebuilt from the side kinds plus master
                // cards beyond four. It is capped at 2 with no master cards and at 3 with at most
                // three. Example: side kinds worth 4 with master Count 6 give 6.
                if (vResult == 0) {
                    addMesProcess(this.sMesPro011, true);
                    addMesProcess("Before: " + Integer.toString(vResult), true);
                    // If an earlier phase already called GetResultCard, this call can advance
                    // vHalf again.
                    vResult = GetResultCard();
                    if (this.vKindAllCard[this.masterKindIndex].Count >= 4) {
                        vResult += this.vKindAllCard[this.masterKindIndex].Count - 4;
                        addMesProcess(this.sMesPro025, true);
                    } else if (this.vKindAllCard[this.masterKindIndex].Count == 0 && vResult > 2) {
                        vResult = 2;
                        addMesProcess(this.sMesPro026, true);
                    } else if (this.vKindAllCard[this.masterKindIndex].Count <= 3 && vResult > 3) {
                        vResult = 3;
                        addMesProcess(this.sMesPro027, true);
                    }
                    addMesProcess("After: " + Integer.toString(vResult), true);
                }
                // A pending half rounds 4 up to 5 and 8 up to 9.
                if (vResult != 0 && (vResult == 4 || vResult == 8) && this.vHalf) {
                    addMesProcess(this.sMesPro012, true);
                    vResult++;
                }
                // In multi-seat play the partner's ensure limits the value. A partner above 5
                // forces any value of 5 or less to 3. A partner at 5 caps values above 5 at 5 and
                // values of 4 or 5 at 3.
                if (this.IsMulti) {
                    if (this.vEnsureCopartner > 5 && vResult <= 5) {
                        vResult = 3;
                        addMesProcess(this.sMesPro028, true);
                    } else if (this.vEnsureCopartner == 5 && vResult > 5) {
                        vResult = 5;
                        addMesProcess(this.sMesPro029, true);
                    } else if (this.vEnsureCopartner == 5 && vResult > 3) {
                        vResult = 3;
                        addMesProcess(this.sMesPro030, true);
                    }
                }
                // The value never goes below 2.
                if (vResult > 2) {
                    Result = vResult;
                } else {
                    Result = 2;
                }
                // GetResultFinal of 40 or more fixes the result at 4, and from 30 to 39 at 3,
                // replacing everything computed above.
                if (GetResultFinal(this.uStateTarneebSurmise) >= 40) {
                    Result = 4;
                } else if (GetResultFinal(this.uStateTarneebSurmise) >= 30) {
                    Result = 3;
                }
            }
        } catch (Exception e) {
            // Any exception is reported with code 009, and the result becomes -1.
            Error("009", e);
            Result = -1;
        }
        // The final value is logged on both the normal path and the failing path.
        addMesProcess("SurmiseResult: " + Integer.toString(Result));
        return Result;
    }
}
