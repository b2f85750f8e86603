/*
 * Shows the locations of one category as markers on a Google map. onCreate takes the category from
 * a Parcelable extra or from the category key of the layout_param JSON, creates the marker table
 * in applyStyle and calls initMap. initMap requests the map from the fragment with
 * Location01MapReadyCallback or, once map is set, reloads the data at once. setupMap configures
 * the map, centres it on the default point and calls refreshData, which fetches the category first
 * through CategoryLoadCallback or calls loadLocations directly; Location01LoadCallback receives
 * the list. showMarkers adds one marker per location, records each in markers and fits the camera
 * once.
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

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class Location01Activity extends AbstractFragmentActivity implements GoogleMap.OnMarkerClickListener {

    protected String TAG = Location01Activity.class.getSimpleName();

    /**
     * Camera target that setupMap uses before any location has been loaded.
     */
    private static final LatLng DEFAULT_LOCATION = new LatLng(13.756726d, 100.523529d);

    LocationCategory category;
    /**
     * Starts empty rather than null, so showMarkers does nothing before the first load.
     */
    List<Location> locations = new ArrayList<>();

    /**
     * Maps each marker to the Location it was built from; it is created in applyStyle, so
     * applyStyle must run before showMarkers.
     */
    HashMap<Marker, Object> markers;

    GoogleMap map;
    private MapFragment mapFragment;
    /**
     * Set once the camera has been fitted to the markers, so later showMarkers calls leave the
     * camera as it is.
     */
    private boolean fitted = false;

    private void loadCategory() {
        // Needs category.uuid set; the result arrives in CategoryLoadCallback, which then calls
        // loadLocations.
        LocationCategory.fetchByUuid(this, category.uuid, TAG, new CategoryLoadCallback(this));
    }

    final void refreshData() {
        // With versionCode 10 or more, a category without a name is fetched first, a named one
        // goes straight to loadLocations and a null category closes the activity; below 10 the
        // locations load without a category.
        if (app.currencyInfo.versionCode >= 10) {
            if (category != null) {
                if (category.name == null || category.name.equals("")) {

                    if (app.currencyInfo.versionCode >= 8) {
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
        // The value "0" is sent when versionCode is below 10 or no category is set; otherwise the
        // category's uuid selects the locations.
        String categoryUuid = "0";

        if (app.currencyInfo.versionCode >= 10) {
            if (category != null) {
                categoryUuid = category.uuid;
            }
        }
        Location.fetchLocation(this, categoryUuid, TAG, new Location01LoadCallback(this));
    }

    private void initMap() {
        // The first call asks the fragment for the map asynchronously; once map has been set, a
        // call only reloads the data.
        if (this.map == null) {
            MapFragment m = (MapFragment) getFragmentManager().findFragmentById(R.id.map);
            mapFragment = m;
            m.getMapAsync(new Location01MapReadyCallback(this));
        } else {
            this.refreshData();
        }
    }

    final void setupMap() {

        // Requires map to be set. The layout listener is registered only while the view tree
        // observer is alive, since adding a listener to a dead observer throws.
        map.getUiSettings().setMapToolbarEnabled(false);
        View mapView = getFragmentManager().findFragmentById(R.id.map).getView();
        if (mapView != null && mapView.getViewTreeObserver().isAlive()) {
            mapView.getViewTreeObserver().addOnGlobalLayoutListener(new LayoutCallback(this, mapView));
        }

        // Zoom 13 on the default point gives the map a starting view before any marker is placed.
        map.moveCamera(CameraUpdateFactory.newLatLngZoom(DEFAULT_LOCATION, 13));

        this.refreshData();

        map.setInfoWindowAdapter(new Location01InfoWindowAdapter(this));

        map.setOnInfoWindowClickListener(new Location01MarkerClickListener(this));
        map.setOnMarkerClickListener(this);
    }

    final void showMarkers() {

        // Does nothing until the map exists, and also when locations is null or empty.
        if (this.map != null) {
            if (locations == null) return;

            int size = locations.size();
            if (size > 0) {

                LatLngBounds.Builder bound = new LatLngBounds.Builder();
                for (int i = 0; i < size; i++) {
                    Location location = locations.get(i);
                    // Coordinates are stored as strings; a null or non-numeric latitude or
                    // longitude makes parseDouble throw and stops the loop.
                    LatLng lat = new LatLng(Double.parseDouble(location.latitude), Double.parseDouble(location.longitude));
                    // The snippet shows the location's detail converted to plain text by HtmlText.
                    Marker mMarker = map.addMarker(new MarkerOptions()
                            .position(lat)
                            .title(location.name)
                            .snippet(HtmlText.toPlainText(location.detail)));

                    bound.include(lat);
                    markers.put(mMarker, location);
                }

                LatLngBounds bounds = bound.build();

                if (!this.fitted) {
                    if (size > 0) {

                        // A single location gets zoom 10 on its own point, because its bounds have
                        // no extent; two or more locations are fitted into view with 40 px of
                        // padding.
                        if (size == 1) {
                            Location location = locations.get(0);
                            LatLng lat = new LatLng(Double.parseDouble(location.latitude), Double.parseDouble(location.longitude));
                            map.animateCamera(CameraUpdateFactory.newLatLngZoom(lat, 10));
                        } else {
                            map.animateCamera(CameraUpdateFactory.newLatLngBounds(bounds, 40));
                        }
                    }
                    this.fitted = true;
                }

                // The camera listener is attached only after at least one marker exists.
                map.setOnCameraChangeListener(new Location01CameraListener(this));
            }
        }
    }

    @Override
    public boolean onMarkerClick(Marker marker) {
        // Returning false leaves the map's default marker-click handling in place, such as opening
        // the info window.
        return false;
    }

    @Override
    protected void applyStyle() {
        super.applyStyle();
        // markers is created here rather than at its declaration, so it stays null until
        // applyStyle runs.
        markers = new HashMap<>();

        footerLayout = (LinearLayout) findViewById(R.id.networkFailedLayout);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_location_01);

        pageTitle = getIntent().getExtras().getString("layout_name");
        // Setup is skipped entirely when the inherited splashShown flag is set.
        if (!super.splashShown) {
            Bundle args = getIntent().getExtras();
            if (app.currencyInfo.versionCode >= 10) {
                // A Parcelable category extra wins. Without it, the category key of layout_param
                // gives an int categoryId when versionCode is below 6 and a string uuid otherwise,
                // so {"category":"abc"} gives uuid abc. A JSON error is only printed and leaves
                // those fields unset.
                category = args.getParcelable("category");
                if (category == null) {
                    String layoutName = args.getString("layout_name");
                    setAppTitle(layoutName);

                    String layoutParam = args.getString("layout_param");
                    category = new LocationCategory();

                    try {
                        JSONObject params = new JSONObject(layoutParam);
                        if (app.currencyInfo.versionCode < 6) {
                            category.categoryId = params.getInt("category");
                        } else {
                            category.uuid = params.getString("category");
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                } else {
                    String layoutName = category.name;
                    setAppTitle(layoutName);
                }
            } else {
                setAppTitle(pageTitle);
            }

            // applyStyle must come first so markers exists before initMap can lead to showMarkers.
            applyStyle();
            initMap();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        // From versionCode 10 the screen is named after the category and is not tracked when the
        // name is empty; older versions use the page title.
        if (this.app.currencyInfo.versionCode >= 10) {
            if (category != null) {
                if (category.name != null && !category.name.equals(""))
                    trackScreen("Location Category - " + category.name);
            }
        } else {
            trackScreen("Menu - " + pageTitle);
        }
    }

    /**
     * initMap reloads the data: at once when the map exists, else once the map is ready.
     */
    @Override
    public void refresh(View v) {
        // Setup map
        this.initMap();
    }
}
