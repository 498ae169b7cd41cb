/*
 * Holds one Room database over gallery.db, built lazily by getInstance under a class lock with the
 * first caller's application context; later callers' contexts are ignored. All DAOs share that one
 * connection. The fake-vault media DAO is the only one built here rather than by Room, and it is
 * created on first request and cached per database object. clearAllTables must run off the main
 * thread. It empties all ten tables in one transaction, then checkpoints and vacuums the file.
 */
package com.lanbetec.photo.image.album.viewer.video.database;

import android.content.Context;

import androidx.room.Room;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteDatabase;

import com.lanbetec.photo.image.album.viewer.video.dao.DateTakenDao;
import com.lanbetec.photo.image.album.viewer.video.dao.DirectoryDao;
import com.lanbetec.photo.image.album.viewer.video.dao.FakeVaultDao;
import com.lanbetec.photo.image.album.viewer.video.dao.FakeVaultMediumDao;
import com.lanbetec.photo.image.album.viewer.video.dao.FakeVaultMediumDaoImpl;
import com.lanbetec.photo.image.album.viewer.video.dao.FavoriteDao;
import com.lanbetec.photo.image.album.viewer.video.dao.HiddenDirectoryDao;
import com.lanbetec.photo.image.album.viewer.video.dao.HiddenFolderDao;
import com.lanbetec.photo.image.album.viewer.video.dao.MediumDao;

/**
 * The gallery's database ("gallery.db"): folders, media, widgets, dates taken, favourites, the
 * hidden, photo and video folder tables and the fake vault's folders and media. Room builds
 * GalleryDatabase_Impl; there is one instance per process.
 */
public abstract class GalleryDatabase extends RoomDatabase {
    private static final String DATABASE_NAME = "gallery.db";

    /**
     * volatile so the unlocked first check in getInstance never sees a half-built database.
     */
    private static volatile GalleryDatabase instance;

    private volatile FakeVaultMediumDao fakeVaultMediumDao;

    public abstract DirectoryDao directoryDao();

    public abstract MediumDao mediumDao();

    public abstract DateTakenDao dateTakenDao();

    public abstract FavoriteDao favoriteDao();

    public abstract HiddenDirectoryDao hiddenDirectoryDao();

    public abstract HiddenFolderDao hiddenFolderDao();

    public abstract FakeVaultDao fakeVaultDao();

    /**
     * The DAO of the fakeVaultMedia table, created once per database.
     */
    public FakeVaultMediumDao fakeVaultMediumDao() {
        // Double-checked on this database object: the second null check under the lock stops two
        // racing threads from each making a FakeVaultMediumDaoImpl.
        if (fakeVaultMediumDao == null) {
            synchronized (this) {
                if (fakeVaultMediumDao == null) {
                    fakeVaultMediumDao = new FakeVaultMediumDaoImpl(this);
                }
            }
        }
        return fakeVaultMediumDao;
    }

    public static GalleryDatabase getInstance(Context context) {
        if (instance == null) {
            synchronized (GalleryDatabase.class) {
                if (instance == null) {
                    instance = Room.databaseBuilder(context.getApplicationContext(), GalleryDatabase.class, DATABASE_NAME).build();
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
            // All ten deletes share one transaction, so an exception part-way rolls every table
            // back.
            super.beginTransaction();
            _db.execSQL("DELETE FROM `directories`");
            _db.execSQL("DELETE FROM `media`");
            _db.execSQL("DELETE FROM `widgets`");
            _db.execSQL("DELETE FROM `date_takens`");
            _db.execSQL("DELETE FROM `favorites`");
            _db.execSQL("DELETE FROM `hiddenDirectories`");
            _db.execSQL("DELETE FROM `photoDirectories`");
            _db.execSQL("DELETE FROM `videoDirectories`");
            _db.execSQL("DELETE FROM `FakeVaultDirectories`");
            _db.execSQL("DELETE FROM `fakeVaultMedia`");
            super.setTransactionSuccessful();
        } finally {
            super.endTransaction();
            // The checkpoint copies the WAL into the main file, and VACUUM then returns freed
            // pages. VACUUM is skipped while a caller's outer transaction is still open, since
            // SQLite refuses it inside one.
            _db.query("PRAGMA wal_checkpoint(FULL)").close();
            if (!_db.inTransaction()) {
                _db.execSQL("VACUUM");
            }
        }
    }
}
