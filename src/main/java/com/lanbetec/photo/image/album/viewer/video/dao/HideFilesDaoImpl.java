/*
 * Implements the hidden-file record store on Room against the hideFilesDetail table, where a
 * deleted_ts of zero marks a live file and any other value marks one in the trash. The constructor
 * wraps the insert SQL and the reusable statements once. Each write then acquires its statement,
 * binds arguments, runs inside a transaction and releases the statement. Each read fills a pooled
 * query, walks the cursor into new HideFilesDetail objects and closes both. Every method first
 * asserts it is off the main thread, so callers must run these calls from a background thread.
 */
package com.lanbetec.photo.image.album.viewer.video.dao;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import com.lanbetec.photo.image.album.viewer.video.models.HideFilesDetail;

import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@SuppressWarnings("unchecked")
public final class HideFilesDaoImpl implements HideFilesDao {
  /**
   * Database that owns the connection and transactions; every adapter and statement below is bound
   * to it.
   */
  private final RoomDatabase __db;

  /**
   * Writes a whole HideFilesDetail row, replacing any row it collides with on a key or uniqueness
   * constraint.
   */
  private final EntityInsertionAdapter<HideFilesDetail> __insertAdapterOfHideFilesDetail;

  /**
   * Shared across calls: acquire and release must always pair so the next call can reuse the
   * statement.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteExpired;

  private final SharedSQLiteStatement __preparedStmtOfDeleteByPath;

  private final SharedSQLiteStatement __preparedStmtOfUpdatePathAndDeletedTs;

  /**
   * Only wraps SQL text in statement objects; no SQL runs until a DAO method acquires one.
   */
  public HideFilesDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertAdapterOfHideFilesDetail = new EntityInsertionAdapter<HideFilesDetail>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE makes insertFile an upsert: a row clashing on a key or unique column is
        // deleted and the new one written, so inserting the same id twice leaves one row. The
        // column order here fixes the bind indexes 1 to 10 used in bind below.
        return "INSERT OR REPLACE INTO `hideFilesDetail` (`id`,`filename`,`full_path`,`parent_path`,`last_modified`,`date_taken`,`size`,`type`,`is_favorite`,`deleted_ts`) VALUES (?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement _statement, HideFilesDetail value) {
        // Object fields that may be null bind SQL NULL instead of throwing; the primitive fields
        // from index 5 on always bind a value.
        if (value.getId() == null) {
          _statement.bindNull(1);
        } else {
          _statement.bindLong(1, value.getId());
        }
        if (value.getName() == null) {
          _statement.bindNull(2);
        } else {
          _statement.bindString(2, value.getName());
        }
        if (value.getPath() == null) {
          _statement.bindNull(3);
        } else {
          _statement.bindString(3, value.getPath());
        }
        if (value.getParentPath() == null) {
          _statement.bindNull(4);
        } else {
          _statement.bindString(4, value.getParentPath());
        }
        _statement.bindLong(5, value.getModified());
        _statement.bindLong(6, value.getTaken());
        _statement.bindLong(7, value.getSize());
        _statement.bindLong(8, value.getType());
        // The boolean is stored as 1 or 0, and the readers turn any nonzero value back into true.
        _statement.bindLong(9, value.isFavorite() ? 1L : 0L);
        // Zero stores the file as live; the purge and trash queries treat any nonzero value as
        // trashed.
        _statement.bindLong(10, value.getDeletedTS());
      }
    };
    new EntityDeletionOrUpdateAdapter<HideFilesDetail>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `hideFilesDetail` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement _statement, HideFilesDetail value) {
        if (value.getId() == null) {
          _statement.bindNull(1);
        } else {
          _statement.bindLong(1, value.getId());
        }
      }
    };
    this.__preparedStmtOfDeleteExpired = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Removes trashed rows whose deletion time is at or before the cutoff: with cutoff 1000,
        // deleted_ts 500 and 1000 are removed, 1500 stays, and 0 stays because it marks a live
        // file.
        String _query = "DELETE  FROM hideFilesDetail WHERE deleted_ts != 0 AND deleted_ts <= ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteByPath = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // NOCASE compares ASCII letters without regard to case, so a stored path that differs only
        // in letter case also matches and is removed.
        String _query = "DELETE FROM hideFilesDetail WHERE full_path = ? COLLATE NOCASE";
        return _query;
      }
    };
    new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        String _query = "DELETE FROM hideFilesDetail WHERE deleted_ts < ? AND deleted_ts != 0";
        return _query;
      }
    };
    new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        String _query = "UPDATE OR REPLACE hideFilesDetail SET filename = ?, full_path = ?, parent_path = ? WHERE full_path = ? COLLATE NOCASE";
        return _query;
      }
    };
    this.__preparedStmtOfUpdatePathAndDeletedTs = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Changes the path and the deleted time in one statement. A nonzero value moves the record
        // into the set the trash queries read, and zero moves it back to the live set. With OR
        // REPLACE, a new path that breaks a uniqueness constraint deletes the colliding row
        // instead of failing.
        String _query = "UPDATE OR REPLACE hideFilesDetail SET full_path = ?, deleted_ts = ? WHERE full_path = ? COLLATE NOCASE";
        return _query;
      }
    };
    new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        String _query = "UPDATE hideFilesDetail SET date_taken = ? WHERE full_path = ? COLLATE NOCASE";
        return _query;
      }
    };
    new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        String _query = "UPDATE hideFilesDetail SET is_favorite = 0";
        return _query;
      }
    };
    new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        String _query = "DELETE FROM hideFilesDetail WHERE deleted_ts != 0";
        return _query;
      }
    };
  }

  /**
   * Reports no type converters, since every column binds as a string, long or int.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public void insertFile(final HideFilesDetail file) {
    // Room throws here when this is called on the main thread, unless the database was built to
    // allow main-thread queries.
    __db.assertNotMainThread();
    // If the insert throws, setTransactionSuccessful is skipped and endTransaction rolls the write
    // back.
    __db.beginTransaction();
    try {
      __insertAdapterOfHideFilesDetail.insert(file);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteExpired(final long timestamp) {
    __db.assertNotMainThread();
    // Binding happens before the transaction opens, because it only sets the argument on the
    // shared statement.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteExpired.acquire();
    int _argIndex = 1;
    // The cutoff is compared as a plain long, so its unit must match the unit stored in
    // deleted_ts.
    _stmt.bindLong(_argIndex, timestamp);
    __db.beginTransaction();
    try {
      // The count of deleted rows is discarded, so purging when nothing has expired does nothing
      // and reports nothing.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Released after the transaction ends, so the statement goes back for reuse even when the
      // delete throws.
      __preparedStmtOfDeleteExpired.release(_stmt);
    }
  }

  @Override
  public void deleteByPath(final String path) {
    __db.assertNotMainThread();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteByPath.acquire();
    int _argIndex = 1;
    // A null path binds NULL, and full_path = NULL is never true in SQL, so nothing is deleted.
    if (path == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, path);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteByPath.release(_stmt);
    }
  }

  @Override
  public void updatePathAndDeletedTs(final String newPath, final long deletedTS,
      final String oldPath) {
    __db.assertNotMainThread();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdatePathAndDeletedTs.acquire();
    // Indexes follow the placeholders in the SQL: new path first, deleted time second, and the old
    // path being matched last. For example, ("/b/a.jpg", 1700, "/c/a.jpg") moves that row to
    // /b/a.jpg and marks it trashed at 1700.
    int _argIndex = 1;
    if (newPath == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, newPath);
    }
    _argIndex = 2;
    _stmt.bindLong(_argIndex, deletedTS);
    _argIndex = 3;
    // A null oldPath matches no row, so the call changes nothing.
    if (oldPath == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, oldPath);
    }
    __db.beginTransaction();
    try {
      // If no row has oldPath, the update touches nothing and raises no error.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdatePathAndDeletedTs.release(_stmt);
    }
  }

  @Override
  public List<HideFilesDetail> getDeletedFilesByType(final int type) {
    // Trashed files of one type, most recently trashed first. The id column is not selected, so
    // setId is never called on these items.
    final String _sql = "SELECT filename, full_path, parent_path, last_modified, date_taken, size, type,  is_favorite, deleted_ts FROM hideFilesDetail WHERE deleted_ts != 0 AND type = ? ORDER BY deleted_ts DESC";
    // Takes a pooled query object sized for one argument; the release in finally returns it to the
    // pool.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, type);
    __db.assertNotMainThread();
    // false asks Room not to copy the cursor, and null passes no cancellation signal.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column indexes are looked up by name once before the loop; a missing column throws instead
      // of reading the wrong field.
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "filename");
      final int _cursorIndexOfPath = CursorUtil.getColumnIndexOrThrow(_cursor, "full_path");
      final int _cursorIndexOfParentPath = CursorUtil.getColumnIndexOrThrow(_cursor, "parent_path");
      final int _cursorIndexOfModified = CursorUtil.getColumnIndexOrThrow(_cursor, "last_modified");
      final int _cursorIndexOfTaken = CursorUtil.getColumnIndexOrThrow(_cursor, "date_taken");
      final int _cursorIndexOfSize = CursorUtil.getColumnIndexOrThrow(_cursor, "size");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfIsFavorite = CursorUtil.getColumnIndexOrThrow(_cursor, "is_favorite");
      final int _cursorIndexOfDeletedTS = CursorUtil.getColumnIndexOrThrow(_cursor, "deleted_ts");
      // The row count presizes the list, and no matching rows gives an empty list, never null.
      final List<HideFilesDetail> _result = new ArrayList<HideFilesDetail>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final HideFilesDetail _item;
        _item = new HideFilesDetail();
        final String _tmpName;
        // Text columns are checked for NULL so the item keeps null; numeric columns are read
        // directly.
        if (_cursor.isNull(_cursorIndexOfName)) {
          _tmpName = null;
        } else {
          _tmpName = _cursor.getString(_cursorIndexOfName);
        }
        _item.setName(_tmpName);
        final String _tmpPath;
        if (_cursor.isNull(_cursorIndexOfPath)) {
          _tmpPath = null;
        } else {
          _tmpPath = _cursor.getString(_cursorIndexOfPath);
        }
        _item.setPath(_tmpPath);
        final String _tmpParentPath;
        if (_cursor.isNull(_cursorIndexOfParentPath)) {
          _tmpParentPath = null;
        } else {
          _tmpParentPath = _cursor.getString(_cursorIndexOfParentPath);
        }
        _item.setParentPath(_tmpParentPath);
        final long _tmpModified;
        _tmpModified = _cursor.getLong(_cursorIndexOfModified);
        _item.setModified(_tmpModified);
        final long _tmpTaken;
        _tmpTaken = _cursor.getLong(_cursorIndexOfTaken);
        _item.setTaken(_tmpTaken);
        final long _tmpSize;
        _tmpSize = _cursor.getLong(_cursorIndexOfSize);
        _item.setSize(_tmpSize);
        final int _tmpType;
        _tmpType = _cursor.getInt(_cursorIndexOfType);
        _item.setType(_tmpType);
        final boolean _tmpIsFavorite;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsFavorite);
        // Any nonzero stored value reads as a favorite.
        _tmpIsFavorite = _tmp != 0;
        _item.setFavorite(_tmpIsFavorite);
        final long _tmpDeletedTS;
        _tmpDeletedTS = _cursor.getLong(_cursorIndexOfDeletedTS);
        _item.setDeletedTS(_tmpDeletedTS);
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor and the query object are freed even if mapping a row throws.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<HideFilesDetail> getFilesByType(final int type) {
    // Live files of one type, newest last_modified first. The mapping below is the same as in
    // getDeletedFilesByType; only the deleted_ts = 0 filter and the sort column differ.
    final String _sql = "SELECT filename, full_path, parent_path, last_modified, date_taken, size, type,  is_favorite, deleted_ts FROM hideFilesDetail WHERE deleted_ts = 0 AND  type = ? COLLATE NOCASE ORDER BY last_modified DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, type);
    __db.assertNotMainThread();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "filename");
      final int _cursorIndexOfPath = CursorUtil.getColumnIndexOrThrow(_cursor, "full_path");
      final int _cursorIndexOfParentPath = CursorUtil.getColumnIndexOrThrow(_cursor, "parent_path");
      final int _cursorIndexOfModified = CursorUtil.getColumnIndexOrThrow(_cursor, "last_modified");
      final int _cursorIndexOfTaken = CursorUtil.getColumnIndexOrThrow(_cursor, "date_taken");
      final int _cursorIndexOfSize = CursorUtil.getColumnIndexOrThrow(_cursor, "size");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfIsFavorite = CursorUtil.getColumnIndexOrThrow(_cursor, "is_favorite");
      final int _cursorIndexOfDeletedTS = CursorUtil.getColumnIndexOrThrow(_cursor, "deleted_ts");
      final List<HideFilesDetail> _result = new ArrayList<HideFilesDetail>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final HideFilesDetail _item;
        _item = new HideFilesDetail();
        final String _tmpName;
        if (_cursor.isNull(_cursorIndexOfName)) {
          _tmpName = null;
        } else {
          _tmpName = _cursor.getString(_cursorIndexOfName);
        }
        _item.setName(_tmpName);
        final String _tmpPath;
        if (_cursor.isNull(_cursorIndexOfPath)) {
          _tmpPath = null;
        } else {
          _tmpPath = _cursor.getString(_cursorIndexOfPath);
        }
        _item.setPath(_tmpPath);
        final String _tmpParentPath;
        if (_cursor.isNull(_cursorIndexOfParentPath)) {
          _tmpParentPath = null;
        } else {
          _tmpParentPath = _cursor.getString(_cursorIndexOfParentPath);
        }
        _item.setParentPath(_tmpParentPath);
        final long _tmpModified;
        _tmpModified = _cursor.getLong(_cursorIndexOfModified);
        _item.setModified(_tmpModified);
        final long _tmpTaken;
        _tmpTaken = _cursor.getLong(_cursorIndexOfTaken);
        _item.setTaken(_tmpTaken);
        final long _tmpSize;
        _tmpSize = _cursor.getLong(_cursorIndexOfSize);
        _item.setSize(_tmpSize);
        final int _tmpType;
        _tmpType = _cursor.getInt(_cursorIndexOfType);
        _item.setType(_tmpType);
        final boolean _tmpIsFavorite;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsFavorite);
        _tmpIsFavorite = _tmp != 0;
        _item.setFavorite(_tmpIsFavorite);
        final long _tmpDeletedTS;
        _tmpDeletedTS = _cursor.getLong(_cursorIndexOfDeletedTS);
        _item.setDeletedTS(_tmpDeletedTS);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<String> getPathsDeletedBefore(final long timestamp) {
    // Uses the same filter as deleteExpired, so calling this first with the same cutoff lists the
    // rows that purge would remove, provided nothing changes between the two calls.
    final String _sql = "SELECT full_path FROM hideFilesDetail WHERE deleted_ts != 0 AND deleted_ts <= ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, timestamp);
    __db.assertNotMainThread();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final List<String> _result = new ArrayList<String>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final String _item;
        // Reads column 0 by position because only full_path is selected; a NULL path is added to
        // the list as null.
        if (_cursor.isNull(0)) {
          _item = null;
        } else {
          _item = _cursor.getString(0);
        }
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
