/*
 * Room database implementation backing DataDatabase with the single UData table. It lazily creates
 * one shared DataDaoImpl and sets up the invalidation tracker on UData. It also builds the SQLite
 * open helper, whose delegate creates, drops, opens and validates the schema at version 2. On
 * open, the database handle is stored and the tracker initialised before any registered callbacks
 * run. After migrations, the schema is checked column by column against the expected TableInfo.
 */
package com.lanbetec.photo.image.album.viewer.video.database;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import com.lanbetec.photo.image.album.viewer.video.dao.DataDao;
import com.lanbetec.photo.image.album.viewer.video.dao.DataDaoImpl;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class DataDatabase_Impl extends DataDatabase {
  private volatile DataDao daoInstance;

  @Override
  public DataDao getDao() {
    // This is double-checked locking: the volatile field lets the fast path skip the lock once it
    // is set. The second null check inside the lock stops two threads from each building a DAO.
    if (daoInstance != null) {
      return daoInstance;
    } else {
      synchronized(this) {
        if(daoInstance == null) {
          daoInstance = new DataDaoImpl(this);
        }
        return daoInstance;
      }
    }
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // Only UData is tracked; there are no shadow tables or views.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "UData");
  }

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration config) {
    final RoomOpenHelper _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(2) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        _db.execSQL("CREATE TABLE IF NOT EXISTS `UData` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `title` TEXT NOT NULL, `val` INTEGER NOT NULL)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // The fixed row stores the schema identity hash, which Room compares on later opens with
        // the identity hash passed to RoomOpenHelper below.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '11ef063b421287ebb8fdb961ba9733e6')");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // Dropping the table discards every stored row, and registered callbacks are then told a
        // destructive migration happened.
        _db.execSQL("DROP TABLE IF EXISTS `UData`");
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      @Override
      protected void onCreate(SupportSQLiteDatabase _db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // Storing the handle and attaching the tracker first means callbacks see an open database
        // whose UData writes are already tracked.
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

      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
        // Removes any FTS sync triggers after a migration; no FTS tables are declared here.
        DBUtil.dropFtsSyncTriggers(_db);
      }

      @Override
      protected RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        final HashMap<String, TableInfo.Column> _columnsUData = new HashMap<String, TableInfo.Column>(3);
        // Column arguments are name, SQL type, not-null flag, primary key position, default value
        // and creation source. id is nullable because its declaration has no NOT NULL, and it is
        // key column 1.
        _columnsUData.put("id", new TableInfo.Column("id", "INTEGER", false, 1, null, 1));
        _columnsUData.put("title", new TableInfo.Column("title", "TEXT", true, 0, null, 1));
        _columnsUData.put("val", new TableInfo.Column("val", "INTEGER", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysUData = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesUData = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoUData = new TableInfo("UData", _columnsUData, _foreignKeysUData, _indicesUData);
        final TableInfo _existingUData = TableInfo.read(_db, "UData");
        // Any difference in columns, types, nullability, keys, foreign keys or indices fails
        // validation. The message then lists the expected and found table info side by side.
        if (! _infoUData.equals(_existingUData)) {
          return new RoomOpenHelper.ValidationResult(false, "UData(com.lanbetec.photo.image.album.viewer.video.models.UData).\n"
                  + " Expected:\n" + _infoUData + "\n"
                  + " Found:\n" + _existingUData);
        }
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "11ef063b421287ebb8fdb961ba9733e6", "bc52e11aaf987507af0c88c366c937cd");
    final SupportSQLiteOpenHelper.Configuration.Builder _sqliteConfigBuilder = SupportSQLiteOpenHelper.Configuration.builder(config.context);
    _sqliteConfigBuilder.name(config.name);
    _sqliteConfigBuilder.callback(_openCallback);
    // The helper comes from the factory in the configuration and carries the database name and the
    // callback above.
    final SupportSQLiteOpenHelper _helper = config.sqliteOpenHelperFactory.create(_sqliteConfigBuilder.build());
    return _helper;
  }

  @Override
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    // The DAO type maps to the converter classes that DataDaoImpl declares it needs.
    _typeConvertersMap.put(DataDao.class, DataDaoImpl.getRequiredConverters());
    return _typeConvertersMap;
  }
}
