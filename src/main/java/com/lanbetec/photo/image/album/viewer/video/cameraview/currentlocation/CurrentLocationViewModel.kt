/*
 * Supplies live device locations to observers. The LiveData inside starts fused location updates
 * when its first observer becomes active and stops them when the last one goes inactive, so no
 * updates run while nothing watches. Each fix the provider delivers becomes the new value.
 */
package com.lanbetec.photo.image.album.viewer.video.cameraview.currentlocation

import android.app.Application
import android.location.Location
import android.os.Looper
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationResult
import com.google.android.gms.location.LocationServices

/**
 * The device's current location for the location stamp: while observed, the fused provider's
 * fixes are posted to getLocationResult().
 */
class CurrentLocationViewModel(application: Application) : AndroidViewModel(application) {
    private val locationResult = object : LiveData<Location>() {
        private val client = LocationServices.getFusedLocationProviderClient(application)
        private val callback = object : LocationCallback() {
            override fun onLocationResult(result: LocationResult) {
                // A result without a last location leaves the previous value in place.
                result.lastLocation?.let { value = it }
            }
        }

        override fun onActive() {
            val request = LocationRequest().setInterval(5000).setFastestInterval(1000)
                .setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY)
            // Callbacks arrive on the main looper, which lets them set value directly. Updates are
            // requested every 5 s and accepted as often as every 1 s.
            client.requestLocationUpdates(request, callback, Looper.getMainLooper())
        }

        override fun onInactive() {
            client.removeLocationUpdates(callback)
        }
    }

    fun getLocationResult(): LiveData<Location> = locationResult
}
