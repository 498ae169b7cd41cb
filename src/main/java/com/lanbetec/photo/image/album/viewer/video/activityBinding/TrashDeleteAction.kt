package com.lanbetec.photo.image.album.viewer.video.activityBinding

import com.lanbetec.photo.image.album.viewer.video.extensions.mediaDB
import com.lanbetec.photo.image.album.viewer.video.extensions.recycleBinPath
import com.lanbetec.photo.image.album.viewer.video.fragment.TrashImageFragment

class TrashDeleteAction(private val activity: TrashImagePreviewActivity) : () -> kotlin.Unit {
    override fun invoke() {
        // Any exception is swallowed. If deleteByPath throws, the refresh flag is never set.
        try {
            // The message is built but not logged.
            "handleDeletion: DeleteCalled -Path -->${accessCurrentPath(activity).replace(
                activity.recycleBinPath(),
                "recycle_bin"
            )}"
            // Replaces every "R/" for R the recycle bin path, e.g. "R/a.jpg" becomes
            // "recycle_bina.jpg".
            activity.mediaDB.deleteByPath(accessCurrentPath(activity).replace(activity.recycleBinPath() + "/", "recycle_bin"))
            TrashImageFragment.setNeedToRefresh(true)
        }catch (e:Exception){
        }
    }
}
