package com.obsalia.test;

import org.junit.Test;

@App("cardgames")
public class CardgamesTest extends AppTest {

    @Test
    public void startsToMainMenu() {
        host.startToMenu();
        assertMenuDrawn();
    }
}
