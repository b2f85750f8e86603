/*
 * Handles the order confirmation reply. After hiding progress it reads the JSON envelope; on
 * success it builds an Order, its OrderItem list and, when present, a ShippingMethod from the same
 * data object and passes all three to the order callback. A failure status or unparseable text
 * produces only an ApiError, with the other three arguments null.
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

final class OrderConfirmResponseListener implements Response.Listener<String> {
	
	final Context context;
	final OrderCallback callback;
	
	OrderConfirmResponseListener(Context context, OrderCallback callback) {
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
			// A reply without a numeric status reads as 0 here and is reported as an error built
			// from the whole JSON object.
			if (json.optInt("status") == 0) {
				ApiError error = new ApiError(json);
				if (callback != null)
					callback.onOrderResult(null, null, null, error);
			} else {
				// The data object is read twice, once for the Order and once below for its items
				// and shipping, so both describe the same order.
				Order order = Order.fromJson(json.optJSONObject("data"));
				JSONObject dataObjectConfirm = json.optJSONObject("data");
				List<OrderItem> itemListConfirm = 
						OrderItem.fromJsonArray(dataObjectConfirm.optJSONArray("items"));
				// isNull is true for a missing key and for JSON null, so either reports a null
				// shipping method alongside the order and items.
				if (!dataObjectConfirm.isNull("shipping")) {
					ShippingMethod shipping = 
							ShippingMethod.fromJson(dataObjectConfirm.optJSONObject("shipping"));
					if (callback != null)
						callback.onOrderResult(order, itemListConfirm, shipping, null);
				} else {
					if (callback != null)
						callback.onOrderResult(order, itemListConfirm, null, null);
				}
			}
		} catch (JSONException e) {
			// Any JSONException thrown inside the try, including from the model parsers, ends in a
			// parse error result.
			e.printStackTrace();
			ApiError error = new ApiError(context.getString(R.string.json_parse_error));
			if (callback != null)
				callback.onOrderResult(null, null, null, error);
		}
	}

}
