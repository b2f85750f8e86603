/*
 * Parses an order reply with items. After hiding progress it reads the JSON envelope; on success
 * it passes an Order, its OrderItem list and, if present, a ShippingMethod to the callback. On a
 * failure status or a parse failure it passes only an ApiError.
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

final class OrderWithItemsResponseListener implements Response.Listener<String> {
	
	final Context context;
	final OrderCallback callback;
	
	OrderWithItemsResponseListener(Context context, OrderCallback callback) {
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
			// A status of 0, or none at all since optInt defaults to 0, builds the error from the
			// whole reply.
			if (json.optInt("status") == 0) {
				ApiError error = new ApiError(json);
				if (callback != null)
					callback.onOrderResult(null, null, null, error);
			} else {
				Order order = Order.fromJson(json.optJSONObject("data"));
				// The same data object already used for the Order supplies the items and shipping.
				JSONObject dataObject = json.optJSONObject("data");
				List<OrderItem> itemList = OrderItem.fromJsonArray(dataObject.optJSONArray("items"));
				// The shipping method is built only when the key exists and is not JSON null;
				// otherwise null is reported beside the order.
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
			// A JSONException thrown anywhere in the try block reports the localized parse error
			// message.
			ApiError error = new ApiError(context.getString(R.string.json_parse_error));
			if (callback != null)
				callback.onOrderResult(null, null, null, error);
		}
	}

}
