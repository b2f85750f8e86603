/*
 * Receives one point item, or an ApiError when it cannot be fetched.
 */
package com.garronia.model;

public interface PointItemCallback {

  void onPointItemResult(PointItem pointItem, ApiError error);
}
