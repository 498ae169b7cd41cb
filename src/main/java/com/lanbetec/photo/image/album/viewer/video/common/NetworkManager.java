/*
 * Reports whether the device's active network is connected, as a check before going online. A
 * missing connectivity service and the lack of an active network both read as offline.
 */
package com.lanbetec.photo.image.album.viewer.video.common;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Connectivity check before an online request.
 */
public class NetworkManager {

    public static boolean isInternetConnected(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (manager == null) {
            return false;
        }
        NetworkInfo info = manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }
}
