/*
 * Checks that a data message with the CheckData key makes the messaging service post one
 * notification about past photos, and that it posts none without all-files access. Each test sets
 * the app-op mode for all-files access, installs a fake media store holding one camera photo dated
 * two years back in its EXIF, builds the service through Robolectric and hands it a message built
 * in the test. Neither test checks for the notification right after onMessageReceived returns: the
 * first polls until one appears, and the second sleeps and idles the main looper before checking,
 * then reads the shadow notification manager.
 */
package com.lanbetec.photo.image.album.viewer.video.pushnotifications

import android.app.AppOpsManager
import android.app.NotificationManager
import android.content.Context
import android.graphics.Color
import android.os.Environment
import android.provider.MediaStore
import androidx.exifinterface.media.ExifInterface
import com.google.firebase.messaging.RemoteMessage
import com.lanbetec.photo.image.album.viewer.video.activityBinding.FakeMediaStore
import com.lanbetec.photo.image.album.viewer.video.activityBinding.TimeLineActivity
import com.lanbetec.photo.image.album.viewer.video.activityBinding.waitFor
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowEnvironment
import java.awt.image.BufferedImage
import java.io.File
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import javax.imageio.ImageIO

@RunWith(RobolectricTestRunner::class)
class MyFirebaseMessagingServiceTest {

    /** A camera photo whose EXIF date is today [yearsAgo] years back. */
    private fun cameraPhoto(yearsAgo: Int): Map<String, Any?> {
        // The photo is a real file under the public DCIM/Camera folder, and the map returned below
        // points the fake media store at it by absolute path, so a reader of the DATA column finds
        // an actual JPEG with EXIF.
        val file = File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), "Camera/past.jpg")
        file.parentFile!!.mkdirs()
        // ImageIO writes a genuine 40x30 JPEG so that ExifInterface below has a file container to
        // write its tag into.
        ImageIO.write(BufferedImage(40, 30, BufferedImage.TYPE_INT_RGB).apply { setRGB(1, 1, Color.RED) }, "jpg", file)
        // The taken time is today's date moved back yearsAgo years with the hour set to 10; for
        // yearsAgo = 2 it is the same month and day two years earlier at 10 o'clock, with minutes
        // and seconds kept from the current clock.
        val taken = Calendar.getInstance().apply { add(Calendar.YEAR, -yearsAgo); set(Calendar.HOUR_OF_DAY, 10) }
        ExifInterface(file.absolutePath).apply {
            // This is the EXIF date-time layout, with colons inside the date part; Locale.US keeps
            // the digits ASCII whatever the default locale is.
            setAttribute(ExifInterface.TAG_DATETIME, SimpleDateFormat("yyyy:MM:dd HH:mm:ss", Locale.US).format(taken.time))
            saveAttributes()
        }
        // Column values for one media-store row: the path, the Camera bucket, the JPEG mime type
        // and the file's length measured after the EXIF write.
        return mapOf(
            MediaStore.MediaColumns.DATA to file.absolutePath,
            MediaStore.Images.Media.BUCKET_DISPLAY_NAME to "Camera",
            MediaStore.MediaColumns.MIME_TYPE to "image/jpeg",
            MediaStore.MediaColumns.SIZE to file.length()
        )
    }

    /** All-files access, which the service needs before it looks through the photos. */
    private fun allFilesAccess(mode: Int) {
        val app = RuntimeEnvironment.getApplication()
        ShadowEnvironment.addExternalDir("shared")
        // Robolectric's shadow AppOpsManager records the MANAGE_EXTERNAL_STORAGE mode for this
        // app's uid and package; MODE_ALLOWED grants the access and MODE_ERRORED denies it.
        shadowOf(app.getSystemService(AppOpsManager::class.java))
            .setMode(AppOpsManager.OPSTR_MANAGE_EXTERNAL_STORAGE, app.applicationInfo.uid, app.packageName, mode)
    }

    @Test
    fun checkMessagePostsThePastPhotosNotificationThatOpensTheTimeline() {
        allFilesAccess(AppOpsManager.MODE_ALLOWED)
        FakeMediaStore.install(cameraPhoto(2))
        val service = Robolectric.buildService(MyFirebaseMessagingService::class.java).create().get()
        val notifications = shadowOf(RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager)

        // The message is built locally with the CheckData key carrying the same string as its
        // value, instead of being delivered by Firebase.
        service.onMessageReceived(RemoteMessage.Builder("app").addData("CheckData", "CheckData").build())
        waitFor { notifications.allNotifications.isNotEmpty() }

        // single() also asserts that exactly one notification was posted; savedIntent is the
        // intent its content PendingIntent would start.
        val opens = shadowOf(notifications.allNotifications.single().contentIntent).savedIntent
        assertEquals(TimeLineActivity::class.java.name, opens.component!!.className)
        assertTrue(opens.getBooleanExtra("IsCheckOneSignalNotification", false))
    }

    @Test
    fun withoutStorageAccessTheMessagePostsNothing() {
        allFilesAccess(AppOpsManager.MODE_ERRORED)
        FakeMediaStore.install(cameraPhoto(2))
        val service = Robolectric.buildService(MyFirebaseMessagingService::class.java).create().get()
        val notifications = shadowOf(RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager)
        service.onMessageReceived(RemoteMessage.Builder("app").addData("CheckData", "CheckData").build())
        // There is no condition to wait on when nothing should appear, so the test sleeps a fixed
        // 300 ms and idles the main looper to let any pending post run before asserting the list
        // is empty.
        Thread.sleep(300)
        org.robolectric.shadows.ShadowLooper.idleMainLooper()
        assertTrue(notifications.allNotifications.isEmpty())
    }
}
