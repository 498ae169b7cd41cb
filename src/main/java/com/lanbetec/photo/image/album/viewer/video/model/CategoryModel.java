package com.lanbetec.photo.image.album.viewer.video.model;

import java.util.ArrayList;

/**
 * An app-centre category with its apps, as the ad server sends it.
 */
public class CategoryModel {
    private String id;
    private String name;
    private String is_active;
    private ArrayList<SubCatModel> sub_category;

    public void setId(String id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setIs_active(String is_active) {
        this.is_active = is_active;
    }

    public void setSub_category(ArrayList<SubCatModel> sub_category) {
        this.sub_category = sub_category;
    }
}
