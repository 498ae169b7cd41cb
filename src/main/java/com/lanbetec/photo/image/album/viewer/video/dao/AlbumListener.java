package com.lanbetec.photo.image.album.viewer.video.dao;

import com.lanbetec.photo.image.album.viewer.video.models.MediaItem;

import java.util.ArrayList;

/**
 * Callback that receives album data once it has loaded.
 */
public interface AlbumListener {
    void showFolders(ArrayList<MediaItem> list);
    /**
     * The element type is g.c.a.l.a, as declared.
     */
    void showMedia(ArrayList<g.c.a.l.a> list);
    void onDataCleared();
}
