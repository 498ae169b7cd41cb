/*
 * Lets the user set where a camera stamp was taken, either automatically from the location results
 * of CurrentLocationViewModel or by hand by panning a Google map whose centre is reverse geocoded
 * into an address. initData reads the CameraStamp from the "StampData" extra, copies its
 * coordinates into the latitude and longitude fields, and styles the tabs, map and address box for
 * its location type. The chosen mode lives in a local variable shared by the tab listeners, the
 * map callback and the save listener. Switching to Manual removes the view-model observers so
 * automatic updates stop. Save returns the mode, coordinates and address text as an OK result and
 * finishes.
 */
package com.lanbetec.photo.image.album.viewer.video.activityBinding

import android.app.Activity
import android.content.Intent
import android.location.Address
import android.location.Geocoder
import android.view.LayoutInflater
import android.view.View
import android.widget.EditText
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentContainerView
import androidx.lifecycle.ViewModelProvider
import com.example.app.ads.helper.AdAnimationHelper
import com.lanbetec.photo.image.album.viewer.video.R
import com.lanbetec.photo.image.album.viewer.video.binding.StampLocationBinding
import com.lanbetec.photo.image.album.viewer.video.cameraview.currentlocation.CurrentLocationViewModel
import com.lanbetec.photo.image.album.viewer.video.cameraview.database.model.CameraStamp
import com.lanbetec.photo.image.album.viewer.video.utilities.executeAsync
import com.gallerytools.commons.extensions.toast
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.LatLng
import java.io.IOException
import java.util.Locale

class StampLocationActivity : BaseBindingActivity<StampLocationBinding>() {

    /**
     * Set from the "StampData" extra in initData, so it must not be read before initData runs.
     */
    private lateinit var stamp: CameraStamp
    /**
     * Coordinates sent back on save. They start as the stamp's values and are overwritten only
     * when a reverse geocode completes, so they lag behind the map until the lookup finishes.
     */
    private var latitude = 0.0
    private var longitude = 0.0
    /**
     * Counts camera idle events for reverseGeocodeCamera, which skips the first one. For example,
     * after initData resets it to 0, the first idle (count 1) does nothing and the next (count 2)
     * starts a lookup.
     */
    private var cameraIdleCount = 0


    /**
     * Builds this screen's view binding with a LayoutInflater taken from this activity.
     */
    override fun setBinding(): StampLocationBinding {
        return StampLocationBinding.inflate(LayoutInflater.from(this))
    }

    override fun initActions() {

    }

    /**
     * Lets other code replace the latitude sent back in the result intent; setLongitude does the
     * same for longitude.
     */
    fun setLatitude(latitude: Double) {
        this.latitude = latitude
    }
    fun setLongitude(longitude: Double) {
        this.longitude = longitude
    }

