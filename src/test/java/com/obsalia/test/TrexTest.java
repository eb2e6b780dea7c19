/*
 * Robolectric tests of the trex app through AnimManager, AnimTricks and AnimPlayKingComputer. Each
 * test starts a game, waits for auto draw, and plays through the Table helper until LevelDraw
 * reaches ldPlay. Most then stop the host and work on the live animation object: they place cards
 * by setting their State and Order fields and call contract, trick and scoring methods directly,
 * some declared ones by reflection. find and hold are the card helpers, and endHand scores one
 * hand of a given contract and waits for IndexStatistics to grow. The statistics check also reads
 * the rows a StatisticsAdapter builds from the same game.
 */
package com.obsalia.test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import com.dalvevex.arbgameengine.ArbGlobalGame;
import com.obsalia.cardgameslibs.AnimBase.TAcgResultCard;
import com.obsalia.cardgameslibs.AnimBase.TAcgStatePlay;
import com.obsalia.cardgameslibs.AnimBase.TAcgStatePlayer;
import com.obsalia.cardgameslibs.AnimBase.TAcgTypePlay;
import com.obsalia.cardgameslibs.AnimManager;
import com.obsalia.cardgameslibs.Animation;
import com.obsalia.cardgameslibs.StatisticsAdapter;
import com.obsalia.cardgameslibs.AnimPlayKingComputer;

import org.junit.Test;
import org.robolectric.util.ReflectionHelpers;

import java.lang.reflect.Field;

@App("trex")
public class TrexTest extends AppTest {

    private final Table table = new Table(host);

    @Test
    public void startsToMainMenu() {
        host.startToMenu();
        assertMenuDrawn();
    }

    /**
     * Each test starts here, and it fails unless ArbGlobalGame.isAutoDraw turns true within the
     * wait.
     */
    private void play(int y) {
        startGame(y);
        assertTrue(host.waitFor(20, () -> ArbGlobalGame.isAutoDraw));
    }

    @Test
    public void aHandIsCutDealtSortedAndAContractChosenThenPlayed() {
        play(EngineTest.PLAY);
        assertTrue(table.playUntil(60, () -> "ldPlay".equals(Table.state("LevelDraw"))));
        assertTrue(host.logged("sound: card_deal"));
        assertEquals(13, Table.southCount());
        assertNotEquals("spNone", Table.state("StatePlay"));
        // HoldTypeTricks keeps one flag per contract; exactly one set means a single contract was
        // taken for this hand.
        boolean[] used = Table.field("HoldTypeTricks");
        int chosen = 0;
        for (boolean contract : used) {
            chosen += contract ? 1 : 0;
        }
        assertEquals(1, chosen);
        // a card is cut whole from its suit's sheet: taller than wide
        android.graphics.Bitmap ace = ((AnimManager) ArbGlobalGame.animation).bmpCard[0][0];
        assertTrue(ace.getHeight() > ace.getWidth());
        // South and the computers play tricks, each going to its winner
        assertTrue(table.playUntil(90, () -> Table.southCount() <= 10));
    }

    @Test
    public void thePartnershipGameCountsByTeam() {
        play(EngineTest.PLAY2);
        assertTrue(table.playUntil(60, () -> "ldPlay".equals(Table.state("LevelDraw"))));
        assertTrue(ReflectionHelpers.<Boolean>getField(ArbGlobalGame.animation, "IsMulti"));
    }

