/*
 * Holds one counter as a mutable bean: a nullable Long id, a title, and the int titleValue, which
 * is 0 until set; nothing here changes it on its own.
 */
package com.lanbetec.photo.image.album.viewer.video.models;

/**
 * A named counter of the data database, table "UData".
 */
public class UData {
    private Long id;
    private String title;
    private int titleValue;

    public UData() {
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getTitleValue() {
        return titleValue;
    }

    public void setTitleValue(int titleValue) {
        this.titleValue = titleValue;
    }
}
