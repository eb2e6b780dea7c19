/*
 * Shared base for the card-game views. It defines the enums for seats, suits, play modes, draw
 * stages and sounds, plus small card and score records. It has helpers that map those enums to
 * fixed integers and back, to localized labels and to sound resources. Card state lives in the
 * Cards, HoldCard and History arrays of TAcgCard, and moveCard swaps two Cards slots in place.
 * Selection and draw-stage changes end in drawGame through SelectCard or SetPostionManagerMatrix.
 * Sound and sleep helpers read Setting, so playback depends on Setting.isPlaySound and pauses are
 * multiples of Setting.animationsTime.
 */
package com.obsalia.cardgameslibs;

import android.graphics.Bitmap;
import android.graphics.Rect;

import com.dalvevex.arbgameengine.ArbAnimationGame;
import com.dalvevex.arbgameengine.ArbGlobalGame;

public class AnimBase extends ArbAnimationGame {

    /**
     * The Ord and int-to-enum helpers below use explicit switch tables rather than ordinal(), so
     * the numbers they produce stay fixed if constants here are reordered. A new constant needs a
     * matching case in both directions, or it maps to 0 and back to the None/Normal value.
     */
    public enum TAcgStateConnection { scNetwork, scWeb }
    public enum TAcgTypeConnection { tcNone, tcMaster, tcClient }
    public enum TAcgTypeLanguage { tlAuto, tlEnglish, tlArabic, tlNone }
    public enum TAcgSound { soStart, soWinner, soFinish, soCardPlace, soCardDeal, soCardPickUp }
    // Type Select
    public enum TAcgTypeSelect { tsNone, tsTarneeb, tsTrex, tsPlay }
    // Play Types
    public enum TAcgTypePlay { tpNone, tpTarneeb, tpTrex, tpSolitaire }
    public enum TAcgTypeTricks { ttNone, ttQueen, ttDiamonds, ttKing, ttCollection, ttTricks }
    public enum TAcgTypeCard { tcNone, tcTarneeb63, tcTarneeb41Single, tcTarneeb41Company, tcSolitaire, tcTrexSingle, tcTrexCompany }
    public enum TAcgLevelDraw { ldNone, ldCut, ldApportions, ldSelect, ldPlay, ldFinal }
    public enum TAcgStatePlay { spNone, spClub, spDiam, spSpades, spHearts, spKing, spQueen, spDiamonds, spCollection, spTrex }
    /**
     * Ord maps the four suits to 1 to 4 and kcNone to 0, and TAcgCard.check treats 0 as "no suit".
     */
    public enum TAcgKindCard { kcNone, kcClub, kcDiamond, kcSpades, kcHearts }
    /**
     * The compass seats map to 1 to 4, and their table-centre counterparts map to 7 to 10 through
     * Ord(TAcgStatePlayer).
     */
    public enum TAcgStatePlayer { scNormal, scEast, scSouth, scWest, scNorth, scLast, scRecycle, scCenterEast, scCenterSouth, scCenterWest, scCenterNorth, scTricks }

    /**
     * Inner (non-static) class, so each card belongs to an AnimBase instance, as the new
     * TAcgCard() in moveCard shows. State through NumPlay are package-private and are copied by
     * moveCard, while isSelect, rectCut and rectPlay are not.
     */
    public class TAcgCard
    {
        /**
         * These defaults match what clear() restores, so a fresh card and a cleared card agree on
         * these flags.
         */
        public boolean isMove = false;
        public boolean isAnim = true;
                
        public boolean isSelect = false;
        
        TAcgStatePlayer State;
        TAcgKindCard Kind;
        int Number;
        boolean Hide;
        boolean Visible;
        int Order;
        Rect Rect;

        TAcgStatePlayer LastState;
        int NumPlay;

        public Rect rectCut;
        public Rect rectPlay;
        
        /**
         * Returns 1 to 4 for a suit and 0 for kcNone. A null Kind throws NullPointerException,
         * because Ord switches on it; check() tests for null before calling Ord.
         */
        public int kind()
        {
            return Ord(Kind);
        }

        /**
         * A card counts as real only with a suit other than kcNone and a positive Number. For
         * example, Kind kcNone gives Ord 0, so the result is false whatever Number holds.
         */
        public boolean check()
        {
            return (Kind != null) && (Ord(Kind) > 0) && (Number > 0);
        }

