/*
 * Picks which card a computer-controlled seat plays in a trick round, returning an index into
 * Cards from 1 to 52, or -1. PlayTricksComputer stores the seat's state in uStateTricks, calls the
 * inherited GetOrderCenter and GetPlayCardInfo, then hands off to Play. Play walks an ordered list
 * of strategies: each picks a kind through GetCountKindMax4 or GetCard2, then a card through
 * PlayKind or PlayKindMax. The first strategy that finds a card wins and logs its message tag
 * through addMesProcess. The helpers share uStateTricks, kind and vIndex, so uStateTricks must be
 * set before any of them runs.
 */
package com.obsalia.cardgameslibs;

/**
 * Cards, IndexHistory, CopartnerState, Ord, TAcgKindCard(i), addMesProcess and Error are used
 * unqualified and come from AnimTricksSurmise or its ancestors.
 */
public class AnimPlayTricksComputer extends AnimTricksSurmise {

    public AnimPlayTricksComputer() {
        // Each tag is the text passed to addMesProcess when the matching strategy in Play
        // succeeds, so the log shows which rule chose the card.
        sMesTc0001 = "Tc0001";
        sMesTc0002 = "Tc0002";
        sMesTc0003 = "Tc0003";
        sMesTc0004 = "Tc0004";
        sMesTc0005 = "Tc0005";
        sMesTc0006 = "Tc0006";
        sMesTc0007 = "Tc0007";
        sMesTc0008 = "Tc0008";
        sMesTc0009 = "Tc0009";
        sMesTc0010 = "Tc0010";
        sMesTc0011 = "Tc0011";
        sMesTc0012 = "Tc0012";
        sMesTc0013 = "Tc0013";

        // One-element arrays passed to GetOrderCenter on every PlayTricksComputer call; they are
        // allocated once here and reused across calls.
        vPlay1 = new int[1];
        vPlay2 = new int[1];
        vPlay3 = new int[1];
        vPlay4 = new int[1];
        vOrder = new int[1];
    }

    /**
     * kind and vIndex hold the last kind and card index tried by Play, and each strategy step
     * overwrites them.
     */
    private TAcgKindCard kind;
    private int vIndex;
    private TAcgResultCard[] vKindAllCard;
    /**
     * Seat being played for; set at the start of PlayTricksComputer and read by PlayKind,
     * PlayKindMax, GetCount4 and Play.
     */
    private TAcgStatePlayer uStateTricks;
    private final String sMesTc0001;
    private final String sMesTc0002;
    private final String sMesTc0003;
    private final String sMesTc0004;
    private final String sMesTc0005;
    private final String sMesTc0006;
    private final String sMesTc0007;
    private final String sMesTc0008;
    private final String sMesTc0009;
    private final String sMesTc0010;
    private final String sMesTc0011;
    private final String sMesTc0012;
    private final String sMesTc0013;

    private int[] vPlay1;
    private int[] vPlay2;
    private int[] vPlay3;
    private int[] vPlay4;
    private int[] vOrder;


    /**
     * Returns the index of a held card of aKind whose Number is one below a card of the same kind
     * in scTricks state, else a held 10 of aKind, else 0. Result is only set while it is still 0,
     * so the lowest-indexed table card decides the match. Example: a table card of aKind numbered
     * 7 and a held card of aKind numbered 6 gives the 6; with no such pair, a held 10 of aKind is
     * chosen.
     */
    private int PlayKind(TAcgKindCard aKind) {
        int Result = 0;
        for (int h = 1; h <= 52; h++) {
            if (Cards[h].State == TAcgStatePlayer.scTricks) {
                for (int i = 1; i <= 52; i++) {
                    if (Result == 0 && i != h && Cards[i].State == uStateTricks && Cards[i].Kind == Cards[h].Kind && Cards[i].Kind == aKind && Cards[i].Number + 1 == Cards[h].Number) {
                        Result = i;
                    }
                }
            }
        }
        // The 10 fallback runs only when no one-below card was found.
        if (Result == 0) {
            for (int i = 1; i <= 52; i++) {
                if (Result == 0 && Cards[i].State == uStateTricks && Cards[i].Kind == aKind && Cards[i].Number == 10) {
                    Result = i;
                }
            }
        }
        return Result;
    }

    /**
     * Like PlayKind but for any kind and one step above, so a table 7 pairs with a held 8 of the
     * same kind; there is no fallback, so 0 means no such card.
     */
    private int PlayKindMax() {
        int Result = 0;
        for (int h = 1; h <= 52; h++) {
            if (Cards[h].State == TAcgStatePlayer.scTricks) {
                for (int i = 1; i <= 52; i++) {
                    if (Result == 0 && i != h && Cards[i].State == uStateTricks && Cards[i].Kind == Cards[h].Kind && Cards[i].Number - 1 == Cards[h].Number) {
                        Result = i;
                    }
                }
            }
        }
        return Result;
    }

