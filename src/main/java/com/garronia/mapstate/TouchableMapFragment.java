/*
 * A map fragment whose view is wrapped in a touch-intercepting layout, so a listener can observe
 * touches on the map.
 */
package com.garronia.mapstate;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.gms.maps.SupportMapFragment;

public class TouchableMapFragment extends SupportMapFragment {
    private View mapView;
    private TouchInterceptLayout touchContainer;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mapView = super.onCreateView(inflater, container, savedInstanceState);

        touchContainer = new TouchInterceptLayout(this.getActivity());
        touchContainer.addView(mapView);

        return touchContainer;
    }

    /**
     * touchContainer exists only after onCreateView, so call this once the view has been created.
     */
    public void setTouchListener(TouchEventListener listener) {
        touchContainer.setTouchListener(listener);
    }

    @Override
    public View getView() {
        return mapView;
    }
}
