package com.garronia.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Raw Creator, so the Object-returning overrides delegate to the typed Cart helpers.
 */
final class CartCreator implements Parcelable.Creator {
    public Cart readCart(Parcel in) {
        return new Cart(in);
    }

    public Cart[] newCartArray(int size) {
        return new Cart[size];
    }

    @Override
    public Object createFromParcel(Parcel in) {
        return readCart(in);
    }

    @Override
    public Object[] newArray(int size) {
        return newCartArray(size);
    }
}
