/*
 * Handles the reply to getOrderDetail from reloadOrder. On success it installs the fetched order,
 * items and shipping method in the fragment, recomputes totals and row indexes, and deletes the
 * offline PayPal record when the status no longer allows payment. It then sets canCancel and
 * rebuilds the adapter. Errors show a warning, a session dialog or a retry dialog.
 */
package com.garronia.module.order.fragment;

import android.text.TextUtils;

import com.garronia.app6c58740156bc29d9a115ac77cd515f7f8b4a1c75.R;
import com.garronia.model.ApiError;
import com.garronia.model.Order;
import com.garronia.model.OrderCallback;
import com.garronia.model.OrderItem;
import com.garronia.model.ShippingMethod;
import com.garronia.model.data.PaypalOfflineDao;

import java.util.List;

class OrderReloadCallback implements OrderCallback {

    final OrderDetailFragment fragment;

    OrderReloadCallback(OrderDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onOrderResult(Order order, List<OrderItem> items, ShippingMethod shippingMethod, ApiError error) {
        if (error == null) {

            this.fragment.order = order;
            this.fragment.orderItems = items;
            this.fragment.shippingMethod = shippingMethod;

            // Both totals restart at zero. Example: a single item of quantity 3 at "5" gives 3 and
            // 15.0.
            this.fragment.totalQuantity = 0;
            this.fragment.totalPrice = 0;

            int n = this.fragment.orderItems.size();
            for (int i=0; i<n; i++) {

                OrderItem item = this.fragment.orderItems.get(i);
                this.fragment.totalQuantity += item.quantity;
                this.fragment.totalPrice += item.quantity * Double.parseDouble(item.product.price);

            }


            // Example: status 0, a shipping method with tracking code "AB1" and point 0 give
            // status 0, payment 1, shipping 2, shipping method 3, total 4, rowCount 5 and
            // extraRowCount 2.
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

                if ( !TextUtils.isEmpty(this.fragment.order.trackingCode) &&
                        !this.fragment.order.trackingCode.toLowerCase().equals("null") ) {
                    this.fragment.extraRowCount++;
                }
            }

            this.fragment.totalRowIndex = this.fragment.rowCount++;

            if (this.fragment.order.point > 0) {
                this.fragment.trackingRowIndex = this.fragment.rowCount++;
            }

            // Offline PayPal records are kept only while the status is 1 or 2; for any other
            // status the record for this uuid is removed. canCancel is read afterwards, so it sees
            // the deletion.
            if ( (this.fragment.order.status != 2) &&
                    (this.fragment.order.status != 1)) {

                PaypalOfflineDao.deleteOffline(this.fragment.getActivity(), this.fragment.order.uuid);
            }


            this.fragment.canCancel = PaypalOfflineDao.isOfflineSaved(this.fragment.getActivity(), this.fragment.order.uuid);

            // Unlike the payment and cancel callbacks, a plain reload sets no activity result.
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
            else {
                // Errors other than the warning and session-expired codes offer a retry through
                // showRetryDialog.
                this.fragment.showRetryDialog(this.fragment.getString(R.string.error), error.message);
            }
        }//End if

    }  //End request callback
}
