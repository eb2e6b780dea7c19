/*
 * Game manager that adapts the engine's options screen. It supplies game-mode titles when text
 * parts are enabled, and hands saving and reloading of settings to a fresh Setting. It also adds
 * an animations toggle below the other options, storing its drawn rectangle so that a tap reported
 * with the same ID flips Setting.isAnimations.
 */
package com.obsalia.cardgameslibs;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;

import com.dalvevex.arbgameengine.ArbManagerGame;

public class Mang extends ArbManagerGame {
	/**
	 * Slot in rectOptions for the animations toggle; checkRectOptions matches taps against this
	 * same value.
	 */
	private final int optionsAnimationsID = 16;

	public Mang(Context context) {
		super(context);
	}

	@Override
	public void reloadTextparts(int index) {
		if (!TypeGame.isTextPart) {
			super.reloadTextparts(index);
		} else {
			try {
				// Indexes 1 to 5 each map to one mode title; any other index, including 0 or a
				// negative value, falls back to the solitaire title.
				if (index == 5) {
					textParts[index] = Global.act.getString(R.string.tarneeb_41_partnership);
				} else if (index == 4) {
					textParts[index] = Global.act.getString(R.string.tarneeb_41);
				} else if (index == 3) {
					textParts[index] = Global.act.getString(R.string.tarneeb_63);
				} else if (index == 2) {
					textParts[index] = Global.act.getString(R.string.trex_partnership);
				} else if (index == 1) {
					textParts[index] = Global.act.getString(R.string.trex);
				} else {
					textParts[index] = Global.act.getString(R.string.solitaire);
				}
			} catch (Exception ignore) {
			}
		}
	}

	@Override
	public void saveSetingGame() {
		Setting vSetting = new Setting();
		vSetting.saveSetting();
	}

	@Override
	public void reloadSetingHold() {
		Setting vSetting = new Setting();
		vSetting.reloadHold();
	}

	@Override
	public int getOptionsRow() {
		super.getOptionsRow();
		return 7;
	}

	@Override
	public void getRectSetting(Canvas can, Rect rText, int off) {
		// bottom + height
		rText.top = rText.bottom;
		rText.bottom = rText.top + off;
		drawRadioButton(can, rText, R.string.display_animations, Setting.isAnimations);
		rectOptions[optionsAnimationsID] = new Rect(rText);
	}

	@Override
	public void checkRectOptions(int id) {
		if (id == optionsAnimationsID) {
			Setting.isAnimations = !Setting.isAnimations;
		}
	}
}
