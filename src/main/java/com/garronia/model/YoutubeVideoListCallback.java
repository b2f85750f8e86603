/*
 * Callback for a list of YouTube videos or an ApiError.
 */
package com.garronia.model;

import java.util.List;

public interface YoutubeVideoListCallback {
    public void deliver(List<YoutubeVideo> items, ApiError error);
}
