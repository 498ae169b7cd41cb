/*
 * Declares reads and writes for media records: bulk and single inserts, and lookups by path,
 * folder, album, type and favorite flag. It also declares path changes, and trash handling through
 * a deleted timestamp with purge by age.
 */
package com.lanbetec.photo.image.album.viewer.video.dao;

import com.lanbetec.photo.image.album.viewer.video.models.Medium;

import java.util.List;

public interface MediumDao {
    List<Medium> getAllMedia();

    List<String> getPathsByType(int type);

    void insertAll(List<Medium> media);

    void insertMedium(Medium medium);

    void deleteByPath(String path);

    void deleteMedia(Medium... media);

    /**
     * Takes the type as a String here, unlike the int type parameter of the other lookups.
     */
    List<Medium> getByAlbumAndType(String type,int albumId);

    List<Medium> getByFolder(String folderId);

    List<Medium> getByFolderAndType(String folderId,int type);

    List<Medium> getByAlbum(String folderId);

    List<Medium> getByPathAndType(String path,int type);

    Medium getByPath(String path);

    List<Medium> getAllFavorites();

    /**
     * The old path comes first here, while updatePathAndDeletedTs takes the old path last.
     */
    void updatePathInfo(String oldPath, String newPath, String newName, String newParentPath);

    void deleteExpired(long timestamp);

    List<String> getPathsDeletedBefore(long timestamp);

    void updatePathAndDeletedTs(String newPath, long deletedTS, String oldPath);

}