        /**
         * Resets only the flags and seat, placing the card at scNorth. Kind, Number, Hide, Order,
         * Rect, LastState and NumPlay keep their old values.
         */
        public void clear()
        {
            isMove = false;
            isAnim = true;
            State = TAcgStatePlayer.scNorth;
            Visible = true;
            isSelect = false;
        }

        /**
         * True only for the four scCenter* seats; scTricks, scLast and scRecycle are not counted
         * as centre.
         */
        public boolean isCenter()
        {
            return (State == TAcgStatePlayer.scCenterEast) || (State == TAcgStatePlayer.scCenterNorth) || (State == TAcgStatePlayer.scCenterWest) || (State == TAcgStatePlayer.scCenterSouth);
        }
    }

    public class TAcgCardResult
    {
        TAcgStatePlayer State;
        TAcgKindCard Kind;
        int Number;
    }

    public class TAcgStatistics
    {
        boolean Enable;
        TAcgStatePlay StatePlay;
        TAcgStatePlayer PlayNow;
        int East;
        int South;
        int West;
        int North;
    }

    /**
     * Field defaults give a zeroed record with seat scNormal, so a new instance can be filled in
     * without a reset.
     */
    public class TAcgResultCard
    {
        TAcgStatePlayer State = TAcgStatePlayer.scNormal;
        int Count = 0;
        int BigSum = 0;
        int BigNum = 0;
        boolean Card13 = false;
        boolean Card12 = false;
        boolean Card11 = false;
        boolean Card10 = false;
        boolean Card9 = false;

        boolean HistoryEast = false;
        boolean HistorySouth = false;
        boolean HistoryWest = false;
        boolean HistoryNorth = false;
        int HistoryCardCount = 0;
        int HistoryPlayCount = 0;
    }

    /**
     * Full deck size; sMaxCard below is one quarter of it, 13.
     */
    public final int sCountCard = 52;

    public Bitmap[][] bmpCard;
    public Bitmap[] bmpStatePlay_00, bmpStatePlay_01, bmpNum63, bmpNum00, bmpNum41;
    public Bitmap bmpSelect, bmpEyeFalse, bmpEyeTrue, bmpBackHold, bmpBackGray, bmpAutoComplete;
    public Bitmap bmpStatistics, bmpPass, bmpNull;
    public Bitmap bmpAnimation, bmpAds, bmpLight;

    public boolean isAnimationDraw = false;
    
    public int widthCard = 0;
    public int heightCard = 0;
    public int spaceDown = 25;
    public int spaceRandom = 15;

    /**
     * None of these arrays is allocated here, and moveCard assumes Cards is filled with non-null
     * entries at the indexes it is given.
     */
    public TAcgCard[] HoldCard, Cards, History;
    
    public int ResultEast = 0, ResultSouth = 0, ResultWest = 0, ResultNorth = 0;
    public int EnsureEast = 0, EnsureSouth = 0, EnsureWest = 0, EnsureNorth = 0;
    public int ResultFinalEast = 0, ResultFinalSouth = 0, ResultFinalWest = 0, ResultFinalNorth = 0;

    public Rect[] rectAbiderCard, rectAbiderText;

    /**
     * These are field initializers, so Global.getString runs for each label when an AnimBase is
     * constructed, before any constructor body.
     */
    public String ClubText = Global.getString(R.string.club);
    public String DiamondsText = Global.getString(R.string.diamonds);
    public String SpadesText = Global.getString(R.string.spades);
    public String HeartsText = Global.getString(R.string.hearts);
    public String HeartKingText = Global.getString(R.string.heart_king);
    public String QueenText = Global.getString(R.string.queen);
    public String CollectionText = Global.getString(R.string.collection);
    public String TrexText = Global.getString(R.string.trex);
    public String TextPleaseMakeSureTheCard = Global.getString(R.string.please_make_sure_card);
    public String TextPleaseSureCards = Global.getString(R.string.please_sure_playing_cards);
    public String TextChooseEnsure = Global.getString(R.string.choose_game_ensure);

