/*
 * Keeps the shared table state for a four-seat card game and drives each deal. It shuffles or
 * rebuilds the deck into Cards, cuts it, hands out packets to seats and animates the deal. It
 * checks plays into the center, closes tricks into History and answers the card-counting queries
 * used when choosing plays. Cards and History are inherited 1-based arrays of 53 slots, so
 * startManager must run before anything touches them, and each card's State says whether it is in
 * a hand, in the center, on the scTricks pile, in the last trick or recycled. A game runs NewGame,
 * then StartSettingGame, then NewPlay on a worker thread, which goes through RandomCard or
 * MoveHistoryCard, CutCards, AfterCutCards and DeliveryCards, ending in DoNewPlayManager; the
 * Do... play hooks and moveAnimationCard are empty here, so those steps do nothing unless
 * overridden.
 */
package com.obsalia.cardgameslibs;

import android.graphics.Bitmap;
import android.graphics.Rect;

import com.dalvevex.arbgameengine.ArbGlobalGame;

public class AnimManager extends AnimBase {

    /**
     * Size of Statistics; startManager allocates this many entries and StartSettingGame disables
     * each of them.
     */
    public final int sCountStatistics = 1000; //  Statistics[1000];
    /**
     * Bounds of the hand-seat range used by incStatePlayer and DecState to wrap: stepping forward
     * past scNorth returns to scEast, and stepping back from scEast gives scNorth.
     */
    public final AnimBase.TAcgStatePlayer sMaxPlay = AnimBase.TAcgStatePlayer.scNorth;
    public final AnimBase.TAcgStatePlayer sMinPlay = AnimBase.TAcgStatePlayer.scEast;
    /**
     * Bounds of the center range, used only by incStatePlayer when uEnableCenter is set.
     */
    public final AnimBase.TAcgStatePlayer sMinCenterPlay = AnimBase.TAcgStatePlayer.scCenterEast;
    public final AnimBase.TAcgStatePlayer sMaxCenterPlay = AnimBase.TAcgStatePlayer.scCenterNorth;
    public final int sLevel1 = 1;
    public final int sLevel2 = 2;
    public final int sLevel3 = 3;
    public final int sLevel4 = 4;
    public final int sLevel5 = 5;
    /**
     * Number 1 cards held per seat, recomputed by SetCount2Play from inside setIndexHistory.
     */
    public int Count2East = 0;
    public int Count2South = 0;
    public int Count2West = 0;
    public int Count2North = 0;

    /**
     * Seat whose turn it is; MoveCardToCenter accepts only this seat's cards and advances it after
     * each accepted play.
     */
    public AnimBase.TAcgStatePlayer PlayNow;
    public AnimBase.TAcgStatePlay StatePlay;
    /**
     * Kind that many kind-choosing helpers exclude or treat specially; kcNone until something sets
     * it.
     */
    public AnimBase.TAcgKindCard MasterCard = AnimBase.TAcgKindCard.kcNone;
    public boolean IsTarneeb63 = false;
    /**
     * Compared against a requested level in CheckLevel; lower values make CheckLevel pass only by
     * chance.
     */
    public int Level = 5;
    public AnimBase.TAcgStatistics[] Statistics;
    public String PathCard = "";
    public int IndexStatistics = 0;
    /**
     * Count of filled History entries, which are addressed from 1; change it through
     * setIndexHistory so the tpTrex counting branch can run.
     */
    public int IndexHistory = 0;
    public AnimBase.TAcgLevelDraw LevelDraw;
    public int Tarneeb41Rules = 0;
    public boolean IsMulti = false;

    /**
     * Counts NewPlay calls on this instance; every third call requests an ad.
     */
    public int indexAds = 0;

    public AnimBase.TAcgTypePlay TypePlay;
    /**
     * Seat a deal is built around: CutCards gives the deck to the seat before it, AfterCutCards
     * deals the first packet to the seat after it, and NewPlay copies it into PlayNow.
     */
    public AnimBase.TAcgStatePlayer PlayPartNow;


    /**
     * Stored by StartDrawPlay; StartSettingGame sets it to scEast.
     */
    public AnimBase.TAcgStatePlayer FStartDrawPlay;
    /**
     * Starting seat of the game's first deal, recorded by SetStartPlayTricks and left unchanged on
     * later deals.
     */
    public AnimBase.TAcgStatePlayer StartPlayPart;
    /**
     * Recomputed by setIndexHistory in tpTrex; NewPlay and StartSettingGame reset it to false.
     */
    public boolean ShowCard2 = true;


    /**
     * PlayPartNow stays scNormal until StartSettingGame draws a real seat.
     */
    public AnimManager() {
        PlayPartNow = AnimBase.TAcgStatePlayer.scNormal;
    }

    /**
     * Empty here; setLevelDraw calls it when the level becomes ldApportions and OrderCards calls
     * it after sorting, so an override runs at both points.
     */
    public void reloadCardsPlay() {

    }

    /**
     * reloadCardsPlay runs before LevelDraw is assigned, so during that call LevelDraw still holds
     * the previous level.
     */
    public void setLevelDraw(AnimBase.TAcgLevelDraw level) {
        if (level == AnimBase.TAcgLevelDraw.ldApportions)
            reloadCardsPlay();
        LevelDraw = level;
    }

    /**
     * Allocates every per-game array and fills each slot with a fresh object; call it once before
     * any method that reads Cards, History, HoldCard or Statistics. The card arrays have 53 slots
     * because cards are addressed 1 to 52. Any exception is reported through Error and swallowed.
     */
    public void startManager() {

        try {
            TypePlay = Global.typePlay;
            IsTarneeb63 = Global.isTarneeb63;
            // Six flags; StartSettingGame clears indexes 0 to 5 at the start of a tpTrex game.
            HoldTypeTricks = new boolean[6];
            Statistics = new AnimBase.TAcgStatistics[sCountStatistics];
            History = new AnimBase.TAcgCard[53];
            HoldCard = new AnimBase.TAcgCard[53];
            Cards = new AnimBase.TAcgCard[53];
            for (int i = 0; i < sCountStatistics; i++)
                Statistics[i] = new AnimBase.TAcgStatistics();
            for (int i = 0; i < Cards.length; i++)
                Cards[i] = new AnimBase.TAcgCard();
            for (int i = 0; i < History.length; i++)
                History[i] = new AnimBase.TAcgCard();
            for (int i = 0; i < HoldCard.length; i++)
                HoldCard[i] = new AnimBase.TAcgCard();
        } catch (Exception e) {
            Error("103", e);
        }
    }

    /**
     * Only the four card kinds map to a play state; kcNone or any other kind gives spNone.
     */
    public AnimBase.TAcgStatePlay ConvertKindToStatePlay(AnimBase.TAcgKindCard vKind) {
        AnimBase.TAcgStatePlay Result = AnimBase.TAcgStatePlay.spNone;
        if (vKind == AnimBase.TAcgKindCard.kcClub) Result = AnimBase.TAcgStatePlay.spClub;
        else if (vKind == AnimBase.TAcgKindCard.kcDiamond) Result = AnimBase.TAcgStatePlay.spDiam;
        else if (vKind == AnimBase.TAcgKindCard.kcSpades) Result = AnimBase.TAcgStatePlay.spSpades;
        else if (vKind == AnimBase.TAcgKindCard.kcHearts) Result = AnimBase.TAcgStatePlay.spHearts;
        return Result;
    }


    /**
     * Also updates the counts of Number-1 cards held per seat. When IndexHistory is set to 1 in
     * Trex, it records whether those cards are split among players. ShowCard2 ends up false when
     * the counted total is 0 or 4. In single play each seat is checked in order and counting stops
     * at the first seat that holds any.
     */
    public void setIndexHistory(int Value) {
        IndexHistory = Value;
        // Runs only when the first History entry of a deal is claimed in tpTrex; NewSettingPlay's
        // reset to 0 and every later append skip this branch.
        if ((IndexHistory == 1) && (TypePlay == AnimBase.TAcgTypePlay.tpTrex)) {
            int vCount = 0;
            // In partnership play East and West are counted together, including their cards
            // sitting in the center; for example East holding two and West one in the center gives
            // 3, so ShowCard2 becomes true.
            if (IsMulti) {
                for (int i = 1; i <= 52; i++)
                    if (((Cards[i].State == AnimBase.TAcgStatePlayer.scEast) || (Cards[i].State == AnimBase.TAcgStatePlayer.scWest) ||
                            (Cards[i].State == AnimBase.TAcgStatePlayer.scCenterEast) || (Cards[i].State == AnimBase.TAcgStatePlayer.scCenterWest)) &&
                            (Cards[i].Number == 1))
                        vCount++;
            } else {
                if (vCount == 0)
                    for (int i = 1; i <= 52; i++)
                        if ((Cards[i].State == AnimBase.TAcgStatePlayer.scEast) &&
                                (Cards[i].Number == 1))
                            vCount++;
                if (vCount == 0)
                    for (int i = 1; i <= 52; i++)
                        if ((Cards[i].State == AnimBase.TAcgStatePlayer.scSouth) &&
                                (Cards[i].Number == 1))
                            vCount++;
                if (vCount == 0)
                    for (int i = 1; i <= 52; i++)
                        if ((Cards[i].State == AnimBase.TAcgStatePlayer.scWest) &&
                                (Cards[i].Number == 1))
                            vCount++;
                if (vCount == 0)
                    for (int i = 1; i <= 52; i++)
                        if ((Cards[i].State == AnimBase.TAcgStatePlayer.scNorth) &&
                                (Cards[i].Number == 1))
                            vCount++;
            }
            // The per-seat Count2 fields are refreshed in both branches, independent of vCount.
            SetCount2Play();
            ShowCard2 = (vCount == 4) || (vCount == 0) ? false : true;

        }
    }

    /**
     * Recounts the Number 1 cards still in each seat's hand; cards already in a center position
     * are not counted.
     */
    private void SetCount2Play() {
        Count2East = GetCard2(AnimBase.TAcgStatePlayer.scEast);
        Count2South = GetCard2(AnimBase.TAcgStatePlayer.scSouth);
        Count2West = GetCard2(AnimBase.TAcgStatePlayer.scWest);
        Count2North = GetCard2(AnimBase.TAcgStatePlayer.scNorth);
    }

    /**
     * Scans all 52 cards; gives 0 when the seat holds none, or for a state no card is in.
     */
    private int GetCard2(AnimBase.TAcgStatePlayer uState) {
        int Result = 0;
        for (int i = 1; i <= 52; i++)
            if ((Cards[i].State == uState) &&
                    (Cards[i].Number == 1))
                Result++;
        return Result;
    }

    /**
     * True only for the four center positions, where cards played to the current trick sit.
     */
    public boolean CheckInCenter(AnimBase.TAcgStatePlayer vState) {
        return ((vState == AnimBase.TAcgStatePlayer.scCenterEast) || (vState == AnimBase.TAcgStatePlayer.scCenterNorth) ||
                (vState == AnimBase.TAcgStatePlayer.scCenterWest) || (vState == AnimBase.TAcgStatePlayer.scCenterSouth) );
    }

    /**
     * Inverse of ConvertStateToCenter; anything that is not a center position maps to scNormal,
     * which is none of the four seats.
     */
    public AnimBase.TAcgStatePlayer ConvertCenterToState(AnimBase.TAcgStatePlayer vState) {
        AnimBase.TAcgStatePlayer Result = AnimBase.TAcgStatePlayer.scNormal;
        if (vState == AnimBase.TAcgStatePlayer.scCenterEast) Result = AnimBase.TAcgStatePlayer.scEast;
        else if (vState == AnimBase.TAcgStatePlayer.scCenterNorth) Result = AnimBase.TAcgStatePlayer.scNorth;
        else if (vState == AnimBase.TAcgStatePlayer.scCenterWest) Result = AnimBase.TAcgStatePlayer.scWest;
        else if (vState == AnimBase.TAcgStatePlayer.scCenterSouth) Result = AnimBase.TAcgStatePlayer.scSouth;
        return Result;
    }

    /**
     * True only for the four hand seats, so cards in the center, on the scTricks pile, in scLast,
     * in scRecycle or in scNormal count as held by nobody. Most counting helpers below rely on
     * this to ignore cards already played.
     */
    public boolean CheckInPlay(AnimBase.TAcgStatePlayer vState) {
        return ((vState == AnimBase.TAcgStatePlayer.scEast) || (vState == AnimBase.TAcgStatePlayer.scNorth) ||
                (vState == AnimBase.TAcgStatePlayer.scWest) || (vState == AnimBase.TAcgStatePlayer.scSouth));
    }

    /**
     * Reads the inherited Ensure field for a seat; any other state gives 0.
     */
    public int GetResultEnsure(AnimBase.TAcgStatePlayer uState) {
        if (uState == AnimBase.TAcgStatePlayer.scEast) return EnsureEast;
        else if (uState == AnimBase.TAcgStatePlayer.scSouth) return EnsureSouth;
        else if (uState == AnimBase.TAcgStatePlayer.scWest) return EnsureWest;
        else if (uState == AnimBase.TAcgStatePlayer.scNorth) return EnsureNorth;
        return 0;
    }

    /**
     * Same lookup for the ResultFinal fields; non-seat states give 0.
     */
    public int GetResultFinal(AnimBase.TAcgStatePlayer uState) {
        if (uState == AnimBase.TAcgStatePlayer.scEast) return ResultFinalEast;
        else if (uState == AnimBase.TAcgStatePlayer.scSouth) return ResultFinalSouth;
        else if (uState == AnimBase.TAcgStatePlayer.scWest) return ResultFinalWest;
        else if (uState == AnimBase.TAcgStatePlayer.scNorth) return ResultFinalNorth;
        return 0;
    }

    /**
     * Largest of the four Ensure values, starting from East and replacing only on a strictly
     * larger value.
     */
    public int GetMaxEnsure() {
        int Result = EnsureEast;
        if (Result < EnsureSouth) Result = EnsureSouth;
        if (Result < EnsureWest) Result = EnsureWest;
        if (Result < EnsureNorth) Result = EnsureNorth;
        return Result;
    }

