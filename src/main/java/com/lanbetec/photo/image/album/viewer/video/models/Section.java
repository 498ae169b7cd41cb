package com.lanbetec.photo.image.album.viewer.video.models;

/**
 * A header row in a grouped media grid.
 */
public class Section extends MediaItem {
    private String title;

    /**
     * The title is taken as given. Null and empty are not rejected.
     */
    public Section(String title) {
        this.title = title;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
