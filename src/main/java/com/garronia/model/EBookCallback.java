/*
 * Receives one e-book or an ApiError describing why loading failed.
 */
package com.garronia.model;

public interface EBookCallback {
    public void onEBookResult(EBook item, ApiError error);
}
