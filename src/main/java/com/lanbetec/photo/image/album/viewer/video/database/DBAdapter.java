package com.lanbetec.photo.image.album.viewer.video.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * The favourites of the photo viewer: one row per file (id, type, path) in "favourite.db". Calls
 * are quick single statements and may run on the main thread.
 */
public class DBAdapter {
    private static final String DATABASE_NAME = "favourite.db";
    private static final int DATABASE_VERSION = 1;
    private static final String TABLE_FAVOURITE = "favourite";
    private static final String KEY_ID = "id";
    private static final String KEY_TYPE = "type";
    private static final String KEY_IMAGE_PATH = "path";

    private final OpenHelper helper;

    public DBAdapter(Context context) {
        // One helper per process, shared by every DBAdapter, so all of them use the same database
        // connection.
        helper = OpenHelper.get(context);
    }

    /**
     * The favourites of one type (id, type, path), oldest first; the caller closes the cursor.
     */
    public Cursor getFavData(String type) {
        return helper.getReadableDatabase().query(TABLE_FAVOURITE, new String[]{KEY_ID, KEY_TYPE, KEY_IMAGE_PATH},
                KEY_TYPE + " = ?", new String[]{type}, null, null, KEY_ID + " ASC");
    }

    /**
     * Marks path as favourite; a null id lets the database number the row. Returns the row id, or
     * -1 when the insert fails.
     */
    public long saveFavouriteData(Long id, String type, String path) {
        ContentValues values = new ContentValues();
        if (id != null) {
            values.put(KEY_ID, id);
        }
        values.put(KEY_TYPE, type);
        values.put(KEY_IMAGE_PATH, path);
        // The path is UNIQUE, so saving a path that is already a favourite replaces its row. With
        // a null id, the old row is deleted and a new id is assigned.
        return helper.getWritableDatabase().insertWithOnConflict(TABLE_FAVOURITE, null, values, SQLiteDatabase.CONFLICT_REPLACE);
    }

    /**
     * Returns path when it is a favourite, otherwise null.
     */
    public String getSingleFavData(String path) {
        // The match is exact and case-sensitive, unlike the NOCASE lookups of the media table.
        // Try-with-resources closes the cursor.
        try (Cursor cursor = helper.getReadableDatabase().query(TABLE_FAVOURITE, new String[]{KEY_IMAGE_PATH},
                KEY_IMAGE_PATH + " = ?", new String[]{path}, null, null, null)) {
            return cursor.moveToFirst() ? cursor.getString(0) : null;
        }
    }

    /**
     * Removes the favourite of path; returns the number of rows removed.
     */
    public int deleteFavDetails(String path) {
        return helper.getWritableDatabase().delete(TABLE_FAVOURITE, KEY_IMAGE_PATH + " = ?", new String[]{path});
    }

    /**
     * Moves the favourite of oldPath to newPath (a renamed or re-saved file); returns the number
     * of rows changed.
     */
    public int updateFavData(String newPath, String oldPath) {
        ContentValues values = new ContentValues();
        values.put(KEY_IMAGE_PATH, newPath);
        // If newPath is already a favourite, REPLACE deletes that row so this one can take the
        // path.
        return helper.getWritableDatabase().updateWithOnConflict(TABLE_FAVOURITE, values, KEY_IMAGE_PATH + " = ?",
                new String[]{oldPath}, SQLiteDatabase.CONFLICT_REPLACE);
    }

    public long getRowCountOfTable(String type) {
        // Counts only the rows of that type, not the whole table.
        return DatabaseUtils.queryNumEntries(helper.getReadableDatabase(), TABLE_FAVOURITE, KEY_TYPE + " = ?", new String[]{type});
    }

    /**
     * Removes the favourites of every file inside folder and its subfolders.
     */
    int deleteFavDetailsUnder(String folder) {
        // A null folder throws NullPointerException here. The added slash keeps siblings out:
        // "/a/b" removes "/a/b/c.jpg", but not "/a/b2/c.jpg" and not a row for "/a/b" itself.
        String prefix = folder.endsWith("/") ? folder : folder + "/";
        // substr is compared instead of LIKE, so % and _ in folder names match literally. The
        // prefix is bound twice, once for each placeholder.
        return helper.getWritableDatabase().delete(TABLE_FAVOURITE, "substr(" + KEY_IMAGE_PATH + ", 1, length(?)) = ?",
                new String[]{prefix, prefix});
    }

    private static final class OpenHelper extends SQLiteOpenHelper {
        private static OpenHelper instance;

        /**
         * Synchronized so two threads cannot create two helpers. The application context keeps the
         * helper from holding on to an Activity.
         */
        static synchronized OpenHelper get(Context context) {
            if (instance == null) {
                instance = new OpenHelper(context.getApplicationContext());
            }
            return instance;
        }

        private OpenHelper(Context context) {
            super(context, DATABASE_NAME, null, DATABASE_VERSION);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            // AUTOINCREMENT never reuses the ids of deleted rows. The UNIQUE path is what makes
            // the CONFLICT_REPLACE calls above replace a row rather than fail.
            db.execSQL("CREATE TABLE " + TABLE_FAVOURITE + " (" + KEY_ID + " INTEGER PRIMARY KEY AUTOINCREMENT, "
                    + KEY_TYPE + " TEXT NOT NULL, " + KEY_IMAGE_PATH + " TEXT NOT NULL UNIQUE)");
        }

        /**
         * Empty, so raising DATABASE_VERSION leaves the existing table as it is.
         */
        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        }
    }
}
