/*
 * Robolectric tests that drive a Trex table through the host: each reaches South's turn or the
 * menu, taps screen areas found by name through the Table helper, and checks dialogs, shared
 * Setting values and fields read off ArbGlobalGame.animation by reflection. toSouthsTurn and tap
 * are the shared steps. The first plays until South is to play and input is accepted. The second
 * turns a named rectangle into a tap at its centre. The name tests also restart the host to show
 * that stored values outlive it.
 */
package com.obsalia.test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.graphics.Rect;
import android.widget.ListView;
import android.widget.TextView;

import com.dalvevex.arbgameengine.ArbGlobalGame;
import com.obsalia.cardgameslibs.R;
import com.obsalia.cardgameslibs.Setting;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.util.ReflectionHelpers;

/** In a Trex game: the statistics and players' names dialogs, the eye, the animations toggle, Arabic names. */
@App("trex")
public class TableDialogsTest extends AppTest {

    /**
     * Built on the same host, so its play helpers and this test's taps act on one running game.
     */
    private final Table table = new Table(host);

    private void toSouthsTurn() {
        startGame(EngineTest.PLAY);
        assertTrue(table.playUntil(90, Table::southToPlay));
        // Reaching South's turn is not enough: the taps wait until touch is no longer stopped and
        // auto draw is on, then one more second passes before the caller taps.
        assertTrue(host.waitFor(10, () -> !ArbGlobalGame.isStopTouch && ArbGlobalGame.isAutoDraw));
        host.waitSeconds(1);
    }

    private void tap(String rect) {
        Rect r = Table.field(rect);
        host.tap(r.centerX(), r.centerY());
    }

    @Test
    public void showResultsOpensTheStatisticsWithTheSeatNames() {
        toSouthsTurn();
        tap("rectStatisticsClick");
        assertTrue(host.waitFor(3, () -> host.dialog() != null));
        // Without a locale qualifier the seat labels are expected in English; the Arabic test
        // below covers the other case.
        assertEquals("East", ((TextView) host.dialog().findViewById(R.id.textEast)).getText().toString());
        assertEquals("North", ((TextView) host.dialog().findViewById(R.id.textNorth)).getText().toString());
        ListView rows = (ListView) host.dialog().findViewById(R.id.listStatistics);
        assertTrue(rows.getAdapter().getCount() >= 1);
    }

    @Test
    public void aTapOnASeatNameEditsTheNamesWhichAreKeptAfterARestart() {
        toSouthsTurn();
        tap("rectTextWest");
        assertTrue(host.waitFor(3, () -> host.dialog() != null));
        // The chained calls enter West and East names and close the dialog; the new names must
        // appear both in Setting and in the animation's own textEast field.
        host.type("editWest", "Rami").type("editEast", "Sami").dismiss();
        assertEquals("Rami", Setting.textWest);
        assertEquals("Sami", ReflectionHelpers.getField(ArbGlobalGame.animation, "textEast"));
        // After a restart the names are read back again, so equal values here show that they were
        // kept and not only held in the old game.
        host.restart();
        assertEquals("Rami", Setting.textWest);
        assertEquals("Sami", Setting.textEast);
    }

    @Test
    public void theEyeShowsAndHidesTheOtherHands() {
        toSouthsTurn();
        // The other hands start hidden; each tap on rectEye must flip isShowCard within the wait.
        assertFalse(ReflectionHelpers.<Boolean>getField(ArbGlobalGame.animation, "isShowCard"));
        tap("rectEye");
        assertTrue(host.waitFor(2, () -> ReflectionHelpers.<Boolean>getField(ArbGlobalGame.animation, "isShowCard")));
        tap("rectEye");
        assertTrue(host.waitFor(2, () -> !ReflectionHelpers.<Boolean>getField(ArbGlobalGame.animation, "isShowCard")));
    }

    @Test
    public void withAnimationsOffTheDealHasNoFlyIn() {
        host.startToMenu();
        // Switched off after the menu is reached and before the Play tap, so the deal that follows
        // runs without animations.
        Setting.isAnimations = false;
        host.tap(EngineTest.X, EngineTest.PLAY);
        // A one-element array because the lambda can't assign a local; it ORs isAnimationDraw over
        // every poll, so a single poll with the fly-in flag set makes the final assert fail.
        boolean[] flew = {false};
        assertTrue(table.playUntil(90, () -> {
            flew[0] |= ReflectionHelpers.<Boolean>getField(ArbGlobalGame.animation, "isAnimationDraw");
            return Table.southToPlay();
        }));
        assertFalse(flew[0]);
    }

    @Test
    @Config(qualifiers = "ar")
    public void onAnArabicDeviceTheSeatsHaveArabicNamesAndStoredOnesAreKept() {
        // With the ar qualifier the default seat names are Arabic; only North is then stored
        // explicitly.
        host.startToMenu();
        assertEquals("حسام", Setting.textEast);
        assertEquals("علي", Setting.textNorth);
        Setting.setStr("textNorth", "Rami");
        // After the restart North keeps the stored value, while East, never stored, shows the
        // Arabic default again.
        host.restart();
        assertNotNull(Setting.textNorth);
        assertEquals("Rami", Setting.textNorth);
        assertEquals("حسام", Setting.textEast);
    }
}
