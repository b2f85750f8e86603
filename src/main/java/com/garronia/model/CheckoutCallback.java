/*
 * Single result callback for cart and checkout calls; in the listeners shown, a failure fills only
 * the final error argument.
 */
package com.garronia.model;

import java.util.List;

public interface CheckoutCallback {
    public void deliver(Cart cart, List<CartItem> items, List<ShippingMethod> shippingMethods, List<Country> countries, String message, PointSetting pointSetting, ApiError error);
}
