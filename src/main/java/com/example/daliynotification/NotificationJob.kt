/*
 * Schedule gathers the reminder's settings. Its build method packs them as extras into a broadcast
 * intent for this receiver and hands that intent to AlarmManager as an inexact repeating wake-up
 * alarm. When the alarm fires, onReceive reads the same extras back, makes sure the channel exists
 * and posts a notification whose tap opens the activity named in the extras. Both pending intents
 * and the notification use one request code, so a new schedule replaces the old one and each new
 * notification replaces the previous one instead of adding another.
 */
package com.example.daliynotification

import android.app.AlarmManager
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.os.Build
import androidx.core.app.NotificationCompat
import java.util.Calendar

/**
 * A reminder notification repeated every few days at a set time. [Builder] schedules it with
 * AlarmManager; each alarm reaches this receiver, which posts the notification that opens the
 * chosen activity.
 */
class NotificationJob : BroadcastReceiver() {

    override fun onReceive(context: Context, intent: Intent) {
        val manager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // On Android 8 and later a notification needs a channel; creating a channel with an
            // existing id does not make a second one, so this runs on every alarm.
            manager.createNotificationChannel(NotificationChannel(CHANNEL_ID, "Reminders", NotificationManager.IMPORTANCE_DEFAULT))
        }
        // Without an activity name in the extras, as when setStartActivity was never called,
        // nothing is posted.
        val open = Intent().setClassName(context, intent.getStringExtra(EXTRA_ACTIVITY) ?: return)
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP)
        // FLAG_UPDATE_CURRENT refreshes the extras of a matching pending intent; this one targets
        // an activity, so it does not clash with the broadcast pending intent that shares the
        // request code.
        val contentIntent = PendingIntent.getActivity(context, REQUEST_CODE, open, pendingFlags())
        val message = intent.getStringExtra(EXTRA_MESSAGE)
        val notification = NotificationCompat.Builder(context, CHANNEL_ID)
            .setSmallIcon(intent.getIntExtra(EXTRA_ICON, android.R.drawable.ic_dialog_info))
            .setContentTitle(intent.getStringExtra(EXTRA_TITLE))
            .setContentText(message)
            .setContentIntent(contentIntent)
            .setAutoCancel(true)
        if (intent.getBooleanExtra(EXTRA_BIG_TEXT, false)) {
            notification.setStyle(NotificationCompat.BigTextStyle().bigText(message))
        }
        // The fixed id makes each alarm's notification replace the one still showing.
        manager.notify(REQUEST_CODE, notification.build())
    }

    class Schedule internal constructor(private val context: Context) {
        /**
         * The defaults are every day at 9:00, with the first reminder not today.
         */
        private var intervalInDay = 1
        private var hour = 9
        private var minute = 0
        private var includeToday = false
        private var icon = android.R.drawable.ic_dialog_info
        private var title = ""
        private var message = ""
        private var showBigText = false
        private var startActivity: Class<*>? = null

        fun setIntervalInDay(days: Int) = apply { intervalInDay = days }
        fun setHour(hour: Int) = apply { this.hour = hour }
        fun setMinute(minute: Int) = apply { this.minute = minute }
        fun setIncludeToday(include: Boolean) = apply { includeToday = include }
        fun setIcon(icon: Int) = apply { this.icon = icon }
        fun setTitle(title: String) = apply { this.title = title }
        fun setMessage(message: String) = apply { this.message = message }
        fun setShowBigText(show: Boolean) = apply { showBigText = show }
        fun setStartActivity(activity: Class<*>) = apply { startActivity = activity }

        /** The first time the reminder fires: today at hour:minute if today is included and that is still ahead, else one interval later. */
        fun firstTrigger(now: Calendar): Calendar {
            val first = (now.clone() as Calendar).apply {
                set(Calendar.HOUR_OF_DAY, hour)
                set(Calendar.MINUTE, minute)
                set(Calendar.SECOND, 0)
                set(Calendar.MILLISECOND, 0)
            }
            // Example with a 2-day interval: at 08:00 with hour 9 and includeToday set, the first
            // alarm is 09:00 today; at 10:30, or without includeToday, it is 09:00 two days on.
            if (!includeToday || !first.after(now)) {
                first.add(Calendar.DAY_OF_YEAR, intervalInDay)
            }
            return first
        }

        /** Schedules the reminder, replacing any scheduled before. */
        fun build() {
            val alarm = Intent(context, NotificationJob::class.java)
                .putExtra(EXTRA_ICON, icon)
                .putExtra(EXTRA_TITLE, title)
                .putExtra(EXTRA_MESSAGE, message)
                .putExtra(EXTRA_BIG_TEXT, showBigText)
                .putExtra(EXTRA_ACTIVITY, startActivity?.name)
            val pending = PendingIntent.getBroadcast(context, REQUEST_CODE, alarm, pendingFlags())
            val manager = context.getSystemService(Context.ALARM_SERVICE) as AlarmManager
            // The alarm is inexact, so the system may shift delivery; the interval is the day
            // count times INTERVAL_DAY in milliseconds, computed as a Long.
            manager.setInexactRepeating(
                AlarmManager.RTC_WAKEUP, firstTrigger(Calendar.getInstance()).timeInMillis,
                intervalInDay * AlarmManager.INTERVAL_DAY, pending
            )
        }
    }

    companion object {
        private const val CHANNEL_ID = "daily_notification"
        private const val REQUEST_CODE = 4101
        private const val EXTRA_ICON = "icon"
        private const val EXTRA_TITLE = "title"
        private const val EXTRA_MESSAGE = "message"
        private const val EXTRA_BIG_TEXT = "big_text"
        private const val EXTRA_ACTIVITY = "activity"

        fun Builder(context: Context) = Schedule(context)

        private fun pendingFlags() =
            PendingIntent.FLAG_UPDATE_CURRENT or (if (Build.VERSION.SDK_INT >= 23) PendingIntent.FLAG_IMMUTABLE else 0)
    }
}
