/*
 * Declares storage calls for hidden-file records: list live or trashed files by type, insert,
 * change path and deleted time, and purge by path or age.
 */
package com.lanbetec.photo.image.album.viewer.video.dao;

import com.lanbetec.photo.image.album.viewer.video.models.HideFilesDetail;

import java.util.List;

public interface HideFilesDao {
    List<String> getPathsDeletedBefore(long timestamp);
    void deleteExpired(long timestamp);

    void updatePathAndDeletedTs(String newPath, long deletedTS, String oldPath);

    List<HideFilesDetail> getDeletedFilesByType(int type);

    void deleteByPath(String path);
    List<HideFilesDetail> getFilesByType(int type);

    void insertFile(HideFilesDetail file);

}
