package com.lanbetec.photo.image.album.viewer.video.extensions

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.core.content.FileProvider
import com.gallerytools.commons.extensions.getMimeType
import com.gallerytools.commons.extensions.toast
import com.lanbetec.photo.image.album.viewer.video.R
import java.io.File

/** A content uri another app may read, served by the app's file provider. */
fun Context.getFileProviderUri(path: String): Uri = FileProvider.getUriForFile(this, "$packageName.provider", File(path))

/** Hands the file to another app to view it, through the app chooser when [forceChooser]. */
fun Activity.openWith(path: String, forceChooser: Boolean) {
    startFileIntent(Intent.ACTION_VIEW, path, forceChooser, R.string.files_open_with)
}

/** The name the duplicate preview calls it by. */
fun Activity.showFile(path: String, forceChooser: Boolean) = openWith(path, forceChooser)

/** Hands the image to an editor app, always through the chooser. */
fun Activity.openEditor(path: String) {
    startFileIntent(Intent.ACTION_EDIT, path, true, R.string.files_edit_with)
}

/** Offers the image as wallpaper, contact photo and the like. */
fun Activity.setAs(path: String) {
    startFileIntent(Intent.ACTION_ATTACH_DATA, path, true, R.string.files_set_as)
}

private fun Activity.startFileIntent(action: String, path: String, forceChooser: Boolean, titleId: Int) {
    // FileProvider throws IllegalArgumentException for a path outside the roots it serves. The
    // user then gets a toast and no activity starts.
    val intent = try {
        Intent(action).apply {
            val uri = getFileProviderUri(path)
            setDataAndType(uri, path.getMimeType().ifEmpty { "*/*" })
            putExtra("mimeType", type)
            // Without these grants the receiving app cannot open the content uri. The write grant
            // lets an editor save in place.
            addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION or Intent.FLAG_GRANT_WRITE_URI_PERMISSION)
        }
    } catch (e: IllegalArgumentException) {
        toast(R.string.unknown_error_occurred)
        return
    }
    try {
        // Without the chooser, the system's default app for this type may open the file directly.
        startActivity(if (forceChooser) Intent.createChooser(intent, getString(titleId)) else intent)
    } catch (e: ActivityNotFoundException) {
        toast(R.string.files_no_app_found)
    }
}
