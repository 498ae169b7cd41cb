package com.lanbetec.photo.image.album.viewer.video.extensions

import android.app.Activity
import android.content.ContentValues
import android.content.Context
import android.graphics.Bitmap
import android.net.Uri
import android.provider.MediaStore
import androidx.appcompat.app.AppCompatActivity
import androidx.exifinterface.media.ExifInterface
import com.gallerytools.commons.activities.BaseSimpleActivity
import com.gallerytools.commons.extensions.deleteFiles
import com.gallerytools.commons.extensions.getDocumentFile
import com.gallerytools.commons.extensions.getFileInputStreamSync
import com.gallerytools.commons.extensions.getFileOutputStreamSync
import com.gallerytools.commons.extensions.getFilenameFromPath
import com.gallerytools.commons.extensions.getMimeType
import com.gallerytools.commons.extensions.getParentPath
import com.gallerytools.commons.extensions.getRealPathFromURIOrNull
import com.gallerytools.commons.extensions.handleWriteAccess
import com.gallerytools.commons.extensions.isGif
import com.gallerytools.commons.extensions.isImageFast
import com.gallerytools.commons.extensions.isMediaFile
import com.gallerytools.commons.extensions.isOnSdCard
import com.gallerytools.commons.extensions.isPathOnOtg
import com.gallerytools.commons.extensions.isRawFast
import com.gallerytools.commons.extensions.isSvg
import com.gallerytools.commons.extensions.rescanPaths
import com.gallerytools.commons.extensions.toast
import com.gallerytools.commons.helpers.ensureBackgroundThread
import com.gallerytools.commons.models.FileDirItem
import com.lanbetec.photo.image.album.viewer.video.R
import com.lanbetec.photo.image.album.viewer.video.dialogs.DirectoryChooserDialog
import com.lanbetec.photo.image.album.viewer.video.models.DateTaken
import com.lanbetec.photo.image.album.viewer.video.models.Directory
import com.lanbetec.photo.image.album.viewer.video.models.Medium
import java.io.File
import java.io.FileOutputStream
import java.text.SimpleDateFormat
import java.util.Locale

/** What the copy/move callbacks get when no destination was picked. */
const val NO_DESTINATION = "None"

// copy and move

/**
 * Copies or moves the items into the folder [destination] on the calling thread. A name already
 * taken there gets the first free "name(1).ext"; a moved file's media row follows it. Returns the
 * new paths of the items that got through.
 */
