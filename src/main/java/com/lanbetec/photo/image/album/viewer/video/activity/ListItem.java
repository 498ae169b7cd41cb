package com.lanbetec.photo.image.album.viewer.video.activity;

/**
 * A row of a list that mixes kinds of rows; getType tells the kind (GeneralItem answers 1).
 */
public abstract class ListItem {

    /**
     * Callers tell the kinds apart by this number, so each kind needs its own value.
     */
    public abstract int getType();
}
