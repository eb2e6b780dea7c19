/*
 * Holds app-wide static state for card play, such as the play type, a speed count, a play timer
 * and status texts. It also shows a statistics dialog filled with the given animation's four seat
 * labels and a list adapter built over that animation. The dialog is kept in a static field so it
 * can be checked on later calls.
 */
package com.obsalia.cardgameslibs;

import android.app.Dialog;
import android.widget.ListView;
import android.widget.TextView;

import com.dalvevex.arbgameengine.ArbGlobalGame;

public class Global extends ArbGlobalGame {
	public static boolean isCardGames = false;

	public static AnimBase.TAcgTypePlay typePlay = AnimBase.TAcgTypePlay.tpNone;
	public static boolean isTarneeb63 = false;
	
	public static int speedCount = 50;
	public static int timePlay = 0;
	public static String typePlayText = "";
	public static String statePlayText = "";

	private static Dialog dialogStatistics;

	public static void showStatistics(final Animation animation) {
		// A new dialog is built only when none exists yet or the previous one is no longer
		// showing, so a repeated call while it is open does nothing.
		if ((dialogStatistics == null) || (dialogStatistics.isShowing() == false)) {
			try {
				dialogStatistics = new Dialog(act);
				dialogStatistics.setTitle(R.string.statistics);
				dialogStatistics.setContentView(R.layout.statistics);

				TextView textPlayer = (TextView) dialogStatistics.findViewById(R.id.textPlayer);
				textPlayer.setText(R.string.player);
				TextView textType = (TextView) dialogStatistics.findViewById(R.id.textType);
				textType.setText(R.string.type);
				TextView textEast = (TextView) dialogStatistics.findViewById(R.id.textEast);
				textEast.setText(animation.textEast);
				TextView textSouth = (TextView) dialogStatistics.findViewById(R.id.textSouth);
				textSouth.setText(animation.textSouth);
				TextView textWest = (TextView) dialogStatistics.findViewById(R.id.textWest);
				textWest.setText(animation.textWest);
				TextView textNorth = (TextView) dialogStatistics.findViewById(R.id.textNorth);
				textNorth.setText(animation.textNorth);

				ListView list = (ListView) dialogStatistics.findViewById(R.id.listStatistics);
				StatisticsAdapter adapter = new StatisticsAdapter(animation);
				if (adapter != null) {
					list.setAdapter(adapter);
				}
				dialogStatistics.show();
			} catch (Exception e) {
				// Any failure while building or showing the dialog is reported under this code
				// instead of reaching the caller.
				addError("00:028", e);
			}
		}
	}
}
