/*
 * Callback receiving a list of UserPointHistory entries and an ApiError.
 */
package com.garronia.model;

import java.util.List;

public interface PointHistoryCallback {

    void onResult(List<UserPointHistory> list, ApiError error);
}
