package com.lanbetec.photo.image.album.viewer.video.duplicatefinder.utils

import android.content.Context
import android.net.Uri
import android.provider.DocumentsContract
import android.util.Log
import android.widget.Toast
import androidx.documentfile.provider.DocumentFile
import java.io.File

/**
 * SD card and storage-access helpers of the duplicate finder: deleting on a removable card needs a
 * granted tree at the card's root.
 */
object StorageUtils {

    private const val TAG = "StorageUtils"

    /** Root of the removable SD card, e.g. /storage/1A2B-3C4D, or null without one. */
    @JvmStatic
    fun getSdCardPath(context: Context): String? {
        // One app folder per shared volume. An entry is null while its volume is not available,
        // hence the skip.
        val dirs = context.getExternalFilesDirs(null)
        // the first entry is the primary (built-in) storage
        for (i in 1 until dirs.size) {
            val dir = dirs[i] ?: continue
            // For example, /storage/1A2B-3C4D/Android/data/<package>/files gives
            // /storage/1A2B-3C4D. The first available removable volume wins.
            return dir.absolutePath.substringBefore("/Android/data")
        }
        return null
    }

    @JvmStatic
    fun getSdCardUri(context: Context): Uri? = getSdCardPath(context)?.let { Uri.fromFile(File(it)) }

    /** [uri] is a granted tree (or a document in it) at the root of the SD card. */
    @JvmStatic
    fun isExternalStorageRoot(context: Context, uri: Uri): Boolean {
        val sdCard = getSdCardPath(context) ?: return false
        val treeId = try {
            // Throws IllegalArgumentException for a uri that is not a tree, which is read as "no".
            DocumentsContract.getTreeDocumentId(uri)
        } catch (e: IllegalArgumentException) {
            return false
        }
        // A volume root's tree id is the volume name plus a colon, as in "1A2B-3C4D:". A subfolder
        // id such as "1A2B-3C4D:DCIM" fails.
        return treeId.endsWith(":") && treeId.removeSuffix(":") == sdCard.substringAfterLast('/')
    }

    /** The tree [uri] points into can be written. */
    @JvmStatic
    fun hasWritePermission(context: Context, uri: Uri): Boolean =
        DocumentFile.fromTreeUri(context, uri)?.canWrite() == true

    @JvmStatic
    fun showMessage(context: Context, message: String) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
    }

    @JvmStatic
    fun log(message: String) {
        Log.d(TAG, message)
    }

    @JvmStatic
    fun e(message: String) = log(message)
}
