/*
 * Declares the persistence operations for hidden-directory records, all keyed by path: list, look
 * up, read thumbnail, insert and delete.
 */
package com.lanbetec.photo.image.album.viewer.video.dao;

import com.lanbetec.photo.image.album.viewer.video.models.HiddenDirectory;

import java.util.List;

public interface HiddenDirectoryDao {
    List<HiddenDirectory> getAll();

    void deleteByPath(String path);

    HiddenDirectory getByPath(String path);

    void insert(final HiddenDirectory hiddenDirectory);

    String getThumbnailByPath(String path);
}
