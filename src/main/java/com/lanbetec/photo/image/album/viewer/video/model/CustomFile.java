package com.lanbetec.photo.image.album.viewer.video.model;

/**
 * A hidden file found on storage: its name, path, folder, and whether that folder holds images.
 */
public class CustomFile {
    private final String name;
    private final String path;
    private final String parentPath;
    private final boolean dirHasImages;

    /**
     * All fields are fixed here. A changed file needs a new instance.
     */
    public CustomFile(String name, String path, String parentPath, boolean dirHasImages) {
        this.name = name;
        this.path = path;
        this.parentPath = parentPath;
        this.dirHasImages = dirHasImages;
    }
}
