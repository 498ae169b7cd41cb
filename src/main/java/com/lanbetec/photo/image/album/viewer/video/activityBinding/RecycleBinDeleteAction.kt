package com.lanbetec.photo.image.album.viewer.video.activityBinding

import com.lanbetec.photo.image.album.viewer.video.extensions.recycleBinDao
import com.lanbetec.photo.image.album.viewer.video.extensions.recycleBinPath

class RecycleBinDeleteAction(private val activity: TrashImagePreviewActivity) : () -> kotlin.Unit {
    override fun invoke() {
        activity.recycleBinDao()
            .deleteFile(accessCurrentPath(activity).replaceFirst(activity.recycleBinPath() + "/", "recycle_bin"))
    }
}
