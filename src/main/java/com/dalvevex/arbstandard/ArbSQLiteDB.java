/*
 * Wraps one SQLite database that is opened, or created, by name in the app's private storage.
 * Every call goes through con, so open must run before any other method. executeFile runs a script
 * from a raw resource one statement at a time. The three getValue readers share a single query
 * path, so a failed query or an empty result falls back to the caller's default.
 */
package com.dalvevex.arbstandard;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;

/**
 * One SQLite database of the app, opened by name. The getValue methods answer the caller's
 * default when the table, the row or the value is missing.
 */
public class ArbSQLiteDB {

    public SQLiteDatabase con;
    private final Context context;
    private final String name;

    public ArbSQLiteDB(Context context, String name) {
        this.context = context;
        this.name = name;
    }

    public boolean open() {
        con = context.openOrCreateDatabase(name, Context.MODE_PRIVATE, null);
        return con.isOpen();
    }

    public void execute(String sql) {
        con.execSQL(sql);
    }

    /**
     * Runs a raw resource as an SQL script, one statement per ';'.
     */
    public void executeFile(int rawId) throws Exception {
        // The whole resource is collected as bytes before it is decoded, so a multibyte UTF-8
        // character is never split at a 4096-byte buffer edge.
        ByteArrayOutputStream text = new ByteArrayOutputStream();
        try (InputStream in = context.getResources().openRawResource(rawId)) {
            byte[] buffer = new byte[4096];
            for (int n; (n = in.read(buffer)) > 0; ) {
                text.write(buffer, 0, n);
            }
        }
        // Pieces that are blank after trimming are skipped, such as the text after the final ';'.
        for (String sql : text.toString("UTF-8").split(";")) {
            if (!sql.trim().isEmpty()) {
                execute(sql);
            }
        }
    }

    public String getValueStr(String table, String field, String where, String defaultValue) {
        String value = null;
        // Only the first column of the first row is read. Any exception, such as one from a
        // missing table, ends with null and so with the default.
        try (Cursor c = con.rawQuery("select " + field + " from " + table + " where " + where, null)) {
            if (c.moveToFirst()) {
                value = c.getString(0);
            }
        } catch (Exception e) {
            value = null;
        }
        return value == null ? defaultValue : value;
    }

    public int getValueInt(String table, String field, String where, int defaultValue) {
        // This passes null as the default so that a missing value can be told apart from a stored
        // one. Stored text that is not a whole number gives 0, not the default.
        String value = getValueStr(table, field, where, null);
        return value == null ? defaultValue : ArbConvert.StrToInt(value);
    }

    public Boolean getValueBool(String table, String field, String where, Boolean defaultValue) {
        String value = getValueStr(table, field, where, null);
        // Boolean.valueOf is true only for "true", ignoring case, so any other stored text gives
        // false.
        return value == null ? defaultValue : Boolean.valueOf(value);
    }
}
