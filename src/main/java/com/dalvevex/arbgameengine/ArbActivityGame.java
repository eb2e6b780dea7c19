/*
 * Game activity that boots the engine and routes input and lifecycle events into the shared
 * ArbGlobalGame state. onCreate publishes itself as ArbGlobalGame.act, clears the bitmap slots,
 * opens the connection and settings, installs the game view, starts a self-rescheduling timer and
 * then starts ads. The timer drives start-up: the splash, a language hook, then auto-hiding the
 * splash and switching to the menu with double-press back enabled. Key-up events are mapped
 * through the configurable joystick codes in ArbSettingGame to ArbGlobalGame.mag, and pause and
 * resume reach the surface and mag after the parent's banner handling.
 */
package com.dalvevex.arbgameengine;

import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.Menu;

import com.dalvevex.arbmoregames.ArbMoreOnline;
import com.dalvevex.arbstandard.ArbSecurity;

import java.util.Timer;
import java.util.TimerTask;

public class ArbActivityGame extends ArbActivityAdmob implements MediaPlayer.OnCompletionListener {
    //Startting Application
    public boolean isDoubleClose = false;
    private int timeStart = 0;
    private boolean doubleBackToExitPressedOnce = false;
    //Setting
    private boolean isGooglePLay = true;


    /**
     * These four overrides only call the parent, so ad behavior is the parent's unless a subclass
     * overrides them again.
     */
    @Override
    public void setVisibilityAds(boolean isView) {
        super.setVisibilityAds(isView);
    }

    @Override
    public void showAdmob() {
        super.showAdmob();
    }

    @Override
    public void startAds() {
        super.startAds();
    }

    @Override
    public boolean showAdmobThread() {
        return super.showAdmobThread();
    }

    /*************************************************** SubClass Methods *******************************************************/
    public void startActivityGame() {
        // Called from onCreate to install the content view; a subclass can override it to supply
        // its own view, which receives this activity.
        setContentView(new ArbViewGame(this));
    }
    /*************************************************** Methods *******************************************************/
    //Start Events
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Steps run in a fixed order: act is published first, so later steps (including showAdmob,
        // which posts through it) see this activity; connection and settings load before the view
        // is created; ads start last, after the view and timer.
        try {
            //Global Activity
            ArbGlobalGame.act = this;

            //Security
            ArbGlobalGame.isDeveloper = ArbSecurity.isDeveloper(this);


            //Init Image
            for (int i = 0; i < ArbGlobalGame.heapedBitmap.length; i++) {
                // Every slot is reset to an empty string before any view exists.
                ArbGlobalGame.heapedBitmap[i] = "";
            }

            //Connection
            openConnection();

            //Game
            //Type Page
            ArbGlobalGame.typePage = ArbGlobalGame.TypePage.None;

            //Start SurfaceView
            startActivityGame();

            //Start Timer
            StartTimer();

            //Ads
            startAds();
        } catch (Exception ex) {
            ArbGlobalGame.addError("00:331", ex);
        }
    }

    public void StartTimer() {
        // A delay of 1 ms per tick; each tick also waits for its post to run on the UI thread.
        int t = 1;
        StartTimer(t);
    }

    /**
     * One-shot timer that reschedules itself after each tick; each timer ends its own thread once
     * it has fired, and the chain ends with the activity. Work is posted to the UI thread
     * through a handler created on the calling thread, so the first call must come from a thread
     * with a Looper.
     */
    public void StartTimer(final int time) {
        final Handler handler = new Handler();
        final Timer timerSplash = new Timer();

        TimerTask timerTaskSplash = new TimerTask() {
            public void run() {
                timerSplash.cancel();
                handler.post(new Runnable() {
                    public void run() {
                        try {
                            if (isDestroyed()) {
                                return;
                            }

                            // While drawing is running the counter stays frozen and the timer only
                            // reschedules, so the start-up steps advance only on ticks where
                            // isStartDraw is false.
                            if (ArbGlobalGame.isStartDraw) {
                                //Start Timer Splash
                                StartTimer(time);
                            } //Show Menu
                            else {

                                // Counts those ticks: the 5th draws the splash, the 25th calls
                                // reloadLanguage, and from the 51st on the auto-draw checks run;
                                // all other ticks only reschedule.
                                timeStart++;

                                //Setting
                                if (timeStart == 5) {
                                    startSetting();
                                }
                                //Language
                                else if (timeStart == 25) {
                                    reloadLanguage();
                                }
                                //Auto Draw
                                else if (timeStart > 50) {
                                    //Hide Splash
                                    if (ArbGlobalGame.isAutoDraw && ArbGlobalGame.isShowSplash && !ArbGlobalGame.isHideSplash) {
                                        // Hides the splash once; on a later tick where
                                        // isHideSplash is true, the next branch runs instead.
                                        ArbGlobalGame.mag.hideSplash();
                                    }
                                    //Double Close
                                    else if (ArbGlobalGame.isAutoDraw && ArbGlobalGame.isShowSplash && ArbGlobalGame.isHideSplash) {

                                        //Activity Double Close
                                        isDoubleClose = true;
                                        //Open Menu
                                        ArbGlobalGame.mag.showMenu();
                                        // Returning without rescheduling ends the timer chain, and
                                        // isDoubleClose stays true for onBackPressed; if auto draw
                                        // is off or no splash was shown, neither branch runs and
                                        // the timer keeps ticking.
                                        return;
                                    }
                                }
                                //Start Timer
                                StartTimer(time);
                            }
                        } catch (Exception ex) {
                                ArbGlobalGame.addError("00:073", ex);
                        }
                    }
                });
            }
        };
        timerSplash.schedule(timerTaskSplash, time);
    }

