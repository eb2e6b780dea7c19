/*
 * Tests the engine's behaviour from the trex app: menu buttons, options, store, rating prompt,
 * exit, pause panel, joystick keys, the developer build, sounds, banner and stored options. Each
 * test drives the host with taps at fixed screen points and with key events. It then checks the
 * engine's statics in ArbGlobalGame and ArbSettingGame, the host's log of sounds, intents and
 * dialogs, and private fields read by reflection. AppTest stops the host after every test.
 */
package com.obsalia.test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.pm.ApplicationInfo;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.dalvevex.arbgameengine.ArbGlobalGame;
import com.dalvevex.arbgameengine.ArbGlobalGame.TypePage;
import com.dalvevex.arbgameengine.ArbSettingGame;
import com.dalvevex.arbstandard.ArbMenu;
import com.obsalia.cardgameslibs.AnimManager;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

/** The engine's jobs, from the trex app's Main: menu, options, store, rating, exit, panels, keys. */
@App("trex")
public class EngineTest extends AppTest {

    /**
     * X is the column of the main menu buttons, and the other values are the y of each of its five
     * buttons from top to bottom. AppTest.startGame also taps at X.
     */
    static final int X = 960, PLAY = 110, PLAY2 = 240, OPTIONS = 370, STORE = 505, EXIT = 640;
    /**
     * The pause panel's Menu, Replay and Play buttons share the row at PANEL_Y.
     */
    static final int PANEL_Y = 593, PANEL_MENU = 505, PANEL_REPLAY = 638, PANEL_PLAY = 771;

    private void playGame(int y) {
        host.tap(X, y);
        assertTrue(host.waitFor(20, () -> ArbGlobalGame.typePage == TypePage.Game && ArbGlobalGame.isAutoDraw));
    }

    /** Back, twice within the window, until the game takes it (it ignores Back while it deals). */
    private void openPausePanel() {
        // Back is pressed twice, because a single press does nothing. The presses are repeated on
        // each poll until the panel is up and takes keys.
        assertTrue(host.waitFor(20, () -> {
            if (!ArbGlobalGame.isScroulLevel) {
                host.back().back();
            }
            return ArbGlobalGame.isScroulLevel && ArbGlobalGame.isKeyButton;
        }));
    }

    private static boolean multi() {
        return ((AnimManager) ArbGlobalGame.animation).IsMulti;
    }

    @Test
    public void playAndPlay2StartTheirGamesWithAClick() {
        host.startToMenu();
        playGame(PLAY);
        assertFalse(multi());
        assertTrue(host.logged("sound: click"));
        openPausePanel();
        host.tap(PANEL_MENU, PANEL_Y);
        assertTrue(host.waitFor(10, () -> ArbGlobalGame.typePage == TypePage.Menu && ArbGlobalGame.isKeyButton));
        playGame(PLAY2);
        // Play starts a single-player game and Play2 a multi one.
        assertTrue(multi());
    }

