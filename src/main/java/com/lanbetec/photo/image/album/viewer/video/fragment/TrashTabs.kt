package com.lanbetec.photo.image.album.viewer.video.fragment

import android.content.Context
import com.gallerytools.commons.activities.BaseSimpleActivity
import com.gallerytools.commons.extensions.deleteFiles
import com.gallerytools.commons.extensions.doesFilePathExist
import com.gallerytools.commons.extensions.getFilenameFromPath
import com.gallerytools.commons.extensions.toast
import com.gallerytools.commons.helpers.ensureBackgroundThread
import com.gallerytools.commons.models.FileDirItem
import com.lanbetec.photo.image.album.viewer.video.R
import com.lanbetec.photo.image.album.viewer.video.activityBinding.TrashActivity
import com.lanbetec.photo.image.album.viewer.video.dialog.DeleteWithRememberDialog
import com.lanbetec.photo.image.album.viewer.video.extensions.RECYCLE_BIN
import com.lanbetec.photo.image.album.viewer.video.extensions.recycleBin
import java.io.File

// What the videos and documents tabs of the recycle bin share.

/** True when the record path [path] ("recycle_bin/...") has no file left in the bin. */
fun Context.isGoneFromBin(path: String) = !doesFilePathExist(File(recycleBin, path.removePrefix(RECYCLE_BIN)).toString())

/** Asks whether to delete all of a tab's [items] for good (one is named, several counted); [delete] gets them once confirmed. */
fun MediaHost.confirmDeleteAllFromBin(items: ArrayList<FileDirItem>, delete: (ArrayList<FileDirItem>) -> Unit) {
    // An empty tab shows no dialog.
    if (items.isEmpty()) return
    val count = items.size
    // One item shows its file name in quotes, such as "a.mp4"; 3 items show the plural text for 3.
    val what = if (count == 1) "\"${items.first().path.getFilenameFromPath()}\"" else resources.getQuantityString(R.plurals.delete_items, count, count)
    DeleteWithRememberDialog(mContext, String.format(resources.getString(R.string.deletion_confirmation), what)) {
        if (it) {
            TrashActivity.isTrashDialogShown = true
            delete(items)
        }
    }
}

/**
 * Deletes the bin's files [list] for good, then in the background each one's record
 * ([deleteRecord] gets its record path); [finished] runs on the UI thread, with false when the
 * files could not be deleted.
 */
fun BaseSimpleActivity.deleteFromBin(list: ArrayList<FileDirItem>, deleteRecord: (String) -> Unit, finished: (Boolean) -> Unit) {
    // Records are touched only after the files are gone; on failure no record is deleted.
    deleteFiles(list) { success ->
        if (!success) {
            toast(R.string.unknown_error_occurred)
            finished(false)
            return@deleteFiles
        }
        ensureBackgroundThread {
            // Swaps the bin folder prefix for RECYCLE_BIN, giving the path the record was stored
            // under. This is the reverse of isGoneFromBin.
            list.forEach { deleteRecord(it.path.replaceFirst(recycleBin.toString(), RECYCLE_BIN)) }
            // finished runs on the UI thread after every record is gone.
            runOnUiThread { finished(true) }
        }
    }
}
