/*
 * Receives a list of news items, or null with an ApiError.
 */
package com.garronia.model;

import java.util.List;

public interface NewsListCallback {
    void onResult(List<News> news, ApiError error);
}
