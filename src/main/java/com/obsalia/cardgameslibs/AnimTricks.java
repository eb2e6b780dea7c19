/*
 * Runs one hand of the trick-taking game on top of AnimIndexPlay. A hand type is chosen by the
 * South player's form, by SurmiseResultTricks for other local seats, or from a network number.
 * NextPlayerTricks then walks the seats and lets computer seats play until a trick is full.
 * MathResult scores the trick, and CheckResultEnd totals the hand and either deals the next one or
 * ends the game. HoldTypeTricks tracks which of the five types have been played. OrderTricks
 * records the order in which seats empty their hands in the trex type.
 */
package com.obsalia.cardgameslibs;

public class AnimTricks extends AnimIndexPlay {

    /**
     * Message key logged through addMesProcess at the start of every new hand.
     */
    private String sMesTk0001 = "Tk0001";

    /**
     * Finishing order for the trex type: slots 1 to 4 fill in the order seats run out of cards,
     * slot 0 is not used, and scNormal marks a free slot.
     */
    private AnimBase.TAcgStatePlayer[] OrderTricks = new AnimBase.TAcgStatePlayer[5];

    // حالت دست بازی کامپيوتر
    public boolean PlayComputerTricks(AnimBase.TAcgStatePlayer uState) {
        // Returns true here, so NextPlayerTricks treats the seat as having played;
        // AnimTricksComputer overrides this with a real card choice.
        return true;
    }

    // نتیجه دست
    public AnimBase.TAcgTypeTricks SurmiseResultTricks(AnimBase.TAcgStatePlayer vState) {
        // Returning ttNone makes SelectKindPlay start no play, so the level stays at ldSelect.
        return AnimBase.TAcgTypeTricks.ttNone;
    }

    @Override
    public void DoNewPlayTricks(AnimBase.TAcgStatePlayer uState, boolean uEnableNetwork, int uNumber) {
        super.DoNewPlayTricks(uState, uEnableNetwork, uNumber);
        addMesProcess(this.sMesTk0001);
        // Stays in the selection level until SelectKindPlay receives a type that maps to a play
        // state.
        this.LevelDraw = AnimBase.TAcgLevelDraw.ldSelect;
        // Init OrderTricks
        for (int I = 1 ; I <= 4 ; I++)
            this.OrderTricks[I] = AnimBase.TAcgStatePlayer.scNormal;
        // Offline, only seats not bound to a socket choose here: South through the form, other
        // seats through SurmiseResultTricks. With the network enabled, the type is taken from
        // uNumber instead.
        if (!uEnableNetwork) {
            if (!this.GetSocketState(uState)) {
                if (uState == AnimBase.TAcgStatePlayer.scSouth)
                    this.FormKindPlayTricks();
                else {
                    AnimBase.TAcgTypeTricks vType = this.SurmiseResultTricks(uState);
                    this.SelectKindPlay(vType);
                }
            }
        } else this.SelectKindPlay(this.TAcgTypeTricks(uNumber));

    }

    // انتخاب حالت بازی
    @Override
    public void SelectKindPlayThread(final AnimBase.TAcgTypeTricks uType) {
        super.SelectKindPlayThread(uType);
        // Runs the selection off the calling thread; any exception is reported under code "226"
        // rather than propagated.
        new Thread() {
            @Override
            public void run() {
                // endThread still runs after a caught exception because the catch does not
                // rethrow.
                startThread();
                try {
                    SelectKindPlay(uType);
                } catch (Exception e) {
                    Error("226", e);
                }
                endThread();
            }
        }.start();
    }

