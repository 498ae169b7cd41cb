/*
 * IntentService that runs each incoming intent on a worker thread named by its constructor; it
 * holds a notification id and the lengths of a day and an hour in milliseconds, and handling an
 * intent does nothing.
 */
package com.lanbetec.photo.image.album.viewer.video.screensaver;

import android.app.IntentService;
import android.content.Intent;

public class ScreenSaverNotificationService extends IntentService {
    private static final String TAG = "ScreenSaverNotification";
    public static final String SCREEN_SAVER_ACTIVATED = "SCREEN_SAVER_ACTIVATED";

    private static int NOTIFICATION_ID = 666;
    /**
     * 24 hours in milliseconds, 86,400,000, which fits int arithmetic before widening to long.
     */
    private static long DAY = 1000 * 60 * 60 * 24;
    private static final long HOUR = 60 * 60 * 1000;

    public ScreenSaverNotificationService() {
        super("ScreenSaverNotificationService");
    }

    private void setAlarm(long timeOfDay) {
    }


    @Override
    protected void onHandleIntent(Intent intent) {
    }

    private boolean wasNotificationShownToday() {

        return false;
    }

    private void fireNotification() {
    }
}
