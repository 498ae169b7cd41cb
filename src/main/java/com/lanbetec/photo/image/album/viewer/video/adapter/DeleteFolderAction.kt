/*
 * Deletes one directory's database row by its path through a new DatabaseHelper, then asks the
 * adapter's listener to reload the folders.
 */
package com.lanbetec.photo.image.album.viewer.video.adapter

import com.lanbetec.photo.image.album.viewer.video.database.DatabaseHelper
import com.lanbetec.photo.image.album.viewer.video.models.Directory

/**
 * Removes [directory] from the database and notifies the listener.
 */
class DeleteFolderAction(
    private val adapter: DirectoryAdapter,
    private val directory: Directory,
) : () -> Unit {

    override fun invoke() {
        DatabaseHelper(adapter.activity).deleteDirectory(directory.path)
        // Skipped silently when no listener is set.
        adapter.listener?.refreshFolders()
    }
}
