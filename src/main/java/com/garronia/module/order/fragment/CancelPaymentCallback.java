/*
 * Handles the reply to a request that cancels the current payment of an order. A success reloads
 * the fragment's order, items and shipping method, recounts the totals and rebuilds the row
 * indexes, then sets RESULT_OK and attaches a new OrderExpandableAdapter so the list redraws.
 * Errors are routed to a warning, a session dialog or a payment-cancel-failed alert.
 */
package com.garronia.module.order.fragment;

import android.app.Activity;
import android.text.TextUtils;

import com.garronia.app6c58740156bc29d9a115ac77cd515f7f8b4a1c75.R;
import com.garronia.model.ApiError;
import com.garronia.model.Order;
import com.garronia.model.OrderCallback;
import com.garronia.model.OrderItem;
import com.garronia.model.ShippingMethod;

import java.util.List;

class CancelPaymentCallback implements OrderCallback {

    /**
     * Holds the dialog listener that made the request; all state changes go to its fragment.
     */
    final CancelPaymentConfirmListener parent;

    CancelPaymentCallback(CancelPaymentConfirmListener parent) {
        this.parent = parent;
    }

    @Override
    public void onOrderResult(
            Order order,
            List<OrderItem> items,
            ShippingMethod shippingMethod,
            ApiError error
    ) {

        if (error == null) {

            this.parent.fragment.order = order;
            this.parent.fragment.orderItems = items;
            this.parent.fragment.shippingMethod = shippingMethod;

            // The sums restart at zero on every reply. Example: quantities 1 and 4 at prices "2"
            // and "0.50" give totalQuantity 5 and totalPrice 4.0.
            this.parent.fragment.totalQuantity = 0;
            this.parent.fragment.totalPrice = 0;

            int n = this.parent.fragment.orderItems.size();
            for (int i=0; i<n; i++) {

                OrderItem item =  this.parent.fragment.orderItems.get(i);
                this.parent.fragment.totalQuantity += item.quantity;
                this.parent.fragment.totalPrice += item.quantity * Double.parseDouble(item.product.price);

            }


            // Row indexes are handed out from rowCount only for rows that apply; -1 marks a row
            // that is absent. Example: status 5, no shipping method and point 0 give status 0,
            // shipping 1, total 2 and rowCount 3. No payment row is added because status 5 is
            // outside 0 to 3.
            this.parent.fragment.rowCount = 0;
            this.parent.fragment.extraRowCount = 0;

            this.parent.fragment.statusRowIndex = -1;
            this.parent.fragment.paymentRowIndex = -1;
            this.parent.fragment.shippingRowIndex = -1;
            this.parent.fragment.noteRowIndex = -1;
            this.parent.fragment.shippingMethodRowIndex = -1;
            this.parent.fragment.totalRowIndex = -1;
            this.parent.fragment.trackingRowIndex = -1;

            this.parent.fragment.statusRowIndex = this.parent.fragment.rowCount++;

            if (this.parent.fragment.order.status == 1 ||
                    this.parent.fragment.order.status == 2 ||
                    this.parent.fragment.order.status == 3 ||
                    this.parent.fragment.order.status == 0) {
                this.parent.fragment.paymentRowIndex = this.parent.fragment.rowCount++;
            }

            this.parent.fragment.shippingRowIndex = this.parent.fragment.rowCount++;

            // extraRowCount counts up to two extras: one for the shipping method and one more for
            // a tracking code that is not blank or "null".
            if (this.parent.fragment.shippingMethod != null) {
                this.parent.fragment.shippingMethodRowIndex = this.parent.fragment.rowCount++;

                this.parent.fragment.extraRowCount++;

                if ( !TextUtils.isEmpty(this.parent.fragment.order.trackingCode) &&
                        !this.parent.fragment.order.trackingCode.toLowerCase().equals("null") ) {
                    this.parent.fragment.extraRowCount++;
                }
            }

            this.parent.fragment.totalRowIndex = this.parent.fragment.rowCount++;

            if (this.parent.fragment.order.point > 0) {
                this.parent.fragment.trackingRowIndex = this.parent.fragment.rowCount++;
            }


            // Reports the change to the activity before the list is redrawn.
            this.parent.fragment.getActivity().setResult(Activity.RESULT_OK);

            this.parent.fragment.adapter = new OrderExpandableAdapter(this.parent.fragment, this.parent.fragment.getActivity());
            this.parent.fragment.orderListView.setAdapter(this.parent.fragment.adapter);


        }//End if
        else {

            // The session-expired code leads to showConfirmDialog; unknown codes show an alert
            // titled with the payment-cancel-failed string.
            if (error.code.equals(this.parent.fragment.app.warningCode)) {
                this.parent.fragment.showWarning(error.message);
            }
            else if (error.code.equals(this.parent.fragment.app.sessionExpiredCode)) {
                this.parent.fragment.showConfirmDialog(error.message);
            }
            else {
                this.parent.fragment.showAlert(this.parent.fragment.getString(R.string.order_payment_current_cancel_failed), error.message);
            }
        }//End if
    }//End request callback
}
