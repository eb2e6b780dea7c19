package com.obsalia.test;

import static org.junit.Assert.assertEquals;

import android.graphics.Rect;

import com.dalvevex.arbgameengine.ArbGlobalGame;
import com.obsalia.cardgameslibs.AnimBase;

import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import java.util.function.BooleanSupplier;

/**
 * South's seat at a Trex or Tarneeb table: reads the game's own state and plays the human's part
 * with touches on the game view, as a player would.
 */
public class Table {

    private final Host host;
    /** The bid South taps in Tarneeb 41, as a tile index (bid = index + 2). */
    public int bid41 = 2;

    public Table(Host host) {
        this.host = host;
    }

    public static <T> T field(String name) {
        return ReflectionHelpers.getField(ArbGlobalGame.animation, name);
    }

    public static String state(String name) {
        // The cast selects valueOf(Object), which gives "null" for null and an enum constant's
        // name.
        return String.valueOf((Object) field(name));
    }

    public static Object[] cards() {
        return field("Cards");
    }

    public static <T> T of(Object card, String name) {
        return ReflectionHelpers.getField(card, name);
    }

    public static int southCount() {
        int n = 0;
        for (Object card : cards()) {
            if (card != null && "scSouth".equals(String.valueOf((Object) of(card, "State")))) {
                n++;
            }
        }
        return n;
    }

    public static boolean southToPlay() {
        return "scSouth".equals(state("PlayNow")) && "ldPlay".equals(state("LevelDraw"));
    }

    private void tap(Rect rect) {
        host.tap(rect.centerX(), rect.centerY());
    }

    /** Does what the game waits for from South, if anything; true when it acted. */
    public boolean step() {
        String select = state("typeSelect");
        // In the cut, taps the highest-indexed card that has a cut area. Index 0 is never looked
        // at here or in playSouth.
        if ("ldCut".equals(state("LevelDraw")) && "scWest".equals(state("PlayNow"))) {
            Object[] cards = cards();
            for (int j = cards.length - 1; j >= 1; j--) {
                Rect cut = of(cards[j], "rectCut");
                if (cut != null) {
                    tap(cut);
                    return true;
                }
            }
        } else if ("tsTrex".equals(select)) {
            Rect[][] tiles = field("rectIndexTricks");
            boolean[] used = field("HoldTypeTricks");
            // Contracts in tile order. South takes the first one not yet held.
            String[] contracts = {"ttKing", "ttQueen", "ttTricks", "ttCollection", "ttDiamonds"};
            for (int i = 0; i < contracts.length; i++) {
                // Ord gives the contract's index into HoldTypeTricks.
                int ord = ReflectionHelpers.callInstanceMethod(ArbGlobalGame.animation, "Ord",
                        ClassParameter.from(com.obsalia.cardgameslibs.AnimBase.TAcgTypeTricks.class,
                                com.obsalia.cardgameslibs.AnimBase.TAcgTypeTricks.valueOf(contracts[i])));
                if (!used[ord]) {
                    tap(tiles[i][0]);
                    return true;
                }
            }
        } else if ("tsPlay".equals(select)) {
            if (ReflectionHelpers.<Boolean>getField(ArbGlobalGame.animation, "IsTarneeb63")) {
                Rect[] tiles = field("rectIndexPlay63");
                int highest = field("maxEnsureHold");
                // A highest sure hold below 7 bids the first tile, otherwise the last.
                tap(tiles[highest < 7 ? 0 : tiles.length - 1]);
            } else {
                Rect[] tiles = field("rectIndexPlay41");
                tap(tiles[bid41]);
            }
            return true;
        } else if ("tsTarneeb".equals(select)) {
            Rect[] tiles = field("rectIndexTarneeb");
            tap(tiles[0]);
            return true;
        } else if (southToPlay()) {
            return playSouth();
        }
        return false;
    }

    /** Drags South's cards to the centre until one is taken, or passes in the lay-down. */
    private boolean playSouth() {
        Rect center = field("rectPlayCenter");
        Object[] cards = cards();
        // A South card already in the centre means South has played, so nothing is done.
        for (int i = 1; i < cards.length; i++) {
            if ("scSouth".equals(String.valueOf((Object) of(cards[i], "State")))) {
                if (ReflectionHelpers.<Boolean>callInstanceMethod(cards[i], "isCenter")) {
                    return false;
                }
            }
        }
        int before = southCount();
        // Tries each South card in turn until one leaves the hand or the turn passes.
        for (int i = 1; i < cards.length && southToPlay(); i++) {
            if ("scSouth".equals(String.valueOf((Object) of(cards[i], "State")))) {
                Rect rect = of(cards[i], "rectPlay");
                if (rect == null) {
                    continue;
                }
                host.drag(rect.left + 4, rect.centerY(), center.centerX(), center.centerY());
                // The game gets up to 1 s to take the card.
                host.waitFor(1, () -> southCount() < before || !southToPlay());
                if (southCount() < before || !southToPlay()) {
                    return true;
                }
            }
        }
        // When no card was taken in Trex's lay-down, South passes.
        if ("spTrex".equals(state("StatePlay")) && southToPlay()) {
            tap(field("rectPass"));
            return true;
        }
        return false;
    }

