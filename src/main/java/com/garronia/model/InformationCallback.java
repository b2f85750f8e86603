/*
 * Receives one Information item, or an ApiError when fetching it failed.
 */
package com.garronia.model;

public interface InformationCallback {
    void onResult(Information Information, ApiError apiError);
}
