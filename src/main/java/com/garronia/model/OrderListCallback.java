/*
 * Delivers a list of orders or an ApiError to the caller.
 */
package com.garronia.model;

import java.util.List;

public interface OrderListCallback {

  void onOrderListResult(List<Order> orderList, ApiError error);
}
