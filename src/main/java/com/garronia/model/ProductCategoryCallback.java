/*
 * Delivers one product category, or null with an ApiError.
 */
package com.garronia.model;

public interface ProductCategoryCallback {
    void onResult(ProductCategory category, ApiError error);
}
