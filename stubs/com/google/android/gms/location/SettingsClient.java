// Stand-in for play-services-location (not served here): the settings check passes when Android's
// LocationManager has a provider switched on, else it fails with a resolvable exception that opens
// the location settings.
package com.google.android.gms.location;

import android.content.Context;
import android.location.LocationManager;

import com.google.android.gms.common.api.ResolvableApiException;
import com.google.android.gms.tasks.Task;

public class SettingsClient {
    private final Context context;

    SettingsClient(Context context) {
        this.context = context.getApplicationContext();
    }

    public Task<LocationSettingsResponse> checkLocationSettings(LocationSettingsRequest request) {
        LocationManager lm = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        // Any enabled provider passes; the real check weighs each request's priority.
        if (lm != null && !lm.getProviders(true).isEmpty()) {
            return Task.forResult(new LocationSettingsResponse());
        }
        return Task.forFailure(new ResolvableApiException("location is switched off"));
    }
}
