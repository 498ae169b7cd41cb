package com.lanbetec.photo.image.album.viewer.video.dao;

import com.gallerytools.commons.models.FileDirItem;
import com.lanbetec.photo.image.album.viewer.video.models.MediaItem;

import java.util.ArrayList;

/**
 * Callback that receives album data once it has loaded.
 */
public interface AlbumListener {
    void showFolders(ArrayList<MediaItem> list);
    void showMedia(ArrayList<FileDirItem> list);
    void onDataCleared();
}
