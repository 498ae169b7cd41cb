/*
 * A started service that lists media files on a worker thread and hands the list to the
 * album-creation screen's handler. On Android 8 and newer it first goes to the foreground with a
 * bare notification. listFiles queries MediaStore for file paths and keeps only files that still
 * exist; the service stops itself once the message is sent.
 */
package com.lanbetec.photo.image.album.viewer.video.activity;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.IBinder;
import android.os.Message;
import android.provider.MediaStore;

import java.io.File;
import java.util.ArrayList;

/**
 * Lists the device's photos ("action" = "photo") or videos, newest first, and posts the paths to
 * CreateAlbumActivity.handler as Message(what = 21, obj = ArrayList of paths).
 */
public class GetFileList extends Service {
    private static final String CHANNEL_ID = "get_file_list";

    @Override
    public IBinder onBind(Intent intent) {
        // Binding is refused; the service works only through startService.
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // API 26 and up need a notification channel before startForeground.
        if (Build.VERSION.SDK_INT >= 26) {
            NotificationManager manager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, "Files", NotificationManager.IMPORTANCE_LOW));
            startForeground(2, new Notification.Builder(this, CHANNEL_ID).build());
        }
        // A null intent is treated as a photo request; an intent without the extra gives null,
        // which is not "photo", so videos are listed.
        String action = intent == null ? "photo" : intent.getStringExtra("action");
        new Thread(() -> {
            ArrayList<String> files = listFiles("photo".equals(action)
                    ? MediaStore.Images.Media.EXTERNAL_CONTENT_URI : MediaStore.Video.Media.EXTERNAL_CONTENT_URI);
            // With no handler registered the list is dropped.
            if (CreateAlbumActivity.handler != null) {
                Message message = Message.obtain();
                message.what = 21;
                message.obj = files;
                CreateAlbumActivity.handler.sendMessage(message);
            }
            // Stops only if no later start request has arrived since this one.
            stopSelf(startId);
        }).start();
        // The system does not restart the service if it is killed.
        return START_NOT_STICKY;
    }

    public ArrayList<String> listFiles(Uri uri) {
        ArrayList<String> files = new ArrayList<>();
        try (Cursor cursor = getContentResolver().query(uri, new String[]{MediaStore.MediaColumns.DATA}, null, null,
                MediaStore.MediaColumns.DATE_MODIFIED + " DESC")) {
            // A null cursor leaves the list empty.
            while (cursor != null && cursor.moveToNext()) {
                String path = cursor.getString(0);
                // Rows without a path, or whose file is gone, are skipped.
                if (path != null && new File(path).exists()) files.add(path);
            }
        }
        return files;
    }
}
