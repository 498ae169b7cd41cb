/*
 * Checks whether hiding the selected files would push a free user past the hidden-item limit: 1000
 * images for filter type 1, or 500 videos for filter type 2. Over the limit, it dismisses progress
 * and shows SubscriptionDialog on the UI thread with both running totals. Otherwise it stores the
 * new total in config, persists it on a background thread and calls hideFiles. Any other filter
 * type does nothing.
 */
package com.lanbetec.photo.image.album.viewer.video.activityBinding

import com.lanbetec.photo.image.album.viewer.video.billing.SubscriptionChecker
import com.lanbetec.photo.image.album.viewer.video.dialog.SubscriptionDialog
import com.lanbetec.photo.image.album.viewer.video.extensions.config
import com.gallerytools.commons.helpers.ensureBackgroundThread
import kotlin.jvm.internal.Ref

class FromActivityResultAction(
    private val filterType: Ref.IntRef,
    private val activity: HiddenImagesActivity,
    private val selectedList: Ref.ObjectRef<List<String>>
) : () -> Unit {
    override fun invoke() {

        when (filterType.element) {
            1 -> {
                val totalImagesCount = Ref.IntRef()
                totalImagesCount.element = activity.config.hideImageCountForSubscription

                val totalVideosCount = Ref.IntRef()
                totalVideosCount.element = activity.config.hideVideoCountForSubscription

                // The total is the stored count plus the selection. For example, 990 stored plus
                // 20 selected gives 1010, which exceeds 1000 for a free user, while exactly 1000
                // is still allowed.
                totalImagesCount.element += selectedList.element.size
                if (SubscriptionChecker(activity).isFreeUser() && totalImagesCount.element > 1000) {
                    // Dialog work is posted to the UI thread. The Ref totals go to the callback,
                    // so it sees the same summed value.
                    activity.runOnUiThread {
                        activity.dismissProgress()
                        SubscriptionDialog(
                            activity, totalImagesCount.element, totalVideosCount.element
                        ) {
                            FromActivityResultSubscriptionCallback(
                                activity,
                                totalImagesCount,
                                selectedList,
                                filterType
                            ).invoke(it)
                        }
                    }
                } else {
                    activity.activityContext.config
                        .hideImageCountForSubscription = totalImagesCount.element
                    ensureBackgroundThread(FromActivityResultHidePhotoCount(activity))
                    activity.hideFiles(selectedList.element, filterType.element, true)
                }

            }
            2 -> {
                val totalImagesCount = Ref.IntRef()
                totalImagesCount.element = activity.config.hideImageCountForSubscription

                val totalVideosCount = Ref.IntRef()
                totalVideosCount.element = activity.config.hideVideoCountForSubscription

                totalVideosCount.element += selectedList.element.size
                // Only the video total is raised here, but both totals are shown in the dialog.
                if (SubscriptionChecker(activity).isFreeUser() && totalVideosCount.element > 500) {
                    activity.runOnUiThread {
                        activity.dismissProgress()
                        SubscriptionDialog(
                            activity,
                            totalImagesCount.element,
                            totalVideosCount.element
                        ) {
                            // SubscriptionResultCallback either opens SubscriptionActivity or
                            // hides the files anyway using this summed video total.
                            SubscriptionResultCallback(
                                activity,
                                totalVideosCount,
                                selectedList,
                                filterType
                            ).invoke(it)
                        }
                    }

                } else {
                    // The config value must be written before HideVideoCountAction runs, because
                    // that action copies config.hideVideoCountForSubscription into
                    // subscriptionPrefs.
                    activity.activityContext.config
                        .hideVideoCountForSubscription = totalVideosCount.element
                    ensureBackgroundThread(HideVideoCountAction(activity))
                    activity.hideFiles(selectedList.element, filterType.element, true)
                }

            }
        }
    }
}
