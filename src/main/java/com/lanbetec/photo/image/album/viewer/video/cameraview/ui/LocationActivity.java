/*
 * Shows a map and six editable fields (latitude, longitude, address, city, state, country) and
 * fills them from the device location or from the map centre. The "LocationType" intent extra
 * fixes the mode: "Automatic" locks the fields and map gestures and fills them from fused location
 * results, while any other value leaves them editable. Fused updates start in onResume after a
 * location settings check and stop in onPause and onDestroy. Each result becomes currentLocation
 * and is cached in the LastLocationProvider; in automatic mode it is also reverse geocoded into
 * the fields and moves the marker. From the second camera-idle event on, the map centre is
 * geocoded into the fields as well, and a progress dialog shown on a reported connection in
 * automatic mode closes at the first fill.
 */
package com.lanbetec.photo.image.album.viewer.video.cameraview.ui;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.IntentSender;
import android.content.pm.PackageManager;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;

import com.lanbetec.photo.image.album.viewer.video.R;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.ResolvableApiException;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationResult;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.location.LocationSettingsResponse;
import com.google.android.gms.location.SettingsClient;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapsInitializer;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.onesignal.OneSignal;
import com.yandex.metrica.YandexMetrica;

import java.io.IOException;
import java.text.DecimalFormat;
import java.util.List;
import java.util.Locale;

/**
 * Implements the platform LocationListener for the GPS registration made in onCreate. Its
 * onLocationChanged is empty, so that registration matters only through onProviderEnabled and
 * onProviderDisabled, which restart fused updates.
 */
