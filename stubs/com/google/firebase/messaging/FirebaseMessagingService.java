/*
 * Stand-in for Firebase Cloud Messaging's service (com.google.firebase:firebase-messaging is not
 * served). No push connection exists here: a message reaches the app's service only when something
 * on this machine hands it to onMessageReceived, which then runs the app's own handling.
 */
package com.google.firebase.messaging;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public abstract class FirebaseMessagingService extends Service {

    public void onMessageReceived(RemoteMessage remoteMessage) {
    }

    public void onNewToken(String token) {
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
