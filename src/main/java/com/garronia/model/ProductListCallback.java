/*
 * Callback taking a list of products and an ApiError.
 */
package com.garronia.model;

import java.util.List;

public interface ProductListCallback {
    void onResult(List<Product> list, ApiError error);
}
