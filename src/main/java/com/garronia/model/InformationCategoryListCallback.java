/*
 * Receives a list of information categories, or an ApiError when fetching them failed.
 */
package com.garronia.model;

import java.util.List;

public interface InformationCategoryListCallback {
    void onResult(List<InformationCategory> informationCategories, ApiError apiError);
}
