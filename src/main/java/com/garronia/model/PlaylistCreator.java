/*
 * Parcelable creator that rebuilds Playlist objects through Playlist's Parcel constructor and
 * allocates Playlist arrays of the requested size.
 */
package com.garronia.model;

import android.os.Parcel;
import android.os.Parcelable;

final class PlaylistCreator implements Parcelable.Creator<Playlist> {

  @Override
  public Playlist createFromParcel(Parcel source) {
    return new Playlist(source);
  }

  @Override
  public Playlist[] newArray(int size) {
    return new Playlist[size];
  }
}
