/*
 * Builds a non-cancellable alert telling the user that some of the chosen folders are primary ones
 * and cannot be hidden. The given paths are first filtered down to the fixed set of primary
 * folders from FolderPaths. A single path is named in the message, while several are listed in a
 * recycler view. OK reports true and Cancel reports false through the callback, and every
 * dismissal also settles BaseSimpleActivity's pending callback with false.
 */
package com.lanbetec.photo.image.album.viewer.video.dialog

import android.annotation.SuppressLint
import androidx.appcompat.app.AlertDialog
import com.lanbetec.photo.image.album.viewer.video.R
import com.lanbetec.photo.image.album.viewer.video.adapter.VaultHiddenItemsAdapter
import com.lanbetec.photo.image.album.viewer.video.utilities.FolderPaths
import com.gallerytools.commons.activities.BaseSimpleActivity
import com.gallerytools.commons.extensions.gone
import com.gallerytools.commons.extensions.setupDialog
import com.gallerytools.commons.extensions.visible
import com.gallerytools.commons.views.MyRecyclerView
import com.gallerytools.commons.views.MyTextView

class PrimaryDirectoryHideAlertDialog(
    activity: BaseSimpleActivity,
    paths: List<String>,
    private val index: Int,
    private val callback: (hide: Boolean) -> Unit
) {
    private var dialog: AlertDialog

    init {
        @SuppressLint("InflateParams")
        val view = activity.layoutInflater.inflate(R.layout.dialog_primary_directory_hide_alert    , null)
        val primaryDirPath = ArrayList<String>()
        // Keep only the paths of the primary folders
        paths.forEach {
            // Download and primary paths match case-insensitively; every other folder must match
            // exactly, so for example a differently cased DCIM path is dropped.
            if (it == FolderPaths.dcimPath()
                || it == FolderPaths.cameraPath()
                || it == FolderPaths.picturesPath()
                || it == FolderPaths.moviesPath()
                || it.lowercase() == FolderPaths.downloadDirPath().lowercase()
                || it == FolderPaths.whatsAppImagesPath()
                || it == FolderPaths.whatsAppVideosPath()
                || it == FolderPaths.screenshotsPath()
                || it == FolderPaths.recordingsPath()
                || it == FolderPaths.thumbnailsPath()
                || it.lowercase() == FolderPaths.primaryPath().lowercase()
            ) {
                primaryDirPath.add(it)
            }
        }
        // The branch follows the input count, not the filtered count. With one path,
        // primaryDirPath[0] is read, so that path must be a primary folder, and the message shows
        // its last segment; for example, a path ending in /DCIM gives DCIM.
        if (paths.size == 1) {
            view.findViewById<MyTextView>(R.id.alet_msg_text).text = activity.getString(
                R.string.msg_primary_directory_no_allow_to_hide_single,
                primaryDirPath[0].substringAfterLast("/")
            )
            view.findViewById<MyRecyclerView>(R.id.rvHiddenFolderList).gone()
        } else {
            view.findViewById<MyTextView>(R.id.alet_msg_text).text =
                activity.getString(R.string.msg_primary_directory_no_allow_to_hide)
            view.findViewById<MyRecyclerView>(R.id.rvHiddenFolderList).visible()
            // Item clicks are ignored; the adapter is attached only to display the primary
            // folders.
            VaultHiddenItemsAdapter(
                activity,
                primaryDirPath,
                index,
                view.findViewById(R.id.rvHiddenFolderList)
            ) {

            }.run {
                view.findViewById<MyRecyclerView>(R.id.rvHiddenFolderList).adapter = this
            }

        }

        val builder = AlertDialog.Builder(activity)
            .setCancelable(false)
            .setPositiveButton(R.string.ok) { dialog, which -> confirm() }
            .setNegativeButton(R.string.cancel) { dialog, which ->
                dialog.dismiss()
                callback(false)
            }
            .setOnDismissListener {
                // Runs after every dismissal, including those from OK and Cancel. It clears the
                // static pending callback afterwards, so a later dismissal does not call it again.
                BaseSimpleActivity.pendingCallback?.invoke(false)
                BaseSimpleActivity.pendingCallback = null
            }

        val alertDialog = builder.create()
        activity.setupDialog(view, alertDialog, R.string.label_alert, cancelOnTouchOutside = false)
        // Stored after creation so that confirm can dismiss it from the positive button.
        dialog = alertDialog
    }

    private fun confirm() {
        dialog.dismiss()
        callback(true)
    }
}
