/*
 * Turns the language index held in the string resource lang_index into a number and compares it
 * with fixed codes from 0 to 12, one boolean test per language. Each test calls getIndexLang
 * again, so it reads the resource value for the activity's current configuration at the moment it
 * is called.
 */
package com.dalvevex.arbstandard;

import android.support.v7.app.AppCompatActivity;

public class ArbConst {

    /**
     * These numbers are what lang_index must contain; each isAuto test compares by equality, so
     * the codes must stay distinct.
     */
    public static final int langEnglish = 0;
    public static final int langArabic = 1;
    public static final int langFrench = 2;
    public static final int langTurkish = 3;
    public static final int langRussian = 4;
    public static final int langGerman = 5;
    public static final int langSpanish = 6;
    public static final int langItalian = 7;
    public static final int langChinese = 8;
    public static final int langPortuguese = 9;
    public static final int langIndonesian = 10;
    public static final int langJapanese = 11;
    public static final int langDutch = 12;

    /**
     * For example, a resource value of "1" converts to 1, so isAutoArabic returns true and every
     * other isAuto test returns false.
     */
    public static int getIndexLang(AppCompatActivity act) {
        return ArbConvert.StrToInt(act.getString(R.string.lang_index));
    }

    public static boolean isAutoEnglish(AppCompatActivity act) {
        return langEnglish == getIndexLang(act);
    }

    public static boolean isAutoArabic(AppCompatActivity act) {
        return langArabic == getIndexLang(act);
    }

    public static boolean isAutoFrench(AppCompatActivity act) {
        return langFrench == getIndexLang(act);
    }

    public static boolean isAutoTurkish(AppCompatActivity act) {
        return langTurkish == getIndexLang(act);
    }

    public static boolean isAutoRussian(AppCompatActivity act) {
        return langRussian == getIndexLang(act);
    }

    public static boolean isAutoGerman(AppCompatActivity act) {
        return langGerman == getIndexLang(act);
    }

    public static boolean isAutoSpanish(AppCompatActivity act) {
        return langSpanish == getIndexLang(act);
    }

    public static boolean isAutoItalian(AppCompatActivity act) {
        return langItalian == getIndexLang(act);
    }

    public static boolean isAutoChinese(AppCompatActivity act) {
        return langChinese == getIndexLang(act);
    }

    public static boolean isAutoPortuguese(AppCompatActivity act) {
        return langPortuguese == getIndexLang(act);
    }

    public static boolean isAutoIndonesian(AppCompatActivity act) {
        return langIndonesian == getIndexLang(act);
    }

    public static boolean isAutoJapanese(AppCompatActivity act) {
        return langJapanese == getIndexLang(act);
    }

    public static boolean isAutoDutch(AppCompatActivity act) {
        return langDutch == getIndexLang(act);
    }

}
