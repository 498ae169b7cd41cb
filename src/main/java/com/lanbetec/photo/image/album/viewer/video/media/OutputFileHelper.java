/*
 * Builds the folders and time-stamped file paths that captured photos and videos are written to.
 * getOutputMediaFile creates the nested "HD Camera" folder under external storage when needed and
 * returns a File named from the current time, or null when the folder cannot be made or the type
 * code is unknown. getOutputMediaFileUri wraps that result as a file URI, and getOutputDir does
 * the folder step alone for a separate DCIM folder.
 */
package com.lanbetec.photo.image.album.viewer.video.media;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Environment;
import android.util.Log;

import androidx.annotation.Nullable;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;

public class OutputFileHelper {
    /**
     * Type codes for getOutputMediaFile; any other value makes it return null.
     */
    public static final int MEDIA_TYPE_IMAGE = 1;
    public static final int MEDIA_TYPE_VIDEO = 2;

    private static final String LOG_TAG = "OutputFileHelper";
    /**
     * Reassigned by every getOutputMediaFile call to the folder that call used.
     */
    private static File mediaStorageDir;
    public static Bitmap lastBitmap = null;

    private OutputFileHelper() {
    }

    public static File getOutputDir(Context context) {
        // This local hides the static mediaStorageDir, so this method leaves the field untouched.
        File mediaStorageDir = new File(
                Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM),
                "Custom Camera");

        // create folder if not exist
        if (!mediaStorageDir.exists() && !mediaStorageDir.mkdirs()) {
            Log.d(LOG_TAG, "failed to create directory");
            return null;
        }

        return mediaStorageDir;
    }


    /**
     * Create a File for saving an image or a video
     */
    @Nullable
    public static File getOutputMediaFile(Context context, int type) {

        mediaStorageDir = new File(Environment.getExternalStorageDirectory().getPath() + File.separator + "HD Camera" + File.separator + "HD Camera"
            );

        // create folder if not exist
        if (!mediaStorageDir.exists() && !mediaStorageDir.mkdirs()) {
            Log.d(LOG_TAG, "failed to create directory");
            return null;
        }

        // Create a media file name
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
        File mediaFile;
        if (type == MEDIA_TYPE_IMAGE) {
            mediaFile = new File(mediaStorageDir, timeStamp + ".jpg");

        } else if (type == MEDIA_TYPE_VIDEO) {
            mediaFile = new File(mediaStorageDir.getPath() + File.separator +
                    "VID_" + timeStamp + ".mp4");
        } else {
            return null;
        }

        Log.e("TAG", "getOutputMediaFile:------> "+  BitmapFactory.decodeFile(mediaFile.getAbsolutePath()));

        return mediaFile;
    }


    public static Uri getOutputMediaFileUri(Context context, int type) {
        return Uri.fromFile(getOutputMediaFile(context, type));

    }

}
