package com.lanbetec.photo.image.album.viewer.video.models;

/**
 * A file hidden in the fake (decoy) vault, table "fakeHideFilesDetail"; same columns as
 * {@link HideFilesDetail}.
 */
public class FakeHideFilesDetail extends HideFilesDetail {

    public FakeHideFilesDetail() {
    }

    /**
     * Takes the same fields in the same order as HideFilesDetail, so a real row converts field for
     * field.
     */
    public FakeHideFilesDetail(Long id, String name, String path, String parentPath, long modified, long taken,
                               long size, int type, boolean isFavorite, long deletedTS) {
        super(id, name, path, parentPath, modified, taken, size, type, isFavorite, deletedTS);
    }
}
