/*
 * Volley error listener for order requests. It hides the calling activity's progress indicator,
 * wraps the VolleyError in an ApiError, and reports it through OrderCallback with the order, items
 * and shipping all null.
 */
package com.garronia.model;

import android.content.Context;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.garronia.single_theme.AbstractActivity;
import com.garronia.single_theme.AbstractFragmentActivity;

final class OrderErrorListener implements Response.ErrorListener {

  final Context context;
  final OrderCallback orderCallback;

  OrderErrorListener(Context context, OrderCallback callback) {
    this.context = context;
    orderCallback = callback;
  }

  @Override
  public void onErrorResponse(VolleyError ex) {
    // Only the two base activity types have a progress indicator to hide; any other context skips
    // this step.
    if (context instanceof AbstractFragmentActivity) {
      ((AbstractFragmentActivity) context).showProgress(false);
    } else if (context instanceof AbstractActivity) {
      ((AbstractActivity) context).showProgress(false);
    }
    final ApiError error = new ApiError(context, ex);
    if (orderCallback != null) {
      orderCallback.onOrderResult(null, null, null, error);
    }
  }
}
