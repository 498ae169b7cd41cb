package com.lanbetec.photo.image.album.viewer.video.dao;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.c0;
import androidx.room.q0;
import androidx.room.t0;
import androidx.room.w0.b;
import androidx.room.w0.c;

import com.lanbetec.photo.image.album.viewer.video.models.Directory;
import com.lanbetec.photo.image.album.viewer.video.models.HiddenFolder;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Reads and writes HiddenFolder rows in the photoDirectories table; getFolderInfo maps the same
 * columns into a Directory instead.
 */
public final class VideoDirectoryDaoImpl implements HiddenFolderDao {
    private final t0 deleteByPathStatement;
    private final c0<HiddenFolder> insertAdapter;
    private final RoomDatabase database;

    public VideoDirectoryDaoImpl(RoomDatabase roomDatabase) {
        this.database = roomDatabase;
        this.insertAdapter = new c0<HiddenFolder>(roomDatabase) {
            @Override
            public String d() {
                // The column list fixes the placeholder order, so the positions 1 to 11 bound
                // below must follow it exactly. OR REPLACE makes a row that clashes on a unique
                // key overwrite the old row instead of failing.
                return "INSERT OR REPLACE INTO `photoDirectories` (`id`,`path`,`thumbnail`,`filename`,`media_count`,`last_modified`,`date_taken`,`size`,`location`,`media_types`,`sort_value`) VALUES (?,?,?,?,?,?,?,?,?,?,?)";
            }

            // Only the id and the four text columns have a null branch; positions 5 to 10 are
            // bound straight from the getters.
            @Override
            public void g(f.t.a.f_2 statement, HiddenFolder hiddenFolder) {
                if (hiddenFolder.getId() == null) {
                    statement.A0(1);
                } else {
                    statement.Y(1, hiddenFolder.getId());
                }
                if (hiddenFolder.getPath() == null) {
                    statement.A0(2);
                } else {
                    statement.u(2, hiddenFolder.getPath());
                }
                if (hiddenFolder.getThumbnail() == null) {
                    statement.A0(3);
                } else {
                    statement.u(3, hiddenFolder.getThumbnail());
                }
                if (hiddenFolder.getFilename() == null) {
                    statement.A0(4);
                } else {
                    statement.u(4, hiddenFolder.getFilename());
                }
                statement.Y(5, hiddenFolder.getMediaCount());
                statement.Y(6, hiddenFolder.getLastModified());
                statement.Y(7, hiddenFolder.getDateTaken());
                statement.Y(8, hiddenFolder.getSize());
                statement.Y(9, hiddenFolder.getLocation());
                statement.Y(10, hiddenFolder.getMediaTypes());
                if (hiddenFolder.getSortValue() == null) {
                    statement.A0(11);
                } else {
                    statement.u(11, hiddenFolder.getSortValue());
                }
            }
        };
        this.deleteByPathStatement = new t0(roomDatabase) {
            @Override
            public String d() {
                // COLLATE NOCASE makes the match case-insensitive, so "/DCIM/Camera" also deletes
                // a row stored as "/dcim/camera".
                return "DELETE FROM photoDirectories WHERE path = ? COLLATE NOCASE";
            }
        };
        // Further statements that no method of this class keeps or uses.
        new t0(roomDatabase) {
            @Override
            public String d() {
                return "UPDATE OR REPLACE photoDirectories SET thumbnail = ?, media_count = ?, last_modified = ?, date_taken = ?, size = ?, media_types = ?, sort_value = ? WHERE path = ? COLLATE NOCASE";
            }
        };
        new t0(roomDatabase) {
            @Override
            public String d() {
                return "UPDATE photoDirectories SET thumbnail = ?, filename = ?, path = ? WHERE path = ? COLLATE NOCASE";
            }
        };
        new t0(roomDatabase) {
            @Override
            public String d() {
                return "DELETE FROM photoDirectories WHERE path = 'recycle_bin' COLLATE NOCASE";
            }
        };
    }

    public static List<Class<?>> getConverterClasses() {
        return Collections.emptyList();
    }

