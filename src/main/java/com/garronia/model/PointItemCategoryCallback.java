/*
 * Receives one point item category, or an ApiError in its place.
 */
package com.garronia.model;

public interface PointItemCategoryCallback {

  void onPointItemCategoryResult(PointItemCategory pointItemCategory, ApiError error);
}
