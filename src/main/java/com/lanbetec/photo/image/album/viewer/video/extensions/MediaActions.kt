package com.lanbetec.photo.image.album.viewer.video.extensions

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.text.format.DateFormat
import com.gallerytools.commons.extensions.formatSize
import com.gallerytools.commons.extensions.getFilenameExtension
import com.gallerytools.commons.extensions.getParentPath
import com.lanbetec.photo.image.album.viewer.video.models.Medium
import com.lanbetec.photo.image.album.viewer.video.utilities.MediaFetcher
import java.io.File
import java.util.Locale

/** Another name for [toggleFileVisibility], as the media grid calls it. */
fun Context.changeFileVisibility(path: String, hide: Boolean) = toggleFileVisibility(path, hide)

/** The folder holding [this] path. */
fun String.getParentDirectory() = getParentPath()

/**
 * Scans the folder [path] again and stores it in the photo folders ([isPhoto]) or video folders
 * ([isVideo]) table. Runs on the calling thread.
 */
fun Context.updatePhotoVideoDirectoryPath(path: String, isPhoto: Boolean, isVideo: Boolean) =
    updateDirectory(path, isPhoto, isVideo, false)

/** Scans the folder [path] again in the background and stores it in the folders table. */
fun Context.refreshFolder(path: String) = updateFolderMedia(path)

/** Shares the file [path] with another app. */
fun Activity.shareMediumPath(path: String) = shareMediaPaths(arrayListOf(path))

/** Shares the files [paths] with another app (one, or several at once). */
fun Activity.shareMediaPaths(paths: ArrayList<String>) {
    val uris = paths.mapTo(ArrayList<Uri>()) { getFileProviderUri(it) }
    // A single file is sent as one Uri extra with ACTION_SEND. More than one needs a Uri list with
    // SEND_MULTIPLE.
    val intent = if (uris.size == 1) {
        Intent(Intent.ACTION_SEND).putExtra(Intent.EXTRA_STREAM, uris[0])
    } else {
        Intent(Intent.ACTION_SEND_MULTIPLE).putParcelableArrayListExtra(Intent.EXTRA_STREAM, uris)
    }
    intent.type = if (paths.all { MediaFetcher.getMediaType(it) == MediaFetcher.TYPE_VIDEOS }) "video/*" else "*/*"
    intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
    try {
        // If no app can take the share, nothing happens.
        startActivity(Intent.createChooser(intent, null))
    } catch (ignored: Exception) {
    }
}

/** Whether the file starts like a JPEG, PNG, GIF, BMP or WebP image. */
fun File.isImageSignature(): Boolean {
    // Twelve bytes cover the longest check, WebP's "RIFF" at 0 and "WEBP" at 8.
    val head = ByteArray(12)
    val read = try {
        // One read may return fewer bytes than asked. An empty file returns -1, which fails the
        // length check below.
        inputStream().use { it.read(head) }
    } catch (e: Exception) {
        return false
    }
    if (read < 4) return false
    // Bytes are signed, so 0xFF reads as -1 until it is masked.
    fun at(i: Int) = head[i].toInt() and 0xFF
    return (at(0) == 0xFF && at(1) == 0xD8 && at(2) == 0xFF) ||
            (at(0) == 0x89 && at(1) == 0x50 && at(2) == 0x4E && at(3) == 0x47) ||
            (at(0) == 0x47 && at(1) == 0x49 && at(2) == 0x46) ||
            (at(0) == 0x42 && at(1) == 0x4D) ||
            (read >= 12 && String(head, 0, 4) == "RIFF" && String(head, 8, 4) == "WEBP")
}

/** The text of the fast scroller's bubble for this medium under the [sorting] in use. */
fun Medium.getBubbleText(sorting: Int, context: Context, dateFormat: String, timeFormat: String): String = when {
    // The flags are tested in this order, so the first set bit decides the text.
    sorting and MediaFetcher.SORT_BY_NAME != 0 -> name
    sorting and MediaFetcher.SORT_BY_PATH != 0 -> path
    sorting and MediaFetcher.SORT_BY_SIZE != 0 -> size.formatSize()
    sorting and MediaFetcher.SORT_BY_DATE_MODIFIED != 0 -> formatBubbleDate(modified, dateFormat, timeFormat)
    sorting and MediaFetcher.SORT_BY_DATE_TAKEN != 0 -> formatBubbleDate(taken, dateFormat, timeFormat)
    sorting and MediaFetcher.SORT_BY_EXTENSION != 0 -> path.getFilenameExtension().lowercase(Locale.getDefault())
    else -> name
}

/**
 * For example, "dd.MM.yyyy" and "HH:mm" give the pattern "dd.MM.yyyy, HH:mm", applied to a time in
 * milliseconds.
 */
private fun formatBubbleDate(time: Long, dateFormat: String, timeFormat: String) =
    DateFormat.format("$dateFormat, $timeFormat", time).toString()
