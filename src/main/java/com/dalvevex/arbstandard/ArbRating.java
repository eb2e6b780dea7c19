/*
 * Builds and shows a two-button rating dialog as soon as it is constructed. The positive button
 * sends a view intent for the running app's store page, and the negative button has no listener,
 * so it only closes the dialog.
 */
package com.dalvevex.arbstandard;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

/**
 * Asks the player to rate the game; the rate action opens the app's page in the store.
 */
public class ArbRating {

    public ArbRating(final Activity act) {
        new AlertDialog.Builder(act)
                .setTitle(R.string.rate_title)
                .setMessage(R.string.rate_message)
                .setPositiveButton(R.string.rate_now, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        // The page is chosen by the running app's own package name, so every app
                        // built on this class opens its own page.
                        act.startActivity(new Intent(Intent.ACTION_VIEW,
                                Uri.parse("https://play.google.com/store/apps/details?id=" + act.getPackageName())));
                    }
                })
                .setNegativeButton(R.string.rate_later, null)
                .show();
    }
}
