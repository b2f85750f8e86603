/*
 * Converts a Volley point-item response into a PointItemCallback result. The progress indicator is
 * hidden first. The reply's status field then chooses between an ApiError built from the whole
 * reply and a PointItem parsed from the data object. JSON that cannot be parsed becomes an
 * ApiError with the localized parse message.
 */
package com.garronia.model;

import android.content.Context;

import com.android.volley.Response;
import com.garronia.app6c58740156bc29d9a115ac77cd515f7f8b4a1c75.R;
import com.garronia.single_theme.AbstractActivity;
import com.garronia.single_theme.AbstractFragmentActivity;

import org.json.JSONException;
import org.json.JSONObject;

final class PointItemResponseListener implements Response.Listener<String> {

  final Context context;
  final PointItemCallback pointItemCallback;

  PointItemResponseListener(Context context, PointItemCallback callback) {
    this.context = context;
    pointItemCallback = callback;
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
      // Because optInt falls back to 0, a reply without a numeric status is treated as a failure.
      if (jsonObj.optInt("status") == 0) {
        final ApiError error = new ApiError(jsonObj);
        if (pointItemCallback != null) {
          pointItemCallback.onPointItemResult(null, error);
        }
      } else {
        // A missing or non-object data field reaches fromJson as null.
        PointItem pointItem = PointItem.fromJson(jsonObj.optJSONObject("data"));
        if (pointItemCallback != null) {
          pointItemCallback.onPointItemResult(pointItem, null);
        }
      }
    } catch (JSONException e) {
      e.printStackTrace();
      final ApiError error = new ApiError(context.getString(R.string.json_parse_error));
      if (pointItemCallback != null) {
        pointItemCallback.onPointItemResult(null, error);
      }
    }
  }
}
