/*
 * Chooses between opening the subscription screen and hiding the selected files directly. The Ref
 * boxes are read when the callback runs, so it uses their latest values rather than the values at
 * construction.
 */
package com.lanbetec.photo.image.album.viewer.video.activityBinding

import android.content.Intent
import com.lanbetec.photo.image.album.viewer.video.activity.SubscriptionActivity
import com.lanbetec.photo.image.album.viewer.video.extensions.getAppPreferences
import com.lanbetec.photo.image.album.viewer.video.extensions.getConfig
import com.gallerytools.commons.helpers.ensureBackgroundThread
import kotlin.jvm.internal.Ref

class FromActivityResultSubscriptionCallback(private val activity: HiddenImagesActivity,private val totalImagesCount : Ref.IntRef,private val selectedList : Ref.ObjectRef<List<String>>,private val filterType : Ref.IntRef) :
    (Boolean) -> Unit {
    override fun invoke(success: Boolean) {
        if(success){
            val intent = Intent(activity, SubscriptionActivity::class.java)
            // Request code 1013 identifies this launch when the activity result comes back.
            activity.launchActivityForResult(intent, 1013)
        }else{
            // Records the total image count as the hide-photo count and copies it to preferences
            // in the background, then hides the selected files with false as the last argument.
            activity.getActivityContext().getConfig().setHidePhotoCount(totalImagesCount.element)
            ensureBackgroundThread {
                activity.getAppPreferences().putValue("hidePhotoCountForSubscription", activity.getConfig().getHidePhotoCount())
            }
            activity.hideFiles(selectedList.element,filterType.element,false)
        }
    }
}
