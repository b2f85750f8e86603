/*
 * Rebuilds EventCategory objects from a Parcel through the EventCategory(Parcel) constructor;
 * newArray returns an array of the requested size whose slots all start as null.
 */
package com.garronia.model;

import android.os.Parcel;
import android.os.Parcelable;

final class EventCategoryCreator implements Parcelable.Creator<EventCategory> {

  public EventCategory parseEventCategory(Parcel parcel)  {
    return new EventCategory(parcel);
  }

  public EventCategory[] newEventCategoryArray(int size) {
    return new EventCategory[size];
  }

  @Override
  public EventCategory createFromParcel(Parcel source) {
    return parseEventCategory(source);
  }

  @Override
  public EventCategory[] newArray(int size) {
    return newEventCategoryArray(size);
  }
}