    /**
     * Swaps the contents of two Cards entries field by field through a temporary, rather than
     * swapping references. Any outside reference to Cards[index1] therefore now sees the data that
     * was at index2. Rect is swapped as an object reference, not copied. isSelect, rectCut and
     * rectPlay stay with their slots. Equal indexes leave the card unchanged, and an index outside
     * the array throws.
     */
    public void moveCard(int index1, int index2) {
        TAcgCard vHold = new TAcgCard();
        // Old Hold
        vHold.State = Cards[index1].State;
        vHold.Kind = Cards[index1].Kind;
        vHold.Number = Cards[index1].Number;
        vHold.Hide = Cards[index1].Hide;
        vHold.Visible = Cards[index1].Visible;
        vHold.Order = Cards[index1].Order;
        vHold.Rect = Cards[index1].Rect;

        vHold.LastState = Cards[index1].LastState;
        vHold.NumPlay = Cards[index1].NumPlay;

        vHold.isMove = Cards[index1].isMove;
        vHold.isAnim = Cards[index1].isAnim;

        // Hold Move
        Cards[index1].State = Cards[index2].State;
        Cards[index1].Kind = Cards[index2].Kind;
        Cards[index1].Number = Cards[index2].Number;
        Cards[index1].Hide = Cards[index2].Hide;
        Cards[index1].Visible = Cards[index2].Visible;
        Cards[index1].Order = Cards[index2].Order;
        Cards[index1].Rect = Cards[index2].Rect;

        Cards[index1].LastState = Cards[index2].LastState;
        Cards[index1].NumPlay = Cards[index2].NumPlay;

        Cards[index1].isMove = Cards[index2].isMove;
        Cards[index1].isAnim = Cards[index2].isAnim;

        // Old Move
        Cards[index2].State = vHold.State;
        Cards[index2].Kind = vHold.Kind;
        Cards[index2].Number = vHold.Number;
        Cards[index2].Hide = vHold.Hide;
        Cards[index2].Visible = vHold.Visible;
        Cards[index2].Order = vHold.Order;
        Cards[index2].Rect = vHold.Rect;

        Cards[index2].LastState = vHold.LastState;
        Cards[index2].NumPlay = vHold.NumPlay;

        Cards[index2].isMove = vHold.isMove;
        Cards[index2].isAnim = vHold.isAnim;
    }

    /**
     * Explicit suit numbering, with kcNone giving 0. A null argument throws NullPointerException
     * from the switch.
     */
    public int Ord(TAcgKindCard Value)
    {
        int result = 0;

        switch (Value)
        {
            case kcClub: result = 1;break;
            case kcDiamond: result = 2;break;
            case kcSpades: result = 3;break;
            case kcHearts: result = 4;break;
        }

        return result;
    }

    /**
     * These values index HoldTypeTricks in FormKindPlayTricks, so that array needs room for index
     * 5.
     */
    public int Ord(TAcgTypeTricks Value)
    {
        int result = 0;
        switch (Value)
        {
            case ttQueen: result = 1;break;
            case ttDiamonds: result = 2;break;
            case ttKing: result = 3;break;
            case ttCollection: result = 4;break;
            case ttTricks: result = 5;break;
            default:
        }
        
        return result;
    }

    public int Ord(TAcgStatePlay Value)
    {
        int result= 0;

        switch (Value)
        {
            case spClub: result = 1;break;
            case spDiam: result = 2;break;
            case spSpades: result = 3;break;
            case spHearts: result = 4;break;
            case spKing: result = 5;break;
            case spQueen: result = 6;break;
            case spDiamonds: result = 7;break;
            case spCollection: result = 8;break;
            case spTrex: result = 9;break;

            default:
        }
        
        return result;
    }

    /**
     * Inverse of Ord(TAcgKindCard). Any value outside 1 to 4 falls back to kcNone, so 7 and -1
     * both give kcNone rather than an error.
     */
    public TAcgKindCard TAcgKindCard(int value) {
        TAcgKindCard result = TAcgKindCard.kcNone;

        switch (value)
        {
            case 0: result = TAcgKindCard.kcNone; break;
            case 1: result = TAcgKindCard.kcClub; break;
            case 2: result = TAcgKindCard.kcDiamond; break;
            case 3: result = TAcgKindCard.kcSpades; break;
            case 4: result = TAcgKindCard.kcHearts; break;
            default: result = TAcgKindCard.kcNone;
        }

        return result;
    }

