/*
 * Implements note storage on Room against the Note table. The isFromFakeVault column splits notes
 * into two sets, and a positive deleted_ts marks a note as trashed while zero marks it live. The
 * constructor builds an insert adapter, a delete adapter and an update adapter keyed by id, plus
 * one shared purge statement. Each write runs inside a transaction that rolls back if the
 * statement throws. The four readers share the same select * mapping with different filters, all
 * ordered newest first by the note's own timestamp.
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

import com.lanbetec.photo.image.album.viewer.video.models.Note;

import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@SuppressWarnings("unchecked")
public final class NoteDaoImpl2 implements NoteDao2 {
  /**
   * Database owning the connection and transactions; all adapters below are bound to it.
   */
  private final RoomDatabase __db;

  /**
   * Inserts a full Note row and can hand back the new row id.
   */
  private final EntityInsertionAdapter<Note> __insertAdapterOfNote;

  /**
   * Deletes by id alone; the other fields of the passed Note play no part.
   */
  private final EntityDeletionOrUpdateAdapter<Note> __deletionAdapterOfNote;

  /**
   * Rewrites every column of the row that matches the note's id.
   */
  private final EntityDeletionOrUpdateAdapter<Note> __updateAdapterOfNote;

  /**
   * Shared purge statement: acquire and release must pair so later calls can reuse it.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteExpiredNotes;

  public NoteDaoImpl2(RoomDatabase __db) {
    this.__db = __db;
    this.__insertAdapterOfNote = new EntityInsertionAdapter<Note>(__db) {
      @Override
      public String createQuery() {
        // OR ABORT makes a clashing insert, such as a duplicate key, throw and leave the table
        // unchanged.
        return "INSERT OR ABORT INTO `Note` (`id`,`title`,`description`,`timestamp`,`isFromFakeVault`,`deleted_ts`) VALUES (?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement _statement, Note value) {
        // A null id binds NULL, and the text fields bind NULL the same way, while the timestamp,
        // flag and deleted time always bind a value.
        if (value.getId() == null) {
          _statement.bindNull(1);
        } else {
          _statement.bindLong(1, value.getId());
        }
        if (value.getTitle() == null) {
          _statement.bindNull(2);
        } else {
          _statement.bindString(2, value.getTitle());
        }
        if (value.getDescription() == null) {
          _statement.bindNull(3);
        } else {
          _statement.bindString(3, value.getDescription());
        }
        _statement.bindLong(4, value.getTimestamp());
        final int _tmp;
        // The flag is stored as 1 or 0, and the readers map any nonzero value back to true.
        _tmp = value.isFromFakeVault() ? 1 : 0;
        _statement.bindLong(5, _tmp);
        // Zero stores the note as live; a positive value puts it in the trashed queries and makes
        // it eligible for purge.
        _statement.bindLong(6, value.getDeletedTS());
      }
    };
    this.__deletionAdapterOfNote = new EntityDeletionOrUpdateAdapter<Note>(__db) {
      @Override
      public String createQuery() {
        // A Note whose id is null binds NULL here, which matches no row, so nothing is deleted.
        return "DELETE FROM `Note` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement _statement, Note value) {
        if (value.getId() == null) {
          _statement.bindNull(1);
        } else {
          _statement.bindLong(1, value.getId());
        }
      }
    };
    this.__updateAdapterOfNote = new EntityDeletionOrUpdateAdapter<Note>(__db) {
      @Override
      public String createQuery() {
        // Index 7 binds the id again for the WHERE clause. The row is found by its current id, and
        // every other column is overwritten from the object, nulls included.
        return "UPDATE OR ABORT `Note` SET `id` = ?,`title` = ?,`description` = ?,`timestamp` = ?,`isFromFakeVault` = ?,`deleted_ts` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement _statement, Note value) {
        if (value.getId() == null) {
          _statement.bindNull(1);
        } else {
          _statement.bindLong(1, value.getId());
        }
        if (value.getTitle() == null) {
          _statement.bindNull(2);
        } else {
          _statement.bindString(2, value.getTitle());
        }
        if (value.getDescription() == null) {
          _statement.bindNull(3);
        } else {
          _statement.bindString(3, value.getDescription());
        }
        _statement.bindLong(4, value.getTimestamp());
        final int _tmp;
        _tmp = value.isFromFakeVault() ? 1 : 0;
        _statement.bindLong(5, _tmp);
        _statement.bindLong(6, value.getDeletedTS());
        // With a null id the WHERE clause compares against NULL and matches no row, so the update
        // does nothing.
        if (value.getId() == null) {
          _statement.bindNull(7);
        } else {
          _statement.bindLong(7, value.getId());
        }
      }
    };
    this.__preparedStmtOfDeleteExpiredNotes = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Purges trashed notes at or before the cutoff: with cutoff 1000, deleted_ts 400 and 1000
        // are removed and 1200 stays. A value of 0 or below also stays, because only values above
        // zero count as trashed.
        String _query = "delete from Note where deleted_ts > 0  AND deleted_ts <= ?";
        return _query;
      }
    };
  }

  /**
   * Reports no type converters, since the boolean flag is converted inline to 1 or 0.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public long insertNote(final Note note) {
    // Room throws here on the main thread unless the database allows main-thread queries.
    __db.assertNotMainThread();
    __db.beginTransaction();
    try {
      // Returns the row id SQLite gave the inserted row. If the insert aborts on a conflict, the
      // exception skips setTransactionSuccessful and the transaction rolls back.
      final long _result = __insertAdapterOfNote.insertAndReturnId(note);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updateNote(final Note note) {
    __db.assertNotMainThread();
    __db.beginTransaction();
    try {
      // The count of updated rows is discarded, so updating a note that is no longer stored raises
      // no error.
      __updateAdapterOfNote.handle(note);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteExpiredNotes(final long timestamp) {
    __db.assertNotMainThread();
    // The statement is bound before the transaction opens; the release in finally returns it even
    // if the delete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteExpiredNotes.acquire();
    int _argIndex = 1;
    // The cutoff must be in the same unit as the stored deleted_ts values.
    _stmt.bindLong(_argIndex, timestamp);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteExpiredNotes.release(_stmt);
    }
  }

  @Override
  public void deleteNote(final Note note) {
    __db.assertNotMainThread();
    __db.beginTransaction();
    try {
      // Deleting an id that is not stored affects no rows and raises no error.
      __deletionAdapterOfNote.handle(note);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<Note> getDeletedFakeNotes() {
    // Trashed fake-vault notes, ordered by the note's timestamp rather than by when they were
    // trashed.
    final String _sql = "select * from Note where isFromFakeVault = 1 AND deleted_ts > 0  ORDER BY timestamp DESC";
    // The query has no placeholders, so the pooled query is acquired with zero arguments.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotMainThread();
    // false asks Room not to copy the cursor, and null passes no cancellation signal.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // With select * the column positions are not fixed, so each index is found by name; a
      // missing column throws.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
      final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
      final int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp");
      final int _cursorIndexOfIsFromFakeVault = CursorUtil.getColumnIndexOrThrow(_cursor, "isFromFakeVault");
      final int _cursorIndexOfDeletedTS = CursorUtil.getColumnIndexOrThrow(_cursor, "deleted_ts");
      // Presized to the row count; when no notes match, the result is an empty list.
      final List<Note> _result = new ArrayList<Note>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final Note _item;
        _item = new Note();
        final Long _tmpId;
        // A NULL id stays null in the Note rather than becoming 0.
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getLong(_cursorIndexOfId);
        }
        _item.setId(_tmpId);
        final String _tmpTitle;
        if (_cursor.isNull(_cursorIndexOfTitle)) {
          _tmpTitle = null;
        } else {
          _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
        }
        _item.setTitle(_tmpTitle);
        final String _tmpDescription;
        if (_cursor.isNull(_cursorIndexOfDescription)) {
          _tmpDescription = null;
        } else {
          _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
        }
        _item.setDescription(_tmpDescription);
        final long _tmpTimestamp;
        _tmpTimestamp = _cursor.getLong(_cursorIndexOfTimestamp);
        _item.setTimestamp(_tmpTimestamp);
        final boolean _tmpIsFromFakeVault;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsFromFakeVault);
        // Any nonzero stored flag reads as true.
        _tmpIsFromFakeVault = _tmp != 0;
        _item.setFromFakeVault(_tmpIsFromFakeVault);
        final long _tmpDeletedTS;
        _tmpDeletedTS = _cursor.getLong(_cursorIndexOfDeletedTS);
        _item.setDeletedTS(_tmpDeletedTS);
        _result.add(_item);
      }
      return _result;
    } finally {
      // Both the cursor and the query are released even if mapping a row throws.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<Note> getFakeVaultNotes() {
    // Live fake-vault notes: the flag is 1 and deleted_ts is exactly 0.
    final String _sql = "select * from Note where isFromFakeVault = 1 AND deleted_ts = 0  ORDER BY timestamp DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotMainThread();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
      final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
      final int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp");
      final int _cursorIndexOfIsFromFakeVault = CursorUtil.getColumnIndexOrThrow(_cursor, "isFromFakeVault");
      final int _cursorIndexOfDeletedTS = CursorUtil.getColumnIndexOrThrow(_cursor, "deleted_ts");
      final List<Note> _result = new ArrayList<Note>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final Note _item;
        _item = new Note();
        final Long _tmpId;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getLong(_cursorIndexOfId);
        }
        _item.setId(_tmpId);
        final String _tmpTitle;
        if (_cursor.isNull(_cursorIndexOfTitle)) {
          _tmpTitle = null;
        } else {
          _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
        }
        _item.setTitle(_tmpTitle);
        final String _tmpDescription;
        if (_cursor.isNull(_cursorIndexOfDescription)) {
          _tmpDescription = null;
        } else {
          _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
        }
        _item.setDescription(_tmpDescription);
        final long _tmpTimestamp;
        _tmpTimestamp = _cursor.getLong(_cursorIndexOfTimestamp);
        _item.setTimestamp(_tmpTimestamp);
        final boolean _tmpIsFromFakeVault;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsFromFakeVault);
        _tmpIsFromFakeVault = _tmp != 0;
        _item.setFromFakeVault(_tmpIsFromFakeVault);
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
  public List<Note> getNormalNotes() {
    // Live ordinary notes. A note with a negative deleted_ts appears neither here nor in
    // getDeletedNormalNotes, since it is neither 0 nor above 0.
    final String _sql = "select * from Note where isFromFakeVault = 0 AND deleted_ts = 0 ORDER BY timestamp DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotMainThread();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
      final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
      final int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp");
      final int _cursorIndexOfIsFromFakeVault = CursorUtil.getColumnIndexOrThrow(_cursor, "isFromFakeVault");
      final int _cursorIndexOfDeletedTS = CursorUtil.getColumnIndexOrThrow(_cursor, "deleted_ts");
      final List<Note> _result = new ArrayList<Note>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final Note _item;
        _item = new Note();
        final Long _tmpId;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getLong(_cursorIndexOfId);
        }
        _item.setId(_tmpId);
        final String _tmpTitle;
        if (_cursor.isNull(_cursorIndexOfTitle)) {
          _tmpTitle = null;
        } else {
          _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
        }
        _item.setTitle(_tmpTitle);
        final String _tmpDescription;
        if (_cursor.isNull(_cursorIndexOfDescription)) {
          _tmpDescription = null;
        } else {
          _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
        }
        _item.setDescription(_tmpDescription);
        final long _tmpTimestamp;
        _tmpTimestamp = _cursor.getLong(_cursorIndexOfTimestamp);
        _item.setTimestamp(_tmpTimestamp);
        final boolean _tmpIsFromFakeVault;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsFromFakeVault);
        _tmpIsFromFakeVault = _tmp != 0;
        _item.setFromFakeVault(_tmpIsFromFakeVault);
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
  public List<Note> getDeletedNormalNotes() {
    // Trashed ordinary notes. Together with getNormalNotes, this covers every non-fake note whose
    // deleted_ts is not negative.
    final String _sql = "select * from Note where isFromFakeVault = 0 AND deleted_ts > 0 ORDER BY timestamp DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotMainThread();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
      final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
      final int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp");
      final int _cursorIndexOfIsFromFakeVault = CursorUtil.getColumnIndexOrThrow(_cursor, "isFromFakeVault");
      final int _cursorIndexOfDeletedTS = CursorUtil.getColumnIndexOrThrow(_cursor, "deleted_ts");
      final List<Note> _result = new ArrayList<Note>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final Note _item;
        _item = new Note();
        final Long _tmpId;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getLong(_cursorIndexOfId);
        }
        _item.setId(_tmpId);
        final String _tmpTitle;
        if (_cursor.isNull(_cursorIndexOfTitle)) {
          _tmpTitle = null;
        } else {
          _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
        }
        _item.setTitle(_tmpTitle);
        final String _tmpDescription;
        if (_cursor.isNull(_cursorIndexOfDescription)) {
          _tmpDescription = null;
        } else {
          _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
        }
        _item.setDescription(_tmpDescription);
        final long _tmpTimestamp;
        _tmpTimestamp = _cursor.getLong(_cursorIndexOfTimestamp);
        _item.setTimestamp(_tmpTimestamp);
        final boolean _tmpIsFromFakeVault;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsFromFakeVault);
        _tmpIsFromFakeVault = _tmp != 0;
        _item.setFromFakeVault(_tmpIsFromFakeVault);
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
}
