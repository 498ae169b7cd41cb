package com.lanbetec.photo.image.album.viewer.video.dao;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.c0;
import androidx.room.q0;
import androidx.room.t0;
import androidx.room.w0.b;
import androidx.room.w0.c;

import com.lanbetec.photo.image.album.viewer.video.models.UData;

import java.util.Collections;
import java.util.List;

/**
 * Stores title and value pairs in the UData table; reads and updates go by title, not by id.
 */
public final class DataDaoImpl implements DataDao {
    private final c0<UData> insertAdapter;
    private final RoomDatabase database;
    private final t0 updateValueStatement;

    public DataDaoImpl(RoomDatabase roomDatabase) {
        this.database = roomDatabase;
        this.insertAdapter = new c0<UData>(roomDatabase) {
            @Override
            public String d() {
                // OR ABORT makes a clash on a unique key fail this insert instead of replacing the
                // existing row.
                return "INSERT OR ABORT INTO `UData` (`id`,`title`,`val`) VALUES (?,?,?)";
            }

            @Override
            public void g(f.t.a.f_2 statement, UData UData) {
                if (UData.getId() == null) {
                    statement.A0(1);
                } else {
                    statement.Y(1, UData.getId());
                }
                if (UData.getTitle() == null) {
                    statement.A0(2);
                } else {
                    statement.u(2, UData.getTitle());
                }
                // val is bound with no null branch, unlike id and title.
                statement.Y(3, UData.getTitleValue());
            }
        };
        // Delete and update adapters that no method of this class keeps or uses.
        new androidx.room.b0<UData>(roomDatabase) {
            @Override
            public String d() {
                return "DELETE FROM `UData` WHERE `id` = ?";
            }

            @Override
            public void g(f.t.a.f_2 statement, UData UData) {
                if (UData.getId() == null) {
                    statement.A0(1);
                } else {
                    statement.Y(1, UData.getId());
                }
            }
        };
        new androidx.room.b0<UData>(roomDatabase) {
            @Override
            public String d() {
                return "UPDATE OR ABORT `UData` SET `id` = ?,`title` = ?,`val` = ? WHERE `id` = ?";
            }

            @Override
            public void g(f.t.a.f_2 statement, UData UData) {
                if (UData.getId() == null) {
                    statement.A0(1);
                } else {
                    statement.Y(1, UData.getId());
                }
                if (UData.getTitle() == null) {
                    statement.A0(2);
                } else {
                    statement.u(2, UData.getTitle());
                }
                statement.Y(3, UData.getTitleValue());
                if (UData.getId() == null) {
                    statement.A0(4);
                } else {
                    statement.Y(4, UData.getId());
                }
            }
        };
        this.updateValueStatement = new t0(roomDatabase) {
            @Override
            public String d() {
                // With no LIMIT, every row with this title is changed; a title with no row changes
                // nothing and creates nothing.
                return "UPDATE UData SET val = ? where title=?";
            }
        };
    }

    public static List<Class<?>> getConverterClasses() {
        return Collections.emptyList();
    }

    /**
     * If j() throws, y() is skipped and g() still runs before the exception leaves this method.
     */
    @Override
    public long insert(UData UData) {
        this.database.b();
        this.database.c();
        try {
            long id = this.insertAdapter.j(UData);
            this.database.y();
            return id;
        } finally {
            this.database.g();
        }
    }

    @Override
    public void updateValue(String title, int value) {
        this.database.b();
        f.t.a.f_2 acquire = this.updateValueStatement.a();
        // The value goes to position 1 and the title to 2 because the val placeholder comes first
        // in the SQL.
        acquire.Y(1, value);
        if (title == null) {
            acquire.A0(2);
        } else {
            acquire.u(2, title);
        }
        this.database.c();
        try {
            acquire.y();
            this.database.y();
        } finally {
            this.database.g();
            this.updateValueStatement.f(acquire);
        }
    }

    @Override
    public UData findByTitle(String title) {
        UData UData;
        // select * returns columns in table order, so positions are found by name rather than
        // assumed.
        q0 query = q0.e("select * from UData where title=?", 1);
        if (title == null) {
            query.A0(1);
        } else {
            query.u(1, title);
        }
        this.database.b();
        Cursor cursor = c.c(this.database, query, false, null);
        try {
            int idIndex = b.e(cursor, "id");
            int titleIndex = b.e(cursor, "title");
            int valueIndex = b.e(cursor, "val");
            // Only the first matching row is read; further rows with the same title are ignored,
            // and no match returns null.
            if (cursor.moveToFirst()) {
                UData = new UData();
                // A NULL id becomes a null Long rather than 0.
                UData.setId(cursor.isNull(idIndex) ? null : Long.valueOf(cursor.getLong(idIndex)));
                UData.setTitle(cursor.isNull(titleIndex) ? null : cursor.getString(titleIndex));
                UData.setTitleValue(cursor.getInt(valueIndex));
            } else {
                UData = null;
            }
            return UData;
        } finally {
            cursor.close();
            query.h();
        }
    }
}
