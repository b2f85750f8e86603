/*
 * Opens details when a marker's info window is tapped. A marker mapped to a location opens either
 * a paging screen over the whole list or a single detail screen. A marker with no location does
 * nothing.
 */
package com.garronia.module.location;

import android.content.Intent;

import com.garronia.model.Location;
import com.garronia.module.location.fragment.DetailPagingActivity;

import java.util.ArrayList;

class Location01MarkerClickListener implements com.google.android.gms.maps.GoogleMap.OnInfoWindowClickListener {
    final Location01Activity activity;

    Location01MarkerClickListener(Location01Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onInfoWindowClick(com.google.android.gms.maps.model.Marker marker) {
        Object obj = this.activity.markers.get(marker);
        if (obj != null) {
            // Several locations in paging mode open the pager at the tapped location
            if (this.activity.locations.size() != 1 && this.activity.app.currencyInfo.useDetailPaging != 0) {
                Intent intent = new Intent(this.activity, DetailPagingActivity.class);
                intent.putParcelableArrayListExtra("locations", (ArrayList) this.activity.locations);
                // Matches on locationId, not object identity. Each match overwrites current_index,
                // so the last match wins: with ids 4, 7, 7 and a tap on 7, the index is 2. With no
                // match, no index is put.
                for (int i = 0; i < this.activity.locations.size(); i++) {
                    if (this.activity.locations.get(i).locationId == ((Location) obj).locationId) {
                        intent.putExtra("current_index", i);
                    }
                }
                intent.putExtra("category", this.activity.category);
                this.activity.startActivity(intent);
                return;
            }
            Intent intent = new Intent(this.activity, LocationDetailActivity.class);
            intent.putExtra("location", (Location) obj);
            this.activity.startActivity(intent);
        }
    }
}
