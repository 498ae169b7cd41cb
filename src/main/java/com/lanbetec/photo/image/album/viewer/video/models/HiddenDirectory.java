/*
 * Holds one hidden folder's path, cover, name, count, dates, size, location, media kinds and sort
 * value, set by a full constructor or by setters. It has no equals or hashCode, so two instances
 * with the same fields still compare unequal and a HashSet or contains check goes by identity.
 */
package com.lanbetec.photo.image.album.viewer.video.models;

/**
 * A row of the hidden folders table, "hiddenDirectories" (unique path).
 */
public class HiddenDirectory {
    /**
     * Boxed, so it may be null, unlike the primitive fields, which default to 0.
     */
    private Long id;
    private String path;
    /**
     * Held separately from path; nothing here checks that the cover lies inside the folder.
     */
    private String thumbnail;
    private String filename;
    private int mediaCount;
    private long lastModified;
    private long dateTaken;
    private long size;
    private int location;
    private int mediaTypes;
    private String sortValue;

    // not stored
    private int subfoldersMediaCount;

    /**
     * Leaves id and the strings null and every number 0 until setters fill them.
     */
    public HiddenDirectory() {
    }

    /**
     * Twelve arguments in field order, ending with subfoldersMediaCount even though that value is
     * not stored; mediaCount, location, mediaTypes and subfoldersMediaCount are all int, so a swap
     * among them compiles unnoticed.
     */
    public HiddenDirectory(Long id, String path, String thumbnail, String filename, int mediaCount, long lastModified, long dateTaken, long size, int location, int mediaTypes, String sortValue, int subfoldersMediaCount) {
        this.id = id;
        this.path = path;
        this.thumbnail = thumbnail;
        this.filename = filename;
        this.mediaCount = mediaCount;
        this.lastModified = lastModified;
        this.dateTaken = dateTaken;
        this.size = size;
        this.location = location;
        this.mediaTypes = mediaTypes;
        this.sortValue = sortValue;
        this.subfoldersMediaCount = subfoldersMediaCount;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getThumbnail() {
        return thumbnail;
    }

    public void setThumbnail(String thumbnail) {
        this.thumbnail = thumbnail;
    }

    public String getFilename() {
        return filename;
    }

    public void setFilename(String filename) {
        this.filename = filename;
    }

    public int getMediaCount() {
        return mediaCount;
    }

    public void setMediaCount(int mediaCount) {
        this.mediaCount = mediaCount;
    }

    public long getLastModified() {
        return lastModified;
    }

    public void setLastModified(long lastModified) {
        this.lastModified = lastModified;
    }

    public long getDateTaken() {
        return dateTaken;
    }

    public void setDateTaken(long dateTaken) {
        this.dateTaken = dateTaken;
    }

    public long getSize() {
        return size;
    }

    public void setSize(long size) {
        this.size = size;
    }

    public int getLocation() {
        return location;
    }

    public void setLocation(int location) {
        this.location = location;
    }

    public int getMediaTypes() {
        return mediaTypes;
    }

    public void setMediaTypes(int mediaTypes) {
        this.mediaTypes = mediaTypes;
    }

    public String getSortValue() {
        return sortValue;
    }

    public void setSortValue(String sortValue) {
        this.sortValue = sortValue;
    }

    /**
     * Returns 0 unless a setter or the full constructor gave it a value.
     */
    public int getSubfoldersMediaCount() {
        return subfoldersMediaCount;
    }

    public void setSubfoldersMediaCount(int subfoldersMediaCount) {
        this.subfoldersMediaCount = subfoldersMediaCount;
    }
}
