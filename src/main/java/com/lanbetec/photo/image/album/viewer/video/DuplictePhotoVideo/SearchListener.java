/*
 * Callback contract a scan task uses to report progress and completion.
 */
package com.lanbetec.photo.image.album.viewer.video.DuplictePhotoVideo;

public interface SearchListener {
    void checkScanFinish();

    void updateUi(String... strings);
}
