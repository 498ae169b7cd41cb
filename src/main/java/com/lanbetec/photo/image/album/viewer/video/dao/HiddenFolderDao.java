package com.lanbetec.photo.image.album.viewer.video.dao;

import com.lanbetec.photo.image.album.viewer.video.models.Directory;
import com.lanbetec.photo.image.album.viewer.video.models.HiddenFolder;

import java.util.List;

/**
 * Stores the folders that are marked hidden.
 */
public interface HiddenFolderDao {
    List<HiddenFolder> getAllHiddenFolders();
    void insertHiddenFolder(HiddenFolder hiddenFolder);
    /**
     * Looks up folder details by path for a hidden folder.
     */
    Directory getFolderInfo(String path);
    void deleteHiddenFolder(String path);
}
