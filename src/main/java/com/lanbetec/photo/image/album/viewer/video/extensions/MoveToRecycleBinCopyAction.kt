/*
 * Copies each path into a location mirrored under the activity's storage root, then marks the item
 * as deleted in the media records and decrements the shared counter. The counter is the same
 * Ref.IntRef that MoveToRecycleBinFinishAction reads, and it reports success only when the counter
 * is zero. For files, the path and deletion time are updated directly here. For anything else, the
 * update is queued on a background thread through a medium action.
 */
package com.lanbetec.photo.image.album.viewer.video.extensions

import com.gallerytools.commons.activities.BaseSimpleActivity
import com.gallerytools.commons.extensions.getDoesFilePathExist
import com.gallerytools.commons.extensions.getFileInputStreamSync
import com.gallerytools.commons.extensions.getFileOutputStreamSync
import com.gallerytools.commons.extensions.getMimeType
import com.gallerytools.commons.helpers.ensureBackgroundThread
import java.io.File
import kotlin.jvm.internal.Ref

class MoveToRecycleBinCopyAction(
    val paths: ArrayList<String>,
    val activity: BaseSimpleActivity,
    val isFile: Boolean,
    val isFakeVaultOpen: Boolean,
    val pathsCnt: Ref.IntRef
) : () -> Unit {
    override fun invoke() {
        for (path in paths) {
            try {
                // On a name collision, getAlternativeFile supplies another File, and its path
                // becomes the target.
                var destination =
                    "${activity.storageRoot}/${path}"
                if (activity.getDoesFilePathExist(destination)) {
                    destination = activity.getAlternativeFile(File(destination)).path
                }
                val inputStream = activity.getFileInputStreamSync(path)
                val out = activity.getFileOutputStreamSync(destination, path.getMimeType())
                // Both streams are closed once the copy ends or throws.
                inputStream.use { out.use {
                    val buffer = ByteArray(8192)
                    // read returns -1 at end of stream, so each pass writes only the bytes
                    // actually read.
                    var read = inputStream!!.read(buffer)
                    while (read >= 0) {
                        out!!.write(buffer, 0, read)
                        read = inputStream.read(buffer)
                    }
                    out?.flush()
                } }
                // When isFile is false, the record work runs on a background thread, where
                // RecycleBinMediumAction inserts a record if none exists.
                if (!isFile) {
                    if (isFakeVaultOpen) {
                        ensureBackgroundThread(FakeVaultRecycleBinMediumAction(activity, path))
                    } else
                        ensureBackgroundThread(RecycleBinMediumAction(activity, path))
                }
                if (isFile) {
                    if (isFakeVaultOpen) {
                        activity.fakeVaultMediumDao.updatePathAndDeletedTs(
                            "recycle_bin" + path,
                            System.currentTimeMillis(),
                            path
                        )
                    } else {
                        activity.mediaDB.updatePathAndDeletedTs(
                            "recycle_bin" + path,
                            System.currentTimeMillis(),
                            path
                        )

                    }
                }
                // Counted only after the copy and the record update finished without throwing.
                pathsCnt.element--
            } catch (e: Exception) {
               // The first failure ends the whole loop, so later paths are neither copied nor
               // counted.
               e.printStackTrace()
                "movePathsInRecycleBin: Error -->"
                break
            }
        }
    }

}
