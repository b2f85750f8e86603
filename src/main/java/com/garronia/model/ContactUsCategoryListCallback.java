package com.garronia.model;

import java.util.List;

/**
 * On failure list is null; on success error is null.
 */
public interface ContactUsCategoryListCallback {
    void deliver(List<ContactUsCategory> list, ApiError error);
}
