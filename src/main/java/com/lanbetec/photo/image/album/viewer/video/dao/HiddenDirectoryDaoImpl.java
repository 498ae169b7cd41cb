/*
 * Implements the hidden-directory persistence operations as direct SQL against the
 * hiddenDirectories table through Room helpers. The constructor compiles an insertion adapter and
 * a shared delete statement, and the class keeps both so that insert and deleteByPath reuse them
 * on every call. Each write runs its single statement inside its own transaction, so a failure
 * rolls it back. Each read takes a pooled RoomSQLiteQuery, binds the path, and copies cursor
 * columns into HiddenDirectory setters. It then closes the cursor and releases the query in a
 * finally block, so a mapping exception cannot leak either one.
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

import com.lanbetec.photo.image.album.viewer.video.models.HiddenDirectory;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Stateless apart from the database handle and the two statement helpers built once in the
 * constructor. The methods share no mutable fields of their own.
 */
public final class HiddenDirectoryDaoImpl implements HiddenDirectoryDao {
    private final RoomDatabase database;
    /**
     * Reused by insert; builds and binds the INSERT OR REPLACE statement for one HiddenDirectory
     * per call.
     */
    private final EntityInsertionAdapter<HiddenDirectory> insertionAdapter;
    /**
     * Reused by deleteByPath; callers must pair acquire with release so the compiled statement can
     * be handed out again.
     */
    private final SharedSQLiteStatement deleteAdapter;

