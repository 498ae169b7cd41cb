package com.lanbetec.photo.image.album.viewer.video.DuplictePhotoVideo;

import android.content.Context;
import android.util.Log;
import android.widget.Toast;

import com.lanbetec.photo.image.album.viewer.video.duplicatefinder.utils.StorageUtils;

/** Log, toast and SD-card helpers of the older duplicate finder. */
public class CommonlyUsed {
    private static final String TAG = "DuplicateFinder";

    public static void logError(String message) {
        Log.e(TAG, message);
    }

    public static void showToastMsg(Context context, String message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }

    /** Root of the removable SD card, or null without one. */
    public static String getSDCardPath(Context context) {
        return StorageUtils.getSdCardPath(context);
    }

    /** The picked tree is the SD card's root: its name is the card's volume name. */
    public static boolean isSelectedStorageAccessFrameWorkPathIsProper(Context context, String pickedName) {
        String sdCard = getSDCardPath(context);
        // The last path segment must equal the picked name: /storage/1A2B-3C4D with name 1A2B-3C4D
        // passes. No card or no name gives false.
        return sdCard != null && pickedName != null && sdCard.endsWith("/" + pickedName);
    }
}