    /**
     * Inverse of Ord(TAcgTypeTricks). Any value outside 1 to 5 yields ttNone.
     */
    public TAcgTypeTricks TAcgTypeTricks(int value) {
        TAcgTypeTricks result = TAcgTypeTricks.ttNone;

        switch (value)
        {
            case 0: result = TAcgTypeTricks.ttNone; break;
            case 1: result = TAcgTypeTricks.ttQueen; break;
            case 2: result = TAcgTypeTricks.ttDiamonds; break;
            case 3: result = TAcgTypeTricks.ttKing; break;
            case 4: result = TAcgTypeTricks.ttCollection; break;
            case 5: result = TAcgTypeTricks.ttTricks; break;
            default: result = TAcgTypeTricks.ttNone;
        }
        
        return result;
    }

    /**
     * scNormal is the only constant that falls to the default and returns 0.
     */
    public int Ord(TAcgStatePlayer Value)
    {
        int result = 0;

        switch (Value)
        {
            case scEast: result = 1;break;
            case scSouth: result = 2;break;
            case scWest: result = 3;break;
            case scNorth: result = 4;break;
            case scLast: result = 5;break;
            case scRecycle: result = 6;break;
            case scCenterEast: result = 7;break;
            case scCenterSouth: result = 8;break;
            case scCenterWest: result = 9;break;
            case scCenterNorth: result = 10;break;
            case scTricks: result = 11;break;

            default:
        }
        
        return result;
    }

    /**
     * Inverse of Ord(TAcgStatePlayer). For example, 9 gives scCenterWest, and 12 or any negative
     * value gives scNormal.
     */
    public TAcgStatePlayer TAcgStatePlayer(int value) {
        TAcgStatePlayer result = TAcgStatePlayer.scNormal;

        switch (value)
        {
            case 0: result = TAcgStatePlayer.scNormal; break;
            case 1: result = TAcgStatePlayer.scEast; break;
            case 2: result = TAcgStatePlayer.scSouth; break;
            case 3: result = TAcgStatePlayer.scWest; break;
            case 4: result = TAcgStatePlayer.scNorth; break;
            case 5: result = TAcgStatePlayer.scLast; break;
            case 6: result = TAcgStatePlayer.scRecycle; break;
            case 7: result = TAcgStatePlayer.scCenterEast; break;
            case 8: result = TAcgStatePlayer.scCenterSouth; break;
            case 9: result = TAcgStatePlayer.scCenterWest; break;
            case 10: result = TAcgStatePlayer.scCenterNorth; break;
            case 11: result = TAcgStatePlayer.scTricks; break;
            default: result = TAcgStatePlayer.scNormal;
        }

        return result;
    }

    /**
     * Returns the raw resource id for the sound, or 0 when no case matches. ManagerSoundEvent
     * treats 0 as "nothing to play".
     */
    public int getManagerSoundEvent(TAcgSound uSound) {
        int result = 0;

        switch (uSound)
        {
            case soStart: result = R.raw.start; break;
            case soWinner: result = R.raw.winner; break;
            case soFinish: result = R.raw.finish; break;

            case soCardPlace: result = R.raw.card_place; break;
            case soCardDeal: result = R.raw.card_deal; break;
            case soCardPickUp: result = R.raw.card_pick_up; break;
        }

        return result;
    }

    /**
     * kcNone has no case and returns an empty string, so callers building messages should expect
     * that.
     */
    public String GetTextKindCard(TAcgKindCard uKind)
    {
        String result = "";

        switch (uKind)
        {
            case kcClub: result = ClubText; break;
            case kcDiamond: result = DiamondsText; break;
            case kcSpades: result = SpadesText; break;
            case kcHearts: result = HeartsText; break;
        }

        return result;
    }

    /**
     * Both spDiam and spDiamonds resolve to DiamondsText; spNone returns an empty string.
     */
    public String GetTextStatePlay(TAcgStatePlay uState)
    {
        String result = "";

        switch (uState)
        {
            case spClub: result = ClubText; break;
            case spDiam: result = DiamondsText; break;
            case spSpades: result = SpadesText; break;
            case spHearts: result = HeartsText; break;
            case spKing: result = HeartKingText; break;
            case spQueen: result = QueenText; break;
            case spDiamonds: result = DiamondsText; break;
            case spCollection: result = CollectionText; break;
            case spTrex: result = TrexText; break;
        }

        return result;
    }

    /**
     * The setting is checked first, so no resource lookup happens when sound is off. The non-zero
     * guard keeps an unmapped sound from reaching playSound.
     */
    public void ManagerSoundEvent(TAcgSound uSound) {
        if (Setting.isPlaySound) {
            int r = getManagerSoundEvent(uSound);

            if (r != 0) {
                Global.mag.playSound(r);
            }
        }
    }

