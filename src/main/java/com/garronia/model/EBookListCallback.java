/*
 * Receives a list of e-books or an ApiError describing the failure.
 */
package com.garronia.model;

import java.util.List;

public interface EBookListCallback {
    public void onEBookListResult(List<EBook> items, ApiError error);
}
