/*
 * Defines the SQLite schema for the gallery's ten tables and connects it to Room at runtime. The
 * open helper built in createOpenHelper creates the tables on a fresh install and drops them on
 * destructive migration. When a database is opened it checks each table against an expected shape
 * and then starts change tracking. Each of the seven DAO getters builds its implementation lazily
 * on first use and then reuses that single instance. Each DAO implementation receives this
 * database object in its constructor. The table names listed for the invalidation tracker must
 * match the names used in the CREATE statements.
 */
package com.lanbetec.photo.image.album.viewer.video.database;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import com.lanbetec.photo.image.album.viewer.video.dao.DateTakenDao;
import com.lanbetec.photo.image.album.viewer.video.dao.DateTakenDaoImpl;
import com.lanbetec.photo.image.album.viewer.video.dao.DirectoryDao;
import com.lanbetec.photo.image.album.viewer.video.dao.DirectoryDaoImpl;
import com.lanbetec.photo.image.album.viewer.video.dao.FakeVaultDao;
import com.lanbetec.photo.image.album.viewer.video.dao.FakeVaultDaoImpl;
import com.lanbetec.photo.image.album.viewer.video.dao.FavoriteDao;
import com.lanbetec.photo.image.album.viewer.video.dao.FavoriteDaoImpl;
import com.lanbetec.photo.image.album.viewer.video.dao.HiddenDirectoryDao;
import com.lanbetec.photo.image.album.viewer.video.dao.HiddenDirectoryDaoImpl;
import com.lanbetec.photo.image.album.viewer.video.dao.HiddenFolderDao;
import com.lanbetec.photo.image.album.viewer.video.dao.MediumDao;
import com.lanbetec.photo.image.album.viewer.video.dao.VideoDirectoryDaoImpl;
import com.lanbetec.photo.image.album.viewer.video.dao.WidgetDaoImpl;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Concrete Room database that GalleryDatabase callers receive. Its table layout, version and
 * identity hash are all fixed inside createOpenHelper, so a change to one table needs matching
 * edits in createAllTables, dropAllTables, onValidateSchema and the hash strings. If they drift
 * apart, the database fails to open.
 */
public final class GalleryDatabase_Impl extends GalleryDatabase {
    /**
     * Cached DAO instances, one per getter. They are null until the first call. They are volatile
     * so that a thread reading one outside the lock sees a fully constructed object and never a
     * partly built one.
     */
    private volatile DateTakenDao _dateTakenDao;

    private volatile DirectoryDao _directoryDao;

    private volatile FakeVaultDao _fakeVaultDao;

    private volatile FavoriteDao _favoriteDao;

    private volatile HiddenDirectoryDao _hiddenDirectoryDao;

    private volatile HiddenFolderDao _hiddenFolderDao;

    private volatile MediumDao _mediumDao;

