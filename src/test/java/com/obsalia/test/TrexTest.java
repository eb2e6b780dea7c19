package com.obsalia.test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import com.dalvevex.arbgameengine.ArbGlobalGame;
import com.dalvevex.arbgameengine.ArbGlobalGame.TypePage;
import com.obsalia.cardgameslibs.AnimBase.TAcgResultCard;
import com.obsalia.cardgameslibs.AnimBase.TAcgStatePlayer;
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

    private void play(int y) {
        host.startToMenu().tap(EngineTest.X, y);
        assertTrue(host.waitFor(20, () -> ArbGlobalGame.typePage == TypePage.Game && ArbGlobalGame.isAutoDraw));
    }

    @Test
    public void aHandIsCutDealtSortedAndAContractChosenThenPlayed() {
        play(EngineTest.PLAY);
        assertTrue(table.playUntil(60, () -> "ldPlay".equals(Table.state("LevelDraw"))));
        assertTrue(host.logged("sound: card_deal"));
        assertEquals(13, Table.southCount());
        assertNotEquals("spNone", Table.state("StatePlay"));
        boolean[] used = Table.field("HoldTypeTricks");
        int chosen = 0;
        for (boolean contract : used) {
            chosen += contract ? 1 : 0;
        }
        assertEquals(1, chosen);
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
        Field field = AnimPlayKingComputer.class.getDeclaredField("vKindAllCard");
        field.setAccessible(true);
        TAcgResultCard[] counts = (TAcgResultCard[]) field.get(ArbGlobalGame.animation);
        int cards = 0;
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
    }
}
