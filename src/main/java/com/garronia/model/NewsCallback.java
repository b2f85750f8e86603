/*
 * Receives one parsed news item, or null with an ApiError.
 */
package com.garronia.model;

public interface NewsCallback {
    void onResult(News news, ApiError error);
}
