/*
 * Writes two visibility records for one path, first marked as included and then as excluded, each
 * saved to the database.
 */
package com.lanbetec.photo.image.album.viewer.video.adapter

import com.lanbetec.photo.image.album.viewer.video.extensions.updateFolderVisibility

/**
 * Applies both visibility updates for the hidden [path].
 */
class HideFolderPathAction(
    private val adapter: DirectoryAdapter,
    private val path: String,
) : () -> Unit {

    override fun invoke() {
        // Both calls pass saveToDb = true, unlike HideFolderPathsAction, which leaves that flag at
        // its default.
        adapter.activity.updateFolderVisibility(path, isInclude = true, isExclude = false, saveToDb = true)
        adapter.activity.updateFolderVisibility(path, isInclude = false, isExclude = true, saveToDb = true)
    }
}
