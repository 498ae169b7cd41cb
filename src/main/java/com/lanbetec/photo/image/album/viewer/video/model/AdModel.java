/*
 * Bare holder for one advertised app: six strings read and written through getters and setters
 * that keep the fields' snake_case names, with nothing validated and each field null until set.
 */
package com.lanbetec.photo.image.album.viewer.video.model;

/**
 * One app advertised by the maker's ad feed; full_img is the full-size picture as Base64 JPEG once downloaded.
 */
public class AdModel {

    private String name;
    private String package_name;
    private String app_link;
    private String thumb_image;
    private String full_thumb_image;
    private String full_img;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPackage_name() {
        return package_name;
    }

    public void setPackage_name(String package_name) {
        this.package_name = package_name;
    }

    public String getApp_link() {
        return app_link;
    }

    public void setApp_link(String app_link) {
        this.app_link = app_link;
    }

    public String getThumb_image() {
        return thumb_image;
    }

    public void setThumb_image(String thumb_image) {
        this.thumb_image = thumb_image;
    }

    public String getFull_thumb_image() {
        return full_thumb_image;
    }

    public void setFull_thumb_image(String full_thumb_image) {
        this.full_thumb_image = full_thumb_image;
    }

    /**
     * Returns null if the picture has not been stored here yet.
     */
    public String getFull_img() {
        return full_img;
    }

    /**
     * Stores the text as given; nothing here checks that it decodes, so a reader must handle a
     * null or malformed value.
     */
    public void setFull_img(String full_img) {
        this.full_img = full_img;
    }
}
