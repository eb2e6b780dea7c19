/*
 * Robolectric tests of the tarneeb41 app through AnimManager and AnimTarneeb, covering its own
 * scoring and the 63-rule branch of ConvertNumberTarneeb. Some tests play through the Table helper
 * until a named state field is reached. Most then stop the host, set bids, trick counts and card
 * states directly, and call scoring and trick methods on the live animation object, some private
 * ones by reflection. The private helpers build those positions: card and next pick cards by suit
 * and number from Cards, put places a card with an owner and a play order, trick plays four cards
 * and closes the trick, and endHand scores a hand from chosen bids and tricks.
 */
package com.obsalia.test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Rect;

import com.dalvevex.arbgameengine.ArbGlobalGame;
import com.obsalia.cardgameslibs.AnimBase.TAcgKindCard;
import com.obsalia.cardgameslibs.AnimBase.TAcgResultCard;
import com.obsalia.cardgameslibs.AnimBase.TAcgStatePlayer;
import com.obsalia.cardgameslibs.AnimManager;
import com.obsalia.cardgameslibs.AnimTarneeb;

import org.junit.Test;
import org.robolectric.util.ReflectionHelpers;

@App("tarneeb41")
public class Tarneeb41Test extends AppTest {

    private final Table table = new Table(host);

    @Test
    public void startsToMainMenu() {
        host.startToMenu();
        assertMenuDrawn();
    }

    @Test
    public void southBidsByATileTheCutGivesTrumpAndTheHandIsPlayed() {
        startGame(EngineTest.PLAY);
        // The Table helper is given 3 before the deal; with it the test expects the bid that
        // GetResultEnsure reports for South to be 5.
        table.bid41 = 3;
        assertTrue(table.playUntil(90, () -> "ldPlay".equals(Table.state("LevelDraw"))));
        AnimManager game = (AnimManager) ArbGlobalGame.animation;
        assertEquals(5, game.GetResultEnsure(TAcgStatePlayer.scSouth));
        // Once ldPlay is reached, the four bids must total at least 11.
        assertTrue(game.EnsureEast + game.EnsureNorth + game.EnsureSouth + game.EnsureWest >= 11);
        // A trump suit must be set by then; MasterCard is compared through its string form against
        // kcNone.
        assertNotEquals("kcNone", String.valueOf(game.MasterCard));
        assertTrue(table.playUntil(90, () -> Table.southCount() <= 11));
    }

    @Test
    public void theTilesTheScoreRulesOutAreRefused() {
        startGame(EngineTest.PLAY);
        assertTrue(table.playUntil(60, () -> "tsPlay".equals(Table.state("typeSelect"))));
        // With a held score of 40 the first two tiles must be refused, leaving typeSelect at
        // tsPlay, while the fifth tile (index 4) is taken as a bid of 6.
        ReflectionHelpers.setField(ArbGlobalGame.animation, "resultFinalHold", 40);
        Rect[] tiles = Table.field("rectIndexPlay41");
        host.tap(tiles[0].centerX(), tiles[0].centerY()).tap(tiles[1].centerX(), tiles[1].centerY());
        assertEquals("tsPlay", Table.state("typeSelect"));
        host.tap(tiles[4].centerX(), tiles[4].centerY());
        assertTrue(host.waitFor(10, () -> ((AnimManager) ArbGlobalGame.animation).EnsureSouth == 6));
    }

    @Test
    public void thePartnershipGameIsPlayedInPairs() {
        startGame(EngineTest.PLAY2);
        assertTrue(table.playUntil(90, () -> "ldPlay".equals(Table.state("LevelDraw"))));
        // PLAY2 starts the partnership game, marked by IsMulti, the flag the scoring test below
        // sets to score by pairs.
        assertTrue(((AnimManager) ArbGlobalGame.animation).IsMulti);
    }

