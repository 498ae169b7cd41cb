/*
 * Checks LocationActivity's automatic mode on a simulated device. The setup grants location
 * permissions, enables the GPS provider with a last known fix, and sets the address that
 * PlaceGeocoder returns for any point. The activity is expected to fill its city, country, address
 * and latitude fields from that address and fix.
 */
package com.lanbetec.photo.image.album.viewer.video.cameraview

import android.Manifest
import android.app.Application
import android.content.Intent
import android.location.Address
import android.location.Location
import android.location.LocationManager
import android.os.Looper
import android.widget.EditText
import com.lanbetec.photo.image.album.viewer.video.R
import com.lanbetec.photo.image.album.viewer.video.cameraview.ui.LocationActivity
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import java.util.Locale

@RunWith(RobolectricTestRunner::class)
@Config(shadows = [PlaceGeocoder::class])
class LocationStampTest {
    private val app: Application = RuntimeEnvironment.getApplication()

    /** The device is in Paris: GPS on, its last fix there, and the geocoder names the place. */
    @Before
    fun deviceInParis() {
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        val lm = app.getSystemService(LocationManager::class.java)
        shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, true)
        shadowOf(lm).setLastKnownLocation(LocationManager.GPS_PROVIDER, Location(LocationManager.GPS_PROVIDER).apply {
            latitude = 48.8584; longitude = 2.2945; time = System.currentTimeMillis()
        })
        // PlaceGeocoder returns this one Address for every query, so the activity's fields can be
        // matched against it.
        PlaceGeocoder.place = Address(Locale.FRANCE).apply {
            setAddressLine(0, "Champ de Mars, 5 Av. Anatole France, 75007 Paris")
            locality = "Paris"; adminArea = "Ile-de-France"; countryName = "France"
        }
    }

    @Test
    fun automaticModeShowsThePlaceOfTheDeviceLocation() {
        // The LocationType extra set to Automatic selects the mode that reads the device location.
        val screen = Robolectric.buildActivity(LocationActivity::class.java,
            Intent().putExtra("LocationType", "Automatic")).setup().get()
        // Runs the tasks queued on the main looper before the fields are read.
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals("Paris", screen.findViewById<EditText>(R.id.txt_city).text.toString())
        assertEquals("France", screen.findViewById<EditText>(R.id.txt_country).text.toString())
        assertEquals("Champ de Mars, 5 Av. Anatole France, 75007 Paris", screen.findViewById<EditText>(R.id.txt_address).text.toString())
        // The latitude field shows the fix's value as written, 48.8584.
        assertEquals("48.8584", screen.findViewById<EditText>(R.id.txt_latitude).text.toString())
    }
}
