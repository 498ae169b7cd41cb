/*
 * For each directory in the adapter, replaces its media list with the filterMedia result for its
 * path. It then inserts a HiddenDirectory row copying that directory's fields through
 * hiddenDirectoryDao.
 */
package com.lanbetec.photo.image.album.viewer.video.adapter

import com.lanbetec.photo.image.album.viewer.video.extensions.filterMedia
import com.lanbetec.photo.image.album.viewer.video.extensions.hiddenDirectoryDao
import com.lanbetec.photo.image.album.viewer.video.models.HiddenDirectory

/**
 * Recomputes the media of every directory and saves each one to the directory database.
 */
class HideFolderUpdateAction(
    private val adapter: DirectoryAdapter,
    private val hidden: String,
    private val includedFolders: Set<String>,
) : () -> Unit {

    override fun invoke() {
        adapter.directories.forEach { directory ->
            directory.media = adapter.activity.filterMedia(directory.path, hidden, includedFolders, arrayListOf())
            // The first argument is null, and mediaCount fills both the count field and the final
            // constructor argument.
            val dir = HiddenDirectory(
                null, directory.path, directory.thumbnail, directory.name, directory.mediaCount, directory.modified,
                directory.taken, directory.size, directory.location, directory.types, directory.sortValue,
                directory.mediaCount
            )
            // Runs once per directory, so an empty list inserts nothing.
            adapter.activity.hiddenDirectoryDao.insert(dir)
        }
    }
}
