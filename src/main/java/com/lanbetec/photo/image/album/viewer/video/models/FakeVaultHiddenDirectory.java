package com.lanbetec.photo.image.album.viewer.video.models;

/**
 * A row of the fake vault's hidden folders table, "FakeVaultDirectories" (unique path); the same columns as the photo folders table.
 */
public class FakeVaultHiddenDirectory extends PhotoDirectory {
}
