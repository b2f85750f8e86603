/*
 * Parcelable creator for CartItem: createFromParcel and newArray forward to typed helpers that
 * call CartItem's Parcel constructor and allocate a CartItem array of the requested size.
 */
package com.garronia.model;

import android.os.Parcel;
import android.os.Parcelable;

final class CartItemCreator implements Parcelable.Creator {
    public CartItem readCartItem(Parcel in) {
        return new CartItem(in);
    }

    public CartItem[] newCartItemArray(int size) {
        return new CartItem[size];
    }

    @Override
    public Object createFromParcel(Parcel in) {
        return readCartItem(in);
    }

    @Override
    public Object[] newArray(int size) {
        return newCartItemArray(size);
    }
}
