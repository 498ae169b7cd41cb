// Stand-in for play-services-location (not served here): the answer of a passed settings check.
package com.google.android.gms.location;

public class LocationSettingsResponse {
}