    /**
     * True if aState holds a card of aKind numbered 1; the loop scans all 52 cards even after a
     * hit.
     */
    private boolean CheckKind2(TAcgStatePlayer aState, TAcgKindCard aKind) {
        boolean Result = false;
        for (int i = 1; i <= 52; i++) {
            if (Cards[i].State == aState && Cards[i].Kind == aKind && Cards[i].Number == 1) {
                Result = true;
            }
        }
        return Result;
    }

    private TAcgKindCard GetCard2(TAcgStatePlayer aState) {
        return GetCard2(aState, TAcgKindCard.kcNone);
    }

    /**
     * Returns the first kind, as TAcgKindCard(i) for i from Ord(aStartKind)+1 up to 4, that
     * CheckKind2 accepts, or kcNone. Passing in the previous result finds the next such kind,
     * which is how Play tries a second kind.
     */
    private TAcgKindCard GetCard2(TAcgStatePlayer aState, TAcgKindCard aStartKind) {
        TAcgKindCard Result = TAcgKindCard.kcNone;
        for (int i = Ord(aStartKind) + 1; i <= 4; i++) {
            if (CheckKind2(aState, TAcgKindCard(i))) {
                Result = TAcgKindCard(i);
                break;
            }
        }
        return Result;
    }

    /**
     * Counts cards in aState numbered 1; Play compares this count between the seat and its
     * partner.
     */
    private int GetCountCard1(TAcgStatePlayer aState) {
        int Result = 0;
        for (int i = 1; i <= 52; i++) {
            if (Cards[i].State == aState && Cards[i].Number == 1) {
                Result++;
            }
        }
        return Result;
    }

    /**
     * Counts the seat's cards of aKind numbered 4 or lower.
     */
    private int GetCount4(TAcgKindCard aKind) {
        int Result = 0;
        for (int i = 1; i <= 52; i++) {
            if (Cards[i].State == uStateTricks && Cards[i].Kind == aKind && Cards[i].Number <= 4) {
                Result++;
            }
        }
        return Result;
    }

    /**
     * Picks the kind with the highest GetCount4. The strict comparison keeps the earlier kind on
     * ties, and kcNone comes back when every count is 0. Example: counts 2, 3, 3, 0 give the
     * second kind.
     */
    private TAcgKindCard GetCountKindMax4() {
        TAcgKindCard Result = TAcgKindCard.kcNone;
        int vCount = 0;
        for (int i = 1; i <= 4; i++) {
            if (vCount < GetCount4(TAcgKindCard(i))) {
                vCount = GetCount4(TAcgKindCard(i));
                Result = TAcgKindCard(i);
            }
        }
        return Result;
    }

