/*
 * Supplies VaultDatabase's tables and DAOs to Room. On the first open, the delegate in
 * createOpenHelper creates the three tables, checks the stored identity hash, and validates the
 * live schema against the expected columns and indexes. On every open it hands the connection to
 * the invalidation tracker. The three DAOs are made lazily, one each per database object, and
 * share this database's connection and tracker.
 */
package com.lanbetec.photo.image.album.viewer.video.database;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import com.lanbetec.photo.image.album.viewer.video.dao.FakeHideFilesDao;
import com.lanbetec.photo.image.album.viewer.video.dao.FakeHideFilesDaoImpl;
import com.lanbetec.photo.image.album.viewer.video.dao.HideFilesDao;
import com.lanbetec.photo.image.album.viewer.video.dao.HideFilesDaoImpl;
import com.lanbetec.photo.image.album.viewer.video.dao.NoteDao2;
import com.lanbetec.photo.image.album.viewer.video.dao.NoteDaoImpl2;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Room implementation of VaultDatabase, in the form Room's annotation processor gives: schema
 * version 1 with the tables Note, hideFilesDetail and fakeHideFilesDetail.
 */
public final class VaultDatabase_Impl extends VaultDatabase {
  /**
   * Cached DAOs stay null until their getter first runs. They are volatile so the unlocked read in
   * each getter sees a DAO that another thread built under the lock.
   */
  private volatile NoteDao2 _noteDao;

  private volatile HideFilesDao _hideFilesDao;

  private volatile FakeHideFilesDao _fakeHideFilesDao;

  /**
   * Room calls this while building the database. The returned helper opens the named file lazily,
   * and the delegate callbacks run on that open.
   */
  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // The 1 is the schema version. A file stored at another version needs a migration, and the
    // builder in VaultDatabase adds none, so Room refuses to open it.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // IF NOT EXISTS keeps these statements harmless when a table already exists. Each id is
        // AUTOINCREMENT, so SQLite never reuses the id of a deleted row: after rows 1 to 3, with
        // row 3 deleted, the next insert gets 4.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `Note` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `title` TEXT NOT NULL, `description` TEXT NOT NULL, `timestamp` INTEGER NOT NULL, `isFromFakeVault` INTEGER NOT NULL, `deleted_ts` INTEGER NOT NULL)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `hideFilesDetail` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `filename` TEXT NOT NULL, `full_path` TEXT NOT NULL, `parent_path` TEXT NOT NULL, `last_modified` INTEGER NOT NULL, `date_taken` INTEGER NOT NULL, `size` INTEGER NOT NULL, `type` INTEGER NOT NULL, `is_favorite` INTEGER NOT NULL, `deleted_ts` INTEGER NOT NULL)");
        // The unique index allows one row per full_path. Inserting a path already stored
        // conflicts, and the DAO's conflict strategy decides the outcome.
        _db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_hideFilesDetail_full_path` ON `hideFilesDetail` (`full_path`)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `fakeHideFilesDetail` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `filename` TEXT NOT NULL, `full_path` TEXT NOT NULL, `parent_path` TEXT NOT NULL, `last_modified` INTEGER NOT NULL, `date_taken` INTEGER NOT NULL, `size` INTEGER NOT NULL, `type` INTEGER NOT NULL, `is_favorite` INTEGER NOT NULL, `deleted_ts` INTEGER NOT NULL)");
        _db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_fakeHideFilesDetail_full_path` ON `fakeHideFilesDetail` (`full_path`)");
        // room_master_table holds the single row that Room reads back on each open to compare with
        // the hashes given to RoomOpenHelper.
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // The stored hash must equal the first hash given to RoomOpenHelper below.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'ec42e06eb403e9b4d42802ba78ad63ee')");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        _db.execSQL("DROP TABLE IF EXISTS `Note`");
        _db.execSQL("DROP TABLE IF EXISTS `hideFilesDetail`");
        _db.execSQL("DROP TABLE IF EXISTS `fakeHideFilesDetail`");
        // mCallbacks holds the callbacks added on the builder and is null when none were added,
        // hence the check before each loop.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      // Runs right after createAllTables on a new file and only forwards to the builder's
      // callbacks.
      @Override
      protected void onCreate(SupportSQLiteDatabase _db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      // mDatabase and the invalidation tracker are set before the builder's callbacks run. A
      // callback that queries the database therefore already has a connection whose writes are
      // tracked.
      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        mDatabase = _db;
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
      }

