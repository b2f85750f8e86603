/*
 * Parcelable creator for VideoFeed: createFromParcel and newArray delegate to typed helpers that
 * use VideoFeed's Parcel constructor and allocate a VideoFeed array of the given size.
 */
package com.garronia.model;

import android.os.Parcel;
import android.os.Parcelable;

final class VideoFeedCreator implements Parcelable.Creator {
    public VideoFeed readVideoFeed(Parcel in) {
        return new VideoFeed(in);
    }

    public VideoFeed[] newVideoFeedArray(int size) {
        return new VideoFeed[size];
    }

    @Override
    public Object createFromParcel(Parcel in) {
        return readVideoFeed(in);
    }

    @Override
    public Object[] newArray(int size) {
        return newVideoFeedArray(size);
    }
}
