package com.garronia.module.location;

class Location02MapReadyCallback implements com.google.android.gms.maps.r {
    final Location02Activity activity;

    Location02MapReadyCallback(Location02Activity activity) {
        this.activity = activity;
    }

    @Override
    public void a(com.google.android.gms.maps.c_2 map) {
        // The map is stored first. A null map skips setup and only refreshes the data.
        this.activity.map = map;
        if (this.activity.map != null) {
            this.activity.setupMap();
        } else {
            this.activity.refreshData();
        }
    }
}
