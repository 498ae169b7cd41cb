/*
 * Moves files into the recover trash: each path is copied below the recycle bin path, its media
 * row moved or inserted under the "recover_trash_bin" prefix, and the source deleted.
 * movePathsInRecycleBin creates Ref holders shared by the notification setup, the copy action and
 * the finish action. The copy advances currentProgress and counts pathsCnt down. Setup posts the
 * notification first, the copy runs on a background thread, the processed paths are rescanned, and
 * the finish action reports on the UI thread.
 */
package com.lanbetec.photo.image.album.viewer.video.extensions

import androidx.core.app.NotificationCompat
import com.lanbetec.photo.image.album.viewer.video.models.Medium
import com.lanbetec.photo.image.album.viewer.video.utilities.getBackgroundScope
import com.gallerytools.commons.activities.BaseSimpleActivity
import com.gallerytools.commons.extensions.doesFilePathExist
import com.gallerytools.commons.extensions.getCommonsConfig
import com.gallerytools.commons.extensions.getFileInputStream
import com.gallerytools.commons.extensions.getFileOutputStream
import com.gallerytools.commons.extensions.getFilenameFromPath
import com.gallerytools.commons.extensions.getMimeType
import com.gallerytools.commons.extensions.getNotificationManager
import com.gallerytools.commons.extensions.getParentPath
import com.gallerytools.commons.extensions.getStoredInt
import com.gallerytools.commons.extensions.isGif
import com.gallerytools.commons.extensions.isPortrait
import com.gallerytools.commons.extensions.isRawFast
import com.gallerytools.commons.extensions.isSvg
import com.gallerytools.commons.extensions.isVideoFast
import com.gallerytools.commons.extensions.rescanPaths
import com.gallerytools.commons.helpers.ensureBackgroundThread
import java.io.File
import java.io.InputStream
import java.io.OutputStream
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.launch

/**
 * Runs on the background thread started by movePathsInRecycleBin; its Ref fields are the same
 * holders the notification setup and finish action read, so every change made here is seen by
 * them.
 */
internal class MovePathsCopyAction(
    private val paths: ArrayList<String>,
    private val currentProgress: Ref.LongRef,
    private val currFilename: Ref.ObjectRef<String>,
    private val activity: BaseSimpleActivity,
    private val pathsCnt: Ref.IntRef,
    private val isFile: Boolean,
    private val isFakeVaultOpen: Boolean,
    private val notificationBuilder: NotificationCompat.Builder,
    private val maxSize: Ref.IntRef,
    private val notifId: Ref.IntRef,
) : () -> Unit {
    override fun invoke() {
        // Paths are handled strictly in order and the first failure ends the loop, so the paths
        // done always form a prefix of paths.
        for (source in paths) {
            try {
                // Counted before the copy, so the bar shows the position of the file being worked
                // on: the third path sets it to 3 of maxSize.
                currentProgress.element += 1
                currFilename.element = source.getFilenameFromPath()

                // This update runs asynchronously and reads the shared refs when it runs, not when
                // it was launched, so it may show a later file's name and count.
                getBackgroundScope().launch {
                    activity.config.lastCopyPath =
                        source.getParentPath()

                    notificationBuilder.setContentText(currFilename.element)
                    notificationBuilder.setProgress(maxSize.element, currentProgress.element.toInt(), false)
                    activity.getNotificationManager()
                        .notify(notifId.element, notificationBuilder.build())
                }

                // The whole source path is appended below the bin path, so the source's folders
                // are mirrored inside the bin.
                var destination = activity.getRecycleBinPath() + "/" + source
                // When that destination already exists, the path returned by getAlternativeFile is
                // used instead.
                if (activity.doesFilePathExist(destination)) {
                    destination = activity.getAlternativeFile(File(destination)).path
                }
                val inputStream: InputStream? = activity.getFileInputStream(source)
                val out: OutputStream? = activity.getFileOutputStream(destination, source.getMimeType())
                // Copies in 8192-byte chunks until read returns a negative count at end of stream;
                // a read or write error throws to the outer catch and stops the loop.
                val buf = ByteArray(8192)
                // Both streams are closed once the copy ends or throws.
                inputStream.use { out.use {
                    while (true) {
                        val length = inputStream!!.read(buf)
                        if (length < 0) {
                            break
                        }
                        out!!.write(buf, 0, length)
                    }
                    out?.flush()
                } }
                "movePathsInRecycleBin: " + "Path -->" + source + " Count -->" + pathsCnt.element

                // For gallery entries the row work is queued on another background thread, so the
                // loop goes on to delete the source without waiting for it.
                if (!isFile) {
                    if (isFakeVaultOpen) {
                        // In the fake vault the row is updated with the prefixed path and the
                        // current time, with no lookup first.
                        ensureBackgroundThread {
                            val insertTimestamp = System.currentTimeMillis()
                            activity.fakeVaultMediumDao
                                .updatePathAndDeletedTs(
                                    "recover_trash_bin" + source,
                                    insertTimestamp,
                                    source,
                                )
                        }
                    } else {
                        ensureBackgroundThread {
                            // In the default store a row found for source is moved to the prefixed
                            // path; a path with no row gets a new Medium inserted already under
                            // that prefix.
                            if (activity.mediaDB.getByPath(source) != null) {
                                "movePathsInRecycleBin:Media Not null  Count -->" + pathsCnt.element
                                if (activity.mediaDB.getByPath("recover_trash_bin" + source) != null) {
                                    "movePathsInRecycleBin:trash image Not null  Count -->" + pathsCnt.element
                                    activity.mediaDB.updatePathAndDeletedTs(
                                        "recover_trash_bin" + source,
                                        System.currentTimeMillis(),
                                        source
                                    )

                                } else {
                                    "movePathsInRecycleBin:trash image  null  Count -->" + pathsCnt.element
                                    activity.mediaDB.updatePathAndDeletedTs(
                                        "recover_trash_bin" + source,
                                        System.currentTimeMillis(),
                                        source
                                    )
                                }
                            } else {
                                "movePathsInRecycleBin:Media  null  Count -->" + pathsCnt.element

                                // The first matching check wins, so order matters: a path passing
                                // both isVideoFast and isGif gets 2.
                                val type = when {
                                    source.isVideoFast() -> 2
                                    source.isGif() -> 4
                                    source.isSvg() -> 16
                                    source.isRawFast() -> 8
                                    source.isPortrait() -> 32
                                    else -> 1
                                }

                                // Only type 2 reads a stored int keyed by the path, using 0 when
                                // none is stored; every other type passes 0.
                                val oldTs = if (type == 2) {
                                    activity.getStoredInt(source) ?: 0
                                } else {
                                    0
                                }

                                val insertTimestamp = System.currentTimeMillis()
                                // One insertTimestamp fills all three time arguments, and source
                                // is passed both plain and with the prefix.
                                val medium = Medium(
                                    null,
                                    source,
                                    "recover_trash_bin" + source,
                                    source,
                                    insertTimestamp,
                                    insertTimestamp,
                                    File(source).length(),
                                    type,
                                    oldTs,
                                    false,
                                    insertTimestamp,
                                )
                                activity.mediaDB.insertMedium(medium)
                            }

                        }
                    }
                }

                // Plain files get their media row moved to the bin on this thread, in either the
                // fake-vault or the default store.
                if (isFile) {
                    if (isFakeVaultOpen) {
                        activity.fakeVaultMediumDao
                            .updatePathAndDeletedTs(
                                "recover_trash_bin" + source,
                                System.currentTimeMillis(),
                                source,
                            )
                    } else {
                        activity.mediaDB
                            .updatePathAndDeletedTs(
                                "recover_trash_bin" + source,
                                System.currentTimeMillis(),
                                source,
                            )
                    }
                }
                // Deletion errors are only printed, so a source that could not be removed still
                // counts as done.
                try {
                    val file = File(source)
                    if (file.exists())
                        file.delete()

                } catch (e: Exception) {
                    e.printStackTrace()
                }
                // Counted down only after every step above passed; MovePathsFinishAction reports
                // success only when this reaches 0.
                pathsCnt.element--

            } catch (e: Exception) {
               "movePathsInRecycleBin: Error -->${e.printStackTrace()}"
                // Stops at the first failing path, leaving pathsCnt above zero, so the move
                // reports failure and the remaining paths are left as they were.
                break
            }
        }
    }
}

