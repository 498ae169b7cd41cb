package com.lanbetec.photo.image.album.viewer.video.extensions

import android.content.Context
import com.gallerytools.commons.activities.BaseSimpleActivity
import com.gallerytools.commons.extensions.baseConfig
import com.gallerytools.commons.extensions.getFileInputStreamSync
import com.gallerytools.commons.extensions.getFileOutputStreamSync
import com.gallerytools.commons.extensions.getMimeType
import com.gallerytools.commons.extensions.rescanPaths
import com.gallerytools.commons.extensions.showErrorToast
import com.gallerytools.commons.helpers.ensureBackgroundThread
import com.lanbetec.photo.image.album.viewer.video.R
import java.io.File
import kotlin.jvm.internal.Ref

/*
 * Two bins live in the app's own storage. A file moved to one keeps its full original path below
 * the bin's folder ("<bin>/storage/emulated/0/DCIM/a.jpg"), and its media row moves to the bin's
 * prefix followed by the original path ("recycle_bin/storage/emulated/0/DCIM/a.jpg") with
 * deleted_ts set to the time of the move; a restore sets deleted_ts back to 0.
 *  - the recycle bin ("recycle_bin"): the vault's trash (TrashActivity);
 *  - the recover trash ("recover_trash_bin"): deleted gallery photos that can be recovered.
 */

const val RECYCLE_BIN = "recycle_bin"
/**
 * These names serve both as the bins' folder names under filesDir and as the media-row prefixes.
 */
const val RECOVER_TRASH_BIN = "recover_trash_bin"

/**
 * filesDir is app-private storage, so the bins are removed along with the app.
 */
val Context.recycleBin: File get() = File(filesDir, RECYCLE_BIN)

val Context.recycleBinPath: String get() = recycleBin.absolutePath

/**
 * Java callers see this as recycleBinPathOf.
 */
@JvmName("recycleBinPathOf")
fun Context.recycleBinPath(): String = recycleBinPath

fun Context.getInternalRecycleBinPath(): String = recycleBinPath

/** The recycle bin as the move and restore steps name it. */
val Context.storageRoot: String get() = recycleBinPath

val Context.recoverTrashBin: File get() = File(filesDir, RECOVER_TRASH_BIN)

/** The recover trash's folder. */
val Context.internalStoragePath: String get() = recoverTrashBin.absolutePath

fun Context.getInnerStoragePath(): String = internalStoragePath

/**
 * The JVM name is needed because the property getter of recycleBinPath already compiles to
 * getRecycleBinPath(Context). Despite its name, this returns the recover trash folder.
 */
@JvmName("recoverTrashPathOf")
fun Context.getRecycleBinPath(): String = internalStoragePath

/**
 * The media row path of a file: a path inside a bin becomes the bin's prefix plus the original
 * path, any other path stays as it is.
 */
fun Context.getMediaRowPath(path: String): String = when {
    // For example, "<recycleBinPath>/storage/emulated/0/DCIM/a.jpg" becomes
    // "recycle_bin/storage/emulated/0/DCIM/a.jpg".
    path.startsWith(recycleBinPath) -> RECYCLE_BIN + "/" + path.removePrefix(recycleBinPath).trimStart('/')
    path.startsWith(internalStoragePath) -> RECOVER_TRASH_BIN + "/" + path.removePrefix(internalStoragePath).trimStart('/')
    else -> path
}

/** Removes the media row of a deleted file, in the bins too. */
fun Context.deleteDBPath(path: String) {
    try {
        // The row is looked up by its row path, not by the file path on disk. A failure is
        // ignored.
        mediaDB.deleteByPath(getMediaRowPath(path))
    } catch (ignored: Exception) {
    }
}

/** The name the folder delete uses for removing a deleted file's row. */
fun deleteFile(context: Context, path: String) = context.deleteDBPath(path)

/**
 * Moves the paths into the recycle bin in the background: each is copied below the bin, its media
 * row (fake-vault row while the fake vault is open) moved to the bin, then the source deleted.
 * [callback] runs on the UI thread, with true only when every path got through. [isFile] marks
 * paths that have a media row already.
 */
fun BaseSimpleActivity.moveToRecycleBin(
    paths: ArrayList<String>,
    isFile: Boolean,
    isFakeVaultOpen: Boolean,
    callback: ((wasSuccess: Boolean) -> Unit)? = null
) {
    baseConfig.setMovingToRecycleBin(true)
    ensureBackgroundThread {
        // The copy step lowers this count from paths.size. Its result is read as: the first (size
        // - count) paths reached the bin. With 5 paths and 2 left, the first 3 are deleted.
        val pathsCnt = Ref.IntRef().apply { element = paths.size }
        val moved = ArrayList<String>()
        MoveToRecycleBinCopyAction(paths, this, isFile, isFakeVaultOpen, pathsCnt).invoke()
        // the copy step keeps the sources: those that reached the bin are deleted here
        paths.take(paths.size - pathsCnt.element).forEach {
            // A source that is already gone also counts as moved.
            if (File(it).delete() || !File(it).exists()) {
                moved.add(it)
            }
        }
        // The rescan makes the media store drop the deleted sources.
        rescanPaths(moved)
        runOnUiThread(MoveToRecycleBinFinishAction(this, callback, pathsCnt))
    }
}

