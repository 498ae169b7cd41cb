/*
 * Keeps folder records in the photoDirectories table of a Room database and serves them to callers
 * of HiddenFolderDao. The constructor compiles an insert-or-replace adapter and a delete-by-path
 * statement. insertHiddenFolder and deleteHiddenFolder run these inside transactions that are
 * begun and always ended on the database, while getAllHiddenFolders and getFolderInfo run pooled
 * SELECT queries and copy each cursor row field by field into a model object. Each of the four DAO
 * methods asserts that it is off the main thread, and each pooled query or statement is handed
 * back in a finally block.
 */
package com.lanbetec.photo.image.album.viewer.video.dao;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.lanbetec.photo.image.album.viewer.video.models.Directory;
import com.lanbetec.photo.image.album.viewer.video.models.PhotoDirectory;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Reads and writes PhotoDirectory rows in the photoDirectories table; getFolderInfo maps the same
 * columns into a Directory instead.
 */
public final class VideoDirectoryDaoImpl implements HiddenFolderDao {
    /**
     * Compiled once and shared; each call to deleteHiddenFolder takes it, binds the path and then
     * releases it.
     */
    private final SharedSQLiteStatement deleteByPathStatement;
    /**
     * Binds all eleven columns of a PhotoDirectory, id included, for insertHiddenFolder.
     */
    private final EntityInsertionAdapter<PhotoDirectory> insertAdapter;
    private final RoomDatabase database;

