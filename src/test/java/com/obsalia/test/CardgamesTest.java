/*
 * Tests the cardgames app through the host: the parts page that opens each of its six games, and
 * Solitaire. Solitaire is checked by reading and rearranging the private card board of
 * ArbGlobalGame.animation through reflection, then tapping or dragging on each card's own rect.
 * The rule tests call the game's move methods directly with int arguments. Each card object
 * carries num (the rank, where -1 marks an empty slot), type (the suit), isView (face up) and
 * rect. The rule tests show that suits 1 and 3 have the other colour from suit 0, and suit 2 has
 * the same colour. Each test starts from a freshly started app.
 */
package com.obsalia.test;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.Rect;

import com.dalvevex.arbgameengine.ArbGlobalGame;
import com.dalvevex.arbgameengine.ArbGlobalGame.TypePage;
import com.obsalia.cardgameslibs.AnimBase.TAcgTypePlay;
import com.obsalia.cardgameslibs.AnimManager;
import com.obsalia.cardgameslibs.Global;

import org.junit.Test;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

/** The cardgames app: its parts page and Solitaire. */
@App("cardgames")
public class CardgamesTest extends AppTest {

    /**
     * These are the centres of the six tiles on the parts page, three to a row. They are in the
     * same order as the page's textParts.
     */
    static final int[][] TILES = {{260, 200}, {640, 200}, {1020, 200}, {260, 520}, {640, 520}, {1020, 520}};
    /** Solitaire's columns: 0-6 the tableau, 7-10 the foundations, 11 the pile. */
    static final int PILE = 11, FOUNDATION = 7;

    /**
     * Menu coordinates and colours are checked by AppTest.assertMenuDrawn.
     */
    @Test
    public void startsToMainMenu() {
        host.startToMenu();
        assertMenuDrawn();
    }

    private void openParts() {
        // This is the point of the menu's first button, the same X and PLAY point that EngineTest
        // uses.
        host.tap(960, 110);
        assertTrue(host.waitFor(10, () -> ArbGlobalGame.typePage == TypePage.Part && ArbGlobalGame.isAutoDraw));
    }

    private void openTile(int index) {
        openParts();
        host.tap(TILES[index][0], TILES[index][1]);
        assertTrue(host.waitFor(20, () -> ArbGlobalGame.typePage == TypePage.Game));
        // This waits three more seconds of real time after the page switch, before callers read
        // the game.
        host.waitSeconds(3);
    }

    @Test
    public void thePartsPageOpensEachOfTheSixGamesAndBackReturnsToTheMenu() {
        host.startToMenu();
        openParts();
        // The names are listed in tile order, so index i here names TILES[i].
        assertArrayEquals(new String[] {"Solitaire", "Trex", "Trex partnership", "Tarneeb 63", "Tarneeb 41",
                "Tarneeb 41 partnership"}, ArbGlobalGame.mag.textParts);
        // Back is pressed twice, because EngineTest's back test shows that a single press does
        // nothing.
        host.back().back();
        assertTrue(host.waitFor(10, () -> ArbGlobalGame.typePage == TypePage.Menu && ArbGlobalGame.isKeyButton));
        TAcgTypePlay[] games = {TAcgTypePlay.tpSolitaire, TAcgTypePlay.tpTrex, TAcgTypePlay.tpTrex,
                TAcgTypePlay.tpTarneeb, TAcgTypePlay.tpTarneeb, TAcgTypePlay.tpTarneeb};
        boolean[] multi = {false, false, true, true, false, true};
        // The app is stopped so that each tile below is opened from a fresh start.
        host.stop();
        for (int i = 0; i < TILES.length; i++) {
            host.startToMenu();
            openTile(i);
            assertEquals(games[i], Global.typePlay);
            // Tile 0, Solitaire, is left out of the multi check. Of the other tiles, 2, 3 and 5
            // are multi.
            if (i > 0) {
                assertEquals(multi[i], ((AnimManager) ArbGlobalGame.animation).IsMulti);
            }
            // Only tile 3, named "Tarneeb 63", sets isTarneeb63.
            assertEquals(i == 3, Global.isTarneeb63);
            host.stop();
        }
    }

    // --- Solitaire, read and arranged through its own board

    private static Object card(int column, int slot) {
        // The board is indexed as board[column][slot].
        Object[][] board = ReflectionHelpers.getField(ArbGlobalGame.animation, "card");
        return board[column][slot];
    }

    private static int num(int column, int slot) {
        return ReflectionHelpers.getField(card(column, slot), "num");
    }

    private static int type(int column, int slot) {
        return ReflectionHelpers.getField(card(column, slot), "type");
    }

    private static boolean faceUp(int column, int slot) {
        return ReflectionHelpers.getField(card(column, slot), "isView");
    }

