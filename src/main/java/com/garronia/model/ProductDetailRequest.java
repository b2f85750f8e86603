/*
 * Volley string request that fetches one product's details by its identifier string. It sends the
 * shared credential headers and one form field.
 */
package com.garronia.model;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;
import com.garronia.application.MyApplication;

import java.util.HashMap;
import java.util.Map;

final class ProductDetailRequest extends StringRequest {

    final String product;

    ProductDetailRequest(int method,
                         String url,
                         Response.Listener<String> listener,
                         Response.ErrorListener errorListener,
                         String product) {
        super(method, url, listener, errorListener);
        this.product = product;
    }

    @Override
    public Map<String, String> getHeaders() {
        HashMap<String, String> params = new HashMap<String, String>();
        // Both values come from the application singleton at the moment Volley builds the headers,
        // not when this request is created.
        params.put("Authorization", MyApplication.getInstance().apiKey);
        params.put("Token", MyApplication.getInstance().authTokenKey);
        return params;
    }

    @Override
    protected Map<String, String> getParams() {
        Map<String, String> params = new HashMap<String, String>();
        // Volley form-encodes this map into the body only for methods that carry one, such as
        // POST.
        params.put("product", product);
        return params;
    }
}
