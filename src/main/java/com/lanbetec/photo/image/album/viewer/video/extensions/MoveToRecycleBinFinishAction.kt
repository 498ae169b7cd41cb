/*
 * Last step of a move to the recycle bin. It clears the moving flag in baseConfig, then tells the
 * optional callback success only if the shared counter is zero.
 */
package com.lanbetec.photo.image.album.viewer.video.extensions

import com.gallerytools.commons.activities.BaseSimpleActivity
import com.gallerytools.commons.extensions.baseConfig
import kotlin.jvm.internal.Ref

class MoveToRecycleBinFinishAction(
    val activity: BaseSimpleActivity,
    val callback: ((wasSuccess: Boolean) -> Unit)?,
    val pathsCnt: Ref.IntRef
):()->Unit{
    override fun invoke() {
        activity.baseConfig.setMovingToRecycleBin(false)
        callback?.invoke(pathsCnt.element == 0)
    }
}
