/*
 * Delivers one radio category, or null with an ApiError.
 */
package com.garronia.model;

public interface RadioCategoryCallback {
    void onResult(RadioCategory category, ApiError error);
}
