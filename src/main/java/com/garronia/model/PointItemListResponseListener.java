/*
 * Turns a Volley point-item list response into a PointItemListCallback result. It hides the
 * progress indicator, then uses the JSON status field to choose between an ApiError built from the
 * reply and a list parsed from the data array. Malformed JSON produces an ApiError with the
 * localized parse message.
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

final class PointItemListResponseListener implements Response.Listener<String> {

  final Context context;
  final PointItemListCallback pointItemListCallback;

  PointItemListResponseListener(Context context, PointItemListCallback callback) {
    this.context = context;
    pointItemListCallback = callback;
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
      // optInt returns 0 for a missing or non-numeric status, so such a reply is reported as an
      // error.
      if (jsonObj.optInt("status") == 0) {
        final ApiError error = new ApiError(jsonObj);
        if (pointItemListCallback != null) {
          pointItemListCallback.onPointItemListResult(null, error);
        }
      } else {
        // A missing or non-array data field reaches fromJsonArray as null through optJSONArray.
        List<PointItem> pointItemList = PointItem.fromJsonArray(jsonObj.optJSONArray("data"));
        if (pointItemListCallback != null) {
          pointItemListCallback.onPointItemListResult(pointItemList, null);
        }
      }
    } catch (JSONException e) {
      e.printStackTrace();
      final ApiError error = new ApiError(context.getString(R.string.json_parse_error));
      if (pointItemListCallback != null) {
        pointItemListCallback.onPointItemListResult(null, error);
      }
    }
  }
}