    public HiddenDirectoryDaoImpl(RoomDatabase database) {
        this.database = database;
        // INSERT OR REPLACE means a new row that clashes with an existing one on a primary key or
        // unique constraint deletes the old row and stores the new one instead of failing.
        this.insertionAdapter = new EntityInsertionAdapter<HiddenDirectory>(database) {
            @Override
            public String createQuery() {
                return "INSERT OR REPLACE INTO `hiddenDirectories` (`id`,`path`,`thumbnail`,`filename`,`media_count`,`last_modified`,`date_taken`,`size`,`location`,`media_types`,`sort_value`) VALUES (?,?,?,?,?,?,?,?,?,?,?)";
            }

            // Placeholders are bound in the same order as the column list in createQuery, 1
            // through 11; reordering either side without the other would store values in the wrong
            // columns.
            @Override
            public void bind(SupportSQLiteStatement statement, HiddenDirectory value) {
                // Boxed or reference fields bind SQL NULL when absent; binding a null String
                // through bindString would not be accepted.
                if (value.getId() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindLong(1, value.getId());
                }
                if (value.getPath() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, value.getPath());
                }
                if (value.getThumbnail() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, value.getThumbnail());
                }
                if (value.getFilename() == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, value.getFilename());
                }
                // Primitive int and long fields are never null and all go through bindLong; an int
                // such as a media count of 12 is simply widened to 12L.
                statement.bindLong(5, value.getMediaCount());
                statement.bindLong(6, value.getLastModified());
                statement.bindLong(7, value.getDateTaken());
                statement.bindLong(8, value.getSize());
                statement.bindLong(9, value.getLocation());
                statement.bindLong(10, value.getMediaTypes());
                if (value.getSortValue() == null) {
                    statement.bindNull(11);
                } else {
                    statement.bindString(11, value.getSortValue());
                }
            }
        };
        // COLLATE NOCASE makes this match ignore ASCII letter case, so deleting "/Photos/Trip"
        // also removes a row stored as "/photos/trip".
        this.deleteAdapter = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                return "DELETE FROM hiddenDirectories WHERE path = ? COLLATE NOCASE";
            }
        };
        new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                return "UPDATE OR REPLACE hiddenDirectories SET thumbnail = ?, media_count = ?, last_modified = ?, date_taken = ?, size = ?, media_types = ?, sort_value = ? WHERE path = ? COLLATE NOCASE";
            }
        };
        new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                return "UPDATE hiddenDirectories SET thumbnail = ?, filename = ?, path = ? WHERE path = ? COLLATE NOCASE";
            }
        };
        new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                return "DELETE FROM hiddenDirectories WHERE path = 'recycle_bin' COLLATE NOCASE";
            }
        };
    }

    /** 不需要任何类型转换器。 */
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }

    @Override
    public List<HiddenDirectory> getAll() {
        // The id column is not selected, so records returned here always keep whatever default id
        // HiddenDirectory has.
        final String sql = "SELECT path, thumbnail, filename, media_count, last_modified, date_taken, size, location, media_types, sort_value FROM hiddenDirectories";
        // Zero arguments; the query object comes from Room's pool and must be released, which the
        // finally block does.
        final RoomSQLiteQuery statement = RoomSQLiteQuery.acquire(sql, 0);
        // Room check that throws if this blocking call is made on a thread inside a
        // coroutine-based transaction.
        database.assertNotSuspendingTransaction();
        // Passing false returns the live cursor without copying it into memory; no cancellation
        // signal is used.
        final Cursor _cursor = DBUtil.query(database, statement, false, null);
        try {
            // Column positions are resolved once by name before the loop; a missing column throws
            // immediately instead of misreading data.
            final int _cursorIndexOfPath = CursorUtil.getColumnIndexOrThrow(_cursor, "path");
            final int _cursorIndexOfThumbnail = CursorUtil.getColumnIndexOrThrow(_cursor, "thumbnail");
            final int _cursorIndexOfFilename = CursorUtil.getColumnIndexOrThrow(_cursor, "filename");
            final int _cursorIndexOfMediaCount = CursorUtil.getColumnIndexOrThrow(_cursor, "media_count");
            final int _cursorIndexOfLastModified = CursorUtil.getColumnIndexOrThrow(_cursor, "last_modified");
            final int _cursorIndexOfDateTaken = CursorUtil.getColumnIndexOrThrow(_cursor, "date_taken");
            final int _cursorIndexOfSize = CursorUtil.getColumnIndexOrThrow(_cursor, "size");
            final int _cursorIndexOfLocation = CursorUtil.getColumnIndexOrThrow(_cursor, "location");
            final int _cursorIndexOfMediaTypes = CursorUtil.getColumnIndexOrThrow(_cursor, "media_types");
            final int _cursorIndexOfSortValue = CursorUtil.getColumnIndexOrThrow(_cursor, "sort_value");
            // Pre-sized to the row count; an empty table yields an empty list, never null.
            final List<HiddenDirectory> _result = new ArrayList<HiddenDirectory>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final HiddenDirectory _item = new HiddenDirectory();
                final String _tmpPath;
                // Text columns are checked for NULL so the entity receives null rather than a
                // cursor-dependent value.
                if (_cursor.isNull(_cursorIndexOfPath)) {
                    _tmpPath = null;
                } else {
                    _tmpPath = _cursor.getString(_cursorIndexOfPath);
                }
                _item.setPath(_tmpPath);
                final String _tmpThumbnail;
                if (_cursor.isNull(_cursorIndexOfThumbnail)) {
                    _tmpThumbnail = null;
                } else {
                    _tmpThumbnail = _cursor.getString(_cursorIndexOfThumbnail);
                }
                _item.setThumbnail(_tmpThumbnail);
                final String _tmpFilename;
                if (_cursor.isNull(_cursorIndexOfFilename)) {
                    _tmpFilename = null;
                } else {
                    _tmpFilename = _cursor.getString(_cursorIndexOfFilename);
                }
                _item.setFilename(_tmpFilename);
                final int _tmpMediaCount;
                _tmpMediaCount = _cursor.getInt(_cursorIndexOfMediaCount);
                _item.setMediaCount(_tmpMediaCount);
                final long _tmpLastModified;
                _tmpLastModified = _cursor.getLong(_cursorIndexOfLastModified);
                _item.setLastModified(_tmpLastModified);
                final long _tmpDateTaken;
                _tmpDateTaken = _cursor.getLong(_cursorIndexOfDateTaken);
                _item.setDateTaken(_tmpDateTaken);
                final long _tmpSize;
                _tmpSize = _cursor.getLong(_cursorIndexOfSize);
                _item.setSize(_tmpSize);
                final int _tmpLocation;
                _tmpLocation = _cursor.getInt(_cursorIndexOfLocation);
                _item.setLocation(_tmpLocation);
                final int _tmpMediaTypes;
                _tmpMediaTypes = _cursor.getInt(_cursorIndexOfMediaTypes);
                _item.setMediaTypes(_tmpMediaTypes);
                final String _tmpSortValue;
                if (_cursor.isNull(_cursorIndexOfSortValue)) {
                    _tmpSortValue = null;
                } else {
                    _tmpSortValue = _cursor.getString(_cursorIndexOfSortValue);
                }
                _item.setSortValue(_tmpSortValue);
                _result.add(_item);
            }
            return _result;
        } finally {
            // The cursor is closed before the query is released, on both the normal and the
            // exceptional path.
            _cursor.close();
            statement.release();
        }
    }

    @Override
    public void deleteByPath(String path) {
        // Deleting a path that has no row affects zero rows and completes without error.
        database.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = deleteAdapter.acquire();
        int _argIndex = 1;
        // A null path binds NULL, and "path = NULL" is never true in SQL, so a null argument
        // deletes nothing.
        if (path == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, path);
        }
        // setTransactionSuccessful is reached only if the update did not throw; otherwise
        // endTransaction rolls the delete back.
        database.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
            // The statement is returned to the shared adapter only after the transaction has
            // ended, so it can be reused by the next deleteByPath call.
            deleteAdapter.release(_stmt);
        }
    }

    @Override
    public HiddenDirectory getByPath(String path) {
        // This query has no COLLATE clause, so matching uses the path column's declared collation,
        // whereas deleteByPath forces NOCASE. The two can therefore disagree about which rows a
        // given path matches.
        final String _sql = "SELECT path, thumbnail, filename, media_count, last_modified, date_taken, size, location, media_types, sort_value FROM  hiddenDirectories WHERE path = ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        // As with deletion, a null path matches no row, so the method returns null.
        if (path == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, path);
        }
        database.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
            final int _cursorIndexOfPath = CursorUtil.getColumnIndexOrThrow(_cursor, "path");
            final int _cursorIndexOfThumbnail = CursorUtil.getColumnIndexOrThrow(_cursor, "thumbnail");
            final int _cursorIndexOfFilename = CursorUtil.getColumnIndexOrThrow(_cursor, "filename");
            final int _cursorIndexOfMediaCount = CursorUtil.getColumnIndexOrThrow(_cursor, "media_count");
            final int _cursorIndexOfLastModified = CursorUtil.getColumnIndexOrThrow(_cursor, "last_modified");
            final int _cursorIndexOfDateTaken = CursorUtil.getColumnIndexOrThrow(_cursor, "date_taken");
            final int _cursorIndexOfSize = CursorUtil.getColumnIndexOrThrow(_cursor, "size");
            final int _cursorIndexOfLocation = CursorUtil.getColumnIndexOrThrow(_cursor, "location");
            final int _cursorIndexOfMediaTypes = CursorUtil.getColumnIndexOrThrow(_cursor, "media_types");
            final int _cursorIndexOfSortValue = CursorUtil.getColumnIndexOrThrow(_cursor, "sort_value");
            final HiddenDirectory _result;
            // Only the first matching row is mapped; any further matches are ignored, and no match
            // returns null.
            if (_cursor.moveToFirst()) {
                _result = new HiddenDirectory();
                final String _tmpPath;
                if (_cursor.isNull(_cursorIndexOfPath)) {
                    _tmpPath = null;
                } else {
                    _tmpPath = _cursor.getString(_cursorIndexOfPath);
                }
                _result.setPath(_tmpPath);
                final String _tmpThumbnail;
                if (_cursor.isNull(_cursorIndexOfThumbnail)) {
                    _tmpThumbnail = null;
                } else {
                    _tmpThumbnail = _cursor.getString(_cursorIndexOfThumbnail);
                }
                _result.setThumbnail(_tmpThumbnail);
                final String _tmpFilename;
                if (_cursor.isNull(_cursorIndexOfFilename)) {
                    _tmpFilename = null;
                } else {
                    _tmpFilename = _cursor.getString(_cursorIndexOfFilename);
                }
                _result.setFilename(_tmpFilename);
                final int _tmpMediaCount;
                _tmpMediaCount = _cursor.getInt(_cursorIndexOfMediaCount);
                _result.setMediaCount(_tmpMediaCount);
                final long _tmpLastModified;
                _tmpLastModified = _cursor.getLong(_cursorIndexOfLastModified);
                _result.setLastModified(_tmpLastModified);
                final long _tmpDateTaken;
                _tmpDateTaken = _cursor.getLong(_cursorIndexOfDateTaken);
                _result.setDateTaken(_tmpDateTaken);
                final long _tmpSize;
                _tmpSize = _cursor.getLong(_cursorIndexOfSize);
                _result.setSize(_tmpSize);
                final int _tmpLocation;
                _tmpLocation = _cursor.getInt(_cursorIndexOfLocation);
                _result.setLocation(_tmpLocation);
                final int _tmpMediaTypes;
                _tmpMediaTypes = _cursor.getInt(_cursorIndexOfMediaTypes);
                _result.setMediaTypes(_tmpMediaTypes);
                final String _tmpSortValue;
                if (_cursor.isNull(_cursorIndexOfSortValue)) {
                    _tmpSortValue = null;
                } else {
                    _tmpSortValue = _cursor.getString(_cursorIndexOfSortValue);
                }
                _result.setSortValue(_tmpSortValue);
            } else {
                _result = null;
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public void insert(final HiddenDirectory hiddenDirectory) {
        // The same coroutine-transaction guard applies to writes.
        database.assertNotSuspendingTransaction();
        database.beginTransaction();
        try {
            // The adapter binds the entity through bind above and executes the insert within the
            // surrounding transaction.
            insertionAdapter.insert(hiddenDirectory);
            database.setTransactionSuccessful();
        } finally {
            // Without the success marker, for example when the insert threw, ending the
            // transaction rolls the insert back.
            database.endTransaction();
        }
    }

    @Override
    public String getThumbnailByPath(String path) {
        // Only one column is selected, which is why the cursor is read by index 0 rather than by
        // name.
        final String _sql = "SELECT thumbnail FROM hiddenDirectories WHERE path = ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        if (path == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, path);
        }
        database.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
            final String _result;
            // A null result means either that no row matched or that the row's thumbnail is NULL;
            // callers cannot tell which from this value.
            if (_cursor.moveToFirst()) {
                if (_cursor.isNull(0)) {
                    _result = null;
                } else {
                    _result = _cursor.getString(0);
                }
            } else {
                _result = null;
            }
            return _result;
        } finally {
            // As in the other reads, the cursor closes before the pooled query is released.
            _cursor.close();
            _statement.release();
        }
    }

}
