/*
 * Implements FakeVaultDao on top of a Room database, keeping VideoDirectory rows in the
 * videoDirectories table. The constructor builds a reusable insert adapter and a shared delete
 * statement once, and the write methods use them. The two reads instead take a fresh pooled query
 * on each call, map cursor columns onto model setters, and close the cursor and release the query
 * in a finally block. Each of the four DAO methods first asserts it is off the main thread. Each
 * write runs in its own transaction, so a failure rolls it back.
 */
package com.lanbetec.photo.image.album.viewer.video.dao;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;

import com.lanbetec.photo.image.album.viewer.video.models.Directory;
import com.lanbetec.photo.image.album.viewer.video.models.VideoDirectory;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class FakeVaultDaoImpl implements FakeVaultDao {
  private final RoomDatabase __db;

  // Built once in the constructor and reused for every insert. Its SQL uses INSERT OR REPLACE, so
  // a row that conflicts on a unique constraint replaces the existing row instead of failing.
  private final androidx.room.EntityInsertionAdapter<VideoDirectory> __insertionAdapterOfVideoDirectory;

  // Shared delete statement that deleteDirectory acquires and binds, then must release after each
  // use so the next caller can reuse it.
  private final androidx.room.SharedSQLiteStatement __preparedStmtOfDeleteDirectory;

  public FakeVaultDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfVideoDirectory = new androidx.room.EntityInsertionAdapter<VideoDirectory>(__db) {
      @Override
      public String createQuery() {
        // Eleven placeholders whose positions must match the indexes used in bind below, so adding
        // a column means updating both places in step.
        return "INSERT OR REPLACE INTO `videoDirectories` (`id`,`path`,`thumbnail`,`filename`,`media_count`,`last_modified`,`date_taken`,`size`,`location`,`media_types`,`sort_value`) VALUES (?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(androidx.sqlite.db.SupportSQLiteStatement stmt, VideoDirectory value) {
        // Nullable fields bind SQL NULL explicitly. The id is checked before bindLong because
        // unboxing a null Long there would throw.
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
        if (value.getThumbnail() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getThumbnail());
        }
        if (value.getName() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getName());
        }
        // Numeric fields are bound directly with bindLong and have no null branch.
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
    this.__preparedStmtOfDeleteDirectory = new androidx.room.SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Compares paths ignoring letter case, so deleting "Movies" also removes a row stored as
        // "movies".
        final String _query = "DELETE FROM videoDirectories WHERE path = ? COLLATE NOCASE";
        return _query;
      }
    };
    new androidx.room.SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE OR REPLACE videoDirectories SET thumbnail = ?, media_count = ?, last_modified = ?, date_taken = ?, size = ?, media_types = ?, sort_value = ? WHERE path = ? COLLATE NOCASE";
        return _query;
      }
    };
    new androidx.room.SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE videoDirectories SET thumbnail = ?, filename = ?, path = ? WHERE path = ? COLLATE NOCASE";
        return _query;
      }
    };
    new androidx.room.SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM videoDirectories WHERE path = 'recycle_bin' COLLATE NOCASE";
        return _query;
      }
    };
  }

  // No type converters are needed for this DAO, since every column maps directly to a string or a
  // number.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public List<VideoDirectory> getAllDirectories() {
    // The id column is not selected, so setId is never called on items returned here.
    final String _sql = "SELECT path, thumbnail, filename, media_count, last_modified, date_taken, size, location, media_types, sort_value FROM videoDirectories";
    // Takes a query with zero arguments from Room's shared pool. It must be released afterwards,
    // which the finally block does.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotMainThread();
    // Passing false means the cursor is not copied into memory first, and null means no
    // cancellation signal is used.
    final Cursor _cursor = androidx.room.util.DBUtil.query(__db, _statement, false, null);
    try {
      // Column indexes are looked up by name once, before the loop. A name missing from the SELECT
      // throws here, not partway through the rows.
      final int _cursorIndexOfPath = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "path");
      final int _cursorIndexOfThumbnail = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "thumbnail");
      final int _cursorIndexOfFilename = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "filename");
      final int _cursorIndexOfMediaCnt = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "media_count");
      final int _cursorIndexOfModified = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "last_modified");
      final int _cursorIndexOfTaken = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "date_taken");
      final int _cursorIndexOfSize = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "size");
      final int _cursorIndexOfLocation = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "location");
      final int _cursorIndexOfTypes = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "media_types");
      final int _cursorIndexOfSortValue = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "sort_value");
      // Pre-sizes the list to the row count. An empty table yields an empty list, never null.
      final List<VideoDirectory> _result = new ArrayList<VideoDirectory>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final VideoDirectory _item;
        _item = new VideoDirectory();
        final String _tmpPath;
        // String columns are checked for NULL so that a missing value reaches the model as null.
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
        final String _tmpName;
        if (_cursor.isNull(_cursorIndexOfFilename)) {
          _tmpName = null;
        } else {
          _tmpName = _cursor.getString(_cursorIndexOfFilename);
        }
        _item.setName(_tmpName);
        final int _tmpMediaCnt;
        // Numeric columns are read without a NULL check.
        _tmpMediaCnt = _cursor.getInt(_cursorIndexOfMediaCnt);
        _item.setMediaCnt(_tmpMediaCnt);
        final long _tmpModified;
        _tmpModified = _cursor.getLong(_cursorIndexOfModified);
        _item.setModified(_tmpModified);
        final long _tmpTaken;
        _tmpTaken = _cursor.getLong(_cursorIndexOfTaken);
        _item.setTaken(_tmpTaken);
        final long _tmpSize;
        _tmpSize = _cursor.getLong(_cursorIndexOfSize);
        _item.setSize(_tmpSize);
        final int _tmpLocation;
        _tmpLocation = _cursor.getInt(_cursorIndexOfLocation);
        _item.setLocation(_tmpLocation);
        final int _tmpTypes;
        _tmpTypes = _cursor.getInt(_cursorIndexOfTypes);
        _item.setTypes(_tmpTypes);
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
      // Runs even when mapping throws: the cursor is closed first, then the query goes back to the
      // pool and must not be touched again.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public void insertDirectory(VideoDirectory directory) {
    // Wraps the insert in its own transaction. If the adapter throws, setTransactionSuccessful is
    // skipped and endTransaction rolls the insert back.
    __db.assertNotMainThread();
    __db.beginTransaction();
    try {
      __insertionAdapterOfVideoDirectory.insert(directory);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteDirectory(String path) {
    __db.assertNotMainThread();
    // Binding happens before the transaction begins. The statement is released only after
    // endTransaction, inside finally, so it goes back to the shared slot even if the delete
    // throws.
    final androidx.sqlite.db.SupportSQLiteStatement _stmt = __preparedStmtOfDeleteDirectory.acquire();
    // A null path is bound as SQL NULL. Because NULL never equals anything in SQL, such a call
    // deletes no rows.
    if (path == null) {
      _stmt.bindNull(1);
    } else {
      _stmt.bindString(1, path);
    }
    __db.beginTransaction();
    try {
      // Returns the number of rows removed, which this method discards.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteDirectory.release(_stmt);
    }
  }

  @Override
  public Directory getDirectory(String path) {
    // Unlike the delete statement, this query adds no COLLATE NOCASE. The row is mapped onto a
    // plain Directory rather than a VideoDirectory, and id is again not selected.
    final String _sql = "SELECT path, thumbnail, filename, media_count, last_modified, date_taken, size, location, media_types, sort_value FROM  videoDirectories WHERE path = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    if (path == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, path);
    }
    __db.assertNotMainThread();
    final Cursor _cursor = androidx.room.util.DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfPath = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "path");
      final int _cursorIndexOfThumbnailPath = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "thumbnail");
      final int _cursorIndexOfFilename = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "filename");
      final int _cursorIndexOfMediaCnt = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "media_count");
      final int _cursorIndexOfModified = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "last_modified");
      final int _cursorIndexOfTaken = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "date_taken");
      final int _cursorIndexOfSize = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "size");
      final int _cursorIndexOfLocation = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "location");
      final int _cursorIndexOfTypes = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "media_types");
      final int _cursorIndexOfSortValue = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "sort_value");
      final Directory _result;
      // Only the first matching row is read. Further matches are ignored, and when nothing matches
      // the method returns null.
      if(_cursor.moveToFirst()) {
        _result = new Directory();
        final String _tmpPath;
        if (_cursor.isNull(_cursorIndexOfPath)) {
          _tmpPath = null;
        } else {
          _tmpPath = _cursor.getString(_cursorIndexOfPath);
        }
        _result.setPath(_tmpPath);
        final String _tmpThumbnailPath;
        if (_cursor.isNull(_cursorIndexOfThumbnailPath)) {
          _tmpThumbnailPath = null;
        } else {
          _tmpThumbnailPath = _cursor.getString(_cursorIndexOfThumbnailPath);
        }
        _result.setThumbnail(_tmpThumbnailPath);
        final String _tmpName;
        if (_cursor.isNull(_cursorIndexOfFilename)) {
          _tmpName = null;
        } else {
          _tmpName = _cursor.getString(_cursorIndexOfFilename);
        }
        _result.setName(_tmpName);
        final int _tmpMediaCnt;
        _tmpMediaCnt = _cursor.getInt(_cursorIndexOfMediaCnt);
        _result.setMediaCnt(_tmpMediaCnt);
        final long _tmpModified;
        _tmpModified = _cursor.getLong(_cursorIndexOfModified);
        _result.setModified(_tmpModified);
        final long _tmpTaken;
        _tmpTaken = _cursor.getLong(_cursorIndexOfTaken);
        _result.setTaken(_tmpTaken);
        final long _tmpSize;
        _tmpSize = _cursor.getLong(_cursorIndexOfSize);
        _result.setSize(_tmpSize);
        final int _tmpLocation;
        _tmpLocation = _cursor.getInt(_cursorIndexOfLocation);
        _result.setLocation(_tmpLocation);
        final int _tmpTypes;
        _tmpTypes = _cursor.getInt(_cursorIndexOfTypes);
        _result.setTypes(_tmpTypes);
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
}
