/*
 * Sends one information value as a form field in a Volley string request, with the application's
 * API key and auth token as headers.
 */
package com.garronia.model;

import com.garronia.application.MyApplication;

import java.util.HashMap;
import java.util.Map;

final class InformationRequest extends com.android.volley.toolbox.StringRequest {

    /**
     * Sent unchanged as the single form field named information.
     */
    final String information;

    InformationRequest(int method, String url, com.android.volley.Response.Listener<String> listener, com.android.volley.Response.ErrorListener errorListener, String information){
        super(method, url, listener, errorListener);

        this.information = information;
    }

    @Override
    public Map<String, String> getHeaders() {
        // The API key and token are read from the application singleton on each call, so they
        // reflect the state at send time.
        Map<String, String> params = new HashMap<>();
        params.put("Authorization", MyApplication.getInstance().apiKey);
        params.put("Token", MyApplication.getInstance().authTokenKey);
        return params;
    }

    @Override
    protected Map<String, String> getParams(){
        Map<String, String> params = new HashMap<String, String>();
        params.put("information", information);
        return params;
    }
}
