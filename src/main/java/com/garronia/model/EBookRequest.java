/*
 * Requests one e-book by sending its identifier as the ebook form parameter, with the API key and
 * the app-wide auth token as headers.
 */
package com.garronia.model;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;
import com.garronia.application.MyApplication;

import java.util.HashMap;
import java.util.Map;

final class EBookRequest extends StringRequest {
    final String ebook;

    EBookRequest(int method, String url, Response.Listener<String> listener, Response.ErrorListener errorListener, String _ebook) {
        super(method, url, listener, errorListener);

        this.ebook = _ebook;
    }

    @Override
    public Map<String, String> getHeaders() {
        Map<String, String> headers = new HashMap<String, String>();
        // Both header values are read from MyApplication when Volley asks for headers, so they
        // reflect the state at send time.
        headers.put("Authorization", MyApplication.getInstance().apiKey);
        headers.put("Token", MyApplication.getInstance().authTokenKey);

        return headers;
    }

    @Override
    protected Map<String, String> getParams() {
        Map<String, String> params = new HashMap<String, String>();
        params.put("ebook", this.ebook);

        return params;
    }
}
