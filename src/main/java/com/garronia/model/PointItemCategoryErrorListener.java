/*
 * Volley error listener for single-category requests. It hides the progress indicator on either
 * base activity type, converts the VolleyError into an ApiError using the context, and passes it
 * to PointItemCategoryCallback with a null category.
 */
package com.garronia.model;

import android.content.Context;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.garronia.single_theme.AbstractActivity;
import com.garronia.single_theme.AbstractFragmentActivity;

final class PointItemCategoryErrorListener implements Response.ErrorListener {

  final Context context;
  final PointItemCategoryCallback pointItemCategoryCallback;

  PointItemCategoryErrorListener(Context context, PointItemCategoryCallback callback) {
    this.context = context;
    pointItemCategoryCallback = callback;
  }

  @Override
  public void onErrorResponse(VolleyError ex) {
    if (context instanceof AbstractFragmentActivity) {
      ((AbstractFragmentActivity) context).showProgress(false);
    } else if (context instanceof AbstractActivity) {
      ((AbstractActivity) context).showProgress(false);
    }
    final ApiError error = new ApiError(context, ex);
    // A null callback is allowed, and the progress indicator is still hidden before this check.
    if (pointItemCategoryCallback != null) {
      pointItemCategoryCallback.onPointItemCategoryResult(null, error);
    }
  }
}
