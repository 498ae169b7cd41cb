package com.lanbetec.photo.image.album.viewer.video.adapter

import com.lanbetec.photo.image.album.viewer.video.extensions.updateFolderVisibility

/**
 * Applies both visibility updates for the folder [path], leaving the last flag at its default.
 */
class HideFolderPathsAction(
    private val adapter: DirectoryAdapter,
    private val path: String,
) : () -> Unit {

    /**
     * Unlike the single-path action, saveToDb keeps its default here.
     */
    override fun invoke() {
        // Exclude is applied first, then include, so include is the final state.
        adapter.activity.updateFolderVisibility(path, isInclude = false, isExclude = true)
        adapter.activity.updateFolderVisibility(path, isInclude = true, isExclude = false)
    }
}
