/*
 * Parcelable.Creator for UserPointHistory that rebuilds one entry from a Parcel via its
 * constructor and allocates typed arrays of a given size.
 */
package com.garronia.model;

import android.os.Parcel;
import android.os.Parcelable;

final class UserPointHistoryCreator implements Parcelable.Creator<UserPointHistory> {

    @Override
    public UserPointHistory createFromParcel(Parcel source) {
        return new UserPointHistory(source);
    }

    @Override
    public UserPointHistory[] newArray(int size) {
        return new UserPointHistory[size];
    }
}
