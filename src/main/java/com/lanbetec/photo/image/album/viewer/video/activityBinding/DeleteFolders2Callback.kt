/*
 * Completion handler for a folder deletion: it forwards both lists to the activity's filtered
 * cleanup when the deletion succeeded, and otherwise shows the unknown-error toast.
 */
package com.lanbetec.photo.image.album.viewer.video.activityBinding

import com.lanbetec.photo.image.album.viewer.video.R
import com.gallerytools.commons.extensions.toast
import com.gallerytools.commons.models.FileDirItem
import java.io.File

class DeleteFolders2Callback(private val activity: HiddenImagesActivity,private val itemsToDelete: ArrayList<FileDirItem>,private val folders: ArrayList<File>) :
    (Boolean) -> Unit {
    override fun invoke(success: Boolean) {
        if(success){
            activity.deleteFilteredFileDirItems(itemsToDelete,folders)
        }else{
            activity.toast(R.string.unknown_error_occurred)
        }
    }
}
