/*
 * Volley string request that submits one address record as form fields, with the application API
 * key and the current shop's token as headers. Volley reads the headers and parameters when it
 * sends the request, so the final field values set at construction are what go out.
 */
package com.garronia.model;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;
import com.garronia.application.MyApplication;
import com.garronia.module.ModuleLocator;

import java.util.HashMap;
import java.util.Map;

final class AddressSaveRequest extends StringRequest {

    final String name;
    final String email;
    final String telephone;
    final String address;
    final String latitude;
    final String longitude;

    AddressSaveRequest(int method, String url, Response.Listener listener, Response.ErrorListener errorListener, String name, String email, String telephone, String address, String latitude, String longitude) {
        super(method, url, listener, errorListener);

        this.name = name;
        this.email = email;
        this.telephone = telephone;
        this.address = address;
        this.latitude = latitude;
        this.longitude = longitude;
    }

    @Override
    public Map<String, String> getHeaders() {
        Map<String, String> headers = new HashMap<>();
        headers.put("Authorization", MyApplication.getInstance().apiKey);
        headers.put("Token", ModuleLocator.currentShop.token);

        return headers;
    }

    @Override
    protected Map<String, String> getParams() {
        // Volley form-encodes this map into the body only for methods that carry one, such as POST
        // or PUT. Latitude and longitude are sent as the strings given, with no numeric check
        // here, and a null field becomes a null map value.
        Map<String, String> params = new HashMap<>();
        params.put("name", name);
        params.put("email", email);
        params.put("telephone", telephone);
        params.put("address", address);
        params.put("latitude", latitude);
        params.put("longitude", longitude);

        return params;
    }
}
