package com.lanbetec.photo.image.album.viewer.video.dao;

import com.lanbetec.photo.image.album.viewer.video.models.FakeHideFilesDetail;

import java.util.List;

/**
 * The fake (decoy) vault's hidden files, kept apart from HideFilesDao's; a deleted_ts of zero marks
 * a live file and any other value a file in the bin.
 */
public interface FakeHideFilesDao {
    /**
     * Runs as INSERT OR REPLACE, so a row that clashes on id or another unique key is replaced
     * rather than rejected.
     */
    void insertFile(FakeHideFilesDetail file);

    List<FakeHideFilesDetail> getDeletedFilesByType(int type);

    /** The fake vault's live hidden files of one type (4 audio, 5 documents). */
    List<FakeHideFilesDetail> getFilesByType(int type);

    /**
     * Matches full_path case-insensitively, so a null path removes nothing.
     */
    void deleteByPath(String path);
}