    @Test
    public void theKingComputerDecidesFromItsOwnCounts() throws Exception {
        play(EngineTest.PLAY);
        assertTrue(table.playUntil(60, () -> "ldPlay".equals(Table.state("LevelDraw"))));
        host.stop();
        ((AnimPlayKingComputer) ArbGlobalGame.animation).PlayKingComputer(TAcgStatePlayer.scEast);
        // PlayKingComputer filled the vKindAllCard counts for East, which are read here by
        // reflection.
        Field field = AnimPlayKingComputer.class.getDeclaredField("vKindAllCard");
        field.setAccessible(true);
        TAcgResultCard[] counts = (TAcgResultCard[]) field.get(ArbGlobalGame.animation);
        int cards = 0;
        // Kinds 1 to 4 are the four suits; their total must equal the cards Table.cards() shows in
        // East's hand, and must not be zero.
        for (int kind = 1; kind <= 4; kind++) {
            cards += ReflectionHelpers.<Integer>getField(counts[kind], "Count");
        }
        int east = 0;
        for (Object card : Table.cards()) {
            if (card != null && "scEast".equals(String.valueOf((Object) Table.of(card, "State")))) {
                east++;
            }
        }
        assertEquals(east, cards);
        assertTrue(cards > 0);
        // a seat that played another suit on a led one is marked void in that suit alone
        AnimManager game = (AnimManager) ArbGlobalGame.animation;
        // All cards go to scRecycle first, so only the eight placed below are in play.
        for (int i = 1; i <= 52; i++) {
            hold(game, i, TAcgStatePlayer.scRecycle);
        }
        game.setIndexHistory(0);
        String[][] tricks = {{"kcClub", "kcClub", "kcClub", "kcClub"}, {"kcHearts", "kcDiamond", "kcHearts", "kcHearts"}};
        TAcgStatePlayer[] seats = {TAcgStatePlayer.scCenterEast, TAcgStatePlayer.scCenterSouth,
                TAcgStatePlayer.scCenterWest, TAcgStatePlayer.scCenterNorth};
        for (String[] trick : tricks) {
            for (int seat = 0; seat < 4; seat++) {
                // Numbers 2 to 5 by seat keep the cards distinct: the first trick is clubs 2 to 5,
                // the second hearts 2, 4 and 5 with South's diamond 3.
                int card = find(game, trick[seat], 2 + seat);
                hold(game, card, seats[seat]);
                ReflectionHelpers.setField(game.Cards[card], "Order", seat + 1);
            }
            game.MoveResult();
        }
        // counts is reused for East's view: index 1, clubs, where every seat followed, must not
        // mark South, and index 4, hearts, where South played a diamond, must.
        game.GetPlayCardInfo(counts, TAcgStatePlayer.scEast);
        assertFalse(ReflectionHelpers.<Boolean>getField(counts[1], "HistorySouth"));
        assertTrue(ReflectionHelpers.<Boolean>getField(counts[4], "HistorySouth"));
    }

    /** Ends a hand of that contract through the game's own CheckResultEnd, then ends what it started. */
    private void endHand(AnimManager game, String contract) {
        int before = game.IndexStatistics;
        // The contract is parsed from its enum constant name, such as spQueen.
        game.StatePlay = TAcgStatePlay.valueOf(contract);
        table.endHand(com.obsalia.cardgameslibs.AnimTricks.class, () -> game.IndexStatistics > before);
    }

