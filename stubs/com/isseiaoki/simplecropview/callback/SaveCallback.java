package com.isseiaoki.simplecropview.callback;

import android.net.Uri;

/** Stand-in for SimpleCropView's SaveCallback: told on the main thread once the crop is written. */
public interface SaveCallback extends Callback {
    void onSuccess(Uri uri);
}
