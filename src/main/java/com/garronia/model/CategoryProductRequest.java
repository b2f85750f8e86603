/*
 * Volley string request for one page of a category's product list. The caller supplies the HTTP
 * method, URL and listener pair; Volley later asks this object for headers and form fields when it
 * sends the request.
 */
package com.garronia.model;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;
import com.garronia.application.MyApplication;

import java.util.HashMap;
import java.util.Map;

final class CategoryProductRequest extends StringRequest {

    final int page;
    final String category;

    CategoryProductRequest(int method,
                  String url,
                  Response.Listener<String> listener,
                  Response.ErrorListener errorListener,
                  int page, String category) {
        super(method, url, listener, errorListener);
        this.page = page;
        this.category = category;
    }

    @Override
    public Map<String, String> getHeaders() {
        HashMap<String, String> params = new HashMap<String, String>();
        // Both header values are read from the application singleton whenever Volley asks, not at
        // construction, so a token changed after the request was built is still picked up.
        params.put("Authorization", MyApplication.getInstance().apiKey);
        params.put("Token", MyApplication.getInstance().authTokenKey);
        return params;
    }

    @Override
    protected Map<String, String> getParams() {
        Map<String, String> params = new HashMap<String, String>();
        // The page number goes out as text, e.g. page 3 becomes "3". Volley form-encodes this map
        // into the body only for methods that send one, such as POST.
        params.put("page", String.valueOf(page));
        params.put("category", category);
        return params;
    }
}
