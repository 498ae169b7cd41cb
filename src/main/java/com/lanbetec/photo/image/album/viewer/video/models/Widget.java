/*
 * Links one home-screen widget to a folder as a mutable bean with getters and setters; nothing
 * here checks the path.
 */
package com.lanbetec.photo.image.album.viewer.video.models;

/**
 * A home-screen widget and the folder it shows, table "widgets" (unique widget_id).
 */
public class Widget {
    private Long id;
    /**
     * The widget's own int id, separate from the nullable row id; the table keeps it unique, so
     * each widget has at most one row.
     */
    private int widgetId;
    private String folderPath;

    public Widget() {
    }

    public Widget(Long id, int widgetId, String folderPath) {
        this.id = id;
        this.widgetId = widgetId;
        this.folderPath = folderPath;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public int getWidgetId() {
        return widgetId;
    }

    public void setWidgetId(int widgetId) {
        this.widgetId = widgetId;
    }

    public String getFolderPath() {
        return folderPath;
    }

    public void setFolderPath(String folderPath) {
        this.folderPath = folderPath;
    }
}
