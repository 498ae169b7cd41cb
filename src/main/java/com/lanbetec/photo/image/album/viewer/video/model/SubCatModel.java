/*
 * Holds ten string fields describing one listed app, each with a plain getter and setter, none
 * validated or derived from another.
 */
package com.lanbetec.photo.image.album.viewer.video.model;

/**
 * One app listed in an app-centre category (or in More Apps).
 */
public class SubCatModel {

    /**
     * id and app_id are distinct fields; nothing here keeps them equal.
     */
    private String id;
    private String app_id;
    /**
     * Kept as text, so comparing two positions as strings puts "10" before "2"; parse to a number
     * first for numeric order.
     */
    private String position;
    private String name;
    private String icon;
    /**
     * The rating is text as well; parse it before any arithmetic, and expect null when it was
     * never set.
     */
    private String star;
    private String installed_range;
    private String app_link;
    /**
     * Separate from banner below; neither setter touches the other field.
     */
    private String banner_image;
    private String banner;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getApp_id() {
        return app_id;
    }

    public void setApp_id(String app_id) {
        this.app_id = app_id;
    }

    public String getPosition() {
        return position;
    }

    public void setPosition(String position) {
        this.position = position;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getStar() {
        return star;
    }

    public void setStar(String star) {
        this.star = star;
    }

    public String getInstalled_range() {
        return installed_range;
    }

    public void setInstalled_range(String installed_range) {
        this.installed_range = installed_range;
    }

    public String getApp_link() {
        return app_link;
    }

    public void setApp_link(String app_link) {
        this.app_link = app_link;
    }

    public String getBanner_image() {
        return banner_image;
    }

    public void setBanner_image(String banner_image) {
        this.banner_image = banner_image;
    }

    public String getBanner() {
        return banner;
    }

    public void setBanner(String banner) {
        this.banner = banner;
    }
}
