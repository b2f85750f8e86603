/*
 * Receives a list of event categories, or an ApiError with a null list on failure.
 */
package com.garronia.model;

import java.util.List;

public interface EventCategoryListCallback {
    void onResult(List<EventCategory> eventCategoryList, ApiError error);
}
