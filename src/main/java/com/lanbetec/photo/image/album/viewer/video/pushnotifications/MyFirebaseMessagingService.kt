/*
 * Handles incoming Firebase Cloud Messaging messages by moving each one to the main thread and
 * acting on its data payload. A data entry CheckData with the value "CheckData" starts a scan of
 * Camera-bucket images, but only if storage access is held. The scan sorts photos by EXIF capture
 * time into eight-day windows, each ending on today's calendar date one to ten years back. The
 * oldest non-empty window becomes a big-picture notification that opens TimeLineActivity. A
 * message that carries a notification block and a packageName entry becomes a notification that
 * opens that package's store page. Both notifications use the "Default" channel and id 0, so a
 * later one replaces an earlier one.
 */
package com.lanbetec.photo.image.album.viewer.video.pushnotifications

import android.Manifest
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.ActivityNotFoundException
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.media.RingtoneManager
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.os.Handler
import android.os.Looper
import android.provider.MediaStore

import androidx.core.app.NotificationCompat
import androidx.core.content.ContextCompat
import androidx.exifinterface.media.ExifInterface

import com.lanbetec.photo.image.album.viewer.video.R
import com.lanbetec.photo.image.album.viewer.video.activityBinding.TimeLineActivity
import com.lanbetec.photo.image.album.viewer.video.stories.StoryContent
import com.lanbetec.photo.image.album.viewer.video.utilities.ActivityState
import com.lanbetec.photo.image.album.viewer.video.utilities.FolderPaths
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage

import java.io.File
import java.io.IOException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date

/**
 * Keeps no state between messages; each scan holds its buckets in local lists inside
 * collectPastMedia.
 */
class MyFirebaseMessagingService : FirebaseMessagingService() {

    /**
     * The token is received but nothing here records or forwards it.
     */
    override fun onNewToken(token: String) {
    }

