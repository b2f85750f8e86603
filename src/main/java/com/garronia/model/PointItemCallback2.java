/*
 * Callback receiving an optional PointItem and an ApiError.
 */
package com.garronia.model;

public interface PointItemCallback2 {

    void onResult(PointItem item, ApiError error);
}
