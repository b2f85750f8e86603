/*
 * Parcelable creator for YoutubeVideo. createFromParcel and newArray delegate to typed helpers
 * that call YoutubeVideo's Parcel constructor and build a YoutubeVideo array of the requested
 * size.
 */
package com.garronia.model;

import android.os.Parcel;
import android.os.Parcelable;

final class YoutubeVideoCreator implements Parcelable.Creator {
    public YoutubeVideo readYoutubeVideo(Parcel in) {
        return new YoutubeVideo(in);
    }

    public YoutubeVideo[] newYoutubeVideoArray(int size) {
        return new YoutubeVideo[size];
    }

    @Override
    public Object createFromParcel(Parcel in) {
        return readYoutubeVideo(in);
    }

    @Override
    public Object[] newArray(int size) {
        return newYoutubeVideoArray(size);
    }
}
