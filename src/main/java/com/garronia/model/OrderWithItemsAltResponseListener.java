/*
 * Parses an order reply that includes items. It hides progress and, on a non-zero status, delivers
 * an Order, its OrderItem list and an optional ShippingMethod from the data object; otherwise it
 * delivers only an ApiError.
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

final class OrderWithItemsAltResponseListener implements Response.Listener<String> {
	
	final Context context;
	final OrderCallback callback;
	
	OrderWithItemsAltResponseListener(Context context, OrderCallback callback) {
		this.context = context;
		this.callback = callback;
	}

	@Override
	public void onResponse(String response) {
		if (context instanceof AbstractFragmentActivity) {
			((AbstractFragmentActivity) context).showProgress(false);
		} else if (context instanceof AbstractActivity) {
			((AbstractActivity) context).showProgress(false);
		}
		try {
			JSONObject json = new JSONObject(response);
			// optInt maps a missing or non-numeric status to 0, so such replies take this error
			// branch.
			if (json.optInt("status") == 0) {
				ApiError error = new ApiError(json);
				if (callback != null)
					callback.onOrderResult(null, null, null, error);
			} else {
				Order order = Order.fromJson(json.optJSONObject("data"));
				// This is the same data object that supplied the Order, reused for items and
				// shipping.
				JSONObject dataObject = json.optJSONObject("data");
				List<OrderItem> itemList = OrderItem.fromJsonArray(dataObject.optJSONArray("items"));
				// isNull treats an absent key and a JSON null alike, so both report a null
				// shipping method.
				if (!dataObject.isNull("shipping")) {
					ShippingMethod shipping = ShippingMethod.fromJson(dataObject.optJSONObject("shipping"));
					if (callback != null)
						callback.onOrderResult(order, itemList, shipping, null);
				} else {
					if (callback != null)
						callback.onOrderResult(order, itemList, null, null);
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
			// Any JSONException raised in the try turns into a parse error message from resources.
			ApiError error = new ApiError(context.getString(R.string.json_parse_error));
			if (callback != null)
				callback.onOrderResult(null, null, null, error);
		}
	}

}
