// Stand-in for play-services-tasks (not served here): a result or a failure that is already known,
// handed to the listeners on the main thread; listeners bound to an activity are dropped once it is
// finishing.
package com.google.android.gms.tasks;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

public class Task<T> {
    private final T result;
    private final Exception failure;

    private Task(T result, Exception failure) {
        this.result = result;
        this.failure = failure;
    }

    public static <T> Task<T> forResult(T result) {
        return new Task<>(result, null);
    }

    public static <T> Task<T> forFailure(Exception failure) {
        return new Task<>(null, failure);
    }

    public boolean isSuccessful() {
        return failure == null;
    }

    public Task<T> addOnSuccessListener(Activity activity, OnSuccessListener<? super T> listener) {
        if (failure == null) post(activity, () -> listener.onSuccess(result));
        return this;
    }

    public Task<T> addOnFailureListener(Activity activity, OnFailureListener listener) {
        if (failure != null) post(activity, () -> listener.onFailure(failure));
        return this;
    }

    private static void post(Activity activity, Runnable r) {
        new Handler(Looper.getMainLooper()).post(() -> {
            // Still runs for a stopped activity; the real task drops such listeners at onStop.
            if (activity == null || !activity.isFinishing()) r.run();
        });
    }
}
