/*
 * Parcelable creator that rebuilds a RadioStation through its Parcel constructor and allocates
 * typed arrays, with each interface method delegating to a named helper.
 */
package com.garronia.model;

import android.os.Parcel;
import android.os.Parcelable;

final class RadioStationCreator implements Parcelable.Creator<RadioStation> {
    public RadioStation createRadioStation(Parcel parcel) {
        return new RadioStation(parcel);
    }

    public RadioStation[] newRadioStationArray(int size) {
        return new RadioStation[size];
    }

    @Override
    public RadioStation createFromParcel(Parcel parcel) {
        return createRadioStation(parcel);
    }

    @Override
    public RadioStation[] newArray(int size) {
        // The new array holds size null entries for the framework to fill.
        return newRadioStationArray(size);
    }
}
