package com.lanbetec.photo.image.album.viewer.video.model;

/**
 * A photo or video offered for a new album, and whether it is ticked.
 */
public class AlbumPhotos {

    private String path;
    /**
     * A new entry starts unticked, since a boolean field defaults to false.
     */
    private boolean checked;

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