    /**
     * This counts the slots among the first 52 whose rank is above 0, so the -1 of an empty slot
     * is not counted.
     */
    private static int count(int column) {
        int n = 0;
        for (int slot = 0; slot < 52; slot++) {
            if (num(column, slot) > 0) {
                n++;
            }
        }
        return n;
    }

    /** Puts the card of that rank and suit at the slot, swapping it with the one there, so the deck stays whole. */
    private static void place(int column, int slot, int rank, int suit) {
        for (int c = 0; c < 12; c++) {
            for (int s = 0; s < 24; s++) {
                if (num(c, s) == rank && type(c, s) == suit) {
                    Object from = card(c, s), to = card(column, slot);
                    int toNum = num(column, slot), toType = type(column, slot);
                    ReflectionHelpers.setField(to, "num", rank);
                    ReflectionHelpers.setField(to, "type", suit);
                    ReflectionHelpers.setField(from, "num", toNum);
                    ReflectionHelpers.setField(from, "type", toType);
                    ReflectionHelpers.setField(to, "isView", true);
                    return;
                }
            }
        }
        throw new AssertionError("no card " + rank + "/" + suit);
    }

    private static Rect rect(int column, int slot) {
        return ReflectionHelpers.getField(card(column, slot), "rect");
    }

    private static boolean call(String method, int... args) {
        return (Boolean) run(method, args);
    }

    /**
     * Each argument is wrapped as a primitive int, so the reflective lookup matches methods
     * declared with int parameters.
     */
    private static Object run(String method, int... args) {
        ClassParameter<?>[] parameters = new ClassParameter<?>[args.length];
        for (int i = 0; i < args.length; i++) {
            parameters[i] = ClassParameter.from(int.class, args[i]);
        }
        return ReflectionHelpers.callInstanceMethod(ArbGlobalGame.animation, method, parameters);
    }

    private void openSolitaire() {
        host.startToMenu();
        openTile(0);
        // The deal is done when the pile holds 24 cards and the last tableau card, at column 6,
        // slot 6, has been given a rect, which the taps below rely on.
        assertTrue(host.waitFor(10, () -> count(PILE) == 24 && rect(6, 6) != null));
    }

    @Test
    public void aNewDealLaysSevenColumnsAndThePileWithTheirCardsFlyingIn() {
        openSolitaire();
        for (int column = 0; column < 7; column++) {
            // Column k holds k + 1 cards, and only its last slot is face up. For example, column 3
            // has slots 0 to 2 face down and slot 3 face up. That leaves 52 - 28 = 24 cards for
            // the pile.
            assertEquals(column + 1, count(column));
            for (int slot = 0; slot <= column; slot++) {
                assertEquals(slot == column, faceUp(column, slot));
            }
        }
        assertEquals(24, count(PILE));
    }

    @Test
    public void aTappedCardMovesByItselfOrShakesWithTheErrorSound() {
        openSolitaire();
        // Column 0 holds one card, so the ace of suit 0 placed there is its only card. A tap must
        // empty the column and put the ace on some foundation.
        place(0, 0, 1, 0);
        // The game is given a moment to run after the board is changed and before it is read or
        // tapped.
        host.idle(300);
        Rect ace = rect(0, 0);
        host.tap(ace.centerX(), ace.centerY());
        assertTrue(host.waitFor(3, () -> count(0) == 0 && (num(FOUNDATION, 0) == 1 || num(FOUNDATION + 1, 0) == 1
                || num(FOUNDATION + 2, 0) == 1 || num(FOUNDATION + 3, 0) == 1)));
        // a 2 of hearts can go nowhere while no ace of hearts is up and no black 3 is at the bottom of a column
        int[][] reds = {{2, 1}, {9, 3}, {9, 1}, {10, 3}, {10, 1}, {8, 3}};
        for (int column = 1; column < 7; column++) {
            // This replaces the bottom card of columns 1 to 6 with red cards. No black card is
            // left at the bottom of a column, and empty column 0 takes only a king.
            place(column, column, reds[column - 1][0], reds[column - 1][1]);
        }
        host.idle(300);
        Rect two = rect(1, 1);
        host.tap(two.centerX(), two.centerY());
        assertTrue(host.waitFor(3, () -> host.logged("sound: error_card")));
        // The card is still in place after the error sound, so the failed move left the board
        // unchanged.
        assertEquals(2, num(1, 1));
        // a card dragged and let go on itself is a tap as well, and the next tap is no drop of it
        host.drag(two.centerX(), two.centerY(), two.centerX() + 40, two.centerY());
        // The log is cleared so that the next error sound can only come from the following tap.
        // The red nine at column 2, slot 2, has nowhere to go either.
        host.log.clear();
        Rect nine = rect(2, 2);
        host.tap(nine.centerX(), nine.centerY());
        assertTrue(host.waitFor(3, () -> host.logged("sound: error_card")));
        assertEquals(9, num(2, 2));
    }

