/*
 * Builds an event detail request that sends the API key and user token as headers and the event id
 * as its only form parameter.
 */
package com.garronia.model;

import com.garronia.application.MyApplication;

import java.util.HashMap;
import java.util.Map;

final class EventDetailRequest extends com.android.volley.toolbox.StringRequest {
    final String eventId;
    EventDetailRequest(int method, String url, com.android.volley.Response.Listener<String> listener, com.android.volley.Response.ErrorListener errorListener, String eventId) {
        super(method, url, listener, errorListener);
        this.eventId = eventId;
    }

    @Override
    public Map<String, String> getHeaders() {
        // A new map each call, so key and token values are read from the application singleton at
        // the moment Volley asks for them.
        final HashMap<String,String> headers=new HashMap<>();
        headers.put("Authorization", MyApplication.getInstance().apiKey);
        headers.put("Token", MyApplication.getInstance().authTokenKey);
        return headers;

    }

    @Override
    protected Map<String, String> getParams() {
        // Volley form-encodes these params into the request body, so they travel only with methods
        // that carry a body, such as POST.
        final Map<String, String> params = new HashMap<>();


        params.put("event",eventId);

        return params;
    }

}
