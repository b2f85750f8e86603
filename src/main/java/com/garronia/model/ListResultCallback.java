package com.garronia.model;

import java.util.List;

/**
 * Receives the contact options; on failure items is null and error is set.
 */
public interface ListResultCallback {
    void deliver(List<CustomOption> items, ApiError error);
}
