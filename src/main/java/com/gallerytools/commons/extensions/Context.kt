/*
 * Extension functions that let the library work with files in internal storage, on the SD card and
 * on USB (OTG) drives. Storage roots come from baseConfig, and the SD card root is found once and
 * cached there. needsSafPermission decides which paths are reached through the stored SAF tree
 * URIs; getDocumentFile walks such a path down from the tree root, and the existence checks,
 * stream openers and resolution reads build on it. The media helpers read durations and sizes, map
 * URIs to file paths and trigger media scans.
 */
package com.gallerytools.commons.extensions

import android.app.NotificationManager
import android.content.Context
import android.database.Cursor
import android.graphics.BitmapFactory
import android.graphics.Point
import android.graphics.drawable.Drawable
import android.hardware.usb.UsbConstants
import android.hardware.usb.UsbManager
import android.media.MediaMetadataRetriever
import android.media.MediaScannerConnection
import android.net.Uri
import android.os.Environment
import android.os.Handler
import android.os.Looper
import android.provider.DocumentsContract
import android.provider.MediaStore
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.documentfile.provider.DocumentFile
import androidx.exifinterface.media.ExifInterface
import com.gallerytools.commons.R
import com.gallerytools.commons.helpers.BaseConfig
import com.gallerytools.commons.helpers.isOnMainThread
import com.gallerytools.commons.helpers.isRPlus
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.InputStream
import java.io.OutputStream

/**
 * Each read calls BaseConfig.newInstance again; nothing is cached here.
 */
val Context.baseConfig: BaseConfig get() = BaseConfig.newInstance(this)

fun Context.getCommonsConfig() = baseConfig

fun Context.toast(id: Int, length: Int = Toast.LENGTH_SHORT) {
    toast(getString(id), length)
}

/** Shows a toast, from any thread. */
fun Context.toast(msg: String, length: Int = Toast.LENGTH_SHORT) {
    try {
        // Off the main thread, the toast is posted to the main looper.
        if (isOnMainThread()) {
            Toast.makeText(applicationContext, msg, length).show()
        } else {
            Handler(Looper.getMainLooper()).post { Toast.makeText(applicationContext, msg, length).show() }
        }
    } catch (e: Exception) {
    }
}

fun Context.showErrorToast(msg: String, length: Int = Toast.LENGTH_LONG) {
    // The message is put into the commons_error format string.
    toast(String.format(getString(R.string.commons_error), msg), length)
}

fun Context.showErrorToast(exception: Exception, length: Int = Toast.LENGTH_LONG) {
    showErrorToast(exception.toString(), length)
}

fun Context.getNotificationManager() = getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

val Context.notificationManager: NotificationManager
    /**
     * The getter is renamed because it would otherwise clash on the JVM with
     * getNotificationManager() above.
     */
    @JvmName("notificationManagerOf") get() = getNotificationManager()

fun Context.hideKeyboardFrom(view: View) {
    (getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager).hideSoftInputFromWindow(view.windowToken, 0)
}

// storage roots

val Context.internalStoragePath: String
    get() = baseConfig.internalStoragePath.ifEmpty { Environment.getExternalStorageDirectory().absolutePath.trimEnd('/') }

/** The removable SD card root, such as "/storage/1A2B-3C4D", or "" when there is none. */
val Context.sdCardPath: String
    get() {
        // The cached root is used while its folder still exists; otherwise the root is looked up
        // again and the result, possibly "", is stored.
        val stored = baseConfig.sdCardPath
        if (stored.isNotEmpty() && File(stored).exists()) {
            return stored
        }
        val found = getSDCardPath()
        baseConfig.sdCardPath = found
        return found
    }

private fun Context.getSDCardPath(): String {
    // Any root equal to or under the internal storage root is excluded below.
    val internal = Environment.getExternalStorageDirectory().absolutePath.trimEnd('/')
    val otgPath = baseConfig.OTGPath
    // Each volume's app folder, such as "/storage/ABCD-1234/Android/data/app/files", is cut back
    // to "/storage/ABCD-1234"; null entries for unavailable volumes are dropped, and roots under
    // the OTG path are skipped.
    return getExternalFilesDirs(null).filterNotNull()
        .map { it.absolutePath.substringBefore("/Android/data") }
        .firstOrNull { it != internal && !it.startsWith(internal) && (otgPath.isEmpty() || !it.startsWith(otgPath)) }
        ?.trimEnd('/') ?: ""
}

fun Context.isOnSdCard(path: String): Boolean {
    val sdPath = sdCardPath
    // With no card every path gives false; otherwise it is a plain prefix match.
    return sdPath.isNotEmpty() && path.startsWith(sdPath)
}

