/*
 * Declares one callback that takes an int position, named for a sort change.
 */
package com.lanbetec.photo.image.album.viewer.video.dao;

public interface SlideshowControls {

    void onSortChanged(int position);
}
