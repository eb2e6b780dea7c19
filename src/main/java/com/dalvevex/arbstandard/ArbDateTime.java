package com.dalvevex.arbstandard;

import java.util.Locale;

/**
 * Formats durations for display.
 */
public class ArbDateTime {

    /**
     * Seconds as "mm:ss"; 75 gives "01:15".
     */
    public static String intToTime(int seconds) {
        // Minutes are not capped at 59: 3725 gives "62:05". Locale.US keeps Western digits
        // whatever the device locale.
        return String.format(Locale.US, "%02d:%02d", seconds / 60, seconds % 60);
    }
}
