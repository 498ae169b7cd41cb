package com.lanbetec.photo.image.album.viewer.video.database;

import android.content.Context;

/**
 * The favourites store (DBAdapter's "favourite.db") as the media screens use it: whether a file
 * is a favourite, and dropping the favourites of deleted files and folders. Safe on the main
 * thread.
 */
public class DatabaseHelper {
    private final DBAdapter favourites;

    public DatabaseHelper(Context context) {
        // Each helper opens its own DBAdapter on the given context.
        favourites = new DBAdapter(context);
    }

    public boolean isFavorite(String path) {
        // A path counts as a favourite exactly when a row is found for it. A null result means it
        // is not one.
        return favourites.getSingleFavData(path) != null;
    }

    /**
     * Forgets a deleted file.
     */
    public void removePath(String path) {
        favourites.deleteFavDetails(path);
    }

    /**
     * Forgets every file of a deleted folder.
     */
    public void deleteDirectory(String path) {
        favourites.deleteFavDetailsUnder(path);
    }
}