    override fun onCreate() {
    }

    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        super.onMessageReceived(remoteMessage)
        // The message is handed to the main looper and this method returns before that work runs.
        postMessageOnMainThread(remoteMessage)
    }

    private fun postMessageOnMainThread(remoteMessage: RemoteMessage) {
        // Inside this Kotlin lambda `this` still refers to the service, so handleDataMessage
        // receives this same instance.
        Handler(Looper.getMainLooper()).post {
            handleDataMessage(remoteMessage, this)
        }
    }

    private fun handleDataMessage(remoteMessage: RemoteMessage, service: MyFirebaseMessagingService) {

        val data = remoteMessage.data
        // Only the exact value "CheckData" starts the scan; any other value, or a missing key,
        // skips it.
        if (data.containsKey("CheckData") && data["CheckData"] == "CheckData") {
            // From API 30 the scan needs all-files access; below that it needs the write-storage
            // permission. Without the right one nothing is scanned and nothing is reported.
            if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                if (Environment.isExternalStorageManager()) {
                    service.collectPastMedia()
                }
            } else if (ContextCompat.checkSelfPermission(
                    service,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE
                ) == PackageManager.PERMISSION_GRANTED
            ) {
                service.collectPastMedia()
            }
        }

        // This check is independent of the one above, so a single message can both start a scan
        // and post a package notification.
        if (remoteMessage.notification != null) {
            if (data.containsKey("packageName")) {
                service.showPackageNotification(remoteMessage)
            }
        }
    }

    private fun showPackageNotification(remoteMessage: RemoteMessage) {
        // Used verbatim as the id query parameter in both store URIs below.
        val myPackageName = remoteMessage.data["packageName"]
        val appLink: Intent = try {
            Intent(
                "android.intent.action.VIEW",
                Uri.parse("market://details?id=$myPackageName")
            )
        } catch (anfe: ActivityNotFoundException) {
            Intent(
                "android.intent.action.VIEW",
                Uri.parse("https://play.google.com/store/apps/details?id=$myPackageName")
            )
        }

        // FLAG_ONE_SHOT lets the tap fire only once; FLAG_IMMUTABLE stops the receiving side from
        // altering the intent, and API 31 and up require a mutability flag.
        val pendingIntent = android.app.PendingIntent.getActivity(
            this,
            0,
            appLink,
            android.app.PendingIntent.FLAG_ONE_SHOT or android.app.PendingIntent.FLAG_IMMUTABLE
        )

        val soundUri = RingtoneManager.getDefaultUri(
            RingtoneManager.TYPE_NOTIFICATION
        )
        // The channel id "Default" must match the channel created below, or API 26+ devices won't
        // display the notification.
        val notificationBuilder = NotificationCompat.Builder(this, "Default")
        notificationBuilder.setContentTitle(remoteMessage.notification?.title)
        notificationBuilder.setContentText(remoteMessage.notification?.body)
        // The value 1 equals NotificationCompat.PRIORITY_HIGH, which sets importance on devices
        // older than API 26, where channels don't exist.
        notificationBuilder.setPriority(1)
        notificationBuilder.setStyle(NotificationCompat.BigTextStyle())
        notificationBuilder.setSound(soundUri)
        notificationBuilder.setContentIntent(pendingIntent)
        notificationBuilder.setSmallIcon(R.drawable.ic_launcher_foreground)
        notificationBuilder.setColor(ContextCompat.getColor(this, R.color.colorPrimary))
        // The notification stays in the shade after it is tapped.
        notificationBuilder.setAutoCancel(false)
        val notificationManager =
            getSystemService(NOTIFICATION_SERVICE) as NotificationManager
        // Creating a channel whose id already exists does not reset the user's settings for it, so
        // this call may run for every notification.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
            notificationManager.createNotificationChannel(
                NotificationChannel(
                    "Default",
                    "Default channel",
                    NotificationManager.IMPORTANCE_DEFAULT
                )
            )
        }
        // Id 0 is shared with showPastPhotosNotification, so each post replaces whichever of the
        // two is showing.
        notificationManager.notify(
            0,
            notificationBuilder.build()
        )
    }


    /**
     * One bucket per year offset. process fills them and postProcess reads them, so they are
     * declared outside both lambdas.
     */
    private fun collectPastMedia() {
        val oneYearPic: ArrayList<StoryContent> = ArrayList<StoryContent>()
        val twoYearPic: ArrayList<StoryContent> = ArrayList<StoryContent>()
        val threeYearPic: ArrayList<StoryContent> = ArrayList<StoryContent>()
        val fourYearPic: ArrayList<StoryContent> = ArrayList<StoryContent>()
        val fiveYearPic: ArrayList<StoryContent> = ArrayList<StoryContent>()
        val sixYearPic: ArrayList<StoryContent> = ArrayList<StoryContent>()
        val sevenYearPic: ArrayList<StoryContent> = ArrayList<StoryContent>()
        val eightYearPic: ArrayList<StoryContent> = ArrayList<StoryContent>()
        val nineYearPic: ArrayList<StoryContent> = ArrayList<StoryContent>()
        val tenYearPic: ArrayList<StoryContent> = ArrayList<StoryContent>()

        com.lanbetec.photo.image.album.viewer.video.utilities.runWithCallbacks(
            preProcess = {

            },
            process = {
                var imageUri: Uri? = null
                try {
                    // The query below asks this URI for rows whose MEDIA_TYPE matches "1"
                    // (MEDIA_TYPE_IMAGE), whose size is above zero and whose bucket is named
                    // "Camera", newest DATE_MODIFIED first. Of the projection, only DATA and
                    // MIME_TYPE are read.
                    imageUri = MediaStore.Files.getContentUri("external")
                } catch (e: java.lang.Exception) {
                    // This fallback is used only if getContentUri throws; the query then runs
                    // against the images table.
                    imageUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI
                }

                val selectionArgs = arrayOf(
                    1.toString(),
                    "Camera"
                )
                val projection: Array<String> = arrayOf(
                    MediaStore.Files.FileColumns._ID,
                    MediaStore.Images.Media.BUCKET_DISPLAY_NAME,
                    MediaStore.MediaColumns.DATA,
                    MediaStore.Files.FileColumns.DISPLAY_NAME,
                    MediaStore.MediaColumns.DATE_MODIFIED,
                    MediaStore.Files.FileColumns.MIME_TYPE,
                    MediaStore.MediaColumns.WIDTH,
                    MediaStore.MediaColumns.HEIGHT,
                    MediaStore.Files.FileColumns.SIZE,
                    MediaStore.Video.VideoColumns.DURATION
                )
                val selection: String
                selection =
                    (MediaStore.Files.FileColumns.MEDIA_TYPE.toString() + "=? AND " + MediaStore.MediaColumns.SIZE + " > 0" + " AND ("
                            + "" + MediaStore.Images.Media.BUCKET_DISPLAY_NAME + " = ? ) ")

                val cursor = contentResolver.query(
                    imageUri, projection, selection, selectionArgs, MediaStore.MediaColumns.DATE_MODIFIED + " DESC"
                )

                val oneYearAgo = calculateYearTimestamps(1)
                val twoYearAgo = calculateYearTimestamps(2)
                val threeYearAgo = calculateYearTimestamps(3)
                val fourYearAgo = calculateYearTimestamps(4)
                val fiveYearAgo = calculateYearTimestamps(5)
                val sixYearAgo = calculateYearTimestamps(6)
                val sevenYearAgo = calculateYearTimestamps(7)
                val eightYearAgo = calculateYearTimestamps(8)
                val nineYearAgo = calculateYearTimestamps(9)
                val tenYearAgo = calculateYearTimestamps(10)

                if (cursor != null && cursor.moveToFirst()) {
                    // Column indexes are looked up once, before the loop. DATA holds the file path
                    // that the EXIF read needs.
                    val pathIndex = cursor.getColumnIndex(MediaStore.MediaColumns.DATA)
                    val mimeTypeIndex = cursor.getColumnIndex(MediaStore.MediaColumns.MIME_TYPE)
                    do {

                        val path = cursor.getString(pathIndex)
                        val mime = cursor.getString(mimeTypeIndex)
                        // Rows without a path or MIME type are skipped, and so are rows whose file
                        // no longer exists on disk.
                        if (path != null && path.isNotEmpty() && mime != null && mime.isNotEmpty()) {
                            val file = File(path);
                            if (file.exists()) {
                                var exifInterface: ExifInterface? = null;
                                try {
                                    // The constructor throws for unreadable or unsupported files;
                                    // those files are skipped silently.
                                    exifInterface = ExifInterface(path)
                                } catch (ignored: java.lang.Exception) {
                                }
                                if (exifInterface != null) {
                                    val date: String?
                                    try {
                                        // Only the EXIF DateTime tag decides the bucket, so files
                                        // without it are ignored. DATE_MODIFIED affects only the
                                        // order of rows.
                                        date = exifInterface.getAttribute(ExifInterface.TAG_DATETIME)
                                        if (date != null) {
                                            // The pattern follows the EXIF layout, with colons in
                                            // the date part. The text carries no zone, so it is
                                            // read in the device's default time zone.
                                            val sdf =
                                                SimpleDateFormat("yyyy:MM:dd hh:mm:ss")
                                            val d: Date = try {
                                                sdf.parse(date)
                                            } catch (e: java.lang.Exception) {
                                                // continue jumps to the do-while condition, so
                                                // moveToNext still runs and the scan carries on with
                                                // the next row.
                                                continue
                                            }
                                            val millis = d.time
                                            // Windows for different offsets lie a year apart and
                                            // never overlap, so a photo lands in at most one
                                            // bucket; both bounds are exclusive. Example: a photo
                                            // taken at noon on today's date three years ago fails
                                            // the ten-to-four checks and is added with index 3.
                                            if (millis > tenYearAgo[0] && millis < tenYearAgo[1]
                                            ) {
                                                tenYearPic.add(StoryContent(10, path, millis))
                                            } else if (millis > nineYearAgo[0] && millis < nineYearAgo[1]
                                            ) {
                                                nineYearPic.add(StoryContent(9, path, millis))
                                            } else if (millis > eightYearAgo[0] && millis < eightYearAgo[1]
                                            ) {
                                                eightYearPic.add(StoryContent(8, path, millis))
                                            } else if (millis > sevenYearAgo[0] && millis < sevenYearAgo[1]
                                            ) {
                                                sevenYearPic.add(StoryContent(7, path, millis))
                                            } else if (millis > sixYearAgo[0] && millis < sixYearAgo[1]
                                            ) {
                                                sixYearPic.add(StoryContent(6, path, millis))
                                            } else if (millis > fiveYearAgo[0] && millis < fiveYearAgo[1]
                                            ) {
                                                fiveYearPic.add(StoryContent(5, path, millis))
                                            } else if (millis > fourYearAgo[0] && millis < fourYearAgo[1]
                                            ) {
                                                fourYearPic.add(StoryContent(4, path, millis))
                                            } else if (millis > threeYearAgo[0] && millis < threeYearAgo[1]
                                            ) {
                                                threeYearPic.add(StoryContent(3, path, millis))
                                            } else if (millis > twoYearAgo[0] && millis < twoYearAgo[1]
                                            ) {
                                                twoYearPic.add(StoryContent(2, path, millis))
                                            } else if (millis > oneYearAgo[0] && millis < oneYearAgo[1]
                                            ) {
                                                oneYearPic.add(StoryContent(1, path, millis))
                                            }
                                        }
                                    } catch (e: IOException) {
                                    } catch (ignored: java.lang.Exception) {
                                    }
                                }
                            }
                        }
                    } while (cursor.moveToNext())
                }
                if (cursor != null) cursor.close()
            },
            postProcess = {

                if (tenYearPic.isNotEmpty()) {
                    // Only the oldest non-empty bucket is shown. If photos exist both two and five
                    // years back, only the five-year list reaches the notification.
                    showPastPhotosNotification(tenYearPic)

                } else if (nineYearPic.isNotEmpty()) {
                    showPastPhotosNotification(nineYearPic)

                } else if (eightYearPic.isNotEmpty()) {
                    showPastPhotosNotification(eightYearPic)

                } else if (sevenYearPic.isNotEmpty()) {
                    showPastPhotosNotification(sevenYearPic)

                } else if (sixYearPic.isNotEmpty()) {
                    showPastPhotosNotification(sixYearPic)

                } else if (fiveYearPic.isNotEmpty()) {
                    showPastPhotosNotification(fiveYearPic)

                } else if (fourYearPic.isNotEmpty()) {
                    showPastPhotosNotification(fourYearPic)

                } else if (threeYearPic.isNotEmpty()) {
                    showPastPhotosNotification(threeYearPic)

                } else if (twoYearPic.isNotEmpty()) {
                    showPastPhotosNotification(twoYearPic)

                } else if (oneYearPic.isNotEmpty()) {
                    showPastPhotosNotification(oneYearPic)
                }
            })
    }

    // Returns [start, end]: the week ending today, shifted back by the given number of years.
    private fun calculateYearTimestamps(year: Int): ArrayList<Long> {
        // The end bound is added first and the start is then inserted at index 0, which gives the
        // [start, end] order.
        val timestamps = ArrayList<Long>()

        // Starts from the current instant, so the month and day are today's in the default time
        // zone.
        val calendar = Calendar.getInstance()
        val currentYear = calendar[Calendar.YEAR]

        calendar[Calendar.HOUR_OF_DAY] = 23
        calendar[Calendar.MINUTE] = 59
        calendar[Calendar.SECOND] = 59
        // Changing YEAR keeps the month and day. On a leap day with a non-leap target year, the
        // lenient Calendar rolls the date forward one day.
        calendar[Calendar.YEAR] = currentYear - year

        // Example: for year 2 this is 23:59:59 on today's month and day two years ago. The start
        // below is 00:00:00 seven days earlier, so the window spans eight calendar days.
        val lastDayOfYearTimestamp = calendar.timeInMillis

        timestamps.add(lastDayOfYearTimestamp)

        calendar[Calendar.HOUR_OF_DAY] = 0
        calendar[Calendar.MINUTE] = 0
        calendar[Calendar.SECOND] = 0
        // The time is zeroed before subtracting, which puts the start at midnight seven days
        // before the end day.
        calendar.add(Calendar.DAY_OF_YEAR, -7)

        val lastDayOfPreviousYear = calendar.timeInMillis

        timestamps.add(0, lastDayOfPreviousYear)

        return timestamps
    }


    private fun showPastPhotosNotification(pastPhotos: ArrayList<StoryContent>) {

        // Read and applied to this context before any getString call below.
        val selectedValue = FolderPaths.getSelectedValue();
        ActivityState.applyToContext(this, selectedValue)
        val options = BitmapFactory.Options()
        try {
            options.inJustDecodeBounds = true
            // A bounds-only decode fills outWidth and outHeight without allocating pixels.
            // pastPhotos[0] is the bucket's most recently modified file, because rows arrived
            // sorted by DATE_MODIFIED descending.
            BitmapFactory.decodeFile(pastPhotos[0].img, options)
            val maxSide = resources.displayMetrics.widthPixels
            options.inSampleSize = 1
            // Doubles the sample size while another halving would still leave the longer side at
            // least one screen width. Example: a 4000x3000 photo on a 1080-pixel-wide screen gives
            // 4000/2=2000 ≥ 1080, so the size becomes 2. Then 4000/4=1000 < 1080 stops the loop,
            // and the image decodes at 2000x1500.
            while (maxOf(options.outWidth, options.outHeight) / (options.inSampleSize * 2) >= maxSide) {
                options.inSampleSize *= 2
            }
            options.inJustDecodeBounds = false
            // If decoding fails this returns null and reading its width throws. The catch at the
            // end then drops the notification without any trace.
            var bitmap = BitmapFactory.decodeFile(pastPhotos[0].img, options)
            val width = bitmap.width
            val height = bitmap.height
            bitmap = Bitmap.createScaledBitmap(bitmap, width, height, true)

            val intent = try {
                Intent(this, TimeLineActivity::class.java)
                    .setFlags(
                        Intent.FLAG_ACTIVITY_CLEAR_TOP or
                                Intent.FLAG_ACTIVITY_NEW_TASK or
                                Intent.FLAG_ACTIVITY_REORDER_TO_FRONT
                    ).apply {
                        // Boolean extra, set to true, that TimeLineActivity receives along with
                        // the launch.
                        putExtra("IsCheckOneSignalNotification", true)
                    }
            } catch (anfe: ActivityNotFoundException) {
                Intent(
                    "android.intent.action.VIEW",
                    Uri.parse("https://play.google.com/store/apps/details?id=$packageName")
                )
            }
            // The title is formatted with the year count, which is the index shared by every
            // StoryContent in this list.
            val legacyText = getString(R.string.label_time_line_year_ago, pastPhotos[0].index)
            // API 31 and up require a mutability flag, so FLAG_IMMUTABLE is used there; older
            // versions use FLAG_ONE_SHOT instead.
            val pendingIntent = if (Build.VERSION.SDK_INT >= 31) {
                PendingIntent.getActivity(
                    this, 0,
                    intent, PendingIntent.FLAG_IMMUTABLE
                )
            } else {
                PendingIntent.getActivity(
                    this, 0,
                    intent, PendingIntent.FLAG_ONE_SHOT
                )
            }
            val notificationBuilder = NotificationCompat.Builder(this, "Default")
            notificationBuilder.setContentTitle(legacyText)
            notificationBuilder.setContentText(getString(R.string.notification_msg_past_photos_found))
            notificationBuilder.setPriority(1)
            notificationBuilder.setLargeIcon(bitmap)
            val bigPicStyle: NotificationCompat.BigPictureStyle = NotificationCompat.BigPictureStyle()
            bigPicStyle.bigPicture(bitmap)
            // Passing null hides the large icon while the notification is expanded, so only the
            // big picture shows.
            bigPicStyle.bigLargeIcon(null as Bitmap?)
            notificationBuilder.setStyle(bigPicStyle)
            val soundUri = RingtoneManager.getDefaultUri(
                RingtoneManager.TYPE_NOTIFICATION
            )
            notificationBuilder.setSound(soundUri)
            notificationBuilder.setContentIntent(pendingIntent)
            notificationBuilder.setSmallIcon(R.drawable.ic_gallery_notification)
            notificationBuilder.setColor(ContextCompat.getColor(this, R.color.colorPrimary))
            // Unlike the package notification, this one is dismissed when tapped.
            notificationBuilder.setAutoCancel(true)
            val notificationManager =
                getSystemService(NOTIFICATION_SERVICE) as NotificationManager
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                notificationManager.createNotificationChannel(
                    NotificationChannel(
                        "Default",
                        "Default channel",
                        NotificationManager.IMPORTANCE_DEFAULT
                    )
                )
            }
            // Posted with the same id 0 as the package notification, so it replaces that one if it
            // is showing.
            notificationManager.notify(0, notificationBuilder.build())
        } catch (e: Exception) {
        }
    }
}