public class LocationActivity extends AppCompatActivity implements
        OnMapReadyCallback,
        View.OnClickListener,
        GoogleMap.OnCameraIdleListener,
        LocationListener {

    protected LocationManager locationManager;
    GoogleMap googleMap;
    /**
     * Set by reverseGeocode from the first geocoder match and read by fillFields and updateMarker;
     * they keep their previous values when a lookup finds nothing or fails.
     */
    String address, city, state, country;
    double latitude, longitude;
    RelativeLayout mapContainer;
    ImageView mapFullscreenButton, mapTypeButton, locationButton;
    /**
     * Value of the "LocationType" intent extra: "Automatic" selects automatic mode and any other
     * value selects manual mode. It must be present, since init and later code call equals on it.
     */
    String locationType;

    EditText latitudeText, longitudeText;
    LinearLayout cityBg, stateBg, countryBg, latitudeBg, longitudeBg, addressBg;
    EditText addressText, cityText, stateText, countryText;

    LinearLayout locationLayout;
    LinearLayout latitudeLayout, longitudeLayout;
    ImageView backButton, saveButton;
    TextView titleView;
    NestedScrollView detailScrollView;

    /**
     * onClick drops a click that comes less than clickInterval ms after the last accepted one,
     * timed by elapsedRealtime stored as an int. If a click is accepted at 5000, a click at 5600
     * is ignored and one at 6000 is accepted.
     */
    int lastClickTime = 0;
    int clickInterval = 1000;
    Spinner locationTypeSpinner;

    private ProgressDialog progressDialog;
    public LastLocationProvider lastLocationProvider;
    public LocationRequest locationRequest;

    public LocationCallback locationCallback;
    public FusedLocationProviderClient locationClient;
    public Location currentLocation;
    private SettingsClient settingsClient;
    private LocationSettingsRequest settingsRequest;
    /**
     * Counts map camera-idle events and is never reset; onCameraStopped acts only from the second
     * event on.
     */
    private int idleCount = 0;
    Marker marker = null;
    /**
     * applyLocation sets noNetwork when automatic mode has no network, and while it is set
     * refreshCurrentLocation and onCameraStopped skip applyLocation. In automatic mode
     * onCameraStopped clears it once the network returns. resolutionShown lets onSettingsFailure
     * open the settings resolution only once, until onProviderDisabled resets it for GPS.
     */
    Boolean noNetwork = false, resolutionShown = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_location);
        // Must be read before init, which sets the spinner selection from it.
        locationType = getIntent().getStringExtra("LocationType");
        ConnectivityReceiver.checkConnection();

        init();
        initToolbar();
        initMap();

        locationManager = (LocationManager) this.getSystemService(this.LOCATION_SERVICE);
        locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 0, 0, this);

        // A reported connection shows the progress dialog in automatic mode; fillFields dismisses
        // it.
        ConnectionNotifier.getInstance().attach(this, isConnected -> showLoadingIfAuto(isConnected));
        location_open_screen();
    }

    private void init() {
        latitudeText = findViewById(R.id.txt_latitude);
        longitudeText = findViewById(R.id.txt_longitude);
        addressText = findViewById(R.id.txt_address);
        cityText = findViewById(R.id.txt_city);
        stateText = findViewById(R.id.txt_state);
        countryText = findViewById(R.id.txt_country);
        mapFullscreenButton = findViewById(R.id.img_map_fs);
        mapTypeButton = findViewById(R.id.img_mapType);
        locationButton = findViewById(R.id.img_location);
        mapContainer = findViewById(R.id.map_view);
        locationTypeSpinner = findViewById(R.id.spinnerLocationType);
        latitudeBg = (LinearLayout) findViewById(R.id.clLatitudeBg);
        longitudeBg = (LinearLayout) findViewById(R.id.clLongitudeBg);
        addressBg = (LinearLayout) findViewById(R.id.clAddressBg);
        cityBg = (LinearLayout) findViewById(R.id.clCityBg);
        stateBg = (LinearLayout) findViewById(R.id.clStateBg);
        countryBg = (LinearLayout) findViewById(R.id.clCountryBg);
        latitudeLayout = (LinearLayout) findViewById(R.id.llLatitude);
        longitudeLayout = (LinearLayout) findViewById(R.id.llLongitude);
        locationLayout = (LinearLayout) findViewById(R.id.llLocation);

        // Spinner position 0 matches automatic mode and position 1 manual mode.
        if (locationType.equals("Automatic")) {
            locationTypeSpinner.setSelection(0);
        } else {
            locationTypeSpinner.setSelection(1);
        }
        detailScrollView = findViewById(R.id.nes_location_detail);
        // Returning false leaves every touch to the scroll view's own handling.
        detailScrollView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return false;
            }
        });

        setClickListeners();
        setupMapUi();

    }

    private void setClickListeners() {
        locationButton.setOnClickListener(this);
        mapTypeButton.setOnClickListener(this);
        mapFullscreenButton.setOnClickListener(this);
        locationLayout.setOnClickListener(this);
    }

    private void initMap() {
        MapsInitializer.initialize(this);
        // Runs before getMapAsync so that lastLocationProvider and the fused callback exist by the
        // time onMapReady reads the provider.
        setupLocationCallback();
        SupportMapFragment mapFragment = (SupportMapFragment) getSupportFragmentManager().findFragmentById(R.id.map);
        // Without the fragment, onMapReady never runs, googleMap stays null and updateMarker does
        // nothing.
        if (mapFragment != null) {
            mapFragment.getMapAsync(this);
        }
    }

    @Override
    public void onMapReady(@NonNull GoogleMap googleMap) {
        this.googleMap = googleMap;
        // Seeds currentLocation from the provider before updateViewState runs; in automatic mode
        // updateViewState fills the fields from it when it is non-null.
        currentLocation = lastLocationProvider.getLocation();
        // The map calls this lambda, not the activity's own onCameraIdle, so idle handling runs
        // through handleCameraIdle.
        this.googleMap.setOnCameraIdleListener(() -> handleCameraIdle());
        // Must follow the googleMap assignment, since updateViewState changes the map's gesture
        // settings in both modes.
        updateViewState();
        onMapSetupDone();
    }

    private void setupMapUi() {
    }

    private void onMapSetupDone() {
    }

    /**
     * Acts in automatic mode only: it geocodes currentLocation, writes the fields unless noNetwork
     * is set, and moves the marker. Geocoding comes first because fillFields reads the address,
     * city, state and country it sets. Once noNetwork is set, the fields stay as applyLocation
     * left them until onCameraStopped clears the flag.
     */
    private void refreshCurrentLocation() {
        if (currentLocation != null) {
            if (locationType.equals("Automatic")) {
                latitude = currentLocation.getLatitude();
                longitude = currentLocation.getLongitude();
                reverseGeocode(latitude, longitude);
                if (!noNetwork) {
                    applyLocation(latitude, longitude);
                }
                updateMarker(latitude, longitude);
            }
        }
    }

    /**
     * Runs for the location button in either mode and always calls applyLocation, which still
     * checks the network in automatic mode; noNetwork is not consulted here.
     */
    private void updateCurrentLocation() {
        if (currentLocation != null) {
            latitude = currentLocation.getLatitude();
            longitude = currentLocation.getLongitude();
            reverseGeocode(latitude, longitude);
            applyLocation(latitude, longitude);
            updateMarker(latitude, longitude);
        }
    }

    /**
     * Requests at most one match. Geocoder.getFromLocation is synchronous, so the caller waits for
     * the lookup. An IOException is logged and leaves the fields unchanged.
     */
    private void reverseGeocode(double latitude, double longitude) {

        try {
            Geocoder geocoder;
            List<Address> addresses;
            geocoder = new Geocoder(this, Locale.getDefault());
            addresses = geocoder.getFromLocation(latitude, longitude, 1);
            if (addresses != null && addresses.size() > 0) {
                address = addresses.get(0).getAddressLine(0);
                city = addresses.get(0).getLocality();
                state = addresses.get(0).getAdminArea();
                country = addresses.get(0).getCountryName();
                String postalCode = addresses.get(0).getPostalCode();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * A point with either coordinate exactly 0, such as one on the equator, is skipped. The marker
     * is created once, titled with the city known at that time, and afterwards only moved. The
     * camera jumps to the point and then animates to zoom level 15.
     */
    private void updateMarker(double lat, double lng) {
        if (lng != 0 && lat != 0) {
            LatLng latLng = new LatLng(lat, lng);
            if (googleMap != null) {
                if (marker == null) {
                    MarkerOptions markerOptions = new MarkerOptions().position(latLng).title(city);

                    marker =
                            googleMap.addMarker(markerOptions);

                } else {
                    marker.setPosition(latLng);
                }
                googleMap.moveCamera(CameraUpdateFactory.newLatLng(latLng));
                googleMap.animateCamera(CameraUpdateFactory.newLatLngZoom(latLng, 15));
            }
        }
    }

    /**
     * A result may hold several locations. Each non-null one in turn becomes currentLocation, is
     * shown through refreshCurrentLocation and is then cached, so the last one in the batch stays
     * on screen.
     */
    private void setupLocationCallback() {
        lastLocationProvider = new LastLocationProvider(this);
        locationClient = LocationServices.getFusedLocationProviderClient(this);
        locationCallback = new LocationCallback() {
            @Override
            public void onLocationResult(LocationResult locationResult) {
                super.onLocationResult(locationResult);
                if (locationResult != null) {
                    for (Location location : locationResult.getLocations()) {
                        if (location != null) {
                            currentLocation = location;
                            refreshCurrentLocation();
                            lastLocationProvider.setLastLocation(location);
                        }
                    }
                }
            }
        };
    }

    /**
     * Automatic mode shows the latitude and longitude rows and dims the map and field backgrounds
     * to half opacity. It disables the fields, buttons and map gestures, then fills from
     * currentLocation. Manual mode hides those rows and restores full opacity and input.
     */
    public void updateViewState() {
        if (locationType.equals("Automatic")) {
            latitudeLayout.setVisibility(View.VISIBLE);
            longitudeLayout.setVisibility(View.VISIBLE);
            latitudeText.setCursorVisible(false);
            longitudeText.setCursorVisible(false);
            cityText.setCursorVisible(false);
            countryText.setCursorVisible(false);
            stateText.setCursorVisible(false);
            addressText.setCursorVisible(false);
            mapContainer.setAlpha(0.5f);
            latitudeBg.setAlpha(0.5f);
            longitudeBg.setAlpha(0.5f);
            addressBg.setAlpha(0.5f);
            cityBg.setAlpha(0.5f);
            stateBg.setAlpha(0.5f);
            countryBg.setAlpha(0.5f);
            mapContainer.setEnabled(false);
            latitudeText.setEnabled(false);
            longitudeText.setEnabled(false);
            addressText.setEnabled(false);
            cityText.setEnabled(false);
            stateText.setEnabled(false);
            countryText.setEnabled(false);
            mapTypeButton.setEnabled(false);
            locationButton.setEnabled(false);
            googleMap.getUiSettings().setScrollGesturesEnabled(false);
            googleMap.getUiSettings().setZoomGesturesEnabled(false);
            refreshCurrentLocation();
        } else {
            latitudeLayout.setVisibility(View.GONE);
            longitudeLayout.setVisibility(View.GONE);
            // In manual mode each cursor is put at the end of the existing text before the cursors
            // are shown.
            moveLatitudeCursorToEnd();
            moveLongitudeCursorToEnd();
            moveAddressCursorToEnd();
            moveCityCursorToEnd();
            moveStateCursorToEnd();
            moveCountryCursorToEnd();
            latitudeText.setCursorVisible(true);
            longitudeText.setCursorVisible(true);
            cityText.setCursorVisible(true);
            countryText.setCursorVisible(true);
            stateText.setCursorVisible(true);
            addressText.setCursorVisible(true);
            mapContainer.setAlpha(1f);
            latitudeBg.setAlpha(1f);
            longitudeBg.setAlpha(1f);
            addressBg.setAlpha(1f);
            cityBg.setAlpha(1f);
            stateBg.setAlpha(1f);
            countryBg.setAlpha(1f);
            mapContainer.setEnabled(true);
            latitudeText.setEnabled(true);
            longitudeText.setEnabled(true);
            addressText.setEnabled(true);
            cityText.setEnabled(true);
            stateText.setEnabled(true);
            countryText.setEnabled(true);
            mapTypeButton.setEnabled(true);
            locationButton.setEnabled(true);
            googleMap.getUiSettings().setScrollGesturesEnabled(true);
            googleMap.getUiSettings().setZoomGesturesEnabled(true);
            setupMapUi();
        }
    }

    /**
     * In automatic mode the fields are filled only when a network is available; without one,
     * noNetwork is set and all six fields are emptied. Manual mode always fills.
     */
    private void applyLocation(double latitude, double longitude) {
        if (locationType.equals("Automatic")) {
            if (com.example.jdrodi.network.ActivityUtils.isNetworkAvailable(this)) {
                fillFields(latitude, longitude);
            } else {
                noNetwork = true;
                latitudeText.setText("");
                longitudeText.setText("");
                addressText.setText("");
                cityText.setText("");
                stateText.setText("");
                countryText.setText("");
            }
        } else {
            fillFields(latitude, longitude);
        }
    }

    /**
     * Coordinates are formatted with up to six decimals and trailing zeros dropped, so 12.3456789
     * becomes "12.345679" and 12.5 becomes "12.5". A zero coordinate, or a null or empty geocoded
     * value, leaves that field's text as it was.
     */
    private void fillFields(double lat, double lng) {
        // DecimalFormat follows the default locale, so the decimal separator can be a comma, which
        // saveLocation turns back into a dot.
        DecimalFormat decimalFormat = new DecimalFormat("#.######");
        if (address != null && !address.isEmpty()) {
            addressText.setText(address);
            moveAddressCursorToEnd();
        }
        if (lat != 0) {
            latitudeText.setText(decimalFormat.format(lat) + "");
            moveLatitudeCursorToEnd();
        }
        if (lng != 0) {
            longitudeText.setText(decimalFormat.format(lng) + "");
            moveLongitudeCursorToEnd();
        }
        if (city != null && !city.isEmpty()) {
            cityText.setText(city);
            moveCityCursorToEnd();
        }
        if (country != null && !country.isEmpty()) {
            countryText.setText(country);
            moveCountryCursorToEnd();
        }
        if (state != null && !state.isEmpty()) {
            stateText.setText(state);
            moveStateCursorToEnd();
        }
        // Runs on every fill, so the progress dialog from showLoadingIfAuto closes after the first
        // fill.
        hideProgress();
    }

    @Override
    public void onCameraIdle() {
    }

    private void handleCameraIdle() {
        onCameraStopped();
    }

    /**
     * From the second idle event on, this geocodes the camera centre. With noNetwork clear it
     * fills the fields through applyLocation. With the flag set, automatic mode only clears it
     * once the network is back, so the fields fill on the next idle event. For example, idle 1
     * does nothing and idle 2 fills.
     */
    public void onCameraStopped() {
        idleCount++;
        if (idleCount >= 2) {
            LatLng center = googleMap.getCameraPosition().target;
            if (center != null) {
                reverseGeocode(center.latitude, center.longitude);
                if (!noNetwork) {
                    applyLocation(center.latitude, center.longitude);
                } else {
                    if (locationType.equals("Automatic")) {
                        if (com.example.jdrodi.network.ActivityUtils.isNetworkAvailable(this)) {
                            noNetwork = false;
                        }
                    }
                }

            }
        }
    }

    private void initToolbar() {
        backButton = (ImageView) findViewById(R.id.ivBack);
        saveButton = (ImageView) findViewById(R.id.ivSave);
        titleView = (TextView) findViewById(R.id.tvTitle);

        backButton.setVisibility(View.VISIBLE);
        saveButton.setVisibility(View.VISIBLE);
        titleView.setText(getResources().getString(R.string.map_data));

        backButton.setOnClickListener(this);
        saveButton.setOnClickListener(this);
    }

    /**
     * Listener for ConnectionNotifier; a disconnected state shows nothing and does not hide a
     * dialog already shown.
     */
    private void showLoadingIfAuto(boolean isConnected) {
        if (isConnected) {
            if (locationType.equals("Automatic")) {
                showProgress(getResources().getString(R.string.please_wait));
            }
        }

    }

    /**
     * Builds a new request on each call and checks the device location settings against it. On
     * success the fused callback is registered; on failure control goes to onSettingsFailure.
     * Called from onResume and the provider callbacks.
     */
    private void startLocationUpdates() {
        locationRequest = new LocationRequest();
        locationRequest.setInterval(1000);
        locationRequest.setFastestInterval(5000);
        locationRequest.setPriority(100);
        settingsClient = LocationServices.getSettingsClient(this);
        LocationSettingsRequest.Builder builder = new LocationSettingsRequest.Builder();
        builder.addLocationRequest(locationRequest);
        settingsRequest = builder.build();
        locationClient = LocationServices.getFusedLocationProviderClient(this);
        settingsClient.checkLocationSettings(settingsRequest).addOnSuccessListener(this, this::requestUpdatesOnSuccess).addOnFailureListener(this, this::onSettingsFailure);

    }

    /**
     * Task listeners bound to the activity run on the main thread, so Looper.myLooper() is the
     * main looper and location results arrive where views can be changed.
     */
    private void requestUpdatesOnSuccess(LocationSettingsResponse locationSettingsResponse) {
        if (locationClient != null && locationCallback != null) {
            locationClient.requestLocationUpdates(locationRequest, locationCallback, Looper.myLooper());
        }
    }

    /**
     * Only status code 6 opens the resolution dialog, with request code 100, and only while
     * resolutionShown is false; other codes are ignored. If startResolutionForResult throws,
     * resolutionShown stays false and the next failure tries again.
     */
    private void onSettingsFailure(Exception exc) {
        int statusCode = ((ApiException) exc).getStatusCode();
        if (statusCode == 6) {
            try {
                if (!resolutionShown) {
                    ((ResolvableApiException) exc).startResolutionForResult(LocationActivity.this, 100);
                    resolutionShown = true;
                }
            } catch (IntentSender.SendIntentException e2) {
            }
        }
    }

    /**
     * Without fine-location permission the map's my-location layer is left as it is. The fused
     * callback is always removed.
     */
    public void stopLocationUpdates() {
        if (googleMap != null) {
            if (ContextCompat.checkSelfPermission(this, android.Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
                googleMap.setMyLocationEnabled(false);
            }
        }
        if (locationClient != null) {
            locationClient.removeLocationUpdates(locationCallback);
        }
    }


    /**
     * Creates a dialog only when none is held, so a second call keeps the first message. The back
     * key cancels it and closes the screen; touches outside do not.
     */
    void showProgress(String msg) {
        try {
            if (progressDialog == null) {
                progressDialog = new ProgressDialog(LocationActivity.this);
                progressDialog.setMessage(msg);
                progressDialog.setCancelable(true);
                progressDialog.setCanceledOnTouchOutside(false);
                progressDialog.setOnCancelListener(dialog -> onProgressCancelled(dialog));
                progressDialog.show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void onProgressCancelled(DialogInterface dialog) {
        finish();
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
    }

    /**
     * Nulling the field lets the next showProgress create a new dialog.
     */
    void hideProgress() {
        try {
            if (progressDialog != null) {
                progressDialog.dismiss();
                progressDialog = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Reads the six fields trimmed and turns comma decimal separators into dots, so "12,345"
     * becomes "12.345", matching text written by fillFields in comma locales.
     */
    public void saveLocation(Boolean aBoolean) {
        EditText edLatitudeText, edAddressText, edCityText, edStateText,
                edCountryText, edLongitudeText;
        edAddressText = addressText;
        edLatitudeText = latitudeText;
        edLongitudeText = longitudeText;
        edCityText = cityText;
        edStateText = stateText;
        edCountryText = countryText;
        String latitudeStr = edLatitudeText.getText().toString().trim();
        String longitudeStr = edLongitudeText.getText().toString().trim();

        if (latitudeStr.contains(",")) {
            latitudeStr = latitudeStr.replace(",", ".");
        }
        if (longitudeStr.contains(",")) {
            longitudeStr = longitudeStr.replace(",", ".");
        }

        String addressStr = edAddressText.getText().toString().trim();
        String cityStr = edCityText.getText().toString().trim();
        String stateStr = edStateText.getText().toString().trim();
        String countryStr = edCountryText.getText().toString().trim();

        onFieldsSaved();
    }

    private void onFieldsSaved() {
    }

    private boolean hasPendingChanges() {
        return false;
    }


    private void discardChanges() {
    }

    /**
     * Places the cursor at the trimmed length, so for "abc  " (length 5) it lands at 3, before the
     * trailing spaces; the index never exceeds the text length. The five methods below do the same
     * for their own fields.
     */
    private void moveLatitudeCursorToEnd() {
        EditText editText = latitudeText;
        editText.setSelection(editText.getText().toString().trim().length());
    }

    private void moveLongitudeCursorToEnd() {
        EditText editText = longitudeText;
        editText.setSelection(editText.getText().toString().trim().length());
    }

    private void moveAddressCursorToEnd() {
        EditText editText = addressText;
        editText.setSelection(editText.getText().toString().trim().length());
    }

    private void moveCityCursorToEnd() {
        EditText editText = cityText;
        editText.setSelection(editText.getText().toString().trim().length());
    }

    private void moveStateCursorToEnd() {
        EditText editText = stateText;
        editText.setSelection(editText.getText().toString().trim().length());
    }

    private void moveCountryCursorToEnd() {
        EditText editText = countryText;
        editText.setSelection(editText.getText().toString().trim().length());
    }


    @Override
    public void onLocationChanged(@NonNull Location location) {

    }

    /**
     * hasPendingChanges returns false, so back always takes the default back action followed by a
     * fade transition.
     */
    @Override
    public void onBackPressed() {
        if (hasPendingChanges()) {
            discardChanges();
        } else {
            super.onBackPressed();
            overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
        }
    }

    /*++++++++++++++++++++Location Screen Open ++++++++++++++++++++++++++++++*/

    protected void location_open_screen() {
        // Reports the screen opening to three services, each keyed by the class's simple name: a
        // Firebase event with is_open set to true, a Yandex event, and a OneSignal tag whose key
        // and value are both that name.
        Bundle params = new Bundle();
        FirebaseAnalytics firebaseAnalytics = FirebaseAnalytics.getInstance(this);
        params.putBoolean("is_open", true);
        firebaseAnalytics.logEvent(LocationActivity.class.getSimpleName(), params);

        YandexMetrica.reportEvent(LocationActivity.class.getSimpleName());
        OneSignal.sendTag
                (
                        LocationActivity.class.getSimpleName(),
                        LocationActivity.class.getSimpleName()
                );
    }


    @Override
    public void onClick(View v) {
        if (SystemClock.elapsedRealtime() - (long) lastClickTime < (long) clickInterval) {
            // if we click before delay pass - ignore click
            return;
        }
        lastClickTime = (int) SystemClock.elapsedRealtime();
        switch (v.getId()) {
            case R.id.ivBack:
                onBackPressed();
                break;
            case R.id.ivSave:
                com.example.jdrodi.ui.KeyboardKtKt.hideKeyboard(this);
                saveLocation(true);
                break;
            // Tapping the location row opens the mode spinner's dropdown when it has a selection.
            case R.id.llLocation:
                if (locationTypeSpinner.getSelectedItem() != null) {
                    locationTypeSpinner.performClick();
                }
                break;
            case R.id.img_mapType:
                com.example.jdrodi.ui.KeyboardKtKt.hideKeyboard(this);
                onMapTypeClicked(v);
                break;
            case R.id.img_location:
                com.example.jdrodi.ui.KeyboardKtKt.hideKeyboard(this);
                updateCurrentLocation();
                break;
            case R.id.img_map_fs:
                // The button's tag tracks the state. "minimize" expands the map container to fill
                // its parent and shows a close icon, while "Full_Screen" shrinks it back to a
                // 200sdp height; any other tag leaves it unchanged.
                if (mapFullscreenButton.getTag().equals("minimize")) {
                    mapContainer.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                    mapFullscreenButton.setImageResource(R.drawable.ic_close);
                    mapFullscreenButton.setTag("Full_Screen");
                } else if (mapFullscreenButton.getTag().equals("Full_Screen")) {
                    mapContainer.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) getResources().getDimension(R.dimen._200sdp)));
                    mapFullscreenButton.setImageResource(R.drawable.ic_map_zoom);
                    mapFullscreenButton.setTag("minimize");
                }
                break;


        }
    }

    private void onMapTypeClicked(View v) {
    }

    /**
     * Paired with onResume so fused updates run only while the screen is in the foreground; each
     * resume repeats the settings check.
     */
    @Override
    public void onPause() {
        super.onPause();
        stopLocationUpdates();
    }

    @Override
    public void onResume() {
        super.onResume();
        startLocationUpdates();
    }

    @Override
    public void onDestroy() {
        // Removes the GPS registration from onCreate and the fused callback once more.
        super.onDestroy();
        locationManager.removeUpdates(this);
        stopLocationUpdates();
    }

    @Override
    public void onStatusChanged(String provider, int status, Bundle extras) {
    }

    /**
     * The listener is registered only for the GPS provider, so this restarts fused updates when
     * GPS is switched on.
     */
    @Override
    public void onProviderEnabled(String provider) {
        startLocationUpdates();
    }

    @Override
    public void onProviderDisabled(String provider) {
        // Resetting resolutionShown lets the settings dialog appear again when GPS is off and the
        // restarted check fails.
        if (provider.equals(LocationManager.GPS_PROVIDER)) {
            resolutionShown = false;
            startLocationUpdates();
        }
    }
}
