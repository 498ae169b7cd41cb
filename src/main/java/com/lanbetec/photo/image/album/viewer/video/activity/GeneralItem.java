/*
 * Wraps one restoreModle as a list entry whose getType reports 1, so code that switches on
 * ListItem types can tell it apart.
 */
package com.lanbetec.photo.image.album.viewer.video.activity;

import com.lanbetec.photo.image.album.viewer.video.model.restoreModle;

import java.util.ArrayList;

public class GeneralItem extends ListItem {

    private restoreModle pojoOfJsonArray;

    public GeneralItem() {
        new ArrayList<>();
    }

    @Override
    public int getType() {
        // The fixed type tag for this kind of item.
        return 1;
    }

    public restoreModle getPojoOfJsonArray() {
        return pojoOfJsonArray;
    }

    public void setPojoOfJsonArray(restoreModle pojoOfJsonArray) {
        this.pojoOfJsonArray = pojoOfJsonArray;
    }

}
