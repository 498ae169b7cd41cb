/*
 * Runs the hiding flow only when its Boolean argument is true. The media totals go into config
 * first, then the subscription counts are written to prefs, and finally the chosen folders are
 * hidden on a background thread.
 */
package com.lanbetec.photo.image.album.viewer.video.adapter

import com.lanbetec.photo.image.album.viewer.video.R
import com.lanbetec.photo.image.album.viewer.video.extensions.config
import com.lanbetec.photo.image.album.viewer.video.extensions.prefs
import com.gallerytools.commons.helpers.ensureBackgroundThread

/**
 * Once confirmed, shows the hiding message, stores the hidden media counts and hides the selected folders in the background.
 */
class HideFolderConfirmation(
    private val adapter: DirectoryAdapter,
    private val totalImagesCount: Int,
    private val totalVideosCount: Int,
    private val selectedPaths: ArrayList<String>,
) : (Boolean) -> Unit {

    override fun invoke(wantToShowPurchase: Boolean) {
        if (wantToShowPurchase) {
            // A failure while showing the toast is swallowed, so hiding still goes ahead.
            try {
                adapter.showToast(adapter.activity.getString(R.string.msg_hiding))
            } catch (_: Exception) {}
            ensureBackgroundThread {
                adapter.activity.config.hidePhotoCount = totalImagesCount
                adapter.activity.config.hideVideoCount = totalVideosCount
                "Directory Adapter: hidePhotoCountForSubscription ${adapter.activity.config.hidePhotoCount}"
                "Directory Adapter: hideVideoCountForSubscription ${adapter.activity.config.hideVideoCount}"
                // The prefs writes are handed off as a separate background task, so hideFolders
                // below does not wait for them.
                ensureBackgroundThread {
                    adapter.activity.prefs.putInt("hidePhotoCountForSubscription", adapter.subscriptionCounts.hidePhotoCount)
                    adapter.activity.prefs.putInt("hideVideoCountForSubscription", adapter.subscriptionCounts.hideVideoCount)
                }
                // Hides exactly the paths given to the constructor.
                adapter.hideFolders(selectedPaths)
            }
        }
    }
}
