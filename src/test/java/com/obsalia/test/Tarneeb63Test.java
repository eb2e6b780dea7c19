package com.obsalia.test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import com.dalvevex.arbgameengine.ArbGlobalGame;
import com.dalvevex.arbgameengine.ArbGlobalGame.TypePage;
import com.obsalia.cardgameslibs.AnimManager;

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
        host.startToMenu().tap(EngineTest.X, EngineTest.PLAY);
        assertTrue(host.waitFor(20, () -> ArbGlobalGame.typePage == TypePage.Game));
        assertTrue(table.playUntil(120, () -> "ldPlay".equals(Table.state("LevelDraw"))));
        AnimManager game = (AnimManager) ArbGlobalGame.animation;
        assertTrue(game.IsTarneeb63);
        assertTrue(game.GetMaxEnsure() >= 7);
        assertNotEquals("kcNone", String.valueOf(game.MasterCard));
        assertTrue(table.playUntil(90, () -> Table.southCount() <= 11));
    }
}
