/*
 * Turns a broadcast's battery level and scale extras into a whole percentage and posts it as a
 * high-importance notification. onReceive computes the number and passes it to
 * showShareNotification, which builds the notification, creates its channel on Android 8.0 and
 * later, then posts it under one fixed id.
 */
package com.lanbetec.photo.image.album.viewer.video.receiver;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.BatteryManager;
import android.os.Build;
import android.util.Log;

import androidx.core.app.NotificationCompat;

import com.lanbetec.photo.image.album.viewer.video.R;

/**
 * Posts a battery notification with the reported level whenever a broadcast arrives.
 */
public class BattryLevelReceiver extends BroadcastReceiver {

    private void showShareNotification(final Context widgetService, int level) {

        Bitmap icon = BitmapFactory.decodeResource(widgetService.getResources(), R.drawable.appicon);
        // The channel id given here is the bare app name, but setChannelId below replaces it with
        // the name plus " ChannelId", the id the channel is created with.
        NotificationCompat.Builder toDoNotification = new NotificationCompat.Builder(widgetService, widgetService.getString(R.string.app_name))
                .setContentTitle("Battery level")
                .setContentText("your battery is " + level + "%")
                .setSmallIcon(R.drawable.ic_video)
                .setLargeIcon(Bitmap.createScaledBitmap(icon, 128, 128, false))
                .setAutoCancel(true)
                .setChannelId(widgetService.getResources().getString(R.string.app_name) + " ChannelId");

        NotificationManager notificationManager = (NotificationManager) widgetService.getSystemService(Context.NOTIFICATION_SERVICE);
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
            Log.e("TAG", "showNotification: ");

            // Must match the id set on the builder; creating a channel that already exists keeps
            // the existing one, so each broadcast does not add a channel.
            NotificationChannel notificationChannel = new NotificationChannel(
                    widgetService.getResources().getString(R.string.app_name) + " ChannelId",
                    widgetService.getResources().getString(R.string.app_name) + " Channel",
                    NotificationManager.IMPORTANCE_HIGH
            );
            notificationManager.createNotificationChannel(notificationChannel);
        }
        // Fixed id 101 makes each new level replace the previous notification instead of stacking.
        notificationManager.notify(101, toDoNotification.build());
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        int status = intent.getIntExtra(BatteryManager.EXTRA_LEVEL, -1);
        int scale = intent.getIntExtra(BatteryManager.EXTRA_SCALE, -1);
        Log.e("TAG", "onReceive: status==>" + status);
        Log.e("TAG", "onReceive: scale==>" + scale);
        // Integer percentage rounded down: level 45 on scale 200 gives 22. A missing or zero scale
        // passes the raw level through, which is -1 when the level extra is absent.
        showShareNotification(context, scale > 0 ? status * 100 / scale : status);
    }

}
