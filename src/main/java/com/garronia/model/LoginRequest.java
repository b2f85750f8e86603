/*
 * Builds the login form for Volley: email, a hashed password, the device registration id and type
 * android. The API key and the application's authTokenKey go as headers. The context is used only
 * to reach MyApplication for the salt and the registration id when the body is built.
 */
package com.garronia.model;

import android.content.Context;

import com.garronia.application.MyApplication;

import java.util.HashMap;
import java.util.Map;

import com.garronia.util.RandomStringGenerator;

final class LoginRequest extends com.android.volley.toolbox.StringRequest {
    final Context context;

    final String email;
    final String password;

    LoginRequest(int method, String url, com.android.volley.Response.Listener responseListener,
            com.android.volley.Response.ErrorListener errorListener, Context context, String email, String password) {

        super(method, url, responseListener, errorListener);
        this.context = context;

        this.email = email;
        this.password = password;
    }

    @Override
    public Map<String, String> getHeaders() {
        Map<String, String> params = new HashMap<>();
        params.put("Authorization", MyApplication.getInstance().apiKey);
        params.put("Token", MyApplication.getInstance().authTokenKey);
        return params;
    }

    @Override
    protected Map<String, String> getParams() {
        Map<String, String> params = new HashMap<>();
        MyApplication application = (MyApplication) context.getApplicationContext();
        params.put("email", this.email);
        // The application's saltKey is appended to the password before RandomStringGenerator.hash.
        // For password "abc" and salt "s", the hashed input is "abcs". Both values must be
        // non-null for concat to work.
        params.put("password", RandomStringGenerator.hash(password.concat(application.saltKey)));
        // A null registration id is sent as an empty device_token.
        String token = application.registrationId == null ? "" : application.registrationId;
        params.put("device_token", token);
        params.put("type", "android");
        return params;
    }
}
