/*
 * Callback receiving the resulting File on success, or nothing on error.
 */
package com.lanbetec.photo.image.album.viewer.video.util;

import java.io.File;

public interface OnCaptureFinishedListener {

    public abstract void onSuccess(File file);
    public abstract void onError();
}
