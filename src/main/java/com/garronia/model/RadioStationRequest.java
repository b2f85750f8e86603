/*
 * Volley string request that sends one radio station as a form parameter, with API key and auth
 * token headers read from the application singleton.
 */
package com.garronia.model;

import com.garronia.application.MyApplication;

import java.util.HashMap;
import java.util.Map;

final class RadioStationRequest extends com.android.volley.toolbox.StringRequest {
    final String radio;

    RadioStationRequest(int method, String url, com.android.volley.Response.Listener listener, com.android.volley.Response.ErrorListener errorListener, String station) {
        super(method, url, listener, errorListener);
        // The constructor's station argument is stored here and later sent under the "radio" key.
        this.radio = station;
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
        // Volley uses this single parameter as the body of POST or PUT requests.
        params.put("radio", radio);
        return params;
    }
}