/**
 * The OTG root defaults to the stored one; an empty root matches no path.
 */
fun Context.isPathOnOtg(path: String, otgPath: String = baseConfig.OTGPath) = otgPath.isNotEmpty() && path.startsWith(otgPath)

fun Context.isPathOnOTG(path: String) = isPathOnOtg(path)

/** A USB mass-storage device is attached. */
fun Context.hasOtgConnected(): Boolean {
    // True when any attached device has a mass-storage interface; any error counts as none
    // attached.
    return try {
        (getSystemService(Context.USB_SERVICE) as UsbManager).deviceList.values.any { device ->
            (0 until device.interfaceCount).any { device.getInterface(it).interfaceClass == UsbConstants.USB_CLASS_MASS_STORAGE }
        }
    } catch (e: Exception) {
        false
    }
}

fun Context.hasOTGConnected() = hasOtgConnected()

/** Writing here goes through a SAF tree grant: the SD card before Android 11, or a USB drive. */
fun Context.needsSafPermission(path: String) = (!isRPlus() && isOnSdCard(path)) || isPathOnOtg(path)

fun Context.needsWritePermission(path: String) = needsSafPermission(path)

/** The stored tree URI for the path's volume is still among the app's granted permissions. */
fun Context.hasProperStoredTreeUri(isOTG: Boolean): Boolean {
    // Compares the stored URI string with the app's persisted grants.
    val uri = if (isOTG) baseConfig.OTGTreeUri else baseConfig.treeUri
    val granted = contentResolver.persistedUriPermissions.any { it.uri.toString() == uri }
    if (!granted) {
        // A stored URI that is no longer granted is cleared, so the grant has to be asked for
        // again.
        if (isOTG) baseConfig.OTGTreeUri = "" else baseConfig.treeUri = ""
    }
    return granted
}

/** Android/data and Android/obb of a volume, closed to apps from Android 11. */
fun Context.isProtectedPath(path: String): Boolean {
    // Before Android 11 no path counts as protected.
    if (!isRPlus()) {
        return false
    }
    // Empty roots are dropped so that "" does not produce "/Android/data" as a prefix.
    val roots = listOf(internalStoragePath, sdCardPath).filter { it.isNotEmpty() }
    // Matches the folder itself or anything under it, but not siblings such as "Android/database",
    // because a "/" is required after the name.
    return roots.any { root ->
        listOf("$root/Android/data", "$root/Android/obb").any { path == it || path.startsWith("$it/") }
    }
}

fun Context.isRestrictedPath(path: String) = isProtectedPath(path)

// SAF documents

/** The DocumentFile of a path on the SD card or USB drive, walked down from the granted tree. */
fun Context.getDocumentFile(path: String): DocumentFile? {
    // OTG paths use the OTG root and tree; all other paths use the SD card root and its tree.
    val isOTG = isPathOnOtg(path)
    val root = if (isOTG) baseConfig.OTGPath else sdCardPath
    val tree = if (isOTG) baseConfig.OTGTreeUri else baseConfig.treeUri
    // Returns null when there is no grant, no root, or the path lies outside that root.
    if (tree.isEmpty() || root.isEmpty() || !path.startsWith(root)) {
        return null
    }
    var document = DocumentFile.fromTreeUri(applicationContext, Uri.parse(tree)) ?: return null
    // For "/storage/X/DCIM/a.jpg" with root "/storage/X" the walk goes to "DCIM" and then to
    // "a.jpg"; the root itself returns the tree document, and any missing step returns null.
    path.removePrefix(root).split("/").filter { it.isNotEmpty() }.forEach { part ->
        document = document.findFile(part) ?: return null
    }
    return document
}

/**
 * Recursion climbs to the nearest existing folder, then creates each missing folder on the way
 * back down; null when any step fails.
 */
private fun Context.getOrCreateDocumentFolder(path: String): DocumentFile? {
    getDocumentFile(path)?.let { return it }
    val parent = getOrCreateDocumentFolder(path.getParentPath()) ?: return null
    return parent.createDirectory(path.getFilenameFromPath())
}

fun Context.doesFilePathExist(path: String, otgPathToUse: String? = null): Boolean {
    val otgPath = otgPathToUse ?: baseConfig.OTGPath
    // Only OTG paths are checked through their document; all others use File.
    return if (otgPath.isNotEmpty() && path.startsWith(otgPath)) {
        getDocumentFile(path)?.exists() == true
    } else {
        File(path).exists()
    }
}

fun Context.getDoesFilePathExist(path: String) = doesFilePathExist(path)

fun Context.doesPathExist(path: String) = doesFilePathExist(path)