    /**
     * Turns a seat's Ensure value into the number used with its final result. With IsTarneeb63
     * only 13 changes, to 26. Otherwise values 2 to 13 map through the table, but the mapped value
     * is used only while the seat's final result is under 30; 0, 1 and values above 13 keep their
     * own value. Example: Ensure 9 with final 20 gives 27, with final 35 gives 9.
     */
    public int ConvertNumberTarneeb(AnimBase.TAcgStatePlayer uState) {
        int vNumber = GetResultEnsure(uState);
        int vFinal = GetResultFinal(uState);
        int vHold = vNumber;
        if (IsTarneeb63) {
            if (vNumber == 13) vNumber = 26;
        } else {
            if (vNumber == 2) vHold = 2;
            else if (vNumber == 3) vHold = 3;
            else if (vNumber == 4) vHold = 4;
            else if (vNumber == 5) vHold = 10;
            else if (vNumber == 6) vHold = 12;
            else if (vNumber == 7) vHold = 14;
            else if (vNumber == 8) vHold = 16;
            else if (vNumber == 9) vHold = 27;
            else if (vNumber == 10) vHold = 30;
            else if (vNumber == 11) vHold = 33;
            else if (vNumber == 12) vHold = 36;
            else if (vNumber == 13) vHold = 39;
            if (vFinal < 30)
                vNumber = vHold;
        }
        return vNumber;
    }

    /**
     * Passes scNormal as the seat; the seat argument matters only in spTrex when uIndex is -1, so
     * this overload is for playing a given card.
     */
    public boolean MoveCardToCenter(int uIndex) {
        return MoveCardToCenter(uIndex, AnimBase.TAcgStatePlayer.scNormal);
    }

    /**
     * Tests a play against the scTricks pile. With uIndex -1 it tests a pass: the result stays
     * true only if uState holds no 10 and no card one above or one below a scTricks card of the
     * same kind. With a card index it is true when the card is a 10, or when it belongs to uState
     * and sits one above or below a scTricks card of its kind. Example: the pile holds a 10 and
     * uState holds the 9 of that kind, so a pass is refused and playing the 9 is accepted.
     */
    public boolean CheckTricksCenter(AnimBase.TAcgStatePlayer uState, int uIndex) {
        boolean Result;
        if (uIndex == -1) {
            Result = true;
            for (int h = 1; h <= 52; h++) {
                if (Cards[h].State == AnimBase.TAcgStatePlayer.scTricks) {
                    for (int i = 1; i <= 52; i++) {
                        if ((i != h) && (Cards[i].State == uState) && (Cards[i].Kind == Cards[h].Kind) && (Cards[i].Number + 1 == Cards[h].Number)) {
                            Result = false;
                        }
                    }
                }
            }
            for (int h = 1; h <= 52; h++) {
                if (Cards[h].State == AnimBase.TAcgStatePlayer.scTricks) {
                    for (int i = 1; i <= 52; i++) {
                        if ((Cards[i].State == uState) && (Cards[i].Kind == Cards[h].Kind) && (Cards[i].Number - 1 == Cards[h].Number)) {
                            Result = false;
                        }
                    }
                }
            }


            for (int i = 1; i <= 52; i++) {
                if ((Cards[i].State == uState) && (Cards[i].Number == 10)) {
                    Result = false;
                }
            }
        } else {
            Result = false;
            // A 10 is accepted even with nothing on the scTricks pile, so it is the card that can
            // open an empty pile.
            if (Cards[uIndex].Number == 10) Result = true;

            for (int h = 1; h <= 52; h++) {
                if (Cards[h].State == AnimBase.TAcgStatePlayer.scTricks) {
                    if ((uIndex != h) && (Cards[uIndex].State == uState) && (Cards[uIndex].Kind == Cards[h].Kind) && (Cards[uIndex].Number + 1 == Cards[h].Number)) {
                        Result = true;
                    }
                }
            }
            for (int h = 1; h <= 52; h++) {
                if (Cards[h].State == AnimBase.TAcgStatePlayer.scTricks) {
                    if ((uIndex != h) && (Cards[uIndex].State == uState) && (Cards[uIndex].Kind == Cards[h].Kind) && (Cards[uIndex].Number - 1 == Cards[h].Number)) {
                        Result = true;
                    }
                }
            }
        }
        // A refused pass in spTrex shows TextPleaseMakeSureTheCard; a refused card, or a refused
        // pass under any other state, shows TextPleaseSureCards.
        if (!Result) {
            if ((StatePlay == AnimBase.TAcgStatePlay.spTrex) && (uIndex == -1))
                AcgShowMessage(TextPleaseMakeSureTheCard);
            else
                AcgShowMessage(TextPleaseSureCards);
        }
        return Result;
    }


    /**
     * Tries to play a card, or in spTrex to pass with uIndex -1, for the seat whose turn it is,
     * and returns whether the move was made. On success PlayNow advances one seat. A call for a
     * seat other than PlayNow returns false without a message. The single-element arrays are
     * out-parameters filled by GetOrderCenter.
     */
    public boolean MoveCardToCenter(int uIndex, AnimBase.TAcgStatePlayer uState) {
        boolean Result = false;
        int[] vOrder = new int[1], vPlay1 = new int[1], vPlay2 = new int[1], vPlay3 = new int[1], vPlay4 = new int[1];
        try {
            if (StatePlay == AnimBase.TAcgStatePlay.spTrex) {

                AnimBase.TAcgStatePlayer vState;
                // A pass has no card, so the seat comes from uState.
                if (uIndex != -1) vState = Cards[uIndex].State;
                else vState = uState;
                if (vState == PlayNow) {
                    // CheckTricksCenter shows the user warning itself; the else branch only adds a
                    // process log entry.
                    if (CheckTricksCenter(vState, uIndex)) {
                        // A pass leaves every card untouched but still advances the turn below.
                        if (uIndex != -1) {
                            Cards[uIndex].State = AnimBase.TAcgStatePlayer.scTricks;
                            Cards[uIndex].Hide = false;
                            Cards[uIndex].Visible = true;
                        }
                        SoundCardPlace();
                        PlayNow = incStatePlayer(PlayNow);
                        Result = true;
                    } else {
                        Result = false;
                        addMesProcess("لا يوجد ورق لعب");
                    }
                }
            } else {
                addMesProcess("Ma0013");
                Result = false;
                // Indexes outside 1 to 52 are logged and refused before Cards is read.
                if ((uIndex <= 0) || (uIndex > 52)) {
                    addMesProcess("Mes010 - " + Integer.toString(uIndex));
                } else if ((Cards[uIndex].State == PlayNow) && (CheckStateCenter(Cards[uIndex].State))) {
                    // Reaching here means the card is PlayNow's and CheckStateCenter found no
                    // center card of that seat, so a seat plays once per trick; GetOrderCenter
                    // then counts the center cards and finds the lead with Order 1.
                    GetOrderCenter(vOrder, vPlay1, vPlay2, vPlay3, vPlay4);
                    // Follow-suit rule: when a lead exists and this card's kind differs from it,
                    // the play is refused with ShowWarning if the same seat still holds any card
                    // of the lead kind.
                    if (vOrder[0] != 0) {
                        if (Cards[vPlay1[0]].Kind != Cards[uIndex].Kind) {
                            for (int i1 = 1; i1 <= 52; i1++) {
                                // The card being played cannot match this test, because its kind
                                // differs from the lead's.
                                if ((Cards[uIndex].State == Cards[i1].State) && (Cards[vPlay1[0]].Kind == Cards[i1].Kind)) {
                                    ShowWarning(Cards[vPlay1[0]].Kind);
                                    return Result;
                                }
                            }
                        }
                    }
                    SoundCardPlace();
                    // Order is the card's position in the trick: with no center cards it becomes
                    // the lead with Order 1, and the fourth card gets Order 4.
                    Cards[uIndex].Order = vOrder[0] + 1;
                    // The hand seat becomes its center position, for example scEast to
                    // scCenterEast, which MoveResult later reverses for History.
                    Cards[uIndex].State = ConvertStateToCenter(Cards[uIndex].State);
                    Cards[uIndex].Hide = false;
                    PlayNow = incStatePlayer(PlayNow);
                    Result = true;
                }
            }
        } catch (Exception e) {
            Error("146", e);
        }
        return Result;
    }

    public AnimBase.TAcgKindCard GetNotHaveCardCopartner(AnimBase.TAcgResultCard[] uKindAllCard, AnimBase.TAcgStatePlayer uState) {
        return GetNotHaveCardCopartner(uKindAllCard, uState, AnimBase.TAcgKindCard.kcNone);
    }

    /**
     * Looks only at uState's partner, the seat two steps on, and returns the first kind index 1 to
     * 4 that is neither uKind nor MasterCard and whose History flag for that seat is set.
     * GetPlayCardInfo sets such a flag when the seat played another kind in a trick led with that
     * kind. kcNone when no kind qualifies.
     */
    public AnimBase.TAcgKindCard GetNotHaveCardCopartner(AnimBase.TAcgResultCard[] uKindAllCard, AnimBase.TAcgStatePlayer uState, AnimBase.TAcgKindCard uKind) {
        AnimBase.TAcgKindCard Result;
        Result = AnimBase.TAcgKindCard.kcNone;
        for (int i = 1; i <= 4; i++) {
            if ((CopartnerState(uState) == AnimBase.TAcgStatePlayer.scEast) && (Ord(uKind) != i) && (TAcgKindCard(i) != MasterCard) && (uKindAllCard[i].HistoryEast)) {
                Result = TAcgKindCard(i);
                break;
            }
            if ((CopartnerState(uState) == AnimBase.TAcgStatePlayer.scSouth) && (Ord(uKind) != i) && (TAcgKindCard(i) != MasterCard) && (uKindAllCard[i].HistorySouth)) {
                Result = TAcgKindCard(i);
                break;
            }
            if ((CopartnerState(uState) == AnimBase.TAcgStatePlayer.scWest) && (Ord(uKind) != i) && (TAcgKindCard(i) != MasterCard) && (uKindAllCard[i].HistoryWest)) {
                Result = TAcgKindCard(i);
                break;
            }
            if ((CopartnerState(uState) == AnimBase.TAcgStatePlayer.scNorth) && (Ord(uKind) != i) && (TAcgKindCard(i) != MasterCard) && (uKindAllCard[i].HistoryNorth)) {
                Result = TAcgKindCard(i);
                break;
            }
        }
        return Result;
    }

    /**
     * True when History holds a trick led (Order 1) with uKind by the seat just before or just
     * after uState; it returns at the first such lead.
     */
    public boolean CheckStartKindEnemy(AnimBase.TAcgStatePlayer uState, AnimBase.TAcgKindCard uKind) {
        boolean Result = false;
        for (int i = 1; i <= IndexHistory; i++) {
            if (History[i].Order == 1) {
                if (((incStatePlayer(History[i].State) == uState) || (DecState(History[i].State) == uState)) && (History[i].Kind == uKind)) {
                    Result = true;
                    return Result;
                }
            }
        }
        return Result;
    }

    /**
     * Index of the card with this seat, kind and Number, or 0 when that seat does not hold it.
     */
    public int GetIndexCard(AnimBase.TAcgStatePlayer uState, AnimBase.TAcgKindCard uKind, int uNumber) {
        int Result = 0;
        for (int i = 1; i <= 52; i++) {
            if ((Cards[i].State == uState) && (Cards[i].Kind == uKind) && (Cards[i].Number == uNumber)) {
                Result = i;
            }
        }
        return Result;
    }

    /**
     * Returns the index of the lowest card of uKind in uState whose Number is above uNumber, or 0
     * if none. vHoldNumber starts at 14 so any Number up to 13 can qualify, then shrinks to the
     * best found. Example: the seat holds 5, 9 and 12 and uNumber is 6, giving the 9.
     */
    public int GetMaxOrderCard(AnimBase.TAcgStatePlayer uState, AnimBase.TAcgKindCard uKind, int uNumber) {
        int Result;
        int vHoldNumber = 14;
        Result = 0;
        for (int i = 1; i <= 52; i++) {
            if ((Cards[i].State == uState) && (Cards[i].Kind == uKind) && (Cards[i].Number < vHoldNumber) && ((Cards[i].Number > uNumber))) {
                Result = i;
                vHoldNumber = Cards[i].Number;
            }
        }
        return Result;
    }

    /**
     * Counts cards of uKind above uNumber still in the other three hands.
     */
    public int GetMaxCardCount(AnimBase.TAcgStatePlayer uState, AnimBase.TAcgKindCard uKind, int uNumber) {
        int Result = 0;
        for (int i = 1; i <= 52; i++) {
            if ((Cards[i].State != uState) && (CheckInPlay(Cards[i].State)) && (Cards[i].Kind == uKind) && (Cards[i].Number > uNumber)) {
                Result++;
            }
        }
        return Result;
    }

    /**
     * Index of the highest-numbered center card of uKindPlay, or 0 if none; cards of other kinds
     * never win.
     */
    public int GetMaxCenter(AnimBase.TAcgKindCard uKindPlay) {
        int Result = 0;
        int vNumber = 0;
        try {
            for (int i = 1; i <= 52; i++) {
                if ((CheckInCenter(Cards[i].State)) && (Cards[i].Kind == uKindPlay) && (Cards[i].Number > vNumber)) {
                    vNumber = Cards[i].Number;
                    Result = i;
                }
            }
        } catch (Exception e) {
            Error("153", e);
        }
        return Result;
    }

    public AnimBase.TAcgKindCard GetHaveKindEnemy(AnimBase.TAcgResultCard[] uKindAllCard, AnimBase.TAcgStatePlayer uState) {
        return GetHaveKindEnemy(uKindAllCard, uState, AnimBase.TAcgKindCard.kcNone);
    }

    /**
     * First kind index 1 to 4, skipping uNotKind, for which CheckHaveKindEnemy holds; kcNone if
     * none does.
     */
    public AnimBase.TAcgKindCard GetHaveKindEnemy(AnimBase.TAcgResultCard[] uKindAllCard, AnimBase.TAcgStatePlayer uState, AnimBase.TAcgKindCard uNotKind) {
        AnimBase.TAcgKindCard Result = AnimBase.TAcgKindCard.kcNone;
        for (int i = 1; i <= 4; i++) {
            if ((TAcgKindCard(i) != uNotKind) && (CheckHaveKindEnemy(uKindAllCard, uState, TAcgKindCard(i)))) {
                Result = TAcgKindCard(i);
                break;
            }
        }
        return Result;
    }