fun BaseSimpleActivity.copyMoveFiles(fileDirItems: List<FileDirItem>, destination: String, isCopyOperation: Boolean): ArrayList<String> {
    val newPaths = ArrayList<String>()
    for (item in fileDirItems) {
        val source = File(item.path)
        if (!source.exists()) {
            continue
        }
        var target = File(destination, source.name)
        // An item already in the destination folder is skipped rather than copied or moved onto
        // itself.
        if (target.absolutePath == source.absolutePath) {
            continue
        }
        if (target.exists()) {
            target = getAlternativeFile(target)
        }
        // This is read before the move because the source is gone afterwards, and a copied target
        // gets a fresh time.
        val sourceLastModified = source.lastModified()
        try {
            val done = if (isCopyOperation) {
                copyItem(source, target)
            } else {
                // renameTo fails across storage volumes, so a copy is tried instead. Because of
                // &&, the source is deleted only after the copy succeeded.
                source.renameTo(target) || (copyItem(source, target) && source.deleteRecursively())
            }
            if (!done) {
                continue
            }
            if (config.keepLastModified()) {
                // lastModified() is 0 when the time is unknown. In that case the target keeps its
                // own time instead of being set to 0.
                target.setLastModified(sourceLastModified.takeIf { it != 0L } ?: target.lastModified())
            }
            if (!isCopyOperation) {
                // Only a move repoints the media row; a copy leaves the source's row in place.
                updateMediaRowPath(source.absolutePath, target.absolutePath, false)
            }
            newPaths.add(target.absolutePath)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
    return newPaths
}

private fun Context.copyItem(source: File, target: File): Boolean {
    if (source.isDirectory) {
        return source.copyRecursively(target)
    }
    val input = getFileInputStreamSync(source.absolutePath) ?: return false
    val out = getFileOutputStreamSync(target.absolutePath, source.absolutePath.getMimeType()) ?: return false
    // use closes both streams even when copyTo throws.
    input.use { out.use { input.copyTo(it) } }
    return true
}

/**
 * Asks for the destination folder, then copies or moves the items there in the background.
 * [callback] runs on the UI thread with the destination, or with [NO_DESTINATION] when the picker
 * was closed or nothing could be copied.
 */
fun BaseSimpleActivity.copyMoveFilesTo(fileDirItems: ArrayList<FileDirItem>, isCopyOperation: Boolean, callback: (destinationPath: String) -> Unit) {
    if (fileDirItems.isEmpty()) {
        toast(R.string.unknown_error_occurred)
        callback(NO_DESTINATION)
        return
    }
    val dialog = DirectoryChooserDialog(this) { destination ->
        handleWriteAccess(arrayListOf(destination)) {
            ensureBackgroundThread {
                // copyMoveFiles blocks on file I/O, so it runs here off the UI thread and reports
                // back on it.
                val newPaths = copyMoveFiles(fileDirItems, destination, isCopyOperation)
                runOnUiThread {
                    if (newPaths.isEmpty()) {
                        toast(R.string.unknown_error_occurred)
                        callback(NO_DESTINATION)
                    } else {
                        callback(destination)
                    }
                }
            }
        }
    }
    // Cancelling still calls back, so the caller always hears an outcome.
    dialog.setOnCanceledListener { callback(NO_DESTINATION) }
    dialog.setNewFolderEnabled(true)
    // The emptiness check above guarantees index 0 exists. The picker starts in the first item's
    // folder.
    dialog.chooseDirectory(fileDirItems[0].parentPath)
}

/** The name the folder grid calls it by. */
fun BaseSimpleActivity.tryCopyMoveFilesTo(fileDirItems: ArrayList<FileDirItem>, isCopyOperation: Boolean, callback: (destinationPath: String) -> Unit) =
    copyMoveFilesTo(fileDirItems, isCopyOperation, callback)

// delete

/**
 * Deletes the file or folder in the background (a folder only when [allowDeleteFolder]); with
 * [deleteFromDatabase] its media row and, for a folder, its folder rows go too. [callback] runs on
 * the UI thread with whether it worked.
 */
fun BaseSimpleActivity.deleteFileDirItem(
    fileDirItem: FileDirItem,
    allowDeleteFolder: Boolean = false,
    deleteFromDatabase: Boolean,
    callback: ((wasSuccess: Boolean) -> Unit)? = null
) {
    deleteFiles(arrayListOf(fileDirItem), allowDeleteFolder) { success ->
        if (deleteFromDatabase && success) {
            ensureBackgroundThread {
                deleteDBPath(fileDirItem.path)
                if (fileDirItem.isDirectory) {
                    deleteFolderRows(fileDirItem.path)
                }
                runOnUiThread { callback?.invoke(success) }
            }
        } else {
            callback?.invoke(success)
        }
    }
}

fun BaseSimpleActivity.deleteFolder(
    fileDirItem: FileDirItem,
    allowDeleteFolder: Boolean,
    deleteFromDatabase: Boolean,
    callback: ((wasSuccess: Boolean) -> Unit)? = null
) = deleteFileDirItem(fileDirItem, allowDeleteFolder, deleteFromDatabase, callback)

fun BaseSimpleActivity.deleteFolderItem(
    fileDirItem: FileDirItem,
    allowDeleteFolder: Boolean,
    deleteFromDatabase: Boolean,
    callback: ((wasSuccess: Boolean) -> Unit)? = null
) = deleteFileDirItem(fileDirItem, allowDeleteFolder, deleteFromDatabase, callback)

fun BaseSimpleActivity.deleteFilesAndRefresh(
    fileDirItem: FileDirItem,
    allowDeleteFolder: Boolean,
    deleteFromDatabase: Boolean,
    callback: ((wasSuccess: Boolean) -> Unit)? = null
) = deleteFileDirItem(fileDirItem, allowDeleteFolder, deleteFromDatabase, callback)

fun deleteDirectory(
    activity: BaseSimpleActivity,
    fileDirItem: FileDirItem,
    allowDeleteFromRoot: Boolean,
    deleteMediaOnly: Boolean,
    callback: ((wasSuccess: Boolean) -> Unit)? = null
) = activity.deleteFileDirItem(fileDirItem, allowDeleteFromRoot, deleteMediaOnly, callback)

/**
 * Deletes the media files of the folder [path] (its photos only with [includePhotosOnly]; [path]
 * itself when it is a file) on the calling thread, with their media rows when [deleteFromDatabase].
 * Other files and subfolders stay.
 */
fun Activity.deleteFile(path: String, deleteFromDatabase: Boolean, includePhotosOnly: Boolean = false) {
    val root = File(path)
    // listFiles() is null for an unreadable folder, which gives an empty list. Subfolders are
    // never touched.
    val files = if (root.isDirectory) root.listFiles()?.filter { it.isFile } ?: emptyList() else listOf(root)
    files.filter {
        val name = it.absolutePath
        if (includePhotosOnly) name.isImageFast() || name.isGif() || name.isRawFast() || name.isSvg() else name.isMediaFile()
    }.forEach {
        // A media row is dropped only when its file was really deleted.
        if (it.delete() && deleteFromDatabase) {
            deleteDBPath(it.absolutePath)
        }
    }
    // Every listed file is rescanned, whether it was deleted or kept.
    rescanPaths(files.map { it.absolutePath })
}

/** Drops the rows of the folder [path] from every folder table. */
fun Context.deleteFolderRows(path: String) {
    // All four deletes share one try, so an exception in one skips the tables after it.
    try {
        directoryDao.deleteFolder(path)
        photoDirectoryDao.deleteHiddenFolder(path)
        videoDirectoryDao.deleteDirectory(path)
        hiddenDirectoryDao.deleteByPath(path)
    } catch (ignored: Exception) {
    }
}

// rename

/**
 * Moves the file from [oldPath] to [newPath] when it is still at the old one (through its document
 * where [useTreeUri] and the plain rename fails) and repoints its media row, fake-vault row with
 * [isFakeVault]. Runs on the calling thread; false when the file could not be moved.
 */
private fun Context.moveMediaPath(oldPath: String, newPath: String, useTreeUri: Boolean, isFakeVault: Boolean): Boolean {
    val oldFile = File(oldPath)
    val newFile = File(newPath)
    // This refuses to overwrite a different existing file. If the paths differ only in letter
    // case, both can exist as the same file, so the rename goes ahead.
    if (oldFile.exists() && newFile.exists() && !oldPath.equals(newPath, ignoreCase = true)) {
        return false
    }
    // If the file already sits at newPath, only the row is repointed below.
    if (oldFile.exists() && !newFile.exists()) {
        // Moving into a folder that does not exist yet needs its parents created first.
        newFile.parentFile?.mkdirs()
        var moved = oldFile.renameTo(newFile)
        // A document rename only changes the name, so it is tried only when both paths share a
        // folder.
        if (!moved && useTreeUri && oldPath.getParentPath() == newPath.getParentPath()) {
            moved = getDocumentFile(oldPath)?.renameTo(newPath.getFilenameFromPath()) == true
        }
        if (!moved) {
            // The old file is deleted only after the copy succeeded.
            moved = copyItem(oldFile, newFile) && oldFile.delete()
        }
        if (!moved) {
            return false
        }
        rescanPaths(arrayListOf(oldPath, newPath))
    }
    // This runs even when nothing was moved, so a row left at the old path still follows the file.
    updateMediaRowPath(oldPath, newPath, isFakeVault)
    return true
}

/** Points the media row of [oldPath] at [newPath]; a row in a bin stays in it. */
fun Context.updateMediaRowPath(oldPath: String, newPath: String, isFakeVault: Boolean) {
    val oldRow = getMediaRowPath(oldPath)
    val newRow = getMediaRowPath(newPath)
    try {
        if (isFakeVault) {
            // When getMediaRowPath maps newPath to a different row path, the row is stamped with
            // the current time; otherwise its deleted time is cleared to 0.
            val deletedTs = if (newRow != newPath) System.currentTimeMillis() else 0L
            fakeVaultMediumDao.updatePathAndDeletedTs(newRow, deletedTs, oldRow)
        } else {
            // A failed row update is swallowed; the caller still gets true for the moved file.
            mediaDB.updatePathInfo(oldRow, newRow, newPath.getFilenameFromPath(), newPath.getParentPath())
        }
    } catch (ignored: Exception) {
    }
}

fun Context.renameOrMoveFile(oldPath: String, newPath: String, useTreeUri: Boolean) =
    moveMediaPath(oldPath, newPath, useTreeUri, false)

fun Context.renameMedia(oldPath: String, newPath: String, isFakeVault: Boolean) =
    moveMediaPath(oldPath, newPath, false, isFakeVault)

// date taken

/**
 * Reads the date taken of the paths from their EXIF data and stores it in MediaStore and in the
 * date-taken rows, in the background. Paths MediaStore does not know yet are scanned once and
 * tried again. [callback] runs on the UI thread.
 */
fun Activity.fixDateTakenForPaths(paths: ArrayList<String>, showToasts: Boolean, hasRescanned: Boolean = false, callback: (() -> Unit)? = null) {
    if (showToasts) {
        toast(R.string.files_fixing_dates)
    }
    ensureBackgroundThread {
        var didUpdate = false
        val pathsToRescan = ArrayList<String>()
        for (path in paths) {
            // A path without an EXIF date is skipped and does not count as updated.
            val timestamp = getExifDateTaken(path) ?: continue
            didUpdate = true
            galleryDB.dateTakenDao().insert(
                DateTaken(null, path, path.getFilenameFromPath(), path.getParentPath(), timestamp, System.currentTimeMillis(), File(path).lastModified())
            )
            val values = ContentValues().apply { put(MediaStore.Images.Media.DATE_TAKEN, timestamp) }
            val updated = try {
                // Rows are matched on the DATA column. A count of 0 means MediaStore does not know
                // the path yet.
                contentResolver.update(MediaStore.Files.getContentUri("external"), values, "${MediaStore.MediaColumns.DATA} = ?", arrayOf(path))
            } catch (e: Exception) {
                0
            }
            if (updated == 0) {
                pathsToRescan.add(path)
            }
        }
        // hasRescanned allows only one scan-and-retry, so paths MediaStore still lacks after it
        // cannot loop.
        if (!hasRescanned && pathsToRescan.isNotEmpty()) {
            val activity = this
            rescanPaths(pathsToRescan) {
                if (activity is AppCompatActivity) {
                    // FixDateTakenRetry takes a non-null callback, hence the empty default.
                    FixDateTakenRetry(activity, pathsToRescan, showToasts, callback ?: {}).invoke()
                } else {
                    fixDateTakenForPaths(pathsToRescan, showToasts, true, callback)
                }
            }
            // Returning here means the toast and callback come once, from the retry pass.
            return@ensureBackgroundThread
        }
        runOnUiThread {
            if (showToasts) {
                toast(if (didUpdate) R.string.files_dates_fixed else R.string.files_no_date_taken)
            }
            callback?.invoke()
        }
    }
}

/** The EXIF "date/time original" (or "date/time") of the file in milliseconds, or null. */
fun getExifDateTaken(path: String): Long? {
    return try {
        val exif = ExifInterface(path)
        val dateTime = exif.getAttribute(ExifInterface.TAG_DATETIME_ORIGINAL) ?: exif.getAttribute(ExifInterface.TAG_DATETIME) ?: return null
        // "2018:09:05 15:09:05" or "2015-07-26T14:55:23"
        val t = if (dateTime.length > 10 && dateTime[10] == 'T') "'T'" else " "
        // The separator is the character after the year. For example, "2018:09:05 15:09:05" gives
        // ':' and the pattern "yyyy:MM:dd HH:mm:ss", while "2015-07-26T14:55:23" gives '-' with a
        // quoted 'T'. A string that does not parse ends in null.
        val separator = dateTime.substring(4, 5)
        SimpleDateFormat("yyyy${separator}MM${separator}dd${t}HH:mm:ss", Locale.getDefault()).parse(dateTime)?.time
    } catch (e: Exception) {
        null
    }
}

// The copy, move and restore callbacks run the date fix on the new paths under these names.

fun Activity.copyFiles(paths: List<String>, showToasts: Boolean) = fixDateTakenForPaths(ArrayList(paths), showToasts)

fun Activity.refreshPaths(paths: ArrayList<String>, showToasts: Boolean) = fixDateTakenForPaths(paths, showToasts)

fun Activity.updateDateTaken(paths: ArrayList<String>, showToasts: Boolean) = fixDateTakenForPaths(paths, showToasts)

/** Media-scans the new paths, then fixes their date taken. */
fun Activity.ensureFolderAccess(paths: ArrayList<String>, showToasts: Boolean) {
    rescanPaths(paths) { fixDateTakenForPaths(paths, showToasts) }
}

// paths and names

/** Nothing in the name that a file name may not hold. */
fun String.isAValidFilename(): Boolean {
    // An empty name is invalid as well.
    val illegal = charArrayOf('/', '\n', '\r', '\t', '\u0000', '`', '?', '*', '\\', '<', '>', '|', '"', ':')
    return isNotEmpty() && none { it in illegal }
}

/** The file path behind a content or file uri, or the uri's own path. */
fun Context.getPathFromUri(uri: Uri): String? = getRealPathFromURIOrNull(uri) ?: uri.path

/** Saves the bitmap as a JPEG in the cache and returns its path ("" when it failed). */
fun Context.saveBitmap(bitmap: Bitmap): String {
    return try {
        // externalCacheDir is null when external storage is unavailable, so the internal cache is
        // used then.
        val folder = File(externalCacheDir ?: cacheDir, "edited").apply { mkdirs() }
        val file = File(folder, "IMG_${System.currentTimeMillis()}.jpg")
        // JPEG quality 100 keeps the edited image at the highest quality setting.
        FileOutputStream(file).use { bitmap.compress(Bitmap.CompressFormat.JPEG, 100, it) }
        file.absolutePath
    } catch (e: Exception) {
        ""
    }
}
