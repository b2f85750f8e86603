/*
 * Receives an order with its items and shipping, or an ApiError.
 */
package com.garronia.model;

import java.util.List;

public interface OrderCallback {

  void onOrderResult(Order order, List<OrderItem> orderItemList, ShippingMethod shippingMethod, ApiError error);
}