fun Context.pathExists(path: String) = doesFilePathExist(path)

fun Context.exists(path: String) = doesFilePathExist(path)

fun Context.isDirectory(path: String): Boolean {
    return if (isPathOnOtg(path)) {
        getDocumentFile(path)?.isDirectory == true
    } else {
        File(path).isDirectory
    }
}

fun Context.isPathDirectory(path: String) = isDirectory(path)

/** The file exists and can be read, directly or through its document. */
fun Context.isFileAccessible(path: String): Boolean {
    // Paths needing SAF, including the SD card before Android 11, are checked through their
    // document.
    return if (needsSafPermission(path)) {
        getDocumentFile(path)?.canRead() == true
    } else {
        File(path).canRead()
    }
}

fun Context.getFileInputStreamSync(path: String): InputStream? {
    return try {
        // Only OTG paths are read through SAF; SD card paths are opened directly, and any failure
        // gives null.
        if (isPathOnOtg(path)) {
            getDocumentFile(path)?.let { contentResolver.openInputStream(it.uri) }
        } else {
            FileInputStream(File(path))
        }
    } catch (e: Exception) {
        null
    }
}

/** Opens the file for writing, creating it (and its folders) first, through SAF where needed. */
fun Context.getFileOutputStreamSync(path: String, mimeType: String): OutputStream? {
    return try {
        // An existing document is reused; otherwise the parent folders and the file are created,
        // with "application/octet-stream" used for an empty MIME type.
        if (needsSafPermission(path)) {
            val document = getDocumentFile(path)
                ?: getOrCreateDocumentFolder(path.getParentPath())?.createFile(mimeType.ifEmpty { "application/octet-stream" }, path.getFilenameFromPath())
                ?: return null
            // Mode "wt" truncates, so an existing file is overwritten and not appended to.
            contentResolver.openOutputStream(document.uri, "wt")
        } else {
            val file = File(path)
            // If the folders cannot be made, FileOutputStream throws and the result is null.
            file.parentFile?.mkdirs()
            FileOutputStream(file)
        }
    } catch (e: Exception) {
        null
    }
}

// media

/** Duration in seconds, or null when it cannot be read. */
fun Context.getDuration(path: String): Int? {
    val retriever = MediaMetadataRetriever()
    return try {
        if (path.startsWith("content://")) {
            retriever.setDataSource(this, Uri.parse(path))
        } else {
            retriever.setDataSource(path)
        }
        // The duration is reported in milliseconds and rounded to whole seconds: 1500 ms gives 2
        // and 1499 ms gives 1.
        val millis = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)?.toLongOrNull() ?: return null
        Math.round(millis / 1000.0).toInt()
    } catch (e: Exception) {
        null
    } finally {
        // The retriever is released on every path, and errors from releasing are ignored.
        try {
            retriever.release()
        } catch (ignored: Exception) {
        }
    }
}

fun Context.getVideoDuration(path: String) = getDuration(path)

fun Context.getStoredInt(path: String) = getDuration(path)

/** Width and height of an image, turned when its Exif says it is rotated a quarter. */
fun Context.getImageResolution(path: String): Point? {
    // inJustDecodeBounds reads only the size, without decoding pixels.
    val options = BitmapFactory.Options().apply { inJustDecodeBounds = true }
    if (isPathOnOtg(path)) {
        getFileInputStreamSync(path)?.use { BitmapFactory.decodeStream(it, null, options) }
    } else {
        BitmapFactory.decodeFile(path, options)
    }
    var width = options.outWidth
    var height = options.outHeight
    // A failed decode leaves non-positive sizes, so unreadable images give null.
    if (width <= 0 || height <= 0) {
        return null
    }
    try {
        // The Exif is read from the path directly; if that fails, the unrotated size is returned.
        val orientation = ExifInterface(path).getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL)
        if (orientation == ExifInterface.ORIENTATION_ROTATE_90 || orientation == ExifInterface.ORIENTATION_ROTATE_270) {
            // Swaps the two values: 4000x3000 with a 90 or 270 degree rotation becomes 3000x4000.
            width = height.also { height = width }
        }
    } catch (ignored: Exception) {
    }
    return Point(width, height)
}

