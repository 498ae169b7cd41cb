/*
 * Lists of file extensions by media kind let string extension functions sort paths into images,
 * video, audio, archives or documents by a case-insensitive suffix match. Small string helpers cut
 * the extension or file name out of a path, and getMimeType uses the extension to look up a MIME
 * type through MimeTypeMap.
 */
package com.caltabex.file.data.remover.cleaner.media.duplicatefinder_new.utils

import android.os.Build
import android.webkit.MimeTypeMap
import java.io.File

/**
 * Each entry keeps its leading dot, so a match needs the dot too: "a.png" matches but "apng" does
 * not.
 */
fun getImageExtensions(): Array<String> {
    return arrayOf(".jpg", ".png", ".jpeg", ".bmp", ".webp", ".heic", ".heif", ".gif", ".psd", ".pic", ".tiff", ".heic", ".dwg", ".raw", ".srf", ".dng", ".kdc", ".nrw", ".orf", ".cpt")
}

fun getVideoExtensions(): Array<String> {
    return arrayOf(".mp4", ".mkv", ".webm", ".avi", ".3gp", ".mov", ".m4v", ".3gpp", ".flv", ".wmv")
}

fun getAudioExtensions(): Array<String> {
    return arrayOf(".mp3", ".wav", ".wma", ".m4a", ".opus", ".flac", ".aac")
}

fun getArchiveExtensions(): Array<String> {
    return arrayOf(".zip",".apk", ".vcf", ".ogg", ".db")
}

fun getDocumentExtensions(): Array<String> {
    return arrayOf(".doc", ".docx", ".txt", ".pdf", ".xls", ".xlsx", ".ppt", ".pptx", ".csv", ".xlt", ".xltx", ".rtf", ".chm")
}

/**
 * Candidate mount points for removable cards and USB disks, reachable only through
 * getExternalSdPaths.
 */
private val sdCardPaths = arrayListOf("/storage/sdcard1",
    "/storage/extsdcard",
    "/storage/sdcard0/external_sdcard",
    "/mnt/extsdcard",
    "/mnt/sdcard/external_sd",
    "/mnt/external_sd",
    "/mnt/media_rw/sdcard1",
    "/removable/microsd",
    "/mnt/emmc",
    "/storage/external_SD",
    "/storage/ext_sd",
    "/storage/removable/sdcard1",
    "/data/sdext",
    "/data/sdext2",
    "/data/sdext3",
    "/data/sdext4",
    "/sdcard1",
    "/sdcard2",
    "/storage/usbdisk0",
    "/storage/usbdisk1",
    "/storage/usbdisk2"
)

/**
 * Returns the private list itself rather than a copy, so a caller that changes it changes what
 * later calls see.
 */
fun getExternalSdPaths(): ArrayList<String> {
    return sdCardPaths
}


/**
 * Only the end of the whole path is tested, ignoring case: "IMG_1.JPG" is true, "photo.jpg.bak" is
 * false.
 */
fun String.isImageFile(): Boolean {
    return getImageExtensions().any { this.endsWith(it, true) }
}

fun String.isVideoFile(): Boolean {
    return getVideoExtensions().any { this.endsWith(it, true) }
}

fun String.isAudioFile(): Boolean {
    return getAudioExtensions().any { this.endsWith(it, true) }
}

fun String.isArchiveFile(): Boolean {
    return getArchiveExtensions().any { this.endsWith(it, true) }
}

fun String.isDocumentFile(): Boolean {
    return getDocumentExtensions().any { this.endsWith(it, true) }
}

/**
 * Takes the text after the last dot: "a/b.tar.gz" gives "gz". With no dot, lastIndexOf gives -1,
 * so the whole string comes back.
 */
fun String.getFileExtension(): String {
    return substring(lastIndexOf(".") + 1)
}

/**
 * With no slash the whole string comes back, for the same reason as in getFileExtension.
 */
fun String.getFileName(): String {
    return substring(lastIndexOf("/") + 1)
}

fun isMarshmallowOrAbove(): Boolean {
    return Build.VERSION.SDK_INT >= Build.VERSION_CODES.M
}


/**
 * An empty extension, as for a name ending in a dot, gives the generic binary type; an extension
 * MimeTypeMap does not know gives null.
 */
fun File.getMimeType(): String? {
    val name = this.name
    val extension = name.getFileExtension()
    return if (extension.isNotEmpty()) {
        MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension)
    } else {
        "application/octet-stream"
    }
}
