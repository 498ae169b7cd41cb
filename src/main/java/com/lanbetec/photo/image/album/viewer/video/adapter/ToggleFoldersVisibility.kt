/*
 * Totals the image and video media of the selected folders, then either shows a subscription
 * dialog or hides the folders at once. Declining the dialog runs the same steps as the direct
 * path: it stores the totals in config, writes the subscription counts to prefs, shows a toast and
 * hides the folders.
 */
package com.lanbetec.photo.image.album.viewer.video.adapter

import android.content.Intent
import com.lanbetec.photo.image.album.viewer.video.R
import com.lanbetec.photo.image.album.viewer.video.activity.SubscriptionActivity
import com.lanbetec.photo.image.album.viewer.video.subscription.SubscriptionChecker
import com.lanbetec.photo.image.album.viewer.video.dialog.SubscriptionDialog
import com.lanbetec.photo.image.album.viewer.video.extensions.config
import com.lanbetec.photo.image.album.viewer.video.extensions.mediaDB
import com.lanbetec.photo.image.album.viewer.video.extensions.prefs
import com.gallerytools.commons.helpers.ensureBackgroundThread
import kotlin.jvm.internal.Ref

/**
 * Computes media counts for selected folders, enforces subscription limits, then hides folders or opens the purchase flow.
 */
class ToggleFoldersVisibility(
    private val filteredPath: Ref.ObjectRef<ArrayList<String>>,
    private val adapter: DirectoryAdapter,
    private val totalImagesCount: Ref.IntRef,
    private val totalVideosCount: Ref.IntRef,
) : () -> Unit {

    /**
     * The totals are added to whatever the shared IntRefs already hold, so they must start at
     * zero; a second call would count every folder again.
     */
    override fun invoke() {
        for (s in filteredPath.element) {
            val photos = adapter.activity.mediaDB.getByFolderAndType(s, 1)
            val gifs = adapter.activity.mediaDB.getByFolderAndType(s, 4)
            val videos = adapter.activity.mediaDB.getByFolderAndType(s, 2)
            // Types 1 and 4 both count as images. For example, 3 of type 1, 2 of type 4 and 5 of
            // type 2 give 5 images and 5 videos.
            totalImagesCount.element += (photos.size + gifs.size)
            totalVideosCount.element += videos.size
        }
        // The dialog opens for a subscriber with more than 1000 images, or for anyone with more
        // than 500 videos. For example, 1200 images with 10 videos shows it only to a subscriber.
        if ((SubscriptionChecker(adapter.activity).isSubscribed() && totalImagesCount.element > 1000) || totalVideosCount.element > 500) {
            val activity = adapter.activity

            // The dialog is posted to the UI thread because views must be created there.
            activity.runOnUiThread {
                SubscriptionDialog(adapter.activity, totalImagesCount.element, totalVideosCount.element) { wantToShowPurchase ->
                    if (wantToShowPurchase) {
                        // Accepting closes action mode and opens SubscriptionActivity with request
                        // code 1013; nothing is hidden on this path.
                        adapter.closeActionMode()
                        val intent = Intent(adapter.activity, SubscriptionActivity::class.java)
                        adapter.activity.launchActivityForResult(intent, 1013)
                    } else {
                        adapter.activity.config.hidePhotoCount = totalImagesCount.element
                        adapter.activity.config.hideVideoCount = totalVideosCount.element
                        "Directory Adapter: hidePhotoCountForSubscription ${adapter.activity.config.hidePhotoCount}"
                        "Directory Adapter: hideVideoCountForSubscription ${adapter.activity.config.hideVideoCount}"
                        ensureBackgroundThread {
                            adapter.activity.prefs.putInt("hidePhotoCountForSubscription", adapter.subscriptionCounts.hidePhotoCount)
                            adapter.activity.prefs.putInt("hideVideoCountForSubscription", adapter.subscriptionCounts.hideVideoCount)
                        }
                        // A failure while showing the toast is swallowed, so hiding still starts.
                        try {
                            adapter.showToast(adapter.activity.getString(R.string.msg_hiding))
                        } catch (_: Exception) {

                        }
                        ensureBackgroundThread { adapter.hideFolders(filteredPath.element) }
                    }
                }
            }
        } else {
            adapter.activity.config.hidePhotoCount = totalImagesCount.element
            adapter.activity.config.hideVideoCount = totalVideosCount.element
            "Directory Adapter: hidePhotoCountForSubscription ${adapter.activity.config.hidePhotoCount}"
            "Directory Adapter: hideVideoCountForSubscription ${adapter.activity.config.hideVideoCount}"
            ensureBackgroundThread {
                adapter.activity.prefs.putInt("hidePhotoCountForSubscription", adapter.subscriptionCounts.hidePhotoCount)
                adapter.activity.prefs.putInt("hideVideoCountForSubscription", adapter.subscriptionCounts.hideVideoCount)
            }
            try {
                adapter.showToast(adapter.activity.getString(R.string.msg_hiding))
            } catch (_: Exception) {

            }
            // Hiding uses the same path list that was counted, and it does not wait for the prefs
            // writes above.
            ensureBackgroundThread { adapter.hideFolders(filteredPath.element) }
        }
    }
}
