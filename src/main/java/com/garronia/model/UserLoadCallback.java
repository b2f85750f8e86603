/*
 * Callback receiving an optional User and an ApiError.
 */
package com.garronia.model;

public interface UserLoadCallback {

    void onResult(User user, ApiError error);
}