    /**
     * Collects the kinds that opponents of uState, meaning neither uState nor its partner, have
     * led in History. Each later test overwrites Result, so the answer is the last of club,
     * diamond, spades, hearts that no opponent led and that is not MasterCard, or kcNone. Example:
     * opponents led clubs and hearts and MasterCard is spades, so the result is diamond.
     */
    public AnimBase.TAcgKindCard GetNotStartKindEnemy(AnimBase.TAcgResultCard[] uKindAllCard, AnimBase.TAcgStatePlayer uState) {
        boolean vClub = false, vDiamond = false, vSpades = false, vHearts = false;
        AnimBase.TAcgKindCard Result = AnimBase.TAcgKindCard.kcNone;

        for (int i = 1; i <= IndexHistory; i++) {
            if ((History[i].Order == 1) && (CopartnerState(History[i].State) != uState) && (History[i].State != uState)) {
                if (History[i].Kind == AnimBase.TAcgKindCard.kcClub) vClub = true;
                if (History[i].Kind == AnimBase.TAcgKindCard.kcDiamond) vDiamond = true;
                if (History[i].Kind == AnimBase.TAcgKindCard.kcSpades) vSpades = true;
                if (History[i].Kind == AnimBase.TAcgKindCard.kcHearts) vHearts = true;
            }
        }
        if ((!vClub) && (MasterCard != AnimBase.TAcgKindCard.kcClub))
            Result = AnimBase.TAcgKindCard.kcClub;
        if ((!vDiamond) && (MasterCard != AnimBase.TAcgKindCard.kcDiamond))
            Result = AnimBase.TAcgKindCard.kcDiamond;
        if ((!vSpades) && (MasterCard != AnimBase.TAcgKindCard.kcSpades))
            Result = AnimBase.TAcgKindCard.kcSpades;
        if ((!vHearts) && (MasterCard != AnimBase.TAcgKindCard.kcHearts))
            Result = AnimBase.TAcgKindCard.kcHearts;
        return Result;
    }


    /**
     * True when a trick uState led in a kind other than MasterCard had a MasterCard played within
     * the next three History entries by a seat other than uState's partner, and
     * IsCopartner(uState) is false. IsCopartner is evaluated for each candidate entry and, in
     * partnership play, logs its inputs each time.
     */
    public boolean CheckTarneebPlay(AnimBase.TAcgStatePlayer uState) {
        boolean Result = false;
        for (int i = 1; i <= IndexHistory; i++) {
            if ((!Result) && (History[i].Order == 1) && (History[i].State == uState) && (History[i].Kind != MasterCard)) {
                for (int o = i + 1; o <= i + 3; o++) {
                    if ((o <= IndexHistory) && (!Result)) {
                        if ((History[o].Kind == MasterCard) && (History[o].State != CopartnerState(uState)) && (!IsCopartner(uState))) {
                            Result = true;
                        }
                    }
                }
            }
        }
        return Result;
    }

    //Вид, номер
    public int GetCountBigCard(AnimBase.TAcgKindCard uKind, int uNumber) {
        // Counts cards of uKind with Number above uNumber still held in any of the four hands.
        int Result = 0;
        for (int i = 1; i <= 52; i++) {
            if ((CheckInPlay(Cards[i].State)) && (Cards[i].Kind == uKind) && (Cards[i].Number > uNumber))
                Result++;
        }
        return Result;
    }


    /**
     * Counts uState's cards of uKind that no card of the same kind outside uState outranks by
     * Number. The inner test covers every other state, so played and recycled cards also block.
     * Example: the seat holds 13 and 11 and another card of the kind is a 12, so only the 13
     * counts, giving 1.
     */
    public int GetMaxNumberCount(AnimBase.TAcgStatePlayer uState, AnimBase.TAcgKindCard uKind) {
        int Result = 0;
        for (int j = 1; j <= 52; j++) {
            if ((Cards[j].State == uState) && (Cards[j].Kind == uKind)) {
                boolean vEnable = true;
                for (int i = 1; i <= 52; i++)
                    if ((Cards[i].State != uState) && (Cards[i].Kind == uKind)) {
                        if ((Cards[i].Number) > (Cards[j].Number)) vEnable = false;
                    }
                if (vEnable) Result++;
            }
        }
        return Result;
    }

    /**
     * Among kinds other than MasterCard, the one where uState holds the most cards that
     * GetMaxNumberCount counts; a tie keeps the lower index and all-zero counts give kcNone.
     */
    public AnimBase.TAcgKindCard GetCountMaxKind(AnimBase.TAcgStatePlayer uState) {
        AnimBase.TAcgKindCard Result = AnimBase.TAcgKindCard.kcNone;
        int vCount = 0;

        for (int i = 1; i <= 4; i++) {
            if (Ord(MasterCard) != i) {
                int vHold = GetMaxNumberCount(uState, TAcgKindCard(i));
                if (vHold > vCount) {
                    vCount = vHold;
                    Result = TAcgKindCard(i);
                }
            }
        }
        return Result;
    }

    /**
     * Two forward steps through incStatePlayer, wrapping at the end of the seat range.
     */
    public AnimBase.TAcgStatePlayer CopartnerState(AnimBase.TAcgStatePlayer uState) {
        AnimBase.TAcgStatePlayer Result;
        Result = incStatePlayer(uState);
        Result = incStatePlayer(Result);
        return Result;
    }


    public AnimBase.TAcgStatePlayer incStatePlayer(AnimBase.TAcgStatePlayer uState) {
        return incStatePlayer(uState, false);
    }

    /**
     * Moves to the next value by Ord, wrapping past sMaxPlay back to sMinPlay, or past
     * sMaxCenterPlay back to sMinCenterPlay when uEnableCenter is set. Example: scNorth gives
     * scEast. Only the upper bound is checked, so the input is expected to lie inside the chosen
     * range.
     */
    public AnimBase.TAcgStatePlayer incStatePlayer(AnimBase.TAcgStatePlayer uState, boolean uEnableCenter) {
        AnimBase.TAcgStatePlayer Result = TAcgStatePlayer(Ord(uState) + 1);

        if ((!uEnableCenter) && (Ord(Result) > Ord(sMaxPlay)))
            Result = sMinPlay;

        if ((uEnableCenter) && (Ord(Result) > Ord(sMaxCenterPlay)))
            Result = sMinCenterPlay;

        return Result;
    }

    /**
     * Alias for the seat-only forward step.
     */
    public AnimBase.TAcgStatePlayer NextState(AnimBase.TAcgStatePlayer uState) {
        return incStatePlayer(uState);
    }


    /**
     * Steps back one value, wrapping below sMinPlay to sMaxPlay, so scEast gives scNorth; there is
     * no center variant.
     */
    public AnimBase.TAcgStatePlayer DecState(AnimBase.TAcgStatePlayer vState) {
        AnimBase.TAcgStatePlayer Result = TAcgStatePlayer(Ord(vState) - 1);

        if (Ord(Result) < Ord(sMinPlay))
            Result = sMaxPlay;

        return Result;
    }

    /**
     * Counts the seats that are neither uState nor its partner and whose History flag for uKind is
     * clear; true only when that count is 2, meaning neither opponent has been seen playing
     * another kind on a uKind lead.
     */
    public boolean CheckHaveKindEnemy(AnimBase.TAcgResultCard[] uKindAllCard, AnimBase.TAcgStatePlayer uState, AnimBase.TAcgKindCard uKind) {
        int vResult = 0;
        int i = Ord(uKind);

        if ((CopartnerState(uState) != AnimBase.TAcgStatePlayer.scEast) && (uState != AnimBase.TAcgStatePlayer.scEast) && (!uKindAllCard[i].HistoryEast))
            vResult++;

        if ((CopartnerState(uState) != AnimBase.TAcgStatePlayer.scSouth) && (uState != AnimBase.TAcgStatePlayer.scSouth) && (!uKindAllCard[i].HistorySouth))
            vResult++;

        if ((CopartnerState(uState) != AnimBase.TAcgStatePlayer.scWest) && (uState != AnimBase.TAcgStatePlayer.scWest) && (!uKindAllCard[i].HistoryWest))
            vResult++;

        if ((CopartnerState(uState) != AnimBase.TAcgStatePlayer.scNorth) && (uState != AnimBase.TAcgStatePlayer.scNorth) && (!uKindAllCard[i].HistoryNorth))
            vResult++;

        return vResult == 2;
    }


    /**
     * Counts cards of uKind in the hands other than uState.
     */
    public int GetCountKind(AnimBase.TAcgStatePlayer uState, AnimBase.TAcgKindCard uKind) {
        int Result = 0;
        for (int i = 1; i <= 52; i++) {
            if ((CheckInPlay(Cards[i].State)) && (Cards[i].State != uState) && (Cards[i].Kind == uKind))
                Result++;
        }
        return Result;
    }

    /**
     * Counts cards of aKind in all four hands; GetCountMin compares a seat's Count against it.
     */
    private int GetCountKind(AnimBase.TAcgKindCard aKind) {
        int Result = 0;
        for (int i = 1; i <= 52; i++)
            if ((CheckInPlay(Cards[i].State)) && (Cards[i].Kind == aKind))
                Result++;
        return Result;
    }


    public AnimBase.TAcgKindCard GetCountMin(AnimBase.TAcgResultCard[] uKindAllCard) {
        return GetCountMin(uKindAllCard, AnimBase.TAcgKindCard.kcNone);
    }

    /**
     * uEnableNull true also allows a kind the seat holds none of.
     */
    public AnimBase.TAcgKindCard GetCountMin(AnimBase.TAcgResultCard[] uKindAllCard, AnimBase.TAcgKindCard uNotKind) {
        return GetCountMin(uKindAllCard, uNotKind, true);
    }

    /**
     * Picks the kind, other than uNotKind, with the smallest Count in uKindAllCard. A kind is
     * skipped when its Count equals the number of its cards in all hands, which for a seat's
     * summary means no other hand holds it, and also when uEnableNull is false and Count is 0. The
     * <= test lets a later kind win a tie, except in spCollection, where a tied later kind
     * replaces the choice only with a smaller BigSum. Example: two kinds at Count 2 pick the
     * second, but in spCollection with BigSum 0 and 1 the first stays.
     */
    public AnimBase.TAcgKindCard GetCountMin(AnimBase.TAcgResultCard[] uKindAllCard, AnimBase.TAcgKindCard uNotKind, boolean uEnableNull) {
        AnimBase.TAcgKindCard Result = AnimBase.TAcgKindCard.kcNone;
        // Starting above any possible Count means the first eligible kind is always taken.
        int vHoldCount = 14;
        try {
            for (int i = 1; i <= 4; i++)
                if (Ord(uNotKind) != i) {
                    if ((uKindAllCard[i].Count <= vHoldCount)) {
                        if ((uKindAllCard[i].Count != GetCountKind(TAcgKindCard(i))))
                            if (uEnableNull || (uKindAllCard[i].Count != 0))
                            {
                                // Result must already hold a kind so that its BigSum can be
                                // compared.
                                if ((uKindAllCard[i].Count == vHoldCount) && (StatePlay == AnimBase.TAcgStatePlay.spCollection) && (Result != AnimBase.TAcgKindCard.kcNone)) {
                                    if (uKindAllCard[i].BigSum < uKindAllCard[Ord(Result)].BigSum) {
                                        vHoldCount = uKindAllCard[i].Count;
                                        Result = TAcgKindCard(i);
                                    }
                                } else {
                                    vHoldCount = uKindAllCard[i].Count;
                                    Result = TAcgKindCard(i);
                                }
                            }
                    }
                }
        } catch (Exception e) {
            Error("152", e);
        }
        return Result;
    }


    /**
     * Returns false outside partnership play. Otherwise true when the partner's converted Ensure
     * plus final result reaches 41; failing that, true when the partner's Ensure is at least 5 and
     * above its current result, unless uState's own Ensure is also at least 5. Example without
     * Tarneeb63: partner Ensure 7 and final 10 give 14 + 10 = 24, below 41; a current result of 3
     * is under 7, so true unless uState's Ensure is 5 or more.
     */
    public boolean IsCopartner(AnimBase.TAcgStatePlayer uState) {
        boolean Result = false;
        try {
            if (IsMulti) {
                if ((ConvertNumberTarneeb(CopartnerState(uState)) + GetResultFinal(CopartnerState(uState)) >= 41))
                    Result = true;
                else {
                    int aCopartner = GetResultEnsure(CopartnerState(uState));
                    int aNow = GetResultNow(CopartnerState(uState));
                    addMesProcess("Copartner: " + Integer.toString(aCopartner), true);
                    addMesProcess("Now: " + Integer.toString(aNow));
                    if (aCopartner >= 5) {
                        if (aCopartner > aNow) Result = true;
                    }
                    int aPlay = GetResultEnsure(uState);
                    if (Result && (aPlay >= 5)) Result = false;
                }
            }
        } catch (Exception e) {
            Error("122", e);
        }
        return Result;
    }

    public int GetMaxCard(AnimBase.TAcgStatePlayer uState, AnimBase.TAcgKindCard uKind) {
        return GetMaxCard(uState, uKind, false);
    }

    /**
     * The default cap 13 lets every Number through.
     */
    public int GetMaxCard(AnimBase.TAcgStatePlayer uState, AnimBase.TAcgKindCard uKind, Boolean uEnableHide) {
        return GetMaxCard(uState, uKind, uEnableHide, 13);
    }

    public int GetMaxCard(AnimBase.TAcgStatePlayer uState, AnimBase.TAcgKindCard uKind, int uMaxNumber) {
        return GetMaxCard(uState, uKind, false, uMaxNumber);
    }

    /**
     * Returns the index of the highest card of uKind in uState with Number at most uMaxNumber, or
     * 0. The running maximum only moves up, so the result depends on scan order. With uEnableHide
     * a card becomes the result only when it is more than one above the previous running maximum;
     * on cards in ascending Number, the order OrderCards sorts each kind into, that gives the
     * lowest card of the top consecutive run. Example: 4, 7, 8, 9 returns the 7, and without
     * uEnableHide the 9.
     */
    public int GetMaxCard(AnimBase.TAcgStatePlayer uState, AnimBase.TAcgKindCard uKind, Boolean uEnableHide, int uMaxNumber) {
        int Result;
        int vHoldNumber = -1;
        Result = 0;
        try {
            for (int i = 1; i <= 52; i++)
                if ((Cards[i].State == uState) && (Cards[i].Kind == uKind) && (Cards[i].Number > vHoldNumber) && (Cards[i].Number <= uMaxNumber)) {
                    if ((Cards[i].Number > vHoldNumber + 1) || (!uEnableHide))
                        Result = i;
                    vHoldNumber = Cards[i].Number;
                }
        } catch (Exception e) {
            Error("156", e);
        }
        return Result;
    }


