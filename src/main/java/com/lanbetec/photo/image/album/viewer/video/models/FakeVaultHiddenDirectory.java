package com.lanbetec.photo.image.album.viewer.video.models;

/**
 * A row of the fake vault's hidden folders table, "FakeVaultDirectories" (unique path).
 */
public class FakeVaultHiddenDirectory {
    private Long id;
    private String path;
    private String thumbnail;
    private String filename;
    private int mediaCount;
    private long lastModified;
    private long dateTaken;
    private long size;
    private int location;
    private int mediaTypes;
    private String sortValue;

    public FakeVaultHiddenDirectory() {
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
}
