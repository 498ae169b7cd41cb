package com.lanbetec.photo.image.album.viewer.video.model;

/**
 * An app of the maker's ad list, as the ad server sends it; full_img is its full-screen
 * picture as Base64 once downloaded.
 */
public class AdModel {
    private String app_link;
    private String thumb_image;
    private String full_thumb_image;
    private String package_name;
    private String name;
    private String full_img;

    public void setApp_link(String app_link) {
        this.app_link = app_link;
    }

    public void setThumb_image(String thumb_image) {
        this.thumb_image = thumb_image;
    }

    public void setFull_thumb_image(String full_thumb_image) {
        this.full_thumb_image = full_thumb_image;
    }

    public String getPackage_name() {
        return package_name;
    }

    public void setPackage_name(String package_name) {
        this.package_name = package_name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setFull_img(String full_img) {
        this.full_img = full_img;
    }
}