    @Test
    public void dragAndDropFollowsTheColourRankAndEmptyColumnRules() {
        openSolitaire();
        place(1, 1, 6, 0);   // six of clubs at the bottom of column 1
        place(2, 2, 5, 3);   // five of hearts at the bottom of column 2
        place(3, 3, 5, 2);   // five of spades at the bottom of column 3
        host.idle(300);
        Rect spades = rect(3, 3), clubs = rect(1, 1);
        host.drag(spades.centerX(), spades.centerY(), clubs.centerX(), clubs.centerY());
        // Black on black is refused: the five of spades stays where it is, and the slot below the
        // six of clubs stays empty (-1).
        assertEquals(5, num(3, 3));
        assertEquals(-1, num(1, 2));
        Rect hearts = rect(2, 2);
        host.drag(hearts.centerX(), hearts.centerY(), clubs.centerX(), clubs.centerY());
        // The red five lands at column 1, slot 2, and column 2 drops from three cards to two.
        assertTrue(host.waitFor(3, () -> num(1, 2) == 5 && type(1, 2) == 3 && count(2) == 2));
        // a king onto the emptied first column
        place(4, 4, 13, 1);
        // Column 0 holds only the queen, so moving her empties it.
        place(0, 0, 12, 0);
        host.idle(300);
        Rect king = rect(4, 4), queen = rect(0, 0);
        host.drag(queen.centerX(), queen.centerY(), king.centerX(), king.centerY());
        // The queen goes below the king at column 4, slot 5.
        assertTrue(host.waitFor(3, () -> count(0) == 0 && num(4, 5) == 12));
        Rect empty = rect(0, 0);
        king = rect(4, 4);
        // The king is grabbed near its top edge, and the king and queen move together into column
        // 0, at slots 0 and 1.
        host.drag(king.centerX(), king.top + 5, empty.centerX(), empty.centerY());
        assertTrue(host.waitFor(3, () -> num(0, 0) == 13 && num(0, 1) == 12));
    }

    @Test
    public void aTapOnThePileShowsItsNextCards() {
        openSolitaire();
        // At the start the pile shows slots 0 to 5 face up, and slot 6 on is hidden.
        assertTrue(faceUp(PILE, 0) && faceUp(PILE, 5) && !faceUp(PILE, 6));
        Rect pile = ReflectionHelpers.getField(ArbGlobalGame.animation, "rectAbider");
        host.tap(pile.centerX(), pile.centerY());
        // One tap turns the first six face down and shows the next six, slots 6 to 11.
        assertTrue(host.waitFor(3, () -> !faceUp(PILE, 0) && faceUp(PILE, 6) && faceUp(PILE, 11)));
    }

    @Test
    public void autoCompleteIsOfferedOnceAllIsFaceUpAndFinishesTheGameWithTheWinPanel() {
        openSolitaire();
        // all but the kings on their foundations, the kings face up at the bottom of four columns
        for (int suit = 0; suit < 4; suit++) {
            for (int rank = 1; rank <= 12; rank++) {
                // Ranks 1 to 12 of each suit go to slots 0 to 11 of foundation 7 + suit. For
                // example, suit 2 fills column 9.
                place(FOUNDATION + suit, rank - 1, rank, suit);
            }
        }
        for (int suit = 0; suit < 4; suit++) {
            place(suit, 0, 13, suit);
        }
        host.idle(300);
        // The flag stays false after the board is arranged until checkAutoCompleteSolitaire runs,
        // so the test runs it directly.
        assertFalse(ReflectionHelpers.<Boolean>getField(ArbGlobalGame.animation, "isAutoComplete"));
        ReflectionHelpers.callInstanceMethod(ArbGlobalGame.animation, "checkAutoCompleteSolitaire");
        assertTrue(ReflectionHelpers.<Boolean>getField(ArbGlobalGame.animation, "isAutoComplete"));
        host.idle(500);
        Rect auto = ReflectionHelpers.getField(ArbGlobalGame.animation, "rectAutoComplete");
        host.tap(auto.centerX(), auto.centerY());
        // The win panel is up once isScroulLevel and isKeyButton are both true.
        assertTrue(host.waitFor(20, () -> ArbGlobalGame.isScroulLevel && ArbGlobalGame.isKeyButton));
        for (int suit = 0; suit < 4; suit++) {
            // Slot 12 of each foundation holding a king means all 52 cards finished in order.
            assertEquals(13, num(FOUNDATION + suit, 12));
        }
        assertTrue(host.logged("sound: level_passed"));
        // the win panel's Replay deals again, its Menu goes back
        Rect replay = ArbGlobalGame.mag.rectLevelReplay;
        host.tap(replay.centerX(), replay.centerY());
        // A new deal is recognised by the panel closing and the pile being full again, with 24
        // cards.
        assertTrue(host.waitFor(20, () -> !ArbGlobalGame.isScroulLevel && count(PILE) == 24));
    }