    override fun initData() {
        // The gift animation runs only when SubscriptionChecker reports that ads should be shown.
        if (com.lanbetec.photo.image.album.viewer.video.subscription.SubscriptionChecker(this).shouldShowAds())
            AdAnimationHelper.startGiftAnimation(
                this,
                mBinding.giftLayout.giftAdIcon,
                mBinding.giftLayout.giftBlastAdIcon
            )

        // The cast throws if the extra is missing or is not a CameraStamp, so the caller must
        // always supply it.
        val stamp = intent.getSerializableExtra("StampData") as CameraStamp
        this.stamp= stamp
        latitude = stamp.latitude
        longitude = stamp.longitude
        cameraIdleCount = 0

        // Declared var because the tab listeners change it and the map and save callbacks read its
        // current value later. The styling below treats any value other than "Automatic" as
        // Manual.
        var locationType = stamp.locationType
        // Stays null until getMapAsync delivers the map, so the ?. calls made before then have no
        // effect.
        var mMap: GoogleMap? = null
        val mapFragment = supportFragmentManager
            .findFragmentById(R.id.map) as SupportMapFragment?
        val viewModel = ViewModelProvider(this).get(
            com.lanbetec.photo.image.album.viewer.video.cameraview.currentlocation.CurrentLocationViewModel::class.java
        )

        // Initialize UI based on location type
        if (locationType == "Automatic") {
            // Automatic styling dims the map to 0.7 alpha, disables it, and makes the address box
            // read-only with no background or padding.
            mBinding.map.isEnabled = false
            mBinding.map.alpha = 0.7f
            mMap?.uiSettings?.isScrollGesturesEnabled = false
            mMap?.uiSettings?.isZoomGesturesEnabled = false
            mBinding.tvAutomaticLbl.setTextColor(resources.getColor(R.color.colorPrimary))
            mBinding.tvManualLbl.setTextColor(resources.getColor(R.color.grey_500))
            mBinding.viewAutomaticBottomLineSelectedHeader.visibility = View.VISIBLE
            mBinding.viewManualBottomLineSelectedHeader.visibility = View.GONE
            mBinding.etAddress.background = null
            mBinding.etAddress.isEnabled = false
            mBinding.etAddress.setTextColor(resources.getColor(R.color.black))
            mBinding.etAddress.setPadding(0, 0, 0, 0)
            // The cast requires etAddress to be a direct child of a ConstraintLayout; otherwise it
            // throws ClassCastException.
            val hwLayoutParams = mBinding.etAddress.layoutParams as ConstraintLayout.LayoutParams
            hwLayoutParams.topMargin = 0
        } else {
            // Manual styling makes the map opaque and enabled, and makes the address box editable
            // with a grey background, 15 px side padding and a 15 px top margin.
            mMap?.uiSettings?.isScrollGesturesEnabled = true
            mMap?.uiSettings?.isZoomGesturesEnabled = true
            mBinding.map.isEnabled = true
            mBinding.map.alpha = 1f
            mBinding.tvAutomaticLbl.setTextColor(resources.getColor(R.color.grey_500))
            mBinding.tvManualLbl.setTextColor(resources.getColor(R.color.colorPrimary))
            mBinding.viewAutomaticBottomLineSelectedHeader.visibility = View.GONE
            mBinding.viewManualBottomLineSelectedHeader.visibility = View.VISIBLE
            mBinding.etAddress.background = resources.getDrawable(R.drawable.grey_button_background)
            mBinding.etAddress.isEnabled = true
            mBinding.etAddress.setPadding(15, 0, 15, 0)
            val hwLayoutParams = mBinding.etAddress.layoutParams as ConstraintLayout.LayoutParams
            hwLayoutParams.topMargin = 15

            // Set address from stamp for manual mode
            if (stamp.address.isEmpty()) {
                mBinding.etAddress.setText(resources.getString(R.string.unable_to_find_location))
            } else {
                mBinding.etAddress.setText(stamp.address)
            }
        }

        // Automatic mode click listener
        mBinding.tvAutomaticLbl.setOnClickListener {
            // Repeats the Automatic styling, then asks for a fresh automatic location.
            mMap?.uiSettings?.isScrollGesturesEnabled = false
            mMap?.uiSettings?.isZoomGesturesEnabled = false
            mBinding.map.isEnabled = false
            mBinding.map.alpha = 0.7f
            locationType = "Automatic"
            mBinding.tvAutomaticLbl.setTextColor(resources.getColor(R.color.colorPrimary))
            mBinding.tvManualLbl.setTextColor(resources.getColor(R.color.grey_500))
            mBinding.viewAutomaticBottomLineSelectedHeader.visibility = View.VISIBLE
            mBinding.viewManualBottomLineSelectedHeader.visibility = View.GONE
            mBinding.etAddress.background = null
            mBinding.etAddress.isEnabled = false
            mBinding.etAddress.setTextColor(resources.getColor(R.color.black))
            mBinding.etAddress.setPadding(0, 0, 0, 0)
            val hwLayoutParams = mBinding.etAddress.layoutParams as ConstraintLayout.LayoutParams
            hwLayoutParams.topMargin = 0
            // The map may not be ready yet; fetchAutomaticLocation skips a null map
            fetchAutomaticLocation(viewModel, locationType, mMap, mBinding.map, mBinding.etAddress)
        }

        mBinding.ivBack.setOnClickListener { onBackPressed() }

        // Manual mode click listener
        mBinding.tvManualLbl.setOnClickListener {
            // Repeats the Manual styling. The address box keeps its current text until the next
            // camera idle geocodes the map centre.
            mMap?.uiSettings?.isScrollGesturesEnabled = true
            mMap?.uiSettings?.isZoomGesturesEnabled = true
            mBinding.map.isEnabled = true
            mBinding.map.alpha = 1f
            locationType = "Manual"
            mBinding.tvAutomaticLbl.setTextColor(resources.getColor(R.color.grey_500))
            mBinding.tvManualLbl.setTextColor(resources.getColor(R.color.colorPrimary))
            mBinding.viewAutomaticBottomLineSelectedHeader.visibility = View.GONE
            mBinding.viewManualBottomLineSelectedHeader.visibility = View.VISIBLE
            mBinding.etAddress.background = resources.getDrawable(R.drawable.grey_button_background)
            mBinding.etAddress.setPadding(15, 0, 15, 0)
            mBinding.etAddress.isEnabled = true
            val hwLayoutParams = mBinding.etAddress.layoutParams as ConstraintLayout.LayoutParams
            hwLayoutParams.topMargin = 15
            // Removing the observers stops fetchAutomaticLocation from moving the camera and
            // overwriting the address after the user chose Manual.
            observeLocationResult(viewModel)
        }

        // Map initialization
        mapFragment?.onCreate(null)
        // Camera moves, the idle listener and automatic fetching all wait until the map is ready.
        // Gestures are switched on here, and fetchAutomaticLocation switches them off again when
        // an automatic result arrives.
        mapFragment?.getMapAsync { map ->
            mMap = map
            mMap!!.uiSettings.isScrollGesturesEnabled = true
            mMap!!.uiSettings.isZoomGesturesEnabled = true

            // Move to the existing stamp location for Manual
            if (locationType == "Manual") {
                // Jumps to the stamp's coordinates, then animates to zoom 15, so the manual picker
                // opens on the saved spot.
                mMap!!.moveCamera(CameraUpdateFactory.newLatLng(LatLng(latitude, longitude)))
                mMap!!.animateCamera(
                    CameraUpdateFactory.newLatLngZoom(
                        LatLng(latitude, longitude),
                        15f
                    )
                )
            }

            // Listener for reverse geocoding on manual mode
            mMap!!.setOnCameraIdleListener {
                // The lambda reads the shared locationType variable, so each idle event passes the
                // mode that is current at that moment.
                reverseGeocodeCamera(viewModel, locationType, mMap!!, mBinding.map, mBinding.etAddress)
            }

            // Does nothing unless the mode is Automatic when the map becomes ready.
            fetchAutomaticLocation(viewModel, locationType, mMap!!, mBinding.map, mBinding.etAddress)
        }

        // Save button click listener
        mBinding.tvSave.setOnClickListener {
            // Only Manual mode needs a non-blank address. In Automatic mode the box's text is
            // returned as it is, even if empty.
            if (locationType == "Manual" && mBinding.etAddress.text.toString().trim().isEmpty())
                toast(
                    resources.getString(R.string.please_enter_the_location)
                )
            else {
                // The caller reads the keys LocationType, latitude, longitude and address.
                val returnIntent = Intent()
                returnIntent.putExtra("LocationType", locationType)
                returnIntent.putExtra("latitude", latitude)
                returnIntent.putExtra("longitude", longitude)
                returnIntent.putExtra("address", mBinding.etAddress.text.toString())
                setResult(Activity.RESULT_OK, returnIntent)
                finish()
            }
        }
    }

