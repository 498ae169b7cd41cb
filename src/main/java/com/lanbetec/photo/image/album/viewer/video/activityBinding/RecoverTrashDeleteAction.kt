/*
 * Removes the current item's media database record, keyed by its path with the internal storage
 * prefix swapped for recover_trash_bin, then marks RecoverTrashPhotoFragment as needing a refresh.
 */
package com.lanbetec.photo.image.album.viewer.video.activityBinding

import com.lanbetec.photo.image.album.viewer.video.extensions.internalStoragePath
import com.lanbetec.photo.image.album.viewer.video.extensions.mediaDB
import com.lanbetec.photo.image.album.viewer.video.fragment.RecoverTrashPhotoFragment

class RecoverTrashDeleteAction(private val activity: TrashImagePreviewActivity) : () -> kotlin.Unit {
    override fun invoke() {
        try {
            // The message is built but not logged.
            "handleDeletion: DeleteCalled -Path -->${accessCurrentPath(activity).replace(
                activity.internalStoragePath,
                "recover_trash_bin"
            )}"
            // Example: with storage /storage/emulated/0, the path /storage/emulated/0/DCIM/a.jpg
            // becomes recover_trash_binDCIM/a.jpg, since the slash after the prefix is consumed
            // too.
            activity.mediaDB.deleteByPath(accessCurrentPath(activity).replace(activity.internalStoragePath + "/", "recover_trash_bin"))
            RecoverTrashPhotoFragment.setNeedsRefresh(true)
        }catch (e:Exception){
        }
    }
}