    public void SoundCardDeal() {
        ManagerSoundEvent(TAcgSound.soCardDeal);
    }

    public void SoundWinner() {
        ManagerSoundEvent(TAcgSound.soWinner);
    }

    public void SoundCardPlace() {
        ManagerSoundEvent(TAcgSound.soCardPlace);
    }

    /**
     * uRefresh is not read; every call redraws.
     */
    public void SetPostionManagerMatrix(boolean uRefresh)
    {
        drawGame();
    }
    
    /**
     * uType is not read. The redraw runs before FSelectCard is reset to 0, so that draw still sees
     * the previous selection.
     */
    public void DoTypeDraw(TAcgLevelDraw uType) {
        SetPostionManagerMatrix(true);

    	FSelectCard = 0;
    }

    public void DoPostionMatrix(boolean uRefresh) {
        SetPostionManagerMatrix(uRefresh);
    }

    public void DoAnimationsStart(TAcgStatePlayer uState, int uCount)
    {

    }
    
    /**
     * Holds 0 only after DoTypeDraw resets it. SelectCard raises any value below 1 to 1.
     */
    public int FSelectCard = 0;

    public void DoSelectCard(int uIndex) {
        DoSelectCard(uIndex, TAcgStatePlayer.scNormal);
    }
    
    /**
     * uState is not read; both overloads end in SelectCard.
     */
    public void DoSelectCard(int uIndex, TAcgStatePlayer uState) {
        SelectCard(uIndex);
    }

    /**
     * Redraws only when the requested value differs from the stored one, and clamps non-positive
     * values to 1 afterwards. For example, with FSelectCard 1, SelectCard(0) passes the check,
     * stores 0, clamps back to 1 and still redraws. With FSelectCard 0, SelectCard(-3) stores 1
     * and redraws.
     */
    public void SelectCard(int Value)
    {
        if (FSelectCard != Value)
        {
            FSelectCard = Value;

            if (FSelectCard <= 0) FSelectCard = 1;

            drawGame();
        }
    }

    /**
     * Any exception from Global.showMes is caught and dropped, so a failed message never
     * propagates to the caller.
     */
    public void ShowMessageThreed(String mes) {
        try {
            Global.showMes(mes);
        } catch (Exception e) {
        }
    }

    /**
     * Forwards to the static ArbGlobalGame.addMesProcess, so every instance writes to the same
     * process log.
     */
    @Override
    public void addMesProcess(String mes) {
        ArbGlobalGame.addMesProcess(mes);
    }

    /**
     * Writes the message, the exception text and a separator line to the process log, then hands
     * both to Global.addError. e must be non-null, since getMessage is called on it.
     */
    public void Error(String mes, Exception e) {
        addMesProcess("Error: " + mes);
        addMesProcess(e.getMessage());
        addMesProcess("-------------------------------");

        Global.addError(mes, e);
    }

    /**
     * flag is not read; this behaves the same as the one-argument overload.
     */
    public void addMesProcess(String mes, boolean flag) {
        ArbGlobalGame.addMesProcess(mes);
    }
    
    public void AcgShowMessage(String mes) {
        ShowMessageThreed(mes);
    }
    
    /**
     * Builds two lines, "play_a <suit>" then "you_must_play_led <suit>", using the localized
     * strings and the suit label from GetTextKindCard. The text is passed to ShowMessageThreed
     * twice in a row.
     */
    public void ShowWarning(TAcgKindCard uKind)
    {
        String TextStartKind = GetTextKindCard(uKind);

        String cut = Global.act.getString(R.string.play_a) + " " + TextStartKind + "\n";
        String string = Global.act.getString(R.string.you_must_play_led) + " " + TextStartKind;

        cut += string;

        ShowMessageThreed(cut);
        ShowMessageThreed(cut);
    }

    /**
     * Global.textLevel is set before showWinLevel is called, so the name is in place for that
     * call.
     */
    public void ShowWinner(String uName) {
        Global.textLevel = uName;

        showWinLevel(false);
    }
    
    public void DoSavePlay() {
        
    }

    /**
     * typeSelect is set before drawGame so the redraw happens with the Tarneeb selection mode.
     */
    public void FormKindPlayTarneeb() {
        typeSelect = TAcgTypeSelect.tsTarneeb;
        drawGame();
    }

