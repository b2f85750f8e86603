/*
 * Delivers one radio station, or null with an ApiError.
 */
package com.garronia.model;

public interface RadioStationCallback {
    void onResult(RadioStation station, ApiError error);
}
