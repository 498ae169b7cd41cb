/*
 * Saves, updates and reads CameraStamp records in a SQLite table named CameraStamp through the
 * Room persistence library. The constructor builds statement adapters once. Each adapter carries
 * its SQL and knows how to bind a CameraStamp's fields to the numbered placeholders. insert and
 * update run an adapter inside a transaction. The three queries instead take a pooled
 * RoomSQLiteQuery, run it through DBUtil and turn each cursor row back into a CameraStamp by
 * looking columns up by name. Each read or write method calls assertNotMainThread first, so
 * callers must run it on a background thread.
 */
package com.lanbetec.photo.image.album.viewer.video.cameraview.database;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.lanbetec.photo.image.album.viewer.video.cameraview.database.model.CameraStamp;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Concrete CameraStampDao over one RoomDatabase; all its state is final and set in the
 * constructor, so one instance can be reused for every call.
 */
@SuppressWarnings("unchecked")
public final class CameraStampDaoImpl implements CameraStampDao {
    /**
     * Database that supplies the transactions, the thread check and the query execution for every
     * operation here.
     */
    private final RoomDatabase __db;

    /**
     * Reused for each insert; Room prepares its INSERT statement and binds values to it per call.
     */
    private final EntityInsertionAdapter<CameraStamp> __insertionAdapterOfCameraStamp;

