/*
 * Lets the user pick a delivery point by moving a map, then passes the address text and the map
 * centre to AddNewAddressActivity. The map loads asynchronously through initMapFragment and
 * setupMap. The GoogleApiClient connects in onStart and disconnects in onStop. onConnected and
 * onLocationChanged move the camera to the device location and start a reverse geocode of the
 * camera centre. The resetLocation flag, saved across instance state, lets only the first fix
 * after a reset move the camera, so later fixes do not pull the map away from where the user
 * placed it.
 */
package com.garronia.module.product_feed;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Typeface;
import android.location.Address;
import android.location.Location;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationSettingsStates;
import com.google.android.gms.maps.model.LatLng;
import com.garronia.app6c58740156bc29d9a115ac77cd515f7f8b4a1c75.R;
import com.garronia.mapstate.TouchableMapFragment;
import com.garronia.single_theme.AbstractFragmentActivity;

public class AddressGPSLocationActivity extends AbstractFragmentActivity implements
        com.google.android.gms.common.api.GoogleApiClient.ConnectionCallbacks,
        com.google.android.gms.common.api.GoogleApiClient.OnConnectionFailedListener,
        com.google.android.gms.location.LocationListener {

    protected String tag = AddressGPSLocationActivity.class.getSimpleName();

    /**
     * Starting camera target, shown at zoom 13 until a device location is known.
     */
    private static final LatLng defaultLocation = new LatLng(13.756726, 100.523529);

    private com.google.android.gms.common.api.GoogleApiClient apiClient;

    com.google.android.gms.maps.GoogleMap map;
    private TouchableMapFragment mapFragment;

    TextView addressText;

    View addressView;

    boolean followCurrent = true;

    Address selectedAddress = null;

    /**
     * True means the next fix, whether last known or from updates, recentres the map; it is
     * cleared after one use and set again by moveToCurrentLocationAction.
     */
    boolean resetLocation = true;

    /**
     * Used by both the update request and the settings check, so both describe the same request:
     * updates every 5000 ms, accepted as often as every 600 ms.
     */
    private final LocationRequest locationRequest = LocationRequest.create()
            .setPriority(102)
            .setInterval(5000L)
            .setFastestInterval(600L);

    private void initMapFragment() {
        // Only looks up the fragment while no map is held; the map arrives later through
        // AddressGpsMapReadyCallback, so map stays null until then.
        if (map == null) {
            mapFragment = (TouchableMapFragment) getSupportFragmentManager().findFragmentById(R.id.map);
            mapFragment.getMapAsync(new AddressGpsMapReadyCallback(this));
        }
    }

    /**
     * Expects map to be set already; it turns off the map toolbar and places the camera on
     * defaultLocation before any fix arrives.
     */
    final void setupMap() {
        map.getUiSettings().setMapToolbarEnabled(false);

        final View mapView = getSupportFragmentManager().findFragmentById(R.id.map).getView();
        // The layout listener is attached only when the map view exists and its tree observer is
        // still alive, because adding to a dead observer throws.
        if (mapView != null && mapView.getViewTreeObserver().isAlive()) {
            mapView.getViewTreeObserver().addOnGlobalLayoutListener(new LayoutListener(this, mapView));
        }

        map.moveCamera(com.google.android.gms.maps.CameraUpdateFactory.newLatLngZoom(defaultLocation, 13.0F));

        map.setOnMapLoadedCallback(new MapReadyListener(this));

        new GpsMapState(this, map, mapFragment, this);
    }

    final void reverseGeocode() {
        // Geocodes the point at the centre of the camera rather than the device position, so the
        // result follows wherever the map currently sits.
        LatLng location = map.getCameraPosition().target;

        new GeocodeTask(this).execute(new LatLng[]{location});
    }

    final void checkLocationSettings() {
        com.google.android.gms.location.LocationSettingsRequest.Builder builder = new com.google.android.gms.location.LocationSettingsRequest.Builder().addLocationRequest(locationRequest);

        builder.setAlwaysShow(true);

        com.google.android.gms.location.LocationServices.SettingsApi
                .checkLocationSettings(apiClient, builder.build())
                .setResultCallback(new LocationSettingsCallback(this));
    }

    public void backAction (View view) {
        this.onBackPressed();
    }

    @Override
    protected void applyStyle() {
        super.applyStyle();

        addressView = (View) findViewById(R.id.viewAddress);
        addressView.setVisibility(View.INVISIBLE);

        addressText = (TextView) findViewById(R.id.lblAddress);

        Typeface mainfont = Typeface.createFromAsset(getAssets(), "NotoSansThai-Regular.ttf");
        Button btnBack = (Button) findViewById(R.id.btnBack);
        Button btnSave = (Button) findViewById(R.id.btnSave);

        btnBack.setTypeface(mainfont);
        btnSave.setTypeface(mainfont);
    }

    /**
     * Updates are requested when either fine or coarse permission is granted; with neither, the
     * call is skipped without notice.
     */
    protected void startLocationUpdates() {
        /* Check location permission */
        if (android.support.v4.app.ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED ||
                android.support.v4.app.ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            com.google.android.gms.location.LocationServices.FusedLocationApi.requestLocationUpdates(apiClient, locationRequest, this);
        }
    }

    protected void stopLocationUpdates() {
        com.google.android.gms.location.LocationServices.FusedLocationApi.removeLocationUpdates(apiClient, this);
    }

    public void moveToCurrentLocationAction (View view) {
        // Requests, under code 1000, only the permissions still missing: both when neither is
        // granted, otherwise just the missing one. With both granted, it sets resetLocation again
        // and goes straight to the settings check.
        if (android.support.v4.content.ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED &&
                android.support.v4.content.ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            android.support.v4.app.ActivityCompat.requestPermissions(this,
                    new String[]{Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION},
                    1000);
        }
        else if (android.support.v4.content.ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            android.support.v4.app.ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.ACCESS_COARSE_LOCATION}, 1000);
        }
        else if (android.support.v4.content.ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            android.support.v4.app.ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, 1000);
        }
        else {
            resetLocation = true;
            checkLocationSettings();
        }
    }

    public void nextAction (View view) {
        Intent intent = new Intent (this, AddNewAddressActivity.class);

        intent.putExtra("address", addressText.getText().toString());
        // Coordinates are sent as strings taken from the camera centre, so a latitude of 12.25
        // becomes "12.25", which AddNewAddressActivity reads back with getString.
        intent.putExtra("latitude", String.valueOf(map.getCameraPosition().target.latitude));
        intent.putExtra("longitude", String.valueOf(map.getCameraPosition().target.longitude));

        // Request code 3920 lets onActivityResult close this screen as well when the next screen
        // returns RESULT_OK.
        startActivityForResult(intent, 3920);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case 3910 :
                LocationSettingsStates.fromIntent(data);
                switch (resultCode) {
                    case Activity.RESULT_OK:
                        // Stopping before requesting again leaves only one registration of this
                        // listener after the location settings have changed.
                        stopLocationUpdates();
                        startLocationUpdates();
                        break;
                }
                break;

            case 3920 :
                switch (resultCode) {
                    case Activity.RESULT_OK:
                        this.finish();
                        break;
                }
                break;
        }
    }

    @Override
    public void onBackPressed () {
        // Unlike AddNewAddressActivity, this screen always asks before leaving, and a yes goes to
        // AddressSwitchListener.
        new android.app.AlertDialog.Builder(this)
                .setTitle("Back to your address list!")
                .setMessage("Do you want to back to your address list?")
                .setPositiveButton(R.string.yes, new AddressSwitchListener(this))
                .setNegativeButton(R.string.no, null).show();
    }

    @Override
    public void onConnectionSuspended(int i) {
        Toast.makeText(this, "Connection suspended...", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onLocationChanged(Location location) {
        // Fixes are ignored unless resetLocation is set, so the user can pan freely after the
        // first recentring; a null location is ignored as well.
        if (location != null && resetLocation) {
            LatLng currentLocation = new LatLng(location.getLatitude(), location.getLongitude());

            map.moveCamera(com.google.android.gms.maps.CameraUpdateFactory.newLatLngZoom(currentLocation, 13.0F));

            reverseGeocode();

            resetLocation = false;
        }
    }

    @Override
    public void onConnected(Bundle bundle) {
        // Only coarse permission is checked here; getLastLocation returns null when no fix is
        // known, and that case leads to the GPS prompt below.
        int permission = android.support.v4.content.ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION);

        if (permission == PackageManager.PERMISSION_GRANTED) {
            Location currentLocation = com.google.android.gms.location.LocationServices.FusedLocationApi.getLastLocation(apiClient);

            if (currentLocation != null) {
                if (resetLocation) {
                    double latitude = currentLocation.getLatitude();
                    double longitude = currentLocation.getLongitude();

                    map.moveCamera(com.google.android.gms.maps.CameraUpdateFactory.newLatLngZoom(new LatLng(latitude, longitude), 13.0F));

                    reverseGeocode();

                    resetLocation = false;
                }
            }
            else {
                new android.app.AlertDialog.Builder(this)
                        .setTitle("GPS Signal required!")
                        .setMessage("Do you want to open the GPS signal to access your current location?")
                        .setPositiveButton("Yes", new LocationRetryListener(this))
                        .setNegativeButton("No", new LocationDismissListener(this)).show();
            }
        }
    }

    @Override
    public void onConnectionFailed(ConnectionResult connectionResult) {
        Toast.makeText(this, "Connection failed...", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_address_gps_location);

        // When splashShown is true nothing is set up and apiClient stays null, which is why
        // onStart, onStop and onPause test it for null.
        if (!splashShown) {
            applyStyle();

            setAppTitle(getString(R.string.new_address));

            initMapFragment();

            // The activity acts as both the connection callback and the failure listener for the
            // client.
            apiClient = new com.google.android.gms.common.api.GoogleApiClient.Builder(this, this, this)
                    .addApi(com.google.android.gms.location.LocationServices.API)
                    .build();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (apiClient != null) {
            stopLocationUpdates();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        switch (requestCode) {
            case 1000: {
                // If request is cancelled, the result arrays are empty.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                }

                // The settings check runs whether or not the permission was granted, and also when
                // the request was cancelled and the arrays are empty.
                checkLocationSettings();

                break;
            }
        }
    }

    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);

        // Defaults to false when the key is absent, so a restored activity recentres only if it
        // was still waiting for a fix when its state was saved.
        resetLocation = savedInstanceState.getBoolean("reset_location", false);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        outState.putBoolean("reset_location", resetLocation);
    }

    @Override
    protected void onStart() {
        super.onStart();
        if (apiClient != null) {
            // Pairs with disconnect in onStop, so each visible period of the activity gets one
            // connection and a fresh onConnected.
            apiClient.connect();
        }
    }

    @Override
    protected void onStop() {
        if (apiClient != null) {
            apiClient.disconnect();
        }
        super.onStop();
    }

    public void toggleAddressViewAction (View view) {
        // INVISIBLE rather than GONE keeps the panel's space reserved in the layout while it is
        // hidden; it starts hidden from applyStyle.
        if (addressView.getVisibility() == View.VISIBLE) {
            addressView.setVisibility(View.INVISIBLE);
        }
        else {
            addressView.setVisibility(View.VISIBLE);
        }
    }
}