    @Test
    public void optionsToggleRedrawRemapSaveAndComeBackAfterARestart() {
        host.startToMenu().tap(X, OPTIONS);
        assertTrue(host.waitFor(5, () -> ArbGlobalGame.typePage == TypePage.Option));
        boolean music = ArbSettingGame.isBackgroundMusic, sound = ArbSettingGame.isPlaySound;
        boolean big = ArbSettingGame.isBigKey, move = ArbSettingGame.isMoveKey;
        boolean animations = com.obsalia.cardgameslibs.Setting.isAnimations;
        // The five option rows lie 68 pixels apart (273, 341, ...), and each is tapped once, so
        // each toggle must flip.
        int[] rows = {273, 341, 409, 477, 545};
        for (int y : rows) {
            host.tap(300, y);
        }
        assertEquals(!music, ArbSettingGame.isBackgroundMusic);
        assertEquals(!sound, ArbSettingGame.isPlaySound);
        assertEquals(!big, ArbSettingGame.isBigKey);
        assertEquals(!move, ArbSettingGame.isMoveKey);
        assertEquals(!animations, com.obsalia.cardgameslibs.Setting.isAnimations);
        // the radio of the music row is drawn checked now (green), sound's unchecked (grey)
        assertEquals(0xFF43A047, ArbGlobalGame.bmpDraw.getPixel(20, 273));
        assertEquals(0xFFB0BEC5, ArbGlobalGame.bmpDraw.getPixel(20, 341));
        // a key-mapping row takes the next two key codes
        host.tap(900, 273).key(KeyEvent.KEYCODE_1).key(KeyEvent.KEYCODE_2);
        host.tap(320, 120);
        // The tap at the top of the page opens the studio's page.
        assertTrue(host.logged("intent: android.intent.action.VIEW http://www.studio.example/"));
        host.waitSeconds(1).back().back();
        assertTrue(host.waitFor(10, () -> ArbGlobalGame.typePage == TypePage.Menu));
        // Which of the four direction keys took KEYCODE_1 is left open; only that one of them did
        // is checked.
        assertTrue(ArbSettingGame.joystickRightDown == KeyEvent.KEYCODE_1 || ArbSettingGame.joystickLeftDown == KeyEvent.KEYCODE_1
                || ArbSettingGame.joystickTopDown == KeyEvent.KEYCODE_1 || ArbSettingGame.joystickBottomDown == KeyEvent.KEYCODE_1);

        // After the restart every toggle and the key mapping are read back from storage, so both
        // must persist.
        host.restart();
        assertEquals(!music, ArbSettingGame.isBackgroundMusic);
        assertEquals(!sound, ArbSettingGame.isPlaySound);
        assertEquals(!big, ArbSettingGame.isBigKey);
        assertEquals(!move, ArbSettingGame.isMoveKey);
        assertEquals(!animations, com.obsalia.cardgameslibs.Setting.isAnimations);
        assertTrue(ArbSettingGame.joystickRightDown == KeyEvent.KEYCODE_1 || ArbSettingGame.joystickLeftDown == KeyEvent.KEYCODE_1
                || ArbSettingGame.joystickTopDown == KeyEvent.KEYCODE_1 || ArbSettingGame.joystickBottomDown == KeyEvent.KEYCODE_1);
    }

    @Test
    public void storeAlternatesTheMoreGamesListAndTheDeveloperPage() {
        host.startToMenu().tap(X, STORE);
        assertTrue(host.waitFor(5, () -> host.dialog() != null));
        // The first Store tap opens the more-games list with its titles in row order.
        assertTrue(host.logged("dialog: Card Games | Trex | Tarneeb 41 | Tarneeb 63"));
        ListView list = (ListView) host.dialog().findViewById(com.dalvevex.arbstandard.R.id.listMenu);
        host.idle(100);
        // Row 2 is "Tarneeb 41", the third title, so its package is opened in the store.
        list.performItemClick(list.getChildAt(2), 2, 2);
        host.idle(200);
        assertTrue(host.logged("intent: android.intent.action.VIEW https://play.google.com/store/apps/details?id=com.obsalia.tarneeb41"));
        assertTrue(ArbMenu.isClose);
        host.tap(X, STORE);
        // The next Store tap opens the developer's page instead of the list.
        assertTrue(host.waitFor(5, () -> host.logged("store/apps/developer?id=")));
    }

    @Test
    public void theMoreGamesListOpensByItselfOnTheSecondStartOnly() {
        // The list opens by itself neither on the first start nor again once it has been
        // dismissed.
        host.startToMenu().waitSeconds(1);
        assertNull(host.dialog());
        host.stop();
        host.startToMenu();
        assertTrue(host.waitFor(5, () -> host.dialog() != null));
        assertTrue(host.logged("dialog: Card Games | Trex"));
        host.dismiss().stop();
        host.startToMenu().waitSeconds(1);
        assertNull(host.dialog());
    }

    @Test
    public void theRatingPromptComesOnTheFourthPlayAndOpensTheStorePage() {
        host.startToMenu();
        for (int play = 1; play <= 3; play++) {
            // Each call counts one play. The first three show nothing, and the fourth shows the
            // AlertDialog built by ArbRating.
            ArbGlobalGame.mag.ratingGame();
            host.idle(100);
            assertNull(host.dialog());
        }
        ArbGlobalGame.mag.ratingGame();
        host.idle(200);
        assertTrue(host.dialog() instanceof android.app.AlertDialog);
        ((android.app.AlertDialog) host.dialog()).getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        host.idle(200);
        assertTrue(host.logged("intent: android.intent.action.VIEW https://play.google.com/store/apps/details?id=com.obsalia.trex"));
        // The prompt does not come back after it has been answered.
        ArbGlobalGame.mag.ratingGame();
        host.idle(100);
        assertNull(host.dialog());
    }

