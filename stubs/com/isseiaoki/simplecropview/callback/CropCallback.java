package com.isseiaoki.simplecropview.callback;

import android.graphics.Bitmap;

/** Stand-in for SimpleCropView's CropCallback: receives the cropped bitmap on the main thread. */
public interface CropCallback extends Callback {
    void onSuccess(Bitmap cropped);
}
