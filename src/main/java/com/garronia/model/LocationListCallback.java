/*
 * Receives a list of locations, or null with an ApiError.
 */
package com.garronia.model;

import java.util.List;

public interface LocationListCallback {
    void onResult(List<Location> locations, ApiError error);
}
