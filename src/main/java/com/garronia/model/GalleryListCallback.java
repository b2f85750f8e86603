/*
 * Receives a list of galleries, or an ApiError with a null list when the request fails.
 */
package com.garronia.model;

import java.util.List;

public interface GalleryListCallback {
    void onResult(List<Gallery> galleries, ApiError error);
}
