/*
 * Reads and writes the media table through Room. The constructor prepares one insert adapter, one
 * delete-by-id adapter and four reusable statements keyed on a path or a time. The read methods
 * build a query on each call, bind it through bindStringOrNull and hand it to queryMedia or
 * queryPaths, which map the cursor and then free it. A row is binned by rewriting its path and
 * time with updatePathAndDeletedTs; getByAlbumAndType then finds it by bin prefix, and
 * getPathsDeletedBefore and deleteExpired find and remove it once its time is old enough.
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
import androidx.sqlite.db.SupportSQLiteProgram;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.lanbetec.photo.image.album.viewer.video.models.Medium;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The media DAO of GalleryDatabase (GalleryDatabase_Impl stores it as its MediumDao), over the
 * media table. Live rows have deleted_ts 0; rows in a bin carry the deletion time and a path that
 * starts with the bin's prefix ("recycle_bin", "recover_trash_bin").
 */
@SuppressWarnings("unchecked")
public final class WidgetDaoImpl implements MediumDao {
  /**
   * Shared by every Medium query; queryMedia looks up each of these names, so dropping one makes
   * it throw.
   */
  private static final String COLUMNS = "id, filename, full_path, parent_path, last_modified, date_taken, size, type, video_duration, is_favorite, deleted_ts";

  private final RoomDatabase __db;

  private final EntityInsertionAdapter<Medium> __insertionAdapterOfMedium;

  /**
   * Deletes by primary key alone; the other columns of the Medium play no part.
   */
  private final EntityDeletionOrUpdateAdapter<Medium> __deletionAdapterOfMedium;

  private final SharedSQLiteStatement __preparedStmtOfDeleteByPath;

  private final SharedSQLiteStatement __preparedStmtOfUpdatePathInfo;

  private final SharedSQLiteStatement __preparedStmtOfDeleteExpired;

  private final SharedSQLiteStatement __preparedStmtOfUpdatePathAndDeletedTs;

