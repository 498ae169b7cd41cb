/*
 * Keeps one Room database over data.db, built lazily by getInstance with double-checked locking on
 * the class and the application context. clearAllTables must run off the main thread and empties
 * UData in a transaction.
 */
package com.lanbetec.photo.image.album.viewer.video.database;

import android.content.Context;

import androidx.room.Room;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteDatabase;

import com.lanbetec.photo.image.album.viewer.video.dao.DataDao;

/**
 * The small title/value store ("data.db", table UData). Room builds DataDatabase_Impl; there is
 * one instance per process.
 */
public abstract class DataDatabase extends RoomDatabase {
    private static final String DATABASE_NAME = "data.db";

    /**
     * volatile so the unlocked check in getInstance sees only a fully built database.
     */
    private static volatile DataDatabase instance;

    public abstract DataDao getDao();

    public static DataDatabase getInstance(Context context) {
        if (instance == null) {
            synchronized (DataDatabase.class) {
                if (instance == null) {
                    instance = Room.databaseBuilder(context.getApplicationContext(), DataDatabase.class, DATABASE_NAME).build();
                }
            }
        }
        return instance;
    }

    @Override
    public void clearAllTables() {
        super.assertNotMainThread();
        final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
        try {
            super.beginTransaction();
            _db.execSQL("DELETE FROM `UData`");
            super.setTransactionSuccessful();
        } finally {
            super.endTransaction();
            // The checkpoint and VACUUM shrink the file after the delete. VACUUM is skipped while
            // a caller's outer transaction is still open, because SQLite rejects it inside one.
            _db.query("PRAGMA wal_checkpoint(FULL)").close();
            if (!_db.inTransaction()) {
                _db.execSQL("VACUUM");
            }
        }
    }
}
