/*
 * Holds one video folder as a mutable bean with a no-argument constructor and a getter and setter
 * per field. It carries the same kinds of data as PhotoDirectory under shorter names such as
 * mediaCnt, modified, taken and types. Nothing here checks or derives a value.
 */
package com.lanbetec.photo.image.album.viewer.video.models;

/**
 * A row of the video folders table, "videoDirectories" (unique path).
 */
public class VideoDirectory {
    /**
     * Boxed Long, so it can be null; the constructor leaves it so.
     */
    private Long id;
    private String path;
    private String thumbnail;
    private String name;
    private int mediaCnt;
    /**
     * modified, taken and size are longs, so values beyond the int range are kept whole.
     */
    private long modified;
    private long taken;
    private long size;
    private int location;
    private int types;
    /**
     * Kept as a String; compared as text, "10" sorts before "9".
     */
    private String sortValue;

    /**
     * Leaves path, thumbnail, name and sortValue null and each number 0.
     */
    public VideoDirectory() {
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

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getMediaCnt() {
        return mediaCnt;
    }

    public void setMediaCnt(int mediaCnt) {
        this.mediaCnt = mediaCnt;
    }

    public long getModified() {
        return modified;
    }

    public void setModified(long modified) {
        this.modified = modified;
    }

    public long getTaken() {
        return taken;
    }

    public void setTaken(long taken) {
        this.taken = taken;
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

    public int getTypes() {
        return types;
    }

    public void setTypes(int types) {
        this.types = types;
    }

    public String getSortValue() {
        return sortValue;
    }

    public void setSortValue(String sortValue) {
        this.sortValue = sortValue;
    }
}