      // Runs after migrations and removes Room's FTS content-sync triggers. None of the three
      // tables here is an FTS table, and onPreMigrate has nothing to prepare.
      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
        DBUtil.dropFtsSyncTriggers(_db);
      }

      // Builds the expected TableInfo for each table, compares it with TableInfo.read of the live
      // file, and returns at the first mismatch. Room reports an invalid result as an exception
      // carrying the Expected and Found text.
      @Override
      protected RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        final HashMap<String, TableInfo.Column> _columnsNote = new HashMap<String, TableInfo.Column>(6);
        // Column arguments are name, SQL type, not-null, position in the primary key (0 for none)
        // and default value. id is the only key column and is left nullable, matching INTEGER
        // PRIMARY KEY AUTOINCREMENT without NOT NULL.
        _columnsNote.put("id", new TableInfo.Column("id", "INTEGER", false, 1, null, 1));
        _columnsNote.put("title", new TableInfo.Column("title", "TEXT", true, 0, null, 1));
        _columnsNote.put("description", new TableInfo.Column("description", "TEXT", true, 0, null, 1));
        _columnsNote.put("timestamp", new TableInfo.Column("timestamp", "INTEGER", true, 0, null, 1));
        _columnsNote.put("isFromFakeVault", new TableInfo.Column("isFromFakeVault", "INTEGER", true, 0, null, 1));
        _columnsNote.put("deleted_ts", new TableInfo.Column("deleted_ts", "INTEGER", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysNote = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesNote = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoNote = new TableInfo("Note", _columnsNote, _foreignKeysNote, _indicesNote);
        final TableInfo _existingNote = TableInfo.read(_db, "Note");
        // TableInfo equality covers columns, foreign keys and indices. An extra, missing or
        // retyped column, say deleted_ts stored as TEXT, makes this return invalid.
        if (! _infoNote.equals(_existingNote)) {
          return new RoomOpenHelper.ValidationResult(false, "Note(com.lanbetec.photo.image.album.viewer.video.models.Note).\n"
                  + " Expected:\n" + _infoNote + "\n"
                  + " Found:\n" + _existingNote);
        }
        final HashMap<String, TableInfo.Column> _columnsHideFilesDetail = new HashMap<String, TableInfo.Column>(10);
        _columnsHideFilesDetail.put("id", new TableInfo.Column("id", "INTEGER", false, 1, null, 1));
        _columnsHideFilesDetail.put("filename", new TableInfo.Column("filename", "TEXT", true, 0, null, 1));
        _columnsHideFilesDetail.put("full_path", new TableInfo.Column("full_path", "TEXT", true, 0, null, 1));
        _columnsHideFilesDetail.put("parent_path", new TableInfo.Column("parent_path", "TEXT", true, 0, null, 1));
        _columnsHideFilesDetail.put("last_modified", new TableInfo.Column("last_modified", "INTEGER", true, 0, null, 1));
        _columnsHideFilesDetail.put("date_taken", new TableInfo.Column("date_taken", "INTEGER", true, 0, null, 1));
        _columnsHideFilesDetail.put("size", new TableInfo.Column("size", "INTEGER", true, 0, null, 1));
        _columnsHideFilesDetail.put("type", new TableInfo.Column("type", "INTEGER", true, 0, null, 1));
        _columnsHideFilesDetail.put("is_favorite", new TableInfo.Column("is_favorite", "INTEGER", true, 0, null, 1));
        _columnsHideFilesDetail.put("deleted_ts", new TableInfo.Column("deleted_ts", "INTEGER", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysHideFilesDetail = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesHideFilesDetail = new HashSet<TableInfo.Index>(1);
        // The expected index must match the one createAllTables makes in name, uniqueness and
        // column, or validation fails even when every column agrees.
        _indicesHideFilesDetail.add(new TableInfo.Index("index_hideFilesDetail_full_path", true, Arrays.asList("full_path")));
        final TableInfo _infoHideFilesDetail = new TableInfo("hideFilesDetail", _columnsHideFilesDetail, _foreignKeysHideFilesDetail, _indicesHideFilesDetail);
        final TableInfo _existingHideFilesDetail = TableInfo.read(_db, "hideFilesDetail");
        if (! _infoHideFilesDetail.equals(_existingHideFilesDetail)) {
          return new RoomOpenHelper.ValidationResult(false, "hideFilesDetail(com.lanbetec.photo.image.album.viewer.video.models.HideFilesDetail).\n"
                  + " Expected:\n" + _infoHideFilesDetail + "\n"
                  + " Found:\n" + _existingHideFilesDetail);
        }
        // fakeHideFilesDetail is checked against the same ten columns as hideFilesDetail, with its
        // own unique full_path index.
        final HashMap<String, TableInfo.Column> _columnsFakeHideFilesDetail = new HashMap<String, TableInfo.Column>(10);
        _columnsFakeHideFilesDetail.put("id", new TableInfo.Column("id", "INTEGER", false, 1, null, 1));
        _columnsFakeHideFilesDetail.put("filename", new TableInfo.Column("filename", "TEXT", true, 0, null, 1));
        _columnsFakeHideFilesDetail.put("full_path", new TableInfo.Column("full_path", "TEXT", true, 0, null, 1));
        _columnsFakeHideFilesDetail.put("parent_path", new TableInfo.Column("parent_path", "TEXT", true, 0, null, 1));
        _columnsFakeHideFilesDetail.put("last_modified", new TableInfo.Column("last_modified", "INTEGER", true, 0, null, 1));
        _columnsFakeHideFilesDetail.put("date_taken", new TableInfo.Column("date_taken", "INTEGER", true, 0, null, 1));
        _columnsFakeHideFilesDetail.put("size", new TableInfo.Column("size", "INTEGER", true, 0, null, 1));
        _columnsFakeHideFilesDetail.put("type", new TableInfo.Column("type", "INTEGER", true, 0, null, 1));
        _columnsFakeHideFilesDetail.put("is_favorite", new TableInfo.Column("is_favorite", "INTEGER", true, 0, null, 1));
        _columnsFakeHideFilesDetail.put("deleted_ts", new TableInfo.Column("deleted_ts", "INTEGER", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysFakeHideFilesDetail = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesFakeHideFilesDetail = new HashSet<TableInfo.Index>(1);
        _indicesFakeHideFilesDetail.add(new TableInfo.Index("index_fakeHideFilesDetail_full_path", true, Arrays.asList("full_path")));
        final TableInfo _infoFakeHideFilesDetail = new TableInfo("fakeHideFilesDetail", _columnsFakeHideFilesDetail, _foreignKeysFakeHideFilesDetail, _indicesFakeHideFilesDetail);
        final TableInfo _existingFakeHideFilesDetail = TableInfo.read(_db, "fakeHideFilesDetail");
        if (! _infoFakeHideFilesDetail.equals(_existingFakeHideFilesDetail)) {
          return new RoomOpenHelper.ValidationResult(false, "fakeHideFilesDetail(com.lanbetec.photo.image.album.viewer.video.models.FakeHideFilesDetail).\n"
                  + " Expected:\n" + _infoFakeHideFilesDetail + "\n"
                  + " Found:\n" + _existingFakeHideFilesDetail);
        }
        // Reached only when all three tables match.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "ec42e06eb403e9b4d42802ba78ad63ee", "a7e310e74ddb794bf0905286308e6412");
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    // The factory comes from the builder. VaultDatabase sets none, so Room's default framework
    // SQLite helper is used.
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // There are no FTS shadow tables or views, so only the three table names are observed. A write
    // to any of them notifies observers of queries on that table.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "Note","hideFilesDetail","fakeHideFilesDetail");
  }

  @Override
  public void clearAllTables() {
    // Throws when called on the main thread, because the builder does not allow main-thread
    // queries.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // The three deletes share one transaction. If one fails, setTransactionSuccessful is never
      // reached, and endTransaction rolls every table back.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `Note`");
      _db.execSQL("DELETE FROM `hideFilesDetail`");
      _db.execSQL("DELETE FROM `fakeHideFilesDetail`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // The full checkpoint after the commit copies the WAL into the main file, and VACUUM then
      // shrinks the file. VACUUM is skipped while a caller's outer transaction is open, where
      // SQLite rejects it.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    // Maps each DAO interface to the type converters its implementation needs. Room checks these
    // against the converters given to the builder when the database is built.
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(NoteDao2.class, NoteDaoImpl2.getRequiredConverters());
    _typeConvertersMap.put(HideFilesDao.class, HideFilesDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(FakeHideFilesDao.class, FakeHideFilesDaoImpl.getRequiredConverters());
    return _typeConvertersMap;
  }

  @Override
  public NoteDao2 noteDao() {
    // Double-checked creation: the fast path skips the lock once the DAO exists, and the second
    // null check under the lock stops two racing threads from each building a DAO.
    if (_noteDao != null) {
      return _noteDao;
    } else {
      synchronized(this) {
        if(_noteDao == null) {
          _noteDao = new NoteDaoImpl2(this);
        }
        return _noteDao;
      }
    }
  }

  @Override
  public HideFilesDao hideFilesDao() {
    // Same lazy, once-per-database creation as noteDao.
    if (_hideFilesDao != null) {
      return _hideFilesDao;
    } else {
      synchronized(this) {
        if(_hideFilesDao == null) {
          _hideFilesDao = new HideFilesDaoImpl(this);
        }
        return _hideFilesDao;
      }
    }
  }

  @Override
  public FakeHideFilesDao fakeHideFilesDao() {
    // Same lazy, once-per-database creation as noteDao.
    if (_fakeHideFilesDao != null) {
      return _fakeHideFilesDao;
    } else {
      synchronized(this) {
        if(_fakeHideFilesDao == null) {
          _fakeHideFilesDao = new FakeHideFilesDaoImpl(this);
        }
        return _fakeHideFilesDao;
      }
    }
  }
}
