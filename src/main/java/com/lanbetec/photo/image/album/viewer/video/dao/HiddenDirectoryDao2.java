package com.lanbetec.photo.image.album.viewer.video.dao;

import com.lanbetec.photo.image.album.viewer.video.models.DirectoryRecord;

import java.util.List;

/**
 * Room data access for the hiddenDirectories table, one row per directory keyed by its path.
 */
public interface HiddenDirectoryDao2 {
    List<DirectoryRecord> getAll();

    void deleteByPath(String path);

    DirectoryRecord getByPath(String path);

    void insert(final DirectoryRecord directoryRecord);

    String getThumbnailByPath(String path);
}
