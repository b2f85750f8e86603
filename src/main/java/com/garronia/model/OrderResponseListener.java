/*
 * Turns a Volley order response into an OrderCallback result, hiding the progress indicator first.
 * The reply's status field picks the path: zero builds an ApiError from the whole object, and any
 * other value parses the order, its items array and, when present, its shipping method from the
 * data object. Malformed JSON is reported as an ApiError with a localized parse message.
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

final class OrderResponseListener implements Response.Listener<String> {

  final Context context;
  final OrderCallback orderCallback;

  OrderResponseListener(Context context, OrderCallback callback) {
    this.context = context;
    orderCallback = callback;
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
      // optInt returns 0 for a missing or non-numeric status, so a reply without a status is
      // treated as an error.
      if (jsonObj.optInt("status") == 0) {
        final ApiError error = new ApiError(jsonObj);
        if (orderCallback != null) {
          orderCallback.onOrderResult(null, null, null, error);
        }
      } else {
        Order order = Order.fromJson(jsonObj.optJSONObject("data"));
        JSONObject data2 = jsonObj.optJSONObject("data");
        List<OrderItem> orderItemList = OrderItem.fromJsonArray(data2.optJSONArray("items"));
        // isNull is true for both a missing key and an explicit JSON null, and either case passes
        // a null shipping method to the callback.
        if (!data2.isNull("shipping")) {
          ShippingMethod shippingMethod = ShippingMethod.fromJson(data2.optJSONObject("shipping"));
          if (orderCallback != null) {
            orderCallback.onOrderResult(order, orderItemList, shippingMethod, null);
          }
        } else {
          if (orderCallback != null) {
            orderCallback.onOrderResult(order, orderItemList, null, null);
          }
        }
      }
    } catch (JSONException e) {
      e.printStackTrace();
      final ApiError error = new ApiError(context.getString(R.string.json_parse_error));
      if (orderCallback != null) {
        orderCallback.onOrderResult(null, null, null, error);
      }
    }
  }
}
