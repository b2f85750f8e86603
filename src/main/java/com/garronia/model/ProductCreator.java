/*
 * Parcelable creator that rebuilds Product objects from a Parcel; each interface method delegates
 * to a named helper.
 */
package com.garronia.model;

import android.os.Parcel;
import android.os.Parcelable;

final class ProductCreator implements Parcelable.Creator<Product> {
    public Product createProduct(Parcel in) {
        return new Product(in);
    }

    public Product[] newProductArray(int size) {
        // Returns an array of nulls for the framework to fill.
        return new Product[size];
    }

    @Override
    public Product createFromParcel(Parcel parcel) {
        return createProduct(parcel);
    }

    @Override
    public Product[] newArray(int i) {
        return newProductArray(i);
    }
}
