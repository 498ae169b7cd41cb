package com.lanbetec.photo.image.album.viewer.video.cameraview.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Tells ConnectionNotifier whether the device is online, on each connectivity change and when
 * checkConnection() asks.
 */
public class ConnectivityReceiver extends BroadcastReceiver {
    /**
     * Static so that checkConnection() works between broadcasts. Only the application context is
     * kept, never the receiver's own.
     */
    private static Context appContext;

    @Override
    public void onReceive(Context context, Intent intent) {
        appContext = context.getApplicationContext();
        checkConnection();
    }

    /**
     * Returns false, and tells nobody, until a connectivity broadcast has given the receiver a
     * context.
     */
    public static boolean checkConnection() {
        if (appContext == null) {
            return false;
        }
        ConnectivityManager cm = (ConnectivityManager) appContext.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        boolean connected = info != null && info.isConnected();
        // Tells ConnectionNotifier on every check, even when the state has not changed.
        ConnectionNotifier.getInstance().setConnected(connected);
        return connected;
    }
}
