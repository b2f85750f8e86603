/*
 * Callback taking a list of radio stations and an ApiError.
 */
package com.garronia.model;

import java.util.List;

public interface RadioStationListCallback {
    void onResult(List<RadioStation> list, ApiError error);
}
