/*
 * A serializable record for one file in a duplicate group. It holds its list position, a string
 * value, its size, a check state, a group tag and a date/time value. It is built with the
 * no-argument constructor and filled through setters, and every field starts at its default until
 * set.
 */
package com.lanbetec.photo.image.album.viewer.video.DuplictePhotoVideo;

import java.io.Serializable;

public class OtherItem implements Serializable {
    private int position;
    private String other;
    private long sizeOfTheFile;
    private boolean otherCheckBox;
    private int otherItemGrpTag;
    private long dateAndTime;

    public OtherItem(){

    }
    public void setPosition(int position) {
        this.position = position;
    }

    public void setDateAndTime(long dateAndTime) {
        this.dateAndTime = dateAndTime;
    }

    public long getDateAndTime() {
        return dateAndTime;
    }

    public void setOtherCheckBox(boolean otherCheckBox) {
        this.otherCheckBox = otherCheckBox;
    }

    public void setOtherItemGrpTag(int otherItemGrpTag) {
        this.otherItemGrpTag = otherItemGrpTag;
    }

    public void setOther(String other) {
        this.other = other;
    }

    public void setSizeOfTheFile(long sizeOfTheFile) {
        this.sizeOfTheFile = sizeOfTheFile;
    }

    public int getPosition() {
        return position;
    }

    public boolean isOtherCheckBox() {
        return otherCheckBox;
    }

    public int getOtherItemGrpTag() {
        return otherItemGrpTag;
    }

    public String getOther() {
        return other;
    }

    public long getSizeOfTheFile() {
        return sizeOfTheFile;
    }
}
