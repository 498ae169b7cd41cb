/*
 * Runs on the UI thread once the copy loop ends: cancels the progress notification, clears the
 * moving flag and last copy path, then passes true to the callback only when pathsCnt reached 0; a
 * null callback is skipped.
 */
package com.lanbetec.photo.image.album.viewer.video.extensions

import com.gallerytools.commons.activities.BaseSimpleActivity
import com.gallerytools.commons.extensions.getCommonsConfig
import com.gallerytools.commons.extensions.getNotificationManager
import kotlin.jvm.internal.Ref

internal class MovePathsFinishAction(
    private val activity: BaseSimpleActivity,
    private val notifId: Ref.IntRef,
    private val callback: ((wasSuccess: Boolean) -> Unit)?,
    private val pathsCnt: Ref.IntRef,
) : () -> Unit {
    override fun invoke() {
        activity.getNotificationManager().cancel(notifId.element)
        activity.getCommonsConfig().movingInProgress = false
        activity.getCommonsConfig().lastCopyPath=""
        callback?.invoke(pathsCnt.element == 0)
    }
}
