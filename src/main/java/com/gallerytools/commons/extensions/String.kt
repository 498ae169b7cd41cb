package com.gallerytools.commons.extensions

import android.content.Context
import android.graphics.BitmapFactory
import android.os.Environment
import android.webkit.MimeTypeMap
import com.gallerytools.commons.helpers.documentExtensions
import com.gallerytools.commons.helpers.extraPhotoExtensions
import com.gallerytools.commons.helpers.photoExtensions
import com.gallerytools.commons.helpers.rawExtensions
import com.gallerytools.commons.helpers.videoExtensions
import java.io.File

/**
 * A string with no slash comes back whole.
 */
fun String.getFilenameFromPath() = substringAfterLast("/")

fun String.getFilename() = getFilenameFromPath()

fun String.toFileName() = getFilenameFromPath()

/** File name of a path, for callers outside a Context. */
fun getFileName(path: String) = path.getFilenameFromPath()

/** The parent folder: "/a/b/c.jpg" and "/a/b/c/" both give "/a/b"; the root stays "/". */
fun String.getParentPath(): String {
    // a bare name with no folder is its own key (the vault picker's all-media album)
    val path = trimEnd('/')
    // "/a" gives an empty parent, and the check below turns it into "/". "/" trims to "", which
    // also gives "/".
    val parent = path.substringBeforeLast("/", path)
    return if (parent.isEmpty() && startsWith("/")) "/" else parent
}

fun String.getParentFolder() = getParentPath()

/** The extension with its dot (".jpg"), or "" when the file name has none. */
fun String.getFilenameExtension(): String {
    val name = getFilenameFromPath()
    // Only the last dot counts: "a.tar.gz" gives ".gz". ".nomedia" gives ".nomedia".
    return if (name.contains('.')) "." + name.substringAfterLast(".") else ""
}

/** Trailing slashes dropped and repeated slashes collapsed, so one folder has one key. */
fun String.normalizedPath(): String {
    // "//a///b/" becomes "/a/b". A lone "/" is kept, since trimming it would leave "".
    val collapsed = replace(Regex("/{2,}"), "/")
    return if (collapsed.length > 1) collapsed.trimEnd('/') else collapsed
}

/** A Glide signature key: the path with the file's last-modified time. */
fun String.getFileKey(lastModified: Long? = null): String {
    val file = File(this)
    // A null or non-positive time falls back to the file on disk. A missing file gives 0, so the
    // key ends in "0".
    val modified = if (lastModified != null && lastModified > 0) lastModified else file.lastModified()
    return "${file.absolutePath}$modified"
}

private fun String.hasExtension(extensions: Array<String>): Boolean {
    // Lower-cased first, so "IMG.JPG" matches ".jpg". The lists must hold lower-case entries with
    // the dot.
    val lower = lowercase()
    return extensions.any { lower.endsWith(it) }
}

fun String.isImageFast() = hasExtension(photoExtensions)

fun String.isImageFile() = isImageFast()

fun String.isExtraImageFile() = hasExtension(extraPhotoExtensions)

fun String.isVideoFast() = hasExtension(videoExtensions)

fun isVideoPath(path: String) = path.isVideoFast()

fun String.isGif() = lowercase().endsWith(".gif")

fun String.isGifFast() = isGif()

fun String.isSvg() = lowercase().endsWith(".svg")

fun String.isSvgFast() = isSvg()

fun String.isRawFast() = hasExtension(rawExtensions)

fun String.isDocumentFile() = hasExtension(documentExtensions)

/** A portrait-mode shot: camera apps keep it in a folder or file named with "portrait". */
fun String.isPortrait() = getFilenameFromPath().contains("portrait", true) && File(this).parentFile?.name?.startsWith("img_", true) == true

fun String.isPortraitFast() = isPortrait()

fun String.isMediaFile() = isImageFast() || isVideoFast() || isGif() || isRawFast() || isSvg() || isPortrait()

/** Judged by the extension first, then by decoding the file's bounds. */
fun String.isImageSlow(): Boolean {
    // Extensions are checked first, so the file is opened only for names they don't cover.
    if (isImageFast() || isGif() || isRawFast() || isSvg()) {
        return true
    }
    val mime = getMimeType()
    if (mime.startsWith("image")) {
        return true
    }
    val options = BitmapFactory.Options().apply { inJustDecodeBounds = true }
    // With inJustDecodeBounds only the header is read and no pixels are allocated. A file that
    // isn't a decodable image leaves the sizes at or below 0.
    BitmapFactory.decodeFile(this, options)
    return options.outWidth > 0 && options.outHeight > 0
}