    @Test
    public void theClockCountsTheSecondsOfPlay() {
        openSolitaire();
        int start = Global.timePlay;
        host.waitSeconds(3);
        // At least 2 seconds in 3 allows a second of slack for when the clock ticks.
        assertTrue(Global.timePlay >= start + 2);
    }

    @Test
    public void theMoveRulesOfSolitaire() {
        openSolitaire();
        // After the host stops, the board is still reachable through ArbGlobalGame.animation, and
        // its rule methods are called directly from here on.
        host.stop();
        // tableau: one rank lower and the other colour
        place(1, 1, 6, 0);
        place(2, 2, 5, 2);
        // The arguments are the source column and slot, then the target column and slot. Here the
        // five of suit 2 onto the six of suit 0 is refused, because both cards have the same
        // colour.
        assertFalse(call("moveCardPlaySolitaireTouch", 2, 2, 1, 1));
        place(2, 2, 5, 1);
        assertTrue(call("moveCardPlaySolitaireTouch", 2, 2, 1, 1));
        place(3, 3, 4, 1);
        // The red five accepted just before now sits at column 1, slot 2, so a red four on it is
        // refused.
        assertFalse(call("moveCardPlaySolitaireTouch", 3, 3, 1, 2));
        // foundations: by suit, from the ace
        place(4, 4, 2, 0);
        // An empty foundation refuses a 2. Only the ace of suit 0 starts foundation 7, and then a
        // 2 of suit 3 is refused while a 2 of suit 0 is taken.
        assertFalse(call("moveCardListTouchSolitaire", 4, 4, FOUNDATION, 0));
        place(5, 5, 1, 0);
        assertTrue(call("moveCardListTouchSolitaire", 5, 5, FOUNDATION, 0));
        place(4, 4, 2, 3);
        assertFalse(call("moveCardListTouchSolitaire", 4, 4, FOUNDATION, 1));
        place(4, 4, 2, 0);
        assertTrue(call("moveCardListTouchSolitaire", 4, 4, FOUNDATION, 1));
        // the empty column takes a king only
        run("moveCardSolitaire", 6, 7, 0, 0);
        assertEquals(0, count(0));
        place(6, 6, 12, 2);
        assertFalse(call("moveCardPlaySolitaireTouch", 6, 6, 0, 0));
        place(6, 6, 13, 2);
        assertTrue(call("moveCardPlaySolitaireTouch", 6, 6, 0, 0));
        // the pile pages six at a time and wraps round to its start
        int first = num(PILE, 0);
        // The 24 pile cards make four pages of six (slots 0-5, 6-11, 12-17 and 18-23), so four
        // clicks come back to the first page with the same first card.
        for (int page = 0; page < 4; page++) {
            ReflectionHelpers.callInstanceMethod(ArbGlobalGame.animation, "clickCardAbiderSolitaire");
        }
        assertTrue(faceUp(PILE, 0) && !faceUp(PILE, 6));
        assertEquals(first, num(PILE, 0));
        // only the last card of a column takes a card below it
        place(2, 2, 10, 0);
        place(2, 3, 9, 3);
        place(3, 3, 9, 1);
        // Column 2 now has a card below its ten, so the red nine cannot go onto slot 2. The nine
        // already at slot 3 keeps its suit.
        assertFalse(call("moveCardPlaySolitaireTouch", 3, 3, 2, 2));
        assertEquals(3, type(2, 3));
        // a run reaching past the thirteenth slot of its column moves whole
        place(1, 3, 13, 2);
        for (int rank = 12; rank >= 1; rank--) {
            // Rank r goes to slot 17 - r: the queen to slot 5 and the ace to slot 16. Even ranks
            // get suit 3 and odd ranks suit 0, so the colours alternate below the king of suit 2.
            place(0, 17 - rank, rank, rank % 2 == 0 ? 3 : 0);
        }
        // The 12-card run lands at slots 4 to 15 of column 1, and column 0 is empty from slot 5
        // on.
        assertTrue(call("moveCardPlaySolitaireTouch", 0, 5, 1, 3));
        assertEquals(12, num(1, 4));
        assertEquals(1, num(1, 15));
        assertEquals(-1, num(0, 16));
        // a card lost after a press comes back from the snapshot that the press took
        run("addHeapedSolitaire");
        ReflectionHelpers.setField(card(1, 4), "num", -1);
        run("loadHeapedSolitaire");
        // The card damaged after addHeapedSolitaire is restored by loadHeapedSolitaire.
        assertEquals(12, num(1, 4));
    }
}
