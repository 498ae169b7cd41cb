/*
 * Updates the stored hidden-item count for the chosen media category and then asks MainActivity to
 * hide the selected paths. When invoked, it reads filterType, the activity and the selected list
 * from shared Ref holders. Photos (1) and videos (2) go through a free-user cap check: photos
 * above 1000 and videos above 500 open SubscriptionDialog on the UI thread. Buying launches
 * SubscriptionActivity. Declining still commits the count and hides the files. Under the cap, or
 * for paid users, the count is saved to config, mirrored to keyValueStore on a background thread,
 * and hideFiles runs at once. Audio (4) and documents (5) only bump their config count and hide.
 * Any other filterType does nothing.
 */
package com.lanbetec.photo.image.album.viewer.video.activity

import android.content.Intent
import com.gallerytools.commons.helpers.ensureBackgroundThread
import com.lanbetec.photo.image.album.viewer.video.dialog.SubscriptionDialog
import com.lanbetec.photo.image.album.viewer.video.extensions.config
import com.lanbetec.photo.image.album.viewer.video.extensions.keyValueStore
import com.lanbetec.photo.image.album.viewer.video.subscription.SubscriptionChecker
import kotlin.jvm.internal.Ref

/**
 * The Ref holders are dereferenced only when invoke runs, so any value placed in them before then
 * is the one used.
 */
internal class ActivityResultAction(
    private val filterType: Ref.IntRef,
    private val activity: MainActivity,
    private val selectedList: Ref.ObjectRef<MutableList<String>>
) : () -> Unit {
    override fun invoke() {
        if (filterType.element == 1) {
            // The prospective total is the stored count plus the selection size. For example, 990
            // stored plus 20 selected gives 1010, which is over the cap for a free user. 990 plus
            // 10 gives 1000, which is not.
            var photoCount = Ref.IntRef()
            photoCount.element = activity.config.hiddenPhotosCount
            // The video count is not changed on this path; it is only passed to the dialog for
            // display.
            var videoCount = Ref.IntRef()
            videoCount.element = activity.config.hiddenVideosCount
            photoCount.element += selectedList.element.size
            val subscriptionChecker = SubscriptionChecker(activity)
            // The comparison is strict, so reaching exactly 1000 still hides without a prompt.
            if (subscriptionChecker.isFreeUser() && photoCount.element > 1000) {
                // The progress dismissal and the dialog are posted to the UI thread, whichever
                // thread invoke was called from.
                activity.runOnUiThread {
                    activity.dismissProgress()
                    SubscriptionDialog(
                        activity,
                        photoCount.element,
                        videoCount.element
                    ) { purchase ->
                        if (purchase) {
                            val intent = Intent(activity, SubscriptionActivity::class.java)
                            // On the purchase path no count is written and no files are hidden
                            // here.
                            activity.launchActivityForResult(intent, 1013)
                        } else {
                            // Declining the offer still commits the over-cap total and proceeds
                            // with hiding.
                            activity.getActivityContext().config.hiddenPhotosCount = photoCount.element
                            // The value is read from config inside the background block, so
                            // whatever config holds when the block runs is what gets stored.
                            ensureBackgroundThread {
                                activity.keyValueStore.put(
                                    "hidePhotoCountForSubscription",
                                    activity.config.hiddenPhotosCount
                                )
                            }
                            // This path passes hidePhotos = false, while the under-cap path passes
                            // true.
                            activity.hideFiles(
                                selectedPathList = selectedList.element,
                                returnFrom = filterType.element,
                                hidePhotos = false

                            )
                        }
                    }
                }

            } else {
                // This branch is for paid users, or for free users whose total stays at or under
                // 1000.
                activity.getActivityContext().config.hiddenPhotosCount = photoCount.element
                ensureBackgroundThread {
                    activity.keyValueStore
                        .put(
                            "hidePhotoCountForSubscription",
                            activity.config.hiddenPhotosCount
                        )
                }
                activity.hideFiles(
                    selectedPathList = selectedList.element,
                    returnFrom = filterType.element,
                    hidePhotos = true
                )
            }
        } else if (filterType.element == 2) {
            var photoCount = Ref.IntRef()
            photoCount.element = activity.config.hiddenPhotosCount
            var videoCount = Ref.IntRef()
            videoCount.element = activity.config.hiddenVideosCount
            // This is the same flow for videos with a cap of 500. For example, 495 stored plus 10
            // selected gives 505, which opens the dialog for a free user.
            videoCount.element += selectedList.element.size
            val subscriptionChecker = SubscriptionChecker(activity)
            if (subscriptionChecker.isFreeUser() && videoCount.element > 500) {
                activity.runOnUiThread {
                    activity.dismissProgress()
                    SubscriptionDialog(
                        activity,
                        photoCount.element,
                        videoCount.element
                    ) { purchase ->
                        if (purchase) {
                            val intent = Intent(activity, SubscriptionActivity::class.java)
                            activity.launchActivityForResult(intent, 1013)
                        } else {
                            activity.getActivityContext().config.hiddenVideosCount = videoCount.element
                            ensureBackgroundThread {
                                activity.keyValueStore.put(
                                    "hideVideoCountForSubscription",
                                    activity.config.hiddenVideosCount
                                )
                            }
                            activity.hideFiles(
                                selectedPathList = selectedList.element,
                                returnFrom = filterType.element,
                                hidePhotos = false

                            )
                        }
                    }
                }
            } else {
                activity.getActivityContext().config.hiddenVideosCount = videoCount.element
                ensureBackgroundThread {
                    activity.keyValueStore
                        .put(
                            "hideVideoCountForSubscription",
                            activity.config.hiddenVideosCount
                        )
                }
                activity.hideFiles(
                    selectedPathList = selectedList.element,
                    returnFrom = filterType.element,
                    hidePhotos = true
                )
            }
        } else if (filterType.element == 4) {
            // Audio has no cap check and no keyValueStore mirror, only the config count update.
            val count = activity.config.hiddenAudiosCount + selectedList.element.size
            activity.getActivityContext().config.hiddenAudiosCount = count
            activity.hideFiles(
                selectedPathList = selectedList.element,
                returnFrom = filterType.element,
                hidePhotos = true
            )
        } else if (filterType.element == 5) {
            // Documents follow the same uncapped path as audio.
            val count = activity.config.hiddenDocumentsCount + selectedList.element.size
            activity.getActivityContext().config.hiddenDocumentsCount = count
            activity.hideFiles(
                selectedPathList = selectedList.element,
                returnFrom = filterType.element,
                hidePhotos = true
            )
        }
    }
}
