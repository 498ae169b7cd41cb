package com.lanbetec.photo.image.album.viewer.video.cameraview;

import android.location.Address;
import android.location.Geocoder;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.util.ArrayList;
import java.util.List;

/** The device's geocoder in these tests: every point is at {@link #place}, if one is set. */
@Implements(Geocoder.class)
public class PlaceGeocoder {
    public static Address place;

    @Implementation
    protected List<Address> getFromLocation(double latitude, double longitude, int maxResults) {
        List<Address> found = new ArrayList<>();
        // maxResults is ignored. At most the one set place is returned, and null gives an empty
        // list.
        if (place != null) found.add(place);
        return found;
    }
}
