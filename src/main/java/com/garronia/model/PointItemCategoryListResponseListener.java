/*
 * Converts a Volley category-list response into a PointItemCategoryListCallback result. After the
 * progress indicator is hidden, the JSON status field decides the outcome. Zero means an ApiError
 * built from the reply, and any other value means the data array is parsed into categories.
 * Unparseable JSON becomes an ApiError with the localized parse message.
 */
package com.garronia.model;

import android.content.Context;

import com.android.volley.Response;
import com.garronia.app6c58740156bc29d9a115ac77cd515f7f8b4a1c75.R;
import com.garronia.single_theme.AbstractActivity;
import com.garronia.single_theme.AbstractFragmentActivity;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

final class PointItemCategoryListResponseListener implements Response.Listener<String> {

  final Context context;
  final PointItemCategoryListCallback pointItemCategoryListCallback;

  PointItemCategoryListResponseListener(Context context, PointItemCategoryListCallback callback) {
    this.context = context;
    pointItemCategoryListCallback = callback;
  }

  @Override
  public void onResponse(String jsonStr) {
    if (context instanceof AbstractFragmentActivity) {
      ((AbstractFragmentActivity) context).showProgress(false);
    } else if (context instanceof AbstractActivity) {
      ((AbstractActivity) context).showProgress(false);
    }
    try {
      JSONObject jsonObj = new JSONObject(jsonStr);
      // optInt yields 0 when status is missing or not a number, so such replies take the error
      // path; status 1 or any other nonzero value counts as success.
      if (jsonObj.optInt("status") == 0) {
        final ApiError error = new ApiError(jsonObj);
        if (pointItemCategoryListCallback != null) {
          pointItemCategoryListCallback.onPointItemCategoryListResult(null, error);
        }
      } else {
        // optJSONArray returns null when data is missing or is not an array, and that null is
        // handed to fromJsonArray.
        List<PointItemCategory> pointItemCategoryList = PointItemCategory.fromJsonArray(
            jsonObj.optJSONArray("data")
        );
        if (pointItemCategoryListCallback != null) {
          pointItemCategoryListCallback.onPointItemCategoryListResult(pointItemCategoryList, null);
        }
      }
    } catch (JSONException e) {
      e.printStackTrace();
      final ApiError error = new ApiError(context.getString(R.string.json_parse_error));
      if (pointItemCategoryListCallback != null) {
        pointItemCategoryListCallback.onPointItemCategoryListResult(null, error);
      }
    }
  }
}
