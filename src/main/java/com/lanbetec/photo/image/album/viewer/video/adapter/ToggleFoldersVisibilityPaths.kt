/*
 * Runs on a background thread: it asks the activity to confirm folder handling for chosen paths,
 * then calls setFolderVisibility twice on every selected path with the flag values swapped.
 */
package com.lanbetec.photo.image.album.viewer.video.adapter

import com.lanbetec.photo.image.album.viewer.video.extensions.setFolderVisibility
import com.gallerytools.commons.extensions.handleFolderAction

internal class ToggleFoldersVisibilityPaths(
    private val selectedPaths: ArrayList<String>,
    private val adapter: DirectoryAdapter
) : () -> Unit {
    override fun invoke() {
        val unignorePaths =
            selectedPaths.filter { selectedPaths.size == 1 || !adapter.config.isPathHidden(it) }
        unignorePaths.forEach { path ->
            adapter.activity.handleFolderAction(
                path,
                ToggleFoldersVisibilityConfirm(adapter, path, path)
            )
        }

        // This loop covers every selected path, whatever the filter above kept.
        selectedPaths.forEach { path ->
            adapter.activity.setFolderVisibility(path, false, true)
            adapter.activity.setFolderVisibility(path, true, false)
        }
    }
}
