/*
 * Callback receiving a User, an int index and an ApiError.
 */
package com.garronia.model;

public interface UserIndexResultCallback {

    void onResult(User user, int index, ApiError error);
}
