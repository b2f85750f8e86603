/*
 * Shows the locations of one category as markers on a Google map, with the same flow as
 * Location01Activity but its own callbacks. onCreate resolves the category from a Parcelable extra
 * or the layout_param JSON, applyStyle creates the marker table, and initMap requests the map with
 * Location02MapReadyCallback. setupMap configures the map and calls refreshData, which fetches the
 * category through Location02CategoryCallback or calls loadLocations, whose result goes to
 * Location02LoadCallback. showMarkers adds a marker per location and fits the camera once. Here
 * locations starts null and showMarkers has no guards, so map and locations must both be set
 * before it runs.
 */
package com.garronia.module.location;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import com.garronia.util.HtmlText;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.garronia.app6c58740156bc29d9a115ac77cd515f7f8b4a1c75.R;
import com.garronia.model.Location;
import com.garronia.model.LocationCategory;
import com.garronia.single_theme.AbstractFragmentActivity;

import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class Location02Activity extends AbstractFragmentActivity implements GoogleMap.OnMarkerClickListener {

    protected String TAG = Location02Activity.class.getSimpleName();

    private static final LatLng DEFAULT_LOCATION = new LatLng(13.756726d, 100.523529d);

    LocationCategory category;
    /**
     * Null until the load callback assigns it; showMarkers reads it without a check.
     */
    List<Location> locations;

    /**
     * Maps each marker to its Location; created in applyStyle, so null before that.
     */
    HashMap<Marker, Object> markers;

    GoogleMap map;
    private MapFragment mapFragment;
    /**
     * Becomes true after the first camera fit, so later reloads keep the current camera.
     */
    private boolean fitted = false;

    private void loadCategory() {
        // Needs category.uuid set; the result goes to Location02CategoryCallback.
        LocationCategory.fetchByUuid(this, category.uuid, TAG, new Location02CategoryCallback(this));
    }

    final void refreshData() {
        // From versionCode 10, a nameless category is fetched first, a named one loads locations
        // directly, and a null category finishes the activity; below 10, locations load without a
        // category.
        if (this.app.currencyInfo.versionCode >= 10) {
            if (category != null) {
                if (category.name == null || category.name.equals("")) {

                    if (this.app.currencyInfo.versionCode >= 8) {
                        loadCategory();
                    } else {
                        loadLocations();
                    }
                } else {
                    loadLocations();
                }
            } else {
                finish();
            }
        } else {
            loadLocations();
        }
    }

    final void loadLocations() {
        // "0" is sent unless versionCode is at least 10 and a category is set.
        String categoryUuid = "0";

        if (app.currencyInfo.versionCode >= 10) {
            if (category != null) {
                categoryUuid = category.uuid;
            }
        }

        Location.fetchLocation(this, categoryUuid, TAG, new Location02LoadCallback(this));
    }

    private void initMap() {
        // The map is requested from the fragment only while map is unset; later calls just reload
        // the data.
        if (this.map == null) {
            MapFragment m = (MapFragment) getFragmentManager().findFragmentById(R.id.map);
            mapFragment = m;
            m.getMapAsync(new Location02MapReadyCallback(this));
        } else {
            this.refreshData();
        }
    }

    final void setupMap() {

        map.getUiSettings().setMapToolbarEnabled(false);
        View mapView = getFragmentManager().findFragmentById(R.id.map).getView();
        // A layout listener is added only to a live view tree observer, since adding one to a dead
        // observer throws.
        if (mapView != null && mapView.getViewTreeObserver().isAlive()) {
            mapView.getViewTreeObserver().addOnGlobalLayoutListener(new LayoutCallback(this, mapView));
        }

        // Here the data load starts before the camera moves to the default point and before the
        // info-window adapter and listeners are set.
        this.refreshData();

        map.moveCamera(CameraUpdateFactory.newLatLngZoom(DEFAULT_LOCATION, 13));

        map.setInfoWindowAdapter(new Location02InfoWindowAdapter(this));

        map.setOnInfoWindowClickListener(new Location02MarkerClickListener(this));
        map.setOnMarkerClickListener(this);
    }

    final void showMarkers() {

        // Unlike Location01Activity, there are no null checks here: map, locations and markers
        // must all be set.
        int size = locations.size();
        if (size > 0) {

            LatLngBounds.Builder bound = new LatLngBounds.Builder();
            for (int i = 0; i < size; i++) {
                Location location = locations.get(i);
                // A null or non-numeric latitude or longitude makes parseDouble throw.
                LatLng lat = new LatLng(Double.parseDouble(location.latitude), Double.parseDouble(location.longitude));
                Marker mMarker = map.addMarker(new MarkerOptions()
                        .position(lat)
                        .title(location.name)
                        .snippet(HtmlText.toPlainText(location.detail)));

                bound.include(lat);
                markers.put(mMarker, location);
            }

            LatLngBounds bounds = bound.build();

            if (!this.fitted) {
                // Always fits the bounds with 40 px padding, even for one location, whose bounds
                // are a single point.
                map.animateCamera(CameraUpdateFactory.newLatLngBounds(bounds, 40));
                this.fitted = true;
            }

            // Attached only when at least one marker exists.
            map.setOnCameraChangeListener(new Location02CameraListener(this));
        }
    }

    @Override
    public boolean onMarkerClick(Marker marker) {
        // false keeps the default marker-click handling, such as opening the info window.
        return false;
    }

    @Override
    protected void applyStyle() {
        super.applyStyle();
        markers = new HashMap<>();

        footerLayout = (LinearLayout) findViewById(R.id.networkFailedLayout);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_location_02);

        pageTitle = getIntent().getExtras().getString("layout_name");
        // Setup is skipped when the inherited splashShown flag is set.
        if (!super.splashShown) {
            Bundle args = getIntent().getExtras();
            if (this.app.currencyInfo.versionCode >= 10) {
                // A Parcelable category extra takes precedence. Otherwise layout_param's category
                // key gives categoryId below versionCode 6 and uuid from 6 on. A malformed JSON
                // string is only printed, leaving those fields unset.
                category = args.getParcelable("category");
                if (category == null) {
                    String link = args.getString("layout_name");
                    setAppTitle(link);

                    String layoutParam = args.getString("layout_param");
                    category = new LocationCategory();

                    try {
                        JSONObject params = new JSONObject(layoutParam);
                        if (this.app.currencyInfo.versionCode < 6) {
                            category.categoryId = params.getInt("category");
                        } else {
                            category.uuid = params.getString("category");
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                } else {
                    setAppTitle(category.name);
                }
            } else {
                setAppTitle(pageTitle);
            }

            // applyStyle must run before initMap so markers exists when showMarkers adds to it.
            applyStyle();
            initMap();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Tracking follows the same versionCode split as refreshData.
        if (this.app.currencyInfo.versionCode >= 10) {
            if (category != null) {
                if (category.name != null && !category.name.equals(""))
                    trackScreen("Location Category - " + category.name);
            }
        } else {
            trackScreen("Menu - " + pageTitle);
        }
    }

    @Override
    public void refresh(View v) {
        // Setup map
        this.initMap();
    }
}
