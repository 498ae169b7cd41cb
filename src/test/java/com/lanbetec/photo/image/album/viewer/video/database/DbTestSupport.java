package com.lanbetec.photo.image.album.viewer.video.database;

import androidx.room.RoomDatabase;

import java.lang.reflect.Field;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/** Runs DAO calls off the main thread, as the app must, and drops a database singleton. */
final class DbTestSupport {
    /**
     * A single thread, so DAO calls run one at a time in the order submitted. As a daemon it never
     * keeps the test JVM alive.
     */
    private static final ExecutorService IO = Executors.newSingleThreadExecutor(run -> {
        Thread thread = new Thread(run, "db-test-io");
        thread.setDaemon(true);
        return thread;
    });

    private DbTestSupport() {
    }

    static <T> T io(Callable<T> call) throws Exception {
        // Blocks until done. A failure is rethrown wrapped in ExecutionException.
        return IO.submit(call).get();
    }

    static void io(Runnable run) throws Exception {
        IO.submit(run).get();
    }

    /** Closes the process-wide instance so the next test opens the database of its own app. */
    static void closeInstance(Class<? extends RoomDatabase> type) throws Exception {
        // Depends on the database class keeping its singleton in a static field named "instance".
        // A rename makes this throw NoSuchFieldException.
        Field field = type.getDeclaredField("instance");
        field.setAccessible(true);
        RoomDatabase db = (RoomDatabase) field.get(null);
        if (db != null) {
            db.close();
        }
        // Cleared even when nothing was open, so the next accessor call builds a new instance.
        field.set(null, null);
    }
}
