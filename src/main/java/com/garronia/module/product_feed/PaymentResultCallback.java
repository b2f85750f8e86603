/*
 * Handles the server's answer after an order is submitted for payment verification. On success it
 * removes the offline PayPal record for the order being paid, stores the returned order on the
 * activity, opens that order's detail screen and closes the success activity. On error it chooses
 * a reaction by comparing the error code with three codes held by the application object. Any
 * other code shows a retry/cancel dialog. Both dialog listeners are built from this callback and
 * read its activity and orderId fields.
 */
package com.garronia.module.product_feed;

import android.app.AlertDialog;
import android.content.Intent;

import com.garronia.app6c58740156bc29d9a115ac77cd515f7f8b4a1c75.R;
import com.garronia.model.ApiError;
import com.garronia.model.Order;
import com.garronia.model.OrderCallback;
import com.garronia.model.OrderItem;
import com.garronia.model.ShippingMethod;
import com.garronia.model.data.PaypalOfflineDao;
import com.garronia.module.order.OrderDetailActivity;

import java.util.List;

class PaymentResultCallback implements OrderCallback {
    final OrderSuccessActivity activity;
    final String orderId;

    PaymentResultCallback(OrderSuccessActivity activity, String orderId) {
        this.activity = activity;
        this.orderId = orderId;
    }

    @Override
    public void onOrderResult(Order order, List<OrderItem> orderItems, ShippingMethod shipping, ApiError apiError) {
        if (apiError == null) {
            // The old activity.order uuid is read before the next line overwrites it, so the
            // offline entry removed is the one for the order that was being paid.
            PaypalOfflineDao.deleteOffline(activity, activity.order.uuid);

            activity.order = order;
            Intent orderDetail = new Intent(activity, OrderDetailActivity.class);
            orderDetail.putExtra("order", order);
            activity.startActivity(orderDetail);
            activity.finish();
        } else {
            // Codes are compared in order and the first match wins; only a code matching none of
            // the three reaches the retry dialog.
            if (apiError.code.equals(activity.app.warningCode)) activity.showWarning(apiError.message);
            else if (apiError.code.equals(activity.app.sessionExpiredCode)) activity.showConfirmDialog(apiError.message);
            else if (apiError.code.equals(activity.app.fallbackCodeB)) activity.showAlert(activity.getString(R.string.error), apiError.message);
            else {
                // Retry resubmits the same orderId through PaymentRetryListener; Cancel opens the
                // current order's detail through OrderDetailOpenListener; the formatted message
                // embeds the server's error text.
                new AlertDialog.Builder(activity)
                        .setTitle(R.string.error_while_verifing_payment_info)
                        .setMessage(String.format(activity.getString(R.string.message_with_retry_ask), apiError.message))
                        .setPositiveButton(R.string.retry, new PaymentRetryListener(this))
                        .setNegativeButton(R.string.cancel, new OrderDetailOpenListener(this))
                        .show();
            }
        }
    }
}
