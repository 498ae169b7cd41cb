/*
 * Holds a category's id, name, active flag and app list, all reached through getter and setter
 * pairs with no logic of their own.
 */
package com.lanbetec.photo.image.album.viewer.video.model;

import java.util.ArrayList;

/**
 * An app-centre category and the apps in it.
 */
public class CategoryModel {

    private String id;
    private String name;
    /**
     * The flag is text, not a boolean, so callers must compare its string value.
     */
    private String is_active;
    private ArrayList<SubCatModel> sub_category;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getIs_active() {
        return is_active;
    }

    public void setIs_active(String is_active) {
        this.is_active = is_active;
    }

    /**
     * Hands out the stored list itself, so a caller's changes show here.
     */
    public ArrayList<SubCatModel> getSub_category() {
        return sub_category;
    }

    public void setSub_category(ArrayList<SubCatModel> sub_category) {
        this.sub_category = sub_category;
    }
}
