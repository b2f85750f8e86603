/*
 * Callback for a single video category lookup, which delivers a category or an ApiError.
 */
package com.garronia.model;

public interface VideoCategoryCallback {
    public void deliver(VideoCategory category, ApiError error);
}
