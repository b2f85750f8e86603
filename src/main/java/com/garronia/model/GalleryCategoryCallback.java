/*
 * Receives one gallery category, or an ApiError when fetching it failed.
 */
package com.garronia.model;

public interface GalleryCategoryCallback {
    void onResult(GalleryCategory category, ApiError apiError);
}
