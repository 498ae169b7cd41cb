/*
 * Declares storage for hidden-file records: record one against a numeric folder id, list paths or
 * details by folder or type, delete by path or folder, and insert fake-hidden details.
 */
package com.lanbetec.photo.image.album.viewer.video.dao;

import com.lanbetec.photo.image.album.viewer.video.models.FakeHideFilesDetail;
import com.lanbetec.photo.image.album.viewer.video.models.HideFilesDetail;

import java.util.List;

public interface NoteDao {
    void insertHidden(String oldPath, long newPath, String oldName);

    List<String> getHiddenPaths(long folderId);

    List<HideFilesDetail> getHiddenFiles(int type);

    void deleteHiddenPath(String pa);

    void deleteHiddenById(long folderId);

    List<HideFilesDetail> getHiddenFilesByType(int type);

    void insertFakeHidden(FakeHideFilesDetail fakeHideFilesDetail);
}
