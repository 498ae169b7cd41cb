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

    /** The list's files changed on disk: load them again. */
    default void refreshItems() {
    }

    /** The user confirmed deleting these files of the list. */
    default void tryDeleteFiles(ArrayList<FileDirItem> fileDirItems) {
    }

    /** The list now holds these items. */
    default void updateMedia(ArrayList<MediaItem> media) {
    }
}
