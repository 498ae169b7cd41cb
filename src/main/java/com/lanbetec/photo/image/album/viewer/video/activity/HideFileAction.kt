/*
 * When hiding, removes the database record for the path; the file itself is not touched here.
 */
package com.lanbetec.photo.image.album.viewer.video.activity

import com.lanbetec.photo.image.album.viewer.video.extensions.mediaDB
import com.gallerytools.commons.extensions.normalizedPath

class HideFileAction(private val hide: Boolean, private val activity: ImagePreviewActivity, private val path: String) : () -> Unit {

    override fun invoke() {
        // Nothing happens when hide is false or no record exists for the normalized path.
        if (hide && (activity.mediaDB.getByPath(path.normalizedPath()) != null)) {
            try {
                // The record is looked up a second time for deletion; any exception in this block
                // is swallowed.
                activity.mediaDB.deleteMedia(activity.mediaDB.getByPath(path.normalizedPath())!!)


            } catch (_: Exception) {
            }
        }


    }
}
