/*
 * Data holder for a file's date record: seven fields set either all at once by the full
 * constructor or one by one through setters, with no checks and no derived values.
 */
package com.lanbetec.photo.image.album.viewer.video.models;

/**
 * The date taken read for one file, table "date_takens" (unique full_path).
 */
public class DateTaken {
    /**
     * Boxed Long, so it can be null, as the no-argument constructor leaves it; the other long
     * fields start at 0.
     */
    private Long id;
    private String fullPath;
    private String filename;
    private String parentPath;
    private long taken;
    /**
     * Kept apart from taken; no method here updates one when the other changes.
     */
    private long lastFixed;
    private long lastModified;

    public DateTaken() {
    }

    /**
     * Arguments go in field order; the last three are all long, so passing lastModified where
     * taken belongs compiles without complaint and silently swaps the dates.
     */
    public DateTaken(Long id, String fullPath, String filename, String parentPath, long taken, long lastFixed, long lastModified) {
        this.id = id;
        this.fullPath = fullPath;
        this.filename = filename;
        this.parentPath = parentPath;
        this.taken = taken;
        this.lastFixed = lastFixed;
        this.lastModified = lastModified;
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

    public long getTaken() {
        return taken;
    }

    public void setTaken(long taken) {
        this.taken = taken;
    }

    public long getLastFixed() {
        return lastFixed;
    }

    public void setLastFixed(long lastFixed) {
        this.lastFixed = lastFixed;
    }

    public long getLastModified() {
        return lastModified;
    }

    public void setLastModified(long lastModified) {
        this.lastModified = lastModified;
    }
}
