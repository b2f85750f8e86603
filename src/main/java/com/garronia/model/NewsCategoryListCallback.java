/*
 * Receives a list of news categories, or null with an ApiError.
 */
package com.garronia.model;

import java.util.List;

public interface NewsCategoryListCallback {
    void onResult(List<NewsCategory> categories, ApiError error);
}
