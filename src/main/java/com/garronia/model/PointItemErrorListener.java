/*
 * Volley error listener for single point item requests. It hides the calling activity's progress
 * indicator, wraps the VolleyError in an ApiError, and passes it to PointItemCallback with a null
 * item.
 */
package com.garronia.model;

import android.content.Context;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.garronia.single_theme.AbstractActivity;
import com.garronia.single_theme.AbstractFragmentActivity;

final class PointItemErrorListener implements Response.ErrorListener {

  final Context context;
  final PointItemCallback pointItemCallback;

  PointItemErrorListener(Context context, PointItemCallback callback) {
    this.context = context;
    pointItemCallback = callback;
  }

  @Override
  public void onErrorResponse(VolleyError ex) {
    if (context instanceof AbstractFragmentActivity) {
      ((AbstractFragmentActivity) context).showProgress(false);
    } else if (context instanceof AbstractActivity) {
      ((AbstractActivity) context).showProgress(false);
    }
    // The callback may be null; the progress indicator has already been hidden either way.
    final ApiError error = new ApiError(context, ex);
    if (pointItemCallback != null) {
      pointItemCallback.onPointItemResult(null, error);
    }
  }
}
