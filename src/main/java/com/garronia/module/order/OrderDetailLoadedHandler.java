/*
 * Callback for the order detail request on OrderDetailActivity. On success it replaces the
 * activity's order, items and shipping method, and totals the item count and price. It then gives
 * each list section an index, refreshes receiptAvailable, sets RESULT_OK and installs a new
 * OrderDetailAdapter. On error it shows a warning, a confirm dialog, an alert, or a retry dialog
 * whose buttons are OrderDetailRetryListener and OrderDetailCancelListener.
 */
package com.garronia.module.order;

import android.app.Activity;
import android.app.AlertDialog;
import android.text.TextUtils;

import com.garronia.app6c58740156bc29d9a115ac77cd515f7f8b4a1c75.R;
import com.garronia.model.ApiError;
import com.garronia.model.Order;
import com.garronia.model.OrderCallback;
import com.garronia.model.OrderItem;
import com.garronia.model.ShippingMethod;
import com.garronia.model.data.PaypalOfflineDao;

import java.util.List;

class OrderDetailLoadedHandler implements OrderCallback {
    final OrderDetailActivity activity;
    final String orderNumber;

    OrderDetailLoadedHandler(OrderDetailActivity activity, String orderNumber) {
        this.activity = activity;
        this.orderNumber = orderNumber;
    }

    @Override
    public void onOrderResult(Order order, List<OrderItem> orderItems, ShippingMethod shippingMethod, ApiError error) {
        if (error == null) {
            // This runs before activity.order is replaced, so it uses the uuid of the order the
            // activity held until now.
            PaypalOfflineDao.deleteOffline(activity, activity.order.uuid);
            activity.order = order;
            activity.orderItems = orderItems;
            activity.shippingMethod = shippingMethod;

            activity.itemCount = 0;
            activity.itemTotal = 0;
            // Quantities are summed, and each quantity is multiplied by the product's price string
            // parsed as a double. For example, 2 of a product priced "150.00" add 2 to itemCount
            // and 300 to itemTotal. A price that is not a number makes parseDouble throw.
            for (int i = 0, size = activity.orderItems.size(); i < size; i++) {
                OrderItem item = activity.orderItems.get(i);
                activity.itemCount += item.quantity;
                activity.itemTotal += (item.quantity * Double.parseDouble(item.product.price));
            }

            // assign the list section indices; -1 marks a section that is not shown
            activity.countL = 0;
            activity.countM = 0;
            activity.requestCodeUnused = -1;
            activity.flagF = -1;
            activity.flagG = -1;
            activity.flagH = -1;
            activity.flagI = -1;
            activity.paypalMode = -1;
            activity.flagK = -1;

            // Indices are handed out in turn from countL. Status 1 with a shipping method and
            // points above 0 gives requestCodeUnused 0, flagF 1, flagG 2, flagI 3, paypalMode 4,
            // flagK 5 and countL 6. Status 5 with neither gives requestCodeUnused 0, flagG 1,
            // paypalMode 2 and countL 3, with flagF, flagI and flagK left at -1.
            activity.requestCodeUnused = activity.countL++;

            if (activity.order.status == 1 || activity.order.status == 2 || activity.order.status == 3 || activity.order.status == 0) {
                activity.flagF = activity.countL++;
            }
            activity.flagG = activity.countL++;
            if (activity.shippingMethod != null) {
                activity.flagI = activity.countL++;
                activity.countM++;
                // countM ends at 1 when there is a shipping method and at 2 when a tracking code
                // is also present. A code equal to "null" in any letter case counts as absent.
                if (!TextUtils.isEmpty(activity.order.trackingCode) && !activity.order.trackingCode.toLowerCase().equals("null")) {
                    activity.countM++;
                }
            }
            activity.paypalMode = activity.countL++;
            if (activity.order.point > 0) {
                activity.flagK = activity.countL++;
            }

            activity.receiptAvailable = PaypalOfflineDao.isOfflineSaved(activity, activity.order.uuid);

            activity.setResult(Activity.RESULT_OK);
            activity.itemAdapter = new OrderDetailAdapter(activity, activity);
            activity.expandableList.setAdapter(activity.itemAdapter);
        } else {
            if (error.code.equals(activity.app.warningCode)) {
                activity.showWarning(error.message);
            }
            else if (error.code.equals(activity.app.sessionExpiredCode)) {
                activity.showConfirmDialog(error.message);
            }
            else if (error.code.equals(activity.app.fallbackCodeB)) {
                activity.showAlert(activity.getString(R.string.error), error.message);
            }
            else {
                new AlertDialog.Builder(activity)
                        .setTitle(R.string.error_while_verifing_payment_info)
                        .setMessage(String.format(activity.getString(R.string.message_with_retry_ask), error.message))
                        .setPositiveButton(R.string.retry, new OrderDetailRetryListener(this))
                        .setNegativeButton(R.string.cancel, new OrderDetailCancelListener(this))
                        .show();
            }
        }
    }
}
