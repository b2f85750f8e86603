/*
 * Callback that receives either an order result or an ApiError from an asynchronous call.
 */
package com.garronia.model;

public interface OrderCallback2 {
    public void deliver(Order order, ApiError error);
}
