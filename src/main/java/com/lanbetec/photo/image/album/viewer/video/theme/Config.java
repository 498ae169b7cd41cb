package com.lanbetec.photo.image.album.viewer.video.theme;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.core.content.ContextCompat;

import com.lanbetec.photo.image.album.viewer.video.R;

/**
 * Theme colours, stored per theme key ("light_theme" or "dark_theme"). A colour that was never
 * stored reads as NOT_SET (-657931), which callers replace with the app's colour resource.
 */
public final class Config {

    public static final int NOT_SET = -657931;

    private Config() {
    }

    /**
     * Each theme key has its own preferences file, "theme_" plus the key, so the light and dark
     * themes never share a stored colour.
     */
    private static SharedPreferences prefs(Context context, String key) {
        return context.getSharedPreferences("theme_" + key, Context.MODE_PRIVATE);
    }

    public static int primaryColor(Context context, String key) {
        // Returns NOT_SET until a colour is stored. Callers must check for it before using the
        // value as a colour.
        return prefs(context, key).getInt("primary_color", NOT_SET);
    }

    public static int primaryColorDark(Context context, String key) {
        return prefs(context, key).getInt("primary_color_dark", NOT_SET);
    }

    public static int accentColor(Context context, String key) {
        return prefs(context, key).getInt("accent_color", NOT_SET);
    }

    /** Never stored, it reads as the app's primary colour, the same text colour Share falls back to for NOT_SET. */
    public static int textColorPrimary(Context context, String key) {
        return prefs(context, key).getInt("text_color_primary", ContextCompat.getColor(context, R.color.colorPrimary));
    }

    public static int textColorSecondary(Context context, String key) {
        return prefs(context, key).getInt("text_color_secondary", NOT_SET);
    }

    public static int textColorHeading(Context context, String key) {
        return prefs(context, key).getInt("text_color_heading", NOT_SET);
    }

    /**
     * With nothing stored, the status bar is coloured and the navigation bar (below) is not.
     */
    public static boolean coloredStatusBar(Context context, String key) {
        return prefs(context, key).getBoolean("colored_status_bar", true);
    }

    public static boolean coloredNavigationBar(Context context, String key) {
        return prefs(context, key).getBoolean("colored_navigation_bar", false);
    }
}
