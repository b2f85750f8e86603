/*
 * Carries the preview code as the single form parameter, preview_code, which Volley encodes into
 * the POST body that searchByPreviewCode queues.
 */
package com.garronia.model;

import java.util.HashMap;
import java.util.Map;

final class PreviewCodeRequest extends com.android.volley.toolbox.StringRequest {
  final String previewCode;
  
  PreviewCodeRequest(int method, String url,
        com.android.volley.Response.Listener listener, 
        com.android.volley.Response.ErrorListener errorListener,
        String previewCode) {
    super(method, url, listener, errorListener);
    this.previewCode = previewCode;
  }
  
  @Override
  protected Map<String, String> getParams() {
    Map<String, String> params = new HashMap<String, String>();
    params.put("preview_code", previewCode);
    return params;
  }
}