    /**
     * Returns a card index or -1. PlayKind and PlayKindMax report failure as 0, so each step
     * checks vIndex != 0 before taking the card, and a failed step falls through to the next.
     */
    private int Play() {
        int Result = -1;
        // With IndexHistory at 0, only the seat's own cards steer the choice. If none of these
        // steps finds a card, -1 is returned, since the later block needs IndexHistory != 0.
        if (IndexHistory == 0) {
            if (GetCountCard1(uStateTricks) == 0) {
                kind = GetCountKindMax4();
                if (kind != TAcgKindCard.kcNone) {
                    vIndex = PlayKind(kind);
                    if (vIndex != 0) {
                        addMesProcess(sMesTc0001, true);
                        Result = vIndex;
                        return Result;
                    }
                }
            }
            // Tries the first kind with a held card numbered 1, then the next such kind, then the
            // kind richest in low cards.
            if (GetCountCard1(uStateTricks) > 0) {
                kind = GetCard2(uStateTricks);
                if (kind != TAcgKindCard.kcNone) {
                    vIndex = PlayKind(kind);
                    if (vIndex != 0) {
                        addMesProcess(sMesTc0002, true);
                        Result = vIndex;
                        return Result;
                    }
                }
                // If the first GetCard2 gave kcNone, this call searches from the start again.
                kind = GetCard2(uStateTricks, kind);
                if (kind != TAcgKindCard.kcNone) {
                    vIndex = PlayKind(kind);
                    if (vIndex != 0) {
                        addMesProcess(sMesTc0003, true);
                        Result = vIndex;
                        return Result;
                    }
                }
                kind = GetCountKindMax4();
                if (kind != TAcgKindCard.kcNone) {
                    vIndex = PlayKind(kind);
                    if (vIndex != 0) {
                        addMesProcess(sMesTc0004, true);
                        Result = vIndex;
                        return Result;
                    }
                }
            }
        }

        if (IndexHistory != 0) {
            // When the seat holds no card numbered 1 but the partner from CopartnerState holds
            // exactly one, play to that card's kind.
            if (GetCountCard1(uStateTricks) == 0 && GetCountCard1(CopartnerState(uStateTricks)) == 1) {
                kind = GetCard2(CopartnerState(uStateTricks));
                if (kind != TAcgKindCard.kcNone) {
                    vIndex = PlayKind(kind);
                    if (vIndex != 0) {
                        addMesProcess(sMesTc0012, true);
                        Result = vIndex;
                        return Result;
                    }
                }
            }

            // If the seat holds no more cards numbered 1 than its partner, repeat the opening
            // sequence with its own cards, tagged Tc0005 to Tc0008.
            if (GetCountCard1(uStateTricks) <= GetCountCard1(CopartnerState(uStateTricks))) {
                if (GetCountCard1(uStateTricks) == 0) {
                    kind = GetCountKindMax4();
                    if (kind != TAcgKindCard.kcNone) {
                        vIndex = PlayKind(kind);
                        if (vIndex != 0) {
                            addMesProcess(sMesTc0005, true);
                            Result = vIndex;
                            return Result;
                        }
                    }
                }
                if (GetCountCard1(uStateTricks) > 0) {
                    kind = GetCard2(uStateTricks);
                    if (kind != TAcgKindCard.kcNone) {
                        vIndex = PlayKind(kind);
                        if (vIndex != 0) {
                            addMesProcess(sMesTc0006, true);
                            Result = vIndex;
                            return Result;
                        }
                    }
                    kind = GetCard2(uStateTricks, kind);
                    if (kind != TAcgKindCard.kcNone) {
                        vIndex = PlayKind(kind);
                        if (vIndex != 0) {
                            addMesProcess(sMesTc0007, true);
                            Result = vIndex;
                            return Result;
                        }
                    }
                    kind = GetCountKindMax4();
                    if (kind != TAcgKindCard.kcNone) {
                        vIndex = PlayKind(kind);
                        if (vIndex != 0) {
                            addMesProcess(sMesTc0008, true);
                            Result = vIndex;
                            return Result;
                        }
                    }
                }
            }

            // If the partner has no card numbered 1, answer one step above a trick card through
            // PlayKindMax.
            if (GetCountCard1(CopartnerState(uStateTricks)) == 0) {
                vIndex = PlayKindMax();
                if (vIndex != 0) {
                    addMesProcess(sMesTc0013, true);
                    Result = vIndex;
                    return Result;
                }
            }

            // Otherwise follow the partner's kinds in the same order. The last step does not
            // return early but reaches the final return.
            if (GetCountCard1(CopartnerState(uStateTricks)) > 0) {
                kind = GetCard2(CopartnerState(uStateTricks));
                if (kind != TAcgKindCard.kcNone) {
                    vIndex = PlayKind(kind);
                    if (vIndex != 0) {
                        addMesProcess(sMesTc0009, true);
                        Result = vIndex;
                        return Result;
                    }
                }
                kind = GetCard2(CopartnerState(uStateTricks), kind);
                if (kind != TAcgKindCard.kcNone) {
                    vIndex = PlayKind(kind);
                    if (vIndex != 0) {
                        addMesProcess(sMesTc0010, true);
                        Result = vIndex;
                        return Result;
                    }
                }
                kind = GetCountKindMax4();
                if (kind != TAcgKindCard.kcNone) {
                    vIndex = PlayKind(kind);
                    if (vIndex != 0) {
                        addMesProcess(sMesTc0011, true);
                        Result = vIndex;
                    }
                }
            }
        }
        return Result;
    }

    /**
     * Public entry that returns the chosen card's index in Cards, or -1 when no rule fits or an
     * exception occurs. Exceptions go to Error with code "135" and are not rethrown.
     */
    public int PlayTricksComputer(TAcgStatePlayer vState) {
        int Result = -1;
        try {
            uStateTricks = vState;
            GetOrderCenter(vOrder, vPlay1, vPlay2, vPlay3, vPlay4);
            // Five result slots are created before GetPlayCardInfo fills them for the seat, so the
            // callee receives no null entries.
            vKindAllCard = new TAcgResultCard[5];
            for (int i = 0; i < vKindAllCard.length; i++) {
                vKindAllCard[i] = new TAcgResultCard();
            }
            GetPlayCardInfo(vKindAllCard, uStateTricks);
            Result = Play();
        } catch (Exception e) {
            Error("135", e);
        }
        return Result;
    }
}
