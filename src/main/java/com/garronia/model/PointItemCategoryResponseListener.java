/*
 * Converts a Volley single-category response into a PointItemCategoryCallback result. The progress
 * indicator is hidden first. The reply's status field then chooses between an ApiError built from
 * the reply and a PointItemCategory parsed from the data object. A JSON syntax error is reported
 * as an ApiError carrying the localized parse message.
 */
package com.garronia.model;

import android.content.Context;

import com.android.volley.Response;
import com.garronia.app6c58740156bc29d9a115ac77cd515f7f8b4a1c75.R;
import com.garronia.single_theme.AbstractActivity;
import com.garronia.single_theme.AbstractFragmentActivity;

import org.json.JSONException;
import org.json.JSONObject;

final class PointItemCategoryResponseListener implements Response.Listener<String> {

  final Context context;
  final PointItemCategoryCallback pointItemCategoryCallback;

  PointItemCategoryResponseListener(Context context, PointItemCategoryCallback callback) {
    this.context = context;
    pointItemCategoryCallback = callback;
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
      // A missing or non-numeric status reads as 0 through optInt, so it is treated as a failure.
      if (jsonObj.optInt("status") == 0) {
        final ApiError error = new ApiError(jsonObj);
        if (pointItemCategoryCallback != null) {
          pointItemCategoryCallback.onPointItemCategoryResult(null, error);
        }
      } else {
        // If data is absent or is not an object, optJSONObject gives null and that null is passed
        // to fromJson.
        PointItemCategory pointItemCategory = PointItemCategory.fromJson(jsonObj.optJSONObject("data"));
        if (pointItemCategoryCallback != null) {
          pointItemCategoryCallback.onPointItemCategoryResult(pointItemCategory, null);
        }
      }
    } catch (JSONException e) {
      e.printStackTrace();
      final ApiError error = new ApiError(context.getString(R.string.json_parse_error));
      if (pointItemCategoryCallback != null) {
        pointItemCategoryCallback.onPointItemCategoryResult(null, error);
      }
    }
  }
}
