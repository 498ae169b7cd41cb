/*
 * Fills an ImageView with the thumbnail for a given list position.
 */
package com.lanbetec.photo.image.album.viewer.video.dao;

import android.widget.ImageView;

/**
 * Interface for loading thumbnails
 */
public interface ThumbnailLoader {
    void loadThumbnail(int position, ImageView imageView);
}
