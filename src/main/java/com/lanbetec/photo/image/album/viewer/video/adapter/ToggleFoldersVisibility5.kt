/*
 * Wraps the folder-visibility toggle as a no-argument function that, when invoked, hands the
 * selected paths and adapter to a background thread.
 */
package com.lanbetec.photo.image.album.viewer.video.adapter

import com.gallerytools.commons.helpers.ensureBackgroundThread

internal class ToggleFoldersVisibility5(
    private val selectedPaths: ArrayList<String>,
    private val adapter: DirectoryAdapter
) : () -> Unit {
    override fun invoke() {
        ensureBackgroundThread(ToggleFoldersVisibilityPaths(selectedPaths, adapter))
    }
}
