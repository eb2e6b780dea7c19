package com.obsalia.test;

import org.junit.Test;

@App("tarneeb41")
public class Tarneeb41Test extends AppTest {

    @Test
    public void startsToMainMenu() {
        host.startToMenu();
        assertMenuDrawn();
    }
}