    /**
     * Returns the highest card of uKind in uState below the card GetMaxCard picks with
     * uEnableHide, or 0. Example: 4, 7, 8, 9 first gives the 7 and then the 4. A seat with a
     * single card of the kind has nothing below it, so the result is 0.
     */
    public int GetMediumCard(AnimBase.TAcgStatePlayer uState, AnimBase.TAcgKindCard uKind) {
        int vIndex = GetMaxCard(uState, uKind, true);
        if (vIndex != 0) {
            int vMaxNum = Cards[vIndex].Number;
            int vHoldNumber = -1;
            vIndex = 0;

            for (int i = 1; i <= 52; i++)
                if ((Cards[i].State == uState) && (Cards[i].Kind == uKind) && (Cards[i].Number > vHoldNumber) && (Cards[i].Number < vMaxNum)) {
                    vIndex = i;
                    vHoldNumber = Cards[i].Number;
                }
        } else
            vIndex = 0;

        return vIndex;
    }

    /**
     * Current result per seat; 0 for any other state.
     */
    public int GetResultNow(AnimBase.TAcgStatePlayer uState) {
        int Result = 0;
        switch (uState) {
            case scEast:
                Result = ResultEast;
                break;
            case scSouth:
                Result = ResultSouth;
                break;
            case scWest:
                Result = ResultWest;
                break;
            case scNorth:
                Result = ResultNorth;
                break;
        }
        return Result;
    }

    /**
     * Returns the kind with the highest Count in uKindAllCard; a tie keeps the lower index because
     * the test is strict. In tpTarneeb the MasterCard kind is skipped. vHoldCount starts at -1 so
     * a kind is chosen even when every Count is 0. An exception gives kcNone.
     */
    public AnimBase.TAcgKindCard GetCountMax(AnimBase.TAcgResultCard[] uKindAllCard) {
        AnimBase.TAcgKindCard Result;
        try {

            if (TypePlay == AnimBase.TAcgTypePlay.tpTarneeb) {
                int vIndex = 0;
                int vHoldCount = -1;
                for (int i = 1; i <= 4; i++) {
                    if (Ord(MasterCard) != i)
                        if (uKindAllCard[i].Count > vHoldCount) {
                            vHoldCount = uKindAllCard[i].Count;
                            vIndex = i;
                        }
                }
                if (vIndex != 0)
                    Result = TAcgKindCard(vIndex);
                else
                    Result = AnimBase.TAcgKindCard.kcNone;
            } else {
                int vIndex = 0;
                int vHoldCount = -1;
                for (int i = 1; i <= 4; i++) {
                    if (uKindAllCard[i].Count > vHoldCount) {
                        vHoldCount = uKindAllCard[i].Count;
                        vIndex = i;
                    }
                }
                if (vIndex != 0)
                    Result = TAcgKindCard(vIndex);
                else
                    Result = AnimBase.TAcgKindCard.kcNone;
            }
        } catch (Exception e) {
            Error("161", e);
            Result = AnimBase.TAcgKindCard.kcNone;
        }
        return Result;
    }

    public AnimBase.TAcgKindCard GetCountSmartMin(AnimBase.TAcgResultCard[] uKindAllCard) {
        return GetCountSmartMin(uKindAllCard, true);
    }

    /**
     * Chooses a kind to play from by game type. In tpTarneeb, if the seat holds any card of the
     * MasterCard kind it takes the shortest other kind through GetCountMin, otherwise the longest
     * through GetCountMax. In tpTrex spKing excludes hearts and spDiamonds excludes diamonds from
     * GetCountMin. Any other TypePlay returns kcNone.
     */
    public AnimBase.TAcgKindCard GetCountSmartMin(AnimBase.TAcgResultCard[] uKindAllCard, boolean uEnableNull) {
        AnimBase.TAcgKindCard Result = AnimBase.TAcgKindCard.kcNone;
        try {
            if (TypePlay == AnimBase.TAcgTypePlay.tpTarneeb) {
                if (uKindAllCard[Ord(MasterCard)].Count > 0) Result = GetCountMin(uKindAllCard, MasterCard, uEnableNull);
                else Result = GetCountMax(uKindAllCard);
            } else if (TypePlay == AnimBase.TAcgTypePlay.tpTrex) {
                if (StatePlay == AnimBase.TAcgStatePlay.spKing)
                    Result = GetCountMin(uKindAllCard, AnimBase.TAcgKindCard.kcHearts, uEnableNull);
                else if (StatePlay == AnimBase.TAcgStatePlay.spDiamonds)
                    Result = GetCountMin(uKindAllCard, AnimBase.TAcgKindCard.kcDiamond, uEnableNull);
                else Result = GetCountMin(uKindAllCard, AnimBase.TAcgKindCard.kcNone, uEnableNull);
            }
        } catch (Exception e) {
            Error("157", e);
        }
        return Result;
    }

    public int GetMinCard(AnimBase.TAcgStatePlayer uState, AnimBase.TAcgKindCard uKind) {
        return GetMinCard(uState, uKind, false);
    }

    /**
     * Mirror of GetMaxCard: returns the index of the lowest card of uKind in uState, or 0. The
     * running low starts at 14 and only moves down. With uEnableHide a card becomes the result
     * only when it is at least two below the previous running low, so scanning 9, 5, 4 returns the
     * 5; without it the lowest card wins.
     */
    public int GetMinCard(AnimBase.TAcgStatePlayer uState, AnimBase.TAcgKindCard uKind, boolean uEnableHide) {
        int Result = 0;
        int vHoldNumber = 14;
        try {
            for (int i = 1; i <= 52; i++)
                if ((Cards[i].State == uState) && (Cards[i].Kind == uKind) && (Cards[i].Number < vHoldNumber)) {
                    if ((Cards[i].Number < vHoldNumber - 1) || (!uEnableHide))
                        Result = i;
                    vHoldNumber = Cards[i].Number;
                }
        } catch (Exception e) {
            Error("148", e);
        }

        return Result;
    }

    public int GetMinCard(AnimBase.TAcgStatePlayer uState, AnimBase.TAcgKindCard uKind, int uMinNumber) {
        return GetMinCard(uState, uKind, false, uMinNumber);
    }

    /**
     * Same rule as the overload above, but only cards with Number above uMinNumber are considered.
     */
    public int GetMinCard(AnimBase.TAcgStatePlayer uState, AnimBase.TAcgKindCard uKind, boolean uEnableHide, int uMinNumber) {
        int Result = 0;
        int vHoldNumber = 14;
        try {
            for (int i = 1; i <= 52; i++)
                if ((Cards[i].State == uState) && (Cards[i].Kind == uKind) && (Cards[i].Number < vHoldNumber) && (Cards[i].Number > uMinNumber)) {
                    if ((Cards[i].Number < vHoldNumber - 1) || (!uEnableHide))
                        Result = i;
                    vHoldNumber = Cards[i].Number;
                }
        } catch (Exception e) {
            Error("148", e);
        }

        return Result;
    }

    public int GetMinAnyCard(AnimBase.TAcgStatePlayer uState, AnimBase.TAcgKindCard uKind) {
        return GetMinAnyCard(uState, uKind, false);
    }

    /**
     * Lowest card in uState of any kind except uKind, with the same uEnableHide rule.
     */
    public int GetMinAnyCard(AnimBase.TAcgStatePlayer uState, AnimBase.TAcgKindCard uKind, boolean uEnableHide) {
        int Result = 0;
        int vHoldNumber = 14;
        try {
            for (int i = 1; i <= 52; i++)
                if ((Cards[i].State == uState) && (Cards[i].Kind != uKind) && (Cards[i].Number < vHoldNumber)) {
                    if ((Cards[i].Number < vHoldNumber - 1) || (!uEnableHide))
                        Result = i;
                    vHoldNumber = Cards[i].Number;
                }
        } catch (Exception e) {
            Error("148", e);
        }

        return Result;
    }


    /**
     * Seat name text; empty for any other state.
     */
    public String GetTextPlayer(AnimBase.TAcgStatePlayer uState) {
        String Result = "";
        switch (uState) {
            case scEast:
                Result = textEast;
                break;
            case scSouth:
                Result = textSouth;
                break;
            case scWest:
                Result = textWest;
                break;
            case scNorth:
                Result = textNorth;
                break;
        }
        return Result;

    }


    /**
     * True when uState's History flag for uKind is clear, meaning the seat has not been seen
     * playing another kind on a uKind lead; false for any non-seat state.
     */
    public boolean CheckCardKindPlay(AnimBase.TAcgResultCard[] uKindAllCard, AnimBase.TAcgStatePlayer uState, AnimBase.TAcgKindCard uKind) {
        boolean Result = false;
        int i = Ord(uKind);
        if ((uState == AnimBase.TAcgStatePlayer.scEast) && (!uKindAllCard[i].HistoryEast))
            Result = true;
        else if ((uState == AnimBase.TAcgStatePlayer.scSouth) && (!uKindAllCard[i].HistorySouth))
            Result = true;
        else if ((uState == AnimBase.TAcgStatePlayer.scWest) && (!uKindAllCard[i].HistoryWest))
            Result = true;
        else if ((uState == AnimBase.TAcgStatePlayer.scNorth) && (!uKindAllCard[i].HistoryNorth))
            Result = true;

        return Result;
    }


    public void StartDrawPlay(AnimBase.TAcgStatePlayer Value) {
        FStartDrawPlay = Value;
    }

    /**
     * Plays the winner sound, shows the name and pauses only once: TypePlay becomes tpNone, so
     * repeated calls do nothing and CheckCloseGameManager then reports the game closed.
     */
    public void WinnerEnd(String uName) {
        if (TypePlay != AnimBase.TAcgTypePlay.tpNone)
        {
            SoundWinner();
            ShowWinner(uName);
            SleepPlay();
            TypePlay = AnimBase.TAcgTypePlay.tpNone;
        }
    }

    public void NewPlay() {
        NewPlay(false);
    }

    /**
     * Per-deal reset: History is emptied and each seat's Ensure and current result go to 0, while
     * the ResultFinal totals carry over to the next deal. Setting the index to 0 skips
     * setIndexHistory's counting branch.
     */
    public void NewSettingPlay() {
        setIndexHistory(0);
        EnsureEast = 0; EnsureNorth = 0; EnsureSouth = 0; EnsureWest = 0;
        ResultEast = 0; ResultNorth = 0; ResultSouth = 0; ResultWest = 0;
    }

    /**
     * Starts one deal. uRandom true shuffles a fresh deck; false rebuilds Cards from the previous
     * deal's History through MoveHistoryCard. The turn seat is set and per-deal values are reset
     * before the deck is built and checked, and only then does CutCards hand the deck to the seat
     * before PlayPartNow for the cut.
     */
    public void NewPlay(boolean uRandom) {
        try {
            // The mode label is read from string resources on each deal.
            if (IsMulti) Global.typePlayText = Global.act.getString(R.string.partnership);
            else Global.typePlayText = Global.act.getString(R.string.single);

            StatePlay = AnimBase.TAcgStatePlay.spNone;
            ShowCard2 = false;
            addMesProcess("NewPlay");
            addMesProcess("Ma0003");
            setLevelDraw(AnimBase.TAcgLevelDraw.ldNone);
            // In tpTarneeb the starting seat moves one seat forward every deal; StartSettingGame
            // steps it back once so the first deal starts at the seat it drew.
            if (TypePlay == AnimBase.TAcgTypePlay.tpTarneeb) PlayPartNow = incStatePlayer(PlayPartNow);
            PlayNow = PlayPartNow;
            NewSettingPlay();
            if (uRandom)
                RandomCard();
            else
                MoveHistoryCard();

            // Any repeated Kind and Number pair makes checkErrorCards false and the deck is
            // reshuffled until it passes, so a rebuilt deck that repeats a card is replaced by a
            // random one.
            while (!checkErrorCards())
                RandomCard();

            // Packets of 3 are used when AfterCutCards later assigns seats.
            CutCards(PlayPartNow, 3);

            // Every third deal asks the activity to show an ad; the request is posted to the UI
            // thread because NewPlay normally runs on the worker thread NewPlayThread creates.
            indexAds++;
            addMes("indexAds: " + Integer.toString(indexAds));
            if (indexAds % 3 == 0) {
                addMes("showAdmobThread00");
                Global.act.runOnUiThread(new Runnable() {
                    public void run() {
                        Global.act.showAdmobThread();
                    }
                });
            }

        } catch (Exception e) {
            Error("223", e);
        }
    }


    /**
     * Runs NewPlay on a new thread between startThread and endThread; the catch lets endThread run
     * even if NewPlay throws an Exception.
     */
    public void NewPlayThread(final boolean uRandom) {
        new Thread() {
            public void run() {
                startThread();
                try {
                    NewPlay(uRandom);
                } catch (Exception e) {
                    Error("224", e);
                }
                endThread();
            }
        }.start();
    }


    /**
     * Fills single-element arrays as out-parameters: vOrder gets how many cards are in the center,
     * and vPlay1 to vPlay4 the index of the card with that Order, or 0 when no card has it.
     * Example: two center cards with Order 1 and 2 give vOrder 2 and zeros in vPlay3 and vPlay4.
     */
    public void  GetOrderCenter(int[] vOrder, int[] vPlay1, int[] vPlay2, int[] vPlay3, int[] vPlay4) {
        vOrder[0] = 0;
        vPlay1[0] = 0;
        vPlay2[0] = 0;
        vPlay3[0] = 0;
        vPlay4[0] = 0;
        for (int i1 = 1; i1 <= 52; i1++)
            if (CheckInCenter(Cards[i1].State)) {
                vOrder[0]++;
                if (Cards[i1].Order == 1) vPlay1[0] = i1;
                if (Cards[i1].Order == 2) vPlay2[0] = i1;
                if (Cards[i1].Order == 3) vPlay3[0] = i1;
                if (Cards[i1].Order == 4) vPlay4[0] = i1;
            }
    }



    public void MoveHistoryCard() {
        MoveHistoryCard(3);
    }

