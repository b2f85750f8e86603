/*
 * Callback taking a list of product categories and an ApiError.
 */
package com.garronia.model;

import java.util.List;

public interface ProductCategoryListCallback {
    void onResult(List<ProductCategory> list, ApiError error);
}
