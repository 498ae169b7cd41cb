/*
 * Rescans a folder path and then drops its media from the database and rescans each file. It
 * finishes by refreshing folders when hiding is enabled.
 */
package com.lanbetec.photo.image.album.viewer.video.adapter

import android.media.MediaScannerConnection
import com.lanbetec.photo.image.album.viewer.video.extensions.mediaDB
import com.lanbetec.photo.image.album.viewer.video.extensions.rescanPath
import com.lanbetec.photo.image.album.viewer.video.models.Medium
import com.gallerytools.commons.helpers.ensureBackgroundThread
import kotlin.jvm.internal.Ref

internal class RescanAction(
    private val adapter: DirectoryAdapter,
    private val path: String,
    private val newMedia: Ref.ObjectRef<ArrayList<Medium>>
) : () -> Unit {

    override fun invoke() {
        MediaScannerConnection.scanFile(adapter.activity, arrayOf(path), null, null)
        // Only media whose name contains a dot are processed. For example, "IMG_1.jpg" is kept and
        // "notes" is skipped.
        val mediaToDelete = newMedia.element.filter { it.name.contains(".") }

        mediaToDelete.forEach {
            // The delete is queued on a background thread while the rescan starts right away. The
            // two are not ordered against each other.
            ensureBackgroundThread { adapter.activity.mediaDB.deleteByPath(it.path) }
            // Inside this callback, `it` is the path that `rescanPath` passes back, not the
            // medium.
            adapter.activity.rescanPath(it.path, false) {
                MediaScannerConnection.scanFile(adapter.activity, arrayOf(it), null, null)
            }
        }

        if (adapter.folderConfig.isHidingEnabled) {
            adapter.notifyFoldersChanged()
        }
    }
}
