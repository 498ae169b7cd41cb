/*
 * Keeps one ScreenSaverReceiver registered for power-connected and screen-off broadcasts while the
 * service lives. onStartCommand registers it on the first start, and onDestroy unregisters it,
 * both through the application context.
 */
package com.lanbetec.photo.image.album.viewer.video.screensaver;

import android.app.Service;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.IBinder;

import androidx.annotation.Nullable;

/**
 * A background service that registers a receiver for POWER_CONNECTED and SCREEN_OFF broadcasts.
 */
public class ScreenSaverService extends Service {

    private ScreenSaverReceiver launcherReceiver;

    @Override
    @Nullable

    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        getApplicationContext().unregisterReceiver(launcherReceiver);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {

        // Start commands can repeat; the null check stops the receiver being registered twice.
        if (launcherReceiver == null) {
            launcherReceiver = new ScreenSaverReceiver();

            getApplicationContext().registerReceiver(launcherReceiver, new IntentFilter(Intent.ACTION_POWER_CONNECTED));
            // Screen-off broadcasts reach only receivers registered in code, not through the
            // manifest.
            getApplicationContext().registerReceiver(launcherReceiver, new IntentFilter(Intent.ACTION_SCREEN_OFF));
        }

        return super.onStartCommand(intent, flags, startId);
    }
}
