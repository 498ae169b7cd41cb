/*
 * Holds ten fields of one hidden file, set through a full constructor or setters, and can copy
 * itself into the fake vault's row type. No equals or hashCode is defined, so instances compare by
 * identity.
 */
package com.lanbetec.photo.image.album.viewer.video.models;

/**
 * A hidden audio or document file, table "hideFilesDetail" (unique full_path). deletedTS is 0 for
 * a live file and the time it went to the bin otherwise.
 */
public class HideFilesDetail {
    private Long id;
    private String name;
    private String path;
    private String parentPath;
    private long modified;
    private long taken;
    private long size;
    private int type;
    private boolean isFavorite;
    /**
     * Stays 0 from the no-argument constructor, so a new instance reads as live.
     */
    private long deletedTS;

    public HideFilesDetail() {
    }

    /**
     * Arguments follow field order; modified, taken, size and deletedTS are all long, so passing
     * them out of order compiles and stores wrong times.
     */
    public HideFilesDetail(Long id, String name, String path, String parentPath, long modified, long taken,
                           long size, int type, boolean isFavorite, long deletedTS) {
        this.id = id;
        this.name = name;
        this.path = path;
        this.parentPath = parentPath;
        this.modified = modified;
        this.taken = taken;
        this.size = size;
        this.type = type;
        this.isFavorite = isFavorite;
        this.deletedTS = deletedTS;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getParentPath() {
        return parentPath;
    }

    public void setParentPath(String parentPath) {
        this.parentPath = parentPath;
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

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public boolean isFavorite() {
        return isFavorite;
    }

    public void setFavorite(boolean favorite) {
        isFavorite = favorite;
    }

    public long getDeletedTS() {
        return deletedTS;
    }

    public void setDeletedTS(long deletedTS) {
        this.deletedTS = deletedTS;
    }

    /**
     * The same file as a row of the fake vault's hidden files table.
     */
    public FakeHideFilesDetail getConvertedFakeFileDetail() {
        // Passes every field, the id included, to the subclass constructor in the same order, so
        // the copy keeps this row's id; both objects then refer to the same strings and hold equal
        // numbers, and later setter calls on one do not change the other.
        return new FakeHideFilesDetail(id, name, path, parentPath, modified, taken, size, type, isFavorite, deletedTS);
    }
}
