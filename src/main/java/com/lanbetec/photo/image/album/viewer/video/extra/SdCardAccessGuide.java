package com.lanbetec.photo.image.album.viewer.video.extra;

import android.app.Activity;
import android.app.AlertDialog;

import com.lanbetec.photo.image.album.viewer.video.R;

/**
 * Tells the user how SD card access is given: pick the card's root folder in the system picker.
 */
public class SdCardAccessGuide {

    public static void showAccessGuide(Activity activity) {
        // No dialog is shown for an activity that is finishing, because its window is going away.
        if (activity.isFinishing()) {
            return;
        }
        new AlertDialog.Builder(activity)
                .setTitle(R.string.sd_access_guide_title)
                .setMessage(R.string.sd_access_guide_message)
                .setPositiveButton(android.R.string.ok, null)
                .show();
    }
}