    @Test
    public void exitClosesTheApp() {
        host.startToMenu().tap(X, EXIT);
        assertTrue(host.waitFor(5, () -> host.exited));
        assertTrue(host.activity.isFinishing());
    }

    @Test
    public void backActsOnlyOnItsSecondPressWithinTheWindowAndClosesOnTheMenu() {
        host.startToMenu().back();
        // The 2.5-second wait lets the window run out, so the second press counts as a new first
        // press, and only the third press closes the app.
        host.waitSeconds(2.5).back();
        assertFalse(host.exited);
        host.back();
        assertTrue(host.exited);
    }

    @Test
    public void backInAGameOpensThePausePanelWhosePlayReplayAndMenuWork() {
        host.startToMenu();
        playGame(PLAY);
        openPausePanel();
        host.tap(PANEL_PLAY, PANEL_Y);
        assertTrue(host.waitFor(5, () -> !ArbGlobalGame.isScroulLevel));
        openPausePanel();
        // The card_deal sounds are counted before Replay so that a new deal shows up as a higher
        // count.
        long deals = host.log.stream().filter(line -> line.equals("sound: card_deal")).count();
        host.tap(PANEL_REPLAY, PANEL_Y);
        assertTrue(host.waitFor(10, () -> !ArbGlobalGame.isScroulLevel && ArbGlobalGame.typePage == TypePage.Game
                && host.log.stream().filter(line -> line.equals("sound: card_deal")).count() > deals));
        openPausePanel();
        host.tap(PANEL_MENU, PANEL_Y);
        assertTrue(host.waitFor(10, () -> ArbGlobalGame.typePage == TypePage.Menu));
        // the panel's way out shows the interstitial, with its progress first
        assertTrue(host.waitFor(3, () -> host.logged("dialog: Loading ADS")));
    }

    @Test
    public void joystickKeysMoveTheHighlightWrapAndPress() {
        host.startToMenu();
        int down = ArbSettingGame.joystickBottomDown, up = ArbSettingGame.joystickTopDown;
        host.key(down);
        // The first down key highlights button 0.
        assertEquals(0, (int) ReflectionHelpers.getField(ArbGlobalGame.mag, "indexButtonKey"));
        host.key(up);
        // Up from button 0 wraps to button 4, the last of the five, and down from 4 wraps back to
        // 0.
        assertEquals(4, (int) ReflectionHelpers.getField(ArbGlobalGame.mag, "indexButtonKey"));
        host.key(down);
        assertEquals(0, (int) ReflectionHelpers.getField(ArbGlobalGame.mag, "indexButtonKey"));
        // Down moves to button 1, Play2, and the A key presses it, so the game is multi.
        host.key(down).key(ArbSettingGame.joystickADown);
        assertTrue(host.waitFor(20, () -> ArbGlobalGame.typePage == TypePage.Game && ArbGlobalGame.isAutoDraw));
        assertTrue(multi());
        openPausePanel();
        // The joystick's Back key on the panel goes back to the menu.
        host.key(ArbSettingGame.joystickBack);
        assertTrue(host.waitFor(10, () -> ArbGlobalGame.typePage == TypePage.Menu));
    }

    @Test
    public void aNormalBuildHasNoDeveloperDialogNorRow() {
        host.startToMenu();
        // In a normal build the options menu call returns true and opens no dialog.
        assertTrue(host.activity.onCreateOptionsMenu(null));
        host.idle(200);
        assertNull(host.dialog());
        host.tap(X, OPTIONS).idle(300);
        assertTrue(developerRow().isEmpty());
        host.tap(960, 120);
        assertNull(host.dialog());
    }

    private static android.graphics.Rect developerRow() {
        android.graphics.Rect[] rows = ReflectionHelpers.getField(ArbGlobalGame.mag, "rectOptions");
        // Slot 6 of rectOptions is the developer row, which stays empty unless the build is
        // debuggable.
        return rows[6];
    }