    @Test
    public void theScoringRulesOfTarneeb() {
        startGame(EngineTest.PLAY);
        host.stop();
        AnimManager game = (AnimManager) ArbGlobalGame.animation;
        // 41 rules: a bid of 9 is expected to count 27, three times over, while South's total is
        // 10, and its plain 9 once the total is 30.
        game.IsTarneeb63 = false;
        game.EnsureSouth = 9;
        game.ResultFinalSouth = 10;
        assertEquals(27, game.ConvertNumberTarneeb(TAcgStatePlayer.scSouth));
        game.ResultFinalSouth = 30;
        assertEquals(9, game.ConvertNumberTarneeb(TAcgStatePlayer.scSouth));
        // 63 rules: a bid of 13 is expected to count double, 26, and a bid of 8 plain, 8.
        game.IsTarneeb63 = true;
        game.EnsureSouth = 13;
        assertEquals(26, game.ConvertNumberTarneeb(TAcgStatePlayer.scSouth));
        game.EnsureSouth = 8;
        assertEquals(8, game.ConvertNumberTarneeb(TAcgStatePlayer.scSouth));
    }

    /** A hand with these bids and tricks, East first, scored; the last one of a game ends it by a last trick that South takes. */
    private void endHand(AnimManager game, int[] bids, int[] tricks, boolean last) {
        game.EnsureEast = bids[0];
        game.EnsureSouth = bids[1];
        game.EnsureWest = bids[2];
        game.EnsureNorth = bids[3];
        game.ResultEast = tricks[0];
        game.ResultSouth = tricks[1];
        game.ResultWest = tricks[2];
        game.ResultNorth = tricks[3];
        // IndexStatistics grows with each scored hand, so waiting for it to pass this value holds
        // the helper until the hand is recorded.
        int before = game.IndexStatistics;
        if (last) {
            table.endGameByLastTrick(AnimTarneeb.class, "ResultPlayerTarneeb", "scSouth");
        } else {
            table.endHand(AnimTarneeb.class, () -> game.IndexStatistics > before);
        }
    }

    @Test
    public void eachSeatGainsOrLosesByItsBidAndTheEndRules() {
        startGame(EngineTest.PLAY);
        assertTrue(table.playUntil(90, () -> "ldPlay".equals(Table.state("LevelDraw"))));
        // Play is stopped once bidding is over; from here each hand is scored from fields set
        // directly, with animations off.
        host.stop();
        com.obsalia.cardgameslibs.Setting.isAnimations = false;
        AnimManager game = (AnimManager) ArbGlobalGame.animation;
        // 41: made bids gain, missed bids lose, through ConvertNumberTarneeb below 30
        game.ResultFinalEast = game.ResultFinalSouth = game.ResultFinalWest = game.ResultFinalNorth = 0;
        // East bid 4 and took 2, so it loses 4; South bid 5 and took 6, and its 5 is expected to
        // count 10; West and North made bids of 2 and gain 2 each.
        endHand(game, new int[] {4, 5, 2, 2}, new int[] {2, 6, 3, 2}, false);
        assertEquals(-4, game.ResultFinalEast);
        assertEquals(10, game.ResultFinalSouth);
        assertEquals(2, game.ResultFinalWest);
        assertEquals(2, game.ResultFinalNorth);
        // After an ordinary hand the game goes on, so TypePlay is still set.
        assertNotEquals("tpNone", String.valueOf(game.TypePlay));
        // partnership: 41 is not enough while the partner is below zero
        game.IsMulti = true;
        // South starts at 35 and North at -20; South's made bid of 6 brings it to 41, yet TypePlay
        // must stay set.
        game.ResultFinalSouth = 35;
        game.ResultFinalNorth = -20;
        endHand(game, new int[] {2, 6, 2, 3}, new int[] {2, 6, 2, 3}, false);
        assertEquals(41, game.ResultFinalSouth);
        assertNotEquals("tpNone", String.valueOf(game.TypePlay));
        // and ends at 41 with the partner at zero or more, the last hand counted once
        game.ResultFinalSouth = 35;
        game.ResultFinalNorth = 0;
        // South bid 6 and is given 5 tricks; with the last trick that South takes it makes 6, and
        // 35 + 6 = 41, not 47, shows the hand was scored once, while tpNone marks the end of the
        // game.
        endHand(game, new int[] {2, 6, 2, 3}, new int[] {2, 5, 2, 3}, true);
        assertEquals(41, game.ResultFinalSouth);
        assertEquals("tpNone", String.valueOf(game.TypePlay));
    }

