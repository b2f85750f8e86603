/*
 * Volley string request that posts a single category form field. It is authorised with the API key
 * and MyApplication's authTokenKey, so unlike the requests using ModuleLocator.currentShop.token
 * it does not depend on a current shop being set.
 */
package com.garronia.model;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;
import com.garronia.application.MyApplication;

import java.util.HashMap;
import java.util.Map;

final class VideoCategoryRequest extends StringRequest {

    final String category;

    VideoCategoryRequest(int method, String url, Response.Listener listener, Response.ErrorListener errorListener, String category) {
        super(method, url, listener, errorListener);

        this.category = category;
    }

    @Override
    public Map<String, String> getHeaders() {
        Map<String, String> headers = new HashMap<>();
        headers.put("Authorization", MyApplication.getInstance().apiKey);
        headers.put("Token", MyApplication.getInstance().authTokenKey);

        return headers;
    }

    @Override
    protected Map<String, String> getParams() {
        Map<String, String> params = new HashMap<>();
        // Only methods that carry a body, such as POST, send this field. A null category is stored
        // as a null map value.
        params.put("category", category);
        return params;
    }
}
