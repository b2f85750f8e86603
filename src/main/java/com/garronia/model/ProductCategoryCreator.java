/*
 * Parcelable creator that rebuilds a ProductCategory through its Parcel constructor and allocates
 * typed arrays, with each interface method delegating to a named helper.
 */
package com.garronia.model;

import android.os.Parcel;
import android.os.Parcelable;

final class ProductCategoryCreator implements Parcelable.Creator<ProductCategory> {
    public ProductCategory createCategory(Parcel parcel) {
        return new ProductCategory(parcel);
    }

    public ProductCategory[] newCategoryArray(int size) {
        return new ProductCategory[size];
    }

    @Override
    public ProductCategory createFromParcel(Parcel parcel) {
        return createCategory(parcel);
    }

    @Override
    public ProductCategory[] newArray(int size) {
        // The returned array holds size nulls for the framework to fill.
        return newCategoryArray(size);
    }
}
