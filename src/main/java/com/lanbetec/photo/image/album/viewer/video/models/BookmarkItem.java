package com.lanbetec.photo.image.album.viewer.video.models;

/**
 * A page bookmarked in the private browser; the list is kept as JSON in the settings.
 */
public class BookmarkItem {
    /**
     * No setters. To change a bookmark, build a new item.
     */
    private String title;
    private String url;

    public BookmarkItem(String title, String url) {
        this.title = title;
        this.url = url;
    }

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return url;
    }
}
