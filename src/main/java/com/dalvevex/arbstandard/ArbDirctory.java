package com.dalvevex.arbstandard;

import android.os.Environment;

import java.io.File;

/**
 * Folders under the external storage root.
 */
public class ArbDirctory {

    /**
     * Creates the folder and its parents; the path is appended to the storage root as given.
     */
    public static boolean createDir(String path) {
        // No separator is added, so the path should start with one: "/Game" gives the storage root
        // + "/Game".
        File dir = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + path);
        // True when the folder is already there; false when it cannot be made.
        return dir.isDirectory() || dir.mkdirs();
    }
}
