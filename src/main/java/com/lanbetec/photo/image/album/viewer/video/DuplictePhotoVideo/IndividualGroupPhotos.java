package com.lanbetec.photo.image.album.viewer.video.DuplictePhotoVideo;

import java.util.List;

/**
 * One group of duplicate photos as shown in a single row of IndividualPhotosAdapter, with the
 * group's label number, its items and the state of its group checkbox.
 */
public class IndividualGroupPhotos {
    private String groupExtension;
    private int groupTag;
    /**
     * The first entry is the one that setCheckBox in the adapter always leaves unmarked.
     */
    private List<ImageItem> individualGrpOfDupes;
    /**
     * Checked when all but one item of the group are marked.
     */
    private boolean checkBox;


    public String getGroupExtension() {
        return groupExtension;
    }

    public int getGroupTag() {
        return groupTag;
    }

    public List<ImageItem> getIndividualGrpOfDupes() {
        return individualGrpOfDupes;
    }

    public boolean isCheckBox() {
        return checkBox;
    }


    public void setCheckBox(boolean checkBox) {
        this.checkBox = checkBox;
    }

    public void setGroupExtension(String groupExtension) {
        this.groupExtension = groupExtension;
    }

    public void setGroupTag(int groupTag) {
        this.groupTag = groupTag;
    }

    /**
     * Deletion replaces this list with the items left instead of editing it, and drops groups left
     * with fewer than two, so sorts can read entry 0.
     */
    public void setIndividualGrpOfDupes(List<ImageItem> individualGrpOfDupes) {
        this.individualGrpOfDupes = individualGrpOfDupes;
    }
}
