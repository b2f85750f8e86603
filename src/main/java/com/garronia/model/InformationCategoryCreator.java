/*
 * Recreates an InformationCategory from a parcel through its Parcel constructor and allocates
 * typed arrays when Android unparcels several of them.
 */
package com.garronia.model;

import android.os.Parcel;
import android.os.Parcelable;

final class InformationCategoryCreator implements Parcelable.Creator<InformationCategory> {

    @Override
    public InformationCategory createFromParcel(Parcel source) {
        return new InformationCategory(source);
    }

    @Override
    public InformationCategory[] newArray(int size) {
        return new InformationCategory[size];
    }
}
