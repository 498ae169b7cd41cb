/*
 * Starts a rescan of the restored paths, with RecycleBinAudioRefreshAction as its completion, then
 * posts the callback to the UI thread. The callback is posted as soon as rescanPaths returns.
 */
package com.lanbetec.photo.image.album.viewer.video.extensions

import com.gallerytools.commons.activities.BaseSimpleActivity
import com.gallerytools.commons.extensions.rescanPaths

class RestoreRecycleBinAudioFinishAction(
    val activity: BaseSimpleActivity,
    val newPaths: ArrayList<String>,
    val callback: () -> Unit
):()->Unit{
    override fun invoke() {
        activity.rescanPaths(newPaths,RecycleBinAudioRefreshAction(activity,newPaths))
		activity.runOnUiThread {
			callback()
		}
    }

}
