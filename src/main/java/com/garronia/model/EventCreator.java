/*
 * Rebuilds Event objects from a Parcel via the Event(Parcel) constructor and allocates Event
 * arrays whose slots start as null.
 */
package com.garronia.model;

import android.os.Parcel;
import android.os.Parcelable;

final class EventCreator implements Parcelable.Creator<Event> {

  public Event parseEvent(Parcel parcel)  {
    return new Event(parcel);
  }

  public Event[] newEventArray(int size) {
    return new Event[size];
  }

  @Override
  public Event createFromParcel(Parcel source) {
    return parseEvent(source);
  }

  @Override
  public Event[] newArray(int size) {
    return newEventArray(size);
  }
}
