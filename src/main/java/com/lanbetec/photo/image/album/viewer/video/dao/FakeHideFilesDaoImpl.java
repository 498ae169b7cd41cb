/*
 * Stores and reads the fake vault's hidden-file rows through Room. The constructor builds two
 * reusable statements on the given RoomDatabase: an insert adapter that writes all ten columns,
 * and a delete keyed on full_path. The two list queries are built on each call and share one
 * cursor-to-object loop in queryByType, which also frees the cursor and the query. Every public
 * method refuses to run on the main thread, and each write runs inside a transaction that commits
 * only if its statement finishes without throwing.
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

import com.lanbetec.photo.image.album.viewer.video.models.FakeHideFilesDetail;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Room DAO over the fakeHideFilesDetail table; the same statements as HideFilesDaoImpl on the fake
 * vault's own table.
 */
@SuppressWarnings("unchecked")
public final class FakeHideFilesDaoImpl implements FakeHideFilesDao {
  /**
   * The database that every statement and transaction here runs against; it is set once by the
   * constructor and never replaced.
   */
  private final RoomDatabase __db;

  /**
   * Writes a whole FakeHideFilesDetail row; with OR REPLACE, a row that breaks a uniqueness
   * constraint of the table replaces the old row instead of failing.
   */
  private final EntityInsertionAdapter<FakeHideFilesDetail> __insertAdapterOfFakeHideFilesDetail;

  private final SharedSQLiteStatement __preparedStmtOfDeleteByPath;

  public FakeHideFilesDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertAdapterOfFakeHideFilesDetail = new EntityInsertionAdapter<FakeHideFilesDetail>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `fakeHideFilesDetail` (`id`,`filename`,`full_path`,`parent_path`,`last_modified`,`date_taken`,`size`,`type`,`is_favorite`,`deleted_ts`) VALUES (?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement _statement, FakeHideFilesDetail value) {
        // Parameter indexes follow the column list in createQuery: 1 id, 2 filename, 3 full_path,
        // 4 parent_path, then the numeric columns; a null id or a null string is bound as SQL
        // NULL.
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
        // The boolean is stored as 1 or 0, and queryByType reads any non-zero value back as true.
        _statement.bindLong(9, value.isFavorite() ? 1L : 0L);
        _statement.bindLong(10, value.getDeletedTS());
      }
    };
    this.__preparedStmtOfDeleteByPath = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // NOCASE makes the match ignore ASCII letter case, so the path /Vault/A.jpg also removes a
        // row stored as /vault/a.jpg.
        return "DELETE FROM fakeHideFilesDetail WHERE full_path = ? COLLATE NOCASE";
      }
    };
  }

  public static List<Class<?>> getRequiredConverters() {
    // No type converters are needed, because every bound value is a plain number or string.
    return Collections.emptyList();
  }

  @Override
  public void insertFile(final FakeHideFilesDetail file) {
    // Room's check throws when this is called on the main thread, unless the database allows
    // main-thread queries.
    __db.assertNotMainThread();
    __db.beginTransaction();
    try {
      __insertAdapterOfFakeHideFilesDetail.insert(file);
      // Marking success before endTransaction makes it commit; if insert throws, this line is
      // skipped and endTransaction rolls the write back.
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteByPath(final String path) {
    __db.assertNotMainThread();
    // The compiled statement is shared, so release in the finally block returns it even when the
    // delete throws, and the next caller can acquire it again.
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

  /**
   * The binned files of one type, newest deletion first.
   */
  @Override
  public List<FakeHideFilesDetail> getDeletedFilesByType(final int type) {
    // Zero marks a live row, so any non-zero deleted_ts is in the bin; DESC puts a row with
    // deleted_ts 1700 ahead of one with 1200.
    return queryByType("SELECT filename, full_path, parent_path, last_modified, date_taken, size, type, is_favorite, deleted_ts FROM fakeHideFilesDetail WHERE deleted_ts != 0 AND type = ? ORDER BY deleted_ts DESC", type);
  }
  @Override
  public List<FakeHideFilesDetail> getFilesByType(final int type) {
    // There is no ORDER BY, so rows come back in whatever order SQLite scans them.
    return queryByType("SELECT filename, full_path, parent_path, last_modified, date_taken, size, type, is_favorite, deleted_ts FROM fakeHideFilesDetail WHERE deleted_ts = 0 AND type = ?", type);
  }
  /**
   * Both list queries go through here, so their SQL must select every column looked up below or
   * getColumnIndexOrThrow throws. id is not selected, so setId is never called and each item keeps
   * the id its constructor gives it.
   */
  private List<FakeHideFilesDetail> queryByType(final String _sql, final int type) {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    _statement.bindLong(1, type);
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
      // Presizing to the row count avoids growth as the loop adds one item per row; with no
      // matching rows the method returns an empty list, not null.
      final List<FakeHideFilesDetail> _result = new ArrayList<FakeHideFilesDetail>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final FakeHideFilesDetail _item = new FakeHideFilesDetail();
        _item.setName(_cursor.isNull(_cursorIndexOfName) ? null : _cursor.getString(_cursorIndexOfName));
        _item.setPath(_cursor.isNull(_cursorIndexOfPath) ? null : _cursor.getString(_cursorIndexOfPath));
        _item.setParentPath(_cursor.isNull(_cursorIndexOfParentPath) ? null : _cursor.getString(_cursorIndexOfParentPath));
        _item.setModified(_cursor.getLong(_cursorIndexOfModified));
        _item.setTaken(_cursor.getLong(_cursorIndexOfTaken));
        _item.setSize(_cursor.getLong(_cursorIndexOfSize));
        _item.setType(_cursor.getInt(_cursorIndexOfType));
        _item.setFavorite(_cursor.getInt(_cursorIndexOfIsFavorite) != 0);
        _item.setDeletedTS(_cursor.getLong(_cursorIndexOfDeletedTS));
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed and the pooled query released even if mapping a row throws.
      _cursor.close();
      _statement.release();
    }
  }
}
