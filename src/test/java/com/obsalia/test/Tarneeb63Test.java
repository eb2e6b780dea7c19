package com.obsalia.test;

import org.junit.Test;

@App("tarneeb63")
public class Tarneeb63Test extends AppTest {

    @Test
    public void startsToMainMenu() {
        host.startToMenu();
        assertMenuDrawn();
    }
}
