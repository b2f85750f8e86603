/*
 * Volley string request that posts an old password, a new one and its confirmation as form fields.
 * It is authorised with the application API key and the current shop's token.
 */
package com.garronia.model;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;
import com.garronia.application.MyApplication;
import com.garronia.module.ModuleLocator;

import java.util.HashMap;
import java.util.Map;

final class PasswordChangeRequest extends StringRequest {

    final String oldPassword;
    final String newPassword;
    final String confirmPassword;

    PasswordChangeRequest(int method, String url, Response.Listener listener, Response.ErrorListener errorListener, String oldPassword,
                          String newPassword, String confirmPassword) {
        super(method, url, listener, errorListener);

        this.oldPassword = oldPassword;
        this.newPassword = newPassword;
        this.confirmPassword = confirmPassword;
    }

    @Override
    public Map<String, String> getHeaders() {
        Map<String, String> headers = new HashMap<>();
        headers.put("Authorization", MyApplication.getInstance().apiKey);
        // Read when Volley sends the request, so ModuleLocator.currentShop must be set by then.
        headers.put("Token", ModuleLocator.currentShop.token);

        return headers;
    }

    @Override
    protected Map<String, String> getParams() {
        Map<String, String> params = new HashMap<>();
        // The new password and its confirmation are not compared here. All three values are sent
        // and any mismatch is left to the server, which receives the confirmation under the key
        // conf_password.
        params.put("old_password", oldPassword);
        params.put("new_password", newPassword);
        params.put("conf_password", confirmPassword);

        return params;
    }
}
