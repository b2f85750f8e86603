/*
 * Single-method callback that receives an ApiError when a request fails.
 */
package com.garronia.model;

public interface ErrorCallback {

    void onError(ApiError error);
}