    /**
     * Builds every adapter up front so that later calls only bind values and execute.
     */
    public CameraStampDaoImpl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfCameraStamp = new EntityInsertionAdapter<CameraStamp>(__db) {
            @Override
            public String createQuery() {
                // The ten placeholders follow this column order, and bind must use the same
                // indexes 1 to 10; OR ABORT makes a constraint conflict fail the statement with an
                // exception instead of replacing or skipping the row.
                return "INSERT OR ABORT INTO `CameraStamp` (`id`,`stampId`,`stampPath`,`locationType`,`address`,`latitude`,`longitude`,`dateTime`,`transparency`,`fontColor`) VALUES (?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, CameraStamp value) {
                // The id is a nullable Integer, so it is checked before the unboxing bindLong
                // call; a null id is written as SQL NULL rather than failing with a
                // NullPointerException.
                if (value.getId() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindLong(1, value.getId());
                }
                // stampId, latitude, longitude, transparency and fontColor are bound with no null
                // check, unlike the id and the string fields.
                statement.bindLong(2, value.getStampId());
                if (value.getStampPath() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, value.getStampPath());
                }
                if (value.getLocationType() == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, value.getLocationType());
                }
                if (value.getAddress() == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, value.getAddress());
                }
                statement.bindDouble(6, value.getLatitude());
                statement.bindDouble(7, value.getLongitude());
                if (value.getDateTime() == null) {
                    statement.bindNull(8);
                } else {
                    statement.bindString(8, value.getDateTime());
                }
                // The float transparency is widened to double for binding; getAll and the other
                // readers narrow it back with getFloat.
                statement.bindDouble(9, value.getTransparency());
                statement.bindLong(10, value.getFontColor());
            }
        };
        // Deletion adapter is created but not kept.
        new EntityDeletionOrUpdateAdapter<CameraStamp>(__db) {
            @Override
            public String createQuery() {
                // Removes at most one row, matched by id; a null id binds NULL, and `id` = NULL is
                // never true in SQL, so nothing would be deleted.
                return "DELETE FROM `CameraStamp` WHERE `id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, CameraStamp value) {
                if (value.getId() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindLong(1, value.getId());
                }
            }
        };
        // Kept in the updateAdapter field and used only by update.
        this.updateAdapter = new EntityDeletionOrUpdateAdapter<CameraStamp>(__db) {
            @Override
            public String createQuery() {
                // The id appears twice: in the SET list at index 1 and in the WHERE clause at
                // index 11. Both take the same value, so an update rewrites the row with its own
                // id and cannot move a stamp to a new id.
                return "UPDATE OR ABORT `CameraStamp` SET `id` = ?,`stampId` = ?,`stampPath` = ?,`locationType` = ?,`address` = ?,`latitude` = ?,`longitude` = ?,`dateTime` = ?,`transparency` = ?,`fontColor` = ? WHERE `id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, CameraStamp value) {
                if (value.getId() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindLong(1, value.getId());
                }
                statement.bindLong(2, value.getStampId());
                if (value.getStampPath() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, value.getStampPath());
                }
                if (value.getLocationType() == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, value.getLocationType());
                }
                if (value.getAddress() == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, value.getAddress());
                }
                statement.bindDouble(6, value.getLatitude());
                statement.bindDouble(7, value.getLongitude());
                if (value.getDateTime() == null) {
                    statement.bindNull(8);
                } else {
                    statement.bindString(8, value.getDateTime());
                }
                statement.bindDouble(9, value.getTransparency());
                statement.bindLong(10, value.getFontColor());
                // Fills the WHERE placeholder. With id 7, both index 1 and index 11 bind 7 and
                // only row 7 changes. With a null id, the WHERE clause becomes `id` = NULL, so no
                // row matches and the update changes nothing.
                if (value.getId() == null) {
                    statement.bindNull(11);
                } else {
                    statement.bindLong(11, value.getId());
                }
            }
        };
        // Delete-all statement is created but not kept.
        new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                return "DELETE FROM CameraStamp";
            }
        };
    }

    /**
     * Returns an empty list because every column is read and written with plain long, double,
     * float or String bindings, so no type converters are needed.
     */
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }

    /**
     * Overwrites the stored row whose id equals cameraStamp's id with all ten of its fields.
     */
    @Override
    public void update(CameraStamp cameraStamp) {
        __db.assertNotMainThread();
        // The transaction wraps the write so that an exception from handle leaves the database
        // unchanged.
        __db.beginTransaction();
        try {
            updateAdapter.handle(cameraStamp);
            // Reached only if handle did not throw; endTransaction in the finally block then
            // commits, and otherwise rolls back and lets the exception propagate.
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    /**
     * Declared below its first use, which Java allows for fields; it is assigned once in the
     * constructor.
     */
    private final EntityDeletionOrUpdateAdapter<CameraStamp> updateAdapter;

    /**
     * Returns every stored stamp as a new list, or an empty list when the table is empty.
     */
    @Override
    public List<CameraStamp> getAll() {
        // Sorted by stampId, highest first. Stamps with equal stampId come back in no guaranteed
        // order, because nothing else is sorted on.
        final String _sql = "SELECT * FROM CameraStamp ORDER BY stampId DESC";
        // Takes a query object from Room's pool with zero bind arguments; it must be released
        // afterwards, which the finally block does.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        __db.assertNotMainThread();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            // Column positions are looked up by name once, before the loop. The SELECT * column
            // order therefore does not matter, but a missing column throws before any row is read.
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfStampId = CursorUtil.getColumnIndexOrThrow(_cursor, "stampId");
            final int _cursorIndexOfStampPath = CursorUtil.getColumnIndexOrThrow(_cursor, "stampPath");
            final int _cursorIndexOfLocationType = CursorUtil.getColumnIndexOrThrow(_cursor, "locationType");
            final int _cursorIndexOfAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "address");
            final int _cursorIndexOfLatitude = CursorUtil.getColumnIndexOrThrow(_cursor, "latitude");
            final int _cursorIndexOfLongitude = CursorUtil.getColumnIndexOrThrow(_cursor, "longitude");
            final int _cursorIndexOfDateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "dateTime");
            final int _cursorIndexOfTransparency = CursorUtil.getColumnIndexOrThrow(_cursor, "transparency");
            final int _cursorIndexOfFontColor = CursorUtil.getColumnIndexOrThrow(_cursor, "fontColor");
            // Sized to the row count so the list does not regrow while rows are added.
            final List<CameraStamp> _result = new ArrayList<CameraStamp>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final CameraStamp _item;
                final Integer _tmpId;
                // isNull is checked first because getInt returns 0 for a NULL value, which would
                // not be told apart from a real id of 0.
                if (_cursor.isNull(_cursorIndexOfId)) {
                    _tmpId = null;
                } else {
                    _tmpId = _cursor.getInt(_cursorIndexOfId);
                }
                final int _tmpStampId;
                // Read with no null check, so a NULL stampId would arrive as 0; the same holds for
                // latitude, longitude, transparency and fontColor below.
                _tmpStampId = _cursor.getInt(_cursorIndexOfStampId);
                final String _tmpStampPath;
                if (_cursor.isNull(_cursorIndexOfStampPath)) {
                    _tmpStampPath = null;
                } else {
                    _tmpStampPath = _cursor.getString(_cursorIndexOfStampPath);
                }
                final String _tmpLocationType;
                if (_cursor.isNull(_cursorIndexOfLocationType)) {
                    _tmpLocationType = null;
                } else {
                    _tmpLocationType = _cursor.getString(_cursorIndexOfLocationType);
                }
                final String _tmpAddress;
                if (_cursor.isNull(_cursorIndexOfAddress)) {
                    _tmpAddress = null;
                } else {
                    _tmpAddress = _cursor.getString(_cursorIndexOfAddress);
                }
                final double _tmpLatitude;
                _tmpLatitude = _cursor.getDouble(_cursorIndexOfLatitude);
                final double _tmpLongitude;
                _tmpLongitude = _cursor.getDouble(_cursorIndexOfLongitude);
                final String _tmpDateTime;
                if (_cursor.isNull(_cursorIndexOfDateTime)) {
                    _tmpDateTime = null;
                } else {
                    _tmpDateTime = _cursor.getString(_cursorIndexOfDateTime);
                }
                final float _tmpTransparency;
                _tmpTransparency = _cursor.getFloat(_cursorIndexOfTransparency);
                final int _tmpFontColor;
                _tmpFontColor = _cursor.getInt(_cursorIndexOfFontColor);
                // Arguments are passed by position, so this order must match the CameraStamp
                // constructor's parameters, the same order used when binding.
                _item = new CameraStamp(_tmpId,_tmpStampId,_tmpStampPath,_tmpLocationType,_tmpAddress,_tmpLatitude,_tmpLongitude,_tmpDateTime,_tmpTransparency,_tmpFontColor);
                _result.add(_item);
            }
            return _result;
        } finally {
            // The cursor is closed and the query returned to the pool even when mapping throws.
            // After release, _statement must not be used again.
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Returns all rows whose stampId equals stampID, in no guaranteed order; an empty list means
     * no match.
     */
    @Override
    public List<CameraStamp> getStampsByStampId(final int stampID) {
        final String _sql = "SELECT * FROM CameraStamp WHERE stampId = ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        // Bind indexes start at 1; the int is widened to long to fill the single placeholder.
        _statement.bindLong(_argIndex, stampID);
        __db.assertNotMainThread();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfStampId = CursorUtil.getColumnIndexOrThrow(_cursor, "stampId");
            final int _cursorIndexOfStampPath = CursorUtil.getColumnIndexOrThrow(_cursor, "stampPath");
            final int _cursorIndexOfLocationType = CursorUtil.getColumnIndexOrThrow(_cursor, "locationType");
            final int _cursorIndexOfAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "address");
            final int _cursorIndexOfLatitude = CursorUtil.getColumnIndexOrThrow(_cursor, "latitude");
            final int _cursorIndexOfLongitude = CursorUtil.getColumnIndexOrThrow(_cursor, "longitude");
            final int _cursorIndexOfDateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "dateTime");
            final int _cursorIndexOfTransparency = CursorUtil.getColumnIndexOrThrow(_cursor, "transparency");
            final int _cursorIndexOfFontColor = CursorUtil.getColumnIndexOrThrow(_cursor, "fontColor");
            // The mapping in this loop is the same as in getAll, so a schema change must be made
            // in both places and in getStampByStampId.
            final List<CameraStamp> _result = new ArrayList<CameraStamp>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final CameraStamp _item;
                final Integer _tmpId;
                if (_cursor.isNull(_cursorIndexOfId)) {
                    _tmpId = null;
                } else {
                    _tmpId = _cursor.getInt(_cursorIndexOfId);
                }
                final int _tmpStampId;
                _tmpStampId = _cursor.getInt(_cursorIndexOfStampId);
                final String _tmpStampPath;
                if (_cursor.isNull(_cursorIndexOfStampPath)) {
                    _tmpStampPath = null;
                } else {
                    _tmpStampPath = _cursor.getString(_cursorIndexOfStampPath);
                }
                final String _tmpLocationType;
                if (_cursor.isNull(_cursorIndexOfLocationType)) {
                    _tmpLocationType = null;
                } else {
                    _tmpLocationType = _cursor.getString(_cursorIndexOfLocationType);
                }
                final String _tmpAddress;
                if (_cursor.isNull(_cursorIndexOfAddress)) {
                    _tmpAddress = null;
                } else {
                    _tmpAddress = _cursor.getString(_cursorIndexOfAddress);
                }
                final double _tmpLatitude;
                _tmpLatitude = _cursor.getDouble(_cursorIndexOfLatitude);
                final double _tmpLongitude;
                _tmpLongitude = _cursor.getDouble(_cursorIndexOfLongitude);
                final String _tmpDateTime;
                if (_cursor.isNull(_cursorIndexOfDateTime)) {
                    _tmpDateTime = null;
                } else {
                    _tmpDateTime = _cursor.getString(_cursorIndexOfDateTime);
                }
                final float _tmpTransparency;
                _tmpTransparency = _cursor.getFloat(_cursorIndexOfTransparency);
                final int _tmpFontColor;
                _tmpFontColor = _cursor.getInt(_cursorIndexOfFontColor);
                _item = new CameraStamp(_tmpId,_tmpStampId,_tmpStampPath,_tmpLocationType,_tmpAddress,_tmpLatitude,_tmpLongitude,_tmpDateTime,_tmpTransparency,_tmpFontColor);
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Uses the same SQL as getStampsByStampId but keeps only the first row, returning null when
     * nothing matches.
     */
    @Override
    public CameraStamp getStampByStampId(final int stampID) {
        final String _sql = "SELECT * FROM CameraStamp WHERE stampId = ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, stampID);
        __db.assertNotMainThread();
        // No LIMIT is applied, so every matching row is fetched even though only one is mapped.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfStampId = CursorUtil.getColumnIndexOrThrow(_cursor, "stampId");
            final int _cursorIndexOfStampPath = CursorUtil.getColumnIndexOrThrow(_cursor, "stampPath");
            final int _cursorIndexOfLocationType = CursorUtil.getColumnIndexOrThrow(_cursor, "locationType");
            final int _cursorIndexOfAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "address");
            final int _cursorIndexOfLatitude = CursorUtil.getColumnIndexOrThrow(_cursor, "latitude");
            final int _cursorIndexOfLongitude = CursorUtil.getColumnIndexOrThrow(_cursor, "longitude");
            final int _cursorIndexOfDateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "dateTime");
            final int _cursorIndexOfTransparency = CursorUtil.getColumnIndexOrThrow(_cursor, "transparency");
            final int _cursorIndexOfFontColor = CursorUtil.getColumnIndexOrThrow(_cursor, "fontColor");
            final CameraStamp _result;
            // moveToFirst returns false on an empty cursor, which leads to the null result. If
            // several rows share the stampId, the one returned is not defined, because the query
            // has no ORDER BY.
            if (_cursor.moveToFirst()) {
                final Integer _tmpId;
                if (_cursor.isNull(_cursorIndexOfId)) {
                    _tmpId = null;
                } else {
                    _tmpId = _cursor.getInt(_cursorIndexOfId);
                }
                final int _tmpStampId;
                _tmpStampId = _cursor.getInt(_cursorIndexOfStampId);
                final String _tmpStampPath;
                if (_cursor.isNull(_cursorIndexOfStampPath)) {
                    _tmpStampPath = null;
                } else {
                    _tmpStampPath = _cursor.getString(_cursorIndexOfStampPath);
                }
                final String _tmpLocationType;
                if (_cursor.isNull(_cursorIndexOfLocationType)) {
                    _tmpLocationType = null;
                } else {
                    _tmpLocationType = _cursor.getString(_cursorIndexOfLocationType);
                }
                final String _tmpAddress;
                if (_cursor.isNull(_cursorIndexOfAddress)) {
                    _tmpAddress = null;
                } else {
                    _tmpAddress = _cursor.getString(_cursorIndexOfAddress);
                }
                final double _tmpLatitude;
                _tmpLatitude = _cursor.getDouble(_cursorIndexOfLatitude);
                final double _tmpLongitude;
                _tmpLongitude = _cursor.getDouble(_cursorIndexOfLongitude);
                final String _tmpDateTime;
                if (_cursor.isNull(_cursorIndexOfDateTime)) {
                    _tmpDateTime = null;
                } else {
                    _tmpDateTime = _cursor.getString(_cursorIndexOfDateTime);
                }
                final float _tmpTransparency;
                _tmpTransparency = _cursor.getFloat(_cursorIndexOfTransparency);
                final int _tmpFontColor;
                _tmpFontColor = _cursor.getInt(_cursorIndexOfFontColor);
                _result = new CameraStamp(_tmpId,_tmpStampId,_tmpStampPath,_tmpLocationType,_tmpAddress,_tmpLatitude,_tmpLongitude,_tmpDateTime,_tmpTransparency,_tmpFontColor);
            } else {
                _result = null;
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Adds cameraStamp as a new row and returns the value that insertAndReturnId reports, which is
     * the SQLite rowid of that row.
     */
    @Override
    public long insert(final CameraStamp cameraStamp) {
        __db.assertNotMainThread();
        __db.beginTransaction();
        try {
            // A conflict under OR ABORT throws here, so setTransactionSuccessful is skipped and
            // the finally block rolls the transaction back.
            long _result = __insertionAdapterOfCameraStamp.insertAndReturnId(cameraStamp);
            __db.setTransactionSuccessful();
            return _result;
        } finally {
            __db.endTransaction();
        }
    }

}
