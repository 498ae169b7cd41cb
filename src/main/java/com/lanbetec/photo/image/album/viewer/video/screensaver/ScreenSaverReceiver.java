package com.lanbetec.photo.image.album.viewer.video.screensaver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Registered by ScreenSaverService for power-connected and screen-off: either one hands the event
 * to ScreenSaverNotificationService as a screen-saver activation.
 */
public class ScreenSaverReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        // Any other action is ignored. Both accepted actions start the service with the same
        // action, so it cannot tell them apart.
        if (Intent.ACTION_POWER_CONNECTED.equals(action) || Intent.ACTION_SCREEN_OFF.equals(action)) {
            context.startService(new Intent(context, ScreenSaverNotificationService.class)
                    .setAction(ScreenSaverNotificationService.SCREEN_SAVER_ACTIVATED));
        }
    }
}
