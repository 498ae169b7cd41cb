package com.lanbetec.photo.image.album.viewer.video.service;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

/**
 * Tracks which of the app's screens was last brought to the foreground. Registered by the
 * application.
 */
public class Foreground implements Application.ActivityLifecycleCallbacks {

    /** The activity last resumed; it stays set while that activity pauses. */
    public static Activity currentFgActivity;

    public static void init(Application application) {
        // Call once: each call registers another instance, and all of them write the same static
        // field.
        application.registerActivityLifecycleCallbacks(new Foreground());
    }

    @Override
    public void onActivityResumed(Activity activity) {
        // Only resume writes this field and nothing clears it, so it can still point to an
        // activity that has stopped or been destroyed.
        currentFgActivity = activity;
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}
