/*
 * Holds one stamp row as an immutable value. Every field is final and set once by the constructor,
 * and there are getters only, so a changed setting means building a new CameraStamp. It is
 * Serializable, so it can travel in a Bundle or as an Intent extra.
 */
package com.lanbetec.photo.image.album.viewer.video.cameraview.database.model;

import java.io.Serializable;

/**
 * A camera stamp: the stamp picture and the location and date/time printed on photos, table
 * "CameraStamp".
 */
public class CameraStamp implements Serializable {
    /**
     * Boxed so it can be null, matching the nullable id column.
     */
    private final Integer id;
    private final int stampId;
    private final String stampPath;
    private final String locationType;
    private final String address;
    /**
     * Latitude and longitude are primitive doubles, so they cannot be null; their columns are REAL
     * NOT NULL.
     */
    private final double latitude;
    private final double longitude;
    private final String dateTime;
    private final float transparency;
    private final int fontColor;

    /**
     * The ten arguments follow the table's column order, from id through fontColor.
     */
    public CameraStamp(Integer id, int stampId, String stampPath, String locationType, String address,
                       double latitude, double longitude, String dateTime, float transparency, int fontColor) {
        this.id = id;
        this.stampId = stampId;
        this.stampPath = stampPath;
        this.locationType = locationType;
        this.address = address;
        this.latitude = latitude;
        this.longitude = longitude;
        this.dateTime = dateTime;
        this.transparency = transparency;
        this.fontColor = fontColor;
    }

    public Integer getId() {
        return id;
    }

    public int getStampId() {
        return stampId;
    }

    public String getStampPath() {
        return stampPath;
    }

    public String getLocationType() {
        return locationType;
    }

    public String getAddress() {
        return address;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public String getDateTime() {
        return dateTime;
    }

    public float getTransparency() {
        return transparency;
    }

    public int getFontColor() {
        return fontColor;
    }
}
