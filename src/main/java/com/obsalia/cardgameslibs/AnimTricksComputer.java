/*
 * Chooses and plays a card for a computer seat. The strategy for the current StatePlay picks a
 * card index, and fallback searches run when that strategy returns -1. The chosen card is moved to
 * the centre and followed by an animation pause. The return value tells the caller whether a card
 * was actually played; any exception is logged under code "133" and gives false.
 */
package com.obsalia.cardgameslibs;

public class AnimTricksComputer extends AnimPlayKingComputer {

    /**
     * One-element arrays reused on every call as out-parameters of GetOrderCenter.
     */
    private int[] vPlay1 = new int[1];
    private int[] vPlay2 = new int[1];
    private int[] vPlay3 = new int[1];
    private int[] vPlay4 = new int[1];
    private int[] vOrder = new int[1];

    private final String sMesPc0001 = "Pc0001";

    @Override
    public boolean PlayComputerTricks(AnimBase.TAcgStatePlayer uState) {
        boolean Result = false;
        int vIndex = -1;
        try {
            this.GetOrderCenter(this.vOrder, this.vPlay1, this.vPlay2, this.vPlay3, this.vPlay4);
            // The led suit stays kcNone when no card is in the first centre position yet.
            AnimBase.TAcgKindCard vKindPlay = AnimBase.TAcgKindCard.kcNone;
            if (this.vPlay1[0] != 0)
                vKindPlay = this.Cards[this.vPlay1[0]].Kind;
            // Each strategy returns a card index in Cards, or -1 when it finds no card.
            if (this.StatePlay == AnimBase.TAcgStatePlay.spKing) vIndex = this.PlayKingComputer(uState);
            else if (this.StatePlay == AnimBase.TAcgStatePlay.spDiamonds)
                vIndex = this.PlayDiamondComputer(uState);
            else if (this.StatePlay == AnimBase.TAcgStatePlay.spQueen) vIndex = this.PlayQueenComputer(uState);
            else if (this.StatePlay == AnimBase.TAcgStatePlay.spCollection)
                vIndex = this.PlayCollectionComputer(uState);
            else if (this.StatePlay == AnimBase.TAcgStatePlay.spTrex) vIndex = this.PlayTricksComputer(uState);
            if (vIndex == -1) {
                // Trex fallback, first pass: a card of the same Kind one below a card already on
                // the tricks row, for example 6 of Hearts beside a 7 of Hearts.
                if (this.StatePlay == AnimBase.TAcgStatePlay.spTrex) {
                    this.addMesProcess("Pc0001", true);
                    for (int H = 1 ; H <= 52 ; H++) {
                        if (this.Cards[H].State == AnimBase.TAcgStatePlayer.scTricks) {
                            for (int I1 = 1 ; I1 <= 52 ; I1++)
                                if ((vIndex == -1) && (I1 != H)) {
                                    if ((this.Cards[I1].State == uState) &&
                                            (this.Cards[I1].Kind == this.Cards[H].Kind) &&
                                            (this.Cards[I1].Number + 1 == this.Cards[H].Number))
                                        vIndex = I1;
                                }
                        }
                    }
                    // Second pass: a card one above a card on the row. Third pass: any card with
                    // Number 10.
                    for (int H = 1 ; H <= 52 ; H++) {
                        if (this.Cards[H].State == AnimBase.TAcgStatePlayer.scTricks) {
                            for (int I1 = 1 ; I1 <= 52 ; I1++)
                                if ((vIndex == -1) && (I1 != H)) {
                                    if ((this.Cards[I1].State == uState) &&
                                            (this.Cards[I1].Kind == this.Cards[H].Kind) &&
                                            (this.Cards[I1].Number - 1 == this.Cards[H].Number))
                                        vIndex = I1;
                                }
                        }
                    }
                    for (int I1 = 1 ; I1 <= 52 ; I1++)
                        if ((vIndex == -1) && (this.Cards[I1].State == uState) && (this.Cards[I1].Number == 10))
                            vIndex = I1;
                } else {
                    // The loop overwrites vIndex, so the last matching card of the led suit in
                    // Cards order is chosen.
                    if (vIndex == -1) {
                        for (int I1 = 1 ; I1 <= 52 ; I1++)
                            if ((this.Cards[I1].Kind == vKindPlay) && (this.Cards[I1].State == uState))
                                vIndex = I1;
                    }
                    // No card of the led suit, so the last card held by the seat is used, and the
                    // choice is logged.
                    if (vIndex == -1) {
                        this.addMesProcess("Not Found: PlayComputerTricks", true);
                        for (int I1 = 1 ; I1 <= 52 ; I1++)
                            if (this.Cards[I1].State == uState) vIndex = I1;
                        this.addMesProcess("I: " + Integer.toString(vIndex));
                        this.addMesProcess("StateCard: " + this.GetTextStateCard(uState));
                    }
                }
            }

            // In trex, the card goes to the centre through the two-argument MoveCardToCenter, and
            // the turn counts as played.
            if (this.StatePlay == AnimBase.TAcgStatePlay.spTrex) {
                this.MoveCardToCenter(vIndex, uState);
                this.MovePostionMatrix(true);
                this.SleepPlay();
                Result = true;
            } else if (vIndex != -1) {
                // In the other types, the result of MoveCardToCenter decides whether the turn
                // counts as played.
                if (this.MoveCardToCenter(vIndex)) {
                    this.MovePostionMatrix(true);
                    this.SleepPlay();
                    Result = true;
                } else Result = false;
            } else {
                this.addMesProcess(Integer.toString(vIndex), true);
                Result = false;
            }
        } catch (Exception e) {
            Global.addError("133", e);
        }
        return Result;
    }

}
