/*
 * Delivers one product, or null with an ApiError on failure.
 */
package com.garronia.model;

public interface ProductCallback {
    void onResult(Product product, ApiError error);
}