/**
 * Moves [paths] into the recover trash in the background, with a progress notification while it
 * runs: each file is copied below the trash and its media row (inserted when missing, unless
 * [isFile]) moved to the trash's prefix, then the source deleted. [callback] runs on the UI
 * thread, with true only when every path got through.
 */
fun BaseSimpleActivity.movePathsInRecycleBin(
    paths: ArrayList<String>,
    isFile: Boolean,
    isFakeVaultOpen: Boolean,
    callback: ((wasSuccess: Boolean) -> Unit)? = null
) {
    // Ref holders let the separate action objects share and update the same counters and file
    // name.
    val currentProgress = Ref.LongRef()
    val currFilename = Ref.ObjectRef<String>().apply { element = "" }
    val pathsCnt = Ref.IntRef().apply { element = paths.size }
    val maxSize = Ref.IntRef().apply { element = paths.size }
    // The finish action cancels the notification under this same id.
    val notifId = Ref.IntRef().apply { element = 6 }
    val notificationBuilder = NotificationCompat.Builder(this, "Delete")
    // Set before any work starts and cleared again by MovePathsFinishAction.
    getCommonsConfig().movingInProgress = true
    // Runs on the calling thread, so the notification is posted before the background copy begins.
    MovePathsNotificationSetup(this, notificationBuilder, currFilename, maxSize, currentProgress, notifId).invoke()
    ensureBackgroundThread {
        MovePathsCopyAction(paths, currentProgress, currFilename, this, pathsCnt, isFile, isFakeVaultOpen, notificationBuilder, maxSize, notifId).invoke()
        // Rescans only the processed prefix: with 5 paths and a failure on the third, pathsCnt
        // stays 3, so take(2) rescans the first two. An empty list copies nothing and reports
        // success.
        rescanPaths(paths.take(paths.size - pathsCnt.element), MovePathsInRecycleBinNoOp)
        runOnUiThread(MovePathsFinishAction(this, notifId, callback, pathsCnt))
    }
}

/**
 * Moves deleted media to their bin: the vault's files (a name starting with ".", which have no
 * gallery row: the bin records one) to the recycle bin, the gallery's to the recover trash, where
 * the recover screen lists them. [callback] runs on
 * the UI thread, with true only when every path got through.
 */
fun BaseSimpleActivity.moveDeletedMedia(paths: ArrayList<String>, isFakeVaultOpen: Boolean, callback: (wasSuccess: Boolean) -> Unit) {
    val (vault, gallery) = paths.partition { it.getFilenameFromPath().startsWith(".") }
    // The gallery part is moved first and the vault part only in its callback, so the two moves
    // never overlap; an empty gallery list reports true and only the vault result counts.
    movePathsInRecycleBin(ArrayList(gallery), false, isFakeVaultOpen) { galleryMoved ->
        if (vault.isEmpty()) {
            callback(galleryMoved)
        } else {
            // Success needs both moves: a failed gallery move gives false even when the vault move
            // succeeds.
            moveToRecycleBin(ArrayList(vault), false, isFakeVaultOpen) { callback(galleryMoved && it) }
        }
    }
}