    //connection
    public void openConnection() {
        // Runs connection, settings, then the more-games index in that order; an exception in one
        // step skips the rest and is logged.
        try {
            //Open Connection
            ArbGlobalGame.openConnection();

            //Start Setting Game
            startSettingGame();

            //More Game indexing
            ArbSettingGame.setIndexMoreGames();
        } catch (Exception ex) {
            ArbGlobalGame.addError("00:125", ex);
        }
    }

    public void startSetting() {
        //Splash
        try {
            // typePage is set to Splash before drawing, so code that reads it sees the splash as
            // the current page.
            ArbGlobalGame.typePage = ArbGlobalGame.TypePage.Splash;
            ArbGlobalGame.mag.drawSplash();
        } catch (Exception ex) {
            ArbGlobalGame.addError("00:054", ex);
        }
    }

    //Option Menu
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // When ArbSecurity.isDeveloper is true, the process message is shown instead and returning
        // false keeps the menu from being displayed.
        if (ArbSecurity.isDeveloper(this)) {
            showMessagePro();
            return false;
        }
        return true;
    }

    // Show Message Pro
    public void showMessagePro() {
        if (ArbSecurity.isDeveloper(this)) {
            // The ArbProcessGame is built and not kept; only its construction matters here.
            new ArbProcessGame("");
        }
    }

    //Language
    public void reloadLanguage() {

    }

    //Double Close Application
    public boolean doubleClose() {
        // Its result decides in onBackPressed whether the default back handling runs.
        return ArbGlobalGame.mag.doubleClose();
    }

    //Pause Application
    @Override
    public void onResume() {
        super.onResume();
        // super runs first, so the banner resumes before the game surface.
        ArbGlobalGame.surface.Resume();
    }

    @Override
    public void onPause() {
        super.onPause();
        // The surface and mag pause after the banner; ArbGlobalGame.surface and mag must already
        // be set when this runs.
        ArbGlobalGame.surface.Pause();
        ArbGlobalGame.mag.onPause();

    }

    @Override
    public void onBackPressed() {
        //More Thread Back Key Events
        ArbGlobalGame.animation.onBackPressed();

        //Double Click Close Application
        if (isDoubleClose && !doubleBackToExitPressedOnce) {
            // The first press after the menu opens only arms the flag and is consumed; a second
            // press within 2000 ms takes the else branch. Example: a press at 0 s arms, a press at
            // 1.5 s calls doubleClose(), and at 2 s the flag clears so the next press arms again.
            // Without isDoubleClose, every press goes straight to doubleClose().
            doubleBackToExitPressedOnce = true;
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    doubleBackToExitPressedOnce = false;
                }
            }, 2000);
        } else {
            //Double Close
            if (doubleClose()) {
                // Default handling runs only when mag agrees.
                super.onBackPressed();
            }
        }
    }


    //closeAll Application
    public void closeAll() {
        //Close Application
        super.finish();
        //Exit Close...()
        System.exit(0);
    }

    //More Game
    public void store() {
        //Show Message Pro
        runOnUiThread(new Runnable() {
            // The developer check runs on the UI thread through ArbGlobalGame.act, apart from the
            // store choice below.
            public void run() {
                if (ArbSecurity.isDeveloper(ArbGlobalGame.act)) {
                    ArbGlobalGame.act.showMessagePro();
                }
            }
        });

        if (ArbTypeGame.isAutoMoreApp) {
            // The flag flips on each call, so calls alternate: starting from true, the first call
            // shows the in-app list and the second opens the Play Store developer page. With
            // isAutoMoreApp off, only the developer check runs.
            isGooglePLay = !isGooglePLay;
            if (!isGooglePLay) {
                storeListStore();
            } else //StoreAPP
            {
                try {
                    Intent myIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/developer?id=Sample-Studio"));
                    startActivity(myIntent);
                } catch (Exception ex) {
                    ArbGlobalGame.addError("00:098", ex);
                }
            }
        }
    }

    //Other More Game
    public void storeListStore() {
        try {
            runOnUiThread(new Runnable() {
                public void run() {
                    // ArbMoreOnline is created on the UI thread with this activity and the "games"
                    // argument.
                    new ArbMoreOnline(ArbActivityGame.this, "games");
                }
            });
        } catch (Exception ex) {
            ArbGlobalGame.addError("00:128", ex);
        }
    }

    //Events
    //Keypad KeyEvent
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        try {
            switch (keyCode) {
                /* Let the system handle the back key. */
                case KeyEvent.KEYCODE_BACK:
                    // Back returns before isDrawKey is cleared, so back key-ups leave
                    // mag.isDrawKey unchanged.
                    return super.onKeyUp(keyCode, event);
            }

            ArbGlobalGame.mag.isDrawKey = false;

            //Get Key
            if (ArbGlobalGame.typePage == ArbGlobalGame.TypePage.Option) {
                //Keyboard
                ArbGlobalGame.mag.changeKey(keyCode);
                // On the Option page every key code goes to changeKey and is consumed before any
                // joystick mapping is checked.
                return true;
            }
            //Left
            else if (keyCode == ArbSettingGame.joystickLeftDown) {
                // Codes are compared in this order, so if two settings share a code the earlier
                // branch wins; directions set the held state and, outside the Game page, also fire
                // eventKeyButton.
                ArbGlobalGame.mag.changeStateKey(ArbGlobalGame.StateKey.Left);
                if (ArbGlobalGame.typePage != ArbGlobalGame.TypePage.Game) {
                    ArbGlobalGame.mag.eventKeyButton(ArbGlobalGame.StateKey.Left);
                }

                return true;
            }
            //Right
            else if (keyCode == ArbSettingGame.joystickRightDown) {
                ArbGlobalGame.mag.changeStateKey(ArbGlobalGame.StateKey.Right);
                if (ArbGlobalGame.typePage != ArbGlobalGame.TypePage.Game) {
                    ArbGlobalGame.mag.eventKeyButton(ArbGlobalGame.StateKey.Right);
                }
                return true;
            }
            //Top
            else if (keyCode == ArbSettingGame.joystickTopDown) {
                ArbGlobalGame.mag.changeStateKey(ArbGlobalGame.StateKey.Up);
                if (ArbGlobalGame.typePage != ArbGlobalGame.TypePage.Game) {
                    ArbGlobalGame.mag.eventKeyButton(ArbGlobalGame.StateKey.Up);
                }

                return true;
            }
            //Bottom
            else if (keyCode == ArbSettingGame.joystickBottomDown) {
                ArbGlobalGame.mag.changeStateKey(ArbGlobalGame.StateKey.Down);
                if (ArbGlobalGame.typePage != ArbGlobalGame.TypePage.Game) {
                    ArbGlobalGame.mag.eventKeyButton(ArbGlobalGame.StateKey.Down);
                }
                return true;
            }
            //A
            else if (keyCode == ArbSettingGame.joystickADown) {
                // A, B and the joystick back code only fire eventKeyButton; they do not change the
                // held state.
                ArbGlobalGame.mag.eventKeyButton(ArbGlobalGame.StateKey.A);
                return true;
            }
            //B
            else if (keyCode == ArbSettingGame.joystickBDown) {
                ArbGlobalGame.mag.eventKeyButton(ArbGlobalGame.StateKey.B);
                return true;
            }
            // BACK
            else if (keyCode == ArbSettingGame.joystickBack) {
                ArbGlobalGame.mag.eventKeyButton(ArbGlobalGame.StateKey.Back);
                return true;
            }
            //Keyboard Up
            else if (keyCode == ArbSettingGame.joystickLeftUp
                    || keyCode == ArbSettingGame.joystickRightUp
                    || keyCode == ArbSettingGame.joystickTopUp
                    || keyCode == ArbSettingGame.joystickBottomUp
                    || keyCode == ArbSettingGame.joystickAUp
                    || keyCode == ArbSettingGame.joystickBUp) {
                //key none
                ArbGlobalGame.mag.changeStateKey(ArbGlobalGame.StateKey.None);
                // Releasing any of the listed Up codes resets the held state to None.
                return true;
            }
        } catch (Exception ex) {
            ArbGlobalGame.addError("00:332", ex);
        }
        // Unmatched codes, and any exception, fall through to the default handling.
        return super.onKeyUp(keyCode, event);
    }

    /*************************************************** SubClasses *******************************************************/
    //Setting Game
    public void startSettingGame() {
        // A new ArbSettingGame is created on each call; openConnection calls this between opening
        // the connection and indexing more games.
        new ArbSettingGame().startSetting();
    }

    /************************************************* Override Methods ****************************************************/
    //Game Audio Events
    public void onCompletion(MediaPlayer mp) {
        // Forwards playback completion to mag when this activity is registered as a player's
        // completion listener.
        ArbGlobalGame.mag.completionMedia();
    }

    /************************************************* Other Methods ****************************************************/
    public void closeGames() {
        // Same as closeAll: finish, then System.exit(0) ends the process.
        closeAll();
    }
}
