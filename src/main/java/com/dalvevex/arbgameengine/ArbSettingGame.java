/*
 * Keeps game options in static fields and stores them as text rows of an options table, where the
 * key column holds the option name and the Name column holds its value. startSetting loads each
 * field through getBool or getInt, passing the field's current value as the default, and
 * saveSetting writes the fields back. Each write deletes the old rows for its key before inserting
 * the new one. reloadHold copies every row into the key and value arrays, so the Hold getters can
 * answer without a query, but they see only the rows present at the last reload. All database
 * access goes through ArbGlobalGame.con.
 */
package com.dalvevex.arbgameengine;

import android.database.Cursor;

import com.dalvevex.arbstandard.ArbConst;
import com.dalvevex.arbstandard.ArbSecurity;

public class ArbSettingGame {

	public static boolean isPlaySound = true;
	public static boolean isBackgroundMusic = true;
	public static boolean isBigKey = false;
	public static boolean isMoveKey = false;
	public static boolean isDeveloper = false;
	public static boolean isKeyCircular = false;
	public static int typeGames = 0;

	public static int indexLang = 0;

	/**
	 * count is the index of the last cached row, so -1 means nothing is cached. key[i] and
	 * value[i] belong to the same row for i from 0 to count, and the arrays hold at most 10000
	 * rows.
	 */
	public static int count = -1;
	public static String[] key = new String[10000];
	public static String[] value = new String[10000];
	/**
	 * These defaults apply until startSetting finds a stored row whose key is the field's name.
	 */
	public static int joystickLeftUp = 45;
	public static int joystickLeftDown = 29;
	public static int joystickRightUp = 31;
	public static int joystickRightDown = 32;
	public static int joystickTopUp = 33;
	public static int joystickTopDown = 51;
	public static int joystickBottomUp = 54;
	public static int joystickBottomDown = 52;
	public static int joystickAUp = 50;
	public static int joystickADown = 40;
	public static int joystickBUp = 34;
	public static int joystickBDown = 49;
	public static int joystickBack = 43;

	/**
	 * Must run after ArbGlobalGame.con is open, because every read here queries it.
	 */
	public void startSetting() {

		// The language is chosen only when automatic language is on; otherwise indexLang keeps its
		// current value.
		if (ArbTypeGame.isAutoLang) {
			if (ArbConst.isAutoArabic(ArbGlobalGame.act)) {
				indexLang = ArbConstGame.langArabic;
			} else {
				indexLang = ArbConstGame.langEnglish;
			}
		}

		isPlaySound = getBool("isPlaySound", isPlaySound);
		isBackgroundMusic = getBool("isBackgroundMusic", isBackgroundMusic);
		// isBigKey falls back to false rather than to its current value, so it is reset whenever
		// no row is stored for it.
		isBigKey = getBool("isBigKey", false);
		isKeyCircular = getBool("isKeyCircular", isKeyCircular);
		isDeveloper = getBool("isDeveloper", isDeveloper);
		isMoveKey = getBool("isMoveKey", isMoveKey);
		typeGames = getInt("typeGames", typeGames);

		joystickLeftUp = getInt("joystickLeftUp", joystickLeftUp);
		joystickLeftDown = getInt("joystickLeftDown", joystickLeftDown);
		joystickRightUp = getInt("joystickRightUp", joystickRightUp);
		joystickRightDown = getInt("joystickRightDown", joystickRightDown);
		joystickTopUp = getInt("joystickTopUp", joystickTopUp);
		joystickTopDown = getInt("joystickTopDown", joystickTopDown);
		joystickBottomUp = getInt("joystickBottomUp", joystickBottomUp);
		joystickBottomDown = getInt("joystickBottomDown", joystickBottomDown);
		joystickAUp = getInt("joystickAUp", joystickAUp);
		joystickADown = getInt("joystickADown", joystickADown);
		joystickBUp = getInt("joystickBUp", joystickBUp);
		joystickBDown = getInt("joystickBDown", joystickBDown);
		joystickBack = getInt("joystickBack", joystickBack);

		// The loaded developer flag can switch the global flag off but never on, because it is
		// copied only when the global flag is already true.
		if (ArbGlobalGame.isDeveloper) {
			ArbGlobalGame.isDeveloper = isDeveloper;
		}
	}

