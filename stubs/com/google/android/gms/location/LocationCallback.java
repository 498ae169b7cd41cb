// Stand-in for play-services-location (not served here): receives the fused provider's fixes.
package com.google.android.gms.location;

/**
 * Lacks the real class's onLocationAvailability callback.
 */
public abstract class LocationCallback {
    public void onLocationResult(LocationResult locationResult) {
    }
}