    public void SelectKindPlayThread(TAcgTypeTricks uType)
    {

    }
    
    public void SelectKindPlay(TAcgTypeTricks uType) {
        
    }
    
    /**
     * Counts how many of the five trick types are flagged in HoldTypeTricks, indexed by Ord.
     * Exactly four flagged means a single type is left, and that type is passed to SelectKindPlay.
     * Any other count switches typeSelect to tsTrex and redraws. For example, King, Queen,
     * Diamonds and Collection true with Tricks false gives i = 4 and calls
     * SelectKindPlay(ttTricks). All five true gives i = 5, which takes the else branch.
     * HoldTypeTricks must be allocated with at least six entries.
     */
    public void FormKindPlayTricks() {
        int i = 0;

        if (HoldTypeTricks[Ord(TAcgTypeTricks.ttKing)]) i++;
        if (HoldTypeTricks[Ord(TAcgTypeTricks.ttQueen)]) i++;
        if (HoldTypeTricks[Ord(TAcgTypeTricks.ttDiamonds)]) i++;
        if (HoldTypeTricks[Ord(TAcgTypeTricks.ttCollection)]) i++;
        if (HoldTypeTricks[Ord(TAcgTypeTricks.ttTricks)]) i++;

        if (i == 4)
        {
            if (!HoldTypeTricks[Ord(TAcgTypeTricks.ttKing)]) SelectKindPlay(TAcgTypeTricks.ttKing);
            if (!HoldTypeTricks[Ord(TAcgTypeTricks.ttQueen)]) SelectKindPlay(TAcgTypeTricks.ttQueen);
            if (!HoldTypeTricks[Ord(TAcgTypeTricks.ttDiamonds)]) SelectKindPlay(TAcgTypeTricks.ttDiamonds);
            if (!HoldTypeTricks[Ord(TAcgTypeTricks.ttCollection)]) SelectKindPlay(TAcgTypeTricks.ttCollection);
            if (!HoldTypeTricks[Ord(TAcgTypeTricks.ttTricks)]) SelectKindPlay(TAcgTypeTricks.ttTricks);
        }
        else
        {
            typeSelect = TAcgTypeSelect.tsTrex;
        	drawGame();
		}
    }
    
    /**
     * Thread.sleep is static, so calling it through currentThread() simply pauses the calling
     * thread. An InterruptedException or other failure is logged through Error with code "124".
     */
    public void SleepCut()
    {
        try {
            Thread.currentThread().sleep(Setting.animationsTime);
        }
        catch (Exception e) {
            Error("124", e);
        }
    }

    /**
     * Pauses ten animation steps; for example, animationsTime 50 gives 500 ms.
     */
    public void SleepPlay()
    {
        try {
            Thread.currentThread().sleep(Setting.animationsTime * 10);
        }
        catch (Exception e) {
            Error("124", e);
        }
    }
    
    /**
     * Pauses five animation steps; with animationsTime 50 that is 250 ms.
     */
    public void SleepSurmise()
    {
        try {
            Thread.currentThread().sleep(Setting.animationsTime * 5);
        }
        catch (Exception e) {
            Error("124", e);
        }
    }
    
    /**
     * Same duration as SleepCut, but failures are logged under code "125" instead of "124".
     */
    public void SleepAnimations()
    {
        try {
            Thread.currentThread().sleep(Setting.animationsTime);
        }
        catch (Exception e) {
            Error("125", e);
        }
    }
    
    /**
     * Seat labels returned by GetTextStateCard for the four compass seats; they stay empty until
     * assigned.
     */
    public String textEast = "", textNorth = "", textWest = "", textSouth = "";

    /**
     * The compass seats return the assignable seat labels above, and every other state returns a
     * fixed English name. A null argument throws NullPointerException from the switch.
     */
    public String GetTextStateCard(TAcgStatePlayer uState)
    {
        String result = "";

        switch (uState)
        {
            case scNormal: result = "Normal"; break;
            case scCenterEast: result = "CenterEast"; break;
            case scCenterNorth: result = "CenterNorth"; break;
            case scCenterWest: result = "CenterWest"; break;
            case scCenterSouth: result = "CenterSouth"; break;
            case scEast: result = textEast; break;
            case scNorth: result = textNorth; break;
            case scWest: result = textWest; break;
            case scSouth: result = textSouth; break;
            case scLast: result = "Last"; break;
            case scRecycle: result = "Recycle"; break;
            case scTricks: result = "Tricks"; break;
        }

        return result;
    }
    
