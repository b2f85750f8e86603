/*
 * Receives a video id, or an ApiError if none could be read.
 */
package com.garronia.model;

public interface VideoIdCallback {

  void onVideoIdResult(String videoId, ApiError error);
}
