/*
 * Single-method callback that receives the ApiError describing a failed request.
 */
package com.garronia.model;

public interface FailureCallback {

    void onError(ApiError error);
}
