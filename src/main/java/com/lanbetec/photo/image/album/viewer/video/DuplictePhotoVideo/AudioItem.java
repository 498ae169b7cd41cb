/*
 * Mutable serializable record for one audio entry: its audio string, duration text, group tag,
 * checked flag, date value, file size and list position. Each field has a plain getter and setter
 * with no checks.
 */
package com.lanbetec.photo.image.album.viewer.video.DuplictePhotoVideo;

import java.io.Serializable;

/**
 * All fields are strings or primitives, so Java serialization can write an instance without other
 * serializable types.
 */
public class AudioItem implements Serializable {
    private String audio;
    private String audioDuration;
    /**
     * Entries given equal values here can be treated as one group by code that reads this tag.
     */
    private int audioItemGrpTag;
    private boolean audioCheckBox;
    private long dateAndTime;
    private long sizeOfTheFile;
    private int position;

    /**
     * Until setters run, strings are null, numbers are zero and the flag is false.
     */
    public AudioItem() {
    }

    public String getAudio() {
        return audio;
    }

    public void setAudio(String audio) {
        this.audio = audio;
    }

    public String getAudioDuration() {
        return audioDuration;
    }

    public void setAudioDuration(String audioDuration) {
        this.audioDuration = audioDuration;
    }

    public int getAudioItemGrpTag() {
        return audioItemGrpTag;
    }

    public void setAudioItemGrpTag(int audioItemGrpTag) {
        this.audioItemGrpTag = audioItemGrpTag;
    }


    public boolean isAudioCheckBox() {
        return audioCheckBox;
    }

    public void setAudioCheckBox(boolean audioCheckBox) {
        this.audioCheckBox = audioCheckBox;
    }

    public long getDateAndTime() {
        return dateAndTime;
    }

    public void setDateAndTime(long dateAndTime) {
        this.dateAndTime = dateAndTime;
    }

    public long getSizeOfTheFile() {
        return sizeOfTheFile;
    }

    public void setSizeOfTheFile(long sizeOfTheFile) {
        this.sizeOfTheFile = sizeOfTheFile;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }
}
