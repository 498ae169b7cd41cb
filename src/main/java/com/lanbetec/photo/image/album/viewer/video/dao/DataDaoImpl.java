/*
 * Stores and reads UData rows through Room, binding each SQL argument by hand. The constructor
 * prepares an insertion adapter and a shared UPDATE statement on the given database. insert and
 * updateValue run these inside a transaction that is begun and always ended on that database,
 * while findByTitle reads one row through a pooled query and a cursor. Each of the three DAO
 * methods first asserts that it is off the main thread, and updateValue and findByTitle hand their
 * pooled statement or query back in a finally block.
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
import androidx.sqlite.db.SupportSQLiteStatement;

import com.lanbetec.photo.image.album.viewer.video.models.UData;

import java.util.Collections;
import java.util.List;

public final class DataDaoImpl implements DataDao {
    /**
     * Built once in the constructor and reused by every insert call.
     */
    private final EntityInsertionAdapter<UData> insertAdapter;
    private final RoomDatabase database;
    private final SharedSQLiteStatement updateValueStatement;

    public DataDaoImpl(RoomDatabase roomDatabase) {
        this.database = roomDatabase;
        this.insertAdapter = new EntityInsertionAdapter<UData>(roomDatabase) {
            @Override
            public String createQuery() {
                // With OR ABORT, an insert that breaks a constraint, such as a duplicate key,
                // fails with an exception and leaves the stored row as it was.
                return "INSERT OR ABORT INTO `UData` (`id`,`title`,`val`) VALUES (?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, UData UData) {
                // getId() gives a Long that may be null, so null is bound as SQL NULL instead of
                // being unboxed into bindLong.
                if (UData.getId() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindLong(1, UData.getId());
                }
                if (UData.getTitle() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, UData.getTitle());
                }
                // getTitleValue is bound without a null check; indexes 1, 2 and 3 follow the
                // column order id, title, val in the INSERT text.
                statement.bindLong(3, UData.getTitleValue());
            }
        };
        // Delete and update adapters that no method of this class keeps or uses.
        new EntityDeletionOrUpdateAdapter<UData>(roomDatabase) {
            @Override
            public String createQuery() {
                return "DELETE FROM `UData` WHERE `id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, UData UData) {
                if (UData.getId() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindLong(1, UData.getId());
                }
            }
        };
        new EntityDeletionOrUpdateAdapter<UData>(roomDatabase) {
            @Override
            public String createQuery() {
                return "UPDATE OR ABORT `UData` SET `id` = ?,`title` = ?,`val` = ? WHERE `id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, UData UData) {
                if (UData.getId() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindLong(1, UData.getId());
                }
                if (UData.getTitle() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, UData.getTitle());
                }
                statement.bindLong(3, UData.getTitleValue());
                if (UData.getId() == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindLong(4, UData.getId());
                }
            }
        };
        this.updateValueStatement = new SharedSQLiteStatement(roomDatabase) {
            @Override
            public String createQuery() {
                // A null title binds NULL, and in SQL `title = NULL` is never true, so such a call
                // changes no rows; otherwise every row with exactly that title gets the new val.
                return "UPDATE UData SET val = ? where title=?";
            }
        };
    }

    /**
     * Reports an empty list, as every column here is bound directly as a long or a string.
     */
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }

    /**
     * If insertAndReturnId() throws, setTransactionSuccessful() is skipped and endTransaction()
     * still runs before the exception leaves this method.
     */
    @Override
    public long insert(UData UData) {
        this.database.assertNotMainThread();
        this.database.beginTransaction();
        try {
            // Returns the row id SQLite gave the inserted row.
            long id = this.insertAdapter.insertAndReturnId(UData);
            this.database.setTransactionSuccessful();
            return id;
        } finally {
            this.database.endTransaction();
        }
    }

    @Override
    public void updateValue(String title, int value) {
        this.database.assertNotMainThread();
        // Takes the shared compiled statement; it is handed back through release() in the finally
        // block so later calls can reuse it.
        SupportSQLiteStatement acquire = this.updateValueStatement.acquire();
        // Argument 1 is the new val and argument 2 the title, matching the order of the ? marks in
        // the UPDATE text.
        acquire.bindLong(1, value);
        if (title == null) {
            acquire.bindNull(2);
        } else {
            acquire.bindString(2, title);
        }
        this.database.beginTransaction();
        try {
            // The count of changed rows is discarded, so a title with no stored row is not
            // reported as an error.
            acquire.executeUpdateDelete();
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
            this.updateValueStatement.release(acquire);
        }
    }

    @Override
    public UData findByTitle(String title) {
        UData UData;
        // Takes a pooled query with one argument slot; it is released in the finally block after
        // the cursor is closed.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("select * from UData where title=?", 1);
        if (title == null) {
            query.bindNull(1);
        } else {
            query.bindString(1, title);
        }
        this.database.assertNotMainThread();
        Cursor cursor = DBUtil.query(this.database, query, false, null);
        try {
            // Each index is looked up by column name once; getColumnIndexOrThrow throws if the
            // column is missing from the result.
            int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
            int titleIndex = CursorUtil.getColumnIndexOrThrow(cursor, "title");
            int valueIndex = CursorUtil.getColumnIndexOrThrow(cursor, "val");
            // Only the first row is read: when several rows share the title the rest are ignored,
            // and when none matches the method returns null.
            if (cursor.moveToFirst()) {
                UData = new UData();
                // isNull is checked first so a NULL id or title becomes Java null rather than a
                // default value.
                UData.setId(cursor.isNull(idIndex) ? null : Long.valueOf(cursor.getLong(idIndex)));
                UData.setTitle(cursor.isNull(titleIndex) ? null : cursor.getString(titleIndex));
                UData.setTitleValue(cursor.getInt(valueIndex));
            } else {
                UData = null;
            }
            return UData;
        } finally {
            cursor.close();
            query.release();
        }
    }
}