    /**
     * Supplies this activity as the context for BaseBindingActivity.
     */
    override fun getContext(): Activity = this

    /**
     * Reverse geocodes the map centre when the camera settles in Manual mode and writes the result
     * into etAddress. In any other mode the call only increments cameraIdleCount.
     */
    private fun reverseGeocodeCamera(
        viewModel: CurrentLocationViewModel,
        locationType: String?,
        mMap: GoogleMap,
        lMap: FragmentContainerView,
        etAddress: EditText
    ) {
        cameraIdleCount++
        if (cameraIdleCount >= 2) {
            // Returns without a lookup if the camera has no target.
            val target = mMap.cameraPosition.target ?: return
            if (locationType == "Manual") {
                TAG
                // Clears the automatic observers again so a pending location result cannot
                // override the spot the user picked.
                observeLocationResult(viewModel)
                mMap.uiSettings.isScrollGesturesEnabled = true
                mMap.uiSettings.isZoomGesturesEnabled = true
                lMap.isEnabled = true
                lMap.alpha = 1f
                val geocoder = Geocoder(this, Locale.getDefault())
                // The background step fills this list and onComplete reads it. An IOException from
                // the geocoder is swallowed and leaves the list empty, which shows the
                // unable-to-find-location text.
                val addresses = ArrayList<Address>()
                executeAsync(
                    onPreExecute = {},
                    onBackground = {
                        try {
                            // Asks for at most one address for the camera centre.
                            addresses.addAll(geocoder.getFromLocation(target.latitude, target.longitude, 1)!!)
                        } catch (_: IOException) {
                        }
                    },
                    onComplete = {
                        if (addresses.isNotEmpty()) {
                            // Shows only the first line of the single result. The cursor then
                            // moves to the end of the trimmed text, and the fields take the camera
                            // target, so Save returns the point whose address is displayed.
                            val address = addresses[0].getAddressLine(0)
                            etAddress.setText(address)
                        } else {
                            etAddress.setText(resources.getString(R.string.unable_to_find_location))
                        }
                        etAddress.setSelection(etAddress.text.toString().trim().length)
                        latitude = target.latitude
                        longitude = target.longitude
                    }
                )

            }
        }
    }

