/*
 * Restores recycle-bin files to their original place. The storage root is stripped from each
 * source path to get the destination, and the bytes are copied back. The record's path is reset,
 * with a deletion time of 0, and the bin copy is deleted. Each restored destination is collected
 * in newPaths, which RestoreRecycleBinAudioFinishAction later rescans and refreshes.
 */
package com.lanbetec.photo.image.album.viewer.video.extensions

import com.gallerytools.commons.activities.BaseSimpleActivity
import com.gallerytools.commons.extensions.getFileInputStreamSync
import com.gallerytools.commons.extensions.getFileOutputStreamSync
import com.gallerytools.commons.extensions.getMimeType
import com.gallerytools.commons.extensions.showErrorToast
import java.io.File

class RestoreRecycleBinAudioAction(
    val paths: ArrayList<String>,
    val activity: BaseSimpleActivity,
    val isFakeVaultOpen: Boolean,
    val newPaths: ArrayList<String>
):()->Unit{
    override fun invoke() {
        for (source in paths) {
            val destination = source.removePrefix(activity.storageRoot)
            // Read before the source is deleted, so it can be reapplied to the destination when
            // keepLastModified is set.
            val oldLastModified = File(source).lastModified()
            // If handleSAFDialog returns true, the method returns at once, skipping this path and
            // all remaining ones.
            if (activity.handleSAFDialog(destination, RecycleBinAudioSafCallback)) {
                return
            }
            try {
                // copy from the recycle bin back to the original path
                val out =
                    activity.getFileOutputStreamSync(destination, source.getMimeType())
                val inputStream = activity.getFileInputStreamSync(source)
                // Both streams are closed once the copy ends or throws.
                inputStream.use { out.use {
                    val buffer = ByteArray(8192)
                    var read = inputStream!!.read(buffer)
                    while (read >= 0) {
                        out!!.write(buffer, 0, read)
                        read = inputStream.read(buffer)
                    }
                    out?.flush()
                } }
                if (isFakeVaultOpen) {
                    // With root R and source R/a.mp3, the record at recycle_bin/a.mp3 becomes
                    // /a.mp3 with deletion time 0.
                    activity.fakeVaultMediumDao.updatePathAndDeletedTs(
                        source.removePrefix(activity.storageRoot),
                        0,
                        "recycle_bin" + source.removePrefix(activity.storageRoot)
                    )
                } else {
                    activity.mediaDB.updatePathAndDeletedTs(
                        source.removePrefix(activity.storageRoot),
                        0,
                        "recycle_bin" + source.removePrefix(activity.storageRoot)
                    )
                }
                // Reached only after the copy and the record update succeed; on a failure the bin
                // copy stays.
                File(source).delete()
                newPaths.add(destination)
                if (activity.config.keepLastModified()) {
                    File(destination).setLastModified(oldLastModified)
                }
            } catch (e: Exception) {
                // Unlike the move loop, a failure shows a toast and the loop continues with the
                // next path.
                activity.showErrorToast(e)
            }
        }
    }
}