    /** Plays South's part until the condition holds, at most the given seconds; true when it held. */
    public boolean playUntil(double seconds, BooleanSupplier condition) {
        return host.waitFor(seconds, () -> {
            if (condition.getAsBoolean()) {
                return true;
            }
            // The condition is checked before and after each action.
            step();
            return condition.getAsBoolean();
        });
    }

    /**
     * Ends the hand through the game's own CheckResultEnd (the one that class declares), with no
     * card left in play. The next hand it deals goes on by itself, on a thread of its own, and is
     * ended with the app's threads once this one is scored.
     */
    public void endHand(Class<?> game, BooleanSupplier scored) {
        for (Object card : cards()) {
            if (card != null) {
                // Hiding every card leaves none in play.
                ReflectionHelpers.setField(card, "Visible", false);
            }
        }
        run(game, "CheckResultEnd", scored);
    }

    /**
     * Ends the game's last hand as its last trick does: the 2 to 5 of clubs in the centre, led by
     * the seat after the winner, who plays the 5, settled by the game's own method
     * (ResultPlayerTarneeb, ResultPlayerTricks), which looks for the hand's end after the trick
     * and once more on the way out. Asserts that the hand was counted once: one new statistics
     * row, and each total grown by that row alone.
     */
    public void endGameByLastTrick(Class<?> game, String method, String winner) {
        String[] seats = {"scEast", "scSouth", "scWest", "scNorth"};
        // E.g. winner scSouth is index 1, so the first card goes to index 2, scWest.
        int first = java.util.Arrays.asList(seats).indexOf(winner) + 1;
        for (Object card : cards()) {
            if (card == null) {
                continue;
            }
            int number = of(card, "Number");
            boolean trick = "kcClub".equals(String.valueOf((Object) of(card, "Kind"))) && number >= 2 && number <= 5;
            ReflectionHelpers.setField(card, "Visible", trick);
            ReflectionHelpers.setField(card, "State", AnimBase.TAcgStatePlayer.valueOf(trick
                    ? "scCenter" + seats[(first + number - 2) % 4].substring(2) : "scRecycle"));
            // Play order follows the number: 2 goes first with Order 1, and 5 goes last with Order
            // 4.
            ReflectionHelpers.setField(card, "Order", trick ? number - 1 : 0);
        }
        int before = field("IndexStatistics");
        String[] totals = {"ResultFinalEast", "ResultFinalSouth", "ResultFinalWest", "ResultFinalNorth"};
        int[] was = new int[4];
        for (int i = 0; i < 4; i++) {
            was[i] = field(totals[i]);
        }
        // Never done early, so it waits up to 5 s for the method to return.
        run(game, method, () -> false);
        assertEquals(before + 1, (int) field("IndexStatistics"));
        // The new row is at the old index plus one.
        Object row = ((Object[]) field("Statistics"))[before + 1];
        for (int i = 0; i < 4; i++) {
            assertEquals(totals[i], was[i] + (int) of(row, seats[i].substring(2)), (int) field(totals[i]));
        }
    }

    /** Runs the game's method on a thread of its own, as the game does, until it ends or the condition holds. */
    private void run(Class<?> game, String method, BooleanSupplier done) {
        java.lang.reflect.Method end;
        try {
            // Only a method declared on that class itself is found, not an inherited one.
            end = game.getDeclaredMethod(method);
        } catch (NoSuchMethodException e) {
            throw new AssertionError(e);
        }
        end.setAccessible(true);
        Object animation = ArbGlobalGame.animation;
        Thread hand = new Thread(() -> {
            try {
                end.invoke(animation);
            } catch (ReflectiveOperationException e) {
                // Thrown on the hand thread, so it does not reach the test.
                throw new IllegalStateException(e);
            }
        });
        hand.start();
        // Waits at most 5 s, then 100 ms more for the looper.
        host.waitFor(5, () -> !hand.isAlive() || done.getAsBoolean());
        host.idle(100);
        // The host is stopped afterwards, including the hand thread if it still runs. A caller
        // must start it again.
        host.stop();
    }
}
