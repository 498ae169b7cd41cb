/*
 * Refreshes the given paths through the activity, passing false as refreshPaths' second argument.
 */
package com.lanbetec.photo.image.album.viewer.video.extensions

import com.gallerytools.commons.activities.BaseSimpleActivity

class RecoverTrashRefreshAction(
    val activity:BaseSimpleActivity,
    val newPaths:ArrayList<String>
):()->Unit{
    override fun invoke() {
        activity.refreshPaths(newPaths, false)
    }

}
