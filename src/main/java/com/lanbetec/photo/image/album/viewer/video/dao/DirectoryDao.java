/*
 * Declares the storage contract for folder entries: read all or one by path, insert in bulk or
 * singly, delete by path, list paths, and insert a row from separate column values.
 */
package com.lanbetec.photo.image.album.viewer.video.dao;

import com.lanbetec.photo.image.album.viewer.video.models.Directory;

import java.util.List;

public interface DirectoryDao {
    List<Directory> getAllFolders();

    void insertAllFolders(List<Directory> directories);

    Directory getFolder(String path);

    void insertFolder(Directory directory);

    void deleteFolder(String path);

    List<String> getFolderPaths();

    void insertFolderRow(String path, String thumbnail, int mediaCnt, long modified, long taken, long size, int location, String sortValue);


}
