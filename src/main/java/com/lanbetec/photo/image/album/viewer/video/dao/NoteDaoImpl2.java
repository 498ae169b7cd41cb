package com.lanbetec.photo.image.album.viewer.video.dao;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.b0;
import androidx.room.c0;
import androidx.room.q0;
import androidx.room.t0;

import com.lanbetec.photo.image.album.viewer.video.models.Note;

import f.t.a.f_2;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Room DAO over the Note table. Every write runs in its own transaction that is ended in finally.
 */
@SuppressWarnings("unchecked")
public final class NoteDaoImpl2 implements NoteDao2 {
  private final RoomDatabase __db;

  private final c0<Note> __insertAdapterOfNote;

  private final b0<Note> __deletionAdapterOfNote;

  private final b0<Note> __updateAdapterOfNote;

  private final t0 __preparedStmtOfDeleteExpiredNotes;

  public NoteDaoImpl2(RoomDatabase __db) {
    this.__db = __db;
    this.__insertAdapterOfNote = new c0<Note>(__db) {
      @Override
      public String d() {
        // Unlike the hidden-file insert, OR ABORT makes a duplicate id fail instead of replacing
        // the existing row.
        return "INSERT OR ABORT INTO `Note` (`id`,`title`,`description`,`timestamp`,`isFromFakeVault`,`deleted_ts`) VALUES (?,?,?,?,?,?)";
      }

      @Override
      public void g(f_2 _statement, Note value) {
        // A null id binds NULL, so SQLite assigns a fresh rowid; the assigned value is returned by
        // insertNote.
        if (value.getId() == null) {
          _statement.A0(1);
        } else {
          _statement.Y(1, value.getId());
        }
        if (value.getTitle() == null) {
          _statement.A0(2);
        } else {
          _statement.u(2, value.getTitle());
        }
        if (value.getDescription() == null) {
          _statement.A0(3);
        } else {
          _statement.u(3, value.getDescription());
        }
        _statement.Y(4, value.getTimestamp());
        final int _tmp;
        _tmp = value.isFromFakeVault() ? 1 : 0;
        _statement.Y(5, _tmp);
        _statement.Y(6, value.getDeletedTS());
      }
    };
    this.__deletionAdapterOfNote = new b0<Note>(__db) {
      @Override
      public String d() {
        return "DELETE FROM `Note` WHERE `id` = ?";
      }

      @Override
      public void g(f_2 _statement, Note value) {
        if (value.getId() == null) {
          _statement.A0(1);
        } else {
          _statement.Y(1, value.getId());
        }
      }
    };
    // Rows are matched by id. A null id binds NULL at placeholder 7, which matches no row, so the
    // update is then a no-op.
    this.__updateAdapterOfNote = new b0<Note>(__db) {
      @Override
      public String d() {
        return "UPDATE OR ABORT `Note` SET `id` = ?,`title` = ?,`description` = ?,`timestamp` = ?,`isFromFakeVault` = ?,`deleted_ts` = ? WHERE `id` = ?";
      }

      @Override
      public void g(f_2 _statement, Note value) {
        if (value.getId() == null) {
          _statement.A0(1);
        } else {
          _statement.Y(1, value.getId());
        }
        if (value.getTitle() == null) {
          _statement.A0(2);
        } else {
          _statement.u(2, value.getTitle());
        }
        if (value.getDescription() == null) {
          _statement.A0(3);
        } else {
          _statement.u(3, value.getDescription());
        }
        _statement.Y(4, value.getTimestamp());
        final int _tmp;
        _tmp = value.isFromFakeVault() ? 1 : 0;
        _statement.Y(5, _tmp);
        // The id is bound twice: as the SET value at 1 and as the WHERE key at 7.
        _statement.Y(6, value.getDeletedTS());
        if (value.getId() == null) {
          _statement.A0(7);
        } else {
          _statement.Y(7, value.getId());
        }
      }
    };
    this.__preparedStmtOfDeleteExpiredNotes = new t0(__db) {
      @Override
      public String d() {
        // Only notes in the bin (deleted_ts > 0) whose deletion time is at or before the cutoff
        // are removed; live notes are untouched.
        String _query = "delete from Note where deleted_ts > 0  AND deleted_ts <= ?";
        return _query;
      }
    };
  }

  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public long insertNote(final Note note) {
    __db.b();
    __db.c();
    try {
      // Returns the rowid of the new row. A constraint failure aborts the insert and throws, and
      // the transaction then rolls back.
      final long _result = __insertAdapterOfNote.j(note);
      __db.y();
      return _result;
    } finally {
      __db.g();
    }
  }

  @Override
  public void updateNote(final Note note) {
    __db.b();
    __db.c();
    try {
      // The count of changed rows is discarded, so a note that is not found goes unnoticed.
      __updateAdapterOfNote.h(note);
      __db.y();
    } finally {
      __db.g();
    }
  }

