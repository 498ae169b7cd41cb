package com.gallerytools.commons.helpers

import android.os.Build
import android.os.Looper

/**
 * Renaming this points BaseConfig at a new, empty file.
 */
const val PREFS_KEY = "Prefs"

// permissions asked through BaseSimpleActivity.handlePermission
const val PERMISSION_READ_STORAGE = 1
/**
 * Passed to handlePermission; the request codes below use their own range.
 */
const val PERMISSION_WRITE_STORAGE = 2

// request codes
const val OPEN_DOCUMENT_TREE = 1000
const val OPEN_DOCUMENT_TREE_OTG = 1001
const val MANAGE_ALL_FILES_ACCESS = 1002

// delete and folder protection types kept in BaseConfig
const val PROTECTION_NONE = -1
/**
 * NONE is -1, so 0 is free for the password type and for the first real type stored.
 */
const val PROTECTION_PASSWORD = 0

/** Runs [callback] on a new thread when called on the main thread, otherwise right here. */
fun ensureBackgroundThread(callback: () -> Unit) {
    if (isOnMainThread()) {
        // A new thread on each call, with no pool. Off the main thread the callback runs
        // synchronously, before this returns.
        Thread { callback() }.start()
    } else {
        callback()
    }
}

/**
 * A thread without a Looper gets null here, so it counts as not main.
 */
fun isOnMainThread() = Looper.myLooper() == Looper.getMainLooper()

fun isNougatPlus() = Build.VERSION.SDK_INT >= Build.VERSION_CODES.N

fun isOreoPlus() = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O

fun isQPlus() = Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q

fun isRPlus() = Build.VERSION.SDK_INT >= Build.VERSION_CODES.R

fun isTiramisuPlus() = Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU

// extensions by media kind, lower case with the dot
val photoExtensions = arrayOf(".jpg", ".png", ".jpeg", ".bmp", ".webp", ".heic", ".heif", ".apng", ".avif")
val videoExtensions = arrayOf(".mp4", ".mkv", ".webm", ".avi", ".3gp", ".mov", ".m4v", ".3gpp", ".flv", ".wmv", ".mpg", ".mpeg", ".ts")
val rawExtensions = arrayOf(".dng", ".orf", ".nef", ".arw", ".rw2", ".cr2", ".cr3", ".raf", ".pef", ".srw", ".sr2", ".nrw", ".raw")
val extraPhotoExtensions = arrayOf(".heic", ".heif", ".webp", ".avif", ".tif", ".tiff", ".ico", ".jfif")
val documentExtensions = arrayOf(".pdf", ".doc", ".docx", ".xls", ".xlsx", ".ppt", ".pptx", ".txt", ".rtf", ".odt", ".ods", ".odp", ".csv", ".html", ".htm", ".xml", ".json", ".epub")
