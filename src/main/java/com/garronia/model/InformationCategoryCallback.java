/*
 * Receives one InformationCategory, or an ApiError when fetching it failed.
 */
package com.garronia.model;

public interface InformationCategoryCallback {
    void onResult(InformationCategory theme, ApiError apiError);
}
