/*
 * Declares callbacks that take an Activity for its created, paused and resumed lifecycle events.
 */
package com.lanbetec.photo.image.album.viewer.video.ui.callbacks;

import android.app.Activity;

public interface ActivityLifecycleListener {

    void onActivityCreated(Activity activity);

    void onActivityPaused(Activity activity);

    void onActivityResumed(Activity activity);
}
