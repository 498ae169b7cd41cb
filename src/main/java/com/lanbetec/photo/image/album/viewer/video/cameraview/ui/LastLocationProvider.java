/*
 * Caches the last Location given to setLastLocation with the wall-clock time it was stored, and
 * hands it back for at most 20 seconds. getLocationWithStatus returns null while listeners is null
 * or locating is set; with an empty listeners array it reads the cache and reports through an
 * optional LocationFetchStatus whether a location came back.
 */
package com.lanbetec.photo.image.album.viewer.video.cameraview.ui;

import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;

public class LastLocationProvider {

    private long lastLocationTime;
    private Location lastLocation;
    private volatile boolean locating;

    private LocationUpdateListener[] listeners;

    /**
     * Out-parameter: found is reset to false on each call and set true only when a non-null
     * location is returned.
     */
    public static class LocationFetchStatus {
         private boolean found;
    }

    public LastLocationProvider(Context context) {
        LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
    }

    /**
     * A location stored at time T is kept through T + 20000 ms. Stored at 1000, a read at 21000
     * still gets it, while a read at 21001 clears lastLocation and returns null, and later reads
     * return null until the next store.
     */
    private Location getCachedLocation() {
        long diffTime;
        long time;
        if (lastLocation == null) {
            return null;
        }
        time = System.currentTimeMillis();
        diffTime = lastLocationTime + 20000;
        if (time <= diffTime) {
            return lastLocation;
        } else {
            lastLocation = null;
        }
        return null;
    }

    public Location getLocation() {
        return getLocationWithStatus(null);
    }

    public Location getLocationWithStatus(LocationFetchStatus status) {
        if (status != null) {
            status.found = false;
        }
        if (listeners == null) {
            return null;
        }
        if (locating) {
            return null;
        }
        if (listeners.length > 0) {
            listeners[0].currentLocation();
            throw null;
        }
        Location result = getCachedLocation();
        if (status != null && result != null) {
            status.found = true;
        }
        return result;
    }

    public void setLastLocation(Location location) {
        // lastLocationTime is updated here, so the expiry check counts from this store.
        lastLocationTime = System.currentTimeMillis();
        lastLocation = location;
    }

    private class LocationUpdateListener implements LocationListener {
        Location currentLocation() {
            throw null;
        }

        @Override
        public void onLocationChanged(Location location) {
        }
    }
}