    @Test
    public void aDeveloperBuildOpensTheMessageDialogWhoseClearAndShareWork() {
        // FLAG_DEBUGGABLE is set before the app starts, because ArbSecurity.isDeveloper reads this
        // flag.
        RuntimeEnvironment.getApplication().getApplicationInfo().flags |= ApplicationInfo.FLAG_DEBUGGABLE;
        host.startToMenu();
        // A developer build returns false here and shows the message dialog instead.
        assertFalse(host.activity.onCreateOptionsMenu(null));
        host.idle(200);
        assertNotNull(host.dialog().findViewById(com.dalvevex.arbgameengine.R.id.textMessage));
        host.click("buttonShare");
        assertTrue(host.logged("intent: android.intent.action.CHOOSER android.intent.action.SEND"));
        host.click("buttonClear");
        // Clear empties ArbGlobalGame.message and closes the dialog.
        assertEquals("", ArbGlobalGame.message);
        assertNull(host.dialog());
        host.tap(X, STORE);
        // In a developer build the Store tap also brings up the message dialog, so every shown
        // dialog is searched and then all of them are dismissed.
        assertTrue(host.waitFor(5, () -> ShadowDialog.getShownDialogs().stream().anyMatch(dialog -> dialog.isShowing()
                && dialog.findViewById(com.dalvevex.arbgameengine.R.id.textMessage) != null)));
        ShadowDialog.getShownDialogs().forEach(Dialog::dismiss);
        host.tap(X, OPTIONS).idle(300);
        assertFalse(developerRow().isEmpty());
    }

    @Test
    public void soundsFollowTheSoundOptionAndMusicPlaysInAGame() {
        host.startToMenu();
        ArbSettingGame.isBackgroundMusic = true;
        playGame(PLAY);
        // Music is switched on before the game starts, so both the deal and the background music
        // are logged.
        assertTrue(host.waitFor(10, () -> host.logged("sound: card_deal") && host.logged("sound: music_back")));
        int heard = host.log.size();
        ArbSettingGame.isPlaySound = false;
        host.waitSeconds(3);
        // Only log lines after index heard are searched, so the card sounds from before the option
        // changed do not count.
        assertFalse(host.log.subList(heard, host.log.size()).stream().anyMatch(line -> line.startsWith("sound: card")));
    }

    @Test
    public void theBannerShowsInPlayAndHidesOnTheMenuAndOptions() {
        host.startToMenu();
        // The banner view is the activity's private adView field.
        View banner = ReflectionHelpers.getField(host.activity, "adView");
        assertEquals(View.GONE, banner.getVisibility());
        playGame(PLAY);
        assertTrue(host.waitFor(5, () -> banner.getVisibility() == View.VISIBLE));
        openPausePanel();
        host.tap(PANEL_MENU, PANEL_Y);
        assertTrue(host.waitFor(10, () -> ArbGlobalGame.typePage == TypePage.Menu));
        host.tap(X, OPTIONS);
        assertTrue(host.waitFor(5, () -> banner.getVisibility() == View.GONE));
    }

    @Test
    public void optionsAreStoredAndReadBackWithTheDefaultsWhenARowOrTheTableIsMissing() {
        host.startToMenu();
        // A missing row returns the default passed in.
        assertEquals(7, ArbSettingGame.getInt("noSuchOption", 7));
        assertEquals("none", ArbSettingGame.getStr("noSuchOption", "none"));
        ArbSettingGame.setInt("someOption", 3);
        // Setting a key twice keeps only the last value.
        ArbSettingGame.setInt("someOption", 4);
        assertEquals(4, ArbSettingGame.getInt("someOption", 0));
        ArbSettingGame.setStr("name", "Ra'ed");
        // A value that holds a single quote reads back unchanged.
        assertEquals("Ra'ed", ArbSettingGame.getStr("name", ""));
        ArbSettingGame.setBool("isPlaySound", false);
        assertFalse(ArbSettingGame.getBool("isPlaySound", true));
        // The options table is dropped through the shared ArbSQLiteDB.
        ArbGlobalGame.con.execute("drop table options");
        // With the table gone, reads fall back to their defaults, and the rating count reads 0.
        assertTrue(ArbSettingGame.getBool("isPlaySound", true));
        assertEquals(0, ArbSettingGame.getRating());
    }
}
