/*
 * Receives one event category, or an ApiError with a null category on failure.
 */
package com.garronia.model;

public interface EventCategoryCallback {
        void onResult(EventCategory eventCategory, ApiError error);
}
