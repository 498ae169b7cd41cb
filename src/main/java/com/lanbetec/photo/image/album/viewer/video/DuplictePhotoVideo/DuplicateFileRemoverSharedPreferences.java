/*
 * Stores the older duplicate finder's settings as keyed values in one private SharedPreferences
 * file, fetched again on each call. Every setter writes through apply, so the new value is visible
 * to the next getter in the process at once and reaches disk later. Booleans default to false.
 * Path lists are kept as a single newline-joined string that getList and setList convert in both
 * directions.
 */
package com.lanbetec.photo.image.album.viewer.video.DuplictePhotoVideo;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * Settings of the older duplicate finder: the stop-scan flag, the result sort order, the one-shot
 * flags a result page reads on its first load after a scan or a filter change, the granted storage
 * tree, the files cleaned so far and the locked (never deleted) files.
 */
public class DuplicateFileRemoverSharedPreferences {
    /**
     * Changing this name would leave every value stored so far unread.
     */
    private static final String NAME = "duplicate_file_remover";

    /**
     * getSharedPreferences returns the same instance for a given name within a process, so
     * fetching it on each call reads no file again.
     */
    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }

    private static boolean get(Context context, String key, boolean defValue) {
        return prefs(context).getBoolean(key, defValue);
    }

    private static void put(Context context, String key, boolean value) {
        // apply returns no result and does not wait for the disk write.
        prefs(context).edit().putBoolean(key, value).apply();
    }

    /**
     * Scanning counts as not stopped until setStopScan writes true.
     */
    public static boolean isScannigStop(Context context) {
        return get(context, "stop_scan", false);
    }

    public static void setStopScan(Context context, boolean value) {
        put(context, "stop_scan", value);
    }

    public static void setStopScanForNotification(Context context, boolean value) {
        put(context, "stop_scan_notification", value);
    }

    public static void setNavigateFromHome(Context context, boolean value) {
        put(context, "navigate_from_home", value);
    }

    public static String getSortBy(Context context) {
        // When no order has been chosen, DATE_DOWN is returned.
        return prefs(context).getString("sort_by", GlobalVarsAndFunctions.DATE_DOWN);
    }

    public static void setSortBy(Context context, String sortBy) {
        prefs(context).edit().putString("sort_by", sortBy).apply();
    }

    /**
     * A page flag that was never written reads as false.
     */
    public static boolean isInitiateRescanAndEnterImagePageFirstTimeAfterScan(Context context) {
        return get(context, "first_image_page", false);
    }

    public static void setInitiateRescanAndEnterImagePageFirstTimeAfterScan(Context context, boolean value) {
        put(context, "first_image_page", value);
    }

    public static boolean isInitiateRescanAndEnterVidePageFirstTimeAfterScan(Context context) {
        return get(context, "first_video_page", false);
    }

    public static void setInitiateRescanAndEnterVideoPageFirstTimeAfterScan(Context context, boolean value) {
        put(context, "first_video_page", value);
    }

    public static void setInitiateRescanAndEnterAudioPageFirstTimeAfterScan(Context context, boolean value) {
        put(context, "first_audio_page", value);
    }

    public static void setInitiateRescanAndEnterDocumentPageFirstTimeAfterScan(Context context, boolean value) {
        put(context, "first_document_page", value);
    }

    public static void setInitiateRescanAndEnterOtherPageFirstTimeAfterScan(Context context, boolean value) {
        put(context, "first_other_page", value);
    }

    public static boolean isInitiateImagePageAfterApplyFilter(Context context) {
        return get(context, "image_filter_applied", false);
    }

    public static void setInitiateImagePageAfterApplyFilter(Context context, boolean value) {
        put(context, "image_filter_applied", value);
    }

    public static boolean isInitiateVideoPageAfterApplyFilter(Context context) {
        return get(context, "video_filter_applied", false);
    }

    public static void setInitiateVideoPageAfterApplyFilter(Context context, boolean value) {
        put(context, "video_filter_applied", value);
    }

    /** The granted storage tree, or null before one was picked. */
    public static String getStorageAccessFrameWorkURIPermission(Context context) {
        // The null default lets callers tell "never picked" apart from any stored string.
        return prefs(context).getString("saf_uri", null);
    }

    public static void setStorageAccessFrameWorkURIPermission(Context context, String uri) {
        prefs(context).edit().putString("saf_uri", uri).apply();
    }

    public static int getFilesCleaned(Context context) {
        // Starts at 0, and setFilesCleaned replaces the count rather than adding to it.
        return prefs(context).getInt("files_cleaned", 0);
    }

    public static void setFilesCleaned(Context context, int count) {
        prefs(context).edit().putInt("files_cleaned", count).apply();
    }

    public static ArrayList<String> getLockedImages(Context context) {
        return getList(context, "locked_images");
    }

    /** Saves the locked photos; the list holds paths, and the photos just marked as ImageItem. */
    public static void setLockedImages(Context context, ArrayList<?> items) {
        // An ImageItem is stored by its image path and anything else through String.valueOf, so
        // [ImageItem("/a.jpg"), "/b.jpg"] is saved as "/a.jpg\n/b.jpg", and a null element becomes
        // "null".
        ArrayList<String> paths = new ArrayList<>();
        for (Object item : items) {
            paths.add(item instanceof ImageItem ? ((ImageItem) item).getImage() : String.valueOf(item));
        }
        setList(context, "locked_images", paths);
    }

    public static ArrayList<String> getLockedVideos(Context context) {
        return getList(context, "locked_videos");
    }

    // paths joined by a newline, which a file path does not hold
    private static ArrayList<String> getList(Context context, String key) {
        // An empty list is stored as "". That case is checked first because "".split gives [""],
        // which would read back as one empty path.
        String joined = prefs(context).getString(key, "");
        ArrayList<String> list = new ArrayList<>();
        if (!joined.isEmpty()) {
            // split drops trailing empty strings. The result is copied into a new ArrayList, so
            // callers can add to it and remove from it.
            list.addAll(Arrays.asList(joined.split("\n")));
        }
        return list;
    }

    private static void setList(Context context, String key, ArrayList<String> paths) {
        // Joining an empty list gives "", which getList reads back as an empty list.
        prefs(context).edit().putString(key, String.join("\n", paths)).apply();
    }
}
