/*
 * Holds the process-wide stamp database. getInstance builds it lazily behind double-checked
 * locking, and clearAllTables empties the one stamp table inside a single transaction.
 */
package com.lanbetec.photo.image.album.viewer.video.cameraview.database;

import android.content.Context;

import androidx.room.Room;
import androidx.room.RoomDatabase;

/**
 * The camera stamp settings ("camera_stamp.db", table CameraStamp). Room builds
 * CameraStampDatabase_Impl; there is one instance per process.
 */
public abstract class CameraStampDatabase extends RoomDatabase {
    private static final String DATABASE_NAME = "camera_stamp.db";

    private static volatile CameraStampDatabase instance;

    public abstract CameraStampDao cameraStampDao();

    public static CameraStampDatabase getInstance(Context context) {
        if (instance == null) {
            synchronized (CameraStampDatabase.class) {
                if (instance == null) {
                    // Built from the application context so the instance keeps no Activity alive.
                    // The volatile field and the second null check keep two threads from building
                    // two instances.
                    instance = Room.databaseBuilder(context.getApplicationContext(), CameraStampDatabase.class, DATABASE_NAME).build();
                }
            }
        }
        return instance;
    }

    @Override
    public void clearAllTables() {
        // Throws on the main thread. The finally block ends the transaction even if the delete
        // fails, and that rolls the delete back.
        super.assertNotMainThread();
        try {
            super.beginTransaction();
            getOpenHelper().getWritableDatabase().execSQL("DELETE FROM `CameraStamp`");
            super.setTransactionSuccessful();
        } finally {
            super.endTransaction();
        }
    }
}
