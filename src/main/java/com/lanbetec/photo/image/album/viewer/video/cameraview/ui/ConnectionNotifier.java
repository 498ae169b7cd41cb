/*
 * Passes a connection state from setConnected to the one listener bound by attach, through a
 * single instance created on the first getInstance call. Until attach has set a listener,
 * setConnected drops the state without storing it, and the listener is skipped while the attached
 * activity is finishing.
 */
package com.lanbetec.photo.image.album.viewer.video.cameraview.ui;

import android.app.Activity;

public class ConnectionNotifier {
    private boolean connected;
    private Activity activity;
    private ConnectionListener listener;
    private static com.lanbetec.photo.image.album.viewer.video.cameraview.ui.ConnectionNotifier instance;

    public interface ConnectionListener {
        void onConnectionChanged(boolean z);
    }

    private ConnectionNotifier() {
    }

    public static com.lanbetec.photo.image.album.viewer.video.cameraview.ui.ConnectionNotifier getInstance() {
        if (instance == null) {
            instance = new com.lanbetec.photo.image.album.viewer.video.cameraview.ui.ConnectionNotifier();
        }
        return instance;
    }

    private void notifyListener() {
        listener.onConnectionChanged(connected);
    }

    /**
     * Package-private, so only classes in this package can push a state.
     */
    void setConnected(boolean newState) {
        if (listener != null) {
            connected = newState;
            if (!activity.isFinishing()) {
                notifyListener();
            }
        }
    }

    public void attach(Activity context, com.lanbetec.photo.image.album.viewer.video.cameraview.ui.ConnectionNotifier.ConnectionListener listener) {
        activity = context;
        this.listener = listener;
    }
}
