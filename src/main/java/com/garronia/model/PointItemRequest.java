/*
 * Volley string request that sends one point item id under the form key point_item, with the
 * application's API key in the Authorization header and its auth token in the Token header. Both
 * header values are read from the application singleton each time Volley asks for headers.
 */
package com.garronia.model;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;
import com.garronia.application.MyApplication;

import java.util.HashMap;
import java.util.Map;

final class PointItemRequest extends StringRequest {

  final String pointItemId;

  PointItemRequest(
      int method,
      String url,
      Response.Listener<String> responseListener,
      Response.ErrorListener errorListener,
      String pointItemId
  ) {
    super(method, url, responseListener, errorListener);
    this.pointItemId = pointItemId;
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
    params.put("point_item", pointItemId);
    return params;
  }
}