/** The file path behind a file:// or content:// Uri, or null when none is known. */
fun Context.getRealPathFromURIOrNull(uri: Uri): String? {
    if (uri.scheme == "file") {
        return uri.path
    }
    try {
        // For external storage documents the id is volume:relative path: "primary:DCIM/a.jpg" maps
        // to the internal root plus "/DCIM/a.jpg", and any other volume to
        // "/storage/<volume>/...".
        if (DocumentsContract.isDocumentUri(this, uri) && uri.authority == "com.android.externalstorage.documents") {
            val parts = DocumentsContract.getDocumentId(uri).split(":")
            if (parts.size == 2) {
                val root = if (parts[0].equals("primary", true)) internalStoragePath else "/storage/${parts[0]}"
                // trimEnd removes the trailing slash left when the relative part is empty, as for
                // a volume root.
                return "$root/${parts[1]}".trimEnd('/')
            }
        }
        val projection = arrayOf(MediaStore.MediaColumns.DATA)
        // Other URIs are asked for the DATA column of their first row; an empty value gives null.
        contentResolver.query(uri, projection, null, null, null)?.use { cursor ->
            if (cursor.moveToFirst()) {
                val index = cursor.getColumnIndex(MediaStore.MediaColumns.DATA)
                if (index >= 0) {
                    return cursor.getString(index)?.takeIf { it.isNotEmpty() }
                }
            }
        }
    } catch (ignored: Exception) {
    }
    return null
}

/**
 * Falls back to the URI's own path, then to "".
 */
fun Context.getRealPathFromUri(uri: Uri) = getRealPathFromURIOrNull(uri) ?: uri.path ?: ""

/** The MIME type by the path's extension, else as the content resolver reports it. */
fun Context.getUriMimeType(path: String, uri: Uri): String {
    val byExtension = path.getMimeType()
    if (byExtension.isNotEmpty()) {
        return byExtension
    }
    return try {
        contentResolver.getType(uri) ?: ""
    } catch (e: Exception) {
        ""
    }
}

/**
 * Throws if the cursor has no such column.
 */
fun Cursor.getLongValue(key: String) = getLong(getColumnIndexOrThrow(key))

/** Media-scans the paths; [callback] runs once all are done. */
fun Context.rescanPaths(paths: List<String>, callback: (() -> Unit)? = null) {
    // With no paths the scanner is not started and the callback runs at once.
    if (paths.isEmpty()) {
        callback?.invoke()
        return
    }
    // Counts down per finished path and calls back when the count reaches zero; the decrement is
    // synchronized because scan completions can arrive on other threads, and the callback runs on
    // the thread of the last completion.
    var left = paths.size
    MediaScannerConnection.scanFile(applicationContext, paths.toTypedArray(), null) { _, _ ->
        synchronized(paths) {
            if (--left == 0) {
                callback?.invoke()
            }
        }
    }
}

/** Media-scans a folder and everything under it. */
fun Context.scanPathRecursively(path: String, callback: (() -> Unit)? = null) {
    val paths = ArrayList<String>()
    // The walk starts with the folder itself, then visits every file and folder under it.
    File(path).walkTopDown().forEach { paths.add(it.absolutePath) }
    // Makes sure at least the given path is passed to the scanner.
    if (paths.isEmpty()) {
        paths.add(path)
    }
    rescanPaths(paths, callback)
}

/** Icons for document files, by lower-case extension without the dot. */
fun Context.getExtensionIcons(): HashMap<String, Drawable> {
    // Several extensions share one drawable id, but each entry gets its own drawable instance; ids
    // that fail to load are left out.
    val icons = HashMap<String, Drawable>()
    val ids = hashMapOf(
        "pdf" to R.drawable.commons_ic_file_pdf,
        "doc" to R.drawable.commons_ic_file_doc, "docx" to R.drawable.commons_ic_file_doc, "odt" to R.drawable.commons_ic_file_doc, "rtf" to R.drawable.commons_ic_file_doc,
        "xls" to R.drawable.commons_ic_file_xls, "xlsx" to R.drawable.commons_ic_file_xls, "ods" to R.drawable.commons_ic_file_xls, "csv" to R.drawable.commons_ic_file_xls,
        "ppt" to R.drawable.commons_ic_file_ppt, "pptx" to R.drawable.commons_ic_file_ppt, "odp" to R.drawable.commons_ic_file_ppt,
        "txt" to R.drawable.commons_ic_file_txt, "json" to R.drawable.commons_ic_file_txt, "xml" to R.drawable.commons_ic_file_txt,
        "zip" to R.drawable.commons_ic_file_zip, "rar" to R.drawable.commons_ic_file_zip, "7z" to R.drawable.commons_ic_file_zip,
        "mp3" to R.drawable.commons_ic_file_audio, "m4a" to R.drawable.commons_ic_file_audio, "wav" to R.drawable.commons_ic_file_audio, "ogg" to R.drawable.commons_ic_file_audio
    )
    ids.forEach { (extension, id) ->
        ContextCompat.getDrawable(this, id)?.let { icons[extension] = it }
    }
    return icons
}
