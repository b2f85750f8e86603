/*
 * Callback for the order history request. On success it replaces OrderHistoryActivity.orders and
 * calls notifyDataSetChanged, because OrderAdapter reads that field for every count and row. An
 * error goes to a warning, a confirm dialog or a retry dialog.
 */
package com.garronia.module.order;

import com.garronia.app6c58740156bc29d9a115ac77cd515f7f8b4a1c75.R;
import com.garronia.model.ApiError;
import com.garronia.model.OrderListCallback;
import com.garronia.model.Order;

import java.util.List;

class OrderListLoadedHandler implements OrderListCallback {
    final OrderHistoryActivity activity;

    OrderListLoadedHandler(OrderHistoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onOrderListResult(List<Order> orders, ApiError error) {
        if(error==null) {
            // Until this first runs, orders may be null, which OrderAdapter.getCount reports as
            // zero rows.
            activity.orders = orders;
            activity.orderAdapter.notifyDataSetChanged();
        } else {
            // Only warningCode and sessionExpiredCode get their own dialogs. Every other code offers
            // a retry.
            if(error.code.equals(activity.app.warningCode)) {
                activity.showWarning(error.message);
            }
            else if(error.code.equals(activity.app.sessionExpiredCode)) {
                activity.showConfirmDialog(error.message);
            }
            else {
                activity.showRetryDialog(activity.getString(R.string.error), error.message);
            }
        }
    }
}
