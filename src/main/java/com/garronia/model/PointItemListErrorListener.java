/*
 * Volley error listener for point-item list requests. It hides the progress indicator of whichever
 * base activity type the context is, builds an ApiError from the context and the VolleyError, and
 * reports it through PointItemListCallback with a null list.
 */
package com.garronia.model;

import android.content.Context;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.garronia.single_theme.AbstractActivity;
import com.garronia.single_theme.AbstractFragmentActivity;

final class PointItemListErrorListener implements Response.ErrorListener {

  final Context context;
  final PointItemListCallback pointItemListCallback;

  PointItemListErrorListener(Context context, PointItemListCallback callback) {
    this.context = context;
    pointItemListCallback = callback;
  }

  @Override
  public void onErrorResponse(VolleyError ex) {
    if (context instanceof AbstractFragmentActivity) {
      ((AbstractFragmentActivity) context).showProgress(false);
    } else if (context instanceof AbstractActivity) {
      ((AbstractActivity) context).showProgress(false);
    }
    final ApiError error = new ApiError(context, ex);
    // With a null callback, the hidden progress indicator is the only visible effect of the
    // failure.
    if (pointItemListCallback != null) {
      pointItemListCallback.onPointItemListResult(null, error);
    }
  }
}
