package com.dalvevex.arbstandard;

import android.app.Activity;
import android.content.pm.ApplicationInfo;

/**
 * Tells a developer's build from a published one: only a debuggable app counts as a developer's.
 */
public class ArbSecurity {

    public static boolean isDeveloper(Activity act) {
        // FLAG_DEBUGGABLE comes from the app's manifest; the tests set it at run time to get a
        // developer's build.
        return (act.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }
}