    @Override
    public void SelectKindPlay(AnimBase.TAcgTypeTricks uType) {
        super.SelectKindPlay(uType);
        // Maps each type to its play state; ttNone and any unmapped type leave StatePlay
        // unchanged.
        if (uType == AnimBase.TAcgTypeTricks.ttKing)    this.StatePlay = AnimBase.TAcgStatePlay.spKing;
        else if (uType == AnimBase.TAcgTypeTricks.ttQueen)  this.StatePlay = AnimBase.TAcgStatePlay.spQueen;
        else if (uType == AnimBase.TAcgTypeTricks.ttDiamonds)   this.StatePlay = AnimBase.TAcgStatePlay.spDiamonds;
        else if (uType == AnimBase.TAcgTypeTricks.ttCollection) this.StatePlay = AnimBase.TAcgStatePlay.spCollection;
        else if (uType == AnimBase.TAcgTypeTricks.ttTricks)     this.StatePlay = AnimBase.TAcgStatePlay.spTrex;
        Global.statePlayText = this.GetTextStatePlay(this.StatePlay);
        // Play starts only for a real type that produced a play state. Marking HoldTypeTricks lets
        // CheckResultEnd tell when all five types have been used.
        if (uType != AnimBase.TAcgTypeTricks.ttNone) {
            if (this.StatePlay != AnimBase.TAcgStatePlay.spNone) {
                this.HoldTypeTricks[this.Ord(uType)] = true;
                this.LevelDraw = AnimBase.TAcgLevelDraw.ldPlay;
                this.RefreshDraw();
                // Turn order starts from PlayNow; from here the game runs by the chain of calls in
                // NextPlayerTricks.
                this.NextPlayerTricks(this.PlayNow);
            }
        }
    }

    // نتیجه داور
    public void ResultPlayerTricks() {
        // MathResult is true only when a full trick was resolved and the hand goes on. The cards
        // are then moved away and animated, and the winner leads unless that emptied the hands.
        if (this.MathResult()) {
            this.MoveResult();
            this.MovePostionMatrix(true);
            this.SleepAnimations();
            if (!this.CheckResultEnd()) this.NextPlayerTricks(this.PlayNow);
        }
        // Runs whatever MathResult returned; CheckResultEnd scores and moves on only once no
        // visible card is still in play.
        this.CheckResultEnd();
    }

    // پرش به دست بعدی
    public boolean NextPlayerTricks(AnimBase.TAcgStatePlayer uState) {
        // True only when a computer seat played and the chain of turns went on from it.
        boolean Result = false;
        this.CheckPlayerTricks();
        // South or a seat that fails CheckStateCenter ends the chain: South may be passed
        // automatically, then the trick is resolved.
        if ((uState == AnimBase.TAcgStatePlayer.scSouth) || (!this.CheckStateCenter(uState))) {
            this.CheckAutoPlayerTricks(AnimBase.TAcgStatePlayer.scSouth);
            this.ResultPlayerTricks();
        } else {
            if (!this.GetSocketState(uState)) {
                if (this.PlayComputerTricks(uState)) {
                    // Recurses to the next seat. If that seat does not play, the trick is resolved
                    // here instead.
                    if (!this.NextPlayerTricks(this.incStatePlayer(uState)))
                        this.ResultPlayerTricks();
                    Result = true;
                }
            }
        }
        return Result;
    }

    // بررسی ترتیب بازیگران در بازی ترکس
    private void CheckPlayerTricks() {
        // Only the trex type tracks history and finishing order.
        if (this.StatePlay == AnimBase.TAcgStatePlay.spTrex) {
            // On the first turn after the dealing seat, any card already on the tricks row sets
            // the history index to 1.
            if ((this.IndexHistory == 0) && (this.PlayNow == this.incStatePlayer(this.PlayPartNow))) {
                // a card already laid on the tricks row marks the history as started
                for (int I = 1 ; I <= 52 ; I++) {
                    if (this.Cards[I].State == AnimBase.TAcgStatePlayer.scTricks)
                        this.setIndexHistory(1);
                }
            }

            // Checks East, then the next three seats by incStatePlayer. A seat that holds no card
            // has finished and is recorded in OrderTricks.
            AnimBase.TAcgStatePlayer vState = AnimBase.TAcgStatePlayer.scEast;
            for (int S = 1 ; S <= 4 ; S++) {
                boolean vEnable = false;
                for (int I = 1 ; I <= 52 ; I++)
                    if (this.Cards[I].State == vState) vEnable = true;
                if (!vEnable) this.AddOrderPlayerTricks(vState);
                vState = this.incStatePlayer(vState);
            }
        }
    }

