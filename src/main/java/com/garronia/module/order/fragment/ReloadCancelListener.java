/*
 * Cancel button of the payment-verification error dialog. It leaves the fragment's order data as
 * it was and only recomputes canCancel and redraws the list.
 */
package com.garronia.module.order.fragment;

import android.content.DialogInterface;

import com.garronia.model.data.PaypalOfflineDao;

class ReloadCancelListener implements DialogInterface.OnClickListener {

    final OrderLoadCallback callback;

    ReloadCancelListener(OrderLoadCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onClick(DialogInterface dialog, final int which) {

        // canCancel is read for the current order's uuid, so the button for confirming the stored
        // payment shows the record that confirmPayment left saved.
        this.callback.fragment.canCancel = PaypalOfflineDao.isOfflineSaved(this.callback.fragment.getActivity(), this.callback.fragment.order.uuid);

        this.callback.fragment.adapter = new OrderExpandableAdapter(this.callback.fragment, this.callback.fragment.getActivity());
        this.callback.fragment.orderListView.setAdapter(this.callback.fragment.adapter);
    }//end on click

}
