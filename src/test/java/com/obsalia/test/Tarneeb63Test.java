/*
 * Robolectric tests of the tarneeb63 app. One test plays through bidding and the trump choice into
 * the hand. The other stops the game once play starts and ends three hands from set bids and
 * tricks to check pair scoring and the finish at 61. Hands are ended through the Table helper with
 * AnimTarneeb: the first two wait for IndexStatistics to grow, and the last goes through
 * endGameByLastTrick with South taking that trick.
 */
package com.obsalia.test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import com.dalvevex.arbgameengine.ArbGlobalGame;
import com.obsalia.cardgameslibs.AnimManager;
import com.obsalia.cardgameslibs.AnimTarneeb;
import com.obsalia.cardgameslibs.AnimBase.TAcgKindCard;
import com.obsalia.cardgameslibs.AnimBase.TAcgTypePlay;

import org.junit.Test;

@App("tarneeb63")
public class Tarneeb63Test extends AppTest {

    private final Table table = new Table(host);

    @Test
    public void startsToMainMenu() {
        host.startToMenu();
        assertMenuDrawn();
    }

    @Test
    public void theBiddingPairChoosesTrumpAndTheHandIsPlayed() {
        startGame(EngineTest.PLAY);
        assertTrue(table.playUntil(120, () -> "ldPlay".equals(Table.state("LevelDraw"))));
        AnimManager game = (AnimManager) ArbGlobalGame.animation;
        assertTrue(game.IsTarneeb63);
        // In this game the highest bid is expected to be at least 7.
        assertTrue(game.GetMaxEnsure() >= 7);
        // the bidder chooses the trump once play has begun, South by a tap on a suit tile
        assertTrue(table.playUntil(30, () -> game.MasterCard != TAcgKindCard.kcNone));
        assertTrue(table.playUntil(90, () -> Table.southCount() <= 11));
    }

    @Test
    public void theBiddingPairGainsOrLosesItsBidAndThePairAt61Wins() {
        startGame(EngineTest.PLAY);
        assertTrue(table.playUntil(120, () -> "ldPlay".equals(Table.state("LevelDraw"))));
        host.stop();
        com.obsalia.cardgameslibs.Setting.isAnimations = false;
        AnimManager game = (AnimManager) ArbGlobalGame.animation;
        game.ResultFinalEast = game.ResultFinalSouth = game.ResultFinalWest = game.ResultFinalNorth = 0;
        // All other bids are cleared, so South's pair is the only bidding pair in the first hand.
        game.EnsureEast = game.EnsureWest = game.EnsureNorth = 0;
        // South's pair bid 13 and took them all: 26
        game.EnsureSouth = 13;
        // 7 + 6 = 13 tricks for South and North, matching the bid.
        game.ResultSouth = 7;
        game.ResultNorth = 6;
        game.ResultEast = game.ResultWest = 0;
        int before = game.IndexStatistics;
        table.endHand(AnimTarneeb.class, () -> game.IndexStatistics > before);
        assertEquals(26, game.ResultFinalSouth + game.ResultFinalNorth);
        // East's pair bid 9 and took 8: it loses 9, the other pair keeps its 5 tricks
        game.EnsureSouth = 0;
        game.EnsureEast = 9;
        game.ResultEast = 5;
        game.ResultWest = 3;
        game.ResultSouth = 3;
        game.ResultNorth = 2;
        // East's pair took 5 + 3 = 8 against a bid of 9; South's pair adds its 3 + 2 = 5 to the 26
        // it had, giving 31.
        int second = game.IndexStatistics;
        table.endHand(AnimTarneeb.class, () -> game.IndexStatistics > second);
        assertEquals(-9, game.ResultFinalEast + game.ResultFinalWest);
        assertEquals(31, game.ResultFinalSouth + game.ResultFinalNorth);
        assertNotEquals(TAcgTypePlay.tpNone, game.TypePlay);
        // a pair reaching 61 ends the game, its last hand counted once
        game.ResultFinalSouth = 50;
        game.EnsureEast = 0;
        game.EnsureSouth = 11;
        game.ResultSouth = 5;
        game.ResultNorth = 5;
        game.ResultEast = game.ResultWest = 1;
        table.endGameByLastTrick(AnimTarneeb.class, "ResultPlayerTarneeb", "scSouth");
        assertEquals(61, game.ResultFinalSouth);
        assertEquals(TAcgTypePlay.tpNone, game.TypePlay);
    }
}