    // محل قرار گیری بازیگر
    private void AddOrderPlayerTricks(AnimBase.TAcgStatePlayer uState) {
        // Skips a seat already recorded, so calling this on every turn keeps one entry per seat.
        boolean vEnable = false;
        for (int I = 1 ; I <= 4 ; I++)
            if (this.OrderTricks[I] == uState) vEnable = true;
        if (!vEnable) {
            // Takes the first free slot, so slot order is finishing order.
            int I = 1;
            while (this.OrderTricks[I] != AnimBase.TAcgStatePlayer.scNormal)
                I = I + 1;
            this.OrderTricks[I] = uState;
        }
    }

    // بررسی نتیجه دست بازی
    private boolean MathResult() {
        // Resolves a full trick. The winner is the highest Number of the suit of the first centre
        // card. The winner's counter is raised according to the hand type, and the method returns
        // true when play continues.
        int vIndex = -1;
        int vHoldNumber = -1;
        int[] vOrder = new int[1];
        int[] vPlay1 = new int[1];
        int[] vPlay2 = new int[1];
        int[] vPlay3 = new int[1];
        int[] vPlay4 = new int[1];
        AnimBase.TAcgCardResult[] vCardResult = new AnimBase.TAcgCardResult[5];
        boolean Result = false;

        // One-element arrays act as out-parameters; a value of 0 is treated as a seat that has not
        // played yet.
        this.GetOrderCenter(vOrder, vPlay1, vPlay2, vPlay3, vPlay4);
        // The trick is resolved only when all four centre positions hold a card; otherwise the
        // method returns false.
        if ((vPlay1[0] != 0) && (vPlay2[0] != 0) && (vPlay3[0] != 0) &&(vPlay4[0] != 0)) {
            for (int I = 1 ; I < vCardResult.length ; I++)
                vCardResult[I] = new AnimBase.TAcgCardResult();
            vCardResult[1].Number = this.Cards[vPlay1[0]].Number;
            vCardResult[1].State = this.Cards[vPlay1[0]].State;
            vCardResult[1].Kind = this.Cards[vPlay1[0]].Kind;
            vCardResult[2].Number = this.Cards[vPlay2[0]].Number;
            vCardResult[2].State = this.Cards[vPlay2[0]].State;
            vCardResult[2].Kind = this.Cards[vPlay2[0]].Kind;
            vCardResult[3].Number = this.Cards[vPlay3[0]].Number;
            vCardResult[3].State = this.Cards[vPlay3[0]].State;
            vCardResult[3].Kind = this.Cards[vPlay3[0]].Kind;
            vCardResult[4].Number = this.Cards[vPlay4[0]].Number;
            vCardResult[4].State = this.Cards[vPlay4[0]].State;
            vCardResult[4].Kind = this.Cards[vPlay4[0]].Kind;
            // Example: the led card is Hearts 5 and the others are Hearts 9, Spades 12 and Hearts
            // 3. Only Hearts count, so index 2 wins with 9; the Spades card cannot win.
            AnimBase.TAcgKindCard vKind = vCardResult[1].Kind;
            if (vIndex == -1) {
                for (int I = 1 ; I < vCardResult.length ; I++)
                    if ((vCardResult[I].Kind == vKind) && (vCardResult[I].Number > vHoldNumber)) {
                        vHoldNumber = vCardResult[I].Number;
                        vIndex = I;
                    }
            }
            if (vIndex != -1) {
                // Each qualifying card in the trick adds one to the winner's counter, chosen by
                // the centre state of the winning card.
                if (this.StatePlay == AnimBase.TAcgStatePlay.spQueen) {
                    for (int I = 1 ; I < vCardResult.length ; I++) {
                        if (vCardResult[I].Number == 11) {
                            if (vCardResult[vIndex].State == AnimBase.TAcgStatePlayer.scCenterEast)
                                this.ResultEast++;
                            else if (vCardResult[vIndex].State == AnimBase.TAcgStatePlayer.scCenterSouth)
                                this.ResultSouth++;
                            else if (vCardResult[vIndex].State == AnimBase.TAcgStatePlayer.scCenterWest)
                                this.ResultWest++;
                            else if (vCardResult[vIndex].State == AnimBase.TAcgStatePlayer.scCenterNorth)
                                this.ResultNorth++;
                        }
                    }
                } else if (this.StatePlay == AnimBase.TAcgStatePlay.spDiamonds) {
                    // In spDiamonds, every card of Kind kcDiamond in the trick counts once for the
                    // winner.
                    for (int I = 1 ; I < vCardResult.length ; I++) {
                        if (vCardResult[I].Kind == AnimBase.TAcgKindCard.kcDiamond) {
                            if (vCardResult[vIndex].State == AnimBase.TAcgStatePlayer.scCenterEast)
                                this.ResultEast++;
                            else if (vCardResult[vIndex].State == AnimBase.TAcgStatePlayer.scCenterSouth)
                                this.ResultSouth++;
                            else if (vCardResult[vIndex].State == AnimBase.TAcgStatePlayer.scCenterWest)
                                this.ResultWest++;
                            else if (vCardResult[vIndex].State == AnimBase.TAcgStatePlayer.scCenterNorth)
                                this.ResultNorth++;
                        }
                    }
                } else if (this.StatePlay == AnimBase.TAcgStatePlay.spKing) {
                    for (int I = 1 ; I < vCardResult.length ; I++) {
                        // In spKing, only a card that is kcHearts with Number 12 counts for the
                        // winner.
                        if ((vCardResult[I].Kind == AnimBase.TAcgKindCard.kcHearts) && (vCardResult[I].Number == 12)) {
                            if (vCardResult[vIndex].State == AnimBase.TAcgStatePlayer.scCenterEast)
                                this.ResultEast++;
                            else if (vCardResult[vIndex].State == AnimBase.TAcgStatePlayer.scCenterSouth)
                                this.ResultSouth++;
                            else if (vCardResult[vIndex].State == AnimBase.TAcgStatePlayer.scCenterWest)
                                this.ResultWest++;
                            else if (vCardResult[vIndex].State == AnimBase.TAcgStatePlayer.scCenterNorth)
                                this.ResultNorth++;
                        }
                    }
                } else if (this.StatePlay == AnimBase.TAcgStatePlay.spCollection) {
                    // In spCollection, the counter rises by one for every trick taken, whatever
                    // its cards are.
                    if (vCardResult[vIndex].State == AnimBase.TAcgStatePlayer.scCenterEast)
                        this.ResultEast++;
                    else if (vCardResult[vIndex].State == AnimBase.TAcgStatePlayer.scCenterSouth)
                        this.ResultSouth++;
                    else if (vCardResult[vIndex].State == AnimBase.TAcgStatePlayer.scCenterWest)
                        this.ResultWest++;
                    else if (vCardResult[vIndex].State == AnimBase.TAcgStatePlayer.scCenterNorth)
                        this.ResultNorth++;
                }
                boolean vEndPlay = false;
                // The hand ends early once all the counted cards are taken: 4 in spQueen, 1 in
                // spKing or 13 in spDiamonds. For example, the fourth counted card in spQueen
                // brings the sum to 4 and ends the play.
                int vSumResult = this.ResultEast + this.ResultSouth + this.ResultWest + this.ResultNorth;
                if ((this.StatePlay == AnimBase.TAcgStatePlay.spQueen) && (vSumResult == 4)) vEndPlay = true;
                if ((this.StatePlay == AnimBase.TAcgStatePlay.spKing) && (vSumResult == 1)) vEndPlay = true;
                if ((this.StatePlay == AnimBase.TAcgStatePlay.spDiamonds) && (vSumResult == 13)) vEndPlay = true;
                if (vEndPlay) {
                    this.EndCardPlay();
                    this.CheckResultEnd();
                    Result = false;
                } else {
                    // The trick winner becomes PlayNow and leads the next trick.
                    this.PlayNow = this.ConvertCenterToState(vCardResult[vIndex].State);
                    Result = true;
                }
            } else this.addMesProcess("Mes002");
        }
        return Result;
    }

