/*
 * Receives one parsed news category, or null with an ApiError.
 */
package com.garronia.model;

public interface NewsCategoryCallback {
    void onResult(NewsCategory category, ApiError error);
}