    /**
     * Rebuilds Cards 1 to 52 from History entries 1 to 52 in the block order 11-20, 41-52, 31-40,
     * 1-10, 21-30, so the previous deal's cards return in a rearranged order without drawing
     * random numbers. Each card is reset to shown, visible and Order 0; its State is copied, but
     * CutCards overwrites it.
     */
    public void MoveHistoryCard(int uCount) {
        try {
            addMesProcess("Ma0005");
            int vIndex = 0;
            // The five blocks hold 10 + 12 + 10 + 10 + 10 = 52 entries, so vIndex ends at 52.
            for (int i = 11; i <= 20; i++) {
                vIndex++;
                Cards[vIndex].State = History[i].State;
                Cards[vIndex].Kind =  History[i].Kind;
                Cards[vIndex].Number =  History[i].Number;
                Cards[vIndex].Hide =  false;
                Cards[vIndex].Visible =  true;
                Cards[vIndex].Order =  0;
            }
            for (int i = 41; i <= 52; i++) {
                vIndex++;
                Cards[vIndex].State = History[i].State;
                Cards[vIndex].Kind =  History[i].Kind;
                Cards[vIndex].Number =  History[i].Number;
                Cards[vIndex].Hide =  false;
                Cards[vIndex].Visible =  true;
                Cards[vIndex].Order =  0;
            }
            for (int i = 31; i <= 40; i++) {
                vIndex++;
                Cards[vIndex].State = History[i].State;
                Cards[vIndex].Kind =  History[i].Kind;
                Cards[vIndex].Number =  History[i].Number;
                Cards[vIndex].Hide =  false;
                Cards[vIndex].Visible =  true;
                Cards[vIndex].Order =  0;
            }
            for (int i = 1; i <= 10; i++) {
                vIndex++;
                Cards[vIndex].State = History[i].State;
                Cards[vIndex].Kind =  History[i].Kind;
                Cards[vIndex].Number =  History[i].Number;
                Cards[vIndex].Hide =  false;
                Cards[vIndex].Visible =  true;
                Cards[vIndex].Order =  0;
            }
            for (int i = 21; i <= 30; i++) {
                vIndex++;
                Cards[vIndex].State = History[i].State;
                Cards[vIndex].Kind =  History[i].Kind;
                Cards[vIndex].Number =  History[i].Number;
                Cards[vIndex].Hide =  false;
                Cards[vIndex].Visible =  true;
                Cards[vIndex].Order =  0;
            }
        } catch (Exception e) {
            Error("105", e);
        }
    }

    /**
     * Compares every pair of cards and returns false at the first pair with the same Kind and
     * Number, logging that Number. An exception during the scan is reported and the method returns
     * true, which also ends NewPlay's reshuffle loop.
     */
    public boolean checkErrorCards() {
        for (int i = 1; i <= 52; i++) {
            for (int j = 1; j <= 52; j++) {
                try {
                    if ((Cards[i].Kind == Cards[j].Kind) && (Cards[i].Number == Cards[j].Number) && (i != j)) {
                        addMesProcess("Mes007 : " + Integer.toString(Cards[i].Number));
                        addMesProcess("Ma0002");
                        return false;
                    }
                } catch (Exception e) {
                    Error("106", e);
                    return true;
                }
            }
        }
        return true;
    }

    /**
     * True once TypePlay is tpNone, as WinnerEnd leaves it; AfterCutCards checks this before
     * dealing.
     */
    public boolean CheckCloseGameManager() {
        addMes("CheckCloseGameManager: " + GetTextTypePlay(TypePlay));
        return (TypePlay == AnimBase.TAcgTypePlay.tpNone);
    }

    /**
     * Same values as GetResultEnsure; non-seat states give 0.
     */
    public int GetEnsureState(AnimBase.TAcgStatePlayer uState) {
        int Result = 0;
        if (uState == AnimBase.TAcgStatePlayer.scEast) Result = EnsureEast;
        if (uState == AnimBase.TAcgStatePlayer.scSouth) Result = EnsureSouth;
        if (uState == AnimBase.TAcgStatePlayer.scWest) Result = EnsureWest;
        if (uState == AnimBase.TAcgStatePlayer.scNorth) Result = EnsureNorth;
        return Result;
    }

    /**
     * Non-seat states change nothing.
     */
    public void SetEnsureState(AnimBase.TAcgStatePlayer uState, int uEnsure) {
        if (uState == AnimBase.TAcgStatePlayer.scEast) EnsureEast = uEnsure;
        if (uState == AnimBase.TAcgStatePlayer.scSouth) EnsureSouth = uEnsure;
        if (uState == AnimBase.TAcgStatePlayer.scWest) EnsureWest = uEnsure;
        if (uState == AnimBase.TAcgStatePlayer.scNorth) EnsureNorth = uEnsure;
    }


    /**
     * Hand seat to its center position; any other state gives scNormal.
     */
    public AnimBase.TAcgStatePlayer ConvertStateToCenter(AnimBase.TAcgStatePlayer vState) {
        AnimBase.TAcgStatePlayer Result = AnimBase.TAcgStatePlayer.scNormal;
        if (vState == AnimBase.TAcgStatePlayer.scEast) Result = AnimBase.TAcgStatePlayer.scCenterEast;
        else if (vState == AnimBase.TAcgStatePlayer.scNorth) Result = AnimBase.TAcgStatePlayer.scCenterNorth;
        else if (vState == AnimBase.TAcgStatePlayer.scWest) Result = AnimBase.TAcgStatePlayer.scCenterWest;
        else if (vState == AnimBase.TAcgStatePlayer.scSouth) Result = AnimBase.TAcgStatePlayer.scCenterSouth;
        return Result;
    }


    /**
     * True when no card sits in uState's center position, meaning the seat has not played to the
     * current trick yet. A non-seat uState maps to scNormal, so the answer then depends on whether
     * any card is in scNormal.
     */
    public boolean CheckStateCenter(AnimBase.TAcgStatePlayer uState) {
        AnimBase.TAcgStatePlayer vHold = ConvertStateToCenter(uState);
        boolean Result = true;
        for (int i = 1; i <= 52; i++)
            if (Cards[i].State == vHold) Result = false;
        return Result;
    }



    /**
     * Closes a trick. The previous trick's scLast cards go to scRecycle, then every center card is
     * appended to History and marked scLast. vNumPlay is the trick's number, IndexHistory / 4 taken
     * before any append, so all cards of one trick share the same NumPlay tag. GetPlayCardInfo groups cards
     * into tricks by this tag.
     */
    public void MoveResult() {
        for (int i = 1; i <= 52; i++)
            if (Cards[i].State == AnimBase.TAcgStatePlayer.scLast) Cards[i].State = AnimBase.TAcgStatePlayer.scRecycle;
        // Trick number taken from the count before this trick is appended: with IndexHistory 8,
        // vNumPlay is 2 and the four center cards go to History 9 to 12, all tagged 2. This holds
        // while each earlier trick added four entries.
        int vNumPlay = IndexHistory / 4;

        for (int i = 1; i <= 52; i++)
            if ((Cards[i].State == AnimBase.TAcgStatePlayer.scCenterEast) || (Cards[i].State == AnimBase.TAcgStatePlayer.scCenterSouth) || (Cards[i].State == AnimBase.TAcgStatePlayer.scCenterWest) || (Cards[i].State == AnimBase.TAcgStatePlayer.scCenterNorth))
            {
                // Appending through setIndexHistory lets the first append of a tpTrex deal run its
                // counting branch.
                setIndexHistory(IndexHistory + 1);
                History[IndexHistory].State = ConvertCenterToState(Cards[i].State);
                History[IndexHistory].Kind = Cards[i].Kind;
                History[IndexHistory].Number = Cards[i].Number;
                History[IndexHistory].Hide =  Cards[i].Hide;
                History[IndexHistory].Visible =  Cards[i].Visible;
                History[IndexHistory].Order =  Cards[i].Order;
                History[IndexHistory].NumPlay = vNumPlay;
                // LastState keeps the seat that played the card once its State becomes scLast.
                Cards[i].LastState = ConvertCenterToState(Cards[i].State);
                Cards[i].State = AnimBase.TAcgStatePlayer.scLast;
            }
    }

    public void MovePostionMatrix() {
        MovePostionMatrix(false);
    }

    /**
     * Shuffles by drawing numbers 1 to 52 until each has been drawn once, skipping repeats; Cards
     * are filled in draw order, so index order is the shuffled deck. Each number maps to a kind
     * and Number: 1 to 13 go to the kind of Ord(kcClub), 14 to 26 to the next ordinal, and so on.
     * Example: 30 gives Number 4 in the kind two ordinals after kcClub. Cards start in scNormal.
     */
    public void RandomCard() {
        try {
            int vIndex = 0;
            boolean vEnable = true;

            boolean[] used = new boolean[53];
            for (int i = 1; i <= 52; i++) {
                used[i] = false;
            }

            while (vEnable) {
                // nextInt(52) + 1 gives 1 to 52, matching the 1-based slots of used.
                int vNumber = random.nextInt(52) + 1;
                if (!used[vNumber])
                {
                    used[vNumber] = true;
                    int vKind = Ord(AnimBase.TAcgKindCard.kcClub);
                    int vHold = vNumber;
                    while ((vHold > 13)) {
                        vHold -= 13;
                        vKind++;
                    }
                    vIndex++;
                    Cards[vIndex].State = AnimBase.TAcgStatePlayer.scNormal;
                    Cards[vIndex].Kind = TAcgKindCard(vKind);
                    Cards[vIndex].Number = vHold;
                    Cards[vIndex].Hide =  false;
                    Cards[vIndex].Visible =  false; //для анимации
                    Cards[vIndex].Order =  0;
                }
                // The whole used table is rescanned after every draw to decide whether to keep
                // drawing.
                vEnable = false;
                for (int i = 1; i <= 52; i++) {
                    if (!used[i]) {
                        vEnable = true;
                    }
                }
            }
        } catch (Exception e) {
            Error("107", e);
        }
    }

    /**
     * Draws and discards a random number of values to move the generator along; nextInt(1000) is
     * drawn anew on every loop test, so the number of steps varies from call to call.
     */
    public void RandomStart() {
        try {
            int i = 1;
            while (i < random.nextInt(1000)) {
                random.nextInt(i);
                i++;
            }
        } catch (Exception e) {
            Error("104", e);
        }
    }

    /**
     * Always false here, so CutCards cuts automatically for any cutter seat other than South.
     */
    public boolean GetSocketState(AnimBase.TAcgStatePlayer uState) {
        return false;
    }

    /**
     * Hides every card not in South, then runs three passes that call moveCard on each
     * out-of-order neighbour pair until none is left: by Number, then by kind ordinal, then moving
     * scRecycle cards behind the rest. Each pass acts only on strictly out-of-order neighbours, so
     * with moveCard exchanging the pair the earlier order survives inside ties: cards end up
     * grouped by kind, ascending by Number within each kind, with recycled cards last.
     */
    public void OrderCards() {
        addMesProcess("Ma0010");
        try {
            for (int i = 1; i <= 52; i++)
                if (Cards[i].State != AnimBase.TAcgStatePlayer.scSouth) Cards[i].Hide = true;
            boolean vEnable = true;
            while (vEnable) {
                vEnable = false;
                for (int i = 1; i <= 51; i++) {
                    if (Cards[i].Number > Cards[i + 1].Number) {
                        moveCard(i, i+1);
                        vEnable = true;
                    }
                }
            }
            vEnable = true;
            while (vEnable) {
                vEnable = false;
                for (int i = 1; i <= 51; i++) {
                    if (Ord(Cards[i].Kind) > Ord(Cards[i + 1].Kind)) {
                        moveCard(i, i+1);
                        vEnable = true;
                    }
                }
            }
            vEnable = true;
            while (vEnable) {
                vEnable = false;
                for (int i = 1; i <= 51; i++) {
                    if ((Cards[i].State == AnimBase.TAcgStatePlayer.scRecycle) && (Cards[i + 1].State != AnimBase.TAcgStatePlayer.scRecycle)) {
                        moveCard(i, i+1);
                        vEnable = true;
                    }
                }
            }
            reloadCardsPlay();
        } catch (Exception e) {
            Error("109", e);
        }
    }

    /**
     * At a game's first deal, when all four ResultFinal totals are 0, tpTrex starts with the seat
     * holding the kcHearts card with Number 6, which becomes both PlayPartNow and PlayNow. For any
     * type the first deal's starting seat is recorded in StartPlayPart; later deals leave it as it
     * is.
     */
    public void SetStartPlayTricks() {
        if ((TypePlay == AnimBase.TAcgTypePlay.tpTrex) && (ResultFinalEast == 0) && (ResultFinalSouth == 0) &&
                (ResultFinalWest == 0) && (ResultFinalNorth == 0)) {
            int vIndex = -1;
            for (int i = 1; i <= 52; i++)
                if ((Cards[i].Kind == AnimBase.TAcgKindCard.kcHearts) && (Cards[i].Number == 6)) vIndex = i;
            if (vIndex != -1) {
                PlayPartNow = Cards[vIndex].State;
                PlayNow = PlayPartNow;
                addMesProcess("Ma0023");
            }
        }
        if ((ResultFinalEast == 0) && (ResultFinalSouth == 0) &&
                (ResultFinalWest == 0) && (ResultFinalNorth == 0))
            StartPlayPart = PlayPartNow;
    }

    public void MovePostionMatrix(boolean uRefresh) {
        DoPostionMatrix(uRefresh);
    }

    /**
     * Deals the cut deck to the table: enters ldApportions, resets per-deal values, lays out
     * positions and runs the deal animation in packets of 3, or 13 for tpTarneeb with IsTarneeb63.
     * Only if LevelDraw is still ldApportions afterwards, meaning nothing reset the level during
     * the animation, does it move to ldSelect, sort the cards, lay them out again, choose the
     * first player and hand control to DoNewPlayManager.
     */
    public void DeliveryCards() {
        try {
            setLevelDraw(AnimBase.TAcgLevelDraw.ldApportions);
            addMesProcess("Ma0004");
            NewSettingPlay();

            MovePostionMatrix();
            int vCount = 3;
            if ((TypePlay == AnimBase.TAcgTypePlay.tpTarneeb) && (IsTarneeb63)) vCount = 13;

            AnimationsStart(PlayPartNow, vCount);

            if (LevelDraw == AnimBase.TAcgLevelDraw.ldApportions) {
                setLevelDraw(AnimBase.TAcgLevelDraw.ldSelect);
                OrderCards();
                MovePostionMatrix(true);
                SetStartPlayTricks();
                DoNewPlayManager(PlayNow, false, -1);
            }
        } catch (Exception e) {
            Error("110", e);
        }
    }


    /**
     * Empty here; DoNewPlayManager calls it for tpTarneeb.
     */
    public void DoNewPlayTarneeb(AnimBase.TAcgStatePlayer uState, boolean uEnableNetwork, int uNumber) {

    }


    /**
     * Empty here; DoNewPlayManager calls it for tpTrex.
     */
    public void DoNewPlayTricks(AnimBase.TAcgStatePlayer uState, boolean uEnableNetwork, final int uNumber) {

    }


