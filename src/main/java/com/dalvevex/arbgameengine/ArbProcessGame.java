/*
 * Builds a fullscreen diagnostic dialog. The constructor first appends a snapshot of the engine's
 * global state to the message log through ArbGlobalGame.addMes, then adds the caller's message and
 * a list of bitmap names. It then shows ArbGlobalGame.message, messageProcess and messageError in
 * three text views. All the state it reads and clears lives in static fields of ArbGlobalGame and
 * ArbTypeGame, so ArbGlobalGame.act must already hold the activity before the constructor runs.
 * The Clear button wipes the three strings and closes the dialog, and Share hands the message text
 * to ArbInternet.shareText.
 */
package com.dalvevex.arbgameengine;

import android.app.Dialog;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.dalvevex.arbstandard.ArbInternet;

/**
 * Constructing an instance does all the work, and no fields are kept, so the object can be dropped
 * as soon as it is built.
 */
public class ArbProcessGame {

	public ArbProcessGame(String message) {
		// The dialog is tied to ArbGlobalGame.act, so it needs a live activity, and its fullscreen
		// theme covers the game while it is open.
		final Dialog dialogMessage = new Dialog(ArbGlobalGame.act,android.R.style.Theme_DeviceDefault_Light_NoActionBar_Fullscreen);
		dialogMessage.setTitle("Message");
		dialogMessage.setContentView(R.layout.dialog_message_game);
	
		// Ten empty lines and a dashed rule set each dump apart from earlier log text.
		for (int i = 0; i < 10; i++) {
			ArbGlobalGame.addMes("");
		}
		ArbGlobalGame.addMes("---------------------------------------------");
		// Each flag is logged as "True : name" or "False : name". Any screen type other than
		// Horizontal is logged as false.
		if (ArbTypeGame.screenType == ArbTypeGame.ScreenType.Horizontal) {
			ArbGlobalGame.addMes("True : isHorizontal");
		} else {
			ArbGlobalGame.addMes("False : isHorizontal");
		}
		if (ArbGlobalGame.isAutoDraw) {
			ArbGlobalGame.addMes("True : isAutoDraw");
		} else {
			ArbGlobalGame.addMes("False : isAutoDraw");
		}
		if (ArbGlobalGame.isPause) {
			ArbGlobalGame.addMes("True : isPause");
		} else {
			ArbGlobalGame.addMes("False : isPause");
		}
		if (ArbGlobalGame.isScroulLevel) {
			ArbGlobalGame.addMes("True : isScroulLevel");
		} else {
			ArbGlobalGame.addMes("False : isScroulLevel");
		}
		if (ArbGlobalGame.isAnimation) {
			ArbGlobalGame.addMes("True : isAnimation");
		} else {
			ArbGlobalGame.addMes("False : isAnimation");
		}
		if (ArbGlobalGame.isKeyboard) {
			ArbGlobalGame.addMes("True : isKeyboard");
		} else {
			ArbGlobalGame.addMes("False : isKeyboard");
		}
		if (ArbGlobalGame.isStopTouch) {
			ArbGlobalGame.addMes("True : isStopTouch");
		} else {
			ArbGlobalGame.addMes("False : isStopTouch");
		}
		ArbGlobalGame.addMes("levelID"
				+ Integer.toString(ArbGlobalGame.levelID));
		// The page and key state are logged by name. A value that no branch matches, including
		// null, is logged as None, because == comparisons with null do not throw.
		if (ArbGlobalGame.typePage == ArbGlobalGame.TypePage.Splash) {
			ArbGlobalGame.addMes("Page : Splash");
		} else if (ArbGlobalGame.typePage == ArbGlobalGame.TypePage.Menu) {
			ArbGlobalGame.addMes("Page : Menu");
		} else if (ArbGlobalGame.typePage == ArbGlobalGame.TypePage.Level) {
			ArbGlobalGame.addMes("Page : Level");
		} else if (ArbGlobalGame.typePage == ArbGlobalGame.TypePage.Game) {
			ArbGlobalGame.addMes("Page : Game");
		} else {
			ArbGlobalGame.addMes("Page : None");
		}
		ArbGlobalGame.addMes("RefreshRate: "
				+ Integer.toString(ArbGlobalGame.refreshRate));
		if (ArbGlobalGame.stateKey == ArbGlobalGame.StateKey.Up) {
			ArbGlobalGame.addMes("StateKey : Up");
		} else if (ArbGlobalGame.stateKey == ArbGlobalGame.StateKey.Down) {
			ArbGlobalGame.addMes("StateKey : Down");
		} else if (ArbGlobalGame.stateKey == ArbGlobalGame.StateKey.Left) {
			ArbGlobalGame.addMes("StateKey : Left");
		} else if (ArbGlobalGame.stateKey == ArbGlobalGame.StateKey.Right) {
			ArbGlobalGame.addMes("StateKey : Right");
		} else {
			ArbGlobalGame.addMes("StateKey : None");
		}
		ArbGlobalGame.addMes("----------m--------------");
		// The caller's text goes between the "m" rule and the "heaped" rule, so it can be found
		// inside the dump.
		ArbGlobalGame.addMes(message);

		ArbGlobalGame.addMes("----------heaped--------------");
		// Every addMesDestroy call passes false. The character names run from 0 up to
		// ArbTypeGame.loadCharacter - 1; for example, 3 gives character_00, character_01 and
		// character_02.
		ArbGlobalGame.addMesDestroy("button", false);
		for (int i = 0; i < ArbTypeGame.loadCharacter; i++) {
			ArbGlobalGame.addMesDestroy("character_0" + Integer.toString(i),
					false);
		}
		ArbGlobalGame.addMesDestroy("button", false);
		ArbGlobalGame.addMesDestroy("background", false);
		ArbGlobalGame.addMesDestroy("ArbGlobalGame.bmpDraw", false);
		ArbGlobalGame.addMesDestroy("ArbGlobalGame.animation.bmpBack", false);
		// Menu and level bitmaps are named only when that page is the current one.
		if (ArbGlobalGame.typePage == ArbGlobalGame.TypePage.Menu) {
			ArbGlobalGame.addMesDestroy("logo", false);
			ArbGlobalGame.addMesDestroy("but_menu", false);
		}
		if (ArbGlobalGame.typePage == ArbGlobalGame.TypePage.Level) {
			ArbGlobalGame.addMesDestroy("logo_level", false);
		}

		// Every heapedBitmap entry must be non-null, because equals is called on it; entries that
		// are empty strings are skipped.
		for (int i = 0; i < ArbGlobalGame.heapedBitmap.length; i++) {
			if (!ArbGlobalGame.heapedBitmap[i].equals("")) {
				ArbGlobalGame.addMes(ArbGlobalGame.heapedBitmap[i]);
			}
		}

		// The views are filled after all the logging above, so they show the three strings as they
		// stand once the dump has been added.
		final TextView text = (TextView) dialogMessage
				.findViewById(R.id.textMessage);
		text.setText(ArbGlobalGame.message);
		final TextView textProcess = (TextView) dialogMessage
				.findViewById(R.id.textMessageProcess);
		textProcess.setText(ArbGlobalGame.messageProcess);
		final TextView textError = (TextView) dialogMessage
				.findViewById(R.id.textMessageError);
		textError.setText(ArbGlobalGame.messageError);

		// dialog buttons
		Button buttonClear = (Button) dialogMessage
				.findViewById(R.id.buttonClear);
		buttonClear.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Clearing the global strings as well as the views means the next dialog starts
				// without the old text.
				ArbGlobalGame.message = "";
				ArbGlobalGame.messageProcess = "";
				ArbGlobalGame.messageError = "";
				text.setText("");
				textProcess.setText("");
				textError.setText("");
				dialogMessage.dismiss();
			}
		});
		Button buttonShare = (Button) dialogMessage
				.findViewById(R.id.buttonShare);
		buttonShare.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Only ArbGlobalGame.message is shared; the process and error texts are left out,
				// and the dialog stays open.
				ArbInternet.shareText(ArbGlobalGame.act, ArbTypeGame.pathFile, ArbGlobalGame.message);
			}
		});
		dialogMessage.show();

	}
}
