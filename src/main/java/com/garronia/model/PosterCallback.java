/*
 * Callback for one poster lookup; the listeners shown set either the poster or the ApiError.
 */
package com.garronia.model;

public interface PosterCallback {
    void onResult(Poster poster, ApiError apiError);
}
