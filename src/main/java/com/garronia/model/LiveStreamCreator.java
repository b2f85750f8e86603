/*
 * Recreates a LiveStream from a parcel through its Parcel constructor and allocates typed arrays
 * for Android's unparceling.
 */
package com.garronia.model;

import android.os.Parcel;
import android.os.Parcelable;

final class LiveStreamCreator implements Parcelable.Creator<LiveStream> {

    @Override
    public LiveStream createFromParcel(Parcel source) {
        return new LiveStream(source);
    }

    @Override
    public LiveStream[] newArray(int size) {
        return new LiveStream[size];
    }
}
