/*
 * Receives a string result, or an ApiError instead.
 */
package com.garronia.model;

public interface StringResultCallback {

  void onResult(String result, ApiError error);
}
