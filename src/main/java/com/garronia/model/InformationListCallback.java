/*
 * Receives a list of Information items, or an ApiError when fetching them failed.
 */
package com.garronia.model;

import java.util.List;

public interface InformationListCallback {
    void onResult(List<Information> Informations, ApiError apiError);
}
