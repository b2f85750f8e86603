/*
 * Opens the detail screen for a tapped cell, passing the station and the list loaded so far so the
 * detail screen can step to previous and next.
 */
package com.garronia.module.radio_station;

import android.content.Intent;
import android.os.Parcelable;
import android.view.View;
import android.widget.AdapterView;

import com.garronia.model.RadioStation;

import java.util.ArrayList;

class StationClickListener implements AdapterView.OnItemClickListener {
    final RadioStation01Activity activity;

    StationClickListener(RadioStation01Activity act) {
        activity = act;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View v, int position,
                            long id) {
        RadioStation item = activity.adapter.getStation(position);
        // The target class comes from layoutCode, read from "layout_code": a value X opens
        // com.garronia.module.radio_station.XActivity.
        Intent it = new Intent().setClassName(v.getContext(), "com.garronia.module.radio_station." + activity.layoutCode + "Activity");
        it.putExtra("radio", item);
        // The cast relies on stations being an ArrayList, as set by the activity's field and by
        // StationAdapter's constructor.
        it.putParcelableArrayListExtra("stations", (ArrayList<? extends Parcelable>) activity.stations);
        activity.startActivity(it);
    }
}
