/*
 * Receives a list of events, or an ApiError with a null list when the request fails.
 */
package com.garronia.model;

import java.util.List;

public interface EventListCallback {
    void onResult(List<Event> event, ApiError error);
}