	/**
	 * Replaces the cache as a whole: count is reset before the loop, so rows left from an earlier,
	 * longer reload stay in the arrays but are ignored.
	 */
	public void reloadHold() {
		try {
			Cursor c;
			String sql;
			sql = "select [Name], [key] from options";
			c = ArbGlobalGame.con.con.rawQuery(sql, null);
			// On an empty result, moveToFirst leaves the cursor after the last row, so the loop
			// does not run and count stays -1.
			c.moveToFirst();
			count = -1;
			while (c.isAfterLast() == false) {
				count = count + 1;
				key[count] = c.getString(c.getColumnIndex("key"));
				value[count] = c.getString(c.getColumnIndex("Name"));
				c.moveToNext();
			}
			c.close();
			ArbGlobalGame.addMes("Count: " + Integer.toString(count));
		} catch (Exception ex) {
			// On any failure the exception is logged under Error0027, and count keeps the value it
			// had reached.
			ArbGlobalGame.addError(ArbMessageGame.Error0027, ex);
		}
	}

	/**
	 * Scans linearly from index 0, so when a key has several rows the first cached one wins. It
	 * returns defaultValue when count is -1 or no key matches.
	 */
	public static String getStrHold(String k, String defaultValue) {
		String value;
		value = defaultValue;
		for (int i = 0; i <= count; i++) {
			if (key[i].equals(k)) {
				value = ArbSettingGame.value[i];
				break;
			}
		}
		return value;
	}

	/**
	 * An empty stored value is treated like a missing row. Any other text must parse as an int:
	 * "12" gives 12, while "abc" throws NumberFormatException.
	 */
	public static int getIntHold(String key, int defaultValue) {
		String value;
		value = getStrHold(key, "");
		if (!value.equals("")) {
			return Integer.parseInt(value);
		} else {
			return defaultValue;
		}
	}

	/**
	 * Boolean.parseBoolean gives true only for "true" in any letter case, so a stored "yes" reads
	 * as false, not as the default.
	 */
	public static Boolean getBoolHold(String key, Boolean defaultValue) {
		String value;
		value = getStrHold(key, "");
		if (!value.equals("")) {
			return Boolean.parseBoolean(value);
		} else {
			return defaultValue;
		}
	}

	// doubles single quotes so the text can sit inside an SQL string literal
	private static String escape(String text) {
		return text == null ? null : text.replace("'", "''");
	}

	/**
	 * The key is escaped and placed in a where clause of the form key = 'name', which is passed to
	 * con together with the Name column and defaultValue.
	 */
	public static String getStr(String key, String defaultValue) {
		return ArbGlobalGame.con.getValueStr("options", "Name", "key = '" + escape(key)
				+ "'", defaultValue);
	}

	public static int getInt(String key, int defaultValue) {
		return ArbGlobalGame.con.getValueInt("options", "Name", "key = '" + escape(key)
				+ "'", defaultValue);
	}

	public static Boolean getBool(String key, Boolean defaultValue) {
		return ArbGlobalGame.con.getValueBool("options", "Name", "key = '"
				+ escape(key) + "'", defaultValue);
	}

	/**
	 * Removes every row whose key matches, not just one.
	 */
	public static void deleteValue(String key) {
		String sql = " delete from options where key = '" + escape(key) + "'";
		ArbGlobalGame.con.execute(sql);
	}

	/**
	 * Inserts without checking, so used alone it can leave several rows for one key.
	 */
	public static void setValue(String key, String value) {
		String sql = " insert into options ( key, Name) values " + "('" + escape(key)
				+ "' , '" + escape(value) + "')";
		ArbGlobalGame.con.execute(sql);
	}

	public static void setStr(String key, String value) {
		setStr(key, value, true);
	}

	/**
	 * With isDelete true the old rows are removed first, which keeps one row per key; passing
	 * false adds a row alongside any existing ones.
	 */
	public static void setStr(String key, String value, boolean isDelete) {
		if (isDelete == true) {
			deleteValue(key);
		}
		setValue(key, value);
	}

