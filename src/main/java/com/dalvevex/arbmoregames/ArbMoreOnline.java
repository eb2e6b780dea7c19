package com.dalvevex.arbmoregames;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.dalvevex.arbstandard.ArbMenu;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

/**
 * The studio's other games as an ArbMenu list; a row opens that game's page in the store. The
 * games are read from the raw resource arb_more_games, one "package|name" a line.
 */
public class ArbMoreOnline extends ArbMenu {

    private List<String> packages;

    public ArbMoreOnline(Activity activity, String type) {
        super(activity);
    }

    @Override
    public void startMenu() {
        // Rebuilt on each start so that row i opens packages.get(i); the row ids and the list stay
        // in step.
        packages = new ArrayList<>();
        try (BufferedReader in = new BufferedReader(new InputStreamReader(
                act.getResources().openRawResource(R.raw.arb_more_games), "UTF-8"))) {
            for (String line; (line = in.readLine()) != null; ) {
                String[] game = line.split("\\|");
                // Only lines with exactly one '|' count: a blank line or "a|b|c" adds no row and
                // takes no index.
                if (game.length == 2) {
                    // The row id is the index the package is about to get, so the row is added
                    // before the package.
                    addRow(packages.size(), game[1]);
                    packages.add(game[0]);
                }
            }
        } catch (Exception e) {
            // an unreadable list leaves the menu with the rows read so far
        }
    }

    @Override
    public void clickMenu(int index) {
        // A negative index opens nothing.
        if (index >= 0) {
            act.startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("https://play.google.com/store/apps/details?id=" + packages.get(index))));
        }
    }
}
