/*
 * Android activity for the game: on creation it applies the game-type settings before the engine's
 * own setup runs, creates and starts a Setting when asked, and shows a ViewGame as its content.
 */
package com.obsalia.cardgameslibs;

import android.os.Bundle;

import com.dalvevex.arbgameengine.ArbActivityGame;

public class MainApp extends ArbActivityGame {
    @Override
    public void startActivityGame() {
        ViewGame vGame = new ViewGame(this);
        setContentView(vGame);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        TypeGame.startSetting(this);
        super.onCreate(savedInstanceState);
    }

    @Override
    public void startSettingGame() {
        // create setting
        Setting vSetting = new Setting();
        vSetting.startSetting();
    }
}