    /**
     * Dispatches by TypePlay; tpNone or any other type does nothing beyond the log entry.
     */
    public void DoNewPlayManager(AnimBase.TAcgStatePlayer uState, boolean uEnableNetwork, int uNumber) {
        addMesProcess("Ma0024");
        if (TypePlay == AnimBase.TAcgTypePlay.tpTarneeb)
            DoNewPlayTarneeb(uState, uEnableNetwork, uNumber);
        else if (TypePlay == AnimBase.TAcgTypePlay.tpTrex)
            DoNewPlayTricks(uState, uEnableNetwork, uNumber);
    }

    public void AnimationsStart(AnimBase.TAcgStatePlayer uState, int uCount) {
        DoAnimationsStart(uState, uCount);
    }

    public void moveAnimationCard(Rect rectFrom, Rect rectTo, Bitmap bmp) {

    }

    public void moveAnimationCard(Rect rectFrom, Rect[] rectTo, Bitmap bmp) {

    }

    /**
     * Empty here; DoAnimationsStart passes each packet's rectangles to this form and then marks
     * those cards visible.
     */
    public void moveAnimationCard(Rect[] rectTo, Bitmap bmp) {

    }

    /**
     * Animates the deal only while LevelDraw is ldApportions. With animations on, all cards are
     * hidden and revealed a packet at a time: for tpTarneeb without IsTarneeb63 one card per seat
     * first, then rounds of up to uCount cards per seat starting from the seat after uState. Each
     * LevelDraw check returns early if the level has changed, leaving the remaining cards hidden.
     * With animations off it only redraws, and SleepAnimations runs in both cases.
     */
    @Override
    public void DoAnimationsStart(AnimBase.TAcgStatePlayer uState, int uCount) {
        super.DoAnimationsStart(uState, uCount);
        try {
            if (LevelDraw == AnimBase.TAcgLevelDraw.ldApportions) {
                if (Setting.isAnimations) {
                    isAnimationDraw = true;
                    int vCountMax = 4;
                    int i1 = 1;
                    while (i1 <= 52) {
                        Cards[i1].Visible = false;
                        i1++;
                    }
                    // Opening round: starting at uState and stepping backward with DecState, each
                    // of the four seats reveals its highest-indexed hidden card, and the four are
                    // animated together.
                    if ((TypePlay == AnimBase.TAcgTypePlay.tpTarneeb) && (!IsTarneeb63)) {
                        boolean vEnable = true;
                        AnimBase.TAcgStatePlayer vState = uState;
                        int vLength = 0;
                        Rect[] rect = new Rect[4];
                        int[] view = new int[4];
                        while (vLength != 4) {
                            vEnable = true;
                            for (int i = 52; i >= 1; i--) {
                                if ((vEnable) && (Cards[i].State == vState) && (!Cards[i].Visible)) {
                                    Cards[i].Hide = false;
                                    rect[vLength] = Cards[i].rectPlay;
                                    view[vLength] = i;
                                    vEnable = false;
                                    if (LevelDraw != AnimBase.TAcgLevelDraw.ldApportions) return;
                                }
                            }
                            vLength++;
                            vState = DecState(vState);
                        }
                        moveAnimationCard(rect, bmpBackHold);

                        for (int v = 0; v < view.length; v++) {
                            Cards[view[v]].Visible = true;
                        }

                        vCountMax = 4;
                    }
                    if (LevelDraw != AnimBase.TAcgLevelDraw.ldApportions) return;

                    // Packet rounds: each round walks four seats from the seat after uState, and
                    // vEnable is set when a seat still had hidden cards after giving uCount, which
                    // triggers another round. Example with uCount 3: after the opening round each
                    // seat has 12 cards left, so four rounds of 3 reveal them; 13 cards would take
                    // five rounds, the last of 1.
                    AnimBase.TAcgStatePlayer vState = incStatePlayer(uState);
                    boolean vEnable = true;
                    Rect[] rect = new Rect[13];
                    int[] view = new int[13];
                    while (vEnable) {
                        vEnable = false;
                        int vLength = 0;
                        // rect is cleared for each seat so entries past this packet are null; its
                        // 13 slots fit a whole hand when uCount is 13.
                        while (vLength != vCountMax) {
                            for (int i = 0; i < rect.length; i++)
                                rect[i] = null;
                            int index = 0;
                            int vIndex = 0;
                            i1 = 1;
                            while (i1 <= 52) {
                                if ((Cards[i1].State == vState) && (!Cards[i1].Visible)) {
                                    if (vIndex < uCount) {
                                        view[index] = i1;
                                        rect[index] = Cards[i1].rectPlay;
                                        index++;
                                        vIndex++;
                                        if (LevelDraw != AnimBase.TAcgLevelDraw.ldApportions) return;
                                    } else vEnable = true;
                                }
                                i1++;
                            }
                            moveAnimationCard(rect, bmpBackHold);
                            for (int v = 0; v < index; v++) {
                                Cards[view[v]].Visible = true;
                            }
                            vLength++;
                            vState = incStatePlayer(vState);
                        }

                    }
                    // Finally every card is made visible, whatever the packets covered.
                    i1 = 1;
                    while (i1 <= 52) {
                        Cards[i1].Visible = true;
                        i1++;
                    }
                    RefreshDraw();
                    isAnimationDraw = false;
                } else {
                    RefreshDraw();
                }

                SleepAnimations();
            }
        } catch (Exception e) {
            Error("111", e);
        }
    }

    public void DoSelectCutCardTarneeb(int uIndex) {

    }

    public void DoSelectCutCardTrex(int uIndex) {

    }

    /**
     * Dispatches by TypePlay like DoNewPlayManager; tpNone does nothing.
     */
    public void DoSelectCutCardManager(int uIndex) {
        addMesProcess("Ma0007");
        if (TypePlay == AnimBase.TAcgTypePlay.tpTarneeb)
            DoSelectCutCardTarneeb(uIndex);
        else if (TypePlay == AnimBase.TAcgTypePlay.tpTrex)
            DoSelectCutCardTrex(uIndex);
    }

    /**
     * Completes a cut at index uIndex and deals. If the game is closed it only logs. Otherwise it
     * rotates Cards so the card at uIndex becomes index 1, assigns seats in packets starting with
     * the seat after uState, hides the cards of East, West and North, switches drawing to ldPlay
     * and calls DeliveryCards.
     */
    public void AfterCutCards(AnimBase.TAcgStatePlayer uState, int uConst, int uIndex) {
        addMesProcess("Ma0037");
        if (CheckCloseGameManager())
            addMesProcess("Ma0038");
        else {
            addMesProcess("Ma0009");
            setLevelDraw(AnimBase.TAcgLevelDraw.ldNone);

            // Index just before the cut point, wrapping so that uIndex 1 gives 52.
            int vCut = uIndex - 1;
            if (vCut < 1) vCut = 52;
            DoSelectCutCardManager(vCut);

            int i = 1;


            // HoldCard is a snapshot, needed because the rotation below overwrites Cards in place.
            while (i <= 52) {
                HoldCard[i].State = Cards[i].State;
                HoldCard[i].Kind = Cards[i].Kind;
                HoldCard[i].Number = Cards[i].Number;
                HoldCard[i].Hide = Cards[i].Hide;
                HoldCard[i].Visible = Cards[i].Visible;
                HoldCard[i].Order = Cards[i].Order;
                i++;
            }

            // Cards uIndex to 52 move to the front and 1 to uIndex-1 follow; for example uIndex 50
            // puts the old 50, 51 and 52 at indexes 1 to 3.
            int vIndex = 0;
            i = uIndex;
            while (i <= 52) {
                vIndex++;
                Cards[vIndex].State =  HoldCard[i].State;
                Cards[vIndex].Kind =  HoldCard[i].Kind;
                Cards[vIndex].Number =  HoldCard[i].Number;
                Cards[vIndex].Hide =  HoldCard[i].Hide;
                Cards[vIndex].Visible =  HoldCard[i].Visible;
                Cards[vIndex].Order =  HoldCard[i].Order;
                i++;
            }
            i =1;
            while (i <= uIndex - 1) {
                vIndex++;
                Cards[vIndex].State =  HoldCard[i].State;
                Cards[vIndex].Kind =  HoldCard[i].Kind;
                Cards[vIndex].Number =  HoldCard[i].Number;
                Cards[vIndex].Hide =  HoldCard[i].Hide;
                Cards[vIndex].Visible =  HoldCard[i].Visible;
                Cards[vIndex].Order =  HoldCard[i].Order;
                i++;
            }

            // Seat assignment: packets of uConst go round the table while another full packet
            // still fits within 13 of vCount, the total dealt in full packets; after that the
            // packet shrinks to 13 - vCount. Example with uConst 3: four packets of 3 make vCount
            // 12, the size drops to 1, and the remaining 40 cards go one at a time round the
            // seats, giving each seat 13.
            vIndex = 0;
            int vCount = 0;
            int vHold = uConst;
            AnimBase.TAcgStatePlayer vState = uState;
            vState = incStatePlayer(vState);
            i = 1;
            while (i <= 52) {
                Cards[i].State = vState;
                vIndex++;
                if (vIndex == vHold) {
                    if (vHold == uConst) vCount += vHold;
                    vState = incStatePlayer(vState);
                    vIndex = 0;
                    if (vCount + vHold > 13) vHold = 13 - vCount;
                }
                i++;
            }

            // Cards of East, West and North are hidden and South's are shown.
            i = 1;
            while (i <= 52) {
                if ((Cards[i].State == AnimBase.TAcgStatePlayer.scEast) || (Cards[i].State == AnimBase.TAcgStatePlayer.scWest) ||
                        (Cards[i].State == AnimBase.TAcgStatePlayer.scNorth))
                    Cards[i].Hide = true;
                else
                    Cards[i].Hide = false;
                i++;
            }

            DoTypeDraw(AnimBase.TAcgLevelDraw.ldPlay);
            DeliveryCards();
        }
    }


    /**
     * Starts a cut: the whole deck goes face down and unselected to the seat before uState, which
     * is the cutter, and the level becomes ldCut. If the cutter is not South and GetSocketState is
     * false, a random index is cut at once, after five highlighted picks when animations are on,
     * and AfterCutCards finishes the deal. Otherwise the deck stays in ldCut. DoSavePlay runs in
     * both cases.
     */
    public void CutCards(AnimBase.TAcgStatePlayer uState, int uConst) {
        try {
            addMesProcess("Ma0006");
            for (int i = 1; i <= 52; i++) {
                Cards[i].State = DecState(uState);
                Cards[i].Hide = true;
                Cards[i].isSelect = false;
            }
            SoundCardDeal();
            setLevelDraw(AnimBase.TAcgLevelDraw.ldCut);
            DoTypeDraw(AnimBase.TAcgLevelDraw.ldCut);
            addMesProcess("PlayPartNow: " + GetTextStateCard(uState));
            if ((DecState(uState) != AnimBase.TAcgStatePlayer.scSouth) && (!GetSocketState(DecState(uState)))) {

                // With animations off this first draw is the cut; with them on the last
                // highlighted pick replaces it.
                int vRandom = random.nextInt(52) + 1;
                if (Setting.isAnimations) {
                    int vLastSelect = -1;
                    for (int step = 1; step <= 5; step++) {
                        vRandom = random.nextInt(52) + 1;
                        Cards[vRandom].isSelect = true;
                        if (vLastSelect != -1) Cards[vLastSelect].isSelect = false;
                        vLastSelect = vRandom;
                        drawGame();
                        if (Setting.isAnimations) SleepCut();
                    }
                }
                addMesProcess("vRandom: " + Integer.toString(vRandom));
                DoSelectCard(vRandom);
                SleepPlay();
                AfterCutCards(uState, uConst, vRandom);
            }
            DoSavePlay();
        } catch (Exception e) {
            Error("108", e);
        }
    }

    /**
     * Fills entries 1 to 4 of uKindAllCard, one per kind index, for uState: Count is the seat's
     * cards of that kind, BigSum those with Number 9 or more, BigNum those with 11 or more, and
     * Card9 to Card13 mark which of those Numbers it holds. From History it counts cards of the
     * kind and tricks led with it, and sets a seat's History flag when that seat played another
     * kind in a trick led with this kind. Callers must pass an array of at least 5 entries.
     */
    public void GetPlayCardInfo(AnimBase.TAcgResultCard[] uKindAllCard, AnimBase.TAcgStatePlayer uState) {
        try {
            for (int i = 1; i <= 4; i++) {
                uKindAllCard[1].State = uState;
                uKindAllCard[i].Count = 0;
                uKindAllCard[i].BigSum = 0;
                uKindAllCard[i].BigNum = 0;
                uKindAllCard[i].Card13 = false;
                uKindAllCard[i].Card12 = false;
                uKindAllCard[i].Card11 = false;
                uKindAllCard[i].Card10 = false;
                uKindAllCard[i].Card9 = false;
                uKindAllCard[i].HistoryEast = false;
                uKindAllCard[i].HistorySouth = false;
                uKindAllCard[i].HistoryWest = false;
                uKindAllCard[i].HistoryNorth = false;
                uKindAllCard[i].HistoryCardCount = 0;
                uKindAllCard[i].HistoryPlayCount = 0;
            }
            for (int k = 1; k <= 4; k++) {
                AnimBase.TAcgKindCard vKind = TAcgKindCard(k);
                for (int i = 1; i <= 52; i++)
                    if ((uState == Cards[i].State) && (vKind == Cards[i].Kind)) {
                        uKindAllCard[k].Count = uKindAllCard[k].Count + 1;
                        if ((Cards[i].Number >= 9)) {
                            uKindAllCard[k].BigSum = uKindAllCard[k].BigSum + 1;
                            if ((Cards[i].Number >= 11))
                                uKindAllCard[k].BigNum = uKindAllCard[k].BigNum + 1;

                            if ((Cards[i].Number == 13))
                                uKindAllCard[k].Card13 = true;
                            else if ((Cards[i].Number == 12))
                                uKindAllCard[k].Card12 = true;
                            else if ((Cards[i].Number == 11))
                                uKindAllCard[k].Card11 = true;
                            else if ((Cards[i].Number == 10))
                                uKindAllCard[k].Card10 = true;
                            else if ((Cards[i].Number == 9))
                                uKindAllCard[k].Card9 = true;

                        }
                    }

                for (int i1 = 1; i1 <= IndexHistory; i1++)
                {
                    if (History[i1].Kind == vKind)
                    {
                        uKindAllCard[k].HistoryCardCount = uKindAllCard[k].HistoryCardCount + 1;
                    }
                    if ((History[i1].Order == 1) && (History[i1].Kind == vKind))
                    {
                        uKindAllCard[k].HistoryPlayCount = uKindAllCard[k].HistoryPlayCount + 1;
                        for (int i2 = 1; i2 <= IndexHistory; i2++)
                        {
                            // Cards of one trick share NumPlay, set by MoveResult, so a matching
                            // NumPlay finds the other cards of the led trick. Example: a club lead
                            // by East with South playing hearts in the same trick sets the club
                            // entry's HistorySouth.
                            if ((History[i1].NumPlay == History[i2].NumPlay) && (History[i2].Kind != vKind))
                            {
                                if (History[i2].State == AnimBase.TAcgStatePlayer.scEast)
                                    uKindAllCard[k].HistoryEast = true;
                                else if (History[i2].State == AnimBase.TAcgStatePlayer.scSouth)
                                    uKindAllCard[k].HistorySouth = true;
                                else if (History[i2].State == AnimBase.TAcgStatePlayer.scWest)
                                    uKindAllCard[k].HistoryWest = true;
                                else if (History[i2].State == AnimBase.TAcgStatePlayer.scNorth)
                                    uKindAllCard[k].HistoryNorth = true;
                            }
                        }
                    }
                }
            }
        } catch (Exception e) {
            Error("160", e);
        }
    }

