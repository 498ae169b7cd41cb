/*
 * Saves and reads favourite-file rows through Room. An insert adapter built once writes a batch of
 * rows in one transaction. The two queries, one limited to a folder and one over the whole table,
 * each pass their prepared statement to queryFavorites, which maps every row to a Favorite and
 * then frees the cursor and the statement. Every method refuses to run on the main thread.
 */
package com.lanbetec.photo.image.album.viewer.video.dao;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.lanbetec.photo.image.album.viewer.video.models.Favorite;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Room DAO over the favorites table. A file marked twice keeps one row (unique full_path).
 */
@SuppressWarnings("unchecked")
public final class FavoriteDaoImpl implements FavoriteDao {
  private final RoomDatabase __db;

  /**
   * Binds id, full_path, filename and parent_path in that order; a null id or string is bound as
   * SQL NULL, and OR REPLACE lets a repeated full_path overwrite the earlier row.
   */
  private final EntityInsertionAdapter<Favorite> __insertionAdapterOfFavorite;

  public FavoriteDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfFavorite = new EntityInsertionAdapter<Favorite>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `favorites` (`id`,`full_path`,`filename`,`parent_path`) VALUES (?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Favorite value) {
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
      }
    };
  }

  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public void insertAll(final List<Favorite> mediaList) {
    __db.assertNotMainThread();
    __db.beginTransaction();
    try {
      // The whole list is written in one transaction: if any row throws, setTransactionSuccessful
      // is skipped and none of the rows are kept.
      __insertionAdapterOfFavorite.insert(mediaList);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * The favourites directly inside the folder.
   */
  @Override
  public List<Favorite> getByFolder(final String path) {
    // Exact parent match, so favourites in subfolders are not returned; NOCASE lets /DCIM match
    // /dcim. A null path binds NULL, which equals nothing, giving an empty list.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT id, full_path, filename, parent_path FROM favorites WHERE parent_path = ? COLLATE NOCASE", 1);
    if (path == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, path);
    }
    return queryFavorites(_statement);
  }

  @Override
  public List<Favorite> getAll() {
    // No filter and no ORDER BY: every row comes back in SQLite's scan order.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT id, full_path, filename, parent_path FROM favorites", 0);
    return queryFavorites(_statement);
  }

  /**
   * Takes ownership of the statement: it is released here after reading, so callers must not use
   * it again. With no rows the result is an empty list.
   */
  private List<Favorite> queryFavorites(final RoomSQLiteQuery _statement) {
    __db.assertNotMainThread();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfFullPath = CursorUtil.getColumnIndexOrThrow(_cursor, "full_path");
      final int _cursorIndexOfFilename = CursorUtil.getColumnIndexOrThrow(_cursor, "filename");
      final int _cursorIndexOfParentPath = CursorUtil.getColumnIndexOrThrow(_cursor, "parent_path");
      final List<Favorite> _result = new ArrayList<Favorite>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final Favorite _item = new Favorite();
        _item.setId(_cursor.isNull(_cursorIndexOfId) ? null : _cursor.getLong(_cursorIndexOfId));
        _item.setFullPath(_cursor.isNull(_cursorIndexOfFullPath) ? null : _cursor.getString(_cursorIndexOfFullPath));
        _item.setFilename(_cursor.isNull(_cursorIndexOfFilename) ? null : _cursor.getString(_cursorIndexOfFilename));
        _item.setParentPath(_cursor.isNull(_cursorIndexOfParentPath) ? null : _cursor.getString(_cursorIndexOfParentPath));
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
