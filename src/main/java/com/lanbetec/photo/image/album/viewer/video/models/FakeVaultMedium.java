package com.lanbetec.photo.image.album.viewer.video.models;

/**
 * A row of the fake (decoy) vault's own media table, "fakeVaultMedia". It has the columns of
 * {@link Medium}, so the fake vault's media show in the same grids as the real ones.
 */
public class FakeVaultMedium extends Medium {

    public FakeVaultMedium() {
    }

    /**
     * Same arguments in the same order as the Medium constructor, with videoDuration between type
     * and isFavorite.
     */
    public FakeVaultMedium(Long id, String name, String path, String parentPath, long modified, long taken,
                           long size, int type, int videoDuration, boolean isFavorite, long deletedTS) {
        super(id, name, path, parentPath, modified, taken, size, type, videoDuration, isFavorite, deletedTS);
    }
}
