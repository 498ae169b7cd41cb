/*
 * Stores, moves, deletes and reads the fake vault's media rows through Room. The constructor
 * prepares an insert adapter for all eleven columns and two reusable statements keyed on
 * full_path: one deletes a row, the other rewrites its path and deleted_ts together. A row goes
 * into a bin when updatePathAndDeletedTs gives it a bin-prefixed path and a non-zero time, and
 * getByAlbumAndType finds it again by that prefix. Every method refuses to run on the main thread,
 * and each write commits only when its statement finishes.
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

import com.lanbetec.photo.image.album.viewer.video.models.FakeVaultMedium;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Room DAO over the fakeVaultMedia table.
 */
@SuppressWarnings("unchecked")
public final class FakeVaultMediumDaoImpl implements FakeVaultMediumDao {
  private final RoomDatabase __db;

  /**
   * Writes every column including id; with OR REPLACE, a clash on a uniqueness constraint replaces
   * the old row rather than failing.
   */
  private final EntityInsertionAdapter<FakeVaultMedium> __insertionAdapterOfFakeVaultMedium;

  private final SharedSQLiteStatement __preparedStmtOfDeleteByPath;

  private final SharedSQLiteStatement __preparedStmtOfUpdatePathAndDeletedTs;

  public FakeVaultMediumDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfFakeVaultMedium = new EntityInsertionAdapter<FakeVaultMedium>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `fakeVaultMedia` (`id`,`filename`,`full_path`,`parent_path`,`last_modified`,`date_taken`,`size`,`type`,`video_duration`,`is_favorite`,`deleted_ts`) VALUES (?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, FakeVaultMedium value) {
        // Indexes match the column order in createQuery; the nullable id and strings become SQL
        // NULL, while the numeric fields are always bound.
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getId());
        }
        if (value.getName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getName());
        }
        if (value.getPath() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getPath());
        }
        if (value.getParentPath() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getParentPath());
        }
        stmt.bindLong(5, value.getModified());
        stmt.bindLong(6, value.getTaken());
        stmt.bindLong(7, value.getSize());
        stmt.bindLong(8, value.getType());
        stmt.bindLong(9, value.getVideoDuration());
        // Stored as 1 or 0; getByAlbumAndType maps any non-zero value back to true.
        stmt.bindLong(10, value.isFavorite() ? 1L : 0L);
        stmt.bindLong(11, value.getDeletedTS());
      }
    };
    this.__preparedStmtOfDeleteByPath = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // NOCASE ignores ASCII letter case in the match, so one call can remove several rows whose
        // paths differ only in case.
        return "DELETE FROM fakeVaultMedia WHERE full_path = ? COLLATE NOCASE";
      }
    };
    this.__preparedStmtOfUpdatePathAndDeletedTs = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // The path and the bin time change in the same statement, so they move together. If the
        // new path hits a uniqueness constraint, OR REPLACE deletes the clashing row and the
        // update goes ahead.
        return "UPDATE OR REPLACE fakeVaultMedia SET full_path = ?, deleted_ts = ? WHERE full_path = ? COLLATE NOCASE";
      }
    };
  }

  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public void insert(final FakeVaultMedium medium) {
    __db.assertNotMainThread();
    __db.beginTransaction();
    try {
      __insertionAdapterOfFakeVaultMedium.insert(medium);
      // Reached only if insert returns normally; an exception skips it and endTransaction rolls
      // the insert back.
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteByPath(final String path) {
    __db.assertNotMainThread();
    // The shared statement is bound before the transaction and released in finally, so it goes
    // back for reuse even when the delete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteByPath.acquire();
    if (path == null) {
      _stmt.bindNull(1);
    } else {
      _stmt.bindString(1, path);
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
  public void updatePathAndDeletedTs(final String newPath, final long deletedTS, final String oldPath) {
    __db.assertNotMainThread();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdatePathAndDeletedTs.acquire();
    // Bind order follows the placeholders, not the parameter order: newPath fills SET full_path,
    // deletedTS fills SET deleted_ts, and oldPath goes last for the WHERE match.
    if (newPath == null) {
      _stmt.bindNull(1);
    } else {
      _stmt.bindString(1, newPath);
    }
    _stmt.bindLong(2, deletedTS);
    if (oldPath == null) {
      _stmt.bindNull(3);
    } else {
      _stmt.bindString(3, oldPath);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdatePathAndDeletedTs.release(_stmt);
    }
  }

  @Override
  public List<FakeVaultMedium> getByAlbumAndType(final String prefix, final int type) {
    // instr(full_path, ?) = 1 keeps only paths that begin with the prefix: with prefix
    // recycle_bin, the path recycle_bin/a.jpg gives 1 and matches, while x/recycle_bin/a.jpg gives
    // 3 and is left out. Unlike the NOCASE matches, instr compares with letter case, and a null
    // prefix makes instr NULL so no row matches.
    final String _sql = "SELECT id, filename, full_path, parent_path, last_modified, date_taken, size, type, video_duration, is_favorite, deleted_ts FROM fakeVaultMedia WHERE deleted_ts != 0 AND instr(full_path, ?) = 1 AND type = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    if (prefix == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, prefix);
    }
    _statement.bindLong(2, type);
    __db.assertNotMainThread();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Each looked-up name must be in the SELECT list or getColumnIndexOrThrow throws; id is
      // selected here, so each item carries its row id.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "filename");
      final int _cursorIndexOfPath = CursorUtil.getColumnIndexOrThrow(_cursor, "full_path");
      final int _cursorIndexOfParentPath = CursorUtil.getColumnIndexOrThrow(_cursor, "parent_path");
      final int _cursorIndexOfModified = CursorUtil.getColumnIndexOrThrow(_cursor, "last_modified");
      final int _cursorIndexOfTaken = CursorUtil.getColumnIndexOrThrow(_cursor, "date_taken");
      final int _cursorIndexOfSize = CursorUtil.getColumnIndexOrThrow(_cursor, "size");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfVideoDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "video_duration");
      final int _cursorIndexOfIsFavorite = CursorUtil.getColumnIndexOrThrow(_cursor, "is_favorite");
      final int _cursorIndexOfDeletedTS = CursorUtil.getColumnIndexOrThrow(_cursor, "deleted_ts");
      final List<FakeVaultMedium> _result = new ArrayList<FakeVaultMedium>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final FakeVaultMedium _item = new FakeVaultMedium();
        // A NULL id column becomes a null id rather than a number.
        _item.setId(_cursor.isNull(_cursorIndexOfId) ? null : _cursor.getLong(_cursorIndexOfId));
        _item.setName(_cursor.isNull(_cursorIndexOfName) ? null : _cursor.getString(_cursorIndexOfName));
        _item.setPath(_cursor.isNull(_cursorIndexOfPath) ? null : _cursor.getString(_cursorIndexOfPath));
        _item.setParentPath(_cursor.isNull(_cursorIndexOfParentPath) ? null : _cursor.getString(_cursorIndexOfParentPath));
        _item.setModified(_cursor.getLong(_cursorIndexOfModified));
        _item.setTaken(_cursor.getLong(_cursorIndexOfTaken));
        _item.setSize(_cursor.getLong(_cursorIndexOfSize));
        _item.setType(_cursor.getInt(_cursorIndexOfType));
        _item.setVideoDuration(_cursor.getInt(_cursorIndexOfVideoDuration));
        _item.setFavorite(_cursor.getInt(_cursorIndexOfIsFavorite) != 0);
        _item.setDeletedTS(_cursor.getLong(_cursorIndexOfDeletedTS));
        _result.add(_item);
      }
      // With no matching rows the result is an empty list, not null.
      return _result;
    } finally {
      // The cursor and the pooled query are freed even when mapping a row throws.
      _cursor.close();
      _statement.release();
    }
  }
}
