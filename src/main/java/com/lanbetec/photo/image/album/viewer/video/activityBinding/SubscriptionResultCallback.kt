/*
 * Acts on the SubscriptionDialog answer for the video limit. True opens SubscriptionActivity with
 * request code 1013. False accepts the over-limit total, saves it to config, persists it in the
 * background and hides the files.
 */
package com.lanbetec.photo.image.album.viewer.video.activityBinding

import android.content.Intent
import com.lanbetec.photo.image.album.viewer.video.activity.SubscriptionActivity
import com.lanbetec.photo.image.album.viewer.video.extensions.config
import com.gallerytools.commons.helpers.ensureBackgroundThread
import kotlin.jvm.internal.Ref

class SubscriptionResultCallback(
    private val activity: HiddenImagesActivity,
    private val totalVideosCount: Ref.IntRef,
    private val selectedList: Ref.ObjectRef<List<String>>,
    private val filterType: Ref.IntRef
) : (Boolean) -> Unit {
    override fun invoke(result: Boolean) {
        if (result) {
            val intent = Intent(activity, SubscriptionActivity::class.java)
            activity.launchActivityForResult(intent, 1013)
        } else {
            activity.activityContext.config.hideVideoCountForSubscription = totalVideosCount.element
            ensureBackgroundThread(HideVideoCountAction(activity))
            // Unlike the under-limit path in FromActivityResultAction, hideFiles gets false as its
            // third argument here.
            activity.hideFiles(selectedList.element, filterType.element, false)
        }
    }
}
