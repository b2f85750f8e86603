/*
 * Gets a bank list with a null error, or null with an ApiError.
 */
package com.garronia.model;

import java.util.List;

public interface ShoppingBankListCallback {
  public void onListResult(List<ShoppingBank> paymentBankList, ApiError error);
}
