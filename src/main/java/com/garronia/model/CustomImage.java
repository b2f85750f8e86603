package com.garronia.model;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONObject;

/**
 * Image object of the API: {"s": small, "m": medium, "l": large, "o": original} URLs. The screens
 * read the sizes under several names; each name holds the URL of one of the four sizes.
 */
public class CustomImage implements Parcelable {
    // "o": the original image
    public String url;
    public String fullUrl;
    public String imageUrl;

    // "l": large
    public String largeUrl;
    public String highlightUrl;
    public String large;

    // "m": medium
    public String mediumUrl;
    public String medium;

    // "s": small
    public String thumbnailUrl;
    public String thumbUrl;
    public String smallUrl;

    public CustomImage() {
    }

    /**
     * Order must match writeToParcel.
     */
    public CustomImage(Parcel in) {
        url = in.readString();
        fullUrl = in.readString();
        imageUrl = in.readString();
        largeUrl = in.readString();
        highlightUrl = in.readString();
        large = in.readString();
        mediumUrl = in.readString();
        medium = in.readString();
        thumbnailUrl = in.readString();
        thumbUrl = in.readString();
        smallUrl = in.readString();
    }

    /**
     * Null input gives null. Missing sizes give "".
     */
    public static CustomImage fromJson(JSONObject json) {
        CustomImage obj = null;
        if (json != null) {
            obj = new CustomImage();
            obj.setUrls(json.optString("o"), json.optString("l"), json.optString("m"), json.optString("s"));
        }
        return obj;
    }

    void setUrls(String original, String largeSize, String mediumSize, String smallSize) {
        url = original;
        fullUrl = original;
        imageUrl = original;
        largeUrl = largeSize;
        highlightUrl = largeSize;
        large = largeSize;
        mediumUrl = mediumSize;
        medium = mediumSize;
        thumbnailUrl = smallSize;
        thumbUrl = smallSize;
        smallUrl = smallSize;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(url);
        dest.writeString(fullUrl);
        dest.writeString(imageUrl);
        dest.writeString(largeUrl);
        dest.writeString(highlightUrl);
        dest.writeString(large);
        dest.writeString(mediumUrl);
        dest.writeString(medium);
        dest.writeString(thumbnailUrl);
        dest.writeString(thumbUrl);
        dest.writeString(smallUrl);
    }

    public static final Parcelable.Creator<CustomImage> CREATOR = new CustomImageCreator();
}
