/*
 * Wraps DeleteFilteredFileDirItemsCallback, building a new one from the same folders, activity and
 * OTG path on each call and passing the flag through.
 */
package com.lanbetec.photo.image.album.viewer.video.activityBinding

import java.io.File

class HiddenImagesActivityDeleteFilteredFileDirItems1(
    private val folders: ArrayList<File>, private val activity : HiddenImagesActivity,private val otgPath: String) :
    (Boolean) -> Unit {
    override fun invoke(deletePhotos: Boolean) {
        DeleteFilteredFileDirItemsCallback(folders,activity,otgPath).invoke(deletePhotos)
    }
}
