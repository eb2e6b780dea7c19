package com.dalvevex.arbstandard;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Network state and sharing through other apps.
 */
public class ArbInternet {

    public static boolean isInternet(Activity act) {
        ConnectivityManager manager = (ConnectivityManager) act.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing connectivity service counts as offline.
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        // A network that is still connecting counts as offline.
        return info != null && info.isConnected();
    }

    /**
     * Offers the text to any app that takes plain text, through the system chooser.
     */
    public static void shareText(Activity act, String subject, String text) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_SUBJECT, subject);
        intent.putExtra(Intent.EXTRA_TEXT, text);
        // The chooser is shown even when the user has a default app; the subject doubles as its
        // title.
        act.startActivity(Intent.createChooser(intent, subject));
    }
}
