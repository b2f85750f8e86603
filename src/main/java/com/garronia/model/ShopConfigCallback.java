/*
 * The listeners pass either a config or an ApiError, never both.
 */
package com.garronia.model;

public interface ShopConfigCallback {
  public void onResult(ShopConfig shopConfig, ApiError error);
}
