/*
 * Callback taking a list of radio categories and an ApiError.
 */
package com.garronia.model;

import java.util.List;

public interface RadioCategoryListCallback {
    void onResult(List<RadioCategory> list, ApiError error);
}
