/*
 * Holds one group of duplicate videos for the list: its number, shown as the set label, the videos
 * in it, and whether its group checkbox is ticked.
 */
package com.lanbetec.photo.image.album.viewer.video.DuplictePhotoVideo;

import java.util.List;

public class IndividualGroupVideos {
    private String groupExtension;
    private int groupTag;
    /**
     * The setter stores the list reference as given, not a copy; the adapters keep the first entry
     * unmarked and treat the rest as deletable.
     */
    private List<VideoItem> individualGrpOfDupes;
    private boolean checkBox;


    public String getGroupExtension() {
        return groupExtension;
    }

    public int getGroupTag() {
        return groupTag;
    }

    public List<VideoItem> getIndividualGrpOfDupes() {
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

    public void setIndividualGrpOfDupes(List<VideoItem> individualGrpOfDupes) {
        this.individualGrpOfDupes = individualGrpOfDupes;
    }
}