    /** A card of the kind, other than the one given, by its place in Cards; its number above or below. */
    private static int card(AnimManager game, Object kind, int not, boolean higher) {
        // found stays -1 when the kind has no card other than not; otherwise it tracks the index
        // of the highest or lowest Number seen so far.
        int found = -1;
        // Cards is indexed from 1 to 52 here and in every helper below.
        for (int i = 1; i <= 52; i++) {
            Object card = game.Cards[i];
            // The kinds are compared by identity, as they are constants of the TAcgKindCard enum.
            if (i != not && Table.of(card, "Kind") == kind) {
                int number = Table.of(card, "Number");
                if (found == -1 || (higher ? number > (int) Table.of(game.Cards[found], "Number")
                        : number < (int) Table.of(game.Cards[found], "Number"))) {
                    found = i;
                }
            }
        }
        return found;
    }

    /**
     * Sets a card's owner by enum constant name and its Order, its place in the current trick: 1
     * for the lead, 0 for a card in hand.
     */
    private static void put(AnimManager game, int index, String state, int order) {
        ReflectionHelpers.setField(game.Cards[index], "State", TAcgStatePlayer.valueOf(state));
        ReflectionHelpers.setField(game.Cards[index], "Order", order);
    }

    /** The first card of the kind after the index, by its place in Cards. */
    private static int next(AnimManager game, int after, TAcgKindCard kind) {
        // Starts just past after, so passing a card's own index gives the next card of that kind;
        // a card of the kind must exist after it.
        int i = after + 1;
        while (Table.of(game.Cards[i], "Kind") != kind) {
            i++;
        }
        return i;
    }

    /** East, South, West and North play these cards, East leading, and the trick is closed. */
    private static void trick(AnimManager game, int... cards) {
        game.setIndexHistory(0);
        String[] seats = {"scCenterEast", "scCenterSouth", "scCenterWest", "scCenterNorth"};
        for (int seat = 0; seat < 4; seat++) {
            put(game, cards[seat], seats[seat], seat + 1);
        }
        // MoveResult closes the trick from the four centre cards and their orders.
        game.MoveResult();
    }

    @Test
    public void theComputerLeadsByItsOwnTrumpsAndWhatItsOpponentsLedAndTrumped() {
        startGame(EngineTest.PLAY);
        assertTrue(table.playUntil(90, () -> "ldPlay".equals(Table.state("LevelDraw"))));
        host.stop();
        AnimManager game = (AnimManager) ArbGlobalGame.animation;
        game.setIndexHistory(0);
        game.MasterCard = TAcgKindCard.kcSpades;
        // East: one club, two diamonds, four trumps, three hearts; South: two of each other suit
        int[] east = {0, 1, 2, 4, 3}, south = {0, 2, 2, 0, 2};
        for (int i = 1; i <= 52; i++) {
            int kind = ((TAcgKindCard) Table.of(game.Cards[i], "Kind")).ordinal();
            // Post-decrement hands the first cards of each kind to East until its count runs out,
            // then the next ones to South; South's count is consumed only once East's is spent,
            // and every other card goes to scRecycle.
            put(game, i, east[kind]-- > 0 ? "scEast" : south[kind]-- > 0 ? "scSouth" : "scRecycle", 0);
        }
        // One entry per kind ordinal, 0 included, created as inner objects of the game and filled
        // by GetPlayCardInfo for East.
        TAcgResultCard[] info = new TAcgResultCard[5];
        for (int kind = 0; kind < 5; kind++) {
            info[kind] = game.new TAcgResultCard();
        }
        game.GetPlayCardInfo(info, TAcgStatePlayer.scEast);
        // With no trick yet played, GetCountSmartMin is expected to pick clubs, the suit of which
        // East holds just one card.
        assertEquals(TAcgKindCard.kcClub, game.GetCountSmartMin(info, false));
        // no opponent has led yet
        assertEquals(TAcgKindCard.kcNone, game.GetMinCountNotStartEnemy(info, TAcgStatePlayer.scEast));
        // East leads a club: West, the partner, trumping it is not counted, South is
        int lead = next(game, 0, TAcgKindCard.kcClub), club = next(game, lead, TAcgKindCard.kcClub);
        int club2 = next(game, club, TAcgKindCard.kcClub), trump = next(game, lead, TAcgKindCard.kcSpades);
        trick(game, lead, club, trump, club2);
        assertFalse(game.CheckTarneebPlay(TAcgStatePlayer.scEast));
        trick(game, lead, trump, club, club2);
        assertTrue(game.CheckTarneebPlay(TAcgStatePlayer.scEast));
    }

