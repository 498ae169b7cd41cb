package com.lanbetec.photo.image.album.viewer.video.extensions

import android.content.Context
import com.gallerytools.commons.extensions.getFilenameFromPath
import com.gallerytools.commons.extensions.getParentPath
import com.gallerytools.commons.extensions.isGif
import com.gallerytools.commons.extensions.isImageFast
import com.gallerytools.commons.extensions.isRawFast
import com.gallerytools.commons.extensions.isSvg
import com.gallerytools.commons.extensions.isThisOrParentFolderHidden
import com.gallerytools.commons.extensions.isVideoFast
import com.gallerytools.commons.extensions.rescanPaths
import com.gallerytools.commons.extensions.scanPathRecursively
import com.lanbetec.photo.image.album.viewer.video.models.Directory
import com.lanbetec.photo.image.album.viewer.video.models.HiddenDirectory
import java.io.File

/*
 * Hidden media follow Android's rules: a folder is hidden when its name (or a parent's) starts
 * with a dot or it holds a ".nomedia" file, so the media scanner skips it; a file is hidden when
 * its name starts with a dot. Hidden folders are listed from the hiddenDirectories table, the
 * visible ones from the photo and video folder tables.
 */

const val NOMEDIA = ".nomedia"

/** The folder, or one of its parents, is hidden. */
fun String.isHiddenDirectory() = isThisOrParentFolderHidden()

/**
 * Hides the folder: puts a ".nomedia" file into it and takes it out of the visible folder tables
 * into the hidden ones. Runs on the calling thread; false when the file could not be made.
 */
fun Context.hideFolder(path: String): Boolean {
    val noMedia = File(path, NOMEDIA)
    val done = try {
        // A .nomedia file that is already there counts as done. An I/O error counts as failure.
        noMedia.exists() || noMedia.createNewFile()
    } catch (e: Exception) {
        false
    }
    if (done) {
        // The scan lets the media store see the new .nomedia and drop the folder's media.
        scanPathRecursively(path)
        updateFolderVisibility(path, isInclude = true, isExclude = true, saveToDb = true)
    }
    return done
}

/**
 * Unhides the folder: removes its ".nomedia" file and, when its name starts with a dot, renames
 * it without the dot (media rows follow). Returns the folder's path afterwards.
 */
fun Context.unhideFolder(path: String): String {
    // The delete's result is ignored, so a folder without a .nomedia file passes.
    File(path, NOMEDIA).delete()
    var newPath = path
    val name = path.getFilenameFromPath()
    if (name.startsWith(".")) {
        // All leading dots go: "..pics" becomes "pics".
        val target = File(path.getParentPath(), name.trimStart('.'))
        // If a folder of that name exists, nothing is renamed. The path keeps its dot, so the
        // folder stays hidden.
        if (!target.exists() && File(path).renameTo(target)) {
            newPath = target.absolutePath
            // Only direct children have their rows moved from the old folder path to the new one.
            File(newPath).listFiles()?.forEach { updateMediaRowPath("$path/${it.name}", it.absolutePath, false) }
            deleteFolderRows(path)
        }
    }
    scanPathRecursively(newPath)
    updateFolderVisibility(newPath, isInclude = true, isExclude = true, saveToDb = true)
    return newPath
}

/**
 * Hides or unhides one file by adding or dropping the dot at the start of its name; its media
 * row follows. Returns the file's path afterwards (the old one when nothing changed).
 */
fun Context.toggleFileVisibility(path: String, hide: Boolean): String {
    val name = path.getFilenameFromPath()
    // A file already in the asked state is left untouched.
    if (hide == name.startsWith(".")) {
        return path
    }
    // All leading dots go: "..a.jpg" becomes "a.jpg".
    val newName = if (hide) ".$name" else name.trimStart('.')
    val newPath = "${path.getParentPath()}/$newName"
    return if (renameMedia(path, newPath, false)) newPath else path
}

/**
 * Brings the folder's rows in step with its files on disk, for its images ([isInclude]) and its
 * videos ([isExclude]), as the folder screens call it after a hide, unhide, copy or move. A
 * visible folder gets its photo (video) folder row rewritten, or dropped when nothing of that kind
 * is left, and loses its hidden-folder row. A hidden folder leaves the photo and video tables;
 * its hidden-folder row is rewritten when it has one or [saveToDb], and dropped when it is empty.
 * Media rows of files no longer there are dropped, and in a visible folder those of hidden files
 * (the gallery keeps rows of what it shows, as its scans do). The all-folders row, which the hidden
 * videos screen reads, counts every photo and video of the folder, hidden ones too. Runs on the
 * calling thread.
 */
