package com.lanbetec.photo.image.album.viewer.video.activity

import com.lanbetec.photo.image.album.viewer.video.extensions.fileDb
import com.lanbetec.photo.image.album.viewer.video.extensions.galleryDb
import com.gallerytools.commons.extensions.normalizedPath

/**
 * Only hiding does anything: the gallery row matching this path's file entry is deleted.
 */
class HideFileAction(private val hide: Boolean, private val activity: ImagePreviewActivity, private val path: String) : () -> Unit {

    override fun invoke() {
        // The path is normalized so the lookup matches the stored form.
        if (hide && (activity.fileDb().getFileByPath(path.normalizedPath()) != null)) {
            try {
                activity.galleryDb().deleteById(activity.fileDb().getFileByPath(path.normalizedPath())!!.id)


            } catch (_: Exception) {
            }
        }


    }
}
