/*
 * Tallies images and videos across the given directories from each folder's media-database rows.
 * The totals go into two IntRef counters owned by the caller. Nothing is reset here, so callers
 * zero the counters first.
 */
package com.lanbetec.photo.image.album.viewer.video.fragment

import com.lanbetec.photo.image.album.viewer.video.extensions.mediaDB
import com.lanbetec.photo.image.album.viewer.video.models.Directory
import kotlin.jvm.internal.Ref

class CountMediaFromDatabase(
    private val fragment: PhotoDirectoryFragment,
    private val totalImagesCount: Ref.IntRef,
    private val totalVideosCount: Ref.IntRef
) : (ArrayList<Directory>) -> Unit {
    override fun invoke(newDirs: ArrayList<Directory>) {
        for (directory in newDirs) {
            // Checked per directory because the fragment can detach mid-loop, and requireContext
            // would throw once it is not added.
            if (fragment.isAdded) {
                val media = fragment.requireContext().mediaDB.getByFolder(directory.path)
                // types 1 and 4 count as images, type 2 as videos
                media.forEach {
                    when (it.type) {
                        1, 4 -> totalImagesCount.element += 1
                        2 -> totalVideosCount.element += 1
                    }
                }
            }
        }
    }
}
