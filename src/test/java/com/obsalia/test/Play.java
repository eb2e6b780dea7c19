/*
 * Reads a semicolon-separated script from the play property, defaulting to "wait 12; shot menu",
 * starts the app through Host, and runs each step as one Host call, then stops the host.
 */
package com.obsalia.test;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;

/**
 * The start: runs an app's real Main under Robolectric and performs the steps of -Dplay, e.g.
 * mvn -q test -Dtest=Play -Dapp=trex -Dplay="wait 12; shot menu; tap 960 150; wait 8; shot game"
 */
@RunWith(AppRunner.class)
@Config(qualifiers = "w640dp-h360dp-land-xhdpi")
public class Play {

    @Test
    public void play() throws Exception {
        Host host = new Host().start();
        // Each step splits into at most three words, so a type step keeps its text's spaces in
        // a[2]: "type name Ann Lee" gives a[2] = "Ann Lee".
        for (String step : (System.getProperty("play", "").isEmpty() ? "wait 12; shot menu" : System.getProperty("play")).split(";")) {
            String[] a = step.trim().split("\\s+", 3);
            // Skips empty steps, such as after a trailing semicolon, and every step after the app
            // called System.exit.
            if (a[0].isEmpty() || host.exited) {
                continue;
            }
            System.out.println("> " + step.trim());
            switch (a[0]) {
                case "wait": host.waitSeconds(Double.parseDouble(a[1])); break;
                case "tap": host.tap(Integer.parseInt(a[1]), Integer.parseInt(a[2])); break;
                case "drag": {
                    // A drag step needs four numbers, more than the three-word split keeps, so the
                    // step is split again without a limit.
                    String[] b = step.trim().split("\\s+");
                    host.drag(Integer.parseInt(b[1]), Integer.parseInt(b[2]), Integer.parseInt(b[3]), Integer.parseInt(b[4]));
                    break;
                }
                case "key": host.key(Integer.parseInt(a[1])); break;
                case "back": host.back(); break;
                case "shot": host.shot(a[1]); break;
                case "type": host.type(a[1], a.length > 2 ? a[2] : ""); break;
                case "click": host.click(a[1]); break;
                case "dismiss": host.dismiss(); break;
                case "restart": host.restart(); break;
                default: throw new IllegalArgumentException("unknown step: " + step);
            }
        }
        host.stop();
    }
}