  @Override
  public void deleteExpiredNotes(final long timestamp) {
    __db.b();
    final f_2 _stmt = __preparedStmtOfDeleteExpiredNotes.a();
    int _argIndex = 1;
    _stmt.Y(_argIndex, timestamp);
    __db.c();
    try {
      _stmt.y();
      __db.y();
    } finally {
      __db.g();
      // The pooled statement is returned whether the delete succeeded or threw.
      __preparedStmtOfDeleteExpiredNotes.f(_stmt);
    }
  }

  @Override
  public void deleteNote(final Note note) {
    __db.b();
    __db.c();
    try {
      // Deletes by id only; the other fields of the note are ignored.
      __deletionAdapterOfNote.h(note);
      __db.y();
    } finally {
      __db.g();
    }
  }

  @Override
  public List<Note> getDeletedFakeNotes() {
    // Binned fake-vault notes are ordered by note timestamp, not by deletion time.
    final String _sql = "select * from Note where isFromFakeVault = 1 AND deleted_ts > 0  ORDER BY timestamp DESC";
    final q0 _statement = q0.e(_sql, 0);
    __db.b();
    final Cursor _cursor = androidx.room.w0.c.c(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = androidx.room.w0.b.e(_cursor, "id");
      final int _cursorIndexOfTitle = androidx.room.w0.b.e(_cursor, "title");
      final int _cursorIndexOfDescription = androidx.room.w0.b.e(_cursor, "description");
      final int _cursorIndexOfTimestamp = androidx.room.w0.b.e(_cursor, "timestamp");
      final int _cursorIndexOfIsFromFakeVault = androidx.room.w0.b.e(_cursor, "isFromFakeVault");
      final int _cursorIndexOfDeletedTS = androidx.room.w0.b.e(_cursor, "deleted_ts");
      final List<Note> _result = new ArrayList<Note>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final Note _item;
        _item = new Note();
        final Long _tmpId;
        // The id column is nullable in the mapping and is kept as a Long.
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
      _statement.h();
    }
  }

  @Override
  public List<Note> getFakeVaultNotes() {
    // Live fake-vault notes, newest first.
    final String _sql = "select * from Note where isFromFakeVault = 1 AND deleted_ts = 0  ORDER BY timestamp DESC";
    final q0 _statement = q0.e(_sql, 0);
    __db.b();
    final Cursor _cursor = androidx.room.w0.c.c(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = androidx.room.w0.b.e(_cursor, "id");
      final int _cursorIndexOfTitle = androidx.room.w0.b.e(_cursor, "title");
      final int _cursorIndexOfDescription = androidx.room.w0.b.e(_cursor, "description");
      final int _cursorIndexOfTimestamp = androidx.room.w0.b.e(_cursor, "timestamp");
      final int _cursorIndexOfIsFromFakeVault = androidx.room.w0.b.e(_cursor, "isFromFakeVault");
      final int _cursorIndexOfDeletedTS = androidx.room.w0.b.e(_cursor, "deleted_ts");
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
      _statement.h();
    }
  }

  @Override
  public List<Note> getNormalNotes() {
    // Live notes that are not in the fake vault, newest first.
    final String _sql = "select * from Note where isFromFakeVault = 0 AND deleted_ts = 0 ORDER BY timestamp DESC";
    final q0 _statement = q0.e(_sql, 0);
    __db.b();
    final Cursor _cursor = androidx.room.w0.c.c(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = androidx.room.w0.b.e(_cursor, "id");
      final int _cursorIndexOfTitle = androidx.room.w0.b.e(_cursor, "title");
      final int _cursorIndexOfDescription = androidx.room.w0.b.e(_cursor, "description");
      final int _cursorIndexOfTimestamp = androidx.room.w0.b.e(_cursor, "timestamp");
      final int _cursorIndexOfIsFromFakeVault = androidx.room.w0.b.e(_cursor, "isFromFakeVault");
      final int _cursorIndexOfDeletedTS = androidx.room.w0.b.e(_cursor, "deleted_ts");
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
      _statement.h();
    }
  }

  @Override
  public List<Note> getDeletedNormalNotes() {
    // Binned notes that are not in the fake vault, ordered by note timestamp.
    final String _sql = "select * from Note where isFromFakeVault = 0 AND deleted_ts > 0 ORDER BY timestamp DESC";
    final q0 _statement = q0.e(_sql, 0);
    __db.b();
    final Cursor _cursor = androidx.room.w0.c.c(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = androidx.room.w0.b.e(_cursor, "id");
      final int _cursorIndexOfTitle = androidx.room.w0.b.e(_cursor, "title");
      final int _cursorIndexOfDescription = androidx.room.w0.b.e(_cursor, "description");
      final int _cursorIndexOfTimestamp = androidx.room.w0.b.e(_cursor, "timestamp");
      final int _cursorIndexOfIsFromFakeVault = androidx.room.w0.b.e(_cursor, "isFromFakeVault");
      final int _cursorIndexOfDeletedTS = androidx.room.w0.b.e(_cursor, "deleted_ts");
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
      _statement.h();
    }
  }
}
