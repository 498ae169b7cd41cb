/*
 * Keeps one row per folder, keyed by its path. Writes go through the insertion adapter for whole
 * Directory objects, through deleteFolder, or through insertFolderRow, which updates a row by path
 * and inserts one only when none matched. Reads share queryFolders, which turns each cursor row
 * into a Directory. Every method asserts it is off the main thread, and each write runs inside a
 * transaction.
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

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Room DAO over the directories table, one row per folder keyed by its path.
 */
@SuppressWarnings("unchecked")
public final class DirectoryDaoImpl implements DirectoryDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<Directory> __insertionAdapterOfDirectory;

  /**
   * Each shared statement is acquired per call and released in finally, which lets later calls
   * reuse the compiled statement.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteFolder;

  private final SharedSQLiteStatement __preparedStmtOfUpdateFolderRow;

  private final SharedSQLiteStatement __preparedStmtOfInsertFolderRow;

  public DirectoryDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    // Used for whole Directory objects; its statement is built once and bound afresh for each row.
    this.__insertionAdapterOfDirectory = new EntityInsertionAdapter<Directory>(__db) {
      @Override
      public String createQuery() {
        // A folder saved again replaces its old row (unique path).
        return "INSERT OR REPLACE INTO `directories` (`id`,`path`,`thumbnail`,`filename`,`media_count`,`last_modified`,`date_taken`,`size`,`location`,`media_types`,`sort_value`) VALUES (?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Directory value) {
        // Parameters follow the column list. The id and the four text fields bind NULL when null,
        // and the six numeric fields are bound without a null check.
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getId());
        }
        if (value.getPath() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getPath());
        }
        if (value.getTmb() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getTmb());
        }
        if (value.getName() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getName());
        }
        stmt.bindLong(5, value.getMediaCnt());
        stmt.bindLong(6, value.getModified());
        stmt.bindLong(7, value.getTaken());
        stmt.bindLong(8, value.getSize());
        stmt.bindLong(9, value.getLocation());
        stmt.bindLong(10, value.getTypes());
        if (value.getSortValue() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getSortValue());
        }
      }
    };
    this.__preparedStmtOfDeleteFolder = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Matches ignoring case, so deleteFolder("/sdcard/Pics") removes a row stored as
        // "/sdcard/pics".
        return "DELETE FROM directories WHERE path = ? COLLATE NOCASE";
      }
    };
    this.__preparedStmtOfUpdateFolderRow = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Matching ignores case, so insertFolderRow("/sdcard/Pics") updates a row stored as
        // "/sdcard/pics" and leaves its stored path as it was.
        return "UPDATE directories SET thumbnail = ?, media_count = ?, last_modified = ?, date_taken = ?, size = ?, location = ?, sort_value = ? WHERE path = ? COLLATE NOCASE";
      }
    };
    this.__preparedStmtOfInsertFolderRow = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // media_types is written as the literal 0. The nine parameters skip it, so parameter 9 is
        // sort_value.
        return "INSERT INTO directories (path, thumbnail, filename, media_count, last_modified, date_taken, size, location, media_types, sort_value) VALUES (?, ?, ?, ?, ?, ?, ?, ?, 0, ?)";
      }
    };
  }

  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public void insertAllFolders(final List<Directory> directories) {
    __db.assertNotMainThread();
    __db.beginTransaction();
    try {
      // The whole list goes in one transaction: if any row fails, none of the list is kept. An
      // empty list writes nothing.
      __insertionAdapterOfDirectory.insert(directories);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertFolder(final Directory directory) {
    __db.assertNotMainThread();
    __db.beginTransaction();
    try {
      __insertionAdapterOfDirectory.insert(directory);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteFolder(final String path) {
    // The statement is bound before the transaction starts and released only after the transaction
    // ends.
    __db.assertNotMainThread();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteFolder.acquire();
    if (path == null) {
      _stmt.bindNull(1);
    } else {
      _stmt.bindString(1, path);
    }
    __db.beginTransaction();
    try {
      // The count of deleted rows is not used; a path that has no row causes no change.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteFolder.release(_stmt);
    }
  }

  /**
   * Updates the row of path; a folder without a row gets a new one, named after the last part of
   * its path and with no media types yet. Name and media types of an existing row are kept.
   */
  @Override
  public void insertFolderRow(final String path, final String thumbnail, final int mediaCnt, final long modified,
      final long taken, final long size, final int location, final String sortValue) {
    __db.assertNotMainThread();
    final SupportSQLiteStatement _update = __preparedStmtOfUpdateFolderRow.acquire();
    // Both statements are acquired before the transaction and released in finally, whichever
    // branch runs.
    final SupportSQLiteStatement _insert = __preparedStmtOfInsertFolderRow.acquire();
    __db.beginTransaction();
    try {
      if (thumbnail == null) {
        _update.bindNull(1);
      } else {
        _update.bindString(1, thumbnail);
      }
      _update.bindLong(2, mediaCnt);
      _update.bindLong(3, modified);
      _update.bindLong(4, taken);
      _update.bindLong(5, size);
      _update.bindLong(6, location);
      if (sortValue == null) {
        _update.bindNull(7);
      } else {
        _update.bindString(7, sortValue);
      }
      if (path == null) {
        _update.bindNull(8);
      } else {
        _update.bindString(8, path);
      }
      // Zero changed rows means no row has this path in any letter case, so the insert branch
      // runs; e.g. "/storage/emulated/0/DCIM/Camera" gets the name "Camera".
      if (_update.executeUpdateDelete() == 0) {
        // A path without a slash gives lastIndexOf -1, so the whole path becomes the name. A
        // trailing slash gives an empty name.
        final String _name = path == null ? null : path.substring(path.lastIndexOf('/') + 1);
        if (path == null) {
          _insert.bindNull(1);
        } else {
          _insert.bindString(1, path);
        }
        if (thumbnail == null) {
          _insert.bindNull(2);
        } else {
          _insert.bindString(2, thumbnail);
        }
        if (_name == null) {
          _insert.bindNull(3);
        } else {
          _insert.bindString(3, _name);
        }
        _insert.bindLong(4, mediaCnt);
        _insert.bindLong(5, modified);
        _insert.bindLong(6, taken);
        _insert.bindLong(7, size);
        _insert.bindLong(8, location);
        if (sortValue == null) {
          _insert.bindNull(9);
        } else {
          _insert.bindString(9, sortValue);
        }
        _insert.executeInsert();
      }
      // The update and any insert commit together; if either throws, both roll back.
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateFolderRow.release(_update);
      __preparedStmtOfInsertFolderRow.release(_insert);
    }
  }

  @Override
  public List<Directory> getAllFolders() {
    // There is no ORDER BY, so SQLite decides the row order.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT id, path, thumbnail, filename, media_count, last_modified, date_taken, size, location, media_types, sort_value FROM directories", 0);
    return queryFolders(_statement);
  }

  /**
   * The row of this exact path, or null.
   */
  @Override
  public Directory getFolder(final String path) {
    // This lookup uses plain "=", so unlike deleteFolder and the update it is case-sensitive:
    // "/sdcard/Pics" does not find "/sdcard/pics".
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT id, path, thumbnail, filename, media_count, last_modified, date_taken, size, location, media_types, sort_value FROM directories WHERE path = ?", 1);
    if (path == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, path);
    }
    final List<Directory> _result = queryFolders(_statement);
    // If several rows match, the first one the cursor returns is kept.
    return _result.isEmpty() ? null : _result.get(0);
  }

  @Override
  public List<String> getFolderPaths() {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT path FROM directories", 0);
    __db.assertNotMainThread();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final List<String> _result = new ArrayList<String>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        // Only one column is selected, so index 0 is read directly. A NULL path stays null in the
        // list.
        _result.add(_cursor.isNull(0) ? null : _cursor.getString(0));
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Takes ownership of the statement and releases it in finally along with the cursor, so callers
   * must not reuse or release it.
   */
  private List<Directory> queryFolders(final RoomSQLiteQuery _statement) {
    __db.assertNotMainThread();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Cursor columns are matched by name to Directory fields: thumbnail to tmb, filename to
      // name, media_count to mediaCnt and media_types to types.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfPath = CursorUtil.getColumnIndexOrThrow(_cursor, "path");
      final int _cursorIndexOfTmb = CursorUtil.getColumnIndexOrThrow(_cursor, "thumbnail");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "filename");
      final int _cursorIndexOfMediaCnt = CursorUtil.getColumnIndexOrThrow(_cursor, "media_count");
      final int _cursorIndexOfModified = CursorUtil.getColumnIndexOrThrow(_cursor, "last_modified");
      final int _cursorIndexOfTaken = CursorUtil.getColumnIndexOrThrow(_cursor, "date_taken");
      final int _cursorIndexOfSize = CursorUtil.getColumnIndexOrThrow(_cursor, "size");
      final int _cursorIndexOfLocation = CursorUtil.getColumnIndexOrThrow(_cursor, "location");
      final int _cursorIndexOfTypes = CursorUtil.getColumnIndexOrThrow(_cursor, "media_types");
      final int _cursorIndexOfSortValue = CursorUtil.getColumnIndexOrThrow(_cursor, "sort_value");
      final List<Directory> _result = new ArrayList<Directory>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final Directory _item = new Directory();
        _item.setId(_cursor.isNull(_cursorIndexOfId) ? null : _cursor.getLong(_cursorIndexOfId));
        _item.setPath(_cursor.isNull(_cursorIndexOfPath) ? null : _cursor.getString(_cursorIndexOfPath));
        _item.setTmb(_cursor.isNull(_cursorIndexOfTmb) ? null : _cursor.getString(_cursorIndexOfTmb));
        _item.setName(_cursor.isNull(_cursorIndexOfName) ? null : _cursor.getString(_cursorIndexOfName));
        _item.setMediaCnt(_cursor.getInt(_cursorIndexOfMediaCnt));
        _item.setModified(_cursor.getLong(_cursorIndexOfModified));
        _item.setTaken(_cursor.getLong(_cursorIndexOfTaken));
        _item.setSize(_cursor.getLong(_cursorIndexOfSize));
        _item.setLocation(_cursor.getInt(_cursorIndexOfLocation));
        _item.setTypes(_cursor.getInt(_cursorIndexOfTypes));
        _item.setSortValue(_cursor.isNull(_cursorIndexOfSortValue) ? null : _cursor.getString(_cursorIndexOfSortValue));
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
