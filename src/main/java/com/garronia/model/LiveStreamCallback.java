/*
 * Receives one live stream, or an ApiError when fetching it failed.
 */
package com.garronia.model;

public interface LiveStreamCallback {
    void onResult(LiveStream liveStream, ApiError apiError);
}
