/*
 * Shows a progress dialog with no buttons as soon as it is constructed, starting the tiled bar at
 * zero. The caller keeps the instance and feeds values to updateProgress as work advances. Nothing
 * here dismisses it, so closing it is left to whoever holds the public dialog field.
 */
package com.lanbetec.photo.image.album.viewer.video.dialog

import android.app.Activity
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import com.lanbetec.photo.image.album.viewer.video.R
import com.lanbetec.photo.image.album.viewer.video.ViewIds
import com.lanbetec.photo.image.album.viewer.video.extensions.appConfig
import com.lanbetec.photo.image.album.viewer.video.views.TiledProgressView
import com.gallerytools.commons.extensions.setupDialogStuff

class DownloadDialog(
    val activity: Activity
) {

    private var view: View = activity.layoutInflater.inflate(R.layout.dialog_download, null)

    private var progressView: TiledProgressView = view.findViewById(ViewIds.pbProgress)
    private var messageView: TextView = view.findViewById(ViewIds.tvMessage)

    var dialog: AlertDialog

    init {
        progressView.setProgress(0f)
        dialog = AlertDialog.Builder(activity, R.style.MyAlertDialogNew).create().apply {
            activity.setupDialogStuff(view, this)
        }
        dialog.show()
        val config = activity.appConfig()
    }

    /**
     * One value drives both the bar and the text, where it appears as a whole percentage: 42.7f
     * reads "42%" because toInt truncates. Views are touched, so call it on the main thread.
     */
    fun updateProgress(progress: Float) {
        progressView.setProgress(progress)
        messageView.text =
            activity.getString(R.string.label_sticker_please_wait, "${progress.toInt()}%")
    }
}
