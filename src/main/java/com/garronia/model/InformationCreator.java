/*
 * Recreates an Information from a parcel through its Parcel constructor and allocates typed arrays
 * for Android's unparceling.
 */
package com.garronia.model;

import android.os.Parcel;
import android.os.Parcelable;

final class InformationCreator implements Parcelable.Creator<Information>{

    @Override
    public Information createFromParcel(Parcel source) {
        return new Information(source);
    }

    @Override
    public Information[] newArray(int size) {
        return new Information[size];
    }
}
