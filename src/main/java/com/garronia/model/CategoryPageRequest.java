/*
 * Asks for one page of a category. It sends the page number and category as form parameters, with
 * the API key and the app-wide auth token as headers.
 */
package com.garronia.model;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;
import com.garronia.application.MyApplication;

import java.util.HashMap;
import java.util.Map;

final class CategoryPageRequest extends StringRequest {
    final int page;
    final String category;

    CategoryPageRequest(int method, String url, Response.Listener<String> listener, Response.ErrorListener errorListener, int _page, String _category) {
        super(method, url, listener, errorListener);

        this.page = _page;
        this.category = _category;
    }

    @Override
    public Map<String, String> getHeaders() {
        Map<String, String> headers = new HashMap<String, String>();
        headers.put("Authorization", MyApplication.getInstance().apiKey);
        headers.put("Token", MyApplication.getInstance().authTokenKey);

        return headers;
    }

    @Override
    protected Map<String, String> getParams() {
        Map<String, String> params = new HashMap<String, String>();
        // The int page is sent as its decimal text, so page 2 becomes "2". Volley form-encodes
        // these parameters into the body for methods that carry one, such as POST.
        params.put("page", String.valueOf(this.page));
        params.put("category", this.category);

        return params;
    }
}
