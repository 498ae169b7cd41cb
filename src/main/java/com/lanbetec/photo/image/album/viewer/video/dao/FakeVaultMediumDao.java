package com.lanbetec.photo.image.album.viewer.video.dao;

import com.lanbetec.photo.image.album.viewer.video.models.FakeVaultMedium;

import java.util.List;

/**
 * The fake (decoy) vault's media, kept apart from the real media in the fakeVaultMedia table.
 * Like the media table, deleted_ts is 0 for live rows and the deletion time for rows in a bin.
 */
public interface FakeVaultMediumDao {
    /**
     * Runs as INSERT OR REPLACE, so a clash on id or another unique key replaces the old row.
     */
    void insert(FakeVaultMedium medium);

    /**
     * full_path is matched case-insensitively, and a null path removes nothing.
     */
    void deleteByPath(String path);

    /**
     * The argument order is the new path, the deleted timestamp, then the old path.
     */
    void updatePathAndDeletedTs(String newPath, long deletedTS, String oldPath);

    /**
     * The rows of one bin and one type, as MediumDao.getByAlbumAndType: the bin's path prefix,
     * then the media type.
     */
    List<FakeVaultMedium> getByAlbumAndType(String prefix, int type);
}
