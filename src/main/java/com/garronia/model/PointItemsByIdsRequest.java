/*
 * Volley string request that posts a list of ids as indexed form fields, with the application's
 * API key and auth token sent as headers.
 */
package com.garronia.model;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;
import com.garronia.application.MyApplication;

import java.util.HashMap;
import java.util.Map;

final class PointItemsByIdsRequest extends StringRequest {

  final String[] ids;

  PointItemsByIdsRequest(
      int method,
      String url,
      Response.Listener<String> responseListener,
      Response.ErrorListener errorListener,
      String[] ids
  ) {
    super(method, url, responseListener, errorListener);
    this.ids = ids;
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
    // Keys are numbered by position, so order is kept. For ids {"7","9"} the map holds ids[0]=7
    // and ids[1]=9, and an empty array adds no fields.
    for (int i = 0, size = ids.length; i < size; i++) {
      params.put("ids[" + i + "]", ids[i]);
    }
    return params;
  }
}
