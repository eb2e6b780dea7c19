package com.obsalia.test;

import org.junit.Test;

@App("trex")
public class TrexTest extends AppTest {

    @Test
    public void startsToMainMenu() {
        host.startToMenu();
        assertMenuDrawn();
    }
}
