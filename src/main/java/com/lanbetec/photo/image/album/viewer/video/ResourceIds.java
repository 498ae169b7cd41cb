package com.lanbetec.photo.image.album.viewer.video;

/**
 * Styleable attribute arrays of the app's custom views.
 */
public final class ResourceIds {
    public static final int[] RotateLayout = R.styleable.RotateLayout;

    private ResourceIds() {
    }
}
