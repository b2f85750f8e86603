/*
 * Turns each kind of request failure into one code-and-message pair. A Volley transport error maps
 * to a localized resource string. A plain message falls back to a fixed text when it is null or
 * empty. A server reply is read from its "error" object. Listeners pass the result to a callback
 * together with a null result.
 */
package com.garronia.model;

import android.content.Context;

import com.garronia.app6c58740156bc29d9a115ac77cd515f7f8b4a1c75.R;

import org.json.JSONObject;

public class ApiError {
  public String code = "";
  public String message = "";
  
  /**
   * Branch order matters: NoConnectionError is a NetworkError subclass, so testing it first gives
   * it the timeout text. Any other VolleyError type leaves message empty.
   */
  public ApiError(Context context, com.android.volley.VolleyError error) {
    if( error instanceof com.android.volley.TimeoutError ||
        error instanceof com.android.volley.NoConnectionError) {
      message = context.getString(R.string.error_network_timeout);
    } else if( error instanceof com.android.volley.AuthFailureError) {
      message = context.getString(R.string.error_auth_failure);
    } else if( error instanceof com.android.volley.ServerError ) {
      message = context.getString(R.string.error_server);
    } else if( error instanceof com.android.volley.NetworkError ) {
      message = context.getString(R.string.error_network);
    } else if( error instanceof com.android.volley.ParseError ) {
      message = context.getString(R.string.error_json_parse);
    }
  }
  
  /**
   * Code stays empty here.
   */
  public ApiError(String message) {
    this.message = message;
    if( message == null || message.equals("") ) {
      this.message = "Service Unavailable! Please contact administrator";
    }
  }
  
  public ApiError(String code, String message) {
    this.code = code;
    this.message = message;
    
    if( message == null || message.equals("") ) {
      this.message = "Service Unavailable! Please contact administrator";
    }
  }
  
  /**
   * Unlike the string constructors, an error object without "detail" gives an empty message, not
   * the fallback text.
   */
  public ApiError(JSONObject obj) {
    JSONObject errorObj = obj.optJSONObject("error");
    
    if( errorObj == null ) {
      this.code = "";
      this.message = "Service Unavailable! Please contact administrator";
    } else {
      this.code = errorObj.optString("code");
      this.message = errorObj.optString("detail");
    }
  }
}
