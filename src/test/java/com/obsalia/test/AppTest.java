package com.obsalia.test;

import static org.junit.Assert.assertEquals;

import com.dalvevex.arbgameengine.ArbGlobalGame;

import org.junit.After;
import org.junit.runner.RunWith;

/** A test of one app, run from its Main through the host. */
@RunWith(AppRunner.class)
public abstract class AppTest {

    protected final Host host = new Host();

    @After
    public void stopApp() {
        host.stop();
    }

    /** The app reached its main menu, drawn in bmpDraw: the Play button's colour in its place. */
    protected void assertMenuDrawn() {
        assertEquals(ArbGlobalGame.TypePage.Menu, ArbGlobalGame.typePage);
        assertEquals(0xFF1565C0, ArbGlobalGame.bmpDraw.getPixel(730, 80));
    }
}
