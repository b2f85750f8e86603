/*
 * Parcelable.Creator for UserAddress that rebuilds one instance through its Parcel constructor and
 * allocates typed arrays.
 */
package com.garronia.model;

import android.os.Parcel;
import android.os.Parcelable;

final class UserAddressCreator implements Parcelable.Creator<UserAddress> {

    @Override
    public UserAddress createFromParcel(Parcel source) {
        return new UserAddress(source);
    }

    @Override
    public UserAddress[] newArray(int size) {
        return new UserAddress[size];
    }
}