    /**
     * Unlike the other label helpers, a null type is handled explicitly and returns the literal
     * "null" instead of throwing.
     */
    public String GetTextTypePlay(TAcgTypePlay uType)
    {
        String result = "";

        if (uType == null)
            return "null";
        
        switch (uType)
        {
            case tpNone: result = "None"; break;
            case tpTarneeb: result = "Tarneeb"; break;
            case tpTrex: result = "Trex"; break;
            case tpSolitaire: result = "Solitaire"; break;
        }
        
        return result;
    }
    
    /**
     * Fixed English names, as used for log text rather than localized display.
     */
    public String GetTextLevelDraw(TAcgLevelDraw uLevel) {
        String result = "";

        switch (uLevel)
        {
            case ldNone: result = "None"; break;
            case ldCut: result = "Cut"; break;
            case ldApportions: result = "Apportions"; break;
            case ldSelect: result = "Select"; break;
            case ldPlay: result = "Play"; break;
            case ldFinal: result = "Final"; break;
        }

        return result;
    }
    
    public final int sMaxCard = 13;
    
    // Error Message
    final public String sMes001 = "Mes001";
    final public String sMes002 = "Mes002";
    final public String sMes003 = "Mes003";
    final public String sMes004 = "Mes004";
    final public String sMes005 = "Mes005";
    final public String sMes007 = "Mes007";
    final public String sMes008 = "Mes008";
    final public String sMes009 = "Mes009";
    final public String sMes010 = "Mes010";
    final public String sMes011 = "Mes011";
    final public String sMes012 = "Mes012";
    final public String sMes0001 = "CheckResultEnd";
    final public String sMesMa0001 = "Ma0001";
    final public String sMesMa0002 = "Ma0002";
    final public String sMesMa0003 = "Ma0003";
    final public String sMesMa0004 = "Ma0004";
    final public String sMesMa0005 = "Ma0005";
    final public String sMesMa0006 = "Ma0006";
    final public String sMesMa0007 = "Ma0007";
    final public String sMesMa0008 = "Ma0008";
    final public String sMesMa0009 = "Ma0009";
    final public String sMesMa0010 = "Ma0010";
    final public String sMesMa0011 = "Ma0011";
    final public String sMesMa0012 = "Ma0012";
    final public String sMesMa0013 = "Ma0013";
    final public String sMesMa0014 = "Ma0014";
    final public String sMesMa0015 = "Ma0015";
    final public String sMesMa0016 = "Ma0016";
    final public String sMesMa0017 = "Ma0017";
    final public String sMesMa0018 = "Ma0018";
    final public String sMesMa0019 = "Ma0019";
    final public String sMesMa0020 = "Ma0020";
    final public String sMesMa0021 = "Ma0021";
    final public String sMesMa0022 = "Ma0022";
    final public String sMesMa0023 = "Ma0023";
    final public String sMesMa0024 = "Ma0024";
    final public String sMesMa0025 = "Ma0025";
    final public String sMesMa0026 = "Ma0026";
    final public String sMesMa0027 = "Ma0027";
    final public String sMesMa0028 = "Ma0028";
    final public String sMesMa0029 = "Ma0029";
    final public String sMesMa0030 = "Ma0030";
    final public String sMesMa0031 = "Ma0031";
    final public String sMesMa0032 = "Ma0032";
    final public String sMesMa0033 = "Ma0033";
    final public String sMesMa0034 = "Ma0034";
    final public String sMesMa0035 = "Ma0035";
    final public String sMesMa0036 = "Ma0036";
    final public String sMesMa0037 = "Ma0037";
    final public String sMesMa0038 = "Ma0038";

    final public int sBigCardNum = 11;
    final public int sBigCardSum = 9;
    final public int sCountBigNum = 3;
    final public int sCountBigSum =5;

    /**
     * Indexed by Ord(TAcgTypeTricks), values 1 to 5, with index 0 unused by FormKindPlayTricks. It
     * is not allocated here.
     */
    public boolean[] HoldTypeTricks;   
    
    /**
     * Set by FormKindPlayTricks and FormKindPlayTarneeb just before they redraw.
     */
    public TAcgTypeSelect typeSelect = TAcgTypeSelect.tsNone;
}