    /**
     * Removes every observer this activity registered on the location result, ending automatic
     * updates. It runs on switching to Manual and on each manual geocode.
     */
    private fun observeLocationResult(viewModel: CurrentLocationViewModel) {
        viewModel.getLocationResult().removeObservers(this)
    }

    /**
     * Acts only in Automatic mode. It observes the view model's location results and, for each
     * one, locks the map, centres it at zoom 15 and reverse geocodes the point into etAddress.
     * Each call registers a new observer.
     */
    private fun fetchAutomaticLocation(
        viewModel: CurrentLocationViewModel?,
        locationType: String?,
        mMap: GoogleMap?,
        lMap: FragmentContainerView?,
        etAddress: EditText
    ) {
        // If the map, the map view or the view model is null, nothing is registered.
        if (mMap == null || lMap == null || viewModel == null) return
        if (locationType == "Automatic") {
            viewModel.getLocationResult().observe(this) { locationResult ->
                val longitude = locationResult.longitude
                val latitude = locationResult.latitude
                if (locationType == "Automatic") {
                    TAG
                    mMap.uiSettings.isScrollGesturesEnabled = false
                    mMap.uiSettings.isZoomGesturesEnabled = false
                    lMap.isEnabled = false
                    lMap.alpha = 0.7f
                    // Jumps to the reported point, then animates to zoom 15, as the manual path
                    // does.
                    mMap.moveCamera(CameraUpdateFactory.newLatLng(LatLng(latitude, longitude)))
                    mMap.animateCamera(
                        CameraUpdateFactory.newLatLngZoom(
                            LatLng(
                                latitude,
                                longitude
                            ), 15f
                        )
                    )
                    val geocoder = Geocoder(this, Locale.getDefault())
                    val addresses = ArrayList<Address>()
                    executeAsync(
                        onPreExecute = {},
                        onBackground = {
                            try {
                                // Same single-result lookup as the manual path; an IOException
                                // leaves the list empty and shows the placeholder text.
                                addresses!!.addAll(geocoder.getFromLocation(latitude, longitude, 1)!!)
                            } catch (_: IOException) {
                            }
                        },
                        onComplete = {
                            if (addresses.isNotEmpty()) {
                                // Unlike the manual path, the cursor is not moved. The fields take
                                // the observed location once the address is shown.
                                val address = addresses[0].getAddressLine(0)
                                etAddress.setText(address)
                            } else {
                                etAddress.setText(resources.getString(R.string.unable_to_find_location))
                            }
                            this.latitude = latitude
                            this.longitude = longitude
                            
                        }
                    )
                }
            }
        }
    }
}
