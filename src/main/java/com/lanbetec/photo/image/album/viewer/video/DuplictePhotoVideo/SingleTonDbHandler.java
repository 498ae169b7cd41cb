package com.lanbetec.photo.image.album.viewer.video.DuplictePhotoVideo;

import android.content.Context;

/** Holds the one DBHandler of the scan; constructing it opens the handler once for the app. */
public class SingleTonDbHandler {
    private static DBHandler instance;

    public SingleTonDbHandler(Context context) {
        synchronized (SingleTonDbHandler.class) {
            if (instance == null) {
                instance = new DBHandler(context.getApplicationContext());
            }
        }
    }

    public static DBHandler getInstance() {
        return instance;
    }
}
