/*
 * Holds one note as a plain mutable bean: each field has a getter and setter, and nothing here
 * checks or derives any value. Because it implements Serializable, a whole note can be written and
 * read back through Java serialization.
 */
package com.lanbetec.photo.image.album.viewer.video.models;

import java.io.Serializable;

/**
 * A secret note, table "Note". deletedTS is 0 for a live note and the time it went to the bin
 * otherwise; isFromFakeVault tells which vault it belongs to.
 */
public class Note implements Serializable {
    private Long id;
    private String title;
    private String description;
    private long timestamp;
    private boolean isFromFakeVault;
    private long deletedTS;

    /**
     * Leaves id, title and description null, timestamp and deletedTS 0 and the vault flag false;
     * by the rule above, deletedTS 0 makes this a live note.
     */
    public Note() {
    }

    public Note(Long id, String title, String description, long timestamp, boolean isFromFakeVault, long deletedTS) {
        this.id = id;
        this.title = title;
        this.description = description;
        this.timestamp = timestamp;
        this.isFromFakeVault = isFromFakeVault;
        this.deletedTS = deletedTS;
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

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public boolean isFromFakeVault() {
        return isFromFakeVault;
    }

    /**
     * Named setFromFakeVault so that, by JavaBeans rules, it pairs with isFromFakeVault() as one
     * boolean property.
     */
    public void setFromFakeVault(boolean isFromFakeVault) {
        this.isFromFakeVault = isFromFakeVault;
    }

    public long getDeletedTS() {
        return deletedTS;
    }

    public void setDeletedTS(long deletedTS) {
        this.deletedTS = deletedTS;
    }
}
