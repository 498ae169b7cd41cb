package com.lanbetec.photo.image.album.viewer.video.model;

/**
 * One recoverable photo: the path of the file found on storage.
 */
public class restoreModle {

    /**
     * A public field; direct writes are what getPath returns.
     */
    public String Path;

    public restoreModle(String path) {
        this.Path = path;
    }

    public String getPath() {
        return Path;
    }
}
