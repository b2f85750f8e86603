/*
 * Volley string request that sends scanned QR code content to the server. It uses the shared
 * credential headers and a single form field.
 */
package com.garronia.model;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;
import com.garronia.application.MyApplication;

import java.util.HashMap;
import java.util.Map;

final class QrCodeRequest extends StringRequest {

    final String qrcodeContent;

    QrCodeRequest(int method,
             String url,
             Response.Listener<String> listener,
             Response.ErrorListener errorListener,
             String qrcodeContent) {
        super(method, url, listener, errorListener);
        this.qrcodeContent = qrcodeContent;
    }

    @Override
    public Map<String, String> getHeaders() {
        HashMap<String, String> params = new HashMap<String, String>();
        // Read from the application singleton each time Volley builds the headers, so the current
        // token is used.
        params.put("Authorization", MyApplication.getInstance().apiKey);
        params.put("Token", MyApplication.getInstance().authTokenKey);
        return params;
    }

    @Override
    protected Map<String, String> getParams() {
        Map<String, String> params = new HashMap<String, String>();
        // The scanned text goes out under "qrcode_content"; Volley form-encodes it only for
        // methods that carry a body, such as POST.
        params.put("qrcode_content", qrcodeContent);
        return params;
    }
}