    @Test
    public void theTrickGoesToTheTrumpElseTheHighestOfTheLedSuitAndTheLedSuitMustBeFollowed() throws Exception {
        startGame(EngineTest.PLAY);
        assertTrue(table.playUntil(90, () -> "ldPlay".equals(Table.state("LevelDraw"))));
        host.stop();
        AnimManager game = (AnimManager) ArbGlobalGame.animation;
        // Cards left in the centre from real play go to scRecycle, so only the four placed below
        // form the trick.
        for (int i = 1; i <= 52; i++) {
            if (game.CheckInCenter(Table.of(game.Cards[i], "State"))) {
                put(game, i, "scRecycle", 0);
            }
        }
        Object led = Table.of(game.Cards[1], "Kind");
        Object trump = null, other = null;
        // trump takes the first kind other than the led one and other the next distinct kind, so
        // all three suits differ.
        for (int i = 1; i <= 52 && other == null; i++) {
            Object kind = Table.of(game.Cards[i], "Kind");
            if (kind != led && trump == null) {
                trump = kind;
            } else if (kind != led && kind != trump) {
                other = kind;
            }
        }
        // lead and low are the two lowest cards of the led suit, high its highest, and ruff the
        // lowest trump, so North's ruff is the weakest card that can still win.
        int lead = card(game, led, -1, false), high = card(game, led, -1, true);
        int low = card(game, led, lead, false), ruff = card(game, trump, -1, false);
        put(game, lead, "scCenterEast", 1);
        put(game, high, "scCenterSouth", 2);
        put(game, low, "scCenterWest", 3);
        put(game, ruff, "scCenterNorth", 4);
        // MathResult is declared on AnimTarneeb and reached by reflection with setAccessible.
        java.lang.reflect.Method trick = AnimTarneeb.class.getDeclaredMethod("MathResult");
        trick.setAccessible(true);
        game.MasterCard = (com.obsalia.cardgameslibs.AnimBase.TAcgKindCard) trump;
        game.ResultNorth = game.ResultSouth = 0;
        // With trump as master, North's ruff beats South's top card of the led suit, so North gets
        // the trick and is next to play.
        trick.invoke(game);
        assertEquals(1, game.ResultNorth);
        assertEquals(TAcgStatePlayer.scNorth, game.PlayNow);
        // With a master suit nobody played, the highest card of the led suit wins, so South takes
        // this trick; ResultSouth was zeroed above and still holds 0.
        game.MasterCard = (com.obsalia.cardgameslibs.AnimBase.TAcgKindCard) other;
        trick.invoke(game);
        assertEquals(1, game.ResultSouth);
        assertEquals(TAcgStatePlayer.scSouth, game.PlayNow);

        // East leads; South, holding the led suit, may not play another
        for (int i : new int[] {high, low, ruff}) {
            put(game, i, "scRecycle", 0);
        }
        put(game, high, "scSouth", 0);
        put(game, ruff, "scSouth", 0);
        game.PlayNow = TAcgStatePlayer.scSouth;
        assertFalse(game.MoveCardToCenter(ruff, TAcgStatePlayer.scSouth));
        host.idle(200);
        // The refused move must be reported by a toast whose logged text begins with the text
        // checked.
        assertTrue(host.logged("toast: Play a"));
        assertTrue(game.MoveCardToCenter(high, TAcgStatePlayer.scSouth));
        assertEquals(TAcgStatePlayer.scCenterSouth, Table.of(game.Cards[high], "State"));
    }
}
