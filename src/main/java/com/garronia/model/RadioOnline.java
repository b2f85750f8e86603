package com.garronia.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Image and title of the item a screen shows or plays: put on a detail web view as its tag and
 * passed to RadioPlayerActivity under the extra "radioOnline".
 */
public class RadioOnline implements Parcelable {

    public CustomImage image;
    public String name;
    public String title;

    public RadioOnline() {
    }

    /**
     * Order must match writeToParcel.
     */
    public RadioOnline(Parcel in) {
        image = in.readParcelable(CustomImage.class.getClassLoader());
        name = in.readString();
        title = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(image, flags);
        dest.writeString(name);
        dest.writeString(title);
    }

    public static final Parcelable.Creator<RadioOnline> CREATOR = new RadioOnlineCreator();
}