    public VideoDirectoryDaoImpl(RoomDatabase roomDatabase) {
        this.database = roomDatabase;
        this.insertAdapter = new EntityInsertionAdapter<PhotoDirectory>(roomDatabase) {
            @Override
            public String createQuery() {
                // With OR REPLACE, a row that conflicts with a stored one on a unique or primary
                // key overwrites it rather than failing, so saving the same record again raises no
                // error.
                return "INSERT OR REPLACE INTO `photoDirectories` (`id`,`path`,`thumbnail`,`filename`,`media_count`,`last_modified`,`date_taken`,`size`,`location`,`media_types`,`sort_value`) VALUES (?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, PhotoDirectory photoDirectory) {
                // The object fields id, path, thumbnail and filename are bound as SQL NULL when
                // absent, since bindLong and bindString need a value.
                if (photoDirectory.getId() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindLong(1, photoDirectory.getId());
                }
                if (photoDirectory.getPath() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, photoDirectory.getPath());
                }
                if (photoDirectory.getThumbnail() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, photoDirectory.getThumbnail());
                }
                if (photoDirectory.getFilename() == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, photoDirectory.getFilename());
                }
                // Arguments 5 to 10 are the numeric fields in column order, media_count through
                // media_types, bound without null checks.
                statement.bindLong(5, photoDirectory.getMediaCount());
                statement.bindLong(6, photoDirectory.getLastModified());
                statement.bindLong(7, photoDirectory.getDateTaken());
                statement.bindLong(8, photoDirectory.getSize());
                statement.bindLong(9, photoDirectory.getLocation());
                statement.bindLong(10, photoDirectory.getMediaTypes());
                // sort_value, the last column, is the only string after the numeric ones and binds
                // NULL when unset.
                if (photoDirectory.getSortValue() == null) {
                    statement.bindNull(11);
                } else {
                    statement.bindString(11, photoDirectory.getSortValue());
                }
            }
        };
        this.deleteByPathStatement = new SharedSQLiteStatement(roomDatabase) {
            @Override
            public String createQuery() {
                // COLLATE NOCASE folds ASCII case in the comparison, so deleting /DCIM/Camera also
                // removes a row stored as /dcim/camera.
                return "DELETE FROM photoDirectories WHERE path = ? COLLATE NOCASE";
            }
        };
        // Further statements that no method of this class keeps or uses.
        new SharedSQLiteStatement(roomDatabase) {
            @Override
            public String createQuery() {
                return "UPDATE OR REPLACE photoDirectories SET thumbnail = ?, media_count = ?, last_modified = ?, date_taken = ?, size = ?, media_types = ?, sort_value = ? WHERE path = ? COLLATE NOCASE";
            }
        };
        new SharedSQLiteStatement(roomDatabase) {
            @Override
            public String createQuery() {
                return "UPDATE photoDirectories SET thumbnail = ?, filename = ?, path = ? WHERE path = ? COLLATE NOCASE";
            }
        };
        new SharedSQLiteStatement(roomDatabase) {
            @Override
            public String createQuery() {
                return "DELETE FROM photoDirectories WHERE path = 'recycle_bin' COLLATE NOCASE";
            }
        };
    }

    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }

    @Override
    public List<PhotoDirectory> getAllHiddenFolders() {
        // The SELECT lists no id column, so each returned PhotoDirectory keeps the id a new
        // instance starts with; the 0 means the query has no arguments to bind.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT path, thumbnail, filename, media_count, last_modified, date_taken, size, location, media_types, sort_value FROM photoDirectories", 0);
        this.database.assertNotMainThread();
        Cursor cursor = DBUtil.query(this.database, query, false, null);
        try {
            // Column indexes are looked up by name once, before the loop; getColumnIndexOrThrow
            // throws if a column is absent.
            int pathIndex = CursorUtil.getColumnIndexOrThrow(cursor, "path");
            int thumbnailIndex = CursorUtil.getColumnIndexOrThrow(cursor, "thumbnail");
            int filenameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "filename");
            int mediaCountIndex = CursorUtil.getColumnIndexOrThrow(cursor, "media_count");
            int lastModifiedIndex = CursorUtil.getColumnIndexOrThrow(cursor, "last_modified");
            int dateTakenIndex = CursorUtil.getColumnIndexOrThrow(cursor, "date_taken");
            int sizeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "size");
            int locationIndex = CursorUtil.getColumnIndexOrThrow(cursor, "location");
            int mediaTypesIndex = CursorUtil.getColumnIndexOrThrow(cursor, "media_types");
            int sortValueIndex = CursorUtil.getColumnIndexOrThrow(cursor, "sort_value");
            // Presized to the row count; an empty table yields an empty list rather than null.
            ArrayList<PhotoDirectory> arrayList = new ArrayList<>(cursor.getCount());
            // moveToNext starts before the first row, so the loop visits every row once, in the
            // order the cursor returns them.
            while (cursor.moveToNext()) {
                PhotoDirectory photoDirectory = new PhotoDirectory();
                // String columns are checked with isNull so a stored NULL becomes Java null;
                // numeric columns are read straight from the cursor.
                photoDirectory.setPath(cursor.isNull(pathIndex) ? null : cursor.getString(pathIndex));
                photoDirectory.setThumbnail(cursor.isNull(thumbnailIndex) ? null : cursor.getString(thumbnailIndex));
                photoDirectory.setFilename(cursor.isNull(filenameIndex) ? null : cursor.getString(filenameIndex));
                photoDirectory.setMediaCount(cursor.getInt(mediaCountIndex));
                photoDirectory.setLastModified(cursor.getLong(lastModifiedIndex));
                photoDirectory.setDateTaken(cursor.getLong(dateTakenIndex));
                photoDirectory.setSize(cursor.getLong(sizeIndex));
                photoDirectory.setLocation(cursor.getInt(locationIndex));
                photoDirectory.setMediaTypes(cursor.getInt(mediaTypesIndex));
                photoDirectory.setSortValue(cursor.isNull(sortValueIndex) ? null : cursor.getString(sortValueIndex));
                arrayList.add(photoDirectory);
            }
            return arrayList;
        } finally {
            // The cursor is closed and the query returned to the pool even when reading a row
            // throws.
            cursor.close();
            query.release();
        }
    }

    /**
     * setTransactionSuccessful() is reached only when the insert returns normally, while
     * endTransaction() runs on every path.
     */
    @Override
    public void insertHiddenFolder(PhotoDirectory photoDirectory) {
        this.database.assertNotMainThread();
        this.database.beginTransaction();
        try {
            // insert discards the new row id that insertAndReturnId would give; any row it
            // replaces is swapped within this same transaction.
            this.insertAdapter.insert(photoDirectory);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    @Override
    public void deleteHiddenFolder(String path) {
        this.database.assertNotMainThread();
        // The statement taken here is handed back through release() in the finally block, whether or not
        // the delete throws.
        SupportSQLiteStatement acquire = this.deleteByPathStatement.acquire();
        // A null path binds NULL, and `path = NULL` is never true in SQL, so the delete then
        // removes no rows.
        if (path == null) {
            acquire.bindNull(1);
        } else {
            acquire.bindString(1, path);
        }
        this.database.beginTransaction();
        try {
            // The number of deleted rows is ignored, so a path with no stored row passes silently.
            acquire.executeUpdateDelete();
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
            this.deleteByPathStatement.release(acquire);
        }
    }

    @Override
    public Directory getFolderInfo(String path) {
        // Unlike the delete, this WHERE has no COLLATE NOCASE, so the path must match in case
        // unless the column was declared with that collation; the id column is again left out.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT path, thumbnail, filename, media_count, last_modified, date_taken, size, location, media_types, sort_value FROM  photoDirectories WHERE path = ?", 1);
        if (path == null) {
            query.bindNull(1);
        } else {
            query.bindString(1, path);
        }
        // Stays null when no row matches, and that null is what the method then returns.
        Directory directory = null;
        this.database.assertNotMainThread();
        Cursor cursor = DBUtil.query(this.database, query, false, null);
        try {
            int pathIndex = CursorUtil.getColumnIndexOrThrow(cursor, "path");
            int thumbnailIndex = CursorUtil.getColumnIndexOrThrow(cursor, "thumbnail");
            int filenameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "filename");
            int mediaCountIndex = CursorUtil.getColumnIndexOrThrow(cursor, "media_count");
            int lastModifiedIndex = CursorUtil.getColumnIndexOrThrow(cursor, "last_modified");
            int dateTakenIndex = CursorUtil.getColumnIndexOrThrow(cursor, "date_taken");
            int sizeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "size");
            int locationIndex = CursorUtil.getColumnIndexOrThrow(cursor, "location");
            int mediaTypesIndex = CursorUtil.getColumnIndexOrThrow(cursor, "media_types");
            int sortValueIndex = CursorUtil.getColumnIndexOrThrow(cursor, "sort_value");
            // Only the first matching row is copied; any further rows with the same path are
            // ignored.
            if (cursor.moveToFirst()) {
                Directory loaded = new Directory();
                loaded.setPath(cursor.isNull(pathIndex) ? null : cursor.getString(pathIndex));
                loaded.setThumbnail(cursor.isNull(thumbnailIndex) ? null : cursor.getString(thumbnailIndex));
                loaded.setFilename(cursor.isNull(filenameIndex) ? null : cursor.getString(filenameIndex));
                loaded.setMediaCount(cursor.getInt(mediaCountIndex));
                loaded.setLastModified(cursor.getLong(lastModifiedIndex));
                loaded.setDateTaken(cursor.getLong(dateTakenIndex));
                loaded.setSize(cursor.getLong(sizeIndex));
                loaded.setLocation(cursor.getInt(locationIndex));
                loaded.setMediaTypes(cursor.getInt(mediaTypesIndex));
                loaded.setSortValue(cursor.isNull(sortValueIndex) ? null : cursor.getString(sortValueIndex));
                directory = loaded;
            }
            return directory;
        } finally {
            cursor.close();
            query.release();
        }
    }
}
