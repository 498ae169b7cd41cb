package com.lanbetec.photo.image.album.viewer.video.lock.managers;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

/**
 * The app lock's PIN, kept in the default shared preferences beside the other lock settings
 * (TinyDB). The app is "locked" while a PIN is set; disabling the lock removes the PIN.
 */
public final class LockManager {

    private static final String KEY_PIN = "app_lock_pin";
    /**
     * Null until init runs. Until then getPin reads as empty, so isLocked is false and checkPin
     * rejects every entry.
     */
    private static SharedPreferences preferences;

    private LockManager() {
    }

    /** Called once by the application, and again by each lock screen with its context. */
    public static void init(Context context) {
        preferences = PreferenceManager.getDefaultSharedPreferences(context.getApplicationContext());
    }

    public static boolean isLocked() {
        return !getPin().isEmpty();
    }

    public static boolean checkPin(String pin) {
        // With no PIN set this is false even for an empty entry, because an empty stored PIN means
        // unlocked.
        return isLocked() && getPin().equals(pin);
    }

    public static void setPin(String pin) {
        // Saving an empty string leaves the app unlocked, since isLocked treats an empty PIN as
        // none.
        preferences.edit().putString(KEY_PIN, pin).apply();
    }

    public static void disableLock() {
        preferences.edit().remove(KEY_PIN).apply();
    }

    private static String getPin() {
        return preferences == null ? "" : preferences.getString(KEY_PIN, "");
    }
}
