/*
 * Posts the first progress notification before any file is moved, on the builder that
 * MovePathsCopyAction later updates and reposts under the same id.
 */
package com.lanbetec.photo.image.album.viewer.video.extensions

import android.app.NotificationChannel
import android.app.NotificationManager
import androidx.core.app.NotificationCompat
import com.lanbetec.photo.image.album.viewer.video.R
import com.gallerytools.commons.activities.BaseSimpleActivity
import com.gallerytools.commons.extensions.getNotificationManager
import com.gallerytools.commons.helpers.isOreoPlus
import kotlin.jvm.internal.Ref

internal class MovePathsNotificationSetup(
    private val activity: BaseSimpleActivity,
    private val notificationBuilder: NotificationCompat.Builder,
    private val currFilename: Ref.ObjectRef<String>,
    private val maxSize: Ref.IntRef,
    private val currentProgress: Ref.LongRef,
    private val notifId: Ref.IntRef,
) : () -> Unit {
    override fun invoke() {
        val channelId = "Delete"
        val title = activity.getString(R.string.noti_deleting)
        // Notification channels exist only from Android 8.0, so the "Delete" channel is created
        // there alone, with low importance and without lights or vibration.
        if (isOreoPlus()) {
            val importance = NotificationManager.IMPORTANCE_LOW
            NotificationChannel(channelId, title, importance).apply {
                enableLights(false)
                enableVibration(false)
                activity.getNotificationManager().createNotificationChannel(this)
            }
        }

        notificationBuilder.apply {
            setContentTitle(title)
            setSmallIcon(R.drawable.ic_notification)
            setChannelId(channelId)
            setContentText(currFilename.element)
            // Starts from the holders' current values, which movePathsInRecycleBin sets to an
            // empty file name and 0 of maxSize.
            setProgress(maxSize.element, currentProgress.element.toInt(), false)
        }
        activity.getNotificationManager()
            .notify(notifId.element, notificationBuilder.build())
    }
}
