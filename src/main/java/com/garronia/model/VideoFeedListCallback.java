/*
 * Receives one page of feed items and its paging token, or an ApiError.
 */
package com.garronia.model;

import java.util.List;

public interface VideoFeedListCallback {
    public void deliver(List<VideoFeed> items, boolean hasNextPage, String nextPageToken, ApiError error);
}
