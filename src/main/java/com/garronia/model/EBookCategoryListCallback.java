/*
 * Receives a list of e-book categories, or an ApiError when the request fails.
 */
package com.garronia.model;

import java.util.List;

public interface EBookCategoryListCallback {
    void onResult(List<EBookCategory> ebookCategories, ApiError error);
}