    /**
     * Returns every row with no ORDER BY, so list order is whatever SQLite yields; an empty table
     * gives an empty list, never null.
     */
    @Override
    public List<HiddenFolder> getAllHiddenFolders() {
        // id is not selected, so the returned folders never get an id from the table.
        q0 query = q0.e("SELECT path, thumbnail, filename, media_count, last_modified, date_taken, size, location, media_types, sort_value FROM photoDirectories", 0);
        this.database.b();
        Cursor cursor = c.c(this.database, query, false, null);
        try {
            // Column positions are looked up by name once, so the SELECT list can be reordered
            // without touching the reads below.
            int pathIndex = b.e(cursor, "path");
            int thumbnailIndex = b.e(cursor, "thumbnail");
            int filenameIndex = b.e(cursor, "filename");
            int mediaCountIndex = b.e(cursor, "media_count");
            int lastModifiedIndex = b.e(cursor, "last_modified");
            int dateTakenIndex = b.e(cursor, "date_taken");
            int sizeIndex = b.e(cursor, "size");
            int locationIndex = b.e(cursor, "location");
            int mediaTypesIndex = b.e(cursor, "media_types");
            int sortValueIndex = b.e(cursor, "sort_value");
            ArrayList<HiddenFolder> arrayList = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
                HiddenFolder hiddenFolder = new HiddenFolder();
                // Text columns keep SQL NULL as null; the numeric columns below are read without a
                // null check.
                hiddenFolder.setPath(cursor.isNull(pathIndex) ? null : cursor.getString(pathIndex));
                hiddenFolder.setThumbnail(cursor.isNull(thumbnailIndex) ? null : cursor.getString(thumbnailIndex));
                hiddenFolder.setFilename(cursor.isNull(filenameIndex) ? null : cursor.getString(filenameIndex));
                hiddenFolder.setMediaCount(cursor.getInt(mediaCountIndex));
                hiddenFolder.setLastModified(cursor.getLong(lastModifiedIndex));
                hiddenFolder.setDateTaken(cursor.getLong(dateTakenIndex));
                hiddenFolder.setSize(cursor.getLong(sizeIndex));
                hiddenFolder.setLocation(cursor.getInt(locationIndex));
                hiddenFolder.setMediaTypes(cursor.getInt(mediaTypesIndex));
                hiddenFolder.setSortValue(cursor.isNull(sortValueIndex) ? null : cursor.getString(sortValueIndex));
                arrayList.add(hiddenFolder);
            }
            return arrayList;
        } finally {
            // Runs on every path, including when a read throws, so the cursor is not left open.
            cursor.close();
            query.h();
        }
    }

    /**
     * y() is reached only when the insert returns normally, while g() runs on every path.
     */
    @Override
    public void insert(HiddenFolder hiddenFolder) {
        this.database.b();
        this.database.c();
        try {
            this.insertAdapter.i(hiddenFolder);
            this.database.y();
        } finally {
            this.database.g();
        }
    }

    /**
     * Every row whose path matches case-insensitively is removed, so several rows may go at once.
     * When nothing matches, nothing is deleted.
     */
    @Override
    public void deleteHiddenFolder(String path) {
        this.database.b();
        // The statement taken here is handed back through f() in the finally block, whether or not
        // the delete throws.
        f.t.a.f_2 acquire = this.deleteByPathStatement.a();
        if (path == null) {
            acquire.A0(1);
        } else {
            acquire.u(1, path);
        }
        this.database.c();
        try {
            acquire.y();
            this.database.y();
        } finally {
            this.database.g();
            this.deleteByPathStatement.f(acquire);
        }
    }

    /**
     * Returns null when no row matches, otherwise a Directory built from the first row only.
     */
    @Override
    public Directory getFolderInfo(String path) {
        // Unlike the delete, this query names no collation, so a path that differs only in case
        // may find nothing here yet still be deleted.
        q0 query = q0.e("SELECT path, thumbnail, filename, media_count, last_modified, date_taken, size, location, media_types, sort_value FROM  photoDirectories WHERE path = ?", 1);
        if (path == null) {
            query.A0(1);
        } else {
            query.u(1, path);
        }
        Directory directory = null;
        this.database.b();
        Cursor cursor = c.c(this.database, query, false, null);
        try {
            int pathIndex = b.e(cursor, "path");
            int thumbnailIndex = b.e(cursor, "thumbnail");
            int filenameIndex = b.e(cursor, "filename");
            int mediaCountIndex = b.e(cursor, "media_count");
            int lastModifiedIndex = b.e(cursor, "last_modified");
            int dateTakenIndex = b.e(cursor, "date_taken");
            int sizeIndex = b.e(cursor, "size");
            int locationIndex = b.e(cursor, "location");
            int mediaTypesIndex = b.e(cursor, "media_types");
            int sortValueIndex = b.e(cursor, "sort_value");
            // With duplicate paths and no ORDER BY, which row comes first is not fixed.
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
            query.h();
        }
    }
}
