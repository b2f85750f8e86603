/*
 * Receives one e-book category, or an ApiError with a null category when the request fails.
 */
package com.garronia.model;

public interface EBookCategoryCallback {
        void onResult(EBookCategory ebookCategory, ApiError error);
}
