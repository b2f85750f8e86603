/*
 * Volley string request that posts one category value as a form field and sends the application's
 * API key and auth token in the Authorization and Token headers.
 */
package com.garronia.model;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;
import com.garronia.application.MyApplication;

import java.util.HashMap;
import java.util.Map;

final class CategoryRequest3 extends StringRequest {

  final String category;

  CategoryRequest3(
      int method,
      String url,
      Response.Listener<String> responseListener,
      Response.ErrorListener errorListener,
      String category
  ) {
    super(method, url, responseListener, errorListener);
    this.category = category;
  }

  @Override
  public Map<String, String> getHeaders() {
    final String apiKey = MyApplication.getInstance().apiKey;
    final String authToken = MyApplication.getInstance().authTokenKey;
    Map<String, String> params2 = new HashMap<>();
    params2.put("Authorization", apiKey);
    params2.put("Token", authToken);
    return params2;
  }

  @Override
  protected Map<String, String> getParams() {
    Map<String, String> params = new HashMap<>();
    // Volley form-encodes this map into the request body only for methods that carry a body, such
    // as POST or PUT.
    params.put("category", category);
    return params;
  }
}
