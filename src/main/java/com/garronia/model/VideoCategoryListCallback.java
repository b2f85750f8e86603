/*
 * Callback for a list of video categories or an ApiError.
 */
package com.garronia.model;

import java.util.List;

public interface VideoCategoryListCallback {
    public void deliver(List<VideoCategory> items, ApiError error);
}
