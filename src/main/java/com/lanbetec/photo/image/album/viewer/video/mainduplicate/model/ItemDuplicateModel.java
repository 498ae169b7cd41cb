/*
 * Plain holder for one file in a duplicate set: path, size, date, duration, resolution and a
 * deletion mark, each set and read through its own pair of methods with no checks or derived
 * values.
 */
package com.lanbetec.photo.image.album.viewer.video.mainduplicate.model;

import java.io.Serializable;

/** One file of a duplicate group, handed to the preview screens as a Serializable extra. */
public class ItemDuplicateModel implements Serializable {
    /**
     * Every field is a String, long or boolean, so the whole object serializes; adding a field of
     * a type that is not Serializable would make writing it throw NotSerializableException.
     */
    private String filePath;
    private long sizeOfTheFile;
    private long fileDateAndTime;
    private String fileDuration;
    private String imageResolution;
    /** Marked for deletion. */
    private boolean fileCheckBox;

    public String getFilePath() { return filePath; }
    public void setFilePath(String filePath) { this.filePath = filePath; }
    public long getSizeOfTheFile() { return sizeOfTheFile; }
    public void setSizeOfTheFile(long sizeOfTheFile) { this.sizeOfTheFile = sizeOfTheFile; }
    public long getFileDateAndTime() { return fileDateAndTime; }
    public void setFileDateAndTime(long fileDateAndTime) { this.fileDateAndTime = fileDateAndTime; }
    public String getFileDuration() { return fileDuration; }
    public void setFileDuration(String fileDuration) { this.fileDuration = fileDuration; }
    public String getImageResolution() { return imageResolution; }
    public void setImageResolution(String imageResolution) { this.imageResolution = imageResolution; }
    public boolean getFileCheckBox() { return fileCheckBox; }
    public void setFileCheckBox(boolean fileCheckBox) { this.fileCheckBox = fileCheckBox; }
}