  public WidgetDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfMedium = new EntityInsertionAdapter<Medium>(__db) {
      @Override
      public String createQuery() {
        // A second row with the same full_path replaces the first (unique index).
        return "INSERT OR REPLACE INTO `media` (`id`,`filename`,`full_path`,`parent_path`,`last_modified`,`date_taken`,`size`,`type`,`video_duration`,`is_favorite`,`deleted_ts`) VALUES (?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Medium value) {
        // Indexes follow the createQuery column list; the nullable id and strings become SQL NULL,
        // while the numeric fields and the favourite flag are always bound.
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
        // The flag is stored as 1 or 0 and read back as true for any non-zero value.
        stmt.bindLong(10, value.isFavorite() ? 1L : 0L);
        stmt.bindLong(11, value.getDeletedTS());
      }
    };
    this.__deletionAdapterOfMedium = new EntityDeletionOrUpdateAdapter<Medium>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `media` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Medium value) {
        // A Medium with a null id binds NULL, and id = NULL matches no row, so that Medium deletes
        // nothing.
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getId());
        }
      }
    };
    this.__preparedStmtOfDeleteByPath = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // NOCASE ignores ASCII letter case, so the path /DCIM/A.jpg also removes a row stored as
        // /dcim/a.jpg.
        return "DELETE FROM media WHERE full_path = ? COLLATE NOCASE";
      }
    };
    this.__preparedStmtOfUpdatePathInfo = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Renames a row in place: name, path and parent change together. If the new path hits the
        // unique index, OR REPLACE deletes the clashing row first.
        return "UPDATE OR REPLACE media SET filename = ?, full_path = ?, parent_path = ? WHERE full_path = ? COLLATE NOCASE";
      }
    };
    this.__preparedStmtOfDeleteExpired = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Live rows (deleted_ts 0) are never purged.
        return "DELETE FROM media WHERE deleted_ts != 0 AND deleted_ts <= ?";
      }
    };
    this.__preparedStmtOfUpdatePathAndDeletedTs = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // The path and the bin time change in one statement; as with the rename, a clash on the
        // new path makes OR REPLACE drop the other row.
        return "UPDATE OR REPLACE media SET full_path = ?, deleted_ts = ? WHERE full_path = ? COLLATE NOCASE";
      }
    };
  }

  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public void insertAll(final List<Medium> media) {
    __db.assertNotMainThread();
    __db.beginTransaction();
    try {
      // The whole list is written in one transaction: an exception on any row skips
      // setTransactionSuccessful and none of the rows are kept.
      __insertionAdapterOfMedium.insert(media);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertMedium(final Medium medium) {
    __db.assertNotMainThread();
    __db.beginTransaction();
    try {
      __insertionAdapterOfMedium.insert(medium);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteMedia(final Medium... media) {
    __db.assertNotMainThread();
    __db.beginTransaction();
    try {
      // Runs the id delete once per argument; an empty array deletes nothing but still opens and
      // commits a transaction.
      __deletionAdapterOfMedium.handleMultiple(media);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteByPath(final String path) {
    __db.assertNotMainThread();
    // The shared statement is bound before the transaction starts and released in finally, so it
    // returns to its pool even if the delete throws.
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
  public void updatePathInfo(final String oldPath, final String newPath, final String newName,
      final String newParentPath) {
    __db.assertNotMainThread();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdatePathInfo.acquire();
    // Bind order follows the placeholders, not the parameter order: the new name, new path and new
    // parent fill SET, and oldPath goes last for the WHERE.
    bindStringOrNull(_stmt, 1, newName);
    bindStringOrNull(_stmt, 2, newPath);
    bindStringOrNull(_stmt, 3, newParentPath);
    bindStringOrNull(_stmt, 4, oldPath);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdatePathInfo.release(_stmt);
    }
  }

  @Override
  public void deleteExpired(final long timestamp) {
    __db.assertNotMainThread();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteExpired.acquire();
    // The bound is inclusive: with timestamp 1000, a row whose deleted_ts is 1000 is removed and
    // one at 1001 stays.
    _stmt.bindLong(1, timestamp);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteExpired.release(_stmt);
    }
  }

  /**
   * Moves a row to newPath with the given bin time: a time and a bin-prefixed path put it in the
   * bin, 0 and its original path restore it.
   */
  @Override
  public void updatePathAndDeletedTs(final String newPath, final long deletedTS, final String oldPath) {
    __db.assertNotMainThread();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdatePathAndDeletedTs.acquire();
    // newPath and deletedTS fill the SET clause and oldPath the WHERE; with NOCASE, oldPath need
    // not match the stored letter case.
    bindStringOrNull(_stmt, 1, newPath);
    _stmt.bindLong(2, deletedTS);
    bindStringOrNull(_stmt, 3, oldPath);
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
  public List<Medium> getAllMedia() {
    // Live rows only, since every binned row has a non-zero deleted_ts.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT " + COLUMNS + " FROM media WHERE deleted_ts = 0", 0);
    return queryMedia(_statement);
  }

  @Override
  public List<Medium> getAllFavorites() {
    // Uses the is_favorite column of media, not the favorites table, and leaves out binned
    // favourites.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT " + COLUMNS + " FROM media WHERE deleted_ts = 0 AND is_favorite = 1", 0);
    return queryMedia(_statement);
  }

  /**
   * The live media directly inside the folder.
   */
  @Override
  public List<Medium> getByFolder(final String folderId) {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT " + COLUMNS + " FROM media WHERE deleted_ts = 0 AND parent_path = ? COLLATE NOCASE", 1);
    // Exact parent match, so files in subfolders are not returned; a null folderId binds NULL and
    // matches nothing.
    bindStringOrNull(_statement, 1, folderId);
    return queryMedia(_statement);
  }

  @Override
  public List<Medium> getByFolderAndType(final String folderId, final int type) {
    // The same exact-parent rule as getByFolder, narrowed to one type.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT " + COLUMNS + " FROM media WHERE deleted_ts = 0 AND parent_path = ? COLLATE NOCASE AND type = ?", 2);
    bindStringOrNull(_statement, 1, folderId);
    _statement.bindLong(2, type);
    return queryMedia(_statement);
  }

  /**
   * Every row of the folder, those in a bin included.
   */
  @Override
  public List<Medium> getByAlbum(final String folderId) {
    // There is no deleted_ts filter, so live and binned rows of the folder both come back.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT " + COLUMNS + " FROM media WHERE parent_path = ? COLLATE NOCASE", 1);
    bindStringOrNull(_statement, 1, folderId);
    return queryMedia(_statement);
  }

  /**
   * The rows of one bin and one type: the first argument is the bin's path prefix
   * ("recycle_bin", "recover_trash_bin"), the second the media type.
   */
  @Override
  public List<Medium> getByAlbumAndType(final String type, final int albumId) {
    // instr(full_path, ?) = 1 means the path starts with the prefix: recycle_bin/a.jpg gives 1 and
    // matches, while x/recycle_bin/a.jpg gives 3 and does not. instr keeps letter case, unlike the
    // NOCASE matches elsewhere, and only rows with a non-zero deleted_ts count.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT " + COLUMNS + " FROM media WHERE deleted_ts != 0 AND instr(full_path, ?) = 1 AND type = ?", 2);
    bindStringOrNull(_statement, 1, type);
    _statement.bindLong(2, albumId);
    return queryMedia(_statement);
  }

  /**
   * The live media of one type anywhere under path, subfolders included.
   */
  @Override
  public List<Medium> getByPathAndType(final String path, final int type) {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT " + COLUMNS + " FROM media WHERE deleted_ts = 0 AND instr(full_path, ?) = 1 AND type = ?", 2);
    // The trailing slash keeps sibling folders out: /sdcard/DCIM becomes /sdcard/DCIM/, which
    // matches /sdcard/DCIM/x/b.jpg but not /sdcard/DCIM2/a.jpg. A null path or one already ending
    // in / is bound unchanged.
    bindStringOrNull(_statement, 1, path == null || path.endsWith("/") ? path : path + "/");
    _statement.bindLong(2, type);
    return queryMedia(_statement);
  }

  /**
   * The row of this exact file, or null.
   */
  @Override
  public Medium getByPath(final String path) {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT " + COLUMNS + " FROM media WHERE full_path = ? COLLATE NOCASE", 1);
    bindStringOrNull(_statement, 1, path);
    final List<Medium> _result = queryMedia(_statement);
    // With NOCASE, rows whose paths differ only in letter case all match, and the first row the
    // cursor returns is the one given back.
    return _result.isEmpty() ? null : _result.get(0);
  }

  @Override
  public List<String> getPathsByType(final int type) {
    // Only live rows of the type; binned files are left out.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT full_path FROM media WHERE deleted_ts = 0 AND type = ?", 1);
    _statement.bindLong(1, type);
    return queryPaths(_statement);
  }

  /**
   * The paths that deleteExpired(timestamp) is about to remove.
   */
  @Override
  public List<String> getPathsDeletedBefore(final long timestamp) {
    // Uses the same condition as deleteExpired, so with the same timestamp, and no writes in
    // between, it lists the rows that call would delete. It has to run first, because afterwards
    // those rows and their paths are gone.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT full_path FROM media WHERE deleted_ts != 0 AND deleted_ts <= ?", 1);
    _statement.bindLong(1, timestamp);
    return queryPaths(_statement);
  }

  /**
   * Takes SupportSQLiteProgram so the same helper can bind both the shared statements and
   * RoomSQLiteQuery instances.
   */
  private static void bindStringOrNull(final SupportSQLiteProgram program, final int index, final String value) {
    if (value == null) {
      program.bindNull(index);
    } else {
      program.bindString(index, value);
    }
  }

  /**
   * Reads column 0, so the query must select full_path alone; a NULL path is kept as a null entry
   * in the list.
   */
  private List<String> queryPaths(final RoomSQLiteQuery _statement) {
    __db.assertNotMainThread();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final List<String> _result = new ArrayList<String>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        _result.add(_cursor.isNull(0) ? null : _cursor.getString(0));
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Owns the statement it is given: the cursor is closed and the query released here, so callers
   * must not use it again. With no rows the result is an empty list.
   */
  private List<Medium> queryMedia(final RoomSQLiteQuery _statement) {
    __db.assertNotMainThread();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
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
      final List<Medium> _result = new ArrayList<Medium>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final Medium _item = new Medium();
        // A NULL id column maps to a null id rather than a number.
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
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