/** The name the folder delete calls it by. */
fun BaseSimpleActivity.deletePaths(
    paths: ArrayList<String>,
    isFile: Boolean,
    isFakeVaultOpen: Boolean,
    callback: ((wasSuccess: Boolean) -> Unit)? = null
) = moveToRecycleBin(paths, isFile, isFakeVaultOpen, callback)

/**
 * Puts the recycle bin's files back at their original paths, in the background, and marks their
 * media rows live again. [callback] runs on the UI thread once all are done.
 */
fun BaseSimpleActivity.restoreRecycleBinPaths(paths: ArrayList<String>, isFakeVaultOpen: Boolean, callback: () -> Unit) {
    ensureBackgroundThread {
        val newPaths = ArrayList<String>()
        RestoreRecycleBinAudioAction(paths, this, isFakeVaultOpen, newPaths).invoke()
        RestoreRecycleBinAudioFinishAction(this, newPaths, callback).invoke()
    }
}

/** The name the trash preview calls it by. */
fun BaseSimpleActivity.restoreFiles(paths: ArrayList<String>, isFakeVaultOpen: Boolean, callback: () -> Unit) =
    restoreRecycleBinPaths(paths, isFakeVaultOpen, callback)

/** [restoreRecycleBinPaths] for the recover trash. */
fun BaseSimpleActivity.restoreRecoverTrashPaths(paths: ArrayList<String>, isFakeVaultOpen: Boolean, callback: () -> Unit) {
    ensureBackgroundThread {
        val newPaths = ArrayList<String>()
        for (source in paths) {
            // The original path is whatever follows the bin folder, e.g.
            // "<bin>/storage/emulated/0/a.jpg" becomes "/storage/emulated/0/a.jpg".
            val destination = "/" + source.removePrefix(internalStoragePath).trimStart('/')
            // The time is read before the copy, because the copy gets the current time and the
            // source is deleted after it.
            val lastModified = File(source).lastModified()
            // A true result stops the whole loop. Paths restored so far are still rescanned, and
            // the callback still runs.
            if (handleSAFDialog(destination, RecoverTrashSafCallback)) {
                break
            }
            try {
                File(destination).parentFile?.mkdirs()
                // A null stream throws here, and the catch below treats it as a failure of this
                // path alone.
                val input = getFileInputStreamSync(source)!!
                val out = getFileOutputStreamSync(destination, source.getMimeType())!!
                input.use { out.use { input.copyTo(out) } }
                if (isFakeVaultOpen) {
                    // destination starts with "/", so this matches the row path getMediaRowPath
                    // gives the file inside the bin.
                    fakeVaultMediumDao.updatePathAndDeletedTs(destination, 0, RECOVER_TRASH_BIN + destination)
                } else {
                    mediaDB.updatePathAndDeletedTs(destination, 0, RECOVER_TRASH_BIN + destination)
                }
                // The source goes only after the copy and the row update. A failure before this
                // leaves the file in the bin.
                File(source).delete()
                newPaths.add(destination)
                config.setLastRestoreFolder(File(destination).parent ?: "")
                // lastModified is 0 when the source could not be read, so no time is set then.
                if (config.keepLastModified() && lastModified != 0L) {
                    File(destination).setLastModified(lastModified)
                }
            } catch (e: Exception) {
                showErrorToast(e)
            }
        }
        rescanPaths(newPaths, RecoverTrashRefreshAction(this, newPaths))
        runOnUiThread { callback() }
    }
}

/**
 * Deletes everything in the recycle bin (fake-vault bin while the fake vault is open) with its
 * media rows, in the background; [callback] runs on the UI thread.
 */
fun BaseSimpleActivity.emptyRecycleBin(isFakeVaultOpen: Boolean, callback: (() -> Unit)? = null) {
    ensureBackgroundThread {
        try {
            if (isFakeVaultOpen) {
                RECYCLE_BIN_TYPES.forEach { type ->
                    fakeVaultMediumDao.getByAlbumAndType(RECYCLE_BIN, type).forEach {
                        // The row path minus its prefix is the file's place below the bin. The
                        // file is deleted first, then its row.
                        File(recycleBin, it.path.removePrefix(RECYCLE_BIN)).delete()
                        fakeVaultMediumDao.deleteByPath(it.path)
                    }
                }
            } else {
                RECYCLE_BIN_TYPES.forEach { type ->
                    mediaDB.getByAlbumAndType(RECYCLE_BIN, type).forEach {
                        File(recycleBin, it.path.removePrefix(RECYCLE_BIN)).delete()
                        mediaDB.deleteByPath(it.path)
                    }
                }
                // Folders left empty go; those still holding fake vault files stay.
                recycleBin.walkBottomUp().filter { it.isDirectory }.forEach { it.delete() }
            }
            // The callback runs only on success; a failure shows a toast instead.
            runOnUiThread { callback?.invoke() }
        } catch (e: Exception) {
            runOnUiThread { showErrorToast(getString(R.string.unknown_error_occurred)) }
        }
    }
}

/** The media types a bin holds: image, video, gif, raw, svg, portrait. */
private val RECYCLE_BIN_TYPES = intArrayOf(1, 2, 4, 8, 16, 32)
