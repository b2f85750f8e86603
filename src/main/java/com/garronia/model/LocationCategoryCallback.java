/*
 * Receives a parsed location category, or null with an ApiError.
 */
package com.garronia.model;

public interface LocationCategoryCallback {
    void onResult(LocationCategory category, ApiError error);
}
