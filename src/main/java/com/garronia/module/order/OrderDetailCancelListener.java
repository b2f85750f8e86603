/*
 * Cancel button of the retry dialog in OrderDetailLoadedHandler. It does not reload: it keeps the
 * order OrderDetailActivity already holds, rechecks through PaypalOfflineDao whether a record is
 * saved offline for that order's uuid, and rebuilds the list adapter from the existing data.
 */
package com.garronia.module.order;

import android.content.DialogInterface;

import com.garronia.model.data.PaypalOfflineDao;

class OrderDetailCancelListener implements DialogInterface.OnClickListener {
    final OrderDetailLoadedHandler handler;

    OrderDetailCancelListener(OrderDetailLoadedHandler handler) {
        this.handler = handler;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        handler.activity.receiptAvailable = PaypalOfflineDao.isOfflineSaved(handler.activity, handler.activity.order.uuid);
        handler.activity.itemAdapter = new OrderDetailAdapter(handler.activity, handler.activity);
        handler.activity.expandableList.setAdapter(handler.activity.itemAdapter);
    }
}
