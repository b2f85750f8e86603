/*
 * Parcelable.Creator for VideoCategory that rebuilds one instance from a Parcel via its
 * constructor and creates typed arrays.
 */
package com.garronia.model;

import android.os.Parcel;
import android.os.Parcelable;

final class VideoCategoryCreator implements Parcelable.Creator<VideoCategory> {

    @Override
    public VideoCategory createFromParcel(Parcel source) {
        return new VideoCategory(source);
    }

    @Override
    public VideoCategory[] newArray(int size) {
        return new VideoCategory[size];
    }
}