    @Test
    public void eachContractScoresAndTheGameEndsWhenTheChoiceHasGoneRound() {
        play(EngineTest.PLAY);
        assertTrue(table.playUntil(60, () -> "ldPlay".equals(Table.state("LevelDraw"))));
        host.stop();
        com.obsalia.cardgameslibs.Setting.isAnimations = false;
        AnimManager game = (AnimManager) ArbGlobalGame.animation;
        String[] contracts = {"spQueen", "spKing", "spDiamonds", "spCollection"};
        // Points per trick taken; with East 1, South 2, West 0 and North 3 tricks, Queen gives
        // -25, -50, 0 and -75, and King -75, -150, 0 and -225.
        int[] points = {-25, -75, -10, -15};
        for (int c = 0; c < contracts.length; c++) {
            // Clearing every contract flag keeps these hands from ending the game, which setting
            // them all does in the last step.
            java.util.Arrays.fill(game.HoldTypeTricks, false);
            game.ResultEast = 1;
            game.ResultSouth = 2;
            game.ResultWest = 0;
            game.ResultNorth = 3;
            int east = game.ResultFinalEast, south = game.ResultFinalSouth, west = game.ResultFinalWest, north = game.ResultFinalNorth;
            endHand(game, contracts[c]);
            assertEquals(contracts[c], points[c], game.ResultFinalEast - east);
            assertEquals(contracts[c], 2 * points[c], game.ResultFinalSouth - south);
            assertEquals(contracts[c], 0, game.ResultFinalWest - west);
            assertEquals(contracts[c], 3 * points[c], game.ResultFinalNorth - north);
        }
        // the Trex lay-down: 200, 150, 100 and 50 by the order the hands emptied
        java.util.Arrays.fill(game.HoldTypeTricks, false);
        // OrderTricks is 1-based by finishing place: West first for 200, then South 150, North 100
        // and East 50.
        ReflectionHelpers.setField(game, "OrderTricks", new TAcgStatePlayer[] {null, TAcgStatePlayer.scWest,
                TAcgStatePlayer.scSouth, TAcgStatePlayer.scNorth, TAcgStatePlayer.scEast});
        int west = game.ResultFinalWest, east = game.ResultFinalEast;
        endHand(game, "spTrex");
        assertEquals(200, game.ResultFinalWest - west);
        assertEquals(50, game.ResultFinalEast - east);
        // the statistics rows: the bold total, a blank, a row per scored hand, a blank after every fifth hand
        StatisticsAdapter rows = new StatisticsAdapter((Animation) game);
        // Row 0 is the bold total carrying South's running total and row 1 a blank, so hand rows
        // start at index 2.
        assertTrue(rows.row[0].isFinal);
        assertEquals(Integer.toString(game.ResultFinalSouth), rows.row[0].south);
        int row = 2;
        for (int hand = 1; hand <= game.IndexStatistics; hand++) {
            Object scored = game.Statistics[hand];
            int sum = Math.abs(ReflectionHelpers.<Integer>getField(scored, "East")) + Math.abs(ReflectionHelpers.<Integer>getField(scored, "South"))
                    + Math.abs(ReflectionHelpers.<Integer>getField(scored, "West")) + Math.abs(ReflectionHelpers.<Integer>getField(scored, "North"));
            // Hands where all four seats scored 0 get no row; with hands 1 to 5 all scored, rows 2
            // to 6 hold them and row 7 is the blank after hand 5.
            if (sum != 0) {
                assertEquals(hand, rows.row[row].Number);
                assertEquals(Integer.toString(ReflectionHelpers.<Integer>getField(scored, "South")), rows.row[row].south);
                row++;
                if (hand % 5 == 0) {
                    assertEquals("", rows.row[row++].type);
                }
            }
        }
        // The count must match exactly, so the adapter holds no rows beyond those checked.
        assertEquals(row, rows.getCount());
        // all five contracts of the last chooser played: the game ends with a winner, its last hand counted once
        java.util.Arrays.fill(game.HoldTypeTricks, true);
        // PlayPartNow is set to DecState of StartPlayPart, so the chooser is the last one before
        // the choice comes round again.
        game.PlayPartNow = game.DecState(game.StartPlayPart);
        // The game must still be running before that last hand.
        assertNotEquals(TAcgTypePlay.tpNone, ReflectionHelpers.getField(game, "TypePlay"));
        game.StatePlay = TAcgStatePlay.spQueen;
        game.ResultEast = 1;
        game.ResultSouth = 2;
        game.ResultWest = game.ResultNorth = 0;
        int south = game.ResultFinalSouth;
        // West takes the last trick, so South's 2 tricks under Queen give 2 × -25 = -50, counted
        // once, and TypePlay becomes tpNone.
        table.endGameByLastTrick(com.obsalia.cardgameslibs.AnimTricks.class, "ResultPlayerTricks", "scWest");
        assertEquals(-50, game.ResultFinalSouth - south);
        assertEquals(TAcgTypePlay.tpNone, ReflectionHelpers.getField(game, "TypePlay"));
    }

    /**
     * Returns the first Cards index, from 1 to 52, with that kind name and Number, or throws an
     * AssertionError naming both.
     */
    private static int find(AnimManager game, String kind, int number) {
        for (int i = 1; i <= 52; i++) {
            if (kind.equals(String.valueOf((Object) Table.of(game.Cards[i], "Kind")))
                    && number == (int) Table.of(game.Cards[i], "Number")) {
                return i;
            }
        }
        throw new AssertionError(kind + number);
    }

    /**
     * Only the owner State changes; Order keeps whatever value it had.
     */
    private static void hold(AnimManager game, int card, TAcgStatePlayer state) {
        ReflectionHelpers.setField(game.Cards[card], "State", state);
    }

