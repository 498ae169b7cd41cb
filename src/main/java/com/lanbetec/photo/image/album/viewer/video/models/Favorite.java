/*
 * Holds a favourite's id and path parts through a no-argument and a full constructor plus getters
 * and setters.
 */
package com.lanbetec.photo.image.album.viewer.video.models;

/**
 * A file marked as favourite, table "favorites" (unique full_path).
 */
public class Favorite {
    private Long id;
    private String fullPath;
    private String filename;
    private String parentPath;

    public Favorite() {
    }

    /**
     * fullPath, filename and parentPath are set as given; nothing derives one from another, so a
     * caller passing "/a/b.jpg" must also pass "b.jpg" and "/a" for them to agree.
     */
    public Favorite(Long id, String fullPath, String filename, String parentPath) {
        this.id = id;
        this.fullPath = fullPath;
        this.filename = filename;
        this.parentPath = parentPath;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getFullPath() {
        return fullPath;
    }

    public void setFullPath(String fullPath) {
        this.fullPath = fullPath;
    }

    public String getFilename() {
        return filename;
    }

    public void setFilename(String filename) {
        this.filename = filename;
    }

    public String getParentPath() {
        return parentPath;
    }

    public void setParentPath(String parentPath) {
        this.parentPath = parentPath;
    }
}