    // بررسی پایان مرحله
    private boolean CheckResultEnd() {
        boolean Result = true;
        int[] vNumberWinner = new int[5];
        AnimBase.TAcgStatistics vStatistics = new AnimBase.TAcgStatistics();
        // The hand is over only when no visible card is in a play state; the loop stops at the
        // first one found.
        for (int I1 = 1 ; (Result) && (I1 <= 52) ; I1++)
            if (this.Cards[I1].Visible) {
            if (this.CheckInPlay(this.Cards[I1].State))    Result = false;
        }
        // A hand that ended the game (TypePlay tpNone, set by WinnerEnd) is not scored again.
        if (Result && this.TypePlay != AnimBase.TAcgTypePlay.tpNone) {
            vStatistics.Enable = true;
            vStatistics.StatePlay = this.StatePlay;
            vStatistics.PlayNow = this.PlayPartNow;
            if (this.StatePlay == AnimBase.TAcgStatePlay.spQueen) {
                // Each counted card costs 25 points. For example, a ResultEast of 2 gives East
                // -50.
                vStatistics.East = this.ResultEast * -25;
                vStatistics.South = this.ResultSouth * -25;
                vStatistics.West = this.ResultWest * -25;
                vStatistics.North = this.ResultNorth * -25;
            } else if (this.StatePlay == AnimBase.TAcgStatePlay.spKing) {
                // The King type charges 75 per count, Diamonds 10, and Collection 15 per trick.
                vStatistics.East = this.ResultEast * -75;
                vStatistics.South = this.ResultSouth * -75;
                vStatistics.West = this.ResultWest * -75;
                vStatistics.North = this.ResultNorth * -75;
            } else if (this.StatePlay == AnimBase.TAcgStatePlay.spDiamonds) {
                vStatistics.East = this.ResultEast * -10;
                vStatistics.South = this.ResultSouth * -10;
                vStatistics.West = this.ResultWest * -10;
                vStatistics.North = this.ResultNorth * -10;
            } else if (this.StatePlay == AnimBase.TAcgStatePlay.spCollection) {
                vStatistics.East = this.ResultEast * -15;
                vStatistics.South = this.ResultSouth * -15;
                vStatistics.West = this.ResultWest * -15;
                vStatistics.North = this.ResultNorth * -15;
            } else if (this.StatePlay == AnimBase.TAcgStatePlay.spTrex) {
                int vHold = 0;
                // Scores run from the last slot back. Slot 4 gets 50, slot 3 gets 100, slot 2 gets
                // 150 and slot 1 gets 200, so the first seat to empty its hand scores most.
                for (int I1 = 4 ; I1 >= 1 ; I1--) {
                    vHold = vHold + 50;
                    if (this.OrderTricks[I1] == AnimBase.TAcgStatePlayer.scEast)
                        vStatistics.East = vHold;
                    if (this.OrderTricks[I1] == AnimBase.TAcgStatePlayer.scSouth)
                        vStatistics.South = vHold;
                    if (this.OrderTricks[I1] == AnimBase.TAcgStatePlayer.scWest)
                        vStatistics.West = vHold;
                    if (this.OrderTricks[I1] == AnimBase.TAcgStatePlayer.scNorth)
                        vStatistics.North = vHold;
                }
            }
            // Adds the hand's record to the history list and to each seat's running total.
            this.IndexStatistics = this.IndexStatistics + 1;
            this.Statistics[this.IndexStatistics] = vStatistics;
            this.ResultFinalEast = this.ResultFinalEast +vStatistics.East;
            this.ResultFinalSouth = this.ResultFinalSouth +vStatistics.South;
            this.ResultFinalWest = this.ResultFinalWest +vStatistics.West;
            this.ResultFinalNorth = this.ResultFinalNorth +vStatistics.North;

            boolean vEnable = false;
            // Looks for any of the five types not yet played by the current dealing seat.
            for (int I1 = 1 ; I1 <= 5 ; I1++)
                if (!this.HoldTypeTricks[I1]) vEnable = true;
            if (!vEnable) {
                // All five types are used, so the flags are cleared and the next seat becomes the
                // dealer.
                for (int I1 = 1 ; I1 <= 5 ; I1++)
                    this.HoldTypeTricks[I1] = false;
                this.PlayPartNow = this.incStatePlayer(this.PlayPartNow);
                // The game ends when the dealer role has gone all the way round back to
                // StartPlayPart.
                if (this.PlayPartNow == this.StartPlayPart) {
                    for (int I1 = 1 ; I1 <= 4 ; I1++)
                        vNumberWinner[I1] = -1000000;
                    // In team mode only the East and South slots hold scores: East plus West, and
                    // South plus North.
                    if (this.IsMulti) {
                        vNumberWinner[this.Ord(AnimBase.TAcgStatePlayer.scEast)] = this.ResultFinalEast + this.ResultFinalWest;
                        vNumberWinner[this.Ord(AnimBase.TAcgStatePlayer.scSouth)] = this.ResultFinalSouth + this.ResultFinalNorth;
                    } else {
                        vNumberWinner[this.Ord(AnimBase.TAcgStatePlayer.scEast)] = this.ResultFinalEast;
                        vNumberWinner[this.Ord(AnimBase.TAcgStatePlayer.scSouth)] = this.ResultFinalSouth;
                        vNumberWinner[this.Ord(AnimBase.TAcgStatePlayer.scWest)] = this.ResultFinalWest;
                        vNumberWinner[this.Ord(AnimBase.TAcgStatePlayer.scNorth)] = this.ResultFinalNorth;
                    }
                    int vIndex = -1;
                    // Picks the first seat whose score is strictly above every other score. For
                    // example, scores of 100, 100, 50 and 20 tie at the top, so vIndex stays -1
                    // and the fixed tie text is passed to WinnerEnd.
                    for (int I = 1 ; (vIndex == -1) && (I <= 4) ; I++) {
                        vIndex = I;
                        for (int J = 1 ; J <= 4 ; J++)
                            if ((I != J) && (vNumberWinner[J] >= vNumberWinner[I])) vIndex = -1;
                    }
                    if (vIndex != -1) {
                        this.RefreshDraw();
                        this.WinnerEnd(this.GetTextPlayer(this.TAcgStatePlayer(vIndex)));
                    } else {
                        this.RefreshDraw();
                        this.WinnerEnd("تعادل");
                    }
                } else {
                    // More hands remain for this dealer or round, so a new hand is dealt (the trex
                    // type passes true to NewPlay) and turns start again from PlayNow.
                    if (this.StatePlay == AnimBase.TAcgStatePlay.spTrex)
                        this.NewPlay(true);
                    else this.NewPlay();
                    this.NextPlayerTricks(this.PlayNow);
                }
            } else {
                if (this.StatePlay == AnimBase.TAcgStatePlay.spTrex)
                    this.NewPlay(true);
                else this.NewPlay();
                this.NextPlayerTricks(this.PlayNow);
            }
        }
        return Result;
    }

    // گزینه اتوماتیک
    private boolean CheckAutoPlayerTricks(AnimBase.TAcgStatePlayer uState) {
        // True when the seat holds no card, or when the type is not trex.
        boolean Result = true;
        boolean vEnableCard = false;
        if (this.StatePlay == AnimBase.TAcgStatePlay.spTrex) {
            for (int I = 1 ; I <= 52 ; I++) {
                if (this.CheckInPlay(this.Cards[I].State))    vEnableCard = true;
                if (this.Cards[I].State == uState)
                    Result = false;
            }
        }
        // In trex, a seat with no cards while others still play is passed automatically.
        if ((vEnableCard) && (Result))
            this.TricksSelectPassEvent(-1, uState);
        return Result;
    }

    private void TricksSelectPassEvent(int uIndex, AnimBase.TAcgStatePlayer uState) {
        // uIndex is not used; the pass always goes to PlaySouthThread with -1.
        this.PlaySouthThread(-1, uState);
    }
}
