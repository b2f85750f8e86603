/*
 * Parcelable creator that rebuilds a RadioOnline through its Parcel constructor and allocates
 * typed arrays, with each interface method delegating to a named helper.
 */
package com.garronia.model;

import android.os.Parcel;
import android.os.Parcelable;

final class RadioOnlineCreator implements Parcelable.Creator<RadioOnline> {
    public RadioOnline createRadioOnline(Parcel parcel) {
        return new RadioOnline(parcel);
    }

    public RadioOnline[] newRadioOnlineArray(int size) {
        return new RadioOnline[size];
    }

    @Override
    public RadioOnline createFromParcel(Parcel parcel) {
        return createRadioOnline(parcel);
    }

    @Override
    public RadioOnline[] newArray(int size) {
        // The array is returned holding size nulls.
        return newRadioOnlineArray(size);
    }
}