    /**
     * Room calls this once while the database object is being set up, to build the tracker that
     * tells observers which tables changed after a write.
     */
    @Override
    protected InvalidationTracker createInvalidationTracker() {
        // Empty because no table here has FTS shadow tables to map back to a content table.
        HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
        // Empty because the schema declares no SQL views, so no view depends on a set of
        // underlying tables.
        HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
        // Only tables named here are watched for changes. A new table must be added both here and
        // in createAllTables, or queries observing it will not refresh after writes.
        return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "directories", "media", "widgets", "date_takens", "favorites", "hiddenDirectories", "photoDirectories", "videoDirectories", "FakeVaultDirectories", "fakeVaultMedia");
    }

    /**
     * Builds the SQLiteOpenHelper that creates, upgrades, validates and opens the database file.
     * The anonymous delegate holds all schema knowledge, and RoomOpenHelper decides which of its
     * methods to call based on the stored version and identity hash.
     */
    @Override
    protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration config) {
        // The 5 is the schema version. When the file on disk has a different version,
        // RoomOpenHelper runs the configured migrations, or it drops and recreates everything if
        // destructive fallback is allowed. The two hash strings passed after this delegate are
        // accepted identity values: a stored hash equal to either passes, and any other value
        // makes opening fail.
        RoomOpenHelper _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(5) {
            // Runs on a fresh database and again after dropAllTables during destructive migration.
            // IF NOT EXISTS keeps each statement harmless if a table is already present.
            @Override
            public void createAllTables(SupportSQLiteDatabase _db) {
                // id is declared without NOT NULL, so inserting a row with a null id lets SQLite
                // assign the next rowid. AUTOINCREMENT keeps SQLite from reusing ids of deleted
                // rows. Every other column is NOT NULL, so entity fields mapped to them need
                // non-null values.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `directories` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `path` TEXT NOT NULL, `thumbnail` TEXT NOT NULL, `filename` TEXT NOT NULL, `media_count` INTEGER NOT NULL, `last_modified` INTEGER NOT NULL, `date_taken` INTEGER NOT NULL, `size` INTEGER NOT NULL, `location` INTEGER NOT NULL, `media_types` INTEGER NOT NULL, `sort_value` TEXT NOT NULL)");
                // A unique index on path allows at most one directory row per folder path.
                // Inserting a second row with the same path raises a constraint conflict, resolved
                // by whatever conflict clause the DAO statement uses.
                _db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_directories_path` ON `directories` (`path`)");
                // Media rows are keyed for uniqueness by full_path rather than id, and parent_path
                // ties a file to its folder row only by string value. No foreign key is declared,
                // so deleting a directory row leaves its media rows in place.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `media` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `filename` TEXT NOT NULL, `full_path` TEXT NOT NULL, `parent_path` TEXT NOT NULL, `last_modified` INTEGER NOT NULL, `date_taken` INTEGER NOT NULL, `size` INTEGER NOT NULL, `type` INTEGER NOT NULL, `video_duration` INTEGER NOT NULL, `is_favorite` INTEGER NOT NULL, `deleted_ts` INTEGER NOT NULL)");
                _db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_media_full_path` ON `media` (`full_path`)");
                // widget_id is unique, so each widget id maps to exactly one folder_path.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `widgets` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `widget_id` INTEGER NOT NULL, `folder_path` TEXT NOT NULL)");
                _db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_widgets_widget_id` ON `widgets` (`widget_id`)");
                // A row records one file's date_taken together with last_fixed and last_modified
                // values. The unique index that follows it limits this to one row per full_path.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `date_takens` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `full_path` TEXT NOT NULL, `filename` TEXT NOT NULL, `parent_path` TEXT NOT NULL, `date_taken` INTEGER NOT NULL, `last_fixed` INTEGER NOT NULL, `last_modified` INTEGER NOT NULL)");
                _db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_date_takens_full_path` ON `date_takens` (`full_path`)");
                // Favorites hold only path data and are unique by full_path. The media table also
                // has its own is_favorite column, and neither table updates the other here.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `favorites` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `full_path` TEXT NOT NULL, `filename` TEXT NOT NULL, `parent_path` TEXT NOT NULL)");
                _db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_favorites_full_path` ON `favorites` (`full_path`)");
                // hiddenDirectories uses the same column layout as directories, but the two tables
                // are separate. A folder path may appear in both, because each unique index
                // applies only within its own table.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `hiddenDirectories` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `path` TEXT NOT NULL, `thumbnail` TEXT NOT NULL, `filename` TEXT NOT NULL, `media_count` INTEGER NOT NULL, `last_modified` INTEGER NOT NULL, `date_taken` INTEGER NOT NULL, `size` INTEGER NOT NULL, `location` INTEGER NOT NULL, `media_types` INTEGER NOT NULL, `sort_value` TEXT NOT NULL)");
                _db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_hiddenDirectories_path` ON `hiddenDirectories` (`path`)");
                // Same layout as directories. The path uniqueness applies only within
                // photoDirectories.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `photoDirectories` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `path` TEXT NOT NULL, `thumbnail` TEXT NOT NULL, `filename` TEXT NOT NULL, `media_count` INTEGER NOT NULL, `last_modified` INTEGER NOT NULL, `date_taken` INTEGER NOT NULL, `size` INTEGER NOT NULL, `location` INTEGER NOT NULL, `media_types` INTEGER NOT NULL, `sort_value` TEXT NOT NULL)");
                _db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_photoDirectories_path` ON `photoDirectories` (`path`)");
                // Same layout as directories. The path uniqueness applies only within
                // videoDirectories.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `videoDirectories` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `path` TEXT NOT NULL, `thumbnail` TEXT NOT NULL, `filename` TEXT NOT NULL, `media_count` INTEGER NOT NULL, `last_modified` INTEGER NOT NULL, `date_taken` INTEGER NOT NULL, `size` INTEGER NOT NULL, `location` INTEGER NOT NULL, `media_types` INTEGER NOT NULL, `sort_value` TEXT NOT NULL)");
                _db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_videoDirectories_path` ON `videoDirectories` (`path`)");
                // The table name starts with an uppercase F, unlike fakeVaultMedia. SQL statements
                // and the validation below must use this exact name.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `FakeVaultDirectories` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `path` TEXT NOT NULL, `thumbnail` TEXT NOT NULL, `filename` TEXT NOT NULL, `media_count` INTEGER NOT NULL, `last_modified` INTEGER NOT NULL, `date_taken` INTEGER NOT NULL, `size` INTEGER NOT NULL, `location` INTEGER NOT NULL, `media_types` INTEGER NOT NULL, `sort_value` TEXT NOT NULL)");
                _db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_FakeVaultDirectories_path` ON `FakeVaultDirectories` (`path`)");
                // Same column layout as media, with full_path unique only within fakeVaultMedia.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `fakeVaultMedia` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `filename` TEXT NOT NULL, `full_path` TEXT NOT NULL, `parent_path` TEXT NOT NULL, `last_modified` INTEGER NOT NULL, `date_taken` INTEGER NOT NULL, `size` INTEGER NOT NULL, `type` INTEGER NOT NULL, `video_duration` INTEGER NOT NULL, `is_favorite` INTEGER NOT NULL, `deleted_ts` INTEGER NOT NULL)");
                _db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_fakeVaultMedia_full_path` ON `fakeVaultMedia` (`full_path`)");
                // Room's bookkeeping table, which holds the schema identity hash that
                // RoomOpenHelper reads when the database is opened.
                _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // INSERT OR REPLACE on a fixed id keeps a single bookkeeping row. Running this
                // again overwrites the stored hash instead of adding a second row. The literal
                // must equal the first hash passed to RoomOpenHelper.
                _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'b544af8bbf9878d491229e4b90134436')");
            }

            // Called during destructive migration before createAllTables. It removes all ten
            // tables, so every stored row is lost. room_master_table is not dropped here;
            // createAllTables rewrites its row.
            @Override
            public void dropAllTables(SupportSQLiteDatabase _db) {
                _db.execSQL("DROP TABLE IF EXISTS `directories`");
                _db.execSQL("DROP TABLE IF EXISTS `media`");
                _db.execSQL("DROP TABLE IF EXISTS `widgets`");
                _db.execSQL("DROP TABLE IF EXISTS `date_takens`");
                _db.execSQL("DROP TABLE IF EXISTS `favorites`");
                _db.execSQL("DROP TABLE IF EXISTS `hiddenDirectories`");
                _db.execSQL("DROP TABLE IF EXISTS `photoDirectories`");
                _db.execSQL("DROP TABLE IF EXISTS `videoDirectories`");
                _db.execSQL("DROP TABLE IF EXISTS `FakeVaultDirectories`");
                _db.execSQL("DROP TABLE IF EXISTS `fakeVaultMedia`");
                // mCallbacks may be null when no callbacks were registered. The loop hands each
                // registered callback the same connection so it can react to the data loss.
                if (GalleryDatabase_Impl.this.mCallbacks != null) {
                    int _size = GalleryDatabase_Impl.this.mCallbacks.size();
                    for (int _i = 0; _i < _size; _i++) {
                        ((RoomDatabase.Callback) GalleryDatabase_Impl.this.mCallbacks.get(_i)).onDestructiveMigration(_db);
                    }
                }
            }

            // Runs only when the database file is first created, after createAllTables. It
            // forwards that event to each registered callback in registration order.
            @Override
            protected void onCreate(SupportSQLiteDatabase _db) {
                if (GalleryDatabase_Impl.this.mCallbacks != null) {
                    int _size = GalleryDatabase_Impl.this.mCallbacks.size();
                    for (int _i = 0; _i < _size; _i++) {
                        ((RoomDatabase.Callback) GalleryDatabase_Impl.this.mCallbacks.get(_i)).onCreate(_db);
                    }
                }
            }

            // Runs on every open, after any creation or migration has finished.
            @Override
            public void onOpen(SupportSQLiteDatabase _db) {
                // The database must be stored before the tracker is initialised and before
                // callbacks run, because both may issue statements through this object.
                GalleryDatabase_Impl.this.mDatabase = _db;
                // Sets up the tracker's bookkeeping on this connection so that writes to the
                // watched tables can be detected from here on.
                GalleryDatabase_Impl.this.internalInitInvalidationTracker(_db);
                if (GalleryDatabase_Impl.this.mCallbacks != null) {
                    int _size = GalleryDatabase_Impl.this.mCallbacks.size();
                    for (int _i = 0; _i < _size; _i++) {
                        ((RoomDatabase.Callback) GalleryDatabase_Impl.this.mCallbacks.get(_i)).onOpen(_db);
                    }
                }
            }

            // Nothing needs to happen before migrations run for this schema.
            @Override
            public void onPreMigrate(SupportSQLiteDatabase _db) {
            }

            // Removes any FTS sync triggers left on the database after migrations run.
            @Override
            public void onPostMigrate(SupportSQLiteDatabase _db) {
                DBUtil.dropFtsSyncTriggers(_db);
            }

            // Compares each table's real structure with the structure the entities expect. Tables
            // are checked in creation order, and the method returns at the first mismatch, so
            // tables after a failing one are not examined in that run.
            @Override
            protected RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
                // The capacity of 11 equals the directory column count: id plus ten data columns.
                HashMap<String, TableInfo.Column> _columnsDirectories = new HashMap<String, TableInfo.Column>(11);
                // The arguments are name, type affinity, notNull, primary key position and default
                // value. Here notNull is false and the key position is 1 because id is the sole
                // primary key column and is declared without NOT NULL.
                _columnsDirectories.put("id", new TableInfo.Column("id", "INTEGER", false, 1, null, 1));
                // notNull is true and position 0 means not part of the key. Every non-id column
                // across all ten tables follows this same pattern, matching the NOT NULL clauses
                // in createAllTables.
                _columnsDirectories.put("path", new TableInfo.Column("path", "TEXT", true, 0, null, 1));
                _columnsDirectories.put("thumbnail", new TableInfo.Column("thumbnail", "TEXT", true, 0, null, 1));
                _columnsDirectories.put("filename", new TableInfo.Column("filename", "TEXT", true, 0, null, 1));
                _columnsDirectories.put("media_count", new TableInfo.Column("media_count", "INTEGER", true, 0, null, 1));
                _columnsDirectories.put("last_modified", new TableInfo.Column("last_modified", "INTEGER", true, 0, null, 1));
                _columnsDirectories.put("date_taken", new TableInfo.Column("date_taken", "INTEGER", true, 0, null, 1));
                _columnsDirectories.put("size", new TableInfo.Column("size", "INTEGER", true, 0, null, 1));
                _columnsDirectories.put("location", new TableInfo.Column("location", "INTEGER", true, 0, null, 1));
                _columnsDirectories.put("media_types", new TableInfo.Column("media_types", "INTEGER", true, 0, null, 1));
                _columnsDirectories.put("sort_value", new TableInfo.Column("sort_value", "TEXT", true, 0, null, 1));
                // Size zero because directories declares no foreign keys. An existing table with
                // any foreign key would fail the comparison.
                HashSet<TableInfo.ForeignKey> _foreignKeysDirectories = new HashSet<TableInfo.ForeignKey>(0);
                HashSet<TableInfo.Index> _indicesDirectories = new HashSet<TableInfo.Index>(1);
                // The expected index must match name, uniqueness and column list. A non-unique
                // index called index_directories_path on disk would not count as equal.
                _indicesDirectories.add(new TableInfo.Index("index_directories_path", true, Arrays.asList("path")));
                TableInfo _infoDirectories = new TableInfo("directories", _columnsDirectories, _foreignKeysDirectories, _indicesDirectories);
                // Reads the live table's columns, foreign keys and indices from the open database,
                // so the comparison reflects what is actually on disk.
                TableInfo _existingDirectories = TableInfo.read(_db, "directories");
                // TableInfo equality compares table name, columns, foreign keys and indices. For
                // example, a missing sort_value column or a date_taken column that allows nulls
                // makes this false.
                if (!_infoDirectories.equals(_existingDirectories)) {
                    // A false result carries both descriptions so the failure message shows the
                    // expected and found structures side by side. RoomOpenHelper treats it as a
                    // failed open instead of continuing with a mismatched table.
                    return new RoomOpenHelper.ValidationResult(false, "directories(com.lanbetec.photo.image.album.viewer.video.models.Directory).\n Expected:\n" + _infoDirectories + "\n Found:\n" + _existingDirectories);
                }
                // Expected shape of media, with 11 columns and a unique index on full_path. It
                // must stay in step with the CREATE statement for media.
                HashMap<String, TableInfo.Column> _columnsMedia = new HashMap<String, TableInfo.Column>(11);
                _columnsMedia.put("id", new TableInfo.Column("id", "INTEGER", false, 1, null, 1));
                _columnsMedia.put("filename", new TableInfo.Column("filename", "TEXT", true, 0, null, 1));
                _columnsMedia.put("full_path", new TableInfo.Column("full_path", "TEXT", true, 0, null, 1));
                _columnsMedia.put("parent_path", new TableInfo.Column("parent_path", "TEXT", true, 0, null, 1));
                _columnsMedia.put("last_modified", new TableInfo.Column("last_modified", "INTEGER", true, 0, null, 1));
                _columnsMedia.put("date_taken", new TableInfo.Column("date_taken", "INTEGER", true, 0, null, 1));
                _columnsMedia.put("size", new TableInfo.Column("size", "INTEGER", true, 0, null, 1));
                _columnsMedia.put("type", new TableInfo.Column("type", "INTEGER", true, 0, null, 1));
                _columnsMedia.put("video_duration", new TableInfo.Column("video_duration", "INTEGER", true, 0, null, 1));
                _columnsMedia.put("is_favorite", new TableInfo.Column("is_favorite", "INTEGER", true, 0, null, 1));
                _columnsMedia.put("deleted_ts", new TableInfo.Column("deleted_ts", "INTEGER", true, 0, null, 1));
                HashSet<TableInfo.ForeignKey> _foreignKeysMedia = new HashSet<TableInfo.ForeignKey>(0);
                HashSet<TableInfo.Index> _indicesMedia = new HashSet<TableInfo.Index>(1);
                _indicesMedia.add(new TableInfo.Index("index_media_full_path", true, Arrays.asList("full_path")));
                TableInfo _infoMedia = new TableInfo("media", _columnsMedia, _foreignKeysMedia, _indicesMedia);
                TableInfo _existingMedia = TableInfo.read(_db, "media");
                if (!_infoMedia.equals(_existingMedia)) {
                    return new RoomOpenHelper.ValidationResult(false, "media(com.lanbetec.photo.image.album.viewer.video.models.Medium).\n Expected:\n" + _infoMedia + "\n Found:\n" + _existingMedia);
                }
                // widgets has three columns, so the map is sized 3. Its unique index is on
                // widget_id rather than a path.
                HashMap<String, TableInfo.Column> _columnsWidgets = new HashMap<String, TableInfo.Column>(3);
                _columnsWidgets.put("id", new TableInfo.Column("id", "INTEGER", false, 1, null, 1));
                _columnsWidgets.put("widget_id", new TableInfo.Column("widget_id", "INTEGER", true, 0, null, 1));
                _columnsWidgets.put("folder_path", new TableInfo.Column("folder_path", "TEXT", true, 0, null, 1));
                HashSet<TableInfo.ForeignKey> _foreignKeysWidgets = new HashSet<TableInfo.ForeignKey>(0);
                HashSet<TableInfo.Index> _indicesWidgets = new HashSet<TableInfo.Index>(1);
                _indicesWidgets.add(new TableInfo.Index("index_widgets_widget_id", true, Arrays.asList("widget_id")));
                TableInfo _infoWidgets = new TableInfo("widgets", _columnsWidgets, _foreignKeysWidgets, _indicesWidgets);
                TableInfo _existingWidgets = TableInfo.read(_db, "widgets");
                if (!_infoWidgets.equals(_existingWidgets)) {
                    return new RoomOpenHelper.ValidationResult(false, "widgets(com.lanbetec.photo.image.album.viewer.video.models.Widget).\n Expected:\n" + _infoWidgets + "\n Found:\n" + _existingWidgets);
                }
                // date_takens has seven columns: id plus six data columns, including last_fixed,
                // which no other table has.
                HashMap<String, TableInfo.Column> _columnsDateTakens = new HashMap<String, TableInfo.Column>(7);
                _columnsDateTakens.put("id", new TableInfo.Column("id", "INTEGER", false, 1, null, 1));
                _columnsDateTakens.put("full_path", new TableInfo.Column("full_path", "TEXT", true, 0, null, 1));
                _columnsDateTakens.put("filename", new TableInfo.Column("filename", "TEXT", true, 0, null, 1));
                _columnsDateTakens.put("parent_path", new TableInfo.Column("parent_path", "TEXT", true, 0, null, 1));
                _columnsDateTakens.put("date_taken", new TableInfo.Column("date_taken", "INTEGER", true, 0, null, 1));
                _columnsDateTakens.put("last_fixed", new TableInfo.Column("last_fixed", "INTEGER", true, 0, null, 1));
                _columnsDateTakens.put("last_modified", new TableInfo.Column("last_modified", "INTEGER", true, 0, null, 1));
                HashSet<TableInfo.ForeignKey> _foreignKeysDateTakens = new HashSet<TableInfo.ForeignKey>(0);
                HashSet<TableInfo.Index> _indicesDateTakens = new HashSet<TableInfo.Index>(1);
                _indicesDateTakens.add(new TableInfo.Index("index_date_takens_full_path", true, Arrays.asList("full_path")));
                TableInfo _infoDateTakens = new TableInfo("date_takens", _columnsDateTakens, _foreignKeysDateTakens, _indicesDateTakens);
                TableInfo _existingDateTakens = TableInfo.read(_db, "date_takens");
                if (!_infoDateTakens.equals(_existingDateTakens)) {
                    return new RoomOpenHelper.ValidationResult(false, "date_takens(com.lanbetec.photo.image.album.viewer.video.models.DateTaken).\n Expected:\n" + _infoDateTakens + "\n Found:\n" + _existingDateTakens);
                }
                // favorites has four columns: id plus three path-related text columns.
                HashMap<String, TableInfo.Column> _columnsFavorites = new HashMap<String, TableInfo.Column>(4);
                _columnsFavorites.put("id", new TableInfo.Column("id", "INTEGER", false, 1, null, 1));
                _columnsFavorites.put("full_path", new TableInfo.Column("full_path", "TEXT", true, 0, null, 1));
                _columnsFavorites.put("filename", new TableInfo.Column("filename", "TEXT", true, 0, null, 1));
                _columnsFavorites.put("parent_path", new TableInfo.Column("parent_path", "TEXT", true, 0, null, 1));
                HashSet<TableInfo.ForeignKey> _foreignKeysFavorites = new HashSet<TableInfo.ForeignKey>(0);
                HashSet<TableInfo.Index> _indicesFavorites = new HashSet<TableInfo.Index>(1);
                _indicesFavorites.add(new TableInfo.Index("index_favorites_full_path", true, Arrays.asList("full_path")));
                TableInfo _infoFavorites = new TableInfo("favorites", _columnsFavorites, _foreignKeysFavorites, _indicesFavorites);
                TableInfo _existingFavorites = TableInfo.read(_db, "favorites");
                if (!_infoFavorites.equals(_existingFavorites)) {
                    return new RoomOpenHelper.ValidationResult(false, "favorites(com.lanbetec.photo.image.album.viewer.video.models.Favorite).\n Expected:\n" + _infoFavorites + "\n Found:\n" + _existingFavorites);
                }
                // hiddenDirectories is checked with the same eleven columns as directories; only
                // the table name and index name differ.
                HashMap<String, TableInfo.Column> _columnsHiddenDirectories = new HashMap<String, TableInfo.Column>(11);
                _columnsHiddenDirectories.put("id", new TableInfo.Column("id", "INTEGER", false, 1, null, 1));
                _columnsHiddenDirectories.put("path", new TableInfo.Column("path", "TEXT", true, 0, null, 1));
                _columnsHiddenDirectories.put("thumbnail", new TableInfo.Column("thumbnail", "TEXT", true, 0, null, 1));
                _columnsHiddenDirectories.put("filename", new TableInfo.Column("filename", "TEXT", true, 0, null, 1));
                _columnsHiddenDirectories.put("media_count", new TableInfo.Column("media_count", "INTEGER", true, 0, null, 1));
                _columnsHiddenDirectories.put("last_modified", new TableInfo.Column("last_modified", "INTEGER", true, 0, null, 1));
                _columnsHiddenDirectories.put("date_taken", new TableInfo.Column("date_taken", "INTEGER", true, 0, null, 1));
                _columnsHiddenDirectories.put("size", new TableInfo.Column("size", "INTEGER", true, 0, null, 1));
                _columnsHiddenDirectories.put("location", new TableInfo.Column("location", "INTEGER", true, 0, null, 1));
                _columnsHiddenDirectories.put("media_types", new TableInfo.Column("media_types", "INTEGER", true, 0, null, 1));
                _columnsHiddenDirectories.put("sort_value", new TableInfo.Column("sort_value", "TEXT", true, 0, null, 1));
                HashSet<TableInfo.ForeignKey> _foreignKeysHiddenDirectories = new HashSet<TableInfo.ForeignKey>(0);
                HashSet<TableInfo.Index> _indicesHiddenDirectories = new HashSet<TableInfo.Index>(1);
                _indicesHiddenDirectories.add(new TableInfo.Index("index_hiddenDirectories_path", true, Arrays.asList("path")));
                TableInfo _infoHiddenDirectories = new TableInfo("hiddenDirectories", _columnsHiddenDirectories, _foreignKeysHiddenDirectories, _indicesHiddenDirectories);
                TableInfo _existingHiddenDirectories = TableInfo.read(_db, "hiddenDirectories");
                if (!_infoHiddenDirectories.equals(_existingHiddenDirectories)) {
                    return new RoomOpenHelper.ValidationResult(false, "hiddenDirectories(com.lanbetec.photo.image.album.viewer.video.models.HiddenDirectory).\n Expected:\n" + _infoHiddenDirectories + "\n Found:\n" + _existingHiddenDirectories);
                }
                // photoDirectories is checked with the eleven-column directory layout and its own
                // path index name.
                HashMap<String, TableInfo.Column> _columnsPhotoDirectories = new HashMap<String, TableInfo.Column>(11);
                _columnsPhotoDirectories.put("id", new TableInfo.Column("id", "INTEGER", false, 1, null, 1));
                _columnsPhotoDirectories.put("path", new TableInfo.Column("path", "TEXT", true, 0, null, 1));
                _columnsPhotoDirectories.put("thumbnail", new TableInfo.Column("thumbnail", "TEXT", true, 0, null, 1));
                _columnsPhotoDirectories.put("filename", new TableInfo.Column("filename", "TEXT", true, 0, null, 1));
                _columnsPhotoDirectories.put("media_count", new TableInfo.Column("media_count", "INTEGER", true, 0, null, 1));
                _columnsPhotoDirectories.put("last_modified", new TableInfo.Column("last_modified", "INTEGER", true, 0, null, 1));
                _columnsPhotoDirectories.put("date_taken", new TableInfo.Column("date_taken", "INTEGER", true, 0, null, 1));
                _columnsPhotoDirectories.put("size", new TableInfo.Column("size", "INTEGER", true, 0, null, 1));
                _columnsPhotoDirectories.put("location", new TableInfo.Column("location", "INTEGER", true, 0, null, 1));
                _columnsPhotoDirectories.put("media_types", new TableInfo.Column("media_types", "INTEGER", true, 0, null, 1));
                _columnsPhotoDirectories.put("sort_value", new TableInfo.Column("sort_value", "TEXT", true, 0, null, 1));
                HashSet<TableInfo.ForeignKey> _foreignKeysPhotoDirectories = new HashSet<TableInfo.ForeignKey>(0);
                HashSet<TableInfo.Index> _indicesPhotoDirectories = new HashSet<TableInfo.Index>(1);
                _indicesPhotoDirectories.add(new TableInfo.Index("index_photoDirectories_path", true, Arrays.asList("path")));
                TableInfo _infoPhotoDirectories = new TableInfo("photoDirectories", _columnsPhotoDirectories, _foreignKeysPhotoDirectories, _indicesPhotoDirectories);
                TableInfo _existingPhotoDirectories = TableInfo.read(_db, "photoDirectories");
                if (!_infoPhotoDirectories.equals(_existingPhotoDirectories)) {
                    return new RoomOpenHelper.ValidationResult(false, "photoDirectories(com.lanbetec.photo.image.album.viewer.video.models.PhotoDirectory).\n Expected:\n" + _infoPhotoDirectories + "\n Found:\n" + _existingPhotoDirectories);
                }
                // videoDirectories is checked with the eleven-column directory layout and its own
                // path index name.
                HashMap<String, TableInfo.Column> _columnsVideoDirectories = new HashMap<String, TableInfo.Column>(11);
                _columnsVideoDirectories.put("id", new TableInfo.Column("id", "INTEGER", false, 1, null, 1));
                _columnsVideoDirectories.put("path", new TableInfo.Column("path", "TEXT", true, 0, null, 1));
                _columnsVideoDirectories.put("thumbnail", new TableInfo.Column("thumbnail", "TEXT", true, 0, null, 1));
                _columnsVideoDirectories.put("filename", new TableInfo.Column("filename", "TEXT", true, 0, null, 1));
                _columnsVideoDirectories.put("media_count", new TableInfo.Column("media_count", "INTEGER", true, 0, null, 1));
                _columnsVideoDirectories.put("last_modified", new TableInfo.Column("last_modified", "INTEGER", true, 0, null, 1));
                _columnsVideoDirectories.put("date_taken", new TableInfo.Column("date_taken", "INTEGER", true, 0, null, 1));
                _columnsVideoDirectories.put("size", new TableInfo.Column("size", "INTEGER", true, 0, null, 1));
                _columnsVideoDirectories.put("location", new TableInfo.Column("location", "INTEGER", true, 0, null, 1));
                _columnsVideoDirectories.put("media_types", new TableInfo.Column("media_types", "INTEGER", true, 0, null, 1));
                _columnsVideoDirectories.put("sort_value", new TableInfo.Column("sort_value", "TEXT", true, 0, null, 1));
                HashSet<TableInfo.ForeignKey> _foreignKeysVideoDirectories = new HashSet<TableInfo.ForeignKey>(0);
                HashSet<TableInfo.Index> _indicesVideoDirectories = new HashSet<TableInfo.Index>(1);
                _indicesVideoDirectories.add(new TableInfo.Index("index_videoDirectories_path", true, Arrays.asList("path")));
                TableInfo _infoVideoDirectories = new TableInfo("videoDirectories", _columnsVideoDirectories, _foreignKeysVideoDirectories, _indicesVideoDirectories);
                TableInfo _existingVideoDirectories = TableInfo.read(_db, "videoDirectories");
                if (!_infoVideoDirectories.equals(_existingVideoDirectories)) {
                    return new RoomOpenHelper.ValidationResult(false, "videoDirectories(com.lanbetec.photo.image.album.viewer.video.models.VideoDirectory).\n Expected:\n" + _infoVideoDirectories + "\n Found:\n" + _existingVideoDirectories);
                }
                // The expected name FakeVaultDirectories, with its uppercase F, must match the
                // CREATE statement exactly, because TableInfo.read looks the table up by this
                // string.
                HashMap<String, TableInfo.Column> _columnsFakeVaultDirectories = new HashMap<String, TableInfo.Column>(11);
                _columnsFakeVaultDirectories.put("id", new TableInfo.Column("id", "INTEGER", false, 1, null, 1));
                _columnsFakeVaultDirectories.put("path", new TableInfo.Column("path", "TEXT", true, 0, null, 1));
                _columnsFakeVaultDirectories.put("thumbnail", new TableInfo.Column("thumbnail", "TEXT", true, 0, null, 1));
                _columnsFakeVaultDirectories.put("filename", new TableInfo.Column("filename", "TEXT", true, 0, null, 1));
                _columnsFakeVaultDirectories.put("media_count", new TableInfo.Column("media_count", "INTEGER", true, 0, null, 1));
                _columnsFakeVaultDirectories.put("last_modified", new TableInfo.Column("last_modified", "INTEGER", true, 0, null, 1));
                _columnsFakeVaultDirectories.put("date_taken", new TableInfo.Column("date_taken", "INTEGER", true, 0, null, 1));
                _columnsFakeVaultDirectories.put("size", new TableInfo.Column("size", "INTEGER", true, 0, null, 1));
                _columnsFakeVaultDirectories.put("location", new TableInfo.Column("location", "INTEGER", true, 0, null, 1));
                _columnsFakeVaultDirectories.put("media_types", new TableInfo.Column("media_types", "INTEGER", true, 0, null, 1));
                _columnsFakeVaultDirectories.put("sort_value", new TableInfo.Column("sort_value", "TEXT", true, 0, null, 1));
                HashSet<TableInfo.ForeignKey> _foreignKeysFakeVaultDirectories = new HashSet<TableInfo.ForeignKey>(0);
                HashSet<TableInfo.Index> _indicesFakeVaultDirectories = new HashSet<TableInfo.Index>(1);
                _indicesFakeVaultDirectories.add(new TableInfo.Index("index_FakeVaultDirectories_path", true, Arrays.asList("path")));
                TableInfo _infoFakeVaultDirectories = new TableInfo("FakeVaultDirectories", _columnsFakeVaultDirectories, _foreignKeysFakeVaultDirectories, _indicesFakeVaultDirectories);
                TableInfo _existingFakeVaultDirectories = TableInfo.read(_db, "FakeVaultDirectories");
                if (!_infoFakeVaultDirectories.equals(_existingFakeVaultDirectories)) {
                    return new RoomOpenHelper.ValidationResult(false, "FakeVaultDirectories(com.lanbetec.photo.image.album.viewer.video.models.FakeVaultHiddenDirectory).\n Expected:\n" + _infoFakeVaultDirectories + "\n Found:\n" + _existingFakeVaultDirectories);
                }
                // fakeVaultMedia is checked with the eleven-column media layout and a unique
                // full_path index.
                HashMap<String, TableInfo.Column> _columnsFakeVaultMedia = new HashMap<String, TableInfo.Column>(11);
                _columnsFakeVaultMedia.put("id", new TableInfo.Column("id", "INTEGER", false, 1, null, 1));
                _columnsFakeVaultMedia.put("filename", new TableInfo.Column("filename", "TEXT", true, 0, null, 1));
                _columnsFakeVaultMedia.put("full_path", new TableInfo.Column("full_path", "TEXT", true, 0, null, 1));
                _columnsFakeVaultMedia.put("parent_path", new TableInfo.Column("parent_path", "TEXT", true, 0, null, 1));
                _columnsFakeVaultMedia.put("last_modified", new TableInfo.Column("last_modified", "INTEGER", true, 0, null, 1));
                _columnsFakeVaultMedia.put("date_taken", new TableInfo.Column("date_taken", "INTEGER", true, 0, null, 1));
                _columnsFakeVaultMedia.put("size", new TableInfo.Column("size", "INTEGER", true, 0, null, 1));
                _columnsFakeVaultMedia.put("type", new TableInfo.Column("type", "INTEGER", true, 0, null, 1));
                _columnsFakeVaultMedia.put("video_duration", new TableInfo.Column("video_duration", "INTEGER", true, 0, null, 1));
                _columnsFakeVaultMedia.put("is_favorite", new TableInfo.Column("is_favorite", "INTEGER", true, 0, null, 1));
                _columnsFakeVaultMedia.put("deleted_ts", new TableInfo.Column("deleted_ts", "INTEGER", true, 0, null, 1));
                HashSet<TableInfo.ForeignKey> _foreignKeysFakeVaultMedia = new HashSet<TableInfo.ForeignKey>(0);
                HashSet<TableInfo.Index> _indicesFakeVaultMedia = new HashSet<TableInfo.Index>(1);
                _indicesFakeVaultMedia.add(new TableInfo.Index("index_fakeVaultMedia_full_path", true, Arrays.asList("full_path")));
                TableInfo _infoFakeVaultMedia = new TableInfo("fakeVaultMedia", _columnsFakeVaultMedia, _foreignKeysFakeVaultMedia, _indicesFakeVaultMedia);
                TableInfo _existingFakeVaultMedia = TableInfo.read(_db, "fakeVaultMedia");
                if (!_infoFakeVaultMedia.equals(_existingFakeVaultMedia)) {
                    return new RoomOpenHelper.ValidationResult(false, "fakeVaultMedia(com.lanbetec.photo.image.album.viewer.video.models.FakeVaultMedium).\n Expected:\n" + _infoFakeVaultMedia + "\n Found:\n" + _existingFakeVaultMedia);
                }
                // Reached only after all ten tables compare equal, so the open can proceed to
                // onOpen.
                return new RoomOpenHelper.ValidationResult(true, null);
            }
        }, "b544af8bbf9878d491229e4b90134436", "fc20d55c131c330e384e6306602cac4f");
        // The file name and the open callback come from the Room configuration. With a null name,
        // as for an in-memory builder, the underlying helper opens an in-memory database instead
        // of a file.
        final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context).name(config.name).callback(_openCallback).build();
        // The factory from the configuration decides which SQLite implementation backs the helper.
        // This method only supplies the configuration and does not open the database itself.
        final SupportSQLiteOpenHelper _helper = config.sqliteOpenHelperFactory.create(_sqliteConfig);
        return _helper;
    }

    /**
     * Returns the directory DAO using double-checked locking. The first call builds it and later
     * calls return the cached instance without locking.
     */
    @Override
    public DirectoryDao directoryDao() {
        // Fast path: once the field is set, callers skip synchronisation entirely. The volatile
        // read is enough for them to see the constructed object.
        if (this._directoryDao != null) {
            return this._directoryDao;
        } else {
            // Locks on the database object itself, which all seven getters share. A slow
            // construction in one getter therefore briefly blocks first-time access in the others.
            synchronized(this) {
                // The field is checked again under the lock because another thread may have
                // created the instance while this one waited. Without this check, two DAO objects
                // could exist and callers would hold different ones.
                if(this._directoryDao == null) {
                    this._directoryDao = new DirectoryDaoImpl(this);
                }
                return this._directoryDao;
            }
        }
    }

    /**
     * Uses the same lazy, double-checked scheme as directoryDao. The instance cached behind the
     * MediumDao type is a WidgetDaoImpl constructed with this database.
     */
    @Override
    public MediumDao mediumDao() {
        if (this._mediumDao != null) {
            return this._mediumDao;
        } else {
            synchronized(this) {
                if(this._mediumDao == null) {
                    this._mediumDao = new WidgetDaoImpl(this);
                }
                return this._mediumDao;
            }
        }
    }

    /**
     * Uses the same lazy, double-checked scheme. It builds a DateTakenDaoImpl on first use and
     * reuses it afterwards.
     */
    @Override
    public DateTakenDao dateTakenDao() {
        if (this._dateTakenDao != null) {
            return this._dateTakenDao;
        } else {
            synchronized(this) {
                if(this._dateTakenDao == null) {
                    this._dateTakenDao = new DateTakenDaoImpl(this);
                }
                return this._dateTakenDao;
            }
        }
    }

    /**
     * Uses the same lazy, double-checked scheme for the favorites DAO. One FavoriteDaoImpl exists
     * per database instance.
     */
    @Override
    public FavoriteDao favoriteDao() {
        if (this._favoriteDao != null) {
            return this._favoriteDao;
        } else {
            synchronized(this) {
                if(this._favoriteDao == null) {
                    this._favoriteDao = new FavoriteDaoImpl(this);
                }
                return this._favoriteDao;
            }
        }
    }

    /**
     * Uses the same lazy, double-checked scheme, caching one HiddenDirectoryDaoImpl per database
     * instance.
     */
    @Override
    public HiddenDirectoryDao hiddenDirectoryDao() {
        if (this._hiddenDirectoryDao != null) {
            return this._hiddenDirectoryDao;
        } else {
            synchronized(this) {
                if(this._hiddenDirectoryDao == null) {
                    this._hiddenDirectoryDao = new HiddenDirectoryDaoImpl(this);
                }
                return this._hiddenDirectoryDao;
            }
        }
    }

    /**
     * Uses the same lazy, double-checked scheme. The instance cached behind the HiddenFolderDao
     * type is a VideoDirectoryDaoImpl constructed with this database.
     */
    @Override
    public HiddenFolderDao hiddenFolderDao() {
        if (this._hiddenFolderDao != null) {
            return this._hiddenFolderDao;
        } else {
            synchronized(this) {
                if(this._hiddenFolderDao == null) {
                    this._hiddenFolderDao = new VideoDirectoryDaoImpl(this);
                }
                return this._hiddenFolderDao;
            }
        }
    }

    /**
     * Uses the same lazy, double-checked scheme, caching one FakeVaultDaoImpl per database
     * instance.
     */
    @Override
    public FakeVaultDao fakeVaultDao() {
        if (this._fakeVaultDao != null) {
            return this._fakeVaultDao;
        } else {
            synchronized(this) {
                if(this._fakeVaultDao == null) {
                    this._fakeVaultDao = new FakeVaultDaoImpl(this);
                }
                return this._fakeVaultDao;
            }
        }
    }

    /**
     * Tells Room which type converter classes each DAO needs, so the database builder can check
     * that they were supplied. Keys are the DAO interfaces, and each value comes from the
     * implementation class that the matching getter above constructs.
     */
    @Override
    protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
        // A new map is built on every call and nothing in this class keeps or changes it. It holds
        // exactly seven entries, one per DAO getter.
        final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
        _typeConvertersMap.put(DirectoryDao.class, DirectoryDaoImpl.getRequiredConverters());
        _typeConvertersMap.put(HiddenFolderDao.class, VideoDirectoryDaoImpl.getRequiredConverters());
        _typeConvertersMap.put(FakeVaultDao.class, FakeVaultDaoImpl.getRequiredConverters());
        _typeConvertersMap.put(HiddenDirectoryDao.class, HiddenDirectoryDaoImpl.getRequiredConverters());
        _typeConvertersMap.put(MediumDao.class, WidgetDaoImpl.getRequiredConverters());
        _typeConvertersMap.put(DateTakenDao.class, DateTakenDaoImpl.getRequiredConverters());
        _typeConvertersMap.put(FavoriteDao.class, FavoriteDaoImpl.getRequiredConverters());
        // Returned to Room during setup. A DAO whose implementation reports an empty list needs no
        // converters.
        return _typeConvertersMap;
    }
}
