/*
 * Engine view whose startViewGame stores a new Mang and Animation in ArbGlobalGame's shared fields
 * and then hides the navigation bar.
 */
package com.obsalia.cardgameslibs;

import android.content.Context;

import com.dalvevex.arbgameengine.ArbGlobalGame;
import com.dalvevex.arbgameengine.ArbViewGame;

public class ViewGame extends ArbViewGame {

    public ViewGame(Context context) {
        super(context);
    }

    @Override
    public void startViewGame(Context context)
    {
        ArbGlobalGame.mag=new Mang(context);
        ArbGlobalGame.animation=new Animation();

        hideNavigation();
    }
}
