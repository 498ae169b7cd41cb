/*
 * Checks the favourites store through two front ends that the test shows share one SQLite
 * database. DBAdapter saves, counts, renames and deletes favourite rows, while DatabaseHelper
 * reads and removes them by file path and by folder. The test method marks files, renames one and
 * removes others, and reads each result back through the other class. After each test the open
 * helper kept in a static field is closed and cleared, so the next test opens its own.
 */
package com.lanbetec.photo.image.album.viewer.video.database;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteOpenHelper;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;

/** The photo viewer's favourites (DBAdapter) and the media screens' view of them (DatabaseHelper). */
@RunWith(RobolectricTestRunner.class)
public class FavouritesTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @After
    public void close() throws Exception {
        // The helper class is nested and not visible here, so it is found by its binary name with
        // a dollar sign, and its static instance field is read by reflection.
        Class<?> helper = Class.forName(DBAdapter.class.getName() + "$OpenHelper");
        Field field = helper.getDeclaredField("instance");
        field.setAccessible(true);
        // A static field is read with null as the target, and the value is null when no test
        // opened the database.
        SQLiteOpenHelper open = (SQLiteOpenHelper) field.get(null);
        if (open != null) {
            open.close();
        }
        // Clearing the field keeps a later test from getting back the helper that was just closed.
        field.set(null, null);
    }

    @Test
    public void favouritesAreMarkedMovedAndForgotten() {
        DBAdapter favourites = new DBAdapter(context);
        DatabaseHelper media = new DatabaseHelper(context);
        // A positive return is taken as a successful insert; the first argument is passed as null
        // throughout.
        assertTrue(favourites.saveFavouriteData(null, "image", "/DCIM/a/1.jpg") > 0);
        favourites.saveFavouriteData(null, "image", "/DCIM/a/2.jpg");
        favourites.saveFavouriteData(null, "image", "/DCIM/ab/3.jpg");
        // marking a favourite again keeps one row
        favourites.saveFavouriteData(null, "image", "/DCIM/a/1.jpg");
        // Three distinct paths were saved and 1.jpg twice, so both the count and the cursor give
        // 3.
        assertEquals(3, favourites.getRowCountOfTable("image"));
        try (Cursor cursor = favourites.getFavData("image")) {
            assertEquals(3, cursor.getCount());
        }

        assertEquals("/DCIM/a/1.jpg", favourites.getSingleFavData("/DCIM/a/1.jpg"));
        // The new path comes first and the old one second; one row changes, then the old path is
        // gone and the other class sees the new one as a favourite.
        assertEquals(1, favourites.updateFavData("/DCIM/a/1-edited.jpg", "/DCIM/a/1.jpg"));
        assertNull(favourites.getSingleFavData("/DCIM/a/1.jpg"));
        assertTrue(media.isFavorite("/DCIM/a/1-edited.jpg"));

        media.removePath("/DCIM/a/2.jpg");
        assertFalse(media.isFavorite("/DCIM/a/2.jpg"));
        // a deleted folder takes its own favourites only, not those of a folder with a longer name
        media.deleteDirectory("/DCIM/a");
        assertFalse(media.isFavorite("/DCIM/a/1-edited.jpg"));
        assertTrue(media.isFavorite("/DCIM/ab/3.jpg"));
        // Zero rows deleted shows that deleteDirectory had already removed the renamed favourite.
        assertEquals(0, favourites.deleteFavDetails("/DCIM/a/1-edited.jpg"));
    }
}
