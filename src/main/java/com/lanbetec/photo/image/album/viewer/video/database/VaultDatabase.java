package com.lanbetec.photo.image.album.viewer.video.database;

import android.content.Context;

import androidx.room.Room;
import androidx.room.RoomDatabase;

import com.lanbetec.photo.image.album.viewer.video.dao.FakeHideFilesDao;
import com.lanbetec.photo.image.album.viewer.video.dao.HideFilesDao;
import com.lanbetec.photo.image.album.viewer.video.dao.NoteDao2;

/**
 * The vault's own records ("vault.db"): secret notes and the hidden audio and document files of
 * the real and the fake vault. Room builds VaultDatabase_Impl; there is one instance per process.
 */
public abstract class VaultDatabase extends RoomDatabase {
    private static final String DATABASE_NAME = "vault.db";

    private static volatile VaultDatabase instance;

    public abstract NoteDao2 noteDao();

    public abstract HideFilesDao hideFilesDao();

    public abstract FakeHideFilesDao fakeHideFilesDao();

    /**
     * No migrations are added here. If the schema version is raised without one, Room fails when
     * opening the database.
     */
    public static VaultDatabase getInstance(Context context) {
        if (instance == null) {
            synchronized (VaultDatabase.class) {
                if (instance == null) {
                    instance = Room.databaseBuilder(context.getApplicationContext(), VaultDatabase.class, DATABASE_NAME).build();
                }
            }
        }
        return instance;
    }
}