/** A path is hidden when one of its names starts with a dot. */
fun String.isHiddenPath() = split("/").any { it.startsWith(".") && it != "." && it != ".." }

/** This folder or a parent is hidden: a dot name or a ".nomedia" file inside. */
fun String.isThisOrParentFolderHidden(): Boolean {
    var curPath = this
    // Walks up to the root, checking each level's name and looking on disk for ".nomedia" at each
    // level.
    while (curPath.isNotEmpty() && curPath != "/") {
        if (curPath.getFilenameFromPath().startsWith(".") || File(curPath, ".nomedia").exists()) {
            return true
        }
        // A bare name is its own parent, so break ends the loop instead of repeating forever.
        curPath = curPath.getParentPath().takeIf { it != curPath } ?: break
    }
    return false
}

/** The folder is hidden or cannot be read. */
fun isInaccessible(path: String) = path.isThisOrParentFolderHidden() || !File(path).canRead()

fun String.isDownloadsFolder(): Boolean {
    val downloads = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).absolutePath
    // Both sides are normalized and compared without case, so "/storage/emulated/0/Download/"
    // matches.
    return normalizedPath().equals(downloads.normalizedPath(), true)
}

/** On removable storage: a /storage/XXXX-XXXX volume rather than the emulated one. */
fun String.isSdCardPath(): Boolean {
    val parts = trimStart('/').split("/")
    // "/storage/1A2B-3C4D/DCIM" is true. "/storage/emulated/0" and "/storage/self/primary" are
    // false.
    return parts.size >= 2 && parts[0] == "storage" && parts[1] != "emulated" && parts[1] != "self" && parts[1].isNotEmpty()
}

fun String.isFileReadable() = File(this).canRead()

/** "/storage/1A2B-3C4D/DCIM" reads as "SD card/DCIM", an internal path as "Internal/...". */
fun String.toDisplayPath(context: Context): String {
    val sdPath = context.sdCardPath
    val internal = context.internalStoragePath
    return when {
        // The SD card is tested before internal storage. The match is a plain text prefix.
        sdPath.isNotEmpty() && startsWith(sdPath) -> "SD card" + removePrefix(sdPath)
        internal.isNotEmpty() && startsWith(internal) -> "Internal" + removePrefix(internal)
        else -> this
    }
}

/** An OTG path as its public document path: "/storage/XXXX/a/b" becomes "XXXX:a/b" under the OTG tree URI. */
fun String.toOtgPublicPath(context: Context): String {
    val otgPath = context.baseConfig.OTGPath
    val treeUri = context.baseConfig.OTGTreeUri
    if (otgPath.isEmpty() || treeUri.isEmpty() || !startsWith(otgPath)) {
        return this
    }
    val relative = removePrefix(otgPath).trimStart('/')
    // With OTGPath "/storage/ABCD" and partition "ABCD", "/storage/ABCD/a/b" gives
    // "<tree>/document/ABCD%3Aa%2Fb": the colon and the slashes are percent-encoded.
    return "$treeUri/document/${context.baseConfig.OTGPartition}%3A${relative.replace("/", "%2F")}"
}

fun String.getOTGPublicPath(context: Context) = toOtgPublicPath(context)

fun String.getMimeType(): String {
    val extension = getFilenameExtension().removePrefix(".").lowercase()
    if (extension.isEmpty()) {
        return ""
    }
    // The extension is lower-cased, and the local table wins over MimeTypeMap. An unknown type
    // gives "".
    return extraMimeTypes[extension]
        ?: MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension)
        ?: ""
}

// types MimeTypeMap may not know on older systems
private val extraMimeTypes = hashMapOf(
    "heic" to "image/heic", "heif" to "image/heif", "webp" to "image/webp", "avif" to "image/avif",
    "dng" to "image/x-adobe-dng", "orf" to "image/x-olympus-orf", "nef" to "image/x-nikon-nef",
    "arw" to "image/x-sony-arw", "rw2" to "image/x-panasonic-rw2", "cr2" to "image/x-canon-cr2",
    "cr3" to "image/x-canon-cr3", "raf" to "image/x-fuji-raf", "svg" to "image/svg+xml",
    "mkv" to "video/x-matroska", "webm" to "video/webm", "3gp" to "video/3gpp", "mov" to "video/quicktime",
    "avi" to "video/x-msvideo", "flv" to "video/x-flv", "m4v" to "video/x-m4v", "ts" to "video/mp2t",
    "mp3" to "audio/mpeg", "m4a" to "audio/mp4", "ogg" to "audio/ogg", "wav" to "audio/x-wav",
    "pdf" to "application/pdf", "txt" to "text/plain"
)