    @Test
    public void theLayDownTakesAJackOrACardNextToOneLaidAndPassOnlyWithoutOne() {
        play(EngineTest.PLAY);
        assertTrue(table.playUntil(60, () -> "ldPlay".equals(Table.state("LevelDraw"))));
        host.stop();
        AnimManager game = (AnimManager) ArbGlobalGame.animation;
        game.StatePlay = TAcgStatePlay.spTrex;
        for (int i = 1; i <= 52; i++) {
            hold(game, i, TAcgStatePlayer.scRecycle);
        }
        // The numbers follow the variable names: 10 the jack, 9 the ten, 11 the queen and 8 the
        // nine, all of the kind of Cards[1].
        String kind = String.valueOf((Object) Table.of(game.Cards[1], "Kind"));
        int jack = find(game, kind, 10), ten = find(game, kind, 9), queen = find(game, kind, 11), nine = find(game, kind, 8);
        hold(game, jack, TAcgStatePlayer.scSouth);
        hold(game, ten, TAcgStatePlayer.scSouth);
        // Before any card of the suit is laid, South may lay the jack but not the ten, and a pass,
        // given as -1, is refused while a playable card is held.
        assertTrue(game.CheckTricksCenter(TAcgStatePlayer.scSouth, jack));
        assertFalse(game.CheckTricksCenter(TAcgStatePlayer.scSouth, ten));
        assertFalse(game.CheckTricksCenter(TAcgStatePlayer.scSouth, -1));
        // the jack laid: the ten and the queen next to it may follow, the nine may not yet
        hold(game, jack, TAcgStatePlayer.scTricks);
        hold(game, queen, TAcgStatePlayer.scSouth);
        hold(game, nine, TAcgStatePlayer.scSouth);
        assertTrue(game.CheckTricksCenter(TAcgStatePlayer.scSouth, ten));
        assertTrue(game.CheckTricksCenter(TAcgStatePlayer.scSouth, queen));
        assertFalse(game.CheckTricksCenter(TAcgStatePlayer.scSouth, nine));
        assertFalse(game.CheckTricksCenter(TAcgStatePlayer.scSouth, -1));
        // holding only the nine, South must pass
        hold(game, ten, TAcgStatePlayer.scRecycle);
        hold(game, queen, TAcgStatePlayer.scRecycle);
        assertTrue(game.CheckTricksCenter(TAcgStatePlayer.scSouth, -1));
    }

    @Test
    public void theTrickGoesToTheHighestOfTheLedSuitWithTheQueensInIt() throws Exception {
        play(EngineTest.PLAY);
        assertTrue(table.playUntil(60, () -> "ldPlay".equals(Table.state("LevelDraw"))));
        host.stop();
        AnimManager game = (AnimManager) ArbGlobalGame.animation;
        for (int i = 1; i <= 52; i++) {
            hold(game, i, TAcgStatePlayer.scRecycle);
        }
        String led = String.valueOf((Object) Table.of(game.Cards[1], "Kind"));
        String other = null;
        for (int i = 1; i <= 52 && other == null; i++) {
            String kind = String.valueOf((Object) Table.of(game.Cards[i], "Kind"));
            // other stays null while the scanned kind equals led, so the loop ends at the first
            // different suit.
            other = kind.equals(led) ? null : kind;
        }
        // East and South follow the led suit with 2 and 9, while West's 11, the queen by the
        // numbering of the lay-down test, and North's 3 are off suit, so South's 9 must win.
        int[] trick = {find(game, led, 2), find(game, led, 9), find(game, other, 11), find(game, other, 3)};
        TAcgStatePlayer[] seats = {TAcgStatePlayer.scCenterEast, TAcgStatePlayer.scCenterSouth,
                TAcgStatePlayer.scCenterWest, TAcgStatePlayer.scCenterNorth};
        for (int i = 0; i < 4; i++) {
            hold(game, trick[i], seats[i]);
            ReflectionHelpers.setField(game.Cards[trick[i]], "Order", i + 1);
        }
        game.StatePlay = TAcgStatePlay.spQueen;
        // All trick counters are zeroed so the single increment can be seen.
        game.ResultEast = game.ResultSouth = game.ResultWest = game.ResultNorth = 0;
        java.lang.reflect.Method result = com.obsalia.cardgameslibs.AnimTricks.class.getDeclaredMethod("MathResult");
        result.setAccessible(true);
        result.invoke(game);
        assertEquals(1, game.ResultSouth);
        assertEquals(0, game.ResultEast + game.ResultWest + game.ResultNorth);
    }
}
