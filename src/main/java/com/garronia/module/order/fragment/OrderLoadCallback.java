/*
 * Handles the server reply to payWithPaypal sent by confirmPayment. On success it deletes the
 * offline PayPal record of the paid order, loads the returned order with fresh totals and row
 * layout, updates canCancel, reports RESULT_OK and rebuilds the adapter. On failure it dispatches
 * by error code. For unrecognised codes it offers retry, which resends the same details, or
 * cancel, which only redraws the list.
 */
package com.garronia.module.order.fragment;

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

class OrderLoadCallback implements OrderCallback {

    final OrderDetailFragment fragment;
    /**
     * Holds the paymentDetails string that confirmPayment passed in; RetryPaymentListener sends it
     * again.
     */
    final String orderNumber;

    OrderLoadCallback(OrderDetailFragment fragment, String orderNumber) {
        this.fragment = fragment;
        this.orderNumber = orderNumber;
    }

    @Override
    public void onOrderResult(Order order, List<OrderItem> items, ShippingMethod shippingMethod, ApiError error) {
        if (error == null) {

            // Runs before fragment.order is replaced, so the record removed is keyed by the uuid
            // of the order that was paid.
            PaypalOfflineDao.deleteOffline(this.fragment.getActivity(), this.fragment.order.uuid);

            this.fragment.order = order;
            this.fragment.orderItems = items;
            this.fragment.shippingMethod = shippingMethod;

            // Zeroed and summed again. Example: two items of quantity 1 at "12.00" give
            // totalQuantity 2 and totalPrice 24.0.
            this.fragment.totalQuantity = 0;
            this.fragment.totalPrice = 0;

            int n = this.fragment.orderItems.size();
            for (int i=0; i<n; i++) {

                OrderItem item = this.fragment.orderItems.get(i);
                this.fragment.totalQuantity += item.quantity;
                this.fragment.totalPrice += item.quantity * Double.parseDouble(item.product.price);

            }


            // Example layout: status 3, no shipping method and point 5 give status 0, payment 1,
            // shipping 2, total 3, the row stored in trackingRowIndex at 4, and rowCount 5.
            this.fragment.rowCount = 0;
            this.fragment.extraRowCount = 0;

            this.fragment.statusRowIndex = -1;
            this.fragment.paymentRowIndex = -1;
            this.fragment.shippingRowIndex = -1;
            this.fragment.noteRowIndex = -1;
            this.fragment.shippingMethodRowIndex = -1;
            this.fragment.totalRowIndex = -1;
            this.fragment.trackingRowIndex = -1;

            this.fragment.statusRowIndex = this.fragment.rowCount++;

            if (this.fragment.order.status == 1 ||
                    this.fragment.order.status == 2 ||
                    this.fragment.order.status == 3 ||
                    this.fragment.order.status == 0) {
                this.fragment.paymentRowIndex = this.fragment.rowCount++;
            }

            this.fragment.shippingRowIndex = this.fragment.rowCount++;

            if (this.fragment.shippingMethod != null) {
                this.fragment.shippingMethodRowIndex = this.fragment.rowCount++;

                this.fragment.extraRowCount++;

                // A blank tracking code, or one reading "null" in any case, does not count as a
                // second extra.
                if ( !TextUtils.isEmpty(this.fragment.order.trackingCode) &&
                        !this.fragment.order.trackingCode.toLowerCase().equals("null") ) {
                    this.fragment.extraRowCount++;
                }
            }

            this.fragment.totalRowIndex = this.fragment.rowCount++;

            if (this.fragment.order.point > 0) {
                this.fragment.trackingRowIndex = this.fragment.rowCount++;
            }

            // Read after the delete above, so it reflects what is still stored under the new
            // order's uuid.
            this.fragment.canCancel = PaypalOfflineDao.isOfflineSaved(this.fragment.getActivity(), this.fragment.order.uuid);

            this.fragment.getActivity().setResult(Activity.RESULT_OK);

            this.fragment.adapter = new OrderExpandableAdapter(this.fragment, this.fragment.getActivity());
            this.fragment.orderListView.setAdapter(this.fragment.adapter);


        }
        else {
            if (error.code.equals(this.fragment.app.warningCode)) {
                this.fragment.showWarning(error.message);
            }
            else if (error.code.equals(this.fragment.app.sessionExpiredCode)) {
                this.fragment.showConfirmDialog(error.message);
            }
            else if (error.code.equals(this.fragment.app.fallbackCodeB)) {
                this.fragment.showAlert(this.fragment.getString(R.string.error), error.message);
            }
            else {
                // The error text is inserted into the message_with_retry_ask format string. Retry
                // resends the kept details through confirmPayment. Cancel leaves the order data as
                // it was and only recomputes canCancel and redraws.
                new AlertDialog.Builder(this.fragment.getActivity())
                        .setTitle(R.string.error_while_verifing_payment_info)
                        .setMessage(String.format(this.fragment.getString(R.string.message_with_retry_ask), error.message))
                        .setPositiveButton(R.string.retry, new RetryPaymentListener(this))
                        .setNegativeButton(R.string.cancel, new ReloadCancelListener(this))
                        .show();
            }
        }//End if

    }  //End request callback

}
