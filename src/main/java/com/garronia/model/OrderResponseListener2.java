/*
 * Turns a raw order response into a call to OrderCallback2.deliver. It first switches off progress
 * on the hosting activity, then parses the body as JSON. Depending on the result it delivers
 * either a null order with a server ApiError, a parsed Order with a null error, or a null order
 * with a generic parse error.
 */
package com.garronia.model;

import android.content.Context;

import com.android.volley.Response;
import com.garronia.app6c58740156bc29d9a115ac77cd515f7f8b4a1c75.R;
import com.garronia.single_theme.AbstractActivity;
import com.garronia.single_theme.AbstractFragmentActivity;

import org.json.JSONException;
import org.json.JSONObject;

final class OrderResponseListener2 implements Response.Listener<String> {

    final Context context;
    final OrderCallback2 callback;

    OrderResponseListener2(Context context, OrderCallback2 callback) {
        this.context = context;
        this.callback = callback;
    }

    @Override
    public void onResponse(String response) {
        if(context instanceof AbstractFragmentActivity) {
            ((AbstractFragmentActivity) context).showProgress(false);
        } else if(context instanceof AbstractActivity) {
            ((AbstractActivity) context).showProgress(false);
        }

        try {
            JSONObject json = new JSONObject(response);

            // optInt returns 0 when status is missing or not numeric. So {"status":1,"data":{...}}
            // counts as success, but a body with no status field takes the error branch.
            if (json.optInt("status") == 0) {
                ApiError error = new ApiError(json);
                if (callback != null) {
                    callback.deliver(null, error);
                }
            } else {
                // optJSONObject yields null when data is absent or not an object, and that null is
                // passed to Order.fromJson as is.
                Order order = Order.fromJson(json.optJSONObject("data"));
                if (callback != null) {
                    callback.deliver(order, null);
                }
            }
        } catch (JSONException e) {
            // Any JSONException in the try block ends here, including a body that is not a JSON
            // object, such as an HTML page. The callback then gets a message taken from a string
            // resource.
            e.printStackTrace();

            ApiError error = new ApiError(context.getString(R.string.json_parse_error));
            if (callback != null) {
                callback.deliver(null, error);
            }
        }
    }
}
