package com.garronia.model;

/**
 * On failure category is null; on success error is null.
 */
public interface ContactUsCategoryCallback {
    void deliver(ContactUsCategory category, ApiError error);
}
