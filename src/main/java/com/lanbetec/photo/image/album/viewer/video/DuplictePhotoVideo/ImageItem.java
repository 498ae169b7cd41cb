/*
 * A mutable bean for one photo of a duplicate group; the adapters, sorts and delete routine read
 * and write it through its accessors.
 */
package com.lanbetec.photo.image.album.viewer.video.DuplictePhotoVideo;

import java.io.Serializable;

/** One file of a duplicate group: its path, whether it is marked for deletion, and what the list shows. */
public class ImageItem implements Serializable {
    private String image;
    /**
     * The mark read and set by GridPhotosAdapter; true means the photo is in the shared deletion
     * list.
     */
    private boolean imageCheckBox;
    private int position;
    private int imageItemGrpTag;
    /**
     * The bytes added to or taken from the photos' deletion total when the mark changes.
     */
    private long sizeOfTheFile;
    private String imageResolution;
    /**
     * Last-modified time in epoch milliseconds, the key of PopUp's date sort.
     */
    private long dateAndTime;

    public String getImage() { return image; }
    public void setImage(String image) { this.image = image; }
    public boolean isImageCheckBox() { return imageCheckBox; }
    public void setImageCheckBox(boolean imageCheckBox) { this.imageCheckBox = imageCheckBox; }
    public int getPosition() { return position; }
    public void setPosition(int position) { this.position = position; }
    public int getImageItemGrpTag() { return imageItemGrpTag; }
    public void setImageItemGrpTag(int imageItemGrpTag) { this.imageItemGrpTag = imageItemGrpTag; }
    public long getSizeOfTheFile() { return sizeOfTheFile; }
    public void setSizeOfTheFile(long sizeOfTheFile) { this.sizeOfTheFile = sizeOfTheFile; }
    public String getImageResolution() { return imageResolution; }
    public void setImageResolution(String imageResolution) { this.imageResolution = imageResolution; }
    public long getDateAndTime() { return dateAndTime; }
    public void setDateAndTime(long dateAndTime) { this.dateAndTime = dateAndTime; }
}
