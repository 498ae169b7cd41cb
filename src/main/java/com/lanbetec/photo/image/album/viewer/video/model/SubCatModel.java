package com.lanbetec.photo.image.album.viewer.video.model;

/**
 * One app of an app-centre category, as the ad server sends it.
 */
public class SubCatModel {
    private String id;
    private String app_id;
    private String position;
    private String name;
    private String icon;
    private String star;
    private String installed_range;
    private String app_link;
    private String banner_image;
    private String banner;

    public void setId(String id) {
        this.id = id;
    }

    public void setApp_id(String app_id) {
        this.app_id = app_id;
    }

    public void setPosition(String position) {
        this.position = position;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public void setStar(String star) {
        this.star = star;
    }

    public void setInstalled_range(String installed_range) {
        this.installed_range = installed_range;
    }

    public void setApp_link(String app_link) {
        this.app_link = app_link;
    }

    public void setBanner_image(String banner_image) {
        this.banner_image = banner_image;
    }

    public void setBanner(String banner) {
        this.banner = banner;
    }
}
