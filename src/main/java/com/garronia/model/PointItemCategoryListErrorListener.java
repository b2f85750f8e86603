/*
 * Volley error listener for category-list requests. It hides the progress indicator of the calling
 * activity, builds an ApiError from the context and the VolleyError, and reports it to
 * PointItemCategoryListCallback with a null list.
 */
package com.garronia.model;

import android.content.Context;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.garronia.single_theme.AbstractActivity;
import com.garronia.single_theme.AbstractFragmentActivity;

final class PointItemCategoryListErrorListener implements Response.ErrorListener {

  final Context context;
  final PointItemCategoryListCallback pointItemCategoryListCallback;

  PointItemCategoryListErrorListener(Context context, PointItemCategoryListCallback callback) {
    this.context = context;
    pointItemCategoryListCallback = callback;
  }

  @Override
  public void onErrorResponse(VolleyError ex) {
    // Contexts that are neither base activity type, such as an application context, skip the
    // progress step.
    if (context instanceof AbstractFragmentActivity) {
      ((AbstractFragmentActivity) context).showProgress(false);
    } else if (context instanceof AbstractActivity) {
      ((AbstractActivity) context).showProgress(false);
    }
    final ApiError error = new ApiError(context, ex);
    if (pointItemCategoryListCallback != null) {
      pointItemCategoryListCallback.onPointItemCategoryListResult(null, error);
    }
  }
}
