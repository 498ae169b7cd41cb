/*
 * Holds one document entry as a serializable record: a document string, a group tag, a position, a
 * timestamp, a file size and a checked flag. Each field is read and written through plain getters
 * and setters that do no checks.
 */
package com.lanbetec.photo.image.album.viewer.video.DuplictePhotoVideo;

import java.io.Serializable;

/**
 * All fields are primitives or a String, so the default Java serialization can write every one of
 * them.
 */
public class DocumentItem implements Serializable {

    private String document;
    /**
     * Group tag and position are stored exactly as given; nothing here limits their range.
     */
    private int documentItemGrpTag;
    private int position;
    private long dateAndTime;
    private long sizeOfTheFile;
    /**
     * Starts unchecked, and only setDocumentCheckBox changes it.
     */
    private boolean documentCheckBox = false;

    public long getDateAndTime() {
        return this.dateAndTime;
    }

    public long getSizeOfTheFile() {
        return this.sizeOfTheFile;
    }

    public String getDocument() {
        return this.document;
    }

    public int getDocumentItemGrpTag() {
        return this.documentItemGrpTag;
    }

    public int getPosition() {
        return this.position;
    }

    public boolean isDocumentCheckBox() {
        return this.documentCheckBox;
    }

    public void setDateAndTime(long dateAndTime) {
        this.dateAndTime = dateAndTime;
    }

    public void setSizeOfTheFile(long sizeOfTheFile) {
        this.sizeOfTheFile = sizeOfTheFile;
    }

    public void setDocument(String document) {
        this.document = document;
    }

    public void setDocumentCheckBox(boolean documentCheckBox) {
        this.documentCheckBox = documentCheckBox;
    }

    public void setDocumentItemGrpTag(int documentItemGrpTag) {
        this.documentItemGrpTag = documentItemGrpTag;
    }

    public void setPosition(int position) {
        this.position = position;
    }
}
