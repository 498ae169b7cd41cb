/*
 * Connects the stamp database to SQLite. createOpenHelper supplies a callback that creates the
 * CameraStamp table in a new file and records the identity hash. When the file opens, the callback
 * wires up the invalidation tracker and checks the existing table against the expected set of
 * columns. cameraStampDao hands out one lazily built DAO per database, and
 * getRequiredTypeConverters tells Room which converters that DAO needs.
 */
package com.lanbetec.photo.image.album.viewer.video.cameraview.database;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Room database implementation with one table, CameraStamp, at schema version 1.
 */
public final class CameraStampDatabase_Impl extends CameraStampDatabase {
    /**
     * Stored in room_master_table at creation and passed as both the current and the legacy hash,
     * so a file written with a different schema is detected on open.
     */
    private static final String IDENTITY_HASH = "6b1c2f0e4a9d3c8e7f5a2b1d0c9e8f7a";
    private volatile CameraStampDao daoInstance;

    @Override
    public CameraStampDao cameraStampDao() {
        // Double-checked against the volatile field, so concurrent callers all get the same DAO.
        if (daoInstance == null) {
            synchronized (this) {
                if (daoInstance == null) {
                    daoInstance = new CameraStampDaoImpl(this);
                }
            }
        }
        return daoInstance;
    }

    @Override
    protected InvalidationTracker createInvalidationTracker() {
        final HashMap<String, String> shadowTables = new HashMap<>(0);
        final HashMap<String, Set<String>> viewTables = new HashMap<>(0);
        // Tracks only CameraStamp; there are no shadow or view tables to map.
        return new InvalidationTracker(this, shadowTables, viewTables, "CameraStamp");
    }

    @Override
    protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration config) {
        // The 1 is the schema version compared with the version stored in the file.
        final RoomOpenHelper openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(1) {
            @Override
            public void createAllTables(SupportSQLiteDatabase db) {
                db.execSQL("CREATE TABLE IF NOT EXISTS `CameraStamp` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `stampId` INTEGER NOT NULL, `stampPath` TEXT, `locationType` TEXT, `address` TEXT, `latitude` REAL NOT NULL, `longitude` REAL NOT NULL, `dateTime` TEXT, `transparency` REAL NOT NULL, `fontColor` INTEGER NOT NULL)");
                db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '" + IDENTITY_HASH + "')");
            }

            @Override
            public void dropAllTables(SupportSQLiteDatabase db) {
                db.execSQL("DROP TABLE IF EXISTS `CameraStamp`");
            }

            // Nothing extra runs on a new file beyond createAllTables.
            @Override
            protected void onCreate(SupportSQLiteDatabase db) {
            }

            @Override
            public void onOpen(SupportSQLiteDatabase db) {
                // Keeps the open database and starts change tracking on it. Observers of
                // CameraStamp get no invalidations until this has run.
                mDatabase = db;
                internalInitInvalidationTracker(db);
            }

            @Override
            public void onPreMigrate(SupportSQLiteDatabase db) {
            }

            @Override
            public void onPostMigrate(SupportSQLiteDatabase db) {
            }

            @Override
            protected RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase db) {
                final HashMap<String, TableInfo.Column> columns = new HashMap<>(10);
                // Column arguments are name, type, not-null, primary-key position, default and
                // creation source. id is the only key column (position 1) and the only nullable
                // INTEGER or REAL column.
                columns.put("id", new TableInfo.Column("id", "INTEGER", false, 1, null, 1));
                columns.put("stampId", new TableInfo.Column("stampId", "INTEGER", true, 0, null, 1));
                columns.put("stampPath", new TableInfo.Column("stampPath", "TEXT", false, 0, null, 1));
                columns.put("locationType", new TableInfo.Column("locationType", "TEXT", false, 0, null, 1));
                columns.put("address", new TableInfo.Column("address", "TEXT", false, 0, null, 1));
                columns.put("latitude", new TableInfo.Column("latitude", "REAL", true, 0, null, 1));
                columns.put("longitude", new TableInfo.Column("longitude", "REAL", true, 0, null, 1));
                columns.put("dateTime", new TableInfo.Column("dateTime", "TEXT", false, 0, null, 1));
                columns.put("transparency", new TableInfo.Column("transparency", "REAL", true, 0, null, 1));
                columns.put("fontColor", new TableInfo.Column("fontColor", "INTEGER", true, 0, null, 1));
                final TableInfo expected = new TableInfo("CameraStamp", columns, new HashSet<>(0), new HashSet<>(0));
                final TableInfo existing = TableInfo.read(db, "CameraStamp");
                // Column types, nullability and key positions must all match. Any difference, such
                // as an added column, fails the open with both table descriptions in the message.
                if (!expected.equals(existing)) {
                    return new RoomOpenHelper.ValidationResult(false, "CameraStamp.\n Expected:\n" + expected + "\n Found:\n" + existing);
                }
                return new RoomOpenHelper.ValidationResult(true, null);
            }
        }, IDENTITY_HASH, IDENTITY_HASH);
        final SupportSQLiteOpenHelper.Configuration.Builder builder = SupportSQLiteOpenHelper.Configuration.builder(config.context);
        builder.name(config.name);
        builder.callback(openCallback);
        // The file name and callback come from the configuration Room was built with, here
        // "camera_stamp.db" from the database builder.
        return config.sqliteOpenHelperFactory.create(builder.build());
    }

    @Override
    protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
        final HashMap<Class<?>, List<Class<?>>> map = new HashMap<>();
        map.put(CameraStampDao.class, CameraStampDaoImpl.getRequiredConverters());
        return map;
    }
}
