/*
 * Receives one event, or an ApiError with a null event when the request fails.
 */
package com.garronia.model;

public interface EventCallback {
        void onResult(Event event, ApiError error);
}
