package com.dalvevex.arbstandard;

import android.content.Context;

/**
 * Looks up the app's resources by name; 0 means the app has no resource of that name.
 */
public class ArbFile {

    public static int getDrawableID(Context context, String name) {
        return getID(context, name, "drawable");
    }

    public static int getRawID(Context context, String name) {
        return getID(context, name, "raw");
    }

    /**
     * The name has no folder or extension: "back" finds drawable/back.png. An unknown name gives 0
     * rather than throwing.
     */
    private static int getID(Context context, String name, String type) {
        return context.getResources().getIdentifier(name, type, context.getPackageName());
    }
}