	public static void setInt(String key, int value) {
		setInt(key, value, true);
	}

	public static void setInt(String key, int value, boolean isDelete) {
		setStr(key, Integer.toString(value), isDelete);
	}

	public static void setBool(String key, Boolean value) {
		setBool(key, value, true);
	}

	public static void setBool(String key, Boolean value, boolean isDelete) {
		setStr(key, Boolean.toString(value), isDelete);
	}

	public static String getVersion() {
		return getStr("Version", "");
	}

	public static void setVersion(String ver) {
		setStr("Version", ver);
	}

	public static int indexMoreGames() {
		return getInt("indexMoreGames", 0);
	}

	/**
	 * Reads the count, adds one and writes it back: a stored 4 becomes 5, and a missing row
	 * becomes 1.
	 */
	public static void setIndexMoreGames() {
		int index = getInt("indexMoreGames", 0);
		index = index + 1;
		setInt("indexMoreGames", index);
	}

	public static int getScoreBest() {
		return getInt("scoreBest", 0);
	}

	/**
	 * Updates only on a strictly higher level score. With a best of 50, a scoreLevel of 70 stores
	 * 70 and sets ArbGlobalGame.scoreBest, while a scoreLevel of 50 leaves both unchanged.
	 */
	public static void setScoreBest() {
		int scoreBest = getScoreBest();
		if (ArbGlobalGame.scoreLevel > scoreBest) {
			setInt("scoreBest", ArbGlobalGame.scoreLevel);
			ArbGlobalGame.scoreBest = ArbGlobalGame.scoreLevel;
		}

	}

	/**
	 * Writes every field under the same key that startSetting reads, then sets
	 * ArbGlobalGame.isReloadSetting. The developer flag reaches ArbGlobalGame only when
	 * ArbSecurity.isDeveloper returns true for the activity.
	 */
	public void saveSetting() {
		setBool("isPlaySound", isPlaySound);
		setBool("isBackgroundMusic", isBackgroundMusic);
		setBool("isBigKey", isBigKey);
		setBool("isMoveKey", isMoveKey);
		setBool("isKeyCircular", isKeyCircular);
		setBool("isDeveloper", isDeveloper);
		setInt("typeGames", typeGames);

		setInt("joystickLeftUp", joystickLeftUp);
		setInt("joystickLeftDown", joystickLeftDown);
		setInt("joystickRightUp", joystickRightUp);
		setInt("joystickRightDown", joystickRightDown);
		setInt("joystickTopUp", joystickTopUp);
		setInt("joystickTopDown", joystickTopDown);
		setInt("joystickBottomUp", joystickBottomUp);
		setInt("joystickBottomDown", joystickBottomDown);
		setInt("joystickAUp", joystickAUp);
		setInt("joystickADown", joystickADown);
		setInt("joystickBUp", joystickBUp);
		setInt("joystickBDown", joystickBDown);
		setInt("joystickBack", joystickBack);

		if (ArbSecurity.isDeveloper(ArbGlobalGame.act)) {
			ArbGlobalGame.isDeveloper = isDeveloper;
		}
		ArbGlobalGame.isReloadSetting = true;
	}

	/**
	 * Returns true only when the stored save_version equals ArbConstGame.VersionSave; a missing
	 * row is read as an empty string.
	 */
	public static boolean checkLoad() {
		String str = ArbSettingGame.getStr("save_version", "");
		return str.equals(ArbConstGame.VersionSave);
	}

	public static int getRating() {
		// Plays are counted from 0 when none has been stored, so the prompt comes on the fourth.
		return ArbSettingGame.getInt("Rating", 0);
	}

	public static void setRating(int index) {
		ArbSettingGame.setInt("Rating", index);
	}

	/**
	 * Updates the field and stores it at once, whereas the other fields wait for saveSetting.
	 */
	public static void setTypeGames(int type) {
		ArbSettingGame.typeGames = type;
		ArbSettingGame.setInt("typeGames", ArbSettingGame.typeGames);
	}

}
