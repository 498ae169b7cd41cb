/*
 * Updates the restore progress notification. It saves the source's parent folder as the last
 * restore folder, then shows the current file name and a determinate bar of currentProgress out of
 * maxSize. The Ref wrappers let the caller change these values between calls.
 */
package com.lanbetec.photo.image.album.viewer.video.extensions

import androidx.core.app.NotificationCompat
import com.gallerytools.commons.activities.BaseSimpleActivity
import com.gallerytools.commons.extensions.getParentFolder
import com.gallerytools.commons.extensions.notificationManager
import kotlin.jvm.internal.Ref

suspend fun updateRecoverTrashNotification(
    activity: BaseSimpleActivity, source: String,
    notificationBuilder: NotificationCompat.Builder,
    currFilename: Ref.ObjectRef<String>,
    maxSize: Ref.IntRef,
    currentProgress: Ref.LongRef,
    notifId: Ref.IntRef
){
    activity.config.setLastRestoreFolder(source.getParentFolder())
    notificationBuilder.setContentText(currFilename.element)
    // The Long progress is narrowed with toInt, so with maxSize 100 and progress 40 the bar shows
    // 40 of 100.
    notificationBuilder.setProgress(
        maxSize.element,
        currentProgress.element.toInt(),
        false
    )
    // Posting under the same id replaces the earlier notification instead of adding another.
    activity.notificationManager.notify(notifId.element, notificationBuilder.build())
}
