package com.obsalia.test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.dalvevex.arbgameengine.ArbGlobalGame;

import org.junit.After;
import org.junit.runner.RunWith;

/** A test of one app, run from its Main through the host. */
@RunWith(AppRunner.class)
public abstract class AppTest {

    /**
     * A new Host for each test, stopped after each, so no test sees another's app.
     */
    protected final Host host = new Host();

    @After
    public void stopApp() {
        host.stop();
    }

    /** Starts the app, presses the menu button at (EngineTest.X, y) and waits for its game page. */
    protected void startGame(int y) {
        host.startToMenu().tap(EngineTest.X, y);
        assertTrue(host.waitFor(20, () -> ArbGlobalGame.typePage == ArbGlobalGame.TypePage.Game));
    }

    /**
     * The app reached its main menu, drawn in bmpDraw: the Play button's colour in its place; and
     * the start's timers have ended their threads.
     */
    protected void assertMenuDrawn() {
        assertEquals(ArbGlobalGame.TypePage.Menu, ArbGlobalGame.typePage);
        // One pixel inside the Play button; moving the button or changing its colour fails this
        // check.
        assertEquals(0xFF1565C0, ArbGlobalGame.bmpDraw.getPixel(730, 80));
        // Timer threads run as java.util.TimerThread; none may still be alive shortly after the
        // start.
        assertTrue(host.waitFor(2, () -> Thread.getAllStackTraces().keySet().stream()
                .noneMatch(thread -> thread.getClass().getName().equals("java.util.TimerThread"))));
    }
}
