/*
 * Reads and writes single settings and a photo list in the app's default preferences file, and
 * stores the list as one JSON string that Gson makes and parses. Every write goes through apply,
 * so the new value can be read at once while the disk write happens in the background.
 */
package com.lanbetec.photo.image.album.viewer.video.share;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Key-value store over the default shared preferences (lock settings and the photo list handed
 * between screens). A missing key reads as false, 0, an empty string or an empty list.
 */
public class TinyDB {

    private final SharedPreferences preferences;

    public TinyDB(Context context) {
        preferences = PreferenceManager.getDefaultSharedPreferences(context);
    }

    public String getString(String key) {
        return preferences.getString(key, "");
    }

    public void putString(String key, String value) {
        preferences.edit().putString(key, value).apply();
    }

    public int getInt(String key) {
        return preferences.getInt(key, 0);
    }

    public void putInt(String key, int value) {
        preferences.edit().putInt(key, value).apply();
    }

    public boolean getBoolean(String key) {
        return preferences.getBoolean(key, false);
    }

    public void putBoolean(String key, boolean value) {
        preferences.edit().putBoolean(key, value).apply();
    }

    /**
     * Each call replaces the whole list stored under the key; nothing is merged.
     */
    public void saveImgList(String key, ArrayList<HashMap<String, String>> list) {
        preferences.edit().putString(key, new Gson().toJson(list)).apply();
    }

    public ArrayList<HashMap<String, String>> getImgList(String key) {
        ArrayList<HashMap<String, String>> list = new Gson().fromJson(preferences.getString(key, ""),
                new TypeToken<ArrayList<HashMap<String, String>>>() {
                }.getType());
        // A parse that yields null becomes a fresh empty list, so callers can add to it without a
        // null check.
        return list == null ? new ArrayList<>() : list;
    }
}
