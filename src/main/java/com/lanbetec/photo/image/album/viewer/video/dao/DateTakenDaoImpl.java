/*
 * Stores and reads the recorded date taken of files. insert writes one row inside its own
 * transaction. getDateTakensFromPath returns every row whose parent folder matches, ignoring case.
 * Both throw if called on the main thread, so they belong on a background thread.
 */
package com.lanbetec.photo.image.album.viewer.video.dao;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.lanbetec.photo.image.album.viewer.video.models.DateTaken;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Room DAO over the date_takens table.
 */
@SuppressWarnings("unchecked")
public final class DateTakenDaoImpl implements DateTakenDao {
  private final RoomDatabase __db;

  /**
   * Built once per DAO and reused for every insert, binding a fresh DateTaken each time.
   */
  private final EntityInsertionAdapter<DateTaken> __insertionAdapterOfDateTaken;

  public DateTakenDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfDateTaken = new EntityInsertionAdapter<DateTaken>(__db) {
      @Override
      public String createQuery() {
        // A file read again replaces its old row (unique full_path).
        return "INSERT OR REPLACE INTO `date_takens` (`id`,`full_path`,`filename`,`parent_path`,`date_taken`,`last_fixed`,`last_modified`) VALUES (?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, DateTaken value) {
        // Parameters are 1-based and follow the column list of the query. A null id binds NULL,
        // and the three text fields map null to NULL the same way.
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getId());
        }
        if (value.getFullPath() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getFullPath());
        }
        if (value.getFilename() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getFilename());
        }
        if (value.getParentPath() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getParentPath());
        }
        // The three times are bound without a null check, unlike the id and the text fields.
        stmt.bindLong(5, value.getTaken());
        stmt.bindLong(6, value.getLastFixed());
        stmt.bindLong(7, value.getLastModified());
      }
    };
  }

  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public void insert(final DateTaken dateTaken) {
    __db.assertNotMainThread();
    // The finally block ends the transaction either way. If the insert throws,
    // setTransactionSuccessful is skipped and the write is rolled back.
    __db.beginTransaction();
    try {
      __insertionAdapterOfDateTaken.insert(dateTaken);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<DateTaken> getDateTakensFromPath(final String parentPath) {
    // COLLATE NOCASE makes "/storage/DCIM" match a stored "/storage/dcim". A null folder binds
    // NULL, and "= NULL" is never true in SQL, so that call returns an empty list.
    final String _sql = "SELECT id, full_path, filename, parent_path, date_taken, last_fixed, last_modified FROM date_takens WHERE parent_path = ? COLLATE NOCASE";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    if (parentPath == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, parentPath);
    }
    __db.assertNotMainThread();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column indexes are looked up by name once, before the loop. A missing column throws rather
      // than reading the wrong field.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfFullPath = CursorUtil.getColumnIndexOrThrow(_cursor, "full_path");
      final int _cursorIndexOfFilename = CursorUtil.getColumnIndexOrThrow(_cursor, "filename");
      final int _cursorIndexOfParentPath = CursorUtil.getColumnIndexOrThrow(_cursor, "parent_path");
      final int _cursorIndexOfTaken = CursorUtil.getColumnIndexOrThrow(_cursor, "date_taken");
      final int _cursorIndexOfLastFixed = CursorUtil.getColumnIndexOrThrow(_cursor, "last_fixed");
      final int _cursorIndexOfLastModified = CursorUtil.getColumnIndexOrThrow(_cursor, "last_modified");
      // Sized to the row count, so the list does not grow while it fills.
      final List<DateTaken> _result = new ArrayList<DateTaken>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final DateTaken _item = new DateTaken();
        _item.setId(_cursor.isNull(_cursorIndexOfId) ? null : _cursor.getLong(_cursorIndexOfId));
        _item.setFullPath(_cursor.isNull(_cursorIndexOfFullPath) ? null : _cursor.getString(_cursorIndexOfFullPath));
        _item.setFilename(_cursor.isNull(_cursorIndexOfFilename) ? null : _cursor.getString(_cursorIndexOfFilename));
        _item.setParentPath(_cursor.isNull(_cursorIndexOfParentPath) ? null : _cursor.getString(_cursorIndexOfParentPath));
        _item.setTaken(_cursor.getLong(_cursorIndexOfTaken));
        _item.setLastFixed(_cursor.getLong(_cursorIndexOfLastFixed));
        _item.setLastModified(_cursor.getLong(_cursorIndexOfLastModified));
        _result.add(_item);
      }
      return _result;
    } finally {
      // Closes the cursor and returns the pooled query object, even when reading a row throws.
      _cursor.close();
      _statement.release();
    }
  }
}