    /**
     * Moves the lowest-indexed card of aState into History and recycles it; found stops after one
     * card, and a seat with no cards adds nothing.
     */
    private void SetCardPlay(AnimBase.TAcgStatePlayer aState) {
        boolean found = true;
        for (int i = 1; i <= 52; i++)
            if ((Cards[i].State == aState) && (found)) {
                setIndexHistory(IndexHistory + 1);
                History[IndexHistory].State = Cards[i].State;
                History[IndexHistory].Kind = Cards[i].Kind;
                History[IndexHistory].Number = Cards[i].Number;
                History[IndexHistory].Hide =  Cards[i].Hide;
                History[IndexHistory].Visible =  Cards[i].Visible;
                History[IndexHistory].Order =  Cards[i].Order;
                Cards[i].State = AnimBase.TAcgStatePlayer.scRecycle;
                found = false;
            }

    }

    /**
     * Ends a deal: closes the trick in the center, then sends the cards left in hands to History
     * one per seat per round in East, South, West, North order for 13 rounds, recycling them.
     * These entries copy the card's Order.
     */
    public void EndCardPlay() {
        MoveResult();
        for (int n = 1; n <= 13; n++) {
            SetCardPlay(AnimBase.TAcgStatePlayer.scEast);
            SetCardPlay(AnimBase.TAcgStatePlayer.scSouth);
            SetCardPlay(AnimBase.TAcgStatePlayer.scWest);
            SetCardPlay(AnimBase.TAcgStatePlayer.scNorth);
        }
    }

    public AnimBase.TAcgKindCard GetNotHaveCardEnemy(AnimBase.TAcgResultCard[] uKindAllCard, AnimBase.TAcgStatePlayer uState) {
        return GetNotHaveCardEnemy(uKindAllCard, uState, AnimBase.TAcgKindCard.kcNone);
    }


    /**
     * Picks the special kind first: MasterCard in tpTarneeb, hearts under spKing in tpTrex, none
     * otherwise. Then returns the first kind index 1 to 4, neither uKind nor special, for which
     * some opponent of uState has a History flag set, trying East, South, West and North within
     * each kind. kcNone if none qualifies.
     */
    public AnimBase.TAcgKindCard GetNotHaveCardEnemy(AnimBase.TAcgResultCard[] uKindAllCard, AnimBase.TAcgStatePlayer uState, AnimBase.TAcgKindCard uKind) {
        AnimBase.TAcgKindCard Result;
        AnimBase.TAcgKindCard vMasterCard = AnimBase.TAcgKindCard.kcNone;

        if (TypePlay == AnimBase.TAcgTypePlay.tpTarneeb) vMasterCard = MasterCard;
        else if (TypePlay == AnimBase.TAcgTypePlay.tpTrex) {
            if (StatePlay == AnimBase.TAcgStatePlay.spKing)
                vMasterCard = AnimBase.TAcgKindCard.kcHearts;
            else
                vMasterCard = AnimBase.TAcgKindCard.kcNone;
        }

        Result = AnimBase.TAcgKindCard.kcNone;
        for (int i = 1; i <= 4; i++) {
            if ((CopartnerState(uState) != AnimBase.TAcgStatePlayer.scEast) && (uState != AnimBase.TAcgStatePlayer.scEast) && (Ord(uKind) != i) && (TAcgKindCard(i) != vMasterCard) && (uKindAllCard[i].HistoryEast)) {
                Result = TAcgKindCard(i);
                break;
            }
            if ((CopartnerState(uState) != AnimBase.TAcgStatePlayer.scSouth) && (uState != AnimBase.TAcgStatePlayer.scSouth) && (Ord(uKind) != i) && (TAcgKindCard(i) != vMasterCard) && (uKindAllCard[i].HistorySouth)) {
                Result = TAcgKindCard(i);
                break;
            }
            if ((CopartnerState(uState) != AnimBase.TAcgStatePlayer.scWest) && (uState != AnimBase.TAcgStatePlayer.scWest) && (Ord(uKind) != i) && (TAcgKindCard(i) != vMasterCard) && (uKindAllCard[i].HistoryWest)) {
                Result = TAcgKindCard(i);
                break;
            }
            if ((CopartnerState(uState) != AnimBase.TAcgStatePlayer.scNorth) && (uState != AnimBase.TAcgStatePlayer.scNorth) && (Ord(uKind) != i) && (TAcgKindCard(i) != vMasterCard) && (uKindAllCard[i].HistoryNorth)) {
                Result = TAcgKindCard(i);
                break;
            }
        }
        return Result;
    }


    public AnimBase.TAcgKindCard GetStartCardKind(AnimBase.TAcgStatePlayer uState) {
        return GetStartCardKind(uState, AnimBase.TAcgKindCard.kcNone);
    }

    /**
     * Kind of the earliest trick uState led, skipping leads in uNotKind; kcNone if uState led
     * nothing else.
     */
    public AnimBase.TAcgKindCard GetStartCardKind(AnimBase.TAcgStatePlayer uState, AnimBase.TAcgKindCard uNotKind) {
        AnimBase.TAcgKindCard Result;
        Result = AnimBase.TAcgKindCard.kcNone;

        for (int i = 1; i <= IndexHistory; i++) {
            if ((History[i].Order == 1) && (History[i].State == uState) && (History[i].Kind != uNotKind)) {
                Result = History[i].Kind;
                break;
            }
        }
        return Result;
    }


    /**
     * K1 gets the first lead kind of the seat before uState and K2 the first lead kind of the seat
     * after, skipping K1's kind. An output keeps its prior value when no such lead exists, so
     * callers preset kcNone.
     */
    private void GetStartGroupEnemy(AnimBase.TAcgResultCard[] uKindAllCard, AnimBase.TAcgStatePlayer uState, AnimBase.TAcgKindCard[] K1, AnimBase.TAcgKindCard[] K2) {

        AnimBase.TAcgKindCard k;

        k = GetStartCardKind(DecState(uState));

        if (k != AnimBase.TAcgKindCard.kcNone)
            K1[0] = k;

        k = GetStartCardKind(incStatePlayer(uState), K1[0]);

        if (k != AnimBase.TAcgKindCard.kcNone)
            K2[0] = k;

    }


    /**
     * Uses the special-kind rule of GetNotHaveCardEnemy, then, if at least one neighbour of uState
     * has led, returns the first of club, diamond, spades, hearts that neither neighbour's first
     * lead used and that is not special. kcNone when neither neighbour has led or every kind is
     * excluded. Example: the previous seat led clubs, the next seat diamonds, no special kind, so
     * spades.
     */
    public AnimBase.TAcgKindCard GetMinCountNotStartEnemy(AnimBase.TAcgResultCard[] uKindAllCard, AnimBase.TAcgStatePlayer uState) {
        AnimBase.TAcgKindCard[] K1 = {AnimBase.TAcgKindCard.kcNone},
                K2 = {AnimBase.TAcgKindCard.kcNone};
        AnimBase.TAcgKindCard Result, vMasterCard;

        vMasterCard = AnimBase.TAcgKindCard.kcNone;

        if (TypePlay == AnimBase.TAcgTypePlay.tpTarneeb) vMasterCard = MasterCard;
        else if (TypePlay == AnimBase.TAcgTypePlay.tpTrex) {
            if (StatePlay == AnimBase.TAcgStatePlay.spKing)
                vMasterCard = AnimBase.TAcgKindCard.kcHearts;
            else
                vMasterCard = AnimBase.TAcgKindCard.kcNone;
        }

        GetStartGroupEnemy(uKindAllCard, uState, K1, K2);
        Result = AnimBase.TAcgKindCard.kcNone;
        if ((AnimBase.TAcgKindCard.kcNone != K1[0]) || (AnimBase.TAcgKindCard.kcNone != K2[0])) {
            if ((AnimBase.TAcgKindCard.kcClub != K1[0]) && (AnimBase.TAcgKindCard.kcClub != K2[0]) && (AnimBase.TAcgKindCard.kcClub != vMasterCard))
                Result = AnimBase.TAcgKindCard.kcClub;
            else if ((AnimBase.TAcgKindCard.kcDiamond != K1[0]) && (AnimBase.TAcgKindCard.kcDiamond != K2[0]) && (AnimBase.TAcgKindCard.kcDiamond != vMasterCard))
                Result = AnimBase.TAcgKindCard.kcDiamond;
            else if ((AnimBase.TAcgKindCard.kcSpades != K1[0]) && (AnimBase.TAcgKindCard.kcSpades != K2[0]) && (AnimBase.TAcgKindCard.kcSpades != vMasterCard))
                Result = AnimBase.TAcgKindCard.kcSpades;
            else if ((AnimBase.TAcgKindCard.kcHearts != K1[0]) && (AnimBase.TAcgKindCard.kcHearts != K2[0]) && (AnimBase.TAcgKindCard.kcHearts != vMasterCard))
                Result = AnimBase.TAcgKindCard.kcHearts;
        }
        return Result;
    }



    /**
     * Counts cards of uKind with Number below uNumber in any hand.
     */
    public int GetCountSmallCard(AnimBase.TAcgKindCard uKind, int uNumber) {
        int Result = 0;
        try {
            for (int i = 1; i <= 52; i++) {
                if ((CheckInPlay(Cards[i].State)) && (Cards[i].Kind == uKind) && (Cards[i].Number < uNumber))
                    Result++;
            }
        } catch (Exception e) {
            Error("149", e);
        }
        return Result;
    }

    /**
     * True at the first set History flag of uState found across all four kind entries.
     */
    public boolean CheckHaveKindPlay(AnimBase.TAcgResultCard[] uKindAllCard, AnimBase.TAcgStatePlayer uState, AnimBase.TAcgKindCard uKind) {
        boolean Result = false;

        for (int i = 1; i <= 4; i++) {
            if ((uState == AnimBase.TAcgStatePlayer.scEast) && (uKindAllCard[i].HistoryEast)) {
                Result = true;
                return Result;
            } else if ((uState == AnimBase.TAcgStatePlayer.scSouth) && (uKindAllCard[i].HistorySouth)) {
                Result = true;
                return Result;
            } else if ((uState == AnimBase.TAcgStatePlayer.scWest) && (uKindAllCard[i].HistoryWest)) {
                Result = true;
                return Result;
            } else if ((uState == AnimBase.TAcgStatePlayer.scNorth) && (uKindAllCard[i].HistoryNorth)) {
                Result = true;
                return Result;
            }
        }
        return Result;
    }

    /**
     * Counts uState and its partner among seats whose History flag for uKind is clear; true only
     * when both are clear.
     */
    public boolean CheckHaveKindCopartner(AnimBase.TAcgResultCard[] uKindAllCard, AnimBase.TAcgStatePlayer uState, AnimBase.TAcgKindCard uKind) {
        int vResult = 0;
        int i = Ord(uKind);
        if (((CopartnerState(uState) == AnimBase.TAcgStatePlayer.scEast) || (uState == AnimBase.TAcgStatePlayer.scEast)) && (!uKindAllCard[i].HistoryEast))
            vResult++;

        if (((CopartnerState(uState) == AnimBase.TAcgStatePlayer.scSouth) || (uState == AnimBase.TAcgStatePlayer.scSouth)) && (!uKindAllCard[i].HistorySouth))
            vResult++;

        if (((CopartnerState(uState) == AnimBase.TAcgStatePlayer.scWest) || (uState == AnimBase.TAcgStatePlayer.scWest)) && (!uKindAllCard[i].HistoryWest))
            vResult++;

        if (((CopartnerState(uState) == AnimBase.TAcgStatePlayer.scNorth) || (uState == AnimBase.TAcgStatePlayer.scNorth)) && (!uKindAllCard[i].HistoryNorth))
            vResult++;

        return (vResult == 2);
    }


    /**
     * True when Level is at least uLevel; otherwise true at random with chance 1 in 5. Example:
     * Level 3 tested against 4 passes about one time in five.
     */
    public boolean CheckLevel(int uLevel) {
        boolean Result;
        if (Level >= uLevel)
            Result = true;
        else
            Result = false;

        if (!Result)
            if (random.nextInt(5) == 2)
                Result = true;
            else
                Result = false;

        return Result;
    }


    /**
     * True when History has a trick led by uState with uKind, returning at the first one.
     */
    public boolean CheckStartKindPlay(AnimBase.TAcgStatePlayer uState, AnimBase.TAcgKindCard uKind) {
        boolean Result = false;
        for (int i = 1; i <= IndexHistory; i++)
            if ((History[i].Order == 1) && (History[i].State == uState) && (History[i].Kind == uKind)) {
                Result = true;
                return Result;
            }
        return Result;
    }

    /**
     * Searches Numbers downward from uNumber - 1 and returns the first card of uKind held by
     * uState, which is its highest card below uNumber; 0 if none. Example: holding 2, 5 and 9 with
     * uNumber 8 gives the 5.
     */
    public int GetMinOrderCard(AnimBase.TAcgStatePlayer uState, AnimBase.TAcgKindCard uKind, int uNumber) {
        int Result = 0;
        for (int vHoldNumber = uNumber - 1; vHoldNumber > 0; vHoldNumber--) {
            int i = 1;
            while (i <= 52) {
                try {
                    if ((Cards[i].State == uState) && (Cards[i].Kind == uKind) && (Cards[i].Number == vHoldNumber)) {
                        Result = i;
                        return Result;
                    }
                } catch (Exception e) {
                    Error("154", e);
                    return Result;
                }
                i++;
            }

        }
        return Result;
    }

