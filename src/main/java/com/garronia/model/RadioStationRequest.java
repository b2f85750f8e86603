package com.garronia.model;

import com.garronia.application.MyApplication;

import java.util.HashMap;
import java.util.Map;

/**
 * Sends the API key and auth token as headers; the station argument goes under the key radio.
 */
final class RadioStationRequest extends com.android.volley.toolbox.z {
    final String radio;

    RadioStationRequest(int method, String url, com.android.volley.z listener, com.android.volley.y errorListener, String station) {
        super(method, url, listener, errorListener);
        this.radio = station;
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
        params.put("radio", radio);
        return params;
    }
}
