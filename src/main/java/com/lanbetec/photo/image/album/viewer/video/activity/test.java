package com.lanbetec.photo.image.album.viewer.video.activity;

import com.lanbetec.photo.image.album.viewer.video.model.restoreModle;

import java.util.ArrayList;

/**
 * The recoverable photos of one date, as one row of the recover list.
 */
public class test {

    private final String date;
    private final ArrayList<restoreModle> restoreModles;

    /**
     * The list is kept as passed, not copied, so later changes by the caller show through here.
     */
    public test(String date, ArrayList<restoreModle> restoreModles) {
        this.date = date;
        this.restoreModles = restoreModles;
    }

    public String getDate() {
        return date;
    }

    public ArrayList<restoreModle> getRestoreModles() {
        return restoreModles;
    }
}
