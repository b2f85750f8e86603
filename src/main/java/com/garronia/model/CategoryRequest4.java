package com.garronia.model;

import com.garronia.application.MyApplication;

import java.util.HashMap;
import java.util.Map;

/**
 * Sends the shared API key and auth token as headers, plus one category parameter.
 */
final class CategoryRequest4 extends com.android.volley.toolbox.z {
    final String category;

    CategoryRequest4(int method, String url, com.android.volley.z listener, com.android.volley.y errorListener, String category) {
        super(method, url, listener, errorListener);
        this.category = category;
    }

    @Override
    public Map<String, String> j() {
        Map<String, String> headers = new HashMap<String, String>();
        headers.put("Authorization", MyApplication.getInstance().apiKey);
        headers.put("Token", MyApplication.getInstance().authTokenKey);
        return headers;
    }

    @Override
    protected Map<String, String> o() {
        Map<String, String> params = new HashMap<String, String>();
        params.put("category", category);
        return params;
    }
}