    /**
     * Counts how many of the lowest cards of uKind in hands belong to uState. vCount is the hand
     * total modulo 4, and the upward Number walk counts cards while the running total is at most
     * vCount, so up to vCount + 1 cards are taken. Example: 6 cards of the kind in hands give
     * vCount 2, so the three lowest are split and uState's share is returned.
     */
    private int GetCountSmallMyKindCard(AnimBase.TAcgStatePlayer uState, AnimBase.TAcgKindCard uKind) {
        int vMyCount, vNotCount, vCount = 0;
        for (int i = 1; i <= 52; i++) {
            if ((CheckInPlay(Cards[i].State)) && (Cards[i].Kind == uKind))
                vCount++;
        }
        vCount = vCount % 4;

        vMyCount = 0;
        vNotCount = 0;
        for (int n = 1; n <= 13; n++)
            for (int i = 1; i <= 52; i++) {
                if ((CheckInPlay(Cards[i].State)) && (Cards[i].Kind == uKind) && (Cards[i].Number == n) && (vMyCount + vNotCount <= vCount)) {
                    if (Cards[i].State == uState) vMyCount++;
                    else vNotCount++;
                }
            }
        return vMyCount;
    }

    /**
     * Same walk without the modulo: the bound equals the total, so every card of uKind in hands is
     * counted and the result is how many are held outside uState.
     */
    private int GetCountSmallNotKindCard(AnimBase.TAcgStatePlayer uState, AnimBase.TAcgKindCard uKind) {
        int vMyCount, vNotCount, vCount = 0;
        for (int i = 1; i <= 52; i++) {
            if ((CheckInPlay(Cards[i].State)) && (Cards[i].Kind == uKind))
                vCount++;
        }
        vMyCount = 0;
        vNotCount = 0;
        for (int n = 1; n <= 13; n++)
            for (int i = 1; i <= 52; i++) {
                if ((CheckInPlay(Cards[i].State)) && (Cards[i].Kind == uKind) && (Cards[i].Number == n) && (vMyCount + vNotCount <= vCount)) {
                    if (Cards[i].State == uState) vMyCount++;
                    else vNotCount++;
                }
            }
        return vNotCount;
    }


    /**
     * Advises a card of uKind for uState against a card numbered uNumber. vMyCount and vNotCount
     * split the hand cards below uNumber, and vMySmall and vNotSmall come from the two helpers
     * above. If uState has more of the lowest cards, or an equal share and more cards below
     * uNumber, it returns its highest card below uNumber; if others have more it returns its
     * highest card of the kind. Otherwise 0.
     */
    public int GetAdvicePlayKind(AnimBase.TAcgStatePlayer uState, AnimBase.TAcgKindCard uKind, int uNumber) {
        int Result = 0;
        int vMyCount = 0, vNotCount = 0, vMySmall = 0, vNotSmall = 0;
        try {
            for (int i = 1; i <= 52; i++)
                if ((CheckInPlay(Cards[i].State)) && (Cards[i].Kind == uKind) && (Cards[i].Number < uNumber)) {
                    if (Cards[i].State == uState) vMyCount++;
                    else vNotCount++;
                }
            vMySmall = GetCountSmallMyKindCard(uState, uKind);
            vNotSmall = GetCountSmallNotKindCard(uState, uKind);

            if (vMySmall > vNotSmall) {
                addMesProcess("Ma0031");
                Result = GetMinOrderCard(uState, uKind, uNumber);
            } else if ((vMySmall == vNotSmall) && (vMyCount > vNotCount)) {
                addMesProcess("Ma0032");
                Result = GetMinOrderCard(uState, uKind, uNumber);
            } else if (vMySmall < vNotSmall) {
                addMesProcess("Ma0033");
                Result = GetMaxCard(uState, uKind);
            }
        } catch (Exception e) {
            Error("155", e);
        }
        return Result;
    }

    /**
     * Suggests an opening card for uState, or 0. For each kind, uState's lowest card becomes a
     * candidate when uState holds more of the kind's five lowest hand cards than others and others
     * still hold some; a lead of at least two with more than four others' cards also adds the next
     * card above it. vKindBig collects kinds where some hand card is below uState's lowest. With
     * no such kind it prefers a candidate failing CheckHaveKindCopartner, then one in the
     * partner's first lead kind, then the first; with one or two it plays high or medium there.
     */
    public int GetAdvicePlay(AnimBase.TAcgResultCard[] uKindAllCard, AnimBase.TAcgStatePlayer uState) {
        int Result = 0;
        int vMyCountMin = 0, vNotCountMin = 0, vNotCount = 0;
        try {
            AnimBase.TAcgKindCard[] vKindBig = new AnimBase.TAcgKindCard[5];
            int[] vResult = new int[14];
            int vIndexResult = 0;
            int vIndexBig = 0;
            for (int k = 1; k <= 4; k++) {
                vNotCount = 0;
                vMyCountMin = 0;
                vNotCountMin = 0;
                for (int n = 1; n <= 13; n++)
                    for (int i1 = 1; i1 <= 52; i1++)
                        if ((CheckInPlay(Cards[i1].State)) && (Cards[i1].Kind == TAcgKindCard(k)) && (Cards[i1].Number == n)) {
                            // The test comes before the increment, so five cards fill the low
                            // group. Example: uState holds 1, 2 and 4 and others 3, 5 and 7,
                            // giving 3 against 2, with the 7 counted in vNotCount.
                            if (vMyCountMin + vNotCountMin <= 4) {
                                if (Cards[i1].State == uState) vMyCountMin++;
                                else vNotCountMin++;
                            } else if (Cards[i1].State != uState) vNotCount++;
                        }
                if ((vMyCountMin > vNotCountMin) && (vNotCount + vNotCountMin > 0)) {
                    vIndexResult++;
                    vResult[vIndexResult] = GetMinCard(uState, TAcgKindCard(k));

                    if ((vMyCountMin - 1 > vNotCountMin) && (vNotCount + vNotCountMin > 4)) {
                        vIndexResult++;
                        vResult[vIndexResult] = GetMaxOrderCard(uState, TAcgKindCard(k), Cards[vResult[vIndexResult - 1]].Number);
                    }
                }
            }
            for (int k = 1; k <= 4; k++) {
                int vIndex = GetMinCard(uState, TAcgKindCard(k));
                if (vIndex != 0)
                    if (GetCountSmallCard(TAcgKindCard(k), Cards[vIndex].Number) > 0) {
                        vIndexBig++;
                        vKindBig[vIndexBig] = TAcgKindCard(k);
                    }
            }

            if ((vIndexBig == 0) && (vIndexResult > 0)) {

                for (int i1 = 1; i1 <= vIndexResult; i1++)
                    if (!CheckHaveKindCopartner(uKindAllCard, uState, Cards[vResult[i1]].Kind)) {
                        addMesProcess("Ma0025");
                        Result = vResult[i1];
                        return Result;
                    }
                for (int i1 = 1; i1 <= vIndexResult; i1++) {
                    AnimBase.TAcgKindCard vKind = GetStartCardKind(CopartnerState(uState));
                    if ((vKind != AnimBase.TAcgKindCard.kcNone) && (vKind == Cards[vResult[i1]].Kind)) {
                        addMesProcess("Ma0026");
                        Result = vResult[i1];
                        return Result;
                    }
                }
                int i1 = 1;
                while (i1 <= vIndexResult) {
                    addMesProcess("Ma0026");
                    Result = vResult[i1];
                    return Result;
                }
            }
            if ((vIndexBig == 1) && (vIndexResult > 0)) {
                addMesProcess("Ma0027");
                Result = GetMaxCard(uState, vKindBig[1]);
            } else if ((vIndexBig == 2) && (vIndexResult > 0)) {
                addMesProcess("Ma0028");
                Result = GetMediumCard(uState, vKindBig[2]);
            }
        } catch (Exception e) {
            Error("150", e);
        }
        return Result;
    }


    /**
     * True when another hand holds uKind and at least one of the two neighbouring seats has its
     * History flag for uKind clear.
     */
    public boolean CheckKindInPlayer(AnimBase.TAcgResultCard[] uKindAllCard, AnimBase.TAcgStatePlayer uState, AnimBase.TAcgKindCard uKind) {
        boolean Result = false;
        try {
            for (int i = 1; i <= 52; i++)
                if ((Cards[i].Kind == uKind) && (Cards[i].State != uState) && (CheckInPlay(Cards[i].State)))
                    Result = true;

            if ((Result) && (!CheckCardKindPlay(uKindAllCard, DecState(uState), uKind)) && (!CheckCardKindPlay(uKindAllCard, incStatePlayer(uState), uKind)))
                Result = false;
        } catch (Exception e) {
            Error("151", e);
        }
        return Result;
    }


    public AnimBase.TAcgKindCard GetCountSmartMax(AnimBase.TAcgResultCard[] uKindAllCard) {
        return GetCountSmartMax(uKindAllCard, true);
    }


    /**
     * Delegates to GetCountMax.
     */
    public AnimBase.TAcgKindCard GetCountSmartMax(AnimBase.TAcgResultCard[] uKindAllCard, boolean uEnableNull) {
        AnimBase.TAcgKindCard Result = AnimBase.TAcgKindCard.kcNone;
        Result = GetCountMax(uKindAllCard);
        return Result;

    }


    /**
     * Scans History for tricks led by another seat and returns the first entry within the four
     * after that lead where uState played a kind different from the lead's; 0 if none.
     */
    public int GetStartNotCardIndex(AnimBase.TAcgStatePlayer uState) {
        int Result = 0;
        try {
            for (int i = 1; i <= IndexHistory; i++)
                if ((History[i].Order == 1) && (History[i].State != uState)) {
                    for (int o = i + 1; o <= i + 4; o++) {
                        if ((o <= IndexHistory) && (History[o].State == uState) && (History[i].Kind != History[o].Kind)) {
                            Result = o;
                            return Result;
                        }
                    }
                }
        } catch (Exception e) {
            Error("147", e);
        }
        return Result;
    }

    /**
     * Counts cards of uKind whose State is uState.
     */
    public int GetCountMyKind(AnimBase.TAcgStatePlayer uState, AnimBase.TAcgKindCard uKind) {
        int Result = 0;
        for (int i = 1; i <= 52; i++)
            if ((Cards[i].State == uState) && (Cards[i].Kind == uKind))
                Result++;
        return Result;
    }


    /**
     * Counts uState's cards of uKind above uNumber + 2 and returns true when the kind's Count in
     * uKindAllCard exceeds that by 2 or more, meaning, for a summary of uState, at least two cards
     * at or below uNumber + 2. Example: uNumber 5 with cards 3, 6, 7 and 10 has one card above 7
     * and Count 4, so true.
     */
    public boolean CheckKindSmall(AnimBase.TAcgResultCard[] uKindAllCard, AnimBase.TAcgStatePlayer uState, AnimBase.TAcgKindCard uKind, int uNumber) {
        int vCount = 0;
        for (int i = 1; i <= 52; i++)
            if ((Cards[i].State == uState) && (Cards[i].Kind == uKind) && (Cards[i].Number > uNumber + 2))
                vCount++;
        boolean vResult;
        if ((uKindAllCard[Ord(uKind)].Count - vCount) >= 2)
            vResult = true;
        else
            vResult = false;
        return vResult;
    }


    /**
     * Prepares a new game: sets the mode flags from the global settings, clears cards and
     * statistics, zeroes the ResultFinal totals and draws a random starting seat. It needs
     * startManager to have allocated the arrays.
     */
    public void StartSettingGame() {
        try {
            // Partnership play comes from levelID 1 and is forced whenever Tarneeb63 is set.
            IsMulti = ArbGlobalGame.levelID == 1;
            if (Global.isTarneeb63) IsMulti = true;
            TypePlay = Global.typePlay;
            IsTarneeb63 = Global.isTarneeb63;

            setLevelDraw(AnimBase.TAcgLevelDraw.ldNone);
            IndexStatistics = 0;
            for (int i = 1; i < 52; i++)
                Cards[i].clear();
            for (int i = 0; i < sCountStatistics; i++)
                Statistics[i].Enable = false;
            ShowCard2 = false;
            StartDrawPlay(AnimBase.TAcgStatePlayer.scEast);
            addMesProcess("Ma0001");
            PlayNow = AnimBase.TAcgStatePlayer.scNormal;
            ResultFinalEast = 0;
            ResultFinalSouth = 0;
            ResultFinalWest = 0;
            ResultFinalNorth = 0;
            // nextInt(4) picks each of the four seats with equal chance.
            int vRandom = random.nextInt(4);
            if (vRandom == 0) PlayPartNow = AnimBase.TAcgStatePlayer.scEast;
            else if (vRandom == 1) PlayPartNow = AnimBase.TAcgStatePlayer.scSouth;
            else if (vRandom == 2) PlayPartNow = AnimBase.TAcgStatePlayer.scWest;
            else PlayPartNow = AnimBase.TAcgStatePlayer.scNorth;
            // Stepped back once because NewPlay steps PlayPartNow forward before a tpTarneeb deal,
            // so the first such deal starts at the drawn seat.
            PlayPartNow = DecState(PlayPartNow);
            if (TypePlay == AnimBase.TAcgTypePlay.tpTrex)
                for (int i = 0; i <= 5; i++) {
                    HoldTypeTricks[i] = false;
                }

        } catch (Exception e) {
            Error("101", e);
        }
    }


    /**
     * Empty here.
     */
    public void PlaySouthThread(final int uIndex, final AnimBase.TAcgStatePlayer uState) {
    }

    /**
     * Redraws the table through drawGame.
     */
    public void RefreshDraw() {
        drawGame();
    }



    /**
     * Starts a game from scratch: resets selection and the process log, runs StartSettingGame,
     * starts the first deal on a worker thread with a shuffled deck and shows the ad view. The
     * seat names are copied from Setting after the deal thread has been started.
     */
    public void NewGame() {
        typeSelect = AnimBase.TAcgTypeSelect.tsNone;
        Global.messageProcess = "";
        addMesProcess("*****************NewGame*****************");
        StartSettingGame();
        NewPlayThread(true);
        setVisibilityAds(true);

        textEast = Setting.textEast;
        textNorth = Setting.textNorth;
        textWest = Setting.textWest;
        textSouth = Setting.textSouth;

    }

}
