package com.lanbetec.photo.image.album.viewer.video.DuplictePhotoVideo;

import java.io.Serializable;

/** One file of a duplicate group: its path, whether it is marked for deletion, and what the list shows. */
public class VideoItem implements Serializable {
    private String video;
    private boolean videoCheckBox;
    private int position;
    private int videoItemGrpTag;
    private long sizeOfTheFile;
    private String videoDuration;
    private long dateAndTime;

    public String getVideo() { return video; }
    public void setVideo(String video) { this.video = video; }
    public boolean isVideoCheckBox() { return videoCheckBox; }
    public void setVideoCheckBox(boolean videoCheckBox) { this.videoCheckBox = videoCheckBox; }
    public int getPosition() { return position; }
    public void setPosition(int position) { this.position = position; }
    public int getVideoItemGrpTag() { return videoItemGrpTag; }
    public void setVideoItemGrpTag(int videoItemGrpTag) { this.videoItemGrpTag = videoItemGrpTag; }
    public long getSizeOfTheFile() { return sizeOfTheFile; }
    public void setSizeOfTheFile(long sizeOfTheFile) { this.sizeOfTheFile = sizeOfTheFile; }
    public String getVideoDuration() { return videoDuration; }
    public void setVideoDuration(String videoDuration) { this.videoDuration = videoDuration; }
    public long getDateAndTime() { return dateAndTime; }
    public void setDateAndTime(long dateAndTime) { this.dateAndTime = dateAndTime; }
}
