/*
 * Wraps the single private preferences file "gallery_prefs" with typed save and get helpers. Each
 * call fetches the file by name from the given context, so any context of the app reaches the same
 * values.
 */
package com.lanbetec.photo.image.album.viewer.video.common;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's plain key-value settings, in one preferences file. A missing key reads as false, 0 or
 * an empty string unless the caller gives a default.
 */
public class SharedPrefs {

    private static final String PREFS_NAME = "gallery_prefs";

    public static final String key_dialog = "key_dialog";
    public static final String key_dialog_hiden = "key_dialog_hiden";
    public static final String SPLASH_AD_DATA = "splash_ad_data";

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    /**
     * Tells a stored false, 0 or empty string apart from a key that was never saved.
     */
    public static boolean contain(Context context, String key) {
        return prefs(context).contains(key);
    }

    public static void save(Context context, String key, String value) {
        // apply() updates the in-memory values at once and writes them to disk in the background,
        // so a read right after this one already sees the new value.
        prefs(context).edit().putString(key, value).apply();
    }

    public static void save(Context context, String key, int value) {
        prefs(context).edit().putInt(key, value).apply();
    }

    public static void savePref(Context context, String key, boolean value) {
        prefs(context).edit().putBoolean(key, value).apply();
    }

    public static String getString(Context context, String key) {
        return getString(context, key, "");
    }

    public static String getString(Context context, String key, String defaultValue) {
        // A null default is passed through, so the result can be null for a missing key.
        return prefs(context).getString(key, defaultValue);
    }

    public static int getInt(Context context, String key) {
        return prefs(context).getInt(key, 0);
    }

    public static boolean getBoolean(Context context, String key) {
        return getBoolean(context, key, false);
    }

    public static boolean getBoolean(Context context, String key, boolean defaultValue) {
        return prefs(context).getBoolean(key, defaultValue);
    }
}
