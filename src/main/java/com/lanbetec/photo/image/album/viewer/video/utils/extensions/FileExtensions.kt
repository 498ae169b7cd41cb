package com.lanbetec.photo.image.album.viewer.video.utils.extensions

import android.content.Context
import com.lanbetec.photo.image.album.viewer.video.duplicatefinder.utils.StorageUtils
import java.io.File
import java.io.FileInputStream
import java.security.MessageDigest

/**
 * MD5 of the content of the file at this path, as 32 lowercase hex digits. A file that cannot be
 * read gives its own path, so it matches no other file.
 */
fun String.getMd5(): String = try {
    val digest = MessageDigest.getInstance("MD5")
    FileInputStream(File(this)).use { input ->
        val buffer = ByteArray(8192)
        var read = input.read(buffer)
        // read gives -1 at end of file; with a non-empty buffer it never gives 0.
        while (read > 0) {
            digest.update(buffer, 0, read)
            read = input.read(buffer)
        }
    }
    // A negative Byte formats unsigned, e.g. -1 as "ff", so every byte gives two digits.
    digest.digest().joinToString("") { "%02x".format(it) }
} catch (e: Exception) {
    this
}

/** Root of the removable SD card, or null without one. */
fun getExternalSdPath(context: Context): String? = StorageUtils.getSdCardPath(context)
