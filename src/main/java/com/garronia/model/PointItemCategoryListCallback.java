package com.garronia.model;

import java.util.List;

/**
 * Listeners pass a null list with an error, and a null error on success.
 */
public interface PointItemCategoryListCallback {

  void onPointItemCategoryListResult(List<PointItemCategory> pointItemCategoryList, ApiError error);
}
