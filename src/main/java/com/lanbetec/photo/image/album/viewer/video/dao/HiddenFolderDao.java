/*
 * Declares storage calls for hidden folders: list them all, add one, look up folder information by
 * path, and remove one by path.
 */
package com.lanbetec.photo.image.album.viewer.video.dao;

import com.lanbetec.photo.image.album.viewer.video.models.Directory;
import com.lanbetec.photo.image.album.viewer.video.models.PhotoDirectory;

import java.util.List;

public interface HiddenFolderDao {
    List<PhotoDirectory> getAllHiddenFolders();
    void insertHiddenFolder(PhotoDirectory photoDirectory);
    Directory getFolderInfo(String path);
    void deleteHiddenFolder(String path);
}