fun Context.updateFolderVisibility(path: String, isInclude: Boolean, isExclude: Boolean, saveToDb: Boolean = false) {
    try {
        val hidden = path.isHiddenDirectory()
        // Stale rows are dropped first, so the counts below only reflect files on disk.
        mediaDB.getByFolder(path).filter { !File(it.path).exists() || (!hidden && File(it.path).name.startsWith(".")) }
            .forEach { mediaDB.deleteByPath(it.path) }
        // The all-folders row counts dot files too, and it is dropped when no photo or video is
        // left.
        val allMedia = File(path).listFiles()?.filter { it.isFile && (it.absolutePath.isImageType() || it.absolutePath.isVideoFast()) } ?: emptyList()
        if (allMedia.isEmpty()) directoryDao.deleteFolder(path) else directoryDao.insertFolder(folderOf(path, allMedia))
        // In a hidden folder every file counts; in a visible one, dot files are left out.
        val files = File(path).listFiles()?.filter { it.isFile && (hidden || !it.name.startsWith(".")) } ?: emptyList()
        val images = files.filter { it.absolutePath.isImageType() }
        val videos = files.filter { it.absolutePath.isVideoFast() }
        if (hidden) {
            if (isInclude) photoDirectoryDao.deleteHiddenFolder(path)
            if (isExclude) videoDirectoryDao.deleteDirectory(path)
            val all = images + videos
            if (all.isEmpty()) {
                hiddenDirectoryDao.deleteByPath(path)
            } else if (saveToDb || hiddenDirectoryDao.getByPath(path) != null) {
                val dir = folderOf(path, all)
                hiddenDirectoryDao.insert(
                    HiddenDirectory(null, dir.path, dir.tmb, dir.name, dir.mediaCnt, dir.modified, dir.taken, dir.size, dir.location, dir.types, dir.sortValue, dir.mediaCnt)
                )
            }
        } else {
            hiddenDirectoryDao.deleteByPath(path)
            if (isInclude) {
                if (images.isEmpty()) photoDirectoryDao.deleteHiddenFolder(path) else photoDirectoryDao.insertHiddenFolder(folderOf(path, images).dbEntry)
            }
            if (isExclude) {
                if (videos.isEmpty()) videoDirectoryDao.deleteDirectory(path) else videoDirectoryDao.insertDirectory(folderOf(path, videos).videoDbEntry)
            }
        }
    } catch (e: Exception) {
        e.printStackTrace()
    }
}

/** The name the folder toggles call it by; it always keeps the hidden-folder row. */
fun Context.setFolderVisibility(path: String, isInclude: Boolean, isExclude: Boolean) =
    updateFolderVisibility(path, isInclude, isExclude, true)

/** Media-scans the folder [path] and brings its rows in step (images, videos) after a copy or move. */
fun Context.rescanPath(path: String, isImage: Boolean, isVideo: Boolean) {
    // For a path that is not a folder, listFiles gives null and nothing is scanned.
    val files = File(path).listFiles()?.map { it.absolutePath } ?: emptyList()
    rescanPaths(files)
    updateFolderVisibility(path, isImage, isVideo)
}

/**
 * isFromTrash picks the image rows and isFromRecycleBin the video rows.
 */
fun Context.refreshPath(path: String, isFromTrash: Boolean, isFromRecycleBin: Boolean) =
    rescanPath(path, isFromTrash, isFromRecycleBin)

/**
 * Media-scans one path (a folder with its files when [recursive]); [callback] gets the path once
 * the scan is done.
 */
fun Context.rescanPath(path: String, recursive: Boolean, callback: ((String) -> Unit)? = null) {
    if (recursive) {
        scanPathRecursively(path) { callback?.invoke(path) }
    } else {
        rescanPaths(arrayListOf(path)) { callback?.invoke(path) }
    }
}

private fun String.isImageType() = isImageFast() || isGif() || isRawFast() || isSvg()

private fun String.mediaTypeOf() = when {
    // Video is tested first. Anything not matched, plain images included, counts as type 1.
    isVideoFast() -> 2
    isGif() -> 4
    isRawFast() -> 8
    isSvg() -> 16
    else -> 1
}

/** A folder row for [path] from the files of one kind: newest file first as thumbnail. */
private fun Context.folderOf(path: String, files: List<File>): Directory {
    // An empty list gives an empty thumbnail and a modified time of 0.
    val newest = files.maxByOrNull { it.lastModified() }
    return Directory().apply {
        this.path = path
        tmb = newest?.absolutePath ?: ""
        name = path.getFilenameFromPath()
        mediaCnt = files.size
        modified = newest?.lastModified() ?: 0L
        // The taken time is not read from the files; it copies the modified time.
        taken = modified
        size = files.sumOf { it.length() }
        location = getPathLocation(path)
        // The type bits are combined: a folder with a JPEG and an MP4 gets 1 or 2 = 3.
        types = files.fold(0) { acc, file -> acc or file.absolutePath.mediaTypeOf() }
        // Lowercasing uses the default locale.
        sortValue = name.lowercase()
    }
}
